/*
 * Draws a view into a new ARGB_8888 bitmap and adds a footer below it with the app icon, the app
 * name and a fixed text line. The bitmap is as wide as the view and as tall as the view plus the
 * icon height plus 10 pixels. The view must already have a nonzero size, since createBitmap
 * rejects a width or height of 0.
 */
package com.elrevio.markazulquran;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.View;

import androidx.core.content.ContextCompat;

// convert the view to a bitmap to share it as an image with the text
public class ShareBitmapFactory
{
    public static Bitmap createShareBitmap(Context context, View v)
    {
        // Run performance test
        long startTime = SystemClock.uptimeMillis();

        // The icon's width and height size the footer and the text offsets, so it must decode to a
        // bitmap.
        Bitmap appIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_app_icon);

        int footerHeight = appIcon.getHeight() + 5;
        int width = v.getWidth();
        int height = footerHeight + v.getHeight() + 5;

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        int backgroundColor = ContextCompat.getColor(context, R.color.cardViewBackgroundColor);

//        canvas backgroundColor
        canvas.drawColor(backgroundColor);

        // This part will paint the background of the view in the Canvas object
        Drawable bgDrawable = v.getBackground();
        if (bgDrawable != null)
        {
            bgDrawable.draw(canvas);
        }
        else
        {
            canvas.drawColor(Color.WHITE);
        }

        v.draw(canvas);

        Paint paint = new Paint();
        paint.setColor(ContextCompat.getColor(context, R.color.cardViewBackgroundColor)); // Footer color (cardViewBackgroundColor)
        // draw footer rectangle
        paint.setStyle(Paint.Style.FILL);
        // Fills the full width from the view's bottom edge to the bitmap's bottom, under the text
        // and icon drawn next.
        canvas.drawRect(0, v.getHeight(), v.getWidth(), height, paint); // Footer

        paint.setTextSize(30); // Text Size
        Typeface tf = Typeface.createFromAsset(context.getAssets(),"fonts/Kalpurush.ttf");
        paint.setTypeface(tf);
        paint.setColor(ContextCompat.getColor(context, R.color.textViewColor)); // Text Color
        // -ascent is the height from the text top to its baseline, rounded half up; for example,
        // an ascent of -27.8 gives 28, placing the first baseline 30 pixels below the view.
        int footerTextTopOffset = (int)(-paint.ascent() + 0.5f); // round
        // The icon is drawn at x 10, so this offset leaves a 15-pixel gap between the icon and the
        // text.
        int footerTextLeftOffset = appIcon.getWidth() + 25;
        String footerstr = context.getString(R.string.app_name);
        canvas.drawText(footerstr, footerTextLeftOffset, v.getHeight() + footerTextTopOffset + 2, paint);

        footerstr = "app.example/share";
        Rect bounds = new Rect();
        // This baseline is ascent plus 3 pixels below the first one, so the two lines stack
        // without overlapping.
        canvas.drawText(footerstr, footerTextLeftOffset, footerTextTopOffset * 2 + v.getHeight() + 5, paint);

        // draw app icon on the footer
        int iconLeftOffset = 10;
        // The icon's top edge sits on the view's bottom edge, at the top of the footer.
        canvas.drawBitmap(appIcon, iconLeftOffset, v.getHeight(), null);

        // Calculating the performance
        long endTime = SystemClock.uptimeMillis();
        String performance = (endTime - startTime) + "ms " + bitmap.getByteCount();

        return bitmap;
    }
}
