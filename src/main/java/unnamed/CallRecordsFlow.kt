/*
 * Collects flow values and picks its action per value by the kind byte, reading four untyped slots
 * through casts that differ per kind, so each constructor must fill the slots in the layout its
 * kind expects. Kind 1 reloads call history for the peer in a shared state, kind 2 converts each
 * value and forwards it downstream, kind 0 replaces the block started for the previous value, and
 * other kinds fold interaction events into counters that set flags on a node.
 */
package unnamed

import androidx.compose.ui.node.invalidateDraw
import com.evmevia.app.feature.call.CallRecord
import java.nio.charset.Charset

/**
 * Flow collector whose behaviour on each emitted value is selected by [kind].
 */
class CallRecordsFlow : y52<Any?> {
    @JvmField val kind: Byte
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?

    constructor(downstream: y52<Any?>, charset: Charset, typeInfo: c37, body: g80) {
        kind = 2
        fourth = downstream
        first = charset
        second = typeInfo
        third = body
    }

    suspend fun loadCalls() {
        // Returns without publishing when there is no state, the status reports ended, the peer
        // has no id or no user id was given; in those cases the published list keeps its old
        // value.
        val state = (second as jf4<ConversationStateCompanion?>).value ?: return
        if (state.status.isEnded()) return
        val peerId = state.profile?.id ?: return
        val myUserId = first as String? ?: return
        val callRecords = fourth as jf4<List<CallRecord>>
        val store = third as CallRepository
        // Any failure from the store publishes an empty list instead of propagating.
        val result = runCatching { store.fetchCallHistory(myUserId, peerId) }
        callRecords.value = result.getOrDefault(emptyList())
    }

    override suspend fun emit(value: Any?) {
        when (kind.toInt()) {
            0 -> {
                val previousJob = first as rk5
                // Slot q holds the block started for the previous value; it is handed a yk0
                // carrying the cancellation message before a new block takes its place, so only
                // the latest value's block is kept.
                val job = previousJob.q as o53?
                if (job != null) {
                    job.e(yk0("Child of the scoped flow was cancelled", 0.toByte()))
                    job.Q()
                }
                val scope = second as f11
                val block = qg0(third as tg0, fourth as y52<Any?>, value, null)
                previousJob.q = v47.W(scope, null, i11.UNDISPATCHED, block, 1)
            }
            1 -> {
                value as Unit
                loadCalls()
            }
            2 -> {
                val downstream = fourth as y52<Any?>
                val converter = value as zx0
                val converted = converter.deserialize(first as Charset, second as c37, third as g80)
                downstream.emit(converted)
            }
            3 -> {
                val enabled = value as Boolean
                val options = third as eu6
                val target = first as to3
                if (enabled && target.b()) {
                    jx.H0(second as tu6, target, options.l(), fourth as tu2, options.b)
                } else {
                    jx.l0(target)
                }
            }
            else -> {
                val interaction = value as b03
                val focusCount = third as pk5
                val hoverCount = second as pk5
                val pressCount = first as pk5
                // Counters are kept instead of booleans so overlapping events balance out: after
                // two t65 events and one u65, pressCount is 1 and pressed stays true.
                when (interaction) {
                    is t65 -> pressCount.q++
                    is u65 -> pressCount.q--
                    is s65 -> pressCount.q--
                    is cn2 -> hoverCount.q++
                    is dn2 -> hoverCount.q--
                    is y72 -> focusCount.q++
                    is z72 -> focusCount.q--
                }
                val pressed = pressCount.q > 0
                val hovered = hoverCount.q > 0
                val focused = focusCount.q > 0
                val node = fourth as m81
                var changed = false
                if (node.F != pressed) {
                    node.F = pressed
                    changed = true
                }
                if (node.G != hovered) {
                    node.G = hovered
                    changed = true
                }
                if (node.H != focused) {
                    node.H = focused
                    changed = true
                }
                // Redraws once even when several flags changed, and not at all when none did.
                if (changed) {
                    node.invalidateDraw()
                }
            }
        }
    }

    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Byte) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Fills the slots in the layout loadCalls casts them to: user id, peer state, store, then the
     * call-record state.
     */
    constructor(
        myUserId: String?,
        scope: f11,
        peerState: jf4<ConversationStateCompanion?>,
        store: CallRepository,
        callRecords: jf4<List<CallRecord>>,
    ) {
        kind = 1
        first = myUserId
        second = peerState
        third = store
        fourth = callRecords
    }
}
