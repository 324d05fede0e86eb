package app.auth;

import app.codec.ByteDecoder;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor {

    public static String decryptAes(String str,String key) {
        byte[] content = "".getBytes();
        try {
            SecretKeySpec skcipher = new SecretKeySpec(key.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(2, skcipher);
            content = cipher.doFinal(ByteDecoder.decode(str.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }
        String result=new String(content);
        return result;
    }


}
