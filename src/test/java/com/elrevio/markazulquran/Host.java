package com.elrevio.markazulquran;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrevio.markazulquran.home.adapter.MainRowAdapter;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out (the manifest's content providers, starting the activity an
 * intent names), and the user's taps on the home list, for the start and the tests.
 */
public final class Host {
    private Host() {
    }

    @SuppressWarnings("unchecked")
    public static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS);
        if (info.providers == null) return;
        for (ProviderInfo provider : info.providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
    }

    /**
     * Drops the app's singletons, as a new process has none: Robolectric keeps the classes loaded from one
     * test to the next but gives each test a new application and data folder.
     */
    public static void newProcess() throws Exception {
        Path app = Paths.get(R.class.getResource("R.class").toURI()).getParent();
        Path classes = app.getParent().getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(app)) {
            files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        for (Path file : files) {
            String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, Host.class.getClassLoader());
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
    }

    /** Starts the launcher activity, in a new process, and follows it to the home screen (MainActivity). */
    public static Activity home() throws Exception {
        newProcess();
        startProviders();
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        return next(splash);
    }

    /** Starts the activity the intent names, as Android would. */
    public static Activity start(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Waits for the activity that this one starts, and starts it. */
    public static Activity next(Activity activity) throws Exception {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The permission request's intent names no component: it is the system's dialog, not an app screen.
            if (next != null && next.getComponent() != null) return start(next);
            if (next != null) continue;
            Thread.sleep(20);
        }
        throw new AssertionError("no activity was started by " + activity);
    }

    /** The home row of the book with this type. */
    public static View row(Activity home, int type) {
        RecyclerView list = home.findViewById(R.id.recycler_view);
        MainRowAdapter adapter = (MainRowAdapter) list.getAdapter();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            if (adapter.getItem(position).getType() == type) {
                list.scrollToPosition(position);
                list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 720, 1280);
                return list.findViewHolderForAdapterPosition(position).itemView;
            }
        }
        throw new AssertionError("no row of type " + type);
    }

    /** Taps the home row of the book with this type. */
    public static void tapRow(Activity home, int type) {
        row(home, type).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Opens the row's ⋮ menu and taps its item at this index. */
    public static void rowMenu(Activity home, int type, int index) throws Exception {
        row(home, type).findViewById(R.id.overflow).performClick();
        ShadowLooper.idleMainLooper();
        ListView items = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        items.performItemClick(null, index, 0);
        ShadowLooper.idleMainLooper();
    }

    private static ListView listIn(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = listIn(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
