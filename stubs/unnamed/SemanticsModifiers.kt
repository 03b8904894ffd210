package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.Modifier as RealModifier

/** Stands in for Modifier.semantics(mergeDescendants, properties) as the decompiled code calls it (h06.a …). */
object SemanticsModifiers {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun semantics(modifier: RealModifier?, mergeDescendants: Boolean, properties: Function1<*, *>) =
        Modifier.of(Modifier.real(modifier).semantics(mergeDescendants) { (properties as Function1<SemanticsPropertyReceiver, Any?>)(SemanticsScopeRef(this)) })
}
