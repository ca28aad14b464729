/*
 * Keeps ConfigLoader.load's locals across suspension points. On resume it stores the result, sets
 * label's sign bit and calls load again, passing itself.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class ConfigLoaderContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public final ConfigLoader owner;
    public Map resultMap;
    public DataSink sink;
    public Iterator entryIterator;
    public Map entries;
    public Object tmpValue;
    public int label;
    public Object result;

    public ConfigLoaderContinuation(ConfigLoader owner, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.owner = owner;
    }


    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return owner.load(this);
    }
}
