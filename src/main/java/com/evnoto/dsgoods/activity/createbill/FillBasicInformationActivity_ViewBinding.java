/*
 * Binds the views of a FillBasicInformationActivity's layout to that activity's fields and sends
 * taps on eight of those views to its onViewClicked method. The constructor finds each view by
 * resource id under a root view and casts it to the field's widget type before storing it on the
 * activity. Views that take clicks are also kept in private fields of this object. unbind reverses
 * the work by clearing every activity field and detaching those listeners, so it must run after
 * construction and only once; a second call throws.
 */
package com.evnoto.dsgoods.activity.createbill;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evnoto.dsgoods.R;

/**
 * Holds the activity only between construction and unbind, and owns the click listeners it
 * installs on the activity's views.
 */
public class FillBasicInformationActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and set back to null by unbind; unbind treats null as proof that the
     * bindings were already cleared.
     */
    private FillBasicInformationActivity target;

    /**
     * Each of these eight fields keeps a view that got a click listener, so unbind can detach
     * exactly those listeners; all are set in the constructor and nulled in unbind.
     */
    private View view7f080113;
    private View view7f0800ee;
    private View view7f080105;
    private View view7f080110;
    private View view7f080106;
    private View view7f080114;
    private View view7f0800d2;
    private View view7f080388;

    /**
     * Uses the window's decor view as the search root so any id in the activity's content can be
     * found; the content view must already be set, or the required lookups below fail.
     */
    @UiThread
    public FillBasicInformationActivity_ViewBinding(FillBasicInformationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FillBasicInformationActivity_ViewBinding(final FillBasicInformationActivity target, View source) {
        // Stored first because unbind reads it to decide whether it may run.
        this.target = target;

        // Scratch reference reused for each clickable view, which needs the raw View and its cast
        // field at the same time.
        View view;
        // findRequiredViewAsType throws an IllegalStateException if the id is absent or the view
        // is not of the given class; the quoted string only names the field in that error.
        target.viewStatusBar = Utils.findRequiredViewAsType(source, R.id.view_status_bar, "field 'viewStatusBar'", TextView.class);
        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", LinearLayout.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
        target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
        target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
        target.txtOne = Utils.findRequiredViewAsType(source, R.id.txt_one, "field 'txtOne'", TextView.class);
        target.txtTwo = Utils.findRequiredViewAsType(source, R.id.txt_two, "field 'txtTwo'", TextView.class);
        target.txtThree = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txtThree'", TextView.class);
        target.tvC = Utils.findRequiredViewAsType(source, R.id.tv_c, "field 'tvC'", TextView.class);
        target.txtSupplier = Utils.findRequiredViewAsType(source, R.id.txt_supplier, "field 'txtSupplier'", TextView.class);
        target.tvSupplier = Utils.findRequiredViewAsType(source, R.id.tv_supplier, "field 'tvSupplier'", TextView.class);
        target.ivDown = Utils.findRequiredViewAsType(source, R.id.iv_down, "field 'ivDown'", ImageView.class);
        // Clickable views are found and cast in two steps so the same View can be stored on the
        // activity, kept here, and given a listener; the message names both the field and the
        // click method.
        view = Utils.findRequiredView(source, R.id.layout_select_supplier, "field 'layoutSelectSupplier' and method 'onViewClicked'");
        target.layoutSelectSupplier = Utils.castView(view, R.id.layout_select_supplier, "field 'layoutSelectSupplier'", RelativeLayout.class);
        // Kept so unbind can remove this listener later.
        view7f080113 = view;
        // DebouncingOnClickListener drops a second click that arrives right after the first, so a
        // fast double tap opens the supplier picker path only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners call the same onViewClicked and pass the tapped view, so the
                // activity must tell them apart by the view's id.
                target.onViewClicked(p0);
            }
        });
        target.txtContract = Utils.findRequiredViewAsType(source, R.id.txt_contract, "field 'txtContract'", TextView.class);
        target.tvContract = Utils.findRequiredViewAsType(source, R.id.tv_contract, "field 'tvContract'", TextView.class);
        target.ivDownO = Utils.findRequiredViewAsType(source, R.id.iv_down_o, "field 'ivDownO'", ImageView.class);
        // Same find, cast and listen pattern as the supplier row, here for the contract row.
        view = Utils.findRequiredView(source, R.id.layout_contract, "field 'layoutContract' and method 'onViewClicked'");
        target.layoutContract = Utils.castView(view, R.id.layout_contract, "field 'layoutContract'", LinearLayout.class);
        view7f0800ee = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.txtT = Utils.findRequiredViewAsType(source, R.id.txt_t, "field 'txtT'", TextView.class);
        target.txtS = Utils.findRequiredViewAsType(source, R.id.txt_s, "field 'txtS'", TextView.class);
        target.layoutLine = Utils.findRequiredViewAsType(source, R.id.layout_line, "field 'layoutLine'", RelativeLayout.class);
        target.tvNameT = Utils.findRequiredViewAsType(source, R.id.tv_name_t, "field 'tvNameT'", TextView.class);
        target.tvPhoneT = Utils.findRequiredViewAsType(source, R.id.tv_phone_t, "field 'tvPhoneT'", TextView.class);
        target.tvAddrT = Utils.findRequiredViewAsType(source, R.id.tv_addr_t, "field 'tvAddrT'", TextView.class);
        target.tvCompanyT = Utils.findRequiredViewAsType(source, R.id.tv_company_t, "field 'tvCompanyT'", TextView.class);
        target.layoutTInfo = Utils.findRequiredViewAsType(source, R.id.layout_t_info, "field 'layoutTInfo'", LinearLayout.class);
        // lineT is a plain View field, so the untyped lookup is enough and no cast happens.
        target.lineT = Utils.findRequiredView(source, R.id.line_t, "field 'lineT'");
        // Rows for the two address blocks, each forwarding its taps to onViewClicked.
        view = Utils.findRequiredView(source, R.id.layout_t_addr, "field 'layoutTAddr' and method 'onViewClicked'");
        target.layoutTAddr = Utils.castView(view, R.id.layout_t_addr, "field 'layoutTAddr'", LinearLayout.class);
        view7f080105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvNameS = Utils.findRequiredViewAsType(source, R.id.tv_name_s, "field 'tvNameS'", TextView.class);
        target.tvPhoneS = Utils.findRequiredViewAsType(source, R.id.tv_phone_s, "field 'tvPhoneS'", TextView.class);
        target.tvAddrS = Utils.findRequiredViewAsType(source, R.id.tv_addr_s, "field 'tvAddrS'", TextView.class);
        target.tvCompanyS = Utils.findRequiredViewAsType(source, R.id.tv_company_s, "field 'tvCompanyS'", TextView.class);
        target.layoutSInfo = Utils.findRequiredViewAsType(source, R.id.layout_s_info, "field 'layoutSInfo'", LinearLayout.class);
        target.lineS = Utils.findRequiredView(source, R.id.line_s, "field 'lineS'");
        view = Utils.findRequiredView(source, R.id.layout_s_addr, "field 'layoutSAddr' and method 'onViewClicked'");
        target.layoutSAddr = Utils.castView(view, R.id.layout_s_addr, "field 'layoutSAddr'", LinearLayout.class);
        view7f080110 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutAddr = Utils.findRequiredViewAsType(source, R.id.layout_addr, "field 'layoutAddr'", RelativeLayout.class);
        target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
        // tvTimeStart is a TextView yet still clickable, so it follows the clickable pattern
        // rather than the typed lookup used for other text fields.
        view = Utils.findRequiredView(source, R.id.tv_time_start, "field 'tvTimeStart' and method 'onViewClicked'");
        target.tvTimeStart = Utils.castView(view, R.id.tv_time_start, "field 'tvTimeStart'", TextView.class);
        view7f080114 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The end time field gets its own listener and its own stored reference, separate from the
        // start time.
        view = Utils.findRequiredView(source, R.id.tv_time_end, "field 'tvTimeEnd' and method 'onViewClicked'");
        target.tvTimeEnd = Utils.castView(view, R.id.tv_time_end, "field 'tvTimeEnd'", TextView.class);
        view7f080106 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTimeT = Utils.findRequiredViewAsType(source, R.id.layout_time_t, "field 'layoutTimeT'", LinearLayout.class);
        target.viewSLine = Utils.findRequiredView(source, R.id.view_s_line, "field 'viewSLine'");
        target.layoutChoseT = Utils.findRequiredViewAsType(source, R.id.layout_chose_t, "field 'layoutChoseT'", LinearLayout.class);
        // The arrival time is a third clickable time field, found outside the start and end time
        // block.
        view = Utils.findRequiredView(source, R.id.tv_time_arrive, "field 'tvTimeArrive' and method 'onViewClicked'");
        target.tvTimeArrive = Utils.castView(view, R.id.tv_time_arrive, "field 'tvTimeArrive'", TextView.class);
        view7f080388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.layoutTime = Utils.findRequiredViewAsType(source, R.id.layout_time, "field 'layoutTime'", LinearLayout.class);
        target.viewOrder = Utils.findRequiredView(source, R.id.view_order, "field 'viewOrder'");
        target.txtOrder = Utils.findRequiredViewAsType(source, R.id.txt_order, "field 'txtOrder'", TextView.class);
        target.layoutOrder = Utils.findRequiredViewAsType(source, R.id.layout_order, "field 'layoutOrder'", RelativeLayout.class);
        target.viewNum = Utils.findRequiredView(source, R.id.view_num, "field 'viewNum'");
        target.txtOrderNum = Utils.findRequiredViewAsType(source, R.id.txt_order_num, "field 'txtOrderNum'", TextView.class);
        target.layoutNum = Utils.findRequiredViewAsType(source, R.id.layout_num, "field 'layoutNum'", RelativeLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", RelativeLayout.class);
        // The next button is the last clickable view; its tap goes to onViewClicked like the
        // others.
        view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
        target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
        view7f0800d2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two text inputs are bound without listeners; the activity reads them directly.
        target.etAorder = Utils.findRequiredViewAsType(source, R.id.et_aorder, "field 'etAorder'", EditText.class);
        target.etYnum = Utils.findRequiredViewAsType(source, R.id.et_ynum, "field 'etYnum'", EditText.class);
    }

    /**
     * Marked CallSuper, so any subclass overriding unbind must still call this version so the
     * fields are cleared and the listeners removed.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared at once while the activity's fields are
        // still reachable.
        FillBasicInformationActivity target = this.target;
        // Guards against a second unbind, which would otherwise reach the listener fields below
        // after they were nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the rest of the work, so the object counts as unbound from here on.
        this.target = null;

        // Nulling every bound field leaves the activity holding no view references; any activity
        // code run after unbind sees null in these fields.
        target.viewStatusBar = null;
        target.back = null;
        target.title = null;
        target.tvOne = null;
        target.tvTwo = null;
        target.tvThree = null;
        target.txtOne = null;
        target.txtTwo = null;
        target.txtThree = null;
        target.tvC = null;
        target.txtSupplier = null;
        target.tvSupplier = null;
        target.ivDown = null;
        target.layoutSelectSupplier = null;
        target.txtContract = null;
        target.tvContract = null;
        target.ivDownO = null;
        target.layoutContract = null;
        target.txtT = null;
        target.txtS = null;
        target.layoutLine = null;
        target.tvNameT = null;
        target.tvPhoneT = null;
        target.tvAddrT = null;
        target.tvCompanyT = null;
        target.layoutTInfo = null;
        target.lineT = null;
        target.layoutTAddr = null;
        target.tvNameS = null;
        target.tvPhoneS = null;
        target.tvAddrS = null;
        target.tvCompanyS = null;
        target.layoutSInfo = null;
        target.lineS = null;
        target.layoutSAddr = null;
        target.layoutAddr = null;
        target.viewLine = null;
        target.tvTimeStart = null;
        target.tvTimeEnd = null;
        target.layoutTimeT = null;
        target.viewSLine = null;
        target.layoutChoseT = null;
        target.tvTimeArrive = null;
        target.layoutTime = null;
        target.viewOrder = null;
        target.txtOrder = null;
        target.layoutOrder = null;
        target.viewNum = null;
        target.txtOrderNum = null;
        target.layoutNum = null;
        target.layoutBottom = null;
        target.btnNext = null;
        target.etAorder = null;
        target.etYnum = null;

        // Removing each listener releases the anonymous class that captures the activity, so the
        // views no longer keep it reachable. The fields are all set, because construction either
        // assigned all eight or threw.
        view7f080113.setOnClickListener(null);
        view7f080113 = null;
        view7f0800ee.setOnClickListener(null);
        view7f0800ee = null;
        view7f080105.setOnClickListener(null);
        view7f080105 = null;
        view7f080110.setOnClickListener(null);
        view7f080110 = null;
        view7f080114.setOnClickListener(null);
        view7f080114 = null;
        view7f080106.setOnClickListener(null);
        view7f080106 = null;
        view7f080388.setOnClickListener(null);
        view7f080388 = null;
        view7f0800d2.setOnClickListener(null);
        view7f0800d2 = null;
    }
}
