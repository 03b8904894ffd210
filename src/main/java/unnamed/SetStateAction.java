/*
 * State update that is put off until newValue is called, with kind choosing the update. Kind 0
 * stores the int value directly in the state. Any other kind reads the current DataState and
 * stores a copy built by DataState.copy with false, nulls, the int value and mask argument 23.
 * Both paths return Unit.
 */
package unnamed;

import kotlin.Unit;

public final class SetStateAction implements ValueProvider {
    public final byte kind;
    public final int value;
    public final MutableState state;

    public SetStateAction(int value, MutableState state, byte kind) {
        this.kind = kind;
        this.value = value;
        this.state = state;
    }

    @Override
    public final Object newValue() {
        byte kind = this.kind;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.state;
        switch (kind) {
            case 0: {
                state.setValue(this.value);
                return unit;
            }
            default: {
                // Assumes the state already holds a DataState; any other value fails the cast.
                DataState current = (DataState) state.getValue();
                state.setValue(DataState.copy(current, false, null, null, this.value, null, 23));
                return unit;
            }
        }
    }
}
