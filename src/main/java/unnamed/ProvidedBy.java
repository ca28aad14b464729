package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import kotlinx.serialization.KSerializer;

/**
 * Kept at runtime so the serializer class can be read by reflection.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProvidedBy {
  /**
   * Returns the serializer class used for the annotated class.
   */
  Class with() default KSerializer.class;
}
