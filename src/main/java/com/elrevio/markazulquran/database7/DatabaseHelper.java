package com.elrevio.markazulquran.database7;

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

/**
 * Serves a prebuilt database shipped in assets at databases/sub_ayah. It is copied into the app's
 * databases folder the first time, then opened from there.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    public static String databasePath;

    /**
     * Must stay equal to the literal "sub_ayah" used in copyDatabaseFromAssets,
     * checkDatabaseExists and openDatabase. The copy only overwrites the file SQLiteOpenHelper
     * opens while these names agree.
     */
    private static final String DATABASE_NAME = "sub_ayah";
    public SQLiteDatabase database;
    private static final String TAG = "Database";
    private static DatabaseHelper instance;
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops the
     * four content tables when the versions differ.
     */
    public static final int DATABASE_VERSION = 2;

    private final Context context;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;

        //Write the path of the current default system database in databasePath variable
        if (Build.VERSION.SDK_INT >= 4.2) {
            // databasePath is static and every file helper builds its path from it, so it has to
            // be set before the exists check below.
            databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }

        if (checkDatabaseExists() && isStoredVersionOlder()) {
            deleteDatabase(context);
        }

        // Runs inside the constructor, so the first getInstance call does the asset copy or the
        // open on the calling thread.
        if (checkDatabaseExists()) {
            openDatabase();
        } else {
            createDatabase();
        }

    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(DATABASE_NAME);

    }

    /**
     * Synchronized so two threads racing on first use cannot build two helpers.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {

        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
            instance.setWriteAheadLoggingEnabled(true);
        }
        return instance;
    }

    public void createDatabase() {
        Log.d(TAG, "creating Database in Database helper class");
        boolean dbExist = checkDatabaseExists();

        if (!dbExist) {
            //By calling getReadableDatabase function, an empty database
            //is created into the default system path of this application
            //so we are able to overwrite that database with our database.
            this.getReadableDatabase();
            this.close();
            try {
                copyDatabaseFromAssets();
            } catch (IOException e) {
                // Rethrown as an Error, which the catch (Exception) blocks in the DAOs do not
                // catch.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * Copies database from local assets-folder to the just created empty database in the
     * system folder, from where it can be accessed and handled.
     * This is done by transferring ByteStream.
     */
    private void copyDatabaseFromAssets() throws IOException {
        //Open Local db as the input stream
        InputStream myInput = context.getAssets().open("databases/" + "sub_ayah");

        // Path to the just created empty db
        String outFileName = databasePath + "sub_ayah";

        OutputStream myOutput = null;
        boolean copied = false;
        try {
            //Open the empty db as the output stream
            myOutput = new FileOutputStream(outFileName);

            //transfer bytes from the input file to the output file
            byte[] buffer = new byte[1024];
            // Copies in 1024-byte chunks. For example, a 10,500-byte asset takes ten full reads,
            // then one read of 260 bytes.
            int size;
            // read returns -1 at end of stream, which ends the loop.
            while ((size = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, size);
            }
            //Close the streams
            myOutput.flush();
            myOutput.close();
            copied = true;
        } finally {
            // A failed copy closes both streams and deletes the partial file, so the next start
            // copies again.
            if (!copied) {
                if (myOutput != null) {
                    try {
                        myOutput.close();
                    } catch (IOException ignored) {
                    }
                }
                deleteDatabase(context);
            }
            myInput.close();
        }
        Log.d("Database", "copying Database in Database helper class");
    }

    /**
     * Closes the read-only handle opened by openDatabase as well as the helper's own connection.
     */
    public synchronized void close() {

        if (database != null)
            database.close();

        super.close();
    }

    /**
     * Checks only that the file is present at databasePath, not what it contains.
     */
    public boolean checkDatabaseExists() {

        Log.d("Database", "checking Database in Database helper class");
        boolean checkDB;
        try {
            String myPath = databasePath + "sub_ayah";
            File dbFile = new File(myPath);
            checkDB = dbFile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
            checkDB = false;
        }

        return checkDB;
    }

    @Override
    protected void finalize() throws Throwable {
        close();
        Log.d("Database", "finalize in Database helper class");
        super.finalize();
    }

    public void openDatabase() {
        String databasePathToOpen = databasePath + "sub_ayah";
        database = SQLiteDatabase.openDatabase(databasePathToOpen, null, SQLiteDatabase.OPEN_READONLY);
    }

    private boolean isStoredVersionOlder() {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(databasePath + DATABASE_NAME, null, SQLiteDatabase.OPEN_READONLY);
        try {
            int version = db.getVersion();
            return version > 0 && version < DATABASE_VERSION;
        } finally {
            db.close();
        }
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        Log.d(TAG, "onOpen disabling WAL in Database helper class");
        db.disableWriteAheadLogging();
    }

    /**
     * Creates nothing. The tables arrive with the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (oldVersion != newVersion) {
            db.execSQL("DROP TABLE IF EXISTS ayat");
            db.execSQL("DROP TABLE IF EXISTS chapter_name");
            db.execSQL("DROP TABLE IF EXISTS book_info");
            db.execSQL("DROP TABLE IF EXISTS sub_chapter");
            onCreate(db);
            Log.d("AsyncTask", "onUpgrade Database in Database helper class");
        }
    }

}
