package com.garnevio.ses.mvp.nav;

import com.timmy.tdialog.base.BindViewHolder;
import com.timmy.tdialog.listener.OnBindViewListener;

/**
 * Bind listener for the dialog; no views need data at bind time.
 */
class MainPresenter$33 implements OnBindViewListener {
    final /* synthetic */ MainPresenter this$0;

    MainPresenter$33(MainPresenter mainPresenter) {
        this.this$0 = mainPresenter;
    }

    public void bindView(BindViewHolder viewHolder) {
    }
}
