/*
 * Shows a list of Bookmark entries as rows whose text is styled from inline markup: Arabic runs
 * get a font chosen in preferences, <b> and <sup> tags become spans and are removed from the text,
 * and the current search query is highlighted. onBindViewHolder reads the font and size
 * preferences on every bind, builds the styled text, then sets a tap listener that opens a bottom
 * sheet for copying, sharing and toggling the bookmark. Bookmark state lives in a BookmarkDatabase
 * made per adapter; isBookmarked and the sheet's toggle both go through it, and the tag on the
 * sheet's icon holds the current state between them.
 */
package com.elrevio.markazulquran.chapter.adapter2;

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
import com.elrevio.markazulquran.database6.BookmarkDatabase;
import com.elrevio.markazulquran.model7.Bookmark;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerAdapter extends RecyclerView.Adapter<ViewerAdapter.ViewHolder> {
    private final LayoutInflater inflater;
    private final ArrayList<Bookmark> verses;
    private final Context context;
    /**
     * Refers to the icon of whichever bottom sheet was opened last; each tap on a row overwrites
     * it, and the toggle handler reads its tag to choose insert or delete.
     */
    private ImageView bookmarkIcon;

    /**
     * Main-thread handler that runs the copy-dialog step 250 ms after the copy option is tapped.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Single store for this adapter; isBookmarked and both branches of the sheet's toggle read and
     * write through it.
     */
    private final BookmarkDatabase bookmarkStore;

    public ViewerAdapter(Context context, ArrayList<Bookmark> verses) {
        this.verses = verses;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bookmarkStore = new BookmarkDatabase(context);
    }

    /**
     * Looks up the row's views once per inflated row so that later binds of a recycled row can
     * reuse them.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout parentLinear;
        final TextView titleView;
        final TextView contentView;
        final TextView footnoteTitleView;
        final TextView footnoteView;
        final View footnoteDivider;

        public ViewHolder(View itemView) {
            super(itemView);
            parentLinear = itemView.findViewById(R.id.ParentLinear);
            titleView = itemView.findViewById(R.id.viewer_title);
            // The title font is set once here, not in bind, so every reuse of the row keeps the
            // bold Kalpurush face from the shared TypefaceCache.
            titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            contentView = itemView.findViewById(R.id.viewer_content);
            footnoteView = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);
        }

        /**
         * The title text is still set but then hidden, so the title never shows in the row; the
         * bookmark sheet reads titles from the Bookmark itself, not from this view.
         */
        void bind(Bookmark bookmark) {
            titleView.setText(bookmark.getTitle());
            titleView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        Bookmark bookmark = verses.get(position);
        holder.bind(bookmark);

        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // String.matches must match the whole stored value, so each of the four known names maps
        // to its path under fonts/; any other value, including a missing preference, falls back to
        // Noore_Huda.
        String arabicFont = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        if (arabicFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            arabicFont = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (arabicFont.matches("Uthman.otf")) {
            arabicFont = "fonts/Uthman.otf";
        } else if (arabicFont.matches("Amiri_Regular.ttf")) {
            arabicFont = "fonts/Amiri_Regular.ttf";
        } else if (arabicFont.matches("Me_Quran.ttf")) {
            arabicFont = "fonts/Me_Quran.ttf";
        } else {
            arabicFont = "fonts/Noore_Huda.ttf";
        }

        // Stored values 0 to 4 map to sizes in sp; any other stored value is left unchanged and
        // used as the size directly.
        int seekBarVal = preferences.getInt("mMySeekBarWeb", 2);
        switch (seekBarVal) {
            case 0:
                seekBarVal = 15;
                break;
            case 1:
                seekBarVal = 17;
                break;
            case 2:
                seekBarVal = 19;
                break;
            case 3:
                seekBarVal = 25;
                break;
            case 4:
                seekBarVal = 30;
                break;
        }
        // The title is one sp larger than the content: the default stored value 2 gives content at
        // 19 sp and the title at 20 sp.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, seekBarVal + 1);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, seekBarVal);

        final Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        // The matcher starts on an empty string and is reset onto the content below, so the same
        // matcher is reused for every Arabic run.
        final Matcher arabicMatcher = arabicPattern.matcher("");

        final Pattern numberPattern = Pattern.compile("\\d+");
        final Pattern tagPattern = Pattern.compile("<([^>]+)>");

        if (bookmark.getContent() != null) {
            SpannableStringBuilder styledText = new SpannableStringBuilder(bookmark.getContent());
            CharSequence inputStr = bookmark.getContent();
            arabicMatcher.reset(inputStr);

            // Arabic runs get the selected Arabic font
            while (arabicMatcher.find()) {
                // Spans are placed before the tags are removed; SpannableStringBuilder moves
                // existing spans left as earlier characters are deleted, so each font span stays
                // on its Arabic run.
                styledText.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils
                                .load(context.getAssets(), arabicFont)), arabicMatcher.start(), arabicMatcher.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Replace <b>...</b> tags with bold spans
            Pattern patternBTag = Pattern.compile("<b>([^<]*)</b>",
                    Pattern.MULTILINE);
            boolean boldDone = false;
            // The matcher is rebuilt from the current text on each pass because every deletion
            // shifts the positions; each pass removes seven characters, so the loop ends once no
            // <b> pair remains.
            while (boldDone == false) {
                Matcher matcherBTag = patternBTag.matcher(styledText.toString());
                if (matcherBTag.find()) {
                    // The bold span starts over the whole tag pair and, being inclusive at both
                    // ends, shrinks with the deletions to cover just the inner text: for
                    // "a<b>xy</b>" the match is 1 to 10, deleting 6 to 10 then 1 to 4 leaves "axy"
                    // with bold on 1 to 3.
                    styledText.setSpan(new StyleSpan(Typeface.BOLD), matcherBTag.start(), matcherBTag.end(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The closing tag is deleted first so that the start index from the match
                    // still points at the opening tag.
                    styledText.delete(matcherBTag.end() - 4, matcherBTag.end());
                    styledText.delete(matcherBTag.start(), matcherBTag.start() + 3);
                } else {
                    boldDone = true;
                }
            }

            // Replace <sup>...</sup> tags with small, underlined, coloured superscript spans
            Pattern patternSupTag = Pattern.compile("<sup>.*?</sup>",
                    Pattern.MULTILINE);
            boolean supDone = false;
            while (supDone == false) {
                // The same rebuild-and-delete loop as for bold, with a five-character opening tag
                // and a six-character closing tag; without DOTALL, a pair split across a line
                // break is not matched.
                Matcher matcherSupTag = patternSupTag.matcher(styledText.toString());
                if (matcherSupTag.find()) {
                    styledText.setSpan(new SuperscriptSpan(), matcherSupTag.start(), matcherSupTag.end(),
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // Text inside a <sup> pair is drawn raised, at three quarters size, underlined
                    // and in superScriptColor.
                    styledText.setSpan(new RelativeSizeSpan(0.75f), matcherSupTag.start(), matcherSupTag.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    styledText.setSpan(new UnderlineSpan(), matcherSupTag.start(), matcherSupTag.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), matcherSupTag.start(), matcherSupTag.end(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    styledText.delete(matcherSupTag.end() - 6, matcherSupTag.end());
                    styledText.delete(matcherSupTag.start(), matcherSupTag.start() + 5);
                } else {
                    supDone = true;
                }
            }

            // Search Matching
            if (SearchOptionsDialog.searchQuery != null) {
                // Highlight positions are found in this lowercased copy and applied to styledText,
                // after both tag passes so that they line up with the text that is shown.
                String lowerCaseText = styledText.toString().toLowerCase();
                // This lowercases the shared static query in place, and the content is lowercased
                // too, so matching ignores case.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                int indexVerse = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery);
                // Each search resumes one character after the previous hit, so overlapping hits
                // are found: the query "aa" in "aaa" is found at 0, then at 1, then the search
                // from 2 returns -1 and the loop ends.
                for (int k = 0; k < lowerCaseText.length() && indexVerse != -1; k = indexVerse + 1) {

                    indexVerse = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery, k);
                    if (indexVerse == -1)
                        break;
                    else {
                        // Every hit gets both a yellow background and red text over the query's
                        // length.
                        styledText.setSpan(new BackgroundColorSpan(Color.YELLOW), indexVerse, indexVerse + SearchOptionsDialog.searchQuery.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        styledText.setSpan(new ForegroundColorSpan(Color.RED), indexVerse, indexVerse + SearchOptionsDialog.searchQuery.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // When content is null, the view is cleared so a recycled row shows no earlier text.
            holder.contentView.setText(styledText);
        } else {
            holder.contentView.setText(null);
        }

        // Footnote views are hidden on every bind; nothing in this adapter shows them.
        holder.footnoteTitleView.setVisibility(View.GONE);
        holder.footnoteView.setVisibility(View.GONE);
        holder.footnoteDivider.setVisibility(View.GONE);

        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View v) {
                // Text becomes selectable only after a first long press, and returning false
                // leaves the event unconsumed so the view's own long-press handling still runs.
                holder.contentView.setTextIsSelectable(true);
                return false;
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the raw content, tags included; only the share option strips them.
                String copyText = bookmark.getTitle() + "\n\n" + bookmark.getContent();
                LayoutInflater factory = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                @SuppressLint("InflateParams") View view = factory != null ? factory.inflate(R.layout.bottom_bookmark_bn, null) : null;
                final BottomSheetDialog sheet = new BottomSheetDialog(context);

                // requireNonNull throws if the inflater service was not available and no sheet
                // view could be built.
                LinearLayout copyLayout = Objects.requireNonNull(view).findViewById(R.id.copy_layout);
                LinearLayout shareLayout = view.findViewById(R.id.share_layout);
                LinearLayout bookmarkLayout = view.findViewById(R.id.bookmark_layout);
                bookmarkIcon = view.findViewById(R.id.bookmark);
                final TextView bookmarkText = view.findViewById(R.id.bookmarkTextBn);

                // The sheet's icon, tag and label start from the stored state; the tag "filled" or
                // "empty" is what the toggle below reads.
                if (isBookmarked(bookmark)) {
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(drawable);
                    bookmarkIcon.setTag("filled");
                    bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                } else {
                    @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(drawable);
                    bookmarkIcon.setTag("empty");
                    bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                }

                bookmarkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An insert needs an "empty" tag; every other case deletes.
                        if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                            // The bookmark is taken by the holder's position at click time rather
                            // than the one captured at bind, then the icon and label switch to the
                            // other state so repeated taps keep alternating.
                            bookmarkStore.insertBookmark(verses.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("filled");
                            @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_24, null);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(drawable);
                            bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                        } else {
                            // Any tag other than "empty" leads here, so a delete runs whenever the
                            // icon does not say the item is unbookmarked.
                            bookmarkStore.deleteBookmark(verses.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("empty");
                            @SuppressLint("UseCompatLoadingForDrawables") Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(drawable);
                            bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                        }
                    }
                });

                copyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The sheet is dismissed and the copy dialog shown 250 ms after the tap,
                        // both on the main thread.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                sheet.dismiss();
                                Bundle args = new Bundle();
                                args.putString("title_copy_text", bookmark.getTitle());
                                args.putString("content_copy_text", bookmark.getContent());

                                CopyDialogFragment copyDialog = new CopyDialogFragment();
                                copyDialog.setArguments(args);
                                // The dialog is shown through the static helper with the title and
                                // content arguments; this cast requires the adapter's context to
                                // be a FragmentActivity.
                                CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), args);
                            }
                        }, 250);
                    }
                });

                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Every tag is removed from the shared text: "<b>x</b> y" becomes "x y".
                        String shareBody = copyText.replaceAll("<[^>]*>", "");
                        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                        sharingIntent.setType("text/plain");
                        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(sharingIntent, "টেক্সট শেয়ার করুন"));
                        sheet.dismiss();
                    }
                });

                // The view is set and the sheet shown only after all three options have their
                // listeners.
                sheet.setContentView(view);
                sheet.show();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return verses == null ? 0 : verses.size();
    }

    /**
     * Loads every stored bookmark on each call and reports true on the first whose title equals
     * this one's; a null result from the store counts as not bookmarked.
     */
    public boolean isBookmarked(Bookmark bookmark) {
        ArrayList<Bookmark> bookmarks = bookmarkStore.getAllBookmarks();
        if (bookmarks != null) {
            for (Bookmark bm : bookmarks) {
                // Titles alone decide the match, so two entries with the same title share one
                // bookmark state.
                if (bm.getTitle().equals(bookmark.getTitle()))
                    return true;
            }
        }
        return false;
    }
}
