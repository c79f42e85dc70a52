/*
 * Renders each VerseItem as a text page: the Arabic field becomes styled content and the
 * translation field becomes a footnote, both sized and given fonts from shared preferences.
 * onBindViewHolder builds the content in a fixed order. It applies Arabic font spans first, then
 * turns bold and superscript tags into spans and removes the tags, then highlights search matches
 * on the tag-free text. Tapping the content opens a bottom sheet to copy, share or bookmark the
 * item; bookmarks are kept through BookmarkHelper and matched by title. The static
 * SearchOptionsDialog.searchQuery is read here and is also lowercased in place.
 */
package com.elrevio.markazulquran.books.lastprophet.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.database3.BookmarkHelper;
import com.elrevio.markazulquran.model.verse.VerseItem;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.ViewerHolder> {
    private final ArrayList<VerseItem> chapters;
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Holds the icon of the most recently opened bottom sheet. The bookmark tap handler reads this
     * field at tap time, not a value captured when its sheet was built.
     */
    private ImageView bookmarkIcon;
    /**
     * Created once per adapter and used both to test bookmark state and to add or remove entries.
     */
    private final BookmarkHelper bookmarkStore;

    static class ViewerHolder extends RecyclerView.ViewHolder {
        final TextView titleView, contentView, footnoteView;
        final View footnoteDivider;
        final TextView footnoteTitleView;
        final LinearLayout parentLayout;


        public ViewerHolder(@NonNull View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.ParentLinear);
            titleView = itemView.findViewById(R.id.viewer_title);
            contentView = itemView.findViewById(R.id.viewer_content);
            footnoteView = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);
        }

        void bindTitle(VerseItem chapter) {
            titleView.setText(chapter.getTitle());
            // The title is filled in but hidden, so only the content and footnote show. The title
            // still feeds the copy and share text and the bookmark match.
            titleView.setVisibility(View.GONE);
        }
    }

    public ViewerAdapter(Context context, ArrayList<VerseItem> chapters) {
        this.chapters = chapters;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        bookmarkStore = new BookmarkHelper(context);
    }

    /**
     * Loads the stored bookmarks on every call and scans them for an equal title, so two items
     * with the same title count as the same bookmark. A null list from the store reads as not
     * bookmarked.
     */
    public boolean isBookmarked(VerseItem chapter) {
        ArrayList<VerseItem> bookmarks = bookmarkStore.getBookmarks();

        if (bookmarks != null) {
            for (VerseItem bookmark : bookmarks) {
                if (bookmark.getTitle().equals(chapter.getTitle())) {
                    return true;
                }
            }
        }

        return false;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewerHolder holder, int position) {
        VerseItem chapter = chapters.get(position);
        holder.bindTitle(chapter);

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String fontName = sp.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");

        // The stored TEXT_FONT name picks one of five bundled font files, and any other name falls
        // back to fonts/Uthman.otf. matches treats the stored name as a regular expression, so the
        // dots in these names match any character.
        String selectedFont = "fonts/Uthman.otf";

        if (fontName.matches("Al_Qalam_Quran_Majeed.ttf")) {
            selectedFont = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (fontName.matches("Molvi_Am.ttf")) {
            selectedFont = "fonts/Molvi_Am.ttf";
        } else if (fontName.matches("Amiri_Regular.ttf")) {
            selectedFont = "fonts/Amiri_Regular.ttf";
        } else if (fontName.matches("Me_Quran.ttf")) {
            selectedFont = "fonts/Me_Quran.ttf";
        } else if (fontName.matches("Noore_Huda.ttf")) {
            selectedFont = "fonts/Noore_Huda.ttf";
        }

        holder.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        holder.footnoteTitleView.setText("Footnote:");
        holder.contentView.setTypeface(Typeface.DEFAULT);
        holder.footnoteView.setTypeface(Typeface.DEFAULT);
        holder.footnoteTitleView.setTypeface(Typeface.DEFAULT);
        int sizeStep = sp.getInt("mMySeekBarWeb", 2);
        int textFontSize;

        // Map the seek bar step to a text size in sp
        switch (sizeStep) {
            case 0:
                textFontSize = 15;
                break;
            case 1:
                textFontSize = 17;
                break;
            case 2:
                textFontSize = 19;
                break;
            case 3:
                textFontSize = 25;
                break;
            case 4:
                textFontSize = 30;
                break;
            default:
                // Any stored value outside 0 to 4 is taken as the size itself, in sp.
                textFontSize = sizeStep;
                break;
        }
        // The other views are sized relative to the content. With the default step 2, the content
        // is 19sp, the title 20sp, the footnote 15sp and the footnote heading 16sp.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize + 1);
        holder.footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize - 4);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize);
        holder.footnoteTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textFontSize - 3);

        // These patterns are compiled again on every bind. arabicMatcher is reset onto the content
        // and later onto the footnote, so one matcher serves both.
        Pattern arabic = Pattern.compile("\\p{InArabic}+");
        Matcher arabicMatcher = arabic.matcher("");

        Pattern digits = Pattern.compile("\\d+");
        Matcher digitMatcher = digits.matcher("");

        Pattern tagPattern = Pattern.compile("<([^>]+)>");
        Matcher tagMatcher = tagPattern.matcher("");

        if (chapter.getArabic() != null) {

            String input = chapter.getArabic();

            SpannableStringBuilder spannableString = new SpannableStringBuilder(input);
            arabicMatcher.reset(input);

            // Each run of Arabic-block characters gets the chosen font. These spans are placed
            // before the tags are stripped, and SpannableStringBuilder shifts their ends as the
            // later deletions remove characters.
            while (arabicMatcher.find()) {
                int start = arabicMatcher.start();
                int end = arabicMatcher.end();
                spannableString.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), selectedFont)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            // Make <b>...</b> bold and strip the tags
            String boldRegex = "<b>([^<]*)</b>";
            // Because of [^<]*, bold text that contains "<" does not match, so such a pair is left
            // as written.
            Pattern boldPattern = Pattern.compile(boldRegex, Pattern.MULTILINE);

            boolean stop = false;

            // Each pass re-matches the current text, since every deletion shifts later indices.
            // With "a<b>xy</b>c" the match runs from 1 to 10. Deleting 6 to 10 and then 1 to 4
            // leaves "axyc", and the bold span shrinks to cover "xy". The closing tag is removed
            // first so that the opening tag's start index stays valid.
            while (!stop) {

                Matcher m = boldPattern.matcher(spannableString.toString());

                if (m.find()) {

                    int boldStart = m.start();
                    int boldEnd = m.end();
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), boldStart, boldEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.delete((boldEnd - 4), boldEnd);
                    spannableString.delete(m.start(), (m.start() + 3));
                } else {
                    stop = true;
                }
            }

            // Style <sup>...</sup> as a small, underlined, coloured superscript and strip the tags
            String supRegex = "<sup>.*?</sup>";
            Pattern supPattern = Pattern.compile(supRegex, Pattern.MULTILINE);

            boolean supStop = false;

            // This uses the same re-match loop as bold: "</sup>" is six characters and is deleted
            // first, then "<sup>", which is five. The lazy .*? pairs each opening tag with the
            // nearest closing one. Since "." does not match line breaks here, a pair split across
            // lines is left as written.
            while (!supStop) {

                Matcher m = supPattern.matcher(spannableString.toString());

                if (m.find()) {

                    int supStart = m.start();
                    int supEnd = m.end();
                    spannableString.setSpan(new SuperscriptSpan(), supStart, supEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(.75f), supStart, supEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), supStart, supEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), supStart, supEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.delete((supEnd - 6), supEnd);
                    spannableString.delete(m.start(), (m.start() + 5));

                } else {
                    supStop = true;
                }

            }

            // Highlight every occurrence of the search query
            if (SearchOptionsDialog.searchQuery != null) {
                // The search runs on the lowercased, tag-free text, so indices line up with what
                // is shown. lastIndex moves just one past each hit, so overlapping hits are all
                // marked: query "aa" in "aaa" marks 0 to 2 and 1 to 3.
                String fullString = spannableString.toString().toLowerCase();
                // This overwrites the shared static query with its lowercase form, so anything
                // reading it afterwards sees the lowercased value.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                int startIndex = fullString.indexOf(SearchOptionsDialog.searchQuery);
                int lastIndex = 0;
                while (lastIndex < fullString.length() && startIndex != -1) {
                    startIndex = fullString.indexOf(SearchOptionsDialog.searchQuery, lastIndex);
                    if (startIndex == -1) {
                        break;
                    }
                    spannableString.setSpan(new BackgroundColorSpan(Color.YELLOW), startIndex, startIndex + SearchOptionsDialog.searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), startIndex, startIndex + SearchOptionsDialog.searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lastIndex = startIndex + 1;
                }
            }
            holder.contentView.setText(spannableString);
        } else {
            // Clearing the text matters because holders are reused; without it, a recycled row
            // would keep the previous item's content.
            holder.contentView.setText(null);
        }

        if (chapter.getTranslation() != null) {
            String footnote = chapter.getTranslation();

            SpannableString footnoteText = new SpannableString(footnote);
            // The footnote gets the same Arabic font spans but no tag or search handling, so any
            // tags in it show as written.
            arabicMatcher.reset(footnote);

            while (arabicMatcher.find()) {
                int start = arabicMatcher.start();
                int end = arabicMatcher.end();
                footnoteText.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), selectedFont)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            }
            holder.footnoteTitleView.setVisibility(LinearLayout.VISIBLE);
            holder.footnoteView.setVisibility(LinearLayout.VISIBLE);
            holder.footnoteDivider.setVisibility(LinearLayout.VISIBLE);
            holder.footnoteView.setText(footnoteText);
        } else {
            // All three footnote views are hidden together for items without a translation and
            // shown again on a later bind, since holders are reused.
            holder.footnoteTitleView.setVisibility(LinearLayout.GONE);
            holder.footnoteView.setVisibility(LinearLayout.GONE);
            holder.footnoteDivider.setVisibility(LinearLayout.GONE);
        }

        // Text selection is switched on at the first long press. Returning false leaves the long
        // press unconsumed.
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.contentView.setTextIsSelectable(true);
                return false;
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The copy and share text is the title, a blank line and the raw Arabic field. A
                // "FootNote:" section is added only when a translation exists.
                String footnoteSuffix = "";
                if (chapter.getTranslation() != null) {
                    footnoteSuffix = "\n\n FootNote:\n" + chapter.getTranslation();
                }
                String copyText = chapter.getTitle() + "\n\n" + chapter.getArabic() + footnoteSuffix;
                View sheetView = null;
                LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflater != null) {
                    sheetView = layoutInflater.inflate(R.layout.bottom_bookmark_en, null);
                }
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

                LinearLayout copy = sheetView.findViewById(R.id.copy_layout);
                LinearLayout share = sheetView.findViewById(R.id.share_layout);
                LinearLayout bookmark = sheetView.findViewById(R.id.bookmark_layout);
                bookmarkIcon = sheetView.findViewById(R.id.bookmark);

                // The tag mirrors the stored state when the sheet opens and is flipped by each
                // bookmark tap. This keeps later taps in step without another store lookup.
                if (isBookmarked(chapter)) {
                    Drawable filled = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
                    if (filled != null) {
                        filled.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(filled);
                    bookmarkIcon.setTag("filled");
                } else {
                    Drawable border = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                    if (border != null) {
                        border.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(border);
                    bookmarkIcon.setTag("empty");
                }

                copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes anything between angle brackets, such as the b and sup tags,
                        // before the text reaches the clipboard; the clip label is the app name.
                        String plainText = copyText.replaceAll("<[^>]*>", "");
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), plainText);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }
                        Toast.makeText(context, "Text copied", Toast.LENGTH_SHORT).show();
                    }
                });

                share.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        String plainText = copyText.replaceAll("<[^>]*>", "");
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        // The chooser offers every app that accepts plain text, and the subject
                        // carries the app name.
                        context.startActivity(Intent.createChooser(sharingIntent, "Share text"));
                    }
                });

                View finalSheetView = sheetView;
                bookmark.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Adds only when the icon reads "empty". Every other case removes. The
                        // item is looked up by the holder's adapter position at tap time.
                        if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                            // The store receives the whole VerseItem, while isBookmarked later
                            // matches it only by title.
                            bookmarkStore.addBookmark(chapters.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("filled");
                            Drawable filled = ResourcesCompat.getDrawable(finalSheetView.getResources(), R.drawable.ic_outline_bookmark_24, null);
                            if (filled != null) {
                                filled.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(filled);
                            Toast.makeText(context, "Added to Bookmark", Toast.LENGTH_SHORT).show();
                        } else {
                            bookmarkStore.removeBookmark(chapters.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("empty");
                            Drawable unFilled = ResourcesCompat.getDrawable(finalSheetView.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                            if (unFilled != null) {
                                unFilled.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(unFilled);
                            Toast.makeText(context, "Removed from Bookmark", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

                // The sheet is rebuilt on every tap, so each opening reflects the bookmark state
                // at that moment.
                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });
    }

    @NonNull
    @Override
    public ViewerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each page row is inflated from viewer_container_layout without attaching it to the
        // parent, because RecyclerView attaches it itself.
        View view = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ViewerHolder(view);
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }
}
