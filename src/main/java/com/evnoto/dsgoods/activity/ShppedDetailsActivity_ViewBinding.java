/*
 * Connects a ShppedDetailsActivity's widget fields to the views in its inflated layout, attaches
 * click handling, and later removes both. The constructor finds every view by resource id and
 * assigns it to the matching activity field. For eight of those views it also installs a
 * DebouncingOnClickListener that forwards to the activity's single onViewClicked method. It keeps
 * its own references to those eight views so unbind can detach their listeners after the
 * activity's fields are cleared. The binding must be built once the activity's layout is in place,
 * and unbind may be called only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ShppedDetailsActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in. Setting this to null in unbind is how a second unbind
   * call is detected.
   */
  private ShppedDetailsActivity target;

  /**
   * Held separately from target.ivDdh so unbind can still reach the view after the activity's
   * fields are nulled. The other seven View fields below do the same job for their layouts.
   */
  private View ivDdhView;

  private View layoutSeeListView;

  private View layoutSeeMapView;

  private View layoutHdqrView;

  private View layoutFpView;

  private View layoutRejectView;

  private View layoutAcceptView;

  private View layoutSlView;

  @UiThread
  public ShppedDetailsActivity_ViewBinding(ShppedDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShppedDetailsActivity_ViewBinding(final ShppedDetailsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view. It holds the uncast View so the same object can be cast into
    // the activity field and also stored for unbind.
    View view;
    // Each findRequiredViewAsType looks up the id under source and casts the result. A missing id,
    // or a view of a different class, throws an exception naming the quoted field. Dropping or
    // retyping one of these ids in the layout therefore fails here, not later in the activity.
    target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.tvRejectTime = Utils.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
    target.tcRejectContent = Utils.findRequiredViewAsType(source, R.id.tc_reject_content, "field 'tcRejectContent'", TextView.class);
    target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
    target.tvYdh = Utils.findRequiredViewAsType(source, R.id.tv_ydh, "field 'tvYdh'", TextView.class);
    target.ivCopy = Utils.findRequiredViewAsType(source, R.id.iv_copy, "field 'ivCopy'", ImageView.class);
    target.tvCyf = Utils.findRequiredViewAsType(source, R.id.tv_cyf, "field 'tvCyf'", TextView.class);
    // Looked up untyped first because this view is needed twice: cast as the ImageView field and
    // kept as ivDdhView for listener removal.
    view = Utils.findRequiredView(source, R.id.iv_ddh, "field 'ivDdh' and method 'onViewClicked'");
    target.ivDdh = Utils.castView(view, R.id.iv_ddh, "field 'ivDdh'", ImageView.class);
    ivDdhView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step, posted after the
    // first click, has run on the main thread. A rapid double tap therefore reaches onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight clickable views funnel into this one method. The activity can tell them apart
        // only from the passed view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
    target.txtT = Utils.findRequiredViewAsType(source, R.id.txt_t, "field 'txtT'", TextView.class);
    target.txtS = Utils.findRequiredViewAsType(source, R.id.txt_s, "field 'txtS'", TextView.class);
    target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", RelativeLayout.class);
    target.tvNameT = Utils.findRequiredViewAsType(source, R.id.tv_name_t, "field 'tvNameT'", TextView.class);
    target.tvPhoneT = Utils.findRequiredViewAsType(source, R.id.tv_phone_t, "field 'tvPhoneT'", TextView.class);
    target.tvAddrT = Utils.findRequiredViewAsType(source, R.id.tv_addr_t, "field 'tvAddrT'", TextView.class);
    target.layoutTInfo = Utils.findRequiredViewAsType(source, R.id.layout_t_info, "field 'layoutTInfo'", LinearLayout.class);
    target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tv_name_s, "field 'tvNameS'", TextView.class);
    target.tvPhoneS = Utils.findRequiredViewAsType(source, R.id.tv_phone_s, "field 'tvPhoneS'", TextView.class);
    target.tvAddrS = Utils.findRequiredViewAsType(source, R.id.tv_addr_s, "field 'tvAddrS'", TextView.class);
    target.layoutSInfo = Utils.findRequiredViewAsType(source, R.id.layout_s_info, "field 'layoutSInfo'", LinearLayout.class);
    target.layoutAddr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layoutAddr'", RelativeLayout.class);
    // viewLine and viewLine2 are bound as plain View with no cast, so any widget class under these
    // ids is accepted.
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.tvFhdw = Utils.findRequiredViewAsType(source, R.id.tv_fhdw, "field 'tvFhdw'", TextView.class);
    target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", RelativeLayout.class);
    target.viewLine2 = Utils.findRequiredView(source, R.id.view_line_2, "field 'viewLine2'");
    target.tvShdw = Utils.findRequiredViewAsType(source, R.id.tv_shdw, "field 'tvShdw'", TextView.class);
    target.tvZzl = Utils.findRequiredViewAsType(source, R.id.tv_zzl, "field 'tvZzl'", TextView.class);
    target.tvZtj = Utils.findRequiredViewAsType(source, R.id.tv_ztj, "field 'tvZtj'", TextView.class);
    target.tvGldd = Utils.findRequiredViewAsType(source, R.id.tv_gldd, "field 'tvGldd'", TextView.class);
    target.tvYsdh = Utils.findRequiredViewAsType(source, R.id.tv_ysdh, "field 'tvYsdh'", TextView.class);
    target.tvShsj = Utils.findRequiredViewAsType(source, R.id.tv_shsj, "field 'tvShsj'", TextView.class);
    target.tvYqddsj = Utils.findRequiredViewAsType(source, R.id.tv_yqddsj, "field 'tvYqddsj'", TextView.class);
    target.tvFwfs = Utils.findRequiredViewAsType(source, R.id.tv_fwfs, "field 'tvFwfs'", TextView.class);
    target.tvYsfs = Utils.findRequiredViewAsType(source, R.id.tv_ysfs, "field 'tvYsfs'", TextView.class);
    target.tvYssx = Utils.findRequiredViewAsType(source, R.id.tv_yssx, "field 'tvYssx'", TextView.class);
    target.tvClyq = Utils.findRequiredViewAsType(source, R.id.tv_clyq, "field 'tvClyq'", TextView.class);
    target.tvJsfs = Utils.findRequiredViewAsType(source, R.id.tv_jsfs, "field 'tvJsfs'", TextView.class);
    target.tvXdfs = Utils.findRequiredViewAsType(source, R.id.tv_xdfs, "field 'tvXdfs'", TextView.class);
    target.tvXdsj = Utils.findRequiredViewAsType(source, R.id.tv_xdsj, "field 'tvXdsj'", TextView.class);
    target.tvBxsmjz = Utils.findRequiredViewAsType(source, R.id.tv_bxsmjz, "field 'tvBxsmjz'", TextView.class);
    target.tvSfwj = Utils.findRequiredViewAsType(source, R.id.tv_sfwj, "field 'tvSfwj'", TextView.class);
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
    target.tvZzzl = Utils.findRequiredViewAsType(source, R.id.tv_zzzl, "field 'tvZzzl'", TextView.class);
    target.tvZzjs = Utils.findRequiredViewAsType(source, R.id.tv_zzjs, "field 'tvZzjs'", TextView.class);
    target.zztj = Utils.findRequiredViewAsType(source, R.id.zztj, "field 'zztj'", TextView.class);
    target.tvZzsl = Utils.findRequiredViewAsType(source, R.id.tv_zzsl, "field 'tvZzsl'", TextView.class);
    // Same pattern as ivDdh. Each of the seven clickable layouts that follow gets an activity
    // field, a stored reference here, and a listener forwarding to onViewClicked.
    view = Utils.findRequiredView(source, R.id.layout_see_list, "field 'layoutSeeList' and method 'onViewClicked'");
    target.layoutSeeList = Utils.castView(view, R.id.layout_see_list, "field 'layoutSeeList'", LinearLayout.class);
    layoutSeeListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Lookup order only decides which missing id is reported first. Because the first failing
    // lookup throws, every later field stays unset.
    target.sv = Utils.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.layout_see_map, "field 'layoutSeeMap' and method 'onViewClicked'");
    target.layoutSeeMap = Utils.castView(view, R.id.layout_see_map, "field 'layoutSeeMap'", LinearLayout.class);
    layoutSeeMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_hdqr, "field 'layoutHdqr' and method 'onViewClicked'");
    target.layoutHdqr = Utils.castView(view, R.id.layout_hdqr, "field 'layoutHdqr'", LinearLayout.class);
    layoutHdqrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_fp, "field 'layoutFp' and method 'onViewClicked'");
    target.layoutFp = Utils.castView(view, R.id.layout_fp, "field 'layoutFp'", LinearLayout.class);
    layoutFpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reject, "field 'layoutReject' and method 'onViewClicked'");
    target.layoutReject = Utils.castView(view, R.id.layout_reject, "field 'layoutReject'", LinearLayout.class);
    layoutRejectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_accept, "field 'layoutAccept' and method 'onViewClicked'");
    target.layoutAccept = Utils.castView(view, R.id.layout_accept, "field 'layoutAccept'", LinearLayout.class);
    layoutAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_sl, "field 'layoutSl' and method 'onViewClicked'");
    target.layoutSl = Utils.castView(view, R.id.layout_sl, "field 'layoutSl'", LinearLayout.class);
    layoutSlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last lookup. If any earlier id was missing, the constructor has already thrown, and the
    // activity keeps only the fields assigned before that point.
    target.layoutBottomOne = Utils.findRequiredViewAsType(source, R.id.layout_bottom_one, "field 'layoutBottomOne'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShppedDetailsActivity target = this.target;
    // Target is cleared before anything else. A second call therefore fails here, instead of
    // reaching the listener fields that the first call already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's references into the view tree. Any activity code that reads these
    // fields after unbinding gets null.
    target.viewStatusBar = null;
    target.back = null;
    target.title = null;
    target.tvRejectTime = null;
    target.tcRejectContent = null;
    target.layoutT = null;
    target.tvYdh = null;
    target.ivCopy = null;
    target.tvCyf = null;
    target.ivDdh = null;
    target.layoutTop = null;
    target.txtT = null;
    target.txtS = null;
    target.layoutLine = null;
    target.tvNameT = null;
    target.tvPhoneT = null;
    target.tvAddrT = null;
    target.layoutTInfo = null;
    target.tvNameS = null;
    target.tvPhoneS = null;
    target.tvAddrS = null;
    target.layoutSInfo = null;
    target.layoutAddr = null;
    target.viewLine = null;
    target.tvFhdw = null;
    target.layoutTime = null;
    target.viewLine2 = null;
    target.tvShdw = null;
    target.tvZzl = null;
    target.tvZtj = null;
    target.tvGldd = null;
    target.tvYsdh = null;
    target.tvShsj = null;
    target.tvYqddsj = null;
    target.tvFwfs = null;
    target.tvYsfs = null;
    target.tvYssx = null;
    target.tvClyq = null;
    target.tvJsfs = null;
    target.tvXdfs = null;
    target.tvXdsj = null;
    target.tvBxsmjz = null;
    target.tvSfwj = null;
    target.tvBz = null;
    target.layoutBottom = null;
    target.tvZzzl = null;
    target.tvZzjs = null;
    target.zztj = null;
    target.tvZzsl = null;
    target.layoutSeeList = null;
    target.sv = null;
    target.layoutSeeMap = null;
    target.layoutHdqr = null;
    target.layoutFp = null;
    target.layoutReject = null;
    target.layoutAccept = null;
    target.layoutSl = null;
    target.layoutBottomOne = null;

    // Listeners are removed through the stored references because the activity's matching fields
    // are already null. Each listener captured target, so leaving one attached would let a late
    // click call onViewClicked on the unbound activity.
    ivDdhView.setOnClickListener(null);
    ivDdhView = null;
    layoutSeeListView.setOnClickListener(null);
    layoutSeeListView = null;
    layoutSeeMapView.setOnClickListener(null);
    layoutSeeMapView = null;
    layoutHdqrView.setOnClickListener(null);
    layoutHdqrView = null;
    layoutFpView.setOnClickListener(null);
    layoutFpView = null;
    layoutRejectView.setOnClickListener(null);
    layoutRejectView = null;
    layoutAcceptView.setOnClickListener(null);
    layoutAcceptView = null;
    layoutSlView.setOnClickListener(null);
    layoutSlView = null;
  }
}
