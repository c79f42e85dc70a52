/*
 * Shows a list of Ayah rows in a RecyclerView. Each row has a header made from the Bengali surah
 * name and the ayah id, the Arabic text, a translation and a tafseer, all styled from
 * SharedPreferences. onBindViewHolder does almost all the work: it loads SurahDao lists, picks
 * fonts and sizes, builds spans (superscript digits, bold tags, search highlights, ayah links) and
 * sets the bookmark icon and tag that the holder's click listener later reads. The row's overflow
 * listener copies that row's data into adapter fields, then opens a bottom sheet whose buttons
 * read those fields. The sheet also relies on prefs and prefsEditor, which are first assigned
 * during a bind.
 */
package com.elrevio.markazulquran.ayah.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.database8.BookmarkDatabase;
import com.elrevio.markazulquran.database8.SurahDao;
import com.elrevio.markazulquran.intro.ShareAyahFragment;
import com.elrevio.markazulquran.model9.Ayah;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.AyahLinkSpan;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScroller;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Also acts as the FastScroller section indexer, giving the bubble text for a scroll position
 * through getSectionText.
 */
public class AyahAdapter5 extends RecyclerView.Adapter<AyahAdapter5.AyahViewHolder>
        implements FastScroller.SectionIndexer {


    /**
     * Opened once per adapter and shared by every row's bookmark button and by isBookmarked.
     */
    private final BookmarkDatabase bookmarkStore;
    /**
     * Created from prefs on every bind; the bottom sheet's visibility toggles write through it.
     */
    private SharedPreferences.Editor prefsEditor;
    /**
     * Bengali surah names indexed by surah number minus one. Refilled on each bind, so
     * getSectionText can only run after at least one row has been bound.
     */
    private List<String> surahNames;
    /**
     * Set by the overflow click for the row it came from, then read by the sheet's share and
     * report buttons.
     */
    private String surahTitle, arabicText, translationText, tafseerText;
    /**
     * Zero-based position of the chosen ayah, passed to AyahActivity as LAST_READ_POSITION.
     */
    private int lastReadPosition;
    private SharedPreferences prefs;
    private String surahNameBengali, meaningBengali, surahType, preface;
    /**
     * Parsed from SurahDao string lists when the overflow menu is clicked.
     */
    private long surahId, ayahCount;
    /**
     * Replaced with a new ShareAyahFragment each time the share button is used.
     */
    private Fragment searchFragment;
    /**
     * The activity's content view, taken in onCreateViewHolder; used as the anchor for the report
     * Snackbar.
     */
    private ViewGroup parentView;
    private String shareArabic, shareTranslation, shareTafseer, shareAllText, shareWithNote;
    private FragmentTransaction fragmentTransaction;

    private final Context context;
    private ArrayList<Ayah> ayahs;


    /**
     * Keeps the list it is given (it does not copy it), so rows reflect later changes to that list
     * once they are rebound.
     */
    public AyahAdapter5(Context context, ArrayList<Ayah> ayahs) {

        this.context = context;
        this.ayahs = ayahs;
        bookmarkStore = new BookmarkDatabase(context);

    }


    /**
     * Holds one row's views. The bookmark listener is attached once per holder, not per bind, so
     * it must find its ayah from the holder's current adapter position.
     */
    class AyahViewHolder extends RecyclerView.ViewHolder {

        private SharedPreferences sharedPrefs;
        final TextView arabicView;
        final TextView headerTitle;

        final TextView translateView;

        final TextView tafseerView;

        final ImageView favouriteButton;

        final ImageView overflowMenu;

        final CardView cardView;

        final LinearLayout parentLayout;
        private final View circleView;

        AyahViewHolder(View itemView) {
            super(itemView);


            // All lookups depend on ids in ayah_container_layout, which onCreateViewHolder
            // inflates.
            circleView = itemView.findViewById(R.id.circle_View);
            headerTitle = itemView.findViewById(R.id.header_title);
            arabicView = itemView.findViewById(R.id.arabic);
            translateView = itemView.findViewById(R.id.translate);

            tafseerView = itemView.findViewById(R.id.tafseer);

            favouriteButton = itemView.findViewById(R.id.favourite);
            overflowMenu = itemView.findViewById(R.id.overflowMenu);
            cardView = itemView.findViewById(R.id.card_view);
            parentLayout = itemView.findViewById(R.id.parent_linear);

            // List item menu (bookmarking)
            favouriteButton.setOnClickListener(
                    new View.OnClickListener() {
                        // Switches the bookmark state based on the tag set during binding, and
                        // updates the icon and the tag at once so the next click sees the new
                        // state.
                        @Override
                        public void onClick(View view) {
                            Drawable drawable;

                            // onBindViewHolder always sets the tag to "empty" or "filled", so
                            // getTag() is non-null once the row is bound. A bookmark is added only
                            // when the tag is "empty"; every other click removes it.
                            if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                                // getAdapterPosition is used because a recycled holder may now
                                // show a different ayah than when the listener was attached.
                                bookmarkStore.addBookmark(ayahs.get(getAdapterPosition()));
                                favouriteButton.setTag("filled");

                                drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_24, null);

                                // Bounds are 24 by 24 pixels; background drawables are stretched
                                // to the view anyway.
                                if (drawable != null)
                                    drawable.setBounds(0, 0, 24, 24);

                                favouriteButton.setBackground(drawable);

                                SpannableStringBuilder snackTitle;

                                snackTitle = new SpannableStringBuilder();
                                snackTitle.append("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");  // Added bookmark
                                // The end index 25 equals the message length (nine plus five plus
                                // three plus five characters, and three spaces), so the whole text
                                // is white. If the message changes, this bound must change too,
                                // because an end past the text length makes setSpan throw.
                                snackTitle.setSpan(new ForegroundColorSpan(Color.WHITE),
                                        0,
                                        25,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                Snackbar.make(view, snackTitle, Snackbar.LENGTH_SHORT).show();

                            } else {
                                // Removal uses the same ayah object as adding. How the store
                                // matches it is handled inside BookmarkDatabase.
                                bookmarkStore.removeBookmark(ayahs.get(getAdapterPosition()));
                                favouriteButton.setTag("empty");

                                drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_border_24, null);

                                if (drawable != null)
                                    drawable.setBounds(0, 0, 24, 24);
                                favouriteButton.setBackground(drawable);
                            }
                        }
                    }
            );
        }

        /**
         * Sets only the Arabic text and hides the number circle. Font and size are applied before
         * this by onBindViewHolder.
         */
        void bindAyah(Ayah ayah) {


            // Arabic text
            String arabicAyah = ayah.getText();
            // Preferences are read again on every bind, so a change to see_tajweed shows up once
            // rows are rebound.
            sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (sharedPrefs.getBoolean("see_tajweed", false)) {
                arabicView.setText(TajweedFormatter.format(context, arabicAyah));
            } else {
                // Without tajweed the raw text is shown, with no spans.
                arabicView.setText(ayah.getText());
            }


            // Number view / Circle Number View
            circleView.setVisibility(View.GONE);


        }

    }


    // Check if the given ayah is bookmarked
    private boolean isBookmarked(Ayah ayah) {

        // Reads the full bookmark list from the store on every call, and onBindViewHolder calls
        // this for every row. Matching is by Arabic text, surah number and ayah id together.
        ArrayList<Ayah> bookmarks = bookmarkStore.getBookmarks();

        // A null list from the store is treated as having no bookmarks.
        if (bookmarks != null) {
            for (Ayah bookmark : bookmarks) {
                // Text, surah number and ayah id must all be equal. Comparing through
                // String.valueOf gives the same result as comparing the numbers directly.
                if (bookmark.getText().equals(ayah.getText())
                        && String.valueOf(bookmark.getNumber()).equals(String.valueOf(ayah.getNumber()))
                        && String.valueOf(bookmark.getId()).equals(String.valueOf(ayah.getId()))) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds and shows the row options sheet. It expects prefs and prefsEditor to be set by a
     * prior bind, and the adapter's surah and text fields to be set by the overflow click that
     * calls it.
     */
    private void showOptionsSheet() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View bottomSheetLayout = null;
        if (inflater != null) {
            bottomSheetLayout = inflater.inflate(R.layout.bottom_sheet_dialog_search, null);
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        LinearLayout goToSurahButton = bottomSheetLayout.findViewById(R.id.go_to_surah);
        LinearLayout screenShareButton = bottomSheetLayout.findViewById(R.id.screen_share);
        LinearLayout reportButton = bottomSheetLayout.findViewById(R.id.report);

        LinearLayout translateVisibilityButton;
        MaterialCheckBox translateCheckBox;
        ImageView translateImage;
        translateVisibilityButton = bottomSheetLayout.findViewById(R.id.translateVisibility);
        translateCheckBox = bottomSheetLayout.findViewById(R.id.translate_Checkbox);
        translateImage = bottomSheetLayout.findViewById(R.id.translate_image);

        // A missing see_translation key counts as true, matching the default that onBindViewHolder
        // uses.
        if (prefs.getBoolean("see_translation", true)) {
            translateImage.setImageResource(R.drawable.ic_outline_visibility_24);
        } else {
            translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }

        // The checkbox starts from the stored value, and each click below flips the checkbox and
        // the preference together, so they stay equal.
        translateCheckBox.setChecked(prefs.getBoolean("see_translation", true));

        // The whole row is the click target; the checkbox state is read here, not set by the user
        // directly.
        translateVisibilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: the box is checked (translation shown); the click unchecks it, writes
                // false and shows the crossed-eye icon.
                if (translateCheckBox.isChecked()) {
                    translateCheckBox.setChecked(false);
                    prefsEditor.putBoolean("see_translation", false);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
                } else {
                    translateCheckBox.setChecked(true);
                    prefsEditor.putBoolean("see_translation", true);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                // notifyDataSetChanged only schedules a rebind. The rows bind on a later layout
                // pass, after apply below has already updated the in-memory preferences, so they
                // read the new value.
                notifyDataSetChanged();
                prefsEditor.apply();
                // Delay action for some time
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    // The sheet closes 50 ms after the click, not during it.
                    @Override
                    public void run() {
                        // Dismiss dialog after the delay
                        dialog.dismiss();
                    }
                }, 50); // Delay duration in milliseconds
            }
        });

        LinearLayout tafseerVisibilityButton;
        MaterialCheckBox tafseerCheckBox;
        ImageView tafseerImage;
        tafseerVisibilityButton = bottomSheetLayout.findViewById(R.id.tafseerVisibility);
        tafseerCheckBox = bottomSheetLayout.findViewById(R.id.tafseer_Checkbox);
        tafseerImage = bottomSheetLayout.findViewById(R.id.tafseer_image);

        if (prefs.getBoolean("see_tafseer", true)) {
            tafseerImage.setImageResource(R.drawable.ic_outline_visibility_24);
        } else {
            tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }

        // Same pattern as the translation toggle, using the see_tafseer key.
        tafseerCheckBox.setChecked(prefs.getBoolean("see_tafseer", true));

        tafseerVisibilityButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tafseerCheckBox.isChecked()) {
                    tafseerCheckBox.setChecked(false);
                    prefsEditor.putBoolean("see_tafseer", false);
                    tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);

                } else {
                    tafseerCheckBox.setChecked(true);
                    prefsEditor.putBoolean("see_tafseer", true);
                    tafseerImage.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                // As with translation, every row rebinds and reads see_tafseer again.
                notifyDataSetChanged();
                prefsEditor.apply();
                // Delay action for some time
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Dismiss dialog after the delay
                        dialog.dismiss();
                    }
                }, 50); // Delay duration in milliseconds
            }
        });

        // Dismisses at once, then starts AyahActivity 150 ms later using the navigation fields set
        // by the overflow click.
        goToSurahButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the surah at this ayah
                dialog.dismiss();
                // Values are captured when this button is clicked, by which time the overflow
                // listener has already assigned them.
                final Bundle bundle = new Bundle();
                bundle.putLong("surah_id", surahId);
                bundle.putLong("ayah_count", ayahCount);
                bundle.putString("name_bengali", surahNameBengali);
                bundle.putString("meaning_bengali", meaningBengali);
                bundle.putString("preface", preface);
                bundle.putString("type", surahType);

                // Zero-based: ayah id 5 gives 4.
                bundle.putInt("LAST_READ_POSITION", lastReadPosition);
                bundle.putString("from", "app");
                // Delay action for some time
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    // Starting from the adapter's context works without a new-task flag because
                    // onCreateViewHolder already requires this context to be an Activity.
                    @Override
                    public void run() {
                        final Intent intent = new Intent(context, AyahActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }, 150); // Delay duration in milliseconds
            }
        });

        // Opens a ShareAyahFragment in place of what search_container holds. It needs the context
        // to be a FragmentActivity whose layout has that container.
        screenShareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle bundle = new Bundle();
                bundle.putString("title", surahTitle);
                bundle.putString("arabic", arabicText);
                bundle.putString("translate", translationText);
                bundle.putString("tafseer", tafseerText);

                // A new fragment instance is made on each click, and the adapter field points to
                // the latest one.
                searchFragment = new ShareAyahFragment();
                fragmentTransaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();

                fragmentTransaction.replace(R.id.search_container, searchFragment);

                fragmentTransaction.setTransition(
                        FragmentTransaction.TRANSIT_FRAGMENT_OPEN
                );
                // Added to the back stack under SEARCH_FRAGMENT, so Back returns to the previous
                // content of the container.
                fragmentTransaction.addToBackStack("SEARCH_FRAGMENT");
                // Arguments are attached before commit, while the fragment is not yet added, which
                // Fragment requires.
                searchFragment.setArguments(bundle);
                fragmentTransaction.commit();
                dialog.dismiss();
            }
        });

        reportButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // SENDTO with a mailto: URI limits the chooser to apps that handle that scheme.
                final Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

                emailIntent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{"report@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f");
                emailIntent.putExtra(Intent.EXTRA_TEXT, surahTitle + "\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n");
                // setData runs after this and, as Intent defines, clears any type set earlier, so
                // the intent ends with only the mailto: data.
                emailIntent.setType("image/*");
                emailIntent.setData(Uri.parse("mailto:"));

                // startActivity with a chooser can throw when nothing handles the intent. The
                // Snackbar in the catch reports that on the activity's content view.
                try {
                    context.startActivity(Intent.createChooser(emailIntent, "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09ae\u09c7\u0987\u09b2 \u0995\u09b0\u09c1\u09a8"));

                } catch (Exception ex) {
                    // If no app can handle email

                    final Snackbar snackbar = Snackbar.make(parentView, "No App to report ayah!", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null);
                    // The default Snackbar background is replaced with the app's
                    // snackbarBackground color.
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
                    snackbar.show();

                }
                // Runs whether or not the chooser opened.
                dialog.dismiss();
            }
        });

        // The layout is attached only after every listener above is wired.
        dialog.setContentView(bottomSheetLayout);
        dialog.show();
    }


    @Override
    public int getItemCount() {
        // Row count follows the list passed to the constructor.
        return ayahs.size();
    }

    /**
     * Gives the fast-scroll bubble text as the surah name, a colon and the ayah id in Bengali
     * numerals. Example: surah number 2, id 255 reads surahNames.get(1), then 255 is converted by
     * AppUtils.toBanglaNumerals.
     */
    @Override
    public String getSectionText(int pos) {

        // Get the Surah name and split it in tokens
        Ayah ayah = ayahs.get(pos);
        // Surah numbers are one-based, so number minus one indexes surahNames.
        final String headerTitle = surahNames.get(ayah.getNumber() - 1)
                + ": " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
        headerTitle.split(" ", 2);

        return headerTitle;
    }

    /**
     * Binds one row. Steps: load surah lists, set header, sizes and font, let the holder set
     * Arabic text, build translation spans, build tafseer spans, set the bookmark state, then
     * attach the overflow listener that captures this row's data.
     */
    @Override
    public void onBindViewHolder(final AyahViewHolder holder, final int position) {

        final Ayah ayah = ayahs.get(position);


        // The DAO is queried on every bind. The lists are expected to share one order, so one
        // surah-number-minus-one index selects matching entries in all of them.
        SurahDao surahDao = SurahDao.getInstance(context);
        surahNames = surahDao.getNamesBengali();
        for (int i = 0; i < surahNames.size(); i++) {
            Log.i("Sura Name: ", surahNames.get(0));
        }


        // Kept as locals because the overflow listener below captures them for navigation.
        List<String> surahNumberList = surahDao.getSuraNumbers();
        for (int i = 0; i < surahNumberList.size(); i++) {
            Log.i("Sura Id: ", surahNumberList.get(0));
        }

        List<String> ayahCountList = surahDao.getAyahCounts();
        for (int i = 0; i < surahNumberList.size(); i++) {
            Log.i("Sura Id: ", surahNumberList.get(0));
        }

        List<String> meaningList = surahDao.getMeaningsBengali();
        for (int i = 0; i < meaningList.size(); i++) {
            Log.i("Sura Meaning: ", meaningList.get(0));
        }

        List<String> prefaceList = surahDao.getPrefaces();
        for (int i = 0; i < prefaceList.size(); i++) {
            Log.i("Sura Preface: ", "");
        }

        List<String> typeList = surahDao.getTypes();
        for (int i = 0; i < typeList.size(); i++) {
            Log.i("Sura Type: ", typeList.get(0));
        }

        // Set header
        final String headerTitle = surahNames.get(ayah.getNumber() - 1)
                + ": " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
        // The same string as getSectionText, so the header and the scroll bubble agree.
        holder.headerTitle.setText(headerTitle);


        // Update views
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored on the adapter so the options sheet can read and write the same preferences.
        prefsEditor = prefs.edit();
        // The stored font name selects both the Arabic view's typeface and the font used for
        // Arabic runs inside the tafseer.
        final String textFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");

        // Arabic text size
        int arabicTextSize = prefs.getInt("mMySeekBarArabic", 27);

        // Bangla text size
        int banglaTextSize = prefs.getInt("mMySeekBarBangla", 19);

        // Set text sizes
        holder.headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize + 1);
        // With the defaults of 27 and 19, the Arabic text is 27 sp, the header and translation 20
        // sp and the tafseer 17 sp.
        holder.arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicTextSize);
        holder.translateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize + 1);
        holder.tafseerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize - 2);
        boolean seeTranslation = prefs.getBoolean("see_translation", true);

        // set margin
        if (!seeTranslation) {

            // Hidden early so the Arabic margins below apply. The later translation branch also
            // hides it again when the preference is off.
            holder.translateView.setVisibility(View.GONE);


            // String.matches needs the whole name to match the pattern, where the dot matches any
            // character. Only the Al Qalam choice gets 8 dp top and bottom margins.
            if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
                AppUtils.setViewMargins(holder.arabicView,
                        0,  // left
                        AppUtils.dpToPx(8),  // top
                        0,  // right
                        AppUtils.dpToPx(8)  // bottom
                );
            }


        }

        // set font
        if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            // For this choice the view loads fonts/AlQalam.ttf, while tafseer spans for the same
            // choice load fonts/Al_Qalam_Quran_Majeed.ttf. Any name not listed falls back to
            // uthmani.
            Typeface typeface = TypefaceCache.getInstance().getTypeface(context, "fonts/AlQalam.ttf");

            holder.arabicView.setTypeface(typeface);
        } else if (textFont.matches("Amiri_Regular.ttf")) {
            Typeface typeface = TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf");

            holder.arabicView.setTypeface(typeface);
        } else if (textFont.matches("Me_Quran.ttf")) {
            Typeface typeface = TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf");

            holder.arabicView.setTypeface(typeface);
        } else {
            Typeface typeface = TypefaceCache.getInstance().getTypeface(context, "fonts/uthmani.ttf");

            holder.arabicView.setTypeface(typeface);
        }

        // Bind data to views
        holder.bindAyah(ayah);
        // Text views with highlighted text
        final boolean searchTranslation = prefs.getBoolean("translate", false);
        // These two flags decide whether the search query is highlighted in the translation and in
        // the tafseer.
        final boolean searchTafseer = prefs.getBoolean("tafseer", false);

        // Regex for digits
        Pattern digitRegexBangla = Pattern.compile("-?[\u09e6-\u09ef]+ : -?[\u09e6-\u09ef]+");
        // One matcher is built once and reset for each text. In Java, \d matches only ASCII digits
        // here, so Bengali digits are not raised.
        Matcher digitMatcher = Pattern.compile("\\d+").matcher("");


        // Process ayah translation
        final String translation = ayah.getTranslation();
        // The translation view is hidden both when the text is null and when the user turned
        // translation off.
        if (translation != null && seeTranslation) {
            holder.translateView.setVisibility(View.VISIBLE);
            String translationString = ayah.getTranslation();
            // Tags are stripped before any span is made, so the span offsets refer to the text as
            // shown. Example: "word<sup>3</sup>" becomes "word3".
            translationString = translationString.replaceAll("<[^>]*>", "");
            SpannableStringBuilder spannable = new SpannableStringBuilder(translationString);


            digitMatcher.reset(translationString);
            // Each run of ASCII digits is raised, scaled to 0.75, colored and made bold. Example:
            // in "word12" the "12" at offsets 4 to 6 gets all four spans.
            while (digitMatcher.find()) {

                spannable.setSpan(
                        new SuperscriptSpan(),
                        digitMatcher.start(),
                        digitMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
                spannable.setSpan(
                        new RelativeSizeSpan(0.75f),
                        digitMatcher.start(),
                        digitMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                        digitMatcher.start(),
                        digitMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
                spannable.setSpan(
                        new StyleSpan(Typeface.BOLD),
                        digitMatcher.start(),
                        digitMatcher.end(),
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                );
            }


            // If we search something, highlight every match of the query
            if (SearchOptionsDialog.searchQuery != null && searchTranslation) {
                // Matching is done on a lowercased copy, so the offsets found are applied to the
                // original spannable.
                String lowerTranslation = spannable.toString().toLowerCase();
                // This lowercases the shared static query itself, so every later reader of
                // SearchOptionsDialog.searchQuery sees the lowercased value.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                int index = lowerTranslation.indexOf(SearchOptionsDialog.searchQuery, 0);

                // Each search restarts one character after the last match, so overlapping matches
                // are found too. Example: query "aa" in "aaa" highlights from offsets 0 and 1.
                for (int i = 0; i < lowerTranslation.length() && index != -1; i = index + 1) {
                    index = lowerTranslation.indexOf(SearchOptionsDialog.searchQuery, i);
                    if (index == -1)
                        break;

                    spannable.setSpan(
                            new BackgroundColorSpan(Color.YELLOW),
                            index,
                            index + SearchOptionsDialog.searchQuery.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                    spannable.setSpan(
                            new ForegroundColorSpan(Color.RED),
                            index,
                            index + SearchOptionsDialog.searchQuery.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );
                }
            }

            holder.translateView.setText(spannable);

        } else {
            holder.translateView.setVisibility(View.GONE);
        }


        // Like translation, tafseer is shown by default when the key is missing.
        boolean seeTafseer = prefs.getBoolean("see_tafseer", true);
        // Regual expression for arabic text
        Matcher matcherArabic = Pattern.compile("\\p{InArabic}+").matcher("");

        // Tafseer
        if (ayah.getTransliteration() != null && seeTafseer) {
            // The tafseer text comes from getTransliteration.
            holder.tafseerView.setVisibility(View.VISIBLE);
            String tafseerText = ayah.getTransliteration();
            SpannableStringBuilder spannable = new SpannableStringBuilder(tafseerText);

            // Regex for arabic text
            matcherArabic.reset(tafseerText);
            // Each unbroken run of characters from the Unicode Arabic block gets the user's chosen
            // Quran font, loaded from assets through Calligraphy's TypefaceUtils.
            while (matcherArabic.find()) {

                // Set the Typeface
                spannable.setSpan(
                        new CalligraphyTypefaceSpan(
                                TypefaceUtils.load(
                                        context.getAssets(),
                                        textFont.matches("Al_Qalam_Quran_Majeed.ttf") ? "fonts/Al_Qalam_Quran_Majeed.ttf" :
                                        textFont.matches("Amiri_Regular.ttf") ? "fonts/Amiri_Regular.ttf" :
                                                textFont.matches("Me_Quran.ttf") ? "fonts/Me_Quran.ttf" : "fonts/uthmani.ttf"
                                )
                        ),
                        matcherArabic.start(),
                        matcherArabic.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE

                );
            }

            // Format <b></b> tags if there are any
            boolean isCompleted = false;
            // Turns each "<b>text</b>" into bold colored text and removes the tags. The search
            // runs again from the start after each pass, because the deletions shift later
            // offsets. Nested tags do not match [^<]*, so they stay as they are. Example:
            // "a<b>xy</b>c" matches from 1 to 10 and ends as "axyc", with spans over "xy".
            while (!isCompleted) {
                Pattern pattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
                Matcher matcher = pattern.matcher(spannable.toString());
                if (matcher.find()) {
                    // The closing tag is deleted before the opening one so that start still points
                    // at the right offset. The spans shrink with each deletion rather than moving.
                    int start = matcher.start();
                    int end = matcher.end();
                    spannable.setSpan(
                            new StyleSpan(Typeface.BOLD)
                            , start,
                            end,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    );
                    spannable.setSpan(
                            new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                            start,
                            end,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    );

                    // delete <></>
                    spannable.delete(end - 4, end);
                    spannable.delete(start, start + 3);
                } else {
                    isCompleted = true;
                }

            }


            // If we search something, highlight every match of the query
            if (SearchOptionsDialog.searchQuery != null && searchTafseer) {
                // Runs after tag removal, so highlight offsets refer to the final tafseer text.
                String lowerTafseer = spannable.toString().toLowerCase();
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                final int tafseerLength = lowerTafseer.length();
                int index = lowerTafseer.indexOf(SearchOptionsDialog.searchQuery, 0);
                // Same overlapping search as the translation, using the length of the final text.
                for (int i = 0; i < tafseerLength && index != -1; i = index + 1) {
                    index = lowerTafseer.indexOf(SearchOptionsDialog.searchQuery, i);
                    if (index == -1)
                        break;
                    spannable.setSpan(new BackgroundColorSpan(Color.YELLOW),
                            index, index + SearchOptionsDialog.searchQuery.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(Color.RED),
                            index,
                            index + SearchOptionsDialog.searchQuery.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }


            //Add Link Span To Bengali Numbers
            Matcher matcherNumber = digitRegexBangla.matcher(spannable.toString());

            // Each "digits : digits" reference in Bengali numerals, with the spaces around the
            // colon required and an optional minus sign, becomes a clickable AyahLinkSpan,
            // underlined and colored. It is matched last, on the final text.
            while (matcherNumber.find()) {
                spannable.setSpan(
                        new AyahLinkSpan(context),
                        matcherNumber.start(),
                        matcherNumber.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );


                spannable.setSpan(
                        new UnderlineSpan(),
                        matcherNumber.start(),
                        matcherNumber.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );


                spannable.setSpan(
                        new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                        matcherNumber.start(),
                        matcherNumber.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                );
            }

            holder.tafseerView.setText(spannable);
        } else {
            holder.tafseerView.setVisibility(View.GONE);

            // With the tafseer hidden, the translation gets no top margin and an 8 dp bottom
            // margin, as long as the translation itself is shown.
            if (seeTranslation) {
                AppUtils.setViewMargins(holder.translateView,
                        0,  // left
                        AppUtils.dpToPx(0),  // top
                        0,  // right
                        AppUtils.dpToPx(8)  // bottom
                );

            }
        }


        // Bookmark checking
        if (isBookmarked(ayah)) {
            // The icon and the tag set here are what the holder's bookmark listener reads on its
            // next click.
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);

            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }

            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("filled");
        } else {
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);

            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }

            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("empty");
        }


        // Sharing implementations

        holder.overflowMenu.setOnClickListener(new View.OnClickListener() {
            // A new listener is attached on every bind. It captures this row's holder, ayah and
            // surah lists, so recycled holders always act on their current row.
            @Override
            public void onClick(View view) {
                final CardView cardView = holder.cardView;
                // Builds the title from a fresh DAO read: the surah name, a Bengali label, then
                // the ayah id in Bengali numerals.
                final String surahTitle = SurahDao.getInstance(context).getNamesBengali().get(ayah.getNumber() - 1)
                        + ", \u0986\u09df\u09be\u09a4: "
                        + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));

                // The share strings use the views' plain text, so spans are dropped and what is
                // copied is the text as currently shown.
                shareArabic = surahTitle + "\n\n"
                        + holder.arabicView.getText().toString() + "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: " +
                        "http://download.example/app";

                shareTranslation = surahTitle + "\n\n"
                        + holder.translateView.getText().toString() + "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: " +
                        "http://download.example/app";

                shareTafseer = surahTitle + "\n\n"
                        + holder.tafseerView.getText().toString() + "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: " +
                        "http://download.example/app";

                shareAllText = surahTitle + "\n\n"
                        + holder.arabicView.getText().toString() + "\n\n"
                        + holder.translateView.getText().toString() + "\n\n"
                        + holder.tafseerView.getText().toString() + "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: " +
                        "http://download.example/app";


                shareWithNote = surahTitle + "\n\n"
                        + holder.arabicView.getText().toString() + "\n\n"
                        + holder.translateView.getText().toString() + "\n\n"
                        + holder.tafseerView.getText().toString() + "\n\n" +
                        "\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";

                // Word sharing implementation
                AyahAdapter5.this.surahTitle = surahTitle;
                // The sheet's share fragment takes the raw model text, not the styled view text
                // used in the strings above.
                arabicText = ayah.getText();
                translationText = ayah.getTranslation();
                tafseerText = ayah.getTransliteration();

                // Bottom Sheet Implementation
                showOptionsSheet();

                // Go to surah from search file
                lastReadPosition = (int) (ayah.getId() - 1);
                // The sheet is already showing, but its buttons can only be clicked after this
                // handler returns, so these fields are set first. Parsing throws
                // NumberFormatException if a stored value is not numeric.
                surahId = Long.parseLong(surahNumberList.get(ayah.getNumber() - 1));
                ayahCount = Long.parseLong(ayahCountList.get(ayah.getNumber() - 1));
                surahNameBengali = surahNames.get(ayah.getNumber() - 1);
                meaningBengali = meaningList.get(ayah.getNumber() - 1);
                surahType = typeList.get(ayah.getNumber() - 1);
                preface = prefaceList.get(ayah.getNumber() - 1);


            }
        });


    }

    /**
     * Every row uses the same layout, so viewType is ignored.
     */
    @Override
    public AyahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself, while the parent
        // is still used to apply layout params.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.ayah_container_layout, parent, false);
        // Casting the adapter's context to Activity means this adapter must be built with an
        // Activity context.
        parentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new AyahViewHolder(itemView);
    }

}
