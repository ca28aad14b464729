// Renamed kotlinx.serialization internals not had under these names: Java's way into kotlinx's
// internal JSON reader classes (public in bytecode), for the Kotlin stand-ins in
// KotlinxLeftoverInternals.kt (JsonTokenReader, JsonParser, the stream decoding ones), and the
// kotlinx.coroutines bases ContinuationJob and ChannelFlow need. Only the members those call.
package unnamed;

import kotlinx.serialization.json.JsonConfiguration;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.internal.AbstractJsonLexer;
import kotlinx.serialization.json.internal.JsonTreeReader;
import kotlinx.serialization.json.internal.StringJsonLexer;

public final class KotlinxLeftoverInternals {
    private KotlinxLeftoverInternals() {
    }

    public static Object stringLexer(String source) {
        return new StringJsonLexer(source);
    }

    public static byte peekToken(Object lexer) {
        return ((AbstractJsonLexer) lexer).peekNextToken();
    }

    /** The lexer's own failure (a JsonDecodingException at the current position); never returns normally. */
    public static RuntimeException fail(Object lexer, String message) {
        AbstractJsonLexer jsonLexer = (AbstractJsonLexer) lexer;
        jsonLexer.fail(message, jsonLexer.currentPosition, "");
        return new IllegalStateException(message);
    }

    public static Object treeReader(JsonConfiguration configuration, Object lexer) {
        return new JsonTreeReader(configuration, (AbstractJsonLexer) lexer);
    }

    /**
     * The element at the current token, by the real reader's read(): it takes the same branch
     * (readValue for a string or literal token, readObject, readArray) that the token selects.
     */
    public static JsonElement read(Object reader) {
        return ((JsonTreeReader) reader).read();
    }

    public static Object streamReader(java.io.InputStream stream) {
        return new kotlinx.serialization.json.internal.JavaStreamSerialReader(stream);
    }

    public static void releaseStreamReader(Object reader) {
        ((kotlinx.serialization.json.internal.JavaStreamSerialReader) reader).release();
    }

    public static Object readerLexer(Object reader, char[] buffer) {
        return new kotlinx.serialization.json.internal.ReaderJsonLexer(
                (kotlinx.serialization.json.internal.InternalJsonReader) reader, buffer);
    }

    public static void expectEof(Object lexer) {
        ((AbstractJsonLexer) lexer).expectEof();
    }

    public static void releaseLexer(Object lexer) {
        ((kotlinx.serialization.json.internal.ReaderJsonLexer) lexer).release();
    }

    /** A pooled buffer of the pool's batch size (16384 chars), or a new one when more is asked. */
    public static char[] takeBuffer(int size) {
        char[] buffer = kotlinx.serialization.json.internal.CharArrayPoolBatchSize.INSTANCE.take();
        return buffer.length >= size ? buffer : new char[size];
    }

    public static Object decode(kotlinx.serialization.json.Json json, String mode, Object lexer,
            kotlinx.serialization.descriptors.SerialDescriptor descriptor,
            kotlinx.serialization.DeserializationStrategy deserializer) {
        return new kotlinx.serialization.json.internal.StreamingJsonDecoder(json,
                kotlinx.serialization.json.internal.WriteMode.valueOf(mode), (AbstractJsonLexer) lexer, descriptor, null)
                .decodeSerializableValue(deserializer);
    }
}

/**
 * kotlinx ProducerCoroutine (private to kotlinx's Produce.kt) on kotlinx's ChannelCoroutine: the
 * coroutine that produce() runs, sending into its channel; completing closes the channel, a
 * failure closes it with the cause (or goes to the exception handler when the channel was closed).
 */
class ProducerCoroutine extends kotlinx.coroutines.channels.ChannelCoroutine<Object>
        implements kotlinx.coroutines.channels.ProducerScope<Object> {
    ProducerCoroutine(kotlin.coroutines.CoroutineContext parentContext, kotlinx.coroutines.channels.Channel<Object> channel) {
        super(parentContext, channel, true, true);
    }

    @Override
    public boolean isActive() {
        return super.isActive();
    }

    @Override
    protected void onCompleted(kotlin.Unit value) {
        get_channel().close(null);
    }

    @Override
    protected void onCancelled(Throwable cause, boolean handled) {
        boolean processed = get_channel().close(cause);
        if (!processed && !handled) {
            kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), cause);
        }
    }
}

/**
 * kotlinx AbstractCoroutine as ContinuationJob extends it: its context as a field, onCancelled with
 * the handled flag first, and cancelInternal taking the CancellationException it closes with.
 */
abstract class CoroutineBase extends kotlinx.coroutines.AbstractCoroutine<Object> {
    public final kotlin.coroutines.CoroutineContext context;

    CoroutineBase(kotlin.coroutines.CoroutineContext parentContext, boolean active) {
        super(parentContext, true, active);
        this.context = getContext();
    }

    public abstract void onCancelled(boolean handled, Throwable cause);

    public abstract void cancelInternal(java.util.concurrent.CancellationException cause);

    @Override
    protected final void onCancelled(Throwable cause, boolean handled) {
        onCancelled(handled, cause);
    }

    /**
     * Unlike JobSupport's cancelInternal, which cancels the job itself, this only hands a
     * CancellationException to the subclass's overload, wrapping any other cause in a
     * JobCancellationException.
     */
    @Override
    public final void cancelInternal(Throwable cause) {
        cancelInternal(cause instanceof java.util.concurrent.CancellationException
                ? (java.util.concurrent.CancellationException) cause
                : new kotlinx.coroutines.JobCancellationException(cancellationMessage(), cause, this));
    }

    public String cancellationMessage() {
        return cancellationExceptionMessage();
    }
}
