/*
 * Implements the atomic operations a future needs on its waiter list, listener list and value,
 * using five reflective field updaters supplied by the caller. The set methods write a waiter's
 * thread or next link with lazySet. The cas methods compare-and-set a field of an AbstractFuture
 * and report whether the swap happened.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class FieldUpdaterAtomicHelper extends AtomicHelper {

    /**
     * Each updater must be built for the matching field of ThreadWaiter or AbstractFuture; the
     * helper adds no checks of its own.
     */
    public final AtomicReferenceFieldUpdater waiterThreadUpdater;
    public final AtomicReferenceFieldUpdater waiterNextUpdater;
    public final AtomicReferenceFieldUpdater waitersUpdater;
    public final AtomicReferenceFieldUpdater listenersUpdater;
    public final AtomicReferenceFieldUpdater valueUpdater;

    public FieldUpdaterAtomicHelper(
            AtomicReferenceFieldUpdater waiterThreadUpdater,
            AtomicReferenceFieldUpdater waiterNextUpdater,
            AtomicReferenceFieldUpdater waitersUpdater,
            AtomicReferenceFieldUpdater listenersUpdater,
            AtomicReferenceFieldUpdater valueUpdater) {
        this.waiterThreadUpdater = waiterThreadUpdater;
        this.waiterNextUpdater = waiterNextUpdater;
        this.waitersUpdater = waitersUpdater;
        this.listenersUpdater = listenersUpdater;
        this.valueUpdater = valueUpdater;
    }

    @Override
    public final void setNext(ThreadWaiter waiter, ThreadWaiter newValue) {
        // lazySet is an ordered store without a full fence, so another thread may briefly see the
        // old link.
        this.waiterNextUpdater.lazySet((Object) waiter, (Object) newValue);
    }

    @Override
    public final void setThread(ThreadWaiter waiter, Thread newValue) {
        this.waiterThreadUpdater.lazySet((Object) waiter, (Object) newValue);
    }

    @Override
    public final boolean casListeners(AbstractFuture future, ListenerNode expect, ListenerNode update) {
        AtomicReferenceFieldUpdater atomicreferencefieldupdater;

        do {
            atomicreferencefieldupdater = this.listenersUpdater;
            // The loop retries only while the field still holds expect. It therefore returns false
            // exactly when another thread has stored something else: if expect is listener node A
            // and another thread installed B, get returns B and the method returns false.
            if (atomicreferencefieldupdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicreferencefieldupdater.get(future) == expect);

        return false;
    }

    @Override
    public final boolean casValue(AbstractFuture future, Object expect, Object update) {
        AtomicReferenceFieldUpdater atomicreferencefieldupdater;

        do {
            atomicreferencefieldupdater = this.valueUpdater;
            // Same retry rule as for listeners: false means the value field no longer holds
            // expect.
            if (atomicreferencefieldupdater.compareAndSet(future, expect, update)) {
                return true;
            }
        } while (atomicreferencefieldupdater.get(future) == expect);

        return false;
    }

    @Override
    public final boolean casWaiters(AbstractFuture abstractfuture, ThreadWaiter threadwaiter, ThreadWaiter threadwaiter1) {
        AtomicReferenceFieldUpdater atomicreferencefieldupdater;

        do {
            atomicreferencefieldupdater = this.waitersUpdater;
            // Same rule for the head of the waiter list: false only once the head differs from the
            // expected waiter.
            if (atomicreferencefieldupdater.compareAndSet(abstractfuture, threadwaiter, threadwaiter1)) {
                return true;
            }
        } while (atomicreferencefieldupdater.get(abstractfuture) == threadwaiter);
        return false;
    }
}
