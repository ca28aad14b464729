/*
 * Single-method contract for preparing a cipher from raw key bytes and an initialization vector;
 * implementations may fail with any of the five declared JCA exceptions.
 */
package unnamed;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SignatureException;

import javax.crypto.NoSuchPaddingException;

public interface CipherInitializer {
  public void init(byte[] keyData, byte[] iv) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, SignatureException, NoSuchPaddingException;
}
