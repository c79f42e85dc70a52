/*
 * Shows each SearchResult as a styled translation with an optional footnote, and opens a bottom
 * sheet of copy, share and bookmark actions when the text is tapped. onBindViewHolder reads the
 * font and size preferences, then builds spans in a fixed order. First the Arabic runs get the
 * chosen font. Then the <b> and <sup> tags become styles and the tag text is removed. Last,
 * matches of the static SearchOptionsDialog.searchQuery are highlighted. Bookmark state lives in
 * BookmarkDatabaseHelper and is checked through isBookmarked. The bookmarkIcon field is shared
 * between the sheet setup and the sheet's bookmark listener.
 */
package com.elrevio.markazulquran.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.database4.BookmarkDatabaseHelper;
import com.elrevio.markazulquran.search.model.SearchResult;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.ViewerHolder> {

    private final LayoutInflater inflater;
    private final ArrayList<SearchResult> items;
    private final Context context;
    /**
     * Bound to the main looper, so the delayed copy action runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reassigned each time a sheet is opened. The bookmark listener reads this field when clicked,
     * not a local copy, so it acts on the icon of the most recently opened sheet.
     */
    private ImageView bookmarkIcon;
    private final BookmarkDatabaseHelper bookmarkManager;

    public ViewerAdapter(Context context, ArrayList<SearchResult> items) {
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        bookmarkManager = new BookmarkDatabaseHelper(context);
    }

    @NonNull
    @Override
    public ViewerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ViewerHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return (items == null) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewerHolder holder, int position) {
        SearchResult result = items.get(position);
        holder.bind(result);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String fontPath;
        // String.matches needs the whole value to match, with '.' taking any character. Any stored
        // name not listed falls back to Noore_Huda; for example, "Molvi_Am.ttf" selects Noore_Huda
        // here.
        String fontString = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        if (fontString.matches("Al_Qalam_Quran_Majeed.ttf")) {
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (fontString.matches("Uthman.otf")) {
            fontPath = "fonts/Uthman.otf";
        } else if (fontString.matches("Amiri_Regular.ttf")) {
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (fontString.matches("Me_Quran.ttf")) {
            fontPath = "fonts/Me_Quran.ttf";
        } else {
            fontPath = "fonts/Noore_Huda.ttf";
        }

        // Unknown progress values are used as the text size unchanged
        int fontSizeStep = prefs.getInt("mMySeekBarWeb", 2);
        // Steps 0 to 4 give 15, 17, 19, 25 and 30 sp. The default step of 2 gives 19 sp for the
        // content and 20 sp for the title.
        int fontSize = fontSizeStep;
        switch (fontSizeStep) {
            case 0:
                fontSize = 15;
                break;
            case 1:
                fontSize = 17;
                break;
            case 2:
                fontSize = 19;
                break;
            case 3:
                fontSize = 25;
                break;
            case 4:
                fontSize = 30;
                break;
        }

            holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
            holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        SpannableStringBuilder spannable;
        // \p{InArabic} matches runs of characters from the Unicode Arabic block. Matcher arabicMatcher is
        // reused for the footnote through reset().
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        Matcher arabicMatcher = arabicPattern.matcher("");

        Matcher tagMatcher = Pattern.compile("<([^>]+)>").matcher("");


        if (result.getTranslation() != null) {
            String text = result.getTranslation();
            // SpannableStringBuilder moves its spans when text is deleted. This lets the Arabic
            // font spans be set on the raw text before the tags are stripped, and they still cover
            // the same characters afterwards.
            spannable = new SpannableStringBuilder(text);

            arabicMatcher.reset(text);
            while (arabicMatcher.find()) {
                // Each Arabic run gets its own span. The typeface is loaded from the app's assets
                // using the path chosen above.
                spannable.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath)), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }


            // The pattern is re-matched on every pass because each deletion shifts the indices.
            // The closing "</b>" (4 chars) is deleted before the opening "<b>" (3 chars), so
            // boldMatcher.start() still holds. Example: "x<b>ab</b>" matches 1..10; deleting 6..10 and then
            // 1..4 leaves "xab" with bold on 1..3. [^<]* means a bold run cannot contain another
            // tag.
            Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            boolean boldDone = false;
            while (!boldDone) {
                Matcher boldMatcher = boldPattern.matcher(spannable.toString());
                if (boldMatcher.find()) {
                    // The span first covers the whole match, tags included. The two deletions
                    // below then shrink it to just the inner text.
                    spannable.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(), boldMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

                    spannable.delete(boldMatcher.end() - 4, boldMatcher.end());
                    spannable.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else {
                    boldDone = true;
                }
            }

            // The reluctant .*? stops at the first </sup>. MULTILINE does not change '.', so a
            // superscript that crosses a line break is not matched. Each pass adds four spans over
            // the match: superscript, 0.75 scale, underline and superScriptColor.
            Pattern supPattern = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);
            boolean supDone = false;
            while (!supDone) {
                Matcher supMatcher = supPattern.matcher(spannable.toString());
                if (supMatcher.find()) {
                    spannable.setSpan(new SuperscriptSpan(), supMatcher.start(), supMatcher.end(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new RelativeSizeSpan(0.75f), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new UnderlineSpan(), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), supMatcher.start(), supMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // "</sup>" is six characters and is removed first, then the five-character
                    // "<sup>". Example: "a<sup>12</sup>" matches 1..14. Deleting 8..14 and then
                    // 1..6 leaves "a12", with the spans on 1..3.
                    spannable.delete(supMatcher.end() - 6, supMatcher.end());
                    spannable.delete(supMatcher.start(), supMatcher.start() + 5);
                } else {
                    supDone = true;
                }
            }

            // The query is lowercased and written back to the static field, so other screens see
            // it lowercased too. The text is lowercased as well, so the search ignores case. The start
            // advances by one, so overlapping matches are all highlighted in yellow with red text.
            if (SearchOptionsDialog.searchQuery != null) {
                String lowerText = spannable.toString().toLowerCase();
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                int matchIndex = lowerText.indexOf(SearchOptionsDialog.searchQuery);
                // Example: query "aa" in "aaa". The first match is at 0, the next search from 1
                // finds 1, and the search from 2 returns -1 and breaks. This highlights 0..2 and
                // 1..3.
                for (int fromIndex = 0; fromIndex < lowerText.length() && matchIndex != -1; fromIndex = matchIndex + 1) {
                    matchIndex = lowerText.indexOf(SearchOptionsDialog.searchQuery, fromIndex);

                    if (matchIndex == -1)
                        break;
                        spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), matchIndex, matchIndex + SearchOptionsDialog.searchQuery.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        spannable.setSpan(new ForegroundColorSpan(Color.RED), matchIndex, matchIndex + SearchOptionsDialog.searchQuery.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            holder.contentView.setText(spannable);

        } else {
            // Clearing the text is needed because a recycled holder may still show the previous
            // row's spans.
            holder.contentView.setText(null);
        }
        if (result.getReference() != null) {

            String footnote = result.getReference();
            SpannableString styledFootnote = new SpannableString(footnote);


            // Each run of digits in the footnote is coloured with superScriptColor, the same
            // colour used for superscripts in the body.
            Pattern digitPattern = Pattern.compile("\\d+");
            Matcher digitMatcher = digitPattern.matcher(footnote);

            while (digitMatcher.find()) {
                styledFootnote.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), digitMatcher.start(), digitMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // The same Arabic matcher is reset onto the footnote, so the footnote's Arabic runs
            // get the same font as the body.
            arabicMatcher.reset(footnote);
            while (arabicMatcher.find()) {
                styledFootnote.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath)), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            holder.footnoteView.setVisibility(View.VISIBLE);
            holder.footnoteDividerView.setVisibility(View.VISIBLE);
            holder.footnoteView.setText(styledFootnote);

        } else {

            // The title, text and divider are all hidden, so a row without a reference takes up no
            // footnote space.
            holder.footnoteTitleView.setVisibility(View.GONE);
            holder.footnoteView.setVisibility(View.GONE);
            holder.footnoteDividerView.setVisibility(View.GONE);
        }

        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The text becomes selectable only after the first long press. Returning false
                // leaves the event unconsumed, so the framework's own long-press handling still
                // runs.
                holder.contentView.setTextIsSelectable(true);
                return false;
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This combined Arabic text, translation and reference is used only by the share
                // action. The copy action passes its fields separately.
                String copyText = result.getArabicText() + "\n\n" + result.getTranslation() + "\n\n FootNote:\n" + result.getReference();

                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View sheetView = null;
                if (layoutInflater != null) {
                    sheetView = layoutInflater.inflate(R.layout.bottom_bookmark_bn, null);
                }
                // A new sheet and dialog are built on every tap. Their state is set from the
                // current bookmark status rather than kept between taps.
                final BottomSheetDialog dialog = new BottomSheetDialog(context);

                LinearLayout copyLayout = sheetView.findViewById(R.id.copy_layout);
                LinearLayout shareLayout = sheetView.findViewById(R.id.share_layout);
                LinearLayout bookmarkLayout = sheetView.findViewById(R.id.bookmark_layout);

                // Get the bookmark Image ImageView and TextView dynamically
                bookmarkIcon = sheetView.findViewById(R.id.bookmark);
                TextView bookmarkText = sheetView.findViewById(R.id.bookmarkTextBn);

                // The tag "filled" or "empty" records the starting state. The bookmark listener
                // reads this tag, not the database, to decide whether to add or remove.
                if (isBookmarked(result)) {
                    Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
                    if (icon != null) {
                        // Bounds are in pixels. The icon is then applied with setBackground, which
                        // sizes it to the view.
                        icon.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(icon);
                    bookmarkIcon.setTag("filled");
                    bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                } else {
                    Drawable icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(icon);
                    bookmarkIcon.setTag("empty");
                    bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                }

                copyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The sheet is dismissed 250 ms after the tap, and the copy dialog then
                        // opens with the Arabic text and the translation as separate arguments.
                        // The cast requires the adapter's context to be a FragmentActivity.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();

                            Bundle bundle = new Bundle();
                            bundle.putString("title_copy_text", result.getArabicText());
                            bundle.putString("content_copy_text", result.getTranslation());
                            CopyDialogFragment dialogFragment = new CopyDialogFragment();
                            dialogFragment.setArguments(bundle);
                            CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                            }
                        }, 250);
                    }
                });

                View finalSheetView = sheetView;
                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every <...> sequence is removed, so the <b> and <sup> markup does not
                        // appear in the shared text. Example: "x<b>y</b>" becomes "xy".
                        String shareBody = copyText.replaceAll("<[^>]*>", "");
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(shareIntent, "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                        dialog.dismiss();
                    }
                });

                bookmarkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Adds when the tag is "empty"; otherwise removes.
                        if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                            // The item is looked up again by the holder's current adapter position
                            // at click time, rather than using the result captured at bind time.
                            bookmarkManager.addBookmark(items.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("filled");
                            Drawable icon = ResourcesCompat.getDrawable(finalSheetView.getResources(), R.drawable.ic_outline_bookmark_24, null);
                            if (icon != null) {
                                icon.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(icon);
                            bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                        } else {
                            // After removing, the tag and icon switch back to "empty", so tapping
                            // again adds the bookmark back within the same sheet.
                            bookmarkManager.removeBookmark(items.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("empty");
                            Drawable icon = ResourcesCompat.getDrawable(finalSheetView.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                            if (icon != null) {
                                icon.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(icon);
                            bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                        }
                    }
                });

                // The content view is attached only after every listener is wired, and then the
                // sheet is shown.
                dialog.setContentView(sheetView);
                dialog.show();
            }

        });
    }

    /**
     * Looks up its views once when created. The title gets the Kalpurush typeface, in bold, from
     * TypefaceCache.
     */
    class ViewerHolder extends RecyclerView.ViewHolder {

        final TextView titleView;
        final TextView contentView;
        final TextView footnoteView;
        final TextView footnoteTitleView;
        final View footnoteDividerView;
        final LinearLayout parentLayout;

        public ViewerHolder(View view) {
            super(view);

            parentLayout = view.findViewById(R.id.ParentLinear);
            titleView = view.findViewById(R.id.viewer_title);
            titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            contentView = view.findViewById(R.id.viewer_content);
            footnoteView = view.findViewById(R.id.footnote);
            footnoteDividerView = view.findViewById(R.id.footnote_divider);
            footnoteTitleView = view.findViewById(R.id.footNoteTitle);

        }

        /**
         * The title is filled with the Arabic text and then hidden, so it does not show on screen.
         * The copy and share actions read the text from the result instead.
         */
        void bind(SearchResult result) {
            titleView.setText(result.getArabicText());
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads every bookmark from the helper on each call and scans them in order. A match means
     * equal Arabic text, so two results with the same Arabic text count as one bookmark. A null
     * bookmark list returns false.
     */
    public boolean isBookmarked(SearchResult result) {
        ArrayList<SearchResult> bookmarks = bookmarkManager.getBookmarks();
        if (bookmarks != null) {
            for (SearchResult bookmark : bookmarks) {
                if (bookmark.getArabicText().equals(result.getArabicText())) {
                    return true;
                }
            }
        }
        return false;
    }
}
