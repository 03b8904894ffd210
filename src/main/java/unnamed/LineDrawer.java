/*
 * One function object with three behaviours picked by kind, each casting the shared state and the
 * receiver to its own types. Kind 0 applies the dark flag to a paint pair's fill and stroke and
 * wraps them in a Painter. Kind 1 draws into a drawing scope: either a default outline, or the
 * shapes of a parsed SVG image scaled to the scope's size. Any other kind pushes a float into a
 * sink, read from a provider unless dark forces 1. The two-argument constructor always selects the
 * provider branch.
 */
package unnamed;

import kotlin.Unit;
import android.graphics.DashPathEffect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class LineDrawer implements ValueConsumer {
    /**
     * Branch selector for invoke; 0 and 1 are explicit cases and every other value reaches the
     * default branch.
     */
    public final byte kind;
    /**
     * Meaning depends on kind: a PaintPair for 0, a nullable SvgImage for 1, a ValueProvider
     * otherwise.
     */
    public final Object state;
    public final boolean dark;

    public LineDrawer(boolean dark, ValueProvider state) {
        kind = 2;
        this.dark = dark;
        this.state = state;
    }

    @Override
    public final Object invoke(Object receiver) {
        byte k = this.kind;
        Unit unit = Unit.INSTANCE;
        Object state = this.state;
        boolean dark = this.dark;
        switch (k) {
            case 0 -> {
                PaintPair paintPair = (PaintPair) state;
                xp3 scope = (xp3) receiver;
                paintPair.fill.setDark(dark);
                paintPair.stroke.setDark(dark);
                return new Painter(scope, paintPair);
            }
            case 1 -> {
                SvgImage style = (SvgImage) state;
                yo1 scope = (yo1) receiver;
                // Dereferences the receiver so a null scope fails before any drawing.
                scope.getClass();
                if (style == null) {
                    long color = dark ? ComposeWidgets.colorOf(4279308561L) : ComposeWidgets.colorOf(4290295992L);
                    float width = Dimensions.px(scope.e()) * 0.22f;
                    // Puts the same float's bits in the high and low 32 bits, giving an
                    // equal-sided pair; with scope.e() at 100 px the width is 22 px and both
                    // halves hold 22.
                    long size = (long) Float.floatToRawIntBits(width) << 32 | Float.floatToRawIntBits(width) & 4294967295L;
                    float effectWidth = scope.b();
                    // The first StrokeStyle value is 2.5 times scope.b() in dark mode and 1.5
                    // times otherwise.
                    float gap = (dark ? 2.5f : 1.5f) * effectWidth;
                    PathEffectWrapper dashEffect = null;
                    if (!dark) {
                        // Only light mode dashes the line. DashPathEffect alternates on and off
                        // lengths, here 4 and 3 times scope.b(), so with b of 2 that is 8 on, 6
                        // off.
                        DashPathEffect pathEffect = new DashPathEffect(new float[]{scope.b() * 4.0f, scope.b() * 3.0f}, 0.0f);
                        dashEffect = new PathEffectWrapper(pathEffect);
                    }
                    StrokeStyle strokeStyle = new StrokeStyle(gap, 0.0f, 0, 0, dashEffect, 14);
                    yo1.u0(scope, color, 0L, 0L, size, strokeStyle, 230);
                } else {
                    HashMap flagMap = SvgParser.cache;
                    // Maps the image's own width onto the scope: 48 px over a width of 24 gives 2,
                    // applied to both axes so the aspect ratio holds.
                    float scalePx = Dimensions.px(scope.e()) / style.width;
                    CanvasTransform canvasState = scope.f0();
                    // The outer save is undone in the finally below even if a shape throws, so the
                    // scale never leaks into later drawing.
                    long savepoint = canvasState.save();
                    canvasState.transform().begin();
                    try {
                        ResultPayload canvasHandle = canvasState.transformer;
                        canvasHandle.scale(scalePx, scalePx, 0L);
                        Iterator segmentIterator = style.shapes.iterator();
                        while (segmentIterator.hasNext()) {
                            SvgShape segment = (SvgShape) segmentIterator.next();
                            CanvasTransform segmentSavepoint = scope.f0();
                            // Each shape gets its own save so its translate and scale commands
                            // apply only to that shape.
                            long segmentSavepointHandle = segmentSavepoint.save();
                            segmentSavepoint.transform().begin();
                            try {
                                ResultPayload segmentCanvas = segmentSavepoint.transformer;
                                List commands = segment.transforms;
                                ColorOfBlack fill = segment.fill;
                                ColorOfBlack stroke = segment.stroke;
                                Iterator commandIterator = commands.iterator();
                                while (true) {
                                    if (!commandIterator.hasNext()) {
                                        break;
                                    }
                                    ConversationPair command = (ConversationPair) commandIterator.next();
                                    String commandName = (String) command.first;
                                    List<Object> commandArgs = (List<Object>) command.second;
                                    // Unrecognised command names are skipped; missing translate
                                    // arguments default to 0.
                                    if (StringEquals.same(commandName, "translate")) {
                                        float tx = ((Number) (commandArgs.size() > 0 ? commandArgs.get(0) : 0.0f)).floatValue();
                                        float ty = ((Number) (commandArgs.size() > 1 ? commandArgs.get(1) : 0.0f)).floatValue();
                                        segmentCanvas.translate(tx, ty);
                                    } else if (StringEquals.same(commandName, "scale")) {
                                        float sx = ((Number) (commandArgs.size() > 0 ? commandArgs.get(0) : 1.0f)).floatValue();
                                        // A one-argument scale is uniform because sy falls back to
                                        // sx: scale(2) becomes 2 by 2, and no arguments gives 1 by
                                        // 1.
                                        float sy = ((Number) (commandArgs.size() > 1 ? commandArgs.get(1) : sx)).floatValue();
                                        segmentCanvas.scale(sx, sy, 0L);
                                    }
                                }
                                StrokeStyle pathStyle = null;
                                // A stroke is drawn only when the shape has a stroke color; its
                                // dash array, if any, becomes a path effect.
                                if (stroke != null) {
                                    float strokeWidth = segment.strokeWidth;
                                    int cap = segment.cap;
                                    int join = segment.join;
                                    float[] dash = segment.dash;
                                    PathEffectWrapper effect = null;
                                    if (dash != null) {
                                        DashPathEffect pathEffect2 = new DashPathEffect(dash, 0.0f);
                                        effect = new PathEffectWrapper(pathEffect2);
                                    }
                                    pathStyle = new StrokeStyle(strokeWidth, 0.0f, cap, join, effect, 2);
                                }
                                GraphicsPath brush = segment.path;
                                DrawStyle fillStyle = DrawStyle.FILL;
                                // A path wins over a circle, and a shape with neither draws
                                // nothing. Fill is drawn before stroke, so the outline sits on
                                // top.
                                if (brush != null) {
                                    if (fill != null) {
                                        yo1.H(scope, segment.path, fill.packed, fillStyle, 52);
                                    }
                                    if (pathStyle != null) {
                                        yo1.H(scope, segment.path, stroke.packed, pathStyle, 52);
                                    }
                                } else {
                                    kotlin.Triple data = segment.circle;
                                    if (data != null) {
                                        float x = ((Number) data.getFirst()).floatValue();
                                        float y = ((Number) data.getSecond()).floatValue();
                                        float r = ((Number) data.getThird()).floatValue();
                                        if (fill != null) {
                                            // Packs the centre as x in the high 32 bits and y in
                                            // the low 32 bits.
                                            long center = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
                                            yo1.g0(scope, fill.packed, r, center, fillStyle, 104);
                                        }
                                        if (pathStyle != null) {
                                            long center = (long) Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 4294967295L;
                                            yo1.g0(scope, stroke.packed, r, center, pathStyle, 104);
                                        }
                                    }
                                }
                            } finally {
                                // The canvas is restored, then the size (one step here).
                                StringUtils.rollback(segmentSavepoint, segmentSavepointHandle);
                            }
                        }
                    } finally {
                        StringUtils.rollback(canvasState, savepoint);
                    }
                }
                return unit;
            }
            default -> {
                ValueProvider delegate = (ValueProvider) state;
                ValueSink sink = (ValueSink) receiver;
                // Dark mode forces 1.0 without reading the provider.
                float value = dark ? 1.0f : ((Number) delegate.newValue()).floatValue();
                sink.update(value);
                return unit;
            }
        }
    }

    /**
     * Generic constructor; kind must match the runtime types of state and the receiver, or the
     * casts in invoke throw ClassCastException.
     */
    public LineDrawer(byte kind, Object state, boolean dark) {
        this.kind = kind;
        this.state = state;
        this.dark = dark;
    }
}
