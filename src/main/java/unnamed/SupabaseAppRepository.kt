/*
 * Combines network calls to a Supabase backend, Android reverse geocoding, one drawable-drawing
 * composable, a horizontal arrangement and a long set of type queries handed to n24 in one class,
 * with the `kind` byte telling instances apart only in toString. The backend methods cover feed
 * filtering, moderation penalties, the voice-call switch, invites, friend requests and their
 * notifications, sharing and search visibility; each one looks up the client through
 * SupabaseProvider on every call and hits an IllegalStateException "not_configured" when there is
 * none. Some of them discard every failure through runCatching. Others turn NotFoundError or
 * UnavailableError into null or a default, rethrow cancellation and rethrow anything else. The
 * companion holds the shared instances built at class load, the volatile invite-availability
 * cache, the client accessors and factories that build c90 from text, bytes or hex.
 */
package unnamed

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.location.Address
import android.location.Geocoder
import android.os.Build

import com.evmevia.app.R
import com.evmevia.app.core.model.Post
import com.evmevia.app.feature.chat.AppNotification
import com.evmevia.app.feature.friend.FriendCard
import com.evmevia.app.feature.friend.FriendRequestResult
import com.evmevia.app.feature.friend.HideRow
import com.evmevia.app.feature.penalty.ModerationStatus
import com.evmevia.app.feature.share.InvitePreview
import com.evmevia.app.feature.share.InviteStats
import com.evmevia.app.feature.share.MyInviter
import com.evmevia.app.feature.share.SupabaseShareRepository
import com.evmevia.app.feature.voice.VoiceGate

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.auth
import io.github.jan.supabase.postgrest.postgrest
import io.github.jan.supabase.postgrest.query.Columns
import io.github.jan.supabase.postgrest.query.Order

import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.CancellationException

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

// One class serves several roles; `kind` selects which one an instance plays.
class SupabaseAppRepository(@JvmField val kind: Byte) : ga6, cn0, jm0, k87, ll, ol, uh2, n50, oz6 {

    /**
     * Kind 24 matches neither case in toString, so instances made this way print with the default
     * Object form; the three statements below run in this order on each such construction.
     */
    constructor() : this(24) {
        zv3(16)
        ow5.a
        cf4()
    }

    // ── Feed ──────────────────────────────────────────────────────────────────

    suspend fun filterRecentPosts(
        filter: FeedFilter,
        prefs: suspend (GeoPoint, Int) -> Iterable<Post>,
        predicate: (Post) -> Boolean,
        now: Instant,
    ): List<Post> {
        // 7 * 24 * 3600 is 604800 seconds, and the comparison below is strict, so a post created
        // exactly at the cutoff is dropped.
        val cutoff = now.minusSeconds(7 * 24 * 3600L)
        // A non-exact filter searches twice the radius.
        val radius = if (!filter.exactRadius) filter.radius * 2.0 else filter.radius
        // toInt truncates, so a non-exact radius of 2.6 becomes 5.2 and then 5, and an exact 2.6
        // becomes 2; isNudeChat of null passes the `!= true` test, so such posts stay in.
        return prefs(filter.center, radius.toInt())
            .filter { predicate(it) && it.isNudeChat != true && it.createdAtInstant() > cutoff }
    }

    // ── Penalty & moderation ──────────────────────────────────────────────────

    suspend fun getModerationStatus(): ModerationStatus? =
        try {
            // A missing client throws inside the try, so it is also judged by BackendError.from
            // below rather than escaping directly.
            val sb = SupabaseProvider.client() ?: throw IllegalStateException("not_configured")
            sb.postgrest.rpc("my_moderation_status").decodeAs<ModerationStatus>()
        } catch (e: CancellationException) { throw e } catch (e: Throwable) {
            // Only these two error classes give null, meaning "status unknown"; any other failure
            // reaches the caller.
            when (BackendError.from(e)) {
                NotFoundError, UnavailableError -> null
                else -> throw e
            }
        }

    suspend fun acknowledgePenalty(penaltyId: Int) {
        // runCatching takes any Throwable, including a missing client, so the caller never learns
        // whether the acknowledgement was stored.
        runCatching {
            val sb = SupabaseProvider.client() ?: throw IllegalStateException("not_configured")
            sb.postgrest.rpc("ack_penalty", buildJsonObject { put("p_penalty", penaltyId) })
        }
    }

