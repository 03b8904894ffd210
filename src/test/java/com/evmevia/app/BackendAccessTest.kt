/*
 * Exercises the app's Supabase client and its repositories end to end against the test backend
 * that TestBackend.server() returns: email sign-up, sign-in and sign-out, reads of blocks and
 * ringing calls, and writing then reading posts and comments. Each test signs up a fresh user
 * through signUp, which leaves that user's session current on the shared client, so the repository
 * calls that follow act as that user. Rows for other users are seeded straight into the server's
 * tables.
 */
package com.evmevia.app

import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.auth.providers.builtin.Email
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.BlockRepository
import unnamed.CallRepository
import unnamed.GeoPoint
import unnamed.PostDraft
import unnamed.SubmissionRepository
import unnamed.SupabaseClientProvider

/** The app's Supabase client, built from the settings, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class BackendAccessTest {
    private val server = TestBackend.server()

    /**
     * A getter, so the client is looked up on every use; the !! fails the test if
     * SupabaseClientProvider has no client.
     */
    private val auth get() = SupabaseClientProvider.client()!!.auth

    private suspend fun signUp(email: String): String {
        auth.signUpWith(Email) { this.email = email; password = "secret-123" }
        // The id comes from the user that sign-up leaves signed in; the !! fails the test if
        // sign-up did not sign in.
        return auth.currentUserOrNull()!!.id
    }

    @Test
    fun signUpThenSignInGivesSession() = runBlocking {
        signUp("ann@example.org")
        auth.signOut()
        assertNull(auth.currentSessionOrNull())
        auth.signInWith(Email) { email = "ann@example.org"; password = "secret-123" }
        assertEquals("ann@example.org", auth.currentSessionOrNull()!!.user!!.email)
    }

    @Test
    fun repositoriesReadTablesAndCallRpc() = runBlocking {
        // createUser makes the user on the server only, so the current session is not changed by
        // it.
        val other = server.createUser("bob@example.org", "secret-123")
        val me = signUp("cy@example.org")
        server.insert("blocks", mapOf("blocker_id" to me, "blocked_id" to other))
        server.insert("call_logs", mapOf("caller_id" to other, "callee_id" to me, "kind" to "voice"))
        // The repository returns ids lowercased, so the expected set lowercases the server's id.
        assertEquals(setOf(other.lowercase()), BlockRepository.fetchBlockedIds(me))
        assertEquals(setOf(other.lowercase()), BlockRepository.fetchBlockRelations())
        val ringing = CallRepository.fetchRingingCalls(me)
        assertEquals(listOf(other), ringing.map { it.callerId })
        assertNotNull(ringing.single().createdAt)
    }

    @Test
    fun repositoryWritesAndReadsPosts() = runBlocking {
        signUp("dee@example.org")
        // The content has surrounding spaces, as the comment does; both read back trimmed.
        val id = SubmissionRepository.createPost(PostDraft(content = " hello ", location = GeoPoint(40.73, -73.99)))
        SubmissionRepository.createComment(id, "  nice  ")
        assertEquals("hello", SubmissionRepository.fetchPostById(id)!!.content)
        assertEquals(listOf("nice"), SubmissionRepository.fetchComments(id).map { it.content })
    }
}
