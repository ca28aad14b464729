/*
 * Immutable value holding two rs0 settings and a session sampling rate, with value-based equality,
 * hashing and a readable string form.
 */
package unnamed;

public final class DataCollectionStatus {
    public final rs0 crashlytics;
    public final rs0 performance;
    public final double sessionSamplingRate;

    public DataCollectionStatus(rs0 performance, rs0 crashlytics, double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DataCollectionStatus)) {
            return false;
        }
        DataCollectionStatus dataCollectionStatus = (DataCollectionStatus) other;
        // The rs0 fields are compared by reference, while Double.compare makes NaN equal to NaN
        // and tells 0.0 apart from -0.0.
        return this.performance == dataCollectionStatus.performance && this.crashlytics == dataCollectionStatus.crashlytics && Double.compare(this.sessionSamplingRate, dataCollectionStatus.sessionSamplingRate) == 0;
    }

    @Override
    public final int hashCode() {
        // Computes (performance*31 + crashlytics)*31 + rate hash, so it stays consistent with
        // equals; a null field throws here.
        return Double.hashCode(this.sessionSamplingRate) + ((this.crashlytics.hashCode() + (this.performance.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + this.performance + ", crashlytics=" + this.crashlytics + ", sessionSamplingRate=" + this.sessionSamplingRate + ")";
    }
}
