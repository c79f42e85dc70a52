/*
 * Shows a list of Quran ayahs as cards in a RecyclerView and gives the fast scroller a label for
 * each row. On each bind the adapter reads the default SharedPreferences for font, text sizes and
 * whether translation, tafseer and tajweed show, then styles the translation and tafseer with
 * spans and sets the bookmark icon from the bookmark database. The overflow button copies the
 * bound ayah into adapter fields and opens a bottom sheet whose actions read those fields: toggle
 * translation or tafseer, open a share fragment, or start an email report. The bottom sheet relies
 * on the prefs and editor that onBindViewHolder stores, so it only works after at least one row is
 * bound.
 */
package com.elrevio.markazulquran.ayah.adapter;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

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
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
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
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.database8.BookmarkDatabase;
import com.elrevio.markazulquran.database8.SurahDao;
import com.elrevio.markazulquran.intro.ShareAyahFragment;
import com.elrevio.markazulquran.model9.Ayah;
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
 * The context passed in is cast to Activity when view holders are created and to FragmentActivity
 * when sharing, so it must be an activity of that kind.
 */
public class AyahAdapter2 extends RecyclerView.Adapter<AyahAdapter2.AyahViewHolder> implements FastScroller.SectionIndexer {

    private final Context context;
    private final BookmarkDatabase dbHelper;

    /**
     * Assigned on every bind and then read by the bottom sheet, whose toggle handlers write
     * through the stored editor.
     */
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    private ArrayList<Ayah> ayahs;

    private FragmentTransaction fragmentTransaction;
    private Fragment viewerFragment;
    /**
     * Adapter-wide share state, overwritten on each overflow click with the values for that row's
     * ayah; showMoreOptions reads the title and raw fields from here.
     */
    private String arabicShareText, translateShareText, tafseerShareText, fullShareText, fullShareTextWithNote, shareTitle, shareArabic, shareTranslate, shareTafseer;

    /**
     * The activity's content view, kept as the anchor for the report Snackbar; it is set whenever
     * a view holder is created.
     */
    private ViewGroup parentView;

    public AyahAdapter2(Context context, ArrayList<Ayah> ayahs) {
        this.context = context;
        this.ayahs = ayahs;
        dbHelper = new BookmarkDatabase(context);
    }

