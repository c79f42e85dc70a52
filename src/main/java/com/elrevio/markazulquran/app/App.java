package com.elrevio.markazulquran.app;

import androidx.preference.PreferenceManager;

import b.q.b_2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.callbacks.ActionListener;
import com.elrevio.markazulquran.preferences.ThemeHelper;

import d.a.a.a.f_2;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Application-wide idle timer, plus startup setup of the theme and the default font.
 */
public class App extends b_2 {
    private Timer timer;
    private ActionListener controller;

    private void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    /**
     * Same as scheduleIdleTimer: the 4000 ms countdown starts over.
     */
    public void restartIdleTimer() {
        scheduleIdleTimer();
    }

    public void setController(ActionListener controller) {
        this.controller = controller;
    }

    // Notifies the controller after 4 seconds unless the timer is restarted first
    public void scheduleIdleTimer(){
        // Cancelling first keeps at most one pending callback, so each call restarts the countdown
        // rather than adding a second one.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread, so the
                // controller must not touch views directly.
                controller.onAction();
            }

        }, 4000);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The theme is applied before any activity inflates. "default" is used when no preference
        // was saved.
        String themePreference = PreferenceManager.getDefaultSharedPreferences(this).getString("themePref", "default");
        ThemeHelper.applyTheme(themePreference);

        // Default font for all inflated views
        f_2.e(f_2.c()
                .a(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Kalpurush.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build())).b());

    }
}
