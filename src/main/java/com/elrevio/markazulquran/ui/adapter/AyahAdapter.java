/*
 * Shows verses in a RecyclerView, using a horizontal or vertical row layout chosen from the
 * pageView preference, and plays a verse's audio file on demand. A single static MediaPlayer is
 * shared across rows and adapter instances. A tap while it plays stops and frees it; otherwise the
 * tap resolves an mp3 under the app's external music folder for the reciter in the select_qari
 * preference and plays it. A missing file leads to a download dialog for that reciter, and missing
 * storage permission leads to a permission request anchored on the content view captured in
 * onCreateViewHolder.
 */
package com.elrevio.markazulquran.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.features.manzil.download.AlAfasyDownloader;
import com.elrevio.markazulquran.features.manzil.download.AyahDownloader;
import com.elrevio.markazulquran.verse.holder.VerseViewHolder;
import com.elrevio.markazulquran.verse.model.Verse;
import com.elrevio.markazulquran.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;

public class AyahAdapter extends RecyclerView.Adapter<VerseViewHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    private final ArrayList<Verse> verses;
    private String currentFilePath;
    /**
     * Shared by every row and every adapter instance, so only one verse plays at a time; it is
     * null after a stop or a completion until the next tap creates a new one.
     */
    public static MediaPlayer mediaPlayer;
    private SharedPreferences preferences;
    /**
     * Set in onCreateViewHolder, which runs before any row can be tapped, and used only as the
     * anchor for the storage permission request.
     */
    private ViewGroup contentView;

    /**
     * A positive attribute means that state must be set and a negative one means it must be
     * absent, so this set shows the play icon and pauseStateSet shows the pause icon.
     */
    private static final int[] playStateSet = {R.attr.state_play, -R.attr.state_pause, -R.attr.state_stop};
    private static final int[] pauseStateSet = {-R.attr.state_play, R.attr.state_pause, -R.attr.state_stop};

    public AyahAdapter(Context context, ArrayList<Verse> verses) {
        this.context = context;
        // Because the field is static, a new adapter first frees the player left by a previous
        // one, then starts with a fresh idle player.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        this.inflater = LayoutInflater.from(context);
        this.verses = verses;
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = null;
        if (connectivityManager != null) {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        }
        // Returns false when there is no connectivity service or no active network.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }


    private void showHaniRifaiDownloadDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        dialogBuilder.setTitle(context.getResources().getString(R.string.audio_ayat_download));
        dialogBuilder.setMessage(context.getResources().getString(R.string.aldilg_netConnection));
        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.ok), (dialog, which) -> {
            File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/m_hani_rifai");
            if (isNetworkAvailable()) {
                if (folder.exists()) {
                    File[] files = folder.listFiles();
                    // listFiles gives null if the folder cannot be listed, and that case counts as
                    // zero files.
                    int size = files != null ? files.length : 0;
                    // A folder with fewer than 18 files counts as incomplete and the download
                    // starts again. For example, 12 files start the download, while 18 or more
                    // show the downloaded toast.
                    if (size < 18) {
                        new AyahDownloader(context).startDownload();
                        Toast.makeText(context, context.getResources().getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.ayat_downloaded), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // No folder yet means nothing was downloaded, so the download starts directly.
                    new AyahDownloader(context).startDownload();
                    Toast.makeText(context, context.getResources().getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                }
            } else if (!isNetworkAvailable()) {
                dialog.dismiss();
                Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        });
        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.will_do_later), (dialog, which) -> dialog.dismiss());
        dialogBuilder.show();
    }

    /**
     * Follows the same flow as showHaniRifaiDownloadDialog but checks the m_al_afasy folder and
     * starts AlAfasyDownloader.
     */
    private void showAlAfasyDownloadDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        dialogBuilder.setTitle(context.getResources().getString(R.string.audio_ayat_download));
        dialogBuilder.setMessage(context.getResources().getString(R.string.aldilg_netConnection));
        dialogBuilder.setPositiveButton(context.getResources().getString(R.string.ok), (dialog, which) -> {
            File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/m_al_afasy");
            if (isNetworkAvailable()) {
                if (folder.exists()) {
                    File[] files = folder.listFiles();
                    int size = files != null ? files.length : 0;
                    if (size < 18) {
                        new AlAfasyDownloader(context).startDownload();
                        Toast.makeText(context, context.getResources().getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                    } else {
                        dialog.dismiss();
                        Toast.makeText(context, context.getResources().getString(R.string.ayat_downloaded), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    new AlAfasyDownloader(context).startDownload();
                    Toast.makeText(context, context.getResources().getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                }
            } else if (!isNetworkAvailable()) {
                dialog.dismiss();
                Toast.makeText(context, context.getResources().getString(R.string.no_internet), Toast.LENGTH_LONG).show();
            }
        });
        dialogBuilder.setNegativeButton(context.getResources().getString(R.string.will_do_later), (dialog, which) -> dialog.dismiss());
        dialogBuilder.show();
    }

    @Override
    public void onBindViewHolder(VerseViewHolder holder, int position) {
        Verse verse = verses.get(position);
        holder.bind(context, verse);

        // The click handler reads select_qari only when tapped, so a reciter change takes effect
        // on the next tap.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        //click play button to play quran audio
        holder.playButton.setOnClickListener(view -> {
            // A tap during playback stops, resets and frees the shared player and nulls it, so the
            // next tap builds a new one; only the tapped row gets its play icon back.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                holder.playButton.setImageState(playStateSet, true);
                mediaPlayer = null;
            } else {
                // Any value other than hani_rifai falls through to the m_al_afasy folder and the
                // Al Afasy dialog.
                String qari = preferences.getString("select_qari", "hani_rifai");
                if (AppUtils.hasStoragePermission(context)) {
                    // The verse note holds the audio file's base name; for a note of 001 with the
                    // default reciter, the path is the external music directory plus
                    // /m_hani_rifai/001.mp3.
                    String fileName = verse.getNote();
                    if (qari.equals("hani_rifai"))
                        currentFilePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/m_hani_rifai/" + fileName + ".mp3";
                    else
                        currentFilePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/m_al_afasy/" + fileName + ".mp3";
                    Log.i(currentFilePath + " not null", "Creating file");
                    File file = new File(currentFilePath);
                    if (file.exists()) {
                        Log.i("File found", "Creating Media player");
                        if (mediaPlayer != null) {
                            mediaPlayer.release();
                        }
                        // The file is reached through a FileProvider content URI whose authority
                        // is the package name plus .provider. MediaPlayer.create returns a
                        // prepared player, or null if preparation fails, in which case nothing
                        // plays and the icon stays as it was.
                        mediaPlayer = MediaPlayer.create(
                                context,
                                FileProvider.getUriForFile(context,
                                        (context.getApplicationContext().getPackageName() + ".provider")
                                        , file)
                        );
                        if (mediaPlayer != null) {
                            try {
                                // A freshly created player is not playing, so in practice this
                                // branch calls start.
                                if (mediaPlayer.isPlaying())
                                    mediaPlayer.pause();
                                else
                                    mediaPlayer.start();
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                            holder.playButton.setImageState(pauseStateSet, true);
                        }
                    } else {
                        // Without the file, the row keeps the play icon and the reciter's download
                        // dialog is shown instead.
                        holder.playButton.setImageState(playStateSet, true);
                        if (qari.matches("hani_rifai")) {
                            showHaniRifaiDownloadDialog();
                            Log.d("hani_rifai", "selected");
                        } else {
                            showAlAfasyDownloadDialog();
                            Log.d("al_afasy", "selected");
                        }
                        Log.e("file not found here ", currentFilePath);
                        Log.v("showing download dialog", "");
                    }
                } else {
                    Log.e("permission not granted.", "Requesting for permission");
                    // Nothing plays on this tap; the user must tap again after granting
                    // permission.
                    AppUtils.requestStoragePermission(contentView, context);
                }

                // On completion, the row goes back to the play icon and the finished player is
                // released; the shared field is nulled only if it still holds that player.
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(player -> {
                        holder.playButton.setImageState(playStateSet, true);
                        player.stop();
                        player.reset();
                        player.release();
                        if (mediaPlayer == player) {
                            mediaPlayer = null;
                        }
                    });
                }
            }
        });
    }

    @Override
    public VerseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Casting the context to Activity means the adapter must be built with an Activity
        // context; any other context throws a ClassCastException here.
        contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        if (viewType == 1) {
            return new VerseViewHolder(inflater.inflate(R.layout.row_manzil_horizontal, parent, false));
        }
        return new VerseViewHolder(inflater.inflate(R.layout.row_manzil_vertical, parent, false));
    }

    @Override
    public int getItemCount() {
        return verses == null ? 0 : verses.size();
    }

    @Override
    public int getItemViewType(int position) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to horizontal when the preference was never set; matches compares the whole
        // string, so only the exact value horizontal picks the horizontal layout.
        String pageView = preferences.getString("pageView", "horizontal");
        Verse verse = verses.get(position);
        // A null entry in the list always gets the vertical layout, type 2.
        if (verse != null) {
            if (pageView.matches("horizontal"))
                return 1;
        }
        return 2;
    }
}
