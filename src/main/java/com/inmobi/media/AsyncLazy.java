/*
 * Holds a value that a coroutine loader fills in the background. The constructors store an initial
 * value and the initializer, and initialize launches an AsyncLazyLoader for this instance on
 * CoroutineScopes.scope. getValue, used as a property delegate, starts loading on first read and
 * returns whatever value holds at that moment, which may still be the initial one.
 */
package com.inmobi.media;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.CoroutineLauncher;
import kotlin.reflect.KProperty;

public final class AsyncLazy {
   public final Function0 initializer;
   public final boolean reinitialize;
   public boolean started;
   /**
    * Volatile so that a write made on another thread is seen by getValue.
    */
   public volatile Object value;
   public final AtomicBoolean startGuard;

   public AsyncLazy(Object value, @NotNull Function0 initializer, boolean reinitialize, boolean start) {
      this.initializer = initializer;
      this.reinitialize = reinitialize;
      this.value = value;
      this.startGuard = new AtomicBoolean(false);
      if (start) {
         this.initialize();
      }

   }

   // Bit 4 of the mask turns reinitialize off; loading is never started here.
   public AsyncLazy(Integer value, Function0 initializer, int defaults) {
      this(value, initializer, (defaults & 4) == 0, false);
   }

   // Launches the loader at most once.
   public final void initialize() {
      // The guard is never reset, so later calls launch nothing, including the repeated calls
      // getValue makes when reinitialize is true.
      if (this.startGuard.compareAndSet(false, true)) {
         this.started = true;
         CoroutineLauncher.launch(CoroutineScopes.scope, null, null, new AsyncLazyLoader(this, null), 3);
      }
   }

   @Nullable
   public final Object getValue(@Nullable Object thisRef, @NotNull KProperty property) {
      if (this.reinitialize || !this.started) {
         this.initialize();
      }

      return this.value;
   }
}
