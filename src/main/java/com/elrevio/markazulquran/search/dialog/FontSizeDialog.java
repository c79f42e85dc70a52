/*
 * Shows a non-cancelable dialog whose slider picks a text-size step from 0 to 4, previews it on a
 * label and stores it in the default SharedPreferences. The lifecycle order matters: onAttach
 * keeps the host context, onCreate reads the "ref" argument into viewerKey, and only then does
 * onCreateDialog build the view from those two. The step starts from the stored "mMySeekBarWeb"
 * value and is updated on every slider change. It is written back, with the shown label text, when
 * the finger lifts. Pressing the positive button dismisses the dialog and calls the restart method
 * of the host viewer that viewerKey names.
 */
package com.elrevio.markazulquran.search.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elrevio.markazulquran.R;
import com.elrevio.markazulquran.books.invitationofquran.viewer.InvitationOfQuranViewer;
import com.elrevio.markazulquran.books.islamandmuslim.viewer.IslamMuslimViewer;
import com.elrevio.markazulquran.books.lastprophet.viewer.LastProphetViewer;
import com.elrevio.markazulquran.books.masailofprayer.viewer.MasailViewer;
import com.elrevio.markazulquran.books.mazhab.viewer.MazhabViewer;
import com.elrevio.markazulquran.books.prophetssalat.viewer.ProphetsSalatViewer;
import com.elrevio.markazulquran.books.ramadan.viewer.RamadanViewer;
import com.elrevio.markazulquran.books.taklid.viewer.TaklidViewer;
import com.elrevio.markazulquran.books.tarabi.viewer.TarabiViewer;
import com.elrevio.markazulquran.books.yoursalat.viewer.YourSalatViewer;
import com.google.android.material.slider.Slider;

public class FontSizeDialog extends DialogFragment {

    /**
     * Added to the slider value to get the step; at 0 the step equals the slider value.
     */
    private final int minSize = 0;
    private final int maxSize = 4;
    /**
     * Current step, 0 to 4. The change listener sets it and the touch listener saves it.
     */
    private int fontSize = 2;
    TextView leftText;
    TextView rightText;
    /**
     * Taken from the "ref" argument; chooses which host viewer class the positive button casts to
     * and restarts.
     */
    private String viewerKey;
    /**
     * The host activity from onAttach, used for preferences, colors and the restart call.
     */
    public Context context;
    private String sizeName;

