/*
 * Shows duas as rows with a coloured circle, a title and a star button, backed by the adapter's
 * own copy of the given list. Each bind asks FavouriteDuaHelper for all favourites to decide
 * whether the star is filled, and it records that state in the button's tag, which the star click
 * then reads. Tapping a filled star removes the dua from the store and from the list. Tapping an
 * empty star adds the dua and offers a Snackbar to undo it. Tapping the row opens
 * ProphetsDuaViewer with the whole current list and the tapped position.
 */
package com.elrevio.markazulquran.adapter4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.prophetsdua.viewer.ProphetsDuaViewer;
import com.elrevio.markazulquran.database5.FavouriteDuaHelper;
import com.elrevio.markazulquran.model6.Dua;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class FavouriteDuaAdapter extends RecyclerView.Adapter<FavouriteDuaAdapter.FavouriteDuaHolder> {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Copied in the constructor, so removals here never change the caller's list.
     */
    private final ArrayList<Dua> duas;
    /**
     * Created once per adapter and shared by the handlers of every row.
     */
    private final FavouriteDuaHelper favouriteStore;
    private boolean toggled = false;

    public FavouriteDuaAdapter(Context context, List<Dua> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        duas = new ArrayList<>(items);
        favouriteStore = new FavouriteDuaHelper(context);
    }

    @Override
    public FavouriteDuaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dua_item_view, parent, false);
        return new FavouriteDuaHolder(view);
    }

    @Override
    public void onBindViewHolder(final FavouriteDuaHolder holder, final int position) {
        // The star handlers below use the bound dua or holder.getAdapterPosition(), and the row
        // click reads holder.getAdapterPosition() when it happens.
        final Dua dua = duas.get(position);
        holder.bind(dua);

        Drawable drawable;
        // The store is read again on each bind, so a row that is re-bound shows whatever favourite
        // state the store currently holds.
        if (isFavourite(dua)) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_action_star, null);
            // ResourcesCompat.getDrawable may return null, so the bounds are set only when a
            // drawable came back.
            if(drawable!=null)
            drawable.setBounds( 0,0, 24, 24);
            holder.favouriteButton.setBackground(drawable);
            // The tag carries the star state to the click handler below, which compares it
            // case-insensitively against "empty".
            holder.favouriteButton.setTag("filled");
        } else {
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_action_star_border, null);
            if(drawable!=null)
                drawable.setBounds( 0,0, 24, 24);
            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("empty");
        }


        holder.favouriteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Drawable drawable;
                // Branches on the tag set at bind time or by an earlier click, not on a fresh
                // store read.
                if (holder.favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                    // Adds the dua that was captured when this row was bound.
                    favouriteStore.addFavourite(dua);
                    holder.favouriteButton.setTag("filled");

                    drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_action_star, null);
                    if(drawable!=null)
                        drawable.setBounds( 0,0, 24, 24);

                    holder.favouriteButton.setBackground(drawable);

                    // The Remove action deletes from the store, resets the icon and sets the tag
                    // back to "empty"; the row stays in duas.
                    Snackbar.make(view, "Added to Favorites", Snackbar.LENGTH_LONG)
                            .setAction("Remove", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    favouriteStore.removeFavourite(dua);
                                    holder.favouriteButton.setTag("empty");

                                    Drawable drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_action_star_border, null);

                                    if(drawable!=null)
                                        drawable.setBounds( 0,0, 24, 24);

                                    holder.favouriteButton.setBackground(drawable);
                                }
                            }).
                            show();
                } else {
                    // The store is updated from duas.get(current) before the list entry is
                    // removed. Swapping these two lines would delete the following dua from the
                    // store instead.
                    int current = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to a row in the adapter, for
                    // example during its removal, so the click changes nothing.
                    if (current == RecyclerView.NO_POSITION) return;
                    favouriteStore.removeFavourite(duas.get(current));
                    duas.remove(current);
                    // Example: removing index 2 from five duas leaves four, and the duas that were
                    // at 3 and 4 now sit at 2 and 3. The range notice re-binds them at their new
                    // positions.
                    notifyItemRemoved(current);
                    notifyItemRangeChanged(current, duas.size());
                    notifyDataSetChanged();

                    holder.favouriteButton.setTag("empty");

                    drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_action_star_border, null);
                    if(drawable!=null)
                        drawable.setBounds( 0,0, 24, 24);

                    holder.favouriteButton.setBackground(drawable);
                }
                // Flip the toggle state after each click
                toggled = !toggled;
            }
        });

        holder.itemView.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so the index matches duas after any
                        // earlier removals. For a row that is being removed, this is NO_POSITION
                        // (-1), and that value is passed on as it is.
                        int position = holder.getAdapterPosition();
                        Context context = holder.itemView.getContext();
                        Intent intent = new Intent(view.getContext(), ProphetsDuaViewer.class);
                        intent.putExtra("position", position);
                        // The viewer's title always comes from the favourites string resource
                        // here.
                        intent.putExtra("title", context.getString(R.string.qDua_favourite));
                        // Sends the adapter's own list, so the viewer gets the duas that remain
                        // after removals. This call compiles only because Dua is Parcelable.
                        intent.putParcelableArrayListExtra("DUA_DATA", duas);
                        context.startActivity(intent);
                    }
                });
    }

    private boolean isFavourite(Dua dua) {
        // Loads the whole favourite list on every call and matches by title with equals, so two
        // duas with the same title count as one favourite. A null list counts as no favourites.
        ArrayList<Dua> favourites = favouriteStore.getAllFavourites();
        if (favourites != null) {
            for (Dua fav : favourites) {
                if (fav.getTitle().equals(dua.getTitle()))
                    return true;
            }
            return false;
        }
        return false;
    }


    @Override
    public int getItemCount() {
        return duas.size();
    }

    /**
     * An inner class, so bind can use the adapter's context for the Toast.
     */
    class FavouriteDuaHolder extends RecyclerView.ViewHolder {

        final TextView    titleText;
        final TextView    circleText;
        final View        circleView;
        final ImageButton favouriteButton;

        FavouriteDuaHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title_Text);
            circleText = view.findViewById(R.id.circle_Text);
            circleView = view.findViewById(R.id.circle_View);
            favouriteButton = view.findViewById(R.id.imgButton_Favourite);
        }

        void bind(Dua dua) {
            titleText.setText(dua.getTitle());
            circleText.setText(dua.getCircleText());

            // mutate() gives this view its own drawable state, so colouring one row's circle does
            // not change other rows that share the background resource. The cast requires the
            // circle's background to be a GradientDrawable.
            GradientDrawable gradientDrawable = (GradientDrawable) circleView.getBackground().mutate();
            try {
                // getColor is expected without the leading '#', so "FF5722" becomes "#FF5722". A
                // value that cannot be parsed throws and is caught, the raw value is shown in a
                // Toast, and the circle keeps its previous colour.
                gradientDrawable.setColor(Color.parseColor("#" + dua.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, dua.getColor(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
