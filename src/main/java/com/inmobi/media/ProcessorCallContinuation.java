/*
 * Continuation object for SuspendingProcessor.process. When the suspended call resumes,
 * invokeSuspend stores the result, sets the top bit of resultFlags and calls process again with
 * this same object. process reads and writes the object's label and request fields.
 */
package com.inmobi.media;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProcessorCallContinuation extends ContinuationImpl {
   public int label;
   public ProcessRequest request;
   public Object result;
   public int resultFlags;
   public final SuspendingProcessor owner;

   public ProcessorCallContinuation(SuspendingProcessor owner, kotlin.coroutines.Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   @Nullable
   public final Object invokeSuspend(@NotNull Object result) throws ProcessingException {
      this.result = result;
      this.resultFlags |= -2147483648;
      return this.owner.process(null, this);
   }
}
