/*
 * Shows a list of Quranic duas as RecyclerView cards, with an Arabic text, a Bengali translation,
 * a favourite toggle, audio playback and an options menu on each card. onBindViewHolder reads the
 * display preferences on every bind and wires the click handlers for that row. The overflow click
 * stores the row's share, copy and report texts in adapter fields, and the bottom sheets opened
 * afterwards read those fields, so they always act on the last row whose menu was opened. A single
 * static MediaPlayer is shared by all rows and adapter instances. It is created, released and set
 * to null by the play, completion and share handlers. Audio comes from per-qari folders under the
 * app's external music directory, and a download dialog is offered when a file is absent.
 */
package com.elrevio.markazulquran.books.dua_in_quran.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.download.AlAfasyDownloader;
import com.elrevio.markazulquran.books.dua_in_quran.download.HaniRifaiDownloader;
import com.elrevio.markazulquran.books.dua_in_quran.db.FavouriteDuaDatabase;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.FavoriteTafseerFragment;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.ShareDialogFragment;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;

import java.io.File;
import java.util.ArrayList;

/**
 * Adapter for the dua cards. It also supplies the bubble text for the fast scroller through
 * getSectionText.
 */
public class DuaListAdapter extends RecyclerView.Adapter<DuaListAdapter.DuaViewHolder> implements com.l4digital.fastscroll.FastScroller.SectionIndexer {

    /**
     * Drawable state sets passed to ImageView.setImageState on the play button. The first turns on
     * state_play and clears the other two. The second turns on state_pause and clears the other
     * two.
     */
    private static final int[] playStateArray = {R.attr.state_play, -R.attr.state_pause, -R.attr.state_stop};
    private static final int[] pausedStateArray = {-R.attr.state_play, R.attr.state_pause, -R.attr.state_stop};
    /**
     * Static, so one player is shared by every row and by every adapter instance. Any handler that
     * releases it must also set it to null, because the other handlers test for null before they
     * use it.
     */
    public static MediaPlayer mediaPlayer;
    /**
     * The list that backs the rows. Removing a favourite takes the item out of this list, so
     * positions shift after a removal.
     */
    private final ArrayList<Ayah> duaList;
    private final Context context;
    /**
     * Favourites storage. isFavorite reads every favourite from it on each bind, and the favourite
     * button adds to it or removes from it.
     */
    private final FavouriteDuaDatabase favoritesStore;
    /**
     * The "ayah_repeat" preferences file. Its "audio_repeat" flag decides whether playback loops.
     * The repeat toggle in the options sheet writes the same file and key.
     */
    private final SharedPreferences ayahRepeatPrefs;
    // Create typeface for fonts
    private final Typeface alQalamFont;
    /**
     * These faces are loaded once per adapter and reused on every bind. Amiri is the exception: it
     * is fetched from TypefaceCache when it is selected.
     */
    private final Typeface molviAmFont;
    private final Typeface meQuranFont;
    private final Typeface nooreHudaFont;
    private final Typeface uthmanFont;
    /**
     * Path of the mp3 for the qari that was last chosen. The play handler rebuilds it on every
     * play attempt.
     */
    private String mp3Path;
    private boolean repeatAudio;
    /**
     * The report email body. The overflow click fills it and the email option reads it later.
     */
    private String emailText;
    /**
     * Title, Arabic, translation and a footer with the app name and link. Both "copy full" and
     * "share full text" use this text.
     */
    private String fullDuaText;
    /**
     * The same layout as fullDuaText but without the translation. "Copy Arabic" uses it.
     */
    private CharSequence arabicCopyText;
    /**
     * The same layout as fullDuaText but without the Arabic. "Copy translation" uses it.
     */
    private CharSequence translateCopyText;
    /**
     * Adapter position of the row whose overflow menu was opened last. The tafseer option passes
     * it on as "position".
     */
    private int selectedPosition;
    /**
     * Raw title, Arabic and translation of that row. The share-image option passes them to
     * ShareDialogFragment.
     */
    private String shareTitle;
    private String shareArabic;
    private String shareTranslate;
    /**
     * The activity's content view, captured in onCreateViewHolder. It is the anchor for the
     * storage permission and settings snackbars.
     */
    private ViewGroup container;
    /**
     * Default shared preferences. onBindViewHolder refreshes it, and the play handler reads the
     * qari choice from it.
     */
    private SharedPreferences prefs;

