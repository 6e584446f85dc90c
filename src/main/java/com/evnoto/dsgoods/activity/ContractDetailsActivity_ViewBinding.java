/*
 * Finds the contract details screen's views under a root view, stores each one in the matching
 * field of the target ContractDetailsActivity, and sends clicks from four of them to the target's
 * single onViewClicked method. The one-argument constructor uses the window's decor view as the
 * root and hands off to the two-argument constructor, which does all the lookups. Every lookup is
 * required, so a view that is missing from the layout or has the wrong type makes binding throw.
 * unbind undoes this by nulling the target's fields and removing the four click listeners, and it
 * may be called only once.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

public class ContractDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Set until unbind runs; unbind treats null as meaning the bindings were already cleared.
     */
    private ContractDetailsActivity target;

    /**
     * Holds each view that got a click listener, so unbind can still reach it to remove the
     * listener after the target's fields have been nulled.
     */
    private View view2131296924;
    private View view2131296753;
    private View view2131296962;
    private View view2131297002;

    @UiThread
    public ContractDetailsActivity_ViewBinding(ContractDetailsActivity target) {
        // Searching from the decor view covers the whole window, so the ids can be anywhere in the
        // activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractDetailsActivity_ViewBinding(final ContractDetailsActivity target, View source) {
        this.target = target;

        // Reused for each of the four clickable views, because each one needs both the typed field
        // and the untyped reference kept for unbind.
        View view;
        target.tvContractNum = Utils.findRequiredViewAsType(source, R.id.tv_contract_num, "field 'tvContractNum'", TextView.class);
        target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
        target.tvContractName = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tvContractName'", TextView.class);
        target.tvContarctTermOfValidity = Utils.findRequiredViewAsType(source, R.id.tv_contarct_term_of_validity, "field 'tvContarctTermOfValidity'", TextView.class);
        target.tvReconciliationCycle = Utils.findRequiredViewAsType(source, R.id.tv_reconciliation_cycle, "field 'tvReconciliationCycle'", TextView.class);
        target.tvSettlementMethod = Utils.findRequiredViewAsType(source, R.id.tv_settlement_method, "field 'tvSettlementMethod'", TextView.class);
        target.btnSeeQuotation = Utils.findRequiredViewAsType(source, R.id.btn_see_quotation, "field 'btnSeeQuotation'", TextView.class);
        // Uses findRequiredView and then castView rather than findRequiredViewAsType, because the
        // untyped view is also needed for the listener and for view2131296924; the description
        // names both the field and the method so that a lookup error says which binding failed.
        view = Utils.findRequiredView(source, R.id.layout_see_quotation, "field 'layoutSeeQuotation' and method 'onViewClicked'");
        target.layoutSeeQuotation = Utils.castView(view, R.id.layout_see_quotation, "field 'layoutSeeQuotation'", RelativeLayout.class);
        view2131296924 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four listeners call the same method, so the target must tell the views apart
                // by the id of p0.
                target.onViewClicked(p0);
            }
        });
        target.tvRejectTime = Utils.findRequiredViewAsType(source, R.id.tv_reject_time, "field 'tvRejectTime'", TextView.class);
        target.tcRejectContent = Utils.findRequiredViewAsType(source, R.id.tc_reject_content, "field 'tcRejectContent'", TextView.class);
        target.layoutT = Utils.findRequiredViewAsType(source, R.id.layout_t, "field 'layoutT'", LinearLayout.class);
        target.layoutTop = Utils.findRequiredViewAsType(source, R.id.layout_top, "field 'layoutTop'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // Same pattern as layoutSeeQuotation: a typed field, a kept reference for unbind, and a
        // listener that calls onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_bh, "field 'layoutBh' and method 'onViewClicked'");
        target.layoutBh = Utils.castView(view, R.id.layout_bh, "field 'layoutBh'", LinearLayout.class);
        view2131296753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_tg, "field 'layoutTg' and method 'onViewClicked'");
        target.layoutTg = Utils.castView(view, R.id.layout_tg, "field 'layoutTg'", LinearLayout.class);
        view2131296962 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_xzht, "field 'layoutXzht' and method 'onViewClicked'");
        target.layoutXzht = Utils.castView(view, R.id.layout_xzht, "field 'layoutXzht'", LinearLayout.class);
        view2131297002 = view;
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
        ContractDetailsActivity target = this.target;
        // A second unbind call, or a call after the target was released, fails here before any
        // field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are reset so that any later unbind call hits the guard above.
        this.target = null;

        target.tvContractNum = null;
        target.tvCompanyName = null;
        target.tvContractName = null;
        target.tvContarctTermOfValidity = null;
        target.tvReconciliationCycle = null;
        target.tvSettlementMethod = null;
        target.btnSeeQuotation = null;
        target.layoutSeeQuotation = null;
        target.tvRejectTime = null;
        target.tcRejectContent = null;
        target.layoutT = null;
        target.layoutTop = null;
        target.layoutBottom = null;
        target.layoutBh = null;
        target.layoutTg = null;
        target.layoutXzht = null;

        // The anonymous listeners capture target, so removing them stops these views from keeping
        // the activity reachable after unbind.
        view2131296924.setOnClickListener(null);
        view2131296924 = null;
        view2131296753.setOnClickListener(null);
        view2131296753 = null;
        view2131296962.setOnClickListener(null);
        view2131296962 = null;
        view2131297002.setOnClickListener(null);
        view2131297002 = null;
    }
}
