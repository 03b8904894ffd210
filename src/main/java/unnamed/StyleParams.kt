package unnamed

import com.evmevia.app.R

/**
 * A map style (the picker's card and the map's palette; also named MapStyle where the camera is
 * set up): its id (saved as `rind_map/rind-map-style`), name, whether it is for members only, and
 * the colours (0xRRGGBB) of the picker card and of the vector layers MapStyle.buildLayers draws.
 * The palettes are this build's own (guess): light and dark are free, the others for members. Its
 * shrunk name is jz3 (a = id), as DispatchingLambda kind 18 saves a picked style.
 */
class StyleParams(
    @JvmField val id: String,
    @JvmField val nameRes: Int,
    @JvmField val memberOnly: Boolean,
    @JvmField val backgroundColor: Long,
    @JvmField val cardColor: Long,
    @JvmField val highlightColor: Long,
    @JvmField val lineColor: Long,
    @JvmField val waterColor: Int,
    @JvmField val parkColor: Long,
    @JvmField val buildingColor: Int,
    @JvmField val buildingOpacity: Double,
) : jz3(id) {
    /** The swatch colour: the background. */
    @JvmField val color: Long = backgroundColor
    @JvmField val earthColor: Long = backgroundColor
    @JvmField val minorRoadColor: Long = lineColor
    @JvmField val majorRoadColor: Long = highlightColor
    /** memberOnly under the name VoiceDialogAction's style-card click reads (a locked style opens the lock sheet). */
    @JvmField val dialEnabled: Boolean = memberOnly

    companion object {
        @JvmField val all: List<StyleParams> = listOf(
            StyleParams("clean", R.string.ms_style_clean, false, 0xF4F3EF, 0xFFFFFF, 0xF2B84B, 0xDADADA, 0xAAD3DF, 0xCDE6C0, 0xE2DED8, 0.8),
            StyleParams("dark", R.string.ms_style_dark, false, 0x1E1F24, 0x2C2E35, 0x8A8F9C, 0x3A3D46, 0x0E2A3B, 0x1F3325, 0x33363E, 0.9),
            StyleParams("voyage", R.string.ms_style_voyage, true, 0xFBF1DE, 0xFFF8EA, 0xE07A3F, 0xE9D5B2, 0x9CC9E0, 0xC9DDB0, 0xEADBC2, 0.7),
            StyleParams("blueprint", R.string.ms_style_blueprint, true, 0x16406E, 0x1D4F86, 0xE8F1FF, 0x5B86B8, 0x0E2F55, 0x21507F, 0x2A5C93, 0.6),
        )

        @JvmField val DEFAULT: StyleParams = all[0]

        /** "#rrggbb" of a colour (alpha dropped). */
        @JvmStatic fun toColorString(color: Long): String = "#%06x".format(color and 0xFFFFFF)

        @JvmStatic fun colorOf(color: Long): String = toColorString(color)
    }
}

/** The styles' companion: [resolve] gives the style saved as [id], or the default when it is unknown or locked for a non-member. */
object StyleParamsCompanion {
    @JvmStatic
    fun resolve(id: String?, isMember: Boolean): StyleParams =
        StyleParams.all.firstOrNull { it.id == id && (!it.memberOnly || isMember) } ?: StyleParams.DEFAULT
}

/** The map style's JSON (MapStyle.toStyleJson) under the name StyleJson. */
object StyleJson {
    @JvmField val FORMAT: kotlinx.serialization.json.Json = kotlinx.serialization.json.Json

    @JvmStatic fun encode(style: StyleParams): String = MapStyle.toStyleJson(style)
}

/** The style's layer list as CardPainter (kind 3) appends to it. */
class LayerListBuilder {
    @JvmField val layers = ArrayList<kotlinx.serialization.json.JsonElement>()
    @JvmField val elements: List<kotlinx.serialization.json.JsonElement> = layers
}

/** Holds a string concatenation under the name KeyBuilder. */
object KeyBuilder {
    @JvmStatic fun build(a: String?, b: String?) = a + b
}

/** A style layer's paint: kind 12 a fill (fill-color, fill-opacity when given), kind 11 a line (line-color, line-width). */
class PaintValue(private val color: String, private val value: Any?, private val kind: Byte) : Function1<JsonObjectBuilder, Unit> {
    override fun invoke(paint: JsonObjectBuilder) {
        val prefix = if (kind.toInt() == 12) "fill" else "line"
        JsonBuilders.put(paint, "$prefix-color", color)
        if (value != null) paint.put(if (kind.toInt() == 12) "fill-opacity" else "line-width", MapStyle.toJsonValue(value))
    }
}

/** Failures of the map style's JSON: fail = an unsupported value. */
class ChatFlowCleanup {
    companion object {
        @JvmStatic fun fail(value: Any?, message: String): Nothing = throw IllegalArgumentException(message + value)
    }
}
