/*
 * Shows a progress dialog that the user cannot cancel while a background task deletes the
 * "taojihul" database and has TaojihulDatabaseHelper build it again, storing version 1 under
 * "tQuranDbVersion" in the package-named preferences if that succeeds. onCreateDialog builds the
 * dialog and starts the task in the same call, so each dialog creation runs the setup once. When
 * the task finishes, it dismisses the dialog and, depending on the "fromWhere" argument read in
 * onCreate, either swaps TaojihulMainFragment into main_container or starts FragmentsActivity.
 * While the dialog is up, the screen stays on and the orientation is pinned; both are released
 * later in the lifecycle.
 */
package com.elrevio.markazulquran.databasesetup;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.database8.TaojihulDatabaseHelper;
import com.elrevio.markazulquran.intro.TaojihulMainFragment;

public class DatabaseSetupDialog extends DialogFragment {
    public Context context;
    private Fragment fragment;
    private SharedPreferences preferences = null;
    private ProgressBar progressBar;
    private Dialog alertDialog;
    private String source;
    private FragmentTransaction transaction;

    /**
     * onCreate reads "fromWhere" from this bundle, and a missing key counts as "fragment"; only
     * that exact value leads to the fragment swap after setup.
     */
    public static void show(FragmentManager fragmentManager, Bundle bundle) {
        DatabaseSetupDialog dialog = new DatabaseSetupDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "dialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the keep-screen-on flag that onCreateDialog forced on, so the window goes back to
        // the user's KeepScreenOn setting, which is off when unset.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        boolean keepScreenOn = sharedPref.getBoolean("KeepScreenOn", false);
        if (keepScreenOn) {
            getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getActivity().getWindow().clearFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (getActivity() != null) {
            // Releases the lock set in onResume so the host activity can rotate again once the
            // dialog is no longer in front.
            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Pins the activity to whatever orientation it has now for as long as the dialog is
        // resumed; square or undefined orientation falls through to the landscape branch.
        switch (getResources().getConfiguration().orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                }
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
            default:
                if (getActivity() != null) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
        }
    }

    @NonNull
    @SuppressLint("InflateParams")
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        if (getActivity() != null) {
            // Keeps the screen on while setup runs; onDestroyView later sets this flag from the
            // stored preference.
            getActivity().getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);

        // Get the layout inflater
        LayoutInflater inflater = getActivity().getLayoutInflater();

        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.custom_progress_dialog, null);
        progressBar = view.findViewById(R.id.downloadProgress);
        // Back presses and outside taps cannot close the dialog; only onPostExecute dismisses it.
        setCancelable(false);

        // Must be assigned before the task starts, because doInBackground writes the version into
        // these preferences.
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        DatabaseSetupTask task = new DatabaseSetupTask();
        // The task starts before the dialog is built, but onPostExecute runs on the main thread
        // only after this method returns, so alertDialog is set by then.
        task.execute();

        // Set the view to the builder
        builder.setView(view);
        alertDialog = builder.create();
        return alertDialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
        Log.d("debug", "onAttach Called");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A bundle without the key gives "fragment"; when no arguments were passed at all,
            // source keeps its null default.
            source = getArguments().getString("fromWhere", "fragment");
        }
    }

    @SuppressLint("StaticFieldLeak")
    private class DatabaseSetupTask extends AsyncTask<String, Void, String> {

        @Override
        public String doInBackground(String... params) {
            // The helper is obtained first, then the old file is removed, so
            // createDatabaseIfNeeded works with no existing database.
            TaojihulDatabaseHelper dbHelper = TaojihulDatabaseHelper.getInstance(getActivity());

            if (getActivity() != null) {
                getActivity().deleteDatabase("taojihul");
            }

            // A failure here is only printed, and the version is then left unwritten.
            try {
                dbHelper.createDatabaseIfNeeded();

                preferences.edit().putInt("tQuranDbVersion", 1).apply();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // The return value is ignored; onPostExecute only needs the signal that the work has
            // ended.
            return "";
        }

        @Override
        public void onPreExecute() {

        }

        @Override
        public void onProgressUpdate(Void... values) {

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Closes the progress dialog whether setup succeeded or only printed its failure.
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            // matches requires the whole string to fit the pattern, so only exactly "fragment"
            // takes this branch and any other value starts the activity.
            if (source.matches("fragment")) {
                fragment = new TaojihulMainFragment();

                // If the fragment has detached by now, nothing else is shown.
                if (getActivity() == null) {
                    return;
                }
                transaction = getActivity().getSupportFragmentManager().beginTransaction();

                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                transaction.replace(R.id.main_container, fragment);
                // The back-stack entry lets back navigation undo this replace.
                transaction.addToBackStack("MAIN_FRAGMENT");
                transaction.commit();
            } else {
                if (getActivity() != null) {
                    Intent intent = new Intent(getActivity(), FragmentsActivity.class);
                    intent.putExtra("bookId", 2);
                    intent.putExtra("references", "book_info");
                    getActivity().startActivity(intent);
                }
            }
        }
    }
}
