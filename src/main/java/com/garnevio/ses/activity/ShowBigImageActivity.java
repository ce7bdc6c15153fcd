package com.garnevio.ses.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garnevio.ses.R;

/**
 * Shows one photo full screen. The "path" extra is a local file or the photo's web address, as
 * the photo grids hold them; a tap closes the screen.
 */
public class ShowBigImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_show_big_image);
        ImageView ivBigImage = (ImageView) findViewById(R.id.iv_big_image);
        String path = getIntent().getStringExtra("path");
        if (path != null && !"".equals(path)) {
            Glide.with(this).load(path).into(ivBigImage);
        }
        ivBigImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
