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

import androidx.fragment.app.d_2;
import androidx.fragment.app.n;
import androidx.preference.j;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.QDuaActivity;
import com.elrevio.markazulquran.books.dua_in_quran.db.DatabaseHelper;

/**
 * The database rebuild starts from c2, so it runs each time that method builds the dialog.
 */
public class DuaLoadingDialog extends d_2 {
    private ProgressBar progressBar;
    private Dialog alertDialog;
    public Context context;
    private SharedPreferences preferences = null;

    /**
     * Shows a progress dialog while the dua database is set up in the
     * background, then opens QDuaActivity.
     */
    public static void show(n manager) {
        DuaLoadingDialog dialogFragment = new DuaLoadingDialog();
        dialogFragment.k2(manager, "dialog");
    }

    @Override
    public void E0() {
        super.E0();

        // Keep-screen-on follows the "KeepScreenOn" preference, default false. This can clear the
        // flag that c2 adds.
        SharedPreferences sharedPref = j.b(r());

        boolean keepOn = sharedPref.getBoolean("KeepScreenOn", false);
        if (keepOn)
            r().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        else
            r().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }


    @Override
    public void N0() {
        super.N0();
        // Releases the orientation lock set in S0. The null check covers a fragment with no host.
        if (r() != null) {
            //noinspection ResourceType
            r().setRequestedOrientation(
                    ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }
    }

    @Override
    public void S0() {
        super.S0();
        // lock the current orientation while the dialog is shown
        if (S().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            if (r() != null) {
                //noinspection ResourceType
                r().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

        } else {
            if (r() != null) {
                //noinspection ResourceType
                r().setRequestedOrientation(
                        ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    }

    @Override

    public Dialog c2(Bundle savedInstance) {
        if (r() != null)
            r().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        androidx.appcompat.app.d_2.a_2 builder = new androidx.appcompat.app.d_2.a_2(r(), R.style.CustomAlertDialog);
        LayoutInflater inflater = r().getLayoutInflater();
        View view = inflater.inflate(R.layout.custom_progress_dialog, null);
        progressBar = view.findViewById(R.id.downloadProgress);
        h2(false);

        // Preferences file named after the package. The task writes the version key into it, so
        // this must be assigned before the task starts.
        preferences = r().getSharedPreferences(r().getPackageName(), Context.MODE_PRIVATE);
        // alertDialog is assigned below before onPostExecute can read it, because both run on the
        // main thread.
        new UpdateDatabaseTask().execute();


        builder.p(view);
        alertDialog = builder.a();

        return alertDialog;


    }

    @Override
    public void u0(Context context) {
        super.u0(context);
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
            DatabaseHelper db = DatabaseHelper.getInstance(r());
            // The old database is deleted before createDatabase runs. Swapping these two calls
            // would delete the fresh copy.
            DatabaseHelper.deleteDatabase(r());

            try {
                // Errors are only printed. The version below is still saved and the activity still
                // opens.
                db.createDatabase();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // remember the installed database version
            preferences.edit().putInt("qDuaDbVersion", 7).apply();
            return "";

        }

        @Override
        public void onProgressUpdate(Void... values) {
        }

        @Override
        protected void onPostExecute(String url) {

            super.onPostExecute(url);

            // The dialog is dismissed before the next activity starts.
            if (alertDialog != null)
                alertDialog.dismiss();

            // open the dua screen
            Intent intent = new Intent(r(), QDuaActivity.class);
            if (r() != null) {
                r().startActivity(intent);
            }

        }
    }


}
