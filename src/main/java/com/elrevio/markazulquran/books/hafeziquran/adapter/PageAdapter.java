/*
 * Binds a copied list of PageInfo rows into the sura item layout, and lets each row's star button
 * add or remove a FavouriteDatabase entry. onBindViewHolder sets the text, picks the filled or
 * outlined star by asking isFavorite, and records that choice in the button's tag. The click
 * listener reads the tag to choose between add and remove. Removing also deletes the row from this
 * adapter's list, so the adapter suits a list of favourites, and tapping a row opens HafeziViewer
 * with the whole current list.
 */
package com.elrevio.markazulquran.books.hafeziquran.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.SuraViewHolder> {

  private final LayoutInflater inflater;
  private final ArrayList<PageInfo> items;
  private final FavouriteDatabase favorites;
  private final Context context;
  /**
   * The list is copied, so rows removed by the star button leave the caller's list untouched. Each
   * adapter opens its own favourites store.
   */
  public PageAdapter(Context context, List<PageInfo> items) {
    this.context = context;
    inflater = LayoutInflater.from(context);
    this.items = new ArrayList<>(items);
    favorites = new FavouriteDatabase(context);
  }

  static class SuraViewHolder extends RecyclerView.ViewHolder {

    final TextView circleText;
    final View circleView;
    final TextView suraName;
    final TextView subSuraName;
    final TextView sajdahText;
    final TextView arabicSuraName;
    final ImageButton favoriteButton;


    SuraViewHolder(View itemView) {
      super(itemView);
      circleText = itemView.findViewById(R.id.circle_Text);
      circleView = itemView.findViewById(R.id.circle_View);
      suraName = itemView.findViewById(R.id.suraName);
      subSuraName = itemView.findViewById(R.id.sub_SuraName);
      sajdahText = itemView.findViewById(R.id.sejdatul_wajib);
      arabicSuraName = itemView.findViewById(R.id.arabc_SuraName);
      favoriteButton = itemView.findViewById(R.id.imgButton_Favourite);
    }

    /**
     * Text is mapped by getter, not by view name: the circle shows the Arabic name, and the
     * description goes to the view named for the Arabic sura name.
     */
    void bind(PageInfo sura) {
      circleText.setText(sura.getArabicName());
      suraName.setText(sura.getEnglishName());
      subSuraName.setText(sura.getTransliteration());
      sajdahText.setText(sura.getTranslation());
      arabicSuraName.setText(sura.getDescription());
    }
  }

  @Override
  public void onBindViewHolder(final SuraViewHolder holder, final int position) {
    final PageInfo sura = items.get(position);
    holder.bind(sura);

    // The star state is recomputed on every bind because views are recycled. The tag string
    // written here is what the click listener later tests.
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

    holder.favoriteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(final View v) {
        // Any click on a star that is not empty takes the removal branch.
        if (holder.favoriteButton.getTag().toString().equalsIgnoreCase("empty")) {
          // Adds the row at the position captured when this listener was bound, flips the tag and
          // icon to filled, and offers an undo in a snackbar.
          favorites.addFavourite(items.get(position));
          holder.favoriteButton.setTag("filled");
          Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_action_star, null);
          if (drawable != null) {
            drawable.setBounds(0, 0, 24, 24);
          }
          holder.favoriteButton.setBackground(drawable);

          Snackbar.make(v,
            "Added to Favorites",
            Snackbar.LENGTH_LONG)
            .setAction("Remove", new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                // The undo removes the same PageInfo that was bound and swaps the icon back to the
                // outline.
                favorites.removeFavourite(sura);
                Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_action_star_border, null);
                if (drawable != null) {
                  drawable.setBounds(0, 0, 24, 24);
                }
                holder.favoriteButton.setBackground(drawable);
              }
            }).show();
        } else {
          // Removal deletes the favourite, drops the row from this list, and then notifies the
          // view of the removal and of the shift of every later row.
          favorites.removeFavourite(items.get(position));
          items.remove(position);
          notifyItemRemoved(position);
          notifyItemRangeChanged(position, items.size());
          notifyDataSetChanged();
          holder.favoriteButton.setTag("empty");
          Drawable drawable = ResourcesCompat.getDrawable(v.getResources(), R.drawable.ic_action_star_border, null);
          if (drawable != null) {
            drawable.setBounds(0, 0, 24, 24);
          }
          holder.favoriteButton.setBackground(drawable);

        }
      }
    });

    // A row click sends the item's ayah count as the position extra and the full current list as
    // DUA_DATA. putParcelableArrayListExtra accepts the list only because PageInfo is Parcelable.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        Context context = holder.itemView.getContext();
        Intent intent = new Intent(v.getContext(), HafeziViewer.class);
        intent.putExtra("position", sura.getAyahCount());
        intent.putParcelableArrayListExtra("DUA_DATA", items);
        context.startActivity(intent);
      }
    });
  }

  @Override
  public SuraViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.item_view_sura, parent, false);
    return new SuraViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Fetches the whole favourites list on each call and scans it, matching on English name only,
   * and a null list means not a favourite. For example, a row counts as a favourite if any stored
   * entry has the same English name, whatever its other fields hold.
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
