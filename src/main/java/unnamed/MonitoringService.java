/*
 * Lists three monitoring services; the declaration order fixes their ordinals.
 */
package unnamed;

public enum MonitoringService {
    CRASHLYTICS,
    PERFORMANCE,
    MATT_SAYS_HI,
}
