/*
 * Shows the full sura list in the sura item layout, with Bengali labels, a favourite star on each
 * row and Arabic-name sections for a fast scroller. Each view holder installs its star listener
 * once, in its constructor, and finds its row through getAdapterPosition at click time.
 * onBindViewHolder sets the star drawable and the empty or filled tag that the listener tests.
 * Removing a favourite here keeps the row and only rebinds it and the rows after it, and setItems
 * swaps the list without notifying the view.
 */
package com.elrevio.markazulquran.books.hafeziquran.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.hafeziquran.database.FavouriteDatabase;
import com.elrevio.markazulquran.books.hafeziquran.model.PageInfo;
import com.elrevio.markazulquran.books.hafeziquran.viewer.HafeziViewer;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

/**
 * Implementing the fast scroller's SectionIndexer lets the scroller label positions through
 * getSectionText.
 */
public class SuraAdapter extends RecyclerView.Adapter<SuraAdapter.SuraItemViewHolder> implements com.l4digital.fastscroll.FastScroller.SectionIndexer {

  public final Context context;
  private final LayoutInflater inflater;
  /**
   * Not final because setItems replaces it. getItemCount still guards against null.
   */
  private ArrayList<PageInfo> items;
  private final FavouriteDatabase favorites;

  public SuraAdapter(Context context, List<PageInfo> items) {
    this.context = context;
    this.inflater = LayoutInflater.from(context);
    this.items = new ArrayList<>(items);
    favorites = new FavouriteDatabase(context);
  }

  /**
   * Returns the Arabic name of the item at position. Throws if position is outside the list.
   */
  @Override
  public String getSectionText(int position) {
    return items.get(position).getArabicName();
  }

  class SuraItemViewHolder extends RecyclerView.ViewHolder {

    final TextView circleText;
    final View circleView;
    final TextView suraName;
    final TextView subSuraName;
    final TextView sajdahText;
    final TextView arabicSuraName;
    final ImageButton favoriteButton;
    boolean toggled = false;

    SuraItemViewHolder(View itemView) {
      super(itemView);
      circleText = itemView.findViewById(R.id.circle_Text);
      circleView = itemView.findViewById(R.id.circle_View);
      suraName = itemView.findViewById(R.id.suraName);
      subSuraName = itemView.findViewById(R.id.sub_SuraName);
      sajdahText = itemView.findViewById(R.id.sejdatul_wajib);
      arabicSuraName = itemView.findViewById(R.id.arabc_SuraName);
      favoriteButton = itemView.findViewById(R.id.imgButton_Favourite);


      // The listener is set once per holder and reads getAdapterPosition when tapped, so it
      // follows the holder through recycling. If the holder has no position (-1), items.get
      // throws.
      favoriteButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // An add happens only when the star is empty. Every other click
          // removes.
          if (favoriteButton.getTag().toString().equalsIgnoreCase("empty")) {
            favorites.addFavourite(items.get(getAdapterPosition()));
            favoriteButton.setTag("filled");
            Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_action_star, null);
            if (drawable != null) {
              drawable.setBounds(0, 0, 24, 24);
            }
            favoriteButton.setBackground(drawable);

            // A span running from index 0 to the message length colours the whole confirmation
            // text white.
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            String message = "\u09ac\u09c1\u0995\u09ae\u09be\u09b0\u09cd\u0995\u09c7 \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7";
            spannableString.append(message);
            spannableString.setSpan(new ForegroundColorSpan(Color.WHITE), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            Snackbar
              .make(v, spannableString, Snackbar.LENGTH_SHORT)
              .show();

          } else {
            // The item stays in the list. Only rows from getAdapterPosition() to the end are rebound.
            favorites.removeFavourite(items.get(getAdapterPosition()));
            SuraAdapter.this.notifyItemRangeChanged(getAdapterPosition(), items.size());
            favoriteButton.setTag("empty");

            Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_action_star_border, null);
            if (drawable != null) {
              drawable.setBounds(0, 0, 24, 24);
            }
            favoriteButton.setBackground(drawable);
          }
          toggled = !toggled;
        }
      });

    }

    void bind(PageInfo sura) {
      circleText.setText(sura.getArabicName());
      suraName.setText(sura.getEnglishName());
      // The page id is turned into a string and then into Bangla numerals for display.
      String banglaPageId = AppUtils.toBanglaNumerals(String.valueOf(sura.getPageId()));

      String meccanMadani = sura.getSurahName();
      // matches tests the whole string as a regular expression, so only exact Meccan or Medinan
      // values are replaced. Any other value is shown as given, and a null value throws
      // NullPointerException.
      if (meccanMadani.matches("Meccan")) {
        meccanMadani = "মাক্কী";
      } else if (meccanMadani.matches("Medinan")) {
        meccanMadani = "মাদানী";
      }

      String translation = sura.getTranslation() != null ? sura.getTranslation() : "";

      // Builds the subtitle from a fixed prefix, the Bangla count, a fixed word and the revelation
      // label in brackets. For example, surahName Medinan gives a string ending in (মাদানী)
      // followed by a space.
      String description = "\u0986\u09df\u09be\u09a4 " + banglaPageId + " টি (" + meccanMadani + ") ";
      subSuraName.setText(description);
      sajdahText.setText(sura.getTranslation());

      arabicSuraName.setText(sura.getDescription());
    }
  }

  @Override
  public void onBindViewHolder(final SuraItemViewHolder holder, final int position) {
    final PageInfo sura = items.get(position);
    holder.bind(sura);

    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Only the ayah count is sent, as the position extra; unlike PageAdapter, no list is
        // attached.
        Intent intent = new Intent(v.getContext(), HafeziViewer.class);
        intent.putExtra("position", sura.getAyahCount());
        context.startActivity(intent);
      }
    });

    // The star is set on every bind because holders are recycled. The tag written here drives the
    // next click on this holder.
    if (isFavorite(sura)) {
      Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_action_star, null);
      if (drawable != null) {
        drawable.setBounds(0, 0, 24, 24);
      }
      holder.favoriteButton.setBackground(drawable);
      holder.favoriteButton.setTag("filled");
    } else {
      Drawable drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_action_star_border, null);
      if (drawable != null) {
        drawable.setBounds(0, 0, 24, 24);
      }
      holder.favoriteButton.setBackground(drawable);
      holder.favoriteButton.setTag("empty");
    }
  }

  @Override
  public SuraItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_view_sura, parent, false);
    return new SuraItemViewHolder(view);
  }

  /**
   * Replaces the list with a copy but does not notify the adapter, so the caller must call
   * notifyDataSetChanged or a similar method afterwards.
   */
  public void setItems(List<PageInfo> items) {
    this.items = new ArrayList<>(items);
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  /**
   * Fetches and scans the entire favourites list on each call, matching by English name, and a
   * null list counts as none. Each bind therefore costs one full lookup.
   */
  private boolean isFavorite(PageInfo sura) {
    ArrayList<PageInfo> suras = favorites.getFavourites();
    if (suras != null) {
      for (PageInfo fav : suras) {
        if (fav.getEnglishName().equals(sura.getEnglishName())) {
          return true;
        }
      }
    }
    return false;
  }

}
