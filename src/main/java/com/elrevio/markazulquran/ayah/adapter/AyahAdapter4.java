/*
 * RecyclerView adapter that renders each ayah as a card. The card has a header (the surah's
 * Bengali name and the ayah id in Bengali numerals), the Arabic text in a font picked in
 * preferences with optional tajweed colouring, a translation whose digit runs are styled, and a
 * tafseer whose Arabic runs, <b> tags and verse references are styled. Each card's bookmark button
 * toggles the ayah in BookmarkDatabase. Its overflow button copies that ayah's texts and surah
 * details into adapter fields and then opens a bottom sheet whose actions read those fields. The
 * shared fields sharedPrefs, prefsEditor and suraNames are set in onBindViewHolder, and rootView
 * is set in onCreateViewHolder. The fast-scroll label and the bottom sheet therefore depend on at
 * least one bind having happened first.
 */
package com.elrevio.markazulquran.ayah.adapter;

import android.annotation.SuppressLint;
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
import android.util.Log;
import android.util.TypedValue;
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
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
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
 * Implementing FastScroller.SectionIndexer lets the fast-scroll bubble show getSectionText for the
 * row being dragged past.
 */
public class AyahAdapter4 extends RecyclerView.Adapter<AyahAdapter4.AyahViewHolder> implements FastScroller.SectionIndexer{

    /**
     * Created once in the constructor and shared by the bind-time bookmark check and every
     * holder's bookmark button.
     */
    private final BookmarkDatabase bookmarkHelper;
    private final Context context;
    /**
     * Held by reference, and adapter positions index straight into it. getItemCount and every
     * click handler read from it.
     */
    private ArrayList<Ayah> ayahs;
    /**
     * Reassigned on every bind. The bottom sheet reads the preferences through sharedPrefs and
     * writes through prefsEditor, so both are null until the first row has been bound.
     */
    private SharedPreferences sharedPrefs;
    private SharedPreferences.Editor prefsEditor;

    /**
     * Filled by the overflow-button click for the tapped ayah just before the bottom sheet opens.
     * The share action reads ayahTitle, arabicText, translationText and tafseerText, and the
     * report action reads ayahTitle.
     */
    private String shareArabic, shareTranslation, shareTafseer, shareAll, shareAllRead, ayahTitle, arabicText, translationText, tafseerText;
    private Fragment searchFragment;
    private FragmentTransaction fragmentTransaction;
    private ViewGroup rootView;
    /**
     * Replaced with a fresh list from SurahDao on each bind. Entries are indexed by surah number
     * minus one, so surah 1 is at index 0.
     */
    private List<String> suraNames;
    private String surahNameBengali, surahMeaning, surahType, surahPreface;
    /**
     * These, lastReadPosition and the surah strings above are set by the overflow click right
     * after the sheet is shown. The go-to-surah action reads them only when tapped, by which time
     * they hold the tapped ayah's values.
     */
    private long surahId, ayahCount;
    private int lastReadPosition;
    /**
     * The context is also used as an Activity and a FragmentActivity further down, so it must be
     * one.
     */
    public AyahAdapter4(Context context, ArrayList<Ayah> ayahs) {
        this.context = context;
        this.ayahs = ayahs;
        bookmarkHelper = new BookmarkDatabase(context);
    }

