/*
 * Shows full chapter pages in a RecyclerView and handles the actions on them. Each bind reads the
 * stored font and size preferences and builds styled text for the chapter's content and footnote.
 * Arabic runs get an Arabic typeface, <b> and <sup> tags become spans with the tags deleted, and
 * the shared search query is highlighted in the content. Tapping the content opens a bottom sheet
 * with copy, share and bookmark actions, and the bookmark state is read from and written to a
 * BookmarkDatabase. The bookmarkIcon and bookmarkChanged fields are shared by all rows and refer
 * to the sheet opened last.
 */
package com.elrevio.markazulquran.viewer.adapter;

import android.annotation.SuppressLint;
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
import com.elrevio.markazulquran.tarabi.data.BookmarkDatabase;
import com.elrevio.markazulquran.tarabi.model.Chapter;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.TypefaceCache;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerAdapter  extends RecyclerView.Adapter<ViewerAdapter.ViewerViewHolder>{

    private final Context context;
    private final LayoutInflater inflater;
    private final BookmarkDatabase bookmarks;
    /**
     * This is the caller's list itself, not a copy, and it may be null, which getItemCount treats
     * as empty.
     */
    private final ArrayList<Chapter> items;
    /**
     * Points at the icon of the most recently opened bottom sheet; each content tap replaces it.
     */
    private ImageView bookmarkIcon;
    private boolean bookmarkChanged = false;
    /**
     * The handler is bound to the main looper, so the delayed copy action runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ViewerAdapter(Context context, ArrayList<Chapter> items) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bookmarks = new BookmarkDatabase(context);
    }

    /**
     * Loads every stored bookmark and scans them in order for one whose title equals this
     * chapter's title. A null result from getAll counts as not bookmarked. Titles are compared
     * exactly, so two chapters with the same title share one bookmark state.
     */
    public boolean isBookmarked(Chapter chapter) {
        boolean isBookmarked = false;
        ArrayList<Chapter> allBookmarks = bookmarks.getAll();
        if (allBookmarks != null) {
            for (Chapter bookmark : allBookmarks) {
                if (bookmark.getTitle().equals(chapter.getTitle())) {
                    isBookmarked = true;
                    break;
                }
            }
        }
        return isBookmarked;
    }

    @SuppressWarnings({"NullableProblems", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull final ViewerViewHolder holder, int position) {
        // Everything below is recomputed on every bind, preferences and patterns included, so a
        // changed font or size setting takes effect as rows are rebound.
        final Chapter chapter = items.get(position);
        holder.bind(chapter);

        //Change content Arabic font
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedFont = sp.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        String fontAppearance;
        // matches tests the whole stored name as a regex, in which the dot stands for any
        // character. A name that matches none of the four falls through to the last asset path.
        if (selectedFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            fontAppearance = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (selectedFont.matches("Uthman.otf")) {
            fontAppearance = "fonts/Uthman.otf";
        } else if (selectedFont.matches("Amiri_Regular.ttf")) {
            fontAppearance = "fonts/Amiri_Regular.ttf";
        } else if (selectedFont.matches("Me_Quran.ttf")) {
            fontAppearance = "fonts/Me_Quran.ttf";
        } else {
            fontAppearance = "fonts/Noore_Huda.ttf";
        }

        //change text font size
        int fontSizeStep = sp.getInt("mMySeekBarWeb", 2);
        // Steps 0 to 4 map to 15, 17, 19, 25 or 30 sp. Any other stored value is used as the sp
        // size directly, because fontSize keeps the raw step when no case matches.
        int fontSize = fontSizeStep;
        switch (fontSizeStep){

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
        // The title gets one sp more than the content, for example 20 sp against 19 at the default
        // step 2.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        //Change content Arabic font
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        // \p{InArabic} matches characters in the Unicode Arabic block, so each unbroken run of
        // them is one match. The matcher starts on an empty string and is reset onto the content
        // and later onto the footnote.
        Matcher arabicMatcher = arabicPattern.matcher("");
        Pattern numberPattern = Pattern.compile("\\d+");
        Matcher numberMatcher = numberPattern.matcher("");
        Pattern tagPattern = Pattern.compile("<([^>]+)>");
        Matcher tagMatcher = tagPattern.matcher("");
        //Content
        if (chapter.getContent() != null) {
            String content = chapter.getContent();
            // Spans are set on this builder while it still holds the tags. Deleting characters
            // later shifts the existing spans along with the text, so the Arabic typeface stays on
            // the same letters after the tags are removed.
            SpannableStringBuilder styledContent = new SpannableStringBuilder(content);
            arabicMatcher.reset(content);
            while (arabicMatcher.find()) {
                // One typeface span is added per Arabic run, loaded from the asset path chosen
                // above.
                styledContent.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(),
                                        fontAppearance)),
                        arabicMatcher.start(),
                        arabicMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Make <b> tagged text bold and strip the tags
            Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // Each pass rescans the whole current text from the start and handles only the first
            // pair, because the previous pass deleted characters and shifted every later offset.
            // The loop ends when no pair is left. Because of [^<]*, bold text that contains
            // another tag such as <sup> does not match, and its tags stay in the text.
            boolean boldDone = false;
            while (!boldDone) {
                Matcher boldMatcher = boldPattern.matcher(styledContent.toString());
                if (boldMatcher.find()) {
                    // After both deletions this span shrinks to cover only the text that was
                    // between the tags.
                    styledContent.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(), boldMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The closing tag (4 chars) is removed first so boldMatcher.start() still points at
                    // the opening tag (3 chars). Example: "x<b>ab</b>y" matches 1–10; removing
                    // 6–10 and then 1–4 leaves "xaby" with "ab" bold.
                    styledContent.delete(boldMatcher.end() - 4, boldMatcher.end());
                    styledContent.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else
                    boldDone = true;
            }

            //Super script (underline) replacing
            Pattern supPattern = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);
            // Uses the same one-pair-per-pass scheme as the bold loop, with tag lengths 5 for
            // <sup> and 6 for </sup>. Example: a<sup>1</sup>b matches 1 to 13; deleting 7 to 13
            // and then 1 to 6 leaves a1b, with the 1 raised, scaled to 0.75, underlined and
            // colored. The lazy .*? stops at the first closing tag, and with no DOTALL flag a pair
            // split by a line break is left as it is.
            boolean supDone = false;
            while (!supDone) {
                Matcher supMatcher = supPattern.matcher(styledContent.toString());
                if (supMatcher.find()) {
                    styledContent.setSpan(new SuperscriptSpan(), supMatcher.start(), supMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    styledContent.setSpan(new RelativeSizeSpan(0.75f), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledContent.setSpan(new UnderlineSpan(), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledContent.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledContent.delete(supMatcher.end() - 6, supMatcher.end());
                    styledContent.delete(supMatcher.start(), supMatcher.start() + 5);

                } else
                    supDone = true;
            }


            //Search word highlight in lower case
            if(SearchOptionsDialog.searchQuery != null) {
                // This writes the lowercased query back into the shared static field, so every
                // later reader sees it lowercased. The content is lowercased only for matching.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                String text = styledContent.toString().toLowerCase();
                // Searching the text after the tags are removed keeps the found indices aligned
                // with the spans on styledContent.
                int matchIndex = text.indexOf(SearchOptionsDialog.searchQuery);

                // After each match, i is set to the match index and then incremented, so the next
                // search starts one character later and overlapping matches are all highlighted.
                // Example: the query aa in aaa is found at 0, then at 1, then not at all from 2,
                // and the loop stops.
                for (int i = 0; i < text.length() && matchIndex != -1; i++) {
                    matchIndex = text.indexOf(SearchOptionsDialog.searchQuery, i);
                    if (matchIndex == -1)
                        break;
                    else {
                        styledContent.setSpan(new BackgroundColorSpan(Color.YELLOW), matchIndex,
                                matchIndex + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledContent.setSpan(new ForegroundColorSpan(Color.RED), matchIndex,
                                matchIndex + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        i = matchIndex;
                    }
                }
            }
            holder.contentView.setText(styledContent);

        } else {
            // Holders are recycled, so clearing the text keeps a row for a chapter with no content
            // from showing the previous chapter's text.
            holder.contentView.setText(null);
        }
        //Footnote
        if (chapter.getFootnote() != null) {
            String footnote = chapter.getFootnote();
            SpannableStringBuilder styledFootnote = new SpannableStringBuilder(footnote);
            // The footnote gets the same Arabic typeface pass, reusing the matcher by resetting
            // it. Unlike the content, it has no <sup> handling and no search highlight.
            arabicMatcher.reset(footnote);
            while (arabicMatcher.find()) {
                styledFootnote.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontAppearance)),
                        arabicMatcher.start(),
                        arabicMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //Set footnote bold

            Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            boolean boldDone = false;
            while (!boldDone) {
                Matcher boldMatcher = boldPattern.matcher(styledFootnote.toString());
                if (boldMatcher.find()) {
                    styledFootnote.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(), boldMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // Bold footnote text is also colored with superScriptColor, which bold content
                    // text is not.
                    styledFootnote.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), boldMatcher.start(), boldMatcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledFootnote.delete(boldMatcher.end() - 4, boldMatcher.end());
                    styledFootnote.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else
                    boldDone = true;
            }
            holder.footnoteTitleView.setVisibility(View.VISIBLE);
            holder.footnoteView.setVisibility(View.VISIBLE);
            holder.footnoteDivider.setVisibility(View.VISIBLE);
            holder.footnoteView.setText(styledFootnote);

        }
        else {
            // Visibility is set both ways on every bind, because a recycled holder may come from a
            // chapter whose footnote state was different.
            holder.footnoteTitleView.setVisibility(View.GONE);
            holder.footnoteView.setVisibility(View.GONE);
            holder.footnoteDivider.setVisibility(View.GONE);
        }

        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.contentView.setTextIsSelectable(true);
                // Returning false leaves the long press unconsumed, so other handling of it still
                // runs.
                return false;
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share text is built from the raw content with its tags still in it; the
                // share action strips them later.
                String shareText = chapter.getTitle() + "\n\n" + chapter.getContent();
                @SuppressLint("InflateParams")
                View bottomSheetLayout = null;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    bottomSheetLayout = inflater.inflate(R.layout.bottom_bookmark_bn, null);
                }
                final BottomSheetDialog dialog = new BottomSheetDialog(context);
                LinearLayout copyLayout = bottomSheetLayout.findViewById(R.id.copy_layout);
                LinearLayout shareLayout = bottomSheetLayout.findViewById(R.id.share_layout);
                LinearLayout bookmarkLayout = bottomSheetLayout.findViewById(R.id.bookmark_layout);
                final TextView bookmarkTextView = bottomSheetLayout.findViewById(R.id.bookmarkTextBn);
                // The shared field now points at this sheet's icon, which the bookmark click
                // handler below reads and updates.
                bookmarkIcon = bottomSheetLayout.findViewById(R.id.bookmark);
                // each sheet starts from the state shown by the icon tag
                bookmarkChanged = false;

                //Bookmark
                if (isBookmarked(chapter)) {
                    Drawable icon = ResourcesCompat.getDrawable(context.getResources(),
                            R.drawable.ic_outline_bookmark_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(icon);
                    bookmarkIcon.setTag("filled");
                    bookmarkTextView.setText("বুকমার্ক থেকে মুছে ফেলুন");
                } else {
                    Drawable icon = ResourcesCompat.getDrawable(context.getResources(),
                            R.drawable.ic_outline_bookmark_border_24, null);
                    if (icon != null) {
                        icon.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(icon);
                    bookmarkIcon.setTag("empty");
                    bookmarkTextView.setText("বুকমার্কে যুক্ত করুন");
                }
                // A final copy is needed because bottomSheetLayout is reassigned above, and an
                // anonymous class can only capture effectively final locals.
                final View finalBottomSheetLayout = bottomSheetLayout;
                bookmarkLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Adds when the icon shows empty; otherwise removes. bookmarkChanged
                        // flips on each tap and is reset when a
                        // new sheet opens.
                        if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                            // The chapter is looked up by the holder's adapter position at tap
                            // time, not taken from the chapter captured at bind.
                            bookmarks.insert(items.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("filled");
                            Drawable icon = ResourcesCompat.getDrawable(finalBottomSheetLayout.getResources(),
                                    R.drawable.ic_outline_bookmark_24, null);
                            if (icon != null) {
                                icon.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(icon);
                            bookmarkTextView.setText("বুকমার্ক থেকে মুছে ফেলুন");

                        } else {
                            bookmarks.deleteByTitle(items.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("empty");
                            Drawable icon = ResourcesCompat.getDrawable(finalBottomSheetLayout.getResources(),
                                    R.drawable.ic_outline_bookmark_border_24, null);
                            if (icon != null) {
                                icon.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(icon);
                            bookmarkTextView.setText("বুকমার্কে যুক্ত করুন");
                        }
                        bookmarkChanged = !bookmarkChanged;
                    }
                });


                //Copy
                copyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The copy dialog opens 250 ms later on the main thread, after the sheet
                        // is dismissed in the same runnable. The context must be a
                        // FragmentActivity, because it is cast to one to reach the fragment
                        // manager.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // Close bottom sheet
                                dialog.dismiss();

                                //Bundle data to copy dialog
                                Bundle bundle = new Bundle();
                                bundle.putString("title_copy_text", chapter.getTitle());
                                bundle.putString("content_copy_text", chapter.getContent());
                                CopyDialogFragment copyFrag = new CopyDialogFragment();
                                copyFrag.setArguments(bundle);
                                //Open dialog to copy
                                CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                            }
                        }, 250);
                    }
                });


                //Share
                shareLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Every run from a < to the next > is dropped, so <b>ab</b> c becomes ab
                        // c. A lone < with no > after it is kept.
                        String shareBody = shareText.replaceAll("<[^>]*>", "");
                        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(shareIntent, "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                        dialog.dismiss();
                    }
                });

                //Bottom Sheet
                dialog.setContentView(bottomSheetLayout);
                dialog.show();
            }
        });

    }


    @NonNull
    @Override
    public ViewerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ViewerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * This is an inner class, not a static one, because its constructor reads the adapter's
     * context to load the title typeface.
     */
    class ViewerViewHolder extends RecyclerView.ViewHolder{

        final LinearLayout parentLayout;
        final TextView titleView;
        final TextView contentView;
        final TextView footnoteView, footnoteTitleView;
        final View footnoteDivider;

        public ViewerViewHolder(View view) {
            super(view);

            this.parentLayout = view.findViewById(R.id.ParentLinear);
            this.titleView = view.findViewById(R.id.viewer_title);
            // The title typeface is fetched from TypefaceCache once per holder and kept across
            // rebinds.
            this.titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            this.contentView = view.findViewById(R.id.viewer_content);
            this.footnoteView = view.findViewById(R.id.footnote);
            this.footnoteDivider = view.findViewById(R.id.footnote_divider);
            this.footnoteTitleView = view.findViewById(R.id.footNoteTitle);
        }

        void bind(Chapter chapter){
            this.titleView.setText(chapter.getTitle());
            // The title is set and then hidden, so only the content and the footnote show in a
            // row.
            titleView.setVisibility(View.GONE);

        }

    }
}
