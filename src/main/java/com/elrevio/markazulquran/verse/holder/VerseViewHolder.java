/*
 * Binds one Verse into a list row. The verse number appears in a circle whose colour depends on
 * the row position, followed by a header, the Arabic text and an optional translation. Each call
 * to bind reads the default shared preferences again. These control tajweed formatting, the Arabic
 * font, the two text sizes and whether the translation is shown, so a rebind picks up changed
 * settings.
 */
package com.elrevio.markazulquran.verse.holder;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.verse.model.Verse;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;

public class VerseViewHolder extends RecyclerView.ViewHolder {

    public final TextView numberView;
    public final TextView headerView;
    public final TextView arabicView;
    private final View circleView;
    private final GradientDrawable circleBackground;
    public final ImageView playButton;
    /**
     * Reassigned on every bind. It reads the same default preferences as the local prefs in bind.
     */
    private SharedPreferences preferences;
    public final TextView translationView;

    public VerseViewHolder(View itemView) {
        super(itemView);
        circleView = itemView.findViewById(R.id.circle_View);
        numberView = itemView.findViewById(R.id.manzilNo);
        headerView = itemView.findViewById(R.id.header_title);
        arabicView = itemView.findViewById(R.id.arabic);
        translationView = itemView.findViewById(R.id.text_inner);
        playButton = itemView.findViewById(R.id.btn_play);
        // Mutated once, when the holder is created. Stroke changes in bind then affect only this
        // row's drawable, not other views built from the same resource.
        circleBackground = (GradientDrawable) circleView.getBackground().mutate();
    }

    public void bind(Context context, Verse verse) {
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        int[] largeTextColor = context.getResources().getIntArray(R.array.largeTextColor);
        // Loaded from the same resource as largeTextColor, so the number text and the circle
        // stroke get the same colour for a given position.
        int[] largeTextColor1 = context.getResources().getIntArray(R.array.largeTextColor);

        /* Setting color to backgrounds*/
        circleBackground.setStroke(AppUtils.dpToPx(1), largeTextColor[getAdapterPosition()]);
        numberView.setTextColor(largeTextColor1[getAdapterPosition()]);
        // The verse number is converted to Bangla numerals before display.
        numberView.setText(AppUtils.toBanglaNumerals(String.valueOf(verse.getNumber())));

        headerView.setText(verse.getHeader());

        /* Setting arabic verses */
        if (preferences.getBoolean("see_tajweed", false)) {
            // Tajweed formatting happens only when "see_tajweed" is on, and it is off by default.
            arabicView.setText(TajweedFormatter.format(context, verse.getArabic()));
        } else {
            arabicView.setText(verse.getArabic());
        }

        /* Setting text size Arabic*/
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // The stored size is reduced by one before use. For example, the default of 27 gives 26
        // sp.
        int sizeArabic = prefs.getInt("mMySeekBarArabic", 27);
            arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeArabic - 1);

        /* Setting font typeface for arabic text */
        String fontString = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // Any unrecognised or stored name falls back to Al_Qalam_Quran_Majeed. Molvi_Am and
        // Noore_Huda are accepted here.
        if (fontString.matches("Al_Qalam_Quran_Majeed.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        } else if (fontString.matches("Molvi_Am.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Molvi_Am.ttf"));
        } else if (fontString.matches("Amiri_Regular.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Amiri_Regular.ttf"));
        } else if (fontString.matches("Me_Quran.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Me_Quran.ttf"));
        } else if (fontString.matches("Noore_Huda.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Noore_Huda.ttf"));
        } else if (fontString.matches("Uthman.otf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Uthman.otf"));
        } else {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(context, "fonts/Al_Qalam_Quran_Majeed.ttf"));
        }

        // Setting text size bangla
        int sizeBangla = prefs.getInt("mMySeekBarBangla", 19);
            // As with the Arabic size, one is subtracted, so the default of 19 gives 18 sp.
            translationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeBangla - 1);

        /* Setting text translation */
        boolean translateVisible = preferences.getBoolean("see_translation", true);
        // The translation is hidden when it is null or when "see_translation" is off. The
        // preference defaults to on, so a new install shows any translation present.
        if (verse.getTranslation() != null && translateVisible) {
            translationView.setVisibility(View.VISIBLE);
            translationView.setText(verse.getTranslation());
        } else {
            translationView.setVisibility(View.GONE);
        }
    }
}
