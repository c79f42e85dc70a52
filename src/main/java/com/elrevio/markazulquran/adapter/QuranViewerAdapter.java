/*
 * Renders each Bookmark's content as styled text and offers copy, share and bookmark actions from
 * a bottom sheet opened by tapping the text. onBindViewHolder reads the chosen Arabic font and
 * text size from default shared preferences, applies the Arabic typeface to Arabic runs, turns <b>
 * and <sup> markup into spans while deleting the tags, then highlights the static
 * SearchOptionsDialog.searchQuery. The sheet's bookmark toggle writes through a BookmarkDatabase
 * created in the constructor. isBookmarked re-reads all stored bookmarks each time a sheet opens
 * to choose the starting icon.
 */
package com.elrevio.markazulquran.adapter;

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

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.database.BookmarkDatabase;
import com.elrevio.markazulquran.model2.Bookmark;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class QuranViewerAdapter extends RecyclerView.Adapter<QuranViewerAdapter.ViewerViewHolder> {

    private final LayoutInflater inflater;

    /**
     * Bound to the main looper, so the delayed copy action runs on the UI thread, where dialogs
     * are shown.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final Context context;
    /**
     * One database helper per adapter, shared by isBookmarked and by the insert and delete
     * handlers.
     */
    private final BookmarkDatabase bookmarkStore;
    private final ArrayList<Bookmark> items;

    /**
     * Adapter-wide, not per row. Each sheet that opens replaces bookmarkImage.
     */
    private ImageView bookmarkImage;

    public QuranViewerAdapter(Context context, ArrayList<Bookmark> items) {

        // Kept by reference, not copied; the bookmark handlers index it with
        // holder.getAdapterPosition(), so it must match what the RecyclerView shows.
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        bookmarkStore = new BookmarkDatabase(context);
    }

    /**
     * Compares titles only: any stored bookmark with an equal title counts as a match, whatever
     * its other fields. The full list is read from the database on each call, and a null list
     * yields false.
     */
    public boolean isBookmarked(Bookmark bookmark) {

        ArrayList<Bookmark> bookmarks = bookmarkStore.getAllBookmarks();

        if (bookmarks != null) {
            for (Bookmark mark : bookmarks) {
                if (mark.getTitle().equals(bookmark.getTitle())) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void onBindViewHolder(ViewerViewHolder holder, int position) {

        Bookmark currentBookmark = items.get(position);
        holder.bind(currentBookmark);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Stored names are checked one by one with String.matches, a whole-string regex match; a
        // name matching none of the four choices keeps the fonts/Noore_Huda.ttf fallback, and the
        // default value selects fonts/Al_Qalam_Quran_Majeed.ttf.
        String storedFontName = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        String fontPath = "fonts/Noore_Huda.ttf";

        if (storedFontName.matches("Al_Qalam_Quran_Majeed.ttf")) {
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (storedFontName.matches("Uthman.otf")) {
            fontPath = "fonts/Uthman.otf";
        } else if (storedFontName.matches("Amiri_Regular.ttf")) {
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (storedFontName.matches("Me_Quran.ttf")) {
            fontPath = "fonts/Me_Quran.ttf";
        }

        // Translation text size; other stored values are used as they are
        int progress = preferences.getInt("mMySeekBarWeb", 2);
        int translationSize = progress;

        // Maps seek bar steps to sp sizes: the default step 2 gives content 19sp and, through the
        // +1 below, a 20sp title; step 4 gives 30sp and 31sp.
        switch (progress) {
            case 0:
                translationSize = 15;
                break;

            case 1:
                translationSize = 17;
                break;

            case 2:
                translationSize = 19;
                break;

            case 3:
                translationSize = 25;
                break;

            case 4:
                translationSize = 30;
                break;
        }

        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, translationSize + 1);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, translationSize);

        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");        // arabic
        Matcher arabicMatcher = arabicPattern.matcher("");

        Pattern numberPattern = Pattern.compile("\\d+");                 // number
        Matcher numberMatcher = numberPattern.matcher("");

        Pattern bracPattern = Pattern.compile("<([^>]+)>");             // bracket
        Matcher bracMatcher = bracPattern.matcher("");

        // Null content clears contentView, so a recycled row shows no earlier text.
        if (currentBookmark.getContent() != null) {
            String plainText = currentBookmark.getContent();

            SpannableStringBuilder spannableString = new SpannableStringBuilder(plainText);

            // Points the matcher at this row's text. Arabic spans are placed before any tags are
            // removed, and SpannableStringBuilder shifts spans as characters before them are
            // deleted.
            arabicMatcher.reset(plainText);

            while (arabicMatcher.find()) {
                // Each Arabic run gets its own span carrying the selected typeface, loaded through
                // TypefaceUtils for every match.
                spannableString.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath)), arabicMatcher.start(), arabicMatcher.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Make <b>...</b> bold and strip the tags
            boolean strongNotEnd = false;
            Pattern strongPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // The text is matched again from scratch after each edit, because deleting tags shifts
            // all later indices. The closing tag is removed before the opening one so the match
            // start stays valid: in "a<b>x</b>c" the match is 1..9, deleting 5..9 and then 1..4
            // leaves "axc" with bold on "x". Because of [^<]*, inner text that contains another
            // tag is not matched.
            while (!strongNotEnd) {

                Matcher strongMatcher = strongPattern.matcher(spannableString.toString());
                if (strongMatcher.find()) {
                    spannableString.setSpan(new StyleSpan(Typeface.BOLD), strongMatcher.start(), strongMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.delete(strongMatcher.end() - 4, strongMatcher.end());
                    spannableString.delete(strongMatcher.start(), strongMatcher.start() + 3);
                } else {
                    strongNotEnd = true;
                }
            }

            // Style <sup>...</sup> footnote markers and strip the tags
            boolean footnoteNotEnd = false;
            // The lazy .*? stops at the first </sup>, and without DOTALL a footnote broken across
            // lines is not matched. The same end-first deletion removes the 6-character closing
            // tag and the 5-character opening tag, leaving the four spans on the marker text
            // alone.
            Pattern footnotePattern = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);
            while (!footnoteNotEnd) {

                Matcher footnoteMatcher = footnotePattern.matcher(spannableString.toString());

                if (footnoteMatcher.find()) {
                    spannableString.setSpan(new SuperscriptSpan(), footnoteMatcher.start(), footnoteMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    spannableString.setSpan(new RelativeSizeSpan(0.75f), footnoteMatcher.start(), footnoteMatcher.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new UnderlineSpan(), footnoteMatcher.start(), footnoteMatcher.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),
                            footnoteMatcher.start(), footnoteMatcher.end(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.delete(footnoteMatcher.end() - 6, footnoteMatcher.end());
                    spannableString.delete(footnoteMatcher.start(), footnoteMatcher.start() + 5);
                } else {
                    footnoteNotEnd = true;
                }
            }


            // Highlight every occurrence of the search query
            if (SearchOptionsDialog.searchQuery != null) {
                String lowerCaseText = spannableString.toString().toLowerCase();
                // Overwrites the shared query with its lowercase form for every later reader. The
                // text is lowercased too, so matching ignores case.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();

                // j lets a text with no match skip the loop. Inside, each search starts at i, and
                // i = j + 1 lets overlapping matches count: query "aa" in "aaa" marks 0..2 and
                // 1..3, then the search from 2 finds nothing.
                int j = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery);
                int i = 0;
                while (i < lowerCaseText.length() && j != -1) {
                    j = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery, i);
                    if (j == -1) {
                        break;
                    }

                    spannableString.setSpan(new BackgroundColorSpan(Color.YELLOW), j, j + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(Color.RED), j, j + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    i = j + 1;
                }
            }

            holder.contentView.setText(spannableString);

        } else {
            holder.contentView.setText(null);
        }

        // The footnote views are hidden on every bind; nothing in this adapter makes them visible.
        holder.footnoteTitleView.setVisibility(View.GONE);
        holder.footnoteView.setVisibility(View.GONE);
        holder.footnoteDivider.setVisibility(View.GONE);

        // Make the text selectable on long press
        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                holder.contentView.setTextIsSelectable(true);
                return false;
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built from the raw content with tags included; the share handler strips them,
                // while the copy handler passes the raw content on.
                final String shareText = currentBookmark.getTitle() + "\n\n" + currentBookmark.getContent();

                LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                final View sheetView;
                if (layoutInflaterAndroid != null) {
                    sheetView = layoutInflaterAndroid.inflate(R.layout.bottom_bookmark_bn, null);
                } else {
                    sheetView = null;
                }

                final BottomSheetDialog bottomSheet = new BottomSheetDialog(context);

                LinearLayout copyLayout = sheetView.findViewById(R.id.copy_layout);
                LinearLayout shareLayout = sheetView.findViewById(R.id.share_layout);
                LinearLayout bookmarkLayout = sheetView.findViewById(R.id.bookmark_layout);
                bookmarkImage = sheetView.findViewById(R.id.bookmark);
                final TextView bookmarkText = sheetView.findViewById(R.id.bookmarkTextBn);

                // The tag written here, "filled" or "empty", is the state the toggle handler reads
                // later, so it must stay in step with the icon and the label text.
                if (isBookmarked(currentBookmark)) {

                    Drawable bookmarkDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
                    if (bookmarkDrawable != null) {
                        bookmarkDrawable.setBounds(0, 0, 24, 24);
                    }

                    bookmarkImage.setBackground(bookmarkDrawable);
                    bookmarkImage.setTag("filled");

                    // Label for the filled state; the empty branch sets the other label, and the
                    // toggle handler swaps them the same way.
                    bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");

                } else {

                    Drawable bookmarkDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                    if (bookmarkDrawable != null) {
                        bookmarkDrawable.setBounds(0, 0, 24, 24);
                    }

                    bookmarkImage.setBackground(bookmarkDrawable);
                    bookmarkImage.setTag("empty");

                    bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                }

                bookmarkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Inserts when the tag is "empty"; otherwise deletes.
                        if (bookmarkImage.getTag().toString().equalsIgnoreCase("empty")) {

                            // Uses the item at holder.getAdapterPosition(), not the bookmark captured when the row
                            // was bound.
                            bookmarkStore.insertBookmark(items.get(holder.getAdapterPosition()));
                            // The tag flips right after the insert, so the next tap deletes; the
                            // database is not read again while the sheet stays open.
                            bookmarkImage.setTag("filled");

                            Drawable bookmarkDrawable = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_24, null);
                            if (bookmarkDrawable != null) {
                                bookmarkDrawable.setBounds(0, 0, 24, 24);
                            }

                            bookmarkImage.setBackground(bookmarkDrawable);
                            bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                        } else {
                            bookmarkStore.deleteBookmarkByTitle(items.get(holder.getAdapterPosition()));
                            // Returning the tag to "empty" makes the next tap insert again,
                            // mirroring the branch above.
                            bookmarkImage.setTag("empty");

                            Drawable bookmarkDrawable = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                            if (bookmarkDrawable != null) {
                                bookmarkDrawable.setBounds(0, 0, 24, 24);
                            }

                            bookmarkImage.setBackground(bookmarkDrawable);
                            bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                        }
                    }
                });

                copyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // The 250 ms delay postpones closing the sheet and opening the copy
                        // dialog. The context must be a FragmentActivity for the cast to its
                        // fragment manager.
                        mainHandler.postDelayed(new Runnable() {
                            public void run() {
                                bottomSheet.dismiss();
                                Bundle args = new Bundle();
                                args.putString("title_copy_text", currentBookmark.getTitle());
                                args.putString("content_copy_text", currentBookmark.getContent());
                                CopyDialogFragment frag = new CopyDialogFragment();
                                frag.setArguments(args);
                                // The dialog is shown through the static showDialog with the same
                                // argument bundle.
                                CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), args);
                            }
                        }, 250);
                    }
                });

                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Removes every angle-bracket tag, so "a<b>x</b>" becomes "ax".
                        String plainText = shareText.replaceAll("<[^>]*>", "");

                        Intent sendIntent = new Intent();
                        sendIntent.setAction(Intent.ACTION_SEND);
                        sendIntent.setType("text/plain");
                        sendIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                        // The subject is the app name; the sheet is closed after the chooser is
                        // started.
                        sendIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(sendIntent, "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                        bottomSheet.dismiss();
                    }
                });

                bottomSheet.setContentView(sheetView);
                bottomSheet.show();
            }
        });
    }

    @Override
    public ViewerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View inflatedView = inflater.inflate(R.layout.viewer_container_layout, parent, false);

        return new ViewerViewHolder(inflatedView);
    }

    /**
     * An inner, non-static class, so the constructor can use the adapter's context to load the
     * Kalpurush typeface through TypefaceCache.
     */
    class ViewerViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView, contentView;
        final TextView footnoteTitleView, footnoteView;
        final View footnoteDivider;

        final LinearLayout parentLayout;

        public ViewerViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.ParentLinear);
            titleView = itemView.findViewById(R.id.viewer_title);
            titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            contentView = itemView.findViewById(R.id.viewer_content);

            footnoteView = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);
        }

        void bind(Bookmark currentBookmark) {
            titleView.setText(currentBookmark.getTitle());
            // The title is filled in but hidden, so only the content shows; onBindViewHolder still
            // sets its text size.
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return (items == null) ? 0 : items.size();
    }
}
