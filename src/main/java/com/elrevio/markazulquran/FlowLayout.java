/*
 * Arranges children in lines that wrap when the next child would pass the available length, as
 * rows when orientation is 0 and as columns for any other value. onMeasure measures each visible
 * child, chooses its line, stores its computed position in its FlowLayoutParams and sets this
 * view's own size. onLayout only places each child at that stored position, so it depends on
 * onMeasure having run first. Spacing comes from the layout or from a child's own params, and in
 * row mode each line is bottom-aligned and rightToLeft fills lines from the right edge.
 */
package com.elrevio.markazulquran;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    /**
     * Default gap in pixels, used for any child whose params hold -1 for this spacing.
     */
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    /**
     * 0 lays children out in rows; any other value lays them out in columns.
     */
    private int orientation = 0;
    /**
     * Only read in row mode, where true places the first child of each line at the right edge.
     */
    private boolean rightToLeft = true;

    /**
     * Per-child params carrying the position that onMeasure computes and onLayout reads, plus
     * spacing overrides where -1 means not set.
     */
    public static class FlowLayoutParams extends LayoutParams {
        private int x;
        private int y;
        private int horizontalSpacing = -1;
        private int verticalSpacing = -1;
        /**
         * When true, this child always starts a new line, even if it would fit on the current one.
         */
        private boolean newLine = false;

        FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // Reads by index: 0 is horizontal spacing, 2 is vertical spacing and 1 is newLine, and
            // unset values keep -1 and false; recycling in finally returns the array even if a
            // read throws.
            TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.flowLayoutParamsAttrs);
            try {
                this.horizontalSpacing = attributes.getDimensionPixelSize(0, -1);
                this.verticalSpacing = attributes.getDimensionPixelSize(2, -1);
                this.newLine = attributes.getBoolean(1, false);
            } finally {
                attributes.recycle();
            }
        }

        boolean hasHorizontalSpacing() {
            return this.horizontalSpacing != -1;
        }

        boolean hasVerticalSpacing() {
            return this.verticalSpacing != -1;
        }

        void setPosition(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public FlowLayoutParams(int width, int height) {
            super(width, height);
        }

        /**
         * Used when a child arrives with params of another type; spacings stay -1 and newLine
         * stays false, so the layout defaults apply.
         */
        FlowLayoutParams(LayoutParams source) {
            super(source);
        }
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * A child's own spacing wins over the layout default.
     */
    private int getHorizontalSpacing(FlowLayoutParams flowLayoutParams) {
        return flowLayoutParams.hasHorizontalSpacing() ? flowLayoutParams.horizontalSpacing : this.horizontalSpacing;
    }

    private int getVerticalSpacing(FlowLayoutParams flowLayoutParams) {
        return flowLayoutParams.hasVerticalSpacing() ? flowLayoutParams.verticalSpacing : this.verticalSpacing;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        // Index 0 gives horizontal spacing, 5 vertical spacing, 3 orientation and 4 rightToLeft,
        // with defaults 0, 0, 0 and true.
        TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttrs.flowLayoutAttrs);
        try {
            this.horizontalSpacing = attributes.getDimensionPixelSize(0, 0);
            this.verticalSpacing = attributes.getDimensionPixelSize(5, 0);
            this.orientation = attributes.getInteger(3, 0);
            this.rightToLeft = attributes.getBoolean(4, true);
        } finally {
            attributes.recycle();
        }
    }

    // moves the children of a line down so that they sit on the bottom of the line
    private void alignToBottom(int start, int end, int lineHeight) {
        for (; start < end; start++) {
            View child = getChildAt(start);
            if (child.getVisibility() != GONE) {
                FlowLayoutParams flowLayoutParams = (FlowLayoutParams) child.getLayoutParams();
                flowLayoutParams.y += lineHeight - child.getMeasuredHeight();
            }
        }
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        return new FlowLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new FlowLayoutParams(layoutParams);
    }

    /**
     * Returning false makes ViewGroup convert the params through generateLayoutParams, so the
     * casts in onMeasure and onLayout find FlowLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(LayoutParams layoutParams) {
        return layoutParams instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        // Coordinates are relative to this view and were set in onMeasure; l, t, r and b are not
        // used.
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            FlowLayoutParams flowLayoutParams = (FlowLayoutParams) child.getLayoutParams();
            child.layout(flowLayoutParams.x, flowLayoutParams.y, flowLayoutParams.x + child.getMeasuredWidth(), flowLayoutParams.y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both available sizes exclude padding, and the padding is added back when positions and
        // the final size are computed.
        int availableWidth = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight()) - getPaddingLeft();
        int availableHeight = (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        // size and mode along the direction in which a line grows
        int lineLimit;
        int lineMode;
        if (this.orientation == 0) {
            lineLimit = availableWidth;
            lineMode = widthMode;
        } else {
            lineLimit = availableHeight;
            lineMode = heightMode;
        }
        int childCount = getChildCount();
        // totalThickness spans all lines across the flow, maxLineLength is the longest line,
        // lineStart indexes the first child of the current line, and lineLength is the running
        // offset including the trailing spacing.
        int totalThickness = 0;
        int maxLineLength = 0;
        int lineStart = 0;
        int lineThickness = 0;
        int lineLength = 0;
        // Current line thickness plus its largest line spacing; a wrap adds it to
        // previousLinesThickness to reach the next line's offset.
        int lineThicknessWithSpacing = 0;
        int previousLinesThickness = 0;
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                // An EXACTLY parent spec is passed to children as AT_MOST
                // (Integer.MIN_VALUE), so a child can be smaller than the whole line.
                child.measure(MeasureSpec.makeMeasureSpec(availableWidth, widthMode == MeasureSpec.EXACTLY ? Integer.MIN_VALUE : widthMode), MeasureSpec.makeMeasureSpec(availableHeight, heightMode == MeasureSpec.EXACTLY ? Integer.MIN_VALUE : heightMode));
                FlowLayoutParams flowLayoutParams = (FlowLayoutParams) child.getLayoutParams();
                int spacing = getHorizontalSpacing(flowLayoutParams);
                int lineSpacing = getVerticalSpacing(flowLayoutParams);
                int measuredWidth = child.getMeasuredWidth();
                int measuredHeight = child.getMeasuredHeight();
                int childLength;
                int childThickness;
                if (this.orientation == 0) {
                    childLength = measuredWidth;
                    childThickness = measuredHeight;
                } else {
                    childLength = measuredHeight;
                    childThickness = measuredWidth;
                    // In column mode a line runs downward, so vertical spacing separates children
                    // within a column and horizontal spacing separates the columns.
                    int swap = lineSpacing;
                    lineSpacing = spacing;
                    spacing = swap;
                }
                // childEnd is where this child ends if it stays on the current line, and
                // lineLength adds the gap so the next child starts past it.
                int childEnd = lineLength + childLength;
                lineLength = childEnd + spacing;
                // Example: limit 100, lineLength 70 and a child 40 long give childEnd 110 > 100,
                // so the child wraps and starts at 0 on the next line; under UNSPECIFIED only
                // newLine wraps. On the first child, lineThicknessWithSpacing is 0, so wrapping
                // adds no empty line.
                if (flowLayoutParams.newLine || (lineMode != MeasureSpec.UNSPECIFIED && childEnd > lineLimit)) {
                    if (this.orientation == 0) {
                        // lineStart is only tracked in row mode, because only rows are
                        // bottom-aligned.
                        alignToBottom(lineStart, i, lineThickness);
                        lineStart = i;
                    }
                    previousLinesThickness += lineThicknessWithSpacing;
                    lineThickness = childThickness;
                    lineLength = childLength + spacing;
                    lineThicknessWithSpacing = childThickness + lineSpacing;
                    childEnd = childLength;
                }
                lineThicknessWithSpacing = Math.max(lineThicknessWithSpacing, childThickness + lineSpacing);
                lineThickness = Math.max(lineThickness, childThickness);
                int x;
                int y;
                if (this.orientation == 0) {
                    // Right-to-left counts from the end of lineLimit: with no padding, lineLimit
                    // 100 and childEnd 30, x is 70 and the child spans 70 to 100; left-to-right
                    // uses the child's start, childEnd minus childLength.
                    x = this.rightToLeft ? getPaddingLeft() + lineLimit - childEnd : getPaddingLeft() + childEnd - childLength;
                    y = getPaddingTop() + previousLinesThickness;
                } else {
                    x = getPaddingLeft() + previousLinesThickness;
                    y = getPaddingTop() + childEnd - childLength;
                }
                flowLayoutParams.setPosition(x, y);
                // Uses childEnd, so neither the longest line nor totalThickness includes the
                // trailing spacing of its last child or line.
                maxLineLength = Math.max(maxLineLength, childEnd);
                totalThickness = previousLinesThickness + lineThickness;
            }
        }
        if (this.orientation == 0) {
            alignToBottom(lineStart, childCount, lineThickness);
            // resolveSize fits the content size, padding included, into each parent spec.
            setMeasuredDimension(ViewGroup.resolveSize(maxLineLength + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), ViewGroup.resolveSize(totalThickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            if (this.rightToLeft) {
                // Lines were placed against lineLimit; move them to the measured content width.
                int shift = lineLimit - (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    if (child.getVisibility() != GONE) {
                        ((FlowLayoutParams) child.getLayoutParams()).x -= shift;
                    }
                }
            }
            return;
        }
        // In column mode, lines stack across the width and line length runs down the height.
        setMeasuredDimension(ViewGroup.resolveSize(totalThickness + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), ViewGroup.resolveSize(maxLineLength + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }
}
