/*
 * Binds the TransportNoticeActivity views to their fields, sends clicks on the confirm text to
 * onViewClicked, and undoes both in unbind. A missing or wrongly typed view makes the constructor
 * throw. unbind works only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.FlowLayout;

public class TransportNoticeActivity_ViewBinding implements Unbinder {
  private TransportNoticeActivity target;

  /**
   * Kept only so unbind can remove the confirm view's click listener.
   */
  private View view7f090208;

  @UiThread
  public TransportNoticeActivity_ViewBinding(TransportNoticeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TransportNoticeActivity_ViewBinding(final TransportNoticeActivity target, View source) {
    this.target = target;

    View view;
    // This is the only view that gets a listener; the other three are only looked up and assigned.
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The counter, editor and tag container must exist in the layout with these types, or the
    // lookup throws.
    target.tvChange = Utils.findRequiredViewAsType(source, R.id.tv_change, "field 'tvChange'", TextView.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TransportNoticeActivity target = this.target;
    // target is cleared first, so a repeated unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSure = null;
    target.tvChange = null;
    target.etNotice = null;
    target.flTag = null;

    view7f090208.setOnClickListener(null);
    view7f090208 = null;
  }
}
