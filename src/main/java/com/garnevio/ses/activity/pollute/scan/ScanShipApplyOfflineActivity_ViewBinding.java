/*
 * Looks up the views of the offline ship application screen inside a root view, stores them in the
 * activity's fields, and sends clicks on twelve of those views to the activity's single
 * onViewClicked(View) handler through debouncing listeners. The constructor does all the binding
 * at once and must run after the activity's layout is set, because every lookup is required and
 * fails when an id is absent or has the wrong view type. Each view that gets a listener is also
 * kept in a field of this object, so unbind() can detach the listener later. unbind() reverses the
 * binding once, and a second call throws.
 */
package com.garnevio.ses.activity.pollute.scan;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import ezy.ui.view.RoundButton;

/**
 * Holds the bound activity until unbind() clears it. A null target means the binding has already
 * been released.
 */
public class ScanShipApplyOfflineActivity_ViewBinding implements Unbinder
{
    private ScanShipApplyOfflineActivity target;

    /**
     * Each of these fields keeps a view that was given a click listener. They are needed because
     * unbind() clears the activity's own fields first, and two of the clickable views have no
     * activity field at all.
     */
    private View viewIvBasetitleBack;

    private View viewLlContact;

    private View viewBeditArriveTime;

    private View viewEtSewageType;

    private View viewEtShipNation;

    private View viewEtShipType;

    private View viewBeditStartTime;

    private View viewBeditEndTime;

    private View viewBtnSubmit;

    private View viewBtnAddPolute;

    private View viewBtnChooseBerth;

    private View viewRlAddPhoto;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs. Otherwise the required lookups find nothing and throw.
     */
    public ScanShipApplyOfflineActivity_ViewBinding(ScanShipApplyOfflineActivity target)
    {
        this(target,target.getWindow().getDecorView());
    }

