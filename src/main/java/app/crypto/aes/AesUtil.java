/*
 * Decrypts Base64 ciphertext with AES in CBC mode, taking the key and IV as UTF-8 text.
 */
package app.crypto.aes;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * AES/CBC/PKCS5Padding of Base64 text with a 16-character key and iv; null when it can't be
     * decrypted.
     */
    public static String decrypt(String base64, String key, String iv) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            // The key's UTF-8 byte length sets the AES size (16, 24 or 32 bytes), and the IV must
            // be 16 bytes; other lengths fail init and so return null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.decode(base64, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
