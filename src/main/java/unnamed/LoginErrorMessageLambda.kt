/*
 * Checks age eligibility for the given birth date, then submits the entered text with that birth
 * date and turns the outcome into Compose state: a cleared loading flag plus an error message, a
 * success flag, or the onSubmit and onDone callbacks. A Blocked or TimedOut check returns before
 * anything is submitted.
 */
package unnamed

import android.content.res.Resources
import androidx.compose.runtime.MutableState
import com.evmevia.app.R
import java.time.LocalDate

class LoginErrorMessageLambda(
    private val ageGate: AgeGate,
    private val birthDate: LocalDate,
    private val today: LocalDate,
    private val resources: Resources,
    private val loginApi: ProfileUpserter,
    private val loadingState: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val successState: MutableState<Boolean>,
    private val inputState: MutableState<String>,
    private val onSubmit: (String) -> Unit,
    private val onDone: () -> Unit
) {
    /**
     * Eligibility is checked before any submission, and only an Eligible result reaches the network
     * call below.
     */
    suspend fun invoke() {
        val eligibility = ageGate.checkAgeEligibility(birthDate, today)
        if (eligibility == AgeResult.Blocked) {
            loadingState.value = false
            messageState.value = AgeBlockMessages.getAgeBlockedMessage(ageGate, resources)
            return
        }
        // TimedOut sets the success flag without submitting anything and without setting a
        // message.
        if (eligibility == AgeResult.TimedOut) {
            loadingState.value = false
            successState.value = true
            return
        }
        // Any AgeResult other than Blocked, TimedOut or Eligible fails here instead of falling
        // through to a submission.
        if (eligibility != AgeResult.Eligible) throw NoWhenBranchMatchedException()

        // The raw, untrimmed input is submitted, while onSubmit below re-reads inputState after
        // the suspension and trims it, so the two values can differ if the state changed in
        // between.
        val textInput = inputState.value
        val result = loginApi.submit(textInput, birthDate)
        // Loading is switched off as soon as submit returns, before either outcome is handled.
        loadingState.value = false
        result.onSuccess {
            onSubmit(inputState.value.trim())
            onDone()
        }.onFailure { error ->
            val kind = error.toAuthErrorKind()
            messageState.value = if (kind == AuthErrorKind.Age) {
                // An age failure goes back through the age gate and shows its blocked message
                ageGate.waitTwoHours()
                AgeBlockMessages.getAgeBlockedMessage(ageGate, resources)
            } else {
                resources.getString(
                    when (kind) {
                        AuthErrorKind.AccountBanned -> R.string.account_banned
                        AuthErrorKind.AgeBlocked -> R.string.age_blocked
                        AuthErrorKind.CaptchaNotConfigured -> R.string.captcha_not_configured
                        AuthErrorKind.CaptchaFailed -> R.string.captcha_failed
                        AuthErrorKind.GenericError -> R.string.generic_error
                        AuthErrorKind.GoogleFailed -> R.string.google_failed
                        AuthErrorKind.GoogleNoAccount -> R.string.google_no_account
                        // GoogleFailedAlt shows the same string as GoogleFailed.
                        AuthErrorKind.GoogleFailedAlt -> R.string.google_failed
                        AuthErrorKind.NetworkError -> R.string.network_error
                        else -> throw NoWhenBranchMatchedException()
                    }
                )
            }
        }
    }
}
