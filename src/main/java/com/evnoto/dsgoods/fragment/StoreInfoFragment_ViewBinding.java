/*
 * Connects a StoreInfoFragment to the views of its layout through ButterKnife, and later
 * disconnects it. The constructor looks up each required view in the given source view by id and
 * stores it in a fragment field. It also attaches click listeners, and all of them forward to the
 * fragment's single onViewClicked method. The views that carry a listener are also kept in this
 * object's own fields, so unbind can detach those listeners, clear every fragment field it set and
 * drop its reference to the fragment. Construction comes first, and unbind may run only once per
 * instance.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

/**
 * Holds the fragment it filled and the clickable views until unbind. After unbind this instance
 * cannot be reused, because its target is null and a second call throws.
 */
public class StoreInfoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to mark that the bindings were
   * already cleared.
   */
  private StoreInfoFragment target;

  /**
   * Each of the ten view fields keeps one view that received a click listener, whether or not the
   * fragment also stores that view, so unbind can remove the listener without searching the layout
   * again.
   */
  private View view2131296784;

  private View view2131296994;

  private View view2131296807;

  private View view2131296883;

  private View view2131297526;

  private View view2131297741;

  private View view2131297516;

  private View view2131297563;

  private View view2131297777;

  private View view2131297542;

  /**
   * Must run on the main thread. The source view has to contain every id looked up below. If an id
   * is absent, or its view is not of the requested class, ButterKnife throws IllegalStateException
   * with the quoted description naming the field or method. A layout change that drops or retypes
   * one of these views therefore fails here, at bind time, rather than later as a null field.
   */
  @UiThread
  public StoreInfoFragment_ViewBinding(final StoreInfoFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the lookup result just long enough to store it in a
    // view field and attach the listener.
    View view;
    target.layoutRentTime = Utils.findRequiredViewAsType(source, R.id.layout_rent_time, "field 'layoutRentTime'", LinearLayout.class);
    target.layoutBj = Utils.findRequiredViewAsType(source, R.id.layout_bj, "field 'layoutBj'", LinearLayout.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
    target.layoutTip = Utils.findRequiredViewAsType(source, R.id.layout_tip, "field 'layoutTip'", LinearLayout.class);
    target.layoutLic = Utils.findRequiredViewAsType(source, R.id.layout_lic, "field 'layoutLic'", LinearLayout.class);
    target.layoutGh = Utils.findRequiredViewAsType(source, R.id.layout_gh, "field 'layoutGh'", RelativeLayout.class);
    target.layoutSg = Utils.findRequiredViewAsType(source, R.id.layout_sg, "field 'layoutSg'", RelativeLayout.class);
    target.layoutFc = Utils.findRequiredViewAsType(source, R.id.layout_fc, "field 'layoutFc'", RelativeLayout.class);
    target.layoutJg = Utils.findRequiredViewAsType(source, R.id.layout_jg, "field 'layoutJg'", RelativeLayout.class);
    target.layoutSy = Utils.findRequiredViewAsType(source, R.id.layout_sy, "field 'layoutSy'", RelativeLayout.class);
    target.layoutHg = Utils.findRequiredViewAsType(source, R.id.layout_hg, "field 'layoutHg'", RelativeLayout.class);
    // layout_commit is the only view bound both to a fragment field and to a click handler. It is
    // looked up once without a type and then cast, and the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.layout_commit, "field 'layoutCommit' and method 'onViewClicked'");
    target.layoutCommit = Utils.castView(view, R.id.layout_commit, "field 'layoutCommit'", RelativeLayout.class);
    view2131296784 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // leads to one onViewClicked call. The anonymous listener captures target, which is why unbind
    // must remove it again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener passes the clicked view itself, so onViewClicked has to tell the ten
        // sources apart by that view.
        target.onViewClicked(v);
      }
    });
    target.etSpace = Utils.findRequiredViewAsType(source, R.id.et_space, "field 'etSpace'", EditText.class);
    target.etRent = Utils.findRequiredViewAsType(source, R.id.et_rent, "field 'etRent'", EditText.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'tvAddressDetail'", TextView.class);
    target.tvSpace = Utils.findRequiredViewAsType(source, R.id.tv_space, "field 'tvSpace'", TextView.class);
    target.tvWay = Utils.findRequiredViewAsType(source, R.id.tv_way, "field 'tvWay'", TextView.class);
    target.tvRent = Utils.findRequiredViewAsType(source, R.id.tv_rent, "field 'tvRent'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvStoreType = Utils.findRequiredViewAsType(source, R.id.tv_store_type, "field 'tvStoreType'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvHigh = Utils.findRequiredViewAsType(source, R.id.tv_high, "field 'tvHigh'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    target.tvXf = Utils.findRequiredViewAsType(source, R.id.tv_xf, "field 'tvXf'", TextView.class);
    target.tvSecurity = Utils.findRequiredViewAsType(source, R.id.tv_security, "field 'tvSecurity'", TextView.class);
    target.tvStoreDp = Utils.findRequiredViewAsType(source, R.id.tv_store_dp, "field 'tvStoreDp'", TextView.class);
    target.tvPlat = Utils.findRequiredViewAsType(source, R.id.tv_plat, "field 'tvPlat'", TextView.class);
    target.tvRentTime = Utils.findRequiredViewAsType(source, R.id.tv_rent_time, "field 'tvRentTime'", TextView.class);
    target.tvWay2 = Utils.findRequiredViewAsType(source, R.id.tv_way2, "field 'tvWay2'", TextView.class);
    target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tv_commit, "field 'tvCommit'", TextView.class);
    // From here on the views are click-only: the fragment gets no field for them, and this binder
    // keeps its only reference in the matching view field.
    view = Utils.findRequiredView(source, R.id.layout_way, "method 'onViewClicked'");
    view2131296994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_enter, "method 'onViewClicked'");
    view2131296807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_pay, "method 'onViewClicked'");
    view2131296883 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The tv_ ids with handlers (tv_gh, tv_sg, tv_fc, tv_jg, tv_sy, tv_hg) share suffixes with the
    // layout_ fields bound above, but they are separate lookups; a click here reaches
    // onViewClicked with this tv_ view, not the layout.
    view = Utils.findRequiredView(source, R.id.tv_gh, "method 'onViewClicked'");
    view2131297526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sg, "method 'onViewClicked'");
    view2131297741 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fc, "method 'onViewClicked'");
    view2131297516 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_jg, "method 'onViewClicked'");
    view2131297563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sy, "method 'onViewClicked'");
    view2131297777 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hg, "method 'onViewClicked'");
    view2131297542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Subclasses that override this must call this version. The method reads target into a local,
   * throws when it is already null, and clears the field before anything else, so a second call
   * fails at once instead of touching the views twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    StoreInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears all 35 fragment fields set in the constructor, in the same order, so the fragment
    // holds no views once its view is gone. Fragment code that reads these fields after unbind
    // finds null.
    target.layoutRentTime = null;
    target.layoutBj = null;
    target.layoutBottom = null;
    target.layoutTip = null;
    target.layoutLic = null;
    target.layoutGh = null;
    target.layoutSg = null;
    target.layoutFc = null;
    target.layoutJg = null;
    target.layoutSy = null;
    target.layoutHg = null;
    target.layoutCommit = null;
    target.etSpace = null;
    target.etRent = null;
    target.tvAddress = null;
    target.tvAddressDetail = null;
    target.tvSpace = null;
    target.tvWay = null;
    target.tvRent = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvDate = null;
    target.tvStoreType = null;
    target.tvLevel = null;
    target.tvHigh = null;
    target.tvSet = null;
    target.tvXf = null;
    target.tvSecurity = null;
    target.tvStoreDp = null;
    target.tvPlat = null;
    target.tvRentTime = null;
    target.tvWay2 = null;
    target.tvPay = null;
    target.tvNum = null;
    target.tvCommit = null;

    // Removing each listener breaks the link from the view to a listener that captures the
    // fragment, and nulling the field releases the view from this binder.
    view2131296784.setOnClickListener(null);
    view2131296784 = null;
    view2131296994.setOnClickListener(null);
    view2131296994 = null;
    view2131296807.setOnClickListener(null);
    view2131296807 = null;
    view2131296883.setOnClickListener(null);
    view2131296883 = null;
    view2131297526.setOnClickListener(null);
    view2131297526 = null;
    view2131297741.setOnClickListener(null);
    view2131297741 = null;
    view2131297516.setOnClickListener(null);
    view2131297516 = null;
    view2131297563.setOnClickListener(null);
    view2131297563 = null;
    view2131297777.setOnClickListener(null);
    view2131297777 = null;
    // This is the last pair; nothing rebinds the views, so this binder holds no references after
    // this point.
    view2131297542.setOnClickListener(null);
    view2131297542 = null;
  }
}
