package com.elrevio.markazulquran.books.dua_in_quran.dialog;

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
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.QDuaActivity;
import com.elrevio.markazulquran.books.dua_in_quran.db.DatabaseHelper;

/**
 * The database rebuild starts from onCreateDialog, so it runs each time that method builds the dialog.
 */
public class DuaLoadingDialog extends DialogFragment {
    private ProgressBar progressBar;
    private Dialog alertDialog;
    public Context context;
    private SharedPreferences preferences = null;

    /**
     * Shows a progress dialog while the dua database is set up in the
     * background, then opens QDuaActivity.
     */
    public static void show(FragmentManager manager) {
        DuaLoadingDialog dialogFragment = new DuaLoadingDialog();
        dialogFragment.show(manager, "dialog");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Keep-screen-on follows the "KeepScreenOn" preference, default false. This can clear the
        // flag that onCreateDialog adds.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());

        boolean keepOn = sharedPref.getBoolean("KeepScreenOn", false);
        if (keepOn)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Releases the orientation lock set in onResume. The null check covers a fragment with no host.
        if (getActivity() != null) {
            //noinspection ResourceType
            getActivity().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // lock the current orientation while the dialog is shown
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (getActivity() != null) {
                //noinspection ResourceType
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } else {
            if (getActivity() != null) {
                //noinspection ResourceType
                getActivity().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override

    public Dialog onCreateDialog(Bundle savedInstance) {
        if (getActivity() != null)
            getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_progress_dialog, null);
        progressBar = view.findViewById(R.id.downloadProgress);
        setCancelable(false);

        // Preferences file named after the package. The task writes the version key into it, so
        // this must be assigned before the task starts.
        preferences = getActivity().getSharedPreferences(getActivity().getPackageName(), Context.MODE_PRIVATE);
        // alertDialog is assigned below before onPostExecute can read it, because both run on the
        // main thread.
        new UpdateDatabaseTask().execute();


        builder.setView(view);
        alertDialog = builder.create();

        return alertDialog;


    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        Log.d("debug", "onAttach Called");
    }

    private class UpdateDatabaseTask extends AsyncTask<String, Void, String> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public String doInBackground(String... strings) {

            // recreate the dua database
            DatabaseHelper db = DatabaseHelper.getInstance(getActivity());
            // The old database is deleted before createDatabase runs. Swapping these two calls
            // would delete the fresh copy.
            DatabaseHelper.deleteDatabase(getActivity());

            try {
                // Errors are printed. The version below is then not saved and the activity does not
                // open.
                db.createDatabase();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return null;
            }
            // remember the installed database version
            preferences.edit().putInt("qDuaDbVersion", 7).apply();
            return "";

        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String result) {

            super.onPostExecute(result);

            // The dialog is dismissed before the next activity starts.
            if (alertDialog != null)
                alertDialog.dismiss();

            // open the dua screen
            if (result != null && getActivity() != null) {
                Intent intent = new Intent(getActivity(), QDuaActivity.class);
                getActivity().startActivity(intent);
            }

        }
    }


}
