/*
 * Binds a list of Ayah items into card rows of a RecyclerView. Each bind reads the default
 * SharedPreferences for font, text sizes and whether translation and tafseer are shown, and turns
 * translation and tafseer into styled spans. The bookmark button stores or removes the ayah in
 * BookmarkDatabase and keeps the row's bookmark state in the button's view tag. The overflow
 * button copies the row's texts into adapter fields and opens a bottom sheet whose options read
 * them back: toggle visibility preferences and rebind every row, open ShareAyahFragment, or send
 * an email report. The adapter also gives the fast scroller a Bengali-numeral label for each row.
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
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.database8.BookmarkDatabase;
import com.elrevio.markazulquran.database8.SurahDao;
import com.elrevio.markazulquran.intro.ShareAyahFragment;
import com.elrevio.markazulquran.model9.Ayah;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.AyahLinkSpan;
import com.elrevio.markazulquran.utils.EllipsizeSpannableTextView;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScroller;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Context passed in must be a FragmentActivity: onCreateViewHolder casts it to Activity, and
 * the share action casts it to FragmentActivity.
 */
public class AyahAdapter extends RecyclerView.Adapter<AyahAdapter.AyahViewHolder> implements FastScroller.SectionIndexer {
    private Fragment viewerFragment;
    /**
     * Created once per adapter and used both by the bookmark click handler and by isBookmarked
     * during every bind.
     */
    private final BookmarkDatabase bookmarkStore;
    /**
     * Each row position indexes this list directly, both in binding and in the bookmark click
     * handler.
     */
    private ArrayList<Ayah> ayahs;
    private final Context context;
    /**
     * The preferences and the editor are refreshed on every onBindViewHolder, and showOptionsSheet
     * reuses them, so the sheet can only open after at least one row is bound, which is always the
     * case because it opens from a row.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * The activity's content view, captured in onCreateViewHolder, anchors the snackbar that
     * appears when no app can handle the report email.
     */
    private ViewGroup snackbarParent;
    private FragmentTransaction fragmentTransaction;
    /**
     * Written by the overflow click of whichever row was tapped last and read by the bottom
     * sheet's share and report actions, so only the most recently opened sheet's row is described.
     */
    private String surahHeader, arabicText, translationText, tafseerText;
    private String shareArabicText, shareTranslationText, shareTafseerText, shareArabicTranslationTafseerText, shareAllWithNoteText;
    public AyahAdapter(Context context, ArrayList<Ayah> ayahs) {
        this.context = context;
        this.ayahs = ayahs;

        bookmarkStore = new BookmarkDatabase(context);
    }

    /**
     * Holds the views of one card and remembers their layout margins as inflated, so that each
     * bind can undo margin changes made for an earlier row.
     */
    class AyahViewHolder extends RecyclerView.ViewHolder {

        private final TextView headerTitle;
        private final TextView arabicView;
        private final TextView translationView;
        private final EllipsizeSpannableTextView tafseerView;
        private final TextView tagsView;
        private final ImageView favouriteButton, overflowButton;
        private final LinearLayout parentLayout;
        final CardView cardView;
        private final View circleView;
        private SharedPreferences prefs;
        /**
         * Snapshot of the left, top, right and bottom margins taken once at creation;
         * restoreMargins puts them back before each bind adjusts them.
         */
        private final int[] arabicMargins, translationMargins;

