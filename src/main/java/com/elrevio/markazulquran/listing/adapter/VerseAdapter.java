/*
 * Shows a list of Chapter entries as RecyclerView rows. Each row's content string becomes styled
 * text, and each row offers a bottom sheet for bookmarking, copying and sharing. onBindViewHolder
 * reads the font and size choices from the default shared preferences. It applies an Arabic
 * typeface to Arabic runs, turns inline bold and superscript tags into spans, and marks matches of
 * the shared search query. Tapping the content opens the sheet, whose bookmark action reads and
 * writes through the one BookmarkDbHelper owned by the adapter. In every row the title, footnote,
 * footnote title and footnote divider are hidden.
 */
package com.elrevio.markazulquran.listing.adapter;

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
import android.view.View.OnClickListener;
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
import com.elrevio.markazulquran.database2.BookmarkDbHelper;
import com.elrevio.markazulquran.model3.Chapter;
import com.elrevio.markazulquran.home.CopyDialogFragment;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Adapter that shows titled text entries with bookmark, copy and share actions. */
public class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.VerseViewHolder> {

  private final Context context;
  private final ArrayList<Chapter> verses;
  private final LayoutInflater inflater;
  /**
   * Holds the icon of the most recently opened bottom sheet. It is reassigned each time a sheet
   * opens, and the bookmark click handler reads this field rather than a local.
   */
  private ImageView bookmarkIcon;
  /**
   * Created once in the constructor and shared by isBookmarked and the sheet's add and remove
   * actions.
   */
  private final BookmarkDbHelper bookmarkStore;
    /**
     * Bound to the main looper so the delayed copy action runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

  /**
   * Keeps the given list itself rather than a copy. getItemCount treats a null list as empty.
   */
  public VerseAdapter(Context context, ArrayList<Chapter> verses) {
    this.verses = verses;
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.bookmarkStore = new BookmarkDbHelper(this.context);

  }

  /**
   * Loads every stored bookmark on each call and matches by title alone, so any stored entry with
   * an equal title counts. A null list from the store yields false.
   */
  public boolean isBookmarked(Chapter chapter){

      ArrayList<Chapter> bookmarks = this.bookmarkStore.getBookmarks();
      if (bookmarks != null) {
          for (Chapter bookmarkText: bookmarks){
              if (bookmarkText.getTitle().equals(chapter.getTitle())){
                  return true;
              }
          }

      }

      return false;
  }

  @Override
  public VerseAdapter.VerseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.viewer_container_layout, parent, false);
    return new VerseViewHolder(view);
  }

  @Override
  public void onBindViewHolder(VerseViewHolder holder, int position) {
      final Chapter chapter = this.verses.get(position);
      holder.bindTitle(chapter);

      // The stored font name picks an asset path. A name that matches none of the four checks
      // falls back to the default path set just below.
      SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this.context);
      String font_name = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
      String fontPath = "fonts/Noore_Huda.ttf";
      if (font_name.matches("Al_Qalam_Quran_Majeed.ttf")) {
          fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
      } else if (font_name.matches("Uthman.otf")) {
          fontPath = "fonts/Uthman.otf";
      }
      else if (font_name.matches("Amiri_Regular.ttf")) {
          fontPath = "fonts/Amiri_Regular.ttf";
      }
      else if (font_name.matches("Me_Quran.ttf")) {
          fontPath = "fonts/Me_Quran.ttf";
      }

      // Change font-size
      int font_size = 0;
      // The preference holds a size level, not a size. The switch maps levels 0 to 4 to 15, 17,
      // 19, 25 and 30 sp, so the default level 2 gives 19 sp. A value outside 0 to 4 is used as
      // the sp size unchanged.
      font_size = prefs.getInt("mMySeekBarWeb", 2);
      switch (font_size) {

          case 0:
              font_size = 15;
              break;
          case 1:
              font_size = 17;
              break;
          case 2:
              font_size=19;
              break;
          case 3:
              font_size=25;
              break;
          case 4:
              font_size=30;
              break;

      }
      // The title is set one step larger than the content, for example 20 sp against 19 sp at the
      // default level.
      holder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP,font_size+1);
      holder.contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP,font_size);


      // These patterns are compiled on every bind.
      Pattern arabic = Pattern.compile("\\p{InArabic}+");
      Matcher arabicMatcher = arabic.matcher("");

      Pattern digits = Pattern.compile("\\d+");
      // Create the Matcher object.
      Matcher digitsMatcher = digits.matcher("");

      Pattern pattern2 = Pattern.compile("<([^>]+)>");
      Matcher matcher2 = pattern2.matcher("");

      if (chapter.getContent() != null) {
          String s = chapter.getContent();
          SpannableStringBuilder ssbCrowds = new SpannableStringBuilder(s);
          arabicMatcher.reset(s);

          // Gives each run of Arabic-block characters a typeface span loaded from the chosen
          // asset. This runs before tag removal, and the builder shifts these spans as tags are
          // deleted.
          while (arabicMatcher.find()){
              ssbCrowds.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath)), arabicMatcher.start(),arabicMatcher.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
          }

