/*
 * Gates access by age and eligibility flags, with a cooldown time stored through AgeApi.
 * checkAgeEligibility honours any stored block first and writes a new two-hour block on every
 * failed check, while getWaitHours and waitTwoHours read and set the same value.
 */
package unnamed

import java.time.LocalDate
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout

class AgeGate(
    private val repository: AgeRepository,
    private val api: AgeApi,
) {
    private val clock: () -> Long = { System.currentTimeMillis() }

    suspend fun checkAgeEligibility(
        birthDate: LocalDate,
        today: LocalDate,
    ): EligibilityOutcome {
        val checkedAt = clock()
        val waitUntil = api.getBlockedUntil()
        // The block is checked before the repository, so a blocked caller never waits for flags.
        if (waitUntil != null && checkedAt < waitUntil) {
            return EligibilityOutcome.Blocked
        }

        val flags = try {
            withTimeout(8_000L) { repository.eligibilityFlags() }
        } catch (e: TimeoutCancellationException) {
            // A timeout returns without storing a block, so the next call tries again.
            return EligibilityOutcome.TimedOut
        }

        // Strictly after: a birth date exactly 18 years before today counts as 18 or older.
        val isUnder18 = birthDate.isAfter(today.minusYears(18))
        // Flags at these ordinals restrict access regardless of age
        val restricted = flags.any { flag ->
            when (flag.ordinal) {
                0, 5, 7, 8 -> false
                1, 2, 3, 4, 6 -> true
                else -> throw NoWhenBranchMatchedException()
            }
        }

        if (!restricted && !isUnder18) {
            return EligibilityOutcome.Eligible
        }

        // 7,200,000 ms is two hours, counted from checkedAt and not from when the flags arrived.
        api.setBlockedUntil(checkedAt + 7_200_000L)
        return EligibilityOutcome.Blocked
    }

    suspend fun getWaitHours(): Int {
        val waitUntil = api.getBlockedUntil() ?: return 2
        val remainingMillis = waitUntil - clock()
        if (remainingMillis <= 0L) return 1

        val hourMillis = 60L * 60L * 1000L
        // Rounds up to whole hours: 90 minutes left gives (5,400,000 + 3,599,999) / 3,600,000 = 2.
        return maxOf(
            1,
            ((remainingMillis + hourMillis - 1L) / hourMillis).toInt(),
        )
    }

    suspend fun waitTwoHours() {
        api.setBlockedUntil(clock() + 7_200_000L)
    }

    companion object
}
