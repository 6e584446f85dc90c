/*
 * Binds seven views of a ChangeVacancyStatusActivity into its fields, forwards clicks on the
 * change-status button to its no-argument onViewClicked(), and clears both in unbind. Only that
 * button gets a listener, so it is the only view this class keeps a reference to. The other views
 * exist only in the target's fields.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ChangeVacancyStatusActivity_ViewBinding implements Unbinder {
  private ChangeVacancyStatusActivity target;

  private View btnChangeStatusView;

  @UiThread
  public ChangeVacancyStatusActivity_ViewBinding(ChangeVacancyStatusActivity target) {
    // Defaults the search root to the activity's decor view, so all ids must belong to its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeVacancyStatusActivity_ViewBinding(final ChangeVacancyStatusActivity target,
      View source) {
    this.target = target;

    View view;
    // view_status_bar must be a TextView; if the layout puts another view type under this id,
    // binding fails at construction and the error names the quoted field.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.rvStaff = Utils.findRequiredViewAsType(source, R.id.rv_staff, "field 'rvStaff'", RecyclerView.class);
    target.cbSelectAll = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cbSelectAll'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_change_status, "field 'btnChangeStatus' and method 'onViewClicked'");
    target.btnChangeStatus = Utils.castView(view, R.id.btn_change_status, "field 'btnChangeStatus'", Button.class);
    btnChangeStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The target's handler takes no view, so within this binding the button is its only click
        // source.
        target.onViewClicked();
      }
    });
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeVacancyStatusActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.rvStaff = null;
    target.cbSelectAll = null;
    target.btnChangeStatus = null;
    target.layoutBottom = null;

    // Removing the listener breaks the link from the button back to the activity captured in the
    // anonymous class.
    btnChangeStatusView.setOnClickListener(null);
    btnChangeStatusView = null;
  }
}
