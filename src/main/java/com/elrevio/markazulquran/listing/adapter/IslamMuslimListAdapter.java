/*
 * Binds each Chapter's title and thumb text into a row whose circle gets a fill colour and a text
 * colour chosen by row position from two resource arrays. onBindViewHolder calls the holder's bind
 * first, which creates the mutable background that the fill colour is then written to. It then
 * attaches a click listener that reads the row position only when the row is tapped.
 */
package com.elrevio.markazulquran.listing.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.islamandmuslim.viewer.IslamMuslimViewer;
import com.elrevio.markazulquran.model3.Chapter;

import java.util.ArrayList;

/**
 * Lists chapters with a coloured circle. A click opens IslamMuslimViewer with holder.getAdapterPosition() as
 * "position".
 */
public class IslamMuslimListAdapter extends RecyclerView.Adapter<IslamMuslimListAdapter.IslamMuslimViewHolder> {

    private final Context context;
    /**
     * Not copied: changes to the list passed in show here.
     */
    private final ArrayList<Chapter> items;
    private final LayoutInflater inflater;

    public IslamMuslimListAdapter(Context context, ArrayList<Chapter> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public void onBindViewHolder(final IslamMuslimViewHolder holder, int position) {
        Chapter item = items.get(position);
        holder.bind(item);

        // Both arrays are indexed by position, so each needs at least getItemCount() entries; with
        // a longer list, binding throws ArrayIndexOutOfBoundsException.
        int[] smallTextColors = context.getResources().getIntArray(R.array.largeTextBackground);
        int[] largeTextColors = context.getResources().getIntArray(R.array.largeTextColor);

        holder.circleText.setTextColor(largeTextColors[position]);
        // Because bind called mutate() on this row's background, setting the fill here does not
        // recolour other rows.
        holder.background.setColor(smallTextColors[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Read at click time so it reflects moves since binding; it is
                // RecyclerView.NO_POSITION (-1) if the row has been removed while still on screen.
                int position = holder.getAdapterPosition();
                Context context = holder.itemView.getContext();
                Bundle bundle = new Bundle();
                Intent intent = new Intent(view.getContext(), IslamMuslimViewer.class);
                intent.putExtra("position", position);
                // The bundle is empty, so putExtras adds nothing beyond "position".
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

    }

    @Override
    public IslamMuslimViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_islammuslim, parent, false);
        return new IslamMuslimViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class IslamMuslimViewHolder extends RecyclerView.ViewHolder {

        private final View circleView;
        private final TextView headingText;
        private final TextView circleText;
        GradientDrawable background;

        IslamMuslimViewHolder(View itemView) {
            super(itemView);
            this.headingText = itemView.findViewById(R.id.headingText);
            this.circleText = itemView.findViewById(R.id.circle_text1);
            this.circleView = itemView.findViewById(R.id.view_circle);
        }

        void bind(Chapter chapter) {
            this.headingText.setText(chapter.getTitle());
            this.circleText.setText(chapter.getThumbText());
            // mutate() gives the row its own drawable, which onBindViewHolder then fills with the
            // colour for this position.
            this.background = (GradientDrawable) circleView.getBackground().mutate();
        }
    }
}
