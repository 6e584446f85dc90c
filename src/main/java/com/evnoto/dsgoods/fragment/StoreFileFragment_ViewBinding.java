/*
 * Binds a StoreFileFragment to its layout. Eleven views are assigned to the fragment's annotated
 * fields. Five clickable views get listeners that call onViewClicked(View) with the clicked view.
 * layout_dd is the only view that is both stored in a field and given a listener. unbind clears
 * every field and listener and may run only once.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class StoreFileFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as a sign of a repeated call.
   */
  private StoreFileFragment target;

  /**
   * The five view fields hold the clickable views only so unbind can remove their listeners.
   */
  private View viewLayoutDd;

  private View viewLayoutWx;

  private View viewLayoutResult;

  private View viewTvSure;

  private View viewTvPreview;

  @UiThread
  public StoreFileFragment_ViewBinding(final StoreFileFragment target, View source) {
    this.target = target;

    View view;
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    target.layoutShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'layoutShare'", LinearLayout.class);
    target.layoutSure = Utils.findRequiredViewAsType(source, R.id.layout_sure, "field 'layoutSure'", LinearLayout.class);
    // layout_dd is looked up once as a plain View for the listener and then cast to RelativeLayout
    // for the field. castView throws, naming the field, if the view has another type.
    view = Utils.findRequiredView(source, R.id.layout_dd, "field 'layoutDd' and method 'onViewClicked'");
    target.layoutDd = Utils.castView(view, R.id.layout_dd, "field 'layoutDd'", RelativeLayout.class);
    viewLayoutDd = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the view on to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.layoutOption = Utils.findRequiredViewAsType(source, R.id.layout_option, "field 'layoutOption'", LinearLayout.class);
    target.layoutMore = Utils.findRequiredViewAsType(source, R.id.layout_more, "field 'layoutMore'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    // All of these are required lookups, so the layout must contain every id here or construction
    // throws.
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", EditText.class);
    view = Utils.findRequiredView(source, R.id.layout_wx, "method 'onViewClicked'");
    viewLayoutWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_result, "method 'onViewClicked'");
    viewLayoutResult = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    viewTvSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onViewClicked'");
    viewTvPreview = view;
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
    StoreFileFragment target = this.target;
    // The first call nulls target, so any second call ends up here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding views of a destroyed layout; any later
    // use of them in the fragment sees null.
    target.rvFile = null;
    target.layoutShare = null;
    target.layoutSure = null;
    target.layoutDd = null;
    target.layoutOption = null;
    target.layoutMore = null;
    target.tvName = null;
    target.tvSize = null;
    target.tvResult = null;
    target.ivCover = null;
    target.etReason = null;

    // Each listener holds target, so it is detached before the reference to its view is dropped.
    viewLayoutDd.setOnClickListener(null);
    viewLayoutDd = null;
    viewLayoutWx.setOnClickListener(null);
    viewLayoutWx = null;
    viewLayoutResult.setOnClickListener(null);
    viewLayoutResult = null;
    viewTvSure.setOnClickListener(null);
    viewTvSure = null;
    viewTvPreview.setOnClickListener(null);
    viewTvPreview = null;
  }
}
