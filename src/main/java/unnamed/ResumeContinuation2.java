/*
 * Suspension state for ChatRepository.findParticipant. Resuming saves the result, sets the top bit
 * of label and calls findParticipant again with null and this continuation.
 */
package unnamed;

public final class ResumeContinuation2 extends BaseContinuation {
    public int label;
    public Object result;
    public final ChatRepository repository;

    public ResumeContinuation2(ChatRepository chatRepository, BaseContinuation continuation) {
        super(continuation);
        this.repository = chatRepository;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.repository.findParticipant(null, this);
    }
}
