/*
 * Paints one of three small card illustrations into a draw scope, or appends map style layers to a
 * layer list; the byte kind picks the path and the palette supplies every color. The drawing paths
 * read two floats from the high and low 32 bits of drawScope.e(), derive a scale, and pack each
 * offset and size back the same way before passing them to the yo1 calls. Rotated lines are drawn
 * between a canvas save and a restore in finally, so the snapshot is restored even when drawing
 * throws.
 */
package unnamed;

import kotlin.Unit;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * When kind is 0, 1 or 2, p is a draw scope and the code paints into it. Any other kind treats p
 * as a LayerListBuilder and appends map style layers to it. Every path returns Unit.INSTANCE.
 */
public final class CardPainter implements ValueConsumer {
    public final byte kind;
    /**
     * Shared by all branches. Each color field is ORed with 0xFF000000 before conversion, which
     * forces bits 24 to 31 to one.
     */
    public final StyleParams palette;

    public CardPainter(StyleParams palette, byte kind) {
        this.kind = kind;
        this.palette = palette;
    }

    @Override
    public Object invoke(Object p) {
        switch (kind) {
            case 0: {
                StyleParams palette = this.palette;
                yo1 drawScope = (yo1) p;
                drawScope.getClass();
                // offsets and sizes are two floats packed into a long, x in the high 32 bits
                float width = Float.intBitsToFloat((int) (drawScope.e() >> 32)) / 2.0f;
                float height = Float.intBitsToFloat((int) (drawScope.e() & 0xFFFFFFFFL)) / 2.0f;
                // width and height hold half of each packed float, not the full values. Every
                // fixed distance below is multiplied by scale, which comes from drawScope.b().
                float scale = drawScope.b();
                // The background fill is issued first, so the card, highlight and line calls come
                // after it.
                yo1.c0(drawScope, ComposeWidgets.toColor(palette.backgroundColor | 0xFF000000L), 0L, 0L, 0.0f, 126);
                long cardColor = ComposeWidgets.toColor(palette.cardColor | 0xFF000000L);
                // Card top-left is (width − 125·scale, height − 54·scale). Packed values of 400 by
                // 300 with scale 2 give width 200 and height 150, so the card starts at (−50, 42)
                // and is 180 by 120.
                long topLeftOffset = ((long)Float.floatToRawIntBits(width - 80.0f * scale - 45.0f * scale) << 32) | (Float.floatToRawIntBits(height - 24.0f * scale - 30.0f * scale) & 0xFFFFFFFFL);
                long cardSize = ((long) Float.floatToRawIntBits(90.0f * scale) << 32) | (Float.floatToRawIntBits(60.0f * scale) & 0xFFFFFFFFL);
                float cornerRadius = 8.0f * scale;
                long cornerRadiusPair = ((long) Float.floatToRawIntBits(cornerRadius) << 32) | (Float.floatToRawIntBits(cornerRadius) & 0xFFFFFFFFL);
                yo1.u0(drawScope, cardColor, topLeftOffset, cardSize, cornerRadiusPair, null, 240);
                long hlColor = ComposeWidgets.toColor(palette.highlightColor | 0xFF000000L);
                // Highlight top-left is (width + 10·scale, height − 5·scale). In the example above
                // that is (220, 140), with size 320 by 180.
                long hlOffset = ((long)Float.floatToRawIntBits(width + 90.0f * scale - 80.0f * scale) << 32) | (Float.floatToRawIntBits(height + 40.0f * scale - 45.0f * scale) & 0xFFFFFFFFL);
                long hlSize = ((long) Float.floatToRawIntBits(160.0f * scale) << 32) | (Float.floatToRawIntBits(90.0f * scale) & 0xFFFFFFFFL);
                drawScope.w(hlColor, hlOffset, hlSize);
                long pivot = drawScope.r0();
                CanvasTransform tx = drawScope.f0();
                // The snapshot is taken before begin and the rotation, and the finally hands it
                // back to restoreCanvas, so only the line is drawn under the rotation.
                long snapshot = tx.save();
                tx.transform().begin();
                // Rotates by −14 about the pivot read from r0().
                try {
                    ((ResultPayload) tx.transformer).rotate(-14.0f, pivot);
                    long lineColor = ComposeWidgets.toColor(palette.lineColor | 0xFF000000L);
                    // The line is 500·scale long and 8·scale thick and starts at (width −
                    // 250·scale, height + 8·scale), so its middle sits at x = width. In the
                    // example it spans x from −300 to 700.
                    long lineOffset = ((long)Float.floatToRawIntBits(width - 250.0f * scale) << 32) | (Float.floatToRawIntBits(height + 12.0f * scale - 4.0f * scale) & 0xFFFFFFFFL);
                    long lineSize = ((long)Float.floatToRawIntBits(500.0f * scale) << 32) | (Float.floatToRawIntBits(8.0f * scale) & 0xFFFFFFFFL);
                    yo1.c0(drawScope, lineColor, lineOffset, lineSize, 0.0f, 120);
                } finally {
                    ComposeRecomposeHelper.restoreCanvas(tx, snapshot);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                StyleParams palette = this.palette;
                yo1 drawScope = (yo1) p;
                drawScope.getClass();
                // Here scale is the packed high float divided by 70, so the drawing follows that
                // dimension rather than drawScope.b(). A value of 140 gives scale 2.
                float scale = Float.intBitsToFloat((int) (drawScope.e() >> 32)) / 70.0f;
                long pillColor = ComposeWidgets.toColor(palette.cardColor | 0xFF000000L);
                float halfW = Float.intBitsToFloat((int) (drawScope.e() >> 32)) / 2.0f;
                float inset = 25.0f * scale;
                float halfH = Float.intBitsToFloat((int) (drawScope.e() & 0xFFFFFFFFL)) / 2.0f;
                // Pill top-left is the halved values minus 25·scale on both axes. halfW 70 and
                // scale 2 give x = 20, for a 60 by 52 pill with radius 12.
                float pillOffsetX = halfW - inset;
                float pillOffsetY = halfH - inset;
                long pillPos = ((long)Float.floatToRawIntBits(pillOffsetX) << 32) | (Float.floatToRawIntBits(pillOffsetY) & 0xFFFFFFFFL);
                long pillDims = ((long)Float.floatToRawIntBits(30.0f * scale) << 32) | (Float.floatToRawIntBits(26.0f * scale) & 0xFFFFFFFFL);
                float pillRadius = 6.0f * scale;
                long pillRadiusPair = ((long) Float.floatToRawIntBits(pillRadius) << 32) | (Float.floatToRawIntBits(pillRadius) & 0xFFFFFFFFL);
                yo1.u0(drawScope, pillColor, pillPos, pillDims, pillRadiusPair, null, 240);
                long dotColor = ComposeWidgets.toColor(palette.highlightColor | 0xFF000000L);
                // The dot sits at −7·scale in x (18 − 25) and +2·scale in y (20 − 18) from the
                // halved values. With halfW 70 and scale 2 its x is 56 and its size is 100 by 72.
                float dotOffsetX = Float.intBitsToFloat((int) (drawScope.e() >> 32)) / 2.0f + 18.0f * scale - inset;
                float dotOffsetY = Float.intBitsToFloat((int) (drawScope.e() & 0xFFFFFFFFL)) / 2.0f + 20.0f * scale - 18.0f * scale;
                long dotPos = ((long)Float.floatToRawIntBits(dotOffsetX) << 32) | (Float.floatToRawIntBits(dotOffsetY) & 0xFFFFFFFFL);
                long dotDims = ((long)Float.floatToRawIntBits(50.0f * scale) << 32) | (Float.floatToRawIntBits(36.0f * scale) & 0xFFFFFFFFL);
                drawScope.w(dotColor, dotPos, dotDims);
                return Unit.INSTANCE;
            }
            case 2: {
                StyleParams palette = this.palette;
                yo1 drawScope = (yo1) p;
                drawScope.getClass();
                // Same save, rotate and restore sequence as kind 0, with −18 instead of −14.
                long pivot = drawScope.r0();
                CanvasTransform tx = drawScope.f0();
                long snapshot = tx.save();
                tx.transform().begin();
                try {
                    ((ResultPayload) tx.transformer).rotate(-18.0f, pivot);
                    long lineColor = ComposeWidgets.toColor(palette.lineColor | 0xFF000000L);
                    // With W the packed high float, the line starts at x = −0.3·W and at y = half
                    // the low float plus 7.5·W/70 (10/70 minus 2.5/70). W = 140 gives x = −42, a y
                    // offset of 15, length 224 and thickness 10.
                    float lineOffsetX = -Float.intBitsToFloat((int) (drawScope.e() >> 32)) * 0.3f;
                    float lineOffsetY = Float.intBitsToFloat((int) (drawScope.e() & 0xFFFFFFFFL)) / 2.0f + 10.0f * Float.intBitsToFloat((int) (drawScope.e() >> 32)) / 70.0f - Float.intBitsToFloat((int) (drawScope.e() >> 32)) * 2.5f / 70.0f;
                    long linePos = ((long)Float.floatToRawIntBits(lineOffsetX) << 32) | (Float.floatToRawIntBits(lineOffsetY) & 0xFFFFFFFFL);
                    long lineSize = ((long)Float.floatToRawIntBits(Float.intBitsToFloat((int) (drawScope.e() >> 32)) * 1.6f) << 32) | (Float.floatToRawIntBits(5.0f * Float.intBitsToFloat((int) (drawScope.e() >> 32)) / 70.0f) & 0xFFFFFFFFL);
                    yo1.c0(drawScope, lineColor, linePos, lineSize, 0.0f, 120);
                } finally {
                    ComposeRecomposeHelper.restoreCanvas(tx, snapshot);
                }
                return Unit.INSTANCE;
            }
            default: {
                StyleParams palette = this.palette;
                LayerListBuilder builder = (LayerListBuilder) p;
                // Throws NullPointerException for a null builder before any layer is added.
                builder.getClass();
                // The background layer is built and added before the source loop, so it precedes
                // every tile layer in builder.layers.
                LinkedHashMap background = new LinkedHashMap();
                kotlinx.serialization.json.JsonElement id = (kotlinx.serialization.json.JsonElement) ComposeRecomposeHelper.getOrPutObject("background", "id", background);
                kotlinx.serialization.json.JsonElement type = (kotlinx.serialization.json.JsonElement) ComposeRecomposeHelper.getOrPutObject("background", "type", background);
                Map paint = new LinkedHashMap();
                // The paint object has one entry, background-color, taken from the palette through
                // StyleParams.colorOf.
                kotlinx.serialization.json.JsonPrimitive value = JsonValues.wrap(StyleParams.colorOf(palette.backgroundColor));
                value.getClass();
                kotlinx.serialization.json.JsonElement bgColor = (kotlinx.serialization.json.JsonElement) paint.put("background-color", value);
                kotlinx.serialization.json.JsonObject paintObj = new kotlinx.serialization.json.JsonObject(paint);
                background.put("paint", paintObj);
                builder.layers.add(new kotlinx.serialization.json.JsonObject(background));
                TileJsonHolder regWrap = TileJsonHolder.INSTANCE;
                // Uses the manifest in TileJsonHolder.current when it is set, and otherwise the
                // value held by defaultValue.
                TileManifest reg = TileJsonHolder.current;
                if (reg == null) {
                    reg = (TileManifest) TileJsonHolder.defaultValue.getValue();
                }
                // Each source appends its layers in list order, under an id built from "base-" and
                // the source id. With no sources, only the background layer is added.
                for (TileSource2 src : (List<TileSource2>) reg.sources) {
                    kotlinx.serialization.json.JsonArray filter = MapStyle.polygonFilter;
                    List tileLayers = MapStyle.buildLayers(KeyBuilder.build("base-", src.id), src.source, palette);
                    for (Object obj : tileLayers) {
                        kotlinx.serialization.json.JsonElement layer = (kotlinx.serialization.json.JsonElement) obj;
                        layer.getClass();
                        builder.layers.add(layer);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
