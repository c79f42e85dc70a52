/*
 * Provides the app's SQLite database "markaz", which ships prebuilt in the assets and is copied
 * into the app's databases directory on first use. The constructor first sets the static
 * databasePath, then opens an existing file read-only into the database field, or creates an empty
 * file and copies the asset over it. getInstance keeps one helper on the application context and
 * turns write-ahead logging on, while onOpen turns it off again on each connection the helper
 * opens. A change of DATABASE_VERSION triggers onUpgrade, which drops four tables.
 */
package com.elrevio.markazulquran.data2;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import androidx.preference.PreferenceManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    public SQLiteDatabase database;
    private final Context context;
    /**
     * Static and set in the constructor; databaseExists, openDatabase and the copy all build their
     * file path from it.
     */
    public static String databasePath;

    private final static String databaseName = "markaz";
    /**
     * Passed to SQLiteOpenHelper, which calls onUpgrade when the stored version differs; also
     * saved to preferences after a copy.
     */
    public final static int DATABASE_VERSION = 11;

    public DatabaseHelper(Context context) {
        super(context, databaseName, null, DATABASE_VERSION);
        this.context = context;
        if (Build.VERSION.SDK_INT >= 4.2) {
            DatabaseHelper.databasePath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DatabaseHelper.databasePath = "/data/data/" + context.getPackageName() + "/databases/";
        }

        // Runs after databasePath is set, since both branches build their file path from it.
        if (databaseExists()) {
            openDatabase();
        } else {
            prepareDatabase();
        }
    }

    // Copies the bundled database from the assets and records its version.
    private void copyDatabaseFromAssets() throws IOException {
		InputStream inputStream = context.getAssets().open("databases/" + databaseName);
		String databaseFileName = databasePath + databaseName;
		OutputStream outputStream = null;
		// Stays false unless the copy finishes, so the finally block closes the stream and deletes
		// the partial file, and the next databaseExists check returns false.
		boolean copied = false;
		try {
			outputStream = new FileOutputStream(databaseFileName);
			byte[] buffer = new byte[1024];
			int length;
			// Copies in 1024-byte chunks until read returns -1 at the end of the asset.
			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}
			outputStream.flush();
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
			editor.putInt("SP_KEY_DB_VER", DATABASE_VERSION);
			editor.apply();
			outputStream.close();
			copied = true;
		} finally {
			if (!copied) {
				if (outputStream != null) {
					try {
						outputStream.close();
					} catch (IOException ignored) {
					}
				}
				context.deleteDatabase(databaseName);
			}
			inputStream.close();
		}
		Log.d("Database", "copying Database in Database helper class");
	}
	public static void deleteDatabase(Context context){
		context.deleteDatabase(databaseName);
	}
	public static synchronized DatabaseHelper getInstance(Context context){
		if(instance == null){
			instance = new DatabaseHelper(context.getApplicationContext());
			instance.setWriteAheadLoggingEnabled(true);
		}
		return instance;
	}
	public void prepareDatabase(){
		Log.d("Database", "creating Database in Database helper class");
		if(!databaseExists()){
			// Opening through SQLiteOpenHelper creates the databases directory and an empty file,
			// so the copy has a place to write and then overwrites that file.
			this.getReadableDatabase();
			try{
				copyDatabaseFromAssets();
			}catch(IOException e){
				// Rethrown as an unchecked Error, which propagates out of the constructor and
				// getInstance.
				throw new Error("Error copying database");
			}
		}
	}
	@Override
	public synchronized void close(){
		// Set only by openDatabase, so it is null when the constructor took the copy branch.
		if(database != null){
			database.close();
		}
		super.close();
	}
	public boolean databaseExists(){
		Log.d("Database", "checking Database in Database helper class");
		boolean databaseExist = false;
		try{
			String myPath = databasePath + databaseName;
			File file = new File(myPath);
			databaseExist = file.exists();
		}catch(SQLiteException e){
			System.out.println("Database doesn't exist");
		}
		return databaseExist;
	}
	@Override
	protected void finalize() throws Throwable {
		this.close();
		Log.d("Database", "finalize in Database helper class");
		super.finalize();
	}
	@Override
	public void onCreate(SQLiteDatabase db) {
	}
	public void openDatabase(){
		database = SQLiteDatabase.openDatabase(databasePath + databaseName, null, SQLiteDatabase.OPEN_READONLY);
	}
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
		Log.d("Database", "onOpen disabling WAL in Database helper class");
		db.disableWriteAheadLogging();
	}
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Drops four tables on any version change; onCreate is empty, so they are not recreated
		// here.
		if (oldVersion != newVersion) {
			db.execSQL("DROP TABLE IF EXISTS your_salat");
			db.execSQL("DROP TABLE IF EXISTS last_prophet");
			db.execSQL("DROP TABLE IF EXISTS namaz_masail");
			db.execSQL("DROP TABLE IF EXISTS taklid");
			onCreate(db);
			Log.d("Database", "onUpgrade Database in Database helper class");
		}
	}
}
