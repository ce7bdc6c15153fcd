/*
 * Shows one receive order passed in as a serialized extra, fills the detail views from it, lists
 * its photos and lets the user give the transporter a one-to-five star evaluation. onCreate reads
 * the order first, and getPhone, queryaccess, initPage and initPhotoView then all read the shared
 * item field, so the order must be set before any of them run. There are three requests: a berth
 * phone lookup, a query for an existing evaluation and, on the assess button, the evaluation
 * submit. The star taps, queryaccess and submitaccess share the select, map and iscommit fields.
 * Once iscommit is true, star taps are ignored and the submit area is hidden.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garnevio.ses.R;
import com.garnevio.ses.activity.ShowBigImageActivity;
import com.garnevio.ses.adapter.photo.PhotoAdapter;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.CodeEnum;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.cj.TransPortTypeEnum;
import com.garnevio.ses.domain.pollutant.OneUpFileBean;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtilP;
import com.garnevio.ses.utils.okgo.IDoHttp;
import com.garnevio.ses.utils.okgo.OkGoUtils;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 接收单详情
 */
public class ReceiveOrderDetailActivity extends BaseActivity {

    /**
     * Value of the "from" extra. Only "PROVE" changes the layout, showing the PDF proof button and
     * hiding the picture row. It stays null when the extra is absent.
     */
    private String From;

    /**
     * 标题栏 - 设置返回按钮
     */
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;

    /**
     * 标题栏 - 设置列表图标
     */
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;

    /**
     * 标题栏 - 设置返回按钮（布局）
     */
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;

    /**
     * 标题
     */
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;

    /**
     * 右侧小按钮
     */
    @BindView(R.id.ibtn_baseTitle_query)
    ImageButton ibtnBasetitleQuery;

    /**
     * 标题栏 - 右侧按钮（布局）
     */
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;


