/*
 * Copies each view found under source into the activity's fields, looking each one up by id. Utils
 * reports a missing or wrongly typed view, naming the field in the quoted text. The back image and
 * the search button get debounced listeners that both call onViewClicked, so that method tells
 * them apart by the view passed in. unbind reverses all of this, and it can only run once per
 * binding.
 */
package com.garnevio.ses.activity.pollute.transport.query;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garnevio.ses.R;
import com.garnevio.ses.module.ui.EmptyView;
import com.jude.easyrecyclerview.EasyRecyclerView;

import org.angmarch.views.NiceSpinner;

/**
 * Binds the views of QueryCityCompanysActivity (its fields lost their annotations): the title,
 * the search box, the department spinner, the saved companies (ll_his) and the search results
 * (ll_search_card). Back and search go to onViewClicked.
 */
public class QueryCityCompanysActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which marks the binding as
   * cleared.
   */
  private QueryCityCompanysActivity target;

  /**
   * The two clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivBasetitleBackView;
  private View btnCardSearchView;

  @UiThread
  public QueryCityCompanysActivity_ViewBinding(QueryCityCompanysActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QueryCityCompanysActivity_ViewBinding(final QueryCityCompanysActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if its id is not found under source, so every one of these
    // views must exist in the layout.
    target.tvBasetitleBack = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_back, "field 'tvBasetitleBack'", TextView.class);
    target.tvBasetitleTitle = Utils.findRequiredViewAsType(source, R.id.tv_basetitle_title, "field 'tvBasetitleTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_basetitle_back, "field 'ivBasetitleBack' and method 'onViewClicked'");
    target.ivBasetitleBack = Utils.castView(view, R.id.iv_basetitle_back, "field 'ivBasetitleBack'", ImageView.class);
    ivBasetitleBackView = view;
    // DebouncingOnClickListener ignores quick repeat clicks, so a double tap reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.cardSearchEdit = Utils.findRequiredViewAsType(source, R.id.card_search_edit, "field 'cardSearchEdit'", EditText.class);
    // The search button's id is btn_card_search0, while the field is named btnCardSearch.
    view = Utils.findRequiredView(source, R.id.btn_card_search0, "field 'btnCardSearch' and method 'onViewClicked'");
    target.btnCardSearch = Utils.castView(view, R.id.btn_card_search0, "field 'btnCardSearch'", Button.class);
    btnCardSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The results list and the saved list are separate EasyRecyclerViews, held inside llSearchCard
    // and llHis.
    target.InfoRcyView = Utils.findRequiredViewAsType(source, R.id.Info_recyclerView, "field 'InfoRcyView'", EasyRecyclerView.class);
    target.empty = Utils.findRequiredViewAsType(source, R.id.Info_empty, "field 'empty'", EmptyView.class);
    target.spOrg = Utils.findRequiredViewAsType(source, R.id.sp_org, "field 'spOrg'", NiceSpinner.class);
    target.hisRecyclerView = Utils.findRequiredViewAsType(source, R.id.his_recyclerView, "field 'hisRecyclerView'", EasyRecyclerView.class);
    target.llHis = Utils.findRequiredViewAsType(source, R.id.ll_his, "field 'llHis'", LinearLayout.class);
    target.llSearchCard = Utils.findRequiredViewAsType(source, R.id.ll_search_card, "field 'llSearchCard'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QueryCityCompanysActivity target = this.target;
    // A second unbind fails here, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBasetitleBack = null;
    target.tvBasetitleTitle = null;
    target.ivBasetitleBack = null;
    target.etSearch = null;
    target.cardSearchEdit = null;
    target.btnCardSearch = null;
    target.InfoRcyView = null;
    target.empty = null;
    target.spOrg = null;
    target.hisRecyclerView = null;
    target.llHis = null;
    target.llSearchCard = null;

    // Removing the listeners drops the anonymous listeners' references to the activity as well.
    ivBasetitleBackView.setOnClickListener(null);
    ivBasetitleBackView = null;
    btnCardSearchView.setOnClickListener(null);
    btnCardSearchView = null;
  }
}
