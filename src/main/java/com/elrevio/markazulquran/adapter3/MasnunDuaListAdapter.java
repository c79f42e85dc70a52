/*
 * Lists dua entries as rows, each with a Bengali-numbered circle and the name, and opens the dua
 * viewer on a tap. setItems can swap the visible list, while the full list from the constructor is
 * kept in allItems. The fast-scroll bubble shows the first word of each name.
 */
package com.elrevio.markazulquran.adapter3;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.munajat.viewer.MunajatViewer;
import com.elrevio.markazulquran.model5.DuaEntry;
import com.elrevio.markazulquran.utils.AppUtils;
import com.l4digital.fastscroll.FastScroller;

import java.util.ArrayList;
import java.util.List;

public class MasnunDuaListAdapter extends RecyclerView.Adapter<MasnunDuaListAdapter.RowHolder> implements FastScroller.SectionIndexer {

    private final LayoutInflater inflater;
    public final Context context;
    private ArrayList<DuaEntry> items;
    private final ArrayList<DuaEntry> allItems;

    public MasnunDuaListAdapter(Context context, ArrayList<DuaEntry> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Both fields start on the same copy of the input; setItems later replaces only items, so
        // allItems keeps the full original list.
        allItems = this.items = new ArrayList<>(items);
    }

    @Override
    public String getSectionText(int position) {

        // Returns the whole name when it has no space; an empty name gives an empty string.
        return items.get(position).getName().split(" ", 2)[0];
    }

    @Override
    public void onBindViewHolder(@NonNull RowHolder holder, int position) {
        DuaEntry entry = items.get(position);
        holder.bind(entry);
        int[] circleColors = context.getResources().getIntArray(R.array.largeTextColor);
        // Colours follow the row position, not the dua number, and the array has to cover every
        // row.
        int currentColor = circleColors[position];
        holder.circleText.setTextColor(currentColor);
        // circleDrawable is set by bind just above, so this order has to stay.
        holder.circleDrawable.setStroke(AppUtils.dpToPx(1), currentColor);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The viewer index comes from the dua's own 1-based number, so number 5 opens
                // index 4 even when the row sits elsewhere in a filtered list.
                int pos = entry.getNumber() - 1;

                Context context = holder.itemView.getContext();
                Intent munajatViewerIntent = new Intent(v.getContext(), MunajatViewer.class);
                munajatViewerIntent.putExtra("position", pos);
                munajatViewerIntent.putExtra("TITLE", context.getResources().getString(R.string.masnun_dua));

                munajatViewerIntent.putExtra("from", "app");
                munajatViewerIntent.putExtra("manzil_id", 8);
                // Stored before the viewer starts; apply updates the in-memory preferences at
                // once, so a later read of isMasnunDua sees true.
                context.getSharedPreferences("checkMasnunDua", Context.MODE_PRIVATE).edit().putBoolean("isMasnunDua", true).apply();
                context.startActivity(munajatViewerIntent);
            }
        });
    }

    @NonNull
    @Override
    public RowHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View newView = inflater.inflate(R.layout.row_view_common, parent, false);
        return new RowHolder(newView);
    }

    public void setItems(List<DuaEntry> newItems) {
        // No change notification is sent here, so the caller has to notify the adapter after
        // swapping.
        this.items = new ArrayList<>(newItems);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder{

        final TextView chapterName;
        final TextView circleText;
        final View circleView;
        GradientDrawable circleDrawable;

        RowHolder(View itemView) {
            super(itemView);

            chapterName = itemView.findViewById(R.id.chapterName);
            circleText = itemView.findViewById(R.id.circle_Text);
            circleView = itemView.findViewById(R.id.circle_View);
        }

        void bind(DuaEntry entry) {
            chapterName.setText(entry.getName());
            circleText.setText(AppUtils.toBanglaNumerals(String.valueOf(entry.getNumber())));

            // mutate keeps the per-row stroke colour from spreading to other views that share the
            // background drawable.
            circleDrawable = (GradientDrawable) circleView.getBackground().mutate();
        }
    }
}
