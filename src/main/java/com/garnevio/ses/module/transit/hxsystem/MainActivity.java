/*
 * Hosts the diversion system's two searches in one container and swaps them when a tab is tapped.
 * onCreate wires the back button and both tabs to onClick. Every change of screen goes through
 * show, which replaces the container's fragment with a newly built one.
 */
package com.garnevio.ses.module.transit.hxsystem;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.garnevio.ses.R;
import com.garnevio.ses.module.transit.hxsystem.module.fragment.Frag_FenLiu_Info_Search;
import com.garnevio.ses.module.transit.hxsystem.module.fragment.Frag_FenLiu_List_Search;

/**
 * 分流信息：the diversion system's screen. Its fragments replace each other in
 * MainActivity_FrameLayout; the info search shows first, the tabs bring back either search.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hx_main);
        findViewById(R.id.btn_title_back).setOnClickListener(this);
        findViewById(R.id.rb_hx_info).setOnClickListener(this);
        findViewById(R.id.rb_hx_list).setOnClickListener(this);
        // Only on a fresh start, because after recreation the fragment manager restores the
        // fragment that was showing, and replacing it here would put the screen back to the info
        // search.
        if (savedInstanceState == null) {
            show(new Frag_FenLiu_Info_Search());
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_hx_info:
                show(new Frag_FenLiu_Info_Search());
                break;
            case R.id.rb_hx_list:
                show(new Frag_FenLiu_List_Search());
                break;
            case R.id.btn_title_back:
                finish();
                break;
        }
    }

    private void show(Fragment fragment) {
        // No back stack entry is added, so the system back button leaves the activity rather than
        // stepping back to the previous search.
        getSupportFragmentManager().beginTransaction().replace(R.id.MainActivity_FrameLayout, fragment).commit();
    }
}
