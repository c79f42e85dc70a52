package com.elrevio.markazulquran.prophetsdua;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;
import java.util.List;
import java.util.Random;

/**
 * Full-screen dialog that lays one of the Prophet's duas out on a coloured card (imageLayout) and
 * shares that card as an image. It works like dua/ui/ShareMunajatDialog, with the transliteration
 * and the benefits added; "footnote" carries the dua's reference.
 */
public class ShareDuaDialog extends DialogFragment {

    /**
     * The bundle carries title, arabic, transliteration, translate, benefits and footnote. A
     * missing key leaves its text empty; a missing transliteration or benefits hides its line.
     */
    public static void show(FragmentManager fragmentManager, Bundle bundle) {
        ShareDuaDialog dialog = new ShareDuaDialog();
        dialog.setArguments(bundle);
        dialog.show(fragmentManager, "dialog");
    }

    private String title, arabic, transliteration, translate, benefits, footnote;
    private LinearLayout imageLayout;
    /**
     * Hex RGB values without '#', the same card colours as the munajat share dialog.
     */
    private final String[] colors = {"5C2B29", "614A19", "635D19", "345920", "16504B", "2D555E", "1E3A5F", "42275E", "5B2245", "442F19", "3C3F43"};
    private int solidColorIndex = 0, gradientIndex = 0;
    /**
     * Parallel arrays: gradient i for the card, its stroked swatch i for the button.
     */
    final int[] gradients = {R.drawable.grd_1, R.drawable.grd_2, R.drawable.grd_3, R.drawable.grd_4, R.drawable.grd_5, R.drawable.grd_6, R.drawable.grd_7, R.drawable.grd_8};
    final int[] gradientStrokes = {R.drawable.grd_s1, R.drawable.grd_s2, R.drawable.grd_s3, R.drawable.grd_s4, R.drawable.grd_s5, R.drawable.grd_s6, R.drawable.grd_s7, R.drawable.grd_s8};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            arabic = getArguments().getString("arabic");
            transliteration = getArguments().getString("transliteration");
            translate = getArguments().getString("translate");
            benefits = getArguments().getString("benefits");
            footnote = getArguments().getString("footnote");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_prophets_dua, container, false);
        // The activity's content view, used only as the Snackbar anchor.
        final ViewGroup rootView = getActivity().findViewById(android.R.id.content);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle("ছবি শেয়ার");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        final TextView titleView = view.findViewById(R.id.shareTitleTV);
        final TextView arabicView = view.findViewById(R.id.shareArabicTv);
        final TextView transliterationView = view.findViewById(R.id.shareTransliterationTV);
        final TextView translateView = view.findViewById(R.id.shareTranslateTV);
        final TextView benefitsView = view.findViewById(R.id.shareBenefitsTV);
        final TextView footnoteView = view.findViewById(R.id.shareFootnoteTV);
        imageLayout = view.findViewById(R.id.imageShareParentLinear);
        Button shareImageButton = view.findViewById(R.id.shareImageButton);
        SwitchMaterial centerTextSwitch = view.findViewById(R.id.centerText_switch);
        final View solidColorView = view.findViewById(R.id.solidColor);
        final View gradientView = view.findViewById(R.id.gradientColor);

        // A random solid colour to start with; the solid swatch shows it and is marked selected.
        int defaultColor = Color.parseColor("#" + colors[new Random().nextInt(colors.length)]);
        imageLayout.setBackgroundColor(defaultColor);
        final GradientDrawable solidColorBackground = (GradientDrawable) solidColorView.getBackground();
        solidColorBackground.setColor(defaultColor);
        solidColorBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
        gradientView.setBackgroundResource(gradientStrokes[new Random().nextInt(gradientStrokes.length)]);
        ((GradientDrawable) gradientView.getBackground()).setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));

        // Each tap shows the next solid colour; after the last one a tap starts the cycle again.
        solidColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (solidColorIndex >= colors.length) {
                    solidColorIndex = 0;
                }
                int color = Color.parseColor("#" + colors[solidColorIndex++]);
                imageLayout.setBackgroundColor(color);
                solidColorBackground.setColor(color);
                solidColorBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
                ((GradientDrawable) gradientView.getBackground()).setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
            }
        });

        // Each tap shows the next gradient; after the last one a tap starts the cycle again.
        gradientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (gradientIndex >= gradients.length) {
                    gradientIndex = 0;
                }
                solidColorBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
                imageLayout.setBackgroundResource(gradients[gradientIndex]);
                gradientView.setBackgroundResource(gradientStrokes[gradientIndex]);
                ((GradientDrawable) gradientView.getBackground()).setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
                gradientIndex++;
            }
        });

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String arabicFont = sharedPreferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        // The defaults are 27 sp for Arabic and 19 sp for Bangla, as on the cards.
        int arabicSize = sharedPreferences.getInt("mMySeekBarArabic", 27);
        int banglaSize = sharedPreferences.getInt("mMySeekBarBangla", 19);

        titleView.setText(title);
        arabicView.setText(arabic);
        translateView.setText(translate);
        footnoteView.setText(footnote);
        // Lines with no text are hidden, as on the cards.
        if (transliteration == null) {
            transliterationView.setVisibility(View.GONE);
        } else {
            transliterationView.setText(transliteration);
        }
        if (benefits == null) {
            benefitsView.setVisibility(View.GONE);
        } else {
            benefitsView.setText(benefits);
        }

        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize + 1);
        arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSize);
        transliterationView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 1);
        translateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize);
        benefitsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize);
        footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 2);

        // The same font names as the cards; "Uthman.otf" loads fonts/uthman.ttf and an unknown
        // name falls back to Al_Qalam.
        String fontPath;
        if (arabicFont.matches("Molvi_Am.ttf") || arabicFont.matches("Amiri_Regular.ttf")
                || arabicFont.matches("Me_Quran.ttf") || arabicFont.matches("Noore_Huda.ttf")) {
            fontPath = "fonts/" + arabicFont;
        } else if (arabicFont.matches("Uthman.otf")) {
            fontPath = "fonts/uthman.ttf";
        } else {
            fontPath = "fonts/Al_Qalam_Quran_Majeed.ttf";
        }
        arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), fontPath));

        centerTextSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                int gravity = isChecked ? Gravity.CENTER : Gravity.START;
                arabicView.setGravity(gravity);
                transliterationView.setGravity(gravity);
                translateView.setGravity(gravity);
                benefitsView.setGravity(gravity);
                footnoteView.setGravity(gravity);
            }
        });

        shareImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without storage permission, a snackbar pointing to settings is shown instead.
                if (!AppUtils.hasStoragePermission(getActivity())) {
                    AppUtils.showSettingsSnackbar(rootView, getActivity());
                    return;
                }
                // The card is captured and saved under the dua's title plus ".jpeg".
                Bitmap bitmap = AppUtils.viewToBitmap(imageLayout);
                File file = AppUtils.saveBitmap(getActivity(), bitmap, title + ".jpeg");
                if (file == null) return;
                Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.elrevio.markazulquran.provider", file);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                try {
                    Intent shareIntent = Intent.createChooser(intent, "দু‘আ শেয়ার করুন");
                    List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                    for (ResolveInfo resolveInfo : resInfoList) {
                        getActivity().grantUriPermission(resolveInfo.activityInfo.packageName, imageUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    }
                    startActivity(shareIntent);
                } catch (Exception e) {
                    Snackbar snackbar = Snackbar.make(rootView, "শেয়ার করার মত কোন অ্যাপ নেই!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbarBackground));
                    snackbar.show();
                }
            }
        });
        return view;
    }

    /**
     * The window exists only once the dialog is shown, so the full-screen size and the slide
     * animation are set here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }
}
