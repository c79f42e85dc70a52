/*
 * Shows a settings row whose seek bar picks a Bangla text size from 15 to 30, stored as an int
 * under "mMySeekBarBangla" in the default shared preferences. Each bind reads the stored size into
 * the bar and shows it in Bangla digits. Dragging shows a preview label sized to the new value.
 * Releasing saves the value and hides the preview after two seconds through the instance Handler.
 */
package com.elrevio.markazulquran.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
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

public class SeekBarPreferenceBangla extends Preference {

    private final int minValue;
    private final int maxValue;
    private int currentValue;


    public SeekBarPreferenceBangla(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inclusive size range 15..30; the bar's progress is the offset from minValue.
        minValue = 15;
        maxValue = 30;
        // Initial 19 is replaced by the stored value on each bind.
        currentValue = 18 + 1;
        setLayoutResource(R.layout.preference_seekbar_bangla);
    }

    /**
     * ASCII digits become the Bangla digit at the same index and other characters are copied, e.g.
     * "19" becomes "১৯".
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

        holder.itemView.setClickable(false);

        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbar);

        Drawable progressDrawable = seekBar.getProgressDrawable();
        progressDrawable.setColorFilter(getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        seekBar.setMax(maxValue);
        currentValue = sharedPreferences.getInt("mMySeekBarBangla", 15 + 4);
        // The maximum that takes effect is 15, so progress 0..15 covers sizes 15..30; the stored
        // default 19 puts the bar at 4.
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(currentValue - minValue);

        final TextView valueText = holder.itemView.findViewById(R.id.seekbar_value);
        // The preview stays hidden until dragging, while the number label always shows the current
        // size.
        valueText.setVisibility(View.GONE);

        final TextView numberText = holder.itemView.findViewById(R.id.tvNumber);
        numberText.setText(toBanglaDigits(String.valueOf(currentValue)));


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {

                valueText.setVisibility(View.VISIBLE);

                // Maps progress back to a size, e.g. progress 11 gives 26, which also becomes the
                // preview's text size.
                currentValue = value + minValue;
                valueText.setTextSize(currentValue);
                numberText.setText(toBanglaDigits(String.valueOf(currentValue)));

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

                // Persists on release only, then hides the preview after 2000 ms.
                editor.putInt("mMySeekBarBangla", currentValue).apply();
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
     * Bound to the constructing thread's looper, which runs the delayed hide.
     */
    private final Handler handler = new Handler();

}
