/*
 * Builds and shows ArcGIS map callouts for tapped features and, where a feature carries a numeric
 * CUSTOM_KID, adds the related service contacts fetched over HTTP. showCallout_LT fills one
 * section of the callout layout from a string attribute map, chosen by the TN type code.
 * showClickCallout identifies graphics on up to three overlays in turn (myNearWLayer, then
 * myWarnGLayer, then fourFreeLayer through showFourFree), and each stage runs only when the one
 * before found nothing. showRoundClickCallout and showCalloutEleAdd cover the route overlays and
 * externally supplied attributes. The service lookup in getEleServicesById replaces the shared
 * serviceMap, serviceNameList and serviceTypeList, then appends contact rows and clickable service
 * tags to the view that is already showing.
 */
package com.garnevio.ses.module.arcgis;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.mapping.view.Callout;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.MapView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.NavActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.ServiceBean;
import com.garnevio.ses.domain.pollutant.FourFreeBean;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.view.ItemCompanyView;
import com.garnevio.ses.view.OneServiceView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every show call reuses the single callout returned by mapView.getCallout(), so a new callout
 * replaces whatever that map view was showing. The three service fields are shared by every lookup
 * this instance starts, not kept per callout.
 */
public class CalloutUtil {
    /**
     * The same object as activity, held as a Context for inflating layouts and reading colours.
     */
    private Context context;
    private MapView mapView;
    private Activity activity;
    // 根据服务名称分类数据
    private HashMap<String, ArrayList<ServiceBean>> serviceMap = new HashMap<>();
    /**
     * Service names in the order each name first appears in the latest response. Index i here
     * pairs with index i in serviceTypeList, and the tag positions in the flow layout index into
     * both lists. Each successful lookup replaces the list, so a tag click reads whatever the most
     * recent response left here.
     */
    private List<String> serviceNameList = new ArrayList<>();
    /**
     * The service_id of the first bean seen for each name, in the same order as serviceNameList.
     */
    private List<String> serviceTypeList = new ArrayList<>();

    /**
     * The activity is used both as the context and as the host for dialer intents, tag views and
     * NavActivity calls, so it must be a NavActivity for the bind and tag buttons to work.
     */
    public CalloutUtil(Activity act, MapView mw) {
        activity = act;
        context = act;
        mapView = mw;
    }

    /**
     * True for an empty or missing value. Callers use it to hide a whole labelled row instead of
     * leaving a blank label on screen.
     */
    public boolean checkNull(String attStr) {
        return StringUtils.isStrEmpty(attStr);
    }

