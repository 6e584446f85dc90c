/*
 * Hosts the receive to-do tabs. It builds one child fragment per tab title, gives them to a pager
 * adapter in the same order as the titles, links the tab strip to the pager, and then selects the
 * tab given at construction.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.NavPagerAdapter;
import com.evnoto.dsgoods.view.NavitationScrollLayout;

import java.util.ArrayList;
import java.util.List;

public class ReceiveUndoFragment extends BaseFragment {

    @BindView(R.id.tab_bill)
    NavitationScrollLayout tabBill;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * Index into the five tabs, 0 to 4. The no-argument constructor leaves it at 0, which selects
     * the first tab.
     */
    private int type; //初始选中的页签

    public ReceiveUndoFragment() {
    }

    @SuppressLint("ValidFragment")
    public ReceiveUndoFragment(int type) {
        this.type = type;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_type;
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void initViews() {

        List<Fragment> fragmentList = new ArrayList<>();
        // Each title goes both to its fragment and to the tab strip, so title i and page i always
        // match; the arrival list is at index 4.
        String[] tabs = new String[]{"全部", "新建", "受理", "出发", "到达"};
        fragmentList.add(new ReceiveUndoAllFragment(tabs[0]));
        fragmentList.add(new ReceiveUndoNewFragment(tabs[1]));
        fragmentList.add(new ReceiveUndoSlFragment(tabs[2]));
        fragmentList.add(new ReceiveUndoGoFragment(tabs[3]));
        fragmentList.add(new ReceiveUndoArriveFragment(tabs[4]));
        NavPagerAdapter pagerAdapter = new NavPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(fragmentList);
        vpContent.setAdapter(pagerAdapter);
        tabBill.setViewPager(getActivity(), tabs, vpContent, R.color.colorGray, R.color.colorMain, 14, 14, 17, false, R.color.colorMain, 0, 15f, 15f, 68);
        tabBill.setNavLine(getActivity(), 2, R.color.colorMain);
        // Runs after the adapter is set, because the pager needs its pages before it can select
        // one.
        vpContent.setCurrentItem(type);
    }
}
