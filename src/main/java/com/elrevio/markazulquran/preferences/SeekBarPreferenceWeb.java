/*
 * Shows a settings row whose seek bar picks a level from 0 to 4, stored as an int under
 * "mMySeekBarWeb" in the default shared preferences. Each bind reads the stored level, defaulting
 * to 2, into the bar. Dragging tracks the level in currentValue, and releasing saves it. No label
 * shows the value.
 */
package com.elrevio.markazulquran.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.widget.SeekBar;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

import com.elrevio.markazulquran.R;

public class SeekBarPreferenceWeb extends Preference {

    private final int minValue;
    private final int maxValue;
    private int currentValue;


    public SeekBarPreferenceWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With minValue 0 the progress equals the stored level, so the bar runs 0..4.
        minValue = 0;
        maxValue = 4;
        currentValue = 2;
        setLayoutResource(R.layout.preference_seekbar_web);
    }


    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        final SharedPreferences sharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(getContext());
        final SharedPreferences.Editor editor = sharedPreferences.edit();

        holder.itemView.setClickable(false);
        SeekBar seekBar = (SeekBar) holder.findViewById(R.id.seekbarWeb);

        Drawable progressDrawable = seekBar.getProgressDrawable();
        progressDrawable.setColorFilter(getContext().getResources().getColor(R.color.colorAccent), PorterDuff.Mode.SRC_ATOP);

        // The default of 2 puts the bar at its middle when nothing has been saved.
        currentValue = sharedPreferences.getInt("mMySeekBarWeb", 0 + 2);
        seekBar.setMax(maxValue - minValue);
        seekBar.setProgress(currentValue - minValue);


        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {

                // Only the field changes while dragging; nothing is written until the touch ends.
                currentValue = value + minValue;

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The editor obtained during this bind is reused for every release, and apply()
                // writes asynchronously.
                editor.putInt("mMySeekBarWeb", currentValue).apply();

            }
        });


    }

}