    suspend fun appealPenalty(penaltyId: Int, reason: String) {
        // Unlike acknowledgePenalty, failures here propagate to the caller.
        val sb = SupabaseProvider.client() ?: error("not_configured")
        sb.postgrest.rpc(
            "appeal_penalty",
            buildJsonObject {
                put("p_penalty", penaltyId)
                // Only the first 500 characters of the reason are sent; a shorter reason goes
                // unchanged.
                put("p_reason", reason.take(500))
            },
        )
    }

    // ── Voice-call kill-switch ────────────────────────────────────────────────

    suspend fun isCallsEnabled(): Boolean {
        // There is no fallback: a missing client, an RPC error or a non-boolean reply all throw.
        val sb = SupabaseProvider.client() ?: error("not_configured")
        return sb.postgrest.rpc("get_calls_enabled").decodeAs<Boolean>()
    }

    /**
     * Returns the boolean the RPC sends back rather than echoing `enabled`.
     */
    suspend fun setCallsEnabled(enabled: Boolean): Boolean {
        val sb = SupabaseProvider.client() ?: error("not_configured")
        return sb.postgrest.rpc("set_calls_enabled", buildJsonObject { put("p_enabled", enabled) })
            .decodeAs<Boolean>()
    }

    // ── Invite flow ───────────────────────────────────────────────────────────

    suspend fun claimInvite(code: String) {
        // Every failure is discarded, so a bad or already-used code gives no signal here.
        runCatching {
            requireInviteClient().postgrest.rpc("claim_invite", buildJsonObject { put("p_code", code) })
        }
    }

    /**
     * A missing or unavailable code ends as null; cancellation and any other failure are rethrown.
     */
    suspend fun regenerateInviteCode(regenerate: Boolean): String? =
        runCatching {
            // recover's block runs outside runCatching, so a throw inside it leaves this function;
            // getOrNull then only sees the decoded code or the null from the mapped branch.
            requireInviteClient().postgrest
                .rpc("my_invite_code", buildJsonObject { put("p_regenerate", regenerate) })
                .decodeAs<String>()
        }.recover { e ->
            if (e is CancellationException) throw e
            when (BackendError.from(e)) {
                NotFoundError, UnavailableError -> null
                else -> throw e
            }
        }.getOrNull()

    /**
     * Any failure, including a missing client, becomes null, the same result as having no inviter.
     */
    suspend fun getMyInviter(): MyInviter? = runCatching {
        requireInviteClient().postgrest.rpc("my_inviter").decodeAs<MyInviter>()
    }.getOrNull()

    /**
     * A failed call returns 0, which cannot be told apart from a real count of zero.
     */
    suspend fun getInviteCount(uid: String): Int = runCatching {
        requireInviteClient().postgrest.rpc("invite_count", buildJsonObject { put("p_uid", uid) }).decodeAs<Int>()
    }.getOrDefault(0)

    /**
     * A blank body or the literal text "null" counts as no preview, so decoding is skipped and the
     * result is null.
     */
    suspend fun getInvitePreview(code: String): InvitePreview? = runCatching {
        val data = requireInviteClient().postgrest
            .rpc("invite_preview", buildJsonObject { put("p_code", code) })
            .data
            .takeUnless { it.isBlank() || it == "null" }
        // A fresh Json that ignores unknown keys is built on each call; a decode failure is caught
        // by the outer runCatching and yields null.
        data?.let { Json { ignoreUnknownKeys = true }.decodeFromString(InvitePreview.serializer(), it) }
    }.getOrNull()

    // Probes the invite backend once and caches whether it is available.
    suspend fun isInviteFeatureAvailable(): Boolean {
        // Once set, the cached value is returned without a network call for the rest of the
        // process, since nothing here resets it.
        inviteFeatureAvailable?.let { return it }
        // The probe sends the code "-"; only whether the RPC exists matters, not what it returns.
        val available = runCatching {
            requireInviteClient().postgrest.rpc("invite_preview", buildJsonObject { put("p_code", "-") })
            true
        }.getOrElse { BackendError.from(it) !is NotFoundError }
        // Two callers racing before the cache is set may both probe; @Volatile makes the stored
        // result visible to other threads.
        inviteFeatureAvailable = available
        return available
    }

    /**
     * No error handling: failures reach the caller.
     */
    suspend fun declineInvite() {
        requireInviteClient().postgrest.rpc("decline_invite")
    }

