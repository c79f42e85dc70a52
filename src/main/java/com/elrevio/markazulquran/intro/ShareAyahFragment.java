/*
 * Fills a card layout from the fragment arguments, sized and styled by the user's reading
 * preferences. A button tap renders that card to a bitmap, saves it as a JPEG and offers it to
 * other apps through a send chooser. Arguments are read once in onCreate. onCreateView reads the
 * preferences each time the view is built, so text sizes, font, tajweed colouring and which parts
 * are shown follow the current settings.
 */
package com.elrevio.markazulquran.intro;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.ShareBitmapFactory;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;

import java.io.File;

/**
 * Shows one ayah as a card (arguments "title", "arabic", "translate", "tafseer"; translation and
 * tafseer follow see_translation / see_tafseer) and shares the card as an image. The ayah cards
 * put it in their screen's container with a back stack entry, so back returns to the list.
 */
public class ShareAyahFragment extends Fragment {

    private String title, arabic, translate, tafseer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments all four fields stay null: the title then shows empty, and show()
        // hides the translation and tafseer.
        if (getArguments() != null) {
            title = getArguments().getString("title");
            arabic = getArguments().getString("arabic");
            translate = getArguments().getString("translate");
            tafseer = getArguments().getString("tafseer");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_ayah, container, false);
        final View card = view.findViewById(R.id.share_card);
        TextView titleView = view.findViewById(R.id.share_title);
        TextView arabicView = view.findViewById(R.id.share_arabic);
        TextView translateView = view.findViewById(R.id.share_translate);
        TextView tafseerView = view.findViewById(R.id.share_tafseer);
        Button shareButton = view.findViewById(R.id.share_button);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults of 27 sp for Arabic and 19 sp for Bangla apply when no value has been stored
        // yet.
        int arabicSize = prefs.getInt("mMySeekBarArabic", 27);
        int banglaSize = prefs.getInt("mMySeekBarBangla", 19);
        String font = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");

        titleView.setText(title);
        // The title is one sp larger than the Bangla text, so with the default 19 it is 20 sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize + 1);
        // Tajweed formatting needs text to work on, so a null arabic skips it and is set as plain
        // text.
        if (arabic != null && prefs.getBoolean("see_tajweed", false)) {
            arabicView.setText(TajweedFormatter.format(getActivity(), arabic));
        } else {
            arabicView.setText(arabic);
        }
        arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSize);
        // Uthman.otf maps to a different asset file. Any other setting is used as a file name
        // under fonts/, so the default gives fonts/Al_Qalam_Quran_Majeed.ttf.
        arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(),
                font.equals("Uthman.otf") ? "fonts/uthmani.ttf" : "fonts/" + font));
        show(translateView, translate, prefs.getBoolean("see_translation", true), banglaSize);
        // Tafseer is two sp below the Bangla size, 17 sp with the default 19.
        show(tafseerView, tafseer, prefs.getBoolean("see_tafseer", true), banglaSize - 2);

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the card view is drawn, not the share button or the rest of the screen.
                Bitmap bitmap = ShareBitmapFactory.createShareBitmap(getActivity(), card);
                File file = AppUtils.saveBitmap(getActivity(), bitmap, "ayah_share.jpeg");
                // A null file means saving did not produce a file; the tap then ends without
                // sharing.
                if (file == null) return;
                // The authority is the package name plus ".provider". The grant flag below gives
                // the receiving app read access to this uri.
                Uri uri = FileProvider.getUriForFile(getActivity(), getActivity().getPackageName() + ".provider", file);
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(shareIntent, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8"));
            }
        });
        return view;
    }

    private static void show(TextView view, String text, boolean wanted, int size) {
        if (text == null || !wanted) {
            view.setVisibility(View.GONE);
        } else {
            // Strips anything between angle brackets, so stored text such as <b>x</b> shows as x.
            view.setText(text.replaceAll("<[^>]*>", ""));
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
    }
}