    /**
     * 根据要素类型添加对应布局
     */
    public void showCallout_LT(Map<String, String> attributes,
                               Point mapPoint) {
        // Everything below runs inside one catch-all. If any step throws, the stack trace is
        // printed and, when the throw comes before the show call, no callout appears.
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            // A fresh view is inflated on every call. Each case below makes only its own section
            // visible and fills or hides that section's rows.
            View mCallout = mInflater.inflate(
                    R.layout.callout, null);
            // kid starts empty. It is overwritten from CUSTOM_KID after the callout is shown, and
            // it gates the service lookup.
            String kid = "";
            String eleName = "";
            // Kept for the null check before the service lookup. The switch reads the attribute
            // again on its own.
            String TN = attributes.get("TN");
            // title stays null when the type's name attribute is missing, and that null is what
            // gets stored as ele_name for the lookup.
            String title = null;
            // 仅已知要素类型查询相关服务
            boolean showServices = true;


            // Dispatches on the feature type code. A missing TN makes the switch on a null String
            // throw NullPointerException, which the outer catch absorbs, so nothing is shown.
            switch (attributes.get("TN")) {
                // The bridge name row is always filled; setText with a null name leaves it blank
                // rather than hidden. Every other row is optional.
                case "BRIDGE"://桥梁
                    eleName = attributes.get("qc");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_ql).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tvQL_mc)).setText(attributes.get("qc"));
                    // Pattern used for every optional row: a non-empty value goes into the
                    // TextView, and an empty or missing one hides the enclosing ll_ row so its
                    // label disappears too.
                    if (!checkNull(attributes.get("thqk"))) {
                        ((TextView) mCallout.findViewById(R.id.tvQL_qk)).setText(attributes.get("thqk"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvQL_qk).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("wzms"))) {
                        ((TextView) mCallout.findViewById(R.id.tvQL_wz)).setText(attributes.get("wzms"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvQL_wz).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("thqkjg"))) {
                        ((TextView) mCallout.findViewById(R.id.tvQL_jg)).setText(attributes.get("thqkjg"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvQL_jg).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("thqkjk"))) {
                        ((TextView) mCallout.findViewById(R.id.tvQL_jk)).setText(attributes.get("thqkjk"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvQL_jk).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("lxdh"))) {
                        ((TextView) mCallout.findViewById(R.id.tvQL_dh)).setText(attributes.get("lxdh"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvQL_dh).setVisibility(View.GONE);
                    }
                    break;
                // Here jydcmc serves both as the title and as a row value, so an empty jydcmc
                // gives a null title and hides that row.
                case "HD_FWQ":
                    eleName = attributes.get("jydcmc");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_fwq).setVisibility(View.VISIBLE);
                    if (!checkNull(attributes.get("bh"))) {
                        ((TextView) mCallout.findViewById(R.id.tvFWQ_bh)).setText(attributes.get("bh"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFWQ_bh).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("jydcmc"))) {
                        ((TextView) mCallout.findViewById(R.id.tvFWQ_cm)).setText(attributes.get("jydcmc"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFWQ_cm).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("jydw"))) {
                        ((TextView) mCallout.findViewById(R.id.tvFWQ_dw)).setText(attributes.get("jydw"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFWQ_dw).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("lxdh"))) {
                        ((TextView) mCallout.findViewById(R.id.tvFWQ_dh)).setText(attributes.get("lxdh"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFWQ_dh).setVisibility(View.GONE);
                    }
                    break;
                // mc is written to the name row unconditionally, while jydw, wz, dkzl and mtxs
                // each drive an optional row.
                case "HD_DX":
                    eleName = attributes.get("mc");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_dx).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tvDX_mc)).setText(attributes.get("mc"));
                    if (!checkNull(attributes.get("jydw"))) {
                        ((TextView) mCallout.findViewById(R.id.tvDX_jydw)).setText(attributes.get("jydw"));
                    } else {
                       mCallout.findViewById(R.id.ll_tvDX_jydw).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("wz"))) {
                        ((TextView) mCallout.findViewById(R.id.tvDX_wz)).setText(attributes.get("wz"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvDX_wz).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("dkzl"))) {
                        ((TextView) mCallout.findViewById(R.id.tvDX_zl)).setText(attributes.get("dkzl"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvDX_zl).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("mtxs"))) {
                        ((TextView) mCallout.findViewById(R.id.tvDX_xs)).setText(attributes.get("mtxs"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvDX_xs).setVisibility(View.GONE);
                    }
                    break;
                // The same show-or-hide pattern with the test inverted. Note that attribute cd
                // drives the row with id ll_tvMD_cc, and dwdh drives the phone row.
                case "HD_MD":
                    eleName = attributes.get("mc");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_md).setVisibility(View.VISIBLE);
                    if (checkNull(attributes.get("bh"))) {
                        View layout_bh = mCallout.findViewById(R.id.ll_tvMD_bh);
                        layout_bh.setVisibility(View.GONE);
                    } else {
                        TextView tv_bh = ((TextView) mCallout.findViewById(R.id.tvMD_bh));
                        tv_bh.setText(attributes.get("bh"));
                    }
                    ((TextView) mCallout.findViewById(R.id.tvMD_mc)).setText(attributes.get("mc"));
                    if (checkNull(attributes.get("cd"))) {
                        View layout_cd = mCallout.findViewById(R.id.ll_tvMD_cc);
                        layout_cd.setVisibility(View.GONE);
                    } else {
                        TextView tv_cd = ((TextView) mCallout.findViewById(R.id.tvMD_cc));
                        tv_cd.setText(attributes.get("cd"));
                    }
                    if (checkNull(attributes.get("yt"))) {
                        View layout_yt = mCallout.findViewById(R.id.ll_tvMD_yt);
                        layout_yt.setVisibility(View.GONE);
                    } else {
                        TextView tv_yt = ((TextView) mCallout.findViewById(R.id.tvMD_yt));
                        tv_yt.setText(attributes.get("yt"));
                    }
                    if (checkNull(attributes.get("dwdh"))) {
                        View layout_dwdh = mCallout.findViewById(R.id.ll_tvMD_dh);
                        layout_dwdh.setVisibility(View.GONE);
                    } else {
                        TextView tv_dh = ((TextView) mCallout.findViewById(R.id.tvMD_dh));
                        tv_dh.setText(attributes.get("dwdh"));
                    }
                    break;
                // Name fills the harbour-name row unconditionally. BSYS, DBXZ, DBYS, HBXZ and DZXX
                // each drive an optional row.
                case "HD_FB":
                    eleName = attributes.get("Name");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_fb).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tvFB_hbmc)).setText(attributes.get("Name"));
                    if (!checkNull(attributes.get("BSYS"))) {
                        ((TextView) mCallout.findViewById(R.id.tvFB_bsys)).setText(attributes.get("BSYS"));

                    } else {
                        mCallout.findViewById(R.id.ll_tvFB_bsys).setVisibility(View.GONE);
                    }
                    String dbxz = attributes.get("DBXZ");
                    if (!checkNull(dbxz)) {
                        ((TextView) mCallout.findViewById(R.id.tvFB_dbxz)).setText(attributes.get("DBXZ"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFB_dbxz).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("DBYS"))) {
                        ((TextView) mCallout.findViewById(R.id.tvFB_dbys)).setText(attributes.get("DBYS"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFB_dbys).setVisibility(View.GONE);
                    }
                    if (!checkNull(attributes.get("HBXZ"))) {
                        ((TextView) mCallout.findViewById(R.id.tvFB_hbxz)).setText(attributes.get("HBXZ"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFB_hbxz).setVisibility(View.GONE);
                    }
                    // The longitude and latitude rows are hidden in every case for this type; no
                    // attribute is read for them.
                    mCallout.findViewById(R.id.ll_tvFB_jd).setVisibility(View.GONE);
                    mCallout.findViewById(R.id.ll_tvFB_wd).setVisibility(View.GONE);
                    String dzxx = attributes.get("DZXX");
                    if (!checkNull(dzxx)) {
                        ((TextView) mCallout.findViewById(R.id.tvFB_dzxx)).setText(attributes.get("DZXX"));
                    } else {
                        mCallout.findViewById(R.id.ll_tvFB_dzxx).setVisibility(View.GONE);
                    }
                    break;
                // This case and HD_WXPBW run identical code into the shared ll_callout_mt section,
                // so a change to the berth rows must be made in both.
                case "HD_YBMTBW"://码头泊位
                    eleName = attributes.get("qc");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_mt).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tvMT_mc)).setText(eleName);
                    if (checkNull(attributes.get("mtxs"))) {
                        View layout_xs = mCallout.findViewById(R.id.ll_tvMT_xs);
                        layout_xs.setVisibility(View.GONE);
                    } else {
                        TextView tv_xs = ((TextView) mCallout.findViewById(R.id.tvMT_xs));
                        tv_xs.setText(attributes.get("mtxs"));
                    }
                    if (checkNull(attributes.get("zyxz"))) {
                        View layout_xz = mCallout.findViewById(R.id.ll_tvMT_xz);
                        layout_xz.setVisibility(View.GONE);
                    } else {
                        TextView tv_xz = ((TextView) mCallout.findViewById(R.id.tvMT_xz));
                        tv_xz.setText(attributes.get("zyxz"));
                    }
                    if (checkNull(attributes.get("kbfh"))) {
                        View layout_fw = mCallout.findViewById(R.id.ll_tvMT_fw);
                        layout_fw.setVisibility(View.GONE);
                    } else {
                        TextView tv_fw = ((TextView) mCallout.findViewById(R.id.tvMT_fw));
                        tv_fw.setText(attributes.get("kbfh"));
                    }
                    if (checkNull(attributes.get("kbkd"))) {
                        View layout_kd = mCallout.findViewById(R.id.ll_tvMT_kd);
                        layout_kd.setVisibility(View.GONE);
                    } else {
                        TextView tv_kd = ((TextView) mCallout.findViewById(R.id.tvMT_kd));
                        tv_kd.setText(attributes.get("kbkd"));
                    }

                    if (checkNull(attributes.get("bwcd"))) {
                        View layout_cd = mCallout.findViewById(R.id.LL_tvMT_cd);
                        layout_cd.setVisibility(View.GONE);
                    } else {
                        TextView tv_cd = ((TextView) mCallout.findViewById(R.id.tvMT_cd));
                        tv_cd.setText(attributes.get("bwcd"));
                    }
                    if (checkNull(attributes.get("wxpzypz"))) {
                        View layout_hw = mCallout.findViewById(R.id.ll_tvMT_hw);
                        layout_hw.setVisibility(View.GONE);
                    } else {
                        TextView tv_hw = ((TextView) mCallout.findViewById(R.id.tvMT_hw));
                        tv_hw.setText(attributes.get("wxpzypz"));
                    }
                    break;
                // The dangerous-goods berth reuses the berth section and the same six
                // attribute-to-row pairs as HD_YBMTBW.
                case "HD_WXPBW"://危险品泊位
                    eleName = attributes.get("qc");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_mt).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tvMT_mc)).setText(eleName);
                    if (checkNull(attributes.get("mtxs"))) {
                        View layout_xs = mCallout.findViewById(R.id.ll_tvMT_xs);
                        layout_xs.setVisibility(View.GONE);
                    } else {
                        TextView tv_xs = ((TextView) mCallout.findViewById(R.id.tvMT_xs));
                        tv_xs.setText(attributes.get("mtxs"));
                    }
                    if (checkNull(attributes.get("zyxz"))) {
                        View layout_xz = mCallout.findViewById(R.id.ll_tvMT_xz);
                        layout_xz.setVisibility(View.GONE);
                    } else {
                        TextView tv_xz = ((TextView) mCallout.findViewById(R.id.tvMT_xz));
                        tv_xz.setText(attributes.get("zyxz"));
                    }
                    if (checkNull(attributes.get("kbfh"))) {
                        View layout_fw = mCallout.findViewById(R.id.ll_tvMT_fw);
                        layout_fw.setVisibility(View.GONE);
                    } else {
                        TextView tv_fw = ((TextView) mCallout.findViewById(R.id.tvMT_fw));
                        tv_fw.setText(attributes.get("kbfh"));
                    }
                    if (checkNull(attributes.get("kbkd"))) {
                        View layout_kd = mCallout.findViewById(R.id.ll_tvMT_kd);
                        layout_kd.setVisibility(View.GONE);
                    } else {
                        TextView tv_kd = ((TextView) mCallout.findViewById(R.id.tvMT_kd));
                        tv_kd.setText(attributes.get("kbkd"));
                    }

                    if (checkNull(attributes.get("bwcd"))) {
                        View layout_cd = mCallout.findViewById(R.id.LL_tvMT_cd);
                        layout_cd.setVisibility(View.GONE);
                    } else {
                        TextView tv_cd = ((TextView) mCallout.findViewById(R.id.tvMT_cd));
                        tv_cd.setText(attributes.get("bwcd"));
                    }
                    if (checkNull(attributes.get("wxpzypz"))) {
                        View layout_hw = mCallout.findViewById(R.id.ll_tvMT_hw);
                        layout_hw.setVisibility(View.GONE);
                    } else {
                        TextView tv_hw = ((TextView) mCallout.findViewById(R.id.tvMT_hw));
                        tv_hw.setText(attributes.get("wxpzypz"));
                    }
                    break;
                // All four cable rows are set without empty checks. Missing attributes show as
                // blank rows instead of being hidden.
                case "HD_SXDL"://水下电缆
                    eleName = attributes.get("qc");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_sxdl).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tvDL_dw)).setText(attributes.get("ssdw"));
                    ((TextView) mCallout.findViewById(R.id.tvDL_mc)).setText(attributes.get("qc"));
                    ((TextView) mCallout.findViewById(R.id.tvDL_lb)).setText(attributes.get("gxlb"));
                    ((TextView) mCallout.findViewById(R.id.tvDL_dh)).setText(attributes.get("lxdh"));
                    break;
                // Text is the name and hdlx on two lines, built with string concatenation. For
                // example, hdmc "A" with no hdlx shows "A" then "null".
                case "HD":
                    title = attributes.get("hdmc");
                    mCallout.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tv_callout_name)).setText(title + "\r\n" + attributes.get("hdlx"));
                    break;
                // Same two-line concatenation as HD, so a missing Content shows the literal text
                // null on the second line.
                case "HD_ZZJZW":
                    eleName = attributes.get("Name");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tv_callout_name)).setText(attributes.get("Name") + "\r\n" + attributes.get("Content"));
                    break;
                // This type keeps its name under the upper-case key NAME, not Name.
                case "HD_LSGB":
                    eleName = attributes.get("NAME");
                    if (eleName != null) {
                        title =eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tv_callout_name)).setText(attributes.get("NAME"));
                    break;

                // Unknown type codes show only Name, and setting showServices to false skips the
                // service lookup even when CUSTOM_KID is present.
                default:

                    eleName = attributes.get("Name");
                    if (eleName != null) {
                        title = eleName;
                    }
                    mCallout.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                    ((TextView) mCallout.findViewById(R.id.tv_callout_name)).setText(attributes.get("Name"));
                    showServices = false;
                    break;
            }


            // The style is built fresh and applied before each show. Border and background use the
            // same white_trans colour, so no separate border is visible, and the corners are
            // rounded at 5.
            Callout mCallou = mapView.getCallout();
            int backgroundColor = context.getResources().getColor(
                    R.color.white_trans);
            Callout.Style style = new Callout.Style(context);
            style.setCornerRadius(5);
            style.setBorderColor(backgroundColor);
            style.setBackgroundColor(backgroundColor);
            // 设置样式
            mCallou.setStyle(style);
            // The callout is shown before the HTTP lookup. Any service rows are added later into
            // this same view, so the visible callout grows once the response arrives.
            mCallou.show(mCallout, mapPoint);


            // 这里如果是地图图标 添加相关联系方式
            kid = attributes.get("CUSTOM_KID");


            // The lookup needs all three conditions: a CUSTOM_KID value, a known type from the
            // switch, and a TN. getEleServicesById then still requires the kid to parse as a long.
            if (kid != null && showServices && TN != null) {

                // This writes into the caller's map. An unmodifiable map would throw here, and the
                // catch would absorb it after the callout is already visible.
                attributes.put("ele_name", title);
                getEleServicesById(attributes.get("TN"), mCallout, attributes, kid);
            }

        } catch (Exception e) {
            // Failures are only printed. The caller gets no signal, and any callout already shown
            // stays in place.
            e.printStackTrace();
        }
    }

    /**
     * Takes a screen pixel position. Identify uses a 10-pixel tolerance, no popups only, and at
     * most one result per overlay, so only the top graphic is ever used.
     */
    public void showClickCallout(final android.graphics.Point mapPoint) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        // One inflated view is shared by all three identify stages. Whichever stage first finds a
        // graphic fills and shows it.
        final View mCallout = mInflater.inflate(
                R.layout.callout_new, null);
