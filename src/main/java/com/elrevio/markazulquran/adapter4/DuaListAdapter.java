/*
 * Binds a list of Dua records into RecyclerView cards, styling each card from shared preferences
 * and marking it against the favourites store. Tapping a card's menu button snapshots that dua's
 * texts into adapter fields and opens a bottom sheet. Its copy, share and report entries open
 * further sheets or intents that read those snapshots, so they reflect the most recent menu tap
 * rather than the card the sheet came from. The favourite button toggles the dua in
 * FavouriteDuaHelper and then rebinds, which redraws the icons. Snackbars attach to the activity
 * content view captured in onCreateViewHolder, so the context must be an Activity, and a
 * FragmentActivity for image sharing.
 */
package com.elrevio.markazulquran.adapter4;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.database5.FavouriteDuaHelper;
import com.elrevio.markazulquran.prophetsdua.ShareDuaDialog;
import com.elrevio.markazulquran.model6.Dua;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.l4digital.fastscroll.FastScroller;

import java.util.ArrayList;

/**
 * Also acts as the fast scroller's section indexer, which asks getSectionText for the bubble label
 * at each position.
 */
public class DuaListAdapter extends RecyclerView.Adapter<DuaListAdapter.DuaViewHolder>
    implements FastScroller.SectionIndexer {

  /**
   * Clipboard texts rebuilt on every menu tap and read later by the copy sheet; copyFullText is
   * also the body of the plain-text share.
   */
  private String copyArabicText;
  private String copyTranslationText;
  private String copyFullText;
  /**
   * Activity content view used as the anchor of every snackbar; it is assigned in
   * onCreateViewHolder, so it is null until the first holder has been created.
   */
  private ViewGroup rootView;

  /**
   * Fetched again from the default shared preferences on every bind and every section lookup
   * rather than cached once, so preference changes apply on the next bind.
   */
  private SharedPreferences preferences;

  /**
   * Favourites store opened once per adapter; every bind queries it and the favourite button
   * writes to it.
   */
  private final FavouriteDuaHelper favourites;

  /**
   * The caller's list is kept by reference, so later changes to it appear here once the adapter is
   * notified.
   */
  private final ArrayList<Dua> duas;

  private final Context context;

  public DuaListAdapter(Context context, ArrayList<Dua> duas) {
    this.context = context;
    this.duas = duas;
    this.favourites = new FavouriteDuaHelper(context);
  }

  /**
   * Matches by title alone and fetches the full favourites list again on each call. For example,
   * with 50 favourites one bind makes one query and up to 50 string comparisons. A null list
   * counts as not favourite.
   */
  private boolean isFavourite(Dua dua) {
    // Check if dua is already in favourites
    ArrayList<Dua> favouriteDuas = favourites.getAllFavourites();
    if (favouriteDuas != null) for (Dua favourite : favouriteDuas) if (favourite.getTitle().equals(dua.getTitle())) return true;
    return false;
  }

  @Override
  public DuaViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    View view =
        LayoutInflater.from(context).inflate(R.layout.recycler_pager_view__dua, viewGroup, false);

    // The cast throws ClassCastException unless the context is an Activity; every holder creation
    // reassigns the field, but always to the same activity's content view.
    rootView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);

    return new DuaViewHolder(view);
  }

  @Override
  public void onBindViewHolder(final DuaListAdapter.DuaViewHolder holder, int position) {
    // Reads the item through the holder's current adapter position rather than the position
    // argument.
    final Dua dua = duas.get(holder.getAdapterPosition());
    holder.bind(dua);
    // The icon and the tag must agree, because the favourite click handler reads the tag ("filled"
    // or "empty") to choose between remove and add; every bind therefore resets both.
    if (isFavourite(dua)) {
      Drawable drawable =
          ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_favorite_24dp, null);
      // These bounds are raw pixels, not dp.
      if (drawable != null) drawable.setBounds(0, 0, 24, 24);

      holder.favouriteButton.setBackground(drawable);
      holder.favouriteButton.setTag("filled");
    } else {
      Drawable drawable =
          ResourcesCompat.getDrawable(
              context.getResources(), R.drawable.ic_favorite_border_24dp, null);
      if (drawable != null) drawable.setBounds(0, 0, 24, 24);

      holder.favouriteButton.setBackground(drawable);
      holder.favouriteButton.setTag("empty");
    }
    // String concatenation would print the word "null" for missing benefits, so an empty string is
    // used instead; the other fields are joined as they are.
    String benefitsOrEmpty = dua.getBenefits() == null ? "" : dua.getBenefits();

    holder.menuButton.setOnClickListener(
        new View.OnClickListener() {
          public void onClick(View v) {
            // Arabic copy: a fixed prefix, the circle number, a blank line, the Arabic text, a
            // blank line, then the app name and a fixed download line.
            copyArabicText =
                "\u09a6\u09c1\u2018\u0986 \u09a8\u0982 "
                    + dua.getCircleText()
                    + "\n\n"
                    + dua.getArabic()
                    + "\n\n"
                    + context.getResources().getString(R.string.app_name)
                    + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://app.example/download";
            // Same layout as the Arabic copy, with the translation in place of the Arabic text.
            copyTranslationText =
                "\u09a6\u09c1\u2018\u0986 \u09a8\u0982 "
                    + dua.getCircleText()
                    + "\n\n"
                    + dua.getTranslation()
                    + "\n\n"
                    + context.getResources().getString(R.string.app_name)
                    + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://app.example/download";
            // The full copy puts the title on the number's line, then Arabic, transliteration,
            // translation, benefits and reference, each separated by a blank line, ending with the
            // app-name footer.
            copyFullText =
                "\u09a6\u09c1\u2018\u0986 \u09a8\u0982 "
                    + dua.getCircleText()
                    + " "
                    + dua.getTitle()
                    + "\n\n"
                    + dua.getArabic()
                    + "\n\n"
                    + dua.getTransliteration()
                    + "\n\n"
                    + dua.getTranslation()
                    + "\n\n"
                    + benefitsOrEmpty
                    + "\n\n"
                    + dua.getReference()
                    + "\n\n"
                    + context.getResources().getString(R.string.app_name)
                    + " \u0985\u09cd\u09af\u09be\u09aa \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09c1\u09a8: http://app.example/download";
            // Body text for the problem report: like the full copy, but the title gets its own
            // line, there is no app-name footer, and it ends with a fixed line that finishes with
            // a colon and a newline. The report intent appends it after the device info.
            shareText =
                "\u09a6\u09c1\u2018\u0986 \u09a8\u0982 "
                    + dua.getCircleText()
                    + "\n"
                    + dua.getTitle()
                    + "\n\n"
                    + dua.getArabic()
                    + "\n\n"
                    + dua.getTransliteration()
                    + "\n\n"
                    + dua.getTranslation()
                    + "\n\n"
                    + benefitsOrEmpty
                    + "\n\n"
                    + dua.getReference()
                    + "\n\n"
                    + "\u09af\u09c7 \u09b8\u09ae\u09b8\u09cd\u09af\u09be\u099f\u09bf \u09a7\u09b0\u09be \u09aa\u09dc\u09c7\u099b\u09c7:\n";

            // These six snapshots become the Bundle arguments when the dua is shared as an image.
            title = dua.getTitle();
            arabic = dua.getArabic();
            transliteration = dua.getTransliteration();
            translation = dua.getTranslation();
            benefits = dua.getBenefits();
            footnote = dua.getReference();
            // Must run after the assignments above, because every sheet it leads to reads the
            // fields that were just set.
            showDuaOptions();
          }
        });
  }

  @Override
  public String getSectionText(int pos) {
    // A limit of 2 splits at the first space only, so "Dua for travel" gives ["Dua", "for travel"]
    // and the label is "Dua"; a title with no space yields the whole title.
    String[] titleParts = duas.get(pos).getTitle().split(" ", 2);
    preferences = PreferenceManager.getDefaultSharedPreferences(context);
    String pageStyle = preferences.getString("pageView", "horizontal");
    // A stored "horizontal", which is also the default, returns null so no bubble label is shown;
    // any other stored value returns the title's first word.
    if (pageStyle.matches("horizontal")) {
      return null;
    } else {
      return titleParts[0];
    }
  }

  @Override
  public int getItemCount() {
    return duas.size();
  }

  // Holder
  class DuaViewHolder extends RecyclerView.ViewHolder {

    private final CardView cardView;
    private final TextView numberText, titleText;
    private final TextView arabicText, transliterationText, translationText;
    private final TextView benefitsText;
    private final TextView footnoteText;
    private final ImageView menuButton, favouriteButton;
    private final View circleView;
    /**
     * A mutated copy of the circle's background, so that setColor in bind changes only this card's
     * circle and not other views sharing the same drawable state.
     */
    private final GradientDrawable circleBackground;
    private final View benefitsLine;
    /**
     * Package-visible; bind sets its height according to the page style.
     */
    final RelativeLayout rootLayout;

    public DuaViewHolder(View itemView) {
      super(itemView);

      cardView = itemView.findViewById(R.id.card_view);
      numberText = itemView.findViewById(R.id.titleNo);
      circleView = itemView.findViewById(R.id.view_circle_VP);
      titleText = itemView.findViewById(R.id.titleText_VP);
      arabicText = itemView.findViewById(R.id.arabic_VP);
      transliterationText = itemView.findViewById(R.id.transliteration_VP);
      translationText = itemView.findViewById(R.id.bengali_VP);
      benefitsText = itemView.findViewById(R.id.benifits_VP);
      footnoteText = itemView.findViewById(R.id.footnote_VP);
      menuButton = itemView.findViewById(R.id.overflowMenu);
      favouriteButton = itemView.findViewById(R.id.favourite);
      circleBackground = (GradientDrawable) circleView.getBackground().mutate();

      benefitsLine = itemView.findViewById(R.id.benefitsLeftLine);
      rootLayout = itemView.findViewById(R.id.roolLayout);


      // Set once per holder; the listener looks up the dua by the adapter position at click time,
      // so it acts on whichever item is currently bound.
      this.favouriteButton.setOnClickListener(
          new View.OnClickListener() {
            public void onClick(View v) {
              // Removes when the tag is not "empty"; otherwise adds.
              if (!favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                getAdapter().favourites.removeFavourite(duas.get(getAdapterPosition()));
                // Invalidates from this position onward, then notifyDataSetChanged rebinds every
                // card, which re-runs isFavourite and redraws each icon from the store.
                getAdapter().notifyItemRangeChanged(getAdapterPosition(), duas.size());
                notifyDataSetChanged();
                // The tag and icon are also set at once, so the card shows the change before the
                // rebind happens.
                favouriteButton.setTag("empty");
                {
                  Drawable drawable =
                      ResourcesCompat.getDrawable(
                          v.getResources(),
                          R.drawable.ic_favorite_border_24dp,
                          null);

                  if (drawable != null) drawable.setBounds(0, 0, 24, 24);

                  favouriteButton.setBackground(drawable);
                }
              } else {
                // Adding stores the whole Dua, but later favourite checks compare only its title.
                getAdapter().favourites.addFavourite(duas.get(getAdapterPosition()));
                favouriteButton.setTag("filled");
                {
                  Drawable drawable =
                      ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_favorite_24dp, null);
                  if (drawable != null) drawable.setBounds(0, 0, 24, 24);
                  favouriteButton.setBackground(drawable);
                }
                Snackbar snackbar =
                    Snackbar.make(
                            rootView, "\u09a6\u09c1\u2018\u0986\u099f\u09bf \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7", Snackbar.LENGTH_SHORT)
                        .setAction("Action", null);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
                snackbar.show();
                // Rebinding every card re-checks isFavourite, so any other card with the same
                // title also shows a filled icon.
                getAdapter().notifyDataSetChanged();
              }
            }
          });
    }

    /**
     * Applies the dua and the current display preferences to the card each time it is bound.
     * Holders are reused, so visibility and layout are set on both branches.
     */
    void bind(Dua dua) {
      preferences = PreferenceManager.getDefaultSharedPreferences(context);
      String pageStyle = preferences.getString("pageView", "horizontal");

      // Only an exact "vertical" gets wrap-content height with margins of 3, 0, 3 and 0 dp; any
      // other value fills the parent with margins of 3, 5, 3 and 3 dp, passed in that order.
      if (pageStyle.matches("vertical")) {
        rootLayout.getLayoutParams().height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // setLayoutParams makes the view lay out again with the new height; changing the params
        // object alone does not request a layout.
        rootLayout.setLayoutParams(layoutParams);

        AppUtils.setViewMargins(
            cardView,
            AppUtils.dpToPx(3),
            0,
            AppUtils.dpToPx(3),
            0);
      } else {
        rootLayout.getLayoutParams().height = RelativeLayout.LayoutParams.MATCH_PARENT;
        ViewGroup.LayoutParams layoutParams = rootLayout.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
        rootLayout.setLayoutParams(layoutParams);

        AppUtils.setViewMargins(
            cardView,
            AppUtils.dpToPx(3),
            AppUtils.dpToPx(5),
            AppUtils.dpToPx(3),
            AppUtils.dpToPx(3));
      }

      // The defaults are 27 sp for Arabic and 19 sp for the other text. With 19, the number and
      // footnote get 17, the title 20, the transliteration 18, and the translation and benefits
      // 19.
      int arabicSize = preferences.getInt("mMySeekBarArabic", 27);
      int banglaSize = preferences.getInt("mMySeekBarBangla", 19);
      String fontFamily = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");

      numberText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 2);
      numberText.setText(dua.getCircleText());
      // Set Text Sizes
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize + 1);
      titleText.setText(dua.getTitle());
      // Stored font names map to asset paths: "Uthman.otf" loads "fonts/uthman.ttf", and any
      // unlisted name falls back to Al_Qalam. matches treats its argument as a regex, so each dot
      // matches any character.
      if (fontFamily.matches("Al_Qalam_Quran_Majeed.ttf")) {
        arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
      } else if (fontFamily.matches("Molvi_Am.ttf")) {
        arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
      } else if (fontFamily.matches("Amiri_Regular.ttf")) {
        arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
      } else if (fontFamily.matches("Me_Quran.ttf")) {
        arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
      } else if (fontFamily.matches("Noore_Huda.ttf")) {
        arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
      } else if (fontFamily.matches("Uthman.otf")) {
        arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/uthman.ttf"));
      } else arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));

      arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSize);
      arabicText.setText(dua.getArabic());

      boolean seeTransliteration =
          preferences.getBoolean("see_transliteration", true);

      // Hidden when there is no transliteration or when see_transliteration (default true) is off;
      // its text and size are set only when it is shown.
      if (dua.getTransliteration() == null) {
        transliterationText.setVisibility(View.GONE);
      } else {
        if (seeTransliteration) {
          transliterationText.setVisibility(View.VISIBLE);
          transliterationText.setText(dua.getTransliteration());
          transliterationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 1);

        } else {
          transliterationText.setVisibility(View.GONE);
        }
      }

      translationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize);

      // A non-null static search query from SearchOptionsDialog sends every bound translation to
      // AppUtils.highlightText together with the query, instead of the plain setText below.
      if (SearchOptionsDialog.searchQuery != null) {
        AppUtils.highlightText(
            translationText,
            dua.getTranslation(),
            SearchOptionsDialog.searchQuery);
      } else {
        translationText.setText(dua.getTranslation());
      }

      benefitsText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize);

      // Null benefits hide both the text and its side line; the text size is set either way.
      if (dua.getBenefits() == null) {
        benefitsLine.setVisibility(View.GONE);
        benefitsText.setVisibility(View.GONE);
      } else {
        benefitsLine.setVisibility(View.VISIBLE);
        benefitsText.setVisibility(View.VISIBLE);
        benefitsText.setText(dua.getBenefits());
      }

      footnoteText.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 2);
      footnoteText.setText(dua.getReference());

      // The colour is stored without "#", so "4CAF50" becomes "#4CAF50". A malformed value makes
      // parseColor throw, and the circle keeps its last colour, which on a reused holder is the
      // previous item's.
      try {
        circleBackground.setColor(Color.parseColor("#" + dua.getColor()));
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    /**
     * Gives the click listener the enclosing adapter instance, whose favourites store it writes
     * to.
     */
    final DuaListAdapter getAdapter() {
      return DuaListAdapter.this;
    }
  }

  // Dialog

  private String title, arabic, transliteration, translation, benefits, footnote, shareText;

  // BottomSheet show copy-text options
  private void showCopyOptions() {
    LayoutInflater inflater;
    View view = null;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) view = inflater.inflate(R.layout.bottom_copy_q_dua, null);
    final BottomSheetDialog dialog = new BottomSheetDialog(context);
    LinearLayout copyArabic = view.findViewById(R.id.copy_arabic_dua);
    LinearLayout copyTranslate = view.findViewById(R.id.copy_translate);
    LinearLayout copyFull = view.findViewById(R.id.copy_full_dua);

    // Copy Arabic
    copyArabic.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            // The copy runs on the main looper 100 ms after the sheet is dismissed, not inside the
            // click. It reads the snapshot from the last menu tap, and String.valueOf turns a
            // field that was never set into "null".
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    // Do Copy
                    copyToClipboard(
                        String.valueOf(copyArabicText), "\u0986\u09b0\u09ac\u09c0 \u09a6\u09c1\u2018\u0986 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                  }
                },
                100);
          }
        });
    // Copy Translation
    copyTranslate.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    // Do Copy
                    copyToClipboard(
                        String.valueOf(copyTranslationText),
                        "\u0985\u09a8\u09c1\u09ac\u09be\u09a6 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                  }
                },
                100);
          }
        });
    // Copy Full
    copyFull.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    // Do Copy
                    copyToClipboard(
                        String.valueOf(copyFullText),
                        "\u09b8\u09ae\u09cd\u09aa\u09c1\u09b0\u09cd\u09a3 \u09a6\u09c1\u2018\u0986 \u0995\u09aa\u09bf \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                  }
                },
                100);
          }
        });
    dialog.setContentView(view);
    dialog.show();
  }

  // Copy to clipboard
  private void copyToClipboard(String text, String message) {
    // The clip label is the app name. When no clipboard service is returned, nothing is copied,
    // but the snackbar still shows the message.
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    ClipData clip = ClipData.newPlainText(context.getResources().getString(R.string.app_name), text);
    if (clipboard != null) clipboard.setPrimaryClip(clip);
    Snackbar snackbar = Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
            .setAction("Action", null);
    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.snackbarBackground));
    snackbar.show();
  }

  // BottomSheet show share options
  private void showShareOptions() {
    LayoutInflater inflater;
    View view = null;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) view = inflater.inflate(R.layout.bottom_share, null);
    final BottomSheetDialog dialog = new BottomSheetDialog(context);
    // This local shareText hides the String field of the same name within this method.
    LinearLayout shareText = view.findViewById(R.id.share_full_text);
    LinearLayout shareImage = view.findViewById(R.id.share_image);

    // Share full text
    shareText.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    // The plain-text share sends copyFullText, not the shareText field, with the
                    // app name as subject, through a system chooser.
                    intent.putExtra(Intent.EXTRA_TEXT, copyFullText);
                    intent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.app_name));
                    context.startActivity(Intent.createChooser(intent, "\u09a6\u09c1\u2018\u0986 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
                  }
                },
                100);
          }
        });
    // Share as image
    shareImage.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    // If permission is given
                    if (hasStoragePermission()) {
                      // Set arguments
                      Bundle bundle = new Bundle();
                      bundle.putString("title", title);
                      bundle.putString("arabic", arabic);
                      bundle.putString("transliteration", transliteration);
                      bundle.putString("translate", translation);
                      bundle.putString("benefits", benefits);
                      bundle.putString("footnote", footnote);

                      ShareDuaDialog fragment = new ShareDuaDialog();
                      fragment.setArguments(bundle);
                      // Opens the share dialog through the activity's fragment manager with the
                      // same bundle; this needs the context to be a FragmentActivity.
                      ShareDuaDialog.show(((FragmentActivity) context).getSupportFragmentManager(), bundle);
                    } else {
                      showPermissionSnackbar();
                    }
                  }
                },
                100);
          }
        });
    dialog.setContentView(view);
    dialog.show();
  }

  // Share functionality methods
  // ---------------------------- //
  boolean hasStoragePermission() {
    // True only when checkSelfPermission returns PERMISSION_GRANTED for WRITE_EXTERNAL_STORAGE.
    return ContextCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
  }

  // Show dialog with option and actions
  private void showDuaOptions() {
    LayoutInflater inflater;
    View view = null;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if (inflater != null) view = inflater.inflate(R.layout.bottom_prphets_dua, null);
    final BottomSheetDialog dialog = new BottomSheetDialog(context);
    LinearLayout copy = view.findViewById(R.id.copy_prophetsDua);
    LinearLayout share = view.findViewById(R.id.share_prophetsDua);
    LinearLayout report = view.findViewById(R.id.report_prophetsDua);

    // Copy
    copy.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            // Waits 150 ms on the main looper after dismissing this sheet before opening the copy
            // sheet; the copy and share actions themselves wait 100 ms.
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    // Show copy options
                    showCopyOptions();
                  }
                },
                150);
          }
        });
    // share Options
    share.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    showShareOptions();
                  }
                },
                150);
          }
        });
    // Report Problem
    report.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Dismiss
            dialog.dismiss();
            // Add some delay
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(
                new Runnable() {
                  @Override
                  public void run() {
                    // The report goes to an email app through ACTION_SENDTO with a mailto: URI.
                    // The subject ends with AppUtils.sdkVersionTag(), and the body is
                    // AppUtils.deviceInfo() followed by the shareText snapshot.
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                    emailIntent.setType("message/rfc822");
                    emailIntent.setData(Uri.parse("mailto:"));
                    emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {"support@app.example"});
                    emailIntent.putExtra(
                        Intent.EXTRA_SUBJECT,
                        "\u09ad\u09c1\u09b2/\u09b8\u09ae\u09b8\u09cd\u09af\u09be \u09b0\u09bf\u09aa\u09cb\u09b0\u09cd\u099f [\u09a8\u09ac\u09c0\u099c\u09c0\u09b0 \u09a6\u09c1\u2018\u0986 (Example App)] " + AppUtils.sdkVersionTag());
                    emailIntent.putExtra(Intent.EXTRA_TEXT, AppUtils.deviceInfo() + shareText);
                    // When no app can handle the intent, the exception is only printed and the
                    // user sees nothing.
                    try {
                      context.startActivity(emailIntent);
                    } catch (ActivityNotFoundException ex) {
                      ex.printStackTrace();
                    }
                  }
                },
                150);
          }
        });

    dialog.setContentView(view);
    dialog.show();
  }

  /**
   * Long duration so there is time to tap the action. The action opens this app's details
   * settings.
   */
  void showPermissionSnackbar() {
    Snackbar.make(
            rootView,
            context.getString(R.string.share_permission),
            Snackbar.LENGTH_LONG)
        .setAction(
            "\u09a0\u09bf\u0995 \u0986\u099b\u09c7",
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // Builds a "package:" URI with this app's package name, so the details settings
                // screen opens on this app.
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri =
                    Uri.fromParts(
                        "package",
                        context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
              }
            })
        .show();
  }
}
