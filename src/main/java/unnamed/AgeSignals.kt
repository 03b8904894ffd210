package unnamed

import android.content.Context

/** What Play's age signals say about the user; AgeGate treats ordinals 1, 2, 3, 4 and 6 as restricting. */
enum class AgeSignal { Adult, Minor, Supervised, VerificationRequired, VerificationPending, SpansAdulthood, NotShared, Indeterminate, Absent }

/** The age signals AgeGate weighs (AgeSignalsChecker). */
interface AgeRepository {
    suspend fun eligibilityFlags(): List<AgeSignal>
}

/** [AgeRepository] under the name AgeSignalsChecker implements. */
interface AgeSignalProvider : AgeRepository {
    suspend fun signals(): List<AgeSignal>

    override suspend fun eligibilityFlags(): List<AgeSignal> = signals()
}

/** Where AgeGate keeps the time until which sign-up stays blocked. */
interface AgeApi {
    suspend fun getBlockedUntil(): Long?

    suspend fun setBlockedUntil(time: Long)
}

enum class EligibilityOutcome { Eligible, Blocked, TimedOut }

/** The age gate's blocked-until time (epoch ms) in the app's preferences (kind 12). */
class AppContextHolder(private val context: Context, private val kind: Byte) : AgeApi {
    private val prefs get() = context.getSharedPreferences("rind_age_gate", Context.MODE_PRIVATE)

    override suspend fun getBlockedUntil(): Long? = prefs.getLong("blocked_until", 0L).takeIf { it > 0L }

    override suspend fun setBlockedUntil(time: Long) = prefs.edit().putLong("blocked_until", time).apply()
}
