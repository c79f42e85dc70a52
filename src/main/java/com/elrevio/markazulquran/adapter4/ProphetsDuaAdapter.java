/*
 * Shows the prophets' duas with a star on each row, and feeds a fast-scroll bubble with the first
 * word of each title. Toggling the star only adds the dua to FavouriteDuaHelper or removes it, and
 * no row is ever removed. The star listener is attached once per holder and finds its dua through
 * getAdapterPosition, while onBindViewHolder refreshes the text, colour and star state. Row clicks
 * open ProphetsDuaViewer with the current list, the position and a title taken from
 * DuaListFragment when it has one.
 */
package com.elrevio.markazulquran.adapter4;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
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
import com.elrevio.markazulquran.prophetsdua.DuaListFragment;
import com.elrevio.markazulquran.model6.Dua;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class ProphetsDuaAdapter extends RecyclerView.Adapter<ProphetsDuaAdapter.ProphetsDuaHolder>
        implements com.l4digital.fastscroll.FastScroller.SectionIndexer {

    public final Context context;
    private final LayoutInflater inflater;
    /**
     * Not final, because setDuas replaces it with a fresh copy.
     */
    private ArrayList<Dua> duas;
    private final FavouriteDuaHelper favouriteStore;

    public ProphetsDuaAdapter(Context context, List<Dua> items) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        duas = new ArrayList<>(items);
        favouriteStore = new FavouriteDuaHelper(context);
    }

    @Override
    public ProphetsDuaHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.dua_item_view, parent, false);
        return new ProphetsDuaHolder(view);
    }

    @Override
    public void onBindViewHolder(ProphetsDuaHolder holder, int position) {
        Dua dua = duas.get(position);
        holder.bind(dua);

        Drawable drawable;
        // Read from the store on every bind; the result sets both the icon and the tag that the
        // holder's star listener checks.
        if (isFavourite(dua)) {
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_action_star, null);
            if(drawable!=null)
                drawable.setBounds( 0,0, 24, 24);

            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("filled");
        } else {
            drawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.ic_action_star_border, null);
            if(drawable!=null)
                drawable.setBounds( 0,0, 24, 24);

            holder.favouriteButton.setBackground(drawable);
            holder.favouriteButton.setTag("empty");
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time, so the index passed to the viewer matches the current list.
                int position = holder.getAdapterPosition();
                Context context = holder.itemView.getContext();
                Intent intent = new Intent(view.getContext(), ProphetsDuaViewer.class);
                intent.putExtra("position", position);
                // Uses the static title from DuaListFragment when it is set; when it is null,
                // falls back to the prophetsdua string resource.
                if (DuaListFragment.getTitle() != null) {
                    intent.putExtra("title", DuaListFragment.getTitle());
                } else {
                    intent.putExtra("title", context.getString(R.string.prophetsdua));
                }
                intent.putParcelableArrayListExtra("DUA_DATA", duas);
                context.startActivity(intent);
            }
        });
    }


    public boolean isFavourite(Dua dua) {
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


    /**
     * Replaces the list with a copy without notifying the adapter. The caller must call a notify
     * method, such as notifyDataSetChanged, before the RecyclerView shows the new rows.
     */
    public void setDuas(List<Dua> list) {
        duas = new ArrayList<>(list);
    }

    @Override
    public int getItemCount() {
        return duas.size();
    }

    @Override
    public String getSectionText(int pos) {
        Dua dua = duas.get(pos);
        // Example: the title "Dua for rain" yields "Dua", and a title with no space is returned
        // whole.
        return dua.getTitle().split(" ", 2)[0]; //split on the first space only
    }

    /**
     * An inner class, so its listener can reach duas, favouriteStore and the notify methods of the
     * enclosing adapter.
     */
    class ProphetsDuaHolder extends RecyclerView.ViewHolder {

        final TextView    titleText;
        final TextView    circleText;
        final View        circleView;
        final ImageButton favouriteButton;

        ProphetsDuaHolder(View view) {
            super(view);
            titleText = view.findViewById(R.id.title_Text);
            circleText = view.findViewById(R.id.circle_Text);
            circleView = view.findViewById(R.id.circle_View);
            favouriteButton = view.findViewById(R.id.imgButton_Favourite);

            // Attached once per holder rather than on each bind, so the handler looks up its dua
            // by getAdapterPosition at click time instead of capturing one.
            favouriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Drawable drawable;
                    // getTag() is only set in onBindViewHolder, so the row must be bound before a click can
                    // arrive.
                    if (favouriteButton.getTag().toString().equalsIgnoreCase("empty")) {
                        // Adds the dua at the holder's current adapter position.
                        favouriteStore.addFavourite(duas.get(getAdapterPosition()));
                        favouriteButton.setTag("filled");
                        drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_action_star, null);
                        if(drawable!=null)
                            drawable.setBounds( 0,0, 24, 24);
                        favouriteButton.setBackground(drawable);


                        SpannableStringBuilder snackbarText = new SpannableStringBuilder();
                        snackbarText.append("\u09a6\u09c1\u2018\u0986\u099f\u09bf \u09aa\u099b\u09a8\u09cd\u09a6\u09a8\u09c0\u09df \u09a4\u09be\u09b2\u09bf\u0995\u09be\u09df \u09af\u09c1\u0995\u09cd\u09a4 \u0995\u09b0\u09be \u09b9\u09df\u09c7\u099b\u09c7");
                        // Turns the message text white by spanning characters 0 up to 39 of the
                        // appended text with a ForegroundColorSpan.
                        snackbarText.setSpan(new ForegroundColorSpan(Color.WHITE), 0, 39, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                        Snackbar.make(view, snackbarText, Snackbar.LENGTH_LONG).show();
                    } else {
                        favouriteStore.removeFavourite(duas.get(getAdapterPosition()));
                        // Re-binds from this row onward, so each star is re-read from the store,
                        // and the list itself is unchanged. Example: at position 3 in a list of
                        // ten, rows 3 onward are re-bound.
                        ProphetsDuaAdapter.this.notifyItemRangeChanged(getAdapterPosition(), duas.size());
                        favouriteButton.setTag("empty");

                        drawable = ResourcesCompat.getDrawable(view.getResources(), R.drawable.ic_action_star_border, null);
                        if(drawable!=null)
                            drawable.setBounds( 0,0, 24, 24);
                        favouriteButton.setBackground(drawable);
                    }
                }
            });
        }

        void bind(Dua dua) {
            titleText.setText(dua.getTitle());
            circleText.setText(dua.getCircleText());

            // mutate() keeps the colour change local to this row's circle instead of every view
            // that shares the background resource.
            GradientDrawable gradientDrawable = (GradientDrawable) circleView.getBackground().mutate();
            try {
                // A colour stored without its '#', such as "FF5722", parses as "#FF5722". A bad
                // value is caught and shown in a Toast, and the previous colour stays.
                gradientDrawable.setColor(Color.parseColor("#" + dua.getColor()));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(context, dua.getColor(), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
