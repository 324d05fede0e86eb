/*
 * Shows device details and branding. The MAC, serial and version text come from
 * AppConfig.NetworkInfo, and the icon and app name are picked by the running package name. onClick
 * can record disclaimer agreement and hand a result back to the activity that started this one.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

import app.remote.AppConfig;
import app.util2.PrefsUtil;

public class AboutAppActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView tv_mac;
    public TextView tv_sn;
    public TextView tv_version;
    public ImageView iv_app_icon;
    public TextView tv_app_name;

    @Override
    public void onClick(View v) {
        // Only btnAgree is handled; a click from any other view id matches no case and does
        // nothing.
        switch (v.getId()) {
            case R.id.btnAgree:
                PrefsUtil.putPref(getBaseContext(), "isAgreeDisclaimer", true);
                Intent intent = getIntent();
                intent.putExtra("result", true);
                // The caller gets back the launching intent with result=true added.
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        tv_mac = findViewById(R.id.tv_mac);
        tv_sn = findViewById(R.id.tv_sn);
        tv_version = findViewById(R.id.tv_version);
        // The values are read once here, so later changes to AppConfig.NetworkInfo are not shown
        // until the activity is created again.
        tv_mac.setText(AppConfig.NetworkInfo.mac);
        tv_sn.setText(AppConfig.NetworkInfo.sn);
        tv_version.setText(AppConfig.NetworkInfo.version);

        iv_app_icon = (ImageView) findViewById(R.id.iv_app_icon);
        tv_app_name = (TextView) findViewById(R.id.tv_app_name);
        // One exact package name selects the autv icon and name; every other package gets the
        // rh_tv resources.
        if (MyApplication.getInstance().getPackageName().equals("com.yby.rh.autv.tv")) {
            iv_app_icon.setBackgroundResource(R.drawable.autv_icon);
            tv_app_name.setText(getResources().getString(R.string.app_name_autv));
        } else {
            iv_app_icon.setBackgroundResource(R.drawable.icon_rh_tv);
            tv_app_name.setText(getResources().getString(R.string.app_name_rh_tv));
        }
    }
}
