/*
 * Sink subtype that adds no members, so implementing it means implementing Sink.
 */
package unnamed;

public interface ExtendedCallback extends Sink {
}
