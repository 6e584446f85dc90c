/*
 * Binds the views and click handlers of MyBillActivity from a root view: the constructor looks up
 * each id, stores typed views into the activity's fields, and sends clicks on five views to the
 * activity's single onViewClicked(View). Those clickable views are also kept here so that unbind
 * can detach their listeners. The constructor must run after the activity's layout is in place,
 * and unbind may run only once per binding.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.CustomViewPager;

public class MyBillActivity_ViewBinding implements Unbinder {
  private MyBillActivity target;

  /**
   * These fields hold the clickable views only so that unbind can remove their listeners; the
   * activity never sees them.
   */
  private View viewEtSearch;

  private View viewTvSearch;

  private View viewTvScreen;

  private View viewIvScreen;

  private View viewBtnCreateBill;

  @UiThread
  public MyBillActivity_ViewBinding(MyBillActivity target) {
    // The window's decor view is used as the search root, so the content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyBillActivity_ViewBinding(final MyBillActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbUndo = Utils.findRequiredViewAsType(source, R.id.rb_undo, "field 'rbUndo'", RadioButton.class);
    target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
    target.rbReject = Utils.findRequiredViewAsType(source, R.id.rb_reject, "field 'rbReject'", RadioButton.class);
    target.rbAbandon = Utils.findRequiredViewAsType(source, R.id.rb_abandon, "field 'rbAbandon'", RadioButton.class);
    // et_search is both a bound field and a click target, so it is looked up once and then cast,
    // not looked up twice.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    viewEtSearch = view;
    // Every click listener here is a DebouncingOnClickListener, which drops rapid repeat clicks
    // before doClick forwards the view to onViewClicked, where the view id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    viewTvSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    viewTvScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onViewClicked'");
    viewIvScreen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_bill, "method 'onViewClicked'");
    viewBtnCreateBill = view;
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
    MyBillActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgType = null;
    target.rbUndo = null;
    target.rbDone = null;
    target.rbReject = null;
    target.rbAbandon = null;
    target.etSearch = null;
    target.viewPager = null;

    // Listeners are cleared before the references are dropped, so the views no longer hold
    // callbacks into the unbound activity.
    viewEtSearch.setOnClickListener(null);
    viewEtSearch = null;
    viewTvSearch.setOnClickListener(null);
    viewTvSearch = null;
    viewTvScreen.setOnClickListener(null);
    viewTvScreen = null;
    viewIvScreen.setOnClickListener(null);
    viewIvScreen = null;
    viewBtnCreateBill.setOnClickListener(null);
    viewBtnCreateBill = null;
  }
}
