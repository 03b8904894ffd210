/*
 * Builds a fixed table of the transitions between the two States. It maps a state to itself with a
 * StateTransition and maps each direction between them with a ColorTransform.
 */
package unnamed;

public abstract class TransitionTable {
    public static final TransitionMap table;

    static {
        State state = States.PRIMARY;
        int i2 = state.index;
        // Each key is the second state's index shifted left by 6, OR'd with the first state's
        // index. For example, indices 1 and 2 give (2 << 6) | 1 = 129. Indices must stay below 64
        // or keys collide.
        int i3 = i2 | (i2 << 6);
        StateTransition stateTransition = new StateTransition(state, state, 1);
        int i4 = state.index;
        State state2 = States.SECONDARY;
        int i6 = (state2.index << 6) | i4;
        ColorTransform colorTransform = new ColorTransform(state, state2, 0);
        int i7 = (i4 << 6) | state2.index;
        ColorTransform colorTransform2 = new ColorTransform(state2, state, 0);
        TransitionMap empty = TransitionMapsKt.EMPTY;
        TransitionMap map = new TransitionMap();
        map.put(i3, stateTransition);
        map.put(i6, colorTransform);
        map.put(i7, colorTransform2);
        table = map;
    }
}
