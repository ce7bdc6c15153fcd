package com.garnevio.ses.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.beardedhen.androidbootstrap.BootstrapEditText;
import com.garnevio.ses.R;

/**
 * Binds the activity's views by id and routes clicks on the back icon and both bind buttons to
 * onViewClicked.
 */
public class MiPushTestActivity_ViewBinding implements Unbinder {
    private MiPushTestActivity target;

    /**
     * Fields keep the clickable views so unbind can detach their listeners later.
     */
    private View view2131297857;
    private View view2131296393;
    private View view2131296394;

    @UiThread
    public MiPushTestActivity_ViewBinding(MiPushTestActivity target) {
        // Uses the window's decor view as root, so this must be created after the content view is
        // set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MiPushTestActivity_ViewBinding(final MiPushTestActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the message names the field
        // and method for that error.
        view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
        view2131297857 = view;
        // The debouncing listener drops a click that comes while another click is still being
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
        target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
        target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
        target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
        target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
        target.llBasetitleRoot = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_root, "field 'llBasetitleRoot'", LinearLayout.class);
        target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
        target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
        target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
        target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
        target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
        target.etTargetAccount = Utils.findRequiredViewAsType(source, R.id.et_targetAccount, "field 'etTargetAccount'", BootstrapEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_account, "field 'btAccount' and method 'onViewClicked'");
        target.btAccount = Utils.castView(view, R.id.bt_account, "field 'btAccount'", Button.class);
        view2131296393 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The etAlis field is bound to the bedit_alis id, not to an id matching its name.
        target.etAlis = Utils.findRequiredViewAsType(source, R.id.bedit_alis, "field 'etAlis'", BootstrapEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_alis, "field 'btAlis' and method 'onViewClicked'");
        target.btAlis = Utils.castView(view, R.id.bt_alis, "field 'btAlis'", Button.class);
        view2131296394 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    /**
     * May be called only once; a second call throws because target is already cleared.
     */
    @Override
    public void unbind() {
        MiPushTestActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so the check above catches a repeated call even if a later step fails.
        this.target = null;

        target.ivBasetitleBack = null;
        target.tvBasetitleBack = null;
        target.llBasetitleBack = null;
        target.tvBasetitleTitle = null;
        target.ibtnBasetitleQuery = null;
        target.llRightBtn = null;
        target.llBasetitleRoot = null;
        target.cardSearchBack = null;
        target.cardSearchEdit = null;
        target.searchTextClear = null;
        target.cardSearchImg = null;
        target.searchCardView = null;
        target.etTargetAccount = null;
        target.btAccount = null;
        target.etAlis = null;
        target.btAlis = null;

        // Listeners are removed so the views no longer hold callbacks into the released activity.
        view2131297857.setOnClickListener(null);
        view2131297857 = null;
        view2131296393.setOnClickListener(null);
        view2131296393 = null;
        view2131296394.setOnClickListener(null);
        view2131296394 = null;
    }
}