    /**
     * Constructor
     *
     * @param context The current context.
     */
    public DuaListAdapter(Context context, ArrayList<Ayah> duaList) {
        this.context = context;
        this.duaList = duaList;
        // Any player left by an earlier adapter is released before a new one replaces it, because
        // the field is static and survives the old adapter.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();

        // Database
        favoritesStore = new FavouriteDuaDatabase(context);

        // Assign font face to the objects
        alQalamFont = Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");
        molviAmFont = Typeface.createFromAsset(context.getAssets(), "fonts/Molvi_Am.ttf");
        meQuranFont = Typeface.createFromAsset(context.getAssets(), "fonts/Me_Quran.ttf");
        nooreHudaFont = Typeface.createFromAsset(context.getAssets(), "fonts/Noore_Huda.ttf");
        uthmanFont = Typeface.createFromAsset(context.getAssets(), "fonts/uthman.ttf");
        // Opens the same preferences file that the repeat toggle writes, so a change made in the
        // options sheet is read on the next play.
        ayahRepeatPrefs = context.getSharedPreferences("ayah_repeat", Context.MODE_PRIVATE);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls
        // onBindViewHolder.
        return duaList == null ? 0 : duaList.size();
    }

    @NonNull
    @Override
    public DuaListAdapter.DuaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so the RecyclerView itself adds the row to the parent.
        View v = LayoutInflater.from(this.context).inflate(R.layout.dua_container_layout, parent, false);

