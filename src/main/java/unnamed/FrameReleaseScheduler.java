/*
 * Decides, for each decoded video frame, whether to release it now, later, drop it or skip ahead,
 * and when it should reach the display. getReleaseAction feeds each new presentation time into a
 * frame-rate estimator held in timing, computes how early the frame is, then smooths the release
 * time against the predicted frame cadence and snaps it to a vsync tick. start and stop switch
 * vsync tracking on and off, setStarted opens a join window, and setMinimumMode and
 * setPlaybackSpeed adjust state that getReleaseAction later reads.
 */
package unnamed;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.os.SystemClock;

public final class FrameReleaseScheduler {
    public long lastFrameTime;
    public long lastPresentationTime;
    public hc4 clock;
    public boolean joining;
    public long joinEndTime;
    public int mode;
    public float playbackSpeed;
    public long startElapsedUs;
    public boolean started;
    public final gq2 renderer;
    public final wq4 timing;

    public FrameReleaseScheduler(Context context, gq2 renderer) {
        this.renderer = renderer;
        this.timing = new wq4(context);
        this.mode = 0;
        // The long value here is the unset sentinel, checked throughout this class.
        this.lastFrameTime = -9223372036854775807L;
        this.lastPresentationTime = -9223372036854775807L;
        this.joinEndTime = -9223372036854775807L;
        this.playbackSpeed = 1.0f;
        this.clock = hc4.a;
    }

