/*
 * BaseKey that bundles algorithm parameters, a progress listener, an output byte wrapper and a
 * rank; getKey returns the parameters and getOutput returns the byte wrapper.
 */
package unnamed;

public final class MethodDescriptor extends BaseKey {
    public final AlgorithmParams parameters;
    /**
     * Boxed, so it may be null, and getRank returns it unchanged.
     */
    public final Integer rank;
    public final ProgressListener context;
    public final ByteArrayWrapper key;

    public MethodDescriptor(AlgorithmParams parameters, ProgressListener context, ByteArrayWrapper key, Integer rank) {
        this.parameters = parameters;
        this.context = context;
        this.key = key;
        this.rank = rank;
    }

    @Override
    public final Integer getRank() {
        return rank;
    }

    @Override
    public final KeyParams getKey() {
        return this.parameters;
    }

    @Override
    public final ByteArrayWrapper getOutput() {
        return this.key;
    }
}
