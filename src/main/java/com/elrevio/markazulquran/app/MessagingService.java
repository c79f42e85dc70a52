package com.elrevio.markazulquran.app;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

/**
 * Passes Firebase push events on as local broadcasts: a new token as "registrationComplete" (extra
 * "token"), and a received message as "pushNotification" with its text in extra "message" (the
 * notification body, or else the data value "message"). The open MainActivity or
 * SearchResultActivity shows it in a dialog.
 */
public class MessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("registrationComplete").putExtra("token", token));
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        String message = remoteMessage.getNotification() != null
                ? remoteMessage.getNotification().getBody()
                : remoteMessage.getData().get("message");
        LocalBroadcastManager.getInstance(this)
                .sendBroadcast(new Intent("pushNotification").putExtra("message", message));
    }
}
