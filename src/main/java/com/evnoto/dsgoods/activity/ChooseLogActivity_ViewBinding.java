/*
 * Connects ChooseLogActivity's view fields and its onViewClicked handler to the views of a layout,
 * and disconnects them again, as a butterknife Unbinder. The constructor looks up each required
 * view by id and casts it where a typed field needs it. It also wires four views to onViewClicked
 * through DebouncingOnClickListener and keeps those four in fields. unbind later uses them to
 * detach the listeners, and it sets the activity's view fields to null. That is why the activity's
 * network callbacks check svFix and svTemporary for null.
 */
package com.evnoto.dsgoods.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;

public class ChooseLogActivity_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which lets a second unbind be detected.
     */
    private ChooseLogActivity target;

    /**
     * The four click views are kept only so unbind can remove their listeners.
     */
    private View view2131296537;
    private View view2131297717;
    private View view2131296811;
    private View view2131296961;

    @UiThread
    public ChooseLogActivity_ViewBinding(ChooseLogActivity target) {
        // Binds against the window's decor view, so lookups cover the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseLogActivity_ViewBinding(final ChooseLogActivity target, View source) {
        this.target = target;

        View view;
        // The description string names both the field and the handler that need this id, for the
        // error raised when the view is missing.
        view = Utils.findRequiredView(source, R.id.et_search, "field 'etSearch' and method 'onViewClicked'");
        target.etSearch = Utils.castView(view, R.id.et_search, "field 'etSearch'", EditText.class);
        view2131296537 = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap runs onViewClicked
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvFix = Utils.findRequiredViewAsType(source, R.id.tv_fix, "field 'tvFix'", TextView.class);
        target.tvTemporary = Utils.findRequiredViewAsType(source, R.id.tv_temporary, "field 'tvTemporary'", TextView.class);
        target.viewFix = Utils.findRequiredView(source, R.id.view_fix, "field 'viewFix'");
        target.viewTemporary = Utils.findRequiredView(source, R.id.view_temporary, "field 'viewTemporary'");
        target.listFix = Utils.findRequiredViewAsType(source, R.id.list_fix, "field 'listFix'", ListView.class);
        target.listTemporary = Utils.findRequiredViewAsType(source, R.id.list_temporary, "field 'listTemporary'", ListView.class);
        target.svFix = Utils.findRequiredViewAsType(source, R.id.sv_fix, "field 'svFix'", SpringView.class);
        target.svTemporary = Utils.findRequiredViewAsType(source, R.id.sv_temporary, "field 'svTemporary'", SpringView.class);
        target.layoutFix = Utils.findRequiredViewAsType(source, R.id.layout_list_fix, "field 'layoutFix'", LinearLayout.class);
        target.layoutTemporary = Utils.findRequiredViewAsType(source, R.id.layout_list_temporary, "field 'layoutTemporary'", LinearLayout.class);
        // The search button and both tab headers are bound for clicks only, with no activity
        // field.
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
        view2131297717 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_fix, "method 'onViewClicked'");
        view2131296811 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_temporary, "method 'onViewClicked'");
        view2131296961 = view;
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
        ChooseLogActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of touching released views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearch = null;
        target.tvFix = null;
        target.tvTemporary = null;
        target.viewFix = null;
        target.viewTemporary = null;
        target.listFix = null;
        target.listTemporary = null;
        target.svFix = null;
        target.svTemporary = null;
        target.layoutFix = null;
        target.layoutTemporary = null;

        // Listeners are detached before the references are dropped, so no click can reach the
        // activity after unbind.
        view2131296537.setOnClickListener(null);
        view2131296537 = null;
        view2131297717.setOnClickListener(null);
        view2131297717 = null;
        view2131296811.setOnClickListener(null);
        view2131296811 = null;
        view2131296961.setOnClickListener(null);
        view2131296961 = null;

    }
}
