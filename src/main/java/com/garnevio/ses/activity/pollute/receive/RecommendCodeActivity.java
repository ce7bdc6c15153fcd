/*
 * Shows a receive certificate form filled from an intent extra, draws the form into a bitmap, and
 * on request saves that bitmap as a JPEG in the camera folder. onCreate binds the views, then the
 * "from" extra picks which record type to read and which init method fills the fields. Each init
 * method posts a delayed call to measureSize, which lays the form out at screen size, draws it
 * through viewSaveToImage into cachebmp and shows it in ivShow2. The generate button later saves
 * whatever cachebmp holds, so nothing is saved unless a snapshot was taken first.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.cj.EnumDanger;
import com.garnevio.ses.domain.cj.LdReceiveData;
import com.garnevio.ses.domain.receive.ReceiveProve;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ConstantsP;
import com.garnevio.ses.utils.common.StringUtils;

import ezy.ui.view.RoundButton;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class RecommendCodeActivity extends BaseActivity {


    /**
     * Fields marked with BindView are assigned directly by RecommendCodeActivity_ViewBinding, so
     * they must stay non-private; they are null until ButterKnife.bind runs in onCreate and are
     * set back to null by unbind.
     */
    @BindView(R.id.ll_right_btn)
    LinearLayout llRightBtn;
    @BindView(R.id.card_search_back)
    ImageView cardSearchBack;
    @BindView(R.id.card_search_edit)
    EditText cardSearchEdit;
    @BindView(R.id.search_text_clear)
    ImageView searchTextClear;
    @BindView(R.id.card_search_img)
    ImageView cardSearchImg;
    @BindView(R.id.search_card_view)
    LinearLayout searchCardView;
    @BindView(R.id.pdf_polution_ship_name)
    EditText pdfPolutionShipName;
    @BindView(R.id.pdf_ship_name_mmsi)
    EditText pdfShipNameMmsi;
    @BindView(R.id.pdf_apply_man)
    EditText pdfApplyMan;
    @BindView(R.id.pdf_phone)
    EditText pdfPhone;
    @BindView(R.id.pdf_polution_type)
    EditText pdfPolutionType;
    @BindView(R.id.pdf_num)
    EditText pdfNum;
    @BindView(R.id.ck_yes)
    CheckBox ckYes;
    @BindView(R.id.ck_no)
    CheckBox ckNo;
    @BindView(R.id.pdf_detail_name)
    EditText pdfDetailName;
    @BindView(R.id.pdf_receive_company)
    EditText pdfReceiveCompany;
    @BindView(R.id.pdf_receive_main)
    EditText pdfReceiveMain;
    @BindView(R.id.pdf_work_location)
    TextView pdfWorkLocation;
    @BindView(R.id.pdf_start_work)
    EditText pdfStartWork;
    @BindView(R.id.pdf_end_work)
    EditText pdfEndWork;
    @BindView(R.id.bt_close)
    RoundButton btClose;
    @BindView(R.id.bt_gen)
    RoundButton btGen;
    @BindView(R.id.ll_pdf)
    ScrollView llPdf;
    @BindView(R.id.e_empty)
    EmptyView empty;
    @BindView(R.id.iv_show2)
    ImageView ivShow2;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.ibtn_basetitle_query)
    ImageButton ibtnBasetitleQuery;
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_back)
    TextView tvBasetitleBack;
    @BindView(R.id.ll_basetitle_back)
    LinearLayout llBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_par_unit)
    TextView tvUnit;
    private ImageView ivCode;
    private LinearLayout llMain;
    private TextView mTvRight;
    private TextView tvId;
    private TextView tvSave;
    String codeUrl = "";


    private int codeId = 0;

    /**
     * Value of the "from" extra; it stays null when the bundle or key is absent, which sends
     * onCreate down the LdReceiveData branch.
     */
    private String From = null;
    /**
     * Only one of item and itemProve is assigned from the "item" extra, chosen by From; the other
     * stays null.
     */
    private LdReceiveData item = null;
    private ReceiveProve itemProve = null;

    /**
     * Built once when the activity object is created: external storage root plus DCIM/Camera with
     * a trailing separator, so saveMyBitmap can append a file name directly.
     */
    private String cameraPath = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
    //接收消息的Handler
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //获取从子线程传来的指定图片的路径
            String bitmapPath = (String) msg.obj;
            // msg.obj must be a non-null String path, since it is cast and split without a check;
            // the name is the text after the last '/', so "/sdcard/DCIM/a.jpg" gives "a.jpg", and
            // a path without '/' is used whole.
            String[] split = bitmapPath.split("/");
            //获取路径的最后一部分（图片名称）
            String bitMapName = split[split.length - 1];
            try {
                // insertImage copies the file into MediaStore under that name; a missing file only
                // prints the stack trace, and the scan broadcast, toast and hideLoading still run.
                MediaStore.Images.Media.insertImage(getApplicationContext().getContentResolver(), bitmapPath, bitMapName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            //发送广播，扫描多媒体
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + bitmapPath)));
            Toast.makeText(RecommendCodeActivity.this, "图片保存图库成功", Toast.LENGTH_LONG).show();

            hideLoading();
        }
    };
    /**
     * Latest form snapshot, written by viewSaveToImage and read by the bt_gen click; stays null if
     * no snapshot was taken or the form had zero size.
     */
    private Bitmap cachebmp = null;

    /**
     * Kept so showTipDialog can dismiss a dialog that is still showing before opening a new one.
     */
    private SweetAlertDialog tipDialog = null;


    /**
     * Empty override: permission results get no handling here and are not passed on to the
     * superclass.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binding looks every id up in
        // the window's view tree.
        setContentView(R.layout.view_receive_certificate_pdf);
        ButterKnife.bind(this);

        //设置标题
        tvBasetitleTitle.setText("接收证明");
        Intent intent = getIntent();
        Bundle bundle = getIntent().getExtras();
        if (null != bundle && null != bundle.get("from")) {
            From = bundle.getString("from");
        }
        // Calling equals on the constant lets a null From fall through to the else branch, which
        // reads the extra as LdReceiveData.
        if ("ReceiveProveDetailActivity".equals(From)) {
            // The cast needs the extra to be a ReceiveProve or null; any other Serializable type
            // throws ClassCastException.
            itemProve = (ReceiveProve) intent.getSerializableExtra("item");
            initPageFromProveList();
        } else {
            item = (LdReceiveData) intent.getSerializableExtra("item");
            initPage();
        }
    }

    private void initPage() {
        // With no record the method returns before posting the snapshot, so cachebmp stays null
        // and the generate button saves nothing.
        if (item == null) {
            return;
        }
        String ship_name_cn = item.getShip_name_cn();
        String receive_vo = item.getReceive_vo();
        if (StringUtils.isStrEmpty(receive_vo)) {

        }
        String status = item.getStatus();
        if (null != ConstantsP.freeOrderStateMap && null != status) {
            String state = ConstantsP.freeOrderStateMap.get(status);
        }
        double allowance = item.getAllowance();
        if (allowance > 0) {
        } else if (allowance == 0) {
        } else {
        }
        String sewage_type = item.getSewage_type();
        // The type text is set only when the map exists and holds the code; otherwise the field
        // keeps its layout text.
        if (null != ConstantsP.POLUTION_TYPES_MAP && null != sewage_type && null != ConstantsP.POLUTION_TYPES_MAP.get(sewage_type)) {
            pdfPolutionType.setText(isNull(ConstantsP.POLUTION_TYPES_MAP.get(sewage_type)));
        }
        String receive_company = item.getReceive_company();
        String start_time = item.getStart_time();
        String end_time = item.getEnd_time();
        pdfPolutionShipName.setText(isNull(ship_name_cn));
        pdfShipNameMmsi.setText(isNull(item.getMmsi()));
        pdfApplyMan.setText(isNull(item.getApplicant()));
        pdfPhone.setText(isNull(item.getApplicant_phone()));
        double receive_num = item.getReceive_num();
        // Concatenating a double gives its Java string form, so a quantity of 12 shows as "12.0";
        // the proof-list path shows its String quantity as given.
        pdfNum.setText(receive_num + "");
        String unit = item.getUnit();
        tvUnit.setText(isNull(unit));

        pdfReceiveCompany.setText(isNull(receive_company));
        String transport_code = item.getTransport_code();
        String work_location = item.getWork_location();
        String work_location1 = isNull(work_location);
        pdfReceiveMain.setText(work_location1);
        pdfWorkLocation.setText(isNull(work_location));
        pdfStartWork.setText(isNull(start_time));
        pdfEndWork.setText(isNull(end_time));
        String is_angerou = item.getIs_angerou();
        // A flag matching neither enum type leaves both checkboxes as the layout set them.
        if (EnumDanger.DANGER.getType().equals(is_angerou)) {
            ckYes.setChecked(true);
        } else if (EnumDanger.SAFE.getType().equals(is_angerou)) {
            ckNo.setChecked(true);
        }

        pdfDetailName.setText(isNull(item.getAngerou_name()));
        // Posts measureSize 400 ms later on the main thread, after onCreate has returned, so the
        // snapshot is drawn from the fields filled above.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String filePath = "http://www.pptbz.com/pptpic/UploadFiles_6909/201203/2012031220134655.jpg";
                measureSize(RecommendCodeActivity.this, filePath);
            }
        }, 400);
    }

    private void initPageFromProveList() {
        // Same early return as initPage: no record means no snapshot and nothing to save.
        if (itemProve == null) {
            return;
        }
        String ship_name_cn = itemProve.getShipNameCn();
        String receive_vo = itemProve.getReceiveVo();
        if (StringUtils.isStrEmpty(receive_vo)) {

        }
        String status = itemProve.getReceiveNum();
        String sewage_type = itemProve.getSewageTypeName();
        // This record already carries the type name, so no ConstantsP lookup is needed.
        pdfPolutionType.setText(isNull(sewage_type));
        String receive_company = itemProve.getReceiveCompany();
        String start_time = itemProve.getStartTime();
        String end_time = itemProve.getEndTime();
        pdfPolutionShipName.setText(isNull(ship_name_cn));
        pdfShipNameMmsi.setText(isNull(itemProve.getMmsi()));
        pdfApplyMan.setText(isNull(itemProve.getApplicant()));
        pdfPhone.setText(isNull(itemProve.getApplicantPhone()));
        String receive_num = itemProve.getReceiveNum();
        pdfNum.setText(isNull(receive_num));
        String unit = itemProve.getUnit();
        tvUnit.setText(isNull(unit));

        pdfReceiveCompany.setText(isNull(receive_company));
        String transport_code = itemProve.getTransportCode();
        String work_location = itemProve.getWorkLocation();
        String work_location1 = isNull(work_location);
        pdfReceiveMain.setText(work_location1);
        pdfWorkLocation.setText(isNull(work_location));
        pdfStartWork.setText(isNull(start_time));
        pdfEndWork.setText(isNull(end_time));
        String is_angerou = itemProve.getIsAngerou();
        if (EnumDanger.DANGER.getType().equals(is_angerou)) {
            ckYes.setChecked(true);
        } else if (EnumDanger.SAFE.getType().equals(is_angerou)) {
            ckNo.setChecked(true);
        }

        pdfDetailName.setText(isNull(itemProve.getAngerouName()));
        // Same delayed snapshot as initPage.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String filePath = "http://www.pptbz.com/pptpic/UploadFiles_6909/201203/2012031220134655.jpg";
                measureSize(RecommendCodeActivity.this, filePath);
            }
        }, 400);
    }


    /**
     * 将一个view 转换成一个bitmap
     *
     * @param view
     * @return
     */
    public Bitmap createViewBitmap(View view) {
        // Sized to the view's current width and height; a zero size makes Bitmap.createBitmap
        // throw IllegalArgumentException, and nothing fills the background, so areas the view does
        // not paint stay transparent.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }


    public void showLoading() {
        // empty is null after the view binding is unbound, hence the check in both methods.
        if (empty != null) {
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(1);
        }
    }

    public void hideLoading() {
        if (empty != null) {
            empty.setVisibility(View.GONE);
        }
    }

    private String getNowTime() {
        // A new formatter per call; the pattern yields a 14-digit local time string running from
        // year to seconds.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }


    public void measureSize(Activity activity, String fileURL) {
        // 获取WindowManager
        WindowManager wm = activity.getWindowManager();
        // 获取屏幕的宽和高
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        // Full screen pixel size; dividing by 1 leaves it unchanged, so a 1080 x 1920 display
        // passes 1080 and 1920.
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        layoutView(llPdf, width / 1, height / 1, fileURL, activity);
    }

    public void layoutView(View v, int width, int height, String fileURL, Activity activity) {
        // 整个View的大小
        v.layout(0, 0, width, height);
        //具体view大小
        int measuredWidth = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY);
        // Width is forced to the given value while height may shrink to the content but not exceed
        // the given value: on a 1920-pixel screen a 1200-pixel form measures 1200 high and a
        // taller form is capped at 1920.
        int measuredHeight = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST);
        v.measure(measuredWidth, measuredHeight);
        // 当然，measure完后，并不会实际改变View的尺寸，需要调用View.layout方法去进行布局。
        // 按照View的在整个View中占的比例分配相同比例的布局
        v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
        //获取屏幕截图
        Bitmap muchSnapshot = null;
        muchSnapshot = viewSaveToImage(v);
        // viewSaveToImage returns null for a zero-size view, in which case the preview image is
        // cleared.
        ivShow2.setImageBitmap(muchSnapshot);
        llBottom.setBackgroundColor(Color.parseColor("#dddddd"));
    }


    /**
     * view转Bitmap
     *
     * @param v
     * @return
     */
    private Bitmap viewSaveToImage(View v) {
        v.setDrawingCacheEnabled(true);
        v.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH); // 清晰度
        v.setDrawingCacheBackgroundColor(0xFFFFFFFF); // 背景
        // The bitmap is drawn by viewConversionBitmap onto its own canvas; its result, possibly
        // null, becomes the bitmap the generate button saves.
        cachebmp = viewConversionBitmap(v); // 关键部分
        //清除cache
        v.destroyDrawingCache();
        return cachebmp;
    }


    /**
     * 先获取包含整个view的长宽，再根据需要裁剪出要保存的长宽,实现view转bitmap
     *
     * @param view 要转换的view
     */
    public Bitmap viewConversionBitmap(View view) {

        int w = view.getWidth();
        int h = view.getHeight();
        Bitmap bmp;
        // Both sides must be positive; otherwise a toast reports it and null is returned, leaving
        // cachebmp null.
        if (w > 0 && h > 0) {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            bmp = Bitmap.createBitmap(w, h, config);
            Canvas canvas = new Canvas(bmp);
            canvas.drawColor(Color.WHITE);
            /** 如果不设置canvas画布为白色，则生成透明 */
            view.layout(0, 0, w, h);
            view.draw(canvas);
        } else {
            Toast.makeText(RecommendCodeActivity.this, "view's width or height are <= 0", Toast.LENGTH_SHORT).show();
            return null;
        }
        return bmp;
    }


    /**
     * Returns a copy with 30-pixel rounded corners: a black rounded rectangle is drawn first, then
     * SRC_IN keeps source pixels only where that shape is opaque, so the corners become
     * transparent. Any exception, such as a null input, returns the input as it came.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap) {
        try {
            Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint();
            final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            final RectF rectF = new RectF(new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()));
            final float roundPx = 30;

            paint.setAntiAlias(true);

            canvas.drawARGB(0, 0, 0, 0);
            paint.setColor(Color.BLACK);
            canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(bitmap, rect, rect, paint);

            return output;
        } catch (Exception e) {

            return bitmap;
        }
    }


    /**
     * 保存图片到本地
     *
     * @param context
     * @param mBitmap
     */
    public void saveMyBitmap(Context context, Bitmap mBitmap) {
        File file = new File(cameraPath);

        // mkdir makes only the last folder level; if its parent is missing no directory is made
        // and opening the file lands in the FileNotFoundException branch.
        if (!file.exists()) {
            file.mkdir();
        }

        FileOutputStream fOut = null;
        // Name comes from the current millisecond count, so a count of 123 gives "cej123.jpg"; two
        // saves in the same millisecond reuse one name and the second overwrites the first.
        String storageId = "cej" + System.currentTimeMillis() + ".jpg";
        File ImgFile = new File(cameraPath + storageId);
        try {
            if (!ImgFile.exists()) {
                ImgFile.createNewFile();
            }
            fOut = new FileOutputStream(ImgFile);
            // Quality 100 is the highest JPEG setting; a write failure returns early, so no
            // MediaStore row, broadcast or dialog follows.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // This MediaStore row is inserted only after the file was written.
        ContentValues mContentValues = new ContentValues();
        mContentValues.put(MediaStore.Images.ImageColumns.DATA, cameraPath + storageId);
        mContentValues.put(MediaStore.Images.ImageColumns.TITLE, storageId);
        mContentValues.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/jpeg");
        // SIZE is read from the file just written, so it reflects the compressed JPEG.
        mContentValues.put(MediaStore.Images.ImageColumns.SIZE, new File(cameraPath + storageId).length());
        mContentValues.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, storageId);
        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mContentValues);

        //最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(cameraPath + storageId)));

        // Reached only after the write and the insert, and tells the user the saved file name.
        showTipDialog("已经保存到相册，文件名《" + storageId + "》");
    }

    /**
     * 提示弹窗
     *
     * @param message 提示信息
     */
    private void showTipDialog(String message) {
        if (tipDialog != null && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                .setTitleText("提示")
                .setContentText(message)
                .setConfirmText("好的")
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sDialog) {
                        sDialog.dismiss();
                    }
                });
        // Not cancelable, so back presses and outside taps leave it open; only the confirm button
        // closes it.
        tipDialog.setCancelable(false);
        tipDialog.show();
    }


    @OnClick({R.id.iv_basetitle_back, R.id.bt_close, R.id.bt_gen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The back arrow and the close button share one path and end the activity.
            case R.id.iv_basetitle_back:
            case R.id.bt_close:
                finish();
                break;
            case R.id.bt_gen:
                // showLoading, hideLoading and the save all run on the main thread in that order:
                // hideLoading runs right after posting, before the save callback executes 1 ms
                // later.
                showLoading();
                Runnable runnable = new Runnable() {
                    @Override
                    public void run() {
                        // Saves only an existing snapshot; with none, the click has no visible
                        // result.
                        if (cachebmp != null) {
                            saveMyBitmap(RecommendCodeActivity.this, cachebmp);
                        }
                    }
                };

                new Handler().postDelayed(runnable, 1);
                hideLoading();
                break;
            default:
                break;

        }
    }
}