    /**
     * On any failure the caller gets zero counts with both flags false rather than an exception.
     */
    suspend fun getInviteStats(): InviteStats = runCatching {
        requireInviteClient().postgrest.rpc("my_invite_stats").decodeAs<InviteStats>()
    }.getOrDefault(InviteStats(0, 0, false, false))

    /**
     * Only non-null arguments are added, so a null leaves that preference untouched; with both
     * null an empty object is sent.
     */
    suspend fun setInvitePrefs(anonymous: Boolean? = null, hideCount: Boolean? = null) {
        requireInviteClient().postgrest.rpc(
            "set_invite_prefs",
            buildJsonObject {
                if (anonymous != null) put("p_anonymous", anonymous)
                if (hideCount != null) put("p_hide_count", hideCount)
            },
        )
    }

    suspend fun getFriendRequestNotifications(
        excludeSenders: Set<String>,
        deletedActorIds: Set<String>,
    ): List<AppNotification> {
        // requireClient runs outside runCatching, so a missing client throws here, while a
        // signed-out user gets an empty list.
        val uid = requireClient().auth.currentUserOrNull()?.id ?: return emptyList()
        val raw = runCatching {
            // The select embeds the actor's profile and the linked post through their foreign
            // keys, so each row carries both along with its own columns.
            requireClient().postgrest.from("notifications")
                .select(
                    Columns.raw(
                        "id,type,actor_id,post_id,read_at,created_at,profiles!notifications_actor_id_fkey(id,username,avatar_url,bio,cover_url),post:posts!notifications_post_id_fkey(category_id,location_name,title)"
                    )
                ) {
                    filter {
                        eq("user_id", uid)
                        eq("type", "friend_request")
                    }
                    order("created_at", Order.DESCENDING)
                    // Only the newest 20 rows are fetched, and the filtering below can shrink that
                    // further, so the result may be short even when older requests exist.
                    limit(20)
                }
                .decodeList<AppNotification>()
        }.getOrDefault(emptyList())
        // 7L * 24 * 60 * 60 * 1000 is 604800000 ms, one week before the current wall-clock time.
        val oneWeekAgo = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        val seen = hashSetOf<String>()
        // Rows are checked in query order, newest first, so the de-duplication below keeps each
        // actor's newest request.
        return raw.mapNotNull { n ->
            if (n.type != "friend_request") return@mapNotNull null
            // A row with no actor username is dropped; the handle is lowercased so the exclusion
            // and de-duplication below ignore case.
            val actorHandle = n.actorUsername?.lowercase() ?: return@mapNotNull null
            // Rows without a joined actor profile are dropped.
            n.actualPost ?: return@mapNotNull null
            // Compared ignoring case, so an excluded "Alice" also removes a request from "alice".
            if (excludeSenders.any { s -> s.equals(actorHandle, ignoreCase = true) }) return@mapNotNull null
            if (n.actorId in deletedActorIds) return@mapNotNull null
            // createdAt must parse as an ISO-8601 instant; a missing or malformed value drops the
            // row rather than failing the whole list.
            val createdMs = n.createdAt?.let {
                runCatching {
                    Instant.parse(it).toEpochMilli()
                }.getOrNull()
            } ?: return@mapNotNull null
            if (createdMs < oneWeekAgo) return@mapNotNull null
            // add returns false for a handle already kept, so later (older) rows from the same
            // actor are skipped.
            if (!seen.add(actorHandle)) return@mapNotNull null
            n
        }
    }

    /**
     * Failures, including a missing client, propagate to the caller.
     */
    suspend fun deleteNotification(notifId: String) {
        requireClient().postgrest.from("notifications").delete {
            filter {
                eq("id", notifId)
                // The user id filter limits the delete to the signed-in user's own rows; a
                // signed-out user makes this throw while the filter is built.
                eq("user_id", requireClient().auth.currentUserOrNull()?.id ?: error("not_signed_in"))
            }
        }
    }

    /**
     * The target is lowercased before sending.
     */
    suspend fun sendFriendRequest(target: String): FriendRequestResult = try {
        requireClient().postgrest.rpc(
            "send_friend_request",
            buildJsonObject { put("target", target.lowercase()) },
        ).decodeAs<FriendRequestResult>()
    } catch (e: CancellationException) { throw e } catch (e: Throwable) {
        // The exception message and the server detail are joined and lowercased, so each marker is
        // found whichever of the two carries it.
        val message = e.message ?: ""
        val serverError = BackendError.from(e) as? ServerError
        // For example, a server detail of "P0002" becomes "p0002" here and maps to
        // UserNotFoundException.
        val errText = "$message ${serverError?.detail ?: ""}".lowercase()
        when {
            "friend_request_limit" in errText -> throw FriendRequestLimitException
            "user_not_found" in errText || "p0002" in errText -> throw UserNotFoundException
            else -> {
                // Other failures keep the server detail when there is one, otherwise the exception
                // message, or "error" when that is null.
                val detailError = BackendError.from(e) as? ServerError
                throw FriendRequestException(
                    if (detailError == null) e.message ?: "error" else detailError.detail
                )
            }
        }
    }