    /**
     * Binds against any root view. findRequiredView and findRequiredViewAsType throw an
     * IllegalStateException carrying the quoted description when the id is missing. castView and
     * the typed lookup throw when the view is not of the stated class. A layout change that drops
     * or retypes any of these views therefore makes construction fail at once, rather than leaving
     * a null field.
     */
    public ScanShipApplyOfflineActivity_ViewBinding(final ScanShipApplyOfflineActivity target,View source)
    {
        this.target=target;
        View view;
        view=Utils.findRequiredView(source,R.id.iv_basetitle_back,"field 'ivBasetitleBack' and method 'onViewClicked'");
        target.ivBasetitleBack=Utils.castView(view,R.id.iv_basetitle_back,"field 'ivBasetitleBack'",ImageView.class);
        viewIvBasetitleBack=view;
        // Clicks go through a DebouncingOnClickListener, which drops further clicks that arrive
        // before it re-enables itself. They then reach onViewClicked, which must tell the views
        // apart by their id.
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        target.tvBasetitleBack=Utils.findRequiredViewAsType(source,R.id.tv_basetitle_back,"field 'tvBasetitleBack'",TextView.class);
        target.llBasetitleBack=Utils.findRequiredViewAsType(source,R.id.ll_basetitle_back,"field 'llBasetitleBack'",LinearLayout.class);
        target.tvBasetitleTitle=Utils.findRequiredViewAsType(source,R.id.tv_basetitle_title,"field 'tvBasetitleTitle'",TextView.class);
        target.ibtnBasetitleQuery=Utils.findRequiredViewAsType(source,R.id.ibtn_basetitle_query,"field 'ibtnBasetitleQuery'",ImageButton.class);
        target.llRightBtn=Utils.findRequiredViewAsType(source,R.id.ll_right_btn,"field 'llRightBtn'",LinearLayout.class);
        target.llBasetitleRoot=Utils.findRequiredViewAsType(source,R.id.ll_basetitle_root,"field 'llBasetitleRoot'",LinearLayout.class);
        target.cardSearchBack=Utils.findRequiredViewAsType(source,R.id.card_search_back,"field 'cardSearchBack'",ImageView.class);
        target.cardSearchEdit=Utils.findRequiredViewAsType(source,R.id.card_search_edit,"field 'cardSearchEdit'",EditText.class);
        target.searchTextClear=Utils.findRequiredViewAsType(source,R.id.search_text_clear,"field 'searchTextClear'",ImageView.class);
        target.cardSearchImg=Utils.findRequiredViewAsType(source,R.id.card_search_img,"field 'cardSearchImg'",ImageView.class);
        target.searchCardView=Utils.findRequiredViewAsType(source,R.id.search_card_view,"field 'searchCardView'",LinearLayout.class);
        target.beditShipName=Utils.findRequiredViewAsType(source,R.id.bedit_ship_name,"field 'beditShipName'",EditText.class);
        target.beditMmsi=Utils.findRequiredViewAsType(source,R.id.bedit_mmsi,"field 'beditMmsi'",EditText.class);
        target.spShipType=Utils.findRequiredViewAsType(source,R.id.sp_ship_type,"field 'spShipType'",Spinner.class);
        // The contact row is both clickable and referenced by a field, so it follows the same
        // sequence as the back icon: find, cast, remember, attach listener.
        view=Utils.findRequiredView(source,R.id.ll_contact,"field 'llContact' and method 'onViewClicked'");
        target.llContact=Utils.castView(view,R.id.ll_contact,"field 'llContact'",LinearLayout.class);
        viewLlContact=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        target.tvContact=Utils.findRequiredViewAsType(source,R.id.tv_contact,"field 'tvContact'",EditText.class);
        target.btnChooseContact=Utils.findRequiredViewAsType(source,R.id.btn_choose_contact,"field 'btnChooseContact'",RoundButton.class);
        target.etJob=Utils.findRequiredViewAsType(source,R.id.et_job,"field 'etJob'",EditText.class);
        target.etMobile=Utils.findRequiredViewAsType(source,R.id.et_mobile,"field 'etMobile'",EditText.class);
        target.etKaobodi=Utils.findRequiredViewAsType(source,R.id.et_kaobodi,"field 'etKaobodi'",EditText.class);
        view=Utils.findRequiredView(source,R.id.bedit_arrive_time,"field 'beditArriveTime' and method 'onViewClicked'");
        target.beditArriveTime=Utils.castView(view,R.id.bedit_arrive_time,"field 'beditArriveTime'",EditText.class);
        viewBeditArriveTime=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        // The layout id ends in 0 but the activity field does not. The description string uses the
        // field name, so a failure message names the field rather than the id.
        view=Utils.findRequiredView(source,R.id.et_sewage_type0,"field 'etSewageType' and method 'onViewClicked'");
        target.etSewageType=Utils.castView(view,R.id.et_sewage_type0,"field 'etSewageType'",EditText.class);
        viewEtSewageType=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        target.etSewageNum=Utils.findRequiredViewAsType(source,R.id.et_sewage_num,"field 'etSewageNum'",EditText.class);
        target.spUnit=Utils.findRequiredViewAsType(source,R.id.sp_unit,"field 'spUnit'",Spinner.class);
        view=Utils.findRequiredView(source,R.id.et_shipNation,"field 'etShipNation' and method 'onViewClicked'");
        target.etShipNation=Utils.castView(view,R.id.et_shipNation,"field 'etShipNation'",EditText.class);
        viewEtShipNation=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        view=Utils.findRequiredView(source,R.id.et_ship_type0,"field 'etShipType' and method 'onViewClicked'");
        target.etShipType=Utils.castView(view,R.id.et_ship_type0,"field 'etShipType'",EditText.class);
        viewEtShipType=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        target.etPeopleOnline=Utils.findRequiredViewAsType(source,R.id.et_peopleOnline0,"field 'etPeopleOnline'",EditText.class);
        // The arrive, start and end time editors each get a click listener as well as a field, so
        // taps on them reach onViewClicked just as button taps do.
        view=Utils.findRequiredView(source,R.id.bedit_start_time,"field 'beditStartTime' and method 'onViewClicked'");
        target.beditStartTime=Utils.castView(view,R.id.bedit_start_time,"field 'beditStartTime'",EditText.class);
        viewBeditStartTime=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        view=Utils.findRequiredView(source,R.id.bedit_end_time,"field 'beditEndTime' and method 'onViewClicked'");
        target.beditEndTime=Utils.castView(view,R.id.bedit_end_time,"field 'beditEndTime'",EditText.class);
        viewBeditEndTime=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        target.beditRemarks=Utils.findRequiredViewAsType(source,R.id.bedit_remarks,"field 'beditRemarks'",EditText.class);
        target.etHoldingTank=Utils.findRequiredViewAsType(source,R.id.et_holding_tank,"field 'etHoldingTank'",EditText.class);
        // Taps on submit reach onViewClicked with this button as the argument, so the activity
        // separates it from the other clickable views by R.id.btn_submit.
        view=Utils.findRequiredView(source,R.id.btn_submit,"field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit=Utils.castView(view,R.id.btn_submit,"field 'btnSubmit'",Button.class);
        viewBtnSubmit=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        target.llBtns=Utils.findRequiredViewAsType(source,R.id.ll_btns,"field 'llBtns'",LinearLayout.class);
        target.empty=Utils.findRequiredViewAsType(source,R.id.e_empty,"field 'empty'",EmptyView.class);
        target.etSewageTypeDetail=Utils.findRequiredViewAsType(source,R.id.et_sewage_type_detail,"field 'etSewageTypeDetail'",EditText.class);
        target.llPhotos=Utils.findRequiredViewAsType(source,R.id.ll_photos,"field 'llPhotos'",EasyRecyclerView.class);
        target.prBar=Utils.findRequiredViewAsType(source,R.id.pr_bar,"field 'prBar'",ProgressBar.class);
        view=Utils.findRequiredView(source,R.id.btn_add_polute,"field 'btnAddPolute' and method 'onViewClicked'");
        target.btnAddPolute=Utils.castView(view,R.id.btn_add_polute,"field 'btnAddPolute'",RoundButton.class);
        viewBtnAddPolute=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        target.llPolluteDetail=Utils.findRequiredViewAsType(source,R.id.ll_pollute_detail,"field 'llPolluteDetail'",LinearLayout.class);
        // The berth chooser and the add-photo area get only a click handler, with no activity
        // field. viewBtnChooseBerth and viewRlAddPhoto are therefore the only references that let
        // unbind() remove their listeners.
        view=Utils.findRequiredView(source,R.id.btn_choose_berth,"method 'onViewClicked'");
        viewBtnChooseBerth=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
        view=Utils.findRequiredView(source,R.id.rl_add_photo,"method 'onViewClicked'");
        viewRlAddPhoto=view;
        view.setOnClickListener(new DebouncingOnClickListener(){

            public void doClick(View clicked)
            {
                target.onViewClicked(clicked);
            }

        });
    }

    @Override
    public void unbind()
    {
        // Copies the target into a local before clearing the field, so the method can still null
        // the activity's view fields. The null check makes a second unbind() fail loudly instead
        // of doing nothing.
        ScanShipApplyOfflineActivity target=this.target;
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first means any later unbind() call hits the exception above, even if a
        // step below throws.
        this.target=null;
        // Dropping the activity's references to the views lets the view hierarchy be released
        // while the activity object still exists. Activity code that reads these fields after this
        // point sees null.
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
        target.beditShipName = null;
        target.beditMmsi = null;
        target.spShipType = null;
        target.llContact = null;
        target.tvContact = null;
        target.btnChooseContact = null;
        target.etJob = null;
        target.etMobile = null;
        target.etKaobodi = null;
        target.beditArriveTime = null;
        target.etSewageType = null;
        target.etSewageNum = null;
        target.spUnit = null;
        target.etShipNation = null;
        target.etShipType = null;
        target.etPeopleOnline = null;
        target.beditStartTime = null;
        target.beditEndTime = null;
        target.beditRemarks = null;
        target.etHoldingTank = null;
        target.btnSubmit = null;
        target.llBtns = null;
        target.empty = null;
        target.etSewageTypeDetail = null;
        target.llPhotos = null;
        target.prBar = null;
        target.btnAddPolute = null;
        target.llPolluteDetail = null;
        // Each remembered view has its listener removed, because the listener's anonymous class
        // captures the activity, and then the reference itself is dropped. The constructor sets
        // all twelve of these fields, so none is null on a first unbind.
        viewIvBasetitleBack.setOnClickListener(null);
        viewIvBasetitleBack = null;
        viewLlContact.setOnClickListener(null);
        viewLlContact = null;
        viewBeditArriveTime.setOnClickListener(null);
        viewBeditArriveTime = null;
        viewEtSewageType.setOnClickListener(null);
        viewEtSewageType = null;
        viewEtShipNation.setOnClickListener(null);
        viewEtShipNation = null;
        viewEtShipType.setOnClickListener(null);
        viewEtShipType = null;
        viewBeditStartTime.setOnClickListener(null);
        viewBeditStartTime = null;
        viewBeditEndTime.setOnClickListener(null);
        viewBeditEndTime = null;
        viewBtnSubmit.setOnClickListener(null);
        viewBtnSubmit = null;
        viewBtnAddPolute.setOnClickListener(null);
        viewBtnAddPolute = null;
        viewBtnChooseBerth.setOnClickListener(null);
        viewBtnChooseBerth = null;
        viewRlAddPhoto.setOnClickListener(null);
        viewRlAddPhoto = null;
    }
}
