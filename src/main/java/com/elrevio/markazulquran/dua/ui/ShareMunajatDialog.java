/*
 * A full-screen dialog that lays out a dua (title, Arabic text, HTML translation, reference and an
 * optional footnote) as a shareable card. The user can restyle the card's background with solid
 * colors or gradient drawables and center the text. The card is then captured as a JPEG and
 * offered through a share chooser. onCreate reads the arguments before onCreateView fills the
 * views, and onViewCreated wires the toolbar. Text sizes and the Arabic font come from the default
 * shared preferences. Two swatch views show which background mode is active: the active one gets
 * the strokeColor outline and the other gets transparentColor.
 */
package com.elrevio.markazulquran.dua.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.elrevio.markazulquran.ScaledTypefaceSpan;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import java.io.File;
import java.util.List;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShareMunajatDialog extends DialogFragment {

    /**
     * The bundle should carry the "title", "arabic", "translate", "reference" and "footnote" keys
     * read in onCreate; the dialog is added under the tag "dialog".
     */
    public static void show(FragmentManager fragmentManager, Bundle bundle) {
        ShareMunajatDialog darsDailog = new ShareMunajatDialog();
        darsDailog.setArguments(bundle);
        darsDailog.show(fragmentManager, "dialog");
    }

    private final boolean isCancelable = true;
    private Toolbar toolbar;
    /**
     * Filled from the arguments in onCreate; a missing key leaves its field null.
     */
    private String title, arabic, translate, reference, footnote;
    private TextView titleView, arabicView, translateView, referenceView, footnoteView;
    /**
     * The activity's content view, used as the parent for the share Snackbars.
     */
    private ViewGroup rootView;
    private View solidColorView, gradientView;
    private LinearLayout imageLayout;
    /**
     * Eleven hex RGB values without a leading '#', which is prepended before each Color.parseColor
     * call.
     */
    private final String[] colors = {"5C2B29", "614A19", "635D19", "345920", "16504B", "2D555E", "1E3A5F", "42275E", "5B2245", "442F19", "3C3F43"};
    /**
     * Each index holds the next entry a swatch click will apply, not the one shown. Both start at
     * 0, so the first click applies entry 0 whatever random color was picked at start.
     */
    private int solidColorIndex = 0, gradientIndex = 0;
    /**
     * gradients and gradientStrokes are parallel arrays of 8: gradient i is paired with swatch
     * drawable i.
     */
    final int[] gradients = {R.drawable.grd_1, R.drawable.grd_2, R.drawable.grd_3, R.drawable.grd_4, R.drawable.grd_5, R.drawable.grd_6, R.drawable.grd_7, R.drawable.grd_8};
    final int[] gradientStrokes = {R.drawable.grd_s1, R.drawable.grd_s2, R.drawable.grd_s3, R.drawable.grd_s4, R.drawable.grd_s5, R.drawable.grd_s6, R.drawable.grd_s7, R.drawable.grd_s8};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share_munajat_dua, container, false);
        // getActivity() is dereferenced directly here, so the dialog must be attached when its
        // view is created.
        rootView = getActivity().findViewById(android.R.id.content);
        toolbar = view.findViewById(R.id.toolbar);
        titleView = view.findViewById(R.id.shareTitleTV);
        arabicView = view.findViewById(R.id.shareArabicTv);
        translateView = view.findViewById(R.id.shareTranslateTV);
        referenceView = view.findViewById(R.id.shareReferenceTV);
        footnoteView = view.findViewById(R.id.shareFootnoteTV);
        View divider = view.findViewById(R.id.footnote_divider);
        imageLayout = view.findViewById(R.id.imageShareParentLinear);
        imageLayout.setBackgroundColor(Color.parseColor("#" + colors[new Random().nextInt(colors.length)]));
        Button shareImageButton = view.findViewById(R.id.shareImageButton);
        SwitchMaterial center_text_switch = view.findViewById(R.id.centerText_switch);
        solidColorView = view.findViewById(R.id.solidColor);
        gradientView = view.findViewById(R.id.gradientColor);
        // A random start color fills both the card and the solid swatch, so the swatch matches the
        // card.
        int defaultColor = Color.parseColor("#" + colors[new Random().nextInt(colors.length)]);
        int defaultGradient = gradients[new Random().nextInt(gradients.length)];
        imageLayout.setBackgroundColor(defaultColor);
        // The cast requires the swatch background to be a GradientDrawable; the click listeners
        // capture and change this same instance.
        GradientDrawable solidColorBackground = (GradientDrawable) solidColorView.getBackground();
        solidColorBackground.setColor(defaultColor);
        gradientView.setBackgroundResource(gradientStrokes[new Random().nextInt(gradientStrokes.length)]);
        GradientDrawable gradientBackground = (GradientDrawable) gradientView.getBackground();
        // Initial highlight: the solid swatch is outlined as active and the gradient swatch's
        // outline is cleared.
        gradientBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
        solidColorBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));

        solidColorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks cycle through the colors in order. With 11 colors, clicks 1-11 apply
                // colors 0-10, and the 12th click wraps around to color 0.
                if (solidColorIndex < colors.length) {
                    // The chosen color goes to both the card and the swatch fill, so the swatch
                    // previews the current color.
                    imageLayout.setBackgroundColor(Color.parseColor("#" + colors[solidColorIndex]));
                    solidColorBackground.setColor(Color.parseColor("#" + colors[solidColorIndex]));
                    solidColorIndex = (solidColorIndex + 1) % colors.length;
                } else {
                    solidColorIndex = 0;
                }

                // Marks solid mode as active: the solid swatch gets the highlight stroke and the
                // gradient swatch's outline is cleared.
                solidColorBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
                gradientBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
                ((GradientDrawable) gradientView.getBackground()).setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));

            }
        });


        gradientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With 8 gradients, clicks 1-8 apply gradients 0-7, and the 9th click wraps around
                // to gradient 0.
                if (gradientIndex < gradients.length) {
                    // Moves the highlight from the solid swatch to the gradient swatch before the
                    // gradient is applied.
                    solidColorBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
                    gradientBackground.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
                    // Example: with gradientIndex 2, the card gets grd_3 and the swatch gets the
                    // matching grd_s3.
                    imageLayout.setBackgroundResource(gradients[gradientIndex]);
                    gradientView.setBackgroundResource(gradientStrokes[gradientIndex]);
                    ((GradientDrawable) gradientView.getBackground()).setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
                    gradientIndex = (gradientIndex + 1) % gradients.length;
                } else {
                    gradientIndex = 0;
                }

            }
        });

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Despite the key name, this value only picks the typeface for arabicView further down.
        String translateFont = sharedPreferences.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        int arabicSize = sharedPreferences.getInt("mMySeekBarArabic", 27);
        int banglaSize = sharedPreferences.getInt("mMySeekBarBangla", 19);

        titleView.setText(title);
        arabicView.setText(arabic);
        // The two-argument Html.fromHtml overload exists from API 24 (N); older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            translateView.setText(Html.fromHtml(translate, Html.FROM_HTML_MODE_LEGACY));
        } else {
            translateView.setText(Html.fromHtml(translate));
        }
        referenceView.setText(reference);
        // Matches runs of one or more characters from the Unicode Arabic block; the matcher starts
        // on an empty string and is reset onto the footnote below.
        Matcher matcher = Pattern.compile("\\p{InArabic}+").matcher("");
        // Loaded straight from assets rather than through TypefaceCache, and used only for the
        // Arabic runs inside the footnote.
        Typeface font = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Al_Qalam_Quran_Majeed.ttf");

        // Footnote text with its Arabic runs styled
        if (footnote != null) {

            SpannableString s = new SpannableString(footnote);
            // iterate over every instance in the string of the arabic expression
            for (matcher.reset(footnote); matcher.find(); ) {
                // each instance of the series of arabic characters is styled with the Arabic font
                s.setSpan(new ScaledTypefaceSpan(getActivity(), "", font, 3.0), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            footnoteView.setText(s);
            footnoteView.setVisibility(View.VISIBLE);
            // The divider is shown and hidden together with the footnote, so it never appears
            // without one.
            divider.setVisibility(View.VISIBLE);
        } else {
            footnoteView.setVisibility(View.GONE);
            divider.setVisibility(View.GONE);
        }

        center_text_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the Arabic, translation and reference views change alignment; the title and
                // footnote keep their layout gravity.
                if (isChecked) {
                    arabicView.setGravity(Gravity.CENTER);
                    translateView.setGravity(Gravity.CENTER);
                    referenceView.setGravity(Gravity.CENTER);
                } else {
                    arabicView.setGravity(Gravity.START);
                    translateView.setGravity(Gravity.START);
                    referenceView.setGravity(Gravity.START);
                }
            }
        });

        // Every size except the Arabic one derives from the Bangla size. With the default 19:
        // title 20sp, translation 19sp, reference 17sp, footnote 16sp; Arabic defaults to 27sp.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize + 1);
        arabicView.setTextSize(TypedValue.COMPLEX_UNIT_SP, arabicSize);
        translateView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize);
        referenceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 2);
        footnoteView.setTextSize(TypedValue.COMPLEX_UNIT_SP, banglaSize - 3);
        // String.matches takes a regular expression that must match the whole string, so each
        // check accepts exactly one file name (the '.' matches any character). Any other value
        // falls back to the Al_Qalam font.
        if (translateFont.matches("Al_Qalam_Quran_Majeed.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
        } else if (translateFont.matches("Molvi_Am.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Molvi_Am.ttf"));
        } else if (translateFont.matches("Amiri_Regular.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Amiri_Regular.ttf"));
        } else if (translateFont.matches("Me_Quran.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Me_Quran.ttf"));
        } else if (translateFont.matches("Noore_Huda.ttf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Noore_Huda.ttf"));
        } else if (translateFont.matches("Uthman.otf")) {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/uthman.ttf"));
        } else {
            arabicView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
        }


        shareImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Captures the card as it looks now, with its current background, alignment and
                // sizes; the file name comes from the title.
                Bitmap bitmap = AppUtils.viewToBitmap(imageLayout);
                File file = AppUtils.saveBitmap(getActivity(), bitmap, title + ".jpeg");
                // If saving returns no file, the click ends with nothing shared and no message.
                if (file == null) return;

                // The authority string has to match a FileProvider authority registered for the
                // app, or getUriForFile throws.
                Uri imageUri = FileProvider.getUriForFile(getActivity(), "com.elrevio.markazulquran.provider", file);

                final Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("image/*");
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                if (AppUtils.hasStoragePermission(getActivity())) {
                    try {

                        Intent shareIntent = Intent.createChooser(intent, "স্ক্রিন শেয়ার করুন");
                        // Besides the flags on the inner intent, read and write access to the
                        // image URI is granted to each package resolved for the chooser intent.
                        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            getActivity().grantUriPermission(packageName, imageUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        }

                        startActivity(shareIntent);

                    } catch (Exception e) {
                        // Any exception while resolving, granting or starting the chooser ends up
                        // here and shows a short Snackbar on the activity's content view.
                        Snackbar snackbar = Snackbar.make(rootView, "স্ক্রিন শেয়ার করার মত কোন অ্যাপ নেই!", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbarBackground));
                        snackbar.show();

                    }
                } else {
                    // Without storage permission nothing is shared; AppUtils shows its settings
                    // Snackbar instead.
                    AppUtils.showSettingsSnackbar(rootView, getActivity());
                }

            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog's window to full screen on every start and sets the slide
            // animation style.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The toolbar was found in onCreateView, which runs before this method; its navigation
        // button closes the dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.setTitle("ছবি শেয়ার");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is created, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, com.elrevio.markazulquran.R.style.AppTheme_FullScreenDialog);
        if (getArguments() != null) {
            title = getArguments().getString("title");
            arabic = getArguments().getString("arabic");
            translate = getArguments().getString("translate");
            reference = getArguments().getString("reference");
            footnote = getArguments().getString("footnote");

        }

    }
}
