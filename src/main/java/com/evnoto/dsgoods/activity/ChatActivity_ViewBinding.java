/*
 * Binds a ChatActivity's input box, option panel, message list and its pull container to fields,
 * and forwards clicks from five views to onViewClicked(View). Every view that gets a listener is
 * also stored here, because unbind must detach each listener as well as drop every field it set.
 * unbind can run only once. iv_options, layout_image and layout_act are held here only for that
 * cleanup.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class ChatActivity_ViewBinding implements Unbinder {
  private ChatActivity target;

  private View etContentView;

  private View ivMoreView;

  private View ivOptionsView;

  private View layoutImageView;

  private View layoutActView;

  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;

    View view;
    // The text field itself gets a click listener, so tapping into et_content also reaches
    // onViewClicked with that view; the target tells the sources apart by id.
    view = Utils.findRequiredView(source, R.id.et_content, "field 'etContent' and method 'onViewClicked'");
    target.etContent = Utils.castView(view, R.id.et_content, "field 'etContent'", EditText.class);
    etContentView = view;
    // Debounced: a second click that arrives while the first is being dispatched is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "field 'ivMore' and method 'onViewClicked'");
    target.ivMore = Utils.castView(view, R.id.iv_more, "field 'ivMore'", ImageView.class);
    ivMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // layout_options, rv_content and sv_content are bound without listeners; sv_content must be a
    // SpringView or binding fails at construction.
    target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.layout_options, "field 'layoutOptions'", LinearLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", SpringView.class);
    // Click-only views are found with findRequiredView, which still throws if the id is missing
    // even though nothing is cast.
    view = Utils.findRequiredView(source, R.id.iv_options, "method 'onViewClicked'");
    ivOptionsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_image, "method 'onViewClicked'");
    layoutImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_act, "method 'onViewClicked'");
    layoutActView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is nulled, so this call can still clear the
    // activity's fields while any later call sees null and throws.
    ChatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.ivMore = null;
    target.layoutOptions = null;
    target.rvContent = null;
    target.svContent = null;

    // Each listener captures the activity, so it is removed before the view reference is dropped.
    etContentView.setOnClickListener(null);
    etContentView = null;
    ivMoreView.setOnClickListener(null);
    ivMoreView = null;
    ivOptionsView.setOnClickListener(null);
    ivOptionsView = null;
    layoutImageView.setOnClickListener(null);
    layoutImageView = null;
    layoutActView.setOnClickListener(null);
    layoutActView = null;
  }
}