        // The cast means this adapter needs an Activity context. The content view is looked up
        // again for every new holder, but it is the same view each time.
        container = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new DuaViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final @NonNull DuaListAdapter.DuaViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Each bind applies the current preferences (font, text sizes, visibility of the
        // translation). A settings change therefore shows up as rows are rebound.
        final Ayah ayah = duaList.get(position);

        // The defaults are used when a key is unset: the Al Qalam font, 27 sp for Arabic and 19 sp
        // for the translation.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String mTextFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        int mSeekBarArabic = prefs.getInt("mMySeekBarArabic", 27);
        int mSeekBarBangla = prefs.getInt("mMySeekBarBangla", 19);
        holder.arabicText.setTextSize(Dimension.SP, mSeekBarArabic);
        holder.bengaliText.setTextSize(Dimension.SP, mSeekBarBangla);

        boolean see_translation = prefs.getBoolean("see_translation", true);

        // Hides the translation when see_translation is false. With the Al Qalam font it also
        // gives the Arabic text 10 dp margins above and below.
        if (!see_translation) {
            holder.bengaliText.setVisibility(View.GONE);
            if (mTextFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
                AppUtils.setViewMargins(holder.arabicText, 0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(10));
            }
        }

        // The verse id is turned into Bengali digits for the number badge. For example, id 12 is
        // shown as the Bengali digits for 1 and 2.
        String ayahId = String.valueOf(ayah.getVerseId());
        String banglaSuraNumber = AppUtils.toBanglaNumerals(ayahId);

        holder.suraNumberText.setText(banglaSuraNumber);
        // The header is a fixed Bengali prefix followed by the ayah's Bengali title.
        String duaTitle = "\u09b8\u09c1\u09b0\u09be " + ayah.getTitleBn();
        holder.headerTitleText.setText(duaTitle);

        // The badge colour is chosen by list position, so the largeTextColor array needs an entry
        // for every position that is shown. The stroke and the number text take the same colour.
        int[] mColors = context.getResources().getIntArray(R.array.largeTextColor);
        int[] mTextColors = context.getResources().getIntArray(R.array.largeTextColor);
        // circleBackground is a mutated copy, so changing the stroke here colours only this row's
        // badge.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), mColors[position]);
        holder.suraNumberText.setTextColor(mTextColors[position]);

        // Setting font for the Arabic text
        if (mTextFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            holder.arabicText.setTypeface(alQalamFont);
        } else if (mTextFont.matches("Molvi_Am.ttf")) {
            holder.arabicText.setTypeface(molviAmFont);
        } else if (mTextFont.matches("Amiri_Regular.ttf")) {
            // matches() compares the whole preference string as a regular expression. Amiri is the
            // only face loaded through TypefaceCache and not from an adapter field.
            holder.arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
        } else if (mTextFont.matches("Me_Quran.ttf")) {
            holder.arabicText.setTypeface(meQuranFont);
        } else if (mTextFont.matches("Noore_Huda.ttf")) {
            holder.arabicText.setTypeface(nooreHudaFont);
        } else if (mTextFont.matches("Uthman.otf")) {
            holder.arabicText.setTypeface(uthmanFont);
        } else {
            holder.arabicText.setTypeface(alQalamFont);
        }

        // Binding data to Holder
        holder.bindDua(ayah);

        // Favorites management
        final boolean isFavorite = isFavorite(ayah);

        // The icon and the tag both record the starting state: "filled" for a favourite and
        // "empty" otherwise. The click handler reads the tag, not the database, to decide what to
        // do.
        if (isFavorite) {
            Drawable img = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_24dp, null);
            if (img != null) {
                // Bounds of 24 by 24 pixels are set on the drawable. Because it is used as a
                // background, the view's own size still decides how it is drawn.
                img.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(img);
            holder.favouriteButton.setTag("filled");
        } else {
            Drawable img = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border_24dp, null);
            if (img != null) {
                img.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(img);
            holder.favouriteButton.setTag("empty");
        }

        // The lambda captures the bind-time position. It reads duaList at that index when clicked,
        // so a later removal that shifts items changes which ayah is meant.
        holder.favouriteButton.setOnClickListener(v -> {

            // The add branch runs only when the tag says "empty". Every other click falls through
            // to removal.
            if (holder.favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                // Adding stores the ayah, marks the button "filled" and shows a snackbar. The
                // snackbar's action removes the ayah again and marks the button "empty", but it
                // leaves duaList unchanged.
                favoritesStore.addFavourite(duaList.get(position));

                holder.favouriteButton.setTag("filled");
                Drawable img = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_24dp, null);
                if (img != null) {
                    img.setBounds(0, 0, 24, 24);
                }
                holder.favouriteButton.setBackground(img);

                Snackbar.make(v, "Added to Favorites", Snackbar.LENGTH_LONG).setAction("Remove", view -> {
                    favoritesStore.removeFavourite(duaList.get(position));

                    holder.favouriteButton.setTag("empty");
                    Drawable img1 = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_favorite_border_24dp, null);
                    if (img1 != null) {
                        img1.setBounds(0, 0, 24, 24);
                    }
                    holder.favouriteButton.setBackground(img1);
                }).show();
            } else {
                // Removing deletes the ayah from the favourites store and from duaList, and then
                // notifies the adapter so the rows are laid out again.
                favoritesStore.removeFavourite(duaList.get(position));

                duaList.remove(position);
                notifyItemRemoved(position);
                notifyItemRangeChanged(position, duaList.size());
                notifyDataSetChanged();

                holder.favouriteButton.setTag("empty");
                Drawable img = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                if (img != null) {
                    img.setBounds(0, 0, 24, 24);
                }
                holder.favouriteButton.setBackground(img);
            }
        });

        // All share, copy and report texts are built from the row's current TextView contents.
        // They are stored in fields before the options sheet opens, because the sheets opened
        // later read them from there.
        holder.overflowButton.setOnClickListener(view -> {

            CardView cardView = holder.cardView;

            // Uses the holder's current adapter position, not the bind-time position, so the
            // tafseer option gets the index that is valid right now.
            selectedPosition = holder.getAdapterPosition();

            // Prepare text to share
            String shareDuaTitle = holder.headerTitleText.getText().toString();
            // If tajweed formatting is on, getText().toString() drops the span styling, so only
            // the plain characters, including the ornate brackets, are shared.
            String arabicText = holder.arabicText.getText().toString();
            String bengaliText = holder.bengaliText.getText().toString();
            String oneEndLine = "\n\n";
            String appUrl = "http://short.example/dua-app";
            String appName = context.getResources().getString(R.string.app_name);
            String downloadInfo = " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: ";

            // The layout is title, blank line, Arabic, blank line, translation, blank line, then
            // app name, download note and link.
            fullDuaText = shareDuaTitle + oneEndLine + arabicText + oneEndLine + bengaliText + oneEndLine +
                    appName + downloadInfo + appUrl;

            // The report body ends with a fixed Bengali line, and the user writes their
            // description after it.
            String massage = "\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";
            emailText = shareDuaTitle + oneEndLine + arabicText + oneEndLine +
                    bengaliText + oneEndLine + massage;

            // A CharSequence built by string concatenation. The copy sheet turns it back into a
            // String with String.valueOf.
            arabicCopyText = shareDuaTitle + oneEndLine + arabicText + oneEndLine +
                    appName + downloadInfo + appUrl;

            translateCopyText = shareDuaTitle + oneEndLine + bengaliText + oneEndLine +
                    appName + downloadInfo + appUrl;

            // The image share uses the raw model fields, not the displayed text, so it gets
            // neither the brackets nor the header prefix.
            shareTitle = ayah.getTitleBn();
            shareArabic = ayah.getArabic();
            shareTranslate = ayah.getBangla();

            // Must be called after all the fields above are set, because the sheet and its child
            // sheets read them when the user acts.
            showMoreOptionsSheet();
        });

        // A second tap while audio is playing stops it, releases the player and sets the field to
        // null. The next play creates a new player.
        holder.playButton.setOnClickListener(v -> {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.release();
                holder.playButton.setImageState(playStateArray, true);
                mediaPlayer = null;
            } else {
                // The qari defaults to "hani_rifai". Any other value is treated as the al_afasy
                // folder.
                String qari = prefs.getString("select_qari", "hani_rifai");

                // Without storage permission nothing plays. The user is asked for permission
                // through a snackbar on the content view instead.
                if (AppUtils.hasStoragePermission(context)) {
                    String fileName = ayah.getFileName();

                    // The path is the music directory, then the qari folder, then the ayah's file
                    // name, then ".mp3". For example, file name "001" with the default qari gives
                    // .../hani_rifai/001.mp3.
                    if (qari.equals("hani_rifai")) {
                        mp3Path = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/hani_rifai/" + fileName + ".mp3";
                    } else {
                        mp3Path = context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/al_afasy/" + fileName + ".mp3";
                    }

                    if (mp3Path != null) {
                        Log.i(mp3Path + " not null", "Creating file");
                        File soundFile = new File(mp3Path);

                        // If the file is present, it is played. If not, the play icon is set back
                        // and the user is offered a download for the selected qari.
                        if (soundFile.exists()) {
                            Log.i("File found", "Creating Media player");
                            if (mediaPlayer != null) {
                                mediaPlayer.release();
                            }
                            // Any previous player is released first so that only one is held. The
                            // file is passed as a FileProvider content URI with the authority
                            // packageName + ".provider", and MediaPlayer.create returns null if it
                            // cannot prepare that URI.
                            mediaPlayer = MediaPlayer.create(context, FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", soundFile));

                            // The repeat flag is read on every play, so a toggle made in the
                            // options sheet takes effect the next time audio starts.
                            repeatAudio = ayahRepeatPrefs.getBoolean("audio_repeat", false);

                            if (mediaPlayer != null) {
                                try {
                                    if (repeatAudio) {
                                        mediaPlayer.setLooping(true);
                                    }
                                    mediaPlayer.start();
                                    holder.playButton.setImageState(pausedStateArray, true);
                                } catch (IllegalStateException e) {
                                    e.printStackTrace();
                                }
                            }
                        } else {
                            // The play icon is set back before the download dialog appears,
                            // because no audio will start.
                            holder.playButton.setImageState(playStateArray, true);

                            if (qari.matches("hani_rifai")) {
                                showHaniRifaiDownloadDialog();
                                Log.d("hani_rifai", "selected");
                            } else {
                                showAlAfasyDownloadDialog();
                                Log.d("al_afasy", "selected");
                            }

                            Log.e("file not found here ", mp3Path);
                            Log.v("showing download dialog", "");
                        }
                    } else {
                        Log.e("mp3Path is null ", mp3Path);

                        if (qari.matches("hani_rifai")) {
                            showHaniRifaiDownloadDialog();
                            Log.d("hani_rifai", "selected");
                        } else {
                            showAlAfasyDownloadDialog();
                            Log.d("al_afasy", "selected");
                        }
                    }
                } else {
                    // The content view captured in onCreateViewHolder is the anchor for the
                    // permission snackbar.
                    AppUtils.requestStoragePermission(container, context);
                    Log.e("permission not granted ", "Requesting for permission");
                }

                // The completion listener is attached to whatever player the field holds after the
                // branches above. When the audio ends, it restores the play icon and releases the
                // player. A looping player does not reach completion, so it keeps running until it
                // is tapped again.
                if (mediaPlayer != null) {
                    mediaPlayer.setOnCompletionListener(player -> {
                        holder.playButton.setImageState(playStateArray, true);
                        mediaPlayer.stop();
                        mediaPlayer.reset();
                        mediaPlayer.release();
                        mediaPlayer = null;
                    });
                }
            }
        });
    }

    /**
     * An ayah counts as a favourite when any stored favourite has the same Arabic text. The store
     * is read in full on each call, so every bind performs one full read.
     */
    private boolean isFavorite(Ayah ayah) {
        ArrayList<Ayah> favorites = favoritesStore.getAllFavourites();
        if (favorites != null) {
            for (Ayah duaFav : favorites) {
                if (duaFav.getArabic().equals(ayah.getArabic())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The options sheet offers repeat, copy, share, tafseer and report. It works on the fields
     * that the last overflow click set.
     */
    private void showMoreOptionsSheet() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheet = null;
        if (inflater != null) {
            bottomSheet = inflater.inflate(R.layout.bottom_q_dua, null);
        }
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);

        LinearLayout repeatAudio = bottomSheet.findViewById(R.id.repeat_audio);
        LinearLayout copyText = bottomSheet.findViewById(R.id.copy);
        LinearLayout shareAyah = bottomSheet.findViewById(R.id.share);
        LinearLayout tafseer = bottomSheet.findViewById(R.id.tafseer);
        LinearLayout emailReport = bottomSheet.findViewById(R.id.report);
        MaterialCheckBox repeatCheckBox = bottomSheet.findViewById(R.id.repeat_Checkbox);

        // Get the status of loop
        repeatCheckBox.setChecked(ayahRepeatPrefs.getBoolean("audio_repeat", false));

        // Flips the checkbox and writes the new value to "audio_repeat". Looping is changed on the
        // current player only while it is playing. A paused or idle player picks up the setting at
        // the next play.
        repeatAudio.setOnClickListener(view -> {
            if (repeatCheckBox.isChecked()) {
                repeatCheckBox.setChecked(false);

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.setLooping(false);
                }
                // This writes the same "ayah_repeat" file that the ayahRepeatPrefs field reads.
                SharedPreferences.Editor editor = context.getSharedPreferences("ayah_repeat", Context.MODE_PRIVATE).edit();
                editor.putBoolean("audio_repeat", false);
                editor.apply();
            } else {
                repeatCheckBox.setChecked(true);

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.setLooping(true);
                }
                SharedPreferences.Editor editor = context.getSharedPreferences("ayah_repeat", Context.MODE_PRIVATE).edit();
                editor.putBoolean("audio_repeat", true);
                editor.apply();
            }
            // The sheet is closed 50 ms after the toggle, not at once.
            new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, 50);
        });

        copyText.setOnClickListener(view -> {
            dialog.dismiss();
            // The copy sheet opens 150 ms after this sheet is dismissed, so the two sheets are not
            // on screen together.
            new Handler(Looper.getMainLooper()).postDelayed(this::showCopySheet, 150);
        });

        shareAyah.setOnClickListener(view -> {
            dialog.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(this::showShareSheet, 150);
        });

        tafseer.setOnClickListener(view -> {
            // Prepare data to pass the another fragment
            Bundle bundle = new Bundle();
            // selectedPosition is the adapter position stored by the last overflow click.
            bundle.putInt("position", selectedPosition);

            // Create FavoriteTafseerFragment instance to
            // attach the fragment into the container
            FavoriteTafseerFragment detailFragment = FavoriteTafseerFragment.newInstance(bundle);

            // Open that fragment in details page
            FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
            // Replaces the contents of frag_container and adds the transaction to the back stack,
            // so Back returns to this list.
            transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                    R.anim.enter_from_right, 0);
            transaction.replace(R.id.frag_container, detailFragment, "MAIN_FRAGMENT");
            transaction.addToBackStack("MAIN_FRAGMENT");
            transaction.commit();

            // Dismiss the dialog
            dialog.dismiss();
        });

        emailReport.setOnClickListener(view -> {
            // ACTION_SENDTO with a "mailto:" URI limits the chooser to email apps. The body starts
            // with the device info from AppUtils, followed by the report text built for the
            // selected row.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setType("message/rfc822");
            emailIntent.setData(Uri.parse("mailto:"));

            String[] emailAddress = new String[]{"feedback@mail.example"};

            String subject = "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f [\u0995\u09c1\u09b0\u0986\u09a8\u09c7\u09b0 \u09a6\u09c1\u2018\u0986 (Example Publisher)] " + AppUtils.sdkVersionTag();

            emailIntent.putExtra(Intent.EXTRA_EMAIL, emailAddress);
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
            emailIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.deviceInfo() + emailText);

            // When no email app is installed, the exception is caught, the stack trace is printed
            // and nothing else happens. The sheet is dismissed either way.
            try {
                context.startActivity(emailIntent);
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }

            dialog.dismiss();
        });

        dialog.setContentView(bottomSheet);
        dialog.show();
    }

    /**
     * The copy sheet offers three choices: the Arabic text, the translation text or the full text,
     * each built by the last overflow click.
     */
    private void showCopySheet() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheet = null;
        if (inflater != null) {
            bottomSheet = inflater.inflate(R.layout.bottom_copy_q_dua, null);
        }
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);

        LinearLayout copyArabic = bottomSheet.findViewById(R.id.copy_arabic_dua);
        LinearLayout copyBangla = bottomSheet.findViewById(R.id.copy_translate);
        LinearLayout copyBoth = bottomSheet.findViewById(R.id.copy_full_dua);

        copyArabic.setOnClickListener(view -> {
            dialog.dismiss();
            // The copy runs 100 ms after the sheet is dismissed. String.valueOf turns a null field
            // into the text "null" rather than throwing.
            new Handler(Looper.getMainLooper()).postDelayed(() -> copyToClipboard(String.valueOf(arabicCopyText), "\u0986\u09b0\u09ac\u09c0 \u09a6\u09c1\u2018\u0986 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"), 100);
        });

        copyBangla.setOnClickListener(view -> {
            dialog.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() -> copyToClipboard(String.valueOf(translateCopyText), "\u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"), 100);
        });

        copyBoth.setOnClickListener(view -> {
            dialog.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() -> copyToClipboard(String.valueOf(fullDuaText), "\u09b8\u09ae\u09cd\u09aa\u09c1\u09b0\u09cd\u09a3 \u09a6\u09c1\u2018\u0986 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7"), 100);
        });

        dialog.setContentView(bottomSheet);
        dialog.show();
    }

    /**
     * The share sheet offers plain text or an image. Each action runs 100 ms after the sheet is
     * dismissed.
     */
    private void showShareSheet() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheet = null;
        if (inflater != null) {
            bottomSheet = inflater.inflate(R.layout.bottom_share, null);
        }
        final com.google.android.material.bottomsheet.BottomSheetDialog dialog = new com.google.android.material.bottomsheet.BottomSheetDialog(context);

        LinearLayout shareFullText = bottomSheet.findViewById(R.id.share_full_text);
        LinearLayout shareImage = bottomSheet.findViewById(R.id.share_image);

        shareFullText.setOnClickListener(view -> {
            dialog.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Any playing audio is stopped and released before the share chooser opens.
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                    mediaPlayer.reset();
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
                // A plain-text ACTION_SEND carrying fullDuaText, with the app name as subject,
                // wrapped in a chooser with a Bengali title.
                Intent i = new Intent(Intent.ACTION_SEND);
                i.setType("text/plain");
                i.putExtra(Intent.EXTRA_TEXT, fullDuaText);
                i.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                context.startActivity(Intent.createChooser(i, "\u09a6\u09c1\u2018\u0986 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
            }, 100);
        });

        shareImage.setOnClickListener(view -> {
            dialog.dismiss();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                // Image sharing needs storage permission. The title, Arabic and translation go in
                // a Bundle under the keys "title", "arabic" and "translate".
                if (AppUtils.hasStoragePermission(context)) {
                    Bundle bundle = new Bundle();

                    String TITLE = "title";
                    bundle.putString(TITLE, shareTitle);

                    String ARABIC = "arabic";
                    bundle.putString(ARABIC, shareArabic);

                    String TRANSLATE = "translate";
                    bundle.putString(TRANSLATE, shareTranslate);

                    ShareDialogFragment sdf = new ShareDialogFragment();
                    sdf.setArguments(bundle);
                    // The dialog is shown through the static showDialog with the bundle. The sdf
                    // instance built above is not the one passed here.
                    ShareDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                } else {
                    // Without permission, a snackbar pointing to settings is shown on the content
                    // view.
                    AppUtils.showSettingsSnackbar(container, context);
                }
            }, 100);
        });

        dialog.setContentView(bottomSheet);
        dialog.show();
    }

    /**
     * The text is put on the system clipboard with the app name as the clip label, and the given
     * message is shown as a short toast.
     */
    private void copyToClipboard(String text, String toast) {
        ClipboardManager mClipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData mClipData = ClipData.newPlainText(context.getResources().getString(R.string.app_name), text);
        if (mClipboardManager != null) {
            mClipboardManager.setPrimaryClip(mClipData);
        }

        // Displaying a toast
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }

    /**
     * A confirmation dialog for downloading the hani_rifai audio set. The download starts only on
     * the positive button, and only if the network is available.
     */
    private void showHaniRifaiDownloadDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomAlertDialog);

        builder.setTitle("\u0985\u09a1\u09bf\u0993 \u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1");
        builder.setMessage(context.getResources().getString(R.string.aldilg_netConnection));

        builder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Counts the files already in the hani_rifai folder. A missing folder, an
                // unreadable folder or fewer than 95 files starts HaniRifaiDownloader. For
                // example, 40 files starts a download, while 95 or more shows a Bengali toast and
                // closes the dialog.
                File audioPath = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/hani_rifai");
                if (AppUtils.isNetworkAvailable(context)) {
                    if (audioPath.exists()) {
                        if (audioPath.listFiles() != null) {
                            if (audioPath.listFiles().length < 95) {
                                new HaniRifaiDownloader(context).startDownload();
                                Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(context, "\u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u099b\u09c7\u0964 \u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            new HaniRifaiDownloader(context).startDownload();
                            Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        new HaniRifaiDownloader(context).startDownload();
                        Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_SHORT).show();
                    }
                } else if (!AppUtils.isNetworkAvailable(context)) {
                    dialog.dismiss();
                    Toast.makeText(context, "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09df! \u0993\u09df\u09be\u0987\u09ab\u09be\u0987 \u0985\u09a5\u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09c7\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
                }

            }
        });

        // The negative button only closes the dialog.
        builder.setNegativeButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, but close the dialog
                dialog.dismiss();
            }
        });

        // Create the alert dialog using alert dialog builder
        builder.show();
    }

    /**
     * The same flow as the hani_rifai dialog, but for the al_afasy folder and AlAfasyDownloader.
     * Its "downloading" toast uses LENGTH_LONG.
     */
    private void showAlAfasyDownloadDialog() {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context, R.style.CustomAlertDialog);

        builder.setTitle("\u0985\u09a1\u09bf\u0993 \u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1");
        builder.setMessage(context.getResources().getString(R.string.aldilg_netConnection));

        builder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                File audioPath = new File(context.getExternalFilesDir(Environment.DIRECTORY_MUSIC).getAbsolutePath() + "/al_afasy");
                if (AppUtils.isNetworkAvailable(context)) {
                    if (audioPath.exists()) {
                        if (audioPath.listFiles() != null) {
                            // Fewer than 95 files in al_afasy starts a download. For example, 94
                            // files downloads, while 95 shows the Bengali toast and dismisses.
                            if (audioPath.listFiles().length < 95) {
                                new AlAfasyDownloader(context).startDownload();
                                Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                            } else {
                                dialog.dismiss();
                                Toast.makeText(context, "\u0986\u09df\u09be\u09a4 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09be \u0986\u099b\u09c7\u0964 \u099c\u09be\u09af\u09be\u0995\u09be\u09b2\u09cd\u09b2\u09be\u09b9!", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            new AlAfasyDownloader(context).startDownload();
                            Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                        }
                    } else {
                        new AlAfasyDownloader(context).startDownload();
                        Toast.makeText(context, context.getString(R.string.ayat_downloading), Toast.LENGTH_LONG).show();
                    }
                } else if (!AppUtils.isNetworkAvailable(context)) {
                    dialog.dismiss();
                    Toast.makeText(context, "\u09a8\u09c7\u099f\u0993\u09df\u09be\u09b0\u09cd\u0995 \u0989\u09aa\u09b2\u09ac\u09cd\u09a7 \u09a8\u09df! \u0993\u09df\u09be\u0987\u09ab\u09be\u0987 \u0985\u09a5\u09ac\u09be \u09ae\u09cb\u09ac\u09be\u0987\u09b2 \u09a1\u09c7\u099f\u09be \u0995\u09be\u09a8\u09c7\u0995\u09cd\u099f \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099a\u09c7\u09b7\u09cd\u099f \u0995\u09b0\u09c1\u09a8\u0964", Toast.LENGTH_LONG).show();
                }

            }
        });

        builder.setNegativeButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Do nothing, but close the dialog
                dialog.dismiss();
            }
        });
        // Create the alert dialog using alert dialog builder
        builder.show();
    }

    // Section (Alphabet fast scroller) supporting methods
    @Override
    public String getSectionText(int position) {

        // The fast-scroll bubble shows the full Bengali title of the ayah at this position.
        String mSection = duaList.get(position).getTitleBn();
        String suraName = mSection.contains(" ") ? mSection.split(" ", 2)[1] : mSection;

        return mSection;
    }

    /**
     * An inner class, so it can use the adapter's context when it reads preferences and opens
     * fragments. It holds the views of one card and the click handler that opens the tafseer page.
     */
    class DuaViewHolder extends RecyclerView.ViewHolder {
        final ImageView playButton;
        final ImageView overflowButton;
        final ImageView favouriteButton;
        final TextView headerTitleText;
        final TextView suraNumberText;
        final TextView arabicText;
        final TextView bengaliText;
        final CardView cardView;

        private final View circleView;
        private final RelativeLayout viewerLayout;
        private final GradientDrawable circleBackground;
        private SharedPreferences prefs;

        DuaViewHolder(View itemView) {
            super(itemView);

            circleView = itemView.findViewById(R.id.circle_View);

            suraNumberText = itemView.findViewById(R.id.suraNo);
            headerTitleText = itemView.findViewById(R.id.header_title);
            arabicText = itemView.findViewById(R.id.arabic);
            bengaliText = itemView.findViewById(R.id.bengali);
            playButton = itemView.findViewById(R.id.btn_play);
            favouriteButton = itemView.findViewById(R.id.favourite);
            overflowButton = itemView.findViewById(R.id.overflowMenu);
            cardView = itemView.findViewById(R.id.card_view);

            viewerLayout = itemView.findViewById(R.id.qDuaViewerRL);

            // mutate() gives this row its own copy of the circle background, so the per-position
            // stroke colour set in onBindViewHolder does not leak into other rows that use the
            // same drawable resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();

            // A tap on the card body opens FavoriteTafseerFragment. This is the same transaction
            // as the tafseer menu option, but it passes this holder's current adapter position.
            viewerLayout.setOnClickListener(view -> {
                // Prepare data to pass the another fragment
                Bundle bundle = new Bundle();
                // getAdapterPosition is read at tap time, so it reflects any removals made since
                // the bind.
                bundle.putInt("position", getAdapterPosition());

                // Create instance to attach the fragment into the container
                FavoriteTafseerFragment detailFragment = FavoriteTafseerFragment.newInstance(bundle);

                // Open that fragment in details page
                FragmentTransaction transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.enter_from_left, R.anim.exit_to_right,
                        R.anim.enter_from_right, 0);
                transaction.replace(R.id.frag_container, detailFragment, "MAIN_FRAGMENT");
                transaction.addToBackStack("MAIN_FRAGMENT");
                transaction.commit();
            });
        }

        /**
         * Sets the Arabic and translation text of the card. The see_tajweed preference is read
         * again on every bind.
         */
        void bindDua(Ayah ayah) {

            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            boolean mShowTajweed = prefs.getBoolean("see_tajweed", false);

            // U+FD3F and U+FD3E are the Unicode ornate parenthesis characters. The Arabic is
            // placed between them, with a space on each side.
            String SybolsYollowC = "\uFD3F";
            String SybolsYollowO = "\uFD3E";

            // Binding Arabic part
            String arabicTextYollow = SybolsYollowC + " " + ayah.getArabic() + " " + SybolsYollowO;
            String arabicTextColor = SybolsYollowC + " " + TajweedFormatter.format(context, ayah.getArabic()) + " " + SybolsYollowO;
            // When see_tajweed is true, the wrapped text is run through TajweedFormatter.
            // Otherwise the plain wrapped string is shown.
            if (mShowTajweed) {
                arabicText.setText(TajweedFormatter.format(context, arabicTextColor));
            } else {
                arabicText.setText(arabicTextYollow);
            }

            // Binding translation
            bengaliText.setText(ayah.getBangla());
        }
    }
}
