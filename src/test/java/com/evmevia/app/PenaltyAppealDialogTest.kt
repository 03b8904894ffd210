/*
 * Checks the penalty appeal dialog that renderActionBar draws inside a Robolectric activity. The
 * test reads the texts ComposeHost reports, types an appeal, taps OK and expects the first
 * callback to receive the typed text. It then writes the screen to a PNG file, which must be
 * non-empty.
 */
package com.evmevia.app

import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.BaseActivity
import unnamed.ComposeHost
import unnamed.renderActionBar

/** The appeal dialog (PenaltyComposables) shown by an activity through the Compose host: texts, typing, OK. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PenaltyAppealDialogTest {
    @Test
    fun appealDialogSubmitsTypedText() {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        var submitted: String? = null
        // The first lambda captures whatever the dialog submits. The second callback is left empty
        // because the test never uses it.
        ComposeHost.setContent(activity, @androidx.compose.runtime.Composable { renderActionBar({ submitted = it }, {}) })
        val host = ComposeHost.current(activity)!!
        assertTrue(host.texts().containsAll(listOf(activity.getString(R.string.pen_appeal_cta), "OK", "Cancel")))
        host.type("I did not post that")
        host.click("OK")
        assertEquals("I did not post that", submitted)
        assertTrue(host.renderPng(File("target/appeal-dialog.png")).length() > 0)
    }
}
