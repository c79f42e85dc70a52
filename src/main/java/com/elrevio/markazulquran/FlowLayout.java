package com.elrevio.markazulquran;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Places children in lines that wrap at the available size. Orientation 0 fills rows left to right
 * or right to left; any other value fills columns top to bottom. Positions are computed in
 * onMeasure and only applied in onLayout.
 */
public class FlowLayout extends ViewGroup {
    private int horizontalSpacing = 0;
    private int verticalSpacing = 0;
    private int orientation = 0;
    private boolean rightToLeft = true;

    public static class FlowLayoutParams extends LayoutParams {
        private int x;
        private int y;
        /**
         * A value of -1 means unset, so the layout-wide spacing is used instead.
         */
        private int horizontalSpacing = -1;
        private int verticalSpacing = -1;
        private boolean newLine = false;

        FlowLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
            // The indices 0, 1 and 2 are positions in flowLayoutParamsAttrs, and must stay in step
            // with that array's order.
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.flowLayoutParamsAttrs);
            try {
                this.horizontalSpacing = obtainStyledAttributes.getDimensionPixelSize(0, -1);
                this.verticalSpacing = obtainStyledAttributes.getDimensionPixelSize(2, -1);
                this.newLine = obtainStyledAttributes.getBoolean(1, false);
            } finally {
                obtainStyledAttributes.recycle();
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

        FlowLayoutParams(LayoutParams source) {
            super(source);
        }
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private int getHorizontalSpacing(FlowLayoutParams flowLayoutParams) {
        return flowLayoutParams.hasHorizontalSpacing() ? flowLayoutParams.horizontalSpacing : this.horizontalSpacing;
    }

    private int getVerticalSpacing(FlowLayoutParams flowLayoutParams) {
        return flowLayoutParams.hasVerticalSpacing() ? flowLayoutParams.verticalSpacing : this.verticalSpacing;
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attrs, StyleableAttrs.flowLayoutAttrs);
        try {
            // The indices 0, 5, 3 and 4 must match the order of flowLayoutAttrs.
            this.horizontalSpacing = obtainStyledAttributes.getDimensionPixelSize(0, 0);
            this.verticalSpacing = obtainStyledAttributes.getDimensionPixelSize(5, 0);
            this.orientation = obtainStyledAttributes.getInteger(3, 0);
            this.rightToLeft = obtainStyledAttributes.getBoolean(4, true);
        } finally {
            obtainStyledAttributes.recycle();
        }
    }

    // moves the children of a line down so that they sit on the bottom of the line
    private void alignToBottom(int start, int end, int lineHeight) {
        // This only adds to y, so it must run after the line's positions are set. It skips GONE
        // children.
        for (; start < end; start++) {
            View childAt = getChildAt(start);
            if (childAt.getVisibility() != GONE) {
                FlowLayoutParams flowLayoutParams = (FlowLayoutParams) childAt.getLayoutParams();
                flowLayoutParams.y += lineHeight - childAt.getMeasuredHeight();
            }
        }
    }

    @Override
    protected FlowLayoutParams generateDefaultLayoutParams() {
        // -2 is WRAP_CONTENT for both dimensions.
        return new FlowLayoutParams(-2, -2);
    }

