/*
 * Finds the contract confirmation screen's six views under a root view, assigns them to
 * ContractSureActivity's fields, and sends clicks on layout_reject and layout_sure to the
 * activity's onViewClicked, which then branches on the view id. The two clickable views are also
 * kept in fields of this class so that unbind can remove their listeners after the target's fields
 * are nulled. Every lookup is required, so a missing view or wrong type throws during binding, and
 * calling unbind a second time throws IllegalStateException.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evnoto.dsgoods.R;

/**
 * 合同确认
 */

public class ContractSureActivity_ViewBinding implements Unbinder {
    /**
     * Released by unbind; a null value is what makes a second unbind call fail.
     */
    private ContractSureActivity target;

    /**
     * Keeps the clickable views reachable by unbind once the activity's own fields have been
     * nulled.
     */
    private View view2131296904;
    private View view2131296952;

    @UiThread
    public ContractSureActivity_ViewBinding(ContractSureActivity target) {
        // Searches from the decor view so that every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContractSureActivity_ViewBinding(final ContractSureActivity target, View source) {
        this.target = target;

        View view;
        target.wvInfo = Utils.findRequiredViewAsType(source, R.id.wv_info, "field 'wvInfo'", WebView.class);
        // The view is fetched untyped because it also receives a listener and is stored for
        // unbind, and only then cast to RelativeLayout for the field.
        view = Utils.findRequiredView(source, R.id.layout_reject, "field 'layoutReject' and method 'onViewClicked'");
        target.layoutReject = Utils.castView(view, R.id.layout_reject, "field 'layoutReject'", RelativeLayout.class);
        view2131296904 = view;
        // The debouncing listener ignores rapid repeat taps, which keeps a double tap from opening
        // two dialogs or sending two confirm requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_sure, "field 'layoutSure' and method 'onViewClicked'");
        target.layoutSure = Utils.castView(view, R.id.layout_sure, "field 'layoutSure'", RelativeLayout.class);
        view2131296952 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The rest are plain field bindings; initViews switches the visibility of wvInfo, pdfView
        // and ivContract depending on the URL.
        target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", LinearLayout.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.ivContract = Utils.findRequiredViewAsType(source, R.id.iv_contract, "field 'ivContract'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractSureActivity target = this.target;
        // Stops a repeated unbind call before any field or listener is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvInfo = null;
        target.layoutReject = null;
        target.layoutSure = null;
        target.layoutButton = null;
        target.pdfView = null;
        target.ivContract = null;

        // Removing the listeners drops the anonymous classes that capture target, so these views
        // no longer keep the activity reachable.
        view2131296904.setOnClickListener(null);
        view2131296904 = null;
        view2131296952.setOnClickListener(null);
        view2131296952 = null;
    }
}
