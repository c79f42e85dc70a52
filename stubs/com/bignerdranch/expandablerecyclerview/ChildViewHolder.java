/*
 * Stand-in for the Big Nerd Ranch expandable RecyclerView adapter library, which is not served
 * here (its served build needs the pre-AndroidX support RecyclerView); written from this app's calls.
 */
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Holder of a child row; knows its parent's index and its own index within that parent. */
public class ChildViewHolder extends RecyclerView.ViewHolder {

    ExpandableRecyclerAdapter<?, ?, ?, ?> expandableAdapter;

    public ChildViewHolder(View itemView) {
        super(itemView);
    }

    /** Index of this row's parent in the parent list, or NO_POSITION while not laid out. */
    public int getParentAdapterPosition() {
        int flatPosition = getBindingAdapterPosition();
        if (expandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return expandableAdapter.getParentPosition(flatPosition);
    }

    /** Index of this row within its parent's child list, or NO_POSITION while not laid out. */
    public int getChildAdapterPosition() {
        int flatPosition = getBindingAdapterPosition();
        if (expandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return expandableAdapter.getChildPosition(flatPosition);
    }
}
