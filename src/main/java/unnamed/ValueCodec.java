/*
 * Pairs a plain encode step with a decode step that takes a coroutine Continuation.
 */
package unnamed;

public interface ValueCodec {
    Object decodeInContext(kotlin.coroutines.Continuation continuation3, Object obj);

    Object encode(Object obj);
}
