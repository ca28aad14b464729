/*
 * Continuation for SuspendingSource.read. On resumption, invokeSuspend saves the result, sets the
 * top bit of resultFlags (Integer.MIN_VALUE) and re-enters read with this object, returning
 * whatever read returns to the caller.
 */
package com.inmobi.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SourceReadContinuation extends ContinuationImpl {
   public Object result;
   public int resultFlags;
   public final SuspendingSource owner;

   public SourceReadContinuation(SuspendingSource owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) {
      this.result = result;
      this.resultFlags |= -2147483648;
      return this.owner.read(this);
   }
}
