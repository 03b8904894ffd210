package unnamed;

/** The idle call state under the activity's name (CallState.Idle is the one instance). */
public interface IdleCallState {
    IdleCallState INSTANCE = CallState.Idle.INSTANCE;
}
