/*
 * Puts many two-argument calls behind one SuspendFunction2 type; classId picks which receiver
 * method invoke calls and how the two arguments are cast. Several branches forward to
 * suspend-style methods with a continuation and return their result as is, and some pass strings
 * to TextCombiner.combine. Two react to focus changes on UI nodes by pinning or releasing a handle
 * and emitting interactions. The rest answer nullability or ordering questions. The receiver,
 * owner class, name and signature are handed to FunctionAdapter when the object is built.
 */
package unnamed;

import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.Unit;
import kotlinx.serialization.descriptors.SerialDescriptor;

public final class ReceiverFunction extends FunctionAdapter implements SuspendFunction2 {
    public final byte classId;

    public ReceiverFunction(byte b) {
        // A classId of 9 binds FollowingIdsSource.followingIds, and every other byte binds
        // BlockedIdsSource.fetchBlockedIds, with arity 2 in both cases; classId keeps the byte as
        // given.
        super(2, b == 9 ? FollowingIdsSource.INSTANCE : BlockedIdsSource.INSTANCE, b == 9 ? FollowingIdsSource.class : BlockedIdsSource.class, b == 9 ? "followingIds" : "fetchBlockedIds", b == 9 ? "followingIds(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;" : "fetchBlockedIds(Ljava/lang/String;Lkotlin/coroutines/Continuation;)Ljava/lang/Object;", 0);
        this.classId = b;
    }

