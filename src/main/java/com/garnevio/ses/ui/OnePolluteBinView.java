/*
 * Shows one storage bin entry from a CreateBin: its storage code, capacity, unit and the display
 * name of its pollution type. A delete button is included, and the caller supplies its handler.
 */
package com.garnevio.ses.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.storage.CreateBin;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

public class OnePolluteBinView extends LinearLayout {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_pollute_num)
    TextView tvPolluteNum;
    @BindView(R.id.tv_pollute_unit)
    TextView tvPolluteUnit;
    @BindView(R.id.tv_pollute_type)
    TextView tvPolluteType;
    @BindView(R.id.bt_del)
    RoundButton btDel;

    /**
     * Returns an empty string when StringUtils reports the value as empty, otherwise the value
     * itself.
     */
    public String isNull(String s) {
        if (StringUtils.isStrEmpty(s)) {
            return "";
        }
        return s;
    }

    public OnePolluteBinView(Context context, CreateBin createBin) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.view_one_pollute_bin, this);
        ButterKnife.bind(this, view);
        // A null bin leaves every label with the layout's default text.
        if (createBin == null) {
            return;
        }

        String storageCode = createBin.getStorageCode();
        // An empty storage code is shown as "未知".
        storageCode = StringUtils.isStrEmpty(storageCode) ? "未知" : storageCode;
        tvName.setText(storageCode);

        String type = createBin.getType(); // POLUTION_TYPES_MAP
        // The capacity string is shown as is; null becomes an empty label.
        tvPolluteNum.setText(createBin.getPollutantCapacity() == null ? "" :
                createBin.getPollutantCapacity());
        if (ConstantsP.POLUTION_TYPES_MAP != null) {
            // Replaces the stored type code with its display name; a code the map lacks yields
            // null and so an empty label.
            type = ConstantsP.POLUTION_TYPES_MAP.get(type);
        }
        tvPolluteType.setText(type != null ? type : "");

        tvPolluteUnit.setText(isNull(createBin.getUnit()));
    }

    /**
     * The view sets no delete handler itself, so this is the only way a click on the delete button
     * does anything.
     */
    public void setOndelListner(OnClickListener onclickListener) {
        btDel.setOnClickListener(onclickListener);
    }
}