    /**
     * Returns 0 when release is forced, 4 when stream frames were skipped, 3 or 2 when the frame
     * is over 30 ms late (3 while a join is in progress), 1 when it is at most 50 ms early, and 5
     * otherwise, including when not started or the position is unchanged.
     */
    public final int getReleaseAction(long presentationTimeUs, long positionUs, long elapsedRealtimeUs, long streamStartPositionUs, boolean isLastFrame, oa1 outputTimes) {
        outputTimes.a = -9223372036854775807L;
        outputTimes.b = -9223372036854775807L;
        if (this.lastFrameTime == -9223372036854775807L) {
            this.lastFrameTime = positionUs;
        }
        // The estimator is fed once per distinct presentation time, so repeated calls for the same
        // frame do not skew it.
        if (this.lastPresentationTime != presentationTimeUs) {
            wq4 timing = this.timing;
            if (timing.n != -1) {
                timing.p = timing.n;
                timing.q = timing.o;
            }
            timing.m++;
            sj1 estimator = timing.a;
            long presentationTimeNs = presentationTimeUs * 1000;
            rj1 current = estimator.a;
            current.b(presentationTimeNs);
            if (current.a()) {
                estimator.c = false;
            } else {
                long lastTimeNs = estimator.d;
                if (lastTimeNs != -9223372036854775807L) {
                    // The candidate is reset and reseeded with the previous time when it was
                    // inactive or its latest entry in its 15-slot ring is flagged.
                    if (estimator.c) {
                        rj1 candidate = estimator.b;
                        long frameCount = candidate.d;
                        if ((frameCount == 0 ? false : candidate.g[(int) ((frameCount - 1) % ((long) 15))])) {
                            estimator.b.c();
                            estimator.b.b(lastTimeNs);
                        }
                    } else {
                        estimator.b.c();
                        estimator.b.b(lastTimeNs);
                    }
                    estimator.c = true;
                    estimator.b.b(presentationTimeNs);
                }
            }
            // Once the candidate satisfies a(), it becomes the current estimator and the old one
            // is kept for reuse.
            if (estimator.c && estimator.b.a()) {
                rj1 previous = estimator.a;
                estimator.a = estimator.b;
                estimator.b = previous;
                estimator.c = false;
            }
            estimator.d = presentationTimeNs;
            estimator.e = estimator.a.a() ? 0 : estimator.e + 1;
            timing.c();
            this.lastPresentationTime = presentationTimeUs;
        }
        // For example, presentation 1,100,000 µs, position 1,000,000 µs and speed 2 give 50,000
        // µs; if 10 ms of wall time have passed since elapsedRealtimeUs, that drops to 40,000 µs.
        long earlyUs = (long) ((double) (presentationTimeUs - positionUs) / this.playbackSpeed);
        if (this.started) {
            this.clock.getClass();
            earlyUs -= com.google.android.exoplayer2.util.Util.msToUs(SystemClock.elapsedRealtime()) - elapsedRealtimeUs;
        }
        outputTimes.a = earlyUs;
        boolean forceRelease;
        // Release can be forced only when there is no join deadline or the joining flag is set.
        if (this.joinEndTime == -9223372036854775807L || this.joining) {
            int currentMode = this.mode;
            if (currentMode == 0) {
                forceRelease = this.started;
            } else if (currentMode == 1) {
                forceRelease = true;
            } else if (currentMode == 2) {
                forceRelease = positionUs >= streamStartPositionUs;
            } else if (currentMode == 3) {
                this.clock.getClass();
                long sinceStartUs = com.google.android.exoplayer2.util.Util.msToUs(SystemClock.elapsedRealtime()) - this.startElapsedUs;
                // Mode 3 forces release only after start(), when the frame is over 30 ms late and
                // more than 100 ms have passed since start.
                forceRelease = this.started && earlyUs < -30000 && sinceStartUs > 100000;
            } else {
                m35.m();
                return 0;
            }
        } else {
            forceRelease = false;
        }
        if (forceRelease) {
            return 0;
        }
        if (this.started && positionUs != this.lastFrameTime) {
            this.clock.getClass();
            long nanoTime = System.nanoTime();
            wq4 timing2 = this.timing;
            long releaseTimeNs = (outputTimes.a * 1000) + nanoTime;
            // The prediction is q plus the frames counted since anchor p times the average frame
            // duration (f/e of the current estimator), divided by i; a result within 20 ms of the
            // computed time replaces it, otherwise the anchor is cleared.
            if (timing2.p != -1 && timing2.a.a.a()) {
                sj1 estimator2 = timing2.a;
                long frameDurationNs;
                if (estimator2.a.a()) {
                    rj1 current2 = estimator2.a;
                    long count = current2.e;
                    frameDurationNs = count == 0 ? 0 : current2.f / count;
                } else {
                    frameDurationNs = -9223372036854775807L;
                }
                long predictedNs = timing2.q + (long) ((timing2.m - timing2.p) * frameDurationNs / timing2.i);
                if (Math.abs(releaseTimeNs - predictedNs) <= 20000000) {
                    releaseTimeNs = predictedNs;
                } else {
                    timing2.m = 0L;
                    timing2.p = -1L;
                    timing2.n = -1L;
                }
            }
            timing2.n = timing2.m;
            timing2.o = releaseTimeNs;
            vq4 vsync = timing2.c;
            if (vsync != null && timing2.k != -9223372036854775807L) {
                long vsyncTimeNs = vsync.a;
                if (vsyncTimeNs != -9223372036854775807L) {
                    // Align the release time to the closer of the surrounding vsync ticks
                    long period = timing2.k;
                    // With vsync at 0, a period of 16,666,667 ns and release at 20,000,000 ns, the
                    // ticks are 16,666,667 and 33,333,334, so the earlier one wins; on a tie the
                    // earlier tick is also chosen, and the result is then shifted back by l.
                    long after = (releaseTimeNs - vsyncTimeNs) / period * period + vsyncTimeNs;
                    long before;
                    if (releaseTimeNs <= after) {
                        before = after - period;
                    } else {
                        before = after;
                        after = period + after;
                    }
                    releaseTimeNs = (after - releaseTimeNs >= releaseTimeNs - before ? before : after) - timing2.l;
                }
            }
            outputTimes.b = releaseTimeNs;
            long earlyNowUs = outputTimes.a = (releaseTimeNs - nanoTime) / 1000;
            boolean joiningInProgress = this.joinEndTime != -9223372036854775807L && !this.joining;
            gq2 videoRenderer = this.renderer;
            boolean dropped;
            // More than 500 ms late and not the last frame: the stream is asked to skip to the
            // renderer-relative position, and only a nonzero skip count counts as dropped; a zero
            // count falls through to the normal lateness checks.
            if (earlyNowUs < -500000 && !isLastFrame) {
                pw3 stream = videoRenderer.i;
                stream.getClass();
                int skipped = stream.f(positionUs - videoRenderer.k);
                if (skipped != 0) {
                    ku0 counters = videoRenderer.z0;
                    // During a join the skipped frames are added to separate counters; otherwise
                    // the renderer's own drop accounting in I0 runs.
                    if (joiningInProgress) {
                        counters.d += skipped;
                        counters.f += videoRenderer.Z0;
                    } else {
                        counters.j++;
                        videoRenderer.I0(skipped, videoRenderer.Z0);
                    }
                    if (videoRenderer.L()) {
                        videoRenderer.V();
                    }
                    hg0 listener = videoRenderer.O0;
                    if (listener != null) {
                        listener.a(false);
                    }
                    dropped = true;
                } else {
                    dropped = false;
                }
            } else {
                dropped = false;
            }
            if (dropped) {
                return 4;
            }
            long finalEarlyUs = outputTimes.a;
            if (finalEarlyUs < -30000 && !isLastFrame) {
                if (joiningInProgress) {
                    return 3;
                }
                return 2;
            }
            if (finalEarlyUs <= 50000) {
                return 1;
            }
        }
        return 5;
    }

