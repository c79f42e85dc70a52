package com.elrevio.markazulquran;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

/**
 * Start-up setup for push messages, run once from MainActivity.onCreate: initializes Firebase and
 * fetches this install's messaging token, then sends the local "registrationComplete" broadcast
 * (extra "token") that the activities answer by subscribing to the "global" topic. A build without
 * Firebase settings has no Firebase app, and then nothing is done.
 */
public class AppConfig {

    public static void setup(Activity activity) {
        final Context appContext = activity.getApplicationContext();
        if (FirebaseApp.initializeApp(appContext) == null) {
            return;
        }
        FirebaseMessaging.getInstance().getToken().addOnSuccessListener(token ->
                LocalBroadcastManager.getInstance(appContext)
                        .sendBroadcast(new Intent("registrationComplete").putExtra("token", token)));
    }
}
