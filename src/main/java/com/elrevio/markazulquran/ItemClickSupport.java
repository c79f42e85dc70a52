/*
 * Gives a RecyclerView item click and long-click callbacks that receive adapter positions instead
 * of views. A single instance per RecyclerView is stored as a view tag, which lets addTo return it
 * again. Its attach-state listener installs the two shared view listeners on each child as it
 * attaches, and those listeners read the current callback fields when they fire.
 */
package com.elrevio.markazulquran;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemClickSupport
{
    /**
     * Maps the clicked child to its holder; the adapter position can be NO_POSITION (-1) while the
     * item is removed or its data change is not yet laid out.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            if (onItemClickListener != null)
            {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                onItemClickListener.onItemClick(holder.getAdapterPosition());
            }
        }
    };
    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    /**
     * Returns the callback's result as the view's consumed flag; with no callback it returns
     * false, so the press is left unhandled.
     */
    private final View.OnLongClickListener longClickListener = new View.OnLongClickListener()
    {
        @Override
        public boolean onLongClick(View view)
        {
            if (onItemLongClickListener != null)
            {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                return onItemLongClickListener.onItemLongClick(recyclerView, holder.getAdapterPosition(), view);
            }
            return false;
        }
    };
    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener()
    {
        @Override
        public void onChildViewAttachedToWindow(View view)
        {
            // A listener is attached to a view only if it is non-null when the view is attached. A
            // listener set later does not reach views already attached.
            if (onItemClickListener != null)
            {
                view.setOnClickListener(clickListener);
            }

            if (onItemLongClickListener != null)
            {
                view.setOnLongClickListener(longClickListener);
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(View view)
        {

        }
    };

    private ItemClickSupport(RecyclerView rv)
    {
        recyclerView = rv;
        // The tag is keyed by a resource id, so addTo finds this instance and a second attach
        // listener is never registered on the same view.
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupport addTo(RecyclerView rv)
    {
        ItemClickSupport support = (ItemClickSupport) rv.getTag(R.id.item_click_support);
        if (support == null)
        {
            support = new ItemClickSupport(rv);
        }
        return support;
    }

    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener)
    {
        onItemClickListener = listener;
        return this;
    }

    public interface OnItemClickListener
    {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener
    {
        /**
         * Returning true marks the long press as consumed.
         */
        boolean onItemLongClick(RecyclerView recyclerView, int position, View v);
    }
}
