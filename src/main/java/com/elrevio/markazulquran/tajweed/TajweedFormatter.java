package com.elrevio.markazulquran.tajweed;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.elrevio.markazulquran.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Colours voweled Arabic text by tajweed rule, with the colours the tajweed page uses for each rule:
 * ghunna (noon or meem with shadda), ikhfa, idgham with ghunna, idgham without ghunna, iqlab (noon
 * sakin or tanween before the next word's or letter's consonant), qalqalah (qaf, ta, ba, jim, dal
 * with sukun) and madd (letter with maddah). Text without diacritics comes back uncoloured.
 */
public class TajweedFormatter {

    // Noon with sukun or with no vowel at all, or a letter carrying tanween (with its alef or ya
    // seat), plus an optional small meem that marks iqlab.
    private static final String NOON_SAKIN_OR_TANWEEN =
            "(?:\u0646[\u0652\u06E1]?|[\u0621-\u064A][\u064B-\u064D][\u0627\u0649]?)[\u06E2\u06ED]?";
    // Whatever may stand between it and the next letter: spaces and a stop sign.
    private static final String GAP = "(?=[\\s\u06D6-\u06DC]*";

    private static final Pattern GHUNNA = Pattern.compile("[\u0646\u0645][\u064B-\u0650]?\u0651[\u064B-\u0650]?");
    private static final Pattern IQLAB = Pattern.compile(NOON_SAKIN_OR_TANWEEN + GAP + "\u0628)");
    private static final Pattern IDGHAM = Pattern.compile(NOON_SAKIN_OR_TANWEEN + GAP + "[\u064A\u0646\u0645\u0648])");
    private static final Pattern IDGHAM_NO_GHUNNA = Pattern.compile(NOON_SAKIN_OR_TANWEEN + GAP + "[\u0644\u0631])");
    private static final Pattern IKHFA = Pattern.compile(NOON_SAKIN_OR_TANWEEN + GAP
            + "[\u062A\u062B\u062C\u062F\u0630\u0632\u0633\u0634\u0635\u0636\u0637\u0638\u0641\u0642\u0643])");
    // Meem sakin: before ba it is hidden (ikhfa shafawi), before meem it merges (idgham shafawi).
    private static final Pattern MEEM_IKHFA = Pattern.compile("\u0645[\u0652\u06E1]?" + GAP + "\u0628)");
    private static final Pattern MEEM_IDGHAM = Pattern.compile("\u0645[\u0652\u06E1]?" + GAP + "\u0645)");
    private static final Pattern QALQALAH = Pattern.compile("[\u0642\u0637\u0628\u062C\u062F][\u0652\u06E1]");
    private static final Pattern MADD = Pattern.compile("[\u0621-\u064A]\u0653|\u0622");

    public static CharSequence format(Context context, String arabic) {
        SpannableString spannable = new SpannableString(arabic);
        colour(spannable, arabic, MADD, ContextCompat.getColor(context, R.color.color_madd));
        colour(spannable, arabic, QALQALAH, ContextCompat.getColor(context, R.color.color_qolqolah));
        colour(spannable, arabic, IKHFA, ContextCompat.getColor(context, R.color.color_ikhfa));
        colour(spannable, arabic, MEEM_IKHFA, ContextCompat.getColor(context, R.color.color_ikhfa));
        colour(spannable, arabic, IDGHAM, ContextCompat.getColor(context, R.color.color_idgham));
        colour(spannable, arabic, MEEM_IDGHAM, ContextCompat.getColor(context, R.color.color_idgham));
        colour(spannable, arabic, IDGHAM_NO_GHUNNA, ContextCompat.getColor(context, R.color.color_wakaf));
        colour(spannable, arabic, IQLAB, ContextCompat.getColor(context, R.color.color_iqlab));
        colour(spannable, arabic, GHUNNA, ContextCompat.getColor(context, R.color.color_ghunna));
        return spannable;
    }

    private static void colour(SpannableString spannable, String text, Pattern pattern, int color) {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            spannable.setSpan(new ForegroundColorSpan(color), matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
