// Stands in for Firebase Cloud Messaging's service (Android-only library): the system delivers
// messages and new tokens to these callbacks; it cannot be bound.
// A stand-in: the served firebase-messaging 24.1.0 runs here, but its RemoteMessage leaves the reserved key "from" out of getData(), where the call push reads its caller (see README, Served Android libraries).
// A started intent is handled as FCM's intent service does: on the service's own thread through the first commit's
// merged runnable (TaskRunnable kind 7), which completes a task that stops the service.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.Completer;
import unnamed.TaskRunnable;

public abstract class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public IBinder onBind(Intent intent) { return null; }

    private ExecutorService executor;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        Completer handled = new Completer();
        handled.getTask().addOnCompleteListener(Runnable::run, task -> stopSelfResult(startId));
        executor.execute(new TaskRunnable(this, intent, handled, (byte) 7));
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onDestroy() {
        if (executor != null) executor.shutdown();
        super.onDestroy();
    }

    /** FCM's handleIntent: a new token goes to onNewToken, a received message (its extras) to onMessageReceived. */
    public void b(Intent intent) {
        Bundle extras = intent.getExtras() == null ? new Bundle() : intent.getExtras();
        if ("com.google.firebase.messaging.NEW_TOKEN".equals(intent.getAction())) {
            onNewToken(extras.getString("token"));
        } else if ("com.google.android.c2dm.intent.RECEIVE".equals(intent.getAction())) {
            Map<String, String> data = new HashMap<>();
            for (String key : extras.keySet()) {
                if (!key.startsWith("google.") && !key.startsWith("gcm.") && extras.get(key) instanceof String) data.put(key, extras.getString(key));
            }
            onMessageReceived(new RemoteMessage(data, extras.getString("google.message_id"), extras.getLong("google.sent_time"), null));
        }
    }
}
