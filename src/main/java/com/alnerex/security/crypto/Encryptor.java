/*
 * Builds encryptors by class name from a parameter map and gives subclasses a shared front end
 * that turns strings into bytes and back. createEncryptor finds the named class's Map constructor
 * once, caches it, and passes the same map on so the base constructor can read the default key id
 * and string encoding. The string encrypt and decrypt methods encode with that encoding, call the
 * subclass's byte methods and use hex for ciphertext. The keyId overloads first call setKey, so
 * the key they install stays in place for later calls.
 */
package com.alnerex.security.crypto;

import com.alnerex.util.ConvertUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class Encryptor {

    public static final String ENCRYPTOR_TYPE = "com.alnerex.security.crypto.encryptor.encryptorType";
    public static final String DEFAULT_KEY_ID = "com.alnerex.security.crypto.encryptor.defaultKeyId";
    public static final String STRING_ENCODING = "com.alnerex.security.crypto.encryptor.stringEncoding";
    // caches either the Map constructor of an encryptor type or the exception its lookup raised
    private static final Map encryptorConstructors = Collections.synchronizedMap(new HashMap());


    /**
     * The trimmed type name is the cache key, so " a.B " and "a.B" share one entry; a missing or
     * blank name fails before any lookup.
     */
    public static Encryptor createEncryptor(Map map) throws CryptionException
    {
        final String encryptorType = (String)map.get(ENCRYPTOR_TYPE);
        if ( (encryptorType == null) || (encryptorType.trim().equals("") ) )
            throw new BadParametersException("Encryptor type invalid: " + String.valueOf(encryptorType));

        final String encType = encryptorType.trim();
        // The unsynchronized get serves the common case, and the second get under the map's lock
        // keeps two threads from resolving the same class at once.
        Object c = encryptorConstructors.get(encType);
        if (c == null) {
            synchronized (encryptorConstructors) {
                c = encryptorConstructors.get(encType);
                if (c == null) {
                    try {
                        // The first lookup builds its instance right here; the finally block still
                        // runs and caches the constructor before the return completes.
                        c = Class.forName(encType).getConstructor(Map.class);
                        return (Encryptor)((Constructor)c).newInstance(new Object[] { map });
                    }
                    catch (InvocationTargetException ite) {
                        final Throwable ex = ite.getTargetException();
                        if (ex instanceof CryptionException)
                            throw (CryptionException)ex;
                        else
                            throw new BadParametersException(ex);
                    }
                    catch (Exception e) {
                        // Other failures, such as an unknown class or no public Map constructor,
                        // are cached in place of the constructor, so later calls with this name
                        // rethrow them at once without retrying.
                        c = new BadParametersException(e);
                    }
                    finally {
                        encryptorConstructors.put(encType, c);
                    }
                }
            }
        }

        if (c instanceof CryptionException)
            throw (CryptionException)c;

        // On this cached path a CryptionException thrown by the constructor is not unwrapped; it
        // arrives wrapped in a BadParametersException.
        try {
            return (Encryptor)((Constructor)c).newInstance(new Object[] { map });
        }
        catch (Exception e) {
            throw new BadParametersException(e);
        }
    }


    protected final Object defaultKeyId;
    private String encoding;


    protected Encryptor()
    {
        this.defaultKeyId = null;
        this.encoding = "UTF-8";
    }

    /**
     * A null map behaves like the no-argument constructor; a given STRING_ENCODING goes through
     * setStringEncoding, so an unsupported name makes construction fail.
     */
    protected Encryptor(final Map map) throws CryptionException
    {
        if (map != null) {
            this.defaultKeyId = map.get(DEFAULT_KEY_ID);
            this.encoding = (String)map.get(STRING_ENCODING);
            if (encoding == null)
                this.encoding = "UTF-8";
            else
                setStringEncoding(encoding);
        }
        else {
            this.defaultKeyId = null;
            this.encoding = "UTF-8";
        }
    }


    /**
     * Tests the name by encoding an empty string with it; a blank or unsupported name leaves the
     * current encoding unchanged, and " UTF-16 " is stored as "UTF-16".
     */
    public final void setStringEncoding(String encoding) throws CryptionException
    {
        if ( (encoding == null) || (encoding.trim().equals("") ) )
            throw new BadParametersException("No Encoding Supplied");

        encoding = encoding.trim();
        try {
            "".getBytes(encoding);
        }
        catch (final UnsupportedEncodingException uee) {
            throw new BadParametersException(uee);
        }

        this.encoding = encoding;
    }


    public final String encrypt(final String plaintext, final Object keyId) throws CryptionException
    {
        setKey(keyId);
        return encrypt(plaintext);
    }

    /**
     * null and "" come back unchanged without calling the subclass, so they need no key; other
     * text is encrypted and returned as two hex characters per ciphertext byte.
     */
    public final String encrypt(final String plaintext) throws EncryptionException
    {
        if (plaintext == null)
            return null;

        if (plaintext.equals(""))
            return "";

        try {
            return ConvertUtils.toHex(encrypt(plaintext.getBytes(encoding)));
        }
        catch (UnsupportedEncodingException uee) {
            throw new EncryptionException(uee);
        }
    }


    public final byte[] encrypt(final byte[] plaintext, final Object keyId) throws CryptionException
    {
        setKey(keyId);
        return encrypt(plaintext);
    }

    public abstract byte[] encrypt(byte[] plaintext) throws EncryptionException;


    public final String decrypt(final String ciphertext, final Object keyId) throws CryptionException
    {
        setKey(keyId);
        return decrypt(ciphertext);
    }

    /**
     * Decoding uses the current encoding, which has to match the one used when the text was
     * encrypted.
     */
    public final String decrypt(final String ciphertext) throws DecryptionException
    {
        if (ciphertext == null)
            return null;

        if (ciphertext.equals(""))
            return "";

        try {
            return new String(decrypt(ConvertUtils.fromHex(ciphertext)), encoding);
        }
        catch (UnsupportedEncodingException uee) {
            throw new DecryptionException(uee);
        }
    }


    public final byte[] decrypt(final byte[] ciphertext, final Object keyId) throws CryptionException
    {
        setKey(keyId);
        return decrypt(ciphertext);
    }

    public abstract byte[] decrypt(byte[] ciphertext) throws DecryptionException;


    public abstract void setKey(final Object keyId) throws CryptionException;


    public static class CryptionException extends Exception {
        public CryptionException(final String string) { super(string); }
        /**
         * Only the cause's message is kept, not the cause itself.
         */
        public CryptionException(final Throwable t) { this(t.getMessage()); }
    }

    public static class BadParametersException extends CryptionException {
        public BadParametersException(final String string) { super(string); }
        public BadParametersException(final Throwable t) { super(t); }
    }

    public static class EncryptionException extends CryptionException {
        public EncryptionException(final String string) { super(string); }
        public EncryptionException(final Throwable t) { super(t); }
    }

    public static class DecryptionException extends CryptionException {
        public DecryptionException(final String string) { super(string); }
        public DecryptionException(final Throwable t) { super(t); }
    }

}
