/*
 * Connects MyTransOrderActivity to its layout: the constructor finds each annotated view by id,
 * casts it into the activity's field, and gives the five click targets listeners that call
 * onViewClicked. Each click target is kept in a field so unbind can remove its listener later.
 * unbind clears the activity's view fields and those listeners and may be called only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.CustomViewPager;

public class MyTransOrderActivity_ViewBinding implements Unbinder {
  private MyTransOrderActivity target;

  /**
   * Each of these fields holds one view given a click listener, so unbind can detach that
   * listener.
   */
  private View view2131296537;

  private View view2131296343;

  private View view2131297717;

  private View view2131297716;

  private View view2131296692;

  @UiThread
  public MyTransOrderActivity_ViewBinding(MyTransOrderActivity target) {
    // Uses the window's decor view as the root to search, so it works only after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTransOrderActivity_ViewBinding(final MyTransOrderActivity target, View source) {
    this.target = target;

    View view;
    // Finding is required: a missing id or a view of another type makes the butterknife helper
    // throw, naming the field in its message.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    target.rbUndo = Utils.findRequiredViewAsType(source, R.id.rb_undo, "field 'rbUndo'", RadioButton.class);
    target.rbDone = Utils.findRequiredViewAsType(source, R.id.rb_done, "field 'rbDone'", RadioButton.class);
    target.rbReject = Utils.findRequiredViewAsType(source, R.id.rb_reject, "field 'rbReject'", RadioButton.class);
    target.rbAbandon = Utils.findRequiredViewAsType(source, R.id.rb_abandon, "field 'rbAbandon'", RadioButton.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    view2131296537 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before
    // forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_trans_order, "field 'btnCreateOrder' and method 'onViewClicked'");
    target.btnCreateOrder = Utils.castView(view, R.id.btn_create_trans_order, "field 'btnCreateOrder'", Button.class);
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    view2131297717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    view2131297716 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onViewClicked'");
    view2131296692 = view;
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
    MyTransOrderActivity target = this.target;
    // A second unbind fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgType = null;
    target.rbUndo = null;
    target.rbDone = null;
    target.rbReject = null;
    target.rbAbandon = null;
    target.etSearch = null;
    target.btnCreateOrder = null;
    target.viewPager = null;

    // Removing the listeners drops their references to the activity, then the saved views are
    // released too.
    view2131296537.setOnClickListener(null);
    view2131296537 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;
    view2131297717.setOnClickListener(null);
    view2131297717 = null;
    view2131297716.setOnClickListener(null);
    view2131297716 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
  }
}
