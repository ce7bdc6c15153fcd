/*
 * Shows per-ship score records in a RecyclerView list. Each row inflates activity_boat_score and
 * ButterKnife fills the annotated view fields. setData then writes the ship name, MMSI and three
 * counts from a BoatScore into them. The counts arrive as Integer objects and are unboxed before
 * display, so each record must carry all three.
 */
package com.garnevio.ses.adapter.pollutant;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.pollutant.BoatScore;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * 船舶积分 适配器
 */
public class BoatScoreAdapter extends RecyclerArrayAdapter<BoatScore> {

    Context mContext;

    public BoatScoreAdapter(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new BoatScoreAdapter.MyViewHolder(parent);
    }

    /**
     * Fields are marked for ButterKnife binding and are bound to the row views in the
     * constructor.
     */
    public class MyViewHolder extends BaseViewHolder<BoatScore> {
        /**
         * The title-bar and search-bar fields bound below must also exist in activity_boat_score,
         * or binding fails when the row is created, even though setData never writes to them.
         */
        @BindView(R.id.iv_basetitle_back)
        ImageView ivBasetitleBack;
        @BindView(R.id.tv_basetitle_back)
        TextView tvBasetitleBack;
        @BindView(R.id.ll_basetitle_back)
        LinearLayout llBasetitleBack;
        @BindView(R.id.tv_basetitle_title)
        TextView tvBasetitleTitle;
        @BindView(R.id.ibtn_basetitle_query)
        ImageButton ibtnBasetitleQuery;
        @BindView(R.id.ll_right_btn)
        LinearLayout llRightBtn;
        @BindView(R.id.ll_basetitle_root)
        LinearLayout llBasetitleRoot;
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
        @BindView(R.id.tv_score)
        TextView tvScore;
        @BindView(R.id.tv_sewage_number)
        TextView tvSewageNumber;
        @BindView(R.id.tv_rubbish_number)
        TextView tvRubbishNumber;
        @BindView(R.id.boat_name)
        TextView boatName;
        @BindView(R.id.boat_mmsi)
        TextView boatMmsi;

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.activity_boat_score);
            // Binding has to follow super, which inflates the layout into itemView; until this
            // call every annotated field is null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void setData(BoatScore data) {
            super.setData(data);
            String ship_name = data.getShip_name();
            // Ship name and MMSI are shown exactly as received, with no 未知 placeholder for empty
            // values.
            boatName.setText(ship_name);
            String mmsi = data.getMmsi();
            boatMmsi.setText(mmsi);
            Integer put_times = data.getPut_times();
            // put_times fills tvScore, so a value of 12 shows as the text 12; intValue unboxes it,
            // and a null here would throw NullPointerException.
            tvScore.setText(String.valueOf(put_times.intValue()));
            Integer sewage_number = data.getSewage_number();
            // The sewage and rubbish counts below follow the same unboxing rule, so both must be
            // non-null.
            tvSewageNumber.setText(String.valueOf(sewage_number.intValue()));
            Integer rubbish_number = data.getRubbish_number();
            tvRubbishNumber.setText(String.valueOf(rubbish_number.intValue()));

        }
    }
}
