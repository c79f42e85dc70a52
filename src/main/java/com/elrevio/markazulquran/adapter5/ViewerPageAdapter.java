/*
 * Renders each SalatEntry as a full page of styled text and offers copy, share and bookmark
 * actions in a bottom sheet. onBindViewHolder reads the font and size preferences and builds a
 * SpannableStringBuilder from the entry content in stages: Arabic runs get the chosen typeface,
 * <b>…</b> pairs become bold spans with their tags removed, and search matches are highlighted.
 * Tapping the content opens the sheet, where bookmark state is looked up by title in
 * BookmarkDatabase and then tracked through the icon's tag. The spannedText and bookmarkIcon
 * fields are overwritten on each bind or each sheet opening, so they hold only the latest one.
 */
package com.elrevio.markazulquran.adapter5;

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
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.bookmark.database.BookmarkDatabase;
import com.elrevio.markazulquran.bookmark.model.SalatEntry;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ViewerPageAdapter extends RecyclerView.Adapter<ViewerPageAdapter.ViewerPageViewHolder> {

    private final ArrayList<SalatEntry> chapters;
    private final LayoutInflater inflater;

    private SpannableStringBuilder spannedText;

    private final Context context;

    /**
     * Reassigned each time a sheet opens; the bookmark click handler reads this field, so it
     * refers to the icon of the most recently opened sheet.
     */
    private ImageView bookmarkIcon;
    private final BookmarkDatabase bookmarkStore;
    private View containerView;

    //handler reference
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ViewerPageAdapter(Context context, ArrayList<SalatEntry> entries) {
        chapters = entries;
        this.context = context;
        inflater = LayoutInflater.from(context);
        // One database helper per adapter; the sheet uses it for lookups, inserts and deletes.
        bookmarkStore = new BookmarkDatabase(context);
    }

    //Check if the bookmark list contains an entry with the same title
    public boolean isBookmarked(SalatEntry entry){
        // Reads every bookmark on each call and compares titles only, so two entries with the same
        // title count as one bookmark; a null list means not bookmarked.
        ArrayList<SalatEntry> bookmarkList = bookmarkStore.getAll();
        if (bookmarkList!=null){
            for (SalatEntry saved:bookmarkList){
                if (saved.getTitle().equals(entry.getTitle()))
                    return true;
            }
        }
        return false;
    }

    @Override
    public void onBindViewHolder(final ViewerPageViewHolder holder, int position) {

        final SalatEntry current = chapters.get(position);
        holder.bind(current);

        // get the saved preferences
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String fontName = sharedPreferences.getString("TEXT_FONT","Al_Qalam_Quran_Majeed.ttf");
        String fontPath;
        // The saved font name selects one of five asset paths; any unrecognised name falls back to
        // Noore_Huda.
        if (fontName.matches("Al_Qalam_Quran_Majeed.ttf")){
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        }else if (fontName.matches("Uthman.otf")){
            fontPath = "fonts/Uthman.otf";
        }else if (fontName.matches("Amiri_Regular.ttf")){
            fontPath = "fonts/Amiri_Regular.ttf";
        }
        else if (fontName.matches("Me_Quran.ttf")){
            fontPath = "fonts/Me_Quran.ttf";
        }else {
            fontPath = "fonts/Noore_Huda.ttf";
        }

        // Levels 0 to 4 map to 15, 17, 19, 25 and 30 sp, and the default level 2 gives 19. Any
        // other stored value is used directly as the size, e.g. 22 gives 22 sp.
        int sizeLevel = sharedPreferences.getInt("mMySeekBarWeb",2);
        int textSize;

        switch (sizeLevel){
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
                textSize = sizeLevel;
                break;
        }

        int titleTextSize;
        // The title is always one sp larger than the body, e.g. 20 sp at level 2.
        titleTextSize = textSize+1;

        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,titleTextSize);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,textSize);

        Typeface.createFromAsset(context.getAssets(), "fonts/Amiri_Regular.ttf");

        // \p{InArabic} matches characters in the Unicode Arabic block, so each unbroken run gets
        // its own span; ASCII spaces between Arabic words fall outside the block and keep the
        // default font.
        Pattern arabicPattern = Pattern.compile("\\p{InArabic}+");
        Matcher arabicMatcher = arabicPattern.matcher("");
        Pattern numberPattern = Pattern.compile("\\d+");
        Matcher numberMatcher = numberPattern.matcher("");

        if (current.getContent() != null) {
            String currentText = current.getContent();
            spannedText = new SpannableStringBuilder(currentText);
            arabicMatcher.reset(currentText);
            while (arabicMatcher.find()) {
                // The typeface is loaded through TypefaceUtils for every run, using the path
                // chosen from preferences.
                CalligraphyTypefaceSpan typefaceSpan = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath));
                spannedText.setSpan(typefaceSpan, arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            boolean done = false;
            // [^<]* stops at the first '<', so a bold block that contains any other tag does not
            // match and its tags stay in the text.
            Pattern boldPattern = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            while (!done) {
                // A fresh matcher is built over the current text on each pass because the
                // deletions below shift every later offset; the loop ends when no tagged pair
                // remains.
                Matcher boldMatcher = boldPattern.matcher(spannedText.toString());
                if (boldMatcher.find()) {
                    // The span covers the whole match, tags included, and is inclusive on both
                    // ends; the two deletions then shrink it to the inner text.
                    spannedText.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(), boldMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                    // The closing tag is deleted first, so boldMatcher.start() still points at the
                    // opening tag. For example, "a<b>xy</b>" becomes "a<b>xy" and then "axy", with
                    // bold on "xy".
                    spannedText.delete(boldMatcher.end() - 4, boldMatcher.end());
                    spannedText.delete(boldMatcher.start(), boldMatcher.start() + 3);
                } else {
                    done = true;
                }
            }


            //highlight search key

            if (SearchOptionsDialog.searchQuery != null) {
                // Matching runs on a lowercased copy, so the search ignores case; the offsets
                // found there are applied to spannedText.
                String text = spannedText.toString().toLowerCase();
                // The lowercased query is written back to the shared static, so every later reader
                // sees the lowercased form. The content is lowercased too before matching.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                int i = text.indexOf(SearchOptionsDialog.searchQuery); // for highlight text -- starting value

                // The first indexOf only checks that there is at least one hit; the loop then
                // finds that hit again from j = 0. Each later search starts one past the last hit,
                // so overlapping matches are all marked: query "aa" in "aaa" marks 0–2 and 1–3.
                for (int j = 0; j < text.length() && i != -1; j = i + 1) {
                    i = text.indexOf(SearchOptionsDialog.searchQuery, j);
                    if (i == -1)
                        break;

                    // Every hit gets both a yellow background span and a red text span, each
                    // exactly as long as the query.
                    BackgroundColorSpan colorSpan = new BackgroundColorSpan(Color.YELLOW);
                    spannedText.setSpan(colorSpan, i, i + SearchOptionsDialog.searchQuery.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.RED);
                    spannedText.setSpan(foregroundColorSpan, i, i + SearchOptionsDialog.searchQuery.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }

            //set the text
            holder.contentView.setText(spannedText);


        } else {
            // Clears the text so a reused holder does not keep the previous entry's content.
            holder.contentView.setText("");
        }

        //footnote
        holder.footnoteTitleView.setVisibility(View.GONE);
        holder.footnoteView.setVisibility(View.GONE);
        holder.footnoteDivider.setVisibility(View.GONE);

        holder.parentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The content becomes selectable only after a long press; returning false leaves
                // the event unconsumed.
                holder.contentView.setTextIsSelectable(true);
                return false;
            }
        });


        //bottom sheet
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Title plus raw content with its tags still present; the share action strips them
                // later.
                String fullText = current.getTitle() + "\n\n" + current.getContent();

                View sheetView;
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                if (inflater != null) {
                    sheetView = inflater.inflate(R.layout.bottom_bookmark_bn, null);
                } else {
                    sheetView = null;
                }
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);
                final LinearLayout copyLayout = sheetView.findViewById(R.id.copy_layout);
                final LinearLayout shareLayout = sheetView.findViewById(R.id.share_layout);
                final LinearLayout bookmarkLayout = sheetView.findViewById(R.id.bookmark_layout);

                bookmarkIcon = sheetView.findViewById(R.id.bookmark);
                TextView bookmarkText = sheetView.findViewById(R.id.bookmarkTextBn);

                //Check if it is bookmarked or not, if it is, then show fill bookmark icon by default
                if (isBookmarked(current)){
                    Drawable d = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24,null);
                    if (d !=null){
                        d.setBounds(0,0,24,24);
                    }
                    bookmarkIcon.setBackground(d);
                    bookmarkIcon.setTag("filled");
                    bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                }
                else{
                    Drawable d = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24,null);
                    if (d !=null){
                        d.setBounds(0,0,24,24);
                    }
                    bookmarkIcon.setBackground(d);
                    bookmarkIcon.setTag("empty");
                    bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                }
                //Bookmark

                bookmarkLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if ((bookmarkIcon.getTag().toString().equalsIgnoreCase("empty"))) {
                            // The entry is looked up by the holder's position at click time, not
                            // taken from the entry bound when the sheet was built; the tag then
                            // flips, so a second tap reverses the action.
                            bookmarkStore.insert(chapters.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("filled");
                            Drawable d = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_24,null);
                            if (d !=null){
                                d.setBounds(0,0,24,24);
                            }
                            bookmarkIcon.setBackground(d);
                            bookmarkText.setText("বুকমার্ক থেকে মুছে ফেলুন");
                        } else  {

                            // Removal goes by title, matching how isBookmarked finds entries.
                            bookmarkStore.deleteByTitle(chapters.get(holder.getAdapterPosition()));
                            bookmarkIcon.setTag("empty");
                            Drawable d = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_border_24,null);
                            if (d !=null){
                                d.setBounds(0,0,24,24);
                            }
                            bookmarkIcon.setBackground(d);
                            bookmarkText.setText("বুকমার্কে যুক্ত করুন");
                        }
                    }
                });



                copyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // After 250 ms on the main thread, the sheet is dismissed and the copy
                        // dialog is shown with the title and content in the args Bundle.
                        mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                bottomSheetDialog.dismiss();

                                Bundle args = new Bundle();
                                args.putString("title_copy_text", current.getTitle());
                                args.putString("content_copy_text", current.getContent());
                                CopyDialogFragment copyDialog = new CopyDialogFragment();
                                copyDialog.setArguments(args);

                                // The cast requires the adapter's context to be a
                                // FragmentActivity; any other context throws ClassCastException
                                // here.
                                CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), args);
                            }
                        },250);

                    }
                });

                shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Removes everything between angle brackets, e.g. "a<b>x</b>" becomes
                        // "ax".
                        String plainText = fullText.replaceAll("<[^>]*>",""); // to remove all html tags
                        Intent shareIntent = new Intent(Intent.ACTION_SEND);
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra(Intent.EXTRA_TEXT, plainText);
                        // The subject is the app name, and the chooser uses a fixed Bangla title.
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(shareIntent,
                                "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                        // The sheet is dismissed right after the chooser is started.
                        bottomSheetDialog.dismiss();
                    }
                });

                bottomSheetDialog.setContentView(sheetView);
                bottomSheetDialog.show();
            }
        });

    }

    @Override
    public ViewerPageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The last inflated container is also stored in containerView, which is replaced on every
        // holder creation.
        containerView = inflater.inflate(R.layout.viewer_container_layout,parent, false);
        return new ViewerPageViewHolder(containerView);
    }

    @Override
    public int getItemCount() {
        return chapters == null ? 0 : chapters.size();
    }

    /**
     * An inner class so the constructor can reach the adapter's context to load assets.
     */
    class ViewerPageViewHolder extends RecyclerView.ViewHolder {

        final TextView titleView;
        final TextView contentView;

        final TextView footnoteView,footnoteTitleView;
        final View footnoteDivider;
        final LinearLayout parentLayout;

        public ViewerPageViewHolder(View itemView) {
            super(itemView);

            parentLayout = itemView.findViewById(R.id.ParentLinear);
            titleView = itemView.findViewById(R.id.viewer_title);
            contentView = itemView.findViewById(R.id.viewer_content);
            footnoteView = itemView.findViewById(R.id.footnote);
            footnoteDivider = itemView.findViewById(R.id.footnote_divider);
            footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);

            // Loads the Kalpurush font from assets once per holder, then applies it again with the
            // BOLD style.
            Typeface titleTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Kalpurush.ttf");
            titleView.setTypeface(titleTypeface);
            titleView.setTypeface(titleView.getTypeface(), Typeface.BOLD);
        }

        void bind(SalatEntry entry) {
            titleView.setText(entry.getTitle());
            // The title text is set but the view is hidden, so only the content shows; the title
            // size set in onBindViewHolder applies only if the view is made visible.
            titleView.setVisibility(View.GONE);
        }

    }

}
