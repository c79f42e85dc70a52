/*
 * Sets per-item offsets for a grid of spanCount columns so that the gap between neighboring
 * columns always adds up to spacing pixels, with includeEdge also giving the outer edges and the
 * first row spacing. The column is taken as position modulo spanCount, so each item is treated as
 * occupying one span in order.
 */
package com.elrevio.markazulquran;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;

    public GridSpacingDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int columnCount = this.spanCount;
        int column = position % columnCount;
        if (this.includeEdge) {
            // Example: spacing 30 and 3 columns give left/right 30/10, 20/20 and 10/30, so each
            // inner gap is 10+20 = 30 and each outer edge is 30.
            outRect.left = this.spacing - ((this.spacing * column) / columnCount);
            outRect.right = ((column + 1) * this.spacing) / columnCount;
            if (position < columnCount) {
                outRect.top = this.spacing;
            }
            outRect.bottom = this.spacing;
            return;
        }
        // Example: spacing 30 and 3 columns give left/right 0/20, 10/10 and 20/0, so each inner
        // gap is 20+10 = 30 and the outer edges are 0.
        outRect.left = (this.spacing * column) / columnCount;
        outRect.right = this.spacing - (((column + 1) * this.spacing) / columnCount);
        if (position >= columnCount) {
            outRect.top = this.spacing;
        }
    }
}
