/*
 * Queue of suspended requests in a vector that starts with room for 16. resumeAll resumes every
 * queued continuation with the unit value and then empties the queue. cancelAll cancels them all
 * and expects the queue to be empty afterwards.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class SuspendRequestQueue {
   public final ObjectVector queue;

   public SuspendRequestQueue(byte kind) {
      switch (kind) {
         case 1:
            queue = new ObjectVector(new PendingItem[16]);
            return;
         default:
            queue = new ObjectVector(new PendingRequest[16]);
            return;
      }
   }

   public void cancelAll(CancellationException cause) {
      ObjectVector queue = this.queue;
      int size = queue.size;
      CancellableTask[] requests = new CancellableTask[size];

      // Continuations are copied out first, so the loop is not disturbed if a cancel changes the
      // queue.
      for (int i = 0; i < size; ++i) {
         requests[i] = ((PendingRequest) queue.content[i]).continuation;
      }

      for (int i = 0; i < size; ++i) {
         requests[i].cancel(cause);
      }

      // An entry still queued after every cancel is treated as an error.
      if (queue.size == 0) {
         return;
      }

      StateChecks.illegalState("uncancelled requests present");
   }

   public void resumeAll() {
      ObjectVector queue = this.queue;
      IntSpan range = CoreUtils.INSTANCE.untilRange(0, queue.size);
      int index = range.first;
      int last = range.last;
      // An empty range (first above last) resumes nothing, but the queue is still cleared.
      if (index <= last) {
         while (true) {
            ((PendingRequest) queue.content[index]).continuation.resumeWith(UnitValue.INSTANCE);
            if (index == last) {
               break;
            }
            ++index;
         }
      }

      queue.clear();
   }
}
