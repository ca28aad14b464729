// Stand-ins for Cronet's upload API and finished-request info (org.chromium.net cronet-api is not served
// here): the provider ChromiumUploadProvider wraps, the sink it reports to, and RequestFinishedInfo
// (HttpEngineRequestInfo); only the members those files call.
package org.chromium.net

import java.io.Closeable
import java.io.IOException
import java.nio.ByteBuffer

/** Cronet's UploadDataProvider: the body of an upload, read chunk by chunk into the sink's buffer. */
abstract class UploadDataProvider : Closeable {
    @Throws(IOException::class)
    abstract fun getLength(): Long

    @Throws(IOException::class)
    abstract fun read(uploadDataSink: UploadDataSink, byteBuffer: ByteBuffer)

    @Throws(IOException::class)
    abstract fun rewind(uploadDataSink: UploadDataSink)

    @Throws(IOException::class)
    override fun close() {
    }
}

/** Cronet's UploadDataSink: how a provider says a read or a rewind ended. */
abstract class UploadDataSink {
    abstract fun onReadSucceeded(finalChunk: Boolean)

    abstract fun onReadError(exception: Exception)

    abstract fun onRewindSucceeded()

    abstract fun onRewindError(exception: Exception)
}

/** Cronet's RequestFinishedInfo: what a finished request reports to its listeners. */
abstract class RequestFinishedInfo {
    /** Timing and byte counts of a request (none are read here). */
    abstract class Metrics

    /** Told of finished requests, on its own executor. */
    abstract class Listener(private val executor: java.util.concurrent.Executor) {
        abstract fun onRequestFinished(requestInfo: RequestFinishedInfo)

        /**
         * When Java passes a null executor, this stub's constructor throws Kotlin's
         * NullPointerException; Cronet's Listener throws IllegalStateException.
         */
        fun getExecutor(): java.util.concurrent.Executor = executor
    }

    abstract fun getMetrics(): Metrics
}
