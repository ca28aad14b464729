/*
 * Immutable pair of a border width and color, with one shared DEFAULT instance and a toString
 * built from both fields.
 */
package unnamed;

public abstract class BorderSpec {
  public static final DefaultBorder DEFAULT = new DefaultBorder(-1, -16777216);
  public final int width;
  public final int color;

  public BorderSpec(int width, int color) {
    this.width = width;
    this.color = color;
  }

  @Override
  public String toString() {
    // Builds the text up to ", color=" and hands the color and closing brace to a helper.
    return ToastUtils.appendAndBuild(new StringBuilder().append(BorderSpec.class.getSimpleName()).append("{width=").append(width)
        .append(", color="), color, '}');
  }
}
