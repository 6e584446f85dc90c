/*
 * Connects AddGoodsActivity's view fields to the views in its layout and sends their taps to its
 * onViewClicked. The constructor looks up each required view under a source view, casts it to the
 * field's type and stores it on the activity. Ten text and image views also get a debouncing click
 * listener that passes the tapped view on, so the activity tells them apart by id; twelve EditText
 * fields are only assigned. Each clickable view is also kept in a private field so unbind can
 * detach its listener, and unbind may run only once per binding.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind, which is how a second unbind call is
   * detected.
   */
  private AddGoodsActivity target;

  /**
   * Each of these view fields holds one clickable view so unbind can remove its listener after the
   * activity's own fields are cleared.
   */
  private View view2131297809;

  private View view2131297796;

  private View view2131297719;

  private View view2131297633;

  private View view2131297712;

  private View view2131297711;

  private View view2131296707;

  private View view2131296705;

  private View view2131296694;

  private View view2131296682;

  /**
   * Binds against the activity's decor view, so every id below must be found somewhere in the
   * activity's window.
   */
  @UiThread
  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Ids must be present under source and have the listed types, otherwise the lookup or cast
   * throws and binding stops part way.
   */
  @UiThread
  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    // Reused for each clickable view, because its field on the activity holds the cast type while
    // the listener is set on the plain View.
    View view;
    // findRequiredView throws an IllegalStateException naming this field and method when the id is
    // not found under source.
    view = Utils.findRequiredView(source, R.id.tv_trans_type, "field 'tvTransType' and method 'onViewClicked'");
    // castView throws if the found view is not a TextView, with the same description in the
    // message.
    target.tvTransType = Utils.castView(view, R.id.tv_trans_type, "field 'tvTransType'", TextView.class);
    view2131297809 = view;
    // The debouncing listener suppresses rapid repeat clicks, and the captured final target is
    // what lets the listener reach the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_top_type, "field 'tvTopType' and method 'onViewClicked'");
    target.tvTopType = Utils.castView(view, R.id.tv_top_type, "field 'tvTopType'", TextView.class);
    view2131297796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_type, "field 'tvSecondType' and method 'onViewClicked'");
    target.tvSecondType = Utils.castView(view, R.id.tv_second_type, "field 'tvSecondType'", TextView.class);
    view2131297719 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pack_name, "field 'tvPackName' and method 'onViewClicked'");
    target.tvPackName = Utils.castView(view, R.id.tv_pack_name, "field 'tvPackName'", TextView.class);
    view2131297633 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two save buttons share the same onViewClicked handler as the type and pack pickers, so
    // that method must branch on the view id.
    view = Utils.findRequiredView(source, R.id.tv_save_and_keep, "field 'tvSaveAndKeep' and method 'onViewClicked'");
    target.tvSaveAndKeep = Utils.castView(view, R.id.tv_save_and_keep, "field 'tvSaveAndKeep'", TextView.class);
    view2131297712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view2131297711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Image views use the same pattern as the text views above, only cast to ImageView.
    view = Utils.findRequiredView(source, R.id.iv_trans_type, "field 'ivTransType' and method 'onViewClicked'");
    target.ivTransType = Utils.castView(view, R.id.iv_trans_type, "field 'ivTransType'", ImageView.class);
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_type, "field 'ivTopType' and method 'onViewClicked'");
    target.ivTopType = Utils.castView(view, R.id.iv_top_type, "field 'ivTopType'", ImageView.class);
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_second_type, "field 'ivSecondType' and method 'onViewClicked'");
    target.ivSecondType = Utils.castView(view, R.id.iv_second_type, "field 'ivSecondType'", ImageView.class);
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pack_name, "field 'ivPackName' and method 'onViewClicked'");
    target.ivPackName = Utils.castView(view, R.id.iv_pack_name, "field 'ivPackName'", ImageView.class);
    view2131296682 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Input fields get no listener, so they need no private field and unbind only clears them on
    // the activity.
    target.etOriginalNum = Utils.findRequiredViewAsType(source, R.id.et_original_num, "field 'etOriginalNum'", EditText.class);
    target.etGoodsName = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'etGoodsName'", EditText.class);
    target.etGoodsType = Utils.findRequiredViewAsType(source, R.id.et_goods_type, "field 'etGoodsType'", EditText.class);
    target.etGoodsPrice = Utils.findRequiredViewAsType(source, R.id.et_goods_price, "field 'etGoodsPrice'", EditText.class);
    target.etGoodsNorms = Utils.findRequiredViewAsType(source, R.id.et_goods_norms, "field 'etGoodsNorms'", EditText.class);
    target.etTakeIn = Utils.findRequiredViewAsType(source, R.id.et_take_in, "field 'etTakeIn'", EditText.class);
    target.etVolume = Utils.findRequiredViewAsType(source, R.id.et_volume, "field 'etVolume'", EditText.class);
    target.etLang = Utils.findRequiredViewAsType(source, R.id.et_lang, "field 'etLang'", EditText.class);
    target.etWidth = Utils.findRequiredViewAsType(source, R.id.et_width, "field 'etWidth'", EditText.class);
    target.etHeight = Utils.findRequiredViewAsType(source, R.id.et_height, "field 'etHeight'", EditText.class);
    target.etWeight = Utils.findRequiredViewAsType(source, R.id.et_weight, "field 'etWeight'", EditText.class);
    target.etNotice = Utils.findRequiredViewAsType(source, R.id.et_notice, "field 'etNotice'", EditText.class);
  }

  /**
   * Releases the activity's view references and listeners; the CallSuper mark requires any
   * override to call this method too.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second call finds target already null and throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a call that fails later still counts as done and is not repeated.
    this.target = null;

    target.tvTransType = null;
    target.tvTopType = null;
    target.tvSecondType = null;
    target.tvPackName = null;
    target.tvSaveAndKeep = null;
    target.tvSave = null;
    target.ivTransType = null;
    target.ivTopType = null;
    target.ivSecondType = null;
    target.ivPackName = null;
    target.etOriginalNum = null;
    target.etGoodsName = null;
    target.etGoodsType = null;
    target.etGoodsPrice = null;
    target.etGoodsNorms = null;
    target.etTakeIn = null;
    target.etVolume = null;
    target.etLang = null;
    target.etWidth = null;
    target.etHeight = null;
    target.etWeight = null;
    target.etNotice = null;

    // Removing the listeners drops their reference to the activity, which the anonymous listener
    // classes captured.
    view2131297809.setOnClickListener(null);
    view2131297809 = null;
    view2131297796.setOnClickListener(null);
    view2131297796 = null;
    view2131297719.setOnClickListener(null);
    view2131297719 = null;
    view2131297633.setOnClickListener(null);
    view2131297633 = null;
    view2131297712.setOnClickListener(null);
    view2131297712 = null;
    view2131297711.setOnClickListener(null);
    view2131297711 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296682.setOnClickListener(null);
    view2131296682 = null;
  }
}
