package com.elrevio.markazulquran.utils;

import android.content.Context;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for spanned text with links (verse references): its clickable spans answer taps.
 * With android:maxLines and android:ellipsize="end", text that still runs past the last allowed
 * line once laid out is cut there and ends with "\u2026", keeping its spans.
 */
public class EllipsizeSpannableTextView extends AppCompatTextView {

    private static final String ELLIPSIS = "\u2026";

    private boolean settingEllipsized;

    public EllipsizeSpannableTextView(Context context) {
        super(context);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public EllipsizeSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        Layout layout = getLayout();
        int maxLines = getMaxLines();
        if (settingEllipsized || layout == null || getEllipsize() != TextUtils.TruncateAt.END
                || maxLines <= 0 || layout.getLineCount() <= maxLines) {
            return;
        }
        CharSequence text = getText();
        int end = layout.getLineEnd(maxLines - 1);
        // Drop characters until the ellipsis fits on the last line.
        end = Math.max(0, end - ELLIPSIS.length());
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        SpannableStringBuilder ellipsized = new SpannableStringBuilder(text, 0, end).append(ELLIPSIS);
        settingEllipsized = true;
        setText(ellipsized);
        settingEllipsized = false;
    }
}
