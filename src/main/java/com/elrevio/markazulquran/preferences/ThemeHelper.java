/*
 * Maps a theme preference string to an AppCompat night mode and sets it as the app-wide default.
 */
package com.elrevio.markazulquran.preferences;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the "themePref" choice: "light", "dark", or "default" (and anything else), which follows
 * the system setting.
 */
public class ThemeHelper {
    public static final String LIGHT_MODE = "light";
    public static final String DARK_MODE = "dark";
    public static final String DEFAULT_MODE = "default";

    /**
     * Switching on a String needs a non-null argument. For example, "dark" gives MODE_NIGHT_YES,
     * while "default" or any unknown value follows the system setting.
     */
    public static void applyTheme(String themePref) {
        switch (themePref) {
            case LIGHT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }
}
