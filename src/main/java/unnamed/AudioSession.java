package unnamed;

/**
 * The recording helper that the older trim and save screens hold as a field; none of them calls
 * anything on it, so it carries no members.
 */
public final class AudioSession {
}
