/*
 * Handles pointer input by running a DragLambda, built from the scope, the drag state and the
 * manager, through ComposeActionRef.runScope on the given continuation.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler implements PointerInputEventHandler {

    public final DragState dragState;
    public final eu6 manager;

    public DragGestureHandler(DragState state, eu6 manager) {
        this.dragState = state;
        this.manager = manager;
    }

    @Override
    public Object invoke(androidx.compose.ui.input.pointer.PointerInputScope scope, kotlin.coroutines.Continuation cont) {
        // dragState and manager are not used here directly; they are only passed into the lambda.
        Object result = ComposeActionRef.runScope(
                new DragLambda(scope, dragState, manager, null, (byte) 0),
                cont
        );
        // Only the suspended marker is passed back. Any completed result is replaced by Unit.INSTANCE.
        Object marker = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        if (result == marker) return result;
        return Unit.INSTANCE;
    }
}
