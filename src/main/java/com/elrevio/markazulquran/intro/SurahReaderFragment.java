/*
 * Shows one surah's ayahs as horizontal pages in a ViewPager2, with a seek bar that both follows
 * and drives the page position. onCreate loads the ayah list, choosing the query from the font
 * preference. onCreateView reads the surah's name, meaning, preface, type and ayah count from
 * SurahDao and builds the action bar subtitle, and onViewCreated wires the pager, the seek bar and
 * the page callbacks. The fragment registers itself with App as its controller; onAction slides
 * the seek-bar panel away and hides AyahActivity's floating button, and any pager scroll brings
 * them back. onPause stores the surah details and the current page in the "last_read_surah"
 * preferences.
 */
package com.elrevio.markazulquran.intro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.transition.Slide;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.viewpager2.widget.ViewPager2;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.app.App;
import com.elrevio.markazulquran.books.taojihulquran.activity.AyahActivity;
import com.elrevio.markazulquran.ayah.adapter.AyahAdapter2;
import com.elrevio.markazulquran.database8.AyahRepository;
import com.elrevio.markazulquran.database8.SurahDao;
import com.elrevio.markazulquran.model9.Ayah;
import com.elrevio.markazulquran.model9.SurahInfo;
import com.elrevio.markazulquran.callbacks.ActionListener;
import com.elrevio.markazulquran.utils.AppUtils;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.List;

public class SurahReaderFragment extends Fragment implements ActionListener {

    /**
     * Static, so it is shared by all instances and readable from other classes; it is refreshed
     * with the pager's current item on each scroll callback.
     */
    public static int lastPagerPosition;
    public CoordinatorLayout coordinatorLayout;
    public LinearLayout seekBarParent;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int viewMode = 1;
    private ArrayList<Ayah> ayahs;
    private ViewPager2 viewPager;
    private AyahAdapter2 pagerAdapter;
    private AppCompatSeekBar seekBar;
    private TextView seekBarValue;
    private int currentAyah;
    private Transition transition;
    private String preface;
    private String subtitle;
    private String surahName;
    private String surahMeaning;
    private String surahType;
    private SharedPreferences preferences;
    private long ayahCount;
    private int ayahTotal;
    private int lastReadPosition;
    private long surahId;
    /**
     * Set to false while the seek bar is dragged or moved, and back to true on release and on
     * every pager callback.
     */
    private boolean seekBarIdle = true;

    public static SurahReaderFragment newInstance(Bundle bundle) {
        SurahReaderFragment fragment = new SurahReaderFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // Arguments must be present; a missing surah_id key gives 0.
        surahId = getArguments().getLong("surah_id");
        // Zero-based page to open on, defaulting to the first ayah.
        lastReadPosition = getArguments().getInt("LAST_READ_POSITION", 0);
        // Ayahs are loaded before any view exists, so onCreateView can hand the list straight to
        // the adapter.
        ayahs = loadAyahs(surahId, ayahCount);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_horizontal, container, false);
        ((App) getActivity().getApplication()).setController(this);
        ((App) getActivity().getApplication()).scheduleIdleTimer();

        viewPager = rootView.findViewById(R.id.viewPager_horizontal);
        pagerAdapter = new AyahAdapter2(getActivity(), ayahs);
        seekBar = rootView.findViewById(R.id.recycler_seekbar);
        coordinatorLayout = rootView.findViewById(R.id.rootParent);
        seekBarParent = rootView.findViewById(R.id.seekbar_parent);
        seekBarValue = rootView.findViewById(R.id.seekbar_value);

        // db init
        SurahDao surahDao = SurahDao.getInstance(getActivity());

        // var init
        String sType = null;
        String sName = null;
        String sMeaning = null;
        long aCount = 0;
        String sPreface = null;

        // db call
        List<SurahInfo> surahInfo = surahDao.getSurahByNumber((int) surahId);
        // If several rows match, the last one's values are kept; with no rows every field stays
        // null and the count stays 0.
        for (SurahInfo info : surahInfo) {
            sName = info.getSurahName();
            sMeaning = info.getMeaning();
            sPreface = info.getPreface();
            sType = info.getType();
            aCount = info.getAyahCount();
        }

