package unnamed;

import java.util.Objects;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.node.ComposeUiNode;

/** Holds shrunk Compose statics: T = Updater.set (a node setter), S = Updater.reconcile(ApplyOnDeactivatedNodeAssertion). */
public class x62 {
    protected x62() {}

    @SuppressWarnings("unchecked")
    public static void T(Object setter, Composer composer, Object value) {
        androidx.compose.runtime.Composer c = composer.real;
        Object v = WrappedKt.unwrap(value);
        if (c.getInserting() || !Objects.equals(c.rememberedValue(), v)) {
            c.updateRememberedValue(v);
            c.apply(v, (Function2<Object, Object, Unit>) WrappedKt.unwrap(setter));
        }
    }

    @SuppressWarnings("unchecked")
    public static void S(Composer composer) {
        Function1<Object, Unit> block = (Function1<Object, Unit>) (Object) ComposeUiNode.Companion.getApplyOnDeactivatedNodeAssertion();
        composer.real.apply(Unit.INSTANCE, (node, unit) -> block.invoke(node));
    }

    /** material icons: Info. */
    public static ou2 G() { return CoreIcons.info(); }

    /** A remembered int state (mutableIntStateOf(0)), as the call screen's redraw counter. */
    public static iu4 p() {
        return new IntState(0);
    }
}
