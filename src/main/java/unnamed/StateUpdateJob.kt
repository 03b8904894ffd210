/*
 * After waiting an0.a, passes value to delegate.b, then stores it in holder's W when variant is
 * zero, otherwise in S.
 */
package unnamed

import kotlinx.coroutines.delay

class StateUpdateJob(
    private val delegate: ke4,
    private val value: t65,
    private val holder: h0,
    private val variant: Byte,
) {
    suspend operator fun invoke() {
        delay(an0.a)

        delegate.b(value)

        if (variant == 0.toByte()) {
            holder.W = value
        } else {
            holder.S = value
        }
    }
}
