/*
 * Text span that applies a given typeface and sets the text size to a stored preference value
 * times a fixed scale. It does the same in drawing and in measuring, so measured widths match the
 * drawn text.
 */
package com.elrevio.markazulquran;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

public class ScaledTypefaceSpan
        extends TypefaceSpan {
    private final double scale;
    private final Context context;
    private final Typeface typeface;

    public ScaledTypefaceSpan(Context paramContext, String name, Typeface type, double scale) {
        super(name);
        typeface = type;
        context = paramContext;
        this.scale = scale;
    }

    private void applyTypeface(Paint paramPaint, Typeface paramTypeface) {
        int i = 0;
        Typeface localTypeface = paramPaint.getTypeface();
        if (localTypeface == null) {
            i = 0;
        } else {
            i = localTypeface.getStyle();
        }
        // Keeps the style bits the paint had but the new typeface lacks; for example, a paint at
        // bold-italic 3 and a bold typeface 1 give 3 & ~1 = 2, so only the -0.25 italic skew is
        // applied.
        i = i & (paramTypeface.getStyle() ^ 0xFFFFFFFF);
        if ((i & 0x1) != 0) {
            paramPaint.setFakeBoldText(true);
        }
        if ((i & 0x2) != 0) {
            paramPaint.setTextSkewX(-0.25F);
        }
        paramPaint.setTypeface(paramTypeface);
        int size2 = 16;
        try {
            // The size is read on each apply, so a changed preference takes effect on the next
            // measure or draw; a missing key gives 19, and 16 remains only when the stored value
            // has another type.
            size2 = PreferenceManager.getDefaultSharedPreferences(context).getInt("mMySeekBarBangla", 19);
        } catch (ClassCastException e) {
            // a stored value of another type keeps the default size
        }
        // Example: 19 with scale 1.5 gives 28.5, and the string round trip passes that value as a
        // float to setTextSize, which takes pixels.
        double size = (double)size2 * scale;
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(size);
        paramPaint.setTextSize(Float.parseFloat(sb.toString()));

    }

    public void updateDrawState(TextPaint paramTextPaint) {
        applyTypeface(paramTextPaint, typeface);
    }

    public void updateMeasureState(TextPaint paramTextPaint) {
        applyTypeface(paramTextPaint, typeface);
    }
}
