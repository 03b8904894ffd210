/*
 * Binds one jf4 state to an action code and exposes that action through d, newValue and invoke,
 * which all run the same switch. Because kind and state never change, every call on one setter
 * repeats the same action. For the kinds that write a constant, repeated calls leave the state as
 * one call would.
 */
package unnamed;

import kotlin.Unit;
import java.util.Set;

public final class StateSetter implements ld2, ValueProvider {
    /**
     * Fixed at construction and selects the switch case.
     */
    public final byte kind;
    /**
     * Held by reference, so writes are seen by every other holder of the same jf4.
     */
    public final jf4 state;

    public StateSetter(jf4 mutableState, byte b) {
        this.kind = b;
        this.state = mutableState;
    }

    /**
     * Most kinds write Boolean TRUE or FALSE, while 9, 17 and 21 write null and 2 to 5 go through
     * fa2.i with a flag. Kind 24 only reads, returning the current value cast to Set; any other
     * held value fails with ClassCastException. Every other kind returns Unit.INSTANCE.
     */
    @Override
    public final Object d() {
        // The byte widens to int with its sign, so (byte) 200 arrives as -56 and, like any value
        // above 28, takes the default case, which writes TRUE.
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        jf4 mutableState = this.state;
        switch (i) {
            case 0:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 1:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 2:
                fa2.i(mutableState, true);
                return unit;
            case 3:
                fa2.i(mutableState, false);
                return unit;
            case 4:
                fa2.i(mutableState, true);
                return unit;
            case 5:
                fa2.i(mutableState, false);
                return unit;
            case 6:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 7:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 8:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 9:
                mutableState.setValue(null);
                return unit;
            case 10:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 11:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 12:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 13:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 14:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 15:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 16:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 17:
                mutableState.setValue(null);
                return unit;
            case 18:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 19:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 20:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 21:
                mutableState.setValue(null);
                return unit;
            case 22:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 23:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 24:
                // This kind leaves the state untouched, so the setter can serve as a getter for a
                // selection set.
                return (Set) mutableState.getValue();
            case 25:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 26:
                mutableState.setValue(Boolean.TRUE);
                return unit;
            case 27:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            case 28:
                mutableState.setValue(Boolean.FALSE);
                return unit;
            default:
                mutableState.setValue(Boolean.TRUE);
                return unit;
        }
    }

    /** The same action as a ValueProvider (the settings' Language row takes it so). */
    @Override
    public Object newValue() {
        // Delegates to d, so the result depends only on kind and the current state.
        return d();
    }

    @Override
    public Object invoke() {
        // Same delegation as newValue; the return value is Unit.INSTANCE except for the reading
        // kind.
        return d();
    }
}
