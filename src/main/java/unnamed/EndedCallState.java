package unnamed;

/** An ended call under the activity's name (CallEnded). */
public interface EndedCallState {
}
