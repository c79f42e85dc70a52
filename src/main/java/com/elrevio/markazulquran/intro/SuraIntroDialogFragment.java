/*
 * Shows a sura's introduction text in a full-screen dialog, with Arabic runs in a chosen font and
 * bold markup rendered. The sura name and text come from the arguments in onCreate. onCreateView
 * reads the font size and Arabic font from the default shared preferences and applies a typeface
 * span to each Arabic run. It then turns each b tag pair into a bold span and deletes the tags.
 * onStart stretches the window to full screen, and onViewCreated sets the toolbar title and makes
 * its navigation icon dismiss the dialog.
 */
package com.elrevio.markazulquran.intro;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;

import io.github.inflationx.calligraphy3.CalligraphyTypefaceSpan;
import io.github.inflationx.calligraphy3.TypefaceUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SuraIntroDialogFragment extends DialogFragment {
    private TextView introTextView;
    private String revelationContext;
    private Toolbar toolbar;
    private String suraName;

    /**
     * Shows the dialog under the tag dialog as part of creation, so callers do not call show
     * themselves.
     */
    public static SuraIntroDialogFragment newInstance(FragmentManager manager, Bundle data) {
        SuraIntroDialogFragment dialogFragment = new SuraIntroDialogFragment();
        dialogFragment.setArguments(data);
        dialogFragment.show(manager, "dialog");
        return dialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        if (getArguments() != null) {
            suraName = getArguments().getString("sura_name");
            revelationContext = getArguments().getString("shane_nujul");

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_sura_intro, container, false);
        toolbar = v.findViewById(R.id.toolbar);
        final SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
        int fontSize = sharedPref.getInt("mMySeekBarBangla", 19);
        String arabicFont = sharedPref.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        introTextView = v.findViewById(R.id.sura_introTV);
        // One sp smaller than the stored size; with the default of 19, the text is 18 sp.
        introTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize - 1);

        String fontPath;
        // matches requires the whole preference string to match. Any unrecognised value falls
        // through to the uthmani font.
        if (arabicFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            fontPath = ("fonts/Al_Qalam_Quran_Majeed.ttf");
        } else if (arabicFont.matches("Amiri_Regular.ttf")) {
            fontPath = ("fonts/Amiri_Regular.ttf");
        } else if (arabicFont.matches("Me_Quran.ttf")) {
            fontPath = ("fonts/Me_Quran.ttf");
        } else if (arabicFont.matches("Noore_Huda.ttf")) {
            fontPath = ("fonts/Noore_Huda.ttf");
        } else {
            fontPath = ("fonts/uthmani.ttf");
        }

        String regex = "\\p{InArabic}+";
        Pattern arabicPattern = Pattern.compile(regex);
        // Created on an empty input and reset onto the text below, so one matcher walks every
        // Arabic run.
        Matcher arabicMatcher = arabicPattern.matcher("");

        String tagRegex = "<b>([^<]*)</b>";
        Pattern boldTagPattern = Pattern.compile(tagRegex, Pattern.MULTILINE);
        SpannableStringBuilder introText = new SpannableStringBuilder(revelationContext);

        arabicMatcher.reset(revelationContext);
        // These spans are added before the tags are stripped, so the later deletions shift or
        // shrink them along with the text.
        while (arabicMatcher.find()) {
            introText.setSpan(new CalligraphyTypefaceSpan(TypefaceUtils.load(getActivity().getAssets(), fontPath)), arabicMatcher.start(), arabicMatcher.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // Make <b>...</b> parts bold and strip the tags
        boolean done = false;
        while (!done) {
            // A new matcher is made on the current text each pass because the deletions below
            // shift every later offset. Example: for a<b>xy</b>c the match runs from 1 to 10 and
            // the bold span covers it. Deleting 6 to 10 removes the closing tag, and deleting 1 to
            // 4 removes the opening one, leaving axyc with xy bold. Tags whose inner text contains
            // a < are not matched and stay as written.
            Matcher boldTagMatcher = boldTagPattern.matcher(introText.toString());
            if (boldTagMatcher.find()) {
                introText.setSpan(new StyleSpan(Typeface.BOLD), boldTagMatcher.start(), boldTagMatcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                // The closing tag is deleted first so the start offset still points at the opening
                // tag.
                introText.delete(boldTagMatcher.end() - 4, boldTagMatcher.end());
                introText.delete(boldTagMatcher.start(), boldTagMatcher.start() + 3);
            } else {
                done = true;
            }
        }
        introTextView.setText(introText);
        return v;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The name is wrapped in a fixed prefix and suffix before it becomes the toolbar title.
        suraName = "সূরা " + suraName + " পরিচিতি";
        toolbar.setTitle(suraName);
    }
}
