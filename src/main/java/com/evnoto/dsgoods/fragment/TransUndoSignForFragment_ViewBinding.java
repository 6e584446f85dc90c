package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

/**
 * ButterKnife binding for TransUndoSignForFragment; it holds the fragment only until unbind.
 */
public class TransUndoSignForFragment_ViewBinding implements Unbinder {
  private TransUndoSignForFragment target;

  private View btnOneKeySureView;

  @UiThread
  public TransUndoSignForFragment_ViewBinding(final TransUndoSignForFragment target, View source) {
    this.target = target;

    View view;
    target.rvBill = Utils.findRequiredViewAsType(source, R.id.rv_bill, "field 'rvBill'", RecyclerView.class);
    target.svBill = Utils.findRequiredViewAsType(source, R.id.sv_bill, "field 'svBill'", SpringView.class);
    // The button is kept in a field so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.btn_one_key_sure, "field 'btnOneKeySure' and method 'onViewClicked'");
    target.btnOneKeySure = Utils.castView(view, R.id.btn_one_key_sure, "field 'btnOneKeySure'", Button.class);
    btnOneKeySureView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TransUndoSignForFragment target = this.target;
    // A second unbind call throws, so each binding is cleared exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvBill = null;
    target.svBill = null;
    target.btnOneKeySure = null;

    // Clearing the listener drops the anonymous class's reference to the fragment.
    btnOneKeySureView.setOnClickListener(null);
    btnOneKeySureView = null;
  }
}
