// Stands in for Firebase Cloud Messaging's token source: a real token only comes from Google's servers. This device's
// token is made once (a random one, in FCM's shape) and kept in the app's prefs (firebase_messaging/token), as FCM keeps
// its own; without the app's context the task fails as it does without Google's servers (SERVICE_NOT_AVAILABLE).
package com.google.firebase.messaging;

import android.content.Context;
import android.content.SharedPreferences;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.IOException;
import java.util.UUID;
import unnamed.CoreUtils;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() { return INSTANCE; }

    public synchronized Task<String> getToken() {
        Context context = CoreUtils.appContext;
        if (context == null) return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
        SharedPreferences prefs = context.getSharedPreferences("firebase_messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "") + ":APA91b" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("token", token).apply();
        }
        return Tasks.forResult(token);
    }
}
