/*
 * Shows a cancellable dialog with a fixed message and two buttons. One button only dismisses the
 * dialog. The other opens another app's store listing, first through the store app's market scheme
 * and, if that launch throws, as the same listing on the web.
 */
package com.elrevio.markazulquran.books.dua_in_quran.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elrevio.markazulquran.R;

public class StoreRedirectDialog extends DialogFragment {

    private Dialog dialog;
    androidx.appcompat.app.AlertDialog.Builder builder;

    public static void show(FragmentManager manager) {
        StoreRedirectDialog dialogFragment = new StoreRedirectDialog();
        dialogFragment.show(manager, "dialog");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstance) {

        if (getActivity() != null) {
            builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity(), R.style.CustomAlertDialog);
        }
        // The dialog can also be left with back or an outside touch, not only with the negative
        // button.
        setCancelable(true);
        builder.setMessage("\u09ac\u09bf\u09b8\u09cd\u09a4\u09be\u09b0\u09bf\u09a4 \u09a4\u09be\u09ab\u09b8\u09c0\u09b0 \u09aa\u09dc\u09a4\u09c7 \u09aa\u09cd\u09b2\u09c7 \u09b8\u09cd\u099f\u09cb\u09b0 \u09a5\u09c7\u0995\u09c7 \u09a1\u09be\u0989\u09a8\u09b2\u09cb\u09a1 \u0995\u09b0\u09a4\u09c7 \u09aa\u09be\u09b0\u09c7\u09a8, \u09a4\u09be\u09ab\u09b8\u09c0\u09b0\u09c7 \u0987\u09ac\u09a8\u09c7 \u0995\u09be\u099b\u09c0\u09b0 (\u0987\u09b8\u09b2\u09be\u09ae\u09bf\u0995 \u09ab\u09be\u0989\u09a8\u09cd\u09a1\u09c7\u09b6\u09a8) \u0985\u09cd\u09af\u09be\u09aa\u0964");
        builder.setNegativeButton("\u09aa\u09b0\u09c7 \u0995\u09b0\u09ac \u0987\u09a8\u09b6\u09be\u0986\u09b2\u09cd\u09b2\u09be\u09b9!", (dialog, which) -> {
            dialog.dismiss();
        });
        builder.setPositiveButton("\u09a0\u09bf\u0995 \u0986\u099b\u09c7", (dialog, which) -> {

            // open the store app first, fall back to the web page
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // If no installed app handles the market scheme, startActivity throws, and the catch
            // below reuses the same intent with the web address instead.
            intent.setData(Uri.parse("market://details?id=com.example.ibnkasir"));
            try {
                startActivity(intent);
            } catch (Exception e) {
                intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.example.ibnkasir"));
                startActivity(intent);
            }
            dialog.dismiss();
        });

        // This field holds the built dialog; inside the button lambdas the dialog parameter
        // shadows it and refers to the interface passed to the callback.
        dialog = builder.create();
        return dialog;
    }
}
