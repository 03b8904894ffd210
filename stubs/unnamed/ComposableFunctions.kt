package unnamed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.FabPosition
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/** Holds updateChangedFlags ([fa2.p0]) and material3's Scaffold layout (renderContent) under the name ComposableFunctions. */
object ComposableFunctions {
    @JvmStatic fun updateFlags(flags: Int) = fa2.p0(flags)

    /**
     * material3's Scaffold layout: the top bar, the content (given the padding the bars and insets leave), the
     * snackbar host, the floating action button at [fabPosition] (Start, Center, End, EndOverlay) and the bottom bar,
     * inside [insets]. The real Scaffold lays them out, on a transparent container.
     */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic fun renderContent(
        fabPosition: Byte, topBar: ComposableContent, content: ComposableContent, snackbar: zd2, fab: zd2,
        insets: InsetSource, bottomBar: ComposableContent, composer: pf2, changed: Int,
    ) = composer.compose {
        Scaffold(
            topBar = WrappingLambda.content(topBar),
            bottomBar = WrappingLambda.content(bottomBar),
            snackbarHost = WrappingLambda.content(snackbar),
            floatingActionButton = WrappingLambda.content(fab),
            floatingActionButtonPosition = listOf(FabPosition.Start, FabPosition.Center, FabPosition.End, FabPosition.EndOverlay)[fabPosition.toInt()],
            containerColor = Color.Transparent,
            contentWindowInsets = insets.asWindowInsets(),
        ) { padding ->
            // A ks0 is called as the one-argument content it is (a cast to a function type reads its first arity).
            if (content is ks0) content.invoke(padding, currentComposer, 0)
            else (WrappingLambda.adapt(content) as @Composable (PaddingValues) -> Unit)(padding)
        }
    }
}

/** A composable lambda ([ks0]) under the name ComposableContent. */
interface ComposableContent

/** These insets as Compose's WindowInsets. */
fun InsetSource.asWindowInsets(): WindowInsets = object : WindowInsets {
    private fun Density.own() = ScreenDensityValue(density, fontScale)
    private fun LayoutDirection.own() = if (this == LayoutDirection.Ltr) unnamed.LayoutDirection.Ltr else unnamed.LayoutDirection.Rtl
    override fun getTop(density: Density) = fixedStart(density.own())
    override fun getBottom(density: Density) = fixedEnd(density.own())
    override fun getLeft(density: Density, layoutDirection: LayoutDirection) = directedStart(density.own(), layoutDirection.own())
    override fun getRight(density: Density, layoutDirection: LayoutDirection) = directedEnd(density.own(), layoutDirection.own())
}

/** An [ld2] from a Kotlin block (ld2 has no abstract member left for a SAM conversion: `d` and `invoke` call each other). */
fun ld2(block: () -> Any?): ld2 = object : ld2 { override fun invoke(): Any? = block() }