    /**
     * Read-only text rows for the order. initPage fills them from item, except tvPlacephone, which
     * getPhone sets from its response.
     */
    @BindView(R.id.tv_operation_name)
    TextView tvOperationName;
    @BindView(R.id.tv_greasy_ordernumber)
    TextView tvGreasyOrdernumber;
    @BindView(R.id.tv_created_time)
    TextView tvCreatedTime;
    @BindView(R.id.tv_order_state)
    TextView tvOrderState;
    @BindView(R.id.tv_polution_phone)
    TextView tvPolutionPhone;
    @BindView(R.id.tv_polution_mmsi)
    TextView tvPolutionMmsi;
    @BindView(R.id.tv_polution_shipName)
    TextView tvPolutionShipName;
    @BindView(R.id.tv_polution_type)
    TextView tvPolutionType;
    @BindView(R.id.tv_polution_count)
    TextView tvPolutionCount;
    @BindView(R.id.tv_polution_unit)
    TextView tvPolutionUnit;
    @BindView(R.id.tv_receive_ship_mmsi)
    TextView tvReceiveShipMmsi;
    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;
    @BindView(R.id.tv_placephone)
    TextView tvPlacephone;
    @BindView(R.id.tv_work_starttime)
    TextView tvWorkStarttime;
    @BindView(R.id.tv_work_endtime)
    TextView tvWorkEndtime;
    @BindView(R.id.tv_transport_name)
    TextView tvTransportName;
    @BindView(R.id.tv_distination)
    TextView tvDistination;
    @BindView(R.id.btn_pdf_prove)
    Button btnPdfProve;
    /**
     * Receives the first order photo once loadImage's worker thread has decoded it. The llReceive
     * row around it is made visible only when the order has photos.
     */
    @BindView(R.id.iv_receive)
    ImageView ivReceive;
    @BindView(R.id.ll_receive)
    LinearLayout llReceive;
    /**
     * Loading overlay switched by showLoading and hideLoading.
     */
    @BindView(R.id.empty)
    EmptyView empty;
    @BindView(R.id.ll_pic)
    LinearLayout llPic;
    @BindView(R.id.cardSearchBack)
    ImageView cardSearchBack;
    @BindView(R.id.cardSearchImg)
    ImageView cardSearchImg;
    @BindView(R.id.cardSearchEdit)
    EditText cardSearchEdit;
    @BindView(R.id.searchTextClear)
    ImageView searchTextClear;
    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.btn_storage)
    Button btnStorage;
    @BindView(R.id.search_cardView)
    LinearLayout searchCardView;
    @BindView(R.id.btn_assess)
    Button btnAssess;
    @BindView(R.id.ll_select)
    LinearLayout llSelect;
    @BindView(R.id.ll_sub)
    LinearLayout llSub;
    @BindView(R.id.ck_yes)
    CheckBox ckYes;
    @BindView(R.id.ck_no)
    CheckBox ckNo;
    @BindView(R.id.pdf_receive_company)
    EditText pdfReceiveCompany;
    @BindView(R.id.pdf_receive_main)
    EditText pdfReceiveMain;
    @BindView(R.id.pdf_start_work)
    EditText pdfStartWork;
    @BindView(R.id.pdf_end_work)
    EditText pdfEndWork;
    @BindView(R.id.pdf_work_location)
    TextView pdfWorkLocation;
    @BindView(R.id.pdf_polution_ship_name)
    EditText pdfPolutionShipName;
    @BindView(R.id.pdf_ship_name_mmsi)
    EditText pdfShipNameMmsi;
    @BindView(R.id.pdf_polution_type)
    EditText pdfPolutionType;
    @BindView(R.id.pdf_num)
    EditText pdfNum;
    @BindView(R.id.pdf_apply_man)
    EditText pdfApplyMan;
    @BindView(R.id.pdf_detail_name)
    EditText pdfDetailName;
    @BindView(R.id.pdf_phone)
    EditText pdfPhone;
    @BindView(R.id.btn_close_preview)
    Button btnClosePreview;
    /**
     * Photo panel that a tap on ll_show_pic switches between GONE and VISIBLE.
     */
    @BindView(R.id.rl_photo_main)
    RelativeLayout rlPhotoMain;
    @BindView(R.id.ll_reveipt)
    LinearLayout llReceipt;
    @BindView(R.id.tv_reveipt)
    TextView tvReceipt;
    @BindView(R.id.ll_show_pic)
    LinearLayout llShowPic;
    /**
     * Five star images: staron marks a lit star and starno an unlit one. They are set both by taps
     * in onViewClicked and by the stored result in queryaccess.
     */
    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;
    @BindView(R.id.iv_star4)
    ImageView ivStar4;
    @BindView(R.id.iv_star5)
    ImageView ivStar5;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    /**
     * Grid of all order photos, filled once by initPhotoView.
     */
    @BindView(R.id.rvPhotos)
    EasyRecyclerView llPhotos;
    /**
     * Order shown by this screen, taken from the "item" extra in onCreate and read by every later
     * step, including the requests.
     */
    LdReceiveData item = null;
    private String tel;
    /**
     * Per-star flags keyed "ivStar1" to "ivStar5", each "1" or "0". onCreate sets all five to "1",
     * and the tap handlers only replace values, so every key stays present and
     * map.get(...).toString() in onViewClicked always finds a value.
     */
    private Map map = new HashMap();
    /**
     * Rating sent as result by submitaccess, a string from "0" to "5". It starts at "5", so
     * submitting without tapping sends five stars, while "0" blocks submission.
     */
    private String select = "5";
    private Boolean iscommit = false;//是否已评价
    private Bitmap drawingCache = null;

    /**
     * Binds the views, seeds every star flag to "1" and then reads the order. The "item" extra
     * must be present, because its work location id is read before any null check and queryaccess
     * also reads it. After that come the berth phone lookup, the evaluation query and the page and
     * photo grid setup.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receive_order_detail);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("接收单详情");

        Intent intent = getIntent();
        map.put("ivStar1", "1");
        map.put("ivStar2", "1");
        map.put("ivStar3", "1");
        map.put("ivStar4", "1");
        map.put("ivStar5", "1");
        item = (LdReceiveData) intent.getSerializableExtra("item");
        Bundle bundle = getIntent().getExtras();
        // String.valueOf turns the id into text before the emptiness check, so the lookup runs
        // whenever that text is non-empty.
        String work_location_id = String.valueOf(item.getWork_location_id());
        //根据id获取泊位电话
        if (StringUtils.isStrNotEmpty(work_location_id)) {
            getPhone(work_location_id);
        }
        // From keeps its null default when the bundle or the "from" key is missing. The "PROVE"
        // comparison below puts the constant first, so a null From simply skips it.
        if (bundle != null && bundle.get("from") != null) {
            From = bundle.getString("from");
        }
        if ("PROVE".equals(From)) {
            btnPdfProve.setVisibility(View.VISIBLE);
            llPic.setVisibility(View.GONE);
        }
        // Asks the server whether this order already has an evaluation; a stored one locks the
        // stars.
        queryaccess();
        initPage();

        initPhotoView();

    }

    /**
     * Posts the work location id as eleId in a form-encoded request. When the response code equals
     * CodeEnum.CODE_0K and a data field is present, that data is shown as the berth phone in
     * tvPlacephone. Any other code, a missing field or a JSONException leaves the row unchanged,
     * and the error, start and finish callbacks have empty bodies.
     */
    public void getPhone(String id) {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        params.put("eleId", id);
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(
                ReceiveOrderDetailActivity.this,
                URLUtilP.APPLY_QUERY_BERTHPHONE_URL,
                new IDoHttp() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String s) {
                        try {
                            if (jsonObject != null && jsonObject.has("code")) {
                                int code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jsonObject != null && jsonObject.has("data")) {
                                        String data = jsonObject.getString("data");
                                        if (data != null) {
                                            tvPlacephone.setText(data);
                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        ));
    }

    private PhotoAdapter photoAdapter;

    /**
     * Builds a three-column grid of the order photos. Each photo becomes an OneUpFileBean with id
     * "id_" plus its index, the stored photo URL, the index as text and a false flag. For two
     * photos that gives ids "id_0" and "id_1". With no photos the adapter receives an empty list.
     */
    private void initPhotoView() {
        GridLayoutManager glm = new GridLayoutManager(this, 3);
        llPhotos.setLayoutManager(glm);
        photoAdapter = new PhotoAdapter(this);
        llPhotos.setAdapter(photoAdapter);
        photoAdapter.setOnMyItemClickListener(new PhotoAdapter.OnMyItemClickListener() {
            @Override
            public void onShowBigPic(View v, int position) {
                // A tap whose view is currently shown only hides that view. Only a tap on a hidden
                // view opens the full-size viewer with that photo's path and the "JCJ" marker.
                if (v.getVisibility() == View.VISIBLE) {
                    v.setVisibility(View.GONE);
                } else {
                    Intent intent = new Intent(ReceiveOrderDetailActivity.this, ShowBigImageActivity.class);
                    intent.putExtra("path", photoAdapter.getItem(position).getPath());
                    intent.putExtra("JCJ", "JCJ");
                    startActivity(intent);
                }
            }

            // Empty body, so a delete tap changes nothing on this screen.
            @Override
            public void onDelPic(View v, int position) {
            }
        });
        List<OneUpFileBean> fileBeanList = new ArrayList<>();
        List<LdReceiveData.PhotoBean> photo = item.getPhoto();
        // A null or empty photo list leaves fileBeanList empty.
        if (photo != null && photo.size() > 0) {
            for (int i = 0; i < photo.size(); i++) {
                fileBeanList.add(new OneUpFileBean("id_" + i, photo.get(i).getPhoto_url(), i + "", false));
            }
        }
        photoAdapter.addAll(fileBeanList);
    }

    /**
     * 加载回显图片
     *
     * @param path
     */
    private void loadImage(final String path) {
        //开启一个线程用于联网
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //把传过来的路径转成URL
                    URL url = new URL(path);
                    // Downloads and decodes on the worker thread, because Android refuses network
                    // access on the main thread. Any failure, including a malformed URL, is only
                    // printed and ivReceive keeps its current image. If the stream cannot be
                    // decoded, decodeStream yields null and the view is cleared.
                    final Bitmap bitmap = BitmapFactory.decodeStream(url.openStream());
                    // 控件只能在主线程更新
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ivReceive.setImageBitmap(bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Copies the order fields into the detail rows, passing most through isNull before display,
     * and returns at once when item is null. Some rows are derived: the order number shows "暂无"
     * when empty, the state comes from the allowance, the waste and transport types are mapped to
     * display names, and only the first photo is loaded into ivReceive.
     */
    private void initPage() {
        if (item == null) {
            return;
        }
        tvOperationName.setText(isNull(item.getMode_of_operation_name())); // 收运方式
        String ship_name_cn = item.getShip_name_cn();
        String receivevo = item.getReceive_vo(); // 收运单号
        if (StringUtils.isStrEmpty(receivevo)) {
            receivevo = "暂无";
        }
        tvGreasyOrdernumber.setText(receivevo);
        tvCreatedTime.setText(isNull(item.getCreated_time()));
        String status = item.getStatus();
        if (ConstantsP.freeOrderStateMap != null && status != null) {
            String state = ConstantsP.freeOrderStateMap.get(status);
        }
        // The state depends only on the allowance. Exactly 0.00 shows "已处理"; any other value, such
        // as 12.5, shows "待处理".
        String stateName = item.getAllowance() == 0.00 ? "已处理" : "待处理";
        tvOrderState.setText(stateName);
        if (item.getPhoto() != null && item.getPhoto().size() > 0) {
            // Only the first photo is shown here, fetched from the base URL plus the download path
            // and its stored photo_url. The full list goes to the grid in initPhotoView.
            String img = com.garnevio.ses.utils.common.URLUtil.BASE_URL + "/lit/dfsdownload/" + item.getPhoto().get(0).getPhoto_url();
            loadImage(img); // 回显图片
            llReceive.setVisibility(View.VISIBLE);
        }
        // 申报主体（联系人电话）
        if (StringUtils.isStrNotEmpty(item.getApplicant_phone())) {
            // An empty applicant phone leaves this row unchanged instead of writing an empty
            // value.
            tvPolutionPhone.setText(item.getApplicant_phone());
        }
        // 船舶识别码
        tvPolutionMmsi.setText(isNull(item.getMmsi()));
        // 船舶名称
        tvPolutionShipName.setText(isNull(ship_name_cn));
        // 废弃物类型
        String sewage_type = item.getSewage_type();
        // Replaces the stored waste type key with its display value from
        // ConstantsP.POLUTION_TYPES. For example, a type "A" whose entry has value "L" is shown as
        // "L". A null type matches no key, and an unmatched type is shown as stored.
        if (ConstantsP.POLUTION_TYPES != null) {
            for (int i = 0; i < ConstantsP.POLUTION_TYPES.size(); i++) {
                if (ConstantsP.POLUTION_TYPES.get(i).getKey().equals(sewage_type)) {
                    sewage_type = ConstantsP.POLUTION_TYPES.get(i).getVal();
                }
            }
        }
        tvPolutionType.setText(isNull(sewage_type)); // 废弃物类型
        // The count is turned into text by concatenation instead of going through isNull.
        tvPolutionCount.setText(item.getReceive_num() + ""); // 数量
        tvPolutionUnit.setText(isNull(item.getUnit())); // 单位
        // 运输单位运单号
        tvReceiveShipMmsi.setText(isNull(isNull(item.getTransport_code())));
        String receive_company = item.getReceive_company();
        String start_time = item.getStart_time();
        String end_time = item.getEnd_time();
        tvCompanyName.setText(isNull(receive_company));
        tvWorkStarttime.setText(isNull(start_time));
        tvWorkEndtime.setText(isNull(end_time));
        tvDistination.setText(isNull(item.getWork_location()));
        String transport_type = item.getTransport_type();
        // Once checkNull lets the value through, only the CAR, SHIP and EQUIPMENT codes are mapped
        // to their names. Any other code leaves tvTransportName unchanged.
        if (!this.checkNull(transport_type)) {
            if (TransPortTypeEnum.CAR.getType().equals(transport_type)) {
                tvTransportName.setText(TransPortTypeEnum.CAR.getName());
            } else if (TransPortTypeEnum.SHIP.getType().equals(transport_type)) {
                tvTransportName.setText(TransPortTypeEnum.SHIP.getName());
            } else if (TransPortTypeEnum.EQUIPMENT.getType().equals(transport_type)) {
                tvTransportName.setText(TransPortTypeEnum.EQUIPMENT.getName());
            }
        }
    }

    /**
     * Shows the overlay. Nothing happens if the view was not bound.
     */
    public void showLoading() {
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    /**
     * Hides the overlay. submitaccess calls this in its finally block, so it runs whether or not
     * the response parses.
     */
    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    /**
     * 在UI线程使用
     *
     * @param view View to be drawn
     * @return Bitmap created from specified view
     */
    public static Bitmap createBitmapFromView(View view) {
        // An ImageView that already holds a BitmapDrawable returns that same bitmap rather than a
        // copy, so the caller shares it with the view.
        if (view instanceof ImageView) {
            Drawable drawable = ((ImageView) view).getDrawable();
            if (drawable != null && drawable instanceof BitmapDrawable) {
                return ((BitmapDrawable) drawable).getBitmap();
            }
        }
        view.clearFocus();
        // Other views are drawn into a new ARGB_8888 bitmap of the view's current size.
        // Bitmap.createBitmap throws for a zero width or height, so the view must already be laid
        // out. A 300 by 200 view needs 300 × 200 × 4 = 240000 bytes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            // Detaches the bitmap from the canvas once drawing is done.
            canvas.setBitmap(null);
        }
        return bitmap;
    }

    /**
     * 根据当前时间生成时间戳字符串
     */
    private String getNowTime() {
        // The pattern gives 14 digits, year down to second, in the device's default time zone. Two
        // calls within the same second return the same text.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        Date currdate = new Date();
        return format.format(currdate);
    }

    /**
     * 保存图片到本地并插入系统图库
     *
     * @param bitmapFile
     */
    public void savePicture(Bitmap bitmapFile, String ImgName) {
        Log.i("xing", "savePicture: ------------------------");
        // A null bitmap is only logged; nothing is written or broadcast.
        if (bitmapFile == null) {
            Log.i("xing", "savePicture: ------------------图片为空------");
            return;
        }
        // Files go into a TPK folder at the root of external storage, which mkdirs creates if it
        // is missing.
        File appDir = new File(Environment.getExternalStorageDirectory(), "TPK");
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, ImgName);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // The stream is opened in overwrite mode, so an existing file of the same name is
            // replaced.
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            BufferedOutputStream bos = new BufferedOutputStream(fileOutputStream);
            // Encodes as JPEG at quality 90, so any transparency in the bitmap is lost. An
            // IOException is printed and the method still goes on to the gallery steps below.
            bitmapFile.compress(Bitmap.CompressFormat.JPEG, 90, bos);
            bos.flush();
            bos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 其次把文件插入到系统图库
        try {
            // insertImage copies the file into the system image store with ImgName as its title. A
            // FileNotFoundException is printed and the broadcast still follows.
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    file.getAbsolutePath(), ImgName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        File file1 = new File(file.getPath());
        // 最后通知图库更新
        this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file1.getPath())));
        Toast.makeText(this, "保存成功!", Toast.LENGTH_SHORT).show();
    }

    private void showMsg(String s) {
        ToastUtil.makeText(this, s);
    }

    /**
     * Single handler for the bound buttons and the five stars. btn_pdf_prove opens
     * RecommendCodeActivity with the same order, the back icon finishes, ll_show_pic switches the
     * photo panel and btn_assess submits. Each star tap updates the star images, map and select
     * unless iscommit is already true.
     */
    @OnClick({R.id.btn_assess, R.id.btn_pdf_prove, R.id.iv_basetitle_back, R.id.ll_show_pic,
            R.id.iv_star1, R.id.iv_star2, R.id.iv_star3, R.id.iv_star4, R.id.iv_star5})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pdf_prove:
                // 继续开单
                Intent intent = new Intent(this, RecommendCodeActivity.class);
                intent.putExtra("item", item);
                startActivity(intent);
                break;
            case R.id.iv_basetitle_back: // 返回
                finish();
                break;
            case R.id.ll_show_pic: // 显示废弃物照片
                // With no order or no photos the panel never opens; an empty photo list shows
                // "暂无图片" instead.
                if (item == null) {
                    return;
                }
                if (item.getPhoto() == null || item.getPhoto().size() == 0) {
                    showMsg("暂无图片");
                    return;
                }
                if (rlPhotoMain.getVisibility() == View.GONE) {
                    rlPhotoMain.setVisibility(View.VISIBLE);
                } else {
                    rlPhotoMain.setVisibility(View.GONE);
                }

                break;
            case R.id.btn_assess:
                submitaccess();
                break;
            // Star taps follow one pattern for star N. If map holds "1" for N, stars 1 to N are
            // lit, the rest unlit, and the flags of N through 5 become "0". If it holds "0", the
            // same stars are lit and only N's flag returns to "1". select takes N in both
            // branches, except in this star's "1" branch, which sets it to "0". From the start
            // state, a first tap here lights star 1 but leaves select at "0", which submitaccess
            // refuses. A second tap finds flag "0" and sets select to "1".
            case R.id.iv_star1:
                // iscommit is set by a successful submit or a found evaluation; from then on the
                // stars stay as shown.
                if (iscommit) {
                    return;
                }
                select = "1";
                if ("0".equals(map.get("ivStar1").toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.starno);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar1");
                    map.put("ivStar1", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.starno);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar1");
                    map.remove("ivStar2");
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar1", "0");
                    map.put("ivStar2", "0");
                    map.put("ivStar3", "0");
                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");
                    select = "0";
                }
                break;
            // From the start state, a first tap lights stars 1 and 2, sets select to "2" and sets
            // flags 2 to 5 to "0". A second tap keeps two stars lit and resets only this star's
            // flag.
            case R.id.iv_star2:
                if (iscommit) {
                    return;
                }
                select = "2";
                if ("0".equals(map.get("ivStar2").toString())) {

                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar2");
                    map.put("ivStar2", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.starno);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar2");
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar2", "0");
                    map.put("ivStar3", "0");
                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");
                }
                break;
            // Same pattern with three lit stars; both branches leave select at "3".
            case R.id.iv_star3:
                if (iscommit) {
                    return;
                }
                select = "3";
                if ("0".equals(map.get("ivStar3").toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar3");
                    map.put("ivStar3", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.starno);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar3");
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar3", "0");
                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");
                }
                break;
            // Same pattern with four lit stars and select "4". A later tap on star 5 then finds
            // its flag at "0" and takes the branch that only resets that flag.
            case R.id.iv_star4:
                if (iscommit) {
                    return;
                }
                select = "4";
                if ("0".equals(map.get("ivStar4").toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar4");
                    map.put("ivStar4", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.starno);
                    map.remove("ivStar4");
                    map.remove("ivStar5");
                    map.put("ivStar4", "0");
                    map.put("ivStar5", "0");
                }
                break;
            // All five stars are lit in both branches and select stays "5"; only star 5's flag
            // changes.
            case R.id.iv_star5:
                if (iscommit) {
                    return;
                }
                select = "5";
                if ("0".equals(map.get("ivStar5").toString())) {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.staron);
                    map.remove("ivStar5");
                    map.put("ivStar5", "1");
                } else {
                    ivStar1.setImageResource(R.drawable.staron);
                    ivStar2.setImageResource(R.drawable.staron);
                    ivStar3.setImageResource(R.drawable.staron);
                    ivStar4.setImageResource(R.drawable.staron);
                    ivStar5.setImageResource(R.drawable.staron);
                    map.remove("ivStar5");
                    map.put("ivStar5", "0");
                }
                break;
        }
    }

    /**
     * Sends the chosen star count for this order as a form-encoded POST with the source and token
     * headers. The fields are the order's phone as createdBy, its transport name as toBy, its
     * receive number as pId, select as result and the fixed type "receivetotran". These are the
     * same pId and type that queryaccess looks up. A select of "0" shows a prompt and sends
     * nothing.
     */
    public void submitaccess() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        headers.put("Content-Type", "application/x-www-form-urlencoded");
        if ("0".equals(select)) {
            ToastUtil.makeText(ReceiveOrderDetailActivity.this, "请至少选择一颗星");

        } else {
            params.put("createdBy", item.getPhone());//接收者
            params.put("toBy", item.getTransport_name());//运输者
            params.put("pId", item.getReceive_vo());//接收单号
            params.put("result", select);//评价等级
            params.put("status", "receivetotran");//评价类型
            // Tagging the request with this activity lets OkGo find and cancel it by that tag.
            PostRequest<String> request = OkGo.<String>post(URLUtilP.ApplyCommit_URL)
                    .headers(headers)
                    .params(params)
                    .tag(this);

            request.execute(new StringCallback() {
                @Override
                public void onSuccess(Response<String> response) {
                    System.out.println("-toSave");
                    try {
                        Date date = new Date();
                        int seconds = date.getSeconds();
                        System.out.println("返回结果-over--" + seconds + "--");
                        // A body that is not JSON, or that lacks code, raises JSONException, which
                        // is printed without a message to the user. hideLoading still runs in
                        // finally.
                        JSONObject jsonObject = new JSONObject(response.body().toString());
                        int code = jsonObject.getInt("code");
                        // Only the success code marks the order as evaluated and hides the submit
                        // area. Any other code leaves the stars editable for another try.
                        if (CodeEnum.CODE_0K.getType() == code) {
                            ToastUtil.makeText(ReceiveOrderDetailActivity.this, "提交成功！");
                            iscommit = true;
                            llSub.setVisibility(View.GONE);
                        } else {
                            ToastUtil.makeText(ReceiveOrderDetailActivity.this, "提交失败！");
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    } finally {
                        hideLoading();
                    }
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    ToastUtil.makeText(ReceiveOrderDetailActivity.this, "网络异常，请稍后再试！");
                }
            });
        }
    }

    /**
     * Looks up an existing evaluation for this order by receive number and the "receivetotran"
     * type. When the code is CodeEnum.CODE_0K and data is an object with a result field, results
     * "1" to "5" light that many stars. Any other result text leaves the stars as they are. In
     * each of these cases iscommit becomes true and llSub is hidden; select and map are not
     * updated here.
     */
    public void queryaccess() {
        HttpHeaders headers = new HttpHeaders();
        HttpParams params = new HttpParams();
        headers.put(ConstantsP.CJJ_HEAD_SOURCE_KEY, ConstantsP.CJJ_HEAD_SOURCE + "1");
        headers.put(ConstantsP.CJJ_HEAD_TOKEN_KEY, ConstantsP.CJJ_HEAD_TOKEN);
        params.put("pId", item.getReceive_vo());//接收单号
        params.put("status", "receivetotran");
        OkGoUtils.getStringCallback(headers, params, new OkGoUtils.RequestOption(
                this,
                URLUtilP.ApplyQueryCommit_URL,
                new IDoHttp() {
                    @Override
                    public void onSuccess(JSONObject jsonObject, String s) {
                        try {
                            if (jsonObject != null && jsonObject.has("code")) {
                                int code = jsonObject.getInt("code");
                                if (CodeEnum.CODE_0K.getType() == code) {
                                    if (jsonObject != null && jsonObject.has("data")) {
                                        // getJSONObject throws when data is not an object, and
                                        // getString throws when result is missing. Both cases end
                                        // in the catch below, so iscommit stays false and the user
                                        // can still rate.
                                        JSONObject obj = jsonObject.getJSONObject("data");
                                        if (obj != null) {
                                            String result = obj.getString("result");
                                            if ("1".equals(result)) {
                                                ivStar1.setImageResource(R.drawable.staron);
                                                ivStar2.setImageResource(R.drawable.starno);
                                                ivStar3.setImageResource(R.drawable.starno);
                                                ivStar4.setImageResource(R.drawable.starno);
                                                ivStar5.setImageResource(R.drawable.starno);

                                            } else if ("2".equals(result)) {
                                                ivStar1.setImageResource(R.drawable.staron);
                                                ivStar2.setImageResource(R.drawable.staron);
                                                ivStar3.setImageResource(R.drawable.starno);
                                                ivStar4.setImageResource(R.drawable.starno);
                                                ivStar5.setImageResource(R.drawable.starno);

                                            } else if ("3".equals(result)) {
                                                ivStar1.setImageResource(R.drawable.staron);
                                                ivStar2.setImageResource(R.drawable.staron);
                                                ivStar3.setImageResource(R.drawable.staron);
                                                ivStar4.setImageResource(R.drawable.starno);
                                                ivStar5.setImageResource(R.drawable.starno);

                                            } else if ("4".equals(result)) {
                                                ivStar1.setImageResource(R.drawable.staron);
                                                ivStar2.setImageResource(R.drawable.staron);
                                                ivStar3.setImageResource(R.drawable.staron);
                                                ivStar4.setImageResource(R.drawable.staron);
                                                ivStar5.setImageResource(R.drawable.starno);

                                            } else if ("5".equals(result)) {
                                                ivStar1.setImageResource(R.drawable.staron);
                                                ivStar2.setImageResource(R.drawable.staron);
                                                ivStar3.setImageResource(R.drawable.staron);
                                                ivStar4.setImageResource(R.drawable.staron);
                                                ivStar5.setImageResource(R.drawable.staron);

                                            }
                                            // Reached for any result text, including values
                                            // outside "1" to "5".
                                            iscommit = true;
                                            llSub.setVisibility(View.GONE);

                                        }
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {

                    }

                    @Override
                    public void onStart(Request<String, ? extends Request> request) {

                    }

                    @Override
                    public void onFinish() {

                    }
                }
        ));
    }
}
