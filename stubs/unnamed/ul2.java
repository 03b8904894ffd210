package unnamed;

import androidx.compose.ui.node.ComposeUiNode;

/**
 * Holds shrunk Compose statics: M, N, O, P = ComposeUiNode's SetModifier, SetResolvedCompositionLocals,
 * SetMeasurePolicy, SetCompositeKeyHash; t … H = Alignment's values in their declared order (t TopStart,
 * x Center, D CenterVertically, E Bottom, F Start, G CenterHorizontally, H End).
 */
public final class ul2 {
    private ul2() {}

    public static final NodeSetter M = new NodeSetter(ComposeUiNode.Companion.getSetModifier());
    public static final NodeSetter N = new NodeSetter(ComposeUiNode.Companion.getSetResolvedCompositionLocals());
    public static final NodeSetter O = new NodeSetter(ComposeUiNode.Companion.getSetMeasurePolicy());
    public static final NodeSetter P = new NodeSetter(ComposeUiNode.Companion.getSetCompositeKeyHash());
    public static final Alignment t = new Alignment(androidx.compose.ui.Alignment.Companion.getTopStart());
    public static final Alignment u = new Alignment(androidx.compose.ui.Alignment.Companion.getTopCenter());
    public static final Alignment v = new Alignment(androidx.compose.ui.Alignment.Companion.getTopEnd());
    public static final Alignment w = new Alignment(androidx.compose.ui.Alignment.Companion.getCenterStart());
    public static final Alignment x = new Alignment(androidx.compose.ui.Alignment.Companion.getCenter());
    public static final Alignment y = new Alignment(androidx.compose.ui.Alignment.Companion.getCenterEnd());
    public static final Alignment z = new Alignment(androidx.compose.ui.Alignment.Companion.getBottomStart());
    public static final Alignment A = new Alignment(androidx.compose.ui.Alignment.Companion.getBottomCenter());
    public static final Alignment B = new Alignment(androidx.compose.ui.Alignment.Companion.getBottomEnd());
    public static final Alignment C = new Alignment(androidx.compose.ui.Alignment.Companion.getTop());
    public static final Alignment D = new Alignment(androidx.compose.ui.Alignment.Companion.getCenterVertically());
    public static final Alignment E = new Alignment(androidx.compose.ui.Alignment.Companion.getBottom());
    public static final Alignment F = new Alignment(androidx.compose.ui.Alignment.Companion.getStart());
    public static final Alignment G = new Alignment(androidx.compose.ui.Alignment.Companion.getCenterHorizontally());
    public static final Alignment H = new Alignment(androidx.compose.ui.Alignment.Companion.getEnd());

    /** Whether calls are on (the call feature switch, [CallFeature]). */
    public static boolean b() {
        return CallFeature.isEnabled();
    }

    /** The call relay's base address as the settings give it (AppSettings.base points it at this machine). */
    public static String d(String baseUrl) {
        return baseUrl;
    }

    /** kotlin-reflect's SourceElement.NO_SOURCE (LazyTypeParameter's source; a guess). */
    public static final kotlin.reflect.jvm.internal.impl.descriptors.SourceElement I = kotlin.reflect.jvm.internal.impl.descriptors.SourceElement.NO_SOURCE;

    /** ContentDataType None, Text, Toggle (autofill). */
    public static final yc R = yc.None;
    public static final yc S = yc.Text;
    public static final yc T = yc.Toggle;
}
