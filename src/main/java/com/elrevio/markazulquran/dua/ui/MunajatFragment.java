/*
 * Hosts two tabs, the munajat list and the masnun dua list, in a ViewPager linked to a TabLayout,
 * and on a first visit shows a one-time welcome dialog. In that dialog the publisher's name is
 * drawn bold with a moving color gradient. An ObjectAnimator drives a RainbowTextSpan's progress
 * through a Property, and each frame resets the text so the span redraws with its gradient shifted
 * by that progress. The animation runs until the dialog is dismissed or the view is destroyed.
 */
package com.elrevio.markazulquran.dua.ui;

import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.text.style.UpdateAppearance;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.dashboard.ui.activity.MainActivity;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class MunajatFragment extends Fragment {

    private TabLayout tabLayout;
    /**
     * Animator of the welcome dialog, kept so onDestroyView can stop it; null when no dialog was
     * shown.
     */
    private ValueAnimator welcomeAnimator;

    /**
     * Lets ObjectAnimator read and write the span's progress directly through getProgress and
     * setProgress, instead of looking up setter methods by name.
     */
    private static final Property<RainbowTextSpan, Float> animatedColorSpanProperty = new Property<RainbowTextSpan, Float>(Float.class, "ANIMATED_COLOR_SPAN_FLOAT_PROPERTY") {
        @Override
        public Float get(RainbowTextSpan span) {
            return span.getProgress();
        }

        @Override
        public void set(RainbowTextSpan span, Float value) {
            span.setProgress(value);
        }
    };

    public MunajatFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_munajat__main, container, false);

        // Uses the child fragment manager because the tab pages are nested inside this fragment.
        MunajatPagerAdapter adapter = new MunajatPagerAdapter(getChildFragmentManager());
        ViewPager pager = view.findViewById(R.id.container_munajat);
        pager.setAdapter(adapter);

        tabLayout = view.findViewById(R.id.tabs_munajat);
        tabLayout.setupWithViewPager(pager);

        // Always opens on the first tab, the munajat list.
        pager.setCurrentItem(0);

        MainActivity.toggle.setDrawerIndicatorEnabled(false);
        MainActivity.toggle.setToolbarNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null){
                    getActivity().onBackPressed();
                }
            }
        });

        AppUtils.applyTabFont(tabLayout, getActivity());
        // Called each time the view is created, but the dialog appears only while its first-run
        // flag is unset.
        showWelcomeDialog();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getActivity() != null) {
            MainActivity activity = (MainActivity) getActivity();
            activity.getSupportActionBar().setTitle(R.string.munajat);
        }
        // Hides the main activity's shadow view, reached through a static field, while this screen
        // is resumed.
        MainActivity.shadowView.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the endless animation so it no longer updates the text view of a dialog that is
        // gone.
        if (welcomeAnimator != null) {
            welcomeAnimator.cancel();
            welcomeAnimator = null;
        }
    }

    public static class MunajatPagerAdapter extends FragmentPagerAdapter {

        final ArrayList<Fragment> fragments = new ArrayList<>();
        final ArrayList<String> titles = new ArrayList<>();

        public MunajatPagerAdapter(FragmentManager fm) {
            // With this behavior only the visible tab is resumed, which DuaListFragment relies on
            // to show its search menu only on its own tab.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int pos) {
            switch (pos) {
                case 0:
                    return MunajatListFragment.newInstance();

                case 1:
                    return DuaListFragment.newInstance();

                default:
                    // Not reached while getCount returns 2.
                    return null;
            }
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged
            // and rebuild it.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {

            switch (position) {
                case 0:
                    return "মুনাজাতে মাকবূল";

                case 1:
                    return "মাসনূন দু‘আ";
            }
            return null;
        }
    }

    public void showWelcomeDialog() {

        // The first-run flag lives in its own private preferences file and defaults to true, so
        // the dialog shows until the flag is written false.
        SharedPreferences prefs = getActivity().getSharedPreferences("PREFERENCE_M_W", Context.MODE_PRIVATE);

        boolean isFirstRun = prefs.getBoolean("isFirstRunMunajatWelcome", true);

        if (isFirstRun) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

            final LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = null;
            if (inflater != null) {
                view = inflater.inflate(R.layout.custom_dialog, null);
            }

            // The dialog text comes from the custom layout; the gradient is applied to a
            // SpannableString copy of it.
            final TextView animatedTextView = view.findViewById(R.id.animated_textView);
            final String description = animatedTextView.getText().toString();
            RainbowTextSpan rainbowTextSpan = new RainbowTextSpan(getContext());
            final SpannableString animatedText = new SpannableString(description);

            String publisher = getString(R.string.talk_publisher_short);
            // Both strings are lowercased so the name is found regardless of case; the span then
            // covers the same character range in the original text.
            final String needle = publisher.toLowerCase();
            final String haystack = description.toLowerCase();
            // The span covers the publisher's name where it stands in the dialog text, so the text
            // must contain it, or setSpan throws.
            final int start = haystack.indexOf(needle);
            final int end = start + needle.length();

            animatedText.setSpan(rainbowTextSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            animatedText.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Progress goes from 0 to 100 linearly over 180000 ms, three minutes, and starts over
            // forever; with the span's shift of height × progress, each cycle slides the gradient
            // up to 100 gradient lengths.
            final ObjectAnimator animator = ObjectAnimator.ofFloat(rainbowTextSpan, animatedColorSpanProperty, 0f, 100f);
            animator.setEvaluator(new FloatEvaluator());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Setting the same spannable again makes the text view redraw, which calls
                    // updateDrawState with the new progress.
                    animatedTextView.setText(animatedText);
                }
            });
            animator.setInterpolator(new LinearInterpolator());
            animator.setDuration(180000L);
            animator.setRepeatCount(ValueAnimator.INFINITE);
            animator.start();
            welcomeAnimator = animator;

            // Dismissing the dialog by any route, button or back, stops the animator.
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    animator.cancel();
                }
            });
            builder.setView(view);
            builder.setNegativeButton("জাযাকাল্লাহ",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            SharedPreferences.Editor editor = prefs.edit();
            // The flag is written right after the dialog is shown, so it appears once even if the
            // app closes before it is dismissed.
            editor.putBoolean("isFirstRunMunajatWelcome", false).apply();
        }
    }

    /**
     * Character style that paints its text with a gradient shader; UpdateAppearance marks it as
     * changing only how text is drawn, not its size.
     */
    private static class RainbowTextSpan extends CharacterStyle implements UpdateAppearance {

        private final int[] colors;
        private Shader shader = null;
        private final Matrix matrix = new Matrix();
        private float progress = 0;

        RainbowTextSpan(Context context) {
            colors = context.getResources().getIntArray(R.array.rainbow_black);
        }

        float getProgress() {
            return progress;
        }

        void setProgress(float progress) {
            this.progress = progress;
        }

        @Override
        public void updateDrawState(TextPaint paint) {

            paint.setStyle(Paint.Style.FILL);
            float[] positions = null;
            // Gradient length is text size times color count: with, say, 40 px text and 6 colors
            // it is 240 px, one color band per text height.
            final float height = paint.getTextSize() * colors.length;

            // Built on first draw and then reused, so its length stays fixed by the text size seen
            // that first time.
            if (shader == null) {
                shader = new LinearGradient(0, 0, 0, height, colors, positions, Shader.TileMode.MIRROR);
            }

            matrix.reset();
            // A 90-degree rotation turns the vertical gradient horizontal. The translation then
            // slides it along the text by height × progress, e.g. 240 × 50 = 12000 px halfway
            // through a cycle. MIRROR tiling repeats the colors back and forth, so any shift still
            // fills the text.
            matrix.setRotate(90);

            final float translateX = height * progress;
            matrix.postTranslate(translateX, 0);
            shader.setLocalMatrix(matrix);

            paint.setShader(shader);
        }
    }
}