    /**
     * Can only lower the mode, never raise it.
     */
    public final void setMinimumMode(int i) {
        this.mode = Math.min(this.mode, i);
    }

    /**
     * Stores the speed in timing and clears both estimators, so frame-rate detection starts over
     * at the new speed.
     */
    public final void setPlaybackSpeed(float f) {
        wq4 timing = this.timing;
        timing.f = f;
        sj1 estimator = timing.a;
        rj1 current = estimator.a;
        current.c();
        rj1 candidate = estimator.b;
        candidate.c();
        estimator.c = false;
        estimator.d = -9223372036854775807L;
        estimator.e = 0;
        timing.c();
    }

    public final void setStarted(boolean joining) {
        hc4 timeProvider = this.clock;
        timeProvider.getClass();
        // The join deadline is 5 s of elapsed real time in milliseconds; getReleaseAction only
        // tests whether it is set.
        this.joinEndTime = SystemClock.elapsedRealtime() + 5000;
        this.joining = joining;
    }

    public final void start() {
        this.started = true;
        hc4 timeProvider = this.clock;
        timeProvider.getClass();
        // Stored in microseconds for the mode-3 time-since-start test.
        this.startElapsedUs = com.google.android.exoplayer2.util.Util.msToUs(SystemClock.elapsedRealtime());
        wq4 timing = this.timing;
        timing.d = true;
        // Clears the cadence counters and anchor, so smoothing restarts from the first frame after
        // start.
        timing.m = 0L;
        timing.p = -1L;
        timing.n = -1L;
        uq4 displayListener = timing.b;
        if (displayListener != null) {
            DisplayManager displayManager = displayListener.a;
            vq4 vsync = timing.c;
            vsync.getClass();
            vsync.b.sendEmptyMessage(2);
            // Display callbacks are delivered on the current thread's looper or on the main
            // looper.
            displayManager.registerDisplayListener(displayListener, com.google.android.exoplayer2.util.Util.createHandlerForCurrentOrMainLooper(null));
            wq4.a(displayListener.b, displayManager.getDisplay(0));
        }
        timing.d(false);
    }

    public final void stop() {
        this.started = false;
        this.joinEndTime = -9223372036854775807L;
        wq4 timing = this.timing;
        timing.d = false;
        uq4 displayListener = timing.b;
        if (displayListener != null) {
            displayListener.a.unregisterDisplayListener(displayListener);
            vq4 vsync = timing.c;
            vsync.getClass();
            vsync.b.sendEmptyMessage(3);
        }
        timing.b();
    }
}
