/*
 * Receives each emitted value together with a continuation, returning an Object.
 */
package unnamed;

public interface FlowEmitter {
   Object emit(Object value, SuspendContinuation continuation);
}