    /**
     * args should carry "ref". It is read back in onCreate and decides which viewer is restarted.
     */
    public static void show(FragmentManager fragmentManager, Bundle args) {


        FontSizeDialog dialogFragment = new FontSizeDialog();
        dialogFragment.setArguments(args);
        dialogFragment.show(fragmentManager, "dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View rootView = inflater.inflate(R.layout.font_size, null);
        // Back and outside taps do not close the dialog, so the positive button is the only way
        // out and every close goes through the restart switch.
        setCancelable(false);
        SharedPreferences mySharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        final SharedPreferences.Editor myEditor = mySharedPreferences.edit();
        final Slider mySeekBar = rootView.findViewById(R.id.fontSizeSeekbar);
        // A step that was never saved starts at 2.
        fontSize = mySharedPreferences.getInt("mMySeekBarWeb",2);
        // The top of the range is set before the stored value is applied, so a saved step of 4
        // fits inside it.
        mySeekBar.setValueTo(4.0f);
        mySeekBar.setValue(fontSize);
        final TextView seekbar_value = rootView.findViewById(R.id.seekbar_valueWeb);
        leftText = rootView.findViewById(R.id.leftText);
        rightText = rootView.findViewById(R.id.rightText);

        // An end label is greyed only when the step sits on that end: step 0 greys the left label,
        // step 4 the right, and steps 1 to 3 leave both in the accent color.
        if (fontSize == 0) {
            leftText.setTextColor(getResources().getColor(R.color.disabledTextColor));
        }else {
            leftText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }
        if (fontSize == 4) {
            rightText.setTextColor(ContextCompat.getColor(context, R.color.disabledTextColor));
        }else {
            rightText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
        }

        // Map the stored slider step to a preview text size; the step itself stays in fontSize
        int textSize = fontSize;
        // Example: stored step 3 previews at 25 sp. A stored value outside 0 to 4 matches no case,
        // so textSize keeps the raw step and sizeName stays null.
        switch (fontSize){
            case 0:
                textSize = 15;
                sizeName = "\u0985\u09a8\u09c7\u0995 \u099b\u09cb\u099f";
                break;
            case 1:
                textSize = 17;
                sizeName = "\u099b\u09cb\u099f";
                break;
            case 2:
                textSize = 19;
                sizeName = "\u09a1\u09bf\u09ab\u09b2\u09cd\u099f";
                break;
            case 3:
                textSize = 25;
                sizeName = "\u09ac\u09dc";
                break;
            case 4:
                textSize = 30;
                sizeName = "\u0985\u09a8\u09c7\u0995 \u09ac\u09dc";
                break;

        }



        // The one-argument setTextSize takes scaled pixels, the same unit the listener passes
        // explicitly.
        seekbar_value.setTextSize(textSize);
        seekbar_value.setText(sizeName);

        mySeekBar.addOnChangeListener(new Slider.OnChangeListener() {

            @Override
            public void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {


                // The float is truncated, so a slider value of 3.0 gives step 3.
                fontSize = (int) value + minSize;
                // Sets a provisional size equal to the step. For steps 0 to 4, one branch below
                // overrides it with the real sp size, label and end colors.
                seekbar_value.setTextSize(fontSize);

                if (fontSize == 0) {
                    seekbar_value.setText("\u0985\u09a8\u09c7\u0995 \u099b\u09cb\u099f");
                    seekbar_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    leftText.setTextColor(ContextCompat.getColor(context, R.color.disabledTextColor));
                    rightText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
                if (fontSize == 1) {
                    seekbar_value.setText("\u099b\u09cb\u099f");
                    seekbar_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,17.5f);
                    leftText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    rightText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
                if (fontSize == 2) {
                    seekbar_value.setText("\u09a1\u09bf\u09ab\u09b2\u09cd\u099f");
                    seekbar_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,19);
                    leftText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    rightText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
                if (fontSize == 3) {
                    seekbar_value.setText("\u09ac\u09dc");
                    seekbar_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,25);
                    leftText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    rightText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                }
                if (fontSize == 4) {
                    seekbar_value.setText("\u0985\u09a8\u09c7\u0995 \u09ac\u09dc");
                    seekbar_value.setTextSize(TypedValue.COMPLEX_UNIT_SP,30);
                    leftText.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    rightText.setTextColor(ContextCompat.getColor(context, R.color.disabledTextColor));
                }

            }
        });

        // Saving happens only when a drag ends, so values passed while dragging are not written,
        // and a value changed without a touch gesture is not stored.
        mySeekBar.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {

            @Override
            public void onStartTrackingTouch(@NonNull Slider slider) {

            }

            @Override
            public void onStopTrackingTouch(@NonNull Slider slider) {
                myEditor.putInt("mMySeekBarWeb", fontSize).apply();
                // Stores the label currently displayed, which the change listener has already set
                // for the final step.
                myEditor.putString("textSizeName", seekbar_value.getText().toString()).apply();
            }
        });


        builder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();

                // A "ref" with no matching case only closes the dialog. A missing "ref" leaves
                // viewerKey null, and switching on a null String throws NullPointerException. Each
                // case casts the host context, so the host must be the named viewer class.
                switch (viewerKey) {
                    case "islam_muslim":
                        ((IslamMuslimViewer) context).restartWithCurrentPosition();
                        break;
                    case "invitation":
                        ((InvitationOfQuranViewer) context).restartWithCurrentPosition();
                        break;
                    case "your_salat":
                        ((YourSalatViewer) context).restart();
                        break;
                    case "ramadan":
                        ((RamadanViewer) context).restart();
                        break;
                    case "masail":
                        ((MasailViewer) context).restartActivity();
                        break;
                    case "taklid":
                        ((TaklidViewer) context).restartViewer();
                        break;
                    case "tarabi":
                        ((TarabiViewer) context).restart();
                        break;
                    case "prophets_salat":
                        ((ProphetsSalatViewer) context).restart();
                        break;
                    case "mazhab":
                        ((MazhabViewer) context).restartActivity();
                        break;
                    case "last_prophet":
                        ((LastProphetViewer) context).restart();
                        break;
                }

            }
        });

        builder.setView(rootView);
        return builder.create();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;

        Log.d("debug", "onAttach Called");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs before onCreateDialog, so viewerKey is set by the time the positive button can be
        // pressed.
        if (getArguments() != null) {
            viewerKey = getArguments().getString("ref");
        }
    }
}
