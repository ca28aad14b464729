/*
 * Joins EventSink and EventSource into one type and adds no members.
 */
package unnamed;

public interface ExtendedEventListener extends EventSink, EventSource {
}