    /**
     * An ayah counts as bookmarked when any stored bookmark has the same Arabic text, surah number
     * and ayah id. This queries the database on every bind. A null list means not bookmarked.
     */
    private boolean isBookmarked(Ayah ayah) {
        ArrayList<Ayah> bookmarks = bookmarkHelper.getBookmarks();
        if (bookmarks != null) {
            for (Ayah bookmark: bookmarks) {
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
     * Builds a new sheet on each call with five actions: translation visibility, tafseer
     * visibility, go to surah, screen share and report. Every action closes the sheet. It relies
     * on prefsEditor from a bind, rootView from view creation and the ayah fields set by the
     * overflow click.
     */
    private void showBottomSheet() {
        final View view;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        if (inflater != null) {
            view = inflater.inflate(R.layout.bottom_sheet_dialog_search, null);
        }else {
            view = null;
        }
        final BottomSheetDialog sheet = new BottomSheetDialog(context);
        LinearLayout goToSurah= view.findViewById(R.id.go_to_surah);
        LinearLayout screenShare = view.findViewById(R.id.screen_share);
        LinearLayout report = view.findViewById(R.id.report);

        final LinearLayout translationVisibility = view.findViewById(R.id.translateVisibility);
        final MaterialCheckBox checkTranslate = view.findViewById(R.id.translate_Checkbox);
        final ImageView translateImage = view.findViewById(R.id.translate_image);
        // The icon and checkbox start from the stored "see_translation" value, default true.
        // onBindViewHolder uses the same default, so the sheet and the rows agree on a fresh
        // install.
        boolean translate = sharedPrefs.getBoolean("see_translation", true);
        if (translate) translateImage.setImageResource(R.drawable.ic_outline_visibility_24);else translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        checkTranslate.setChecked(sharedPrefs.getBoolean("see_translation", true));
        translationVisibility.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                // The new value is the inverse of the checkbox state, not a fresh read of the
                // preference, so the checkbox must start in sync with it, as it does above.
                if (checkTranslate.isChecked()){
                    checkTranslate.setChecked(false);
                    prefsEditor.putBoolean("see_translation", false);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);

                }else {
                    checkTranslate.setChecked(true);
                    prefsEditor.putBoolean("see_translation", true);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                // sharedPrefs is only read when rows rebind on a later layout pass. apply() updates the
                // in-memory values at once, so the rebind sees the new setting.
                notifyDataSetChanged();
                prefsEditor.apply();
                // The sheet is closed 50 ms later through a main-thread post rather than inline in
                // the click.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                sheet.dismiss();
                            }
                        },
                        50);

            }
        });


        final LinearLayout tafseerVisibility = view.findViewById(R.id.tafseerVisibility);
        final MaterialCheckBox checkTafseer = view.findViewById(R.id.tafseer_Checkbox);
        final ImageView tafseerImage = view.findViewById(R.id.tafseer_image);
        // Same pattern as the translation toggle, but for "see_tafseer", which onBindViewHolder
        // also defaults to true.
        boolean tafseer = sharedPrefs.getBoolean("see_tafseer", true);
        if (tafseer) tafseerImage.setImageResource(R.drawable.ic_outline_visibility_24);else tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        checkTafseer.setChecked(sharedPrefs.getBoolean("see_tafseer", true));
        tafseerVisibility.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                if (checkTafseer.isChecked()){
                    checkTafseer.setChecked(false);
                    prefsEditor.putBoolean("see_tafseer", false);

                    tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
                }else {
                    checkTafseer.setChecked(true);
                    prefsEditor.putBoolean("see_tafseer", true);

                    tafseerImage.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                notifyDataSetChanged();
                prefsEditor.apply();
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                sheet.dismiss();
                            }
                        },
                        50);
            }
        });

//        Go to Surah
        goToSurah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheet.dismiss();
                // The bundle carries the surah details captured by the last overflow click.
                // LAST_READ_POSITION is zero-based, so ayah id 5 is sent as 4.
                final Bundle bundle = new Bundle();
                bundle.putLong("surah_id", surahId);
                bundle.putLong("ayah_count", ayahCount);
                bundle.putString("name_bengali", surahNameBengali);
                bundle.putString("meaning_bengali", surahMeaning);
                bundle.putString("preface", surahPreface);
                bundle.putString("type", surahType);
                bundle.putInt("LAST_READ_POSITION", lastReadPosition);
                bundle.putString("from", "app");
                // The sheet is closed at once, and the activity starts 150 ms later from a
                // main-thread post.
                new Handler(Looper.getMainLooper()).postDelayed(
                        new Runnable() {
                            public void run() {
                                Intent intent = new Intent(context, AyahActivity.class);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        },
                        150);

            }
        });

//        Screen share
        screenShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("title", ayahTitle);
                bundle.putString("arabic", arabicText);
                bundle.putString("translate", translationText);
                bundle.putString("tafseer", tafseerText);

                // A new fragment is created on every tap and replaces whatever is in
                // viewer_container. It is pushed on the back stack under "SEARCH_FRAGMENT", so
                // Back returns to the list. The cast requires the context to be a
                // FragmentActivity.
                searchFragment = new ShareAyahFragment();

                final FragmentManager fragmentManager = ((FragmentActivity) context).
                        getSupportFragmentManager();
                fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.viewer_container, searchFragment);
                fragmentTransaction
                        .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("SEARCH_FRAGMENT");
                // Arguments are attached before commit, while the fragment has not yet been added.
                searchFragment.setArguments(bundle);
                fragmentTransaction.commit();
                sheet.dismiss();
            }
        });

