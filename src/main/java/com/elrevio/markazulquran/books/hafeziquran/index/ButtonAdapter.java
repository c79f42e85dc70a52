/*
 * Shows a list of PageItem entries as buttons in a RecyclerView. onCreateViewHolder inflates one
 * row layout for each holder, and onBindViewHolder passes the item at each position to
 * ButtonHolder.bind, which puts only the item's label on the button.
 */
package com.elrevio.markazulquran.books.hafeziquran.index;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;

import java.util.ArrayList;

public class ButtonAdapter extends RecyclerView.Adapter<ButtonAdapter.ButtonHolder> {
    private final ArrayList<PageItem> items;
    private final LayoutInflater inflater;

    public ButtonAdapter(ArrayList<PageItem> items, Context context) {
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the entry at the given position typed as Object, so callers must cast it back to
     * PageItem.
     */
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(@NonNull ButtonAdapter.ButtonHolder holder, int position) {
        PageItem item= items.get(position);
        holder.bind(item);
    }

    @NonNull
    @Override
    public ButtonAdapter.ButtonHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.horizontal_item_view, parent, false);
        return new ButtonHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the RecyclerView never asks to bind a position from it.
        return items == null ? 0 : items.size();
    }

    static class ButtonHolder extends RecyclerView.ViewHolder {
        final Button button;

        public ButtonHolder(@NonNull View itemView) {
            super(itemView);
            button = itemView.findViewById(R.id.button);
        }

        void bind(PageItem item) {
            button.setText(item.getLabel());
        }
    }
}
