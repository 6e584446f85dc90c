/*
 * Connects MyReceiveOrderActivity to its layout: it looks up the required views in a root view,
 * stores the bound ones in the activity's fields, and sends clicks on six views to onViewClicked.
 * It keeps its own references to the clicked views so that unbind can detach their listeners and
 * then null both the activity fields and these references.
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

public class MyReceiveOrderActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a second unbind is detected.
   */
  private MyReceiveOrderActivity target;

  private View rbUndoView;
  private View rbDoneView;
  private View etSearchView;
  /**
   * The search text, filter text and filter icon are not activity fields; they are held here only
   * so unbind can remove their listeners.
   */
  private View tvSearchView;
  private View tvScreenView;
  private View ivScreenView;

  @UiThread
  public MyReceiveOrderActivity_ViewBinding(MyReceiveOrderActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's content are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReceiveOrderActivity_ViewBinding(final MyReceiveOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description when an ID is missing from the layout, so
    // each bound view must exist in the layout.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.rb_undo, "field 'rbUndo' and method 'onViewClicked'");
    target.rbUndo = Utils.castView(view, R.id.rb_undo, "field 'rbUndo'", RadioButton.class);
    rbUndoView = view;
    // ButterKnife's debouncing listener forwards the click to onViewClicked after filtering repeat
    // clicks; the other five click views get the same wiring.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_done, "field 'rbDone' and method 'onViewClicked'");
    target.rbDone = Utils.castView(view, R.id.rb_done, "field 'rbDone'", RadioButton.class);
    rbDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    tvScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_screen, "method 'onViewClicked'");
    ivScreenView = view;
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
    MyReceiveOrderActivity target = this.target;
    // Unbinding twice throws instead of failing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgType = null;
    target.rbUndo = null;
    target.rbDone = null;
    target.etSearch = null;
    target.viewPager = null;

    // Removing the listeners stops the views from holding on to this binding and through it the
    // activity.
    rbUndoView.setOnClickListener(null);
    rbUndoView = null;
    rbDoneView.setOnClickListener(null);
    rbDoneView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    tvScreenView.setOnClickListener(null);
    tvScreenView = null;
    ivScreenView.setOnClickListener(null);
    ivScreenView = null;
  }
}
