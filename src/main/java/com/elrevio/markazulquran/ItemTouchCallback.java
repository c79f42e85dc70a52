/*
 * Configures ItemTouchHelper for vertical drag reordering started by a long press, with swiping
 * turned off. It forwards each move to an ItemTouchListener as a pair of adapter positions. For
 * ChapterViewHolder instances only, it reports any non-idle selection as onItemSwiped and the end
 * of the interaction as onDragFinished.
 */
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

    public boolean isLongPressDragEnabled()
    {
        return true;
    }

    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Drag flags UP and DOWN with swipe flags 0 mean holders can only be dragged vertically.
        return ItemTouchHelper.Callback.makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Runs when the interaction ends and the holder's view is reset, which makes it the point
        // where onDragFinished fires.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ChapterViewHolder)
        {
            ChapterViewHolder cvh = (ChapterViewHolder) viewHolder;
            listener.onDragFinished(cvh);
        }
    }

    /**
     * Passes the adapter positions of both holders as the from and to positions, and always
     * reports the move as accepted.
     */
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target)
    {
        listener.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    public boolean isItemViewSwipeEnabled()
    {
        return false;
    }

    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState)
    {
        // Any nonzero actionState on a ChapterViewHolder calls onItemSwiped before
        // super.onSelectedChanged runs.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE)
        {
            if (viewHolder instanceof ChapterViewHolder)
            {
                ChapterViewHolder cvh = (ChapterViewHolder) viewHolder;
                listener.onItemSwiped(cvh);
            }
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    /**
     * Left empty: with swipe flags 0 and swiping disabled, no swipe ever completes.
     */
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction)
    {

    }

    public interface ItemTouchListener
    {
        void onItemMove(int fromPosition, int toPosition);

        void onItemSwiped(ChapterViewHolder cvh);

        void onDragFinished(ChapterViewHolder cvh);
    }
}
