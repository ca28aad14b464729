package unnamed;

import java.util.Objects;

public class ObjectSetBuilder extends ElementBuilder {
  public ObjectSetBuilder(int expectedSize) {
    super(expectedSize);
  }

  @Override
  public ElementBuilder add(Object e) {
    return addObject(e);
  }

  /**
   * Add the given element to the {@link ImmutableSet} being constructed.
   *
   * @param e the element to be added.
   * @throws NullPointerException if the element is {@code null}.
   */
  public ObjectSetBuilder addObject(Object e) {
    // Nulls are rejected before anything is inserted, so the builder never holds null.
    Objects.requireNonNull(e);
    insert(e);
    return this;
  }

  /**
   * Return a newly-created {@link ImmutableSet} of the elements added so far.
   */
  public ImmutableSet buildObjectSet() {
    // Zero and one element get dedicated set types. Only the default case hands the array to
    // fromElements and marks it shared.
    int n = size;
    Object[] contents = elements;
    return switch (n) {
      case 0 -> {
        // reading the field makes sure the class is initialized
        int flags = ImmutableSet.FLAGS;
        yield ArrayImmutableSet.EMPTY;
      }
      case 1 -> {
        Object onlyElement = contents[0];
        Objects.requireNonNull(onlyElement);
        int flags = ImmutableSet.FLAGS;
        yield new SingletonImmutableSet(onlyElement);
      }
      default -> {
        // fromElements may return fewer elements than n, which is why size is read back from the
        // result.
        ImmutableSet result = ImmutableSet.fromElements(n, contents);
        // Update size to reflect the number of elements still in elements.
        this.size = result.size();
        shared = true; // don't mutate the builder's internal data
        yield result;
      }
    };
  }
}
