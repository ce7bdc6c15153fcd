/*
 * Runs a face check inside a dialog: the front camera previews onto a SurfaceView, and the first
 * face the camera detects triggers a still capture. The JPEG is rotated, scaled, recompressed and
 * saved to a cache file, then posted to a liveness endpoint. A liveness score above 0.95 sends the
 * same file to one of two matching endpoints, chosen by which check arguments were supplied. The
 * match result is either published through the shared Constants fields and used to open the next
 * screen, or posted on the bus. Each failed step shows a warning dialog whose "continue" button
 * restarts preview and face detection, which arms the next capture.
 */
package com.garnevio.ses.activity.face;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.Insight.ChoiceOfficeActivity;
import com.garnevio.ses.activity.face.Insight.EligibilitiesActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckActivity;
import com.garnevio.ses.activity.face.Insight.SelfCheckDetailActivity;
import com.garnevio.ses.activity.face.bean.ShipInfoBean;
import com.garnevio.ses.activity.face.crew.CrewMessActivity;
import com.garnevio.ses.domain.face.Facelogin;
import com.garnevio.ses.module.arcgis.MapSource;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.module.popup.InsertMarinerDiallog;
import com.garnevio.ses.module.popup.PopupFaceMatchUtil;
import com.garnevio.ses.utils.bus.BusUtil;
import com.garnevio.ses.utils.common.Constants;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.timmy.tdialog.TDialog;
import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;
import com.timmy.tdialog.listener.OnViewClickListener;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONObject;


/**
 * Dialog fragment that owns the camera for its lifetime; its arguments bundle decides both which
 * match request is sent and where a successful match leads.
 */
public class FaceLoginFragment extends DialogFragment {

    private SurfaceHolder mHolder;//用于显示摄像头捕获到的一帧帧图像
    private Camera mCamera;//用于获取手机摄像头
    private SurfaceView surfaceView;
    private TextView errorMsg;
    private TextView again;
    private TextView prompt_msg;

    private Activity mActivity;
    private Context mContext;
    /**
     * Matched person from doSubmit; it is reset to null at the start of each request and stays
     * null unless the response carries a userInfo object with more than one key.
     */
    private Facelogin facelogin = null;

    private String TAG = "TAG";
    /**
     * Read from the arguments but not used by any request in this class.
     */
    private String idCard = "";

    /**
     * The insert fields default to "" so that the equals("") test in doSubmit does not meet null
     * when the arguments omit them; a non-empty insert_state selects the add-mariner dialog
     * instead of screen navigation.
     */
    String insert_state = "";
    String insert_mssi = "";
    String insert_shipId = "";
    String insert_shipname = "";
    String office = null;//选择目的
    String duty = null;
    String dutyCode = null;

    /**
     * When checkCrad and checkMssi are both non-null, a live face goes to doCheckSubmit instead of
     * doSubmit; checkId is sent as reportId only when present.
     */
    String checkCrad = null;
    String checkMssi = null;
    String checkName = null;
    String checkId=null;//检查id

