/*
 * Connects GoodsManagementActivity's search field, SpringView and RecyclerView to its fields and
 * sends taps on tv_search and tv_add_goods to onViewClicked. The two tap targets have no field on
 * the activity. They are kept here only so unbind can remove their listeners. unbind also clears
 * the three fields and may run only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.liaoinstan.springview.widget.SpringView;

/**
 * Binds GoodsManagementActivity's search field and goods list and routes the search and add taps
 * to onViewClicked.
 */
public class GoodsManagementActivity_ViewBinding implements Unbinder {
  private GoodsManagementActivity target;

  private View viewTvSearch;
  private View viewTvAddGoods;

  @UiThread
  public GoodsManagementActivity_ViewBinding(GoodsManagementActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsManagementActivity_ViewBinding(final GoodsManagementActivity target, View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.svGoods = Utils.findRequiredViewAsType(source, R.id.sv_goods, "field 'svGoods'", SpringView.class);
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    // The description names only the method because this view has no activity field; it appears in
    // the exception if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    // Debounced, so a second tap that arrives before the main thread has handled the first one is
    // dropped rather than sending another request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_goods, "method 'onViewClicked'");
    viewTvAddGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsManagementActivity target = this.target;
    // A second call throws, since target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.svGoods = null;
    target.rvGoods = null;

    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvAddGoods.setOnClickListener(null);
    viewTvAddGoods = null;
  }
}
