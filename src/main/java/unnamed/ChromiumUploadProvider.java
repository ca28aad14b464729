/*
 * Adapts an org.chromium.net UploadDataProvider to the platform android.net.http type. getLength
 * and close pass straight through to the delegate. read and rewind wrap the platform sink in a new
 * UploadDataSinkAdapter on each call, so the delegate reports back to the sink it expects.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Objects;

/** Compatibility wrapper for Chromium's UploadDataProvider implementation. */
public final class ChromiumUploadProvider extends android.net.http.UploadDataProvider {
    public final org.chromium.net.UploadDataProvider delegate;

    public ChromiumUploadProvider(org.chromium.net.UploadDataProvider delegate) {
        // A null delegate fails here with "Invalid UploadDataProvider.", so the methods below need
        // no null check.
        this.delegate = Objects.requireNonNull(delegate, "Invalid UploadDataProvider.");
    }

    @Override
    public final long getLength() throws IOException {
        return delegate.getLength();
    }

    @Override
    public final void read(android.net.http.UploadDataSink uploadDataSink, ByteBuffer byteBuffer)
            throws IOException {
        UploadDataSinkAdapter uploadSink = new UploadDataSinkAdapter(uploadDataSink);
        delegate.read(uploadSink, byteBuffer);
    }

    @Override
    public final void rewind(android.net.http.UploadDataSink uploadDataSink) throws IOException {
        UploadDataSinkAdapter uploadSink = new UploadDataSinkAdapter(uploadDataSink);
        delegate.rewind(uploadSink);
    }

    @Override
    public final void close() throws IOException {
        delegate.close();
    }
}
