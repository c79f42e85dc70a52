package com.elrevio.markazulquran;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.yoursalat.viewholder.ChapterViewHolder;

public class ItemTouchCallback extends ItemTouchHelper.Callback
{
    private final ItemTouchListener listener;

    public ItemTouchCallback(ItemTouchListener listener)
    {
        this.listener = listener;
    }

    public boolean r()
    {
        return true;
    }

    public int k(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return ItemTouchHelper.Callback.t(3, 0);
    }

    public void c(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.c(recyclerView, viewHolder);
        // Only ChapterViewHolder instances are reported; other holders are ignored.
        if (viewHolder instanceof ChapterViewHolder)
        {
            ChapterViewHolder cvh = (ChapterViewHolder) viewHolder;
            listener.onDragFinished(cvh);
        }
    }

    /**
     * Passes o() of both holders as the from and to positions, and always reports the move as
     * accepted.
     */
    public boolean y(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
    {
        listener.onItemMove(viewHolder.o(), target.o());
        return true;
    }

    public boolean q()
    {
        return false;
    }

    public void A(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        // Any nonzero actionState on a ChapterViewHolder calls onItemSwiped before super.A runs.
        if (actionState != 0)
        {
            if (viewHolder instanceof ChapterViewHolder)
            {
                ChapterViewHolder cvh = (ChapterViewHolder) viewHolder;
                listener.onItemSwiped(cvh);
            }
        }
        super.A(viewHolder, actionState);
    }

    public void B(RecyclerView.ViewHolder viewHolder, int direction)
    {

    }

    /**
     * Receives drag and swipe events for chapter rows.
     */
    public interface ItemTouchListener
    {
        void onItemMove(int fromPosition, int toPosition);

        void onItemSwiped(ChapterViewHolder cvh);

        void onDragFinished(ChapterViewHolder cvh);
    }
}
