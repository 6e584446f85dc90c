/*
 * Connects TransContractActivity's annotated view fields and click handler to its inflated layout,
 * and undoes that in unbind. The constructor finds each view by id and fails with a message naming
 * the field if it is missing or of the wrong type. Clicks on both checkboxes and the commit button
 * go to onViewClicked through DebouncingOnClickListener, and those three views are kept in fields
 * so unbind can detach their listeners.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class TransContractActivity_ViewBinding implements Unbinder {
  private TransContractActivity target;

  /**
   * The cb_choose view, kept so unbind can remove its click listener.
   */
  private View view2131296379;

  /**
   * The cb_append view, kept so unbind can remove its click listener.
   */
  private View view2131296378;

  /**
   * The btn_commit view, kept so unbind can remove its click listener.
   */
  private View view2131296341;

  @UiThread
  public TransContractActivity_ViewBinding(TransContractActivity target) {
    // Searches from the window's decor view, so the activity's content view has to be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransContractActivity_ViewBinding(final TransContractActivity target, View source) {
    this.target = target;

    View view;
    target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tv_log_company, "field 'tvCompany'", TextView.class);
    // findRequiredView throws if the id is missing, and castView then checks that the view is a
    // CheckBox.
    view = Utils.findRequiredView(source, R.id.cb_choose, "field 'cbChoose' and method 'onViewClicked'");
    target.cbChoose = Utils.castView(view, R.id.cb_choose, "field 'cbChoose'", CheckBox.class);
    view2131296379 = view;
    // The debouncing listener drops clicks that come right after one already handled, so a quick
    // double tap runs onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_append, "field 'cbAppend' and method 'onViewClicked'");
    target.cbAppend = Utils.castView(view, R.id.cb_append, "field 'cbAppend'", CheckBox.class);
    view2131296378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAppend = Utils.findRequiredViewAsType(source, R.id.et_append, "field 'etAppend'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onViewClicked'");
    target.btnCommit = Utils.castView(view, R.id.btn_commit, "field 'btnCommit'", Button.class);
    view2131296341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.svContract = Utils.findRequiredViewAsType(source, R.id.sv_contract2, "field 'svContract'", SpringView.class);
    target.lvContract = Utils.findRequiredViewAsType(source, R.id.list_contract, "field 'lvContract'", ListView.class);
    target.layoutContract = Utils.findRequiredViewAsType(source, R.id.layout_contract, "field 'layoutContract'", LinearLayout.class);
    target.layoutAppend = Utils.findRequiredViewAsType(source, R.id.layout_append, "field 'layoutAppend'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransContractActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCompany = null;
    target.cbChoose = null;
    target.cbAppend = null;
    target.etAppend = null;
    target.btnCommit = null;
    target.svContract = null;
    target.lvContract = null;
    target.layoutContract = null;
    target.layoutAppend = null;

    // Removing the listeners drops their reference to the activity, so the views no longer hold
    // it.
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296378.setOnClickListener(null);
    view2131296378 = null;
    view2131296341.setOnClickListener(null);
    view2131296341 = null;
  }
}
