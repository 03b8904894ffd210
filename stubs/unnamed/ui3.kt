package unnamed

/**
 * A shrunk pool of Compose's Function0 lambdas (ui3, by kind). The one written is LayoutNode's factory
 * ([NodeFactory], [bj3.i0]); another kind stands for what the code that makes it evidently expects.
 */
open class ui3(@JvmField val kind: Byte) : Wrapped, Function0<Any?> {
    override val real: Any? get() = this

    override fun invoke(): Any? = error("ui3 kind $kind is not written")
}
