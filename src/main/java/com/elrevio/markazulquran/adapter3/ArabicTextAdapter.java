/*
 * Shows a list of strings in a RecyclerView, one per row, in the content view of an inflated
 * viewer layout. The holder's render method does the work. It looks up the string for its current
 * adapter position and gives every run of Arabic characters the Quran typeface. It then turns each
 * pair of b tags and each pair of sup tags into styling spans and strips the tags. The title and
 * footnote views in that layout are hidden on every render.
 */
package com.elrevio.markazulquran.adapter3;

import android.content.Context;
import android.graphics.Typeface;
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArabicTextAdapter extends RecyclerView.Adapter<ArabicTextAdapter.ContentHolder>{

    private final LayoutInflater inflater;
    /**
     * Held by reference, so changes the caller makes to this list change what getItemCount and
     * render see.
     */
    private final List<String> items;
    private final Context context;

    public ArabicTextAdapter(List<String> items, Context context) {

        inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ArabicTextAdapter.ContentHolder holder, int position) {

        // The position argument is not used; render looks the string up itself through
        // getAdapterPosition.
        holder.render();
    }

    @Override
    public ArabicTextAdapter.ContentHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View newView = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ContentHolder(newView);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ContentHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView content;
        final TextView footnote;
        final View footnoteDivider;
        final TextView footnoteTitle;

        public ContentHolder(@NonNull View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.viewer_title);
            content = itemView.findViewById(R.id.viewer_content);
            footnote = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitle = itemView.findViewById(R.id.footNoteTitle);
        }

        void render(){
            // All four views are hidden on each render, so a recycled row never shows them,
            // whatever state it had before.
            footnoteTitle.setVisibility(View.GONE);
            title.setVisibility(View.GONE);
            footnote.setVisibility(View.GONE);
            footnoteDivider.setVisibility(View.GONE);

            // Matches one or more consecutive characters from the Unicode Arabic block, so each
            // run gets its own span and the spaces between Arabic words keep the view's font.
            Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
            Matcher arabicMatcher = arabicPattern.matcher("");

            // A null entry leaves the content view untouched.
            if (items.get(getAdapterPosition()) != null) {
                String htmlTxt = items.get(getAdapterPosition());

                SpannableStringBuilder strBuilder = new SpannableStringBuilder(htmlTxt);

                arabicMatcher.reset(htmlTxt);

                while (arabicMatcher.find()) {

                    // These spans are set before any tag is stripped; the builder shifts them when
                    // text is deleted, so they still cover the same characters afterwards.
                    strBuilder.setSpan(
                            new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf")),
                            arabicMatcher.start(),
                            arabicMatcher.end(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                }

                // replace each <b>...</b> with a bold span and strip the tags
                Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);

                // Each pass matches again on the builder's current text, because earlier deletions
                // moved all later offsets; the loop ends when no pair is left. A pair whose
                // content holds a less-than sign never matches and stays in the text. Example: a,
                // open tag, xy, close tag, c matches 1 to 10; deleting 6 to 10 and then 1 to 4
                // leaves axyc with the bold span on xy.
                for (boolean done = false; !done; ) {
                    Matcher boldMatcher = boldPattern.matcher(strBuilder.toString());

                    if (boldMatcher.find()) {
                        strBuilder.setSpan(new StyleSpan(Typeface.BOLD),
                                boldMatcher.start(),
                                boldMatcher.end(),
                                Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                        // The 4-character closing tag must be deleted before the 3-character
                        // opening tag, or boldMatcher.end() would point past the shortened text.
                        strBuilder.delete(boldMatcher.end() - 4, boldMatcher.end());
                        strBuilder.delete(boldMatcher.start(), boldMatcher.start() + 3);
                    } else {
                        done = true;
                    }
                }

                // replace each <sup>...</sup> with superscript styling and strip the tags
                Pattern supPattern = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);

                // Same stripping loop as for bold, with a 5-character opening tag and a
                // 6-character closing tag. The lazy pattern stops at the nearest closing tag and,
                // without DOTALL, never crosses a line break. Example: x, open tag, 12, close tag
                // matches 1 to 14; deleting 8 to 14 and then 1 to 6 leaves x12, with every span on
                // 12.
                for (boolean done = false; !done; ) {
                        Matcher supMatcher = supPattern.matcher(strBuilder.toString());

                        if (supMatcher.find()) {

                            strBuilder.setSpan(
                                    new SuperscriptSpan(),
                                    supMatcher.start(),
                                    supMatcher.end(),
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                            strBuilder.setSpan(new RelativeSizeSpan(0.75f), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            strBuilder.setSpan(new UnderlineSpan(), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            strBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // The closing tag goes first so that start still points at the opening
                            // tag.
                            strBuilder.delete(supMatcher.end() - 6, supMatcher.end());
                            strBuilder.delete(supMatcher.start(), supMatcher.start() + 5);

                    } else {
                        done = true;
                    }
                }

                content.setText(strBuilder);


            }
        }
    }
}
