/*
 * Mutable holder whose public value field carries one StoredItem reference.
 */
package unnamed;

public final class ItemHolder {
    public StoredItem value;
}
