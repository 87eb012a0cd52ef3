/*
 * Encrypts and decrypts byte arrays with Triple DES in CBC mode with PKCS5 padding, as an
 * Encryptor. setKey must run first: it reads a hex key line and a hex IV line from a file and
 * builds the key, IV parameters and Cipher held in the fields. Before that, encrypt and decrypt
 * hit a null cipher, and the NullPointerException comes back wrapped in their own exception types.
 * Both methods share one Cipher and re-initialise it with the same key and IV on every call.
 */
package com.alnerex.security.crypto;

import com.alnerex.util.ConvertUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.InvalidParameterSpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Triple DES (DESede/CBC/PKCS5Padding) encryptor whose key and IV are read
 * as hex lines from a key file.
 */
public class JceDES3Cipher extends Encryptor {
  static Log log = LogFactory.getLog(JceDES3Cipher.class);
  /**
   * Set only by initCipherFromFile and kept for the life of the instance.
   */
  private SecretKey password = null;
  private Cipher cipher = null;

  /**
   * Holds the IV. Because every encrypt reuses it, equal plaintexts under one key file give equal
   * ciphertexts.
   */
  private AlgorithmParameters algoParams = null;




  public JceDES3Cipher(Map props) throws Encryptor.CryptionException {
    super(props);
  }

  /**
   * Only a String is accepted, and it is treated as the key file path; null or any other type
   * raises CryptionException.
   */
  public void setKey(Object aKeyParam) throws Encryptor.CryptionException {
    if (aKeyParam == null || !(aKeyParam instanceof String)) {
      throw new Encryptor.CryptionException("BAD setKey Parameter");
    }
    initCipherFromFile(aKeyParam.toString());
  }

  /**
   * The first line is the key, which DESedeKeySpec needs to be at least 24 bytes, using the first
   * 24. The second line is the IV, which must be one 8-byte block for CBC. Every checked failure
   * is rethrown as CryptionException.
   */
  private void initCipherFromFile(String aInitFileName) throws Encryptor.CryptionException {
    log.info("init " + aInitFileName);
    try {
      String[] lists = readKeyFile(aInitFileName);
      byte[] keyBytes = ConvertUtils.fromHex(lists[0]);
      byte[] ivBytes = ConvertUtils.fromHex(lists[1]);

      SecretKeyFactory desedeFactory = SecretKeyFactory.getInstance("DESede");
      DESedeKeySpec tripleDesKeyspec = new DESedeKeySpec(keyBytes);
      password = desedeFactory.generateSecret(tripleDesKeyspec);

      algoParams = AlgorithmParameters.getInstance("DESede");
      IvParameterSpec ivpec = new IvParameterSpec(ivBytes);
      algoParams.init(ivpec);

      // The Cipher is created without a mode; encrypt and decrypt choose the mode each time they
      // initialise it.
      cipher = Cipher.getInstance("DESede/CBC/PKCS5Padding");
    } catch (IOException ex) {
      throw new Encryptor.CryptionException(ex);
    } catch (InvalidKeySpecException ex) {
      throw new Encryptor.CryptionException(ex);
    } catch (NoSuchAlgorithmException ex) {
      throw new Encryptor.CryptionException(ex);
    } catch (InvalidKeyException ex) {
      throw new Encryptor.CryptionException(ex);
    } catch (InvalidParameterSpecException ex) {
      throw new Encryptor.CryptionException(ex);
    } catch (NoSuchPaddingException ex) {
      throw new Encryptor.CryptionException(ex);
    }
  }

  /**
   * Reads only the first two lines, using the platform default charset; a missing line comes back
   * as null. The finally block closes the file even when a read fails.
   */
  private String[] readKeyFile(String filename) throws IOException {
    BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
    try {
      String k = br.readLine();
      String v = br.readLine();
      return new String[]{k, v};
    } finally {
      br.close();
    }
  }

  public byte[] encrypt(byte[] aPlainText) throws Encryptor.EncryptionException {
    try {
      // Re-initialising on every call resets any state left in the shared cipher by an earlier
      // call.
      cipher.init(Cipher.ENCRYPT_MODE, password, algoParams);
      // With padding, the output rounds up to a whole 8-byte block plus padding: the 8-byte
      // "ALPHACOM" needs 16 bytes, a 7-byte input needs 8.
      byte[] cipherText = new byte[cipher.getOutputSize(aPlainText.length)];
      int ctLength = cipher.update(aPlainText, 0, aPlainText.length, cipherText, 0);
      ctLength += cipher.doFinal(cipherText, ctLength);
      return cipherText;
    }
    catch (Exception e) {
      throw new Encryptor.EncryptionException(e);
    }
  }

  public byte[] decrypt(byte[] aCipheredText) throws Encryptor.DecryptionException {
    try {
      cipher.init(Cipher.DECRYPT_MODE, password, algoParams);
      // Padding is stripped, so the plaintext is never longer than the ciphertext, and this buffer
      // is big enough.
      byte[] recoveredText = new byte[aCipheredText.length];
      int ptLength1 = cipher.update(aCipheredText, 0, aCipheredText.length, recoveredText, 0);
      // update plus doFinal gives the true plaintext length. For example, 16 ciphertext bytes from
      // an 8-byte plaintext total 8.
      int ptLength2 = cipher.doFinal(recoveredText, ptLength1);
      // Copies just that prefix, so the result holds no trailing buffer bytes.
      byte[] finallyText = new byte[ptLength1 + ptLength2];
      for (int i = 0; i < finallyText.length; i++) {
        finallyText[i] = recoveredText[i];
      }
      return finallyText;
    }
    catch (Exception e) {
      throw new Encryptor.DecryptionException(e);
    }
  }

  /**
   * Does nothing; the key and cipher fields stay set.
   */
  public void clearSensitiveData() {
  }

  /**
   * Round-trips three sample strings five times, using the key file named by args[0]. The instance
   * comes from Encryptor.createEncryptor, with this class name under ENCRYPTOR_TYPE, and the
   * inherited String overloads do the work. Any exception is printed to stderr.
   */
  public static void main(String[] args) {
    Map m = new HashMap();
    try {
      m.put(ENCRYPTOR_TYPE, "com.alnerex.security.crypto.JceDES3Cipher");
      Encryptor cipher = Encryptor.createEncryptor(m);
      cipher.setKey(args[0]);
      String[] v = new String[] {"ALPHACOM", "BETASOFT", "GAMMACO"};
      for (int k = 0; k < 5; k++) {
        for (int i = 0; i < v.length; i++) {
          System.out.println("==========================");
          String et = cipher.encrypt(v[i]);
          String dt = cipher.decrypt(et);
          System.out.println(v[i] + " encrypted is " + et);
          System.out.println(et + " decrypted is " + dt);
        }
      }
    }
    catch (Exception e) {
      System.err.println(e.toString());
    }
  }
}