//        Report
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mail body is the tapped ayah's title followed by a fixed Bengali line.
                String reportText = ayahTitle + "\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";

                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_EMAIL,
                        new String[]{"support@app.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "ভুল/সমস্যা রিপোর্ট");

                intent.putExtra(Intent.EXTRA_TEXT, reportText);
                intent.setType("image/*");
                intent.setData(Uri.parse("mailto:"));
                // If no activity can take the chooser and startActivity throws, a Snackbar is
                // shown on rootView instead. The sheet is closed in both cases.
                try {
                    context.startActivity(Intent.createChooser(intent, "ভুল/সমস্যা মেইল করুন"));
                } catch (Exception e){
                    Snackbar snackBar = Snackbar.make(rootView, "No App to report ayah!", Snackbar.
                            LENGTH_SHORT).setAction("Action", null);
                    View snackBarView = snackBar.getView();
                    snackBarView.setBackgroundColor(ContextCompat
                            .getColor(context, R.color.snackbarBackground));
                    snackBar.show();
                }
                sheet.dismiss();
            }
        });

        // The content view is attached only after every listener is wired, and then the sheet is
        // shown.
        sheet.setContentView(view);
        sheet.show();
    }

    @Override
    public int getItemCount() {
        return ayahs.size();
    }

    @Override
    public String getSectionText(int position) {

        final Ayah ayah = ayahs.get(position);
        String label = suraNames.get(ayah.getNumber() - 1) + ": " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
        final String[] split = label.split(" ", 2);
        return label;
    }

    /**
     * Holds the views of one card. Its bookmark listener is wired once per holder, and binding is
     * split between bindAyah and onBindViewHolder.
     */
    class AyahViewHolder extends RecyclerView.ViewHolder {
        private final View circleView;
        /**
         * Reloaded on every bindAyah call, so a changed tajweed setting applies on the next
         * rebind.
         */
        private SharedPreferences prefs;

        final TextView headerTitle;
        final TextView arabicView;
        final TextView translateView;
        final TextView tafseerView;
        final ImageView favouriteButton;
        final ImageView overflowMenu;
        final CardView cardView;
        final LinearLayout parentLayout;
        AyahViewHolder(View itemView) {
            super(itemView);

            circleView = itemView.findViewById(R.id.circle_View);
            headerTitle = itemView.findViewById(R.id.header_title);
            arabicView = itemView.findViewById(R.id.arabic);
            translateView = itemView.findViewById(R.id.translate);
            tafseerView = itemView.findViewById(R.id.tafseer);
            favouriteButton = itemView.findViewById(R.id.favourite);
            overflowMenu = itemView.findViewById(R.id.overflowMenu);
            cardView = itemView.findViewById(R.id.card_view);
            parentLayout = itemView.findViewById(R.id.parent_linear);

            // The listener is set once per holder and looks up the ayah with getAdapterPosition at
            // click time. The action always matches the row currently bound to this holder, even
            // after recycling.
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The tag holds the bookmark state set during binding ("empty" or "filled"). A
                    // bookmark is added when the tag is "empty". Otherwise the ayah is removed.
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        bookmarkHelper.addBookmark(ayahs.get(getAdapterPosition()));
                        favouriteButton.setTag("filled");
                        Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_24, null);
                        if (drawable != null) {
                            // Bounds of 24 by 24 are set before the drawable is used as the button
                            // background. Both branches and onBindViewHolder do the same.
                            drawable.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(drawable);

                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        String message = "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7";
                        spannableString.append(message);
                        // The end index of 25 equals the message's length in chars, so the whole
                        // message is white. Changing the text requires changing this end too, or
                        // setSpan will throw once the text is shorter.
                        spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Snackbar snackBar = Snackbar.make(view, spannableString,
                                Snackbar.LENGTH_SHORT);
                        snackBar.show();
                    } else {
                        // Removal is delegated to BookmarkDatabase with the current row's ayah.
                        // The tag goes back to "empty", so the next tap adds it again.
                        bookmarkHelper.removeBookmark(ayahs.get(getAdapterPosition()));
                        favouriteButton.setTag("empty");
                        Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(drawable);
                    }
                }
            });
        }

        /**
         * Sets only the Arabic text and hides the circle view. onBindViewHolder sets the typeface
         * and text size before calling this. Tajweed colouring is off unless "see_tajweed" is
         * true.
         */
        void bindAyah(Ayah ayah) {

            String text = ayah.getText();

            prefs = PreferenceManager.getDefaultSharedPreferences(context);

            boolean seeTajweed = prefs.getBoolean("see_tajweed", false);

                if (seeTajweed) {
                    arabicView.setText(TajweedFormatter.format(context, text));
                }else {
                    arabicView.setText(ayah.getText());
                }
                 circleView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final AyahViewHolder holder, @SuppressLint("RecyclerView") int position) {

        // Binds one card. It loads the surah lists, sizes and fonts from preferences, then fills
        // the translation and tafseer spans, the bookmark state and the overflow listener. The
        // overflow listener captures this ayah and the surah lists loaded here.
        final Ayah ayah = ayahs.get(position);

        // Every surah list is fetched again on each bind. Each is indexed by surah number minus
        // one, and the overflow click reads them with that index.
        SurahDao surahDao = SurahDao.getInstance(context);
        suraNames = surahDao.getNamesBengali();

        for (int i =0; i < suraNames.size(); i++){
            Log.i("Sura Name: ", suraNames.get(0));
        }
        List<String> suraIds = surahDao.getSuraNumbers();
        for (int i =0; i < suraIds.size(); i++){
            Log.i("Sura Id: ", suraIds.get(0));
        }
        List <String> ayahCounts = surahDao.getAyahCounts();
        for (int i =0; i < suraIds.size(); i++){
            Log.i("Sura Id: ", suraIds.get(0));
        }
        List<String> suraMeanings = surahDao.getMeaningsBengali();
        for (int i =0; i < suraMeanings.size(); i++){
            Log.i("Sura Meaning: ", suraMeanings.get(0));
        }
        List<String> suraPrefaces = surahDao.getPrefaces();
        for (int i =0; i < suraPrefaces.size(); i++){
            Log.i("Sura Preface: ", "" );
        }
        List<String> suraTypes = surahDao.getTypes();
        for (int i =0; i < suraTypes.size(); i++){
            Log.i("Sura Type: ", suraTypes.get(0));
        }

        // For an ayah with number 2 and id 255, this reads suraNames[1], then ": ", then 255
        // written in Bengali digits.
        String header = suraNames.get(ayah.getNumber() - 1) + ": " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
        holder.headerTitle.setText(header);

        // The adapter-wide preferences and editor are refreshed here. These are the objects the
        // bottom sheet later writes through.
        sharedPrefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = sharedPrefs.edit();

        final String textFont = sharedPrefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // The Arabic size defaults to 27 sp. The header and translation use the Bangla value + 1
        // (20 sp by default), and the tafseer uses the Bangla value − 2 (17 sp by default).
        final int arabicSeekBarProgress = sharedPrefs.getInt("mMySeekBarArabic", 27);
        int banglaSeekBarProgress = sharedPrefs.getInt("mMySeekBarBangla", 19);

        holder.headerTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSeekBarProgress + 1);
        holder.arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSeekBarProgress);
        holder.translateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSeekBarProgress + 1);
        holder.tafseerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSeekBarProgress - 2);

        // When translation is hidden and the font is Al Qalam, the Arabic view gets 8 dp top and
        // bottom margins. matches() treats the name as a regex over the whole string, so the dots
        // match any character. For these names it behaves like an exact compare.
        boolean see_translate = sharedPrefs.getBoolean("see_translation", true);
        if (!see_translate){
            holder.translateView.setVisibility(View.GONE);
            if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")){
                AppUtils.setViewMargins(holder.arabicView, 0, AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8));
            }
        }

        // pathAssets names the font later applied to Arabic runs inside the tafseer. For Al Qalam,
        // the Arabic view uses AlQalam.ttf but the tafseer spans use Al_Qalam_Quran_Majeed.ttf.
        // Me_Quran keeps the initial path, and any other stored name falls back to uthmani.
        String pathAssets = "fonts/Me_Quran.ttf";
        final TypefaceCache typefaceCache = TypefaceCache.getInstance();
        if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            Typeface typeface = typefaceCache.getTypeface(context,"fonts/AlQalam.ttf");
            holder.arabicView.setTypeface(typeface);
            pathAssets = "fonts/Al_Qalam_Quran_Majeed.ttf";
        }else if (textFont.matches("Amiri_Regular.ttf")){
            Typeface typeface = typefaceCache.getTypeface(context,"fonts/Amiri_Regular.ttf");
            holder.arabicView.setTypeface(typeface);
            pathAssets = "fonts/Amiri_Regular.ttf";
        } else if (textFont.matches("Me_Quran.ttf")){
            Typeface typeface = typefaceCache.getTypeface(context,"fonts/Me_Quran.ttf");
            holder.arabicView.setTypeface(typeface);
        } else {
            Typeface typeface = typefaceCache.getTypeface(context,"fonts/uthmani.ttf");
            holder.arabicView.setTypeface(typeface);
            pathAssets = "fonts/uthmani.ttf";
        }

        // Called after the typeface and size are set, so the Arabic text picks them up.
        holder.bindAyah(ayah);

        final boolean translate = sharedPrefs.getBoolean("translate", false);
        final boolean tafseer = sharedPrefs.getBoolean("tafseer", false);


        // Matches verse references written with Bengali digits, e.g. "১২ : ৩৪"
        Pattern ayahRefPattern = Pattern.compile("-?[\u09e6-\u09ef]+ : -?[\u09e6-\u09ef]+");

        // \d without UNICODE_CHARACTER_CLASS matches only ASCII 0–9. Each run of such digits in
        // the translation becomes superscript, three-quarter size, coloured and bold. In "text12
        // more", only "12" is styled.
        Pattern digitPattern = Pattern.compile("\\d+");
        Matcher digitMatcher = digitPattern.matcher("");

        if(ayah.getTranslation() != null && see_translate) {
            holder.translateView.setVisibility(View.VISIBLE);
            // HTML tags are stripped before the builder is made, so the digit offsets found below
            // index the displayed text.
            String translation = ayah.getTranslation().replaceAll("<[^>]*>", "");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(translation);

            digitMatcher.reset(translation);
            while (digitMatcher.find()) {
                spannableStringBuilder.setSpan(new SuperscriptSpan(), digitMatcher.start(), digitMatcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableStringBuilder.setSpan(new RelativeSizeSpan(0.75f), digitMatcher.start(), digitMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), digitMatcher.start(), digitMatcher.end(),
                        Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            holder.translateView.setText(spannableStringBuilder);

        }else{
            // A null translation hides the view even when the preference says to show it.
            holder.translateView.setVisibility(View.GONE);
        }

        boolean see_tafseer = sharedPrefs.getBoolean("see_tafseer", true);

        // \p{InArabic} matches characters of the Unicode Arabic block. Each run in the tafseer
        // gets a span with the font at pathAssets, so Arabic quotes match the chosen Quran font.
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        Matcher arabicMatcher = arabicPattern.matcher("");

        if(ayah.getTransliteration() != null && see_tafseer) {
            holder.tafseerView.setVisibility(View.VISIBLE);
            String tafseerContent = ayah.getTransliteration();
            SpannableStringBuilder spannableStringBuilderTafseer = new SpannableStringBuilder(tafseerContent);

            arabicMatcher.reset(tafseerContent);
            // These spans are set before the <b> tags are deleted below. The deletes shift the
            // spans with the text, so they stay on the same Arabic runs.
            while (arabicMatcher.find()) {
                Typeface typeface = TypefaceUtils.load(context.getAssets(), pathAssets);
                CalligraphyTypefaceSpan calligraphyTypefaceSpan = new CalligraphyTypefaceSpan(typeface);
                spannableStringBuilderTafseer.setSpan(calligraphyTypefaceSpan, arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Replace each <b>...</b> with bold, coloured text and strip the tags
            Pattern boldTagPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            boolean done = false;
            // Each pass re-runs the pattern on the current text, because the two deletes below
            // shift every later offset. The loop stops once no <b>…</b> pair is left, so `done`
            // means "none remain".
            while (!done) {
                Matcher boldTagMatcher = boldTagPattern.matcher(spannableStringBuilderTafseer.toString());
                if (boldTagMatcher.find()){
                    spannableStringBuilderTafseer.setSpan(new StyleSpan(Typeface.BOLD), boldTagMatcher.start(), boldTagMatcher.end(),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableStringBuilderTafseer.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), boldTagMatcher.start(), boldTagMatcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Delete the closing tag first so that boldTagMatcher.start() still points at the opening
                    // tag. For "<b>x</b>" at 0..8, removing 4..8 and then 0..3 leaves "x". The
                    // spans set above shrink with the deletes and end up covering just the inner
                    // text.
                    spannableStringBuilderTafseer.delete(boldTagMatcher.end() - 4, boldTagMatcher.end());
                    spannableStringBuilderTafseer.delete(boldTagMatcher.start(), boldTagMatcher.start() + 3);
                }
                else {
                    done = true;
                }
            }

            // Matched on the builder's text after every <b> tag is removed, so the found offsets
            // line up with the builder.
            Matcher ayahRefMatcher = ayahRefPattern.matcher(spannableStringBuilderTafseer.toString());
            while (ayahRefMatcher.find()) {
                spannableStringBuilderTafseer.setSpan(new AyahLinkSpan(context), ayahRefMatcher.start(), ayahRefMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilderTafseer.setSpan(new UnderlineSpan(), ayahRefMatcher.start(), ayahRefMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableStringBuilderTafseer.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), ayahRefMatcher.start(), ayahRefMatcher.end(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.tafseerView.setText(spannableStringBuilderTafseer);

        }else {
            // With the tafseer hidden but the translation shown, the translation gets a top margin
            // of 0 and a bottom margin of 8 dp.
            holder.tafseerView.setVisibility(View.GONE);
            if (see_translate){
                AppUtils.setViewMargins(holder.translateView, 0, AppUtils.dpToPx(0), 0, AppUtils.dpToPx(8));
            }
        }

        // Both the icon and the tag are set on every bind, because holders are recycled and the
        // bookmark click decides add or remove from the tag alone.
        if (isBookmarked(ayah)){
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("filled");
        }
        else{
            Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
            if (drawable != null) {
                drawable.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("empty");
        }

        // Re-set on each bind, so the listener closes over this position's ayah, holder and surah
        // lists.
        holder.overflowMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // The title fetches the names from SurahDao again and adds a fixed Bengali label
                // before the ayah id in Bengali numerals.
                String title = SurahDao.getInstance(context).getNamesBengali().get(ayah.getNumber() - 1)+
                        ", \u0986\u09df\u09be\u09a4: " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
                // The share strings take what the views currently show, so the translation and
                // tafseer appear without their HTML tags and the span styling is dropped.
                shareArabic = title + "\n\n" + holder.arabicView.getText().toString()
                        + "\n\n"+context.getResources().getString(R.string.app_name) +
                        " অ্যাপ ডাউনলোড করুন: http://app.example/download";

                shareTranslation = title + "\n\n" + holder.translateView.getText().toString()
                        + "\n\n"+context.getResources().getString(R.string.app_name) +
                        " অ্যাপ ডাউনলোড করুন: http://app.example/download";

                shareTafseer = title + "\n\n" + holder.tafseerView.getText().toString()
                        + "\n\n"+context.getResources().getString(R.string.app_name) +
                        " অ্যাপ ডাউনলোড করুন: http://app.example/download";

                shareAll = title + "\n\n" + holder.arabicView.getText().toString()
                        + "\n\n" + holder.translateView.getText().toString()
                        + "\n\n" + holder.tafseerView.getText().toString()
                        + "\n\n"+context.getResources().getString(R.string.app_name) +
                        " অ্যাপ ডাউনলোড করুন: http://app.example/download";

                shareAllRead= title + "\n\n" + holder.arabicView.getText().toString()
                        + "\n\n" + holder.translateView.getText().toString()
                        + "\n\n" + holder.tafseerView.getText().toString()
                        + "\n\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";
                // The share fragment instead gets the raw ayah fields. The translation here still
                // holds any HTML tags, and the tafseer still holds its <b> tags.
                ayahTitle = title;
                arabicText = ayah.getText();
                translationText = ayah.getTranslation();
                tafseerText = ayah.getTransliteration();

                // The sheet is shown before the surah fields below are set. The go-to-surah action
                // reads them only on a later tap, after this method has returned.
                showBottomSheet();
                // Zero-based index of the ayah within its surah, so id 7 gives 6.
                lastReadPosition = (int) (ayah.getId() - 1L);
                // The surah id and ayah count are stored as strings and parsed here. A non-numeric
                // entry throws NumberFormatException and aborts the click.
                surahId = Long.parseLong(suraIds.get(ayah.getNumber() - 1));
                ayahCount = Long.parseLong(ayahCounts.get(ayah.getNumber() - 1));
                surahNameBengali = suraNames.get(ayah.getNumber() - 1);
                surahMeaning = suraMeanings.get(ayah.getNumber()-1);
                surahType = suraTypes.get(ayah.getNumber()-1);
                surahPreface = suraPrefaces.get(ayah.getNumber()-1);
            }
        });
    }
    @NonNull
    @Override
    public AyahViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.ayah_container_layout, parent, false);
        // Captures the activity's content view for the report Snackbar, so the context must be an
        // Activity.
        rootView = (ViewGroup) ((Activity) context)
                .getWindow().getDecorView().findViewById(android.R.id.content);
        return new AyahViewHolder(view);
    }

}
