/*
 * Shows a list of Ayah records as cards in a RecyclerView, each with a header, the Arabic text and
 * a translation. onBindViewHolder styles each card from the default SharedPreferences: font, text
 * sizes, justification, alignment and whether the translation shows. DuaViewHolder.bind then fills
 * in the text, with optional tajweed formatting and ornamental brackets. A card's overflow button
 * copies that card's texts into adapter fields and opens a chain of bottom sheets (more, then copy
 * or share) that read those fields, so they always hold the last tapped card. Favourite state
 * comes from FavoritesHelper, matched on the Arabic text, and the heart button's tag records
 * whether the next tap adds or removes the favourite.
 */
package com.elrevio.markazulquran.dua.adapter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.text.LineBreaker;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.fragments.ShareDialogFragment;
import com.elrevio.markazulquran.database7.FavoritesHelper;
import com.elrevio.markazulquran.model8.Ayah;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Random;

/**
 * The adapter also implements the fast scroller's SectionIndexer, so the scroll bubble can show
 * the title of the item under the thumb.
 */
public class DuaAdapter2 extends RecyclerView.Adapter<DuaAdapter2.DuaViewHolder> implements com.l4digital.fastscroll.FastScroller.SectionIndexer {
    /**
     * This must be an Activity, because onCreateViewHolder casts it, and a FragmentActivity for
     * the image share to open its dialog.
     */
    private final Context context;
    /**
     * Created once per adapter. Every bind queries it and every heart tap writes to it.
     */
    private final FavoritesHelper favouriteStore;
    /**
     * The caller's list is kept by reference, so removing a favourite in the holder changes the
     * caller's list as well.
     */
    private ArrayList<Ayah> duas;
    /**
     * Set by the overflow click from the raw Ayah fields and read only by the image share, which
     * passes them to the dialog bundle.
     */
    private String title, arabicText, translationText;
    /**
     * Snapshots of the displayed card text, taken on each overflow tap and read later by the copy
     * sheet.
     */
    private CharSequence arabicCopy, translationCopy;
    /**
     * fullText is used by both the text share and the full copy. reportText is the body of the
     * report email.
     */
    private String fullText, reportText;
    private SharedPreferences preferences;
    /**
     * Anchor for the clipboard and permission snackbars. It is assigned in onCreateViewHolder, so
     * it is set before any card can be tapped.
     */
    private View contentView;
    private Fragment fragment;

    public DuaAdapter2(Context context, ArrayList<Ayah> duas) {
        this.context = context;
        this.duas = duas;
        favouriteStore = new FavoritesHelper(context);
    }

    /**
     * The bubble text is the item's title exactly as stored. The prefixed string built before it
     * has no effect on what is returned.
     */
    @Override
    public CharSequence getSectionText(int position) {
        String fullName = "\u09b8\u09c1\u09b0\u09be " + duas.get(position).getAyahTitle();
        // Split based on words
        String[] words = fullName.split(" ", 2);
        return duas.get(position).getAyahTitle();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can be attached before any data exists.
        return (duas == null) ? 0 : duas.size();
    }

