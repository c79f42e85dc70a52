package com.elrevio.markazulquran.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks a downloaded zip into a folder off the main thread, keeping the zip's own folders (a
 * zip holding "al_afasy/001001.mp3" extracted into Music/ gives Music/al_afasy/001001.mp3).
 * Existing files are overwritten; the zip itself is left in place.
 */
public class ZipExtractTask extends AsyncTask<Void, Void, Boolean> {

    private static final String TAG = "ZipExtractTask";

    private final String zipPath;
    private final String destDir;

    public ZipExtractTask(String zipPath, String destDir) {
        this.zipPath = zipPath;
        this.destDir = destDir;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        File dest = new File(destDir);
        dest.mkdirs();
        byte[] buffer = new byte[8192];
        try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(zipPath)))) {
            String destRoot = dest.getCanonicalPath() + File.separator;
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dest, entry.getName());
                // An entry naming a path outside the folder ("../x") is skipped.
                if (!target.getCanonicalPath().startsWith(destRoot)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                } else {
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        copy(zip, out, buffer);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.e(TAG, "Cannot extract " + zipPath + " into " + destDir, e);
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    @Override
    protected void onPostExecute(Boolean extracted) {
        Log.d(TAG, (extracted ? "Extracted " : "Failed to extract ") + zipPath + " into " + destDir);
    }
}
