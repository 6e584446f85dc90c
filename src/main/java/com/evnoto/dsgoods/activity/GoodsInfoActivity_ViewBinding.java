/*
 * Connects the views of GoodsInfoActivity's layout to its fields and sends taps on ten of them to
 * the activity's single onViewClicked. The constructor finds each view by id under the source
 * view, which must contain all of them, and casts it to the field's type. Each clickable view is
 * also kept in a private field and given a debouncing click listener. unbind reverses this: it
 * clears the activity's sixteen fields and the ten listeners, and may run only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binds GoodsInfoActivity's views and routes its ten clickable views to onViewClicked.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets this to null, which is how a second unbind is detected.
   */
  private GoodsInfoActivity target;

  /**
   * The ten clickable views are kept here, apart from the activity's fields, so unbind can still
   * remove their listeners after those fields are nulled.
   */
  private View tvSaveNormalView;
  private View ivAllTypeView;
  private View tvAllTypeView;
  private View tvGoodsListNormalView;
  private View tvAddGoodsView;
  private View etSearchView;
  private View tvSearchView;
  private View cbDangerousView;
  private View cbColdView;
  private View cbNormalView;

  /**
   * Binds against the window's decor view, so the activity's content view must already be set or
   * the required lookups throw.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description string passed to each lookup names the field and method; it appears in the
   * exception thrown when an id is missing under source or its view has the wrong type.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is found, cast into the activity's field,
    // kept for unbind, then given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_save_normal, "field 'tvSaveNormal' and method 'onViewClicked'");
    target.tvSaveNormal = Utils.castView(view, R.id.tv_save_normal, "field 'tvSaveNormal'", TextView.class);
    tvSaveNormalView = view;
    // DebouncingOnClickListener drops any click, on any bound view, that arrives before the main
    // thread has run the reset posted after the previous click, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All ten views share this one method, so onViewClicked has to tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_all_type, "field 'ivAllType' and method 'onViewClicked'");
    target.ivAllType = Utils.castView(view, R.id.iv_all_type, "field 'ivAllType'", ImageView.class);
    ivAllTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_type, "field 'tvAllType' and method 'onViewClicked'");
    target.tvAllType = Utils.castView(view, R.id.tv_all_type, "field 'tvAllType'", TextView.class);
    tvAllTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_list_normal, "field 'tvGoodsListNormal' and method 'onViewClicked'");
    target.tvGoodsListNormal = Utils.castView(view, R.id.tv_goods_list_normal, "field 'tvGoodsListNormal'", TextView.class);
    tvGoodsListNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two type lists take no taps here, so they only need a typed lookup, without the find,
    // cast and listener sequence.
    target.topTypeListView = Utils.findRequiredViewAsType(source, R.id.lv_top_type, "field 'topTypeListView'", ListView.class);
    target.secondTypeListView = Utils.findRequiredViewAsType(source, R.id.lv_second_type, "field 'secondTypeListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_new_goods, "field 'tvAddGoods' and method 'onViewClicked'");
    target.tvAddGoods = Utils.castView(view, R.id.tv_add_new_goods, "field 'tvAddGoods'", TextView.class);
    tvAddGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // SpringView and the goods RecyclerView are bound by type only.
    target.svNormal = Utils.findRequiredViewAsType(source, R.id.sv_goods_normal, "field 'svNormal'", SpringView.class);
    target.rvNormal = Utils.findRequiredViewAsType(source, R.id.rv_goods_normal, "field 'rvNormal'", RecyclerView.class);
    // The search EditText also sends its taps to onViewClicked, in addition to taking text input.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutNormal = Utils.findRequiredViewAsType(source, R.id.layout_normal, "field 'layoutNormal'", RelativeLayout.class);
    target.layoutType = Utils.findRequiredViewAsType(source, R.id.layout_type, "field 'layoutType'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // For the three CheckBoxes, Android toggles the checked state before calling the click
    // listener, so onViewClicked already sees the new state.
    view = Utils.findRequiredView(source, R.id.cb_dangerous_goods, "field 'cbDangerous' and method 'onViewClicked'");
    target.cbDangerous = Utils.castView(view, R.id.cb_dangerous_goods, "field 'cbDangerous'", CheckBox.class);
    cbDangerousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_cold_goods, "field 'cbCold' and method 'onViewClicked'");
    target.cbCold = Utils.castView(view, R.id.cb_cold_goods, "field 'cbCold'", CheckBox.class);
    cbColdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_normal_goods, "field 'cbNormal' and method 'onViewClicked'");
    target.cbNormal = Utils.castView(view, R.id.cb_normal_goods, "field 'cbNormal'", CheckBox.class);
    cbNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Must be called at most once, because a second call finds target null and throws. It first
   * clears the activity's fields, then makes each kept view drop its listener.
   */
  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSaveNormal = null;
    target.ivAllType = null;
    target.tvAllType = null;
    target.tvGoodsListNormal = null;
    target.topTypeListView = null;
    target.secondTypeListView = null;
    target.tvAddGoods = null;
    target.svNormal = null;
    target.rvNormal = null;
    target.etSearch = null;
    target.layoutNormal = null;
    target.layoutType = null;
    target.tvSearch = null;
    target.cbDangerous = null;
    target.cbCold = null;
    target.cbNormal = null;

    // Each listener holds the activity; removing it stops a view that outlives the binding from
    // keeping the activity reachable.
    tvSaveNormalView.setOnClickListener(null);
    tvSaveNormalView = null;
    ivAllTypeView.setOnClickListener(null);
    ivAllTypeView = null;
    tvAllTypeView.setOnClickListener(null);
    tvAllTypeView = null;
    tvGoodsListNormalView.setOnClickListener(null);
    tvGoodsListNormalView = null;
    tvAddGoodsView.setOnClickListener(null);
    tvAddGoodsView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    cbDangerousView.setOnClickListener(null);
    cbDangerousView = null;
    cbColdView.setOnClickListener(null);
    cbColdView = null;
    cbNormalView.setOnClickListener(null);
    cbNormalView = null;
  }
}
