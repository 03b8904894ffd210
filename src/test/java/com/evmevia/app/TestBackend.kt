package com.evmevia.app

import backend.BackendServer

/** The backend stand-in shared by the tests, with the app's settings pointed at it. */
object TestBackend {
    fun server(): BackendServer {
        val server = BackendServer.current() ?: BackendServer.start(0)
        System.setProperty("evmevia.backend.url", server.url())
        System.setProperty("evmevia.backend.key", BackendServer.ANON_KEY)
        System.setProperty("evmevia.moderation.url", server.url())
        System.setProperty("evmevia.captcha.url", server.url())
        System.setProperty("evmevia.upload.url", server.url())
        System.setProperty("evmevia.realtime.url", server.realtimeUrl())
        System.setProperty("evmevia.account.url", server.url())
        // Each test has its own data folder, while FileProvider keeps the first folder it saw for the run.
        (androidx.core.content.FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        return server
    }

    /** Picks a birthday through the form's year, month and day menus (the picker). */
    fun pickBirthday(host: unnamed.ComposeHost, year: Int, month: Int, day: Int) {
        for ((part, value) in listOf("year" to year, "month" to month, "day" to day)) {
            host.click("birthday_$part")
            host.click("birthday_${part}_option_$value")
        }
    }
}
