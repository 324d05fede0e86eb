/*
 * Encrypts and decrypts strings with AES in ECB mode with PKCS5 padding. The ciphertext is carried
 * as Base64 text.
 */
package app.util2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static String encrypt(String source, String secKey) {
        byte[] bb = null;
        try {
            // The key is the raw bytes of secKey in the platform charset, so it must come to 16,
            // 24 or 32 bytes or init throws.
            SecretKeySpec secretKey = new SecretKeySpec(secKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            bb = cipher.doFinal(source.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Base64-encodes the ciphertext, so the result can be stored as text.
        return new String(org.apache.commons.codec.binary.Base64.encodeBase64(bb));
    }

    public static String decrypt(String source, String secKey) {
        // Any decode or decrypt failure is printed and yields an empty string.
        byte[] bb = "".getBytes();
        try {
            byte[] out = org.apache.commons.codec.binary.Base64.decodeBase64(source.getBytes());

            SecretKeySpec secretKey = new SecretKeySpec(secKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            bb = cipher.doFinal(out);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String(bb);
    }
}
