/*
 * Keeps queues of pending video formats and timestamps, plus a ring buffer of long samples.
 * clearState resets the sample buffer and the seek time but keeps only the newest timestamp and
 * the newest format from their queues. State queued before a clear therefore survives as a single
 * entry.
 */
package unnamed;

import java.util.Objects;

public final class TimelineQueue {
    public final OrderedBuffer heap;
    public final LongQueue formatQueue;
    public final LongQueue timestampQueue;
    public final Completer allocator;
    public final FrameReleaseScheduler listener;
    public com.google.android.exoplayer2.video.VideoSize currentFormat;
    public long pendingOffset;
    public com.google.android.exoplayer2.video.VideoSize pendingFormat;
    public long lastSeekUs;
    public final LongRingBuffer sampleBuffer;

    public TimelineQueue(Completer completer, FrameReleaseScheduler frameReleaseScheduler) {
        this.allocator = completer;
        this.listener = frameReleaseScheduler;
        this.heap = new OrderedBuffer(3);
        this.formatQueue = new LongQueue();
        this.timestampQueue = new LongQueue();
        LongRingBuffer ringBuffer = new LongRingBuffer(0);
        // Capacity is a power of two so that capacity - 1 works as an index mask.
        int capacity = 16;
        // With the fixed value 16 bitCount is 1, so this branch is skipped and capacity stays 16,
        // with mask 15.
        if (Integer.bitCount(16) != 1) {
            capacity = Integer.highestOneBit(15) << 1;
        }
        ringBuffer.head = 0;
        ringBuffer.size = 0;
        ringBuffer.values = new long[capacity];
        ringBuffer.mask = capacity - 1;
        this.sampleBuffer = ringBuffer;
        this.currentFormat = com.google.android.exoplayer2.video.VideoSize.UNKNOWN;
        // Long.MIN_VALUE + 1 equals -9223372036854775807, the same value that clearState writes.
        this.lastSeekUs = Long.MIN_VALUE + 1;
    }

    public final void clearState() {
        LongRingBuffer ringBuffer = this.sampleBuffer;
        // Only head and size are zeroed; the values array and the mask are reused.
        ringBuffer.head = 0;
        ringBuffer.size = 0;
        this.lastSeekUs = -9_223_372_036_854_775_807L;

        LongQueue timestampQueue = this.timestampQueue;
        if (timestampQueue.size() > 0) {
            com.google.common.base.Preconditions.checkArgument(timestampQueue.size() > 0);
            // Drains every timestamp except the newest, then re-adds it under key 0: entries a, b,
            // c leave only c, stored at 0.
            for (; timestampQueue.size() > 1; ) {
                timestampQueue.poll();
            }

            Long lastTimestamp = (Long) timestampQueue.poll();
            Objects.requireNonNull(lastTimestamp);

            timestampQueue.add(0L, lastTimestamp);
        }

        // With no pending format, the newest queued format becomes pending and older ones are
        // dropped; if a format is already pending, the queue is emptied instead.
        if (this.pendingFormat == null) {
            LongQueue formatQueue = this.formatQueue;
            if (formatQueue.size() > 0) {
                com.google.common.base.Preconditions.checkArgument(formatQueue.size() > 0);
                for (; formatQueue.size() > 1; ) {
                    formatQueue.poll();
                }
                com.google.android.exoplayer2.video.VideoSize format = (com.google.android.exoplayer2.video.VideoSize) formatQueue.poll();
                Objects.requireNonNull(format);
                this.pendingFormat = format;
            }
        }
        else {
            this.formatQueue.clear();
        }
    }
}
