/*
 * Shows a full-screen dialog that lays out a title, Arabic text and an optional translation on a
 * card, lets the user restyle the card and shares it as an image. onCreate reads the arguments and
 * sets the full-screen style. onCreateView then builds the card from those fields and the saved
 * preferences, and wires the swatches, switches and share button. onStart stretches the window,
 * and onViewCreated makes the toolbar close the dialog. The two swatches share the card layout and
 * keep cycling indices, and the share button renders the card to a bitmap, saves it and sends a
 * content URI through a chooser.
 */
package com.elrevio.markazulquran.books.dua_in_quran.fragments;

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
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;

import com.elrevio.markazulquran.BuildConfig;
import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.tajweed.TajweedFormatter;
import com.elrevio.markazulquran.utils.AppUtils;
import com.elrevio.markazulquran.utils.TypefaceCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ShareDialogFragment extends DialogFragment {
    private View gradientView;
    private Toolbar toolbar;
    private LinearLayout shareLayout;
    /**
     * Holds the activity's content view, not this dialog's layout, and anchors the share
     * Snackbars; onCreateView's local of the same name hides it, hence
     * ShareDialogFragment.this.rootView.
     */
    private ViewGroup rootView;
    private File imageFile;
    private String title, arabicText, translationText;
    private TextView arabicTextView, translationTextView;
    /**
     * Set only when the image is saved with an activity attached; otherwise the intent carries the
     * earlier value, which is null on the first share.
     */
    private Uri shareUri;
    /**
     * Hex strings without a leading '#', which Color.parseColor needs, so each use prefixes one.
     */
    private final String[] backgroundColors = {"5C2B29", "614A19", "635D19", "345920", "16504B","2D555E", "1E3A5F", "42275E", "5B2245", "442F19", "3C3F43"};
    /**
     * Card gradients and swatch outlines are paired by index, because the gradient click uses one
     * index into both arrays; they must keep the same length and order.
     */
    final int[] gradientDrawables = {R.drawable.grd_1, R.drawable.grd_2, R.drawable.grd_3, R.drawable.grd_4, R.drawable.grd_5, R.drawable.grd_6, R.drawable.grd_7, R.drawable.grd_8};
    final int[] strokeDrawables = {R.drawable.grd_s1, R.drawable.grd_s2, R.drawable.grd_s3, R.drawable.grd_s4, R.drawable.grd_s5, R.drawable.grd_s6, R.drawable.grd_s7, R.drawable.grd_s8};
    /**
     * Next position in each cycle; both start at 0 whatever random look the card opened with.
     */
    private int solidColorIndex = 0;
    private int gradientIndex = 0;
    /**
     * The arguments are read in onCreate under the keys "title", "arabic" and "translate".
     */
    public static void showDialog(@NonNull FragmentManager fragmentManager, Bundle bundle) {
        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "dialog");
    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_share_qdua, container, false);
        if (getActivity() != null) {
            this.rootView = getActivity().findViewById(android.R.id.content);
        }
        // Kept in a field because its navigation listener is attached later, in onViewCreated.
        toolbar = rootView.findViewById(R.id.toolbar);
        AdView adView = rootView.findViewById(R.id.adView_ShareAyah);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("B3EEABB8EE11C2BE770B684D95219ECB");
        RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);
        AdRequest adRequest = new AdRequest.Builder().build();
        // The banner loads each time the dialog view is built; the listener hides it on failure
        // and shows it once loaded.
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError adError) {
                adView.setVisibility(View.GONE);
            }
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);
            }
        });
        TextView titleTextView = rootView.findViewById(R.id.shareTitleTV);
        arabicTextView = rootView.findViewById(R.id.shareArabicTv);
        translationTextView = rootView.findViewById(R.id.shareTranslateTV);
        View translateDivider = rootView.findViewById(R.id.translate_divider);
        shareLayout = rootView.findViewById(R.id.imageShareParentLinear);
        Random rand = new Random();
        int randomIndex = rand.nextInt(backgroundColors.length);
        int randomColor = Color.parseColor("#" + backgroundColors[randomIndex]);
        shareLayout.setBackgroundColor(randomColor);

        Button shareButton = rootView.findViewById(R.id.shareImageButton);
        SwitchMaterial tajweedSwitch = rootView.findViewById(R.id.tajweed_switch);
        SwitchMaterial centerText = rootView.findViewById(R.id.centerText_switch);
        View solidColor = rootView.findViewById(R.id.solidColor);
        gradientView = rootView.findViewById(R.id.gradientColor);
        //region Card background and color selector
        randomIndex = rand.nextInt(backgroundColors.length);
        // A second draw replaces the color set above, and the same color is painted on the solid
        // swatch so that the swatch matches the card.
        randomColor = Color.parseColor("#" + backgroundColors[randomIndex]);
        int randomGradientDrawable = gradientDrawables[rand.nextInt(gradientDrawables.length)];
        shareLayout.setBackgroundColor(randomColor);
        // Both swatch backgrounds must be shape drawables, since they are cast to
        // GradientDrawable; the click listeners below capture these cast objects.
        GradientDrawable solidColorShape = ((GradientDrawable) solidColor.getBackground());
        solidColorShape.setColor(randomColor);
        int randomStrokeDrawable = strokeDrawables[rand.nextInt(strokeDrawables.length)];
        // The gradient swatch opens with a random outline drawable that is not tied to the card,
        // which starts with a solid color.
        gradientView.setBackgroundResource(randomStrokeDrawable);
        GradientDrawable gradientDrawable = ((GradientDrawable) gradientView.getBackground());
        // The opening strokes mark the solid swatch as selected: it gets the stroke color and the
        // gradient swatch a transparent stroke, both 2 dp wide.
        gradientDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
        solidColorShape.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));

        solidColor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The index starts at 0 regardless of the random starting color. With 11 colors,
                // clicks 1 to 11 show colors 0 to 10, and the 12th shows color 0 again.
                solidColorIndex %= backgroundColors.length;
                if (solidColorIndex < backgroundColors.length) {
                    shareLayout.setBackgroundColor(Color.parseColor("#" + backgroundColors[solidColorIndex]));
                    solidColorShape.setColor(Color.parseColor("#" + backgroundColors[solidColorIndex]));
                    solidColorIndex++;
                } else {
                    solidColorIndex = 0;
                }
                if (getActivity() != null) {
                    solidColorShape.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
                }
                gradientDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
                // Fetched again because a gradient click replaces the swatch background with a new
                // resource, so the gradientDrawable captured earlier may no longer be the one on
                // screen.
                GradientDrawable drawable = ((GradientDrawable) gradientView.getBackground());
                drawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
            }
        });
        gradientView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same cycle as the solid swatch, over 8 gradients: clicks 1 to 8 show gradients 0
                // to 7, and the 9th shows gradient 0 again.
                gradientIndex %= gradientDrawables.length;
                if (gradientIndex < gradientDrawables.length) {
                    if (getActivity() != null) {
                        // The selection marking is reversed here: the solid swatch loses its
                        // visible stroke and the gradient swatch gains it.
                        solidColorShape.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.transparentColor));
                    }
                    gradientDrawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(), R.color.strokeColor));
                    // The card gets the gradient and the swatch gets the outline at the same
                    // index, for example index 2 pairs grd_3 with grd_s3.
                    shareLayout.setBackgroundResource(gradientDrawables[gradientIndex]);
                    gradientView.setBackgroundResource(strokeDrawables[gradientIndex]);
                    GradientDrawable drawable = ((GradientDrawable) gradientView.getBackground());
                    drawable.setStroke(AppUtils.dpToPx(2), ContextCompat.getColor(getActivity(),
                            R.color.strokeColor));
                    gradientIndex++;
                } else {
                    gradientIndex = 0;
                }
            }
        });
        //endregion
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // Defaults apply when a key was never saved: no tajweed, translation on, Arabic at 27 sp
        // and translation at 19 sp.
        boolean seeTajweed = prefs.getBoolean("see_tajweed", false);
        boolean seeTranslation = prefs.getBoolean("see_translation", true);
        boolean seeTafseer = prefs.getBoolean("see_tafseer", true);
        String font_selector = prefs.getString("TEXT_FONT", "Al_Qalam_Quran_Majeed.ttf");
        int mySizeArabic = prefs.getInt("mMySeekBarArabic", 27);
        int mySizeBangla = prefs.getInt("mMySeekBarBangla", 19);

        titleTextView.setText(title);
        // Both strings wrap the text in the same two marker characters. The tajweed string is
        // built from TajweedFormatter output and is formatted again each time it is shown, here
        // and in the switch.
        final String arabic = "\uFD3F "+arabicText+" \uFD3E";
        final String tajweedArabic = "\uFD3F "+TajweedFormatter.format(getActivity(), arabicText)+" \uFD3E";
        if (seeTajweed) {
            arabicTextView.setText(TajweedFormatter.format(getActivity(), tajweedArabic));
        } else {
            arabicTextView.setText(arabic);
        }
        // The translation and its divider are hidden together when the preference is off or no
        // translation was passed; otherwise the divider is made visible.
        if (!seeTranslation || translationText == null) {
            translationTextView.setVisibility(View.GONE);
            translateDivider.setVisibility(View.GONE);
        } else {
            translationTextView.setText(translationText);
            translateDivider.setVisibility(View.VISIBLE);
        }

        // The saved state is applied before the listener is attached, so this first setChecked
        // does not reformat the text.
        tajweedSwitch.setChecked(prefs.getBoolean("see_tajweed", false));
        tajweedSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    arabicTextView.setText(TajweedFormatter.format(getActivity(), tajweedArabic));
                } else {
                    arabicTextView.setText(arabic);
                }
            }
        });
        // The center switch has no saved state, so gravity follows the layout until the user
        // toggles it; each toggle then sets CENTER or START on both texts.
        centerText.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    arabicTextView.setGravity(Gravity.CENTER);
                    translationTextView.setGravity(Gravity.CENTER);
                } else {
                    arabicTextView.setGravity(Gravity.START);
                    translationTextView.setGravity(Gravity.START);
                }
            }
        });
        // The title is one sp larger than the translation: with the defaults, 19 + 1 = 20 sp.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mySizeBangla + 1);
        arabicTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mySizeArabic);
        translationTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mySizeBangla);

        // matches() treats the name as a regular expression over the whole string, and any unknown
        // value falls back to Al_Qalam_Quran_Majeed. The "Uthman.otf" preference loads the asset
        // fonts/uthman.ttf.
        if (font_selector.matches("Al_Qalam_Quran_Majeed.ttf")) {
            arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
        } else if (font_selector.matches("Molvi_Am.ttf")) {
            arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Molvi_Am.ttf"));
        } else if (font_selector.matches("Amiri_Regular.ttf")) {
            arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Amiri_Regular.ttf"));
        } else if (font_selector.matches("Me_Quran.ttf")) {
            arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Me_Quran.ttf"));
        } else if (font_selector.matches("Noore_Huda.ttf")) {
            arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Noore_Huda.ttf"));
        } else if (font_selector.matches("Uthman.otf")) {
            arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/uthman.ttf"));
        } else {
            arabicTextView.setTypeface(TypefaceCache.getInstance().getTypeface(getActivity(), "fonts/Al_Qalam_Quran_Majeed.ttf"));
        }
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The bitmap is taken from the card as currently styled, so the chosen color or
                // gradient, tajweed and alignment all appear in the image.
                Bitmap bitmap = AppUtils.viewToBitmap(shareLayout);
                if (getActivity() != null) {
                    // The file is named by the title plus ".jpeg", and a null file ends the click
                    // without sharing.
                    imageFile = AppUtils.saveBitmap(getActivity(), bitmap, title + ".jpeg");
                    if (imageFile == null) return;
                    // The authority must match a FileProvider declared for this package, or
                    // getUriForFile throws.
                    shareUri = FileProvider.getUriForFile(getActivity(), BuildConfig.APPLICATION_ID + ".provider", imageFile);
                }
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND);
                shareIntent.setType("image/*");
                // Read and write grants are set on the intent and also granted explicitly, below,
                // to each package that queryIntentActivities returns for the chooser.
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                shareIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                // The storage check runs after the image is saved; without permission a settings
                // Snackbar is shown instead of the chooser.
                if (AppUtils.hasStoragePermission(getActivity())) {
                    try {
                        Intent chooser = Intent.createChooser(shareIntent, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09c1\u09a8");
                        List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(chooser, PackageManager.MATCH_DEFAULT_ONLY);
                        for (ResolveInfo resolveInfo : resInfoList) {
                            String packageName = resolveInfo.activityInfo.packageName;
                            getActivity().grantUriPermission(packageName, shareUri, Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        }
                        startActivity(chooser);
                    } catch (Exception e) {
                        // Any exception while granting or starting the chooser becomes a short
                        // Snackbar on the activity content, drawn with the app's snackbar
                        // background color.
                        Snackbar snackbar = Snackbar.make(ShareDialogFragment.this.rootView, "\u09b8\u09cd\u0995\u09cd\u09b0\u09bf\u09a8 \u09b6\u09c7\u09df\u09be\u09b0 \u0995\u09b0\u09be\u09b0 \u09ae\u09a4 \u0995\u09cb\u09a8 \u0985\u09cd\u09af\u09be\u09aa \u09a8\u09c7\u0987!", Snackbar.LENGTH_SHORT)
                                .setAction("Action", null);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.snackbarBackground));
                        snackbar.show();
                    }
                } else {
                    AppUtils.showSettingsSnackbar(ShareDialogFragment.this.rootView, getActivity());
                }
            }
        });
        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Stretches the dialog window to full width and height and applies the slide
            // animation; getDialog() is null when the fragment is not shown as a dialog.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }
    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onCreateView runs first and sets the toolbar, so it is non-null here; its navigation
        // button dismisses the dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        toolbar.setTitle("\u099b\u09ac\u09bf \u09b6\u09c7\u09df\u09be\u09b0");
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set here, before the dialog is created, for the full-screen theme to
        // apply.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        if (getArguments() != null) {
            // Without arguments the three texts stay null, and a null translation hides the
            // translation view.
            title = getArguments().getString("title");
            arabicText = getArguments().getString("arabic");
            translationText = getArguments().getString("translate");
        }
    }
}
