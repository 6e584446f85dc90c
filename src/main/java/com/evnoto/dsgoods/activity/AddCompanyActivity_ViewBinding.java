/*
 * Binds AddCompanyActivity's search button, search box, list and pull-to-refresh container to its
 * fields, and sends clicks on the button, the box and the confirm view to onViewClicked. Views
 * with listeners are also held here so unbind can detach them; unbind clears everything and throws
 * if called a second time.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class AddCompanyActivity_ViewBinding implements Unbinder {
  private AddCompanyActivity target;

  private View tvSearchView;
  private View etSearchView;
  private View tvSureView;

  @UiThread
  public AddCompanyActivity_ViewBinding(AddCompanyActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCompanyActivity_ViewBinding(final AddCompanyActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
    target.tvSearch = Utils.castView(view, R.id.tv_search, "field 'tvSearch'", TextView.class);
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search box gets a click listener as well as a field, so a tap on it reaches
    // onViewClicked, which gives it focus back after a search turned that off.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvCompany = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'rvCompany'", RecyclerView.class);
    target.svCompany = Utils.findRequiredViewAsType(source, R.id.sv_company, "field 'svCompany'", SpringView.class);
    // The confirm view is needed only for its click, so it is kept here but not assigned to the
    // target.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    AddCompanyActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSearch = null;
    target.etSearch = null;
    target.rvCompany = null;
    target.svCompany = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
