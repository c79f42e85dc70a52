/*
 * Shows a list of SearchResult rows, each with its Arabic text and a numbered circle, and opens
 * MasailViewer when a row is tapped. Both binding and clicking read the static
 * SearchOptionsDialog.searchQuery at the time they run. When a query is set, the text is
 * highlighted, the circle shows the surah number and the extra sent is the adapter position. When
 * no query is set, the plain text and the result's position are shown, and the extra sent is surah
 * minus one.
 */
package com.elrevio.markazulquran.list.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.masailofprayer.viewer.MasailViewer;
import com.elrevio.markazulquran.search.model.SearchResult;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.elrevio.markazulquran.utils.AppUtils;

import java.util.ArrayList;

public class MasailAdapter extends RecyclerView.Adapter<MasailAdapter.MasailHolder> {

    private final LayoutInflater inflater;
    public final Context context;
    /**
     * Kept by reference, so changes the caller makes to this list show up here once the adapter is
     * notified.
     */
    private ArrayList<SearchResult> items;

    public MasailAdapter(Context context, ArrayList<SearchResult> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @NonNull
    @Override
    public MasailAdapter.MasailHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.row_view_common_inner, parent, false);
        return new MasailAdapter.MasailHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MasailAdapter.MasailHolder holder, int position) {
        // getItemCount reads the same list, so any position passed in here is inside it.
        SearchResult result = items.get(position);
        holder.bind(result);
        // A new listener is set on every bind, so a recycled holder opens the result it is showing
        // now and not an earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Context context = holder.itemView.getContext();
                Intent intent = new Intent(v.getContext(), MasailViewer.class);
                // With a query, the extra comes from holder.getAdapterPosition(). Without one, it is surah minus
                // one, so surah 1 is sent as position 0.
                if (SearchOptionsDialog.searchQuery != null) {
                    intent.putExtra("position", holder.getAdapterPosition());
                    Log.d("masail", holder.getAdapterPosition() + " is filter position");

                } else {
                    intent.putExtra("position", result.getSurah() - 1);
                    Log.d("masail", holder.getAdapterPosition() - 1 + " is non filter position from single adapter");
                }

                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class MasailHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private final TextView numberView;
        private final View circleView;
        private GradientDrawable circleBackground;

        public MasailHolder(View view) {
            super(view);

            nameView = view.findViewById(R.id.chapterName);
            numberView = view.findViewById(R.id.circle_Text);

            circleView = view.findViewById(R.id.circle_View);
        }

        void bind(SearchResult result) {
            if (SearchOptionsDialog.searchQuery != null) {
                AppUtils.highlightText(nameView, result.getArabicText(), SearchOptionsDialog.searchQuery);
            } else {
                nameView.setText(result.getArabicText());
            }


            // Row colours come from the largeTextColor resource array, indexed by adapter
            // position. Row 0 takes the first colour, row 1 the second, and so on. The same colour
            // is used for both the number text and the circle stroke.
            int[] largeTextColor = context.getResources().getIntArray(R.array.largeTextColor);
            numberView.setTextColor(largeTextColor[getAdapterPosition()]);

            // mutate() gives this view its own drawable state. Without it, setting the stroke
            // could recolour other views whose backgrounds come from the same drawable resource.
            circleBackground = (GradientDrawable) circleView.getBackground().mutate();
            circleBackground.setStroke(AppUtils.dpToPx(1), largeTextColor[getAdapterPosition()]);

            // This follows the same query check as the click handler, so a filtered row shows the
            // surah number that matches its search context.
            if (SearchOptionsDialog.searchQuery != null) {
                numberView.setText(AppUtils.toBanglaNumerals(String.valueOf(result.getSurah())));
            } else {
                numberView.setText(AppUtils.toBanglaNumerals(String.valueOf(result.getPosition())));
            }
        }
    }
}
