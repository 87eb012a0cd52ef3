/*
 * Encrypts with an RSA public key through the JSAFE library; decryption throws
 * UnsupportedOperationException. Each constructor ends in initialize, which creates an MD5Random
 * source and an RSA cipher with the chosen padding. setKey installs a public key described by a
 * KeyFormat, and encrypt then uses it with that random source.
 */
package com.alnerex.security.crypto;

import com.rsa.jsafe.JSAFE_AsymmetricCipher;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_PublicKey;
import com.rsa.jsafe.JSAFE_SecureRandom;

import java.security.NoSuchAlgorithmException;
import java.util.Map;

/**
 * A {@link Encryptor} that uses RSA encryption.
 */
public class JSafeRSACipher extends Encryptor {

    private static final String ALGORITHM             ="RSA";
    private              String device                ="Java";
    private              String randomAlgorithm       ="MD5Random";
    private              String padding               ="PKCS1Block02Pad";
    private              JSAFE_PublicKey publicKey    = null;
    private              JSAFE_SecureRandom random    = null;
    private              JSAFE_AsymmetricCipher encryptor = null;

    /**
     * Pairs the key data with the format name JSAFE reads it by: modulus and public exponent as
     * two arrays, or one BER-encoded key.
     */
    public static class KeyFormat {
        private final String type;
        private final byte[][] key;
        public KeyFormat(final byte[] modulus, final byte[] publicExponent) {
            this.type = "RSAPublicKey";
            this.key = new byte[][] { modulus, publicExponent };
        }
        public KeyFormat(final byte[] keyInfo) {
            this.type = "RSAPublicKeyBER";
            this.key = new byte[][] { keyInfo };
        }
    }
    

	/**
	 * Constructor taking the encryptor parameters.
	 */
	public JSafeRSACipher(Map m) throws CryptionException {
        // default padding scheme
	    super(m);
	    initialize();
	}
    public JSafeRSACipher() throws CryptionException{
        initialize();
    }

	/**
	 * Field initializers have already set the default padding, so it is replaced here before
	 * initialize reads it to name the cipher, for example "RSA/PKCS1Block02Pad" by default.
	 */
	public JSafeRSACipher(String aPadding) throws CryptionException{
		this.padding = aPadding;
	    initialize();
	}

	private void initialize() throws CryptionException{
        try{
    	    random = (JSAFE_SecureRandom)JSAFE_SecureRandom.getInstance(randomAlgorithm, device);
    	    encryptor = JSAFE_AsymmetricCipher.getInstance(ALGORITHM + "/" + padding, device);
        }catch(NoSuchAlgorithmException e) {
            throw new CryptionException(e);
        }catch(JSAFE_Exception e) {
            throw new CryptionException(e);
        }
	}
	
	
    /**
     * A new public key object is made on each call, replacing any earlier key.
     */
    public void setKey(final KeyFormat kf) throws CryptionException{
        try {
            publicKey = JSAFE_PublicKey.getInstance(ALGORITHM, device);
            publicKey.setKeyData(kf.type, kf.key);
        } catch (JSAFE_Exception e) {
            throw new CryptionException(e);
        }
    }

    /**
     * Anything but a KeyFormat, null included, is rejected; the cast selects the KeyFormat
     * overload.
     */
    public void setKey(final Object keyId) throws CryptionException{
        if (keyId instanceof KeyFormat)
            setKey((KeyFormat)keyId);
        else
            throw new CryptionException("Invalid Key Format");
    }



    /**
     * @param plaintext
     * @return encrypted results
     * @throws EncryptionException
     */
    public byte[] encrypt(final byte[] plaintext) throws EncryptionException {
        try {
            // Re-initialized on every call with the current key and random source, so setKey has
            // to come first.
            encryptor.encryptInit(publicKey, random);
            // The buffer is one RSA output block, and that whole array is what the method returns.
            byte[] cipherText = new byte[encryptor.getOutputBlockSize()];
            int outputLength = encryptor.encryptUpdate(plaintext, 0, plaintext.length, cipherText, 0);
            encryptor.encryptFinal(cipherText, outputLength);
            return cipherText;
        } catch (JSAFE_Exception e) {
            throw new EncryptionException(e);
        }
    }

    /**
     * @throws UnsupportedOperationException
     * @param ciphertext
     */
    public byte[] decrypt(final byte[] ciphertext) {
        throw new UnsupportedOperationException("decryption is not currently available");
    }


    /**
     * Clear all sensitive data objects.
     */
    public void clearSensitiveData() {
        if( encryptor != null )
            encryptor.clearSensitiveData();
        if( publicKey != null )
            publicKey.clearSensitiveData();
    }
}
