/*
 * Immutable key/value attribute with value equality over both strings; equals, hashCode and
 * toString all read the same two fields.
 */
package unnamed;

public final class CustomAttribute extends AttributeBase {

    public final String key;

    public final String value;

  public CustomAttribute(String key, String value) {
    this.key = key;
    this.value = value;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    if (o instanceof CustomAttribute) {
      CustomAttribute other = (CustomAttribute) o;
      return this.key.equals(other.key) && this.value.equals(other.value);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Starts at 1, multiplies by 1000003 and XORs in each field's hash, key first; a null key or
    // value throws NullPointerException here and in equals.
    int h = 1;
    h *= 1000003;
    h ^= this.key.hashCode();
    h *= 1000003;
    h ^= this.value.hashCode();
    return h;
  }

  @Override
  public String toString() {
    return "CustomAttribute{"
        + "key=" + key + ", "
        + "value=" + value
        + "}";
  }

}
