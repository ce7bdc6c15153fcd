/*
 * Renders each ReportType as a button labelled with its type name, with an icon above it chosen
 * from its type code. The code is first mapped to an index from 0 to 3, and the index then to a
 * drawable; any unknown code falls back to the area-report icon. A listener can be stored through
 * a static field that every instance shares.
 */
package com.garnevio.ses.adapter.voyageReport;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.garnevio.ses.R;
import com.garnevio.ses.domain.report.ReportType;
import com.garnevio.ses.utils.common.StringUtils;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class ReportTypeAdapter extends RecyclerArrayAdapter<ReportType> {

    /**
     * Static, so setting it on one ReportTypeAdapter sets it for all of them.
     */
    private static OnMyItemClickListener onItemClickListener;

    Context mContext;

    public ReportTypeAdapter(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(parent);
    }

    public  class MyViewHolder extends BaseViewHolder<ReportType>{

        Button btType=(Button)$(R.id.bt_type);

        public MyViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_one_report_type);
        }

        private Drawable getDrawable(String drawable){

            // -1 means no known code matched; it leads to the default branch of the second switch.
            int access = -1;
            // A switch on a String throws NullPointerException if the value is null. setData
            // therefore passes an empty string when a ReportType has no type_code.
            switch (drawable) {

                case "area_report"://区域报告

                    access = 0;
                    break;
                case "inout_report"://出入报告

                    access = 1;
                    break;
                case "dock_report"://靠离泊报告

                    access = 2;
                    break;
                case "stop_report"://停泊作业报告

                    access = 3;
                    break;
                default:
                    break;
            }

            // For example, "dock_report" gives index 2 and the dock icon, while "" or "xyz" keeps
            // -1 and gets the area-report icon, the same as "area_report".
            switch (access) {
                case 0:
                    return mContext.getResources().getDrawable(R.drawable.ic_area_report);

                case 1:
                    return mContext.getResources().getDrawable(R.drawable.ic_report_inout);

                case 2:
                    return mContext.getResources().getDrawable(R.drawable.ic_report_dock);

                case 3:
                    return mContext.getResources().getDrawable(R.drawable.ic_report_stop);

                default:
                    return mContext.getResources().getDrawable(R.drawable.ic_area_report);
            }
        }

        @Override
        public void setData(ReportType reportType) {
            super.setData(reportType);

            String typeName=reportType.getType_name();
            // A missing name shows a fixed placeholder label instead of a blank button.
            if(StringUtils.isStrEmpty(typeName))typeName="未知";
            btType.setText(typeName);

            String typeCode=reportType.getType_code();
            if(typeCode==null)typeCode="";
            Drawable draAdd=getDrawable(typeCode);
            // setCompoundDrawables draws a drawable only within its bounds, so the bounds are set
            // to its minimum size first; without this step the icon can have empty bounds and not
            // appear.
            draAdd.setBounds(0, 0, draAdd.getMinimumWidth(), draAdd.getMinimumHeight());
            btType.setCompoundDrawables(null, draAdd, null, null);
        }
    }

    public void setOnMyItemClickListener(OnMyItemClickListener listener){

        onItemClickListener=listener;
    }


    public interface OnMyItemClickListener{
        void onMyclick(View view,int postion);
    }
}
