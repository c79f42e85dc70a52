/*
 * Shows a dialog that lets the user pick one of two reciters and stores the choice in the default
 * shared preferences. show() reuses the page view layout only for its hint line and reads the
 * saved index to preselect a row. Picking a row writes the index together with a reciter key
 * string, then closes the dialog. Every call builds a fresh dialog from the values stored at that
 * moment.
 */
package com.elrevio.markazulquran.preferences;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.PreferenceManager;

import com.elrevio.markazulquran.R;

public class QariDialog {
    private final Context context;
    private TextView hintView;

    public QariDialog(Context context) {
        this.context = context;
    }

    /**
     * Holds the index read from "qariKey" during the last show(). It is not changed when the user
     * picks a row.
     */
    public int selectedIndex;
    private final String[] qariNames = {"হানি আর-রিফাই", "মিশারি আল-আফাসি"};

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("কারী");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = null;
        if (inflater != null) {
            dialogView = inflater.inflate(R.layout.page_view_dialog, null);
        }
        if (dialogView != null) {
            hintView = dialogView.findViewById(R.id.hintText);
        }
        hintView.setText("অডিও শুধুমাত্র মানযিল ও আল কুরআনের দু\u2018আর জন্য প্রযোজ্য");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Cancel does nothing extra, because the builder's button dismisses the dialog and leaves
        // the preferences untouched.
        builder.setNegativeButton("বাতিল করুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Defaults to 0, the first name in qariNames, when no choice has been saved.
        selectedIndex = prefs.getInt("qariKey", 0);
        builder.setSingleChoiceItems(qariNames, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 stores "hani_rifai" and any other index stores "al_afasy", each next to
                // its numeric index. The order of qariNames must match these branches.
                if (which == 0) {
                    editor.putInt("qariKey", 0);
                    editor.putString("select_qari", "hani_rifai");
                } else {
                    editor.putInt("qariKey", 1);
                    editor.putString("select_qari", "al_afasy");
                }
                // One apply() commits both keys, and the dialog then closes on the tap itself.
                editor.apply();
                dialog.dismiss();
            }
        });
        builder.setView(dialogView);
        builder.show();
    }
}
