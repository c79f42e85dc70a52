/*
 * Renders each TaklidEntry's content as styled text. Runs of Arabic script get the font chosen in
 * preferences, <b> runs become bold with their tags removed, and matches of the current search
 * query get yellow-background red highlighting. Text sizes come from a stored seek bar step.
 * Tapping the content opens a bottom sheet to copy or share the entry as plain text, or to toggle
 * its bookmark in a BookmarkDbHelper store. Whether an entry counts as bookmarked is decided by
 * comparing titles. The entry title is set on each row but kept hidden.
 */
package com.elrevio.markazulquran.chapters;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.taklid.database.BookmarkDbHelper;
import com.elrevio.markazulquran.taklid.model.TaklidEntry;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerContentAdapter extends RecyclerView.Adapter<ViewerContentAdapter.ViewerViewHolder> {

    private final ArrayList<TaklidEntry> items;
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * The handler is bound to the main looper so that the delayed dismiss and toast after a copy
     * run on the UI thread.
     */
    private final Handler handler;
    /**
     * Set each time a bottom sheet opens. The bookmark toggle reads and updates the icon through
     * this field, so it always refers to the most recently opened sheet.
     */
    private ImageView bookmarkIcon;
    private View currentView;

    /**
     * The bookmark store is created once per adapter and shared by the lookup and the toggle
     * handlers.
     */
    private final BookmarkDbHelper bookmarkStore;

    /**
     * Rebuilt for every bind whose entry has content, then handed to the content TextView.
     */
    private SpannableStringBuilder highlightedText;

    public ViewerContentAdapter(Context context, ArrayList<TaklidEntry> items) {
        handler = new Handler(Looper.getMainLooper());
        this.items = items;
        this.context = context;
        inflater = LayoutInflater.from(context);
        bookmarkStore = new BookmarkDbHelper(context);
    }

    /**
     * Loads every bookmark and returns true on the first one whose title equals this entry's title
     * exactly, with case counting. A null list from the store gives false. Two entries with the
     * same title are reported alike.
     */
    public boolean isBookmarked(TaklidEntry entry) {
        ArrayList<TaklidEntry> bookmarkEntryList = bookmarkStore.getAllBookmarks();
        if (bookmarkEntryList != null) {
            for (TaklidEntry item : bookmarkEntryList) {
                if (item.getTitle().equals(entry.getTitle())) {
                    return true;
                }
            }
        }
        return false;
    }


    @Override
    public ViewerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        currentView = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ViewerViewHolder(currentView);
    }

    @Override
    public void onBindViewHolder(final ViewerViewHolder holder, int position) {
        final TaklidEntry entry = items.get(position);
        holder.bind(entry);

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored font name is mapped to an asset path under fonts/. Any name not listed falls
        // back to Noore_Huda.ttf, and this font applies only to Arabic runs.
        String font = sharedPreferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        String fontPath;
        if (font.matches("Al_Qalam_Quran_Majeed.ttf")) {
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (font.matches("Uthman.otf")) {
            fontPath = "fonts/Uthman.otf";
        } else if (font.matches("Amiri_Regular.ttf")) {
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (font.matches("Me_Quran.ttf")) {
            fontPath = "fonts/Me_Quran.ttf";
        } else {
            fontPath = "fonts/Noore_Huda.ttf";
        }

        // Seek bar steps 0..4 map to text sizes in sp; any other value is used as is
        int seekValue = sharedPreferences.getInt("mMySeekBarWeb", 2);
        // A value outside 0..4 is used directly as the size: a stored 22 gives 22 sp.
        int textSize;
        switch (seekValue) {
            case 0:
                textSize = 15;
                break;
            case 1:
                textSize = 17;
                break;
            case 2:
                textSize = 19;
                break;
            case 3:
                textSize = 25;
                break;
            case 4:
                textSize = 30;
                break;
            default:
                textSize = seekValue;
        }

        // All four sizes are offsets from the base. With the default step 2 (19 sp), the title is
        // 20, the content 19, the footnote title 16 and the footnote 15.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize + 1);
        holder.footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 4);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        holder.footnoteTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize - 3);

        // \p{InArabic}+ matches maximal runs of characters from the Arabic Unicode block. The
        // matcher starts on an empty string and is reset onto the content below.
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        Matcher arabicMatcher = arabicPattern.matcher("");
        Pattern numberPattern = Pattern.compile("\\d+");
        Matcher numberMatcher = numberPattern.matcher("");

        if (entry.getContent() != null) {
            String contentHtml = entry.getContent();
            highlightedText = new SpannableStringBuilder(contentHtml);

            // The Arabic spans are placed before the bold loop removes tags.
            // SpannableStringBuilder moves existing spans along when text before them is deleted,
            // so they stay on the same characters.
            arabicMatcher.reset(contentHtml);

            while (arabicMatcher.find()) {
                // Each Arabic run gets its own span, since one span object can only be attached at
                // one range.
                CalligraphyTypefaceSpan span = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath));
                highlightedText.setSpan(span, arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Make every <b>...</b> run bold and strip its tags
            Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            boolean finished = false;
            // Each pass re-matches the current text because deletions shift offsets, and the loop
            // stops when no <b> run is left. The closing tag (4 chars) goes first so
            // boldMatcher.start() stays valid. Example: "a<b>xy</b>" matches 1..10; deleting 6..10
            // and then 1..4 leaves "axy" with bold over "xy". [^<]* keeps tagged text inside a bold
            // run from matching.
            do {
                Matcher boldMatcher = boldPattern.matcher(highlightedText.toString());
                if (boldMatcher.find()) {
                    StyleSpan span = new StyleSpan(Typeface.BOLD);
                    highlightedText.setSpan(span, boldMatcher.start(), boldMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    highlightedText.delete(boldMatcher.end() - 4, boldMatcher.end());
                    highlightedText.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else {
                    finished = true;
                }

            } while (!finished);

            // Highlighting runs after the tags are removed, so the match offsets fit the text that
            // is actually shown.
            if (SearchOptionsDialog.searchQuery != null) {

                // The lowercased query is written back to the shared field. Content is lowercased
                // only for matching.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                String lowerCaseText = highlightedText.toString().toLowerCase();
                // This first search only decides whether the loop runs at all; the loop searches
                // again from offset 0, so the first match is not skipped.
                int index = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery);

                // Moving to index + 1 allows overlapping matches. For the query "aa" in "aaa",
                // positions 0 and 1 are both highlighted, and for "ab" in "abab", positions 0 and
                // 2.
                for (int offset = 0; offset < lowerCaseText.length() && index != -1; offset = index + 1) {
                    index = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery, offset);
                    if (index == -1) {
                        break;
                    } else {
                        /* set the highlight color */
                        highlightedText.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        highlightedText.setSpan(new ForegroundColorSpan(Color.RED), index, index + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            holder.contentView.setText(highlightedText);
        } else {
            // An entry without content shows an empty body, and no spans are built for it.
            holder.contentView.setText("");
        }

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The string keeps the raw markup; copy and share remove it later with a regex.
                final String content = entry.getTitle() + "\n\n" + entry.getContent();

                LayoutInflater inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                View bottomSheetView = null;
                if (inflater != null) {
                    bottomSheetView = inflater.inflate(R.layout.bottom_bookmark_bn, null);
                }

                // Each tap builds a new dialog and a new set of click handlers bound to this entry
                // and holder.
                final BottomSheetDialog dialog = new BottomSheetDialog(context);

                TextView bookmarkText = bottomSheetView.findViewById(R.id.bookmarkTextBn);
                LinearLayout copyLayout = bottomSheetView.findViewById(R.id.copy_layout);
                LinearLayout shareLayout = bottomSheetView.findViewById(R.id.share_layout);
                LinearLayout bookmarkLayout = bottomSheetView.findViewById(R.id.bookmark_layout);
                bookmarkIcon = bottomSheetView.findViewById(R.id.bookmark);

                // The first state comes from the store. The "filled" or "empty" tag records it so
                // the toggle knows which way to go without querying again.
                if (isBookmarked(entry)) {
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                            R.drawable.ic_outline_bookmark_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(drawable);
                    bookmarkIcon.setTag("filled");
                    bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(),
                            R.drawable.ic_outline_bookmark_border_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(drawable);
                    bookmarkIcon.setTag("empty");
                    bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                }

                copyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removing anything between < and > turns markup such as <b>x</b> into
                        // plain x before it goes to the clipboard.
                        String pureStringContent = content.replaceAll("<[^>]*>", "");
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name),
                                pureStringContent);
                        if (clipboard != null) {
                            clipboard.setPrimaryClip(clip);
                        }

                        // The sheet is dismissed and the toast shown 250 ms after the copy, on the
                        // main thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();
                                Toast.makeText(context, "\u0986\u09b0\u09cd\u099f\u09bf\u0995\u09c7\u09b2\u099f\u09bf \u0995\u09aa\u09bf \u09b9\u09df\u09c7\u099b\u09c7", Toast.LENGTH_SHORT).show();
                            }
                        }, 250);
                    }
                });

                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String pureStringContent = content.replaceAll("<[^>]*>", "");
                        // A plain-text ACTION_SEND carrying the tag-free text, with the app name
                        // as subject, is offered through a chooser. The sheet closes right after
                        // the chooser is launched.
                        Intent intent = new Intent(android.content.Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(android.content.Intent.EXTRA_TEXT, pureStringContent);
                        intent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(intent, "Share text"));
                        dialog.dismiss();
                    }
                });

                // This is a final copy so the anonymous listener below can use the inflated sheet
                // view.
                final View sheetView = bottomSheetView;
                bookmarkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Adds when the icon's tag is "empty"; every other case deletes.
                        if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                            // The entry is looked up at the holder's current adapter position when
                            // clicked. Only the open sheet's icon and label are updated; the row
                            // itself is not bound again.
                            bookmarkStore.addBookmark(items.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("filled");

                            Drawable drawable = ResourcesCompat.getDrawable(sheetView.getResources(),
                                    R.drawable.ic_outline_bookmark_24, null);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(drawable);

                            bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                        } else {
                            bookmarkStore.removeBookmark(items.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("empty");

                            Drawable drawable = ResourcesCompat.getDrawable(sheetView.getResources(),
                                    R.drawable.ic_outline_bookmark_border_24, null);

                            if (drawable != null) {
                                drawable.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(drawable);

                            bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                        }
                    }
                });

                // The content view is set before show() so the sheet opens with the icon state
                // already set.
                dialog.setContentView(bottomSheetView);
                dialog.show();
            }
        });

        // Footnote views are hidden for every row, whatever the entry holds, so their text sizes
        // above have no visible effect.
        holder.footnoteTitleView.setVisibility(View.GONE);
        holder.footnoteView.setVisibility(View.GONE);
        holder.footnoteDivider.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * This is an inner class rather than static because its constructor reads the adapter's
     * context to load the title font.
     */
    class ViewerViewHolder extends RecyclerView.ViewHolder {
        final TextView titleView;
        final TextView contentView;
        final LinearLayout parentLayout;
        final TextView footnoteView;
        final TextView footnoteTitleView;
        final View footnoteDivider;

        public ViewerViewHolder(View itemView) {
            super(itemView);
            parentLayout = itemView.findViewById(R.id.ParentLinear);
            titleView = itemView.findViewById(R.id.viewer_title);
            contentView = itemView.findViewById(R.id.viewer_content);
            footnoteView = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);

            // The Kalpurush typeface is loaded from assets once per holder. The second call then
            // applies bold on top of that typeface.
            titleView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Kalpurush.ttf"));
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);

        }

        void bind(TaklidEntry entry) {
            titleView.setText(entry.getTitle());
            // The title text is set but hidden. The bookmark lookup and the copy and share text
            // still use the entry's title.
            titleView.setVisibility(View.GONE);
        }
    }
}
