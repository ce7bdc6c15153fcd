/*
 * Turns a list of partners passed in the intent into one encrypted QR code per partner and lets
 * the user page through the codes. onCreate decodes the "list" extra with Gson and builds a JSON
 * object holding each partner's cardno and the shared order_id. It encrypts that JSON text with
 * DesUtils and queues QR rendering into a new ImageView. The views go into mImageViews and the
 * partner names into listValues, at matching indexes. initView then shows the current page's name
 * and an "n/total" counter, and attaches MyAdapter, which serves mImageViews to the ViewPager.
 */
package com.garnevio.ses.activity.littletraffic;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil;
import cn.bingoogolapple.qrcode.zxing.QRCodeDecoder;
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garnevio.ses.R;
import com.garnevio.ses.base.BaseActivity;
import com.garnevio.ses.domain.littletraffic.MyPartner;
import com.garnevio.ses.module.popup.AlertDialogUtil;
import com.garnevio.ses.utils.DesUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenerRqCodetivity extends BaseActivity implements ViewPager.OnPageChangeListener {
    @BindView(R.id.iv_basetitle_back)
    ImageView ivBasetitleBack;
    @BindView(R.id.tv_basetitle_title)
    TextView tvBasetitleTitle;
    private static final String TAG = "ViewPagerImageActivity";
    private PagerAdapter adapter;
    private LayoutInflater inflater;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_photosNum)
    TextView photosNum;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    private String order_id;
    /**
     * One object per partner, in list order. Index i here, in mImageViews and in listValues all
     * refer to the same partner.
     */
    JSONArray jsonArray = new JSONArray();
    List<ImageView> mImageViews = new ArrayList<>();
    private ArrayList<String> listValues = new ArrayList<>();
    /**
     * Zero-based index of the page on screen; the counter shows this value plus one.
     */
    private int selectPosition = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gener_rq_code);
        ButterKnife.bind(this);
        tvBasetitleTitle.setText("二维码");
        inflater = getLayoutInflater();
        // Stays null if the extra is missing or if Gson fails to parse it.
        List<MyPartner> partnerList = null;
        try {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null && bundle.get("list") != null) {
                if (bundle.get("list") != null) {
                    String list = bundle.getString("list");
                    if (list != null) {
                        // The TypeToken keeps the generic element type, so Gson builds MyPartner
                        // objects rather than maps.
                        Type type = new TypeToken<ArrayList<MyPartner>>() {
                        }.getType();
                        try {
                            partnerList = new Gson().fromJson(list, type);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                // order_id is optional. Without it, put receives null, and org.json then leaves
                // the order_id key out of every object.
                if (bundle.get("order_id") != null) {
                    order_id = bundle.getString("order_id");
                }
            }
            if (partnerList == null) {
                AlertDialogUtil.showTipMsg(this, "提示", "信息丢失，生成信息失败", "知道了");
            }
            try {
                // With two partners, this yields two JSON objects and two names, so the counter
                // later reads 1/2.
                for (int i = 0; i < partnerList.size(); i++) {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("cardno", partnerList.get(i).getCardno());
                    jsonObject.put("order_id", order_id);
                    jsonArray.put(jsonObject);
                    listValues.add(partnerList.get(i).getName());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 生成二维码
            for (int i = 0; i < jsonArray.length(); i++) {
                final ImageView imageView = new ImageView(this);
                String json = jsonArray.getJSONObject(i).toString();
                System.out.println(json);
                try {
                    // The encrypted text, not the raw JSON, is what gets encoded into the QR
                    // image.
                    json = DesUtils.encrypt(json);
                    System.out.println(json);
                } catch (Exception e) {
                    e.printStackTrace();
                    json = null;
                }
                // A failed encryption returns from onCreate at once, so initView never runs and
                // the pager gets no adapter.
                if (json == null) {
                    return;
                }
                final String finalJson = json;
                // Drawing is posted to the main thread 10 ms later, and createQRCode then encodes
                // on a background task. The ImageView joins the list right away, still empty, and
                // receives its bitmap only when encoding finishes.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        createQRCode(finalJson, imageView);
                    }
                }, 10);
                mImageViews.add(imageView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        initView();
    }

    private void initView() {
        // This line counts pages with jsonArray.length(), while page changes use
        // listValues.size(); both equal the number of partners.
        photosNum.setText((selectPosition + 1) + "/" + jsonArray.length());
        if (!listValues.isEmpty()) {
            tvTitle.setText(listValues.get(selectPosition));
        }
        // Keeps selectPosition, the counter and the title in step with the page the user swipes
        // to.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                selectPosition = position;
                photosNum.setText((selectPosition + 1) + "/" + listValues.size());
                tvTitle.setText(listValues.get(selectPosition));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter = new MyAdapter();
        viewPager.setAdapter(adapter);
        setDefaultItem(selectPosition);
    }

    /**
     * Writes the requested index straight into ViewPager's private mCurItem by reflection, then
     * refreshes the adapter and calls setCurrentItem with the same index. If the reflective write
     * throws, the error is printed and the later two calls still run.
     */
    private void setDefaultItem(int position) {
        try {
            Class clazz = Class.forName("android.support.v4.view.ViewPager");
            Field field = clazz.getDeclaredField("mCurItem");
            field.setAccessible(true);
            field.setInt(viewPager, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        //使view重新设置
        adapter.notifyDataSetChanged();
        //设置current
        viewPager.setCurrentItem(position);
    }

    /**
     * 生成中文二维码
     */
    private void createQRCode(final String json, final ImageView view) {
        // Encoding runs on a background thread, and the bitmap is applied on the UI thread in
        // onPostExecute. The code is 150 dp wide, converted to pixels for this device.
        new AsyncTask<Void, Void, Bitmap>() {

            @Override
            protected Bitmap doInBackground(Void... params) {
                return QRCodeEncoder.syncEncodeQRCode(json, BGAQRCodeUtil.dp2px(GenerRqCodetivity.this, 150));
            }

            @Override
            protected void onPostExecute(Bitmap bitmap) {
                // A null bitmap means encoding failed. A toast is shown and that page's ImageView
                // stays blank.
                if (bitmap != null) {
                    view.setImageBitmap(bitmap);
                } else {
                    Toast.makeText(GenerRqCodetivity.this, "生成中文二维码失败", Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    private void decode(final Bitmap bitmap, final String transformCode) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return QRCodeDecoder.syncDecodeQRCode(bitmap);
            }

            @Override
            protected void onPostExecute(String result) {

            }
        }.execute();
    }


    /**
     * Only the back icon is bound to this handler, and it closes the screen.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_basetitle_back:
                finish();
                break;
        }
    }

    /**
     * ViewPager图片滑动的Adapter
     */
    public class MyAdapter extends PagerAdapter {

        /**
         * One page per prepared ImageView.
         */
        @Override
        public int getCount() {
            return mImageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the ImageView itself as the page key, so identity decides
            // whether a view belongs to an item.
            return arg0 == arg1;
        }

        /**
         * Detaches the page's view from the pager when the pager discards that item.
         */
        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public Object instantiateItem(View container, int position) {

            // A view that is still attached is first removed from its parent, because a view can
            // have only one parent. position % size maps the position back into the list; when the
            // position is below the count, the result is the position itself.
            if (mImageViews.get(position % mImageViews.size()).getParent() != null) {
                ((ViewPager) mImageViews.get(position % mImageViews.size()).getParent()).removeView(mImageViews.get(position % mImageViews.size()));
            }
            //当给viewPager添加view的时候出现异常的时候捕获异常
            try {
                ((ViewPager) container).addView(mImageViews.get(position % mImageViews.size()), 0);
            } catch (Exception e) {

            }
            // Returns the same view that was just added, which matches the identity test in
            // isViewFromObject.
            return mImageViews.get(position % mImageViews.size());
        }

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
