package com.elrevio.markazulquran;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.home.adapter.MainRowAdapter;
import com.elrevio.markazulquran.search.dialog.SearchOptionsDialog;
import com.google.android.material.navigation.NavigationView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part that Robolectric leaves out (the manifest's content providers, starting the activity an
 * intent names, a new process), and the user's steps and looks that the tests share.
 */
public final class Host {
    private Host() {
    }

    /** Creates the manifest's content providers, as Android does before the app starts. */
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

    /** Drops what earlier tests left in static fields (Robolectric keeps classes loaded): a new process has none. */
    public static void newProcess() throws Exception {
        Path app = Paths.get(R.class.getResource("R.class").toURI()).getParent();
        Path classes = app.getParent().getParent().getParent();
        List<Path> files;
        try (Stream<Path> walk = Files.walk(app)) {
            files = walk.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList());
        }
        // The app's singletons and static players.
        for (Path file : files) {
            String name = classes.relativize(file).toString().replace('/', '.').replaceAll("\\.class$", "");
            Class<?> type = Class.forName(name, false, Host.class.getClassLoader());
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && !Modifier.isFinal(field.getModifiers())
                        && (field.getType() == type || field.getType() == MediaPlayer.class)) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The app's static fields that the tests had to clear: the search query and the mazhab chapter list.
        SearchOptionsDialog.searchQuery = null;
        com.elrevio.markazulquran.library.mazhab.ui.ChapterListFragment.chapters = null;
        // Library caches: FileProvider's roots (an earlier test's folders), AppCompat's live activities.
        clear(FileProvider.class, "sCache");
        clear(AppCompatDelegate.class, "sActivityDelegates");
        // The app's screens set the default Locale to bn; a new process starts with the device's.
        Locale.setDefault(Resources.getSystem().getConfiguration().getLocales().get(0));
    }

    /** Empties a library's static cache (a map or a collection). */
    private static void clear(Class<?> type, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        if (value instanceof Map) ((Map<?, ?>) value).clear();
        if (value instanceof Collection) ((Collection<?>) value).clear();
    }

    /**
     * Starts the launcher activity, in a new process, and follows it to the home screen (MainActivity); there the
     * user flips these switches in Settings and comes back.
     */
    public static Activity home(String... switches) throws Exception {
        newProcess();
        startProviders();
        Context context = RuntimeEnvironment.getApplication();
        Activity splash = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Activity home = next(splash);
        for (String key : switches) flipSetting(home, key);
        return home;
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

    /** Runs the main looper, its clock passing, and lets the app's worker threads run, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        if (!condition.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** Runs the main looper with this much time passing. */
    public static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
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
        ListView items = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class);
        items.performItemClick(null, index, 0);
        ShadowLooper.idleMainLooper();
    }

    /** Taps a drawer item and lets the drawer's delay pass (the start's permission prompt left aside). */
    public static void drawer(Activity home, int item) {
        while (shadowOf(home).getNextStartedActivity() != null) continue;
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The row of the settings list that shows the preference with this key. */
    public static View preference(RecyclerView list, String key) {
        return row(list, ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key));
    }

    /** Drawer -> Settings, taps the switch with this key, then Back to the home list. */
    private static void flipSetting(Activity home, String key) {
        drawer(home, R.id.nav_settings);
        tap(preference(((PreferenceFragmentCompat) shown(home)).getListView(), key));
        back(home);
    }

    /** The fragment the home screen shows in its content area. */
    public static Fragment shown(Activity home) {
        return fragment(home, R.id.main_container);
    }

    /** The fragment in this container of the activity. */
    public static Fragment fragment(Activity activity, int containerId) {
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(containerId);
    }

    /** The activity's action bar title, as text. */
    public static String title(Activity activity) {
        return String.valueOf(((AppCompatActivity) activity).getSupportActionBar().getTitle());
    }

    /** The item view at this position of a list, after a layout pass (tall enough for every row of a book's list). */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of the text view with this id under the view. */
    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The text of the text view with this id in the dialog. */
    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Whether a text view under this view (e.g. a snackbar's) shows exactly this text. */
    public static boolean showsText(View view, String text) {
        if (view instanceof TextView) return ((TextView) view).getText().toString().equals(text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The first view of this kind under the view (itself included), or null. */
    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The text of the snackbar the activity shows, or null. */
    public static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView()
                .findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** The text on the clipboard. */
    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    /** Taps the view and lets the main looper run. */
    public static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the item with this id of the dialog (a sheet). */
    public static void tap(Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    /** Taps this button (DialogInterface.BUTTON_...) of the alert dialog on top. */
    public static void answer(int which) {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which));
    }

    /** Taps the button of the alert dialog on top that reads this label. */
    public static void answer(String label) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        for (int which : new int[]{DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE,
                DialogInterface.BUTTON_NEUTRAL}) {
            if (dialog.getButton(which) != null && label.contentEquals(dialog.getButton(which).getText())) {
                tap(dialog.getButton(which));
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    /** A tap at the right end of a slider or seek bar. */
    public static void tapEnd(View bar) {
        float x = bar.getWidth() - 1;
        float y = bar.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** Home toolbar search: the sheet's book at this place, option (radio id; 0: the book's own), query -> results. */
    public static AppCompatActivity search(Activity home, int book, int option, String query) throws Exception {
        ShadowLooper.idleMainLooper();
        shadowOf(home).clickMenuItem(R.id.action_search);
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        AutoCompleteTextView books = sheet.findViewById(R.id.autoCompleteTextView);
        books.showDropDown();
        ShadowLooper.idleMainLooper();
        find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), ListView.class)
                .performItemClick(books, book, book);
        if (option != 0) tap(sheet, option);
        ((EditText) sheet.findViewById(R.id.searchEditText)).setText(query);
        tap(sheet, R.id.searchButton);
        return (AppCompatActivity) next(home);
    }

    /** The user closes the home toolbar's search sheet (Back on it), which forgets the query. */
    public static void closeSearch(Activity home) {
        ((DialogFragment) shown(home).getChildFragmentManager().findFragmentByTag("dialog")).getDialog().cancel();
        ShadowLooper.idleMainLooper();
    }

    /** The page the viewer's pager shows, once its pages are loaded. */
    public static View page(Activity viewer) throws InterruptedException {
        ViewPager2 pager = viewer.findViewById(R.id.container_viewer);
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getItemCount() > 0
                && pages.findViewHolderForAdapterPosition(pager.getCurrentItem()) != null);
        return pages.findViewHolderForAdapterPosition(pager.getCurrentItem()).itemView;
    }

    /** The text view of the page the viewer shows. */
    public static TextView pageText(Activity viewer) throws InterruptedException {
        return page(viewer).findViewById(R.id.viewer_content);
    }

    /** Taps the shown page's text and returns the bookmark/copy/share sheet it opens. */
    public static Dialog pageSheet(Activity viewer) throws InterruptedException {
        tap(pageText(viewer));
        return ShadowDialog.getLatestDialog();
    }

    /** Opens the viewer's font size dialog, slides to the largest step and taps OK (the viewer restarts). */
    public static void largestFont(Activity viewer) {
        shadowOf(viewer).clickMenuItem(R.id.fontSizeWeb);
        ShadowLooper.idleMainLooper();
        tapEnd(ShadowDialog.getLatestDialog().findViewById(R.id.fontSizeSeekbar));
        answer(DialogInterface.BUTTON_POSITIVE);
    }

    /** Taps a list row and returns the activity it starts. */
    public static Activity open(Activity from, RecyclerView list, int position) throws Exception {
        row(list, position).performClick();
        return next(from);
    }

    /** The user leaves the activity (Android pauses it). */
    public static void leave(Activity activity) {
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity);
    }

    /** The user's Back, then the screen settles. */
    public static void back(Activity activity) {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
    }
}
