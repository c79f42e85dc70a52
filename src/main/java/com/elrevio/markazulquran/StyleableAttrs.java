package com.elrevio.markazulquran;

/**
 * The attribute arrays FlowLayout reads with obtainStyledAttributes. Their index order is the
 * order declared in the AppFlowLayout and AppFlowLayout_LayoutParams styleables.
 */
public final class StyleableAttrs {

    public static final int[] flowLayoutAttrs = R.styleable.AppFlowLayout;
    public static final int[] flowLayoutParamsAttrs = R.styleable.AppFlowLayout_LayoutParams;

    private StyleableAttrs() {
    }
}
