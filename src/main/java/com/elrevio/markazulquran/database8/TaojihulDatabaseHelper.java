/*
 * Provides the read-only verse database that ships in the assets as databases/taojihul. On
 * construction it works out the databases directory, then either opens an existing file read-only
 * into the public database field or copies the file from the assets. onCreate and onUpgrade do
 * nothing, because the tables come from the copied file rather than from SQL. Queries go through
 * SQLiteOpenHelper's getReadableDatabase, while close also closes the separately opened database
 * field.
 */
package com.elrevio.markazulquran.database8;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class TaojihulDatabaseHelper extends SQLiteOpenHelper {


    public SQLiteDatabase database;
    /**
     * Static and rewritten by every constructor. databaseExists, openDatabase and
     * copyDatabaseFromAssets append the file name to it.
     */
    public static String databasePath;
    private static TaojihulDatabaseHelper instance;
    private final Context context;

    public TaojihulDatabaseHelper(Context context) {
        super(context, "taojihul", null, 1);
        Log.d("DatabaseHelper  ", "constructor");
        this.context = context;

        // SDK_INT is an int compared with 4.2, so every level from 5 up takes the dataDir branch.
        if (Build.VERSION.SDK_INT >= 4.2)
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        else
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";

        if (databaseExists()) {
            openDatabase();
        } else {
            System.out.println("Database doesn't exist");
            createDatabaseIfNeeded();
        }
    }

    public static synchronized TaojihulDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TaojihulDatabaseHelper(context.getApplicationContext());
            // onOpen below calls disableWriteAheadLogging on each database this helper opens.
            instance.setWriteAheadLoggingEnabled(true);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }

    // Copies the bundled database from the assets when it is not on the device yet.
    public void createDatabaseIfNeeded() {
        Log.d("AsyncTask", "creating Database in Database helper class");
        if (!databaseExists()) {
            // Opening through SQLiteOpenHelper first creates the database file and its directory.
            // The copy below then writes the asset over that file.
            getReadableDatabase();
            try {
                copyDatabaseFromAssets();

            } catch (IOException e) {
                // The IOException is turned into an Error, which catch (Exception) blocks in
                // callers do not catch.
                throw new Error("Error copying database");
            }
        }
    }

    @Override
    public synchronized void close() {
        if (database != null)
            database.close();
        super.close();
    }

    public boolean databaseExists() {
        Log.d("AsyncTask", "checking Database in Database helper class");
        boolean exists = false;
        try {
            String myPath = databasePath + "taojihul";
            File file = new File(myPath);
            if (file.exists()) {
                exists = true;
            }
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return exists;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    public void openDatabase() {
        String myPath = databasePath + "taojihul";
        // This read-only connection is separate from the helper's own, and it is closed only by
        // close below.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

    private void copyDatabaseFromAssets() throws IOException {

        InputStream inputStream = this.context.getAssets().open("databases/taojihul");
        String outFileName = databasePath + "taojihul";

        OutputStream outputStream = null;
        boolean copied = false;
        try {
            outputStream = new FileOutputStream(outFileName);

            byte[] buffer = new byte[1024];
            int length;
            // read returns -1 at the end of the stream, which ends the loop. Each chunk of up to
            // 1024 bytes is written as it is read.
            while ((length = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            copied = true;
        } finally {
            // If the copy did not finish, the taojihul database is deleted through the Context, so
            // databaseExists will not find a partial file next time.
            if (!copied) {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                context.deleteDatabase("taojihul");
            }
            inputStream.close();
        }
        Log.d("AsyncTask", "copying Database in Database helper class");

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Turns off write-ahead logging on every connection this helper opens.
        db.disableWriteAheadLogging();
    }
}
