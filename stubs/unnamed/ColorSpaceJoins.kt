@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.collection.IntObjectMap
import androidx.collection.MutableIntObjectMap
import androidx.collection.emptyIntObjectMap
import androidx.compose.ui.graphics.colorspace.ColorSpace
import androidx.compose.ui.graphics.colorspace.ColorSpaces
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.WhitePoint

/*
 * Compose's colour spaces as ColorTransform (ui-graphics' Connector) and TransitionTable (its table of
 * connectors by the packed ids of two spaces) read them: the space's model (packed, `b`), id (`index`) and
 * the conversions that ColorSpace keeps internal (d = toXy, e = toZ, f = xyzaToColor).
 */

/** A ColorSpace under its shrunk name. */
open class lp0 internal constructor(override val real: ColorSpace) : Wrapped {
    /** The packed ColorModel. */
    @JvmField val b: Long = real.model.packedValue
    @JvmField val index: Int = real.id

    fun d(r: Float, g: Float, b: Float): Long = real.toXy(r, g, b)
    fun e(r: Float, g: Float, b: Float): Float = real.toZ(r, g, b)
    fun f(x: Float, y: Float, z: Float, a: Float, colorSpace: lp0): Long = real.xyzaToColor(x, y, z, a, colorSpace.real).value.toLong()

    companion object {
        @JvmStatic fun of(space: ColorSpace): lp0 = if (space is Rgb) RgbSpace(space) else State(space)
    }
}

/** A ColorSpace under the name TransitionTable gives it. */
open class State internal constructor(real: ColorSpace) : lp0(real)

/** An RGB space with its white point. */
class RgbSpace internal constructor(real: Rgb) : State(real) {
    @JvmField val whitepoint = Whitepoint(real.whitePoint)
}

class Whitepoint(override val real: WhitePoint) : Wrapped {
    fun toXyz(): FloatArray = real.toXyz()
}

/** The two spaces the connector table starts with: sRGB and Oklab. */
object States {
    @JvmField val PRIMARY: State = lp0.of(ColorSpaces.Srgb) as State
    @JvmField val SECONDARY: State = lp0.of(ColorSpaces.Oklab) as State
}

/** Connector.identity: a connector from a space to itself, which leaves a colour as it is. */
class StateTransition(source: lp0, target: lp0, intent: Int) : ColorTransform(source, target, intent) {
    override fun transform(lhs: Long): Long = lhs
}

/** The connectors by key (an IntObjectMap). */
class TransitionMap internal constructor(override val real: IntObjectMap<Any?>) : Wrapped {
    constructor() : this(MutableIntObjectMap<Any?>())

    fun put(key: Int, value: Any?) = (real as MutableIntObjectMap<Any?>).put(key, value)
}

object TransitionMapsKt {
    @JvmField val EMPTY = TransitionMap(emptyIntObjectMap())
}
