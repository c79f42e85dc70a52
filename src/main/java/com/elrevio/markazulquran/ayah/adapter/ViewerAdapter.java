/*
 * Shows a list of SurahSummary cards, where the meaning goes into the title and the name is
 * rendered as styled content. Each bind first resets the row through holder.bind. It then sizes
 * the title and content text from the "mMySeekBarBangla" preference, with the title one step
 * larger. Finally it builds a spannable copy of the name: runs of Arabic script get an asset font,
 * <b>…</b> becomes bold and <sup>…</sup> becomes a small, colored, underlined superscript, with
 * each pair of tags removed. When the name is null the content stays empty.
 */
package com.elrevio.markazulquran.ayah.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.model9.SurahSummary;
import com.elrevio.markazulquran.utils.TypefaceCache;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.ViewHolder>{

    /**
     * May be null; getItemCount then reports zero rows.
     */
    private final ArrayList<SurahSummary> items;
    private final Context context;
    private final LayoutInflater inflater;

    public ViewerAdapter(Context context, ArrayList<SurahSummary> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored.
        View item = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ViewHolder(item);
    }

    @Override
    public void onBindViewHolder(
            ViewHolder holder,
            int position
    ) {
        final SurahSummary summary = items.get(position);
        // Runs before the styling below because it clears the content and hides the title and
        // footnote views, so a recycled holder shows nothing stale.
        holder.bind(summary);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Read again on every bind, so a changed setting takes effect as rows rebind. With the
        // default of 19, the content is 19sp and the title is 20sp.
        int banglaTextSize = prefs.getInt("mMySeekBarBangla", 19);
        holder.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize + 1);
        holder.content.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaTextSize);

        // \p{InArabic}+ matches whole runs of characters from the Unicode Arabic block, so "ab
        // سلام cd" gets one span over offsets 3 to 7.
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        final Matcher arabicMatcher = arabicPattern.matcher("");
        //set the text in arabic font by matching
        if (summary.getName() != null) {
            String text = summary.getName();
            final SpannableStringBuilder sb = new SpannableStringBuilder(text);
            arabicMatcher.reset(text);
            while (arabicMatcher.find()) {
                // Arabic spans are added before any tags are deleted; SpannableStringBuilder
                // shifts existing spans as text is removed, so they stay on the same characters.
                sb.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf")), arabicMatcher.start(), arabicMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //style text bold
            String boldRegex = "<b>([^<]*)</b>";
            boolean done = false;

            Pattern boldPattern = Pattern.compile(boldRegex, Pattern.MULTILINE);
            Matcher boldMatcher;
            // Matching starts again from the beginning of the current text after each removal,
            // because deleting tags shifts every later offset. [^<]* means the bold text itself
            // cannot contain '<'.
            while (!done) {
                boldMatcher = boldPattern.matcher(sb.toString());

                if (boldMatcher.find()) {
                    // The span covers the whole match, tags included. The closing "</b>" (4 chars)
                    // is deleted first so the start offset stays valid for removing "<b>" (3
                    // chars). For "x<b>ab</b>", the match is 1..10; deleting 6..10 and then 1..4
                    // leaves "xab", with bold on 1..3.
                    sb.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(), boldMatcher.end(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                    //delete the style tags from the char sequence
                    sb.delete(boldMatcher.end() - 4, boldMatcher.end());
                    sb.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else {
                    done = true;
                }
            }

            //style text superscript
            String supRegex = "<sup>.*?</sup>";
            boolean supDone = false;

            Pattern supPattern = Pattern.compile(supRegex, Pattern.MULTILINE);
            Matcher supMatcher;
            // The lazy .*? takes the nearest closing tag, so each <sup> pair is handled
            // separately. The dot does not cross line breaks, so a pair split over lines is left
            // unstyled.
            while (!supDone) {
                supMatcher = supPattern.matcher(sb.toString());

                // The same pattern as the bold loop: all four spans cover the whole match, then
                // "</sup>" (6 chars) is deleted before "<sup>" (5 chars).
                if (supMatcher.find()) {
                    sb.setSpan(new SuperscriptSpan(), supMatcher.start(), supMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    sb.setSpan(new RelativeSizeSpan(.75f), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    sb.setSpan(new UnderlineSpan(), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // change the color
                    sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                            supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    //delete the style tags from the char sequence
                    sb.delete(supMatcher.end() - 6, supMatcher.end());
                    sb.delete(supMatcher.start(), supMatcher.start() + 5);
                } else {
                    supDone = true;
                }
            }

            // Content text is set only here, so a summary with a null name keeps the empty content
            // that bind set.
            holder.content.setText(sb);
        }
    }

    @Override
    public int getItemCount() {
        if (items == null) {
            return 0;
        } else {
            return items.size();
        }
    }

    /**
     * A non-static inner class, because the constructor needs the adapter's context to load the
     * title font.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView content;
        final TextView title;
        final TextView footnote;
        final TextView footnoteTitle;
        final View footnoteDivider;

        public ViewHolder(View item) {
            super(item);
            title = item.findViewById(R.id.viewer_title);
            // The title font is applied once per holder at creation, not on each bind.
            title.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            content = item.findViewById(R.id.viewer_content);
            footnote = item.findViewById(R.id.footnote);
            footnoteDivider = item.findViewById(R.id.footnote_divider);
            footnoteTitle = item.findViewById(R.id.footNoteTitle);
        }

        /**
         * Runs on every bind because holders are recycled. The title gets text but is hidden, and
         * nothing in this adapter makes the title or footnote views visible again.
         */
        void bind(SurahSummary summary) {
            title.setText(summary.getMeaning());
            content.setText(null);
            title.setVisibility(View.GONE);
            footnoteTitle.setVisibility(View.GONE);
            footnote.setVisibility(View.GONE);
            footnoteDivider.setVisibility(View.GONE);
        }
    }
}
