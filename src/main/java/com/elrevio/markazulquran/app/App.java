/*
 * Sets up process-wide state when the app starts: it applies the theme stored under "themePref",
 * with "default" when unset, and installs a ViewPump Calligraphy interceptor so inflated views get
 * the default font. Activities only see that font if they wrap their base context with
 * ViewPumpContextWrapper. It also runs a one-shot idle timer: scheduleIdleTimer, or
 * restartIdleTimer which just calls it, cancels any earlier Timer and notifies the controller 4000
 * ms later.
 */
package com.elrevio.markazulquran.app;

import androidx.preference.PreferenceManager;

import androidx.multidex.MultiDexApplication;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.callbacks.ActionListener;
import com.elrevio.markazulquran.preferences.ThemeHelper;

import io.github.inflationx.viewpump.ViewPump;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;

import java.util.Timer;
import java.util.TimerTask;

public class App extends MultiDexApplication {
    /**
     * Holds the most recently scheduled Timer; each schedule replaces it, so at most one idle
     * notification is pending.
     */
    private Timer timer;
    private ActionListener controller;

    /**
     * Null before the first schedule, which is why the check is needed.
     */
    private void cancelTimer() {
        if (timer != null)
            timer.cancel();
    }

    public void restartIdleTimer() {
        scheduleIdleTimer();
    }

    public void setController(ActionListener controller) {
        this.controller = controller;
    }

    // Notifies the controller after 4 seconds unless the timer is restarted first
    public void scheduleIdleTimer(){
        // Cancelling first means repeated calls push the deadline back instead of stacking
        // notifications.
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not the main thread; setController
                // must have been called before the delay ends.
                controller.onAction();
            }

        }, 4000);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        String themePreference = PreferenceManager.getDefaultSharedPreferences(this).getString("themePref", "default");
        ThemeHelper.applyTheme(themePreference);

        // Default font for all inflated views
        ViewPump.init(ViewPump.builder()
                .addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder()
                .setDefaultFontPath("fonts/Kalpurush.ttf")
                .setFontAttrId(R.attr.fontPath)
                .build())).build());

    }
}
