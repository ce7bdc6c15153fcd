/*
 * Binds TestBean items into item_need_pay_unit rows through EasyRecyclerView's
 * RecyclerArrayAdapter, which holds the data, calls OnCreateViewHolder and then each holder's
 * setData. Empty text fields are replaced by fixed placeholder strings, and an empty record number
 * hides its whole row. Tapping the phone text passes the row's adapter position to the listener
 * set through setOnMyClickListener, which has to be set before any phone tap.
 */
package com.garnevio.ses.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garnevio.ses.R;
import com.garnevio.ses.adapter.needpay.NeedPayUnitAdapter;
import com.garnevio.ses.domain.TestBean;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class TestAdpter extends RecyclerArrayAdapter<TestBean> {
    Context mContext;
    /**
     * Held per TestAdpter instance.
     */
    private NeedPayUnitAdapter.OnMyItemClickListener onItemClickListener;

    public TestAdpter(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        // The library's creation hook; each call builds a new holder that inflates its own row
        // layout.
        return new MyViewHolder(parent);
    }

    /**
     * Replaces any earlier listener; the phone click handlers read this field at tap time, so a
     * listener set after binding still receives taps.
     */
    public  void setOnMyClickListener(NeedPayUnitAdapter.OnMyItemClickListener onItemClickListener){
        this.onItemClickListener=onItemClickListener;
    }


    public class MyViewHolder extends BaseViewHolder<TestBean>{
        TextView tvName;
        TextView tvRecordNumber;
        LinearLayout llRecordNumber;
        TextView tvDescrible;
        TextView tvLinkMan;
        TextView tvPhone;

        public MyViewHolder(ViewGroup parent) {
            // BaseViewHolder inflates the layout against parent, and the $ lookups below search
            // that inflated row.
            super(parent, R.layout.item_need_pay_unit);

            tvName=$(R.id.tv_name);
            tvRecordNumber=$(R.id.tv_recordNumber);
            llRecordNumber=$(R.id.ll_recordNumber);
            tvDescrible=$(R.id.tv_describle);
            tvLinkMan=$(R.id.tv_link_man);
            tvPhone=$(R.id.tv_phone);
        }

        @Override
        public void setData(TestBean testBean) {
            super.setData(testBean);
            String name=testBean.getUnitName();
            // Name and description fall back to one placeholder, link man and phone to another,
            // whenever StringUtils.isStrEmpty reports the value empty.
            name=StringUtils.isStrEmpty(name)?"未知":name;
            tvName.setText(name);
            String recordNumber=testBean.getRecordNumber();
            // Hiding the container removes the whole record-number row, label included; VISIBLE is
            // restored for holders recycled from a hidden row.
            if(StringUtils.isStrEmpty(recordNumber)){
                llRecordNumber.setVisibility(View.GONE);
            }else{
                llRecordNumber.setVisibility(View.VISIBLE);
                tvRecordNumber.setText(recordNumber);
            }
            String describle=testBean.getDescrible();
            describle=StringUtils.isStrEmpty(describle)?"未知":describle;
            tvDescrible.setText(describle);
            String linkMan=testBean.getLinkMan();
            linkMan=StringUtils.isStrEmpty(linkMan)?"暂无":linkMan;
            tvLinkMan.setText(linkMan);
            String phone=testBean.getPhone();
            phone=StringUtils.isStrEmpty(phone)?"暂无":phone;
            tvPhone.setText(phone);

            //回调
            tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition gives the row's current adapter position, which is
                    // RecyclerView.NO_POSITION while an update is waiting for layout.
                    onItemClickListener.onTelClickListener(getAdapterPosition());
                }
            });
        }
    }

    /**
     * Callback contract that receives the position of the row whose phone field was tapped.
     */
    public interface OnMyItemClickListener {
        void onTelClickListener(int position);
    }
}