    /**
     * Errors are not caught here; they reach the caller.
     */
    suspend fun searchFriendCards(query: String): List<FriendCard> =
        requireClient().postgrest
            .rpc("search_friend_card", buildJsonObject { put("q", query) })
            .decodeList<FriendCard>()

    // -- Share ----------------------------------------------------------------

    suspend fun prepareShare(postId: String, showUsername: Boolean): String? =
        requireInviteClient().postgrest.rpc(
            "share_prepare",
            buildJsonObject {
                // The share code comes from the decoded Prep and may be null; RPC and decode
                // failures propagate.
                put("p_post", postId)
                put("p_show_username", showUsername)
            },
        ).decodeAs<SupabaseShareRepository.Prep>().code

    /**
     * Recording the export discards every failure, so it never interrupts the share itself.
     */
    suspend fun exportShareCard(postId: String) {
        runCatching {
            requireInviteClient().postgrest.rpc("share_card_exported", buildJsonObject { put("p_post", postId) })
        }
    }

    // ── Profile ──────────────────────────────────────────────────────────────

    suspend fun isHiddenFromSearch(): Boolean? =
        try {
            // A signed-out user throws IllegalStateException inside the try, so it too passes
            // through the BackendError mapping below.
            requireClient().postgrest.from("profiles")
                .select(Columns.raw("hide_from_search")) {
                    filter {
                        eq(
                            "id",
                            requireClient().auth.currentUserOrNull()?.id
                                ?: throw IllegalStateException("not_signed_in"),
                        )
                    }
                    // With no matching profile row, firstOrNull is null and the result falls back
                    // to false.
                    limit(1)
                }
                .decodeList<HideRow>()
                .firstOrNull()
                ?.hideFromSearch ?: false
        } catch (e: CancellationException) { throw e } catch (e: Throwable) {
            // null here means the setting could not be read, as distinct from false, meaning
            // visible in search.
            when (BackendError.from(e)) {
                NotFoundError, UnavailableError -> null
                else -> throw e
            }
        }

    suspend fun setHideFromSearch(hidden: Boolean) {
        // Failures, including a signed-out user, propagate.
        requireClient().postgrest.from("profiles").update(
            buildJsonObject { put("hide_from_search", hidden) },
        ) {
            // The id filter limits the update to the signed-in user's own profile row.
            filter { eq("id", requireClient().auth.currentUserOrNull()?.id ?: error("not_signed_in")) }
        }
    }

    // ── Location ─────────────────────────────────────────────────────────────

    suspend fun placeName(context: Context, point: GeoPoint): String? {
        // Without a geocoder backend on the device, the result is null before any lookup.
        if (!Geocoder.isPresent()) return null
        // The normalized point is what is sent to the geocoder, not the raw one.
        val target = point.normalized()
        val geocoder = Geocoder(context, Locale.getDefault())
        // From API 33 the listener form is used and its callback resumes the coroutine; older
        // versions use the blocking call.
        val addresses: List<Address> = if (Build.VERSION.SDK_INT >= 33) {
            suspendCancellableCoroutine { continuation ->
                geocoder.getFromLocation(
                    target.latitude,
                    target.longitude,
                    1,
                    object : Geocoder.GeocodeListener {
                        override fun onGeocode(addresses: MutableList<Address>) {
                            continuation.resume(addresses)
                        }

                        override fun onError(errorMessage: String?) {
                            // Errors resume with an empty list, so a failed lookup ends as null
                            // below rather than as an exception.
                            continuation.resume(emptyList())
                        }
                    },
                )
            }
        } else {
            // The blocking call runs on the IO dispatcher, and its nullable list is turned into an
            // empty one.
            withContext(Dispatchers.IO) {
                @Suppress("DEPRECATION")
                geocoder.getFromLocation(target.latitude, target.longitude, 1).orEmpty()
            }
        }
        // Only the first of at most one requested result is used.
        val address = addresses.firstOrNull() ?: return null
        val subLocality = address.subLocality
        val locality = address.locality
        val adminArea = address.adminArea
        // adminArea is used only when locality is null, not when it is blank. For example,
        // sub-locality "Soho" with locality "London" gives "Soho, London"; equal parts collapse to
        // one through distinct.
        val label = listOfNotNull(subLocality, locality ?: adminArea)
            .filter { !it.isBlank() }
            .distinct()
            .joinToString(", ")
        // An empty label, where every part was null or blank, comes back as null.
        return if (!label.isBlank()) label else null
    }

