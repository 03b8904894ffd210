/*
 * Function object bound to MeScreen's openCrowd, holding a coroutine scope, a post repository and
 * a mutable state. invoke takes a crowd id string, wraps the three captured values and the id in a
 * SuspendActionLambda, and hands it to BuildersKt.W with the scope. It then returns Unit without
 * waiting for that action.
 */
package unnamed;

public final class OpenCrowdFunction extends ve2 implements ValueConsumer {
    public final CoroutineScope scope;
    public final PostRepository repository;
    public final MutableState crowdState;

    public OpenCrowdFunction(CoroutineScope coroutineScope, PostRepository postRepository, MutableState mutableState) {
        // Arity 1, owner MeScreenKt, the name openCrowd and its JVM signature identify the
        // referenced function.
        super(1, MeScreenKt.class, "openCrowd", "MeScreen$openCrowd(Lkotlinx/coroutines/CoroutineScope;Lcom/evmevia/app/feature/post/PostRepository;Landroidx/compose/runtime/MutableState;Ljava/lang/String;)V", 0);
        this.scope = coroutineScope;
        this.repository = postRepository;
        this.crowdState = mutableState;
    }

    @Override
    public final Object invoke(Object value) {
        String crowdId = (String) value;
        // A null crowd id throws NullPointerException before any work is scheduled.
        crowdId.getClass();
        SuspendActionLambda action = new SuspendActionLambda(this.repository, crowdId, this.crowdState, null, (byte) 25);
        BuildersKt.W(this.scope, null, null, action, 3);
        return kotlin.Unit.INSTANCE;
    }
}
