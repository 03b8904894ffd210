package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.Modifier as RealModifier

// Library names the chat's message row (ChatMessageRow) calls, handing on to Compose and Kotlin.

/** Stands in for Kotlin's NoWhenBranchMatchedException thrower. */
object np0 {
    @JvmStatic fun b(): Nothing = throw NoWhenBranchMatchedException()
}

/** Stands in for Compose's LazyItemScope as the row content receives it. */
interface xk3

/** Stands in for Compose's TextAlign (boxed): the value the text stand-in reads. */
open class or6(@JvmField val value: Int) : Wrapped {
    override val real: Any get() = value
}

/** Stands in for Modifier.blur's graphics-layer block (its edge treatment and clip); w30.B applies it. */
class x20(@JvmField val edge: Int, @JvmField val clip: Boolean)

/** Stands in for Dp's compareTo (a = compare two dp values). */
object xm1 {
    @JvmStatic fun a(a: Float, b: Float): Int = a.compareTo(b)
}

/** Stands in for kotlin.text's equals with ignoreCase (y0). */
object cg6 {
    @JvmStatic fun y0(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}

/** stringResource inside a group of its own (the key is the group's). */
object ComposeOutlines {
    @JvmStatic fun stringResourceGroup(composer: Composer, key: Int, id: Int, composer2: Composer, changed: Boolean): String =
        composer.value { stringResource(id) }
}

/**
 * Stands in for coil's AsyncImage: no image is fetched here, so a grey box stands where the
 * image would be, described by its address.
 */
object ComposeImageWidget {
    @JvmStatic fun remoteImage(url: String?, modifier: RealModifier?, composer: Composer, changed: Int) = composer.compose {
        Box(Modifier.real(modifier).background(Color.LightGray).semantics { contentDescription = url.orEmpty() })
    }
}

/** material-icons' lazily built Filled.Videocam (not in the icons Maven serves here): a plain camera shape. */
object VideoIcons {
    @JvmField val iconSet = up6 { null }
    @JvmField val videoCall = lazy {
        ou2(ImageVector.Builder("Filled.Videocam", 24.dp, 24.dp, 24f, 24f).path(fill = SolidColor(Color.Black)) {
            moveTo(3f, 6f); lineTo(15f, 6f); lineTo(15f, 10.5f); lineTo(21f, 6.5f); lineTo(21f, 17.5f)
            lineTo(15f, 13.5f); lineTo(15f, 18f); lineTo(3f, 18f); close()
        }.build())
    }
}

/** Modifier.blur with the 18 dp radius the chat's flagged images use. */
fun blurModifier(modifier: RealModifier?, block: x20): RealModifier = Modifier.of(Modifier.real(modifier).blur(18.dp))
