/*
 * Stand-in for the Big Nerd Ranch expandable RecyclerView adapter library, which is not served
 * here (its served build needs the pre-AndroidX support RecyclerView); written from this app's calls.
 */
package com.bignerdranch.expandablerecyclerview;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bignerdranch.expandablerecyclerview.model.Parent;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list of parents, each with a child list. It shows every parent
 * and, below each expanded parent, that parent's children. A click on a parent row toggles it;
 * collapseParent does the same from code. The ExpandCollapseListener hears of both.
 */
public abstract class ExpandableRecyclerAdapter<P extends Parent<C>, C, PVH extends ParentViewHolder, CVH extends ChildViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface ExpandCollapseListener {
        void onParentExpanded(int parentPosition);

        void onParentCollapsed(int parentPosition);
    }

    private static final int TYPE_PARENT = 0;
    private static final int TYPE_CHILD = 1;

    protected List<P> parentList;
    private final boolean[] expandedParents;
    /** One entry per shown row: {parent index, child index or -1 for the parent row}. */
    private final List<int[]> flatItems = new ArrayList<>();
    private final List<RecyclerView> attachedRecyclerViews = new ArrayList<>();
    private ExpandCollapseListener expandCollapseListener;

    public ExpandableRecyclerAdapter(List<P> parentList) {
        this.parentList = parentList;
        // The expansion array is sized once, here. This stub has none of the library's
        // notifyParentInserted, notifyParentRemoved or notifyChildInserted methods, so parents
        // added to parentList later get no row, unlike the library, which updates its rows through
        // those calls.
        expandedParents = new boolean[parentList.size()];
        for (int i = 0; i < expandedParents.length; i++) {
            expandedParents[i] = parentList.get(i).isInitiallyExpanded();
        }
        buildFlatItems();
    }

    public abstract PVH onCreateParentViewHolder(ViewGroup parentViewGroup, int viewType);

    public abstract CVH onCreateChildViewHolder(ViewGroup childViewGroup, int viewType);

    public abstract void onBindParentViewHolder(PVH parentViewHolder, int parentPosition, P parent);

    public abstract void onBindChildViewHolder(CVH childViewHolder, int parentPosition, int childPosition, C child);

    public int getParentViewType(int parentPosition) {
        return TYPE_PARENT;
    }

    public int getChildViewType(int parentPosition, int childPosition) {
        return TYPE_CHILD;
    }

    public boolean isParentViewType(int viewType) {
        return viewType == TYPE_PARENT;
    }

    public void setExpandCollapseListener(ExpandCollapseListener expandCollapseListener) {
        this.expandCollapseListener = expandCollapseListener;
    }

    /** Collapses the parent at parentPosition (an index in the parent list) if it is expanded. */
    public void collapseParent(int parentPosition) {
        if (!expandedParents[parentPosition]) {
            return;
        }
        int flatPosition = flatPositionOf(parentPosition);
        for (RecyclerView recyclerView : attachedRecyclerViews) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(flatPosition);
            if (holder instanceof ParentViewHolder && ((ParentViewHolder) holder).isExpanded()) {
                ((ParentViewHolder) holder).setExpanded(false);
                ((ParentViewHolder) holder).onExpansionToggled(true);
            }
        }
        setParentExpanded(parentPosition, false);
    }

    void expandFromViewHolder(int flatPosition) {
        int parentPosition = flatItems.get(flatPosition)[0];
        if (!expandedParents[parentPosition]) {
            setParentExpanded(parentPosition, true);
        }
    }

    void collapseFromViewHolder(int flatPosition) {
        int parentPosition = flatItems.get(flatPosition)[0];
        if (expandedParents[parentPosition]) {
            setParentExpanded(parentPosition, false);
        }
    }

    int getParentPosition(int flatPosition) {
        return flatItems.get(flatPosition)[0];
    }

    int getChildPosition(int flatPosition) {
        return flatItems.get(flatPosition)[1];
    }

    private void setParentExpanded(int parentPosition, boolean expanded) {
        int flatPosition = flatPositionOf(parentPosition);
        int childCount = childCountOf(parentPosition);
        expandedParents[parentPosition] = expanded;
        buildFlatItems();
        if (expanded) {
            notifyItemRangeInserted(flatPosition + 1, childCount);
        } else {
            notifyItemRangeRemoved(flatPosition + 1, childCount);
        }
        if (expandCollapseListener != null) {
            if (expanded) {
                expandCollapseListener.onParentExpanded(parentPosition);
            } else {
                expandCollapseListener.onParentCollapsed(parentPosition);
            }
        }
    }

    private int childCountOf(int parentPosition) {
        List<C> children = parentList.get(parentPosition).getChildList();
        return children == null ? 0 : children.size();
    }

    private int flatPositionOf(int parentPosition) {
        for (int i = 0; i < flatItems.size(); i++) {
            int[] item = flatItems.get(i);
            if (item[0] == parentPosition && item[1] < 0) {
                return i;
            }
        }
        return RecyclerView.NO_POSITION;
    }

    private void buildFlatItems() {
        flatItems.clear();
        for (int p = 0; p < expandedParents.length; p++) {
            flatItems.add(new int[]{p, -1});
            if (expandedParents[p]) {
                int childCount = childCountOf(p);
                for (int c = 0; c < childCount; c++) {
                    flatItems.add(new int[]{p, c});
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return flatItems.size();
    }

    @Override
    public int getItemViewType(int flatPosition) {
        int[] item = flatItems.get(flatPosition);
        return item[1] < 0 ? getParentViewType(item[0]) : getChildViewType(item[0], item[1]);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (isParentViewType(viewType)) {
            PVH parentViewHolder = onCreateParentViewHolder(viewGroup, viewType);
            parentViewHolder.expandableAdapter = this;
            return parentViewHolder;
        }
        CVH childViewHolder = onCreateChildViewHolder(viewGroup, viewType);
        childViewHolder.expandableAdapter = this;
        return childViewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int flatPosition) {
        int[] item = flatItems.get(flatPosition);
        P parent = parentList.get(item[0]);
        if (item[1] < 0) {
            PVH parentViewHolder = (PVH) holder;
            // Set on every bind, so a recycled row toggles again even if an earlier bind gave
            // it another click listener.
            parentViewHolder.itemView.setOnClickListener(parentViewHolder);
            parentViewHolder.setExpanded(expandedParents[item[0]]);
            onBindParentViewHolder(parentViewHolder, item[0], parent);
        } else {
            onBindChildViewHolder((CVH) holder, item[0], item[1], parent.getChildList().get(item[1]));
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        attachedRecyclerViews.add(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        attachedRecyclerViews.remove(recyclerView);
    }
}
