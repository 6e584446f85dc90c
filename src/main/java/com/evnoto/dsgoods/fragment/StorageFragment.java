/*
 * Provides a panel with two tabs and a set of entries that open other screens. Taps on
 * layout_storage and layout_zl go through onViewClicked. It moves the larger text, the underline
 * view and the visible content layout between the two tabs and records the shown tab in type. Two
 * more ids handled there start the resource and management activities. onViewCreated, after the
 * base class runs, wires five further layouts to the actionStart helpers of their activities.
 */
package com.evnoto.dsgoods.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.AlreadyAddGoodsListActivity;
import com.evnoto.dsgoods.activity.ChangeVacancyStatusActivity;
import com.evnoto.dsgoods.activity.HireManagementActivity;
import com.evnoto.dsgoods.activity.HireResourceActivity;
import com.evnoto.dsgoods.activity.ManualBindingPackageActivity;
import com.evnoto.dsgoods.activity.ManualCountingActivity;
import com.evnoto.dsgoods.activity.creatreturnbox.ReturnBoxFillBasicInformationActivity;

public class StorageFragment extends BaseFragment {


    @BindView(R.id.text)
    TextView tvStorage;
    @BindView(R.id.view)
    View viewStorage;
    @BindView(R.id.text2)
    TextView tvZl;
    @BindView(R.id.view2)
    View viewZl;
    @BindView(R.id.layout_storage2)
    LinearLayout layoutStorage;
    @BindView(R.id.layout_zl2)
    LinearLayout layoutZl;


    /**
     * 1 while the storage tab is shown, 2 for the zl tab; it starts at 1, so a first tap on
     * layout_storage changes nothing.
     */
    private int type = 1;

    @Override
    protected void initViews() {
    }

    @OnClick({R.id.layout_storage, R.id.layout_zl, R.id.layout_resource, R.id.layout_management})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.layout_storage:
                // The guard skips restyling when this tab is already active; the selected tab gets
                // 17sp text and a visible underline, and the other gets 14sp text and a hidden
                // underline.
                if (type != 1) {
                    tvStorage.setTextSize(17);
                    viewStorage.setVisibility(View.VISIBLE);
                    tvZl.setTextSize(14);
                    viewZl.setVisibility(View.GONE);
                    layoutStorage.setVisibility(View.VISIBLE);
                    layoutZl.setVisibility(View.GONE);
                    type = 1;
                }

                break;
            case R.id.layout_zl:
                if (type != 2) {
                    tvZl.setTextSize(17);
                    viewZl.setVisibility(View.VISIBLE);
                    tvStorage.setTextSize(14);
                    viewStorage.setVisibility(View.GONE);
                    layoutZl.setVisibility(View.VISIBLE);
                    layoutStorage.setVisibility(View.GONE);
                    type = 2;
                }

                break;
            case R.id.layout_resource:
                // Starts the activity through the host activity, so the fragment must be attached
                // for getActivity() to be non-null.
                getActivity().startActivity(new Intent(getActivity(), HireResourceActivity.class));
                break;
            case R.id.layout_management:
                getActivity().startActivity(new Intent(getActivity(), HireManagementActivity.class));
                break;

        }
    }

    @Override
    protected void initDatas() {
    }

    /** The warehouse screens of the 仓储 panel. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Calls the base class first; findViewById returns null for any of the five ids below that
        // the view does not contain.
        super.onViewCreated(view, savedInstanceState);
        // Each listener is set on the view directly and passes the host activity to that
        // activity's actionStart.
        view.findViewById(R.id.layout_box).setOnClickListener(v -> AlreadyAddGoodsListActivity.actionStart(getActivity()));
        view.findViewById(R.id.layout_bind).setOnClickListener(v -> ManualBindingPackageActivity.actionStart(getActivity()));
        view.findViewById(R.id.layout_count).setOnClickListener(v -> ManualCountingActivity.actionStart(getActivity()));
        view.findViewById(R.id.layout_vacancy).setOnClickListener(v -> ChangeVacancyStatusActivity.actionStart(getActivity()));
        view.findViewById(R.id.layout_return_box).setOnClickListener(v -> ReturnBoxFillBasicInformationActivity.actionStart(getActivity()));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_storage;
    }


}
