package unnamed

import android.content.res.Resources
import com.evmevia.app.R
import io.github.jan.supabase.auth.exception.AuthRestException
import io.github.jan.supabase.exceptions.HttpRequestException
import java.io.IOException
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// The names EmailLoginCoroutine and LoginErrorMessageLambda give the age gate, the auth calls and
// their results: joins to AgeGate, AuthRepository, BirthdayInput and SignUpOutcome.

/** The age check and its messages (EmailLoginCoroutine's authService) is the age gate. */
typealias AuthService = AgeGate
typealias AgeResult = EligibilityOutcome
typealias DateSelection = BirthdayInput
typealias SignInStatus = SignUpOutcome
typealias AgeBlockMessages = AgeMessages
typealias AnalyticsState = AnalyticsProvider

/** The sign-up's age check result: Eligible → accepted, Blocked → rejected, TimedOut (no signal) → consent needed (guess). */
sealed class AgeCheckResult
class AgeAccepted private constructor() : AgeCheckResult() { companion object { @JvmField val INSTANCE = AgeAccepted() } }
class AgeRejected private constructor() : AgeCheckResult() { companion object { @JvmField val INSTANCE = AgeRejected() } }
class AgeNeedsConsent private constructor() : AgeCheckResult() { companion object { @JvmField val INSTANCE = AgeNeedsConsent() } }

/** checkAgeEligibility for a state machine resuming at [c]. */
fun AgeGate.checkAge(birthDate: LocalDate?, today: LocalDate, c: Continuation<Any?>): Any? = (suspend {
    when (checkAgeEligibility(birthDate!!, today)) {
        EligibilityOutcome.Eligible -> AgeAccepted.INSTANCE
        EligibilityOutcome.Blocked -> AgeRejected.INSTANCE
        EligibilityOutcome.TimedOut -> AgeNeedsConsent.INSTANCE
    }
}).startCoroutineUninterceptedOrReturn(c)

/** A boxed kotlin.Result as a resumed state machine reads it: [value] is the success value or an [OutcomeFailure]. */
class Outcome(@JvmField val value: Any?) {
    companion object {
        fun failureOf(value: Any?): Throwable? = (value as? OutcomeFailure)?.exception
    }
}

class OutcomeFailure(@JvmField val exception: Throwable)

/** Runs [block] for a state machine resuming at this continuation: the unboxed result at once, or later an [Outcome]. */
private fun <T> Continuation<Any?>.outcomeOf(block: suspend () -> Result<T>): Any? {
    val unbox = { r: Result<T> -> r.getOrElse { OutcomeFailure(it) } }
    val r = block.startCoroutineUninterceptedOrReturn(Continuation<Result<T>>(context) { res -> resumeWith(res.map { Outcome(unbox(it)) }) })
    @Suppress("UNCHECKED_CAST")
    return if (r === COROUTINE_SUSPENDED) r else unbox(r as Result<T>)
}

fun AuthRepository.login(email: String?, password: String?, c: Continuation<Any?>): Any? = c.outcomeOf { login(email!!, password!!) }

/** register = signUp. */
fun AuthRepository.register(email: String?, password: String?, date: LocalDate?, c: Continuation<Any?>): Any? = c.outcomeOf { signUp(email!!, password!!, date!!) }

class AgeMessages private constructor() {
    fun rejectionMessage(gate: AgeGate, resources: Resources, c: Continuation<Any?>): Any? =
        (suspend { getAgeBlockedMessage(gate, resources) }).startCoroutineUninterceptedOrReturn(c)

    companion object {
        @JvmField val INSTANCE = AgeMessages()

        /** AppUtils' message: the refusal and the hours left to wait. */
        suspend fun getAgeBlockedMessage(gate: AgeGate, resources: Resources): String = AppUtils.VALUE_1.getAgeBlockedMessage(gate, resources)
    }
}

/** RecallMessageCoroutine's Google sign-in reads ordinal 4 as "Google sign-in failed" and 5 (a cancelled sign-in) as no message. */
enum class AuthErrorKind { Age, AccountBanned, AgeBlocked, CaptchaNotConfigured, GoogleFailed, GoogleFailedAlt, CaptchaFailed, GenericError, GoogleNoAccount, NetworkError, WrongPassword, NeedPassword, Relogin }

/** The kind of an auth failure, from the backend's error code or the failure's type. */
fun Throwable.toAuthErrorKind(): AuthErrorKind = when {
    this is AuthFailure -> when (kind) {
        AuthFailureKind.Network -> AuthErrorKind.NetworkError
        AuthFailureKind.NoCredentials -> AuthErrorKind.GoogleNoAccount
        AuthFailureKind.Cancelled -> AuthErrorKind.GoogleFailedAlt
        AuthFailureKind.Failed -> AuthErrorKind.GoogleFailed
    }
    this is IOException || this is HttpRequestException -> AuthErrorKind.NetworkError
    this is AuthRestException && error == "user_banned" -> AuthErrorKind.AccountBanned
    this is AuthRestException && error.startsWith("captcha") -> AuthErrorKind.CaptchaFailed
    else -> AuthErrorKind.GenericError
}

fun authErrorKindOf(error: Throwable): AuthErrorKind = error.toAuthErrorKind()

fun messageResOf(kind: AuthErrorKind): Int = when (kind) {
    AuthErrorKind.AccountBanned -> R.string.account_banned
    AuthErrorKind.Age, AuthErrorKind.AgeBlocked -> R.string.age_blocked
    AuthErrorKind.CaptchaNotConfigured -> R.string.captcha_not_configured
    AuthErrorKind.CaptchaFailed -> R.string.captcha_failed
    AuthErrorKind.GenericError -> R.string.generic_error
    AuthErrorKind.GoogleFailed, AuthErrorKind.GoogleFailedAlt -> R.string.google_failed
    AuthErrorKind.GoogleNoAccount -> R.string.google_no_account
    AuthErrorKind.NetworkError -> R.string.network_error
    AuthErrorKind.WrongPassword -> R.string.da_wrong_password
    AuthErrorKind.NeedPassword -> R.string.da_need_password
    AuthErrorKind.Relogin -> R.string.da_relogin
}

/** An auth failure as text; an age failure first blocks for two hours (as RecallMessageCoroutine does). */
object ErrorMessages {
    fun describe(error: Throwable, gate: AgeGate, resources: Resources, c: Continuation<Any?>): Any? = (suspend {
        if (error.toAuthErrorKind() != AuthErrorKind.Age) resources.getString(messageResOf(error.toAuthErrorKind()))
        else { gate.waitTwoHours(); AgeMessages.getAgeBlockedMessage(gate, resources) }
    }).startCoroutineUninterceptedOrReturn(c)
}

/** Failure helpers; as an instance, a spaced arrangement's alignment lambda (kind 6: start), as the post card makes one. */
open class Logger2(kind: Byte) : AlignmentLambda(kind) {
    companion object {
        @JvmStatic fun error(message: String): Nothing = throw IllegalStateException(message)
        @JvmStatic fun fail(message: String): Nothing = error(message)
        @JvmStatic fun warn(message: String) { android.util.Log.w("DataStore", message) }
        @JvmStatic fun outOfBounds(message: String): Nothing = throw IndexOutOfBoundsException(message)
    }
}

var Analytics.signUpMethod: String?
    get() = pendingSignup
    set(value) { pendingSignup = value }
var Analytics.loginMethod: String?
    get() = pendingLogin
    set(value) { pendingLogin = value }

/** submit = upsert (LoginErrorMessageLambda). */
suspend fun ProfileUpserter.submit(username: String, date: LocalDate): Result<Unit> = upsert(username, date)
