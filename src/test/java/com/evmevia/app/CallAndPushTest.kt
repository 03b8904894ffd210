package com.evmevia.app

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import com.evmevia.app.feature.call.IncomingCallDismissReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The call and push components as their intents arrive (G1, G5, N4). */
@RunWith(RobolectricTestRunner::class)
class CallAndPushTest {
    private val app = RuntimeEnvironment.getApplication()
    private val manager = app.getSystemService(NotificationManager::class.java)!!
    private val notifications = shadowOf(manager)

    @Test
    fun dismissingTheIncomingCallCancelsItsNotification() {
        manager.notify(51730, Notification())
        IncomingCallDismissReceiver().onReceive(app, Intent())
        assertNull(notifications.getNotification(51730))
        assertEquals(0, notifications.size())
    }
}
