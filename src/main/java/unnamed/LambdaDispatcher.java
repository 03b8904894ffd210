/*
 * invoke casts its argument to the type that its kind expects and returns either Unit.INSTANCE or
 * a computed value, so a mismatched argument fails with ClassCastException. Most branches are
 * small side effects on semantics scopes, layout nodes or draw scopes, while others build values
 * such as text, JSON entries or state objects. Any kind outside 0 to 28, including negative bytes,
 * falls through to the default branch.
 */
package unnamed;

import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Path;

import com.evmevia.app.core.model.Post;


import java.util.Arrays;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import kotlinx.serialization.json.JsonObject;

/**
 * Single {@link ValueConsumer} that runs one of several small functions,
 * chosen by the byte tag passed to the constructor.
 */
public final class LambdaDispatcher implements ValueConsumer {

    /**
     * Fixed at construction, so a given instance always runs the same branch.
     */
    public final byte kind;

    public LambdaDispatcher(byte kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object param) {
        switch (kind) {
            case 0:
                // Kinds 0, 1, 2, 3, 6 and 7 all make this same role call.
                SemanticsHelpers.setRole((SemanticsScope) param, 0);
                return Unit.INSTANCE;

            case 1:
                SemanticsHelpers.setRole((SemanticsScope) param, 0);
                return Unit.INSTANCE;

            case 2:
                SemanticsHelpers.setRole((SemanticsScope) param, 0);
                return Unit.INSTANCE;

            case 3:
                SemanticsHelpers.setRole((SemanticsScope) param, 0);
                return Unit.INSTANCE;

            case 4:
                return ((Post) param).id;

            case 5: {
                // Needs at least four elements: index 0 is the Boolean active flag, and the
                // position is set only when all three Doubles are non-null.
                List<?> values = (List<?>) param;
                NeighborhoodState state = new NeighborhoodState();
                state.active = (Boolean) values.get(0);
                Double first = (Double) values.get(1);
                Double second = (Double) values.get(2);
                Double third = (Double) values.get(3);
                if (first != null && second != null && third != null) {
                    state.position = new MapPosition(first, second, third);
                }
                return state;
            }

            case 6:
                SemanticsHelpers.setRole((SemanticsScope) param, 0);
                return Unit.INSTANCE;

            case 7:
                SemanticsHelpers.setRole((SemanticsScope) param, 0);
                return Unit.INSTANCE;

            case 8: { // dashed outline
                DrawScope scope = (DrawScope) param;
                // Inset by half the stroke so the stroke stays inside the bounds. A stroke of 3 on
                // a 100 by 50 size gives a top-left of (1.5, 1.5) and a size of (97, 47).
                float strokeWidth = scope.toPx(1.5f);
                long color = ThemeOverlay.unspecified;
                float halfStroke = strokeWidth / 2f;
                // Two floats packed into one long: first in the high half, second in the low half.
                long topLeft = (long) Float.floatToRawIntBits(halfStroke) << 32
                        | Float.floatToRawIntBits(halfStroke) & 0xFFFFFFFFL;
                // getSize packs the width in the high 32 bits and the height in the low 32 bits,
                // as float bits.
                float width = Float.intBitsToFloat((int) (scope.getSize() >> 32)) - strokeWidth;
                float height = Float.intBitsToFloat((int) (scope.getSize() & 0xFFFFFFFFL)) - strokeWidth;
                long bottomRight = (long) Float.floatToRawIntBits(width) << 32
                        | Float.floatToRawIntBits(height) & 0xFFFFFFFFL;
                // The corner radius also shrinks by half the stroke, so the outer edge follows a
                // 14-unit corner.
                float radius = scope.toPx(14.0f) - halfStroke;
                long cornerRadius = (long) Float.floatToRawIntBits(radius) << 32
                        | Float.floatToRawIntBits(radius) & 0xFFFFFFFFL;
                float spaceLength = scope.toPx(5.0f);
                float dashLength = scope.toPx(4.0f);
                // DashPathEffect draws the even entries and leaves the odd entries as gaps, so 5
                // units are drawn and 4 are left blank.
                float[] dashIntervals = {spaceLength, dashLength};
                DashPathEffect dash = new DashPathEffect(dashIntervals, 0.0f);
                PathEffectWrapper pathEffect = new PathEffectWrapper(dash);
                float capOffset = strokeWidth;
                StrokeStyle strokeStyle = new StrokeStyle(capOffset, 0.0f, 0, 0, pathEffect, 14);
                DrawScope.drawStyledPath(scope, color, topLeft, bottomRight, cornerRadius, strokeStyle, 224);
                return Unit.INSTANCE;
            }

            case 9: { // tile source entries
                JsonObjectBuilder o = (JsonObjectBuilder) param;
                // Uses TileJsonHolder.current when it is set, otherwise the lazily held default
                // manifest.
                TileManifest overrideSource = TileJsonHolder.current;
                TileManifest vectorSource = overrideSource == null
                        ? (TileManifest) TileJsonHolder.defaultValue.getValue()
                        : overrideSource;
                List<TileSource2> srcs = (List<TileSource2>) vectorSource.sources;
                for (TileSource2 src : srcs) {
                    // Each source becomes a vector entry keyed by "base-" plus its id, holding its
                    // URL and a fixed attribution string.
                    String id = TextFormats.concat("base-", src.id);
                    JsonObjectBuilder b = new JsonObjectBuilder();
                    JsonBuilders.put(b, "type", "vector");
                    JsonBuilders.put(b, "url", src.getUrl());
                    JsonBuilders.put(b, "attribution", "\u00a9 OpenStreetMap contributors");
                    JsonObject obj = b.build();
                    o.put(id, obj);
                }
                return Unit.INSTANCE;
            }

            case 10: { // outline shape on a 24x24 grid with a bar below it
                DrawScope scope = (DrawScope) param;
                // Scales a 24-unit design grid to the draw size; a 48 by 48 size gives sx = sy =
                // 2, which puts the apex at (24, 9).
                float sx = Float.intBitsToFloat((int) (scope.getSize() >> 32)) / 24.0f;
                float sy = Float.intBitsToFloat((int) (scope.getSize() & 0xFFFFFFFFL)) / 24.0f;

                PathBuilder outline = PathFactory.create();
                float sideY = 7.5f * sy;
                Path p = outline.path;
                // The outline goes from (3, 7.5) through two inner points to the apex (12, 4.5),
                // back out to (21, 7.5), down to the base at y = 18, and closes.
                p.moveTo(3.0f * sx, sideY);
                float innerY = 11.1f * sy;
                outline.lineTo(7.6f * sx, innerY);
                outline.lineTo(12.0f * sx, 4.5f * sy);
                outline.lineTo(16.4f * sx, innerY);
                outline.lineTo(21.0f * sx, sideY);
                float baseY = 18.0f * sy;
                outline.lineTo(19.3f * sx, baseY);
                float baseXMin = sx * 4.7f;
                outline.lineTo(baseXMin, baseY);
                p.close();

                long color = GrowthUiKt.surfaceColor;
                DrawScope.drawPath(scope, outline, color, null, 60);

                // The bar spans x from 4.7 to 19.3, the width of the base, sitting at y = 19 with
                // a height of 1.8 and a corner radius of 0.9 grid units.
                long barTopLeft = (long) Float.floatToRawIntBits(baseXMin) << 32
                        | Float.floatToRawIntBits(19.0f * sy) & 0xFFFFFFFFL;
                long barSize = (long) Float.floatToRawIntBits(14.6f * sx) << 32
                        | Float.floatToRawIntBits(sy * 1.8f) & 0xFFFFFFFFL;
                float radius = sx * 0.9f;
                long barRadius = (long) Float.floatToRawIntBits(radius) << 32
                        | Float.floatToRawIntBits(radius) & 0xFFFFFFFFL;
                DrawScope.drawStyledPath(scope, color, barTopLeft, barSize, barRadius, null, 240);
                return Unit.INSTANCE;
            }

            case 11:
                return true;

            case 12:
                SemanticsHelpers.setDefault((SemanticsScope) param);
                return Unit.INSTANCE;

            case 13:
                ((SemanticsScope) param).set(SemanticsKeys.hidden, Unit.INSTANCE);
                return Unit.INSTANCE;

            case 14: { // half-open range text
                IntRange r = (IntRange) param;
                // Produces a half-open interval; a range from 2 to 5 gives "[2, 5)".
                return StringBuilders.concat("[", r.start, ", ", r.end, ")");
            }

            case 15: { // ProfileKey entry formatter
                Map.Entry<ProfileKey, Object> entry = (Map.Entry<ProfileKey, Object>) param;
                Object entryVal = entry.getValue();
                // Byte arrays are joined with ", ", and any other value goes through
                // String.valueOf; the result reads "  name = value".
                String entryStr = entryVal instanceof byte[]
                        ? ListJoiner.join((byte[]) entryVal, ", ", null, 56)
                        : String.valueOf(entry.getValue());
                return TextFormats.appendAndBuild(new StringBuilder("  "), entry.getKey().name, " = ", entryStr);
            }

            case 16:
                return Unit.INSTANCE;

            case 17: {
                DisposeCallback cb = ((CallbackHolder) param).callback;
                // Nothing runs when no callback is set.
                if (cb != null) {
                    cb.onDispose();
                }
                return Unit.INSTANCE;
            }

            case 18:
                NodeOwner node18 = (NodeOwner) param;
                LocalsHolder ll18 = node18.node;
                try {
                    // The layout call happens only while the node is attached; any Throwable goes
                    // to reportError on the holder before throw null leaves the method.
                    if (node18.isAttached()) {
                        node18.onLayoutBeginNotBeforeLookahead(true);
                    }
                    return Unit.INSTANCE;
                } catch (Throwable t18) {
                    ll18.reportError(t18);
                    throw null;
                }

            case 19:
                NodeOwner node19 = (NodeOwner) param;
                DetachListener cb19 = node19.detachListener;
                // The listener must be a DetachableImpl, or the cast fails.
                if (cb19 != null) {
                    ((DetachableImpl) cb19).detach();
                }
                return Unit.INSTANCE;

            // getClass serves only to throw NullPointerException when the argument is null.
            case 20:
                ((Long) param).getClass();
                return Unit.INSTANCE;

            case 21: { // two-digit lowercase hex of an unsigned byte
                byte b21 = ((Byte) param).byteValue();
                // Masking gives 0 to 255, so -1 becomes "ff" and 10 becomes "0a".
                int unsigned = b21 & 0xFF;
                Object[] fmtArgs = {Integer.valueOf(unsigned)};
                Object[] fmtArgsFinal = Arrays.copyOf(fmtArgs, fmtArgs.length);
                return String.format("%02x", fmtArgsFinal);
            }

            case 22: {
                DetachableNode node22 = (DetachableNode) param;
                if (node22.isAttached()) {
                    node22.owner.detach();
                }
                return Unit.INSTANCE;
            }

            case 23:
                return OkHttpConfig.a((OkHttpClientConfig) param);

            case 24:
                return OkHttpEngine.f((OkHttpEngineConfig) param);

            case 25:
                return Unit.INSTANCE;

            case 26: {
                ComposeSlotTable table = (ComposeSlotTable) param;
                Context appCtx = (Context) LocalResolver.resolve(table, ContextKeys.contextKey);
                Density density = (Density) LocalResolver.resolve(table, LocalKeys.densityKey);
                PlacementInfo placementInfo = (PlacementInfo) LocalResolver.resolve(table, PlatformKeys.placement);
                LocationSource source = null;
                // Returns null when no placement is resolved; the context and density are used
                // only when a placement exists.
                if (placementInfo != null) {
                    source = new LocationSource(appCtx, density,
                            placementInfo.packedValue, placementInfo.target);
                }
                return source;
            }

            case 27: {
                LocalsHolder node = (LocalsHolder) param;
                // Kinds 27, 28 and the default branch share this needsUpdate guard and differ only
                // in the action taken: scheduling an update, scheduling a remeasure, or
                // dispatching changes.
                if (node.needsUpdate()) {
                    LocalsHolder.scheduleUpdate(node, false, 7);
                }
                return Unit.INSTANCE;
            }

            case 28: {
                LocalsHolder node = (LocalsHolder) param;
                if (node.needsUpdate()) {
                    LocalsHolder.scheduleRemeasure(node, false, 7);
                }
                return Unit.INSTANCE;
            }

            default: {
                LocalsHolder node = (LocalsHolder) param;
                if (node.needsUpdate()) {
                    node.dispatchChanges();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
