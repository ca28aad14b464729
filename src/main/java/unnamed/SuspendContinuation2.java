/*
 * Keeps the working state of a suspended loadTags run; on resume it stores the result, sets the
 * sign bit of label and calls loadTags again with itself as continuation.
 */
package unnamed;

public final class SuspendContinuation2 extends BaseContinuation {

   public int label;
   public ByteCursor cursor;
   public String lastKey;
   public String[] keys;
   public int index;
   public int count;
   public Object result;
   public final TagRepository owner;

   public SuspendContinuation2(TagRepository owner, BaseContinuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return TagRepository.loadTags(this.owner, null, 0, this);
   }
}
