/*
 * Wires the views of AddAboutCompanyActivity's layout into the activity's fields and sends clicks
 * on seven views to its single onViewClicked handler. The constructor looks up each id under a
 * root view, casts it to the declared widget type and stores it on the target. For clickable views
 * it also keeps its own reference, so unbind can later detach the listener. unbind may run only
 * once, after construction: it clears the target's view fields and listeners, then drops the
 * target.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.MyGridView;

public class AddAboutCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run; unbind uses that to reject a second call.
   */
  private AddAboutCompanyActivity target;

  /**
   * Clickable views kept only so unbind can remove their listeners; the three content rows also go
   * into target fields, the top rows and the confirm view do not.
   */
  private View xContentView;
  private View sContentView;
  private View jContentView;
  private View xTopView;
  private View sTopView;
  private View jTopView;
  private View tvSureView;

  @UiThread
  public AddAboutCompanyActivity_ViewBinding(AddAboutCompanyActivity target) {
    // The window's decor view is the lookup root, so the activity's layout must already be set or
    // every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAboutCompanyActivity_ViewBinding(final AddAboutCompanyActivity target, View source) {
    this.target = target;

    // One handle is reused for each clickable id, so it can be cast into a field and also saved
    // for unbind.
    View view;
    target.tvNumX = Utils.findRequiredViewAsType(source, R.id.tv_num_x, "field 'tvNumX'", TextView.class);
    target.tvNumS = Utils.findRequiredViewAsType(source, R.id.tv_num_s, "field 'tvNumS'", TextView.class);
    target.tvNumJ = Utils.findRequiredViewAsType(source, R.id.tv_num_j, "field 'tvNumJ'", TextView.class);
    // findRequiredView throws if the id is not under source; the description string names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.layout_x_content, "field 'xContent' and method 'onViewClicked'");
    target.xContent = Utils.castView(view, R.id.layout_x_content, "field 'xContent'", LinearLayout.class);
    xContentView = view;
    // The debouncing listener drops a tap that arrives before the previous one was handled, then
    // passes the view to onViewClicked, which tells the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_s_content, "field 'sContent' and method 'onViewClicked'");
    target.sContent = Utils.castView(view, R.id.layout_s_content, "field 'sContent'", LinearLayout.class);
    sContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_j_content, "field 'jContent' and method 'onViewClicked'");
    target.jContent = Utils.castView(view, R.id.layout_j_content, "field 'jContent'", LinearLayout.class);
    jContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Arrow images, grids and lists get no listener; findRequiredViewAsType also throws if the
    // found view is not of the given class.
    target.xDown = Utils.findRequiredViewAsType(source, R.id.x_down, "field 'xDown'", ImageView.class);
    target.xRight = Utils.findRequiredViewAsType(source, R.id.x_right, "field 'xRight'", ImageView.class);
    target.sDown = Utils.findRequiredViewAsType(source, R.id.s_down, "field 'sDown'", ImageView.class);
    target.sRight = Utils.findRequiredViewAsType(source, R.id.s_right, "field 'sRight'", ImageView.class);
    target.jDown = Utils.findRequiredViewAsType(source, R.id.j_down, "field 'jDown'", ImageView.class);
    target.jRight = Utils.findRequiredViewAsType(source, R.id.j_right, "field 'jRight'", ImageView.class);
    target.gvX = Utils.findRequiredViewAsType(source, R.id.gv_content_x, "field 'gvX'", MyGridView.class);
    target.gvS = Utils.findRequiredViewAsType(source, R.id.gv_content_s, "field 'gvS'", MyGridView.class);
    target.gvJ = Utils.findRequiredViewAsType(source, R.id.gv_content_j, "field 'gvJ'", MyGridView.class);
    target.rvX = Utils.findRequiredViewAsType(source, R.id.rv_company_x, "field 'rvX'", RecyclerView.class);
    target.rvS = Utils.findRequiredViewAsType(source, R.id.rv_company_s, "field 'rvS'", RecyclerView.class);
    target.rvJ = Utils.findRequiredViewAsType(source, R.id.rv_company_j, "field 'rvJ'", RecyclerView.class);
    // The three top rows and the confirm view need only click handling, so the activity has no
    // field for them.
    view = Utils.findRequiredView(source, R.id.layout_x_top, "method 'onViewClicked'");
    xTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_s_top, "method 'onViewClicked'");
    sTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_j_top, "method 'onViewClicked'");
    jTopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    // Copying to a local and then nulling this.target makes a second unbind throw
    // IllegalStateException instead of touching cleared fields.
    AddAboutCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNumX = null;
    target.tvNumS = null;
    target.tvNumJ = null;
    target.xContent = null;
    target.sContent = null;
    target.jContent = null;
    target.xDown = null;
    target.xRight = null;
    target.sDown = null;
    target.sRight = null;
    target.jDown = null;
    target.jRight = null;
    target.gvX = null;
    target.gvS = null;
    target.gvJ = null;
    target.rvX = null;
    target.rvS = null;
    target.rvJ = null;

    // Removing each listener drops the anonymous class's hold on target, so these views no longer
    // keep the activity reachable.
    xContentView.setOnClickListener(null);
    xContentView = null;
    sContentView.setOnClickListener(null);
    sContentView = null;
    jContentView.setOnClickListener(null);
    jContentView = null;
    xTopView.setOnClickListener(null);
    xTopView = null;
    sTopView.setOnClickListener(null);
    sTopView = null;
    jTopView.setOnClickListener(null);
    jTopView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
