/*
 * Shows a dialog that lets the user pick one of two page layouts and stores the choice in the
 * default shared preferences. show() inflates a layout that holds a hint line and reads the saved
 * index to preselect a row. When a row is picked it writes the index and a matching string value,
 * then closes the dialog. Each call to show() builds a new dialog from the values stored at that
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

public class PageViewDialog {
    private final Context context;
    private TextView hintView;

    public PageViewDialog(Context context) {
        this.context = context;
    }

    /**
     * Holds the index read from "viewKey" during the last show(). A pick in the dialog does not
     * update it.
     */
    public int selectedIndex;
    final String[] options = {"ডানে বামে", "উপরে নিচে"};

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("পেইজ ভিও");
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View dialogView = null;
        if (inflater != null) {
            dialogView = inflater.inflate(R.layout.page_view_dialog, null);
        }
        if (dialogView != null) {
            hintView = dialogView.findViewById(R.id.hintText);
        }
        hintView.setText("শুধুমাত্র তাওযীহুল কুরআন, মানযিল, নবীজী স. এর দু\u2018আ ও মুনাজাতে মাকবুল এর জন্য প্রযোজ্য");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();

        // Cancel needs no code, because builder buttons close the dialog on their own and nothing
        // is written.
        builder.setNegativeButton("বাতিল করুন", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });

        // Falls back to 0, the first option, when nothing has been stored yet.
        selectedIndex = prefs.getInt("viewKey", 0);
        builder.setSingleChoiceItems(options, selectedIndex, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Row 0 writes index 0 with "horizontal", and any other row writes index 1 with
                // "vertical", so the index and the string are written together.
                if (which == 0) {
                    editor.putInt("viewKey", 0);
                    editor.putString("pageView", "horizontal");
                } else {
                    editor.putInt("viewKey", 1);
                    editor.putString("pageView", "vertical");
                }
                // apply() saves in the background. The dialog then closes as soon as a row is
                // tapped, so no confirm button is needed.
                editor.apply();
                dialog.dismiss();
            }
        });
        builder.setView(dialogView);
        builder.show();
    }
}
