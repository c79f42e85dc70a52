/*
 * Shows a content text in a full-screen dialog with its tags removed, so the user can select and
 * copy plain text. A toolbar carries the title, a close icon and an info menu, and a banner ad
 * sits below the text. showDialog attaches the arguments and shows the fragment. onCreate then
 * reads the text and title and sets the full-screen style. onCreateView builds the text and ad,
 * onStart stretches the window, and onViewCreated wires the toolbar. The text must be read in
 * onCreate because onCreateView uses it.
 */
package com.elrevio.markazulquran.home;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;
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

public class CopyDialogFragment extends DialogFragment {
    private TextView contentText;
    private String copyText;
    private Toolbar toolbar;
    private String title;

    public CopyDialogFragment() {
    }

    /**
     * The bundle should carry content_copy_text and title_copy_text; the fragment is shown under
     * the tag "dialog" and also returned to the caller.
     */
    public static CopyDialogFragment showDialog(FragmentManager fragmentManager, Bundle bundle) {
        CopyDialogFragment copyDialogFragment = new CopyDialogFragment();
        copyDialogFragment.setArguments(bundle);
        copyDialogFragment.show(fragmentManager, "dialog");
        return copyDialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_copy_text, container, false);
        toolbar = view.findViewById(R.id.toolbar);
        // The stored seek bar positions 0 to 4 map to 15, 17, 19, 25 and 30 sp, and the default 2
        // gives 19. Any other stored number skips the switch and is used unchanged as the sp size.
        int textSize = PreferenceManager.getDefaultSharedPreferences(getActivity()).getInt("mMySeekBarWeb", 2);
        switch (textSize) {
            case 0:
                textSize = 15;
                break;
            case 1:
                textSize = 17;
                break;
            case 2:
                textSize = 19;
                break;
            case 3:
                textSize = 25;
                break;
            case 4:
                textSize = 30;
                break;
        }

        contentText = view.findViewById(R.id.content_copy_text);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        // The content's tags are stripped, as the share item does, so a selection copies plain text.
        contentText.setText(copyText.replaceAll("<[^>]*>", ""));

        // The ad SDK is initialised with an empty callback, and the test device list is set as the
        // request configuration before the banner request is built and loaded.
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        final AdView adView = view.findViewById(R.id.adView_copyText);
        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add("YOUR_TEST_DEVICE_ID");
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .setTestDeviceIds(testDeviceIds)
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The listener is attached after loadAd is called. It makes the banner visible once an ad
        // arrives and uses GONE on failure, so the banner then takes no layout space.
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
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = this.getDialog();
        if (dialog != null) {
            // MATCH_PARENT in both directions makes the window fill the screen. This runs only
            // when a dialog exists.
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            dialog.getWindow().setWindowAnimations(R.style.AppTheme_Slide);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The navigation icon closes this dialog.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CopyDialogFragment.this.dismiss();
            }
        });
        toolbar.setTitle(title);
        toolbar.inflateMenu(R.menu.menu_info);
        // Any item of the info menu opens showInfoDialog. The listener returns false on both
        // paths, and an exception while building the alert is only printed.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                try {
                    showInfoDialog();
                    return false;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
        });
    }

    /**
     * Builds a plain alert holding the new_copy_text string, with one positive button that only
     * dismisses it. getActivity and getResources need the fragment to be attached.
     */
    public void showInfoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getResources().getString(R.string.new_copy_text));
        builder.setPositiveButton("ঠিক আছে", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to be called here, before the dialog is created, so that the full-screen
        // theme is used.
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog);
        // copyText and title stay null when the arguments are missing; every caller hands both.
        if (getArguments() != null) {
            copyText = getArguments().getString("content_copy_text");
            title = getArguments().getString("title_copy_text");
        }
    }
}
