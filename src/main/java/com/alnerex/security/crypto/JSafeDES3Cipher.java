/*
 * Encrypts and decrypts with 3DES-EDE in CBC mode with PKCS5 padding through the JSAFE library,
 * keyed from a file. setKey takes a file path, reads a hex key from the first line and a hex IV
 * from the second, and builds the cipher and the secret key object. encrypt and decrypt
 * re-initialize that one cipher with the key on every call. setKey must run before any byte
 * encrypt or decrypt, since both fields start out null.
 */
package com.alnerex.security.crypto;

import com.alnerex.util.ConvertUtils;
import com.rsa.jsafe.JSAFE_Exception;
import com.rsa.jsafe.JSAFE_SecretKey;
import com.rsa.jsafe.JSAFE_SymmetricCipher;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class implements a symmetric cipher whose key and IV are read from a file.
 */
public class JSafeDES3Cipher extends Encryptor {

	static Log log = LogFactory.getLog(ObfuscatingEncryptor.class);
	
	private JSAFE_SecretKey password = null;
	private JSAFE_SymmetricCipher encryptor = null;

	public JSafeDES3Cipher(Map p) throws CryptionException {
		super(p);
	}

	public void setKey(Object aKeyParam) throws CryptionException{
		// Only a String path is accepted; null or any other type raises CryptionException before
		// the file is opened.
		if(aKeyParam == null || !(aKeyParam instanceof String))
			throw new CryptionException("BAD setKey Parameter");
		initCipherFromFile(aKeyParam.toString());
	}

	//  ---------------------------------------- setup method
	/**
	 *  setup process for specified cipher
	 */
	private void initCipherFromFile(String aInitFileName) throws CryptionException {
		log.info("init " + aInitFileName);
		try {
			String[] lines = readKeyFile(aInitFileName);
			byte key[] = ConvertUtils.fromHex(lines[0]);
			byte iv[] = ConvertUtils.fromHex(lines[1]);
			
			encryptor = JSAFE_SymmetricCipher.getInstance("3DES_EDE/CBC/PKCS5Padding", "Java"); //get instance of symmetric cipher
			encryptor.setIV(iv, 0, iv.length); //init cipher with an iv

			password = JSAFE_SecretKey.getInstance("3DES_EDE", "Java"); 
			password.setSecretKeyData(key, 0,key.length);

		} catch (IOException e) {
			throw new CryptionException(e);
		} catch (JSAFE_Exception e) {
			throw new CryptionException(e);
		}   
	}

	private String[] readKeyFile(String filename) throws IOException{
		// Read with the platform default charset; the stream is closed in finally even when
		// reading fails.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(filename)));
		try {
			String key = br.readLine();
			String iv = br.readLine();
			return new String[]{key, iv};
		} finally {
			br.close();
		}
	}

	//  ---------------------------------------- encrypt method
	/**
	 *  encrypt plain text
	 */
	public byte[] encrypt(byte[] aPlainText) throws EncryptionException {
		try{
			encryptor.encryptInit(password); // Init with the password
			// Sizes the buffer by the library's estimate, then keeps only the bytes written. With
			// 8-byte 3DES blocks and PKCS5 padding, the 8-byte "ACMECORP" gets a whole padding
			// block and becomes 16 bytes, while the 6-byte "GLOBEX" becomes 8.
			byte[] ciphered_text = new byte[encryptor.getOutputBufferSize(aPlainText.length)];

			//encrypt text in one shot. pass as one block
			int output_len = 0;
			output_len += encryptor.encryptUpdate(aPlainText, 0, aPlainText.length, ciphered_text, 0);
			output_len += encryptor.encryptFinal(ciphered_text, output_len);
			
			byte[] cipher_text = new byte[output_len];
			System.arraycopy(ciphered_text, 0, cipher_text, 0, output_len);
			return cipher_text;
		}catch(JSAFE_Exception e){
			throw new EncryptionException(e);
		}
	}

	/**
	 *  decrypt ciphered text
	 */
	public byte[] decrypt(byte[] cipheredText) throws DecryptionException {
		try{
			// Padded plaintext is never longer than the ciphertext, so this length is enough; the
			// copy below drops the room freed by removed padding, for example 16 bytes back to 8
			// for "ACMECORP".
			byte[] recovered_text = new byte[cipheredText.length];
			encryptor.decryptInit(password);
			int output_len_d = 0;
			output_len_d += encryptor.decryptUpdate(
					cipheredText, 0, cipheredText.length, recovered_text, 0);
			output_len_d += encryptor.decryptFinal(recovered_text, output_len_d);

			byte[] plain_text = new byte[output_len_d];
			for(int i=0;i<output_len_d;i++){
				plain_text[i] = recovered_text[i];
			}
			return plain_text;
		}catch(JSAFE_Exception e){
			throw new DecryptionException(e);
		}
	}

	/**
	 * Clear all sensitive data objects.
	 */
	public void clearSensitiveData() {
		if( password != null ){
			password.clearSensitiveData();
		}
		if( encryptor != null ){
			encryptor.clearSensitiveData();
		}
	}

	public static void main(String[] args) {
		try{
			Map m = new HashMap();
			m.put(ENCRYPTOR_TYPE,"com.alnerex.security.crypto.JSafeDES3Cipher");
			Encryptor cipher = Encryptor.createEncryptor(m);
			// args[0] is the path of the key file.
			cipher.setKey(args[0]);
			// The empty string shows the base class returning "" without touching the cipher.
			String[] v = {"ACMECORP", "", "GLOBEX"};
			for(int i=0;i<v.length;i++){
				System.out.println("==========================");
				String et = cipher.encrypt(v[i]);
				String dt = cipher.decrypt(et);
				
				System.out.println(v[i]+" encrypted is "+et);
				System.out.println(et+" decrypted is "+dt);
			}
			((JSafeDES3Cipher)cipher).clearSensitiveData();
		}catch(Exception e){
			System.err.println(e.toString());
		}
	} 

}
