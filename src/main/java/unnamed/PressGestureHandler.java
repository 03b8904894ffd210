/*
 * Handles pointer input by running a RepositoryCallLambda over the scope and the press state
 * through ComposeActionRef.runScope. kind sets the flag given to the lambda: 0 for kind 0, and 1
 * for any other kind.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class PressGestureHandler implements PointerInputEventHandler {
    public final byte kind;
    public final PressState state;

    public PressGestureHandler(PressState state, byte kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation cont) {
        byte k = kind;
        Object unit = Unit.INSTANCE;
        Object marker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        PressState s = state;

        if (k == 0) {
            Object result = ComposeActionRef.runScope(new RepositoryCallLambda(scope, s, null, (byte) 0), cont);
            // The suspended marker is passed back unchanged so the caller suspends. Any other
            // result collapses to Unit.INSTANCE.
            return result == marker ? result : unit;
        } else {
            // Reached for every nonzero kind, not only 1.
            Object result = ComposeActionRef.runScope(new RepositoryCallLambda(scope, s, null, (byte) 1), cont);
            return result == marker ? result : unit;
        }
    }
}
