/*
 * Connects AddContactActivity's annotated fields and click handler to its views. The constructor
 * looks up tv_num, rv_type and layout_mine in the given view tree, assigns the two fields, and
 * sends layout_mine clicks through a debouncing listener to onViewClicked. unbind drops these
 * references and the listener, and it may run only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.view.ParentRecyclerView;

public class AddContactActivity_ViewBinding implements Unbinder {
    private AddContactActivity target;

    private View layoutMine;

    @UiThread
    public AddContactActivity_ViewBinding(AddContactActivity target) {
        // With no explicit root, the window's decor view is searched, so the content layout must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
        this.target = target;

        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.rvType = Utils.findRequiredViewAsType(source, R.id.rv_type, "field 'rvType'", ParentRecyclerView.class);

        layoutMine = Utils.findRequiredView(source, R.id.layout_mine, "method 'onViewClicked'");
        layoutMine.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AddContactActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNum = null;
        target.rvType = null;

        layoutMine.setOnClickListener(null);
        layoutMine = null;
    }
}
