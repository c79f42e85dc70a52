/*
 * Starts the app as a device would at a 360x640dp xhdpi screen with native drawing, and saves
 * three screens as PNGs: the launcher activity, the activity it starts, and that activity with its
 * drawer open. start() makes the providers and takes the launcher intent from the package manager,
 * then hands each step to Host. screen() draws whatever the decor view holds at that moment.
 */
package com.elrevio.markazulquran;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start: `mvn -q test -Dtest=AppStart`. Launches the manifest's launcher activity as Android
 * does, follows it to the next screen, and writes a PNG of each screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Providers come first, as on a device, because Host.start only builds the activity and
        // does not create them.
        Host.startProviders();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = Host.start(launch);
        screen(splash, "1-splash");

        // Host.next polls until the splash starts an activity whose intent names a component, and
        // then starts it.
        Activity main = Host.next(splash);
        screen(main, "2-home");

        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer opens without animation, and idling the looper settles it before drawing.
        drawer.openDrawer(Gravity.START, false);
        ShadowLooper.idleMainLooper();
        screen(main, "3-drawer");
    }

    private static void screen(Activity activity, String name) throws Exception {
        android.view.View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which the screen qualifiers set.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + file.getAbsolutePath());
    }
}
