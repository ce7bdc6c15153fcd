/*
 * Lets the user pick one image from the camera or the gallery, preview it, and upload it as a
 * multipart file together with the ship's MMSI. onCreate reads the ship name, id and MMSI from the
 * launching Intent's extras and puts the name into the title. Clicking the preview opens an action
 * sheet whose two choices start activities for result. onActivityResult puts the returned image
 * into imgContent and sets img_state, which the upload confirmation checks before it turns the
 * shown drawable into a file and calls uploadFiles. The server's reply appears in a dialog whose
 * confirm button closes the screen, and onDestroy cancels any request tagged with this activity.
 */
package com.garnevio.ses.activity.face.Insight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cazaea.sweetalert.SweetAlertDialog;
import com.garnevio.ses.R;
import com.garnevio.ses.activity.face.util.ImageTools;
import com.garnevio.ses.module.ui.EmptyView;
import com.garnevio.ses.utils.common.ToastUtil;
import com.garnevio.ses.utils.common.URLUtil;
import com.hb.dialog.myDialog.ActionSheetDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

public class CNBookActivity extends AppCompatActivity {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, so the
     * camera and gallery results can be told apart by value.
     */
    private static final int PHOTO_FROM_GALLERY = 1;//相册
    private static final int CAMERA = 1025;//相机
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    @BindView(R.id.tv_cnbook_name)
    TextView tvCnbookName;
    @BindView(R.id.img_content)
    ImageView imgContent;
    @BindView(R.id.img_close)
    ImageView imgClose;
    @BindView(R.id.empty_cnbook)
    EmptyView emptyCnbook;

