package com.elrevio.markazulquran.utils;

/** Number formatting for display. */
public class NumberUtils {

    /** The text with its ASCII digits written as Bengali digits, e.g. "286" gives "২৮৬". */
    public static String formatNumber(String number) {
        return AppUtils.toBanglaNumerals(number);
    }
}