    // ── UI ───────────────────────────────────────────────────────────────────

    fun drawableLayer(drawable: Drawable, composer: pf2, changed: Int) {
        composer.e0(257732500)
        // Worked values: with changed 0, a false check gives dirty 2, so (dirty and 3) is 2 and
        // the second argument is false; a true check gives 4, and (4 and 3) is 0, so it is true.
        val dirty = (if (composer.i(drawable)) 4 else 2) or changed
        if (composer.U(dirty and 1, (dirty and 3) != 2)) {
            val modifier = i86.l(qa4.b, lz0.e)
            val drawableChanged = composer.i(drawable)
            var onDraw = composer.R()
            // onDraw is rebuilt from v25 with the drawable and stored through m0 when either check
            // holds; otherwise the value from R is reused.
            if (drawableChanged || onDraw === ru0.a) {
                onDraw = v25(drawable, 21)
                composer.m0(onDraw)
            }
            f40.a(uw0.o(modifier, onDraw as od2), composer, 0)
        } else {
            composer.X()
        }
        composer.v()?.d = xm5(this, drawable, changed, 4)
    }

    override fun B0(scope: vo2, callback: bp6) {
        scope.t.f(lq2.i, ta(callback as be2, null, 5))
    }

    // ── Type system ──────────────────────────────────────────────────────────

    override fun A(typeConstructor: u27): Boolean = n24.c0(typeConstructor)

    override fun A0(type: dh3): dh3 = n24.Y0(this, type)

    override fun B(simpleType: jr5): u27 = n24.S0(simpleType)

    override fun C(capturedType: hf0): we0 = n24.s(capturedType)

    override fun D0(type: dh3): Boolean = n24.d0(type)

    /**
     * x and V below each fall back to n24.p(type)!! when n24.o gives null, so a type for which
     * both give null throws NullPointerException here.
     */
    override fun E(type: dh3): Boolean = n24.h0(x(type)) != n24.h0(V(type))

    /**
     * True only when n24.p(type) and then n24.n of that result are both non-null.
     */
    override fun F(type: dh3): Boolean = n24.p(type)?.let { n24.n(it) } != null

    override fun G(marker: zg3): g76? = n24.p(marker)

    override fun H(simpleType: jr5): Boolean = n24.n(simpleType) != null

    override fun I(simpleType: jr5): Boolean = n24.f0(n24.S0(simpleType))

    /**
     * Always null for every kind.
     */
    override fun M(): zd2? = null

    override fun N(simpleType: jr5): c62 = n24.M0(this, simpleType)

    /**
     * When n24.p gives null, the input type comes back unchanged instead.
     */
    fun makeNullable(type: dh3): dh3 = n24.p(type)?.let { n24.Z0(it, true) } ?: type

    override fun P(simpleType: jr5): Collection<*> = n24.B0(this, simpleType)

    override fun Q(type: dh3): dh3 = n24.v0(type)

    fun newCheckerState(): r27 = gb3.z(false, this, null, 24)

    /**
     * Reference identity only: two distinct but equal objects compare false.
     */
    override fun S(first: Any?, second: Any?): Boolean = first === second

    /**
     * When n24.n gives null, the input is cast to i76, which throws ClassCastException for any
     * other type.
     */
    fun originalType(simpleType: jr5): i76 = n24.n(simpleType)?.r ?: simpleType as i76

    override fun T(simpleType: jr5) {
        n24.p0(simpleType)
    }

    override fun U(typeConstructor: u27): Int = n24.z0(typeConstructor)

    /**
     * The same fallback as x below, but applied through n24.T0 instead of n24.t0.
     */
    override fun V(type: dh3): jr5 = n24.o(type)?.let { n24.T0(it) } ?: n24.p(type)!!

    override fun W(simple: i76): hf0? = n24.m(this, simple)

