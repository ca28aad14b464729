/*
 * Continuation for TopicsRequester.fetchTopics. It keeps the owner, a saved-owner slot and label
 * across suspension, and on resume records the result, sets label's top bit and calls fetchTopics
 * again.
 */
package unnamed;

public final class OwnerContinuation extends BaseContinuation
{
    public Object result;
    public TopicsRequester savedOwner;
    public int label;
    public final TopicsRequester owner;

    public OwnerContinuation(final TopicsRequester owner, final kotlin.coroutines.Continuation continuation2) {
        super(continuation2);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return TopicsRequester.fetchTopics(this.owner, null, this);
    }
}
