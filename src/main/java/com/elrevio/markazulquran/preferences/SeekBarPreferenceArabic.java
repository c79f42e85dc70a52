/*
 * Shows a settings row whose seek bar picks an Arabic text size from 20 to 40, stored as an int
 * under "mMySeekBarArabic" in the default shared preferences. Each bind reads the stored size,
 * sets the bar to that size minus the minimum, and shows the size in Bangla digits. Dragging
 * resizes a preview label and updates the digits. Releasing saves the size and hides the preview
 * two seconds later through the instance Handler. The preview's typeface is one of two asset fonts
 * loaded at construction, chosen by the "TEXT_FONT" preference.
 */
package com.elrevio.markazulquran.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.elrevio.markazulquran.R;

public class SeekBarPreferenceArabic extends Preference {

    /**
     * Inclusive size range; the bar's progress is the offset from minValue, so it runs 0 to 20.
     */
    private final int minValue;
    private final int maxValue;
    private int currentValue;
    private Typeface quranTypeface;
    private Typeface molviTypeface;


    public SeekBarPreferenceArabic(Context context, AttributeSet attrs) {
        super(context, attrs);
        minValue = 20;
        maxValue = 40;
        // Starting size of 27, replaced by the stored value on every bind before it is shown.
        currentValue = 26 + 1;
        setLayoutResource(R.layout.preference_seekbar_arabic);
        // Both typefaces are loaded once here, so each bind only picks one for the preview label.
        molviTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Molvi_Am.ttf");
        quranTypeface = Typeface.createFromAsset(context.getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");

    }

    /**
     * Maps each ASCII digit to the Bangla digit at the same index and copies any other character
     * unchanged, e.g. "27" becomes "২৭".
     */
    private String toBanglaDigits(String value) {
        Character[] banglaDigits = {'০', '১', '২', '৩', '৪', '৫', '৬', '৭', '৮', '৯'};
        Character[] asciiDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};

        StringBuilder result = new StringBuilder();
        for (char c : value.toCharArray()) {
            Character ch = ' ';
            for (int j = 0; j < 10; j++) {
                if (c == asciiDigits[j]) {
                    ch = banglaDigits[j];
                    break;
                }
                // Runs on each mismatch, so a character matching no ASCII digit ends up copied as
                // is.
                ch = c;
            }
            result.append(ch);
        }
        return result.toString();
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();
        String fontName = sharedPreferences.getString("TEXT_FONT","Al_Qalam_Quran_Majeed.ttf");

        holder.itemView.setClickable(false);
        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);

        Drawable progressDrawable = seekBar.getProgressDrawable();
        progressDrawable.setColorFilter(getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        // The stored default of 27 gives progress 7 on a bar whose maximum is 20.
        currentValue = sharedPreferences.getInt("mMySeekBarArabic", 20 + 7);
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(currentValue - minValue);

        final TextView valueText = holder.itemView.findViewById(R.id.seekbar_value);

        // Any font name other than these two falls back to the Quran typeface.
        if (fontName.matches("Al_Qalam_Quran_Majeed.ttf")) {
            valueText.setTypeface(quranTypeface);
        } else if (fontName.matches("Molvi_Am.ttf")) {
            valueText.setTypeface(molviTypeface);
        } else {
            valueText.setTypeface(quranTypeface);
        }

        valueText.setVisibility(View.GONE);

        final TextView numberText = holder.itemView.findViewById(R.id.tvNumber);
        numberText.setText(toBanglaDigits(String.valueOf(currentValue)));


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                // Progress 0..20 maps back to sizes 20..40, e.g. progress 7 gives 27, which also
                // becomes the preview's text size.
                currentValue = value + minValue;

                valueText.setVisibility(View.VISIBLE);
                valueText.setTextSize(currentValue);
                numberText.setText(toBanglaDigits(String.valueOf(currentValue)));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Saving only on release writes one value per drag rather than one per progress
                // step.
                editor.putInt("mMySeekBarArabic", currentValue).apply();

                // Hides the preview two seconds after release; each release posts its own hide.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        valueText.setVisibility(View.GONE);
                    }
                }, 2000);

            }
        });


    }

    /**
     * Bound to the looper of the thread that constructs the preference, so delayed hides run on
     * that thread.
     */
    private final Handler handler = new Handler();

}
