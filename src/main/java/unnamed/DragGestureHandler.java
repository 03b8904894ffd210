package unnamed;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

public final class DragGestureHandler implements PointerInputEventHandler {

    public final DragState dragState;
    public final eu6 manager;

    public DragGestureHandler(DragState state, eu6 manager) {
        this.dragState = state;
        this.manager = manager;
    }

    @Override
    public Object invoke(o25 scope, oz0 cont) {
        Object result = ComposeActionRef.runScope(
                new DragLambda(scope, dragState, manager, null, (byte) 0),
                cont
        );
        // Only the suspended marker is passed back. Any completed result is replaced by n67.a.
        g11 marker = g11.COROUTINE_SUSPENDED;
        if (result == marker) return result;
        return n67.a;
    }
}