    /**
     * Takes a list of m77 items and returns one dh3 result built from them.
     */
    override fun X(list: ArrayList<*>): dh3 {
        // An empty list throws IllegalStateException; a single item is returned as-is with no
        // combining.
        when (list.size) {
            0 -> error("Expected some types")
            1 -> return list.single() as m77
        }
        val simpleTypes = ArrayList<g76>(list.size)
        var hasErrorType = false
        var hasFlexibleType = false
        for (item in list) {
            val type = item as m77
            // Once one item is flagged, the short-circuit skips v82.F for the remaining items.
            hasErrorType = hasErrorType || v82.F(type)
            val simple = when (type) {
                is g76 -> type
                is d52 -> {
                    hasFlexibleType = true
                    type.r
                }
                else -> throw NoWhenBranchMatchedException()
            }
            simpleTypes.add(simple)
        }
        // A flagged item wins over everything else, and the list's string form is passed along
        // into the result.
        if (hasErrorType) {
            return fw1.c(dw1.INTERSECTION_OF_ERROR_TYPES, arrayOf(list.toString()))
        }
        // With no d52 items, every item was already a g76, and j37.a.b over them is the whole
        // result.
        if (!hasFlexibleType) {
            return j37.a.b(simpleTypes)
        }
        // Flexible inputs intersect lower and upper bounds separately.
        val upperBounds = list.map { qn7.F0(it as m77) }
        return a82.K(j37.a.b(simpleTypes), j37.a.b(upperBounds))
    }

    override fun Y(type: dh3): n27 = n24.q(type)

    override fun Z(capturedConstructor: gf0): n27 = n24.C0(capturedConstructor)

    /**
     * Always 0.0f for every kind.
     */
    override fun a(): Float = 0.0f

    override fun a0(first: jr5, second: jr5): Boolean = n24.X(first, second)

    override fun b(parameter: p37, typeConstructor: u27): Boolean = n24.U(parameter, typeConstructor)

    override fun b0(typeConstructor: u27, index: Int): p37 = n24.M(typeConstructor, index)

    override fun c0(first: u27, second: u27): Boolean = n24.j(first, second)

    /**
     * Calling d on any instance throws.
     */
    override fun d(): jf3 = throw UnsupportedOperationException("Not supported")

    override fun d0(simpleType: jr5): Boolean =
        n24.p(simpleType)?.let { n24.m(this, originalType(it)) } != null

    override fun notNullable(simpleType: jr5): jr5? = n24.Z0(simpleType, false)

    override fun e0(type: dh3): Boolean = type is rk4

    override fun g0(simpleType: jr5) {
        n24.q0(simpleType)
    }

    /**
     * Both branches call the same function; only the last flag differs, false for ii3.Ltr and true
     * otherwise, while r0 below always passes false.
     */
    override fun h(density: vf1, totalSize: Int, sizes: IntArray, layoutDirection: ii3, outPositions: IntArray) {
        if (layoutDirection == ii3.Ltr) {
            qn7.k0(totalSize, sizes, outPositions, false)
            return
        }
        qn7.k0(totalSize, sizes, outPositions, true)
    }

    override fun h0(type: dh3): g52? = n24.o(type)

    override fun i(type: dh3): Int = n24.k(type)

    override fun i0(type: dh3): u27 = n24.S0(n24.p(type) ?: x(type))

    override fun j(capturedType: hf0): Boolean = capturedType is bf0

    override fun j0(typeConstructor: u27): Boolean = n24.f0(typeConstructor)

    override fun k(argument: n27): Boolean = n24.o0(argument)

    /**
     * jr5 values are counted through n24.k and il values by their size; any other type throws
     * IllegalStateException naming its class.
     */
    override fun l(arguments: m27): Int {
        if (arguments is jr5) return n24.k(arguments)
        if (arguments is il) return arguments.size
        error("unknown type argument list type: $arguments, ${arguments::class}")
    }

    override fun l0(simpleType: jr5): jr5 = n24.r(simpleType)

    override fun m(argument: n27): g47 = n24.R(argument)

    override fun m0(type: dh3): jr5? = n24.p(type)

    override fun n(type: dh3) {
        n24.o(type)
    }

    override fun n0(simpleType: jr5): hf0? = n24.m(this, originalType(simpleType))

    override fun o(argument: n27): dh3 = n24.P(this, argument)

    override fun o0(typeConstructor: u27): Boolean = n24.Z(typeConstructor)

