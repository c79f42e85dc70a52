/*
 * A RecyclerView adapter that shows a list of Ayah rows, each with a title, Arabic text in a font
 * chosen from preferences, and an optional translation and tafseer styled with spans, plus
 * bookmark and overflow buttons. onBindViewHolder does most of the work: it reloads per-surah
 * lists from SurahDao, fetches the SharedPreferences, styles the texts and wires the row's
 * buttons. A tap on the overflow button copies the row's texts and surah metadata into adapter
 * fields and opens the bottom sheet built by showMoreMenu, whose handlers read those fields when
 * later tapped. Because prefs, prefsEditor and suraNames are first set in onBindViewHolder,
 * showMoreMenu and getSectionText depend on at least one bind having run.
 */
package com.elrevio.markazulquran.ayah.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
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

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AyahAdapter3 extends RecyclerView.Adapter<AyahAdapter3.AyahViewHolder> implements com.l4digital.fastscroll.FastScroller.SectionIndexer {

    /**
     * Besides plain Context use, this is cast to Activity in onCreateViewHolder and to
     * FragmentActivity by the share action, so it must be an activity of that kind.
     */
    private final Context context;
    /**
     * Bookmark store opened in the constructor; isFavorite queries it on every bind and the
     * favourite buttons add and remove entries through it.
     */
    private final BookmarkDatabase favorites;
    /**
     * The list passed to the constructor is kept by reference, so the removal branch of the
     * favourite button also removes the item from the caller's list.
     */
    private ArrayList<Ayah> ayahs;
    private boolean clickLocked = false;
    /**
     * Both preference fields are reassigned on every bind; showMoreMenu reads and writes through
     * whichever editor the most recent bind created.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    /**
     * Content view of the hosting activity, looked up in onCreateViewHolder; used as the Snackbar
     * anchor when the report chooser fails to start.
     */
    private ViewGroup rootContent;

    private Fragment viewerFragment;
    private FragmentTransaction transaction;
    /**
     * Bengali surah names indexed by surah number minus one; loaded on each bind and also read by
     * getSectionText.
     */
    private List<String> suraNames;

    /**
     * These strings are rebuilt on each overflow tap from the row's displayed text, the surah
     * title and a fixed app download line.
     */
    private String shareArabicText;
    private String shareTranslationText;
    private String shareTafseerText;
    private String shareAllText;
    private String reportText;

    /**
     * Zero-based ayah index derived as ayah id minus one; the go-to-surah action passes it as
     * LAST_READ_POSITION.
     */
    private int lastReadPosition;

    /**
     * Title and raw model texts captured on the latest overflow tap; the share and report actions
     * of the bottom sheet read them.
     */
    private String surahHeader;
    private String arabicText;
    private String translationText;
    private String tafseerText;

    /**
     * Metadata of the surah of the last ayah whose overflow button was tapped, sent in the bundle
     * that opens AyahActivity.
     */
    private long surahId;
    private long ayahCount;
    private String surahNameBengali;
    private String surahMeaning;
    private String surahType;
    private String preface;

    /**
     * Stores the context and list and opens the bookmark database; nothing is loaded until the
     * first bind.
     */
    public AyahAdapter3(Context ctx, ArrayList<Ayah> ayahList) {
        context = ctx;
        ayahs = ayahList;
        favorites = new BookmarkDatabase(context);
    }

    /**
     * Builds and shows a bottom sheet with translation and tafseer visibility toggles and
     * go-to-surah, screen-share and report actions. Each handler reads adapter fields set by the
     * overflow tap that opened the sheet, so this must be called only after those fields and prefs
     * are in place.
     */
    private void showMoreMenu() {
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (layoutInflater != null) {
            // Inflated with a null root because the sheet's content is attached later by
            // setContentView.
            view = layoutInflater.inflate(R.layout.bottom_sheet_dialog_search, null);
        }
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        LinearLayout goToSurah = view.findViewById(R.id.go_to_surah);
        LinearLayout screenShare = view.findViewById(R.id.screen_share);
        LinearLayout report = view.findViewById(R.id.report);
        LinearLayout translateVisibility = view.findViewById(R.id.translateVisibility);
        final MaterialCheckBox translateCheckbox = view.findViewById(R.id.translate_Checkbox);
        final ImageView translateImage = view.findViewById(R.id.translate_image);
        // for translation
        if (prefs.getBoolean("see_translation", true)) {
            translateImage.setImageResource(R.drawable.ic_outline_visibility_24);
        } else {
            translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }

        translateCheckbox.setChecked(prefs.getBoolean("see_translation", true));
        // Tapping the row flips the checkbox, the stored preference and the eye icon together. The
        // rebind that notifyDataSetChanged schedules runs on a later layout pass, after apply has
        // already updated the in-memory preferences, so every row reads the new value.
        translateVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (translateCheckbox.isChecked()) {
                    translateCheckbox.setChecked(false);
                    prefsEditor.putBoolean("see_translation", false);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
                } else {
                    translateCheckbox.setChecked(true);
                    prefsEditor.putBoolean("see_translation", true);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                notifyDataSetChanged();
                prefsEditor.apply();
                // Keeps the sheet open for 50 ms so the updated checkbox and icon are drawn before
                // it closes.
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 50);
            }
        });

        // for tafseer
        LinearLayout tafseerVisibility = view.findViewById(R.id.tafseerVisibility);
        final MaterialCheckBox tafseerCheckbox = view.findViewById(R.id.tafseer_Checkbox);
        final ImageView tafseerImage = view.findViewById(R.id.tafseer_image);
        // Same toggle scheme as the translation row, keyed on see_tafseer and also defaulting to
        // true.
        if (prefs.getBoolean("see_tafseer", true)) {
            tafseerImage.setImageResource(R.drawable.ic_outline_visibility_24);
        } else {
            tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }

        tafseerCheckbox.setChecked(prefs.getBoolean("see_tafseer", true));
        tafseerVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tafseerCheckbox.isChecked()) {
                    tafseerCheckbox.setChecked(false);
                    prefsEditor.putBoolean("see_tafseer", false);
                    tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
                } else {
                    tafseerCheckbox.setChecked(true);
                    prefsEditor.putBoolean("see_tafseer", true);
                    tafseerImage.setImageResource(R.drawable.ic_outline_visibility_24);
                }
                notifyDataSetChanged();
                prefsEditor.apply();
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                    }
                }, 50);
            }
        });

        // Dismisses the sheet at once, builds the bundle immediately from the current fields, and
        // starts AyahActivity 150 ms later with it.
        goToSurah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                final Bundle bundle = new Bundle();
                bundle.putLong("surah_id", surahId);
                bundle.putLong("ayah_count", ayahCount);
                bundle.putString("name_bengali", surahNameBengali);
                bundle.putString("meaning_bengali", surahMeaning);
                bundle.putString("preface", preface);
                bundle.putString("type", surahType);
                // For example, ayah id 255 was stored as 254 by the overflow tap and is sent here
                // as the reading position.
                bundle.putInt("LAST_READ_POSITION", lastReadPosition);
                bundle.putString("from", "app");
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(context, AyahActivity.class);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }, 150);
            }
        });

        // Opens ShareAyahFragment in the activity's frag_container with the captured title and raw
        // texts, adding it to the back stack so Back returns to the list.
        screenShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Bundle bundle = new Bundle();
                bundle.putString("title", surahHeader);
                bundle.putString("arabic", arabicText);
                bundle.putString("translate", translationText);
                bundle.putString("tafseer", tafseerText);
                viewerFragment = new ShareAyahFragment();
                // The cast requires the adapter context to be a FragmentActivity, and its layout
                // must contain frag_container.
                transaction = ((FragmentActivity) context).getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frag_container, viewerFragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.addToBackStack("VIEWER_FRAGMENT");
                // Arguments are attached before commit, so they are already on the fragment when
                // the transaction runs and attaches it.
                viewerFragment.setArguments(bundle);
                transaction.commit();
                dialog.dismiss();
            }
        });

        // ACTION_SENDTO with a mailto: URI limits handlers to mail apps; subject and body are
        // preset, and the body starts with the title captured on the overflow tap.
        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                emailIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@mail.example"});
                emailIntent.putExtra(Intent.EXTRA_SUBJECT,
                        "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f");
                emailIntent.putExtra(Intent.EXTRA_TEXT,
                        surahHeader + "\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n");
                emailIntent.setType("image/*");
                emailIntent.setData(Uri.parse("mailto:"));

                // If starting the chooser throws, a short Snackbar on rootContent reports it
                // instead, tinted with the app's snackbar background color.
                try {
                    context.startActivity(Intent.createChooser(emailIntent,
                            "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09ae\u09c7\u0987\u09b2 \u0995\u09b0\u09c1\u09a8"));
                } catch (Exception exception) {
                    Snackbar snackbar = Snackbar.make(rootContent, "No App to report ayah!", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null);
                    android.view.View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
                    snackbar.show();
                }
                // Reached after either outcome, so the sheet closes whether or not a mail app
                // opened.
                dialog.dismiss();
            }
        });

        // The content view is set only after all listeners are wired, then the sheet is shown.
        dialog.setContentView(view);
        dialog.show();
    }

    // check if ayah is favorite
    private boolean isFavorite(Ayah ayah) {
        // An ayah counts as bookmarked when any stored bookmark has equal Arabic text, surah
        // number and ayah id. The whole bookmark list is loaded and scanned on every bind. A null
        // list means not bookmarked.
        ArrayList<Ayah> bookmarks = favorites.getBookmarks();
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

    // convert dp to px
    private static int dpToPx(int dp) {
        // Uses the system display density rather than the context's, and the cast truncates: at
        // density 1.33125, 8 dp gives 10.65 and becomes 10 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    @Override
    public AyahViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the item view itself.
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.ayah_container_layout, parent, false);
        // Looked up again for every new holder; the cast requires the adapter's context to be an
        // Activity.
        rootContent = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new AyahViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Read directly from the shared list, so removals made by the favourite button change the
        // count at once.
        return ayahs.size();
    }

    @Override
    public String getSectionText(int position) {
        // Label for the fast-scroll bubble: the surah name at index number minus one, then ": "
        // and the ayah id in Bengali numerals. For surah number 2 and id 255 it uses
        // suraNames.get(1). It relies on suraNames having been loaded by an earlier bind.
        Ayah ayah = ayahs.get(position);
        String name = suraNames.get(ayah.getNumber() - 1) + ": " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
        String[] splitName = name.split(" ", 2);
        return name;
    }

    // binds each ayah
    @Override
    public void onBindViewHolder(final AyahViewHolder holder, final int position) {
        // The ayah is read by the position passed in, and the button listeners below keep using
        // this same position.
        Ayah ayah = ayahs.get(position);

        // Generating sequential series of surah IDs
        ArrayList<Integer> integers = new ArrayList<>(114);
        for (int i = 1; i < 114; i++) {
            integers.add(i);
        }

        // Every bind queries SurahDao for all per-surah lists; they are parallel lists indexed by
        // surah number minus one, as the overflow handler uses them.
        SurahDao surahDao = SurahDao.getInstance(context);
        suraNames = surahDao.getNamesBengali();
        for (int i = 0; i < suraNames.size(); i++) {
            Log.i("Sura Name: ", suraNames.get(0));
        }
        final List<String> surahIds = surahDao.getSuraNumbers();
        for (int i = 0; i < surahIds.size(); i++) {
            Log.i("Sura Id: ", surahIds.get(0));
        }
        final List<String> ayahCounts = surahDao.getAyahCounts();
        for (int i = 0; i < surahIds.size(); i++) {
            Log.i("Sura Id: ", surahIds.get(0));
        }
        final List<String> meanings = surahDao.getMeaningsBengali();
        for (int i = 0; i < meanings.size(); i++) {
            Log.i("Sura Meaning: ", meanings.get(0));
        }
        final List<String> prefaces = surahDao.getPrefaces();
        for (int i = 0; i < prefaces.size(); i++) {
            Log.i("Sura Preface: ", "");
        }
        final List<String> types = surahDao.getTypes();
        for (int i = 0; i < types.size(); i++) {
            Log.i("Sura Type: ", types.get(0));
        }
        String name = suraNames.get(ayah.getNumber() - 1) + ": " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
        holder.titleView.setText(name);

        // fonts and font size
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();
        // Defaults apply when the user never changed the settings: Al Qalam font, Arabic size 27
        // and Bengali size 19.
        String font  = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        int seekArabic = prefs.getInt("mMySeekBarArabic", 27);
        int seekBangla = prefs.getInt("mMySeekBarBangla", 19);

        // Title and translation use the Bengali size plus one and tafseer the Bengali size minus
        // two; with the default 19 that gives 20, 20 and 17 sp, and the Arabic gets 27 sp.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, seekBangla + 1);
        holder.arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, seekArabic);
        holder.translateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, seekBangla + 1);
        holder.tafseerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, seekBangla - 2);

        // setting ayah condition
        boolean translation = prefs.getBoolean("see_translation", true);
        // With translation on, the Arabic margins go back to the layout values recorded in the
        // holder, undoing any 8 dp margins a recycled view kept from an earlier bind with
        // translation off.
        if (translation) {
            AppUtils.setViewMargins(holder.arabicView, holder.arabicMargins[0], holder.arabicMargins[1],
                    holder.arabicMargins[2], holder.arabicMargins[3]);
        } else {
            holder.translateView.setVisibility(View.GONE);
            // String.matches checks the whole string against the name as a regular expression, so
            // the exact file name matches. Only this font gets 8 dp top and bottom margins with
            // zero side margins when translation is hidden.
            if (font.matches("Al_Qalam_Quran_Majeed.ttf")) {
                AppUtils.setViewMargins(
                        holder.arabicView,
                        0,
                        dpToPx(8),
                        0,
                        dpToPx(8)
                );
            }
        }

        // fontPath is the asset used for Arabic runs inside the tafseer, kept apart from the
        // Arabic view's typeface. For Al Qalam the view uses AlQalam.ttf while tafseer runs use
        // Al_Qalam_Quran_Majeed.ttf, Me_Quran keeps this default, and any unknown name falls back
        // to uthmani.
        String fontPath = "fonts/Me_Quran.ttf";
        if (font.matches("Al_Qalam_Quran_Majeed.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/AlQalam.ttf"));
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (font.matches("Molvi_Am.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
            fontPath = "fonts/Molvi_Am.ttf";
        } else if (font.matches("Amiri_Regular.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (font.matches("Me_Quran.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
        } else {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/uthmani.ttf"));
            fontPath = "fonts/uthmani.ttf";
        }

        // bindAyah sets the Arabic text and a plain translation first; the styled translation
        // built below then replaces that plain text.
        holder.bindAyah(ayah);

        // Find the ayah nos
        Pattern ayahRefPattern = Pattern.compile("-?[\u09e6-\u09ef]+ : -?[\u09e6-\u09ef]+");
        // Match all digits/any number in the translation
        Matcher digitMatcher = Pattern.compile("\\d+").matcher("");

        // check about translation
        if (ayah.getTranslation() != null && translation) {
            holder.translateView.setVisibility(View.VISIBLE);
            String plainTranslation = ayah.getTranslation();
            // Tags are stripped before any span is placed so the match offsets refer to the text
            // actually shown; for example "a<i>b</i>1" becomes "ab1" and only the 1 is styled.
            plainTranslation = plainTranslation.replaceAll("<[^>]*>","");
            SpannableStringBuilder spannable = new SpannableStringBuilder(plainTranslation);

            digitMatcher.reset(plainTranslation);
            // Each ASCII digit run gets four spans: superscript, 0.75 relative size, the
            // superscript color and bold.
            while (digitMatcher.find()) {
                // superscript span for selected letters
                spannable.setSpan(new SuperscriptSpan(), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                // relative size span for selected letters
                spannable.setSpan(new RelativeSizeSpan(0.75f), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Set the text color for each span
                spannable.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannable.setSpan(new StyleSpan(Typeface.BOLD), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            holder.translateView.setText(spannable);
        } else {
            holder.translateView.setVisibility(View.GONE);
        }

        boolean tafseer = prefs.getBoolean("see_tafseer", true);
        // choose proper font for arabic words
        Matcher arabicMatcher = Pattern.compile("\\p{InArabic}+").matcher("");
        // check about tafseer
        if (ayah.getTransliteration() != null && tafseer) {
            holder.tafseerView.setVisibility(View.VISIBLE);
            // Restores the translation margins recorded from the layout, undoing the 0 and 8 dp
            // margins a recycled view may carry from the hidden-tafseer branch.
            AppUtils.setViewMargins(holder.translateView, holder.translateMargins[0], holder.translateMargins[1],
                    holder.translateMargins[2], holder.translateMargins[3]);
            String tafseerMarkup = ayah.getTransliteration();
            SpannableStringBuilder spannableTafseer = new SpannableStringBuilder(tafseerMarkup);
            // choose proper font for arabic words
            arabicMatcher.reset(tafseerMarkup);
            // Typeface spans are placed before tag removal; SpannableStringBuilder shifts existing
            // spans when text is deleted, so they stay on the same Arabic characters.
            while (arabicMatcher.find()) {
                spannableTafseer.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath)), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // write <b> tagged text bold
            Pattern boldTagPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // match all pattern
            boolean done = false;
            // Each pass matches against a fresh toString, because the deletions below shift all
            // later offsets and an old matcher would give stale positions. Each pass removes one
            // tag pair, so the loop ends once no <b>...</b> without an inner '<' remains;
            // unmatched or nested tags stay in the text as literals.
            while (!done) {
                Matcher boldTagMatcher = boldTagPattern.matcher(spannableTafseer.toString());
                if (boldTagMatcher.find()) {
                    // bold span for selected letters
                    spannableTafseer.setSpan(new StyleSpan(Typeface.BOLD), boldTagMatcher.start(), boldTagMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableTafseer.setSpan(new ForegroundColorSpan(
                                    ContextCompat.getColor(context, R.color.superScriptColor)), boldTagMatcher.start(), boldTagMatcher.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The closing tag is deleted before the opening one so boldTagMatcher.start() still
                    // points at the opening tag. Deleting "<b>" first would shift the closing tag
                    // three characters left. Example: in "x<b>ab</b>y" the match is 1..10.
                    // Removing 6..10 and then 1..4 leaves "xaby", and the bold span, which shrinks
                    // with the deletions, ends up on "ab".
                    spannableTafseer.delete(boldTagMatcher.end()-4, boldTagMatcher.end()); // removes </b>
                    spannableTafseer.delete(boldTagMatcher.start(), boldTagMatcher.start()+3); // removes <b>
                }
                else {
                    done = true;
                }
            }

            // match all pattern tafseer
            Matcher ayahRefMatcher = ayahRefPattern.matcher(spannableTafseer.toString());
            // Each reference gets three spans: a link span, an underline and the superscript
            // color.
            while (ayahRefMatcher.find()) {
                // link span for ayah references
                spannableTafseer.setSpan(new AyahLinkSpan(context), ayahRefMatcher.start(), ayahRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // underline for ayah references
                spannableTafseer.setSpan(new UnderlineSpan(), ayahRefMatcher.start(), ayahRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Set the text color for each span
                spannableTafseer.setSpan(new ForegroundColorSpan(
                                ContextCompat.getColor(context, R.color.superScriptColor)), ayahRefMatcher.start(), ayahRefMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.tafseerView.setText(spannableTafseer);
        } else {
            holder.tafseerView.setVisibility(View.GONE);
            // With tafseer hidden and translation shown, the translation gets zero top and side
            // margins and 8 dp at the bottom, so it closes the card.
            if (translation) {
                AppUtils.setViewMargins(
                        holder.translateView,
                        0,
                        dpToPx(0),
                        0,
                        dpToPx(8)
                );
            }
        }

        // The tag records the bookmark state for the click handlers, which read it to choose
        // between adding and removing.
        if (isFavorite(ayah)) {
            Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
            if (icon != null) {
                icon.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(icon);
            holder.favouriteButton.setTag("filled");
        } else {
            Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
            if (icon != null) {
                icon.setBounds(0, 0, 24, 24);
            }
            holder.favouriteButton.setBackground(icon);
            holder.favouriteButton.setTag("empty");
        }

        // A recycled holder may still be locked from a previous item, so the lock is cleared
        // before the new listener is installed.
        holder.clickLocked = false;
        // setOnClickListener replaces the listener installed in the holder constructor, so after a
        // bind this one handles taps.
        holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's clickLocked is cleared on bind and flips on every click. While it
                // is true, the removal branch runs even if the tag says "empty".
                if (holder.favouriteButton.getTag().toString().equalsIgnoreCase("empty") && !holder.clickLocked) {
                    // Uses the position captured at bind time, not the holder's current adapter
                    // position.
                    favorites.addBookmark(ayahs.get(position));
                    holder.favouriteButton.setTag("filled");

                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    holder.favouriteButton.setBackground(icon);

                    // The Remove action undoes the add: it deletes the bookmark, resets the tag to
                    // empty, unlocks the holder and restores the border icon.
                    Snackbar.make(view, "Added to Favorites", Snackbar.LENGTH_LONG)
                            .setAction("Remove", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    favorites.removeBookmark(ayahs.get(position));
                                    holder.favouriteButton.setTag("empty");
                                    holder.clickLocked = false;
                                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                                    if (icon != null) {
                                        icon.setBounds(0, 0, 24, 24);
                                    }
                                    holder.favouriteButton.setBackground(icon);
                                }
                            }).show();
                } else {
                    // Besides deleting the bookmark, this branch removes the item from the shared
                    // list and notifies the removal, the range change for the remaining items, and
                    // a full data change.
                    favorites.removeBookmark(ayahs.get(position));
                    ayahs.remove(position);
                    AyahAdapter3.this.notifyItemRemoved(position);
                    AyahAdapter3.this.notifyItemRangeChanged(position, ayahs.size());
                    notifyDataSetChanged();
                    holder.favouriteButton.setTag("empty");

                    Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    holder.favouriteButton.setBackground(icon);
                }
                // Runs after either branch, so the lock alternates on every tap regardless of
                // which branch ran.
                holder.clickLocked = !holder.clickLocked;
            }
        });

        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardView cardView = holder.cardView;
                // The title is rebuilt from a fresh DAO query, joining the surah name, a fixed
                // label and the ayah id in Bengali numerals.
                final String surahName = SurahDao.getInstance(context).getNamesBengali().get(ayah.getNumber() - 1) + ", \u0986\u09df\u09be\u09a4: " + AppUtils.toBanglaNumerals(String.valueOf(ayah.getId()));
                // Share strings use the views' current text, so spans are dropped by toString and
                // the <b> tags removed during styling are already gone.
                shareArabicText = surahName + "\n\n"
                        + holder.arabicView.getText().toString() +
                        "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8:" +" http://download.example/app";

                shareTranslationText = surahName + "\n\n"
                        + holder.translateView.getText().toString() +
                        "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8:" +" http://download.example/app";

                shareTafseerText = surahName + "\n\n"
                        + holder.tafseerView.getText().toString() +
                        "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8:" +" http://download.example/app";

                shareAllText = surahName + "\n\n"
                        + holder.arabicView.getText().toString() +
                        "\n\n" +
                        holder.translateView.getText().toString() +
                        "\n\n" +
                        holder.tafseerView.getText().toString() +
                        "\n\n" +
                        context.getResources().getString(R.string.app_name) + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8:" +" http://download.example/app";

                reportText = surahName + "\n\n"
                        + holder.arabicView.getText().toString() +
                        "\n\n" +
                        holder.translateView.getText().toString() +
                        "\n\n" +
                        holder.tafseerView.getText().toString() +
                        "\n\n\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:" +"\n";

                surahHeader = surahName;
                // These come from the model, not the views, so the tafseer text handed to the
                // share screen still contains its raw markup.
                arabicText = ayah.getText();
                translationText = ayah.getTranslation();
                tafseerText = ayah.getTransliteration();

                // The sheet is shown before the metadata below is assigned; its handlers read
                // those fields only when tapped later, by which point the assignments have run.
                showMoreMenu();

                long lastReadingPosition = ayah.getId() - 1L;
                lastReadPosition = (int) lastReadingPosition; // ayah id
                // Surah ids and ayah counts are stored as strings and parsed here; a non-numeric
                // entry makes parseLong throw NumberFormatException.
                surahId = Long.parseLong(surahIds.get(ayah.getNumber() - 1));
                ayahCount = Long.parseLong(ayahCounts.get(ayah.getNumber() - 1));
                surahNameBengali = suraNames.get(ayah.getNumber() - 1);
                surahMeaning = meanings.get(ayah.getNumber()-1);
                surahType = types.get(ayah.getNumber()-1);
                preface = prefaces.get(ayah.getNumber()-1);
            }
        });
    }

    // views of a single ayah
    class AyahViewHolder extends RecyclerView.ViewHolder {
        /**
         * Per-holder toggle consulted by both favourite listeners together with the tag;
         * onBindViewHolder clears it on each bind.
         */
        boolean clickLocked = false;

        private final View circleView;
        final TextView titleView, arabicView, translateView, tafseerView;
        final ImageView favouriteButton, overflowButton;
        private SharedPreferences prefs;
        final CardView cardView;
        final LinearLayout parentLayout;
        /**
         * Recorded once from the layout's own params, before any bind changes them, so binds can
         * restore the original margins.
         */
        final int[] arabicMargins, translateMargins;

        AyahViewHolder(View view) {
            super(view);
            circleView = view.findViewById(R.id.circle_View);
            titleView = view.findViewById(R.id.header_title);
            arabicView = view.findViewById(R.id.arabic);
            translateView = view.findViewById(R.id.translate);
            tafseerView = view.findViewById(R.id.tafseer);
            favouriteButton = view.findViewById(R.id.favourite);
            overflowButton = view.findViewById(R.id.overflowMenu);
            cardView = view.findViewById(R.id.card_view);
            parentLayout = view.findViewById(R.id.parent_linear);
            arabicMargins = marginsOf(arabicView);
            translateMargins = marginsOf(translateView);

            // Reads the live position through getAdapterPosition. It stays active only until the
            // first bind, which installs its own listener.
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty") && !clickLocked) {
                        favorites.addBookmark(ayahs.get(getAdapterPosition()));
                        favouriteButton.setTag("filled");

                        Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_24, null);
                        if (icon != null) {
                            icon.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(icon);

                        // create a SpannableStringBuilder and append the text
                        SpannableStringBuilder spannableString = new SpannableStringBuilder();
                        spannableString.append("\u0986\u09df\u09be\u09a4 \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");

                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.WHITE);
                        // The color span covers indices 0 to 37, so the appended message must be
                        // at least 37 characters long or setSpan throws.
                        spannableString.setSpan(foregroundColorSpan, 0, 37, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Snackbar.make(view, spannableString, Snackbar.LENGTH_SHORT).show();
                    } else {
                        // Unlike the bind-time listener, this removal only deletes the bookmark
                        // and leaves the item in the list.
                        favorites.removeBookmark(ayahs.get(getAdapterPosition()));
                        favouriteButton.setTag("empty");

                        Drawable icon = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                        if (icon != null) {
                            icon.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(icon);
                    }
                    clickLocked = !clickLocked;
                }
            });
        }

        private int[] marginsOf(View v) {
            // The cast requires the parent layout to supply MarginLayoutParams, otherwise it
            // throws ClassCastException; values are returned as left, top, right, bottom.
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            return new int[]{lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin};
        }

        /**
         * Sets the Arabic text and a plain translation from fresh preference reads;
         * onBindViewHolder calls it before applying fonts and spans, so its translation text is
         * later replaced.
         */
        void bindAyah(Ayah ayah) {

            String arabicTxt = ayah.getText();

            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // Tajweed coloring is off unless see_tajweed is set; when on, TajweedFormatter builds
            // the Arabic text instead of the plain string.
            boolean tajweed = prefs.getBoolean("see_tajweed", false);
            boolean translation = prefs.getBoolean("see_translation", true);

            // handling arabic text condition
            if (tajweed) {
                arabicView.setText(TajweedFormatter.format(context, arabicTxt));
            } else {
                arabicView.setText(ayah.getText());
            }

            if (translation && ayah.getTranslation() != null) {
                translateView.setVisibility(View.VISIBLE);
                translateView.setText(ayah.getTranslation());
            } else {
                translateView.setVisibility(View.GONE);
            }

            // The circle view is hidden on every bind, so no row ever shows it after binding.
            circleView.setVisibility(View.GONE);
        }
    }
}
