/*
 * Single-method conversion from a ConversionInput to a ConversionResult.
 */
package unnamed;

public interface ResultConverter {
  ConversionResult convert(ConversionInput input);
}
