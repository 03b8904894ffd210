/*
 * Runs one email sign-in or sign-up attempt as a resumable state machine, where label records the
 * point to continue from. Sign-up reads the date picked in age and asks authService.checkAge about
 * it. The answer decides the next step: wait for consent, register through authRepository, or
 * write a rejection message into exception. Login goes straight to authRepository.login. Each path
 * clears isLoading. It then calls onSignedIn or onError, or writes a described error into
 * exception. The fields below carry values across suspensions so that each resume branch can
 * finish the step it paused in.
 */
package unnamed

import android.content.res.Resources
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import java.time.LocalDate

/**
 * A two-argument suspend lambda. invoke makes a fresh copy through create and runs it from label
 * 0.
 */
class EmailLoginCoroutine(
    val isSignUp: Boolean,
    val authService: AuthService,
    val date: LocalDate,
    val resources: Resources,
    val authRepository: AuthRepository,
    val age: MutableState,
    val isLoading: MutableState,
    val exception: MutableState,
    val originalException: MutableState,
    val emailState: MutableState,
    val passwordState: MutableState,
    val onSignedIn: ValueProvider,
    val onError: ValueConsumer,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), (Any?, Any?) -> Any? {
    /**
     * Holds the picked date while checkAge is suspended, and label 1 reads it back as
     * selectedDate. It is reset to null before each later suspension.
     */
    var passwordLastChanged: LocalDate? = null
    /**
     * On the rejection path this holds the exception state, so that label 2 can store the message
     * there after resuming.
     */
    var savedValue: Any? = null
    var savedOutcome: Any? = null
    /**
     * Read back by label 6 to store the described login error.
     */
    var loginErrorTarget: MutableState? = null
    /**
     * Read back by label 4 to store the described registration error.
     */
    var signUpErrorTarget: MutableState? = null
    /**
     * 0 means a fresh run. It is set to the resume branch just before each suspending call, so a
     * resume lands in the matching case.
     */
    var label: Byte = 0

    /**
     * Copies every captured value into a new instance. Saved fields and label therefore start
     * empty and at 0 for each call.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Any?> {
        return EmailLoginCoroutine(
            isSignUp, authService, date, resources, authRepository, age, isLoading, exception,
            originalException, emailState, passwordState, onSignedIn, onError, completion
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?, completion: Any?): Any? {
        // The scope argument is only cast, and the copy starts with a successful Unit result.
        return (create(value as CoroutineScope?, completion as Continuation<Any?>) as EmailLoginCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // Throws at once if this resume carries a failure. The branches then call throwOnFailure
        // again on the unwrapped value.
        var outcome: Any? = result.getOrThrow()
        var loginOutcome: Any? = null
        // return@login skips to the login outcome handling below. return@register inside skips to
        // the registration outcome handling.
        run login@{
            var registerOutcome: Any? = null
            run register@{
                var selectedDate: LocalDate? = null
                // labels 1-6 are the points where a suspended call resumes
                when (label.toInt()) {
                    0 -> {
                        ResultHelper.throwOnFailure(outcome)
                        if (isSignUp) {
                            val picked = (age.value as DateSelection).toLocalDate()
                            selectedDate = picked
                            passwordLastChanged = picked
                            // Setting label before the call means that, if checkAge suspends, the
                            // resume enters case 1 with its answer in outcome.
                            label = 1
                            outcome = authService.checkAge(picked, date, this)
                            if (outcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                        } else {
                            val email = emailState.value as String?
                            val password = passwordState.value as String?
                            label = 5
                            // When login does not suspend, its value is kept as returned and
                            // handled after the login block.
                            loginOutcome = authRepository.login(email, password, this)
                            if (loginOutcome === COROUTINE_SUSPENDED) {
                                return COROUTINE_SUSPENDED
                            }
                            return@login
                        }
                    }
                    1 -> {
                        selectedDate = passwordLastChanged
                        ResultHelper.throwOnFailure(outcome)
                    }
                    2 -> {
                        val target = savedValue as MutableState
                        ResultHelper.throwOnFailure(outcome)
                        target.value = outcome as String?
                        return Unit
                    }
                    3 -> {
                        ResultHelper.throwOnFailure(outcome)
                        registerOutcome = (outcome as Outcome).value
                        return@register
                    }
                    4 -> {
                        val target = signUpErrorTarget
                        ResultHelper.throwOnFailure(outcome)
                        target!!.value = outcome as String?
                        return Unit
                    }
                    5 -> {
                        ResultHelper.throwOnFailure(outcome)
                        loginOutcome = (outcome as Outcome).value
                        return@login
                    }
                    6 -> {
                        val target = loginErrorTarget
                        ResultHelper.throwOnFailure(outcome)
                        target!!.value = outcome as String?
                        return Unit
                    }
                    else -> {
                        Logger2.error("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                }
                // The checks run in order: Rejected, then NeedsConsent, then Accepted. Any other
                // result throws NoWhenBranchMatchedException.
                val check = outcome as AgeCheckResult?
                if (check != AgeRejected.INSTANCE) {
                    if (check == AgeNeedsConsent.INSTANCE) {
                        isLoading.value = false
                        // Needing consent stops here without registering. It sets
                        // originalException to true instead of an error text.
                        originalException.value = true
                        return Unit
                    }
                    if (check == AgeAccepted.INSTANCE) {
                        val email = emailState.value as String?
                        val password = passwordState.value as String?
                        passwordLastChanged = null
                        label = 3
                        // selectedDate is the date restored at label 1, or the one just picked
                        // when checkAge did not suspend.
                        registerOutcome = authRepository.register(email, password, selectedDate, this)
                        if (registerOutcome === COROUTINE_SUSPENDED) {
                            return COROUTINE_SUSPENDED
                        }
                        return@register
                    }
                    throw NoWhenBranchMatchedException()
                }
                isLoading.value = false
                val target = exception
                passwordLastChanged = null
                savedValue = target
                label = 2
                outcome = AgeMessages.INSTANCE.rejectionMessage(authService, resources, this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
                target.value = outcome as String?
                return Unit
            }
            // Registration outcome handling, reached by return@register.
            isLoading.value = false
            if (registerOutcome !is OutcomeFailure) {
                val status = registerOutcome as SignInStatus?
                AnalyticsState.get().signUpMethod = "email"
                // Only SignedIn counts as success. Any other status passes the entered email to
                // onError.
                if (status == SignInStatus.SignedIn) {
                    onSignedIn.provide()
                } else {
                    onError.invoke(emailState.value as String?)
                }
            }
            val target = exception
            // When failureOf finds no failure in the outcome, the run ends here with Unit.
            val error = Outcome.failureOf(registerOutcome) ?: return Unit
            passwordLastChanged = null
            savedValue = null
            savedOutcome = registerOutcome
            loginErrorTarget = null
            // Saved for label 4, because describe may suspend before the message can be stored.
            signUpErrorTarget = target
            label = 4
            outcome = ErrorMessages.describe(error, authService, resources, this)
            if (outcome === COROUTINE_SUSPENDED) {
                return COROUTINE_SUSPENDED
            }
            target.value = outcome as String?
            return Unit
        }
        // Login outcome handling, reached by return@login. Any non-failure outcome counts as
        // signed in.
        isLoading.value = false
        if (loginOutcome !is OutcomeFailure) {
            AnalyticsState.get().loginMethod = "email"
            onSignedIn.provide()
        }
        val target = exception
        // Failure path. The described error text is written into exception, directly or via label
        // 6 after a suspension.
        val error = Outcome.failureOf(loginOutcome) ?: return Unit
        passwordLastChanged = null
        savedValue = loginOutcome
        savedOutcome = null
        loginErrorTarget = target
        label = 6
        outcome = ErrorMessages.describe(error, authService, resources, this)
        if (outcome === COROUTINE_SUSPENDED) {
            return COROUTINE_SUSPENDED
        }
        target.value = outcome as String?
        return Unit
    }
}
