/*
 * Abstract subclass of BaseComponent with no members, so subclasses inherit BaseComponent
 * unchanged.
 */
package unnamed;

public abstract class BaseDelegate extends BaseComponent {}
