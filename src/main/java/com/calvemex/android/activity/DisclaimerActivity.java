/*
 * Shows the disclaimer text and can hide its bottom area. On Agree it records the choice and
 * returns result=true to the caller.
 */
package com.calvemex.android.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.yby.v10.rh.tv.R;

import app.util2.PrefsUtil;

public class DisclaimerActivity extends AppCompatActivity implements View.OnClickListener {
    public Button btnAgree;
    public Button btnDisAgree;
    public TextView tv_disclaimer_content;

    @Override
    public void onClick(View v) {
        // btnDisAgree also reaches onClick but matches no case, so its click does nothing here.
        switch (v.getId()) {
            case R.id.btnAgree:
                PrefsUtil.putPref(getBaseContext(), "isAgreeDisclaimer", true);
                // Stores agreement in prefs, then returns result=true with RESULT_OK to the caller
                // and closes.
                Intent intent = getIntent();
                intent.putExtra("result", true);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup_disclaimer);
        // A missing isShow extra counts as true, so the bottom area is hidden only when the caller
        // passes false.
        boolean isShow = getIntent().getBooleanExtra("isShow", true);
        if (!isShow) {
            findViewById(R.id.mBottom).setVisibility(View.GONE);
        }
        btnAgree = (Button) findViewById(R.id.btnAgree);
        btnDisAgree = (Button) findViewById(R.id.btnDisAgree);
        tv_disclaimer_content = (TextView) findViewById(R.id.tv_disclaimer_content);
        // disclaimer_content takes one format argument: a contact string chosen by the running
        // package name.
        if (getPackageName().equals("com.yby.rh.autv.tv")) {
            tv_disclaimer_content.setText(getString(R.string.disclaimer_content, "support@first.example"));
        } else {
            tv_disclaimer_content.setText(getString(R.string.disclaimer_content, "support@second.example"));
        }
        btnAgree.setOnClickListener(this);
        btnDisAgree.setOnClickListener(this);
    }
}
