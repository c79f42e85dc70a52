/*
 * Stand-in for the L4 Digital fast-scroll RecyclerView library, which is not served here; written
 * from this app's calls.
 */
package com.l4digital.fastscroll;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws a scroll handle along the right edge of a RecyclerView whose content is taller than the
 * view. Dragging the handle scrolls the list to the matching item; while dragging, a bubble
 * beside the handle shows that item's section text from the adapter's SectionIndexer.
 */
public class FastScroller extends RecyclerView.ItemDecoration implements RecyclerView.OnItemTouchListener {

    /** Gives the label shown in the bubble for an adapter position. */
    public interface SectionIndexer {
        CharSequence getSectionText(int position);
    }

    private final float handleWidth;
    private final float handleHeight;
    private final float trackWidth;
    private final float touchWidth;
    private final float bubbleSize;
    private final float bubbleGap;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private SectionIndexer sectionIndexer;
    private boolean dragging;
    private float dragTop;
    private int dragPosition = RecyclerView.NO_POSITION;

    public FastScroller(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        handleWidth = 6 * density;
        handleHeight = 48 * density;
        trackWidth = 2 * density;
        touchWidth = 32 * density;
        bubbleSize = 56 * density;
        bubbleGap = 8 * density;

        // Colours are fixed here, with the handle and bubble taking the theme's colorAccent,
        // whereas the library reads handle, bubble, track and text colours from its own XML
        // attributes and setters.
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
        int accent = a.getColor(0, Color.DKGRAY);
        a.recycle();

        trackPaint.setColor(0x33000000);
        handlePaint.setColor(accent);
        bubblePaint.setColor(accent);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(22 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(this);
    }

    public void setSectionIndexer(SectionIndexer sectionIndexer) {
        this.sectionIndexer = sectionIndexer;
    }

    private static boolean isScrollable(RecyclerView rv) {
        return rv.computeVerticalScrollRange() > rv.computeVerticalScrollExtent();
    }

    /** Top of the handle for the list's current scroll offset. */
    private float handleTopForScroll(RecyclerView rv) {
        int range = rv.computeVerticalScrollRange() - rv.computeVerticalScrollExtent();
        float fraction = range > 0 ? rv.computeVerticalScrollOffset() / (float) range : 0f;
        return fraction * (rv.getHeight() - handleHeight);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // The track and handle are drawn on every frame in which the list is taller than the view,
        // and this stub never fades them out; the library hides its scrollbar while the list is
        // idle unless hideScrollbar is turned off.
        if (!isScrollable(parent)) {
            return;
        }
        float right = parent.getWidth() - parent.getPaddingRight();
        float top = dragging ? dragTop : handleTopForScroll(parent);

        rect.set(right - (handleWidth + trackWidth) / 2, 0, right - (handleWidth - trackWidth) / 2, parent.getHeight());
        c.drawRect(rect, trackPaint);

        rect.set(right - handleWidth, top, right, top + handleHeight);
        c.drawRoundRect(rect, handleWidth / 2, handleWidth / 2, handlePaint);

        if (dragging && sectionIndexer != null && dragPosition != RecyclerView.NO_POSITION) {
            CharSequence text = sectionIndexer.getSectionText(dragPosition);
            if (text != null && text.length() > 0) {
                float width = Math.max(bubbleSize, textPaint.measureText(text, 0, text.length()) + bubbleSize / 2);
                float bubbleRight = right - handleWidth - bubbleGap;
                float bubbleTop = Math.max(0, Math.min(top + handleHeight / 2 - bubbleSize / 2, parent.getHeight() - bubbleSize));
                rect.set(bubbleRight - width, bubbleTop, bubbleRight, bubbleTop + bubbleSize);
                c.drawRoundRect(rect, bubbleSize / 2, bubbleSize / 2, bubblePaint);
                float baseline = rect.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
                c.drawText(text, 0, text.length(), rect.centerX(), baseline, textPaint);
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && isScrollable(rv)
                && e.getX() >= rv.getWidth() - rv.getPaddingRight() - touchWidth) {
            float top = handleTopForScroll(rv);
            if (e.getY() >= top - touchWidth && e.getY() <= top + handleHeight + touchWidth) {
                dragging = true;
                if (rv.getParent() != null) {
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(rv, e.getY());
            }
        }
        return dragging;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveTo(rv, e.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                dragPosition = RecyclerView.NO_POSITION;
                rv.invalidate();
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    /** Puts the handle's centre at y and scrolls the list to the item at the same fraction. */
    private void moveTo(RecyclerView rv, float y) {
        float available = rv.getHeight() - handleHeight;
        dragTop = Math.max(0, Math.min(y - handleHeight / 2, available));
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        if (count == 0) {
            return;
        }
        float fraction = available > 0 ? dragTop / available : 0f;
        dragPosition = Math.min(count - 1, (int) (fraction * count));
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(dragPosition, 0);
        } else {
            rv.scrollToPosition(dragPosition);
        }
        rv.invalidate();
    }
}
