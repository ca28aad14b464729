/*
 * Implements y's atomic operations with sun.misc.Unsafe, through field offsets resolved once when
 * the class loads. g and f write n0's fields a and b directly. c, a and b compare-and-swap o0's
 * waiters, listeners and value. d and e swap in the values c0.d and n0.c for good and return
 * whatever was there before. Each operation depends on the static block having resolved every
 * offset.
 */
package unnamed;

import java.security.AccessController;
import java.security.PrivilegedActionException;

import sun.misc.Unsafe;

public final class m0 extends y {
    public static final Unsafe UNSAFE;
    public static final long WAITERS_OFFSET;
    public static final long LISTENERS_OFFSET;
    public static final long VALUE_OFFSET;
    public static final long WAITER_THREAD_OFFSET;
    public static final long WAITER_NEXT_OFFSET;

    static {
        Unsafe unsafe;
        try {
            // Unsafe.getUnsafe throws SecurityException outside the boot class path, so a second
            // attempt goes through the privileged UnsafeGetter action.
            unsafe = Unsafe.getUnsafe();
        } catch (SecurityException e) {
            try {
                unsafe = (Unsafe) AccessController.doPrivileged(new UnsafeGetter());
            } catch (PrivilegedActionException e2) {
                // If the privileged attempt also fails, class initialization fails and no method
                // here can run.
                ErrorReporter.raise("Could not initialize intrinsics", e2.getCause());
                // raise does not return
                throw null;
            }
        }
        try {
            WAITERS_OFFSET = unsafe.objectFieldOffset(o0.class.getDeclaredField("waiters"));
            LISTENERS_OFFSET = unsafe.objectFieldOffset(o0.class.getDeclaredField("listeners"));
            VALUE_OFFSET = unsafe.objectFieldOffset(o0.class.getDeclaredField("value"));
            WAITER_THREAD_OFFSET = unsafe.objectFieldOffset(n0.class.getDeclaredField("a"));
            WAITER_NEXT_OFFSET = unsafe.objectFieldOffset(n0.class.getDeclaredField("b"));
            // UNSAFE is assigned only after all five offsets resolve, and a missing field aborts
            // initialization instead.
            UNSAFE = unsafe;
        } catch (NoSuchFieldException e) {
            PlatformErrors.raise(e);
            // raise does not return
            throw null;
        }
    }

    @Override
    public final void g(n0 waiter, Thread newValue) {
        UNSAFE.putObject(waiter, WAITER_THREAD_OFFSET, newValue);
    }

    @Override
    public final void f(n0 waiter, n0 newValue) {
        UNSAFE.putObject(waiter, WAITER_NEXT_OFFSET, newValue);
    }

    @Override
    public final boolean c(o0 future, n0 expect, n0 update) {
        return WaitersCas.compareAndSwap(UNSAFE, future, WAITERS_OFFSET, expect, update);
    }

    @Override
    public final boolean a(o0 future, c0 expect, c0 update) {
        return ListenersCas.compareAndSwap(UNSAFE, future, LISTENERS_OFFSET, expect, update);
    }

    @Override
    public final boolean b(o0 future, Object expect, Object update) {
        return ValueCas.compareAndSwap(UNSAFE, future, VALUE_OFFSET, expect, update);
    }

    @Override
    public final c0 d(o0 future) {
        c0 prev;
        do {
            // The loop retries until listeners already equals c0.d or the swap succeeds, so a
            // concurrent change is never lost. Once the swap has happened, later calls return c0.d
            // itself.
            prev = future.listeners;
        } while (c0.d != prev && !a(future, prev, c0.d));
        return prev;
    }

    @Override
    public final n0 e(o0 future) {
        n0 prev;
        do {
            // Same retry pattern as d, applied to the waiters field with n0.c as the final value.
            prev = future.waiters;
        } while (n0.c != prev && !c(future, prev, n0.c));
        return prev;
    }
}
