// Stand-ins for Cronet's upload API (org.chromium.net cronet-api is not served here): the provider
// that ChromiumUploadProvider wraps and the sink it reports to; only the members that file calls.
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
