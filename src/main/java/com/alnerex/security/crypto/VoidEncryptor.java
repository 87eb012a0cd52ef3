/*
 * Passes bytes through unchanged for both encrypt and decrypt and ignores any key. It offers the
 * same command-line interface as the byte-reversing encryptor.
 */
package com.alnerex.security.crypto;

import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Does nothing wrapper.
 */
public final class VoidEncryptor extends Encryptor {
  static Log log = LogFactory.getLog(ObfuscatingEncryptor.class);

  public VoidEncryptor(Map props) throws Encryptor.CryptionException {
    super(props);
    log.warn("Using NULL algorithm0");
  }

  public VoidEncryptor() {
    log.warn("Using NULL algorithm0");
  }

  public void setKey(Object aKeyParam) { }

  /**
   * Returns the caller's own array, not a copy, so a change through either reference shows in
   * both.
   */
  public byte[] encrypt(final byte[] aPlaintext) {
    return aPlaintext;
  }

  public byte[] decrypt(final byte[] aCiphertext) {
    return aCiphertext;
  }

  /**
   * Exits with status 0 even though usage is shown on bad input.
   */
  private static void usage() {
    log.info("Usage: java <-cp ...> " + VoidEncryptor.class.getName() + " [-encoding <encoding to use>] [-encrypt | -decrypt] <string to operate upon>");
    System.exit(0);
  }
  /**
   * Flags are read up to the last argument, which is the text to process.
   */
  public static void main(String[] aArgs) throws Exception {
    if (aArgs.length == 0) {
      usage();
    }
    final Encryptor e = new VoidEncryptor();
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

    log.info((doEncrypt ? "Encrypted" : "Decrypted") + " Value: "
             + (doEncrypt ? e.encrypt(aArgs[i]) : e.decrypt(aArgs[i])));
  }
}
