package unnamed;

/**
 * Always reports inactive and returns the list it was built with.
 */
public final class ConstantSource implements IncompleteState {
    public final HandlerList value;

    public ConstantSource(HandlerList list) {
        this.value = list;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final HandlerList getList() {
        return this.value;
    }
}
