/*
 * Stand-in for the native crypto library behind MyApplication.getJniApi() (native code can't load
 * on the JVM): plain AES/ECB/PKCS5Padding with the 16-character key it is made with (the
 * setting_crypto_key setting). The key argument of decodeAESbyComm is not used: this cipher has
 * the one key. It decodes none of the app's hidden strings.
 */
package app.jni;

import android.content.Context;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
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

    public byte[] get_dev(Context context, byte[] data) {
        return run(Cipher.ENCRYPT_MODE, data);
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
