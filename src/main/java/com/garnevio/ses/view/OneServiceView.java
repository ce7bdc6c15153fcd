package com.garnevio.ses.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;

/**
 * Group header in a berth's callout: the name of a service, above the companies that offer it.
 */
public class OneServiceView extends LinearLayout {
    TextView tvServiceName;

    public OneServiceView(Activity activity, String serviceName) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.view_one_service, this);
        tvServiceName = (TextView) findViewById(R.id.tv_service_name);
        // A null name is shown as empty text, so the header never reads "null".
        tvServiceName.setText(serviceName == null ? "" : serviceName);
    }
}
