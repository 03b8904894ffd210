/*
 * On any broadcast, dismisses the incoming call alert and cancels the untagged notification with
 * id 51730, which differs from CallService's ongoing id 51729.
 */
package com.evmevia.app.feature.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.IncomingCallAlert;
import unnamed.NotificationHelper;

public final class IncomingCallDismissReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        IncomingCallAlert.dismiss();
        new NotificationHelper(context).notificationManager.cancel((String) null, 51730);
    }
}
