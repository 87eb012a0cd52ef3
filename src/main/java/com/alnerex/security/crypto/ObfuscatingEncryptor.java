/*
 * Reverses the byte order of its input for both encrypt and decrypt, so either one undoes the
 * other and applying one twice returns the input. No key is used. A small command-line main
 * applies it to one string argument.
 */
package com.alnerex.security.crypto;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Obfuscating wrapper that reverses the byte order.
 */
public final class ObfuscatingEncryptor extends Encryptor {
  static Log log = LogFactory.getLog(ObfuscatingEncryptor.class);

  public ObfuscatingEncryptor(Map props) throws Encryptor.CryptionException {
    super(props);
    log.warn("Using obfuscator, not encryptor0");
  }

  public ObfuscatingEncryptor() {
    log.warn("Using obfuscator, not encryptor0");
  }




  /**
   * The key is ignored, because reversal needs none.
   */
  public void setKey(Object aKeyParam) { }

  public byte[] encrypt(final byte[] aPlaintext) {
    return reverse(aPlaintext);
  }

  public byte[] decrypt(final byte[] aCiphertext) {
    return reverse(aCiphertext);
  }

  /**
   * A null input gives null and an empty one gives empty. Otherwise it returns a new array, for
   * example {1,2,3} becomes {3,2,1}.
   */
  private byte[] reverse(byte[] aArray) {
    if (aArray == null) {
      return null;
    }
    final byte[] result = new byte[aArray.length];
    for (int i = 0, j = aArray.length - 1; i < aArray.length; i++, j--) {
      result[i] = aArray[j];
    }
    return result;
  }

  private static void usage() {
    log.info("Usage: java <-cp ...> " + ObfuscatingEncryptor.class.getName() + " [-encoding <encoding to use>] [-encrypt | -decrypt] <string to operate upon>");
    System.exit(0);
  }
  /**
   * Every argument before the last is read as a flag, and -encoding also takes the next one. The
   * last argument is the text. An unknown flag or no arguments prints usage and exits with status
   * 0.
   */
  public static void main(String[] aArgs) throws Exception {
    if (aArgs.length == 0) {
      usage();
    }
    final Encryptor e = new ObfuscatingEncryptor();
    boolean doEncrypt = true;
    int i;
    for (i = 0; i < aArgs.length - 1; i++) {
      if (aArgs[i].trim().equals("-encoding")) {
        e.setStringEncoding(aArgs[++i].trim());
      } else if (aArgs[i].trim().equals("-decrypt")) {
        doEncrypt = false;
      } else if (aArgs[i].trim().equals("-encrypt")) {
        doEncrypt = true;
      } else {
        usage();
      }
    }

    log.info((doEncrypt? "Encrypted" : "Decrypted") + " Value: "
             + (doEncrypt ? e.encrypt(aArgs[i]) : e.decrypt(aArgs[i])));
  }
}