//        点击地图范围内查找要素
        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mapView.identifyGraphicsOverlayAsync(
                MapSource.myNearWLayer, mapPoint, 10, false, 1);
        // Runs when the near-layer identify finishes. An empty result starts the warn-layer
        // identify, and an empty result there falls through to showFourFree.
        identifyGraphic.addDoneListener(new Runnable() {
            @Override
            public void run() {

                try {

                    // The future is already done here. A failed identify surfaces as
                    // ExecutionException and is only printed.
                    IdentifyGraphicsOverlayResult result = identifyGraphic.get();
                    List<Graphic> graphics = result.getGraphics();
                    if (!graphics.isEmpty()) {
                        String title = "";
                        Graphic graphic = graphics.get(0);
                        Map<String, Object> attributes = graphic.getAttributes();
                        // Builds one "key : value" line per attribute in the map's iteration
                        // order. f_type is skipped, and 大小 is replaced by the output of
                        // getShipSize.
                        for (String key : attributes.keySet()) {
                            if (key.equals("f_type") || key.equals("大小")) {
                            } else {
                                title = title + key + " : " + attributes.get(key) + "\r\n";
                            }
                            // For example, 大小 "10,5,3,2" appends "长度 :  15" and "宽度 :  5" as two
                            // lines. A value without four integer parts appends the raw key and
                            // value.
                            if (key.equals("大小")) {
                                title = title + getShipSize(key, attributes.get(key).toString());
                            }
                        }
                        // title starts as "" and is never null. This only rejects a graphic whose
                        // attributes added no lines.
                        if (title != null && !StringUtils.isStrEmpty(title)) {
                            mCallout.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                            ((TextView) mCallout.findViewById(R.id.tv_callout_name)).setText(title);
                            Object f_type = attributes.get("f_type");
                            if (f_type != null) {
                                if ("ship".equals(String.valueOf(f_type))) {
                                    // The bind-ship button is offered only for ship graphics, when
                                    // no voyage report guid is set and the logged-in user type
                                    // equals the LOGIN_user_type_YHY constant.
                                    if (StringUtils.isStrEmpty(Constants.VoyageReport_guid) && Constants.LOGIN_user_type_YHY.equals(Constants.LOGIN_user_type)) {
                                        // Parses the displayed text back into a map. Each line
                                        // splits on ":", and the trimmed first and second pieces
                                        // become key and value, so "MMSI : 123" gives MMSI to 123
                                        // and the 长度 and 宽度 lines become entries too.
                                        String[] split = title.split("\r\n");
                                        final Map<String, String> map = new HashMap<>();
                                        for (int i = 0; i < split.length; i++) {
                                            String[] temps = split[i].split(":");
                                            map.put(temps[0].trim(), temps[1].trim());
                                        }
                                        mCallout.findViewById(R.id.ll_bind_ship).setVisibility(View.VISIBLE);
                                        // The click casts context to NavActivity, so this path
                                        // requires the host activity to be a NavActivity.
                                        mCallout.findViewById(R.id.bt_bind_ship).setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ((NavActivity) context).bindingShip(map);
                                                // After handing the ship to the activity, the
                                                // callout is closed only if it is still showing.
                                                if (mapView.getCallout().isShowing()) {
                                                    mapView.getCallout().dismiss();
                                                }
                                            }
                                        });
                                    }
                                }
                            }

                            Callout mCallou = mapView.getCallout();
                            // The screen point is converted when the identify completes. If the
                            // map has panned since the tap, the callout anchors at the new map
                            // location under that pixel.
                            com.esri.arcgisruntime.geometry.Point mapPoint2 = mapView.screenToLocation(mapPoint);
                            // 设置标注背景色为透明
                            Callout.Style style = new Callout.Style(context);
                            style.setCornerRadius(5);
                            int backgroundColor = context.getResources().getColor(
                                    R.color.white_trans);
                            style.setBorderColor(backgroundColor);
                            style.setBackgroundColor(backgroundColor);
                            // 设置样式
                            mCallou.setStyle(style);
                            mCallou.show(mCallout, mapPoint2);
                        }
                    } else {
                        // Nothing was hit on the near layer, so the warn layer is tried next with
                        // the same tolerance and single-result limit.
                        if (mapView == null) return;
                        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic2 = mapView.identifyGraphicsOverlayAsync(
                                MapSource.myWarnGLayer, mapPoint, 10, false, 1);
                        identifyGraphic2.addDoneListener(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    IdentifyGraphicsOverlayResult result2 = identifyGraphic2.get();
                                    List<Graphic> graphics2 = result2.getGraphics();
                                    // Only 名称 and 图层 go into the text. An empty warn-layer hit
                                    // falls through to the four-free overlay with the same shared
                                    // view.
                                    if (!graphics2.isEmpty()) {
                                        String title2 = "";
                                        Graphic graphic = graphics2.get(0);
                                        Map<String, Object> attributes = graphic.getAttributes();
                                        for (String key : attributes.keySet()) {
                                            // Other attributes of the warning graphic are left
                                            // out. These two lines use two spaces after the colon.
                                            if (key.equals("名称") || key.equals("图层")) {
                                                title2 = title2 + key + " :  " + attributes.get(key) + "\r\n";
                                            }
                                        }

                                        if (title2 != null && !title2.isEmpty()) {
                                            mCallout.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                                            ((TextView) mCallout.findViewById(R.id.tv_callout_name)).setText(title2);
                                            Callout mCallou2 = mapView.getCallout();
                                            com.esri.arcgisruntime.geometry.Point mapPoint3 = mapView.screenToLocation(mapPoint);
                                            // No style is set on this path, so the callout keeps
                                            // whatever style the map view's callout last received.
                                            mCallou2.show(mCallout, mapPoint3);
                                        }
                                    } else {
                                        // 四免一平
                                        showFourFree(mCallout, mapPoint);
                                    }
                                } catch (InterruptedException e) {
                                    // Identify failures on the warn layer are only printed; no
                                    // later stage runs.
                                    e.printStackTrace();
                                } catch (ExecutionException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 四免一平
     */
    private void showFourFree(final View mCallout, final android.graphics.Point mapPoint) {
        // The last stage of the click chain. It shows a name and formatted distance, then requests
        // services for the graphic's gtype and CUSTOM_KID.
        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mapView.identifyGraphicsOverlayAsync(
                MapSource.fourFreeLayer, mapPoint, 10, false, 1);
        identifyGraphic.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    IdentifyGraphicsOverlayResult result = identifyGraphic.get();
                    // 四免一平
                    List<Graphic> graphics = result.getGraphics();
                    // An empty result ends the chain silently, with no callout shown.
                    if (!graphics.isEmpty()) {
                        String name = "";
                        String g_name = "";
                        String dis = "";

                        final Map<String, String> attMap = new HashMap<>();
                        Graphic graphic = graphics.get(0);
                        Map<String, Object> attributes = graphic.getAttributes();
                        // A missing name becomes "", and the isStrNotEmpty check below then
                        // suppresses the whole callout.
                        name = attributes.get("name") != null ? String.valueOf(attributes.get("name")) : "";
                        g_name = attributes.get("gname") != null ? String.valueOf(attributes.get("gname")) : "";
                        // For a numeric dis such as "12.3456", the text is formatted to "12.35米".
                        // A non-numeric value is kept as is with 米 appended. With no dis at all,
                        // the distance row shows empty.
                        if (attributes.get("dis") != null) {
                            dis = String.valueOf(attributes.get("dis"));
                            try {
                                if (StringUtils.isNumber2(dis)) {
                                    DecimalFormat df = new DecimalFormat("0.00");
                                    dis = df.format(Double.parseDouble(dis));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // dis is never null at this point, so 米 is always appended once dis
                            // exists.
                            if (dis != null) {
                                dis = dis + "米";
                            }
                        }
                        // Name and distance go into the ll_callout_four section. It is styled and
                        // shown before the service lookup starts.
                        if (StringUtils.isStrNotEmpty(name)) {
                            mCallout.findViewById(R.id.ll_callout_four).setVisibility(View.VISIBLE);
                            ((TextView) mCallout.findViewById(R.id.tv_ele_name)).setText(name);
                            ((TextView) mCallout.findViewById(R.id.tv_ele_dis)).setText(dis);
                            Callout mCallou = mapView.getCallout();
                            com.esri.arcgisruntime.geometry.Point mapPoint2 = mapView.screenToLocation(mapPoint);

                            // 设置标注背景色为透明
                            Callout.Style style = new Callout.Style(context);
                            style.setCornerRadius(5);
                            int backgroundColor = context.getResources().getColor(
                                    R.color.white_trans);
                            style.setBorderColor(backgroundColor);
                            style.setBackgroundColor(backgroundColor);
                            // 设置样式
                            mCallou.setStyle(style);
                            mCallou.show(mCallout, mapPoint2);
                            //查询相关服务联系方式
                            Object objgtype = attributes.get("gtype");
                            Object objid = attributes.get("uid");
                            String eleName = name;
                            // String.valueOf turns a missing gtype into the text "null". That text
                            // becomes TN and is later sent as the gt value from a tag click.
                            attMap.put("TN", String.valueOf(objgtype));

                            Object objKid = attributes.get("CUSTOM_KID");
                            // String.valueOf never returns null, so a missing CUSTOM_KID becomes
                            // "null". getEleServicesById then fails to parse it and returns
                            // without a request.
                            String kid = String.valueOf(objKid);
                            // Only objgtype can actually block the lookup here; the kid check
                            // always passes.
                            if (objgtype != null && kid != null) {
                                attMap.put("ele_name", eleName);
                                getEleServicesById(String.valueOf(objgtype), mCallout, attMap, kid);
                            }

                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Shows a callout for attributes supplied by the caller, labelled with valName instead of an
     * attribute, and requests services using gt as the type and CUSTOM_KID as the id.
     */
    public void showCalloutEleAdd(final Map<String, Object> attributes,
                                  android.graphics.Point mapPoint, final String valName) {
        try {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
            View mCallout = mInflater.inflate(
                    R.layout.callout_new, null);
            // Reuses the four-free section without its distance row, so only the name and any
            // service rows appear.
            mCallout.findViewById(R.id.ll_callout_four).setVisibility(View.VISIBLE);
            mCallout.findViewById(R.id.ll_dis_0).setVisibility(View.GONE);

            final Map<String, String> attStringMap = new HashMap<>();
            Object objUid = attributes.get("uid");
            String val = "";
            if (objUid != null) {
                val = String.valueOf(attributes.get("uid"));
                attStringMap.put("uid", val);
            }

            Object objt = attributes.get("gt");
            String type = "";
            if (objt != null) {
                type = String.valueOf(attributes.get("gt"));
                attStringMap.put("gt", type);
            }

            Object objKid = attributes.get("CUSTOM_KID");
            // kid defaults to "" when CUSTOM_KID is missing. getEleServicesById then fails to
            // parse "" and makes no request.
            String kid = "";
            if (objKid != null) {
                kid = String.valueOf(attributes.get("CUSTOM_KID"));
                attStringMap.put("CUSTOM_KID", kid);
            }

            ((TextView) mCallout.findViewById(R.id.tv_ele_name)).setText(valName);
            // The screen point is converted to map coordinates here, in the same call as the tap,
            // and then styled like the other callouts.
            Callout mCallou = mapView.getCallout();
            com.esri.arcgisruntime.geometry.Point mapPointReal = mapView.screenToLocation(mapPoint);
            // 设置标注背景色为透明
            Callout.Style style = new Callout.Style(context);
            style.setCornerRadius(5);
            int backgroundColor = context.getResources().getColor(
                    R.color.white_trans);
            style.setBorderColor(backgroundColor);
            style.setBackgroundColor(backgroundColor);
            // 设置样式
            mCallou.setStyle(style);
            mCallou.show(mCallout, mapPointReal);

            // type and kid are never null, so the lookup is always attempted. Its own parse check
            // decides whether a request is sent.
            if (type != null && kid != null) {
                attStringMap.put("ele_name", valName);
                attStringMap.put("TN", type);
                getEleServicesById(type, mCallout, attStringMap, kid);
            }

        } catch (Exception e) {
            // Failures are only printed. If the throw comes after the show call, the callout stays
            // visible without services.
            e.printStackTrace();
        }
    }

    /**
     * Identifies on myCustomLayer when MapSource.route_mode is true, otherwise on myRouteLayer.
     * callback.ok() runs when nothing usable is hit, so the caller can carry on with its own tap
     * handling.
     */
    public void showRoundClickCallout(final android.graphics.Point mapPoint, final Callback callback) {
        GraphicsOverlay graphicsOverlay = MapSource.route_mode ? MapSource.myCustomLayer : MapSource.myRouteLayer;
        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphic = mapView.identifyGraphicsOverlayAsync(
                graphicsOverlay, mapPoint, 10, false, 1);
        identifyGraphic.addDoneListener(new Runnable() {
            @Override
            public void run() {
                try {
                    IdentifyGraphicsOverlayResult result = identifyGraphic.get();
                    List<Graphic> graphics = result.getGraphics();
                    if (!graphics.isEmpty()) {
                        String title = "";
                        Graphic graphic = graphics.get(0);
                        final Map<String, Object> attributes = graphic.getAttributes();
                        boolean isShip = false;
                        // Iterates over a copy of the keys because the loop puts 长度 into the same
                        // attributes map. The copy keeps that put from changing the set being
                        // walked.
                        for (String key : new ArrayList<>(attributes.keySet())) {
                            if (key.equals("f_type") || key.equals("大小")) {
                            } else {
                                title = title + key + " :  " + attributes.get(key) + "\r\n";
                            }
                            if (key.equals("大小")) {
                                title = title + getShipSize(key, attributes.get(key).toString());
                                // 长度 is stored as the combined length text, or "" when 大小 lacks
                                // four integer parts. This enriched map is what bindingShip
                                // receives.
                                attributes.put("长度", getShiplength(attributes.get(key).toString()));
                            }
                            // The presence of an MMSI attribute, and not f_type, decides whether
                            // the graphic is treated as a ship.
                            if (key.equals("MMSI")) {
                                isShip = true;
                            }
                        }
                        // title is never null. A graphic whose only attribute is f_type yields "",
                        // and the callback is run instead.
                        if (title != null && !title.isEmpty()) {
                            // Ships use the callout_new layout with the optional bind button and a
                            // styled callout. Other graphics use the plain callout layout without
                            // a style change.
                            if (isShip) {
                                View mCallout2 = ((LayoutInflater) context
                                        .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE))
                                        .inflate(R.layout.callout_new, null);
                                mCallout2.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                                ((TextView) mCallout2.findViewById(R.id.tv_callout_name)).setText(title);
                                // The same gate as in showClickCallout: no voyage report guid set,
                                // and the user type equals LOGIN_user_type_YHY.
                                if (StringUtils.isStrEmpty(Constants.VoyageReport_guid) && Constants.LOGIN_user_type_YHY.equals(Constants.LOGIN_user_type)) {
                                    mCallout2.findViewById(R.id.ll_bind_ship).setVisibility(View.VISIBLE);
                                    mCallout2.findViewById(R.id.bt_bind_ship).setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ((NavActivity) context).bindingShip(attributes);
                                            if (mapView.getCallout().isShowing()) {
                                                mapView.getCallout().dismiss();
                                            }
                                        }
                                    });
                                }
                                Callout mCallou = mapView.getCallout();
                                com.esri.arcgisruntime.geometry.Point mapPoint2 = mapView.screenToLocation(mapPoint);
                                // 设置标注背景色为透明
                                Callout.Style style = new Callout.Style(context);
                                style.setCornerRadius(5);
                                int backgroundColor = context.getResources().getColor(
                                        R.color.white_trans);
                                style.setBorderColor(backgroundColor);
                                style.setBackgroundColor(backgroundColor);
                                // 设置样式
                                mCallou.setStyle(style);
                                mCallou.show(mCallout2, mapPoint2);
                            } else {
                                View mCallout2 = ((LayoutInflater) context
                                        .getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE))
                                        .inflate(R.layout.callout, null);
                                mCallout2.findViewById(R.id.ll_callout_text).setVisibility(View.VISIBLE);
                                ((TextView) mCallout2.findViewById(R.id.tv_callout_name)).setText(title);
                                Callout mCallou = mapView.getCallout();
                                com.esri.arcgisruntime.geometry.Point mapPoint2 = mapView.screenToLocation(mapPoint);
                                // No style is set here, so the callout keeps the last style
                                // applied to it.
                                mCallou.show(mCallout2, mapPoint2);
                            }
                        } else {
                            // A hit graphic that produced no text is treated like a miss.
                            callback.ok();
                        }
                    } else {
                        // Exceptions thrown by the caller's callback are printed and not rethrown,
                        // so they cannot break the identify listener.
                        try {
                            callback.ok();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                } catch (ExecutionException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Reads a four-part comma value as two pairs. Length is the sum of parts one and two, and
     * width the sum of parts three and four; "10,5,3,2" gives length 15 and width 5. Any other
     * part count, or a part that is not an int, falls back to one "key :  value" line.
     */
    private String getShipSize(String key, String shipValur) {
        String retStr = "";
        try {
            String[] split = shipValur.split(",");
            if (split.length == 4) {
                int length = Integer.parseInt(split[0]) + Integer.parseInt(split[1]);
                int width = Integer.parseInt(split[2]) + Integer.parseInt(split[3]);
                retStr = "长度 :  " + length + "\r\n" + "宽度 :  " + width + "\r\n";
            } else {
                retStr = key + " :  " + shipValur + "\r\n";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            retStr = key + " :  " + shipValur + "\r\n";
        }
        return retStr;
    }

    /**
     * Returns only the length sum, such as "15" for "10,5,3,2". It returns "" for the wrong number
     * of parts or a parse failure.
     */
    private String getShiplength(String shipValur) {
        String retStr = "";
        try {
            String[] split = shipValur.split(",");
            if (split.length == 4) {
                int length = Integer.parseInt(split[0]) + Integer.parseInt(split[1]);
                retStr = length + "";
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return retStr;
    }

    /**
     * Run by showRoundClickCallout when the tap hits nothing usable on the chosen route overlay.
     */
    public interface Callback {
        void ok();
    }

    /**
     * 根据要素ID获取相关服务
     *
     * @param tn   要素类型
     * @param midC 要素ID
     */
    public void getEleServicesById(String tn, final View mCallout, final Map<String, String> objMap, final String midC) {

        // midC must parse as a long. A null, empty or non-numeric value such as "null" returns
        // without sending a request or touching the shared lists.
        if (midC == null) {
            return;
        }
        Long kidLong = null;
        try {
            kidLong = Long.parseLong(midC.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (kidLong == null) {
            return;
        }
        // Captured for the tag click handler, which sends it as the element id in the
        // FourFreeBean.
        final long ID = kidLong;
        System.out.println("开始=" + new Date().toString());
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        // Every lookup sends the token header from ConstantsP together with the eleId query
        // parameter.
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("eleId", kidLong.longValue(), new boolean[0]);
        ((GetRequest) ((GetRequest) ((GetRequest) OkGo.get(URLUtilP.POLLUTE_getEleServer_URL)
                .params(params)).headers(headers)).tag(this))
                .execute(new StringCallback() {
                    // Runs when the response arrives, after the callout is already showing, and
                    // adds views to mCallout even if another callout has replaced it since.
                    @Override
                    public void onSuccess(Response<String> response) {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(response.body().toString());
                            // 是否存在code字段
                            int code = -1;
                            // A response without code keeps -1, which fails the OK comparison, so
                            // nothing is shown.
                            if (jsonObject.has("code")) {
                                code = jsonObject.getInt("code");
                            }
                            // Needs both the OK code from CodeEnum and a data array. Any other
                            // response leaves the view and the shared lists unchanged.
                            if (CodeEnum.CODE_0K.getType() == code && jsonObject.has("data")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");

                                Type listType = new TypeToken<ArrayList<ServiceBean>>() {
                                }.getType();
                                List<ServiceBean> backList = new ArrayList<>();
                                try {
                                    // A Gson failure is ignored, and backList stays an empty list.
                                    // The lists below are then reset to empty and no service rows
                                    // are added.
                                    backList = new Gson().fromJson(dataArray.toString(), listType);
                                } catch (Exception e) {
                                }
                                if (backList != null) {
                                    // Replaces the shared state that tag clicks read. A newer
                                    // lookup will likewise replace what an older callout's tags
                                    // refer to.
                                    serviceMap = new HashMap<>();
                                    serviceNameList = new ArrayList<>();
                                    serviceTypeList = new ArrayList<>();
                                    // Groups beans by service_name and records the name and id
                                    // only on first sight. For example, (A,id1), (B,id2), (A,id3)
                                    // gives A mapped to two beans and B to one, names [A,B] and
                                    // ids [id1,id2]; id3 is never recorded for tags.
                                    for (int i = 0; i < backList.size(); i++) {
                                        String service_name = backList.get(i).getService_name();
                                        if (serviceMap.get(service_name) == null) {
                                            ArrayList<ServiceBean> itemList = new ArrayList<>();
                                            itemList.add(backList.get(i));
                                            serviceMap.put(service_name, itemList);
                                            serviceNameList.add(backList.get(i).getService_name());
                                            serviceTypeList.add(backList.get(i).getService_id());
                                        } else {
                                            ArrayList<ServiceBean> itemList = serviceMap.get(service_name);
                                            itemList.add(backList.get(i));
                                        }
                                    }
                                }
                                // With no services grouped, the callout is left exactly as shown.
                                if (serviceMap.size() > 0) {
                                    // 显示布局
                                    View llCalloueFour = mCallout.findViewById(R.id.ll_callout_four);
                                    // The four-free section is made visible if the layout has it,
                                    // since the contact views are placed inside it.
                                    if (llCalloueFour != null) {
                                        llCalloueFour.setVisibility(View.VISIBLE);
                                    }

                                    String eleName = "";
                                    if (objMap != null) {
                                        eleName = objMap.get("ele_name");
                                    }
                                    final String name = eleName;

                                    LinearLayout serviceLayout = (LinearLayout) mCallout.findViewById(R.id.ll_contact_units);
                                    final TagFlowLayout flowLayout = (TagFlowLayout) mCallout.findViewById(R.id.id_flowlayout);
                                    // Group headers follow HashMap key order, which need not match
                                    // the first-seen order of the tags built from serviceNameList.
                                    for (String key : serviceMap.keySet()) {
                                        // Each group gets a header view followed by one contact
                                        // row per bean, and each row's dial button calls totel
                                        // with that bean's phone.
                                        OneServiceView oneServiceView = new OneServiceView(activity, key);
                                        serviceLayout.addView(oneServiceView);
                                        ArrayList<ServiceBean> serviceBeans = serviceMap.get(key);
                                        for (int i = 0; i < serviceBeans.size(); i++) {
                                            ItemCompanyView itemCompanyView = new ItemCompanyView(activity, serviceBeans.get(i));
                                            final String phone = serviceBeans.get(i).getPhone();
                                            itemCompanyView.setTelLister(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    totel(phone);
                                                }
                                            });
                                            serviceLayout.addView(itemCompanyView);
                                        }
                                    }
                                    // A closing header is added after all the groups, ahead of the
                                    // service tags in the flow layout.
                                    serviceLayout.addView(new OneServiceView(activity, "服务预约"));
                                    // Position indexes serviceNameList and serviceTypeList as they
                                    // stand at click time. The bean carries the name, the TN type,
                                    // the element ID and the service id into
                                    // NavActivity.loadActivityByFrom.
                                    flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                                        @Override
                                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                                            if (activity != null) {
                                                FourFreeBean fourFreeBean = new FourFreeBean();
                                                fourFreeBean.setService_name(serviceNameList.get(position));
                                                // String.valueOf turns a missing TN into "null". The
                                                // four-free path may already have stored "null" as
                                                // text.
                                                fourFreeBean.setGt(String.valueOf(objMap.get("TN")));
                                                fourFreeBean.setId(ID);
                                                fourFreeBean.setService_id(serviceTypeList.get(position));
                                                fourFreeBean.setName(name);
                                                ((NavActivity) activity).loadActivityByFrom(serviceTypeList.get(position), fourFreeBean);
                                            }
                                            // Returning true marks the tag click as handled.
                                            return true;
                                        }
                                    });
                                    LayoutInflater mInflater = LayoutInflater.from(activity);
                                    // One tag per distinct service name, each inflated from the
                                    // blue text layout against the flow layout without being
                                    // attached to it.
                                    flowLayout.setAdapter(new TagAdapter<String>(serviceNameList) {
                                        @Override
                                        public View getView(FlowLayout parent, int position, String s) {
                                            TextView tv = (TextView) mInflater.inflate(R.layout.view_one_txt_view_blue, flowLayout, false);
                                            tv.setText(serviceNameList.get(position));
                                            return tv;
                                        }
                                    });

                                }
                            }
                        } catch (JSONException e) {
                            // A malformed body is only printed, and the callout stays as it was.
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * 拨打电话
     */
    private void totel(String phone) {
        // Treats an empty phone, or the literal text "null", as no contact and shows a tip dialog
        // instead of the dialer.
        if (StringUtils.isStrEmpty(phone) || "null".equals(phone)) {
            AlertDialogUtil.showTipMsg(activity, "提示", "暂无联系方式", "知道了");
            return;
        }
        try {
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself, so no call permission is needed.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            Uri data = Uri.parse("tel:" + phone);
            intent.setData(data);
            activity.startActivity(intent);
        } catch (Exception e) {
            // A start failure, such as no app handling the dial intent, is only printed.
            e.printStackTrace();
        }

    }
}
