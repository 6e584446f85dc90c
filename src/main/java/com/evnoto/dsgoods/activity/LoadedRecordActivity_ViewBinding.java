/*
 * Finds LoadedRecordActivity's header text views and record RecyclerView inside a root view,
 * stores them in the activity's fields, and forwards taps on the goods-list area to onViewClicked.
 * unbind reverses this. It nulls those fields, removes the click listener and may run only once.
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

import com.evnoto.dsgoods.R;

/**
 * Binds LoadedRecordActivity's header and driver list and routes taps on the goods area to
 * onViewClicked.
 */
public class LoadedRecordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private LoadedRecordActivity target;

  /**
   * Kept only so unbind can take its listener off again.
   */
  private View viewLayoutGoodsList;

  @UiThread
  public LoadedRecordActivity_ViewBinding(LoadedRecordActivity target) {
    // With only the activity, its window's decor view is the search root, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoadedRecordActivity_ViewBinding(final LoadedRecordActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type, so a layout change
    // fails here at bind time. Ids and field names differ in places, e.g. tv_goods_piece feeds
    // tvAllPiece.
    target.tvReceiveCompany = Utils.findRequiredViewAsType(source, R.id.tv_receive_company, "field 'tvReceiveCompany'", TextView.class);
    target.tvNormalAddress = Utils.findRequiredViewAsType(source, R.id.tv_normal_address, "field 'tvNormalAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAllPiece = Utils.findRequiredViewAsType(source, R.id.tv_goods_piece, "field 'tvAllPiece'", TextView.class);
    target.tvLoadedPiece = Utils.findRequiredViewAsType(source, R.id.tv_loaded_piece, "field 'tvLoadedPiece'", TextView.class);
    target.tvUnloaded = Utils.findRequiredViewAsType(source, R.id.tv_unloaded_piece, "field 'tvUnloaded'", TextView.class);
    target.rvLoadedRecord = Utils.findRequiredViewAsType(source, R.id.rv_loaded_record, "field 'rvLoadedRecord'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.layout_goods_list, "method 'onViewClicked'");
    viewLayoutGoodsList = view;
    // The debouncing listener ignores a tap that follows another at once, so a double tap calls
    // onViewClicked only once.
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
    LoadedRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvReceiveCompany = null;
    target.tvNormalAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAllPiece = null;
    target.tvLoadedPiece = null;
    target.tvUnloaded = null;
    target.rvLoadedRecord = null;

    // The listener holds the activity, so clearing it drops that reference from the view.
    viewLayoutGoodsList.setOnClickListener(null);
    viewLayoutGoodsList = null;
  }
}
