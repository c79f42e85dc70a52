/*
 * Shows a list of Ayah items as cards, each with Arabic text or a word-by-word strip, a
 * translation, a numbered circle, a favourite toggle, a play button and an overflow menu.
 * onCreateViewHolder inflates a card and records the activity's content view for snackbars, and
 * onBindViewHolder reads the display preferences and wires the taps on each card. An overflow tap
 * copies the card's texts and a bitmap of it into adapter fields. The options, copy and share
 * sheets then read those fields, so they only work after that tap. The two static MediaPlayer
 * fields are shared by every row and every adapter instance, and each tap stops the other kind of
 * audio before starting its own. Audio files are read from the app's external music directory
 * through a FileProvider, and a missing file opens a download dialog.
 */
package com.elrevio.markazulquran.books.dua_in_quran.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.FlowLayout;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ShareBitmapFactory;
import com.elrevio.markazulquran.books.dua_in_quran.db.FavouriteDuaDatabase;
import com.elrevio.markazulquran.books.dua_in_quran.download.AlAfasyDownloader;
import com.elrevio.markazulquran.books.dua_in_quran.download.HaniRifaiDownloader;
import com.elrevio.markazulquran.books.dua_in_quran.download.WordByWordDownloader;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.SearchTafseerFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.ShareDialogFragment;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.books.dua_in_quran.model.Word;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScroller;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DuaAdapter2 extends RecyclerView.Adapter<DuaAdapter2.DuaViewHolder> implements FastScroller.SectionIndexer {

    /**
     * Holds the ayah player that is playing now, or null. It is shared by all rows and adapters,
     * so a play tap on any row stops whatever ayah is playing. It is cleared on stop, on
     * completion, on a word tap and on a text share.
     */
    public static MediaPlayer ayahPlayer;
    /**
     * Released and replaced by a fresh, unprepared player each time an adapter is constructed.
     * Word taps replace it with MediaPlayer.create.
     */
    public static MediaPlayer wordPlayer;
    /**
     * Drawable state with state_play on and pause and stop off. It is applied through
     * setImageState on every path where ayah audio stops or fails to start.
     */
    private static final int[] playingStateSet = {
            R.attr.state_play, -R.attr.state_pause, -R.attr.state_stop};
    /**
     * Drawable state with only state_pause on. It is applied right after an ayah player starts.
     */
    private static final int[] pausedStateSet = {
            -R.attr.state_play, R.attr.state_pause, -R.attr.state_stop};
    /**
     * Cast to Activity in onCreateViewHolder and to FragmentActivity for fragment transactions, so
     * it must be a FragmentActivity.
     */
    private final Context context;
    /**
     * Re-fetched as the default SharedPreferences on every create and bind, so preference changes
     * take effect the next time a row is bound.
     */
    private SharedPreferences preferences;
    private final ArrayList<Ayah> duas;
    /**
     * Backs the favourite icons. isFavourite reads it on every bind, and the holder's favourite
     * button adds and removes entries.
     */
    private final FavouriteDuaDatabase favouritesStore;
    /**
     * The activity's content view, set in onCreateViewHolder. Copy, share and permission snackbars
     * attach here, which is safe because those flows start from a tap on a row that already
     * exists.
     */
    private ViewGroup snackbarParent;
    /**
     * Private preferences file holding the boolean "audio_repeat". The options sheet writes it,
     * and each new ayah player reads it to decide on looping.
     */
    private final SharedPreferences ayahRepeatPrefs;
    private boolean repeatAudio;
    /**
     * This field and the text fields below are a snapshot of one card taken on its overflow tap.
     * The options, copy and share sheets read them later, so a new overflow tap on another card
     * replaces what those sheets will use.
     */
    private String duaTitle;
    private String arabicText;
    /**
     * The report email body: header, Arabic text and translation, followed by a fixed closing
     * line.
     */
    private String shareBody;
    private String fullDuaText;
    private String audioPath;
    private String translationText;
    /**
     * Bitmap of the tapped card, saved as a JPEG only when an image is shared in word-by-word
     * mode.
     */
    private Bitmap screenshot;
    private CharSequence arabicCopyText;
    private CharSequence translationCopyText;
    /**
     * Rewritten from the "see_wordbyword" preference on every bind. The share-image action reads
     * the value from the most recent bind to choose between saving the screenshot and opening
     * ShareDialogFragment.
     */
    private boolean wordByWordEnabled;
    /**
     * Adapter position of the card whose overflow was tapped. The tafseer action passes it to
     * SearchTafseerFragment as "position".
     */
    private int selectedPosition;

    /**
     * Constructing an adapter releases any word player left by an earlier instance and puts a
     * fresh, unprepared one in its place. Word audio from an earlier screen therefore stops here,
     * while ayahPlayer is left as it is.
     */
    public DuaAdapter2(Context context, ArrayList<Ayah> duas) {
        this.context = context;
        this.duas = duas;
        if (wordPlayer != null) {
            wordPlayer.release();
        }
        wordPlayer = new MediaPlayer();
        favouritesStore = new FavouriteDuaDatabase(context);
        ayahRepeatPrefs = context.getSharedPreferences("ayah_repeat", Context.MODE_PRIVATE);
    }

    /**
     * On OK with a network connection, it counts the files in the hani_rifai music folder and
     * starts the downloader when fewer than 95 are present. For example, an empty folder, or a
     * null listFiles result counted as 0, starts a download, while 95 or more dismisses the dialog
     * with a short message. A missing folder always starts a download. With no network, it
     * dismisses the dialog and shows a long message.
     */
    private void showHaniRifaiDownloadDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        alertDialog.setTitle("\u0985\u09a1\u09bf\u0993 \u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1");
        alertDialog.setMessage(context.getResources().getString(R.string.aldilg_netConnection));
        alertDialog.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", (dialogInterface, which) -> {
            // The path is built when OK is pressed, not when the dialog is shown.
            File ayahAudioDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/hani_rifai");
            if (AppUtils.isNetworkAvailable(context)) {
                if (ayahAudioDir.exists()) {
                    File[] audioFiles = ayahAudioDir.listFiles();
                    // listFiles returns null when the directory can't be read, which is counted as
                    // zero files, so the download starts.
                    int fileCount = audioFiles != null ? audioFiles.length : 0;
                    if (fileCount < 95) {
                        HaniRifaiDownloader haniRifaiDownloader = new HaniRifaiDownloader(context);
                        haniRifaiDownloader.startDownload();
                        Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                    } else {
                        dialogInterface.dismiss();
                        Toast.makeText(context, "\u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u099b\u09c7\u0964 \u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    HaniRifaiDownloader haniRifaiDownloader = new HaniRifaiDownloader(context);
                    haniRifaiDownloader.startDownload();
                    Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                }
            } else {
                if (!AppUtils.isNetworkAvailable(context)) {
                    dialogInterface.dismiss();
                    Toast.makeText(context, "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09df! \u0993\u09df\u09be\u0987\u09ab\u09be\u0987 \u0985\u09a5\u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09c7\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
                }
            }
        });
        // The negative button only dismisses, so nothing is downloaded and the play icon stays as
        // it was.
        alertDialog.setNegativeButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", (dialogInterface, which) -> dialogInterface.dismiss());
        alertDialog.show();
    }

    /**
     * Same flow as the other reciter dialog, but it checks the al_afasy folder and starts
     * AlAfasyDownloader. Only the toast lengths differ, for example a short in-progress toast when
     * the folder exists and a long one when it doesn't.
     */
    private void showAlAfasyDownloadDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        alertDialog.setTitle("\u0985\u09a1\u09bf\u0993 \u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1");
        alertDialog.setMessage(context.getResources().getString(R.string.aldilg_netConnection));
        alertDialog.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", (dialogInterface, which) -> {
            File ayahAudioDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/al_afasy");
            if (AppUtils.isNetworkAvailable(context)) {
                if (ayahAudioDir.exists()) {
                    File[] audioFiles = ayahAudioDir.listFiles();
                    int fileCount = audioFiles != null ? audioFiles.length : 0;
                    // Uses the same threshold of 95 files as the other reciter's folder.
                    if (fileCount < 95) {
                        AlAfasyDownloader alAfasyDownloader = new AlAfasyDownloader(context);
                        alAfasyDownloader.startDownload();
                        Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_SHORT).show();
                    } else {
                        dialogInterface.dismiss();
                        Toast.makeText(context, "\u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u099b\u09c7\u0964 \u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9!", Toast.LENGTH_LONG).show();
                    }
                } else {
                    AlAfasyDownloader alAfasyDownloader = new AlAfasyDownloader(context);
                    alAfasyDownloader.startDownload();
                    Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                }
            } else {
                if (!AppUtils.isNetworkAvailable(context)) {
                    dialogInterface.dismiss();
                    Toast.makeText(context, "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09df! \u0993\u09df\u09be\u0987\u09ab\u09be\u0987 \u0985\u09a5\u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09c7\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
                }
            }
        });
        alertDialog.setNegativeButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", (dialogInterface, which) -> dialogInterface.dismiss());
        alertDialog.show();

    }

    /**
     * Builds the bottom sheet that opens from a card's overflow menu. Every action in it relies on
     * the snapshot fields set by that overflow tap. Repeat toggles the looping preference. Copy
     * and share close this sheet and open a second sheet after a short delay. Tafseer opens the
     * search fragment, and report sends an email intent.
     */
    private void showDuaOptionsSheet() {
        final View view = ((LayoutInflater) Objects.requireNonNull(context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.bottom_q_dua, null);
        final BottomSheetDialog bottomSheet
                = new BottomSheetDialog(context);
        LinearLayout repeatLayout = view.findViewById(R.id.repeat_audio);
        LinearLayout copy = view.findViewById(R.id.copy);
        LinearLayout share = view.findViewById(R.id.share);
        LinearLayout tafseer = view.findViewById(R.id.tafseer);
        LinearLayout report = view.findViewById(R.id.report);
        MaterialCheckBox repeatCheckBox = view.findViewById(R.id.repeat_Checkbox);
        // The checkbox starts from the stored preference, not from the current player's looping
        // flag.
        repeatCheckBox.setChecked(ayahRepeatPrefs.getBoolean("audio_repeat", false));
        // A tap flips the checkbox, the stored flag and, if an ayah is playing, that player's
        // looping right away. Turning repeat off during playback therefore lets the current ayah
        // complete, after which the completion listener releases it.
        repeatLayout.setOnClickListener(v -> {
            if (repeatCheckBox.isChecked()) {
                repeatCheckBox.setChecked(false);
                if (ayahPlayer != null && ayahPlayer.isPlaying()) {
                    ayahPlayer.setLooping(false);
                }
                // This writes to the same "ayah_repeat" file that ayahRepeatPrefs reads, so the
                // next play tap picks the new value up.
                SharedPreferences.Editor repeatEditor = context.getSharedPreferences("ayah_repeat", Context.MODE_PRIVATE).edit();
                repeatEditor.putBoolean("audio_repeat", false).apply();
            } else {
                repeatCheckBox.setChecked(true);
                if (ayahPlayer != null && ayahPlayer.isPlaying()) {
                    ayahPlayer.setLooping(true);
                }
                SharedPreferences.Editor repeatEditor = context.getSharedPreferences("ayah_repeat", Context.MODE_PRIVATE).edit();
                repeatEditor.putBoolean("audio_repeat", true).apply();
            }
            // Dismissal waits 50 ms so the checkbox change can be drawn before the sheet closes.
            new Handler(Looper.getMainLooper()).postDelayed(bottomSheet::dismiss, 50);
        });
        copy.setOnClickListener(v -> {
            bottomSheet.dismiss();
            // The second sheet opens 150 ms after this one is dismissed, so the two sheets don't
            // overlap.
            new Handler(Looper.getMainLooper()).postDelayed(this::showCopyOptions, 150);
        });
        share.setOnClickListener(v -> {
            bottomSheet.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(this::showShareOptions, 150);
        });
        // Replaces the search_container with SearchTafseerFragment for selectedPosition and adds
        // the step to the back stack under "SEARCH_FRAGMENT". The holder's viewer tap does the
        // same thing using its own adapter position.
        tafseer.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("position", selectedPosition);
            SearchTafseerFragment searchTafseerFragment = SearchTafseerFragment.newInstance(bundle);
            FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
            ft.replace(R.id.search_container, searchTafseerFragment, "SEARCH_FRAGMENT");
            ft.addToBackStack("SEARCH_FRAGMENT");
            ft.commit();
            bottomSheet.dismiss();
        });
        // ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps, and setData is
        // called after setType.
        report.setOnClickListener(v -> {
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
            emailIntent.setType("message/rfc822");
            emailIntent.setData(Uri.parse("mailto:"));
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"report@app.example"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f [\u0995\u09c1\u09b0\u0986\u09a8\u09c7\u09b0 \u09a6\u09c1\u2018\u0986 (Example App)] " + AppUtils.sdkVersionTag());
            // The body is AppUtils.deviceInfo() followed by shareBody, so it includes the card's
            // texts as captured on the overflow tap.
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, AppUtils.deviceInfo() + shareBody);
            // If no app can handle the intent, the exception is only printed and the sheet still
            // closes.
            try {
                context.startActivity(emailIntent);
            } catch (android.content.ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
            bottomSheet.dismiss();
        });
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    /**
     * Unlike the ayah dialogs, it does not check whether word files already exist. With a network
     * connection, OK always starts WordByWordDownloader. It is shown from a word tap whose file is
     * missing.
     */
    private void showWordAudioDownloadDialog() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context, R.style.CustomAlertDialog);
        alertDialog.setTitle("\u0985\u09a1\u09bf\u0993 \u09b6\u09ac\u09cd\u09a6 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1");
        alertDialog.setMessage(context.getResources().getString(R.string.aldilog_wbwFile));
        alertDialog.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", (dialogInterface, which) -> {
            if (AppUtils.isNetworkAvailable(context)) {
                WordByWordDownloader wordByWordDownloader = new WordByWordDownloader(context);
                wordByWordDownloader.startDownload();
                Toast.makeText(context, "\u09b6\u09ac\u09cd\u09a6\u09c7\u09b0 \u0985\u09a1\u09bf\u0993 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7, \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be \u0995\u09b0\u09c1\u09a8...", Toast.LENGTH_LONG).show();
            } else {
                if (!AppUtils.isNetworkAvailable(context)) {
                    dialogInterface.dismiss();
                    Toast.makeText(context, "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09df! \u0993\u09df\u09be\u0987\u09ab\u09be\u0987 \u0985\u09a5\u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09c7\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
                }
            }
        });
        alertDialog.setNegativeButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", (dialogInterface, which) -> dialogInterface.dismiss());
        alertDialog.show();
    }

    /**
     * Called on every bind, so it reads the whole favourites list each time a row appears. A
     * favourite matches when its Arabic text is equal to this ayah's, which means any two entries
     * with the same Arabic text both show as favourites. A null list counts as no favourites.
     */
    private boolean isFavourite(Ayah ayah) {
        ArrayList<Ayah> favouritesList = favouritesStore.getAllFavourites();
        if (favouritesList != null) {
            for (Ayah favourite : favouritesList) {
                if (favourite.getArabic().equals(ayah.getArabic())) {
                    return true;
                }
            }
            return false;
        } else {
            return false;
        }
    }

    /**
     * Three rows copy one of the snapshot texts: Arabic, translation, or the full text. Each row
     * closes the sheet and copies 100 ms later, and copyToClipboard then confirms with a snackbar.
     */
    private void showCopyOptions() {
        final View view = ((LayoutInflater) Objects.requireNonNull(context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.bottom_copy_q_dua, null);
        final BottomSheetDialog bottomSheet
                = new BottomSheetDialog(context);
        LinearLayout copyArabicLayout = view.findViewById(R.id.copy_arabic_dua);
        LinearLayout copyTranslateLayout = view.findViewById(R.id.copy_translate);
        LinearLayout copyFullDua = view.findViewById(R.id.copy_full_dua);
        copyArabicLayout.setOnClickListener(v -> {
            bottomSheet.dismiss();
            // String.valueOf turns the CharSequence snapshot into the plain string that goes on
            // the clipboard.
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    copyToClipboard(String.valueOf(arabicCopyText),
                            "\u0986\u09b0\u09ac\u09c0 \u09a6\u09c1\u2018\u0986 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"), 100
            );
        });
        copyTranslateLayout.setOnClickListener(v -> {
            bottomSheet.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    copyToClipboard(String.valueOf(translationCopyText), "\u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"), 100
            );
        });
        copyFullDua.setOnClickListener(v -> {
            bottomSheet.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() ->
                    copyToClipboard(String.valueOf(fullDuaText), "\u09b8\u09ae\u09cd\u09aa\u09c1\u09b0\u09cd\u09a3 \u09a6\u09c1\u2018\u0986 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"), 100
            );
        });
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    /**
     * Offers a text share and an image share. Both run 100 ms after the sheet is dismissed and
     * read the snapshot fields from the last overflow tap.
     */
    private void showShareOptions() {
        final View view = ((LayoutInflater) Objects.requireNonNull(context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE)))
                .inflate(R.layout.bottom_share, null);
        final BottomSheetDialog bottomSheet
                = new BottomSheetDialog(context);
        LinearLayout shareText = view.findViewById(R.id.share_full_text);
        LinearLayout shareImage = view.findViewById(R.id.share_image);
        shareText.setOnClickListener(v -> {
            bottomSheet.dismiss();
            // A text share first stops and releases a playing ayah, then sends fullDuaText as
            // plain text through a chooser, with the app name as the subject.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                if (ayahPlayer != null && ayahPlayer.isPlaying()) {
                    ayahPlayer.stop();
                    ayahPlayer.reset();
                    ayahPlayer.release();
                    ayahPlayer = null;
                }
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                share.putExtra(Intent.EXTRA_TEXT, fullDuaText);
                share.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                context.startActivity(Intent.createChooser(share, "\u09a6\u09c1\u2018\u0986 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
            }, 100);
        });
        shareImage.setOnClickListener(v -> {
            bottomSheet.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Without storage permission, AppUtils.requestStoragePermission is called and
                // nothing is shared; the user has to tap share again.
                if (AppUtils.hasStoragePermission(context)) {
                    // In word-by-word mode the card bitmap is saved and shared as a file.
                    // Otherwise the title, Arabic text and translation go to ShareDialogFragment,
                    // which builds its own image.
                    if (wordByWordEnabled) {
                        // The file is named from the dua title plus ".jpeg", so sharing the same
                        // dua again reuses the same name.
                        File savedFile = AppUtils.saveBitmap(context, screenshot, duaTitle + ".jpeg");
                        // If saving fails there is no message and nothing is shared.
                        if (savedFile == null) return;
                        Log.i("chase", "filepath: " + savedFile.getAbsolutePath());
                        // The authority is the package name plus ".provider", the same as in the
                        // audio paths, so all three lookups need that provider entry.
                        Uri photoURI = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", savedFile);
                        Intent share = new Intent();
                        share.setAction(Intent.ACTION_SEND);
                        share.setType("image/*");
                        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        share.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        share.putExtra(Intent.EXTRA_STREAM, photoURI);
                        try {
                            Intent chooser = Intent.createChooser(share, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8");
                            // Read and write access to the URI is granted to each package that
                            // resolves the chooser intent, in addition to the flags set on the
                            // share intent.
                            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                            for (ResolveInfo resolveInfo : resInfoList) {
                                String packageName = resolveInfo.activityInfo.packageName;
                                context.grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            }
                            context.startActivity(chooser);
                        } catch (Exception e) {
                            Snackbar snackbar
                                    = Snackbar
                                    .make(
                                            snackbarParent,
                                            "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u09ae\u09a4 \u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09a8\u09c7\u0987!",
                                            Snackbar.LENGTH_SHORT)
                                    .setAction("Action", null);
                            snackbar.getView()
                                    .setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
                            snackbar.show();
                        }
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putString("title", duaTitle);
                        bundle.putString("arabic", arabicText);
                        bundle.putString("translate", translationText);
                        ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                        shareDialogFragment.setArguments(bundle);
                        // The bundle holds the keys "title", "arabic" and "translate" and is
                        // handed to ShareDialogFragment.showDialog.
                        ShareDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                    }
                } else {
                    AppUtils.requestStoragePermission(snackbarParent, context);
                }
            }, 100);
        });
        bottomSheet.setContentView(view);
        bottomSheet.show();
    }

    /**
     * Puts plain text on the clipboard with the app name as its label, then shows the given
     * message in a snackbar on snackbarParent. The snackbar appears even when the clipboard
     * service is null and nothing was copied.
     */
    private void copyToClipboard(String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), text);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        // Display snackbar
        Snackbar snackbar
                = Snackbar
                .make(snackbarParent, message, Snackbar.LENGTH_SHORT)
                .setAction("Action", null);
        snackbar.getView()
                .setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
        snackbar.show();
    }

    /**
     * Converts using the system display density and drops the fraction. For example, at density
     * 2.75, 1 dp becomes 2 px and 10 dp becomes 27 px.
     */
    private static int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Supplies the bubble text for the fast scroller: the full getTitleBn of the item at that
     * position.
     */
    @Override
    public String getSectionText(int position) {
        String duaName = duas.get(position).getTitleBn();
        duaName.split(" ", 2);
        return duaName;
    }

    /**
     * Applies preferences to the row before binding: text sizes, circle colours and the Arabic
     * font. bind then sets the texts. After that it builds or hides the word-by-word strip,
     * applies translation visibility, sets the favourite icon, and attaches the overflow and play
     * listeners. All these listeners capture this position's Ayah.
     */
    @Override
    public void onBindViewHolder(DuaViewHolder holder, int position) {
        Ayah duaDetail = duas.get(position);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedFont = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // Default sizes are 27 sp for Arabic and 19 sp for the translation when the sliders have
        // never been saved.
        int arabicTextsize = preferences.getInt("mMySeekBarArabic", 27);
        int banglaTextSize = preferences.getInt("mMySeekBarBangla", 19);
        holder.arabicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicTextsize);
        holder.banglaTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize);
        //setting circle border
        int[] strokeColors = context.getResources().getIntArray(R.array.largeTextColor);
        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        int strokeWidth = 1; // 1dp
        // A 1 dp stroke, which is 2 px at density 2.75 once the fraction is dropped.
        int strokeWidthInPixel = dpToPx(strokeWidth);
        holder.circleBackground.setStroke(strokeWidthInPixel, strokeColors[position]);
        holder.suraNumberView.setTextColor(colors[position]);
        // String.matches treats the name as a regex in which '.' matches any character. These file
        // names contain no other regex syntax, so in practice this is an exact match. Any name not
        // listed falls back to the first font.
        if (selectedFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        } else if (selectedFont.matches("Molvi_Am.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
        } else if (selectedFont.matches("Amiri_Regular.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
        } else if (selectedFont.matches("Me_Quran.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
        } else if (selectedFont.matches("Noore_Huda.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
        } else if (selectedFont.matches("Uthman.otf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Uthman.otf"));
        } else {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        }

        // Runs before the word-by-word block so that arabicTextView and banglaTextView already
        // hold this item's text when their visibility is decided.
        holder.bind(duaDetail);
        // Stored in the adapter field, so the share-image action uses whatever value the most
        // recently bound row read.
        wordByWordEnabled = preferences.getBoolean("see_wordbyword", false);
        if (wordByWordEnabled) {
            LayoutInflater wordByWordInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Clears words left in a recycled holder before this item's words are added.
            holder.wordByWordLayout.removeAllViews();
            for (Word word : duaDetail.getWords()) {
                // Each word view is inflated without a parent and then added to the FlowLayout,
                // which lays the words out in rows.
                View wbwView = wordByWordInflater.inflate(R.layout.word_by_word, null);
                TextView arabicWord = wbwView.findViewById(R.id.word_arabic_textView);
                TextView banglaMeaning = wbwView.findViewById(R.id.word_trans_textView);
                arabicWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicTextsize);
                if (selectedFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
                    arabicWord.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
                } else if (selectedFont.matches("Molvi_Am.ttf")) {
                    arabicWord.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
                } else if (selectedFont.matches("Amiri_Regular.ttf")) {
                    arabicWord.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
                } else if (selectedFont.matches("Me_Quran.ttf")) {
                    arabicWord.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
                } else if (selectedFont.matches("Noore_Huda.ttf")) {
                    arabicWord.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
                } else if (selectedFont.matches("Uthman.otf")) {
                    arabicWord.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Uthman.otf"));
                } else {
                    arabicWord.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
                }
                // Word meanings are drawn 5 sp smaller than the translation, for example 14 sp
                // when the translation is 19 sp.
                banglaMeaning.setTextSize(TypedValue.COMPLEX_UNIT_SP, (banglaTextSize - 5));
                banglaMeaning.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"));
                arabicWord.setText(word.getWordsAr());
                banglaMeaning.setText(word.getTranslateBn());
                holder.wordByWordLayout.addView(wbwView);
                // A word tap plays wbw/<fileName>.mp3 from the music directory. It first stops any
                // playing ayah and resets this row's play icon, then releases the previous word
                // player and creates a prepared one for the file. A missing file opens the word
                // download dialog, and missing permission starts a permission request.
                wbwView.setOnClickListener(view -> {
                    String wbwAudioFileName = word.getFileName();
                    String wbwFilePath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/wbw/" + wbwAudioFileName + ".mp3";
                    File wbwAudioFile = new File(wbwFilePath);
                    if (AppUtils.hasStoragePermission(context)) {
                        if (wbwAudioFile.exists()) {
                            // Recreates the player if an earlier tap left it null after
                            // MediaPlayer.create failed.
                            if (wordPlayer == null) {
                                wordPlayer = new MediaPlayer();
                            }
                            if (wordPlayer != null) {
                                if (ayahPlayer != null && ayahPlayer.isPlaying()) {
                                    ayahPlayer.stop();
                                    ayahPlayer.reset();
                                    ayahPlayer.release();
                                    holder.playButton.setImageState(playingStateSet, true);
                                    ayahPlayer = null;
                                }
                                if (wordPlayer.isPlaying()) {
                                    wordPlayer.stop();
                                }
                                wordPlayer.reset();
                                wordPlayer.release();
                                // The field is nulled before create. If create returns null, the
                                // field stays null and the next tap makes a new player.
                                wordPlayer = null;
                                Uri wordAudioUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", wbwAudioFile);
                                // MediaPlayer.create returns an already-prepared player, so start
                                // can be called directly.
                                wordPlayer = MediaPlayer.create(context, wordAudioUri);
                                if (wordPlayer != null) {
                                    try {
                                        wordPlayer.start();
                                    } catch (IllegalStateException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                Log.e(wordPlayer + "", "Media player is null");
                            }

                        } else {
                            Log.e(wbwAudioFile + " ", "not Exists");
                            showWordAudioDownloadDialog();
                        }
                    } else {
                        AppUtils.requestStoragePermission(snackbarParent, context);
                    }
                });
            }
            // In this mode the strip replaces the continuous Arabic text. Translation visibility
            // is left to the see_translation check below.
            holder.wordByWordLayout.setVisibility(View.VISIBLE);
            holder.arabicTextView.setVisibility(View.GONE);
        } else {
            holder.wordByWordLayout.setVisibility(View.GONE);
            holder.arabicTextView.setVisibility(View.VISIBLE);
            holder.banglaTextView.setVisibility(View.VISIBLE);
        }
        // see_translation defaults to true. When it is off, the translation is hidden, and with
        // the default font the Arabic text gets 10 dp margins above and below.
        boolean seeTranslation = preferences.getBoolean("see_translation", true);
        if (!seeTranslation) {
            holder.banglaTextView.setVisibility(View.GONE);
            if (selectedFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
                AppUtils.setViewMargins(holder.arabicTextView, 0, dpToPx(10), 0, dpToPx(10));
            }
        }
        // The tag must agree with the icon, because the holder's favourite listener reads "empty"
        // or "filled" to decide whether to add or remove.
        if (isFavourite(duaDetail)) {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_24dp, null);
            if (drawable != null) {
                // The bounds are raw pixels (0 to 24), not dp.
                drawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("filled");
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border_24dp, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("empty");
        }
        // Copies the displayed header, Arabic and translation strings into the snapshot fields and
        // captures the card bitmap before opening the options sheet. For example, fullDuaText is
        // the header, Arabic and translation separated by blank lines, then the app name and a
        // download line. toString drops any tajweed or search-highlight spans.
        holder.overflowButton.setOnClickListener(v -> {
            CardView cardView = holder.cardView;
            // The position is read when the menu is tapped, while the texts come from the holder's
            // views and from the Ayah captured at bind.
            selectedPosition = holder.getAdapterPosition();
            String headerText = holder.headerTitle.getText().toString();
            fullDuaText = headerText + "\n\n"
                    + holder.arabicTextView.getText().toString() + "\n\n"
                    + holder.banglaTextView.getText().toString() + "\n\n"
                    + context.getResources().getString(R.string.app_name)
                    + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://download.example/app";
            shareBody = headerText + "\n\n"
                    + holder.arabicTextView.getText().toString() + "\n\n"
                    + holder.banglaTextView.getText().toString()
                    + "\n\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";
            arabicCopyText = headerText + "\n\n"
                    + holder.arabicTextView.getText().toString() + "\n\n"
                    + context.getResources().getString(R.string.app_name)
                    + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://download.example/app";
            translationCopyText = headerText + "\n\n"
                    + holder.banglaTextView.getText().toString() + "\n\n"
                    + context.getResources().getString(R.string.app_name)
                    + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://download.example/app";
            screenshot = ShareBitmapFactory.createShareBitmap(context, cardView);
            // These three come from the model rather than the views, so the Arabic text is not
            // wrapped by the characters bind adds around it.
            duaTitle = duaDetail.getTitleBn();
            arabicText = duaDetail.getArabic();
            translationText = duaDetail.getBangla();
            showDuaOptionsSheet();
        });
        // If any row's ayah is playing, this tap stops and releases it and shows the play icon
        // here, rather than switching to this row's ayah. Otherwise the folder comes from
        // "select_qari": the default hani_rifai value uses that folder, and any other value uses
        // al_afasy. An existing file is played, looping if "audio_repeat" is set. A missing file
        // opens that reciter's download dialog.
        holder.playButton.setOnClickListener(v -> {
            if (ayahPlayer != null && ayahPlayer.isPlaying()) {
                ayahPlayer.stop();
                ayahPlayer.reset();
                ayahPlayer.release();
                holder.playButton.setImageState(playingStateSet, true);
                ayahPlayer = null;
            } else {
                // The preference is read on each tap, so a change of reciter applies to the next
                // play.
                String selectedQari = preferences.getString("select_qari", "hani_rifai");
                if (AppUtils.hasStoragePermission(context)) {
                    String audioFileName = duaDetail.getFileName();
                    // equals here and matches below give the same result, because the value
                    // contains no regex characters.
                    if (selectedQari.equals("hani_rifai")) {
                        audioPath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/hani_rifai/" + audioFileName + ".mp3";
                    } else {
                        audioPath = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/al_afasy/" + audioFileName + ".mp3";
                    }
                    Log.i(audioPath + " not null", "Creating file");
                    File audioFile = new File(audioPath);
                    if (audioFile.exists()) {
                        Log.i("File found", "Creating Media player");
                        // Playback goes through the FileProvider URI for the file, built with the
                        // same ".provider" authority used by the share and word paths.
                        Uri contentURI = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", audioFile);
                        ayahPlayer = MediaPlayer.create(context, contentURI);
                        // The repeat flag is read fresh for every new player, so a toggle from the
                        // options sheet is picked up here.
                        repeatAudio = ayahRepeatPrefs.getBoolean("audio_repeat", false);
                        if (ayahPlayer != null) {
                            try {
                                if (repeatAudio) {
                                    ayahPlayer.setLooping(true);
                                }
                                ayahPlayer.start();
                                // The paused icon is set only after start succeeds; if start
                                // throws, the icon is left as it was.
                                holder.playButton.setImageState(pausedStateSet, true);
                            } catch (IllegalStateException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        // The play icon is reset before the download dialog so the row doesn't
                        // look as if it is playing.
                        holder.playButton.setImageState(playingStateSet, true);
                        if (selectedQari.matches("hani_rifai")) {
                            showHaniRifaiDownloadDialog();
                            Log.d("hani_rifai", "selected");
                        } else {
                            showAlAfasyDownloadDialog();
                            Log.d("al_afasy", "selected");
                        }
                        Log.e("file not found here ", audioPath);
                        Log.v("showing download dialog", "");
                    }
                } else {
                    AppUtils.requestStoragePermission(snackbarParent, context);
                    Log.i("permission not granted", "Requesting for permission");
                }
                // The listener is attached only when a player exists after this tap. On completion
                // it resets the icon and releases the finished player; the shared field is nulled
                // only if it still holds that player. With looping on, MediaPlayer does not report
                // completion, so a repeating ayah runs until it is stopped.
                if (ayahPlayer != null) {
                    ayahPlayer.setOnCompletionListener(mediaPlayer -> {
                        holder.playButton.setImageState(playingStateSet, true);
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        if (ayahPlayer == mediaPlayer) {
                            ayahPlayer = null;
                        }
                    });
                }
            }
        });
    }

    /**
     * Each new card records the activity's content view as snackbarParent, which means the context
     * must be an Activity.
     */
    @Override
    public DuaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        View mainGroup = LayoutInflater.from(context).inflate(R.layout.dua_container_layout, viewGroup, false);
        snackbarParent = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new DuaViewHolder(mainGroup);
    }

    @Override
    public int getItemCount() {
        // A null list is reported as zero rows.
        return duas == null ? 0 : duas.size();
    }

    /**
     * An inner class, so its listeners can reach the adapter's context, duas and favouritesStore.
     */
    class DuaViewHolder extends RecyclerView.ViewHolder {
        final TextView suraNumberView;
        final TextView headerTitle;
        final TextView arabicTextView;
        final TextView banglaTextView;
        final FlowLayout wordByWordLayout;
        final ImageView playButton;
        final ImageView favouriteButton;
        final ImageView overflowButton;
        final CardView cardView;
        final LinearLayout parentLayout;
        private final View circleView;
        private final RelativeLayout viewerLayout;
        private final GradientDrawable circleBackground;
        DuaViewHolder(View itemView) {
            super(itemView);
            circleView = itemView.findViewById(R.id.circle_View);
            suraNumberView = itemView.findViewById(R.id.suraNo);
            headerTitle = itemView.findViewById(R.id.header_title);
            arabicTextView = itemView.findViewById(R.id.arabic);
            banglaTextView = itemView.findViewById(R.id.bengali);
            playButton = itemView.findViewById(R.id.btn_play);
            favouriteButton = itemView.findViewById(R.id.favourite);
            overflowButton = itemView.findViewById(R.id.overflowMenu);
            cardView = itemView.findViewById(R.id.card_view);
            wordByWordLayout = itemView.findViewById(R.id.flow_word_by_word);
            parentLayout = itemView.findViewById(R.id.parent_linear);
            viewerLayout = itemView.findViewById(R.id.qDuaViewerRL);
            // Tapping the viewer area opens SearchTafseerFragment for this holder's current
            // adapter position, using the same transaction as the tafseer action in the options
            // sheet.
            viewerLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", getAdapterPosition());
                    SearchTafseerFragment fragment = SearchTafseerFragment.newInstance(bundle);
                    FragmentActivity activity = (FragmentActivity) context;
                    FragmentManager fm = activity.getSupportFragmentManager();
                    FragmentTransaction ft = fm.beginTransaction();
                    ft.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right, R.anim.enter_from_right, 0);
                    ft.replace(R.id.search_container, fragment, "SEARCH_FRAGMENT");
                    ft.addToBackStack("SEARCH_FRAGMENT");
                    ft.commit();
                }
            });
            // mutate gives this holder its own copy of the drawable state, so the per-row stroke
            // colour set in onBindViewHolder doesn't affect other views that use the same
            // background.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            // The toggle is driven by the tag set during bind. "empty" adds the item at the
            // current adapter position to the store, sets the filled icon and shows a snackbar.
            // Any other tag removes the item and sets the border icon with no message.
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        getOuter().favouritesStore.addFavourite(duas.get(getAdapterPosition()));
                        favouriteButton.setTag("filled");
                        Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_24dp, null);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(drawable);
                        // Build the snackbar message
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
                        spannableStringBuilder.append("\u09a6\u09c1\u2018\u0986\u099f\u09bf \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");

                        // Make the snackbar message text white
                        spannableStringBuilder.setSpan(
                                new ForegroundColorSpan(Color.WHITE),
                                0, // start
                                39, // end
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE // span option
                        );
                        Snackbar snackbar = Snackbar.make(v, spannableStringBuilder, Snackbar.LENGTH_LONG);
                        snackbar.getView()
                                .setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
                        snackbar.show();
                    } else {
                        // Removal goes through the store with the Ayah at the current position;
                        // isFavourite matches by Arabic text when the row is bound again.
                        getOuter().favouritesStore.removeFavourite(duas.get(getAdapterPosition()));
                        favouriteButton.setTag("empty");
                        Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(drawable);
                    }
                }
            });
        }

        /**
         * Sets the Arabic text with a fixed character and a space on each side, passing it through
         * TajweedFormatter when "see_tajweed" is on. It then sets the verse number, the header and
         * the translation. When a search query is active, every match in the translation is
         * highlighted.
         */
        void bind(Ayah listItem) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            boolean seeTajweed = preferences.getBoolean("see_tajweed", false);
            String plainArabicText = "\ufd3f " + listItem.getArabic() + " \ufd3e";
            String tajweedArabicText = "\ufd3f " + TajweedFormatter.format(context, listItem.getArabic()) + " \ufd3e";
            if (seeTajweed) {
                arabicTextView.setText(TajweedFormatter.format(context, tajweedArabicText));
            } else {
                arabicTextView.setText(plainArabicText);
            }

            // The verse id is turned into a string and converted by AppUtils.toBanglaNumerals
            // before it goes into the circle.
            String verseIdText = Long.toString(listItem.getVerseId());
            String number = AppUtils.toBanglaNumerals(verseIdText);
            suraNumberView.setText(number);
            // The header is a fixed prefix followed by the item's getTitleBn.
            String headerText = "\u09b8\u09c1\u09b0\u09be " + listItem.getTitleBn();
            headerTitle.setText(headerText);
            // If getBangla() is null, the translation view is cleared so no text from a
            // previously bound item stays in this recycled holder.
            if (listItem.getBangla() != null) {
                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(listItem.getBangla());
                // The static query is lowercased in place and compared with lowercased text, so
                // matching ignores case. After each match the search resumes one character later,
                // so matches can overlap. For example, query "aa" in "aaa" highlights from index 0
                // and from index 1. With "ab" in "abab", the matches are at 0 and 2, and the
                // search then returns -1.
                if (SearchOptionsDialog.searchQuery != null) {
                    SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                    String lowerCaseText = spannableStringBuilder.toString().toLowerCase();
                    int startIndex = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery);
                    int i = 0;
                    while (i < lowerCaseText.length() && startIndex != -1) {
                        startIndex = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery, i);
                        if (startIndex == -1) // not found
                        {
                            break;
                        }
                        // Create a background color span on the keyword
                        spannableStringBuilder.setSpan(new BackgroundColorSpan(Color.YELLOW),
                                startIndex,
                                startIndex + SearchOptionsDialog.searchQuery.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Create a red color span on the keyword
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.RED),
                                startIndex,
                                startIndex + SearchOptionsDialog.searchQuery.length(),
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Advancing by one character rather than by the query length is what
                        // allows overlapping matches. An empty query matches at every index and
                        // makes zero-length spans until i reaches the text length.
                        i = startIndex + 1;
                    }
                    banglaTextView.setText(spannableStringBuilder);
                    // Returns early so the plain setText below doesn't overwrite the highlighted
                    // text.
                    return;
                }
                banglaTextView.setText(listItem.getBangla());
            } else {
                banglaTextView.setText("");
            }
        }

        /**
         * Gives the anonymous listeners a way to reach the enclosing adapter instance, here its
         * favouritesStore.
         */
        final DuaAdapter2 getOuter() {
            return DuaAdapter2.this;
        }
    }
}
