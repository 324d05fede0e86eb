/*
 * Shows the customer-service picture. One package name gets a bundled drawable, and every other
 * package loads the image at AppConfig.server_qrcode_big through Glide.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.remote.AppConfig;

/**
 * 联系我们
 */
public class ContentUsActivity extends AppCompatActivity {
    public ImageView iv_service_pic;
    /**
     * Built once per activity; R.drawable.img_customer_service is passed both to placeholder and to error.
     */
    public RequestOptions requestOptions = new RequestOptions()
            .placeholder(R.drawable.img_customer_service).error(R.drawable.img_customer_service)
            .dontAnimate()
            .skipMemoryCache(true)
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    @SuppressLint("MissingInflatedId")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content_us);

        iv_service_pic = (ImageView) findViewById(R.id.iv_service_pic);
        if (MyApplication.getInstance().getPackageName().equals("com.yby.rh.autv.tv")) {
            // requestOptions is not applied to this load.
            Glide.with(getBaseContext()).load(getResources().getDrawable(R.drawable.autv_service)).into(iv_service_pic);
        } else {
            // With the memory cache skipped and no disk cache, the picture is fetched again each
            // time the activity is created. A failed download shows the bundled picture instead of
            // an empty view.
            Glide.with(getBaseContext()).load(AppConfig.server_qrcode_big).apply(requestOptions).into(iv_service_pic);
        }
    }

}