        // asssign value
        surahName = sName;
        surahType = sType;
        preface = sPreface;
        surahMeaning = sMeaning;
        ayahCount = aCount;

        // bn converter
        if (sType != null && sType.matches("Meccan")) {
            // matches requires the whole string to equal "Meccan" or "Medinan"; any other type is
            // used unchanged, and a null type becomes the text "null" when joined into the
            // subtitle.
            sType = "\u09ae\u09be\u0995\u09cd\u0995\u09c0";
        } else if (sType != null && sType.matches("Medinan")) {
            sType = "\u09ae\u09be\u09a6\u09be\u09a8\u09c0";
        }

        // The subtitle is only stored here and is applied to the action bar from onViewCreated.
        subtitle = sType + " | \u0986\u09df\u09be\u09a4 \u09b8\u0982\u0996\u09cd\u09af\u09be: " + AppUtils.toBanglaNumerals(String.valueOf(ayahCount));

        return rootView;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.menu_info, menu);
        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull final MenuItem item) {

        int itemId = item.getItemId();

        if (itemId == R.id.menu_surah_intro) {
            // When there is no preface, a snackbar with a fixed message is shown instead of the
            // intro dialog.
            if (preface != null) {
                Bundle args = new Bundle();
                args.putString("sura_name", surahName);
                args.putString("shane_nujul", preface);
                // Opened through the child fragment manager, so the dialog is tied to this
                // fragment.
                SuraIntroDialogFragment.newInstance(getChildFragmentManager(), args);
            } else {
                Snackbar snackbar = Snackbar.make(getView(), "\u09a6\u09c1:\u0996\u09bf\u09a4, \u098f\u0987 \u09b8\u09c2\u09b0\u09be\u09b0 \u0995\u09cb\u09a8 \u09aa\u09b0\u09bf\u099a\u09bf\u09a4\u09bf \u09aa\u09be\u0993\u09df\u09be \u09af\u09be\u09df\u09a8\u09bf", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbarBackground));
                snackbar.show();
            }
        }

        // Returns false even after handling the intro item, so the item is not marked as consumed.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Written on every pause and overwrites whatever surah was saved before; apply writes in
        // the background.
        SharedPreferences.Editor editor = getActivity().getSharedPreferences("last_read_surah", Context.MODE_PRIVATE).edit();
        editor.putLong("SURA_ID", surahId);
        editor.putLong("AYAH_COUNT", ayahCount);
        editor.putString("SURA_NAME", surahName);
        editor.putString("SURA_MEANING", surahMeaning);
        editor.putString("PREFACE", preface);
        editor.putString("SURA_TYPE", surahType);
        // Stores the zero-based page, under the same key name that onCreate reads from its
        // arguments.
        editor.putInt("LAST_READ_POSITION", viewPager.getCurrentItem());
        editor.apply();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is attached before the jump so the pager has items to move to; false skips
        // the scroll animation.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(lastReadPosition, false);

        ayahTotal = ayahs.size();
        currentAyah = viewPager.getCurrentItem();

        // set the seekbar maximum ayah equal to the number of ayahs
        // as the position starts from 0 so the last position will be ayah count - 1; ex - 7 aya means position 6
        seekBar.setMax(ayahTotal - 1);
        seekBar.setProgress(currentAyah);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The shown number is one-based: progress 0 shows ayah 1 and progress 6 shows ayah
                // 7. setProgress from onPageSelected also lands here, so currentAyah is one-based
                // after any change.
                currentAyah = progress + 1;
                seekBarValue.setVisibility(View.VISIBLE);
                // The literal prefix and the number are passed together through toBanglaNumerals.
                seekBarValue.setText(AppUtils.toBanglaNumerals("\u0986\u09df\u09be\u09a4 \u09a8\u0982\n" + currentAyah));
                seekBarIdle = false;
                Log.d("seekbarIsNotShowing ", "false");
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                seekBarIdle = false;
                // The static floating button is hidden while dragging and shown again in
                // onStopTrackingTouch.
                if (AyahActivity.floatingButton.isShown()) {
                    AyahActivity.floatingButton.hide();
                }
                Log.d("seekbarIsNotShowing ", "false");
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                seekBarValue.setVisibility(View.GONE);

                AyahActivity.floatingButton.show();
                // Turns the one-based ayah back into the zero-based page, for example ayah 7 into
                // page 6; this jump is animated.
                viewPager.setCurrentItem(currentAyah - 1);

                seekBarIdle = true;
                Log.d("seekbarIsNotShowing ", "true");
            }
        });

        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);

                // Each change in scroll state slides the seek-bar panel back into view over one
                // second if onAction had hidden it.
                transition = new Slide(Gravity.BOTTOM);
                transition.setDuration(1000);
                transition.addTarget(R.id.seekbar_parent);
                TransitionManager.beginDelayedTransition(coordinatorLayout, transition);

                if (seekBarParent.getVisibility() == View.GONE) {
                    // Blocking descendant focus only while the panel becomes visible keeps its
                    // children from taking focus as it appears.
                    seekBarParent.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                    seekBarParent.setVisibility(View.VISIBLE);
                    seekBarParent.setDescendantFocusability(ViewGroup.FOCUS_AFTER_DESCENDANTS);
                }

                // One second later the floating button comes back, but only if no drag label is
                // showing and the static button exists.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (seekBarValue.getVisibility() == View.GONE && AyahActivity.floatingButton != null) {
                            AyahActivity.floatingButton.show();
                        }
                    }
                }, 1000);

                seekBarIdle = true;
                Log.d("seekbarIsNotShowing ", "true");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                seekBarValue.setVisibility(View.GONE);
                seekBarIdle = true;
                // Refreshed on every scroll callback, so the static value follows the pager during
                // a swipe.
                lastPagerPosition = viewPager.getCurrentItem();
                Log.d("seekbarIsNotShowing ", "true");
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Keeps the seek bar in step with swipes; the setProgress call also fires
                // onProgressChanged, which makes currentAyah the one-based number.
                currentAyah = position;
                seekBar.setProgress(currentAyah);
                seekBarIdle = true;
                Log.d("seekbarIsNotShowing ", "true");
            }
        });

        // The title uses values loaded in onCreateView, which has already run before this method.
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(surahName + " " + "(" + surahMeaning + ") ");
        }

        // Posting the runnable delays the subtitle until the current main-thread work, including
        // the title change above, has finished.
        handler.post(new Runnable() {
            @Override
            public void run() {
                    if (getActivity() != null) {
                        ((AppCompatActivity) getActivity()).getSupportActionBar().setSubtitle(subtitle);
                    }
                }
        });
    }

    /**
     * Picks the ayah query from the TEXT_FONT preference. One font name selects
     * getIndoAyahsOfSura, the default font name selects getUthmaniAyahsOfSura, and any other value
     * falls back to getArabicAyahsOfSura. matches compares the whole stored string.
     */
    public ArrayList<Ayah> loadAyahs(long sura, long ayahCount) {

        //db init
        AyahRepository repository = AyahRepository.getInstance(getActivity());

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String font = preferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");

        if (font.matches("Noore_Huda.ttf")) {
            return repository.getIndoAyahsOfSura(sura);
        } else if (font.matches("Al_Qalam_Quran_Majeed.ttf")) {
            return repository.getUthmaniAyahsOfSura(sura);
        }

        return repository.getArabicAyahsOfSura(sura);
    }

    @Override
    public void onAction() {
        // The slide transition is always started, over 1.5 seconds, but the panel is hidden only
        // when it is on screen and the fragment is attached.
        transition = new Slide(Gravity.BOTTOM);
        transition.setDuration(1500);
        transition.addTarget(R.id.seekbar_parent);
        TransitionManager.beginDelayedTransition(coordinatorLayout, transition);

        if (seekBarParent.isShown() && getActivity() != null) {
            // runOnUiThread keeps the view changes on the main thread even if onAction is called
            // from another thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    seekBarParent.setVisibility(View.GONE);
                    if (AyahActivity.floatingButton.isShown()) {
                        AyahActivity.floatingButton.hide();
                    }
                }
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every returning activity result makes the adapter redraw all pages.
        pagerAdapter.notifyDataSetChanged();
    }

}
