/*
 * Single callback class whose kind byte selects how each received value is written into the result
 * field of the shared PostTransformer. Several kinds return a Boolean, where false stops the
 * caller after a match and true lets it continue. Kind 5 returns a traversal control, and kinds 3
 * and 6 return Unit. Callers read the captured value from the PostTransformer after the walk or
 * event.
 */
package unnamed;

import java.util.List;

import androidx.compose.ui.node.TraversableNode;
import kotlin.Unit;

import kotlinx.serialization.json.JsonElement;

public final class ResultCaptureFunction implements ValueConsumer {
    public final byte kind;
    public final PostTransformer object;

    public ResultCaptureFunction(PostTransformer postTransformer, byte b) {
        this.kind = b;
        this.object = postTransformer;
    }

    @Override // unnamed.ValueConsumer
    public final Object invoke(Object obj) {
        byte b = this.kind;
        boolean z = true;
        Unit unit = Unit.INSTANCE;
        PostTransformer otpFlow = this.object;
        switch (b) {
            // Stores the root node and always asks to continue.
            case 0:
                otpFlow.result = (RootNode) obj;
                return Boolean.TRUE;
            case 1: {
                StatusResponse response2 = (StatusResponse) obj;
                // The first status equal to "waiting" is captured and returns false; any other
                // status leaves result untouched and returns true.
                if (StringUtils.areEqual(response2.getStatus(), "waiting")) {
                    otpFlow.result = response2;
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 2: {
                CompletionEvent event2 = (CompletionEvent) obj;
                // Only the first complete event is kept, because a non-null result blocks later
                // ones.
                if (otpFlow.result == null && event2.complete) {
                    otpFlow.result = event2;
                }
                return Boolean.TRUE;
            }
            case 3: {
                Boolean aBoolean = (Boolean) obj;
                // Result is treated as a pending callback. It is invoked at most once with the
                // flag, then cleared so a second call does nothing.
                ValueConsumer callback = (ValueConsumer) otpFlow.result;
                if (callback != null) {
                    callback.invoke(aBoolean);
                }
                otpFlow.result = null;
                return unit;
            }
            case 4: {
                TraversableNode node = (TraversableNode) obj;
                // Captures the first node whose layout node is dirty and returns false to stop;
                // clean nodes return true.
                if (((ModifierNode2) node).layoutNode.isDirty) {
                    otpFlow.result = node;
                    z = false;
                }
                return Boolean.valueOf(z);
            }
            case 5: {
                TraversableNode node = (TraversableNode) obj;
                NodeElement element = ((NodeWrapper) node).element;
                List list = (List) otpFlow.result;
                // The list is created on the first element and reused afterwards, so elements
                // accumulate in visit order.
                if (list != null) {
                    list.add(element);
                } else {
                    list = CollectionUtils.mutableListOf(new NodeElement[]{element});
                }
                otpFlow.result = list;
                // Each matched node's subtree is skipped while its siblings are still visited.
                return TraversalControl.SkipSubtreeAndContinueTraversal;
            }
            default: {
                JsonElement element = (JsonElement) obj;
                // Overwrites any earlier value, so the last element received wins.
                otpFlow.result = element;
                return unit;
            }
        }
    }
}
