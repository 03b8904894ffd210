package unnamed

import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.internal.concurrent.Task
import okhttp3.internal.concurrent.TaskRunner

// okhttp 5's connection planning (RoutePlanner, its plans and results, the connection they end in) under the names
// RouteFinder (its FastFallbackExchangeFinder) reads. okhttp 4.12 is served here (ktor's engine needs it), which has
// none of these: they are small stand-ins holding what RouteFinder reads; the connect tasks run on okhttp 4's own
// task runner.

/** okhttp 5's ExchangeFinder: finds a connection for a call, from a planner. */
interface ConnectionFinder {
    fun find(): PooledConnection
    fun planSource(): PlanSource
}

/** okhttp 5's RealConnection (what a successful plan hands back). */
interface PooledConnection

/** okhttp 5's RoutePlanner: its call, its address, the plans put off for later and the next plan. */
abstract class PlanSource(@JvmField val call: PlannedCall, @JvmField val address: PlanAddress) {
    @JvmField val deferredPlans = ArrayDeque<ConnectPlan>()

    /** Whether a plan is left (after [failedConnection] failed, when given). */
    abstract fun hasNext(failedConnection: PooledConnection?): Boolean

    abstract fun plan(): ConnectPlan
}

/** The call a planner plans for (okhttp 5's RealCall, as its canceled flag). */
class PlannedCall { @JvmField @Volatile var canceled = false }

/** The address a planner connects to (okhttp's Address, as its url). */
class PlanAddress(@JvmField val url: HttpUrl)

/** okhttp 5's RoutePlanner.Plan: one connect attempt. */
interface ConnectPlan {
    fun isReady(): Boolean
    fun connectTcp(): ConnectOutcome
    /** connectTlsEtc: the rest of the connect once the TCP connection stands. */
    fun completeConnect(): ConnectOutcome
    fun handleSuccess(): PooledConnection
    fun cancel()
    fun retry(): ConnectPlan?
}

/** okhttp 5's ConnectResult: the plan, the plan to try next, the failure. */
class ConnectOutcome(@JvmField val plan: ConnectPlan, @JvmField val nextPlan: ConnectPlan?, @JvmField val failure: Throwable?) {
    /** Kotlin's defaults constructor: bit 2 of [mask] leaves [nextPlan] out, bit 4 the failure. */
    constructor(plan: ConnectPlan, nextPlan: ConnectPlan?, mask: Int) : this(plan, nextPlan.takeIf { (mask and 2) == 0 }, null)
}

/** okhttp 5's FailedPlan: a plan that could not be made, whose outcome is its failure. */
class FailedCall(failure: Throwable) : ConnectPlan {
    @JvmField val result = ConnectOutcome(this, null, failure)
    override fun isReady() = false
    override fun connectTcp() = result
    override fun completeConnect() = result
    override fun handleSuccess(): PooledConnection = throw IllegalStateException("unexpected call")
    override fun cancel(): Unit = throw IllegalStateException("unexpected cancel")
    override fun retry(): ConnectPlan = throw IllegalStateException("unexpected retry")
}

/** A failure after which no other plan is tried. */
class FatalConnectException(message: String?) : IOException(message)

/** okhttp's TaskRunner under the name TaskQueueRunner (its backend as [TaskBackend]). */
class TaskQueueRunner(@JvmField val real: TaskRunner) {
    @JvmField val backend = TaskBackend(real.backend)
    fun newQueue() = real.newQueue()
}

/** okhttp's TaskRunner.Backend. */
class TaskBackend(@JvmField val real: TaskRunner.Backend)

/** A plan's TCP connect on the task runner: its outcome goes to [finder]'s results while the finder still waits for it. */
class ConnectTask(name: String, private val plan: ConnectPlan, private val finder: RouteFinder) : Task(name, true) {
    override fun runOnce(): Long {
        val outcome = try { plan.connectTcp() } catch (e: Throwable) { ConnectOutcome(plan, null, e) }
        if (plan in finder.pendingCalls) finder.results.put(outcome)
        return -1L
    }
}
