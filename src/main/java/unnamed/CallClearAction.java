package unnamed;

/** The controller's reset (CallAction.Reset) under the name the end-of-call toast applies. */
public final class CallClearAction {
    private CallClearAction() {}

    public static final CallAction INSTANCE = CallAction.Reset.INSTANCE;
}
