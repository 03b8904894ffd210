/*
 * Forwards target and value to the provider, with null as the third argument.
 */
package unnamed

class IntValueCoroutine(
    private val receiver: ValueProvider,
    ) {
    suspend operator fun invoke(target: ValueTarget, value: Int): Any? {
        return receiver.provide(target, value, null)
    }
}
