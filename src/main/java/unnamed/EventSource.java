/*
 * Single-method contract for objects that expose their EventSourceData.
 */
package unnamed;

public interface EventSource {
    EventSourceData getEventSource();
}