    override fun p(typeConstructor: u27): Boolean = n24.g0(typeConstructor)

    override fun p0(capturedType: hf0): Boolean = n24.m0(capturedType)

    override fun q(capturedType: hf0): gf0 = n24.R0(capturedType)

    override fun q0(typeConstructor: u27): Boolean = n24.i0(typeConstructor)

    override fun r(typeConstructor: u27): Boolean = n24.a0(typeConstructor)

    override fun r0(density: vf1, totalSize: Int, sizes: IntArray, outPositions: IntArray) {
        qn7.k0(totalSize, sizes, outPositions, false)
    }

    override fun s(simpleType: jr5): Boolean = n24.i0(i0(simpleType)) && !n24.j0(simpleType)

    /**
     * The direct branch here tests for i76, whereas l above tests for jr5.
     */
    override fun s0(arguments: m27, index: Int): n27 {
        if (arguments is i76) return n24.K(arguments, index)
        if (arguments is il) return arguments[index] as n27
        error("unknown type argument list type: $arguments, ${arguments::class}")
    }

    override fun t(simpleType: jr5): Boolean = n24.a0(n24.S0(simpleType))

    override fun t0(typeConstructor: u27): Boolean = n24.b0(typeConstructor)

    /**
     * Only kinds 1 and 23 have a readable name; every other kind prints the default Object form.
     */
    override fun toString(): String = when (kind.toInt()) {
        1 -> "ReferentialEqualityPolicy"
        23 -> "Arrangement#SpaceBetween"
        else -> super.toString()
    }

    override fun u0(type: dh3, index: Int): n27 = n24.K(type, index)

    /**
     * Out-of-range indices give null instead of throwing; with a count of 2, indices 0 and 1 are
     * read, while -1 and 2 return null.
     */
    override fun v(simpleType: jr5, index: Int): n27? {
        if (index >= 0 && index < n24.k(simpleType)) {
            return n24.K(simpleType, index)
        }
        return null
    }

    /**
     * True when n24.S0 gives different results for x(type) and V(type).
     */
    override fun v0(type: dh3): Boolean = n24.S0(x(type)) != n24.S0(V(type))

    override fun w(parameter: p37): g47 = n24.S(parameter)

    override fun w0(type: dh3): Boolean = n24.h0(type)

    /**
     * The same fallback as V above, but applied through n24.t0.
     */
    override fun x(type: dh3): jr5 = n24.o(type)?.let { n24.t0(it) } ?: n24.p(type)!!

    /**
     * Does nothing for any arguments.
     */
    override fun x0(simpleType: jr5, typeConstructor: u27) {}

    override fun y(capturedType: hf0): dh3 = n24.u0(capturedType)

    override fun y0(simpleType: jr5): m27 = n24.l(simpleType)

    override fun z(typeConstructor: u27): Collection<*> = n24.N0(typeConstructor)

    override fun z0(first: i76, second: i76): m77 = n24.w(this, first, second)

    override fun f(flexibleType: g52): g76? = n24.T0(flexibleType)

    override fun g(flexibleType: g52): g76? = n24.t0(flexibleType)

    override fun e(simpleType: jr5): g76? = n24.Z0(simpleType, true)

