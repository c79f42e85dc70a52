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

/**
 * Shows each chapter's formatted content and footnote. Tapping the content opens a sheet to
 * bookmark, copy or share the chapter.
 */
public class ViewerAdapter  extends RecyclerView.Adapter<ViewerAdapter.ViewerViewHolder>{

    private final Context context;
    private final LayoutInflater inflater;
    private final BookmarkDatabase bookmarks;
    private final ArrayList<Chapter> items;
    private ImageView bookmarkIcon;
    private boolean bookmarkChanged = false;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ViewerAdapter(Context context, ArrayList<Chapter> items) {
        // The list is kept by reference, not copied, so changes to the caller's list appear here
        // after a notify call.
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.bookmarks = new BookmarkDatabase(context);
    }

    /**
     * Matches by title only and scans every stored bookmark on each call. A null result from
     * getAll() counts as not bookmarked.
     */
    public boolean isBookmarked(Chapter chapter) {
        boolean isBookmarked = false;
        ArrayList<Chapter> bms = bookmarks.getAll();
        if (bms != null) {
            for (Chapter tmp : bms) {
                if (tmp.getTitle().equals(chapter.getTitle())) {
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
        final Chapter chapter = items.get(position);
        holder.bind(chapter);

        //Change content Arabic font
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        String selectedFont = sp.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        String fontAppearance;
        // matches() takes a regex that must cover the whole string, and the dot matches any
        // character. Any unlisted value falls back to Noore_Huda.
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
        int pro = sp.getInt("mMySeekBarWeb", 2);
        // The size starts as the stored value, so anything outside 0–4 is used directly as a size
        // in sp.
        int COMMON_TEXT_SIZE = pro;
        // Steps 0–4 map to 15, 17, 19, 25 and 30 sp. The default step 2 gives 19 sp, and the title
        // gets one more, 20 sp.
        switch (pro){

            case 0:
                COMMON_TEXT_SIZE = 15;
                break;
            case 1:
                COMMON_TEXT_SIZE = 17;
                break;
            case 2:
                COMMON_TEXT_SIZE = 19;
                break;
            case 3:
                COMMON_TEXT_SIZE = 25;
                break;
            case 4:
                COMMON_TEXT_SIZE = 30;
                break;
        }
        holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, COMMON_TEXT_SIZE + 1);
        holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, COMMON_TEXT_SIZE);

        //Change content Arabic font
        Pattern pattern = Pattern.compile("\\p{InArabic}+");
        Matcher m = pattern.matcher("");
        Pattern p = Pattern.compile("\\d+");
        Matcher n = p.matcher("");
        Pattern pa = Pattern.compile("<([^>]+)>");
        Matcher a = pa.matcher("");
        //Content
        if (chapter.getContent() != null) {
            String tempStr = chapter.getContent();
            SpannableStringBuilder word = new SpannableStringBuilder(tempStr);
            m.reset(tempStr);
            // Each run of Arabic-block characters gets the chosen font. These spans are set before
            // the tags are deleted, and the deletions shift them so they stay on the same
            // characters.
            while (m.find()) {
                word.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(),
                                        fontAppearance)),
                        m.start(),
                        m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // Make <b> tagged text bold and strip the tags
            Pattern p12 = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            // Each pass rematches on a fresh toString() because the deletions shift every later
            // index. The loop ends when no <b>…</b> is left; a bold body containing '<' is never
            // matched.
            boolean isPTest = false;
            while (!isPTest) {
                Matcher m12 = p12.matcher(word.toString());
                if (m12.find()) {
                    word.setSpan(new StyleSpan(Typeface.BOLD), m12.start(), m12.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    // The closing tag (4 chars) is removed first so m12.start() still points at
                    // the opening tag (3 chars). Example: "x<b>ab</b>y" matches 1–10; removing
                    // 6–10 and then 1–4 leaves "xaby" with "ab" bold.
                    word.delete(m12.end() - 4, m12.end());
                    word.delete(m12.start(), m12.start() + 3);
                } else
                    isPTest = true;
            }

            //Super script (underline) replacing
            Pattern p123 = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);
            boolean isPattern = false;
            while (!isPattern) {
                Matcher m11 = p123.matcher(word.toString());
                if (m11.find()) {
                    word.setSpan(new SuperscriptSpan(), m11.start(), m11.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    word.setSpan(new RelativeSizeSpan(0.75f), m11.start(), m11.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    word.setSpan(new UnderlineSpan(), m11.start(), m11.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    word.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), m11.start(), m11.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // "</sup>" is 6 chars and "<sup>" is 5, and the closing tag goes first as
                    // above. The lazy .*? stops at the nearest closing tag. Since '.' doesn't
                    // cross line breaks, a sup spanning lines stays as raw text.
                    word.delete(m11.end() - 6, m11.end());
                    word.delete(m11.start(), m11.start() + 5);

                } else
                    isPattern = true;
            }


            //Search word highlight in lower case
            if(SearchOptionsDialog.searchQuery != null) {
                // This writes the lowercased query back into the shared static field, so every
                // later reader sees it lowercased. The content is lowercased only for matching.
                SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase();
                String text = word.toString().toLowerCase();
                // Searching the text after the tags are removed keeps the found indices aligned
                // with the spans on word.
                int mForegroundIndexCount = text.indexOf(SearchOptionsDialog.searchQuery);

                for (int i = 0; i < text.length() && mForegroundIndexCount != -1; i++) {
                    mForegroundIndexCount = text.indexOf(SearchOptionsDialog.searchQuery, i);
                    if (mForegroundIndexCount == -1)
                        break;
                    else {
                        word.setSpan(new BackgroundColorSpan(Color.YELLOW), mForegroundIndexCount,
                                mForegroundIndexCount + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        word.setSpan(new ForegroundColorSpan(Color.RED), mForegroundIndexCount,
                                mForegroundIndexCount + SearchOptionsDialog.searchQuery.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // The loop's i++ resumes the search one past this hit, so overlapping hits
                        // are all marked: "aa" in "aaa" highlights 0–2 and 1–3.
                        i = mForegroundIndexCount;
                    }
                }
            }
            holder.contentView.setText(word);

        } else {
            holder.contentView.setText(null);
        }
        //Footnote
        if (chapter.getFootnote() != null) {
            String tempStrEng = chapter.getFootnote();
            SpannableStringBuilder word123 = new SpannableStringBuilder(tempStrEng);
            m.reset(tempStrEng);
            while (m.find()) {
                word123.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontAppearance)),
                        m.start(),
                        m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            //Set footnote bold

            Pattern p2 = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
            boolean isPattern1 = false;
            while (!isPattern1) {
                Matcher m1 = p2.matcher(word123.toString());
                if (m1.find()) {
                    word123.setSpan(new StyleSpan(Typeface.BOLD), m1.start(), m1.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    word123.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)), m1.start(), m1.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    word123.delete(m1.end() - 4, m1.end());
                    word123.delete(m1.start(), m1.start() + 3);
                } else
                    isPattern1 = true;
            }
            // Visibility is set in both branches because row views are recycled and may still show
            // the previous chapter's state.
            holder.footnoteTitleView.setVisibility(View.VISIBLE);
            holder.footnoteView.setVisibility(View.VISIBLE);
            holder.footnoteDivider.setVisibility(View.VISIBLE);
            holder.footnoteView.setText(word123);

        }
        else {
            holder.footnoteTitleView.setVisibility(View.GONE);
            holder.footnoteView.setVisibility(View.GONE);
            holder.footnoteDivider.setVisibility(View.GONE);
        }

        holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.contentView.setTextIsSelectable(true);
                // Returning false leaves the long press unconsumed, so normal handling continues.
                // Once set, the view stays selectable.
                return false;
            }
        });

        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Built from the raw content with tags included; the share action strips them.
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
                // bookmarkIcon is an adapter field, so it refers to the icon in the most recently
                // opened sheet.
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
                    // The tag records the state shown; the tap handler reads it to choose between
                    // add and remove.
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
                final View finalBottomSheetLayout = bottomSheetLayout;
                bookmarkLayout.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        // Adds when the icon shows empty; otherwise removes. bookmarkChanged
                        // flips on each tap and is reset when a
                        // new sheet opens.
                        if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                            // Looks the chapter up by the holder's position at tap time rather
                            // than using the bound chapter.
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
                        // Runs 250 ms later on the main thread, dismissing the sheet and then
                        // showing the copy dialog. context must be a FragmentActivity or the cast
                        // throws ClassCastException.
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
                        // Removes anything between angle brackets, so "<b>x</b>" is shared as "x".
                        String shareBodyKuran = shareText.replaceAll("<[^>]*>", "");
                        final Intent myIntent = new Intent(Intent.ACTION_SEND);
                        myIntent.setType("text/plain");
                        myIntent.putExtra(Intent.EXTRA_TEXT, shareBodyKuran);
                        myIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                        context.startActivity(Intent.createChooser(myIntent, "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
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
        // A null list gives zero rows instead of a NullPointerException.
        return (items == null) ? 0 : items.size();
    }

    /**
     * This class is non-static so the constructor can use the adapter's context to load the title
     * typeface.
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
            this.titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
            this.contentView = view.findViewById(R.id.viewer_content);
            this.footnoteView = view.findViewById(R.id.footnote);
            this.footnoteDivider = view.findViewById(R.id.footnote_divider);
            this.footnoteTitleView = view.findViewById(R.id.footNoteTitle);
        }

        void bind(Chapter chapter){
            this.titleView.setText(chapter.getTitle());
            // The title text is set, but the view is always hidden here; only the content and
            // footnote show.
            titleView.setVisibility(View.GONE);

        }

    }
}
