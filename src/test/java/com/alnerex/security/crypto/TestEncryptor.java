package com.alnerex.security.crypto;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import junit.framework.TestCase;

public class TestEncryptor extends TestCase {

	public void testObfuscatingAndVoid() throws Exception {
		// The spaces around the class name are expected to be ignored, since creation has to
		// succeed.
		Encryptor obfuscating = TestJceDES3Cipher.create(" com.alnerex.security.crypto.ObfuscatingEncryptor ");
		assertEquals("363534333231", obfuscating.encrypt("123456"));
		assertEquals("123456", obfuscating.decrypt("363534333231"));
		Encryptor none = TestJceDES3Cipher.create("com.alnerex.security.crypto.VoidEncryptor");
		assertEquals("313233343536", none.encrypt("123456"));
		assertEquals("123456", none.decrypt("313233343536"));
		// VoidEncryptor hands null back as null and empty text back as empty.
		assertNull(none.encrypt((String) null));
		assertEquals("", none.decrypt(""));
	}

	public void testMainsLogTheResult() throws Exception {
		final StringBuffer logged = new StringBuffer();
		// Each record's message goes on its own line, so the checks below can match whole values
		// ending in a newline.
		Handler handler = new Handler() {
			public void publish(LogRecord record) {
				logged.append(record.getMessage()).append('\n');
			}
			public void flush() {
			}
			public void close() {
			}
		};
		// VoidEncryptor logs under ObfuscatingEncryptor's name too
		Logger logger = Logger.getLogger("com.alnerex.security.crypto.ObfuscatingEncryptor");
		logger.addHandler(handler);
		try {
			ObfuscatingEncryptor.main(new String[] { "-encrypt", "123456" });
			ObfuscatingEncryptor.main(new String[] { "-decrypt", "363534333231" });
			// With UTF-16BE each of the two characters takes two bytes, which is why four bytes of
			// hex are expected.
			VoidEncryptor.main(new String[] { "-encoding", "UTF-16BE", "-encrypt", "12" });
		} finally {
			logger.removeHandler(handler);
		}
		String out = logged.toString();
		assertTrue(out, out.indexOf("Encrypted Value: 363534333231\n") >= 0);
		assertTrue(out, out.indexOf("Decrypted Value: 123456\n") >= 0);
		assertTrue(out, out.indexOf("Encrypted Value: 00310032\n") >= 0);
	}

	/** A type of its own, so that its first creation happens here. */
	public static class FreshCipher extends JceDES3Cipher {
		/**
		 * createEncryptor builds the named type through a Map constructor, so this one simply
		 * passes the map on.
		 */
		public FreshCipher(Map props) throws Encryptor.CryptionException {
			super(props);
		}
	}

	/**
	 * A creation that fails for one bad entry must leave nothing behind: once that entry is
	 * removed, the same class has to build normally.
	 */
	public void testBadParametersRefuseOnlyThatCreation() throws Exception {
		Map map = new HashMap();
		map.put(Encryptor.ENCRYPTOR_TYPE, FreshCipher.class.getName());
		map.put(Encryptor.STRING_ENCODING, "NO-SUCH-ENCODING");
		try {
			Encryptor.createEncryptor(map);
			fail();
		} catch (Encryptor.BadParametersException expected) {
		}
		map.remove(Encryptor.STRING_ENCODING);
		assertTrue(Encryptor.createEncryptor(map) instanceof FreshCipher);
	}

	public void testErrors() throws Exception {
		try {
			// A blank type name is refused, and so is a map that names no type at all.
			TestJceDES3Cipher.create(" ");
			fail();
		} catch (Encryptor.BadParametersException expected) {
		}
		try {
			Encryptor.createEncryptor(new HashMap());
			fail();
		} catch (Encryptor.BadParametersException expected) {
		}
		try {
			new VoidEncryptor().setStringEncoding("NO-SUCH-ENCODING");
			fail();
		} catch (Encryptor.BadParametersException expected) {
		}
		// HashMap has a Map constructor but is no Encryptor
		Map map = new HashMap();
		map.put(Encryptor.ENCRYPTOR_TYPE, "java.util.HashMap");
		// The second try must be refused as well, so a failed lookup is never remembered as a
		// success.
		for (int i = 0; i < 2; i++) {
			try {
				Encryptor.createEncryptor(map);
				fail();
			} catch (Encryptor.BadParametersException expected) {
			}
		}
	}
}