    companion object {
        // All of these are created once when the companion is initialized and shared by every
        // caller.
        @JvmField val REFERENTIAL_EQUALITY_POLICY = SupabaseAppRepository(1)
        @JvmField val KIND_2 = SupabaseAppRepository(2)
        @JvmField val KIND_3 = SupabaseAppRepository(3)
        @JvmField val KIND_4 = SupabaseAppRepository(4)
        // These four are uv5 instances, not instances of this class.
        @JvmField val SECONDARY_KIND_3 = uv5(3)
        @JvmField val SECONDARY_KIND_4 = uv5(4)
        @JvmField val SECONDARY_KIND_5 = uv5(5)
        @JvmField val SECONDARY_KIND_6 = uv5(6)
        @JvmField val KIND_6 = SupabaseAppRepository(6)
        @JvmField val KIND_7 = SupabaseAppRepository(7)
        @JvmField val KIND_8 = SupabaseAppRepository(8)
        @JvmField val KIND_9 = SupabaseAppRepository(9)
        @JvmField val KIND_10 = SupabaseAppRepository(10)
        @JvmField val KIND_11 = SupabaseAppRepository(11)
        @JvmField val INVITE_REPOSITORY = SupabaseAppRepository(12)
        @JvmField val KIND_13 = SupabaseAppRepository(13)
        @JvmField val KIND_14 = SupabaseAppRepository(14)
        @JvmField val KIND_15 = SupabaseAppRepository(15)
        @JvmField val KIND_16 = SupabaseAppRepository(16)
        @JvmField val KIND_17 = SupabaseAppRepository(17)
        @JvmField val KIND_18 = SupabaseAppRepository(18)

        // Cached result of the invite backend probe; null until checked.
        @JvmField @Volatile var inviteFeatureAvailable: Boolean? = null

        // The source text is stored in s alongside its UTF-8 bytes.
        @JvmStatic
        fun fromUtf8(text: String): c90 {
            val byteString = c90(text.toByteArray(Charsets.UTF_8))
            byteString.s = text
            return byteString
        }

        // error() throws IllegalStateException with "not_configured"; the invite accessor below
        // resolves the client through the same provider call.
        @JvmStatic
        fun requireClient(): SupabaseClient = SupabaseProvider.client() ?: error("not_configured")

        @JvmStatic
        fun requireInviteClient(): SupabaseClient = SupabaseProvider.client() ?: error("not_configured")

        // Maps a gate reason to a localized message; any reason not listed returns null.
        @JvmStatic
        fun voiceGateMessage(resources: Resources, gate: VoiceGate): String? {
            // Only the first configured locale is used, both for the language check and for
            // formatting.
            val locale = resources.configuration.locales[0]
            return when (gate.reason) {
                "needs_reply" -> resources.getString(R.string.vc_needs_reply)
                "recipient_mutual_only" -> resources.getString(R.string.vc_recipient_mutual)
                "blocked" -> resources.getString(R.string.vc_cant_send)
                "muted" -> {
                    // An until value that does not parse leaves the date empty, and the muted
                    // string is still built with that empty text.
                    val instant = DateTimes.parseInstant(gate.until)
                    val date = instant?.let {
                        // Chinese-language locales get their own month-day pattern, and others get
                        // e.g. "Mar 5". The date is formatted in the device's time zone.
                        DateTimeFormatter.ofPattern(if (locale.language == "zh") "M\u6708d\u65e5" else "MMM d", locale)
                            .withZone(ZoneId.systemDefault())
                            .format(it)
                    } ?: ""
                    resources.getString(R.string.vc_muted, date)
                }
                else -> null
            }
        }

        // A null input or any value not listed maps to FINAL.
        @JvmStatic
        fun toModality(modality: xb5?): ma4 = when (modality) {
            xb5.FINAL -> ma4.FINAL
            xb5.OPEN -> ma4.OPEN
            xb5.ABSTRACT -> ma4.ABSTRACT
            xb5.SEALED -> ma4.SEALED
            else -> ma4.FINAL
        }

        // Takes the whole array, from index 0 up to its length.
        @JvmStatic
        fun fromBytes(bytes: ByteArray): c90 {
            val length = bytes.size
            v47.A(bytes.size.toLong(), 0L, length.toLong())
            // copyOfRange gives the c90 its own array, so later writes to `bytes` do not reach it.
            return c90(bytes.copyOfRange(0, length))
        }

        // Builds a c90 from a string read as pairs of characters.
        @JvmStatic
        fun fromHex(hex: String): c90 {
            // An odd length is rejected with IllegalArgumentException, so a 5-character input
            // fails before any byte is built.
            require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }
            val result = ByteArray(hex.length / 2)
            for (i in result.indices) {
                // Byte i joins the value for character 2i, shifted left 4, with the value for
                // character 2i+1; a 4-character input gives 2 bytes.
                val high = am5.y(hex[i * 2]) shl 4
                result[i] = (am5.y(hex[i * 2 + 1]) + high).toByte()
            }
            return c90(result)
        }
        /** The comment section's repository (VoiceFeatureLambda); its kind is not in the tree: 0, a guess. */
        @JvmField val instance = SupabaseAppRepository(0)
    }

    /** Dismisses (or restores) one of my notifications: its `dismissed_at` is set (or cleared). */
    suspend fun setDismissed(notifId: String, dismissed: Boolean) {
        // Instant.now().toString() writes an ISO-8601 UTC timestamp; restoring writes null, and
        // the row is matched by id alone.
        requireClient().postgrest.from("notifications").update({ set("dismissed_at", if (dismissed) Instant.now().toString() else null) }) {
            filter { eq("id", notifId) }
        }
    }
}
