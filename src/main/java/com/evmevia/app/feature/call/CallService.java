/*
 * Keeps an ongoing call running as a foreground service. Each start reads the caller name and
 * video flag, ensures a silent call_ongoing channel, builds a call-style notification whose tap
 * and hang-up actions open CallActivity, and starts in the foreground with types matching the
 * granted microphone and camera permissions. A missing intent, a disabled call feature or a failed
 * foreground start stops the service for that start id.
 */
package com.evmevia.app.feature.call;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.evmevia.app.R;

import java.util.Objects;

import unnamed.CallFeature;
import unnamed.CallNotificationStyle;
import unnamed.CallPerson;
import unnamed.CallServiceCompanion;
import unnamed.ForegroundStarter;
import unnamed.NotificationBuilder;
import unnamed.PermissionHelper;
import unnamed.StringExt;

public final class CallService extends Service {
    public static final CallServiceCompanion Companion = new CallServiceCompanion();

    @Override
    public final IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or a disabled feature skips all setup and goes straight to stopSelf below.
        if (intent != null && CallFeature.isEnabled()) {
            String callerName;
            String stringExtra = intent.getStringExtra("name");
            if (stringExtra == null) {
                callerName = "";
            } else {
                callerName = stringExtra;
            }
            boolean booleanExtra = intent.getBooleanExtra("video", false);
            CallServiceCompanion companion = Companion;
            companion.getClass();
            NotificationManager notificationManager = (NotificationManager) getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                String channelName = getString(R.string.call_notif_ongoing);
                // The channel's sound is cleared so the ongoing notice stays silent; creating it
                // again on later starts reuses the same id.
                NotificationChannel notificationChannel = new NotificationChannel("call_ongoing", channelName, 2);
                notificationChannel.setSound(null, null);
                notificationManager.createNotificationChannel(notificationChannel);
            }
            Intent contentIntent = new Intent(this, CallActivity.class).addFlags(537001984);
            // Request codes 1 and 2 keep the tap and hang-up PendingIntents apart.
            PendingIntent contentPendingIntent = PendingIntent.getActivity(this, 1, contentIntent, 67108864);
            Intent hangUpIntent = new Intent(this, CallActivity.class).setAction("com.evmevia.app.call.HANGUP").addFlags(537001984);
            PendingIntent hangUpPendingIntent = PendingIntent.getActivity(this, 2, hangUpIntent, 67108864);
            boolean nameBlank = StringExt.isBlank(callerName);
            int voiceTitle = R.string.call_voice;
            // An empty, whitespace-only or missing name is shown as the voice call label.
            if (nameBlank) {
                callerName = getString(R.string.call_voice);
            }
            CallPerson person = new CallPerson();
            person.name = callerName;
            person.important = true;
            NotificationBuilder builder = new NotificationBuilder(this, "call_ongoing");
            Notification notification = builder.notification;
            notification.icon = R.drawable.ic_notification;
            // A null hang-up intent throws NullPointerException here, before the notification is
            // built.
            Objects.requireNonNull(hangUpPendingIntent, "hangUpIntent is required");
            builder.setStyle(new CallNotificationStyle(2, person, hangUpPendingIntent, null, null));
            builder.contentIntent = contentPendingIntent;
            builder.setFlag(2, true);
            builder.category = "call";
            builder.visibility = 0;
            String title = getString(booleanExtra ? R.string.call_video : voiceTitle);
            builder.contentText = NotificationBuilder.limitCharSequenceLength(title);
            Notification callNotification = builder.build();
            boolean micGranted = PermissionHelper.checkPermission(this, "android.permission.RECORD_AUDIO") == 0;
            boolean cameraGranted = PermissionHelper.checkPermission(this, "android.permission.CAMERA") == 0;
            try {
                // Foreground service types: phone call (4), microphone (128), camera (64).
                int serviceType = 4;
                if (Build.VERSION.SDK_INT >= 29) {
                    if (Build.VERSION.SDK_INT >= 30) {
                        // On API 30 or newer, a granted microphone turns 4 into 132, and a video
                        // call with granted camera adds 64 for 196; on API 29 the type stays 4.
                        if (micGranted) {
                            serviceType = 132;
                        }
                        if (booleanExtra && cameraGranted) {
                            serviceType |= 64;
                        }
                    }
                    if (Build.VERSION.SDK_INT >= 34) {
                        ForegroundStarter.startForeground34(this, callNotification, serviceType);
                    } else {
                        ForegroundStarter.startForeground29(this, callNotification, serviceType);
                    }
                } else {
                    // Below API 29 no type is passed; 51729 is the notification id, not the 51730
                    // that the dismiss receiver cancels.
                    startForeground(51729, callNotification);
                }
            } catch (Exception e) {
                // A failed promotion stops this start id rather than leaving the service running
                // unpromoted.
                stopSelf(startId);
            }
            // 2 is START_NOT_STICKY, so the system does not recreate the service after killing it.
            return 2;
        }
        stopSelf(startId);
        return 2;
    }
}
