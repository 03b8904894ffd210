// Stands in for Firebase Cloud Messaging's service (Android-only library): the system delivers
// messages and new tokens to these callbacks; it cannot be bound.
// A stand-in: the served firebase-messaging 24.1.0 runs here, but its RemoteMessage leaves the reserved key "from" out of getData(), where the call push reads its caller (see README, Served Android libraries).
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }
}
