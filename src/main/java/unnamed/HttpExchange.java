/*
 * Drives one HTTP request/response exchange for an HttpCall and delegates the wire work to the
 * HttpCodec held in handler. Request sinks and response sources are wrapped in RequestBodySink and
 * ResponseBodySource, which receive this exchange, and messageDone$okhttp$default reports
 * completion to the call. I/O failures while reading headers or opening the body go through
 * connectionFailed before being rethrown. upgradeToWebSocket takes over both body streams of the
 * call and stops the connection from carrying further exchanges.
 */
package unnamed;

import android.content.Context;

import java.io.IOException;
import java.net.SocketException;

public final class HttpExchange {

    /**
     * Typed Object: the methods cast owner to HttpCall and handler to HttpCodec, which fits the
     * three-argument constructor. The Context constructor stores a Context, a name and a
     * SourceListener in these same fields.
     */
    public final Object owner;
    public final Object source;
    public final Object handler;
    public boolean isDuplex;
    public boolean hasFailure;

    public HttpExchange(Context context, String name, SourceListener sourceListener, boolean isDuplex, boolean hasFailure) {
        context.getClass();
        sourceListener.getClass();
        this.owner = context;
        this.source = name;
        this.handler = sourceListener;
        this.isDuplex = isDuplex;
        this.hasFailure = hasFailure;
    }

    public static IOException messageDone$okhttp$default(HttpExchange httpExchange, boolean flag, IOException iOException, int mask) {
        // A clear bit 8 enables the first and fourth booleans passed to messageDone, and a clear
        // bit 4 enables the second and third; flag picks which of each pair is true. Example: mask
        // 0 with flag true passes (false, false, true, true), and mask 4 with flag false passes
        // (true, false, false, false).
        boolean noMaskFour = (mask & 4) == 0;
        boolean noMaskEight = (mask & 8) == 0;
        // Any exception marks the connection as failed before the call is told the message is
        // done.
        if (iOException != null) {
            httpExchange.connectionFailed(iOException);
        }
        if (noMaskEight) {
            CallEventListener eventListener = ((HttpCall) httpExchange.owner).eventListener;
            if (iOException != null) {
                // Both branches only null-check the listener; no event is sent from here.
                eventListener.getClass();
            } else {
                eventListener.getClass();
            }
        }
        if (noMaskFour) {
            CallEventListener eventListener = ((HttpCall) httpExchange.owner).eventListener;
            if (iOException != null) {
                eventListener.getClass();
            } else {
                eventListener.getClass();
            }
        }
        return ((HttpCall) httpExchange.owner).messageDone(httpExchange, noMaskEight && !flag, noMaskFour && !flag, noMaskFour && flag, noMaskEight && flag, iOException);
    }

    public final RequestBodySink createRequestBody(HttpRequest request, boolean duplex) throws IOException {
        request.getClass();
        this.isDuplex = duplex;
        RequestContent body = request.body;
        // Null check: a request without a body fails here with NullPointerException.
        body.getClass();
        long contentLength = body.contentLength();
        ((HttpCall) this.owner).eventListener.getClass();
        okio.Sink sink = ((HttpCodec) this.handler).createRequestBody(request, contentLength);
        return new RequestBodySink(this, sink, contentLength, false);
    }

    public final RealConnection getConnection() {
        ConnectionCarrier carrier = ((HttpCodec) this.handler).connection();
        RealConnection connection = null;
        // Only a RealConnection is returned; any other carrier goes to Logger2.fail, and null
        // comes back if that call returns.
        RealConnection candidate = carrier instanceof RealConnection ? (RealConnection) carrier : null;
        if (candidate != null) {
            connection = candidate;
        }
        if (connection != null) {
            return connection;
        }
        Logger2.fail("no connection for CONNECT tunnels");
        return null;
    }

    public final RealResponseBody openResponseBody(HttpResponse response) throws IOException {
        try {
            String contentType = response.headers.get("Content-Type");
            long contentLength = ((HttpCodec) this.handler).reportedContentLength(response);
            okio.Source byteSource = ((HttpCodec) this.handler).openResponseBodySource(response);
            // The raw source is wrapped with this exchange and the codec's reported length, then
            // buffered by Okio for the response body.
            ResponseBodySource bodySource = new ResponseBodySource(this, byteSource, contentLength, false);
            return new RealResponseBody(contentType, contentLength, okio.Okio.buffer(bodySource));
        } catch (IOException e) {
            ((HttpCall) this.owner).eventListener.getClass();
            connectionFailed(e);
            throw e;
        }
    }

    public final ResponseBuilder readResponseHeaders2(boolean expectContinue) throws IOException {
        try {
            ResponseBuilder readResponseHeaders = ((HttpCodec) this.handler).readResponseHeaders(expectContinue);
            if (readResponseHeaders != null) {
                // Ties the returned builder to this exchange; a null result passes through
                // unchanged.
                readResponseHeaders.exchange = this;
            }
            return readResponseHeaders;
        } catch (IOException e) {
            ((HttpCall) this.owner).eventListener.getClass();
            connectionFailed(e);
            throw e;
        }
    }

    public final void connectionFailed(IOException iOException) {
        // Marks this exchange as failed and reports the exception, with the call, to the
        // connection's trackFailure.
        this.hasFailure = true;
        ((HttpCodec) this.handler).connection().trackFailure((HttpCall) this.owner, iOException);
    }

    public final WebSocketStreams upgradeToWebSocket$okhttp() throws SocketException {
        HttpCall httpCall = (HttpCall) this.owner;
        // A second upgrade attempt, or any run after the timeout has already exited early, stops
        // here through Logger2.fail.
        if (httpCall.timeoutEarlyExit) {
            Logger2.fail("Check failed.");
            return null;
        }
        httpCall.timeoutEarlyExit = true;
        httpCall.timeout.exit();
        // Under the call's lock, the upgrade needs an active exchange, both bodies closed, an
        // unreleased call and upgradeAllowed. It then clears upgradeAllowed and marks both bodies
        // open, so the WebSocket owns the streams and a later check here fails.
        synchronized (httpCall) {
            if (!(httpCall.exchange != null)) {
                throw new IllegalStateException("Check failed.");
            } else if (httpCall.requestBodyOpen || httpCall.responseBodyOpen) {
                throw new IllegalStateException("Check failed.");
            } else if (httpCall.released) {
                throw new IllegalStateException("Check failed.");
            } else if (!httpCall.upgradeAllowed) {
                throw new IllegalStateException("Check failed.");
            } else {
                httpCall.upgradeAllowed = false;
                httpCall.requestBodyOpen = true;
                httpCall.responseBodyOpen = true;
            }
        }
        ConnectionCarrier carrier = ((HttpCodec) this.handler).connection();
        carrier.getClass();
        RealConnection connection = (RealConnection) carrier;
        // A socket timeout of 0 lets reads block without limit. noNewExchanges keeps the
        // connection from being used for other exchanges.
        connection.socket.setSoTimeout(0);
        connection.noNewExchanges();
        return new WebSocketStreams(this);
    }

    public HttpExchange(HttpCall httpCall, ExchangeLocator locator, HttpCodec httpCodec) {
        locator.getClass();
        this.owner = httpCall;
        this.source = locator;
        this.handler = httpCodec;
    }
}
