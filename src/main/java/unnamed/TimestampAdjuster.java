/*
 * Shifts media times by an offset that is fixed on the first adjusted sample, so that this sample
 * maps to the anchor given to reset. An anchor of Long.MAX_VALUE sets the offset to 0, and an
 * anchor of Long.MAX_VALUE - 1 takes the base from threadLocalTimestamp. The unwrap methods first
 * turn 90 kHz PTS values into microseconds, choosing the 2^33 wrap relative to the last time.
 * Long.MIN_VALUE + 1 marks unset values.
 */
package unnamed;

public final class TimestampAdjuster {
  public final ThreadLocal threadLocalTimestamp = new ThreadLocal();
  public long anchorTimestamp;
  public long timestampOffset;
  public long lastTimestamp;

  public TimestampAdjuster(long firstTimestampUs) {
    reset(firstTimestampUs);
  }

  public synchronized void reset(long firstTimestampUs) {
    anchorTimestamp = firstTimestampUs;
    // An offset of 0 makes adjustTimestamp pass times through unchanged; the unset marker makes
    // the next call compute the offset.
    timestampOffset = firstTimestampUs == Long.MAX_VALUE ? 0L : -9223372036854775807L;
    lastTimestamp = -9223372036854775807L;
  }

  public synchronized long adjustTimestamp(long timestampUs) {
    if (timestampUs == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    boolean hasTimestampOffset;
    synchronized (this) {
      hasTimestampOffset = this.timestampOffset != -9223372036854775807L;
    }
    if (!hasTimestampOffset) {
      long baseTimestamp = anchorTimestamp;
      // With this marker the base is taken from the per-thread timestamp
      if (baseTimestamp == 9223372036854775806L) {
        baseTimestamp = (Long) threadLocalTimestamp.get();
      }
      // Example: anchor 1,000,000 and a first sample at 5,000,000 give an offset of -4,000,000, so
      // that sample becomes 1,000,000 and later samples keep their spacing.
      timestampOffset = baseTimestamp - timestampUs;
      // Wakes any threads waiting on this object once the offset is known.
      notifyAll();
    }
    lastTimestamp = timestampUs;
    return timestampUs + timestampOffset;
  }

  // 90 kHz PTS values wrap around at 2^33
  public synchronized long unwrapTimestamp(long pts) {
    if (pts == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    if (lastTimestamp != -9223372036854775807L) {
      long lastPts = lastTimestamp * 90000L / 1000000L;
      // Adding 2^32 rounds to the nearest wrap. For a last PTS of 8,589,934,000 the wrap count is
      // 1, so the candidates are pts and 2^33 + pts; for pts 100 the second lies 692 from the last
      // PTS and is chosen.
      long wrapCount = (4294967296L + lastPts) / 8589934592L;
      long previousWrapPts = (wrapCount - 1L) * 8589934592L + pts;
      long nextWrapPts = wrapCount * 8589934592L + pts;
      pts = Math.abs(previousWrapPts - lastPts) < Math.abs(nextWrapPts - lastPts) ? previousWrapPts : nextWrapPts;
    }
    // Converts 90 kHz ticks to microseconds: 90,000 ticks give 1,000,000 µs.
    return adjustTimestamp(pts * 1000000L / 90000L);
  }

  /**
   * Like unwrapTimestamp, but it takes the wrap at or above the last PTS instead of the nearest
   * one: a last PTS of 1000 and pts 500 give 2^33 + 500.
   */
  public synchronized long unwrapTimestampFloor(long pts) {
    if (pts == -9223372036854775807L) {
      return -9223372036854775807L;
    }
    if (lastTimestamp != -9223372036854775807L) {
      long lastPts = lastTimestamp * 90000L / 1000000L;
      long wrapCount = lastPts / 8589934592L;
      long previousWrapPts = wrapCount * 8589934592L + pts;
      long nextWrapPts = (wrapCount + 1L) * 8589934592L + pts;
      pts = (previousWrapPts >= lastPts) ? previousWrapPts : nextWrapPts;
    }
    return adjustTimestamp(pts * 1000000L / 90000L);
  }

  /**
   * Returns the anchor, or the unset marker when the anchor is Long.MAX_VALUE or Long.MAX_VALUE -
   * 1, since those two values select a mode rather than give a time.
   */
  public synchronized long getFirstTimestamp() {
    return anchorTimestamp == Long.MAX_VALUE || anchorTimestamp == 9223372036854775806L ? -9223372036854775807L : anchorTimestamp;
  }
}