    /**
     * Runs on every bind and on every recycle, and reads the preferences each time. A changed
     * setting therefore shows on cards the next time they are bound.
     */
    @Override
    public void onBindViewHolder(@NonNull final DuaViewHolder holder, int position) {
        final Ayah ayah = duas.get(position);

        ArrayList<Integer> list = new ArrayList<>(450);
        for (int i = 1; i < 450; i++) {
            list.add(i);
        }
        //Fetching and Sending the color values
        Resources resources = context.getResources();
        int[] gradColors = resources.getIntArray(R.array.largeTextColor);

        Resources resTextColor = context.getResources();
        int[] suraTextGradColor = resTextColor.getIntArray(R.array.largeTextColor);

        // The 1 dp ring width is converted to pixels so that it looks the same on every screen
        // density.
        final int strokeWidth = AppUtils.dpToPx(1);
        final int strokeColor = ContextCompat.getColor(context, R.color.highlightTextColor);
        // Generate a random number in the range [0,100)
        final Random rand = new Random();
        // rand.nextInt(100) gives an index from 0 to 99 into the colour array. The number colour
        // is picked again on each bind, so a card can change colour when it scrolls back into
        // view.
        final int randomNum = rand.nextInt(100);

        // Draws the ring on the holder's own mutated drawable, so only this card's circle is
        // restyled.
        holder.circleBackground.setStroke(strokeWidth, strokeColor);
        // Generate a color from the array
        holder.suraNumber.setTextColor(suraTextGradColor[randomNum]);

        // fetch from SharedPreferences
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // If no font has been chosen yet, the stored default names the same font as the fallback
        // branch below.
        String fontFile = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // The sizes come from the settings seek bars, with defaults of 27 sp for Arabic and 19 sp
        // for the translation, and are applied as scaled sp units.
        final int arabicTextSize = preferences.getInt("mMySeekBarArabic", 27);
        final int banglaTextSize = preferences.getInt("mMySeekBarBangla", 19);
        holder.arabicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicTextSize);
        holder.bengaliTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize);

        // Check setting for justify
        if (preferences.getBoolean("justify_text", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Inter-word justification for both text views.
            holder.arabicTextView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
            // This is set only when the setting is on and the device runs API 29 or later. On
            // older devices the justify setting has no effect.
            holder.bengaliTextView.setJustificationMode(LineBreaker.JUSTIFICATION_MODE_INTER_WORD);
        }
        // Check setting for center
        if (!preferences.getBoolean("see_text_center", true)) {
            // Centred text is the layout's own gravity, so only turning the setting off overrides
            // it, to START for both views.
            holder.arabicTextView.setGravity(Gravity.START);
            holder.bengaliTextView.setGravity(Gravity.START);
        }
        // Check Translation 
        if (!preferences.getBoolean("see_translation", true)) {
            // Hiding the translation uses GONE, so the view takes no space. With the default font,
            // the Arabic view also gets 10 dp top and bottom margins.
            holder.bengaliTextView.setVisibility(View.GONE);
            if (fontFile.matches("Al_Qalam_Quran_Majeed.ttf")) {
                AppUtils.setViewMargins(holder.arabicTextView, 0, AppUtils.dpToPx(10), 0, AppUtils.dpToPx(10));
            }
        }

        // Font set
        if (fontFile.matches("Al_Qalam_Quran_Majeed.ttf")) {
            // Each known font preference value loads a matching asset under fonts/ through the
            // shared TypefaceCache. Any value not listed falls back to the default font.
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        } else if (fontFile.matches("Molvi_Am.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
        } else if (fontFile.matches("Amiri_Regular.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
        } else if (fontFile.matches("Me_Quran.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
        } else if (fontFile.matches("Noore_Huda.ttf")) {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
        } else if (fontFile.matches("Uthman.otf")) {
            // The preference value ends in .otf, but the asset that is loaded is uthman.ttf.
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/uthman.ttf"));
        } else {
            holder.arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        }
        // bind() runs after the styling above, so the text is set into views whose size, font and
        // gravity are already applied.
        holder.bind(ayah);
        // Check if favourite
        boolean favourite = isFavourite(ayah);
        // A favourite lookup reads the whole favourites store on every bind, as described at
        // isFavourite.
        if (favourite) {
            Drawable d = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_24dp, null);
            if (d != null) {
                d.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(d);
            // The tag is the only state the heart click listener reads. "filled" makes the next
            // tap remove the favourite and "empty" makes it add one.
            holder.favouriteButton.setTag("filled");
        } else {
            Drawable d = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_border_24dp, null);
            if (d != null) {
                d.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(d);
            holder.favouriteButton.setTag("empty");
        }
        // OverFlow menu
        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            // Takes the card's texts from the holder's views at tap time, so copy and share use
            // exactly what is shown, brackets included. The image share instead uses the
            // unformatted Ayah fields.
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // CardView
                CardView cardView = holder.cardView;
                // Header
                String header = holder.headerTitle.getText().toString();
                // Share
                fullText = header + "\n\n" + holder.arabicTextView.getText().toString() + "\n\n" + holder.bengaliTextView.getText().toString() + "\n\n" + context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://dua-app.example/download";
                // Report
                reportText = header + "\n\n" + holder.arabicTextView.getText().toString() + "\n\n" + holder.bengaliTextView.getText().toString() + "\n\n" + "\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";
                // Copy
                arabicCopy = header + "\n\n" + holder.arabicTextView.getText().toString() + "\n\n" + context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://dua-app.example/download";
                // Each text is built from the header, the Arabic and/or the translation, and a
                // closing app line, with a blank line (\n\n) between parts. The report text ends
                // with a fixed label and a newline, so the user writes the problem after it.
                translationCopy = header + "\n\n" + holder.bengaliTextView.getText().toString() + "\n\n" + context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://dua-app.example/download";
                // Share Image
                title = ayah.getAyahTitle();
                arabicText = ayah.getArabic();
                translationText = ayah.getBangla();

                // The fields are always written before the menu opens, so every sheet in the chain
                // reads this card's data.
                showMoreMenu();
            }
        });

    }

    /**
     * Loads all favourites and returns true on the first stored entry whose Arabic text equals
     * this one. A null store result counts as not favourite, and two entries with the same Arabic
     * text both show as favourites.
     */
    private boolean isFavourite(Ayah ayah) {
        boolean favourite = false;
        ArrayList<Ayah> favourites = favouriteStore.getAllFavorites();
        if (favourites == null) return false;
        for (Ayah stored : favourites) {
            if (stored.getArabic().equals(ayah.getArabic())) {
                favourite = true;
                break;
            }
        }
        return favourite;
    }

    /**
     * Casting the context to Activity throws ClassCastException for any other context. The content
     * view found here is kept for the snackbars.
     */
    @NonNull
    @Override
    public DuaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The preferences read here are the same default preferences that every bind reads again.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dua_container_layout, parent, false);
        // parent layout
        contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new DuaViewHolder(view);
    }

    /**
     * Below API 33 the image share is offered only when WRITE_EXTERNAL_STORAGE is granted, and
     * otherwise the user is sent toward the app settings. From API 33 on, where that permission is
     * never granted, the share is always offered.
     */
    private boolean hasStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return true;
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Offers three copy options. Each one dismisses the sheet and then posts the copy 100 ms later
     * on the main looper, so it runs after the dismiss call has returned.
     */
    private void showCopyMenu() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.bottom_copy_s_quran, null);
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        LinearLayout copyArabic = view.findViewById(R.id.copy_arabic_dua);
        LinearLayout copyTranslation = view.findViewById(R.id.copy_translate);

        LinearLayout copyFullVerse = view.findViewById(R.id.copy_full_dua);


        copyArabic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Only reachable through showMoreMenu, which the overflow listener calls
                        // after setting arabicCopy, so this copies the last tapped card's Arabic
                        // text.
                        copyToClipboard(String.valueOf(arabicCopy), "\u0986\u09df\u09be\u09a4 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    }
                }, 100);

            }
        });

        copyTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        copyToClipboard(String.valueOf(translationCopy), "\u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    }
                }, 100);
            }
        });

        copyFullVerse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The full copy reuses fullText, the same text that the text share sends.
                        copyToClipboard(String.valueOf(fullText), "\u09b8\u09ae\u09cd\u09aa\u09c1\u09b0\u09cd\u09a3 \u0986\u09df\u09be\u09a4 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                    }
                }, 100);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Offers a plain-text share and an image share, each posted 100 ms after the sheet is
     * dismissed.
     */
    private void showShareMenu() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.bottom_share, null);
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        LinearLayout shareText = view.findViewById(R.id.share_full_text);
        LinearLayout shareImage = view.findViewById(R.id.share_image);

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Sends fullText through a system chooser, with the app name as the
                        // subject.
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, fullText);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(sharingIntent, "\u0986\u09df\u09be\u09a4 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                    }
                }, 100);
            }
        });

        shareImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Below API 33 without the storage grant, the user gets the settings
                        // snackbar instead of the dialog.
                        if (hasStoragePermission()) {
                            Bundle bundle = new Bundle();
                            bundle.putString("title", title);
                            bundle.putString("arabic", arabicText);
                            bundle.putString("translate", translationText);

                            fragment = new ShareDialogFragment();
                            fragment.setArguments(bundle);

                            // Requires a FragmentActivity context. The bundle carries the keys
                            // "title", "arabic" and "translate" taken from the last tapped card.
                            ShareDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                        } else {
                            showPermissionSnackbar();
                        }
                    }
                }, 100);
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * The clip is labelled with the app name. If the clipboard service is null, nothing is copied,
     * but the snackbar still shows the message.
     */
    private void copyToClipboard(String text, String message) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), text);
        if (clipboard != null) clipboard.setPrimaryClip(clip);

        // The snackbar attaches to the content view captured in onCreateViewHolder and gets its
        // background colour from resources. Its action has no listener.
        Snackbar snackbar = Snackbar.make(contentView, message, Snackbar.LENGTH_SHORT).setAction("Action", null);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
        snackbar.show();
    }

    /**
     * Shows a long snackbar whose action opens this app's details page in system settings, where
     * storage access can be granted.
     */
    private void showPermissionSnackbar() {
        Snackbar snackbar = Snackbar.make(contentView, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8\u09b6\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09a4\u09c7 \u0985\u09cd\u09af\u09be\u09aa \u09b8\u09c7\u099f\u09bf\u0982\u09b8 \u09a5\u09c7\u0995\u09c7 \u09aa\u09be\u09b0\u09ae\u09bf\u09b6\u09a8 \u09a6\u09bf\u09a8", Snackbar.LENGTH_LONG)
                .setAction("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent appSettings = new Intent();
                        appSettings.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // The package URI points the settings screen at this app rather than a
                        // generic list.
                        appSettings.setData(Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(appSettings);
                    }
                });
        snackbar.show();
    }

    /**
     * Shows the top sheet. The repeat-audio and tafseer rows in the shared layout are hidden,
     * leaving copy, share and report.
     */
    private void showMoreMenu() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.bottom_q_dua, null);
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        LinearLayout copy = view.findViewById(R.id.copy);
        LinearLayout share = view.findViewById(R.id.share);
        LinearLayout report = view.findViewById(R.id.report);
        LinearLayout repeatAudio = view.findViewById(R.id.repeat_audio);
        LinearLayout tafseer = view.findViewById(R.id.tafseer);

        repeatAudio.setVisibility(View.GONE);
        tafseer.setVisibility(View.GONE);

        copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The 150 ms delay lets the first sheet close before the second one opens.
                        showCopyMenu();
                    }
                }, 150);
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showShareMenu();
                    }
                }, 150);
            }
        });

        SharedPreferences pref = context.getSharedPreferences("Data", Context.MODE_PRIVATE);


        // The report option opens a mail app with the device details and the card text in the
        // body.
        report.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.setType("message/rfc822");
                // Intent.setData clears the type set just before it, so the intent resolves on the
                // mailto: scheme.
                intent.setData(Uri.parse("mailto:"));
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@dua-app.example"});
                // The SDK tag is appended to the subject. The body starts with the device info
                // followed by reportText.
                intent.putExtra(Intent.EXTRA_SUBJECT, "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f [\u09ac\u09bf\u09b7\u09df\u09ad\u09bf\u09a4\u09cd\u09a4\u09bf\u0995 (\u09a8\u09ae\u09c1\u09a8\u09be \u09aa\u09cd\u09b0\u0995\u09be\u09b6\u09a8\u09c0)] " + AppUtils.sdkVersionTag());
                intent.putExtra(Intent.EXTRA_TEXT, AppUtils.deviceInfo() + reportText);

                try {
                    // If no app can handle mailto:, the exception is caught and logged. The sheet
                    // is dismissed either way.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ex) {
                    ex.printStackTrace();
                }
                dialog.dismiss();
            }
        });

        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * A non-static inner class, so its listeners can reach the adapter's duas list and favourite
     * store directly.
     */
    public class DuaViewHolder extends RecyclerView.ViewHolder {

        final TextView suraNumber;
        final TextView arabicTextView;
        final TextView headerTitle;
        final TextView bengaliTextView;
        final ImageView playButton;
        final ImageView favouriteButton;
        final ImageView overflowButton;
        final CardView cardView;
        private final View circleView;
        private final GradientDrawable circleBackground;
        /**
         * Re-read on every bind and held only for use inside bind.
         */
        private SharedPreferences preferences;

        DuaViewHolder(@NonNull View itemView) {
            super(itemView);

            circleView = itemView.findViewById(R.id.circle_View);
            suraNumber = itemView.findViewById(R.id.suraNo);

            headerTitle = itemView.findViewById(R.id.header_title);

            arabicTextView = itemView.findViewById(R.id.arabic);
            bengaliTextView = itemView.findViewById(R.id.bengali);

            playButton = itemView.findViewById(R.id.btn_play);
            favouriteButton = itemView.findViewById(R.id.favourite);
            overflowButton = itemView.findViewById(R.id.overflowMenu);
            cardView = itemView.findViewById(R.id.card_view);

            // mutate() gives this card its own drawable state, so the stroke set during binding
            // does not spread to other views that share the background.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            // The play button is always hidden in this list.
            playButton.setVisibility(View.GONE);

            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // The add path runs when the bound tag is "empty". Every other case removes
                    // the favourite.
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        // Adds the item at the holder's current adapter position, then switches
                        // the tag and icon, so the next tap takes the remove path.
                        getAdapter().favouriteStore.addFavorite(duas.get(getAdapterPosition()));
                        favouriteButton.setTag("filled");

                        Drawable d = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_24dp, null);
                        if (d != null) {
                            d.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(d);
                        Snackbar snackbar = Snackbar.make(v, "\u0986\u09df\u09be\u09a4 \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7", Snackbar.LENGTH_LONG).setAction("\u09ac\u09be\u09a6 \u09a6\u09bf\u09a8", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The undo action reads the adapter position when it is tapped,
                                // removes that item from the store and restores the empty tag and
                                // icon. It does not remove the card.
                                getAdapter().favouriteStore.removeFavorite(duas.get(getAdapterPosition()));
                                favouriteButton.setTag("empty");

                                Drawable d = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                                if (d != null) {
                                    d.setBounds(0, 0, 24, 24);
                                }
                                favouriteButton.setBackground(d);
                            }
                        });
                        snackbar.show();
                    } else {
                        // Unlike the add path and the undo, this removal also deletes the entry
                        // from duas, so the card leaves the list.
                        getAdapter().favouriteStore.removeFavorite(duas.get(getAdapterPosition()));
                        duas.remove(getAdapterPosition());
                        // After the removal, the item-removed and range-changed notifications and
                        // a full notifyDataSetChanged refresh the remaining cards.
                        getAdapter().notifyItemRemoved(getAdapterPosition());
                        getAdapter().notifyItemRangeChanged(getAdapterPosition(), duas.size());
                        notifyDataSetChanged();
                        favouriteButton.setTag("empty");

                        Drawable d = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_border_24dp, null);
                        if (d != null) {
                            d.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(d);
                    }
                }
            });


        }

        /**
         * Picks one of four Arabic renderings from two settings: tajweed on or off, and brackets
         * on or off. With both on, the bracketed string is passed to the formatter, so the
         * brackets go through it too.
         */
        public void bind(Ayah ayah) {

            preferences = PreferenceManager.getDefaultSharedPreferences(context);

            boolean enableTajweed = preferences.getBoolean("see_tajweed", false);
            boolean displayBracket = preferences.getBoolean("see_bracket", true);

            final String arabicText = ayah.getArabic();
            // The two ornamental bracket characters wrap the text, each separated from it by a
            // space.
            String fullArabic = "\uFD3F " + ayah.getArabic() + " \uFD3E";
            String fullTajweedFormat = "\uFD3F " + TajweedFormatter.format(context, ayah.getArabic()) + " \uFD3E";

            // Apply Tajweed
            if (enableTajweed) {
                if (displayBracket)
                    arabicTextView.setText(TajweedFormatter.format(context, fullArabic));
                else
                    arabicTextView.setText(TajweedFormatter.format(context, arabicText));
            } else {
                if (displayBracket) arabicTextView.setText(fullArabic);
                else arabicTextView.setText(arabicText);
            }

            // Names
            suraNumber.setText(AppUtils.toBanglaNumerals(String.valueOf(ayah.getAyahId())));

            // Extract number and name from the ayah title
            String ayahTitle = ayah.getAyahTitle();
            String suraName = ayahTitle.replaceAll("[\u09E6-\u09EF]", ""); // sura name without Bengali digits
            int number = AppUtils.parseDigits(ayahTitle); // ayah number

            // Create the combined string with appropriate spacing
            String suraTitle = "\u09b8\u09c1\u09b0\u09be " + suraName;
            String ayahNumberLabel = "\u0986\u09df\u09be\u09a4 \u09a8\u0982 " + AppUtils.toBanglaNumerals(String.valueOf(number));
            // The prefix, the name and the number label are joined with no separator. Any gap
            // before the label comes from the title itself: a space left in front of the removed
            // digits stays at the end of suraName.
            String header = suraTitle + ayahNumberLabel;

            // Translation details
            bengaliTextView.setText(ayah.getBangla());
            this.headerTitle.setText(header);

        }

        /**
         * Returns the enclosing adapter, through which the listeners reach the favourite store and
         * the notify calls.
         */
        final DuaAdapter2 getAdapter() {
            return DuaAdapter2.this;
        }

    }
}
