/*
 * Wraps a single string; a null argument throws NullPointerException in the constructor.
 */
package unnamed;

public final class TextHolder {
    public final String text;

    public TextHolder(String text) {
        text.getClass();
        this.text = text;
    }
}
