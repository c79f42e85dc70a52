/*
 * Builds a settings row that previews Quran text and lets the user tune how it is shown: the
 * Arabic and Bangla text sizes, the Arabic font, and whether translation, tafseer and tajweed
 * colouring appear. onBindViewHolder reads each value from the default shared preferences and
 * applies it to the preview views. It then attaches listeners that change the preview at once and
 * write the new value back through one shared editor. Slider moves update the preview while
 * dragging but are saved only when the touch ends. The font dialog and the three toggle rows save
 * on every click.
 */
package com.elrevio.markazulquran.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.Preference;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceViewHolder;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.slider.Slider;

public class TextViewPreference extends Preference {
    private TextView arabicText;
    private TextView arabicSizeValue;
    /**
     * Current Arabic size in sp. The change listener sets it during a drag, and the touch listener
     * writes it to "mMySeekBarArabic" when the drag ends.
     */
    private int arabicSize;
    /**
     * Smallest Arabic size in sp. The slider holds size minus this value, so a stored size of 27
     * shows as slider value 7.
     */
    private final int ARABIC_MIN_SIZE = 20;
    private final int ARABIC_MAX_SIZE = 40;
    /**
     * Smallest Bangla size in sp, used the same way: a stored size of 19 shows as slider value 4.
     */
    private final int BANGLA_MIN_SIZE = 15;
    private final int BANGLA_MAX_SIZE = 30;
    private TextView banglaSizeValue;
    /**
     * Base Bangla size. The translation preview is drawn one sp larger than it and the tafseer
     * preview two sp smaller.
     */
    private int banglaSize;
    private TextView banglaText;
    private TextView tafseerText;
    private LinearLayout fontLayout;
    private TextView fontNameText;
    /**
     * Row index last read from "fontKey". It is used only to preselect a row in the font dialog.
     */
    private int fontIndex;
    private SharedPreferences prefs;
    /**
     * A single editor is created on each bind and shared by every listener. Each listener calls
     * apply() after its own puts.
     */
    private SharedPreferences.Editor editor;
    private MaterialCheckBox translationCheckbox;
    private LinearLayout translationLayout;
    private LinearLayout tafseerLayout;
    private MaterialCheckBox tafseerCheckbox;
    private LinearLayout tajweedLayout;
    private MaterialCheckBox tajweedCheckbox;
    private String sampleText;
    private String currentFont;

    /**
     * Names shown in the font dialog. Their order must match the which branches in the font
     * listener, index 0 through 5.
     */
    private final String[] fontNames = {
            "আল কালাম কুরআন মাজীদ",
            "মলভি এ-এম",
            "আমিরি",
            "মি কুরআন",
            "নুরে হুদা",
            "উছমান তাহা নাসখ"
    };

    private Slider arabicSizeSlider;
    private Slider banglaSizeSlider;

