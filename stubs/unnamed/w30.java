package unnamed;

import kotlin.coroutines.CoroutineContext;

/**
 * Stands in for kotlin.coroutines.CoroutineContext's default members (N = plus, w = get of an
 * element, I = minusKey of an element), kotlin.collections.CollectionsKt.listOf (F), Compose's background modifier
 * (i, [Backgrounds]) and RectangleShape (u).
 */
public final class w30 {
    private w30() {}

    public static w01 N(u01 element, w01 context) {
        return (w01) CoroutineContext.DefaultImpls.plus(element, context);
    }

    /** A job plus a context (the call screen's lifecycle scope: SupervisorJob + Dispatchers.Main.immediate). */
    public static w01 N(go6 job, w01 context) {
        return new ContextRef(job.plus(context));
    }

    public static u01 w(u01 element, v01 key) {
        return (u01) CoroutineContext.Element.DefaultImpls.get(element, key);
    }

    public static w01 I(u01 element, v01 key) {
        return (w01) CoroutineContext.Element.DefaultImpls.minusKey(element, key);
    }

    public static <T> java.util.List<T> F(T element) {
        return kotlin.collections.CollectionsKt.listOf(element);
    }

    public static final Shape u = Shapes.RECTANGLE;

    public static Modifier i(androidx.compose.ui.Modifier modifier, long color, Object shape) {
        return Backgrounds.background(modifier, color, shape);
    }

    /** material icons: Place. */
    public static ou2 x() { return CoreIcons.place(); }

    /** Modifier.blur (its graphics-layer block x20). */
    public static Modifier B(androidx.compose.ui.Modifier modifier, x20 block) {
        return (Modifier) ChatRowLibraryPartsKt.blurModifier(modifier, block);
    }
}
