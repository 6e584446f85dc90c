/*
 * Fills MyLogOrderActivity's view fields and routes clicks on the two tab buttons, the search box,
 * tv_search, tv_screen and iv_screen to target.onViewClicked, which then switches on the view id.
 * Each click goes through ButterKnife's DebouncingOnClickListener, which drops a second click that
 * arrives before the first one is handled. The constructor keeps each clicked view so that unbind
 * can detach its listener. unbind may run only once.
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

/**
 * Binds MyLogOrderActivity's tabs, pager and search box, and sends the six clicks of its @OnClick
 * (ids kept by number in public.xml) to onViewClicked.
 */
public class MyLogOrderActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private MyLogOrderActivity target;

  /**
   * These six view fields exist only so unbind can remove the listeners attached here.
   */
  private View rbIntelligenceView;

  private View rbTableLogView;

  private View etSearchView;

  private View tvSearchView;

  private View tvScreenView;

  private View ivScreenView;

  @UiThread
  public MyLogOrderActivity_ViewBinding(MyLogOrderActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyLogOrderActivity_ViewBinding(final MyLogOrderActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field if the layout lacks this id or the view has another
    // type.
    target.rgType = Utils.findRequiredViewAsType(source, R.id.rg_type, "field 'rgType'", RadioGroup.class);
    // Looked up once and then cast, because the same view is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.rb_intelligence, "field 'rbIntelligence' and method 'onViewClicked'");
    target.rbIntelligence = Utils.castView(view, R.id.rb_intelligence, "field 'rbIntelligence'", RadioButton.class);
    rbIntelligenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_table_log, "field 'rbTableLog' and method 'onViewClicked'");
    target.rbTableLog = Utils.castView(view, R.id.rb_table_log, "field 'rbTableLog'", RadioButton.class);
    rbTableLogView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_page, "field 'viewPager'", CustomViewPager.class);
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_search, tv_screen and iv_screen are click sources only; the activity gets no field for
    // them.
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
    MyLogOrderActivity target = this.target;
    // A second call fails here instead of clearing already-null references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgType = null;
    target.rbIntelligence = null;
    target.rbTableLog = null;
    target.viewPager = null;
    target.etSearch = null;

    // The anonymous listeners capture target, so detaching them stops the views from keeping the
    // activity reachable.
    rbIntelligenceView.setOnClickListener(null);
    rbIntelligenceView = null;
    rbTableLogView.setOnClickListener(null);
    rbTableLogView = null;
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
