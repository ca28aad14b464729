/*
 * Immutable wrapper around one content string, equal to another LogMessage exactly when the
 * contents are equal.
 */
package unnamed;

public final class LogMessage extends LogMessageBase {

    public final String content;

  public LogMessage(String content) {
    this.content = content;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof LogMessage) {
      LogMessage other = (LogMessage) o;
      return this.content.equals(other.content);
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h = 1;
    h *= 1000003;
    // Starts at 1, multiplies by 1000003, then XORs the content hash; null content throws
    // NullPointerException here and in equals.
    h ^= this.content.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "Log{"
        + "content=" + content
        + "}";
  }

}
