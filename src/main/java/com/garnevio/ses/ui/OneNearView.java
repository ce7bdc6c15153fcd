/*
 * Builds one list row for a nearby facility from a FourFreeBean. The constructor inflates the item
 * layout, binds its child views through ButterKnife, then fills in the group name, the facility
 * name, a row of service tags and a formatted distance. Each service id in the bean becomes a
 * KeyBean in the list field, which both the tag adapter and the tag click listener read by
 * position. A tag click goes to the NavActivity passed in, and a click on the main area goes to
 * the listener set through onLocationClickListener.
 */
package com.garnevio.ses.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.domain.cj.KeyBean;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import ezy.ui.view.RoundButton;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OneNearView extends LinearLayout {
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_type)
    RoundButton tvType;
    @BindView(R.id.id_flowlayout)
    TagFlowLayout tagFlowLayout;
    @BindView(R.id.tv_distance_0)
    TextView tvDistance0;
    @BindView(R.id.btn_sewage)
    RoundButton btnSewage;
    @BindView(R.id.btn_rubbish)
    RoundButton btnRubbish;
    @BindView(R.id.btn_order)
    RoundButton btnOrder;
    @BindView(R.id.ll_service_menus)
    LinearLayout llServiceMenus;
    private int postition = 0;

    /**
     * Used as a set: each service id becomes a key with a constant value, so repeated ids collapse
     * into a single tag.
     */
    private HashMap<String, String> serviceMap = new HashMap<>();

    /**
     * Returns an empty string when StringUtils reports the value as empty, otherwise returns the
     * value unchanged.
     */
    public String isNull(String s) {
        if (StringUtils.isStrEmpty(s)) {
            return "";
        }
        return s;
    }

    /**
     * Holds the tag data for both the adapter and the click listener, which read it by tag
     * position, so the two stay in step only while this list is left unchanged after setAdapter.
     */
    List<KeyBean> list = new ArrayList<>();

    public OneNearView(final NavActivity context, final FourFreeBean data, int postition) {
        super(context);
        View view = LayoutInflater.from(context).inflate(R.layout.item_four_free, this);
        ButterKnife.bind(this, view);
        // With no bean the row keeps the layout's default texts, and no tags or listeners are set.
        if (data == null) {
            return;
        }
        this.postition = postition;
        serviceMap = new HashMap<>();

        data.getCenter();
        String gname = data.getGname();
        if (StringUtils.isStrEmpty(gname)) {
            gname = "未知";
        }
        // A missing group name is shown as "未知" instead of a blank button.
        tvType.setText(gname);

        // 名字
        String name = data.getName();
        name = StringUtils.isStrNotEmpty(name) ? name : "未知";
        tvName.setText(name);
        // 服务
        String service_id = data.getService_id();
        if (service_id != null) {
            // For "3,1,3" the map ends up with keys 1 and 3, giving two tags; tag order follows
            // the HashMap's key iteration, not the order in the string.
            String[] split = service_id.split(",");
            if (split != null && split.length > 0) {
                for (int i = 0; i < split.length; i++) {
                    serviceMap.put(split[i], "1");
                }
            }
            if (serviceMap.size() > 0) {
                for (String key : serviceMap.keySet()) {
                    // The display name comes from the pollution type map, and an id the map lacks
                    // gets a null name, which the adapter shows as an empty label.
                    list.add(new KeyBean(key, ConstantsP.POLUTION_TYPES_MAP.get(key)));
                }
            }
            tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // Every branch returns true, so the click always counts as handled; a missing
                    // point type makes the tag do nothing.
                    if (context == null || data.getPoint_type() == null) {
                        return true;
                    }
                    // For self-discharge points every tag opens the same "pollutant_put_in"
                    // target; otherwise the clicked tag's own type id is passed on.
                    if (data.getPoint_type().contains("自主排放")) {
                        context.loadActivityByFrom("pollutant_put_in", data);
                    } else {
                        context.loadActivityByFrom(list.get(position).getType(), data);
                    }
                    return true;
                }
            });
            final LayoutInflater mInflater = LayoutInflater.from(context);
            tagFlowLayout.setAdapter(new TagAdapter<KeyBean>(list) {
                @Override
                public View getView(FlowLayout parent, final int position, KeyBean s) {
                    TextView tv;
                    // Styles alternate by position: 0 uses the primary layout, 1 the blue one, 2
                    // the primary again.
                    if ((position + 1) % 2 == 0) {
                        // With attachToRoot false the view comes back unattached, and the flow
                        // layout places it.
                        tv = (TextView) mInflater.inflate(R.layout.view_one_txt_view_blue, tagFlowLayout,
                                false);
                    } else {
                        tv = (TextView) mInflater.inflate(R.layout.view_one_txt_view_primary, tagFlowLayout,
                                false);
                    }
                    String name = list.get(position).getName();
                    tv.setText(name != null ? list.get(position).getName() : "");
                    return tv;
                }

            });
        }

        //  距离
        try {
            // A value that doesn't parse throws NumberFormatException, which is caught below and
            // leaves the distance text as the layout set it.
            String dis = data.getDis();
            if (dis != null) {
                double disMetres = Double.parseDouble(dis);
                double dis2km = disMetres / 1000.0f;
                String distanceStr = null;
                // "1500" gives 1.5 and shows "1.50千米"; "800" shows "800.00米"; exactly "1000" gives
                // 1.0, which is not above 1, so it shows "1000.00米".
                if (dis2km > 1) { //如果大于1km
                    distanceStr = new DecimalFormat("0.00").format(dis2km) + "千米";
                } else {
                    distanceStr = new DecimalFormat("0.00").format(disMetres) + "米";
                }
                tvDistance.setText(distanceStr);
            }

        } catch (Exception e) {

        }

    }

    /**
     * Registers the caller's handler on the main row area; the constructor sets no handler there.
     */
    public void onLocationClickListener(OnClickListener onclickListener) {
        llMain.setOnClickListener(onclickListener);
    }
}
