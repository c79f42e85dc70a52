package com.elrevio.markazulquran.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/** Helpers shared by the books: numbers, sizes, permissions, mail, store and images. */
public class AppUtils {

    private static final String TAG = "AppUtils";
    private static final String FEEDBACK_EMAIL = "support@app.example";
    /** The request code MainActivity.onRequestPermissionsResult answers. */
    private static final int STORAGE_PERMISSION_REQUEST = 101;

    /** Colour matrix that inverts red, green and blue and keeps alpha (night mode pages). */
    public static final float[] invertMatrix = {
            -1, 0, 0, 0, 255,
            0, -1, 0, 0, 255,
            0, 0, -1, 0, 255,
            0, 0, 0, 1, 0
    };

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** The text with its ASCII digits written as Bengali digits, e.g. "2:255" gives "২:২৫৫". */
    public static String toBanglaNumerals(String text) {
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            sb.append(ch >= '0' && ch <= '9' ? (char) ('\u09E6' + (ch - '0')) : ch);
        }
        return sb.toString();
    }

    /** The number in Arabic-Indic digits, e.g. 12 gives "١٢". */
    public static String toArabicNumerals(int number) {
        String text = String.valueOf(number);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            sb.append(ch >= '0' && ch <= '9' ? (char) ('\u0660' + (ch - '0')) : ch);
        }
        return sb.toString();
    }

    /** The number formed by all the digits (Bengali or ASCII) in the text, in order; 0 if none. */
    public static int parseDigits(String text) {
        int number = 0;
        for (int i = 0; i < text.length(); i++) {
            int digit = Character.digit(text.charAt(i), 10);
            if (digit >= 0) {
                number = number * 10 + digit;
            }
        }
        return number;
    }

    /** Sets the view's margins in pixels; its layout params must support margins. */
    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }

    /** Shows the text with every match of the query (ignoring case) marked red on yellow. */
    public static void highlightText(TextView textView, String text, String query) {
        if (text == null || query.isEmpty()) {
            textView.setText(text);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        String lowerText = text.toLowerCase(Locale.ROOT);
        String lowerQuery = query.toLowerCase(Locale.ROOT);
        int index = lowerText.indexOf(lowerQuery);
        while (index >= 0) {
            int end = index + lowerQuery.length();
            spannable.setSpan(new BackgroundColorSpan(Color.YELLOW), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new ForegroundColorSpan(Color.RED), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = lowerText.indexOf(lowerQuery, end);
        }
        textView.setText(spannable);
    }

    /** Puts the app's Bengali font on every tab title. Call after the tabs exist. */
    public static void applyTabFont(TabLayout tabLayout, Activity activity) {
        Typeface typeface = TypefaceCache.getInstance().getTypeface(activity, "fonts/Kalpurush.ttf");
        ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            if (tab instanceof ViewGroup) {
                ViewGroup tabView = (ViewGroup) tab;
                for (int j = 0; j < tabView.getChildCount(); j++) {
                    if (tabView.getChildAt(j) instanceof TextView) {
                        ((TextView) tabView.getChildAt(j)).setTypeface(typeface);
                    }
                }
            }
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    public boolean isPackageInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Says on a snackbar that storage permission is needed; its action asks for it. The context
     * must be an Activity.
     */
    public static void requestStoragePermission(View view, final Context context) {
        Snackbar.make(view, "এই কাজের জন্য স্টোরেজ পারমিশন প্রয়োজন", Snackbar.LENGTH_LONG)
                .setAction("অনুমতি দিন", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, STORAGE_PERMISSION_REQUEST);
                    }
                })
                .show();
    }

    /** A snackbar whose action opens this app's page in the system settings to grant storage. */
    public static void showSettingsSnackbar(View view, final Context context) {
        Snackbar.make(view, "অ্যাপ সেটিংস থেকে স্টোরেজ পারমিশন দিন", Snackbar.LENGTH_LONG)
                .setAction("ঠিক আছে", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent appSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null));
                        context.startActivity(appSettings);
                    }
                })
                .show();
    }

    /** Suffix for a report mail's subject naming the Android version. */
    public static String sdkVersionTag() {
        return "[Android " + Build.VERSION.RELEASE + ", API " + Build.VERSION.SDK_INT + "]";
    }

    /** Head of a report mail's body: the device, then a blank line. */
    public static String deviceInfo() {
        return "ডিভাইস: " + Build.MANUFACTURER + " " + Build.MODEL + "\n"
                + "অ্যান্ড্রয়েড: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")\n\n";
    }

    /** Opens a mail to the developers about the named book (subject) with the device details. */
    public static void sendFeedback(Context context, String bookName) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{FEEDBACK_EMAIL});
        intent.putExtra(Intent.EXTRA_SUBJECT, "মতামত [" + bookName + "] " + sdkVersionTag());
        intent.putExtra(Intent.EXTRA_TEXT, deviceInfo());
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "কোনো ইমেইল অ্যাপ পাওয়া যায়নি", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Opens the app's store page in the store app, else in a browser; if neither exists, says so
     * on a snackbar over the given view.
     */
    public static void rateApp(Activity activity, View view) {
        String packageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            } catch (ActivityNotFoundException e2) {
                Snackbar.make(view, "স্টোর খোলা যায়নি", Snackbar.LENGTH_LONG).show();
            }
        }
    }

    /** The view as drawn now, at its laid-out size. */
    public static Bitmap viewToBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Writes the bitmap as a JPEG named fileName in the app's external cache folder (shared
     * through the app's FileProvider) and returns that file, or null if it could not be written.
     */
    public static File saveBitmap(Context context, Bitmap bitmap, String fileName) {
        File file = new File(context.getExternalCacheDir(), fileName);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            Log.e(TAG, "saveBitmap: " + file, e);
            file.delete();
            return null;
        }
        return file;
    }
}
