/*
 * Connects ShipQrCodeActivity to its layout. The constructor looks up sixteen views in a root
 * view, stores them in the activity's fields, and attaches one debouncing click listener, on the
 * back icon, that forwards to onViewClicked. Every lookup is required, so a missing id or a wrong
 * view type makes construction throw. unbind() clears the activity's fields and the listener, and
 * may be called only once.
 */
package com.garnevio.ses.activity.pollute.scan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

public class ShipQrCodeActivity_ViewBinding implements Unbinder
{
    private ShipQrCodeActivity target;

    /**
     * Kept separately so unbind() can still remove the back icon's listener after the activity's
     * ivBasetitleBack field has been nulled.
     */
    private View viewIvBasetitleBack;

    public ShipQrCodeActivity_ViewBinding(ShipQrCodeActivity target)
    {
        // Searches from the decor view, so setContentView must already have run.
        // ShipQrCodeActivity.onCreate calls it before ButterKnife.bind.
        this(target,target.getWindow().getDecorView());
    }

    public ShipQrCodeActivity_ViewBinding(final ShipQrCodeActivity target,View source)
    {
        this.target=target;
        View view;
        view=Utils.findRequiredView(source,R.id.iv_basetitle_back,"field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack=Utils.castView(view,R.id.iv_basetitle_back,"field 'ivBasetitleBack'",ImageView.class);
        viewIvBasetitleBack=view;
        // The debouncing wrapper drops further clicks that arrive before it re-enables itself,
        // which keeps a quick double tap from calling finish() twice through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        // The remaining views are bound as fields only, with no listeners, so taps on them never
        // reach onViewClicked.
        target.tvBasetitleBack=Utils.findRequiredViewAsType(source,R.id.tv_basetitle_back,"field 'tvBasetitleBack'",TextView.class);
        target.llBasetitleBack=Utils.findRequiredViewAsType(source,R.id.ll_basetitle_back,"field 'llBasetitleBack'",LinearLayout.class);
        target.tvBasetitleTitle=Utils.findRequiredViewAsType(source,R.id.tv_basetitle_title,"field 'tvBasetitleTitle'",TextView.class);
        target.ibtnBasetitleQuery=Utils.findRequiredViewAsType(source,R.id.ibtn_basetitle_query,"field 'ibtnBasetitleQuery'",ImageButton.class);
        target.llRightBtn=Utils.findRequiredViewAsType(source,R.id.ll_right_btn,"field 'llRightBtn'",LinearLayout.class);
        target.cardSearchBack=Utils.findRequiredViewAsType(source,R.id.card_search_back,"field 'cardSearchBack'",ImageView.class);
        target.cardSearchEdit=Utils.findRequiredViewAsType(source,R.id.card_search_edit,"field 'cardSearchEdit'",EditText.class);
        target.searchTextClear=Utils.findRequiredViewAsType(source,R.id.search_text_clear,"field 'searchTextClear'",ImageView.class);
        target.cardSearchImg=Utils.findRequiredViewAsType(source,R.id.card_search_img,"field 'cardSearchImg'",ImageView.class);
        target.searchCardView=Utils.findRequiredViewAsType(source,R.id.search_card_view,"field 'searchCardView'",LinearLayout.class);
        target.ivShipPic=Utils.findRequiredViewAsType(source,R.id.iv_ship_pic,"field 'ivShipPic'",ImageView.class);
        target.tvShipN=Utils.findRequiredViewAsType(source,R.id.tv_ship_n,"field 'tvShipN'",TextView.class);
        target.tvShipName=Utils.findRequiredViewAsType(source,R.id.tv_ship_name,"field 'tvShipName'",TextView.class);
        target.ivRq=Utils.findRequiredViewAsType(source,R.id.iv_rq,"field 'ivRq'",ImageView.class);
        target.empty=Utils.findRequiredViewAsType(source,R.id.e_empty,"field 'empty'",EmptyView.class);
    }

    @Override
    public void unbind()
    {
        // The local copy lets the method still reach the activity after the field is cleared. A
        // null field means unbind() has already run, so a second call throws.
        ShipQrCodeActivity target=this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.llBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.ibtnBasetitleQuery = null;
        target.llRightBtn = null;
        target.cardSearchBack = null;
        target.cardSearchEdit = null;
        target.searchTextClear = null;
        target.cardSearchImg = null;
        target.searchCardView = null;
        target.ivShipPic = null;
        target.tvShipN = null;
        target.tvShipName = null;
        target.ivRq = null;
        target.empty = null;
        // The listener is removed through the remembered view because its anonymous class holds
        // the activity.
        viewIvBasetitleBack.setOnClickListener(null);
        viewIvBasetitleBack = null;
    }
}
