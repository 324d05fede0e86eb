/*
 * Turns a Base64 AES/ECB/PKCS5 ciphertext back into text, using the key string's bytes directly as
 * the AES key. Any failure is printed and gives an empty result instead of throwing.
 */
package app.auth;

import org.apache.commons.codec.binary.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decryptAes(String str,String key) {
        byte[] content = "".getBytes();
        try {
            SecretKeySpec skcipher = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            // Mode 2 is Cipher.DECRYPT_MODE.
            cipher.init(2, skcipher);
            content = cipher.doFinal(Base64.decodeBase64(str.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String result=new String(content);
        return result;
    }


}
