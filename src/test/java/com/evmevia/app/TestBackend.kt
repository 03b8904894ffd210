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
        return server
    }
}