    /**
     * Starts from the same defaults, 27 and 19, that the bind step uses when nothing is stored,
     * and sets the custom row layout.
     */
    public TextViewPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        arabicSize = 27;
        banglaSize = 19;
        setLayoutResource(R.layout.text_view_preference);
    }

    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);

        // Preferences are read again on every bind, so a rebound row shows the current values.
        prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        editor = prefs.edit();

        //Item Click off
        holder.itemView.setClickable(false);

        // The sliders hold the offset above the minimum text size
        arabicSizeSlider = (Slider) holder.findViewById(R.id.seekbar_arabic);
        // The same slider can be bound more than once, and clearing first stops listeners from
        // stacking up. Because this happens before setValue, that first setValue neither changes
        // the preview nor saves anything.
        arabicSizeSlider.clearOnChangeListeners();
        arabicSizeSlider.clearOnSliderTouchListeners();
        arabicSize = prefs.getInt("mMySeekBarArabic", 27);
        // The top offset equals ARABIC_MIN_SIZE, so the largest size is 20 + 20 = 40 sp. A stored
        // 27 becomes offset 27 - 20 = 7.
        arabicSizeSlider.setValueTo(ARABIC_MIN_SIZE);
        arabicSizeSlider.setValue(arabicSize - ARABIC_MIN_SIZE);

        arabicText = holder.itemView.findViewById(R.id.value_arabic);
        // The starting size is applied in sp, straight from the stored value.
        arabicText.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("mMySeekBarArabic", 27));

        // Set typeface on the TextView
        currentFont = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // The stored file name picks the matching asset under fonts/. Any name not listed falls
        // back to Al Qalam, the same font named by the default value.
        if (currentFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
        } else if (currentFont.matches("Molvi_Am.ttf")) {
            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Molvi_Am.ttf"));
        } else if (currentFont.matches("Amiri_Regular.ttf")) {
            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Amiri_Regular.ttf"));
        } else if (currentFont.matches("Me_Quran.ttf")) {
            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Me_Quran.ttf"));
        } else if (currentFont.matches("Noore_Huda.ttf")) {
            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Noore_Huda.ttf"));
        } else if (currentFont.matches("Uthman.otf")) {
            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Uthman.otf"));
        } else {
            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
        }

        arabicSizeValue = holder.itemView.findViewById(R.id.tvNumberAr);
        // The size label shows the number in Bangla digits.
        arabicSizeValue.setText(AppUtils.toBanglaNumerals(String.valueOf(arabicSize)));


        // Saving waits until the finger lifts, so one drag writes once with the final arabicSize
        // instead of once per step.
        arabicSizeSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
                ignoreTouch(slider);
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                saveSize(slider);
            }

            public void saveSize(Slider slider) {
                editor.putInt("mMySeekBarArabic", arabicSize).apply();
            }

            public void ignoreTouch(Slider slider) {
            }
        });

        // Runs for each value change after this point. It updates the field, the preview and the
        // label, but it writes nothing itself.
        arabicSizeSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                applySize(slider, value, fromUser);
            }

            public void applySize(Slider slider, float value, boolean fromUser) {
                // Turns the offset back into a size: slider value 7 gives 7 + 20 = 27. setTextSize
                // without a unit applies it in sp, which matches the bind-time call.
                arabicSize = ((int) value) + ARABIC_MIN_SIZE;
                arabicText.setTextSize(arabicSize);
                arabicSizeValue.setText(AppUtils.toBanglaNumerals(String.valueOf(arabicSize)));
            }
        });

        // Bangla Text Size
        banglaSizeSlider = (Slider) holder.findViewById(R.id.seekbar_bengali);
        banglaSizeSlider.clearOnChangeListeners();
        banglaSizeSlider.clearOnSliderTouchListeners();
        banglaSize = prefs.getInt("mMySeekBarBangla", 19);
        // The offset tops out at 15, so Bangla sizes run from 15 to 30 sp. A stored 19 sets the
        // slider to 4.
        banglaSizeSlider.setValueTo(BANGLA_MIN_SIZE);
        banglaSizeSlider.setValue(banglaSize - BANGLA_MIN_SIZE);

        banglaText = holder.itemView.findViewById(R.id.value_bengali);
        // Translate Text
        if (prefs.getBoolean("see_translation", true)) {
            banglaText.setVisibility(View.VISIBLE);
        } else {
            banglaText.setVisibility(View.GONE);
        }
        // The translation preview is one sp above the stored base, so 19 gives 20 sp.
        banglaText.setTextSize(TypedValue.COMPLEX_UNIT_SP, prefs.getInt("mMySeekBarBangla", 19) + 1);

        // Tafseer
        tafseerText = holder.itemView.findViewById(R.id.value_tafseer);
        if (prefs.getBoolean("see_tafseer", true)) {
            tafseerText.setVisibility(View.VISIBLE);
        } else {
            tafseerText.setVisibility(View.GONE);
        }
        // The tafseer preview sits two sp below the base, so 19 gives 17 sp.
        tafseerText.setTextSize(TypedValue.COMPLEX_UNIT_SP,  prefs.getInt("mMySeekBarBangla", 19) - 2);

        banglaSizeValue = holder.itemView.findViewById(R.id.tvNumberBn);
        banglaSizeValue.setText(AppUtils.toBanglaNumerals(String.valueOf(banglaSize)));

        banglaSizeSlider.addOnChangeListener(new Slider.OnChangeListener() {
            @Override
            public void onValueChange(Slider slider, float value, boolean fromUser) {
                applySize(slider, value, fromUser);
            }

            public void applySize(Slider slider, float value, boolean fromUser) {
                // Slider value 4 gives banglaSize 19, translation 20 sp and tafseer 17 sp, the
                // same offsets used at bind time.
                banglaSize = (int) value + BANGLA_MIN_SIZE;
                banglaText.setTextSize(banglaSize + 1);
                banglaSizeValue.setText(AppUtils.toBanglaNumerals(String.valueOf(banglaSize)));
                tafseerText.setTextSize(banglaSize - 2);
            }
        });

        // As with the Arabic slider, the Bangla size is written only when the touch ends. It uses
        // the banglaSize that the change listener set last.
        banglaSizeSlider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider slider) {
                ignoreTouch(slider);
            }

            @Override
            public void onStopTrackingTouch(Slider slider) {
                saveSize(slider);
            }

            public void saveSize(Slider slider) {
                editor.putInt("mMySeekBarBangla", banglaSize).apply();
            }

            public void ignoreTouch(Slider slider) {

            }
        });

        // Font
        fontLayout = holder.itemView.findViewById(R.id.selectFontLinear);
        fontNameText = holder.itemView.findViewById(R.id.selectFontValueText);
        // The label comes from "slect_font_summary", a display name stored next to the file name.
        // The Al Qalam string is the default.
        fontNameText.setText(prefs.getString("slect_font_summary", getContext().getString(R.string.Al_Qalam_Quran_Majeed)));

        // Font choose dialog
        fontLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("আরবি ফন্ট");
                builder.setNegativeButton("বাতিল করুন", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Read on each click, so the dialog preselects the font chosen last time.
                fontIndex = prefs.getInt("fontKey", 0);
                builder.setSingleChoiceItems(fontNames, fontIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                // Each branch writes three keys together: the index for preselection, the file
                // name that bind reads to load the typeface, and the display label. It also
                // updates the preview and the label at once, so no rebind is needed. Any index
                // past 4 lands on Uthman.
                builder.setSingleChoiceItems(fontNames, fontIndex, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            editor.putInt("fontKey", 0);
                            editor.putString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
                            editor.putString("slect_font_summary", getContext().getString(R.string.Al_Qalam_Quran_Majeed));
                            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
                            fontNameText.setText(getContext().getString(R.string.Al_Qalam_Quran_Majeed));
                        } else if (which == 1) {
                            editor.putInt("fontKey", 1);
                            editor.putString("TEXT_FONT", "Molvi_Am.ttf");
                            editor.putString("slect_font_summary", getContext().getString(R.string.molvi_am));
                            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Molvi_Am.ttf"));
                            fontNameText.setText(getContext().getString(R.string.molvi_am));
                        } else if (which == 2) {
                            editor.putInt("fontKey", 2);
                            editor.putString("TEXT_FONT", "Amiri_Regular.ttf");
                            editor.putString("slect_font_summary", getContext().getString(R.string.amiri_regular));
                            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Amiri_Regular.ttf"));
                            fontNameText.setText(getContext().getString(R.string.amiri_regular));
                        } else if (which == 3) {
                            editor.putInt("fontKey", 3);
                            editor.putString("TEXT_FONT", "Me_Quran.ttf");
                            editor.putString("slect_font_summary", getContext().getString(R.string.me_quran));
                            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Me_Quran.ttf"));
                            fontNameText.setText(getContext().getString(R.string.me_quran));
                        } else if (which == 4) {
                            editor.putInt("fontKey", 4);
                            editor.putString("TEXT_FONT", "Noore_Huda.ttf");
                            editor.putString("slect_font_summary", getContext().getString(R.string.noore_huda));
                            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Noore_Huda.ttf"));
                            fontNameText.setText(getContext().getString(R.string.noore_huda));
                        } else {
                            editor.putInt("fontKey", 5);
                            editor.putString("TEXT_FONT", "Uthman.otf");
                            editor.putString("slect_font_summary", getContext().getString(R.string.uthman));
                            arabicText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Uthman.otf"));
                            fontNameText.setText(getContext().getString(R.string.uthman));
                        }
                        // A single apply() commits all three keys, and the dialog closes on any
                        // selection.
                        editor.apply();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });

        // Translation
        translationCheckbox = holder.itemView.findViewById(R.id.translate_Checkbox);
        // The checkbox starts from the stored flag, defaulting to true, the same default the
        // translation preview uses above.
        translationCheckbox.setChecked(prefs.getBoolean("see_translation", true));
        translationLayout = holder.itemView.findViewById(R.id.SeeTranslateLinear);
        translationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole row takes the click and flips the checkbox by hand. This keeps the
                // checkbox, the preview's visibility and the stored flag in step.
                if (translationCheckbox.isChecked()) {
                    translationCheckbox.setChecked(false);
                    banglaText.setVisibility(View.GONE);
                    editor.putBoolean("see_translation", false);
                } else {
                    translationCheckbox.setChecked(true);
                    banglaText.setVisibility(View.VISIBLE);
                    editor.putBoolean("see_translation", true);
                }
                editor.apply();
            }
        });

        tafseerCheckbox = holder.itemView.findViewById(R.id.tafseer_Checkbox);
        // Starts from "see_tafseer", defaulting to true, to match the tafseer preview's visibility
        // set earlier.
        tafseerCheckbox.setChecked(prefs.getBoolean("see_tafseer", true));
        tafseerLayout = holder.itemView.findViewById(R.id.seeTafseerLinear);
        tafseerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Works like the translation toggle, but drives the tafseer preview and
                // "see_tafseer".
                if (tafseerCheckbox.isChecked()) {
                    tafseerCheckbox.setChecked(false);
                    tafseerText.setVisibility(View.GONE);
                    editor.putBoolean("see_tafseer", false);
                } else {
                    tafseerCheckbox.setChecked(true);
                    tafseerText.setVisibility(View.VISIBLE);
                    editor.putBoolean("see_tafseer", true);
                }
                editor.apply();
            }
        });

        // Tajweed
        boolean tajweedEnabled = prefs.getBoolean("see_tajweed", false);
        // The plain sample is kept in a field, so turning tajweed off can restore it without
        // formatting.
        sampleText = getContext().getString(R.string.alhamdu_ar);
        tajweedCheckbox = holder.itemView.findViewById(R.id.tajweed_Checkbox);
        if (tajweedEnabled) {
            // With tajweed on, the preview shows the sample after TajweedFormatter.format. The
            // stored default is off.
            arabicText.setText(TajweedFormatter.format(getContext(), sampleText));
        } else {
            arabicText.setText(sampleText);
        }
        tajweedCheckbox.setChecked(prefs.getBoolean("see_tajweed", false));
        tajweedLayout = holder.itemView.findViewById(R.id.SeeTajWeedLinear);
        tajweedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches between the plain and the formatted sample and stores "see_tajweed" to
                // match, so the next bind shows the same state.
                if (tajweedCheckbox.isChecked()) {
                    tajweedCheckbox.setChecked(false);
                    arabicText.setText(sampleText);
                    editor.putBoolean("see_tajweed", false);
                } else {
                    tajweedCheckbox.setChecked(true);
                    arabicText.setText(TajweedFormatter.format(getContext(), sampleText));
                    editor.putBoolean("see_tajweed", true);
                }
                editor.apply();
            }
        });
    }

}
