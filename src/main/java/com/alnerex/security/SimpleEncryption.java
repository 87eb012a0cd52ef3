/*
 * Wraps one encryptor per instance and turns its checked encryption and decryption exceptions into
 * IllegalStateException with only their message, so callers need no throws clause.
 */
package com.alnerex.security;

import com.alnerex.security.crypto.Encryptor;
import com.alnerex.security.crypto.ObfuscatingEncryptor;

/**
 * Obfuscates strings through ObfuscatingEncryptor: hex of the reversed UTF-8 bytes.
 */
public class SimpleEncryption {

	private final Encryptor encryptor = new ObfuscatingEncryptor();

	public String encryptSimple(String value) {
		try {
			return encryptor.encrypt(value);
		} catch (Encryptor.EncryptionException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}

	public String decryptSimple(String value) {
		try {
			return encryptor.decrypt(value);
		} catch (Encryptor.DecryptionException e) {
			throw new IllegalStateException(e.getMessage());
		}
	}
}
