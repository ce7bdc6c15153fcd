/*
 * Connects RecommendCodeActivity to its layout: the constructor looks up each view by id, casts it
 * to the field's type and stores it in the activity, and wires the back image, close and generate
 * buttons to onViewClicked. ButterKnife.bind(activity), called in onCreate, reaches this class
 * through its name. unbind reverses the work by clearing the fields and the three click listeners,
 * and may run only once.
 */
package com.garnevio.ses.activity.pollute.receive;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;

import ezy.ui.view.RoundButton;

public class RecommendCodeActivity_ViewBinding implements Unbinder {
	/**
	 * Activity being bound; it is null after unbind, which is how a second unbind is detected.
	 */
	private RecommendCodeActivity target;

	/**
	 * The three clickable views are kept so unbind can remove their listeners after the target's
	 * fields are cleared.
	 */
	private View viewBasetitleBack;
	private View viewClose;
	private View viewGen;

	public RecommendCodeActivity_ViewBinding(RecommendCodeActivity target) {
		// Uses the window's decor view as the search root, so every id must already be in the
		// content set by setContentView.
		this(target, target.getWindow().getDecorView());
	}

	public RecommendCodeActivity_ViewBinding(final RecommendCodeActivity target, View source) {
		this.target = target;

		View view;
		// findRequiredView throws IllegalStateException, naming the field and method in the
		// message, if the id is not found; castView throws if the view is not of the field's type.
		view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
		target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
		viewBasetitleBack = view;
		// DebouncingOnClickListener drops repeat clicks that arrive before it re-enables on the
		// main thread, then forwards the clicked view to onViewClicked, whose id picks the branch.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// findRequiredViewAsType combines the lookup and cast for views that need no listener.
		target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
		target.llBasetitleBack = Utils.findRequiredViewAsType(source, R.id.ll_basetitle_back, "field 'llBasetitleBack'", LinearLayout.class);
		target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
		target.ibtnBasetitleQuery = Utils.findRequiredViewAsType(source, R.id.ibtn_basetitle_query, "field 'ibtnBasetitleQuery'", ImageButton.class);
		target.llRightBtn = Utils.findRequiredViewAsType(source, R.id.ll_right_btn, "field 'llRightBtn'", LinearLayout.class);
		target.cardSearchBack = Utils.findRequiredViewAsType(source, R.id.card_search_back, "field 'cardSearchBack'", ImageView.class);
		target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
		target.searchTextClear = Utils.findRequiredViewAsType(source, R.id.search_text_clear, "field 'searchTextClear'", ImageView.class);
		target.cardSearchImg = Utils.findRequiredViewAsType(source, R.id.card_search_img, "field 'cardSearchImg'", ImageView.class);
		target.searchCardView = Utils.findRequiredViewAsType(source, R.id.search_card_view, "field 'searchCardView'", LinearLayout.class);
		target.pdfPolutionShipName = Utils.findRequiredViewAsType(source, R.id.pdf_polution_ship_name, "field 'pdfPolutionShipName'", EditText.class);
		target.pdfShipNameMmsi = Utils.findRequiredViewAsType(source, R.id.pdf_ship_name_mmsi, "field 'pdfShipNameMmsi'", EditText.class);
		target.pdfApplyMan =  Utils.findRequiredViewAsType(source, R.id.pdf_apply_man, "field 'pdfApplyMan'", EditText.class);
		target.pdfPhone =  Utils.findRequiredViewAsType(source, R.id.pdf_phone, "field 'pdfPhone'", EditText.class);
		target.pdfPolutionType =  Utils.findRequiredViewAsType(source, R.id.pdf_polution_type, "field 'pdfPolutionType'", EditText.class);
		target.pdfNum =  Utils.findRequiredViewAsType(source, R.id.pdf_num, "field 'pdfNum'", EditText.class);
		target.ckYes =  Utils.findRequiredViewAsType(source, R.id.ck_yes, "field 'ckYes'", CheckBox.class);
		target.ckNo =  Utils.findRequiredViewAsType(source, R.id.ck_no, "field 'ckNo'", CheckBox.class);
		target.pdfDetailName =  Utils.findRequiredViewAsType(source, R.id.pdf_detail_name, "field 'pdfDetailName'", EditText.class);
		target.pdfReceiveCompany =  Utils.findRequiredViewAsType(source, R.id.pdf_receive_company, "field 'pdfReceiveCompany'", EditText.class);
		target.pdfReceiveMain =  Utils.findRequiredViewAsType(source, R.id.pdf_receive_main, "field 'pdfReceiveMain'", EditText.class);
		target.pdfWorkLocation =  Utils.findRequiredViewAsType(source, R.id.pdf_work_location, "field 'pdfWorkLocation'", TextView.class);
		target.pdfStartWork =  Utils.findRequiredViewAsType(source, R.id.pdf_start_work, "field 'pdfStartWork'", EditText.class);
		target.pdfEndWork =  Utils.findRequiredViewAsType(source, R.id.pdf_end_work, "field 'pdfEndWork'", EditText.class);
		// Close button: same lookup, cast and debounced listener as the back image.
		view =  Utils.findRequiredView(source, R.id.bt_close, "field 'btClose' and method 'onViewClicked'");
		target.btClose =  Utils.castView(view, R.id.bt_close, "field 'btClose'", RoundButton.class);
		viewClose = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// Generate button; its click reaches the bt_gen branch of onViewClicked.
		view =  Utils.findRequiredView(source, R.id.bt_gen, "field 'btGen' and method 'onViewClicked'");
		target.btGen = Utils.castView(view, R.id.bt_gen, "field 'btGen'", RoundButton.class);
		viewGen = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.onViewClicked(clickedView);
			}
		});
		// llPdf must be a ScrollView here; it is the view that measureSize lays out and draws into
		// the snapshot.
		target.llPdf = Utils.findRequiredViewAsType(source, R.id.ll_pdf, "field 'llPdf'", ScrollView.class);
		target.empty = Utils.findRequiredViewAsType(source, R.id.e_empty, "field 'empty'", EmptyView.class);
		target.ivShow2 = Utils.findRequiredViewAsType(source, R.id.iv_show2, "field 'ivShow2'", ImageView.class);
		target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
		target.llBtns = Utils.findRequiredViewAsType(source, R.id.ll_btns, "field 'llBtns'", LinearLayout.class);
		target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_par_unit, "field 'tvUnit'", TextView.class);



	}

	@Override
	public void unbind() {
		RecommendCodeActivity target = this.target;
		// A second call throws because the first one cleared target.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clearing the fields makes the null checks on empty in showLoading and hideLoading skip
		// their work after unbinding.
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
		target.pdfPolutionShipName=null;
		target.pdfShipNameMmsi=null;
		target.pdfApplyMan=null;
		target.pdfPhone=null;
		target.pdfPolutionType=null;
		target.pdfNum=null;
		target.ckYes=null;
		target.ckNo=null;
		target.pdfDetailName=null;
		target.pdfReceiveCompany=null;
		target.pdfReceiveMain=null;
		target.pdfWorkLocation=null;
		target.pdfStartWork=null;
		target.pdfEndWork=null;
		target.btClose=null;
		target.btGen=null;
		target.llPdf = null;
		target.empty = null;
		target.ivShow2 = null;
		target.llBottom = null;
		target.llBtns = null;
		target.tvUnit = null;

		// Removing the listeners drops the link from the views back to this binding and its
		// target.
		viewBasetitleBack.setOnClickListener(null);
		viewBasetitleBack = null;
		viewClose.setOnClickListener(null);
		viewClose = null;
		viewGen.setOnClickListener(null);
		viewGen = null;
	}
}
