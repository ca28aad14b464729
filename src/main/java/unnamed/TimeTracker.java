/*
 * Contract for an elapsed-time tracker matched against a Session.
 */
package unnamed;

public interface TimeTracker {
    boolean matches(Session session);

    long getElapsed();

    void setElapsed(long elapsed);

    boolean isActive();

    long getTimestamp();
}
