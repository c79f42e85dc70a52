package com.elrevio.markazulquran.dashboard.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.elrevio.markazulquran.data2.DatabaseHelper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Launch screen. When the stored "dbVersion" is below 11 it rebuilds the database on a worker
 * thread, then opens MainActivity and finishes itself.
 */
public class SplashActivity extends AppCompatActivity {
    public final Context appContext = this;
    private SharedPreferences preferences = null;

    /*
     *  Init database connection on separate thread, To avoid UI lock down.
     *  Prepare the database when the stored database version is older than the current one,
     *  then start the main activity.
     *
     *  run ExecuteService on single thread which is enough for light weight single task.
     */
    private void importDatabaseAndStart() {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        final Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Version 11 appears in this check, in onCreate and in the value written below.
                // Shipping a new database means raising all three together.
                if (11 > preferences.getInt("dbVersion", 0)) {
                    //Handle Database upgrading
                    DatabaseHelper databaseHelper = DatabaseHelper.getInstance(SplashActivity.this);
                    // The old database file is deleted first, so prepareDatabase builds from
                    // scratch.
                    DatabaseHelper.deleteDatabase(appContext);
                    try {
                        databaseHelper.prepareDatabase();
                        preferences.edit().putInt("dbVersion", 11).apply();
                    } catch (Throwable throwable) {
                        // A failure is only logged. The version is not written, so the next
                        // launch rebuilds again.
                        throwable.printStackTrace();
                    }
                }
                //Switch to UI thread for UI manipulation
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(appContext, com.elrevio.markazulquran.dashboard.ui.activity.MainActivity.class));
                        finish();
                    }
                });
            }
        });
    }

    private void initDatabase() {
        importDatabaseAndStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This preferences file is named after the package. It is separate from the default shared
        // preferences read elsewhere.
        preferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        if (11 > preferences.getInt("dbVersion", 0)) {
            initDatabase(); // if database is outdated, then prepare db and start
        } else {
            // Start home activity
            startActivity(new Intent(appContext, MainActivity.class));
            finish();
        }
    }
}
