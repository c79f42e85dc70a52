/*
 * Shows a list of Ayah items as cards in a RecyclerView and styles each card from the default
 * shared preferences on every bind: font, text sizes, justification, centring, whether the
 * translation shows, tajweed and brackets. It also highlights a static search query in the
 * translation. Tapping a card's overflow button copies that card's text into adapter fields and
 * opens a bottom-sheet menu. Its copy, share and report entries read those fields, so they always
 * act on the card whose menu was opened last. Favourites are read and toggled through a
 * FavoritesHelper, and the heart icon's tag ("filled" or "empty") carries the state from bind to
 * click. Snackbars attach to the activity content view captured when holders are created, so the
 * context must be an Activity, and a FragmentActivity for image sharing.
 */
package com.elrevio.markazulquran.dua.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.ShareDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.database7.FavoritesHelper;
import com.elrevio.markazulquran.model8.Ayah;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScroller;

import java.util.ArrayList;
import java.util.Random;

/**
 * Besides binding cards, the adapter supplies the fast scroller's section label for each position
 * through SectionIndexer.
 */
public class DuaAdapter extends RecyclerView.Adapter<DuaAdapter.DuaViewHolder> implements FastScroller.SectionIndexer {

    private final Context context;
    private final FavoritesHelper favouriteStore;
    /**
     * Raw title, Arabic and translation of the ayah whose overflow menu was opened last. They go
     * into the image-share bundle, so they carry no brackets or tajweed spans.
     */
    private String title, arabicText, translationText;
    private ArrayList<Ayah> items;
    /**
     * Activity content view that every snackbar attaches to. It stays null until the first
     * onCreateViewHolder call.
     */
    private View rootView;
    /**
     * shareText becomes the body of the report email after the device info. fullShareText is used
     * both for copying the whole card and for the plain-text share.
     */
    private String shareText, fullShareText;
    /**
     * Texts for the copy sheet, filled in by the overflow click just before any copy option can be
     * reached.
     */
    private CharSequence arabicCopyText, translationCopyText;
    private SharedPreferences preferences;

    /**
     * The list is kept by reference, so the adapter sees later changes the caller makes to it.
     */
    public DuaAdapter(Context context, ArrayList<Ayah> ayahList) {
        this.context = context;
        items = ayahList;
        favouriteStore = new FavoritesHelper(context);
    }

