/*
 * Stand-in for the native crypto library behind MyApplication.getJniApi() (native code can't load
 * on the JVM): plain AES/ECB/PKCS5Padding with the 16-character key it is made with (the
 * setting_crypto_key setting). The key argument of decodeAESbyComm is not used: this cipher has
 * the one key. get_dev seals what it is given under a key drawn from that input (see there). It
 * decodes none of the app's hidden strings.
 */
package app.jni;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class JniApi {
    public final SecretKeySpec key;

    public JniApi(String key) {
        this.key = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public byte[] encodeAESbyComm(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] encodeAESbyComm2(byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
    }

    public byte[] decodeAESbyComm(byte[] unusedKey, byte[] data) {
        return run(Cipher.DECRYPT_MODE, data);
    }

    /**
     * The device-parameter call: the timestamp it is given, sealed with AES/CBC/PKCS5Padding under
     * the key and iv derived from that timestamp (32 hex digits, digit i = (char j + i) mod 16
     * cycling over its characters; key = digits 0-7 and 24-31, iv = digits 8-23).
     */
    public byte[] get_dev(Context context, byte[] data) {
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 32; i++) {
            digits.append(Integer.toHexString((data[i % data.length] + i) % 16).toUpperCase());
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec((digits.substring(0, 8) + digits.substring(24)).getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(digits.substring(8, 24).getBytes(StandardCharsets.UTF_8)));
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] run(int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, key);
            return cipher.doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
