package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

import d.g.a.c.b.s;
import d.g.a.e_2;
import d.g.a.g.f_2;
import app.remote.AppConfig;

/**
 * 联系我们
 */
public class ContentUsActivity extends AppCompatActivity {
    public ImageView iv_service_pic;
    /**
     * Built once per activity; R.drawable.img_customer_service is passed both to dg and to error.
     */
    public f_2 requestOptions = (f_2) new f_2()
            .dg(R.drawable.img_customer_service).error(R.drawable.img_customer_service)
            .uG()
            .Uc(true)
            .a(s.NONE);

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_us);

        iv_service_pic = (ImageView) findViewById(R.id.iv_service_pic);
        // Under the autv package a bundled drawable is shown; every other package loads
        // AppConfig.server_qrcode_big with requestOptions.
        if (MyApplication.getInstance().getPackageName().equals("com.yby.rh.autv.tv")) {
            e_2.oa(getBaseContext()).I(getResources().getDrawable(R.drawable.autv_service)).e(iv_service_pic);
        } else {
            e_2.oa(getBaseContext()).load(AppConfig.server_qrcode_big).a(requestOptions).e(iv_service_pic);
        }
    }

}