    @Override
    public FlowLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new FlowLayoutParams(getContext(), attrs);
    }

    @Override
    protected FlowLayoutParams generateLayoutParams(LayoutParams layoutParams) {
        return new FlowLayoutParams(layoutParams);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams layoutParams) {
        // Only FlowLayoutParams pass this check, which keeps the casts in onMeasure and onLayout
        // valid. Other params are converted by generateLayoutParams.
        return layoutParams instanceof FlowLayoutParams;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            FlowLayoutParams flowLayoutParams = (FlowLayoutParams) childAt.getLayoutParams();
            childAt.layout(flowLayoutParams.x, flowLayoutParams.y, flowLayoutParams.x + childAt.getMeasuredWidth(), flowLayoutParams.y + childAt.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These are the available content sizes, with padding removed.
        int size = (MeasureSpec.getSize(widthMeasureSpec) - getPaddingRight()) - getPaddingLeft();
        int size2 = (MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop()) - getPaddingBottom();
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        // size and mode along the direction in which a line grows
        int lineLimit;
        int lineMode;
        if (this.orientation == 0) {
            lineLimit = size;
            lineMode = mode;
        } else {
            lineLimit = size2;
            lineMode = mode2;
        }
        int childCount = getChildCount();
        int totalThickness = 0;
        int maxLineLength = 0;
        int lineStart = 0;
        int lineThickness = 0;
        int lineLength = 0;
        int lineThicknessWithSpacing = 0;
        int previousLinesThickness = 0;
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            if (childAt.getVisibility() != GONE) {
                // An EXACTLY parent spec (1073741824) is passed to children as AT_MOST
                // (Integer.MIN_VALUE), so a child can be smaller than the whole line.
                childAt.measure(MeasureSpec.makeMeasureSpec(size, mode == 1073741824 ? Integer.MIN_VALUE : mode), MeasureSpec.makeMeasureSpec(size2, mode2 == 1073741824 ? Integer.MIN_VALUE : mode2));
                FlowLayoutParams flowLayoutParams = (FlowLayoutParams) childAt.getLayoutParams();
                int spacing = getHorizontalSpacing(flowLayoutParams);
                int lineSpacing = getVerticalSpacing(flowLayoutParams);
                int measuredWidth = childAt.getMeasuredWidth();
                int measuredHeight = childAt.getMeasuredHeight();
                int childLength;
                int childThickness;
                if (this.orientation == 0) {
                    childLength = measuredWidth;
                    childThickness = measuredHeight;
                } else {
                    childLength = measuredHeight;
                    childThickness = measuredWidth;
                    // In column mode the spacings are swapped, so spacing always runs along the
                    // line and lineSpacing between lines.
                    int swap = lineSpacing;
                    lineSpacing = spacing;
                    spacing = swap;
                }
                // childEnd is the child's far edge from the line start, and lineLength adds the
                // trailing spacing. For example, with spacing 8 and widths 50 and 60, childEnd is
                // 50 then 118, and lineLength is 58 then 126.
                int childEnd = lineLength + childLength;
                lineLength = childEnd + spacing;
                // Mode 0 is UNSPECIFIED, so an unbounded spec never wraps; only newLine breaks a
                // line there. A first child that is too long wraps with a thickness of 0, so it
                // still starts at offset 0.
                if (flowLayoutParams.newLine || (lineMode != 0 && childEnd > lineLimit)) {
                    if (this.orientation == 0) {
                        // The finished line is bottom-aligned before lineStart moves on. Only row
                        // mode aligns.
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
                    // In right-to-left mode, childEnd is measured back from the right side.
                    x = this.rightToLeft ? getPaddingLeft() + lineLimit - childEnd : getPaddingLeft() + childEnd - childLength;
                    y = getPaddingTop() + previousLinesThickness;
                } else {
                    x = getPaddingLeft() + previousLinesThickness;
                    y = getPaddingTop() + childEnd - childLength;
                }
                flowLayoutParams.setPosition(x, y);
                maxLineLength = Math.max(maxLineLength, childEnd);
                totalThickness = previousLinesThickness + lineThickness;
            }
        }
        if (this.orientation == 0) {
            // The last line never wraps inside the loop, so it is aligned here.
            alignToBottom(lineStart, childCount, lineThickness);
            setMeasuredDimension(ViewGroup.resolveSize(maxLineLength + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), ViewGroup.resolveSize(totalThickness + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
            if (this.rightToLeft) {
                // Lines were placed against lineLimit; move them to the measured content width.
                int shift = lineLimit - (getMeasuredWidth() - getPaddingLeft() - getPaddingRight());
                for (int i = 0; i < childCount; i++) {
                    View childAt = getChildAt(i);
                    if (childAt.getVisibility() != GONE) {
                        ((FlowLayoutParams) childAt.getLayoutParams()).x -= shift;
                    }
                }
            }
            return;
        }
        setMeasuredDimension(ViewGroup.resolveSize(totalThickness + getPaddingLeft() + getPaddingRight(), widthMeasureSpec), ViewGroup.resolveSize(maxLineLength + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }
}
