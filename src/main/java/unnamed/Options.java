/*
 * Empty class with two constructors; the int argument is ignored.
 */
package unnamed;

public class Options {
    public Options() {}

    public Options(int flag) {}
}
