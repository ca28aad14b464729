/*
 * Runs one pass of a queued background job and reports a long back to the queue. The kind given at
 * construction picks the job. Kind 0 trims a DiskLruCache and may rebuild its journal, kind 1
 * evicts at most one connection from a RealConnectionPool, and any other kind invokes a Function0.
 * The pool branch returns a nanosecond span, 0 or -1. The other branches always return -1.
 */
package unnamed;

import java.io.IOException;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CleanupTask extends ScheduledTask {

    /**
     * Chooses the branch in runOnce, and target must have the matching type: DiskLruCache for 0,
     * RealConnectionPool for 1, Function0 otherwise.
     */
    public final int kind;
    public final Object target;

    public CleanupTask(int i, Object obj, String str) {
        super(str);
        this.kind = i;
        this.target = obj;
    }

    /**
     * Fixes kind at 2, so runOnce takes the default branch and only invokes the function.
     */
    public CleanupTask(String str, Function0 function0) {
        super(str);
        this.kind = 2;
        this.target = function0;
    }

    @Override // unnamed.QueueTask
    public final long runOnce() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                DiskLruCache diskLruCache = (DiskLruCache) obj;
                // The checks, trim and rebuild all run under the cache's lock, and a closed or
                // uninitialized cache is left untouched.
                synchronized (diskLruCache) {
                    if (!diskLruCache.initialized || diskLruCache.closed) {
                        return -1L;
                    }
                    try {
                        // keeps the catch valid when trimToSize declares no IOException
                        if (false) {
                            throw (IOException) null;
                        }
                        diskLruCache.trimToSize();
                    } catch (IOException unused) {
                        // A failed trim is only recorded in trimFailed, and the journal step below
                        // still runs.
                        diskLruCache.trimFailed = true;
                    }
                    try {
                        // keeps the catch valid when the journal methods declare no IOException
                        if (false) {
                            throw (IOException) null;
                        }
                        if (diskLruCache.rebuildRequired()) {
                            diskLruCache.rebuildJournal();
                            diskLruCache.redundantOpCount = 0;
                        }
                    } catch (IOException unused2) {
                        // On a failed rebuild the old writer is closed and replaced by a sink that
                        // discards its input, so later journal writes go nowhere instead of
                        // failing.
                        diskLruCache.rebuildFailed = true;
                        okio.BufferedSink journalWriter = diskLruCache.journalWriter;
                        if (journalWriter != null) {
                            CloseUtils.closeQuietly(journalWriter);
                        }
                        diskLruCache.journalWriter = okio.Okio.buffer(okio.Okio.blackhole());
                    }
                }
                return -1L;
            case 1:
                RealConnectionPool realConnectionPool = (RealConnectionPool) obj;
                long nanoTime = System.nanoTime();
                // connections idle since before this moment have outlived the keep-alive duration
                long j = (nanoTime - realConnectionPool.keepAliveNanos) + 1;
                Iterator iterator = realConnectionPool.connections.iterator();
                long j2 = Long.MAX_VALUE;
                RealConnection realConnection = null;
                RealConnection realConnection2 = null;
                int i2 = 0;
                int i3 = 0;
                while (iterator.hasNext()) {
                    RealConnection realConnection3 = (RealConnection) iterator.next();
                    synchronized (realConnection3) {
                        if (realConnectionPool.countActiveCalls(realConnection3, nanoTime) > 0) {
                            i2++;
                        } else {
                            long j3 = realConnection3.idleAtNanos;
                            // Example: with a keep-alive of 300 s and now at 1000 s, the cutoff is
                            // 700 s plus 1 ns, so a connection idle since 600 s qualifies.
                            // Lowering j to 600 s means only an even older connection can replace
                            // it.
                            if (j3 < j) {
                                realConnection = realConnection3;
                                j = j3;
                            }
                            i3++;
                            // realConnection2 tracks the oldest idle connection whether or not it
                            // passed the cutoff, for max-idle eviction and for computing the next
                            // wait.
                            if (j3 < j2) {
                                realConnection2 = realConnection3;
                                j2 = j3;
                            }
                        }
                        Unit unit = Unit.INSTANCE;
                    }
                }
                if (realConnection == null) {
                    // too many idle connections: evict the one idle the longest
                    if (i3 > realConnectionPool.maxIdleConnections) {
                        j = j2;
                        realConnection = realConnection2;
                    } else {
                        j = -1L;
                        realConnection = null;
                    }
                }
                long result;
                if (realConnection != null) {
                    synchronized (realConnection) {
                        result = 0L;
                        // Rechecked under the connection's own lock: if a call attached or its
                        // idle time changed since the scan, nothing is evicted and 0 is returned.
                        if (!realConnection.calls.isEmpty() || realConnection.idleAtNanos != j) {
                            return result;
                        }
                        realConnection.noNewExchanges = true;
                        realConnectionPool.connections.remove(realConnection);
                    }
                    // The socket is closed only after the connection has been removed and its lock
                    // released.
                    CloseUtils.closeQuietly(realConnection.socket);
                    if (realConnectionPool.connections.isEmpty()) {
                        realConnectionPool.cleanupQueue.cancelAll();
                    }
                } else {
                    // Nothing evicted. If an idle connection exists, wait until the oldest
                    // expires: idle at 900 s, keep-alive 300 s and now 1000 s give 200 s. With
                    // only busy connections the wait is a full keep-alive, and with none it is -1.
                    result = realConnection2 != null ? j2 + realConnectionPool.keepAliveNanos - nanoTime : i2 > 0 ? realConnectionPool.keepAliveNanos : -1L;
                }
                return result;
            default:
                ((Function0) obj).invoke();
                return -1L;
        }
    }
}
