/*
 * An HTTP response record that holds the request, protocol, status, headers, body and trailers,
 * plus links to the network, cache and prior responses. The constructor null-checks the required
 * parts and computes the successful and redirect flags once from the code. Cache directives are
 * parsed from the headers on first request and then reused. close releases the body, and
 * newBuilder copies every field into a builder for deriving a modified response.
 */
package unnamed;

import java.io.Closeable;

/** An HTTP response. */
public final class HttpResult implements Closeable {
    /**
     * The only mutable field; it stays null until the first getCacheControl call fills it.
     */
    public CacheDirectives cacheControl;
    public final HttpRequest request;
    public final WireProtocol protocol;
    public final String message;
    public final int code;
    public final HandshakeInfo handshake;
    public final Headers headers;
    public final hr3 body;
    public final TimingInfo timing;
    public final HttpResult networkResponse;
    public final HttpResult cacheResponse;
    public final HttpResult priorResponse;
    public final long sentRequestAtMillis;
    public final long receivedResponseAtMillis;
    public final HttpExchange exchange;
    public final TrailersSource trailers;
    public final boolean successful;
    public final boolean redirect;

    public HttpResult(
            HttpRequest request,
            WireProtocol protocol,
            String message,
            int code,
            HandshakeInfo handshake,
            Headers headers,
            hr3 body,
            TimingInfo timing,
            HttpResult networkResponse,
            HttpResult cacheResponse,
            HttpResult priorResponse,
            long sentRequestAtMillis,
            long receivedResponseAtMillis,
            HttpExchange exchange,
            TrailersSource trailers) {
        // These getClass() calls throw NullPointerException for a null request, protocol, message,
        // body or trailers before any field is assigned; the other references are not checked.
        request.getClass();
        protocol.getClass();
        message.getClass();
        body.getClass();
        trailers.getClass();
        this.request = request;
        this.protocol = protocol;
        this.message = message;
        this.code = code;
        this.handshake = handshake;
        this.headers = headers;
        this.body = body;
        this.timing = timing;
        this.networkResponse = networkResponse;
        this.cacheResponse = cacheResponse;
        this.priorResponse = priorResponse;
        this.sentRequestAtMillis = sentRequestAtMillis;
        this.receivedResponseAtMillis = receivedResponseAtMillis;
        this.exchange = exchange;
        this.trailers = trailers;
        // The half-open range [200, 300): 204 gives true, and 300 gives false.
        this.successful = this.code >= 200 && this.code < 300;
        // Covers 300 through 303 plus 307 and 308, so 304 and 305 give false.
        this.redirect = this.code == 307 || this.code == 308
                || this.code == 300 || this.code == 301
                || this.code == 302 || this.code == 303;
    }

    /** Returns the cache directives parsed from the headers, computing them once. */
    public final CacheDirectives getCacheControl() {
        CacheDirectives cached = this.cacheControl;
        if (cached == null) {
            CacheDirectives defaults = CacheDirectives.DEFAULT;
            // Parsed once and cached, so later calls return the same instance without re-reading
            // the headers.
            cached = CacheDirectives.parse(this.headers);
            this.cacheControl = cached;
        }
        return cached;
    }

    @Override
    public final void close() {
        // Only the body is closed; the network, cache and prior responses linked here are left
        // open.
        this.body.close();
    }

    /** Returns a builder based on this response. */
    public final ResultBuilder newBuilder() {
        // The builder's code, body and trailers are first set to -1, an empty body and no
        // trailers, then every field is overwritten from this response.
        ResultBuilder builder = new ResultBuilder(0);
        builder.code = -1;
        builder.body = hr3.EMPTY;
        builder.trailers = TrailersSource.NONE;
        builder.request = this.request;
        builder.protocol = this.protocol;
        builder.code = this.code;
        builder.message = this.message;
        builder.handshake = this.handshake;
        // Headers are passed as a fresh builder from headers.newBuilder() rather than as this
        // response's Headers instance.
        builder.headers = this.headers.newBuilder();
        builder.body = this.body;
        builder.timing = this.timing;
        builder.networkResponse = this.networkResponse;
        builder.cacheResponse = this.cacheResponse;
        builder.priorResponse = this.priorResponse;
        builder.sentRequestAtMillis = this.sentRequestAtMillis;
        builder.receivedResponseAtMillis = this.receivedResponseAtMillis;
        builder.exchange = this.exchange;
        builder.trailers = this.trailers;
        return builder;
    }

    @Override
    public final String toString() {
        // The URL comes from the request; the headers and body are left out of the string.
        return "Response{protocol=" + this.protocol + ", code=" + this.code + ", message=" + this.message + ", url=" + this.request.url + '}';
    }
}
