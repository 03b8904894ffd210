/*
 * Turns Play Age Signals results for the given activity into a list of AgeSignal values. It first
 * requests access. The access status picks at most one status signal. Only one status value goes
 * on to a second check, whose significant-change status and age bounds add one or two more
 * signals. A null result at either await ends the work with whatever has been gathered so far.
 */
package unnamed

import android.app.Activity

import com.google.android.play.agesignals.AgeSignalsAccessRequest
import com.google.android.play.agesignals.AgeSignalsAccessResult
import com.google.android.play.agesignals.AgeSignalsManagerFactory
import com.google.android.play.agesignals.AgeSignalsRequest
import com.google.android.play.agesignals.AgeSignalsResult

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.tasks.await

class AgeSignalsChecker(val activity: Activity) : AgeSignalProvider {
    override suspend fun signals(): List<AgeSignal> {
        // Any thrown failure other than cancellation, from the manager or an awaited task, yields an empty list.
        return try {
            val ageSignalsManager = AgeSignalsManagerFactory.create(activity.applicationContext)
            // A null access result returns an empty list before the second check is ever made.
            val accessResult: AgeSignalsAccessResult = ageSignalsManager
                .requestAgeSignalsAccess(AgeSignalsAccessRequest.builder().setActivity(activity).build())
                .await()
                ?: return emptyList()
            val accessStatus: Int? = accessResult.ageSignalsStatus()

            // Status 3 and 2 get their own signals and 1 maps to Indeterminate. Any other value,
            // including null, maps to Absent.
            val status =
                when (accessStatus) {
                    3 -> AgeSignal.VerificationRequired
                    2 -> AgeSignal.NotShared
                    1 -> AgeSignal.Indeterminate
                    else -> AgeSignal.Absent
                }

            // Holds at most one entry, because Absent and status 1 are dropped. For example,
            // status 2 gives [NotShared] and status 1 gives an empty list.
            val statusSignals = listOfNotNull(
                if (status == AgeSignal.Absent || accessStatus == 1) {
                    null
                } else {
                    status
                }
            )

            // Only status 1 goes on to read the age range.
            if (accessStatus != 1) {
                return statusSignals
            }

            // A null check result returns the status signals, which are always empty on this
            // status-1 path.
            val checkResult: AgeSignalsResult = ageSignalsManager
                .checkAgeSignals(AgeSignalsRequest.builder().build())
                .await()
                ?: return statusSignals

            val changeStatus: Int? = checkResult.significantChangeStatus()
            // Only change statuses 2 and 3 add a signal. Any other value, including null, adds
            // none.
            val changeSignal = when (changeStatus) {
                2 -> AgeSignal.VerificationPending
                3 -> AgeSignal.Supervised
                else -> null
            }

            val ageRange = with(checkResult) {
                val lower: Int? = ageLower()
                val upper: Int? = ageUpper()
                // Branch order decides overlaps. Bounds 13 to 17 give Minor, 18 with no upper
                // gives Adult, and 16 to 20 gives SpansAdulthood. No lower with upper 20 gives
                // Indeterminate.
                when {
                    upper != null && upper < 18 -> AgeSignal.Minor
                    lower != null && lower >= 18 -> AgeSignal.Adult
                    lower != null -> AgeSignal.SpansAdulthood
                    else -> AgeSignal.Indeterminate
                }
            }

            // Order is status signals, then the change signal, then the age range. On this path
            // the list has one or two entries.
            statusSignals + listOfNotNull(changeSignal, ageRange)
        } catch (e: CancellationException) {
            // Rethrown so the broader Throwable catch below does not swallow cancellation of the
            // calling coroutine.
            throw e
        } catch (e: Throwable) {
            emptyList()
        }
    }

    companion object
}
