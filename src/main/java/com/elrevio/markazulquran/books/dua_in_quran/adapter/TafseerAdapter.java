/*
 * Binds Ayah items to qdua_tafseer_layout rows. Each row shows the verse number in Bangla numerals
 * inside a stroked circle, the sura title, the Arabic text (with tajweed formatting when
 * "see_tajweed" is set), and the tafseer. The Quran font and text sizes are read from default
 * shared preferences on every bind. The tafseer then passes through three span stages in a fixed
 * order: Arabic runs get the chosen font, <b>…</b> pairs become bold with their tags removed, and
 * matches of the static SearchOptionsDialog.searchQuery are highlighted. Tapping a row opens a
 * bottom sheet that copies or shares the tafseer with tags stripped. The context must be an
 * Activity, because onCreateViewHolder casts it.
 */
package com.elrevio.markazulquran.books.dua_in_quran.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.dua_in_quran.model.Ayah;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TafseerAdapter extends RecyclerView.Adapter<TafseerAdapter.TafseerViewHolder> {

    /**
     * Set in onCreateViewHolder to the activity's content view; copyToClipboard anchors its
     * Snackbar here.
     */
    private View rootView;
    private final ArrayList<Ayah> items;
    private final Context context;
    /**
     * Built once from the constructor's context and reused for every row inflation.
     */
    private final LayoutInflater inflater;

    public TafseerAdapter(ArrayList<Ayah> items, Context context) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // Copy text to clipboard
    private void copyToClipboard(String textToCopy) {
        // If the clipboard service is null, the copy is skipped, but the Toast and the Snackbar
        // with the same message are still shown.
        ClipboardManager clipboard = (ClipboardManager)
                context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText(
                context.getResources().getString(R.string.app_name), textToCopy);
        if (clipboard != null) {
            clipboard.setPrimaryClip(clip);
        }
        Toast.makeText(context, "তাফসীর কপি করা হয়েছে", Toast.LENGTH_SHORT).show();

        Snackbar snackbar = Snackbar.make(rootView, "তাফসীর কপি করা হয়েছে", Snackbar.LENGTH_SHORT)
                .setAction("Action", null);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
        snackbar.show();
    }

    @Override
    public void onBindViewHolder(TafseerViewHolder holder, int pos) {

        // bind sets the plain texts first; the rest of this method restyles them. When the tafseer
        // is non-null, its plain text is later replaced by the styled span.
        final Ayah ayah = items.get(pos);
        holder.bind(ayah);

        int[] colors = context.getResources().getIntArray(R.array.largeTextColor);
        int[] textColor = context.getResources().getIntArray(R.array.largeTextColor);

        // Both arrays come from largeTextColor, so the circle stroke (1 dp) and the verse number
        // share a color; pos must be within the array.
        holder.circleBackground.setStroke(AppUtils.dpToPx(1), colors[pos]);
        holder.surahNoView.setTextColor(textColor[pos]);

        // getting selected font for quran
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // When no font has been chosen, the Al Qalam file name is the default.
        String selectedFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");

        // Every branch below reassigns this, so the initial value is never used as the result.
        String faceName = "fonts/uthman.ttf";

        // The stored name must match a pattern as a whole string; any unlisted value falls through
        // to the Al Qalam font. The stored value "Uthman.otf" selects the asset fonts/uthman.ttf.
        if (selectedFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");
            faceName = "fonts/Al_Qalam_Quran_Majeed.ttf";

        } else if (selectedFont.matches("Molvi_Am.ttf")) {
            Typeface.createFromAsset(context.getAssets(), "fonts/Molvi_Am.ttf");
            faceName = "fonts/Molvi_Am.ttf";

        } else if (selectedFont.matches("Amiri_Regular.ttf")) {
            faceName = "fonts/Amiri_Regular.ttf";

        } else if (selectedFont.matches("Me_Quran.ttf")) {
            faceName = "fonts/Me_Quran.ttf";

        } else if (selectedFont.matches("Noore_Huda.ttf")) {
            faceName = "fonts/Noore_Huda.ttf";

        } else if (selectedFont.matches("Uthman.otf")) {
            Typeface.createFromAsset(context.getAssets(), "fonts/uthman.ttf");
            faceName = "fonts/uthman.ttf";

        } else {
            Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");
            faceName = "fonts/Al_Qalam_Quran_Majeed.ttf";
        }

        // getting arabic font from typeface cache
        Typeface typeface = TypefaceCache.getInstance().getTypeface(context, faceName);
        holder.arabicView.setTypeface(typeface);

        // getting seekbar size from preference
        int banglaSeekSize = prefs.getInt("mMySeekBarBangla", 19);
        int arabicSeekSize = prefs.getInt("mMySeekBarArabic", 27);

        // apply changes to textviews
        holder.surahNoView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSeekSize + 1);
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSeekSize + 1);
        holder.arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSeekSize - 1);
        holder.tafseerView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSeekSize - 1);

        // Matches runs of Arabic letters
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        // Created on an empty string and reset onto the tafseer below, once it is known to be
        // non-null.
        Matcher matcher = arabicPattern.matcher("");

        // Spannable string builder for styling
        if (ayah.getTafseer() != null) {
            // A mutable builder is needed because tags are deleted after spans are set; deletions
            // shift existing spans along with the text.
            SpannableStringBuilder span = new SpannableStringBuilder(ayah.getTafseer());

            matcher.reset(ayah.getTafseer());

            // Apply the selected Arabic font to Arabic runs inside the tafseer
            while (matcher.find()) {
                Typeface arabicTypeface;
                arabicTypeface = TypefaceUtils.load(context.getAssets(), faceName);
                CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(arabicTypeface);
                // Arabic ranges are found in the raw text with its tags still present; the later
                // tag deletions keep these spans on the same characters.
                span.setSpan(typefaceSpan, matcher.start(), matcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Bold every <b>...</b> group and strip its tags
            boolean noTagsLeft = false;
            // The body may not contain '<', so a pair such as "<b>a<i>b</i></b>" never matches and
            // its tags stay in the text.
            Pattern pattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // Loop through <b>...</b> group and find all matches
            while (!noTagsLeft) {
                // The text is rescanned from the start on each pass, because every deletion shifts
                // later indices; each pass removes 7 characters and the loop ends when no pair is
                // left.
                Matcher boldMatcher = pattern.matcher(span.toString());
                if (boldMatcher.find()) {
                    // The bold span covers the whole match including both tags; after the tags are
                    // deleted it shrinks to the inner text.
                    span.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(),
                            boldMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The closing tag goes first so boldMatcher.start() still points at "<b>".
                    // Example: "a<b>xy</b>z" matches 1..10. Deleting 6..10 leaves "a<b>xyz", and
                    // deleting 1..4 leaves "axyz" with bold on "xy".
                    span.delete(boldMatcher.end() - 4, boldMatcher.end());
                    span.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else {
                    noTagsLeft = true;
                }
            }

            // Highlight search result for tafseer
            if (SearchOptionsDialog.searchQuery != null) {
                String lowerCaseText = span.toString().toLowerCase();
                // Lowercases the shared static query in place, affecting every later reader. The
                // tafseer text is lowercased too, so matching ignores case.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                // This first lookup only decides whether the loop runs at all; the loop repeats
                // the search from start.
                int index = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery);
                int start = 0;
                while (start < lowerCaseText.length() && index != -1) {
                    index = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery, start);
                    if (index == -1) break;
                    span.setSpan(new BackgroundColorSpan(Color.YELLOW), index, SearchOptionsDialog.searchQuery.length() + index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    span.setSpan(new ForegroundColorSpan(Color.RED), index, SearchOptionsDialog.searchQuery.length() + index,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Advancing by one marks overlapping matches too: query "aa" in "aaa" marks
                    // 0..2 and then 1..3, and the next search from 2 finds nothing.
                    start = index + 1;
                }
            }

            // Setting styled spannable to text view
            holder.tafseerView.setText(span);
        }


        // A new listener is attached on each bind and captures this row's ayah, so a recycled view
        // acts on its current item.
        holder.parentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Built from the raw tafseer; copy and share both strip tags with the same
                // pattern, so "<b>x</b> y" becomes "x y".
                final String shareText = "সুরা " + ayah.getTitleBn() + "\n\n" + ayah.getTafseer();
                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View contentView = null;
                if (inflater != null) {
                    contentView = inflater.inflate(R.layout.bottom_tafseer_q_dua, null);
                }

                final BottomSheetDialog sheet = new BottomSheetDialog(context);
                LinearLayout tafseerCopy = contentView.findViewById(R.id.tafseer_copy);
                LinearLayout tafseerShare = contentView.findViewById(R.id.tafseer_share);

                tafseerCopy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final String copyText = shareText.replaceAll("<[^>]*>", "");
                        sheet.dismiss();
                        // The copy runs 100 ms after the sheet is dismissed, on the main thread,
                        // followed by its Toast and Snackbar.
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.postDelayed(new Runnable() {
                            public void run() {
                                copyToClipboard(copyText);
                            }
                        }, 100);
                    }
                });

                tafseerShare.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.dismiss();
                        final String shareBody = shareText.replaceAll("<[^>]*>", "");
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        // The chooser lets the user pick the receiving app; the subject is the app
                        // name.
                        context.startActivity(Intent.createChooser(sharingIntent, "তাফসীর শেয়ার"));
                    }
                });

                sheet.setContentView(contentView);
                sheet.show();
            }
        });
    }

    @Override
    public TafseerViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = inflater.inflate(R.layout.qdua_tafseer_layout, viewGroup, false);
        // Reassigned on every holder creation with the same view; a context that is not an
        // Activity throws ClassCastException here.
        rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        return new TafseerViewHolder(v);
    }

    /**
     * An inner class, so bind can read the adapter's context for preferences and formatting.
     */
    class TafseerViewHolder extends RecyclerView.ViewHolder {

        public final LinearLayout parentLayout;
        private final View circleView;
        private final TextView surahNoView;
        private final TextView titleView;
        private final TextView arabicView;
        private final TextView tafseerView;
        private final GradientDrawable circleBackground;

        public TafseerViewHolder(View v) {
            super(v);
            circleView = v.findViewById(R.id.circle_View);
            surahNoView = v.findViewById(R.id.suraNoTafseer);
            titleView = v.findViewById(R.id.titleTV);
            arabicView = v.findViewById(R.id.arabicTV);
            tafseerView = v.findViewById(R.id.tafserrTV);
            parentLayout = v.findViewById(R.id.ParentLinear);
            // mutate gives this row its own drawable state, so setStroke on one row does not
            // recolor other rows that share the same background resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
        }

        /**
         * Sets the plain texts; onBindViewHolder applies fonts, sizes and tafseer spans
         * afterwards.
         */
        void bind(Ayah ayah) {

            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);

            String suraTitleBN = "সুরা " + ayah.getTitleBn();
            surahNoView.setText(AppUtils.toBanglaNumerals(String.valueOf(ayah.getVerseId())));
            titleView.setText(suraTitleBN);

            // Tajweed display is off unless the preference is true.
            boolean seeTajweed = prefs.getBoolean("see_tajweed", false);
            // Wraps the Arabic between two fixed Unicode characters, with a space on each side.
            String arabicText = "\uFD3F " + ayah.getArabic() + " \uFD3E";
            String tajweedText = "\uFD3F " + TajweedFormatter.format(context, ayah.getArabic()) + " \uFD3E";

            if (seeTajweed) {
                // The tajweed path runs TajweedFormatter.format twice: once on the raw Arabic and
                // again on the wrapped result.
                arabicView.setText(TajweedFormatter.format(context, tajweedText));
            } else {
                arabicView.setText(arabicText);
            }

            tafseerView.setText(ayah.getTafseer());
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so binding never reaches items.get.
        return (items == null) ? 0 : items.size();
    }
}
