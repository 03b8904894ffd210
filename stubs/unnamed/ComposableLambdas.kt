package unnamed

/** Holds rememberComposableLambda ([k37.D]) and Modifier.clip ([k37.n]) under the name ComposableLambdas. */
object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer) = k37.D(key, block, composer)
    @JvmStatic fun rememberComposableLambda(key: Int, block: Any, composer: Composer) = k37.D(key, block, composer)
    @JvmStatic fun clip(modifier: androidx.compose.ui.Modifier?, shape: Any?) = k37.n(modifier, shape)
}
