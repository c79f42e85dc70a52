/*
 * Shows the full text of each SalatEntry in a RecyclerView and opens a bottom sheet on tap for
 * bookmarking, copying and sharing. Each bind reads a font asset name and a size step from default
 * shared preferences, then builds styled text: Arabic runs get the chosen typeface, <b> and <sup>
 * markup become spans with the tags removed, and hits of the static search query get a yellow
 * background and red text. Bookmark state lives in a BookmarkDbHelper made once per adapter and is
 * matched by title. Titles and footnote views are hidden on every bind.
 */
package com.elrevio.markazulquran.chapter.adapter;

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
import com.elrevio.markazulquran.salat.data.BookmarkDbHelper;
import com.elrevio.markazulquran.salat.model.SalatEntry;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.TypefaceCache;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerContentAdapter extends RecyclerView.Adapter<ViewerContentAdapter.ViewerViewHolder> {
    // Data fields
    private final ArrayList<SalatEntry> verses;
    /**
     * Used for resources, preferences and starting activities; the copy action casts it to
     * FragmentActivity, so that path needs an activity context.
     */
    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Opened once in the constructor; every bookmark check, insert and delete in this adapter goes
     * through it.
     */
    private final BookmarkDbHelper bookmarkStore;
    /**
     * A field rather than a local: it holds the icon of the most recently opened bottom sheet,
     * which the bookmark click handler reads and updates. Opening another sheet replaces it.
     */
    private ImageView bookmarkIcon;
    /**
     * Bound to the main looper, so the delayed copy action runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // Public Constructor
    public ViewerContentAdapter(Context context, ArrayList<SalatEntry> verses) {
        this.verses = verses;
        this.context = context;
        inflater = LayoutInflater.from(context);

        // Database Helper Instance
        bookmarkStore = new BookmarkDbHelper(context);
    }

    // For checking do we have this entry in our bookmark list or not
    public boolean isBookmarked(SalatEntry entry) {
        // Loads the whole bookmark table on every call and compares titles with equals, so any
        // stored entry with the same title counts as a bookmark of this one. A null result or no
        // match gives false.
        ArrayList<SalatEntry> entries = bookmarkStore.getAll();
        if (entries != null) {
            for (SalatEntry salatEntry : entries) {
                if (salatEntry.getTitle().equals(entry.getTitle())) {
                    return true;
                }
            }

        }
        return false;
    }

    @Override
    public void onBindViewHolder(final ViewerViewHolder holder, int position) {
        // Final so the click listeners created below capture the entry bound here.
        @SuppressLint("RecyclerView") final SalatEntry entry = verses.get(position);

        // Bind title
        holder.bindTitle(entry);

        // Change content text size from shared-preference
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored name selects a font asset path; any name not matched below falls through to
        // the Noore_Huda asset.
        String fontName = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        String fontPath;

        // matches() requires the whole stored name to fit the pattern, with each '.' matching any
        // single character.
        if (fontName.matches("Al_Qalam_Quran_Majeed.ttf")) {
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (fontName.matches("Uthman.otf")) {
            fontPath = "fonts/Uthman.otf";
        } else if (fontName.matches("Amiri_Regular.ttf")) {
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (fontName.matches("Me_Quran.ttf")) {
            fontPath = "fonts/Me_Quran.ttf";
        } else {
            fontPath = "fonts/Noore_Huda.ttf";
        }

        // The preference holds a step from 0 to 4 mapped to an sp size; the default step 2 gives
        // 19 sp content and a 20 sp title. Any other stored value is used as the size unchanged.
        int fontSizeValue = prefs.getInt("mMySeekBarWeb", 2);
        switch (fontSizeValue) {
            case 0:
                fontSizeValue = 15;
                break;
            case 1:
                fontSizeValue = 17;
                break;
            case 2:
                fontSizeValue = 19;
                break;
            case 3:
                fontSizeValue = 25;
                break;
            case 4:
                fontSizeValue = 30;
                break;
        }
        int fontSize = fontSizeValue;
        // The title is always one sp larger than the content.
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize + 1);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);

        // Bind content
        // Set Arabic regular expression
        Pattern patternArabic = Pattern.compile("\\p{InArabic}+");
        Matcher matcherArabic = patternArabic.matcher("");

        // Set Number regular expression
        Pattern patternNumber = Pattern.compile("\\d+");
        Matcher matcherNumber = patternNumber.matcher(("")); // empty string

        // Set html tag regular expression
        Pattern tagPattern = Pattern.compile("<([^>]+)>");
        Matcher tagMatcher = tagPattern.matcher("");  // empty string

        String text;
        if (entry.getContent() != null) {
            // Find Arabic characters from main ayat
            text = entry.getContent();
            CalligraphyTypefaceSpan calligraphyTypefaceSpan;

            // Change font
            SpannableStringBuilder ssBuilder = new SpannableStringBuilder(text);
            matcherArabic.reset(text); // align with new data
            while (matcherArabic.find()) {
                calligraphyTypefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath));
                // These spans are set before the markup tags are deleted; SpannableStringBuilder
                // shifts span ranges on delete, so they stay over the same Arabic characters.
                ssBuilder.setSpan(calligraphyTypefaceSpan, matcherArabic.start(), matcherArabic.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Bold expression -- Format <b> text </b>
            Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // Each pass re-matches the current builder text, because deleting tags shifts offsets.
            // The closing tag is deleted before the opening one so boldMatcher.start() stays valid.
            // Example: "x<b>ab</b>" matches 1..10. Deleting 6..10 and then 1..4 leaves "xab", bold
            // over 1..3. Bold text containing '<' does not match.
            boolean done = false;

            // Bold span revision
            while (!done) {
                Matcher boldMatcher = boldPattern.matcher(ssBuilder.toString());
                if (boldMatcher.find()) {
                    ssBuilder.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(), boldMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // 4 is the length of the closing tag and 3 of the opening tag.
                    ssBuilder.delete(boldMatcher.end() - 4, boldMatcher.end());
                    ssBuilder.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else {
                    done = true;
                }
            }

            // Superscript expression -- Format <sup> text </sup>
            Pattern supPattern = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);
            done = false;
            while (!done) {
                Matcher supMatcher = supPattern.matcher(ssBuilder.toString());
                if (supMatcher.find()) {
                    // Each match gets four spans: raised, 75% size, underlined and colored with
                    // superScriptColor.
                    ssBuilder.setSpan(new SuperscriptSpan(), supMatcher.start(), supMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    ssBuilder.setSpan(new RelativeSizeSpan(0.75f), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssBuilder.setSpan(new UnderlineSpan(), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    ssBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), supMatcher.start(), supMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 6 and 5 are the closing and opening tag lengths, removed in that order so
                    // supMatcher.start() stays valid. Example: "a<sup>1</sup>" matches 1..13;
                    // deleting 7..13 and then 1..6 leaves "a1" with the spans over 1..2.
                    ssBuilder.delete(supMatcher.end() - 6, supMatcher.end());
                    ssBuilder.delete(supMatcher.start(), supMatcher.start() + 5);
                } else {
                    done = true;
                }
            }

            if (SearchOptionsDialog.searchQuery != null) {
                // Matching runs on the tag-stripped text, so found offsets line up with
                // ssBuilder's spans.
                String lowerCaseText = ssBuilder.toString().toLowerCase();
                // Lowercases the shared static query in place, so every later reader sees the
                // lowercased form. The content is lowercased only for matching.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                // This first search only seeds the loop condition; the loop repeats the search
                // from i.
                int start = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery);

                // Each pass resumes one past the last hit, so overlapping hits are all marked:
                // query "aa" in "aaa" marks 0..2 and 1..3.
                for (int i = 0; i < lowerCaseText.length() && start != -1; i = start + 1) {
                    start = lowerCaseText.indexOf(SearchOptionsDialog.searchQuery, i);
                    if (start == -1) {
                        // Exit Loop
                        break;
                    } else {
                        ssBuilder.setSpan(new BackgroundColorSpan(Color.YELLOW), start, start + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        ssBuilder.setSpan(new ForegroundColorSpan(Color.RED), start, start + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            }
            // Set after all spans are applied, so the view gets the finished styled text.
            holder.contentView.setText(ssBuilder);
        } else {
            // Clears the text so a recycled view does not keep the previous row's content when
            // this entry has none.
            holder.contentView.setText("");
        }

        // Bind footnote
        holder.footnoteTitleView.setVisibility(View.GONE);
        holder.footnoteView.setVisibility(View.GONE);
        holder.footnoteDivider.setVisibility(View.GONE);

        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Once set, selection stays on for this view, including after it is recycled for
                // another row; returning false lets the default long-click handling continue.
                holder.contentView.setTextIsSelectable(true);
                return false;
            }
        });

        // Set item click listener
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the raw content with its markup; the share handler strips tags before
                // sending.
                final String shareText = entry.getTitle() + "\n\n" + entry.getContent();
                @SuppressLint("InflateParams") View view = null;
                LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (layoutInflaterAndroid != null) {
                    // Inflated without a parent because it becomes the bottom sheet's content
                    // view.
                    view = layoutInflaterAndroid.inflate(R.layout.bottom_bookmark_bn, null);
                }

                BottomSheetDialog dialog = new BottomSheetDialog(context);
                LinearLayout copyLayout = view.findViewById(R.id.copy_layout);
                LinearLayout shareLayout = view.findViewById(R.id.share_layout);
                LinearLayout bookmarkLayout = view.findViewById(R.id.bookmark_layout);
                // Overwrites the adapter-level field so the bookmark handler below works on this
                // sheet's icon.
                bookmarkIcon = view.findViewById(R.id.bookmark);
                TextView bookmarkText = view.findViewById(R.id.bookmarkTextBn);

                // The sheet's initial icon, tag and label reflect whether a bookmark with this
                // title exists at the moment the sheet opens.
                if (isBookmarked(entry)) {
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(drawable);
                    // The tag records the sheet's current state. The bookmark handler branches on
                    // it.
                    bookmarkIcon.setTag("filled");
                    bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                } else {
                    Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                    if (drawable != null) {
                        drawable.setBounds(0, 0, 24, 24);
                    }
                    bookmarkIcon.setBackground(drawable);
                    bookmarkIcon.setTag("empty");
                    bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                }

                View sheetView = view;
                bookmarkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Inserts when the icon shows "empty"; otherwise deletes by title. The entry
                        // is looked up through holder.getAdapterPosition() at tap time.
                        if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                            // After the store changes, the handler flips this sheet's tag, icon
                            // and label itself; the list rows are not rebound.
                            bookmarkStore.insert(verses.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("filled");
                            Drawable drawable = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_24, null);
                            if (drawable != null) {
                                drawable.setBounds(0, 0, 24, 24);
                            }
                            bookmarkIcon.setBackground(drawable);
                            bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                        } else {
                            // Deletion goes through the entry's title, so it targets stored
                            // bookmarks with that title.
                            bookmarkStore.deleteByTitle(verses.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("empty");
                            Drawable drawable = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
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
                        // The sheet stays up for 250 ms after the tap; then it is dismissed and
                        // the copy dialog is shown on the main thread.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                dialog.dismiss();

                                // Copy to clipboard activity
                                Bundle copyBundle = new Bundle();

                                // Title and raw content are passed to
                                // CopyDialogFragment.showDialog under these two keys.
                                copyBundle.putString("title_copy_text", entry.getTitle());
                                copyBundle.putString("content_copy_text", entry.getContent());

                                CopyDialogFragment copyDialogFragment = new CopyDialogFragment();
                                copyDialogFragment.setArguments(copyBundle);

                                // Casts the context, so this throws ClassCastException unless the
                                // adapter was created with a FragmentActivity.
                                CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), copyBundle);
                            }
                        }, 250);
                    }
                });

                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes everything from '<' to the next '>', keeping the inner text:
                        // "x<b>ab</b>" becomes "xab".
                        String plainText = shareText.replaceAll("<[^>]*>", "");

                        // Plain-text send intent; the app name goes in as the subject, and the
                        // chooser shown below lets the user pick the target.
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, plainText);
                        intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(intent, "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                        dialog.dismiss();
                    }
                });

                // All three handlers are attached before the sheet is shown.
                dialog.setContentView(view);
                dialog.show();
            }
        });
    }

    @NonNull
    @Override
    public ViewerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.viewer_container_layout, parent, false);
        return new ViewerViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return verses == null ? 0 : verses.size();
    }

    /**
     * A non-static inner class so its constructor can use the adapter's context to load the title
     * typeface.
     */
    class ViewerViewHolder extends RecyclerView.ViewHolder {
        // Data field
        final TextView titleView;
        final LinearLayout parentLayout;
        final TextView contentView;
        final TextView footnoteView;
        final View footnoteDivider;
        final TextView footnoteTitleView;

        // Public constructor
        public ViewerViewHolder(@NonNull View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.ParentLinear);
            titleView = itemView.findViewById(R.id.viewer_title);
            // The title typeface is fetched through TypefaceCache and applied in bold once per
            // holder, not per bind.
            titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            contentView = itemView.findViewById(R.id.viewer_content);
            footnoteView = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);
        }

        void bindTitle(SalatEntry entry) {

            titleView.setText(entry.getTitle());
            // The title text is set but the view is hidden on every bind, so it never shows in
            // this list.
            titleView.setVisibility(View.GONE);
        }
    }
}
