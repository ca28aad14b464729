/*
 * Inactive Incomplete state that only carries the NodeList given at construction; isActive always
 * reports false.
 */
package unnamed;

public final class ConstantSource implements kotlinx.coroutines.Incomplete {
    public final kotlinx.coroutines.NodeList value;

    public ConstantSource(kotlinx.coroutines.NodeList list) {
        this.value = list;
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final kotlinx.coroutines.NodeList getList() {
        return this.value;
    }
}
