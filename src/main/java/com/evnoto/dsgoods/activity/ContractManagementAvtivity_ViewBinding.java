/*
 * Finds the contract management screen's views under a root view and stores them in nine fields of
 * ContractManagementAvtivity: the title bar's status bar, back and title views, four radio buttons
 * and their radio group, and a ViewPager. No click listeners are attached, so unbind only nulls
 * the fields. The one-argument constructor searches the whole window through its decor view. Each
 * lookup is required, so a missing view or wrong type throws while the screen is being bound.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

/**
 * 合同管理
 */

public class ContractManagementAvtivity_ViewBinding implements Unbinder {
    /**
     * Released by unbind; null afterwards means the bindings were cleared.
     */
    private ContractManagementAvtivity target;

    @UiThread
    public ContractManagementAvtivity_ViewBinding(ContractManagementAvtivity target) {
        // Delegates with the decor view as the root so that every id in the window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractManagementAvtivity_ViewBinding(ContractManagementAvtivity target, View source) {
        this.target = target;

        // Declared as a TextView, so the layout's view_status_bar must be a TextView or a
        // subclass, or the cast fails.
        target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
        target.rbToBeConfirmed = Utils.findRequiredViewAsType(source, R.id.rb_to_be_confirmed, "field 'rbToBeConfirmed'", RadioButton.class);
        target.rbHaveInHand = Utils.findRequiredViewAsType(source, R.id.rb_have_in_hand, "field 'rbHaveInHand'", RadioButton.class);
        target.rbReject = Utils.findRequiredViewAsType(source, R.id.rb_reject, "field 'rbReject'", RadioButton.class);
        target.rgContract = Utils.findRequiredViewAsType(source, R.id.rg_contract, "field 'rgContract'", RadioGroup.class);
        // The id vp_contract goes into the field viewPager; the description string uses the field
        // name, so that is the name shown in a lookup error.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_contract, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractManagementAvtivity target = this.target;
        // Calling unbind twice throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be collected even while the activity object is still
        // alive.
        target.viewStatusBar = null;
        target.back = null;
        target.title = null;
        target.rbAll = null;
        target.rbToBeConfirmed = null;
        target.rbHaveInHand = null;
        target.rbReject = null;
        target.rgContract = null;
        target.viewPager = null;
    }
}
