/*
 * Test screen that decrypts device parameters: a timestamp token goes to the native get_dev call,
 * and the returned bytes are Base64 encoded and AES decrypted. The AES key and IV are derived from
 * the same token by buildKeyIv. onCreate starts an IntervalTimer, and on each tick it hands an
 * AsyncPairTask with the tick count to RxJavaUtils to run asynchronously. onDestroy cancels the
 * timer.
 */
package com.calvemex.android.activity;

import android.os.Bundle;
import android.util.Base64;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

import app.crypto.aes.AesUtil;
import app.log.DebugLog;
import app.timer.IntervalTimer;
import app.home.update.AsyncPairTask;

import com.xuexiang.rxutil2.rxjava.RxJavaUtils;

public class TestSoActivity extends AppCompatActivity {
    public Button btnAgree;
    public TextView tv_disclaimer_content;
    /**
     * Sixteen hexadecimal digit characters, indexed by a value from 0 to 15 in buildKeyIv.
     */
    public String[] DIGEST = {"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};

    public static Button getAgreeButton(TestSoActivity activity) {
        return activity.btnAgree;
    }

    public static TextView getDisclaimerContent(TestSoActivity activity) {
        return activity.tv_disclaimer_content;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_so_test);

        btnAgree = findViewById(R.id.btnAgree);
        tv_disclaimer_content = findViewById(R.id.tv_disclaimer_content);

        IntervalTimer.start(1000, count -> RxJavaUtils.executeAsyncTask(new AsyncPairTask(this, count)));

    }


    //解析密文使用
    public String decryptParams(String token) {

        DebugLog.print("getDevParams 时间戳:" + token);
        // The token is trimmed before use, both here and for the key, so both sides see the same
        // bytes.
        byte[] cipherText = MyApplication.getInstance().getJniApi().get_dev(null, token.trim().getBytes());
        String cipherText64 = new String(Base64.encode(cipherText, Base64.DEFAULT));
        DebugLog.print("getDevParams 密文:" + cipherText64);

        // 由时间戳生成 key 和 iv，不写入日志
        String keyiv = buildKeyIv(token.trim());
        // buildKeyIv returns 32 characters. The key is its first 8 and last 8 characters, 16 in
        // all, and the IV is the middle 16, from index 8 to 23.
        String key = keyiv.substring(0, 8) + keyiv.substring(keyiv.length() - 8, keyiv.length());
        String iv = keyiv.substring(8, keyiv.length() - 8);

        String plainText = AesUtil.decrypt(cipherText64, key, iv);
        DebugLog.print("getDevParams 明文:" + plainText);
    return plainText;
    }

    /**
     * Builds 32 hexadecimal digits by cycling through the token's character codes: digit i is
     * (code + i) mod 16. For example, with token "12", the codes 49 and 50 give 49%16=1, 51%16=3,
     * then 51%16=3 again as the cycle restarts. An empty token has no code to read, so temp[0]
     * throws.
     */
    public String buildKeyIv(String passWord) {
        char[] words = passWord.toCharArray();
        int[] temp = new int[words.length];
        for (int i = 0; i < words.length; i ++) {
            temp[i] = Integer.valueOf(words[i]);
        }
        StringBuffer result = new StringBuffer();
        for (int i = 0, j = 0; i < 32; i ++) {
            if (temp.length == j) {
                j = 0;
            }
            int index = (temp[j] + i) % 16;
            result.append(DIGEST[index]);
            j ++;
        }
        return result.toString();
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so no further ticks start tasks for a destroyed
        // activity.
        IntervalTimer.cancel();
        super.onDestroy();
    }
}