    @Override
    public CharSequence getSectionText(int position) {
        String myAyaId = "\u09b8\u09c1\u09b0\u09be " + items.get(position).getAyahTitle();
        String[] arrSplit = myAyaId.split(" ", 2);
        // The fast-scroll bubble shows the ayah title exactly as stored.
        return items.get(position).getAyahTitle();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so the RecyclerView shows nothing instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public DuaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Get the shared preferences
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.dua_container_layout, parent, false);
        // The cast fails with ClassCastException unless the adapter was built with an Activity
        // context.
        Activity activity = (Activity) context;
        Window window = activity.getWindow();
        View decorView = window.getDecorView();
        // This is reassigned on every holder creation; for the same activity it is always the same
        // content view.
        rootView = decorView.findViewById(android.R.id.content);
        return new DuaViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final DuaViewHolder holder, int position) {

        final Ayah ayah = items.get(position);
        // Build a list of the numbers 1 to 449
        ArrayList<Integer> uniqueAyahIds = new ArrayList<>(450);
        for (int i = 1; i < 450; i++) {
            uniqueAyahIds.add(i);
        }

        // Colour palette for the number text, read from an integer-array resource on each bind.
        int[] colorArray = context.getResources().getIntArray(R.array.largeTextColor);
        context.getResources().getIntArray(R.array.largeTextColor);

        // Set the stroke color of the circle background
        int circleColor = ContextCompat.getColor(context, R.color.highlightTextColor);
        int strokeWidthInDp = 1;
        // A 1 dp stroke converted to pixels, so the ring is equally thin on every screen density.
        int strokeWidthInPx = AppUtils.dpToPx(strokeWidthInDp);
        // circleBackground was mutated in the holder, so this stroke changes only this card's
        // circle and not other views that share the drawable resource.
        holder.circleBackground.setStroke(strokeWidthInPx, circleColor);

        // Pick a random color from the color array
        Random random = new Random();
        // The index runs from 0 to 99, so the palette resource needs at least 100 entries. A new
        // colour is drawn each time the card is bound, so it can change when the card scrolls back
        // into view.
        int randomColor = colorArray[random.nextInt(100)];
        // Set the text color to the randomly selected color
        holder.suraNumberView.setTextColor(randomColor);

        // Preferences are read on every bind, so a settings change shows up the next time each
        // card is bound.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String textFont = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // Text sizes are stored as sp values, defaulting to 27 for Arabic and 19 for the
        // translation.
        final int arabicTextSize = preferences.getInt("mMySeekBarArabic", 27);
        final int banglaTextSize = preferences.getInt("mMySeekBarBangla", 19);
        holder.arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicTextSize);
        holder.translationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize);

        boolean isJustifyText = preferences.getBoolean("justify_text", false);
        if (isJustifyText) {
            // Inter-word justification needs API 29 (Q). On older devices the preference has no
            // effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                holder.arabicView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
                holder.translationView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
            }
        }
        // Align text to the start unless centered text is preferred
        boolean seeTextCenter = preferences.getBoolean("see_text_center", true);
        // Centring defaults to true, in which case the layout's own gravity is left as it is.
        if (!seeTextCenter) {
            holder.arabicView.setGravity(Gravity.START);
            holder.translationView.setGravity(Gravity.START);
        }
        // Show/hide translation text view based on user preference
        final boolean isSeeTranslate = preferences.getBoolean("see_translation", true);
        if (!isSeeTranslate) {
            // Hide translation text view
            holder.translationView.setVisibility(View.GONE);

            // String.matches treats the font name as a regular expression over the whole string,
            // where the dot matches any character; a plain stored name still matches itself.
            if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
                // Set margins
                int marginTop = AppUtils.dpToPx(10);
                int marginStart = 0;
                int marginBottom = AppUtils.dpToPx(10);
                int marginEnd = 0;
                AppUtils.setViewMargins(holder.arabicView, marginStart, marginTop, marginEnd, marginBottom);
            }
        }

        // Set arabic text value according to user preference of font
        if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        } else if (textFont.matches("Molvi_Am.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
        } else if (textFont.matches("Amiri_Regular.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
        } else if (textFont.matches("Me_Quran.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
        } else if (textFont.matches("Noore_Huda.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
        } else if (textFont.matches("Uthman.otf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/uthman.ttf"));
        } else {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        }


        // Set the values
        holder.bind(ayah);
        // Each bind loads the full favourites list through isFavourite, so the heart always
        // matches what is stored.
        if (isFavourite(ayah)) {
            // User has added this ayah to Favorites
            Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_24dp, null);
            if (vectorDrawable != null) {
                // Bounds are in pixels here, and setBackground stretches the drawable to the view
                // anyway.
                vectorDrawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(vectorDrawable);
            // The tag is how the holder's click listener knows whether the next click adds or
            // removes.
            holder.favouriteButton.setTag("filled");
        } else {
            // User hasn't added this ayah to Favorites
            Drawable vectorDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border_24dp, null);
            if (vectorDrawable != null) {
                vectorDrawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(vectorDrawable);
            holder.favouriteButton.setTag("empty");
        }
        // A new listener is set on every bind so that it captures this card's holder and ayah.
        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardView v = holder.cardView;
                // The header is read back from the view, so copies and shares use the formatted
                // "sura … ayah no." header rather than the raw title.
                String ayahTitle = holder.headerTitleView.getText().toString();
                // The full text has four blocks separated by blank lines: header, Arabic as shown
                // (with brackets if enabled), translation, and an app-name download line.
                fullShareText = ayahTitle + "\n\n" + holder.arabicView.getText().toString() + "\n\n" + holder.translationView.getText().toString() + "\n\n" + context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://download.example/app";
                // The report body ends with a label line followed by a newline.
                shareText = ayahTitle + "\n\n" + holder.arabicView.getText().toString() + "\n\n" + holder.translationView.getText().toString() + "\n\n"
                        + "\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:" + "\n";
                arabicCopyText = ayahTitle + "\n\n" + holder.arabicView.getText().toString() + "\n\n" + context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://download.example/app";
                translationCopyText = ayahTitle + "\n\n" + holder.translationView.getText().toString() + "\n\n" + context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://download.example/app";
                // These raw model values, not the displayed text, feed the image share.
                title = ayah.getAyahTitle();
                arabicText = ayah.getArabic();
                translationText = ayah.getBangla();
                showOptionsMenu();
            }
        });
    }

    /**
     * Loads every stored favourite and scans it linearly, comparing Arabic text with equals. Two
     * ayahs with identical Arabic text therefore count as the same favourite, and a null list
     * means not a favourite.
     */
    private boolean isFavourite(Ayah ayah) {
        //Check if Ayah is present in favourites or not
        ArrayList<Ayah> favourites = favouriteStore.getAllFavorites();
        if (favourites == null)
            return false;

        for (Ayah favourite : favourites) {
            // Favourites are matched by their arabic text
            if (favourite.getArabic().equals(ayah.getArabic()))
                return true;
        }
        return false;
    }

    /**
     * Image sharing is allowed only when WRITE_EXTERNAL_STORAGE is granted; otherwise the settings
     * snackbar is shown.
     */
    private boolean hasStoragePermission() {
        // getting permission status
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Copy sheet with three options: Arabic, translation, or the full text. Each one dismisses the
     * sheet first and copies after 100 ms, reading the adapter fields only when the copy runs.
     */
    private void showCopyMenu() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheetView = null;
        if (inflater != null) {
            bottomSheetView = inflater.inflate(R.layout.bottom_copy_s_quran, null);
        }
        // A fresh dialog is built on each call, and the click listeners capture it so they can
        // dismiss it.
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
        LinearLayout copyArabic = bottomSheetView.findViewById(R.id.copy_arabic_dua);
        LinearLayout copyTranslate = bottomSheetView.findViewById(R.id.copy_translate);
        LinearLayout copyFull = bottomSheetView.findViewById(R.id.copy_full_dua);
        copyArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
                // The 100 ms delay lets the sheet close before the snackbar appears over the
                // content view.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        copyToClipboard(String.valueOf(arabicCopyText), "\u0986\u09df\u09be\u09a4 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    }
                }, 100);
            }
        });
        copyTranslate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        copyToClipboard(String.valueOf(translationCopyText), "\u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    }
                }, 100);
            }
        });
        copyFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        copyToClipboard(String.valueOf(fullShareText), "\u09b8\u09ae\u09cd\u09aa\u09c1\u09b0\u09cd\u09a3 \u0986\u09df\u09be\u09a4 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    }
                }, 100);
            }
        });
        sheetDialog.setContentView(bottomSheetView);
        sheetDialog.show();
    }

    /**
     * Share sheet with two options: plain text through the system chooser, or an image built by
     * ShareDialogFragment. Both run 100 ms after the sheet is dismissed.
     */
    private void showShareMenu() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheetView = null;
        if (inflater != null) {
            bottomSheetView = inflater.inflate(R.layout.bottom_share, null);
        }
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
        LinearLayout menuShareFull = bottomSheetView.findViewById(R.id.share_full_text);
        LinearLayout menuShareImage = bottomSheetView.findViewById(R.id.share_image);
        menuShareFull.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // ACTION_SEND with text/plain, wrapped in a chooser so the user picks the
                        // target app each time.
                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, fullShareText);
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(sendIntent, "\u0986\u09df\u09be\u09a4 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                    }
                }, 100);
            }
        });

        menuShareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The permission is checked only when the option is chosen. Without it
                        // nothing is shared and the user is sent towards the settings screen.
                        if (hasStoragePermission()) {
                            // ShareDialogFragment reads the keys "title", "arabic" and "translate"
                            // from this bundle.
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("arabic", arabicText);
                            bundle.putString("translate", translationText);
                            ShareDialogFragment shareFragment = new ShareDialogFragment();
                            shareFragment.setArguments(bundle);
                            // The cast requires the context to be a FragmentActivity, because the
                            // dialog is shown through its support fragment manager.
                            ShareDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                        } else {
                            //Cant do anything if not granted, let user grant storage access from settings
                            showPermissionSnackbar();
                        }
                    }
                }, 100);
            }
        });
        sheetDialog.setContentView(bottomSheetView);
        sheetDialog.show();
    }

    /**
     * Puts plain text on the clipboard, labelled with the app name, then shows the given
     * confirmation message. If the clipboard service is missing, nothing is copied but the
     * snackbar still appears.
     */
    private void copyToClipboard(String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), text);
        if (clipboard != null)
            clipboard.setPrimaryClip(clip);
        Snackbar snackbar = Snackbar.make
                (rootView, message, Snackbar.LENGTH_SHORT)
                .setAction("Action", null);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor
                (ContextCompat.getColor(context, R.color.snackbarBackground));
        snackbar.show();
    }

    /**
     * Long snackbar whose action opens this app's details page in system settings, built from a
     * package: URI for context.getPackageName(), where the user can grant storage access.
     */
    private void showPermissionSnackbar() {
        Snackbar.make(rootView, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u0985\u09cd\u09af\u09be\u09aa \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09a5\u09c7\u0995\u09c7 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09a6\u09bf\u09a8", Snackbar.LENGTH_LONG)
                .setAction("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        context.startActivity(intent);
                    }
                })
                .show();
    }

    /**
     * Main overflow sheet. Copy and share each close it and open their own sheet after 150 ms, and
     * report starts an email at once. The repeat and tafseer rows are always hidden for duas.
     */
    private void showOptionsMenu() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheetView = null;
        if (inflater != null) {
            bottomSheetView = inflater.inflate(R.layout.bottom_q_dua, null);
        }
        final BottomSheetDialog sheetDialog = new BottomSheetDialog(context);
        // Set up the buttons and their click listeners
        LinearLayout menuCopy = bottomSheetView.findViewById(R.id.copy);
        LinearLayout menuShare = bottomSheetView.findViewById(R.id.share);
        LinearLayout menuReport = bottomSheetView.findViewById(R.id.report);
        LinearLayout audioRepeat = bottomSheetView.findViewById(R.id.repeat_audio);
        LinearLayout tafseerRedirection = bottomSheetView.findViewById(R.id.tafseer);
        // Hide audioRepeat and tafseerRedirection buttons
        audioRepeat.setVisibility(View.GONE);
        tafseerRedirection.setVisibility(View.GONE);
        // Set onClick listeners for copy, share, and report buttons
        menuCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();

                // The 150 ms delay lets the first sheet close before the second one opens.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showCopyMenu();
                    }
                }, 150);
            }
        });
        menuShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sheetDialog.dismiss();

                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showShareMenu();
                    }
                }, 150);
            }
        });
        // Get the shared preferences object
        final SharedPreferences dataPrefs = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        menuReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The mailto: data with ACTION_SENDTO limits the handlers to email apps, and the
                // support address is filled in as the recipient.
                Intent sendIntent = new Intent(Intent.ACTION_SENDTO);
                sendIntent.setType("message/rfc822");
                sendIntent.setData(Uri.parse("mailto:"));
                sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                // The subject ends with the SDK version tag from AppUtils.
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f [\u09ac\u09bf\u09b7\u09df\u09ad\u09bf\u09a4\u09cd\u09a4\u09bf\u0995 (\u09a8\u09ae\u09c1\u09a8\u09be \u0985\u09cd\u09af\u09be\u09aa)] " + AppUtils.sdkVersionTag());
                // The body starts with the device info from AppUtils, followed by the report text
                // built in the overflow click.
                sendIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.deviceInfo() + shareText);
                // If no email app is installed, the exception is only printed; the sheet is still
                // dismissed below.
                try {
                    context.startActivity(sendIntent);
                } catch (android.content.ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                sheetDialog.dismiss();
            }
        });
        sheetDialog.setContentView(bottomSheetView);
        sheetDialog.show();
    }

    /**
     * Short snackbar on the content view with the app's snackbar background colour. It is used to
     * confirm adding a favourite.
     */
    private void showSnackbar(final String message) {
        Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
                .setAction("Action", null);
        View snackBarView = snackbar.getView();
        snackBarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
        snackbar.show();
    }

    /**
     * Holds one card's views. The favourite listener is attached once at creation, and bind fills
     * the text on each rebind.
     */
    public class DuaViewHolder extends RecyclerView.ViewHolder {
        final TextView suraNumberView;
        final TextView headerTitleView;
        final TextView arabicView;
        final TextView translationView;
        final ImageView playButton;
        final ImageView favouriteButton;
        final ImageView overflowButton;
        final CardView cardView;
        private final View circleView;
        /**
         * Mutated copy of the circle's background, so stroke changes stay local to this card.
         */
        private final GradientDrawable circleBackground;
        private SharedPreferences preferences;

        DuaViewHolder(View view) {
            super(view);
            circleView = view.findViewById(R.id.circle_View);
            suraNumberView = view.findViewById(R.id.suraNo);
            headerTitleView = view.findViewById(R.id.header_title);
            arabicView = view.findViewById(R.id.arabic);
            translationView = view.findViewById(R.id.bengali);
            playButton = view.findViewById(R.id.btn_play);
            favouriteButton = view.findViewById(R.id.favourite);
            overflowButton = view.findViewById(R.id.overflowMenu);
            cardView = view.findViewById(R.id.card_view);

            // Get the background of the circleView and cast it to GradientDrawable
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            // Hide the play button and set the favourite listener
            playButton.setVisibility(View.GONE);
            // The listener is created once per holder and looks up getAdapterPosition at click
            // time, so a recycled holder acts on whatever item it currently shows.
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Adds when the tag reads "empty"; every other click removes.
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        //user doesn't have this ayah in favourites
                        outerAdapter().favouriteStore.addFavorite(items.get(getAdapterPosition()));

                        //change the ImageView's tag for further use
                        favouriteButton.setTag("filled");

                        //change the ImageView's icon from empty to filled
                        Drawable vectorDrawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_24dp, null);
                        if (vectorDrawable != null)
                            vectorDrawable.setBounds(0, 0, 24, 24);
                        favouriteButton.setBackground(vectorDrawable);
                        // Only adding shows a confirmation; removing just swaps the icon back to
                        // the outline.
                        showSnackbar("\u0986\u09df\u09be\u09a4 \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    } else {
                        //user is removing an ayah from Favorites
                        favouriteStore.removeFavorite(items.get(getAdapterPosition()));

                        favouriteButton.setTag("empty");

                        Drawable vectorDrawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                        if (vectorDrawable != null)
                            vectorDrawable.setBounds(0, 0, 24, 24);
                        favouriteButton.setBackground(vectorDrawable);
                    }
                }
            });
        }

        /**
         * Builds the Arabic text according to the tajweed and bracket preferences, then the header
         * and the translation. It reads preferences itself, so it can be called on its own.
         */
        public void bind(Ayah ayah) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Get the value of the "see_tajweed" preference, defaulting to false if it hasn't been set
            boolean isSeeTajweed = preferences.getBoolean("see_tajweed", false);
            // Get the value of the see_bracket preference
            boolean seeBracket = preferences.getBoolean("see_bracket", true);
            String originalText = ayah.getArabic();
            // Wraps the Arabic in the ornate parenthesis characters U+FD3F and U+FD3E, each set
            // off by one space.
            String bracketedText = "\ufd3f" + " " + originalText + " " + "\ufd3e";
            String modifiedText = "\ufd3f" + " " + TajweedFormatter.format(context, ayah.getArabic()) + " " + "\ufd3e";
            if (isSeeTajweed) {
                // If the preference is true, set the text of arabicView to the Tajweed-formatted text
                if (seeBracket) {
                    // With both preferences on, the whole bracketed string goes through
                    // TajweedFormatter, so the brackets are part of the formatted text.
                    arabicView.setText(TajweedFormatter.format(context, bracketedText));
                } else {
                    arabicView.setText(TajweedFormatter.format(context, originalText));
                }
            } else {
                if (seeBracket) {
                    arabicView.setText(bracketedText);
                } else {
                    arabicView.setText(originalText);
                }
            }
            // The number circle shows the ayah id converted to Bangla numerals.
            suraNumberView.setText(AppUtils.toBanglaNumerals(String.valueOf(ayah.getAyahId())));
            // U+09E6 to U+09EF are the Bengali digits zero to nine. Removing them leaves only the
            // name part of the title; for example, a title that ends in ১২ loses those two digits.
            String titleNotBengaliVerseNumber = ayah.getAyahTitle().replaceAll("[\u09e6-\u09ef]", "");
            // The number taken from the title is later shown again in Bangla numerals in its own
            // label.
            int extractedNumber = AppUtils.parseDigits(ayah.getAyahTitle());
            String suraTitle = "\u09b8\u09c1\u09b0\u09be " + titleNotBengaliVerseNumber;
            String ayahNumberLabel = "\u0986\u09df\u09be\u09a4 \u09a8\u0982 " + AppUtils.toBanglaNumerals(String.valueOf(extractedNumber));
            // The header joins the prefix, the stripped title, the ayah-number label and the
            // number with no extra separator, so any spacing comes from what remains of the title.
            headerTitleView.setText(suraTitle + ayahNumberLabel);
            // The query is a static field shared with the search dialog. Lower-casing it here
            // writes back to that shared field.
            if (SearchOptionsDialog.searchQuery != null) {
                // getting the text that we want to search for highlighting
                // making the search query lower case
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                SpannableStringBuilder builder = new SpannableStringBuilder(ayah.getBangla());
                String lowerTranslation = builder.toString().toLowerCase();
                // finding index
                int index = lowerTranslation.indexOf(SearchOptionsDialog.searchQuery);
                // Each match is marked from its index over the query length, and the next search
                // starts one past the start of the match, so overlapping matches are found too.
                // For example, "aa" in "aaa" is marked at 0 and at 1. An empty query gives
                // zero-length spans at each index until the end.
                for (int i = 0; i < lowerTranslation.length() && index != -1; ) {
                    // find next index
                    index = lowerTranslation.indexOf(SearchOptionsDialog.searchQuery, i);
                    if (index == -1)
                        break;
                    // put a background color
                    builder.setSpan(new BackgroundColorSpan(Color.YELLOW)
                            , index, index + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // put text color
                    builder.setSpan(new ForegroundColorSpan(Color.RED)
                            , index, index + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // continue searching after this match
                    i = index + 1;
                }
                // Shows the translation with its spans. With no query set, the plain text is shown
                // instead.
                translationView.setText(builder);
            } else {
                // put text without any highlight
                translationView.setText(ayah.getBangla());
            }
        }

        /**
         * Gives the holder an explicit reference to the enclosing adapter instance.
         */
        final DuaAdapter outerAdapter() {
            return DuaAdapter.this;
        }
    }
}
