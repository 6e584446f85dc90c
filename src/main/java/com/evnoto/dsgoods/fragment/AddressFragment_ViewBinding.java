/*
 * Connects an AddressFragment to its inflated layout. The constructor looks up each required view,
 * stores it in the fragment's fields and routes clicks from seven views to the fragment's single
 * onViewClicked handler, which has to tell them apart by view id. unbind reverses this by nulling
 * the fragment's fields and detaching every listener it set, and it can run only once per binding.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * Each of these View fields keeps a clicked view so that unbind can remove its listener.
   * et_search and iv_add are also fragment fields; the other five views are held only here.
   */
  private View etSearchView;

  private View ivAddView;

  private View layoutServerView;

  private View layoutInviteView;

  private View layoutWTopView;

  private View layoutKTopView;

  private View layoutGTopView;

  @UiThread
  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from source, and the description string only
    // feeds that exception's message. castView then throws if the view is not an EditText.
    view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
    target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    // ButterKnife's debouncing listener ignores further clicks until the main thread re-enables
    // them, so a double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These are plain field bindings: each call finds the id and checks the type, and throws on
    // either mismatch.
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.lvW = Utils.findRequiredViewAsType(source, R.id.lv_w, "field 'lvW'", ListView.class);
    target.lvK = Utils.findRequiredViewAsType(source, R.id.lv_k, "field 'lvK'", ListView.class);
    target.lvG = Utils.findRequiredViewAsType(source, R.id.lv_g, "field 'lvG'", ListView.class);
    target.wRight = Utils.findRequiredViewAsType(source, R.id.w_right, "field 'wRight'", ImageView.class);
    target.wDown = Utils.findRequiredViewAsType(source, R.id.w_down, "field 'wDown'", ImageView.class);
    target.rvW = Utils.findRequiredViewAsType(source, R.id.rv_w, "field 'rvW'", RecyclerView.class);
    target.rvK = Utils.findRequiredViewAsType(source, R.id.rv_k, "field 'rvK'", RecyclerView.class);
    target.rvG = Utils.findRequiredViewAsType(source, R.id.rv_g, "field 'rvG'", RecyclerView.class);
    target.layoutK = Utils.findRequiredViewAsType(source, R.id.layout_k_content, "field 'layoutK'", RelativeLayout.class);
    target.layoutG = Utils.findRequiredViewAsType(source, R.id.layout_g_content, "field 'layoutG'", RelativeLayout.class);
    target.layoutW = Utils.findRequiredViewAsType(source, R.id.layout_w_content, "field 'layoutW'", RelativeLayout.class);
    target.kRight = Utils.findRequiredViewAsType(source, R.id.k_right, "field 'kRight'", ImageView.class);
    target.kDown = Utils.findRequiredViewAsType(source, R.id.k_down, "field 'kDown'", ImageView.class);
    target.gRight = Utils.findRequiredViewAsType(source, R.id.g_right, "field 'gRight'", ImageView.class);
    target.gDown = Utils.findRequiredViewAsType(source, R.id.g_down, "field 'gDown'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // layout_server, layout_invite and the three *_top layouts get a click listener but no
    // fragment field, so the fragment sees them only through the view passed to onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_server, "method 'onViewClicked'");
    layoutServerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_invite, "method 'onViewClicked'");
    layoutInviteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_w_top, "method 'onViewClicked'");
    layoutWTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_k_top, "method 'onViewClicked'");
    layoutKTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_g_top, "method 'onViewClicked'");
    layoutGTopView = view;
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
    AddressFragment target = this.target;
    // target is nulled before anything else, so a second unbind throws here instead of touching
    // the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the destroyed view hierarchy be collected while the
    // fragment itself lives on.
    target.etSearch = null;
    target.tvNum = null;
    target.lvW = null;
    target.lvK = null;
    target.lvG = null;
    target.wRight = null;
    target.wDown = null;
    target.rvW = null;
    target.rvK = null;
    target.rvG = null;
    target.layoutK = null;
    target.layoutG = null;
    target.layoutW = null;
    target.kRight = null;
    target.kDown = null;
    target.gRight = null;
    target.gDown = null;
    target.ivAdd = null;

    // Listeners are cleared before each held view is dropped, because the anonymous listeners
    // capture target and would otherwise keep the fragment reachable from the old views.
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
    layoutServerView.setOnClickListener(null);
    layoutServerView = null;
    layoutInviteView.setOnClickListener(null);
    layoutInviteView = null;
    layoutWTopView.setOnClickListener(null);
    layoutWTopView = null;
    layoutKTopView.setOnClickListener(null);
    layoutKTopView = null;
    layoutGTopView.setOnClickListener(null);
    layoutGTopView = null;
  }
}