    /**
     * Message code 1 switches the dialog into its failed state and shows the retry button; code 2
     * only shows a success toast; any other code is ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                errorMsg.setText("是否重新验证");
                prompt_msg.setText("验证失败");
                prompt_msg.setTextColor(getResources().getColor(R.color.red_btn_bg_color));
                again.setVisibility(View.VISIBLE);
            } else if (msg.what == 2) {
                Toast.makeText(mActivity, "识别成功", Toast.LENGTH_SHORT).show();
            }
        }

    };
    /**
     * 接收图片
     */
    private Camera.PictureCallback fjpgCallback = new Camera.PictureCallback() {

        @Override
        public void onPictureTaken(byte[] data, Camera camera) {
            // Capture pipeline: decode the JPEG, rotate by -90 degrees, stretch to exactly
            // 480x720, recompress to about 100 KB, write to the cache file, then start the
            // liveness request.
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
            bitmap = rotateMyBitmap(bitmap);
            Bitmap sidbp = transImage(bitmap, 480, 720, 100);
            bitmap = compressImage(sidbp);
            queryLiness(getFile(bitmap));
        }
    };

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The window exists only once the dialog has been created, so the animation style is set
        // here rather than in onCreate.
        super.onActivityCreated(savedInstanceState);
        // 设置dialog弹出的动画效果
        getDialog().getWindow().getAttributes().windowAnimations = R.style.FragmentDialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each extra is copied only when present, so missing keys leave the field defaults: "" for
        // the insert fields and null for the office, duty and check fields.
        View view = inflater.inflate(R.layout.dialog_face_login, container, false);
        surfaceView = view.findViewById(R.id.face_view);
        errorMsg = view.findViewById(R.id.error_msg);
        again = view.findViewById(R.id.again);
        prompt_msg = view.findViewById(R.id.prompt_msg);
        TextView cancel = view.findViewById(R.id.cancel);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.get("idCard") != null) {
                idCard = bundle.getString("idCard");
            }
            if (bundle.get("insert") != null) {
                insert_state = bundle.getString("insert");
            }
            if (bundle.getString("addMssi") != null) {
                insert_mssi = bundle.getString("addMssi");
            }
            if (bundle.getString("addShipId") != null) {
                insert_shipId = bundle.getString("addShipId");
            }
            if (bundle.getString("addShipName") != null) {
                insert_shipname = bundle.getString("addShipName");
            }
            if (bundle.get("office") != null) {
                office = bundle.getString("office");
            }
            if (bundle.get("duty") != null) {
                duty = bundle.getString("duty");
            }
            if (bundle.get("dutyCode") != null) {
                dutyCode = bundle.getString("dutyCode");
            }
            if (bundle.get("checkCrad") != null) {
                checkCrad = bundle.getString("checkCrad");
            }
            if (bundle.get("checkMssi") != null) {
                checkMssi= bundle.getString("checkMssi");
            }
            if (bundle.get("checkName") != null) {
                checkName = bundle.getString("checkName");
            }
            if (bundle.get("checkId") != null) {
                checkId = bundle.getString("checkId");
            }
        }
        // Registers the surface callbacks; the camera itself is opened only when the surface is
        // created.
        openSurfaceView();
        // Retry restores the "verifying" text and colour, then restarts preview and face detection
        // so the listener can capture again; it assumes the camera is still open.
        again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMsg.setText("");
                prompt_msg.setText("正在验证..");
                prompt_msg.setTextColor(getResources().getColor(R.color.black_80));
                surfaceView.setVisibility(View.VISIBLE);
                mCamera.startPreview();
                mCamera.startFaceDetection();
                again.setVisibility(View.GONE);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //初始化控件
    private void openSurfaceView() {
        //通过SurfaceView显示取景画面
        mHolder = surfaceView.getHolder();
        mHolder.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The camera is opened only when none is held, so surfaceCreated after
                // surfaceDestroyed (which nulls mCamera) reopens it. Camera.open takes a camera
                // id, and the front-facing constant is passed as that id.
                if (mCamera == null) {
                    //取景时摄像头初始化
                    mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
                    try {
                        // The face listener is attached before any preview starts, so detection
                        // events reach it as soon as startFaceDetection runs in surfaceChanged.
                        mCamera.setFaceDetectionListener(new FaceDetectorListener());
                        mCamera.setPreviewDisplay(holder);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void surfaceChanged(final SurfaceHolder holder, int format, int width, int height) {
                // 如果预览无法更改或旋转，请注意此处的事件
                // 确保在此停止预览
                if (mHolder.getSurface() == null) {
                    Log.e(TAG, "mHolder.getSurface() == null");
                    return;
                }
                // 在进行更改之前停止预览
                try {
                    // Preview parameters cannot be changed while preview runs, so preview is
                    // stopped first; a failure here is only logged, because preview may not have
                    // started yet.
                    mCamera.stopPreview();
                } catch (Exception e) {
                    Log.e(TAG, "Error stopping camera preview: " + e.getMessage());
                }
                // 在此进行更改，包括调整大小和重新启动预览
                try {
                    // The measured view size is passed on so setCameraParms can resize the
                    // SurfaceView to match the chosen preview ratio.
                    mCamera.setPreviewDisplay(mHolder);
                    int viewWidth = surfaceView.getMeasuredWidth();
                    int viewHeight = surfaceView.getMeasuredHeight();
                    setCameraParms(mCamera, viewWidth, viewHeight);
                    mCamera.startPreview();
                    // Face detection must start after startPreview, which is why it comes last;
                    // any exception in this block is logged and leaves preview stopped.
                    startFaceDetection();
                } catch (Exception e) {
                    Log.d(TAG, "Error starting camera preview: " + e.getMessage());
                }
            }

            @Override //销毁时调用
            public void surfaceDestroyed(SurfaceHolder holder) {
                // The camera is released and nulled here, so the next surfaceCreated opens a new
                // one.
                mCamera.stopPreview();
                mCamera.release();
                mCamera = null;
            }
        });
    }

    /**
     * 设置摄像头参数
     */
    private void setCameraParms(Camera mCamera, int viewWidth, int viewHeight) {
        // JPEG quality is set to 100 here; size reduction happens later in compressImage and
        // getFile.
        Camera.Parameters parameters = mCamera.getParameters();
        //设置照片质量
        parameters.setJpegQuality(100);
        //预览大小
        List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
        // Takes the first supported preview size whose width is 720 and stops. If none has that
        // width, neither the preview size nor the view layout changes.
        for (int i = 0; i < sizes.size(); i++) {
            int width = sizes.get(i).width;
            int height = sizes.get(i).height;
            // A 720x720 preview gets a square view; any other 720-wide size gets a 2:3 view. For
            // example, a view width of 600 gives 600x600 or 600x900.
            if (width == 720) {
                if (height == 720) {
                    surfaceView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewWidth));
                } else {
                    surfaceView.setLayoutParams(new LinearLayout.LayoutParams(viewWidth, viewWidth * 3 / 2));
                }
                //设置摄像头预览的大小
                parameters.setPreviewSize(width, height);
                break;
            }
        }
        //设置自动对焦
        if (parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
        }
        //将屏幕翻转90度
        mCamera.setDisplayOrientation(90);
        //结束对焦
        mCamera.cancelAutoFocus();
        // Parameters are applied last, after orientation is set and any autofocus in progress is
        // cancelled; the preview is restarted by the caller.
        mCamera.setParameters(parameters);
    }

    /**
     * 开启人脸识别功能
     */
    public void startFaceDetection() {
        // Try starting Face Detection
        Camera.Parameters params = mCamera.getParameters();

        // start face detection only *after* preview has started
        if (params.getMaxNumDetectedFaces() > 0) {
            // camera supports face detection, so can start it:
            mCamera.startFaceDetection();
        } else {
            // Cameras that report zero detectable faces only log here, so no capture is ever
            // triggered on them.
            Log.e("tag", "【FaceDetectorActivity】类的方法：【startFaceDetection】: 不支持");
        }
    }

    /**
     * 人脸监听器
     */
    private class FaceDetectorListener implements android.hardware.Camera.FaceDetectionListener {

        /**
         * Fires on the camera's callback thread with every detection pass; an empty array means no
         * face in view.
         */
        @Override
        public void onFaceDetection(Camera.Face[] faces, Camera camera) {
            if (faces.length > 0) {
                try {
                    // Uses only the first face. Capturing stops preview, and stopping detection
                    // keeps further frames from taking more pictures until a retry path restarts
                    // both.
                    camera.takePicture(null, null, fjpgCallback);
                    Camera.Face mface = faces[0];
                    Rect faceRect = mface.rect;
                    float score = mface.score;
                    Log.d("FaceDetection","可信度："+score+"face detected: " + faces.length + ",左眼="+mface.leftEye+",嘴="+mface.mouth
                            + " Face 1 Location X: " + faceRect.centerX() + "Y: " + faceRect.centerY()+"   "+faceRect.left+" "+faceRect.top+" "+faceRect.right+" "+faceRect.bottom);

                    Log.e("tag", "【FaceDetectorListener】类的方法：【onFaceDetection】: "+mface.score+"="+faces.length);
                    // The listener calls stop on the field mCamera while it calls takePicture on
                    // the camera argument; both refer to the camera opened in surfaceCreated.
                    mCamera.stopFaceDetection();
                }catch (Exception e){
                    e.printStackTrace();
                }
            } else {
                Log.e(TAG, "【FaceDetectorListener】类的方法：【onFaceDetection】: 没有脸部");
            }
        }
    }

    /**
     * Re-encodes the bitmap as JPEG at quality 50 and writes it to "temp.jpg" in the app cache
     * dir, replacing any earlier capture. On an I/O error it still returns the File, which may be
     * missing or partial.
     */
    public File getFile(Bitmap bmp) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        File file = new File(mActivity.getCacheDir(), "temp.jpg");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            FileOutputStream fos = new FileOutputStream(file);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
            int x = 0;
            // Copies in 100 KB chunks from the in-memory JPEG into the file.
            byte[] b = new byte[1024 * 100];
            while ((x = is.read(b)) != -1) {
                fos.write(b, 0, x);
            }
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 缩放图片
     *
     * @param bitmap 原图
     * @param dstWidth  目标宽度
     * @param dstHeight 目标高度
     */
    public Bitmap transImage(Bitmap bitmap, int dstWidth, int dstHeight, int quailty) {
        // Scales each axis on its own, so aspect ratio is not kept. For example, a 720x1280 input
        // gets factors 0.667 and 0.5625 and becomes 480x720.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidht = ((float) dstWidth / width);
        float scaleHeight = ((float) dstHeight / height);
        matrix.postScale(scaleWidht, scaleHeight);
        Bitmap newbmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false);
        // The source bitmap is recycled once the scaled copy exists, so callers must not use the
        // bitmap they passed in after this returns.
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        return newbmp;
    }

    /**
     * 质量压缩图片
     */
    private Bitmap compressImage(Bitmap image) {
        // Starts at quality 100 and, while the JPEG is over 100 KB (integer KB, so 100.9 KB
        // passes), re-encodes at options and lowers it by 10. The first pass repeats quality 100,
        // so a 300 KB image is then tried at 100, 90, 80 and so on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        int options = 100;
        while (baos.toByteArray().length / 1024 > 100) { // 循环判断如果压缩后图片是否大于100kb,大于继续压缩
            baos.reset();// 重置baos即清空baos
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
            options -= 10;
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        // Returns a decoded bitmap rather than the compressed bytes, so getFile encodes it once
        // more.
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    /**
     * 检查前置摄像头是否存在
     *
     * @return 摄像头编号，不存在返回-1
     */
    private int FindFrontCamera() {
        int cameraCount;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // 获取摄像头个数
        cameraCount = Camera.getNumberOfCameras();
        // Returns the first camera index whose facing is front, or -1 when no camera has that
        // facing; FindBackCamera does the same for the back-facing constant.
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                return camIdx;
            }
        }
        return -1;
    }

    /**
     * 检查后置摄像头是否存在
     *
     * @return 摄像头编号，不存在返回-1
     */
    private int FindBackCamera() {
        int cameraCount;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        // 获取摄像头个数
        cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                return camIdx;
            }
        }
        return -1;
    }

    /**
     * Rotates the image by -90 degrees (counter-clockwise) with filtering, so width and height
     * swap. For example, a 1280x720 capture becomes 720x1280. Only the second createBitmap result
     * is returned.
     */
    public Bitmap rotateMyBitmap(Bitmap bmp) {
        //*****旋转一下
        Matrix matrix = new Matrix();
        matrix.postRotate(-90);
        int bmpWidth = bmp.getWidth();
        int bmpHeight = bmp.getHeight();
        Bitmap resizeBitmap = Bitmap.createBitmap(bmpWidth, bmpHeight, Bitmap.Config.ARGB_8888);
        resizeBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
        return resizeBitmap;
    }

    /**
     * 将图片转换成Base64编码的字符串
     */
    public static String imageToBase64(File file) {
        // Sizes the buffer with available() and does a single read, then encodes without line
        // breaks; it returns null if opening or reading throws.
        InputStream is = null;
        byte[] data = null;
        String result = null;
        try {
            is = new FileInputStream(file);
            //创建一个字符流大小的数组。
            data = new byte[is.available()];
            //写入数组
            is.read(data);
            result = Base64.encodeToString(data, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (null != is) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    //将图片转换成Base64编码的字符串
    private String fileToByte(File file) {
        // Reads the whole file in 1 KB chunks and encodes it with Base64.DEFAULT, which inserts
        // line breaks; it returns "" on any exception.
        InputStream inputStream = null;
        ByteArrayOutputStream bos = null;
        String encode = "";
        try {
            inputStream = new FileInputStream(file);
            bos = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len = 0;
            while ((len = inputStream.read(buffer)) >= 0) {
                bos.write(buffer, 0, len);
            }
            inputStream.close();
            encode = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            return encode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encode;
    }

    /**
     * 文件转成byte
     */
    public static byte[] readFile(File file) throws IOException {
        // Loads the entire file into one array. The int cast shows whether the length fits: a file
        // of 2 GB or more gives a different value and is rejected with an IOException.
        RandomAccessFile r = new RandomAccessFile(file, "r");
        try {
            long length = r.length();
            // 文件长度大小
            int len = (int) length;

            if (len != length) {
                throw new IOException("File size >= 2 GB");
            }
            byte[] data = new byte[len];

            r.readFully(data);


            return data;
        } finally {
            r.close();
        }
    }

    /**
     * 检查活体
     * @param file
     */
    public void queryLiness(File file) {
        // Clears the previous match before the liveness request so a stale person cannot be used
        // if this attempt fails.
        facelogin = null;
        showLoading();
        JSONArray array = new JSONArray();
        JSONObject object = new JSONObject();
        StringBuffer buffer = new StringBuffer();
        try {
            // If reading the file throws, the buffer is still empty and the request goes out with
            // an empty body.
            byte[] imgbyte = readFile(file);
            String img = new String(Base64.encode(imgbyte, Base64.NO_WRAP));
            // The body is assembled by hand as a JSON array holding one object with face_field,
            // the Base64 image without line breaks, and image_type.
            buffer.append("[\n    {\n        \"face_field\": \"face_liveness\",");
            buffer.append("\"image\": \"");
            buffer.append(img);
            buffer.append("\",");
            buffer.append("        \"image_type\": \"BASE64\"\n    }\n]");
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The access token is appended to the URL as a query parameter; the body is sent as
        // application/json via upString.
        HttpParams params = new HttpParams();
        params.put("++width", 100);
        params.put("++height", 100);
        HttpHeaders headers = new HttpHeaders();
        System.out.println("开始="+new Date().toString());
        Log.i("buffer",buffer.toString());
        OkGo.<String>post(URLUtil.FACE_BAIDU_faceverify_URL + "?access_token=" + Constants.BAIDU_FACE_TOKEN).headers(headers).params(params).upString(buffer.toString(), MediaType.parse("application/json")).tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().toString();
                    Log.i("face", result + "人脸识别返回");
                    System.out.println("返回="+result);
                    // An empty body shows a tip dialog and stops; the finally block still hides
                    // the loading dialog.
                    if (result == null || "".equals(result)) {
                        showTips("没有查询到");
                        return;
                    }
                    int code = -1;
                    double liveScore = 0;
                    // The score is read only when error_code is 0 and result has face_liveness.
                    // Any other shape leaves liveScore at 0 and is treated as a failed check. A
                    // body that isJson cannot parse yields null, and the exception that follows is
                    // handled by the catch.
                    JSONObject object = isJson(result);
                    if (object.has("error_code")) {
                        code = object.getInt("error_code");
                        if (code == 0) {
                            if(object.has("result")) {
                                JSONObject object_result = object.getJSONObject("result");
                                if(object_result.has("face_liveness")) {
                                    liveScore = object_result.getDouble("face_liveness");
                                }
                            }
                        }
                    }
                    Log.i("face", code + "人脸识别返回的code");
                    // Passing needs a score strictly above 0.95: 0.97 passes, while exactly 0.95
                    // fails and offers a retry.
                    if (liveScore <= 0.95) {
                        showFaceCheckError("验证未通过，继续验证或关闭？");
                        return;
                    }
                    // Crew-check mode needs both the card and the mmsi arguments; with either one
                    // missing, the general match in doSubmit runs instead.
                    if(checkCrad!=null&&checkMssi!=null){
                        doCheckSubmit(file,checkCrad,checkMssi,checkName,checkId);
                    }
                    else {
                        doSubmit(file);
                    }
                } catch (Exception e) {
                    showFaceCheckError("检测失败，继续验证或关闭？");
                    e.printStackTrace();
                } finally {
                    // Runs after doSubmit or doCheckSubmit has only sent its request, since both
                    // return before their responses arrive.
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(mActivity, "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * The single warning dialog shared by the failure paths; each new dialog replaces this
     * reference.
     */
    SweetAlertDialog sweetAlertDialog;

    /**
     * Closes any warning dialog already showing before building a new one, so failures never stack
     * dialogs.
     */
    private void showFaceCheckError(String content) {
        //1.搜索失败
        if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
            sweetAlertDialog.dismiss();
        }
        sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE);
        sweetAlertDialog.setTitleText("提示");
        sweetAlertDialog.setContentText("验证未通过，继续验证或关闭？");
        sweetAlertDialog.setCancelText("关闭");
        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog sweetAlertDialog) {
                // "Continue" restarts preview and face detection only if the camera has not been
                // released, which arms the listener for another capture.
                if (mCamera != null) {
                    mCamera.startPreview();
                    mCamera.startFaceDetection();
                }
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.setConfirmText("继续");
        if (sweetAlertDialog != null) {
            if (sweetAlertDialog.isShowing()) {
                sweetAlertDialog.dismiss();
            }
            sweetAlertDialog.show();
        }
    }

    /**
     * 人脸识别
     *
     * @param file 人脸照片
     */
    public void doSubmit(File file) {
        // Sends the captured file as multipart with a token header to the face-match endpoint.
        facelogin = null;
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_TOKEN");
        params.put("file", file);
        System.out.println("开始="+new Date().toString());
        OkGo.<String>post(URLUtil.MATCH_matchFace_URL).isMultipart(true).headers(headers).params(params)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().toString();
                    Log.i("cre", result + "证书信息");
                    if (result == null || "".equals(result)) {
                        showTips("没有查询到");
                        return;
                    }
                    JSONObject object = isJson(result);
                    String code = "";
                    // Only the string code "1" counts as a match response; any other code, or a
                    // missing code, leads to the warning dialog.
                    if (object.has("code")) {
                        code = object.getString("code");
                    }
                    boolean success = false;
                    String bese = null;
                    // 用户信息
                    if ("1".equals(code)) {
                        if (object.has("data")) {
                            JSONObject obj_data = object.getJSONObject("data");
                            Log.i("cre", obj_data.toString() + "返回值");//这里判断值是否存在可以按照uriBase64
                            Log.i("cre", obj_data.length() + "长度");
                            // data must have more than one key to be used. userInfo is read with
                            // getJSONObject, so a data object without it throws and ends in the
                            // "no person detected" toast.
                            if (obj_data != null && obj_data.length() > 1) {
                                JSONObject obj_user = obj_data.getJSONObject("userInfo");
                                // A userInfo with one key or fewer leaves facelogin null while
                                // success still becomes true; that null facelogin then selects the
                                // navigation branch below.
                                if (obj_user != null && obj_user.length() > 1) {
                                    facelogin = new Facelogin();
                                    if (obj_user.has("persionId")) {
                                        facelogin.setPerson_id(obj_user.getString("persionId"));
                                    }
                                    if (obj_user.has("name")) {
                                        facelogin.setName(obj_user.getString("name"));
                                    }
                                    // Publishes the matched person in a static field for other
                                    // screens to read.
                                    Constants.facelogin = facelogin;
                                }
                                //加载船舶信息
                                if (obj_data.has("current")) {
                                    JSONObject mshipInfoBean = obj_data.getJSONObject("current");
                                    Type type = new TypeToken<ShipInfoBean>() {
                                    }.getType();
                                    try {
                                        Log.i("ship", mshipInfoBean.toString() + "船舶信息");
                                        // The "current" object is mapped to ShipInfoBean with
                                        // Gson; a mapping error is only logged and leaves the
                                        // previous Constants.shipInfoBean in place.
                                        Constants.shipInfoBean = new Gson().fromJson(mshipInfoBean.toString(), type);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // With no "current" object, the shared ship info is cleared,
                                    // so office "3" below falls to the bus-event branch.
                                    Constants.shipInfoBean = null;
                                }

                                if (obj_data.has("uriBase64")) {
                                    bese = obj_data.getString("uriBase64");
                                }
                                success = true;
                            }
                        }
                    }

                    // On failure this builds the same warning dialog as showFaceCheckError, with
                    // "continue" re-arming capture.
                    if (!success) {
                        sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText("提示");
                        sweetAlertDialog.setContentText("验证未通过，继续验证或关闭？");
                        sweetAlertDialog.setCancelText("关闭");
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (mCamera != null) {
                                    mCamera.startPreview();
                                    mCamera.startFaceDetection();
                                }
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlertDialog.setConfirmText("继续");

                        if (sweetAlertDialog != null) {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismiss();
                            }
                            sweetAlertDialog.show();
                        }
                    } else {
                        // Navigation runs when not in insert mode or when no person was parsed;
                        // otherwise the add-mariner dialog receives the person, the ship arguments
                        // and the photo string.
                        if (insert_state.equals("") || facelogin == null) {//如果添加信息或者添加的人员信息为空，进入登机页面
                            // office selects the next screen: "1" the office choice screen with
                            // the duty extras that are set, "2" the self-check detail, "3" the
                            // ship check, "4" the eligibilities screen with state "2", and
                            // anything else (including null) the crew detail.
                            if (office != null && office.equals("1")) {//进入SES申报页面
                                Intent intent = new Intent(mActivity, ChoiceOfficeActivity.class);
                                intent.putExtra("name", facelogin.getName());
                                intent.putExtra("id", facelogin.getPerson_id());
                                if (duty != null) {
                                    intent.putExtra("rDuty", duty);//选择申报的id
                                }
                                if(dutyCode!=null){
                                    intent.putExtra("rDutyCode", dutyCode);//选择申报的code
                                }
                                startActivity(intent);
                                dismiss();
                            } else if (office != null && office.equals("2")) {//进入自我申报页面
                                Intent intent = new Intent(mActivity, SelfCheckDetailActivity.class);
                                intent.putExtra("id", facelogin.getPerson_id());
                                intent.putExtra("name", facelogin.getName());
                                startActivity(intent);
                                dismiss();
                            } else if (office != null && office.equals("3")) {//进入船舶申报
                                // The ship check screen opens only when ship info was loaded;
                                // otherwise a "postKey"/"1" bus event is posted and the dialog
                                // closes.
                                if(Constants.shipInfoBean!=null) {
                                    Intent intent = new Intent(mActivity, SelfCheckActivity.class);
                                    intent.putExtra("id", facelogin.getPerson_id());
                                    intent.putExtra("name", facelogin.getName());
                                    startActivity(intent);
                                    dismiss();
                                }
                                else {
                                    BusUtil.OttoBean("postKey", "1");
                                    dismiss();
                                }


                            } else if (office != null && office.equals("4")) {//进入港口认证
                                Intent intent = new Intent(getActivity(), EligibilitiesActivity.class);
                                intent.putExtra("id", facelogin.getPerson_id());
                                intent.putExtra("name", facelogin.getName());
                                intent.putExtra("state", "2");
                                startActivity(intent);
                                dismiss();
                            } else {//进入船员详情
                                // The crew detail screen also receives the uriBase64 value, which
                                // is null when the response omits it.
                                Intent intent = new Intent(mActivity, CrewMessActivity.class);
                                intent.putExtra("name", facelogin.getName());
                                intent.putExtra("id", facelogin.getPerson_id());
                                intent.putExtra("base64url", bese);
                                startActivity(intent);
                                dismiss();
                            }

                        } else {
                            InsertMarinerDiallog idialog = new InsertMarinerDiallog(getActivity(), facelogin.getPerson_id(), facelogin.getName(), insert_mssi, insert_shipId, insert_shipname,bese);
                            idialog.show();
                            dismiss();
                        }

                    }
                } catch (Exception e) {
                    ToastUtil.makeText(mActivity, "未检测到人员");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(mActivity, "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * 船员人脸验证
     */
    public void doCheckSubmit(File file,String card,String mmsi,String realName,String reportId) {
        // Crew-check variant: sends the file with the check card, name and mmsi fields as
        // multipart parameters.
        facelogin = null;
        showLoading();
        HttpParams params = new HttpParams();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_TOKEN");
        params.put("file", file);
        // The card and mmsi sent come from the checkCrad and checkMssi fields, while the result
        // comparison below uses the card and mmsi arguments; queryLiness passes the same fields,
        // so they agree.
        params.put("idCardNo", checkCrad);
        params.put("realName", realName);
        params.put("mmsi", checkMssi);
        // reportId is added only when a check id was supplied.
        if(reportId!=null){
            params.put("reportId", reportId);
        }
        System.out.println("开始="+new Date().toString());
        OkGo.<String>post(URLUtil.GetFaceRe).isMultipart(true).headers(headers).params(params)
                .tag(this).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                try {
                    String result = response.body().toString();
                    Log.i("cre", result + "证书信息");
                    if (result == null || "".equals(result)) {
                        showTips("没有查询到");
                        return;
                    }
                    JSONObject object = isJson(result);
                    String code = "";
                    if (object.has("code")) {
                        code = object.getString("code");
                    }
                    boolean success = false;
                    String bese=null;
                    int status=-1;
                    String cardno=null;
                    // 用户信息
                    if ("1".equals(code)) {
                        if (object.has("data")) {
                            JSONObject obj_data = object.getJSONObject("data");
                            // Any non-empty data object counts as success; the photo, status and
                            // card number are each optional and keep their defaults (null, -1,
                            // null) when absent.
                            if (obj_data != null && obj_data.length() > 0) {
                                success = true;
                            }
                            if (obj_data.has("uriBase64")) {
                                bese = obj_data.getString("uriBase64");
                            }
                            if (obj_data.has("status")) {
                                status= obj_data.getInt("status");
                            }
                            if (obj_data.has("idCardNo")) {
                                cardno= obj_data.getString("idCardNo");
                            }
                        }
                    }
                    if (success) {
                        // The match is accepted only if the returned card number equals the card
                        // that was sent.
                        if(cardno!=null&&card.equals(cardno)) {
                            String mBack="0";
                            if(bese!=null){
                                mBack=bese;
                            }
                            // Posts the result as one slash-joined string: photo or "0", status,
                            // card, mmsi. For example, no photo, status 1, card "A1" and mmsi "M2"
                            // give "0/1/A1/M2".
                            BusUtil.OttoBean("mCheck",mBack+"/"+status+"/"+card+"/"+mmsi);
                        }
                        else {
                            // A success response for a different or missing card posts "fault"; in
                            // both cases this dialog then closes.
                            BusUtil.OttoBean("mCheck","fault");
                        }
                        dismiss();
                    }
                    else{
                        sweetAlertDialog = new SweetAlertDialog(mActivity, SweetAlertDialog.WARNING_TYPE);
                        sweetAlertDialog.setTitleText("提示");
                        sweetAlertDialog.setContentText("验证未通过，继续验证或关闭？");
                        sweetAlertDialog.setCancelText("关闭");
                        sweetAlertDialog.setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismiss();
                            }
                        }).setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                if (mCamera != null) {
                                    mCamera.startPreview();
                                    mCamera.startFaceDetection();
                                }
                                sweetAlertDialog.dismiss();
                            }
                        });
                        sweetAlertDialog.setConfirmText("继续");

                        if (sweetAlertDialog != null) {
                            if (sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.dismiss();
                            }
                            sweetAlertDialog.show();
                        }
                    }
                } catch (Exception e) {
                    ToastUtil.makeText(mActivity, "获取数据异常");
                    e.printStackTrace();
                } finally {
                    hideLoading();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                ToastUtil.makeText(mActivity, "网络故障");
                hideLoading();
            }
        });
    }

    /**
     * Shows the welcome dialog through the host's support fragment manager, so the host activity
     * must be an AppCompatActivity; any earlier welcome dialog is dismissed first.
     */
    public void showWecomeDlg() {
        if (dialogWeclome != null) {
            dialogWeclome.dismiss();
        }
        dialogWeclome = new TDialog.Builder(((AppCompatActivity) getActivity()).getSupportFragmentManager())
                .setLayoutRes(R.layout.dialog_welcome_face_login)
                .setScreenWidthAspect(getActivity(), 0.85f)
                .setCancelableOutside(false)
                .addOnClickListener(R.id.bt_ok, R.id.bt_cancel, R.id.iv_close_1)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder viewHolder) {
                        try {
                            // Shows the matched name, or "**" when the name is null, and then
                            // closes this face dialog while the welcome dialog stays up.
                            if (facelogin != null) {
                                String name = facelogin.getName();
                                TextView tv_name = viewHolder.getView(R.id.tv_name);
                                tv_name.setText(name == null ? "**" : name);
                            }
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                })
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        // OK opens the face-match popup with the current facelogin (when the
                        // activity is set) and closes; cancel and the close icon only close.
                        switch (view.getId()) {
                            case R.id.bt_ok:
                                if (mActivity != null) {
                                    new PopupFaceMatchUtil(mActivity, facelogin).showMenus();
                                }
                                tDialog.dismiss();
                                break;
                            case R.id.bt_cancel:
                            case R.id.iv_close_1:
                                tDialog.dismiss();
                                break;
                        }
                    }
                })
                .create();
        dialogWeclome.setCancelable(false);

        dialogWeclome.show();
    }

    /**
     * Holds the current welcome dialog so that a repeat call can dismiss it first.
     */
    TDialog dialogWeclome = null;

    @Override
    public void onDestroy() {
        // Stops preview and drops the reference here; surfaceDestroyed is the path that releases
        // the camera.
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera = null;
        }
        super.onDestroy();
    }

    /**
     * Uses the loading dialog stored statically on MapSource; any exception, such as the dialog
     * not existing yet, is swallowed.
     */
    public void showLoading() {
        try {
            MapSource.loadingNormalDialog.show();
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses the shared loading dialog only when it is showing; exceptions are swallowed as in
     * showLoading.
     */
    public void hideLoading() {
        try {
            if (MapSource.loadingNormalDialog.isShowing()) {
                MapSource.loadingNormalDialog.dismiss();
            }
        } catch (Exception e) {

        }
    }

    public void showTips(String msg) {
        AlertDialogUtil.showTipMsg(mActivity, "提示", msg, "知道了");
    }

    /**
     * Returns the parsed object, or null for text that is not a JSON object; callers use the
     * result without a null check.
     */
    public JSONObject isJson(String json) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(json);

        } catch (Exception e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * Prefers the external cache dir when storage is mounted or not removable and the dir exists;
     * otherwise it falls back to the internal cache dir.
     */
    private String getDiskCacheDir(Context context, String uniqueName) {
        String cachePath;

        if ((Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                || !Environment.isExternalStorageRemovable())
                && context != null && context.getExternalCacheDir() != null) {
            //外部存储可用
            cachePath = context.getExternalCacheDir().getPath();
        } else {
            //外部存储不可用
            if (context != null && context.getCacheDir() != null) {
                //内部存储(/data/data/<application package>/cache)
                cachePath = context.getCacheDir().getPath();
            } else {
                // With no usable cache dir the prefix is "", so the result is just a separator
                // plus the name, e.g. "/photos".
                cachePath = "";
            }
        }
        return cachePath + File.separator + uniqueName;
    }

    /**
     * Builds the cache subdirectory and the file path inside it; despite its name, fileExtension
     * is used as the whole file name.
     */
    private File getOutputFile(final Context context, final String uniqueName, final String fileExtension) {
        File directory = new File(getDiskCacheDir(context, uniqueName));
        // Returns null only when the directory is missing and cannot be created.
        if (!directory.exists() && !directory.mkdirs()) {
            return null;
        }
        // The file itself is not created; for ("photos", "a.jpg") this returns
        // <cache>/photos/a.jpg.
        return new File(directory.getPath() + File.separator + fileExtension);
    }
}