        AyahViewHolder(View itemView) {
            super(itemView);

            circleView = itemView.findViewById(R.id.circle_View);
            headerTitle = itemView.findViewById(R.id.header_title);
            arabicView = itemView.findViewById(R.id.arabic);
            translationView = itemView.findViewById(R.id.translate);
            tafseerView = itemView.findViewById(R.id.tafseer);
            tagsView = itemView.findViewById(R.id.tags);
            favouriteButton = itemView.findViewById(R.id.favourite);
            overflowButton = itemView.findViewById(R.id.overflowMenu);
            cardView = itemView.findViewById(R.id.card_view);
            parentLayout = itemView.findViewById(R.id.parent_linear);
            arabicMargins = marginsOf(arabicView);
            translationMargins = marginsOf(translationView);

            // The listener is attached once per holder, not per bind, so it looks up the current
            // ayah through getAdapterPosition at click time instead of capturing one.
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Drawable bookmarkDrawable;
                    // The tag set in onBindViewHolder records whether this row shows as
                    // bookmarked. A bookmark is added only when the tag is "empty"; every other
                    // click removes it and resets the tag to "empty".
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        int position = getAdapterPosition();
                        Ayah ayahToBookmark = ayahs.get(position);
                        // The tag is flipped right after the database write, so a second click on
                        // the same row takes the removal branch without waiting for a rebind.
                        bookmarkStore.addBookmark(ayahToBookmark);
                        favouriteButton.setTag("filled");

                        bookmarkDrawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_outline_bookmark_24, null);
                        if (bookmarkDrawable != null) {
                            bookmarkDrawable.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(bookmarkDrawable);

                        SpannableStringBuilder ssb = new SpannableStringBuilder();
                        String colorText = "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7";
                        ssb.append(colorText);
                        // The white colour span covers the whole message, from 0 to its length.
                        ssb.setSpan(new ForegroundColorSpan(Color.WHITE), 0, colorText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Snackbar.make(v, ssb, Snackbar.LENGTH_SHORT).show();
                    } else {
                        int position = getAdapterPosition();
                        Ayah ayahToBookmark = ayahs.get(position);
                        // Removal is not confirmed with a snackbar, unlike adding.
                        bookmarkStore.removeBookmark(ayahToBookmark);
                        favouriteButton.setTag("empty");
                        bookmarkDrawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_outline_bookmark_border_24, null);

                        if (bookmarkDrawable != null) {
                            bookmarkDrawable.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(bookmarkDrawable);
                    }
                }
            });
        }

        /**
         * Sets the Arabic text and the header styling. onBindViewHolder calls it after choosing
         * the Arabic typeface and before building translation and tafseer.
         */
        void bindAyah(Ayah ayah) {
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            String pageView = prefs.getString("pageView", "vertical");

            String defaultText = ayah.getText();
            boolean tajweed = prefs.getBoolean("see_tajweed", false);

            boolean see_translation = prefs.getBoolean("see_translation", true);

            // Tajweed formatting is used only when the "see_tajweed" preference is on and the text
            // is not null; otherwise the raw text is set as is.
            if (tajweed && ayah.getText() != null) {
                arabicView.setText(TajweedFormatter.format(context, ayah.getText()));
            } else {
                arabicView.setText(ayah.getText());
            }

            // The header number uses the Kalpurush font in bold and the dim text colour,
            // regardless of the selected Arabic font.
            headerTitle.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            int[] colorsArrayDark = context.getResources().getIntArray(R.array.largeTextColor);

            headerTitle.setTextColor(ContextCompat.getColor(context, R.color.textViewColorDim));
        }
    }

    /**
     * A match is by Arabic text, surah number and ayah id together. The whole bookmark list is
     * loaded on each call, which happens on every bind.
     */
    private boolean isBookmarked(Ayah ayah) {
        // Returns false when the store gives back null or an empty list.
        ArrayList<Ayah> bookmarks = bookmarkStore.getBookmarks();
        if (bookmarks != null) {
            for (Ayah bookmark : bookmarks) {
                // Number and id are compared through String.valueOf, so the check works the same
                // whatever numeric type the getters return.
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
     * Assumes the view's layout params are MarginLayoutParams; the cast fails otherwise. The array
     * order is left, top, right, bottom.
     */
    private int[] marginsOf(View view) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        return new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
    }

    /**
     * Expects the four-element array produced by marginsOf. Calling setLayoutParams again makes
     * the view lay out with the restored values.
     */
    private void restoreMargins(View view, int[] margins) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        lp.setMargins(margins[0], margins[1], margins[2], margins[3]);
        view.setLayoutParams(lp);
    }

    @Override
    public AyahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.ayah_container_layout, parent, false);
        // Set on every holder creation, but it always resolves to the same activity content view.
        snackbarParent = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new AyahViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AyahViewHolder holder, int position) {
        // Every value shown in the row comes from this ayah or from preferences read below;
        // nothing is cached per holder between binds.
        final Ayah ayah = ayahs.get(position);

        ArrayList<Integer> array = new ArrayList<>(600);
        for (int i = 1; i < 600; i++) {
            array.add(i);
        }

        String item = String.valueOf(array.get(position));
        String bnItem = AppUtils.toBanglaNumerals(item);
        String headerTitle = bnItem + ". সূরা " + ayah.getId();

        // The header shows only the ayah id, converted to Bengali numerals by AppUtils.
        holder.headerTitle.setText(AppUtils.toBanglaNumerals(String.valueOf(ayah.getId())));

        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();

        // The stored font name selects both the Arabic view's typeface and fontPath, the font
        // later applied to Arabic runs inside the tafseer.
        String fontName = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        String fontPath = "";
        // Text sizes in sp come from two preference values. With the defaults 27 and 19, the
        // Arabic text is 27, the translation 19 + 1 = 20, the tafseer 19 − 2 = 17 and the header
        // 19 − 5 = 14.
        int arabicSeekBarProgress = prefs.getInt("mMySeekBarArabic", 27);
        int banglaSeekBarProgress = prefs.getInt("mMySeekBarBangla", 19);

        int commentaryTitleTextSize = banglaSeekBarProgress - 5;
        holder.headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, commentaryTitleTextSize);

        int arabicTextSize = arabicSeekBarProgress;
        holder.arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicTextSize);

        int banglaDetailsTextSize = banglaSeekBarProgress + 1;
        holder.translationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaDetailsTextSize);

        int banglaTextSize = banglaSeekBarProgress - 2;
        holder.tafseerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize);

        final boolean see_translation = prefs.getBoolean("see_translation", true);
        // A recycled holder may still carry the tighter margins set for a row with translation
        // hidden, so the inflated margins are put back before deciding again.
        restoreMargins(holder.arabicView, holder.arabicMargins);
        if (!see_translation) {
            holder.translationView.setVisibility(View.GONE);
            // With translation hidden and the default font, the Arabic text gets 8 dp top and
            // bottom margins and no side margins.
            if (fontName.matches("Al_Qalam_Quran_Majeed.ttf")) {
                AppUtils.setViewMargins(holder.arabicView, 0, AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8));
            }
        }

        // String.matches needs the whole name to match the pattern, and the dot in each name
        // matches any character.
        if (fontName.matches("Al_Qalam_Quran_Majeed.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/AlQalam.ttf"));
            // For this choice the on-screen Arabic uses fonts/AlQalam.ttf, while fontPath, which
            // is used for Arabic inside the tafseer, points at fonts/Al_Qalam_Quran_Majeed.ttf.
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (fontName.matches("Molvi_Am.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
            fontPath = "fonts/Molvi_Am.ttf";
        } else if (fontName.matches("Amiri_Regular.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (fontName.matches("Me_Quran.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
            fontPath = "fonts/Me_Quran.ttf";
        } else if (fontName.matches("Noore_Huda.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
            fontPath = "fonts/Noore_Huda.ttf";
        } else if (fontName.matches("Uthman.otf")) {
            // The stored name "Uthman.otf" maps to the asset fonts/uthmani.ttf.
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/uthmani.ttf"));
            fontPath = "fonts/uthmani.ttf";
        } else {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/AlQalam.ttf"));
            fontPath = "fonts/AlQalam.ttf";
        }

        // Called after the typeface is chosen, so the tajweed-formatted or plain text is drawn in
        // the selected font.
        holder.bindAyah(ayah);

        // Verse references written with Bengali digits, e.g. "২ : ২৫৫"
        String verseRefRegex = "-?[০-৯]+ : -?[০-৯]+";
        Pattern verseRefPattern = Pattern.compile(verseRefRegex);
        // Without the UNICODE_CHARACTER_CLASS flag, \d matches only ASCII 0–9, so only Western
        // digits in the translation become superscripts. Bengali digits are left as they are.
        Pattern digitPattern = Pattern.compile("\\d+");
        Matcher digitMatcher = digitPattern.matcher("");

        if (ayah.getTranslation() == null || !see_translation) {

            holder.translationView.setVisibility(View.GONE);
        } else {
            holder.translationView.setVisibility(View.VISIBLE);

            // Any HTML-like tag is stripped before styling, so the digit offsets found below refer
            // to the text that is actually displayed.
            String txt = ayah.getTranslation().replaceAll("<[^>]*>", "");
            SpannableStringBuilder builder = new SpannableStringBuilder(txt);

            digitMatcher.reset(txt);

            // number span in the translation text
            while (digitMatcher.find()) {
                // Each digit run, such as "12" in "word12", is raised, shrunk to 75 %, coloured
                // and bolded over the same start and end range.
                builder.setSpan(new SuperscriptSpan(), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                builder.setSpan(new RelativeSizeSpan(0.75f), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int superScriptColour = ContextCompat.getColor(context, R.color.superScriptColor);
                builder.setSpan(new ForegroundColorSpan(superScriptColour), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new StyleSpan(Typeface.BOLD), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
            holder.translationView.setText(builder);
        }

        final boolean see_tafseer = prefs.getBoolean("see_tafseer", true);
        // Matches runs of characters in the Unicode Arabic block, so Arabic quoted inside the
        // tafseer can take the selected Quran font.
        Pattern arabicRunPattern = Pattern.compile("\\p{InArabic}+");
        Matcher arabicRunMatcher = arabicRunPattern.matcher("");
        // Undoes any margin set for a previous row that had its tafseer hidden.
        restoreMargins(holder.translationView, holder.translationMargins);

        if (ayah.getTransliteration() == null || !see_tafseer) {
            holder.tafseerView.setVisibility(View.GONE);
            if (see_translation) {
                // When the tafseer is hidden, the visible translation gets no top margin and 8 dp
                // at the bottom.
                AppUtils.setViewMargins(holder.translationView, 0, AppUtils.dpToPx(0), 0, AppUtils.dpToPx(8));
            }
        } else {
            holder.tafseerView.setVisibility(View.VISIBLE);
            String text = ayah.getTransliteration();

            SpannableStringBuilder builder = new SpannableStringBuilder(text);

            // Arabic runs are located on the raw text, before the bold tags are removed.
            // SpannableStringBuilder moves these spans as the tag characters are deleted, so they
            // stay on the same words.
            arabicRunMatcher.reset(text);

            // Apply the selected Arabic font to every Arabic run
            while (arabicRunMatcher.find()) {
                int start = arabicRunMatcher.start();
                int end = arabicRunMatcher.end();

                // TypefaceUtils.load is called once for each Arabic run, with the fontPath chosen
                // above.
                builder.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Search for HTML tags and replace with spans
            String tagRegex = "<b>([^<]*)</b>"; // Regex to match HTML bold tags
            Pattern tagPattern = Pattern.compile(tagRegex, Pattern.MULTILINE);
            Matcher tagMatcher;

            // Each pass rebuilds the matcher on the current text and handles only the first
            // <b>…</b>, because the previous deletion shifted all later offsets. The loop stops
            // when no tag pair is left; nested or unclosed tags are not matched by the pattern.
            boolean matchesNotFound = false;
            while (!matchesNotFound) {
                tagMatcher = tagPattern.matcher(builder.toString());
                if (tagMatcher.find()) {
                    // The bold and colour spans cover the whole match, tags included, and shrink
                    // to the inner text once the tags are deleted.
                    builder.setSpan(new StyleSpan(Typeface.BOLD), tagMatcher.start(), tagMatcher.end(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    int superScriptColour = ContextCompat.getColor(context, R.color.superScriptColor);
                    builder.setSpan(new ForegroundColorSpan(superScriptColour), tagMatcher.start(), tagMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Remove the HTML tags
                    builder.delete(tagMatcher.end() - 4, tagMatcher.end()); // Remove the closing tag
                    builder.delete(tagMatcher.start(), tagMatcher.start() + 3); // Remove the opening tag
                } else {
                    matchesNotFound = true;
                }
            }

            // Make verse references clickable links
            Matcher verseRefMatcher = verseRefPattern.matcher(builder.toString());
            // Runs after the tags are removed, so reference offsets match the final text. Each
            // Bengali "n : m" reference gets an AyahLinkSpan, an underline and the accent colour.
            while (verseRefMatcher.find()) {
                builder.setSpan(new AyahLinkSpan(context), verseRefMatcher.start(), verseRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                builder.setSpan(new UnderlineSpan(), verseRefMatcher.start(), verseRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int superScriptColour = ContextCompat.getColor(context, R.color.superScriptColor);
                builder.setSpan(new ForegroundColorSpan(superScriptColour), verseRefMatcher.start(), verseRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.tafseerView.setText(builder);
        }

        // The bookmark state is read fresh from the database on each bind and stored in the tag
        // that the click handler in the holder checks.
        if (isBookmarked(ayah)) {
            Drawable bookmarkDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
            if (bookmarkDrawable != null) {
                bookmarkDrawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(bookmarkDrawable);
            holder.favouriteButton.setTag("filled");

        } else {
            Drawable bookmarkDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
            if (bookmarkDrawable != null) {
                bookmarkDrawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(bookmarkDrawable);
            holder.favouriteButton.setTag("empty");
        }

        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Surah names are looked up when the button is clicked, not at bind time.
                SurahDao surahDao = SurahDao.getInstance(context);
                // ayah.getNumber() is treated as a 1-based surah number, so surah 1 reads element
                // 0 of the Bengali name list.
                String surahNameBengali = surahDao.getNamesBengali().get(ayah.getNumber() - 1) + ", \u0986\u09df\u09be\u09a4: " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));

                // Each share string joins the header, the texts as currently shown in the views
                // (after span styling, with tags already stripped) and a fixed app line, separated
                // by blank lines.
                shareArabicText = surahNameBengali + "\n\n" + holder.arabicView.getText().toString() + "\n\n" +
                        context.getResources().getString(R.string.app_name) + " অ্যাপ ডাউনলোড করুন: http://download.example/app";
                shareTranslationText = surahNameBengali + "\n\n" + holder.translationView.getText().toString() + "\n\n" +
                        context.getResources().getString(R.string.app_name) + " অ্যাপ ডাউনলোড করুন: http://download.example/app";
                shareTafseerText = surahNameBengali + "\n\n" + holder.tafseerView.getText().toString() + "\n\n" +
                        context.getResources().getString(R.string.app_name) + " অ্যাপ ডাউনলোড করুন: http://download.example/app";

                shareArabicTranslationTafseerText = surahNameBengali + "\n\n" + holder.arabicView.getText().toString() + "\n\n" +
                        holder.translationView.getText().toString() + "\n\n" + holder.tafseerView.getText().toString() + "\n\n"
                        + context.getResources().getString(R.string.app_name) + " অ্যাপ ডাউনলোড করুন: http://download.example/app";

                shareAllWithNoteText = surahNameBengali + "\n\n" + holder.arabicView.getText().toString() + "\n\n" + holder.translationView.getText().toString()
                        + "\n\n" + holder.tafseerView.getText().toString() + "\n\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";

                // These fields take the raw ayah values, not the on-screen text, and the share
                // action passes them unchanged to ShareAyahFragment.
                surahHeader = surahNameBengali;
                arabicText = ayah.getText();
                translationText = ayah.getTranslation();
                tafseerText = ayah.getTransliteration();
                // Must come after the fields above are set, because the sheet's share and report
                // handlers read them when clicked.
                showOptionsSheet();

            }

        });

    }


    // Shows the bottom sheet with share, report and visibility options
    private void showOptionsSheet() {
        View view = null;
        //----------------------show BottomSheet layout--------------------------
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            view = inflater.inflate(R.layout.bottom_sheet_dialog, null);
        }
        // A new sheet and view are built on every overflow click. All four option handlers close
        // the sheet.
        final BottomSheetDialog bottomSheet = new BottomSheetDialog(context);

        //        implement Screen Share click event
        LinearLayout share = view.findViewById(R.id.screen_share);
        LinearLayout reportLayout = view.findViewById(R.id.report);


        LinearLayout translateLayout = view.findViewById(R.id.translateVisibility);
        MaterialCheckBox translateCheckBox = view.findViewById(R.id.translate_Checkbox);
        ImageView translate_image = view.findViewById(R.id.translate_image);


        // The eye icon and the checkbox both start from the stored preference, not from the row's
        // current visibility.
        boolean see_translation = prefs.getBoolean("see_translation", true);
        if (see_translation) {
            translate_image.setImageResource(R.drawable.ic_outline_visibility_24);
        } else {
            translate_image.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }

        translateCheckBox.setChecked(prefs.getBoolean("see_translation", true));

        translateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click on the whole row toggles the checkbox in code and writes the opposite
                // value under "see_translation".
                if (translateCheckBox.isChecked()) {
                    translateCheckBox.setChecked(false);
                    prefsEditor.putBoolean("see_translation", false);
                    translate_image.setImageResource(R.drawable.ic_outline_visibility_off_24);
                } else {
                    translateCheckBox.setChecked(true);
                    prefsEditor.putBoolean("see_translation", true);
                    translate_image.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                // notifyDataSetChanged only schedules a rebind. apply() updates the in-memory
                // preferences immediately, so the rebinding pass reads the new value even though
                // it is called afterwards.
                AyahAdapter.this.notifyDataSetChanged();
                prefsEditor.apply();
                // The sheet closes 50 ms after the click, on the main looper, rather than inside
                // the handler.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheet.dismiss();
                    }
                }, 50);

            }
        });

//        Tafseer checkbox
        LinearLayout tafseerLayout = view.findViewById(R.id.tafseerVisibility);
        MaterialCheckBox tafseerCheckBox = view.findViewById(R.id.tafseer_Checkbox);
        ImageView tafseer_image = view.findViewById(R.id.tafseer_image);

        boolean see_tafseer = prefs.getBoolean("see_tafseer", true);
        if (see_tafseer) {
            tafseer_image.setImageResource(R.drawable.ic_outline_visibility_24);
        } else {
            tafseer_image.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }

        tafseerCheckBox.setChecked(prefs.getBoolean("see_tafseer", true));

        // Same toggle flow as the translation row, for the "see_tafseer" key.
        tafseerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tafseerCheckBox.isChecked()) {
                    tafseerCheckBox.setChecked(false);
                    prefsEditor.putBoolean("see_tafseer", false);
                    tafseer_image.setImageResource(R.drawable.ic_outline_visibility_off_24);
                } else {
                    tafseerCheckBox.setChecked(true);
                    prefsEditor.putBoolean("see_tafseer", true);
                    tafseer_image.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                AyahAdapter.this.notifyDataSetChanged();
                prefsEditor.apply();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        bottomSheet.dismiss();
                    }
                }, 50);

            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Pass the data to the fragment
                Bundle bundle = new Bundle();
                // The keys title, arabic, translate and tafseer are the names ShareAyahFragment
                // receives in its arguments.
                bundle.putString("title", surahHeader);
                bundle.putString("arabic", arabicText);
                bundle.putString("translate", translationText);
                bundle.putString("tafseer", tafseerText);


                viewerFragment = new ShareAyahFragment();
                // Requires the context to be a FragmentActivity whose layout has viewer_container.
                fragmentTransaction = ((androidx.fragment.app.FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.viewer_container, viewerFragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                // Added to the back stack under "VIEWER_FRAGMENT", so pressing back removes the
                // share fragment and shows the list again.
                fragmentTransaction.addToBackStack("VIEWER_FRAGMENT");
                // The arguments are set before commit, so they are already in place when the
                // transaction runs.
                viewerFragment.setArguments(bundle);
                fragmentTransaction.commit();

                bottomSheet.dismiss();
            }
        });

//        implement Report Problem click event
        reportLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The email body starts with the surah header and a fixed prompt, and the
                // recipient and subject are fixed.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "ভুল/সমস্যা রিপোর্ট");
                emailIntent.putExtra(Intent.EXTRA_TEXT, surahHeader + "\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n");

                emailIntent.setType("image/*");
                emailIntent.setData(Uri.parse("mailto:"));
                try {
                    context.startActivity(Intent.createChooser(emailIntent, "ভুল/সমস্যা মেইল করুন"));
                } catch (Exception ex) {
                    // When startActivity throws, a snackbar on the activity content view reports
                    // it. The sheet is closed in both cases.
                    Snackbar snackbar = Snackbar.make(snackbarParent, "No App to report ayah!", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
                    snackbar.show();
                }
                bottomSheet.dismiss();
            }
        });

        // The content view is attached after all listeners are set, then the sheet is shown.
        bottomSheet.setContentView(view);
        bottomSheet.show();

    }

    @Override
    public int getItemCount() {
        // Row count equals the list size, and every position maps straight to an index in ayahs.
        return ayahs.size();
    }

    @Override
    public String getSectionText(int position) {
        Ayah ayah = ayahs.get(position);
        String number = String.valueOf(ayah.getId());
        // The fast-scroll bubble shows the ayah id in Bengali numerals, the same value as the card
        // header.
        String bnNumber = AppUtils.toBanglaNumerals(number);
        String[] parts = bnNumber.split(" ", 2);
        return bnNumber;
    }

}
