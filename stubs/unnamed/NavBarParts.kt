package unnamed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Surface
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.Modifier as RealModifier
import kotlinx.coroutines.cancel

// material3 and material-icons names as MainNavContent and MainScreenLambda call them.

/** Stands in for an ImageVector held as a tab's icon. */
class TabIcon(override val real: ImageVector) : ImageVectorRef

/** Holds Icons.Filled.Search under the name AccountKt.rememberCenter. */
object AccountKt {
    @JvmStatic fun rememberCenter() = TabIcon(Icons.Filled.Search)
}

/** Holds Icons.Filled.Person under the name ComposeActionRef.meIcon. */
object ComposeActionRef {
    @JvmStatic fun meIcon() = TabIcon(Icons.Filled.Person)

    /** kotlinx's createAnnotatedEnumSerializer (SerializerFactory's enum serializers). */
    @JvmStatic fun <T : Enum<T>> createEnumSerializer(name: String, values: Array<T>, names: Array<String?>, annotations: Array<Array<Annotation>?>) =
        EnumSerializers.create(name, values, names, annotations)

    /** kotlinx's CoroutineScope(context) as the code's ContextScope. */
    @JvmStatic fun createScope(context: kotlin.coroutines.CoroutineContext) = ContextScope(context)

    /** An icon button's icon in ProfileEditContent (its body is not in the tree: a placeholder). */
    @JvmField val iconContent = placeholderSlot(-1120405020)

    /** CoroutineScope.isActive. */
    @JvmStatic fun isActive(scope: kotlinx.coroutines.CoroutineScope) = scope.coroutineContext[kotlinx.coroutines.Job]?.isActive ?: true

    /** coroutineScope { block }. */
    @JvmStatic suspend fun runScope(block: suspend kotlinx.coroutines.CoroutineScope.() -> Unit) = kotlinx.coroutines.coroutineScope(block)

    /** SnapshotStateMap's record lock (its records' map and write count). */
    @JvmField val LOCK = Any()

    /** A nested-scroll dispatcher's scope callback once unbound (NodeBinding): a scope already cancelled. */
    @JvmField val NoOp = ValueProvider { kotlinx.coroutines.CoroutineScope(kotlin.coroutines.EmptyCoroutineContext).also { it.cancel() } }
}

/** The Publish item's icon (Icons.Filled.Add) as a composable lambda. */
object NavBarLambdas {
    @JvmField val publishIcon = ComposableBlock(-1336472218, true, { c: Any?, _: Any? -> (c as Composer).compose { Icon(Icons.Filled.Add, null) } })
}

/** Modifier.semantics under the name SemanticsModifier. */
object SemanticsModifier {
    @JvmStatic fun semantics(modifier: RealModifier?, mergeDescendants: Boolean, properties: Function1<*, *>) =
        SemanticsModifiers.semantics(modifier, mergeDescendants, properties)
}

/**
 * Stands in for material3's NavigationBarItem (RowScope) as MainNavContent calls it (M3FloatingActionButton): the
 * mask's bits 4–8 leave out enabled, label, alwaysShowLabel, colors and the interaction source.
 */
object FloatingActionButtonKt {
    @JvmStatic
    fun M3FloatingActionButton(scope: Any?, selected: Boolean, onClick: () -> Any?, icon: Any?, modifier: RealModifier?, enabled: Boolean, label: Any?,
                               alwaysShowLabel: Boolean, colors: Any?, composer: Composer, changed: Int, mask: Int) = composer.compose {
        with(unwrap(scope) as RowScope) {
            NavigationBarItem(selected, { onClick() }, WrappingLambda.content(icon), Modifier.real(modifier),
                enabled = mask and 16 != 0 || enabled, alwaysShowLabel = mask and 64 != 0 || alwaysShowLabel,
                label = if (mask and 32 != 0 || label == null) null else WrappingLambda.content(label))
        }
    }
}

/** Stands in for material3's Surface; the one caller leaves out shape, colours, elevations and border (mask 126). */
object SurfaceHost {
    @JvmStatic
    fun render(modifier: Any?, shape: Any?, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, content: Any?,
               composer: Composer, changed: Int, mask: Int) = composer.compose { Surface(Modifier.real(unwrap(modifier) as RealModifier?), content = WrappingLambda.content(content)) }
}

/** Modifier.semantics on a modifier element under the name ComposeRequestHelper.apply. */
object ComposeRequestHelper {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun apply(element: Any?, mergeDescendants: Boolean, properties: Function1<*, *>) =
        SemanticsModifiers.semantics(unwrap(element) as RealModifier?, mergeDescendants, properties)

    @JvmStatic fun semantics(modifier: RealModifier?, mergeDescendants: Boolean, properties: ValueConsumer) = SemanticsModifiers.semantics(modifier, mergeDescendants, properties)
    @JvmStatic fun withProperties(modifier: RealModifier?, mergeDescendants: Boolean, properties: ValueConsumer) = SemanticsModifiers.semantics(modifier, mergeDescendants, properties)

    /** Updater.set and the key hash's update ([x62]), as the region screen calls them. */
    @JvmStatic fun set(setter: Any, composer: Composer, value: Any?) = x62.T(setter, composer, value)
    @JvmStatic fun finishKeyHash(composer: Composer) = x62.S(composer)
}

/** The surface modifier MainActivity's content starts from: a border of no width. */
object ElementDefaults {
    @JvmField val element = BorderElement(SolidColor(Color.Transparent), 0f)
}

/**
 * Semantics lambdas (kind 29: MainActivity's surface, testTagsAsResourceId on Android; the desktop semantics have
 * no such property, so it sets nothing here).
 */
class ConsumerLambdas(private val kind: Byte) : ValueConsumer {
    override fun invoke(receiver: Any?): Any? = Unit
}
