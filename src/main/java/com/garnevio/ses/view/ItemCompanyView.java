/*
 * Builds one row from the item_company layout and fills its name line and its contact-and-phone
 * line from a ServiceBean; the caller supplies the phone field's click handling through
 * setTelLister.
 */
package com.garnevio.ses.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.cj.ServiceBean;
import com.garnevio.ses.utils.common.StringUtils;

/**
 * One company offering a service at a berth: its name, contact and phone, with a call button.
 */
public class ItemCompanyView extends LinearLayout {
    TextView tvUnitName;
    TextView tvLinkman;
    TextView tvTel;

    public ItemCompanyView(Activity activity, ServiceBean service) {
        super(activity);
        LayoutInflater.from(activity).inflate(R.layout.item_company, this);
        tvUnitName = (TextView) findViewById(R.id.tv_unit_name);
        tvLinkman = (TextView) findViewById(R.id.tv_linkman);
        tvTel = (TextView) findViewById(R.id.tv_tel);
        // A null service leaves the texts as the layout has them.
        if (service != null) {
            tvUnitName.setText(isNull(service.getUnit_name()));
            // Contact and phone share one line, two spaces apart; a missing phone still leaves the
            // two spaces after the contact.
            tvLinkman.setText(isNull(service.getLinkman()) + "  " + isNull(service.getPhone()));
        }
    }

    public void setTelLister(OnClickListener listener) {
        tvTel.setOnClickListener(listener);
    }

    /**
     * Maps any string that StringUtils.isStrEmpty reports as empty to "", and returns every other
     * string as it is.
     */
    private String isNull(String str) {
        return StringUtils.isStrEmpty(str) ? "" : str;
    }
}