    /**
     * These are filled from the Intent extras in onCreate. name appears in the title and in the
     * confirm dialog, and mmsi is the form field sent with the upload.
     */
    String name="";
    String shipId="";
    String mmsi="";
    /**
     * onActivityResult sets this and the close button resets it; the upload dialog only goes on to
     * upload when it is non-zero.
     */
    int img_state = 0;   //    0：未选择 1：从相册 2：照相

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cnbook);
        ButterKnife.bind(this);
        // If the screen is started without extras, the fields keep their empty-string defaults.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            name = bundle.getString("shipName");
            shipId = bundle.getString("shipId");
            mmsi = bundle.getString("shipMmsi");
        }
        tvBasetitleTitle.setText(name+"—上传承诺书");
    }

    @Override
    protected void onDestroy() {
        OkGo.getInstance().cancelTag(this);
        super.onDestroy();
    }

    //展示loading
    public void showLoading() {
        // EmptyView serves as the loading overlay here; hideLoading undoes it with GONE.
        if (emptyCnbook != null) {
            emptyCnbook.setVisibility(View.VISIBLE);
        }
    }

    //隐藏loading
    public void hideLoading() {
        if (emptyCnbook != null) {
            emptyCnbook.setVisibility(View.GONE);
        }
    }

    /**
     * One handler serves all four bound views; the binding class routes each click here and the
     * switch picks the action by view id.
     */
    @OnClick({R.id.btn_upload, R.id.img_close, R.id.img_content, R.id.iv_basetitle_back})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
            case R.id.img_content:
                // Neither choice returns the image here; it arrives later in onActivityResult
                // under the matching request code.
                new ActionSheetDialog(CNBookActivity.this)
                        .builder().setTitle("请选择")
                        .addSheetItem("拍照", null,
                                new ActionSheetDialog.OnSheetItemClickListener() {
                                    @Override
                                    public void onClick(int which) {
                                        // No output Uri is given, so the camera app returns its
                                        // picture as a small bitmap in the "data" extra, which
                                        // onActivityResult reads.
                                        Intent cameraIntent = new Intent(
                                                MediaStore.ACTION_IMAGE_CAPTURE);
                                        startActivityForResult(
                                               cameraIntent, CNBookActivity.CAMERA);
                                    }
                                }).addSheetItem("从相册中选择", null,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                Intent intent = new Intent();
                                intent.setType("image/*");
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                                startActivityForResult(intent, PHOTO_FROM_GALLERY);
                            }
                        }).show();
                break;
            case R.id.img_close:
                Drawable temp = imgContent.getDrawable();
                Drawable defaultImg = null;
                if (temp.equals(R.drawable.add_img)) {
                } else {
                    // Restores the add_img placeholder, hides the close button and resets
                    // img_state to 0, so a later upload asks for an image instead of sending the
                    // placeholder.
                    defaultImg = getResources().getDrawable(R.drawable.add_img);
                    imgContent.setImageDrawable(defaultImg);
                    imgClose.setVisibility(View.GONE);
                    img_state = 0;
                }
                break;
            case R.id.btn_upload:
                // Only the confirm listener checks img_state and starts the upload; cancelling
                // just closes the dialog.
                new SweetAlertDialog(this, SweetAlertDialog.NORMAL_TYPE)
                        .setTitleText("是否上传承诺书")
                        .setContentText("向" + name + "上传承诺书")
                        .setConfirmText("是")
                        .setCancelText("否")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The image is read back from what imgContent shows, so a gallery
                                // pick and a camera bitmap go the same way: ImageTools turns the
                                // drawable into a bitmap and then into a file.
                                Drawable imgDefult = imgContent.getDrawable();
                                if (img_state != 0) {
                                    Bitmap imgBItmap = ImageTools.drawableToBitamp(imgDefult);
                                    File file = ImageTools.getFile(imgBItmap);
                                    ArrayList<File> upFiles = new ArrayList<>();
                                    // uploadFiles takes a list, but this call puts exactly one
                                    // file in it.
                                    upFiles.add(file);
                                    uploadFiles(upFiles);
                                } else {
                                    new SweetAlertDialog(CNBookActivity.this, SweetAlertDialog.WARNING_TYPE)
                                            .setTitleText("提示")
                                            .setContentText("请选择图片")
                                            .setConfirmText("知道了")
                                            .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                                @Override
                                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                    sweetAlertDialog.dismiss();
                                                }
                                            })
                                            .show();
                                }
                                // The confirmation dialog closes in both branches, once the upload
                                // has started or the warning is showing.
                                sDialog.dismiss();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .show();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two request codes used by the action sheet are handled; any other code falls
        // through to default.
        switch (requestCode) {
            case PHOTO_FROM_GALLERY:
                if (resultCode == RESULT_OK) {
                    // A null Intent leaves the previous image and img_state unchanged.
                    if (null != data) {
                        Uri imgUri = data.getData();
                        imgContent.setImageURI(imgUri);
                        img_state = 1;
                        imgClose.setVisibility(View.VISIBLE);
                    }
                } else if (resultCode == RESULT_CANCELED) {
                    imgClose.setVisibility(View.GONE);
                }
                break;
            case CAMERA:
                if (resultCode == RESULT_OK) {
                    // img_state 2 marks the preview as a camera image, in contrast to 1 for the
                    // gallery.
                    Bitmap bitmap = data.getParcelableExtra("data");
                    imgContent.setImageBitmap(bitmap);
                    img_state = 2;
                    imgClose.setVisibility(View.VISIBLE);
                } else {
                    imgClose.setVisibility(View.GONE);
                    Log.e("result", "is not ok" + resultCode);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns null instead of throwing when the text is not a JSON object, for example a
     * plain-text body or a JSON array.
     */
    public JSONObject isJson(String jsonStr) {
        try {
            return new JSONObject(jsonStr);
        } catch (Exception e) {
            return null;
        }
    }

    //上传附件
    public void uploadFiles(ArrayList<File> files) {
        // The overlay stays up until onSuccess or onError hides it.
        showLoading();
        HttpHeaders headers = new HttpHeaders();
        headers.put("token", "YOUR_API_TOKEN");
        HttpParams params = new HttpParams();
        // mmsi goes as an ordinary form field in the same multipart body as the "files" part.
        params.put("mmsi",mmsi);
        // The tag lets requests be cancelled by activity; onDestroy cancels them.
        OkGo.<String>post(URLUtil.UploadCNBook)
                .headers(headers)
                .isMultipart(true)
                .addFileParams("files", files)
                .params(params)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // message keeps its empty value when the body is empty or an exception is
                        // thrown, and the finally block still shows the dialog with it.
                        String message = "";
                        try {
                            String res = response.body();
                            if (res == null || "".equals(res)) {
                                ToastUtil.makeText(CNBookActivity.this, "上传附件失败，请尝试删减附件");
                            } else {
                                String res_body = response.body().toString();
                                JSONObject jsonObject = isJson(res_body);
                                // A fixed failure text is used when the reply has no msg key;
                                // otherwise the server's msg is shown word for word, whether it
                                // reports success or failure.
                                String result = "上传失败";
                                if(jsonObject.has("msg")){
                                    result = jsonObject.getString("msg");
                                }
                                message = result;
                            }
                        } catch (Exception e) {
                            ToastUtil.makeText(CNBookActivity.this, "数据异常");
                            e.printStackTrace();
                        } finally {
                            // finally runs on every success callback, so the overlay is hidden and
                            // the result dialog appears; its confirm button closes this screen.
                            hideLoading();
                            showTipMsg(CNBookActivity.this, "提示", message, "知道了");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // After a transport or HTTP error only a toast appears and the screen
                        // stays open with the chosen image.
                        super.onError(response);
                        hideLoading();
                        ToastUtil.makeText(CNBookActivity.this, "网络故障");
                    }
                });
    }

    // 报文弹出框，确认后关闭页面
    public void showTipMsg(Context activity, String title, String content, String confirmText) {
        // This takes any Context, but the confirm button calls this activity's finish() before
        // dismissing, so it always ends the current screen.
        new SweetAlertDialog(activity, SweetAlertDialog.WARNING_TYPE)
                .setTitleText(title)
                .setContentText(content)
                .setConfirmText(confirmText)
                .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        finish();
                        sweetAlertDialog.dismiss();
                    }
                })
                .show();
    }
}
