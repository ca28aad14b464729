/*
 * Runs as a coroutine that is also a channel: send, receive, select and iteration calls are
 * forwarded to the wrapped LanguageChannel, while the coroutine's lifecycle decides when that
 * channel closes. Normal completion closes the channel with a null cause. Cancellation cancels the
 * channel first and then the coroutine itself. A cancellation cause that the channel does not take
 * and the caller has not handled goes to the context's exception handler.
 */
package unnamed;

import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import kotlin.Unit;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.JobCancellationException;

public final class ContinuationJob extends CoroutineBase implements ProducerChannelScope, MessageChannel {
    public final LanguageChannel channel;

    public ContinuationJob(CoroutineContext coroutineContext, LanguageChannel languageChannel) {
        super(coroutineContext, true);
        this.channel = languageChannel;
    }

    @Override
    public Object send(kotlin.coroutines.Continuation continuation, Object obj) {
        return this.channel.send(continuation, obj);
    }

    @Override
    public void onCancelled(boolean handled, Throwable cause) {
        // When closeOrCancel returns false and handled is false, nothing else has taken the cause,
        // so it is passed to handleCoroutineException with this coroutine's context.
        if (this.channel.closeOrCancel(false, cause) || handled) {
            return;
        }
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, cause);
    }

    @Override
    public Object trySend(Object element) {
        return this.channel.trySend(element);
    }

    @Override
    public void onCompleted(Object obj) {
        // The cast throws ClassCastException for any result that is not Unit; the value is
        // otherwise unused.
        Unit unit = (Unit) obj;
        this.channel.close(null);
    }

    @Override
    public void cancel(CancellationException cancellationException) {
        // Calls after cancellation are ignored; a null argument is replaced by a
        // JobCancellationException built from cancellationMessage() and this job.
        if (isCancelled()) {
            return;
        }
        cancelInternal(cancellationException == null ? new JobCancellationException(cancellationMessage(), null, this) : cancellationException);
    }

    @Override
    public kotlinx.coroutines.selects.SelectClause1 getOnReceive() {
        return this.channel.getOnReceive();
    }

    // Registers the close handler, or runs it at once if the channel is already closed.
    public void invokeOnClose(kotlin.jvm.functions.Function1 handler) {
        LanguageChannel languageChannel = this.channel;
        languageChannel.getClass();
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = LanguageChannel.closeHandlerUpdater;
        // The slot is claimed only if it is still null; the retry repeats only while it still
        // reads null, so a lost race falls through to inspect whatever the winner stored.
        do {
            if (atomicReferenceFieldUpdater.compareAndSet(languageChannel, null, handler)) {
                return;
            }
        } while (atomicReferenceFieldUpdater.get(languageChannel) == null);
        while (true) {
            Object obj = atomicReferenceFieldUpdater.get(languageChannel);
            ChannelMarker closedMarker = ChannelSymbols.HANDLER_CLOSED;
            // HANDLER_CLOSED means the channel closed before any handler was registered; any other
            // value is an existing handler or HANDLER_INVOKED, and both cases are reported and the
            // new handler is dropped.
            if (obj != closedMarker) {
                if (obj != ChannelSymbols.HANDLER_INVOKED) {
                    DiagnosticLogger.reportValue(obj, "Another handler is already registered: ");
                    return;
                } else {
                    Logger2.reportError("Another handler was already registered and successfully invoked");
                    return;
                }
            }
            ChannelMarker invokedMarker = ChannelSymbols.HANDLER_INVOKED;
            do {
                // Swapping HANDLER_CLOSED for HANDLER_INVOKED before the call lets the handler run
                // at most once even when callers race; if the slot changes, the outer loop reads
                // it again.
                if (atomicReferenceFieldUpdater.compareAndSet(languageChannel, closedMarker, invokedMarker)) {
                    handler.invoke(languageChannel.getCloseCause());
                    return;
                }
            } while (atomicReferenceFieldUpdater.get(languageChannel) == closedMarker);
        }
    }

    @Override
    public Object tryReceive() {
        return this.channel.tryReceive();
    }

    @Override
    public Flow3 iterator() {
        LanguageChannel languageChannel = this.channel;
        languageChannel.getClass();
        return new Flow3(languageChannel);
    }

    @Override
    public Object receive(kotlin.coroutines.Continuation continuation) {
        return this.channel.receive(continuation);
    }

    @Override
    public Object receiveCatching(kotlin.coroutines.Continuation continuation) {
        LanguageChannel languageChannel = this.channel;
        languageChannel.getClass();
        Object result = LanguageChannel.receiveCatchingImpl(languageChannel, continuation);
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    @Override
    public void cancelInternal(CancellationException cancellationException) {
        this.channel.closeOrCancel(true, cancellationException);
        cancelCoroutine(cancellationException);
    }
}
