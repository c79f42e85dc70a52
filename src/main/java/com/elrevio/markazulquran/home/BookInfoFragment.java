/*
 * Shows the stored text of one content entry with styled Arabic and bold runs. onCreate reads the
 * book id, content id and title from the arguments, and onCreateView finds the text view.
 * onViewCreated loads the text through BookDao, gives each Arabic run the user's chosen Quran
 * font, turns each <b>…</b> pair into larger bold text without its tags, then sets the size,
 * colour and alignment. onResume puts the title on the host FragmentsActivity's action bar.
 */
package com.elrevio.markazulquran.home;

import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ScaledTypefaceSpan;
import com.elrevio.markazulquran.dashboard.ui.activity.FragmentsActivity;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BookInfoFragment extends DialogFragment {
    private TextView bookInfoText;
    private int bookId;
    private int contentId;
    private SharedPreferences preferences;
    private String title;

    public BookInfoFragment() {
        // Required empty public constructor
    }

    /**
     * The bundle should carry the int keys bookId and contentId and the string key title, which
     * onCreate reads; a missing int reads as 0.
     */
    public static BookInfoFragment newInstance(Bundle bundle) {
        BookInfoFragment fragment = new BookInfoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book_info__common, container, false);
        bookInfoText = view.findViewById(R.id.bookInfoTv);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cast requires a FragmentsActivity host; title is whatever onCreate read from the
        // arguments.
        if (getActivity() != null)
            ((FragmentsActivity) getActivity()).getSupportActionBar().setTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String content = com.elrevio.markazulquran.data2.BookDao.getInstance(getActivity()).getBookContent(contentId);
        if (getActivity() != null)
            preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // This stored value is a size in sp: the body uses it minus one and bold runs pass it plus
        // one to AppUtils.dpToPx, so the default 19 gives an 18 sp body and 20 for bold.
        int scale_size = preferences.getInt("mMySeekBarBangla", 19);

        String TEXT_FONT = "Al_Qalam_Quran_Majeed.ttf";
        String myFont = preferences.getString("TEXT_FONT", TEXT_FONT);

        String fontPath;
        // String.matches treats its argument as a regex that must match the whole value, so the
        // dot matches any character; any other value falls back to Noore_Huda.
        if (myFont.matches(TEXT_FONT)) {
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        } else if (myFont.matches("Uthman.otf")) {
            fontPath = "fonts/uthman.ttf";
        } else if (myFont.matches("Amiri_Regular.ttf")) {
            fontPath = "fonts/Amiri_Regular.ttf";
        } else if (myFont.matches("Me_Quran.ttf")) {
            fontPath = "fonts/Me_Quran.ttf";
        } else {
            fontPath = "fonts/Noore_Huda.ttf";
        }

        SpannableStringBuilder sb = new SpannableStringBuilder(content);

        String PATTERN_ARABIC = "\\p{InArabic}+";
        String typeface_arabic = "";

        // Matching runs on the raw content before any tag is deleted, so its offsets equal those
        // in sb; each Arabic run gets the chosen font with factor 3.2.
        Matcher arabic_matcher = Pattern.compile(PATTERN_ARABIC).matcher("");
        arabic_matcher.reset(content);

        while (arabic_matcher.find()) {
            sb.setSpan(new ScaledTypefaceSpan(getContext(), typeface_arabic, TypefaceCache.getInstance().getTypeface(getActivity(), fontPath), 3.2),
                    arabic_matcher.start(), arabic_matcher.end(),
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }

        boolean loop = false;
        // The matcher is rebuilt from the current text on each pass because the deletions shift
        // later offsets; the loop stops when no <b> pair without an inner '<' remains.
        Pattern PATTERN = Pattern.compile("<b>([^<]*)</b>", Pattern.MULTILINE);


        while (!loop) {
            Matcher matcher = PATTERN.matcher(sb.toString());
            if (matcher.find()) {
                // <b> text </b>
                sb.setSpan(new StyleSpan(Typeface.BOLD), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                sb.setSpan(new AbsoluteSizeSpan(AppUtils.dpToPx(scale_size + 1)), matcher.start(), matcher.end(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                // The closing tag goes first so matcher.start() still points at the opening tag.
                // Example: in "a<b>xy</b>" the match is 1 to 10, so deleting 6 to 10 and then 1 to
                // 4 leaves "axy", with both spans shrunk onto "xy".
                sb.delete(matcher.end() - 4, matcher.end());

                sb.delete(matcher.start(), matcher.start() + 3);
            } else {
                loop = true;
            }
        }
        // Books 2 to 7 are start-aligned; every other id, including the 0 from a missing argument,
        // is centred.
        if (bookId == 2 || bookId == 3 || bookId == 4 || bookId == 5 || bookId == 6 || bookId == 7)
            bookInfoText.setGravity(Gravity.START);
        else
            bookInfoText.setGravity(Gravity.CENTER);

        bookInfoText.setTextSize(TypedValue.COMPLEX_UNIT_SP, scale_size - 1f);
        bookInfoText.setTextColor(ContextCompat.getColor(getActivity(), R.color.textViewColor));
        bookInfoText.setText(sb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView and onViewCreated, so contentId and bookId are set
        // before the content is loaded.
        if (getArguments() != null) {
            bookId = getArguments().getInt("bookId");
            contentId = getArguments().getInt("contentId");
            title = getArguments().getString("title");
        }
    }
}
