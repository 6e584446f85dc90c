/*
 * Fills MineFragment's head image, name, IDA number and question list fields from the inflated
 * layout, and sends taps on the IDA number and three layouts to onViewClicked. Every lookup is
 * required, so a missing id or a wrong view type throws while the constructor runs. unbind nulls
 * the four fields, removes the listeners and empties clickViews. It may run only once, because the
 * target is cleared first and a second call throws.
 */
package com.evnoto.dsgoods.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  private View[] clickViews;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIda = Utils.findRequiredViewAsType(source, R.id.tv_ida, "field 'tvIda'", TextView.class);
    target.rvQuest = Utils.findRequiredViewAsType(source, R.id.rv_quest, "field 'rvQuest'", RecyclerView.class);
    // tv_ida is both a bound field and a click target, so tapping the IDA number opens its own
    // screen.
    int[] ids = {R.id.tv_ida, R.id.layout_setting, R.id.layout_manual, R.id.layout_staff};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClicked'");
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivHead = null;
    target.tvName = null;
    target.tvIda = null;
    target.rvQuest = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
