/*
 * Builds one goods row for the appraisal screen. It inflates the row layout, fills the goods name
 * and price from the detail bean, and turns each rating-bar change into a text tip beside the
 * stars. The submit button has no action of its own; the owner attaches one through
 * setOnAppraiseListener after construction.
 */
package com.garnevio.ses.module.ui.appraise;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.easyoil.OrderAppraiseBean;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * 订单评价相关
 */

public class DoAppraiseView extends LinearLayout {
    TextView tvGoodsName;
    TextView tvPrice;
    MaterialRatingBar mbRatingBar;
    LinearLayout llStar;
    Button btAppraise;
    TextView tv_tip;

    public DoAppraiseView(Context context, OrderAppraiseBean.DetailBean detailBean) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.view_one_goods_do_appraise, this);
        tvGoodsName = (TextView) findViewById(R.id.tv_goods_name);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        mbRatingBar = (MaterialRatingBar) findViewById(R.id.mb_ratingBar);
        llStar = (LinearLayout) findViewById(R.id.ll_star);
        btAppraise = (Button) findViewById(R.id.bt_appraise);
        tv_tip = (TextView) findViewById(R.id.tv_tip);

        // With a null bean the name and price views are left as inflated.
        if (detailBean != null) {
            String dictVall = "";
            String price = "";
            // Both locals start empty so that a failure in either getter still leaves something to
            // set, and a name read before the failure is kept.
            try {
                dictVall = detailBean.getDict_val();
                Double money = detailBean.getPrice();
                if (money != null) {
                    // String.valueOf on a Double keeps Java's double formatting, so 12.5 gives
                    // "12.5" and 10 gives "10.0".
                    price = String.valueOf(money);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            tvGoodsName.setText(dictVall);
            tvPrice.setText(price);

        }

        mbRatingBar.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChanged(MaterialRatingBar ratingBar, float rating) {
                // The cast truncates toward zero, so 3.5 stars picks case 3, and any rating below
                // 1, including 0, falls to the default branch, which shows the same tip as 5.
                int star = (int)rating;
                switch (star){
                    case 1:
                        tv_tip.setText("差");
                        break;
                    case 2:
                        tv_tip.setText("不好");
                        break;
                    case 3:
                        tv_tip.setText("一般");
                        break;
                    case 4:
                        tv_tip.setText("良好");
                        break;
                    case 5:
                        tv_tip.setText("优秀");
                        break;
                    default:
                        tv_tip.setText("优秀");
                        break;
                }
            }
        });
    }

    /**
     * Replaces any earlier click listener on the button.
     */
    public void setOnAppraiseListener(View.OnClickListener onAppraiseListener){
        btAppraise.setOnClickListener(onAppraiseListener);
    }
}
