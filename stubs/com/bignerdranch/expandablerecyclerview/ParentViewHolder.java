/*
 * Stand-in for the Big Nerd Ranch expandable RecyclerView adapter library, which is not served
 * here (its served build needs the pre-AndroidX support RecyclerView); written from this app's calls.
 */
package com.bignerdranch.expandablerecyclerview;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder of a parent row. A click on the row expands it when collapsed and collapses it when
 * expanded; subclasses follow the state through setExpanded and onExpansionToggled.
 */
public class ParentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    ExpandableRecyclerAdapter<?, ?, ?, ?> expandableAdapter;
    private boolean expanded;

    public ParentViewHolder(View itemView) {
        super(itemView);
    }

    public boolean isExpanded() {
        return expanded;
    }

    /** Sets the state without animation; called on bind and before each toggle. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /**
     * Called when the user or the adapter toggles this row (not on bind).
     *
     * @param expanded the state before the toggle
     */
    public void onExpansionToggled(boolean expanded) {
    }

    @Override
    public void onClick(View v) {
        if (expanded) {
            collapseView();
        } else {
            expandView();
        }
    }

    protected void expandView() {
        int flatPosition = getBindingAdapterPosition();
        if (expandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        setExpanded(true);
        onExpansionToggled(false);
        expandableAdapter.expandFromViewHolder(flatPosition);
    }

    protected void collapseView() {
        int flatPosition = getBindingAdapterPosition();
        if (expandableAdapter == null || flatPosition == RecyclerView.NO_POSITION) {
            return;
        }
        setExpanded(false);
        onExpansionToggled(true);
        expandableAdapter.collapseFromViewHolder(flatPosition);
    }
}
