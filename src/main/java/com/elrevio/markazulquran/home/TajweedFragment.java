/*
 * Builds a tajweed lesson screen with six rule sections and a banner ad. For each rule,
 * onCreateView colours and enlarges the Arabic runs of the rule's string resource and sets an
 * Arabic example formatted by TajweedFormatter. It also wires a play button for a raw audio clip.
 * All buttons share one static MediaPlayer: a click releases any current clip through
 * stopPlayback, then startPlayback creates the new one and swaps the button icons. onPause
 * releases the player, and onResume updates the host MainActivity's title, checked navigation item
 * and drawer views.
 */
package com.elrevio.markazulquran.home;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ScaledTypefaceSpan;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.LoadAdError;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TajweedFragment extends Fragment {
    /**
     * Scratch field that each rule section replaces with a new SpannableString before styling it
     * and setting it on the section's view.
     */
    private SpannableString mySspannableString;
    private ImageView gunnaButton, ikhfaButton, idghamButton, wakfButton, iqlabButton, qolqolahButton;
    /**
     * Because it is static, one player is shared by every instance of this fragment. Each click
     * releases the previous player before creating the next, so only one clip is held at a time.
     * It is null when nothing is loaded.
     */
    private static MediaPlayer mediaPlayer;

    public TajweedFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tajweed, container, false);
        // The SDK is initialised with an empty callback, the test device list is set as the
        // request configuration, and the banner is loaded. The listener shows the banner when an
        // ad arrives and uses GONE on failure, so a failed banner takes no space.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        final AdView adView = view.findViewById(R.id.adView_tajweed);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError adError) {
                adView.setVisibility(View.GONE);
                // Code to be executed when an ad request fails.
            }
        });

        gunnaButton = view.findViewById(R.id.gunna_play);
        ikhfaButton = view.findViewById(R.id.ikhfa_play);
        idghamButton = view.findViewById(R.id.idgham_play);
        wakfButton = view.findViewById(R.id.wakf_play);
        iqlabButton = view.findViewById(R.id.iqlab_play);
        qolqolahButton = view.findViewById(R.id.qolqolah_play);

        // Each button first releases whatever clip is playing, then starts its own clip from the
        // beginning. It passes itself first and the other five after it, so only it gets the pause
        // state. A tap during its own clip therefore restarts that clip instead of pausing it.
        gunnaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback(gunnaButton);
                startPlayback(R.raw.ghunna, gunnaButton, ikhfaButton, idghamButton, wakfButton, iqlabButton, qolqolahButton);
            }
        });

        // Same pattern as the ghunnah button, with the ikhfa clip and this button passed first.
        ikhfaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback(ikhfaButton);
                startPlayback(R.raw.ikhfa, ikhfaButton, gunnaButton, idghamButton, wakfButton, iqlabButton, qolqolahButton);
            }
        });
        idghamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback(idghamButton);
                startPlayback(R.raw.idgham, idghamButton, gunnaButton, ikhfaButton, wakfButton, iqlabButton, qolqolahButton);
            }
        });
        wakfButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback(wakfButton);
                startPlayback(R.raw.wakf, wakfButton, gunnaButton, ikhfaButton, idghamButton, iqlabButton, qolqolahButton);
            }
        });
        iqlabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback(iqlabButton);
                startPlayback(R.raw.iqlab, iqlabButton, gunnaButton, ikhfaButton, idghamButton, wakfButton, qolqolahButton);
            }
        });
        qolqolahButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stopPlayback(qolqolahButton);
                startPlayback(R.raw.qolqalah, qolqolahButton, gunnaButton, ikhfaButton, idghamButton, wakfButton, iqlabButton);
            }
        });

        // This typeface is loaded straight from assets for the rule spans, while the example views
        // below get the same font file through TypefaceCache.
        Typeface font = Typeface.createFromAsset(getContext().getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");

        String PATTERN_ARABIC = "\\p{InArabic}+";
        // One matcher is built on empty input and pointed at each rule string with reset, which
        // also clears the previous search position.
        Matcher matcher = Pattern.compile(PATTERN_ARABIC).matcher("");

        TextView ghunnaText = view.findViewById(R.id.ghunna);
        // The span offsets come from matching the same resource string the SpannableString was
        // built from, so they line up with its text.
        mySspannableString = new SpannableString(getString(R.string.ghunnah_rule));
        matcher.reset(getString(R.string.ghunnah_rule));
        // Every Arabic run gets font scale 4.0 and the rule colour.
        while (matcher.find()) {
            mySspannableString.setSpan(new ScaledTypefaceSpan(getContext(), "", font, 4.0),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mySspannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ghunna)), matcher.start(),
                    matcher.end(),
                    0);
        }
        ghunnaText.setText(mySspannableString);
        // Ghunnah Example
        TextView ghunnaExampleText = view.findViewById(R.id.ghunnaExample);
        String ghunnaExample = "\u0625\u0650\u0646\u0651\u064e\u0647\u064e\u0627 \u0639\u064e\u0644\u064e\u064a\u0652\u0647\u0650\u0645 \u0645\u0651\u064f\u0624\u0652\u0635\u064e\u062f\u064e\u0629\u064c ";
        // The example goes through TajweedFormatter.format and the result becomes the view's text;
        // the Quran font is then set on the whole view from the typeface cache.
        ghunnaExampleText.setText(TajweedFormatter.format(getContext(), ghunnaExample));
        ghunnaExampleText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));

        // Each of the next five sections repeats the ghunnah steps with its own rule string,
        // colour resource, example string and view ids.
        TextView ikhfaText = view.findViewById(R.id.ikhfa);
        mySspannableString = new SpannableString(getString(R.string.ikhfa_rule));
        matcher.reset(getString(R.string.ikhfa_rule));
        while (matcher.find()) {
            mySspannableString.setSpan(new ScaledTypefaceSpan(getContext(), "", font, 4.0),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mySspannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_ikhfa)), matcher.start(),
                    matcher.end(),
                    0);
        }
        ikhfaText.setText(mySspannableString);
        // Ikhfa Example
        TextView ikhfaExampleText = view.findViewById(R.id.ikhfaExample);
        String ikhfaExample = "\u062a\u064e\u0631\u0652\u0645\u0650\u064a\u0647\u0650\u0645 \u0628\u0650\u062d\u0650\u062c\u064e\u0627\u0631\u064e\u0629\u064d \u0645\u0651\u0650\u0646 \u0633\u0650\u062c\u0651\u0650\u064a\u0644\u064d";
        ikhfaExampleText.setText(TajweedFormatter.format(getContext(), ikhfaExample));
        ikhfaExampleText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));

        TextView idghamText = view.findViewById(R.id.idgham);
        mySspannableString = new SpannableString(getString(R.string.idhgam_rule));
        matcher.reset(getString(R.string.idhgam_rule));
        while (matcher.find()) {
            mySspannableString.setSpan(new ScaledTypefaceSpan(getContext(), "", font, 4.0),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mySspannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_idgham)), matcher.start(),
                    matcher.end(),
                    0);
        }
        idghamText.setText(mySspannableString);
        // Idgham Example
        TextView idghamExampleText = view.findViewById(R.id.idghamExample);
        String idghamExample = " \u0627\u0644\u0651\u064e\u0630\u0650\u064a \u0623\u064e\u0637\u0652\u0639\u064e\u0645\u064e\u0647\u064f\u0645 \u0645\u0651\u0650\u0646 \u062c\u064f\u0648\u0639\u064d \u0648\u064e\u0622\u0645\u064e\u0646\u064e\u0647\u064f\u0645 \u0645\u0651\u0650\u0646\u0652 \u062e\u064e\u0648\u0652\u0641\u064d";
        idghamExampleText.setText(TajweedFormatter.format(getContext(), idghamExample));
        idghamExampleText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));

        // This section's rule text comes from idghamwoghunnah_rule, while its view ids, colour and
        // play clip use the wakf names.
        TextView wakfText = view.findViewById(R.id.wakaf);
        mySspannableString = new SpannableString(getString(R.string.idghamwoghunnah_rule));
        matcher.reset(getString(R.string.idghamwoghunnah_rule));
        while (matcher.find()) {
            mySspannableString.setSpan(new ScaledTypefaceSpan(getContext(), "", font, 4.0),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mySspannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_wakaf)), matcher.start(),
                    matcher.end(),
                    0);
        }
        wakfText.setText(mySspannableString);
        // Wakf Example
        TextView wakfExampleText = view.findViewById(R.id.wakafExample);
        String wakfExample = "\u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064e\u0643\u064f\u0646 \u0644\u0651\u064e\u0647\u064f \u0643\u064f\u0641\u064f\u0648\u064b\u0627 \u0623\u064e\u062d\u064e\u062f\u064c";
        wakfExampleText.setText(TajweedFormatter.format(getContext(), wakfExample));
        wakfExampleText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));

        TextView iqlabText = view.findViewById(R.id.iqlab);
        mySspannableString = new SpannableString(getString(R.string.iqlab_rule));
        matcher.reset(getString(R.string.iqlab_rule));
        while (matcher.find()) {
            mySspannableString.setSpan(new ScaledTypefaceSpan(getContext(), "", font, 4.0),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            mySspannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_iqlab)), matcher.start(),
                    matcher.end(),
                    0);
        }
        iqlabText.setText(mySspannableString);
        // Iqlab Example
        TextView iqlabExampleText = view.findViewById(R.id.iqlabExample);
        String iqlabExample = "\u0643\u064e\u0630\u0651\u064e\u0628\u064e\u062a\u0652 \u062b\u064e\u0645\u064f\u0648\u062f\u064f \u0648\u064e\u0639\u064e\u0627\u062f\u064c\u06e2 \u0628\u0650\u0627\u0644\u0652\u0642\u064e\u0627\u0631\u0650\u0639\u064e\u0629\u0650";
        iqlabExampleText.setText(TajweedFormatter.format(getContext(), iqlabExample));
        iqlabExampleText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));

        TextView qolqolahText = view.findViewById(R.id.qolqolah);
        mySspannableString = new SpannableString(getString(R.string.qolqolah_rule));
        matcher.reset(getString(R.string.qolqolah_rule));
        while (matcher.find()) {
            mySspannableString.setSpan(new ScaledTypefaceSpan(getContext(), "", font, 4.0),
                    matcher.start(), matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            mySspannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.color_qolqolah)), matcher.start(),
                    matcher.end(),
                    0);
        }
        qolqolahText.setText(mySspannableString);
        // Qolqolah Example
        TextView qolqolahExampleText = view.findViewById(R.id.qolqolahExample);
        String qolqolahExample = "\u0644\u064e\u0645\u0652 \u064a\u064e\u0644\u0650\u062f\u0652 \u0648\u064e\u0644\u064e\u0645\u0652 \u064a\u064f\u0648\u0644\u064e\u062f\u0652";
        qolqolahExampleText.setText(TajweedFormatter.format(getContext(), qolqolahExample));
        qolqolahExampleText.setTypeface(TypefaceCache.getInstance().getTypeface(getContext(), "fonts/Al_Qalam_Quran_Majeed.ttf"));

        return view;
    }

    /**
     * Does nothing when there is no player. Otherwise it stops, resets, releases and nulls the
     * player, then shows play on the given button.
     */
    private void stopPlayback(ImageView button) {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;

            // The icon is reset only when a player existed. On the first click the clicked
            // button's state is left to startPlayback, which sets it right after.
            button.setImageState(playStateSet, true);
        }
    }

    /**
     * button is the clicked one and button2 to button6 are the other five. MediaPlayer.create
     * returns null when the clip cannot be prepared, and then start and the completion listener
     * are skipped. The icon states below are applied in both cases.
     */
    private void startPlayback(int resId, final ImageView button,
                               ImageView button2, ImageView button3, ImageView button4,
                               ImageView button5, ImageView button6) {
        mediaPlayer = MediaPlayer.create(getActivity(), resId);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }

        // The clicked button gets the pause state and all five others get the play state, so after
        // a click at most one button shows pause.
        button.setImageState(pauseStateSet, true);

        button2.setImageState(playStateSet, true);
        button3.setImageState(playStateSet, true);
        button4.setImageState(playStateSet, true);
        button5.setImageState(playStateSet, true);
        button6.setImageState(playStateSet, true);

        // When the clip ends, only the clicked button returns to play. The player reference is
        // kept until a later stopPlayback releases it.
        if (mediaPlayer != null) {
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    button.setImageState(playStateSet, true);
                }
            });
        }
    }

    /**
     * setImageState with merge true adds one of these arrays to a button's drawable state.
     * playStateSet goes on every button not playing, and pauseStateSet only on the button whose
     * clip just started.
     */
    private static final int[] playStateSet = {
            R.attr.state_play, -R.attr.state_pause, -R.attr.state_stop
    };


    private static final int[] pauseStateSet = {
            -R.attr.state_play, R.attr.state_pause, -R.attr.state_stop
    };

    /**
     * Because the player is static, leaving the screen here also frees a player started through
     * any other instance of this fragment.
     */
    @Override
    public void onPause() {
        super.onPause();

        // Same release sequence as stopPlayback but with no icon change, and it also runs
        // whenever a player exists.
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The casts require a MainActivity host; the title and navigation item 4 are set only
        // while the fragment is attached.
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getSupportActionBar().setTitle(R.string.tajweed);
            ((MainActivity) getActivity()).setNavCheckedItem(4);
        }

        // toggle and shadowView are static fields of MainActivity read outside the null check, so
        // they must already be set when this fragment resumes.
        MainActivity.toggle.setDrawerIndicatorEnabled(true);
        MainActivity.shadowView.setVisibility(View.VISIBLE);

    }
}