    @Override // unnamed.SuspendFunction2
    public final Object invoke(Object obj, Object obj2) {
        PinHandle handle = null;
        // Held so the IdStore branches can tell a suspension marker apart from a finished result.
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        boolean z = false;
        Object unit = Unit.INSTANCE;
        switch (this.classId) {
            case 0: {
                RequestParams params = (RequestParams) obj;
                oz0 continuation = (oz0) obj2;
                // The result, which may be the suspension marker, goes back to the caller
                // unchanged.
                return ((RequestHandler) this.receiver).handle(params, continuation);
            }
            case 1: {
                String str = (String) obj;
                oz0 continuation = (oz0) obj2;
                return ((BlockedIdsSource) this.receiver).fetchBlockedIds(str, continuation);
            }
            case 2: {
                String str = (String) obj;
                String str2 = (String) obj2;
                ((TextCombiner) this.receiver).getClass();
                // The receiver is only null-checked; combine is called statically.
                return TextCombiner.combine(str, str2);
            }
            case 3: {
                String str = (String) obj;
                String str2 = (String) obj2;
                ((TextCombiner) this.receiver).getClass();
                return TextCombiner.combine(str, str2);
            }
            case 4: {
                FocusStateValue oldState = (FocusStateValue) obj;
                FocusStateValue newState = (FocusStateValue) obj2;
                FocusPinNode pinNode = (FocusPinNode) this.receiver;
                // Nothing happens for a detached node or when the focus flag is the same in both
                // states.
                if (pinNode.isAttached) {
                    boolean focused = newState.hasFocus();
                    if (focused != oldState.hasFocus()) {
                        if (focused) {
                            ValueRef ref = new ValueRef();
                            // The read lambda stores any handle it finds in ref.value; a found
                            // handle is pinned before being kept, and null is stored when none is
                            // found.
                            NodeObservers.observeReads(pinNode, new NodeReadLambda(ref, pinNode, (byte) 22));
                            PinHandle pinned = (PinHandle) ref.value;
                            if (pinned != null) {
                                pinned.pin();
                                handle = pinned;
                            }
                            pinNode.pinHandle = handle;
                        } else {
                            // On focus loss the held pin, if any, is released and the field
                            // cleared, so a later loss finds nothing to release.
                            PinHandle current = pinNode.pinHandle;
                            if (current != null) {
                                current.release();
                            }
                            pinNode.pinHandle = null;
                        }
                    }
                }
                return unit;
            }
            case 5: {
                FocusStateValue oldState = (FocusStateValue) obj;
                FocusStateValue newState = (FocusStateValue) obj2;
                FocusableElementNode node = (FocusableElementNode) this.receiver;
                if (node.isAttached) {
                    boolean focused = newState.hasFocus();
                    if (focused != oldState.hasFocus()) {
                        // The callback hears every real focus change, gain or loss, before any
                        // other work in this branch.
                        OnReportSubmitted onFocusChange = node.onFocusChange;
                        if (onFocusChange != null) {
                            onFocusChange.invoke(Boolean.valueOf(focused));
                        }
                        if (focused) {
                            TaskScope scope = node.coroutineScope();
                            NodeSuspendLambda task = new NodeSuspendLambda(node, null, (byte) 6);
                            // The node task is launched undispatched on the node's scope before
                            // the pin handle is looked up.
                            CoroutineLaunchers.launchTask(scope, null, LaunchMode.UNDISPATCHED, task, 1);
                            ValueRef ref = new ValueRef();
                            NodeObservers.observeReads(node, new NodeReadLambda(ref, node, (byte) 24));
                            PinHandle pinned = (PinHandle) ref.value;
                            if (pinned != null) {
                                pinned.pin();
                            } else {
                                pinned = null;
                            }
                            node.pinHandle = pinned;
                            LayoutTarget target = node.layoutTarget;
                            // On gain, bounds are updated only when a layout target exists and its
                            // root node is attached; on loss they are always updated.
                            if (target != null && target.rootNode().isAttached) {
                                node.updateFocusedBounds();
                            }
                        } else {
                            PinHandle current = node.pinHandle;
                            if (current != null) {
                                current.release();
                            }
                            node.pinHandle = null;
                            node.updateFocusedBounds();
                        }
                        // Semantics are invalidated after every focus change that passes the
                        // checks above.
                        NodeInvalidation.invalidateSemantics(node);
                        InteractionSink sink = node.interactionSink;
                        if (sink != null) {
                            FocusGained interaction = node.focusInteraction;
                            // A stored FocusGained is always closed with a FocusLost before a new
                            // one is emitted, so each gain emitted here gets at most one matching
                            // loss; on loss the stored gain is cleared after its FocusLost.
                            if (focused) {
                                if (interaction != null) {
                                    node.emitInteraction(sink, new FocusLost(interaction));
                                    node.focusInteraction = null;
                                }
                                FocusGained gained = new FocusGained();
                                node.emitInteraction(sink, gained);
                                node.focusInteraction = gained;
                            } else if (interaction != null) {
                                node.emitInteraction(sink, new FocusLost(interaction));
                                node.focusInteraction = null;
                            }
                        }
                    }
                }
                return unit;
            }
            case 6: {
                String str = (String) obj;
                String str2 = (String) obj2;
                ((TextCombiner) this.receiver).getClass();
                return TextCombiner.combine(str, str2);
            }
            case 7: {
                SerialDescriptor descriptor = (SerialDescriptor) obj;
                // The second argument is the element index, unboxed from a Number.
                int intValue = ((Number) obj2).intValue();
                descriptor.getClass();
                NullableElementTracker tracker = (NullableElementTracker) this.receiver;
                tracker.getClass();
                // The flag is true only when the element is required and its descriptor is nullable
                // true. The flag is both stored and returned.
                if (!descriptor.isElementOptional(intValue) && descriptor.getElementDescriptor(intValue).isNullable()) {
                    z = true;
                }
                tracker.pendingNull = z;
                return Boolean.valueOf(z);
            }
            case 8: {
                String str = (String) obj;
                oz0 continuation = (oz0) obj2;
                return ((BlockedIdsSource) this.receiver).fetchBlockedIds(str, continuation);
            }
            case 9: {
                String str = (String) obj;
                oz0 continuation = (oz0) obj2;
                return ((FollowingIdsSource) this.receiver).followingIds(str, continuation);
            }
            case 10: {
                String str = (String) obj;
                oz0 continuation = (oz0) obj2;
                Object result = ((IdStore) this.receiver).add(str, continuation);
                // Add and remove results are dropped once finished and only the suspension marker
                // is passed on, so callers otherwise see Unit.
                return result == suspended ? result : unit;
            }
            case 11: {
                String str = (String) obj;
                oz0 continuation = (oz0) obj2;
                Object result = ((IdStore) this.receiver).remove(str, continuation);
                return result == suspended ? result : unit;
            }
            case 12: {
                RequestParams params = (RequestParams) obj;
                oz0 continuation = (oz0) obj2;
                return ((RequestHandler) this.receiver).handle(params, continuation);
            }
            case 13: {
                RankedItem left = (RankedItem) obj;
                RankedItem right = (RankedItem) obj2;
                left.getClass();
                right.getClass();
                ((RankingPolicy) this.receiver).getClass();
                RuleRegistry.INSTANCE.getClass();
                OrderingRule rule = DefaultRules.PRIMARY;
                // True only when PRIMARY ranks left over right and not the reverse; mutual or
                // absent domination gives false.
                return rule.dominates(left, right) && !rule.dominates(right, left) ? true : z;
            }
            // Any classId outside 0 to 13 lands here and compares the two items with the receiver
            // rule.
            default: {
                RankedItem left = (RankedItem) obj;
                RankedItem right = (RankedItem) obj2;
                left.getClass();
                right.getClass();
                return ((OrderingRule) this.receiver).compareItems(left, right);
            }
        }
    }

    /**
     * Passes arity, receiver, owner class, name, signature and the last int straight to
     * FunctionAdapter; only this constructor lets the caller choose a receiver other than the two
     * sources above.
     */
    public ReceiverFunction(int i, Object obj, Class cls, String str, String str2, int i2, byte b) {
        super(i, obj, cls, str, str2, i2);
        this.classId = b;
    }
}
