/*
 * Abstract extension of ModelBase that declares no members of its own.
 */
package unnamed;

public abstract class ExtendedBase extends ModelBase {
}
