package com.elrevio.markazulquran.preferences;

import android.os.Bundle;
import android.view.View;

import androidx.preference.PreferenceFragmentCompat;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;

/**
 * The settings screen (res/xml/preferences): reading preview with font, sizes and the translation,
 * tafseer and tajweed switches, text sizes, page view, reciter, keep screen on and theme. The widgets
 * write their own keys; this fragment opens the page-view and reciter dialogs and applies a new
 * theme at once.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.preferences, rootKey);

        findPreference("pageView").setOnPreferenceClickListener(preference -> {
            new PageViewDialog(getActivity()).show();
            return true;
        });
        findPreference("select_qari").setOnPreferenceClickListener(preference -> {
            new QariDialog(getActivity()).show();
            return true;
        });
        findPreference("themePref").setOnPreferenceChangeListener((preference, newValue) -> {
            ThemeHelper.applyTheme((String) newValue);
            return true;
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The host is always MainActivity, which opens this page from its drawer.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.nav_settings);
            ((MainActivity) getActivity()).setNavCheckedItem(5);
        }
        MainActivity.toggle.setDrawerIndicatorEnabled(true);
        MainActivity.shadowView.setVisibility(View.VISIBLE);
    }
}
