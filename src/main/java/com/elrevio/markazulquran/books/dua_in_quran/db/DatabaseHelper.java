/*
 * Provides one process-wide SQLiteOpenHelper for a database that ships in the app's assets and is
 * copied into the app's databases directory when the file is missing. The constructor computes the
 * target path, then either opens the existing file read-only into the database field or copies the
 * asset into place. The repositories here use getReadableDatabase, a connection managed by the
 * base class, rather than that field. onCreate and onUpgrade are empty, so the schema and data
 * come only from the copied file.
 */
package com.elrevio.markazulquran.books.dua_in_quran.db;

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

public class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * Static and rewritten by every constructor call; checkDatabase, copyDatabase and openDatabase
     * build their paths from it, so it must be set before any of them runs.
     */
    public static String dbPath;
    /**
     * Set only by openDatabase, so it stays null when the constructor copies the file instead.
     */
    public SQLiteDatabase database;
    private final Context context;

    /**
     * Passed to the base class; onUpgrade is empty, so a higher version runs no migration.
     */
    private static final int databaseVersion = 7;
    private static final String databaseName = "duain_quran";
  private static DatabaseHelper instance;



    public DatabaseHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
        Log.d("DatabaseHelper  ", "constructor");
        this.context = context;
        if (Build.VERSION.SDK_INT >= 4.2) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }

        // CHECK IF THE DATABASE EXISTS
        boolean dbExist = checkDatabase();
        // Only the file's existence is checked, so a file with any content counts as present.
        if (dbExist) {
            openDatabase();
        } else {
            System.out.println("Database doesn't exist");
            createDatabase();
        }
    }

  /**
   * synchronized, so concurrent first calls still build only one helper.
   */
  public static synchronized DatabaseHelper getInstance(Context context) {
    if (instance == null) {
      instance = new DatabaseHelper(context.getApplicationContext());
      instance.setWriteAheadLoggingEnabled(true);
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {

  }

  @Override
  public void onOpen(SQLiteDatabase db) {
    super.onOpen(db);
    // Runs each time the base class opens a connection and turns write-ahead logging off on it.
    db.disableWriteAheadLogging();
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

  }

  /**
   * Repeats the existence check, so a direct call does nothing when the file is already there.
   */
  public void createDatabase() {
    Log.d("AsyncTask", "creating Database in Database helper class");
    boolean dbExist = checkDatabase();
    if (!dbExist) {
      // Opening through the helper first makes the base class create the databases directory and
      // an empty database file, which copyDatabase then overwrites.
      this.getReadableDatabase();
      try {
        copyDatabase();
      } catch (IOException e) {
        // Wrapped in an Error, which catch (Exception) blocks such as those in the repositories do
        // not catch.
        throw new Error("Error copying database");
      }
    }
  }


	// Copies your database from your local assets-folder to the just created empty database in the
	// system folder, from where it can be accessed and handled.
	// This is done by transferring byte stream.

    private void copyDatabase() throws IOException {
        InputStream myInput = context.getAssets().open("databases/duain_quran");
        String outFileName = dbPath + databaseName;
        OutputStream myOutput = null;
        boolean copied = false;
        try {
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;

            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }

            myOutput.flush();
            myOutput.close();
            // Set only after the output has closed cleanly, so any earlier exception leaves it
            // false.
            copied = true;
        } finally {
            if (!copied) {
                if (myOutput != null) {
                    try {
                        myOutput.close();
                    } catch (IOException ignored) {
                    }
                }
                // Removes the partly written file, so the next checkDatabase reports it missing
                // and the copy runs again.
                context.deleteDatabase(databaseName);
            }
            myInput.close();
        }
        Log.d("AsyncTask", "copying Database in Database helper class");
    }

    public static void deleteDatabase(Context context) {
        context.deleteDatabase(databaseName);
    }


    @Override
    public synchronized void close() {
        // Closes the read-only connection from openDatabase before the base class closes its own.
        if (database != null) database.close();
        super.close();
    }

    public boolean checkDatabase() {
        Log.d("AsyncTask", "checking Database in Database helper class");
        boolean checkDB = false;
        try {
            String myPath = dbPath + databaseName;
            File dbFile = new File(myPath);
            checkDB = dbFile.exists();
        } catch (SQLiteException e) {
            System.out.println("Database doesn't exist");
        }
        return checkDB;
    }

  @Override
    protected void finalize() throws Throwable {
        close();
        super.finalize();
    }

    public void openDatabase() {
        String myPath = dbPath + databaseName;
        // This connection is separate from the one that getReadableDatabase returns.
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }

}
