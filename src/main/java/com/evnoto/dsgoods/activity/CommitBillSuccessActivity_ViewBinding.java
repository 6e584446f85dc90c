/*
 * Binds CommitBillSuccessActivity's views. Eight fields are filled from the layout by id, and the
 * two buttons get debounced click listeners that forward to the activity's onViewClicked. unbind
 * nulls the fields and detaches both listeners, and it throws if called a second time.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class CommitBillSuccessActivity_ViewBinding implements Unbinder {
  private CommitBillSuccessActivity target;

  private View view2131296347;

  private View view2131296363;

  @UiThread
  public CommitBillSuccessActivity_ViewBinding(CommitBillSuccessActivity target) {
    // The decor view is the search root, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommitBillSuccessActivity_ViewBinding(final CommitBillSuccessActivity target, View source) {
    this.target = target;

    View view;
    // viewStatusBar is bound as a TextView, so the view with that id must be a TextView or the
    // lookup throws.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.ivCommitSuc = Utils.findRequiredViewAsType(source, R.id.iv_commit_suc, "field 'ivCommitSuc'", ImageView.class);
    target.layoutC = Utils.findRequiredViewAsType(source, R.id.layout_c, "field 'layoutC'", RelativeLayout.class);
    // Both buttons share onViewClicked, which tells them apart by the view passed to it.
    view = Utils.findRequiredView(source, R.id.btn_home, "field 'btnHome' and method 'onViewClicked'");
    target.btnHome = Utils.castView(view, R.id.btn_home, "field 'btnHome'", Button.class);
    view2131296347 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_see_bill_details, "field 'btnSeeBillDetails' and method 'onViewClicked'");
    target.btnSeeBillDetails = Utils.castView(view, R.id.btn_see_bill_details, "field 'btnSeeBillDetails'", Button.class);
    // Kept so unbind can detach this button's listener after the activity field is cleared.
    view2131296363 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommitBillSuccessActivity target = this.target;
    // target is nulled right after this check, so only the first call gets past it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.ivCommitSuc = null;
    target.layoutC = null;
    target.btnHome = null;
    target.btnSeeBillDetails = null;
    target.layoutButton = null;

    // Detaching the listeners releases their captured reference to the activity.
    view2131296347.setOnClickListener(null);
    view2131296347 = null;
    view2131296363.setOnClickListener(null);
    view2131296363 = null;
  }
}
