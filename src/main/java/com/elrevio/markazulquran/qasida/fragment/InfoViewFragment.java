/*
 * Shows one titled text passage and renders each <b>…</b> pair in it as bold. The tag removal runs
 * on a background thread, and the result is posted back to the TextView. Title and content come
 * from the arguments written by newInstance and read in onCreate. onViewCreated reads the
 * text-size preference, starts the span work and loads a banner ad. While resumed, the fragment
 * locks MainActivity's static drawer closed and makes the toolbar navigation icon act as back. The
 * progress indicator shown in onCreateView stays visible until the background work posts its
 * result.
 */
package com.elrevio.markazulquran.qasida.fragment;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Dimension;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfoViewFragment extends Fragment {
    //precomputed text after processing the string
    SpannableStringBuilder spannedContent;
    private TextView infoTextView;
    private LinearProgressIndicator progressIndicator;
    private String title, content;
    private SharedPreferences preferences;
    /**
     * Size in sp taken from the "mMySeekBarArabic" preference. The text is displayed 2sp smaller
     * than this value.
     */
    private int textSize;

    /**
     * Default constructor
     */
    public InfoViewFragment() {
    }

    /**
     * The bundle keys written here are the ones onCreate reads back. Because they live in the
     * fragment arguments, they are still available after the fragment is recreated.
     */
    public static InfoViewFragment newInstance(int position, String title, String content) {
        InfoViewFragment infoViewFragment = new InfoViewFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putString("title", title);
        args.putString("content", content);
        infoViewFragment.setArguments(args);
        return infoViewFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_info_view_frag_dewan, container, false);
        infoTextView = view.findViewById(R.id.container_infoView);
        progressIndicator = view.findViewById(R.id.progress_indicator);
        // Stays visible until applyBoldSpans posts the finished text back to the main thread.
        progressIndicator.setVisibility(View.VISIBLE);
        progressIndicator.show();
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the drawer lock applied in onResume, so other screens get a usable drawer again.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(title);
        }
        // Keeps the navigation drawer closed and unswipeable while this text is shown.
        MainActivity.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() != null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        }
        // Falls back to 27 when the preference has never been saved, which later displays as 25sp.
        textSize = preferences.getInt("mMySeekBarArabic", 27);
        applyBoldSpans();
        //--Admob to show banner ad at bottom
        AdView adView = view.findViewById(R.id.adView_infoViewDewan);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        // setRequestConfiguration is process-wide in the Mobile Ads SDK, so it affects every later
        // ad request in the app, not only this banner.
        MobileAds.setRequestConfiguration(configuration);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Hides the banner when loading fails so it leaves no blank space, and shows it once an ad
        // arrives.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                adView.setVisibility(View.GONE);
            }

            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });

        //Click toolbar navigation back button as device back button
        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        // The drawer indicator is disabled just above, so the toolbar shows its navigation icon.
        // Tapping it now behaves like the device back button.
        MainActivity.toggle.setToolbarNavigationClickListener(v -> {
            if (InfoViewFragment.this.getActivity() != null) {
                InfoViewFragment.this.getActivity().onBackPressed();
            }
        });

    }

    /**
     * Method to apply BOLD style for text wrapped in &lt;b&gt; tags
     *
     */
    private void applyBoldSpans() {
        // A new single-thread executor is created for each call. shutdown below lets the queued
        // task finish, after which the thread ends.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // Bound to the main looper so the view updates at the end of the task run on the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // [^<]* rejects any '<' between the tags, so nested markup is left untouched. For
                // example, "<b>a<i>b</i></b>" does not match and keeps its tags.
                String boldRegex = "<b>([^<]*)</b>";
                Pattern boldPattern = Pattern.compile(boldRegex, Pattern.MULTILINE);
                spannedContent = new SpannableStringBuilder(content);
                // Find all matches and set BOLD text style spans
                boolean done = false;
                while (!done) {
                    // Matching restarts on a fresh copy of the text every pass because each
                    // deletion shifts later indices. Every pass removes seven characters, so the
                    // loop ends once no pair remains.
                    Matcher boldMatcher = boldPattern.matcher(spannedContent.toString());
                    if (boldMatcher.find()) {
                        // The span first covers the tags as well. With INCLUSIVE_INCLUSIVE it
                        // stays attached and shrinks as the tag characters are deleted.
                        spannedContent.setSpan(new StyleSpan(Typeface.BOLD), boldMatcher.start(), boldMatcher.end(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        // The closing tag is deleted before the opening one, so boldMatcher.start() still
                        // points at "<b>". Example: "a<b>xy</b>z" matches 1..10; deleting 6..10
                        // then 1..4 leaves "axyz", with the span shrunk to 1..3 over "xy".
                        spannedContent.delete(boldMatcher.end() - 4, boldMatcher.end());
                        spannedContent.delete(boldMatcher.start(), boldMatcher.start() + 3);
                    } else {
                        done = true;
                    }
                }
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressIndicator.setVisibility(View.GONE);
                        progressIndicator.hide();
                        progressIndicator.hide();
                        // spannedContent was written on the worker thread. Posting through the
                        // handler makes this read happen after that work is complete.
                        infoTextView.setText(spannedContent);
                        infoTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Molvi_Am.ttf"));
                        // With the default size of 27, the text is shown at 25sp.
                        infoTextView.setTextSize(Dimension.SP, textSize - 2);
                    }
                });
            }
        });
        executor.shutdown();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, title and content stay null.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            content = getArguments().getString("content");
        }
    }
}