    /**
     * Queries the database on every call and compares by ayah text, surah number and ayah id
     * together. A null result means not bookmarked.
     */
    private boolean isBookmarked(Ayah ayah) {
        ArrayList<Ayah> bookmarks = dbHelper.getBookmarks();
        if (bookmarks == null){
            return false;
        }else {
            for (Ayah bookmark : bookmarks) {
                if (bookmark.getText().equals(ayah.getText())
                        && String.valueOf(bookmark.getNumber()).equals(String.valueOf(ayah.getNumber()))
                        && String.valueOf(bookmark.getId()).equals(String.valueOf(ayah.getId()))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public String getSectionText(int position) {
        // The fast-scroll bubble shows the ayah id after it passes through
        // AppUtils.toBanglaNumerals; the split on the next line does not affect the returned
        // value.
        String positionHeader = AppUtils.toBanglaNumerals(String.valueOf(ayahs.get(position).getId()));
        String[] head = positionHeader.split(" ", 2);
        return positionHeader;
    }

    @Override
    public int getItemCount() {
        return ayahs.size();
    }

    @NonNull
    @Override
    public AyahViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view;

        // attachToRoot is false because RecyclerView adds the item view itself; the parent is
        // passed only so the layout params resolve.
        view = LayoutInflater.from(context).inflate(R.layout.ayah_container_layout_v, parent, false);

        // Throws ClassCastException if the adapter was built with a context that is not an
        // Activity.
        parentView = (ViewGroup)((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);

        return new AyahViewHolder(view);

    }

    @Override
    public void onBindViewHolder(AyahAdapter2.AyahViewHolder holder, int position) {
        Ayah item = ayahs.get(position);

        // The loop stops before 450, so the list holds 1 to 449 and numbers.get(position) gives
        // position + 1; position 0 gives 1.
        ArrayList<Integer> numbers = new ArrayList<>(450);
        for(int m=1; m < 450; m++){
            numbers.add(m);
        }

        String headerNumber = AppUtils.toBanglaNumerals(String.valueOf(numbers.get(position)))+". সুরা "+item.getId();

        holder.headerTitle.setText(AppUtils.toBanglaNumerals(String.valueOf(item.getId())));

        // Prefs are read again on each bind, so a change made in the bottom sheet shows once
        // notifyDataSetChanged rebinds the rows.
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefsEditor = prefs.edit();

        String textFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf" );
        int arabicSeekBarProgress = prefs.getInt("mMySeekBarArabic", 27);
        int banglaSeekBarProgress = prefs.getInt("mMySeekBarBangla", 19);
        // Sizes come from the two stored progress values. With the defaults 27 and 19, the header
        // is 14sp, Arabic 27sp, translation 20sp and tafseer 17sp.
        holder.headerTitle.setTextSize(COMPLEX_UNIT_SP, banglaSeekBarProgress-5);
        holder.arabicView.setTextSize(COMPLEX_UNIT_SP, arabicSeekBarProgress);
        holder.translateView.setTextSize(COMPLEX_UNIT_SP, banglaSeekBarProgress+1);
        holder.tafseerView.setTextSize(COMPLEX_UNIT_SP, banglaSeekBarProgress-2);
        boolean showTranslation = prefs.getBoolean("see_translation", true);
        if (!showTranslation){
            holder.translateView.setVisibility(View.GONE);
            // String.matches needs the whole value to match the regex; the dots match any
            // character, so a literal filename like this one still matches itself.
            if(textFont.matches("Al_Qalam_Quran_Majeed.ttf")){
                AppUtils.setViewMargins(holder.arabicView,0,AppUtils.dpToPx(8), 0, AppUtils.dpToPx(8));
            }
        }

        // Font for Arabic runs inside the tafseer text
        String typefacePath;
        // Each font choice sets the Arabic view's typeface and the asset path used later for
        // Arabic runs in the tafseer. For the default choice these differ: the view gets
        // AlQalam.ttf and the tafseer runs get Al_Qalam_Quran_Majeed.ttf. The "Uthman.otf" choice
        // loads uthmani.ttf, and any unknown value falls back to AlQalam.ttf.
        if (textFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/AlQalam.ttf"));
            typefacePath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (textFont.matches("Molvi_Am.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
            typefacePath = "fonts/Molvi_Am.ttf";
        } else if (textFont.matches("Amiri_Regular.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
            typefacePath = "fonts/Amiri_Regular.ttf";
        } else if (textFont.matches("Me_Quran.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
            typefacePath = "fonts/Me_Quran.ttf";
        } else if (textFont.matches("Noore_Huda.ttf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
            typefacePath = "fonts/Noore_Huda.ttf";
        } else if (textFont.matches("Uthman.otf")) {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/uthmani.ttf"));
            typefacePath = "fonts/uthmani.ttf";
        } else {
            holder.arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/AlQalam.ttf"));
            typefacePath = "fonts/AlQalam.ttf";
        }

        holder.bindAyah(item);

        // Matches ayah references written in Bengali digits, e.g. "১২ : ৩৪"
        Pattern ayahRefPattern = Pattern.compile("-?[০-৯]+ : -?[০-৯]+");
        // Without the UNICODE_CHARACTER_CLASS flag, \d matches only ASCII 0-9, so Bengali digits
        // in the translation are not styled as superscripts.
        Matcher digitMatcher = Pattern.compile("\\d+").matcher("");
        // Visibility is set to VISIBLE here because a recycled holder may still be GONE from an
        // ayah bound earlier.
        if (item.getTranslation()!=null && showTranslation) {
            holder.translateView.setVisibility(View.VISIBLE);
            // Tags are removed before any spans are placed, so match offsets refer to the text
            // that is shown; "<i>a</i>1" becomes "a1" and the superscript lands on offset 1.
            String plainCoreText = item.getTranslation().replaceAll("<[^>]*>", "");
            SpannableStringBuilder translationText = new SpannableStringBuilder(plainCoreText);
            digitMatcher.reset(plainCoreText);
            while (digitMatcher.find()) {
                // Each digit run gets four spans: raised, 75% size, the superscript color and
                // bold.
                translationText.setSpan(new SuperscriptSpan(), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                translationText.setSpan(new RelativeSizeSpan(0.75f), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                translationText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                translationText.setSpan(new StyleSpan(Typeface.BOLD), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }
            holder.translateView.setText(translationText);
        } else {
            holder.translateView.setVisibility(View.GONE);
        }

        boolean showTafseer = prefs.getBoolean("see_tafseer", true);
        // \p{InArabic} matches code points in the Unicode Arabic block, so each maximal Arabic run
        // inside the tafseer gets the chosen Arabic typeface.
        Matcher arabicMatcher = Pattern.compile("\\p{InArabic}+").matcher("");
        if (item.getTransliteration()!=null && showTafseer) {
            holder.tafseerView.setVisibility(View.VISIBLE);
            String tafseerText = item.getTransliteration();
            SpannableStringBuilder text = new SpannableStringBuilder(tafseerText);
            arabicMatcher.reset(tafseerText);

            while (arabicMatcher.find()) {
                // A CalligraphyTypefaceSpan is created for every run, and the typeface is loaded
                // from assets using the path chosen above.
                text.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), typefacePath)), arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Style each <b>...</b> run, then strip its tags, one at a time
            Pattern boldTagPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // The text is matched again from the start on every pass because each deletion shifts
            // later offsets. The closing tag is deleted first so the start offset stays valid. For
            // "x<b>ab</b>" the match is 1..10; deleting 6..10 and then 1..4 leaves "xab", with the
            // bold and color spans shrinking to cover "ab". Arabic spans placed earlier move with
            // their text, since SpannableStringBuilder adjusts spans on delete.
            boolean completed = false;
            while (!completed) {
                Matcher boldTagMatcher = boldTagPattern.matcher(text.toString());
                if (boldTagMatcher.find()) {
                    // The pattern excludes '<' inside the tags, so a bold run holding other markup
                    // is never matched and its tags stay in the text.
                    text.setSpan(new StyleSpan(Typeface.BOLD), boldTagMatcher.start(), boldTagMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), boldTagMatcher.start(), boldTagMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    text.delete(boldTagMatcher.end() - 4, boldTagMatcher.end());
                    text.delete(boldTagMatcher.start(), boldTagMatcher.start() + 3);
                } else {
                    completed = true;
                }
            }

            // Matching runs on the text after the tags are stripped, so link spans line up with
            // the final displayed characters.
            Matcher ayahRefMatcher = ayahRefPattern.matcher(text.toString());
            while (ayahRefMatcher.find()) {
                // Each "n : m" reference gets a link span, an underline and the superscript color.
                text.setSpan(new AyahLinkSpan(context), ayahRefMatcher.start(), ayahRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new UnderlineSpan(), ayahRefMatcher.start(), ayahRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                text.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), ayahRefMatcher.start(), ayahRefMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            holder.tafseerView.setText(text);
        }else {
            holder.tafseerView.setVisibility(View.GONE);
            // With tafseer hidden, the translation gets a 0dp top and 8dp bottom margin, but only
            // when the translation is showing.
            if (showTranslation){
                AppUtils.setViewMargins(holder.translateView,0,AppUtils.dpToPx(0), 0, AppUtils.dpToPx(8));
            }
        }

        // The tag set here is the state the favourite click listener reads to decide between
        // adding and removing, so icon and tag must change together.
        if (isBookmarked(item)) {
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

        // The listener is replaced on each bind so that it captures this row's item and holder.
        holder.overflowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardView cardView = holder.cardView;
                // Surah numbers are 1-based and the names list is 0-based, so surah 2 reads index
                // 1.
                String title = SurahDao.getInstance(context).getNamesBengali().get(item.getNumber()-1) + ", \u0986\u09df\u09be\u09a4: " + AppUtils.toBanglaNumerals(String.valueOf(item.getId()));
                // Share texts are built from what the views display; toString drops spans, so the
                // tajweed colors, superscripts and links become plain text.
                arabicShareText = title+"\n\n"+
                        holder.arabicView.getText().toString()+"\n\n"+
                        context.getResources().getString(R.string.app_name)+" অ্যাপ ডাউনলোড করুন: http://link.example/app";
                translateShareText = title+"\n\n"+
                        holder.translateView.getText().toString()+"\n\n"+
                        context.getResources().getString(R.string.app_name)+" অ্যাপ ডাউনলোড করুন: http://link.example/app";
                tafseerShareText = title+"\n\n"+
                        holder.tafseerView.getText().toString()+"\n\n"+
                        context.getResources().getString(R.string.app_name)+" অ্যাপ ডাউনলোড করুন: http://link.example/app";
                fullShareText = title+"\n\n"+
                        holder.arabicView.getText().toString()+"\n\n"+
                        holder.translateView.getText().toString()+"\n\n"+
                        holder.tafseerView.getText().toString()+"\n\n"+
                        context.getResources().getString(R.string.app_name)+" অ্যাপ ডাউনলোড করুন: http://link.example/app";
                fullShareTextWithNote = title+"\n\n"+holder.arabicView.getText().toString()+"\n\n"+
                        holder.translateView.getText().toString()+"\n\n"+
                        holder.tafseerView.getText().toString()+"\n\n"+"\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";
                // Unlike the strings above, these are the ayah's raw model fields, and they are
                // what the share fragment receives.
                shareTitle = title;
                shareArabic = item.getText();
                shareTranslate = item.getTranslation();
                shareTafseer = item.getTransliteration();
                showMoreOptions();
            }
            });
    }

    /**
     * Builds a new bottom sheet on each call. Its handlers read the share fields and the prefs
     * editor that the overflow click and onBindViewHolder set beforehand.
     */
    private void showMoreOptions(){

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = null;
        if (inflater != null) {
            view = inflater.inflate(R.layout.bottom_sheet_dialog,null);
        }
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        LinearLayout screen_share = view.findViewById(R.id.screen_share);
        LinearLayout report = view.findViewById(R.id.report);

        LinearLayout translateVisibility = view.findViewById(R.id.translateVisibility);
        final MaterialCheckBox translateCheckbox = view.findViewById(R.id.translate_Checkbox);
        final ImageView translateImage = view.findViewById(R.id.translate_image);
        // The eye icon and the checkbox both start from the stored "see_translation" value, with
        // true as the default, matching the default used in onBindViewHolder.
        if (prefs.getBoolean("see_translation", true)){
            translateImage.setImageResource(R.drawable.ic_outline_visibility_24);
        }else{
            translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }
        translateCheckbox.setChecked(prefs.getBoolean("see_translation", true));
        // The checkbox state chooses the new pref value. apply() updates the in-memory prefs at
        // once, and the rows rebind on a later layout pass, so they read the new value even though
        // notifyDataSetChanged runs first. The sheet closes 50 ms later, after the checkbox and
        // icon change has been drawn.
        translateVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (translateCheckbox.isChecked()){
                    translateCheckbox.setChecked(false);
                    prefsEditor.putBoolean("see_translation", false);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
                }else{
                    translateCheckbox.setChecked(true);
                    prefsEditor.putBoolean("see_translation", true);
                    translateImage.setImageResource(R.drawable.ic_outline_visibility_24);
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
        LinearLayout tafseerVisibility = view.findViewById(R.id.tafseerVisibility);
        final MaterialCheckBox tafseerCheckbox = view.findViewById(R.id.tafseer_Checkbox);
        final ImageView tafseerImage = view.findViewById(R.id.tafseer_image);
        if (prefs.getBoolean("see_tafseer", true)){
            tafseerImage.setImageResource(R.drawable.ic_outline_visibility_24);
        }else{
            tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
        }
        tafseerCheckbox.setChecked(prefs.getBoolean("see_tafseer", true));
        // Works like the translation toggle, but for the "see_tafseer" key.
        tafseerVisibility.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tafseerCheckbox.isChecked()){
                    tafseerCheckbox.setChecked(false);
                    prefsEditor.putBoolean("see_tafseer", false);
                    tafseerImage.setImageResource(R.drawable.ic_outline_visibility_off_24);
                }else{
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


        // Sends the title and the raw Arabic, translation and tafseer to ShareAyahFragment, which
        // replaces the content of viewer_container. Back navigation can undo it because the
        // transaction is on the back stack. Arguments are set before commit, while the fragment is
        // not yet attached.
        screen_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Bundle bundle = new Bundle();
                bundle.putString("title", shareTitle);
                bundle.putString("arabic", shareArabic);
                bundle.putString("translate", shareTranslate);
                bundle.putString("tafseer", shareTafseer);
                viewerFragment = new ShareAyahFragment();
                fragmentTransaction = ((FragmentActivity)context).getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.viewer_container, viewerFragment);
                fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                fragmentTransaction.addToBackStack("VIEWER_FRAGMENT");
                viewerFragment.setArguments(bundle);
                fragmentTransaction.commit();
                dialog.dismiss();
            }
        });

        report.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Snackbar snackbar;
                // Intent.setData clears any type set earlier, so after the mailto: data below, the
                // intent resolves through the mailto scheme alone and the image type has no
                // effect.
                Intent intent = new Intent(Intent.ACTION_SENDTO);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
                intent.putExtra(Intent.EXTRA_SUBJECT, "ভুল/সমস্যা রিপোর্ট");
                intent.putExtra(Intent.EXTRA_TEXT, shareTitle+"\n"+"\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:"+"\n");
                intent.setType("image/*");

                intent.setData(Uri.parse("mailto:"));
                // If no app can handle the chooser, the failure shows as a Snackbar on the
                // activity content view saved in onCreateViewHolder; the sheet is closed in both
                // cases.
                try {
                    context.startActivity(Intent.createChooser(intent, "ভুল/সমস্যা মেইল করুন"));
                }catch (Exception ex){
                    snackbar = Snackbar.make(parentView, "No App to report ayah!", Snackbar.LENGTH_SHORT)
                            .setAction("Action", null);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
                    snackbar.show();
                }
                dialog.dismiss();
            }
        });

        // Content is set only after all handlers are wired, and then the sheet is shown.
        dialog.setContentView(view);
        dialog.show();

    }

    /**
     * Holds the card's views. The favourite listener is attached once, in the constructor, and
     * looks up the current item only when clicked, so it stays correct when the holder is reused.
     */
    class AyahViewHolder extends RecyclerView.ViewHolder {
        final CardView cardView;
        private final TextView headerTitle;
        private final TextView arabicView;
        private final TextView translateView;
        private final EllipsizeSpannableTextView tafseerView;
        private final TextView tagsView;
        private final ImageView favouriteButton;
        private final ImageView overflowButton;
        private final LinearLayout parentLayout;
        private final View circleView;
        private boolean toggled = false;
        /**
         * The holder keeps its own prefs reference, separate from the adapter's, and refreshes it
         * in bindAyah.
         */
        private SharedPreferences prefs;

        AyahViewHolder(View itemView) {
            super(itemView);
            circleView = itemView.findViewById(R.id.circle_View);
            headerTitle = itemView.findViewById(R.id.header_title);
            arabicView = itemView.findViewById(R.id.arabic);
            translateView = itemView.findViewById(R.id.translate);
            tafseerView = itemView.findViewById(R.id.tafseer);
            tagsView = itemView.findViewById(R.id.tags);
            favouriteButton = itemView.findViewById(R.id.favourite);
            overflowButton = itemView.findViewById(R.id.overflowMenu);
            cardView = itemView.findViewById(R.id.card_view);
            parentLayout = itemView.findViewById(R.id.parent_linear);

            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A bookmark is added when the tag is "empty"; every other click removes.
                    // toggled flips on each click and belongs to the holder,
                    // so it carries over when the holder is bound to another ayah.
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        // The adapter position is read at click time, not captured at bind,
                        // because the same holder shows different ayahs as the list scrolls.
                        Ayah bookmarkAyah = ayahs.get(getAdapterPosition());
                        dbHelper.addBookmark(bookmarkAyah);
                        favouriteButton.setTag("filled");
                        Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_outline_bookmark_24, null);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 24, 24);
                        }
                        favouriteButton.setBackground(drawable);
                        SpannableStringBuilder snackText = new SpannableStringBuilder();
                        snackText.append("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                        int textSnackColor = Color.WHITE;
                        // The span runs from 0 to 25, so the appended message must be at least 25
                        // chars long, or setSpan throws.
                        snackText.setSpan(new ForegroundColorSpan(textSnackColor), 0, 25, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        Snackbar snackbar = Snackbar.make(v, snackText, Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    } else {
                        Ayah bookmarkAyah = ayahs.get(getAdapterPosition());
                        dbHelper.removeBookmark(bookmarkAyah);
                        favouriteButton.setTag("empty");
                        Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                        if (drawable != null) {
                            drawable.setBounds(0, 0, 24, 24);
                        }
                            favouriteButton.setBackground(drawable);
                    }
                    toggled = !toggled;
                }
            });

        }



        /**
         * Tajweed formatting applies only when "see_tajweed" is on (default off) and the text is
         * non-null; otherwise the raw text is set. This also sets the header typeface and color,
         * which onBindViewHolder does not.
         */
        void bindAyah(Ayah ayah){
            prefs = PreferenceManager.getDefaultSharedPreferences(context);
            if (prefs.getBoolean("see_tajweed", false)) {
                if (ayah.getText()!=null){
                    arabicView.setText(TajweedFormatter.format(context,ayah.getText()));
                }else{
                    arabicView.setText(ayah.getText());
                }
            }else{
                arabicView.setText(ayah.getText());
            }
            headerTitle.setTypeface(TypefaceCache.getInstance().getTypeface(context,"fonts/Kalpurush.ttf"), Typeface.BOLD);
            headerTitle.setTextColor(ContextCompat.getColor(context, R.color.textViewColorDim));
        }

    }

}
