package com.alnerex.security;

import com.alnerex.util.StringArrayUtil;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * An example class to demonstrate how to use symmetric encryption algorithms.
 * 
 */
public class TestDES {

    public static void main(String[] args) {

        try{
            KeyGenerator kg;

            //init the object
            kg = KeyGenerator.getInstance("DES");
            Cipher c;
            c= Cipher.getInstance("DES/CBC/PKCS5Padding");  

            // create a new key
            Key key = kg.generateKey();

            // Pick some plain text
            byte[] input = "Stand and unfold yourself".getBytes();

            // initialize the cipher for encryption
            c.init(Cipher.ENCRYPT_MODE, key);

            // encrypt
            byte[] encrypted = c.doFinal(input);

            // initialize the cipher to decrypt
            byte[] iv = c.getIV();
            IvParameterSpec dps = new IvParameterSpec(iv);

            c.init(Cipher.DECRYPT_MODE , key, dps);
            // Now, get the plain text out
            byte[] output = c.doFinal(encrypted);

            // And print the result
            System.out.println("The string was ");
            System.out.println(new String(output));

            input = "12345678".getBytes();
            System.out.println("**************** testing DES ****************");
            c = Cipher.getInstance("DES");
            SecretKey deskey = new SecretKeySpec("12345678".getBytes(),"DES");
            c.init (Cipher.ENCRYPT_MODE, deskey);
            encrypted = c.doFinal (input);
            // encrypted is a byte array of the encrypted data

            System.out.println("input '"+new String(input)+"' encrypted len="+encrypted.length
                    +", data="+StringArrayUtil.byte2hex(encrypted));

            // install the Key so that we can decrypt
            c.init (Cipher.DECRYPT_MODE, deskey);
            output = c.doFinal (encrypted);
            // output is the decrypted byte array

            System.out.println("The decrypted result is "+new String(output));

            System.out.println("**************** testing DES/ECB/NoPadding ****************");
            c = Cipher.getInstance("DES/ECB/NoPadding");
            // install the Key so that we can encrypt
            deskey = new SecretKeySpec("12345678".getBytes(),"DES");
            c.init (Cipher.ENCRYPT_MODE, deskey);
            // get the data to encrypt as a byte array
            encrypted = c.doFinal (input);
            // encrypted is a byte array of the encrypted data

            System.out.println("input '"+new String(input)+"' encrypted len="+encrypted.length
                    +", data="+StringArrayUtil.byte2hex(encrypted));

            // install the Key so that we can decrypt
            c.init (Cipher.DECRYPT_MODE, deskey);
            output = c.doFinal (encrypted);
            // output is the decrypted byte array

            System.out.println("The decrypted result is "+new String(output));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String strKey="";

}
