/*
 * Connects ReceiverManagementActivity to its layout. It finds five required views by id and casts
 * them into the activity's fields. Taps on the add-address text, the search text and the search
 * box all go to the one onViewClicked(View) method, which tells them apart by the view it
 * receives. unbind nulls those fields and removes the three click listeners; like the check box
 * binding, it may run only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class ReceiverManagementActivity_ViewBinding implements Unbinder {
    private ReceiverManagementActivity target;

    private View tvAddNewAddressClickView;
    private View tvSearchClickView;
    private View etSearchClickView;

    @UiThread
    public ReceiverManagementActivity_ViewBinding(ReceiverManagementActivity target) {
        // Uses the window's decor view as the search root, so the activity must already have set
        // its content view before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReceiverManagementActivity_ViewBinding(final ReceiverManagementActivity target, View view) {
        this.target = target;

        View view1;
        // view1 is reused for each clickable view. The click-view fields keep each one so that
        // unbind can detach its listener later.
        view1 = Utils.findRequiredView(view, R.id.tv_add_new_address, "field 'tvAddNewAddress' and method 'onViewClicked'");
        target.tvAddNewAddress = Utils.castView(view1, R.id.tv_add_new_address, "field 'tvAddNewAddress'", TextView.class);
        tvAddNewAddressClickView = view1;
        // DebouncingOnClickListener ignores taps that arrive before its re-enable, posted to the
        // main thread, has run. A quick double tap therefore calls onViewClicked once.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view1 = Utils.findRequiredView(view, R.id.tv_search, "field 'tvSearch' and method 'onViewClicked'");
        target.tvSearch = Utils.castView(view1, R.id.tv_search, "field 'tvSearch'", TextView.class);
        tvSearchClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The search box gets a click listener too, so tapping the EditText also reaches
        // onViewClicked, with etSearch as the view.
        view1 = Utils.findRequiredView(view, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view1, R.id.et_search, "field 'etSearch'", EditText.class);
        etSearchClickView = view1;
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rvAddress and svAddress are only looked up and get no listener, so unbind only nulls
        // them.
        target.rvAddress = Utils.findRequiredViewAsType(view, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
        target.svAddress = Utils.findRequiredViewAsType(view, R.id.sv_address, "field 'svAddress'", SpringView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReceiverManagementActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvAddNewAddress = null;
        target.tvSearch = null;
        target.etSearch = null;
        target.rvAddress = null;
        target.svAddress = null;

        // The listeners are removed through the saved views because the activity's fields are
        // already null here. Otherwise the old views would still call onViewClicked on the
        // activity after unbind.
        tvAddNewAddressClickView.setOnClickListener(null);
        tvAddNewAddressClickView = null;
        tvSearchClickView.setOnClickListener(null);
        tvSearchClickView = null;
        etSearchClickView.setOnClickListener(null);
        etSearchClickView = null;

    }
}
