/*
 * Sets the about screen's title and fills the version line with the version name from AppUtils,
 * passed through BaseActivity's isNull. The title bar's back arrow finishes the activity.
 */
package com.garnevio.ses.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.utils.AppUtils;

/**
 * 关于我们: the app's name and version, opened from the mine page.
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which otherwise find
        // nothing.
        setContentView(R.layout.activity_about_us);
        ((TextView) findViewById(R.id.tv_basetitle_title)).setText(R.string.about_title);
        ((TextView) findViewById(R.id.tv_version)).setText(getString(R.string.version, isNull(AppUtils.getVersionName(this))));
        ImageView ivBack = (ImageView) findViewById(R.id.iv_basetitle_back);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}
