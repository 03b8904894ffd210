/*
 * Each method passes its untyped block through an unchecked cast to the function type that the
 * real Compose effect takes.
 */
package unnamed

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import kotlinx.coroutines.CoroutineScope

/**
 * Stands in for Compose's effects as the decompiled code calls them (LaunchedEffect, DisposableEffect, SideEffect;
 * keys, then the block, then the composer). A disposable effect's block answers the real result, a Function0 run
 * on dispose, or nothing to do.
 */
object Effects {
    @Suppress("UNCHECKED_CAST")
    private fun launch(block: Any): suspend CoroutineScope.() -> Unit = block as suspend CoroutineScope.() -> Unit

    /**
     * Compose's DisposableEffect runs its block with the scope as receiver and requires an
     * onDispose result. Here the scope is the block's argument, and any result is accepted.
     */
    @Suppress("UNCHECKED_CAST")
    private fun effect(block: Any): DisposableEffectScope.() -> DisposableEffectResult = {
        when (val result = (block as Function1<Any?, Any?>)(this)) {
            is DisposableEffectResult -> result
            is Function0<*> -> onDispose { result() }
            else -> onDispose {}
        }
    }

    @JvmStatic fun launchedEffect(key: Any?, block: Any, composer: Composer) = composer.compose { LaunchedEffect(key, launch(block)) }
    @JvmStatic fun launched(block: Any, composer: Composer, key: Any?) = launchedEffect(key, block, composer)
    @JvmStatic fun launchedEffect(block: Any, composer: Composer, key: Any?) = launchedEffect(key, block, composer)
    @JvmStatic fun launchedEffectTwoKeys(key1: Any?, key2: Any?, block: Any, composer: Composer) =
        composer.compose { LaunchedEffect(key1, key2, launch(block)) }
    @JvmStatic fun disposableEffect(key: Any?, block: Any, composer: Composer) = composer.compose { DisposableEffect(key, effect(block)) }
    @JvmStatic fun disposable(key: Any?, block: Any, composer: Composer) = disposableEffect(key, block, composer)
    @JvmStatic fun disposableEffectKeyed(key1: Any?, key2: Any?, block: Any, composer: Composer) =
        composer.compose { DisposableEffect(key1, key2, effect(block)) }

    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun sideEffect(block: Any, composer: Composer) = composer.compose { SideEffect(block as () -> Unit) }
}
