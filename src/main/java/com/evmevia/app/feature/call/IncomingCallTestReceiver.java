/*
 * Accepts any broadcast and takes no action on it, leaving the context and intent untouched.
 */
package com.evmevia.app.feature.call;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class IncomingCallTestReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        // Does nothing.
    }
}
