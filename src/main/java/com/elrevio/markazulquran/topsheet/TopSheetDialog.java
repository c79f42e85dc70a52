/*
 * Wraps content in a full-width frame of the theme's surface colour and pins the window to the top
 * at content height; the layout-id overload inflates and defers to the View overload, so both get
 * the same setup.
 */
package com.elrevio.markazulquran.topsheet;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatDialog;

import com.elrevio.markazulquran.R;
import com.google.android.material.color.MaterialColors;

/**
 * A sheet that drops down from the top edge of the screen: full width, as tall as its content, on a
 * dimmed background that dismisses it when touched.
 */
public class TopSheetDialog extends AppCompatDialog {

    public TopSheetDialog(Context context) {
        super(context, R.style.TopSheetDialog);
        // Requested before any content is set, as window features cannot be requested afterwards.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResId) {
        // Inflated with no parent, so the root's XML layout params are dropped; wrapInSheet
        // supplies its own.
        setContentView(getLayoutInflater().inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(wrapInSheet(view));
        Window window = getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.TOP);
    }

    private View wrapInSheet(View view) {
        FrameLayout sheet = new FrameLayout(getContext());
        // White when the theme defines no colorSurface.
        sheet.setBackgroundColor(MaterialColors.getColor(getContext(), R.attr.colorSurface, Color.WHITE));
        sheet.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return sheet;
    }
}
