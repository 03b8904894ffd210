package com.evmevia.app

import com.evmevia.app.feature.video.VideoApiClient
import com.evmevia.app.feature.video.VideoStatusRequest
import com.evmevia.app.feature.video.VideoStatusResponse
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import io.github.jan.supabase.postgrest.postgrest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import unnamed.ApiException
import java.nio.ByteBuffer
import unnamed.MediaAtomParser
import com.evmevia.app.feature.video.PostVideo
import com.evmevia.app.feature.video.VideoRejectInfo
import org.robolectric.Robolectric
import unnamed.BaseActivity
import unnamed.Callback0
import unnamed.ComposeHost
import unnamed.ComposeVideoHelpers
import unnamed.Composer
import unnamed.Modifier
import unnamed.PendingVideo
import unnamed.PlayerProvider
import unnamed.RejectPanelArgs
import unnamed.RejectedVideo
import unnamed.VideoCardState
import unnamed.RecordedVideo
import unnamed.ReviewStatus
import unnamed.UploadErrorKind
import unnamed.UploadFailed
import unnamed.UploadSucceeded
import unnamed.VideoStatus
import unnamed.VideoUploader
import unnamed.SupabaseClientProvider

/** Post videos through VideoUploader, VideoApiClient, VideoStatusRequest and the review outcome against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class VideoJobsTest {
    private val server = TestBackend.server()

    /**
     * Runs after server is known, so the upload URL property is set before any upload request is
     * made.
     */
    init {
        System.setProperty("evmevia.api-upload.url", server.url())
    }

    /**
     * A getter, so each use fetches the provider's current client rather than keeping one from
     * construction time.
     */
    private val client get() = SupabaseClientProvider.client()!!
    /**
     * The token comes from a lambda, so a request uses whatever session the shared client holds
     * when the lambda runs, or a null token after clearSession.
     */
    private val api = VideoApiClient({ client.auth.currentAccessTokenOrNull() })

    private suspend fun status(id: String) = withContext(Dispatchers.IO) {
        // Runs the app's status request by hand on the IO dispatcher. invoke either returns the
        // response at once or returns the suspension marker and resumes c later, and
        // suspendCoroutineUninterceptedOrReturn accepts both. Failures such as not_signed_in come
        // out as the thrown exception.
        suspendCoroutineUninterceptedOrReturn<VideoStatusResponse> { c -> VideoStatusRequest(api, id, null).invoke(unnamed.CoroutineScope.of(this), unnamed.oz0.of(c)) }
    }

    /**
     * Calls the record_consent RPC for the video moderation notice; the consent callbacks below
     * call it before agreeing.
     */
    private suspend fun recordConsent() {
        client.postgrest.rpc("record_consent", buildJsonObject { put("p_notice", "video_moderation_notice"); put("p_version", "video-consent-v2-2026-11-01") })
    }

    /**
     * Writes a 4096-byte temp file (bytes 0 to 255 repeated) typed video/mp4; with the 3000 ms
     * default these are the size and duration the first test reads back.
     */
    private fun recording(name: String, durationMs: Int = 3000) =
        RecordedVideo(File.createTempFile("rec-$name", ".mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }, "video/mp4", durationMs)

    /** Signs in as a new user and uploads a recording through VideoUploader, agreeing to the notice when asked. */
    private suspend fun signInAndUpload(name: String): String {
        // Each caller passes a different name, so every call signs in as a fresh account.
        server.createUser("$name@example.org", "secret-123")
        client.auth.signInWith(Email) { email = "$name@example.org"; password = "secret-123" }
        val rec = recording(name)
        // The consent callback records consent on the server and then agrees, so the upload goes
        // past the consent step.
        val uploader = VideoUploader(api, CoroutineScope(Dispatchers.IO)) { recordConsent(); true }
        val done = uploader.performUpload(rec) as UploadSucceeded
        // A success leaves status Ready, publishes the same result as the uploader's state, and
        // deletes the local recording.
        assertEquals(listOf(VideoStatus.Ready, done, false), listOf(done.status, uploader.state.value, rec.file.exists()))
        return done.videoId
    }

    @Test
    fun aRecordedVideoIsUploadedAfterConsentAndAttachedToItsPost() = runBlocking {
        val id = signInAndUpload("vid-ann")
        // The post is owned by the user the upload row names as owner, so the video is attached to
        // its owner's post.
        val post = server.insert("posts", mapOf("user_id" to server.table("video_uploads").single { it["id"] == id }["owner_id"]))["id"].toString()
        val attached = api.attachVideo(id, post, null)
        assertTrue(attached.ok && attached.linked)
        val s = status(id)
        // The status echoes the recording: 4096 bytes and 3000 ms.
        assertEquals(listOf("ready", 4096L, 3000), listOf(s.status, s.sizeBytes, s.durationMs))
        // The post_videos row keeps the upload's id and now points at the post.
        assertEquals(post, server.table("post_videos").single { it["id"] == id }["post_id"])
    }

    @Test
    fun anUploadWithoutConsentOrTooLongFailsAndKeepsTheRecording() = runBlocking {
        val me = server.createUser("vid-cy@example.org", "secret-123")
        client.auth.signInWith(Email) { email = "vid-cy@example.org"; password = "secret-123" }
        val refused = recording("cy")
        // The consent callback refuses, so the upload fails as ConsentRequired and the recording
        // stays on disk for another try.
        val failed = VideoUploader(api, this) { false }.performUpload(refused) as UploadFailed
        assertEquals(listOf(UploadErrorKind.ConsentRequired, true), listOf(failed.kind, refused.file.exists()))
        // With consent now recorded, the next failure comes from the duration alone.
        recordConsent()
        // The server refuses more than a minute (400): invalid, not retried, nothing stored.
        val tooLong = VideoUploader(api, this) { true }.performUpload(recording("cy", 90_000)) as UploadFailed
        assertEquals(listOf(UploadErrorKind.Invalid, false), listOf(tooLong.kind, tooLong.requiresRerecord))
        // Neither failed attempt left an upload row owned by this user.
        assertTrue(server.table("video_uploads").none { it["owner_id"] == me })
    }

    @Test
    fun onlyTransientFailuresAreRetriedAndAtMostThreeTimes() = runBlocking {
        // No sign-in is needed: retryWithBackoff only runs the given lambdas, which never reach
        // the server.
        val uploader = VideoUploader(api, this) { true }
        var calls = 0
        // 503 and 408 are retried (after 500 ms, then 1 s); the third try's answer is taken.
        assertEquals("ok", uploader.retryWithBackoff { if (++calls < 3) throw ApiException(if (calls == 1) 503 else 408, "") else "ok" })
        calls = 0
        // A 400 is rethrown after a single call.
        assertEquals(400, (runCatching { uploader.retryWithBackoff<String> { calls++; throw ApiException(400, "bad") } }.exceptionOrNull() as ApiException).code)
        assertEquals(1, calls)
        calls = 0
        // An IOException counts as transient: three calls are made, then the exception is
        // rethrown.
        assertTrue(runCatching { uploader.retryWithBackoff<String> { calls++; throw java.io.IOException("down") } }.exceptionOrNull() is java.io.IOException)
        assertEquals(3, calls)
    }

    @Test
    fun aRejectedVideoIsAppealedOnceAndNotAfterItsDeadline() = runBlocking {
        val id = signInAndUpload("vid-bob")
        // Edits the upload's stored row in place while holding the lock on server. It marks the
        // row rejected by ai for violence and not appealed, with a deadline untilSeconds from now.
        // Calling it again resets appealed to false.
        fun reject(untilSeconds: Long) = synchronized(server) { server.table("video_uploads").single { it["id"] == id }.putAll(mapOf("status" to "rejected",
            "reason_source" to "ai", "reason_code" to "violence", "appealed" to false, "appeal_until" to java.time.Instant.now().plusSeconds(untilSeconds).toString())) }
        reject(3600)
        assertEquals(listOf("rejected", "violence", false), status(id).let { listOf(it.status, it.reasonCode, it.appealed) })
        // Inside the deadline and not yet appealed, resolve files the appeal and reports Ok, and
        // status then shows the video as appealed.
        assertEquals(ReviewStatus.Ok, ReviewStatus.resolve(api, id))
        assertTrue(status(id).appealed)
        // A second resolve on an appealed video reports Reviewed instead of appealing again.
        assertEquals(ReviewStatus.Reviewed, ReviewStatus.resolve(api, id))
        // With the deadline a minute past and appealed cleared, resolve reports Expired.
        reject(-60)
        assertEquals(ReviewStatus.Expired, ReviewStatus.resolve(api, id))
        // With no session the status call throws not_signed_in, and resolve maps that failure to
        // Failed.
        client.auth.clearSession()
        assertEquals("not_signed_in", runCatching { status(id) }.exceptionOrNull()!!.message)
        assertEquals(ReviewStatus.Failed, ReviewStatus.resolve(api, id))
    }

    /**
     * The review and the video's re-check: loadSubmissionStatus sends my post for approval
     * (rpc submit_post_for_approval) and reads its status; checkVideo's re-check is a request of kind "video"; another's post is refused.
     */
    @Test
    fun aPostSentForApprovalShowsItsStatusAndAVideoCheckIsSentAlike() = runBlocking {
        val me = server.createUser("sub-amy@example.org", "secret-123")
        // A post owned by a second user, used at the end to show that another's post is refused.
        val other = server.insert("posts", mapOf("user_id" to server.createUser("sub-ben@example.org", "secret-123")))["id"].toString()
        client.auth.signInWith(Email) { email = "sub-amy@example.org"; password = "secret-123" }
        fun post(id: String) = com.evmevia.app.core.model.Post(id, me, content = "please look", createdAtRaw = java.time.Instant.now().toString())
        val post = post(server.insert("posts", mapOf("user_id" to me))["id"].toString())
        val sending = androidx.compose.runtime.mutableStateOf(false)
        val status = androidx.compose.runtime.mutableStateOf<unnamed.SubmissionStatus?>(null)
        // For the signed-in user's own post, this submits the post and leaves status pending with
        // sending back at false.
        unnamed.loadSubmissionStatus(unnamed.SubmissionRepository, post, sending, status)
        assertEquals(listOf(unnamed.SubmissionStatus("pending"), false), listOf(status.value, sending.value))
        val sent = androidx.compose.runtime.mutableStateOf(false)
        val told = androidx.compose.runtime.mutableStateOf("")
        // checkVideo succeeds and sets sent. The post then has two rows: approval, with the post's
        // content as the note, then video, with no note.
        assertTrue(unnamed.VideoCheckCoroutine.checkVideo(unnamed.BadgeRepository(), post, "sent", sent, told, "failed").isSuccess && sent.value)
        assertEquals(listOf(listOf("approval", "please look"), listOf("video", null)),
            server.table("post_submissions").filter { it["post_id"] == post.id }.map { listOf(it["kind"], it["note"]) })
        // For another user's post no status is shown and no submission row is written.
        unnamed.loadSubmissionStatus(unnamed.SubmissionRepository, post(other), sending, status)
        assertEquals(null, status.value)
        assertTrue(server.table("post_submissions").none { it["post_id"] == other })
    }

    private fun box(type: String, vararg body: ByteArray): ByteArray {
        val payload = body.fold(ByteArray(0)) { a, b -> a + b }
        return ByteBuffer.allocate(8 + payload.size).putInt(8 + payload.size).put(type.toByteArray(Charsets.ISO_8859_1)).put(payload).array()
    }

    @Test
    fun aPickedVideoLosesItsLocationAndTimesButKeepsItsLayout() {
        // Version and flags, then two 32-bit times whose bytes start with 0x5e. No size, type or
        // payload elsewhere in the built file contains 0x5e, so the last assertion catches any
        // time left behind.
        val created = byteArrayOf(0, 0, 0, 0, 0x5e, 0x11, 0x22, 0x33, 0x5e, 0x11, 0x22, 0x34) // version/flags, creation, modification
        val stsd = box("stsd", ByteArray(8), box("avc1", ByteArray(16)))
        // moov comes before mdat, which parseMetadata reports as fastStart. The udta child carries
        // the location text that makes hasLocation true.
        val mp4 = box("ftyp", "isom".toByteArray()) + box("moov", box("mvhd", created), box("trak", box("tkhd", created),
            box("mdia", box("mdhd", created), box("minf", box("stbl", stsd)))), box("udta", box("\u00a9xyz", "+48.85+002.29/".toByteArray()))) + box("mdat", ByteArray(32))
        val file = File.createTempFile("picked", ".mp4").apply { writeBytes(mp4) }
        val before = MediaAtomParser.parseMetadata(file)
        assertEquals(listOf(setOf("avc1"), true, true), listOf(before.sampleEntryTypes, before.hasLocation, before.fastStart))
        MediaAtomParser.freeLocationAtoms(file)
        val after = MediaAtomParser.parseMetadata(file)
        // The location is gone and the file keeps its exact length.
        assertEquals(listOf(false, mp4.size.toLong()), listOf(after.hasLocation, file.length()))
        // A free atom now sits directly under moov, and the sample entry deep inside stsd is still
        // found.
        assertTrue("/moov/free" in after.atomPaths && "/moov/trak/mdia/minf/stbl/stsd/avc1" in after.atomPaths)
        // mvhd, tkhd and mdhd lose their creation and modification times.
        assertTrue(file.readBytes().none { it == 0x5e.toByte() })
    }

    @Test
    fun aPickedVideoReplacesThePhotosOrSaysWhyItIsRefused() {
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        val uri = android.net.Uri.fromFile(File(app.cacheDir, "pick.mp4").apply { writeBytes(ByteArray(16)) })
        val photo = android.net.Uri.parse("content://photos/1")
        // Returns what the launcher handed to the state consumer (null if nothing) and the error
        // text after the pick.
        fun pick(durationMs: String): Pair<unnamed.PostState?, Any?> {
            // Clears earlier fake metadata and registers the given duration for this Uri, so the
            // launcher reads that duration when it inspects the file.
            org.robolectric.shadows.ShadowMediaMetadataRetriever.reset()
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(org.robolectric.shadows.util.DataSource.toDataSource(app, uri),
                android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, durationMs)
            var picked: unnamed.PostState? = null
            // Starts with a stale error, so the accepted pick can be seen to clear it.
            val text = unnamed.MutableState("earlier error")
            // runBlocking returns only after coroutines launched in its scope finish, so picked
            // and text are final when they are read below.
            runBlocking {
                val scope = object : unnamed.f11, CoroutineScope by this {}
                // The starting post already holds a photo.
                unnamed.UriLauncher(scope, app.resources, unnamed.ValueConsumer { picked = it as unnamed.PostState; Unit }, unnamed.PostState(imageUris = listOf(photo)),
                    unnamed.LoadRequest(app), text, unnamed.MutableState(null), unnamed.MutableState(null), unnamed.MutableState(null), unnamed.MutableState(true)).invoke(uri)
            }
            return picked to text.value
        }
        // A 31 s video is refused: nothing is picked, and the text becomes the too-long message.
        assertEquals(null to app.getString(R.string.video_too_long), pick("31000"))
        val (accepted, message) = pick("10000")
        // A 10 s video is accepted: it becomes the post's video, the photos are dropped and the
        // error is cleared.
        assertEquals(listOf(uri, emptyList<Any>(), null), listOf(accepted!!.video!!.uri, accepted.imageUris, message))
    }

    /**
     * Builds a fresh BaseActivity, renders only the video section into it and returns the host, so
     * texts and taps can be checked.
     */
    private fun card(state: VideoCardState, args: RejectPanelArgs?, provider: PlayerProvider = PlayerProvider.EXO): ComposeHost {
        val activity = Robolectric.buildActivity(BaseActivity::class.java).setup().get()
        ComposeHost.setContent(activity, @androidx.compose.runtime.Composable {
            ComposeVideoHelpers.videoSection(state, Modifier.EMPTY, provider, args, Composer.wrap(androidx.compose.runtime.currentComposer), 0)
        })
        return ComposeHost.current(activity)!!
    }

    @Test
    fun aRejectedVideoShowsItsReasonAndAnAppealUntilItsDeadline() {
        // 61 499 ms shows as 1:01 on the card.
        val video = PostVideo("v1", stateRaw = "rejected", durationMs = 61_499)
        var appeals = 0
        // The second callback counts appeals, and the deadline is untilSeconds from now.
        fun args(untilSeconds: Long, appealed: Boolean) = RejectPanelArgs(VideoRejectInfo(reasonSource = "ai", reasonCode = "violence_threat",
            appealUntil = java.time.Instant.now().plusSeconds(untilSeconds).toString()), Callback0 { Unit }, Callback0 { appeals++; Unit }, appealed)
        val open = card(RejectedVideo(video), args(3600, false))
        // Source ai with code violence_threat produces the automatic-check sentence.
        assertTrue(open.texts().containsAll(listOf("Video not approved", "1:01",
            "Our automatic check found this video breaks our rules: Violence or threats.", "Appeal")))
        open.click("Appeal")
        assertEquals(1, appeals)
        // Once appealed, the card shows the confirmation instead.
        assertTrue("Appeal sent. We'll review your video again." in card(RejectedVideo(video), args(3600, true)).texts())
        val closed = card(RejectedVideo(video), args(-60, false)).texts()
        // Past the deadline the window is shown as closed and the Appeal button is gone.
        assertTrue("The appeal window for this video has closed." in closed && "Appeal" !in closed)
        // A pending video shows the checking text and takes no reject panel.
        assertTrue("Checking video" in card(PendingVideo(video.copy(stateRaw = "pending")), null).texts())
    }

    /** A post with a ready video, opened from its link, shows the video's length, plays on tap and mutes. */
    @Test
    fun anApprovedVideoPlaysOnTapAndMutes() {
        val me = server.createUser("vid-dan@example.org", "secret-123")
        runBlocking { client.auth.signInWith(Email) { email = "vid-dan@example.org"; password = "secret-123" } }
        val post = server.insert("posts", mapOf("user_id" to me, "title" to "Clip"))["id"].toString()
        server.insert("post_videos", mapOf("id" to "v2-$post", "post_id" to post, "owner_id" to me, "status" to "ready", "r2_key" to server.url() + "/v2.mp4",
            "width" to 1080, "height" to 1920, "duration_ms" to 3000, "size_bytes" to 4096))
        // Gives the owner a username, edited while holding the lock on server.
        synchronized(server) { server.table("profiles").first { it["id"] == me }["username"] = "dan" }
        val link = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse("https://socialapp.example/p/$post"))
        // Opens MainActivity with the post's link as its intent.
        val host = ComposeHost.current(Robolectric.buildActivity(MainActivity::class.java, link).setup().get())!!
        // 3000 ms shows as 0:03. On failure, the message lists the texts on screen.
        assertTrue(host.texts().toString(), waitFor { "video_play" in host.tags() && "0:03" in host.texts() })
        // The mute control appears only after playback starts.
        assertTrue("video_mute" !in host.tags())
        // The player's events reach the screen only when the main looper runs: the taps are checked at once.
        host.click("video_play")
        assertTrue("video_glyph_sound" in host.tags())
        host.click("video_mute")
        assertTrue("video_glyph_muted" in host.tags() && "Unmute" in host.texts())
    }

    /**
     * Polls up to 200 times, idling the main looper before each check and sleeping 100 ms after a
     * miss, so it gives up after about 20 s. A check that throws counts as not yet.
     */
    private fun waitFor(check: () -> Boolean): Boolean {
        repeat(200) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            if (runCatching(check).getOrDefault(false)) return true
            Thread.sleep(100)
        }
        return false
    }
}