// recognize bold tags
          Pattern p  = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);
          // Handles one tag pair per pass until no match is left. The pattern cannot span a nested
          // tag because the inner text excludes '<'.
          boolean loop = false;
          while (!loop) {
              // Re-matches against a fresh string on each pass because every deletion shifts the
              // offsets.
              Matcher m = p.matcher(ssbCrowds.toString());
              if (m.find()) {
                  ssbCrowds.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                  // Deletes the closing tag before the opening one so that m.start() still points
                  // at the right place. For "x<b>ab</b>y", start is 1 and end is 10. Deleting 6 to
                  // 10 and then 1 to 4 leaves "xaby", with the bold span covering "ab".
                  ssbCrowds.delete(m.end()-4,m.end());
                  ssbCrowds.delete(m.start(),m.start()+3);

              }
              else {
                  loop = true;
              }
          }

// recognize superscript tags
          p  = Pattern.compile("<sup>.*?</sup>", Pattern.MULTILINE);
          // The lazy ".*?" keeps two superscripts in one line from merging into a single match.
          loop = false;
          while (!loop) {
              Matcher m = p.matcher(ssbCrowds.toString());
              if  (m.find()) {
                  ssbCrowds.setSpan(new SuperscriptSpan(), m.start(), m.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                  ssbCrowds.setSpan(new RelativeSizeSpan(0.75f),m.start(),m.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                  ssbCrowds.setSpan(new UnderlineSpan(),m.start(),m.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                  ssbCrowds.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.superScriptColor)),m.start(),m.end(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                  // "</sup>" is six characters and "<sup>" is five. The closing tag is removed
                  // first so the start offset stays valid, and the four spans then shrink to the
                  // inner text.
                  ssbCrowds.delete(m.end()-6,m.end());
                  ssbCrowds.delete(m.start(),m.start()+5);
              }
              else {
                  loop = true;
              }
          }

// highlight search results
          if (SearchOptionsDialog.searchQuery != null) {
              // Matching is case-insensitive because the text is lowercased here and the query is
              // lowercased next.
              String fullText = ssbCrowds.toString().toLowerCase();
              int spanstartindex = 0;
              // The assignment inside the call lowercases the shared static query in place, so
              // later readers see the lowercased form.
              int index = fullText.indexOf(SearchOptionsDialog.searchQuery = SearchOptionsDialog.searchQuery.toLowerCase());

              // Steps one character past each hit, so overlapping hits are all marked. For
              // example, "aa" in "aaa" is marked at 0 and at 1. The loop ends when indexOf returns
              // -1.
              while (spanstartindex < fullText.length()) {
                  if (index != -1) {
                      index = fullText.indexOf(SearchOptionsDialog.searchQuery, spanstartindex);

                      if (index == -1) break;


                      ssbCrowds.setSpan(new BackgroundColorSpan(Color.YELLOW), index, index + SearchOptionsDialog.searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      ssbCrowds.setSpan(new ForegroundColorSpan(Color.RED), index, index + SearchOptionsDialog.searchQuery.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                      spanstartindex = index + 1;
                  } else {
                      break;
                  }
              }
          }
          // Offsets are taken from the text after tag removal, so the highlights line up with what
          // is displayed.
          holder.contentView.setText(ssbCrowds);

      } else {
          // Clears any text left from the row's previous binding when the view is recycled.
          holder.contentView.setText(null);
      }

      holder.footnoteTitleView.setVisibility(View.GONE);
      holder.footnoteView.setVisibility(View.GONE);
      holder.footnoteDivider.setVisibility(View.GONE);

      holder.contentView.setOnLongClickListener(new View.OnLongClickListener() {
          @Override
          public boolean onLongClick(View view) {
              // Selection is switched on only after the first long press. Returning false leaves
              // the event unconsumed.
              holder.contentView.setTextIsSelectable(true);
              return false;
          }
      });

      holder.contentView.setOnClickListener(new OnClickListener() {
          @Override
          public void onClick(View view) {
              // Keeps the raw content, tags included. The share action strips the tags later.
              final String copyText = chapter.getTitle() + "\n\n" + chapter.getContent();
              LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
              final View sheetView;
              if (inflater != null) {
                  sheetView = inflater.inflate(R.layout.bottom_bookmark_bn, null);
              } else {
                  sheetView = null;
              }

              final BottomSheetDialog dialog =
                      new BottomSheetDialog(context);
              final LinearLayout copyLinear = sheetView.findViewById(R.id.copy_layout);
              final LinearLayout shareLinear = sheetView.findViewById(R.id.share_layout);
              final LinearLayout bookmarkLinear = sheetView.findViewById(R.id.bookmark_layout);
              // State is kept in the icon's tag: "filled" when the entry is bookmarked and "empty"
              // when it is not. The click handler below toggles between the two based on this tag.
              bookmarkIcon = sheetView.findViewById(R.id.bookmark);
              TextView bookmarkText = sheetView.findViewById(R.id.bookmarkTextBn);

              // The two branches set different icons, tags and label strings so the sheet opens in
              // a state that matches the store.
              if (isBookmarked(chapter)) {
                  Drawable bookmarkedDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_24, null);
                  if (bookmarkedDrawable != null) {
                      bookmarkedDrawable.setBounds(0, 0, 24, 24);
                  }
                  bookmarkIcon.setBackground(bookmarkedDrawable);
                  bookmarkIcon.setTag("filled");
                  bookmarkText.setText("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09a5\u09c7\u0995\u09c7 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09c1\u09a8");
              } else {
                  Drawable emptyBookmarkDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                  if (emptyBookmarkDrawable != null) {
                      emptyBookmarkDrawable.setBounds(0, 0, 24, 24);
                  }
                  bookmarkIcon.setBackground(emptyBookmarkDrawable);
                  bookmarkIcon.setTag("empty");
                  bookmarkText.setText("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
              }

              bookmarkLinear.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // A tap on an "empty" icon adds the bookmark; any other tap removes it.
                      if (bookmarkIcon.getTag().toString().equalsIgnoreCase("empty")) {
                          // Reads the item at the holder's current adapter position when the tap
                          // happens, rather than the chapter captured at bind time.
                          bookmarkStore.addBookmark(verses.get(holder.getAdapterPosition()));
                          bookmarkIcon.setTag("filled");
                          Drawable filledBookmarkDrawable = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_24, null);
                          if (filledBookmarkDrawable != null) {
                              filledBookmarkDrawable.setBounds(0, 0, 24, 24);
                          }
                          bookmarkIcon.setBackground(filledBookmarkDrawable);
                          bookmarkText.setText("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995 \u09a5\u09c7\u0995\u09c7 \u09ae\u09c1\u099b\u09c7 \u09ab\u09c7\u09b2\u09c1\u09a8");
                      } else {
                          bookmarkStore.removeBookmark(verses.get(holder.getAdapterPosition()));
                          bookmarkIcon.setTag("empty");
                          Drawable emptyBookmarkDrawable = ResourcesCompat.getDrawable(sheetView.getResources(), R.drawable.ic_outline_bookmark_border_24, null);
                          if (emptyBookmarkDrawable != null) {
                              emptyBookmarkDrawable.setBounds(0, 0, 24, 24);
                          }
                          bookmarkIcon.setBackground(emptyBookmarkDrawable);
                          bookmarkText.setText("\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09c1\u09a8");
                      }
                  }
              });

              copyLinear.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Waits 250 ms, then dismisses the sheet and shows the copy dialog.
                      mainHandler.postDelayed(new Runnable() {
                          @Override
                          public void run() {
                              dialog.dismiss();
                              Bundle bottomEditBnDialogArguments = new Bundle();
                              bottomEditBnDialogArguments.putString("title_copy_text", chapter.getTitle());
                              bottomEditBnDialogArguments.putString("content_copy_text", chapter.getContent());
                              CopyDialogFragment bottomSheetDialogBn = new CopyDialogFragment();
                              bottomSheetDialogBn.setArguments(bottomEditBnDialogArguments);
                              // Casting the adapter's context requires it to be a
                              // FragmentActivity. The title and content are passed under the keys
                              // "title_copy_text" and "content_copy_text".
                              CopyDialogFragment.showDialog(((FragmentActivity) context).getSupportFragmentManager(), bottomEditBnDialogArguments);
                          }
                      }, 250L);



                  }
              });

              shareLinear.setOnClickListener(new OnClickListener() {
                  @Override
                  public void onClick(View view) {
                      // Removes anything between angle brackets. For example,
                      // "a<b>b</b><sup>1</sup>" becomes "ab1".
                      String tempCopyText = copyText.replaceAll("<[^>]*>","");

                      Intent sendIntent = new Intent(android.content.Intent.ACTION_SEND);
                      sendIntent.setType("text/plain");
                      sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, tempCopyText);
                      sendIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,
                              context.getResources().getString(R.string.app_name));
                      context.startActivity(Intent.createChooser(sendIntent, "\u099f\u09c7\u0995\u09cd\u09b8\u099f \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                      dialog.dismiss();
                  }
              });

              // The sheet is built and all its listeners are wired before it is shown. Each tap on
              // the content creates a new sheet.
              dialog.setContentView(sheetView);
              dialog.show();
          }
      });

  }

  @Override
  public int getItemCount() {
    return verses == null ? 0 : verses.size();
  }

  /**
   * Kept as an inner class so the constructor can use the adapter's context to load the bold title
   * typeface from TypefaceCache once per created view.
   */
  class VerseViewHolder extends RecyclerView.ViewHolder {

    final LinearLayout parentLayout;
    final TextView titleView;
    final TextView contentView;

    final TextView footnoteView;
    final View footnoteDivider;

    final TextView footnoteTitleView;

    public VerseViewHolder(View itemView) {
      super(itemView);
      parentLayout = itemView.findViewById(R.id.ParentLinear);
      titleView = itemView.findViewById(R.id.viewer_title);
      titleView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Kalpurush.ttf"), Typeface.BOLD);
      contentView = itemView.findViewById(R.id.viewer_content);
      footnoteView = itemView.findViewById(R.id.footnote);
      footnoteDivider = itemView.findViewById(R.id.footnote_divider);
      footnoteTitleView = itemView.findViewById(R.id.footNoteTitle);
    }

    /**
     * Sets the title text and then hides the title view, so no title is shown in the row.
     */
    void bindTitle(Chapter chapter) {

      titleView.setText(chapter.getTitle());

      titleView.setVisibility(View.GONE);

    }
  }
}
