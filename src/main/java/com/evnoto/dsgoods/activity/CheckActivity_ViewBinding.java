/*
 * Binds CheckActivity's month label, totals, record list and pull container into its fields.
 * Clicks on the back and month-chooser views go to onViewClicked(View), which switches on the id
 * to either finish or open the picker. unbind can run only once; it drops the fields and detaches
 * both listeners. After that svCheck is null, which the null checks in getData's callbacks handle.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class CheckActivity_ViewBinding implements Unbinder {
  private CheckActivity target;

  private View ivFinishView;

  private View layoutChooseView;

  @UiThread
  public CheckActivity_ViewBinding(CheckActivity target) {
    // Searches the activity's decor view, so all bound ids must be in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckActivity_ViewBinding(final CheckActivity target, View source) {
    this.target = target;

    View view;
    // tv_date must be a TextView, because getData reads its text as the month it sends.
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvIncome = Utils.findRequiredViewAsType(source, R.id.tv_income, "field 'tvIncome'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tv_expend, "field 'tvExpend'", TextView.class);
    target.rvCheck = Utils.findRequiredViewAsType(source, R.id.rv_check, "field 'rvCheck'", RecyclerView.class);
    target.svCheck = Utils.findRequiredViewAsType(source, R.id.sv_check, "field 'svCheck'", SpringView.class);
    // Click-only views with no field on the target; kept here only so unbind can clear their
    // listeners.
    view = Utils.findRequiredView(source, R.id.iv_finish, "method 'onViewClicked'");
    ivFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_choose, "method 'onViewClicked'");
    layoutChooseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.tvIncome = null;
    target.tvExpend = null;
    target.rvCheck = null;
    target.svCheck = null;

    // Removing the listeners drops the anonymous classes' hold on the activity.
    ivFinishView.setOnClickListener(null);
    ivFinishView = null;
    layoutChooseView.setOnClickListener(null);
    layoutChooseView = null;
  }
}
