/*
 * Shows one person from an InShipPersonBean as a card with name, duty, level, check state and a
 * face image loaded with Glide. A null bean leaves the layout as inflated. The owner adds a click
 * handler afterwards through setCheckFace. That handler goes on the photo image view, not the one
 * showing the loaded face.
 */
package com.garnevio.ses.activity.face.Insight.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.bean.InShipPersonBean;

public class InShipCheckView extends LinearLayout {

    TextView tvInShipName;
    TextView tvInShipDuty;
    TextView tvCheckState;
    TextView tvDutyLevel;
    ImageView imgInShipPhoto;
    ImageView imgInShipFace;

    public InShipCheckView(Context context, InShipPersonBean inShipPersonBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_inship_person, this);
        tvInShipName = (TextView) findViewById(R.id.tv_inShip_name);
        tvInShipDuty = (TextView) findViewById(R.id.tv_inShip_duty);
        tvCheckState = (TextView) findViewById(R.id.tv_check_state);
        tvDutyLevel = (TextView) findViewById(R.id.tv_duty_level);
        imgInShipPhoto = (ImageView) findViewById(R.id.img_inShip_photo);
        imgInShipFace = (ImageView) findViewById(R.id.img_inShip_face);
        if (inShipPersonBean != null) {
            // Missing text fields here show as empty strings rather than "--".
            tvInShipName.setText(inShipPersonBean.getName() == null ? "" : inShipPersonBean.getName());
            tvInShipDuty.setText(inShipPersonBean.getDuty() == null ? "" : inShipPersonBean.getDuty());
            tvDutyLevel.setText(inShipPersonBean.getLevel() == null ? "" : inShipPersonBean.getLevel());
            if (inShipPersonBean.getState() != null) {
                String state = inShipPersonBean.getState();
                // State "0" reads 待检测 (awaiting check), and any other non-null value reads 检测通过
                // (check passed).
                tvCheckState.setText(state.equals("0") ? "待检测" :
                        "检测通过");
            } else {
                tvCheckState.setText("");
            }
            String imgUrl = inShipPersonBean.getImgUrl();
            Log.i("imageUrl", imgUrl+"图片路径view"+inShipPersonBean.getName());
            // The value "1" selects the built-in default picture. Any other value is sent
            // unchanged as the uri_base64 query parameter of the storage image endpoint under
            // URLUtil.BASE_URL.
            if (!imgUrl.equals("1")) {
                imgUrl = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/business/api/storage/image?uri_base64=" + imgUrl;
                // Glide shows crew_photo_mess while the request runs, so both branches start from
                // the same default picture.
                Glide.with(context)
                        .load(imgUrl)
                        .placeholder(R.drawable.crew_photo_mess)
                        .into(imgInShipFace);
            }else {
                imgInShipFace.setImageResource(R.drawable.crew_photo_mess);
            }
        }
    }

    /**
     * Works any time after construction, since imgInShipPhoto is found in the constructor. A later
     * call replaces the earlier listener.
     */
    public void setCheckFace(View.OnClickListener onClickListener) {
        imgInShipPhoto.setOnClickListener(onClickListener);
    }

}
