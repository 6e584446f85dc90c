/*
 * Hosts a tab strip over a ViewPager that pages between five bill list fragments, one per status
 * tab. initViews creates the child fragments in the same order as the title array and hands each
 * its title. It passes them to a pager adapter built on the child fragment manager, then links the
 * tab strip to the pager and opens the tab chosen by the constructor.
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

public class BillUndoFragment extends BaseFragment {
    @BindView(R.id.tab_bill)
    NavitationScrollLayout tabBill;
    @BindView(R.id.vp_content)
    ViewPager vpContent;
    /**
     * Index of the tab shown first; 0 through 4 match the five titles, and the no-argument
     * constructor leaves it at 0.
     */
    private int type;


    public BillUndoFragment() {
    }

    @SuppressLint("ValidFragment")
    public BillUndoFragment(int tabType) {
        type = tabType;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_type;
    }

    @Override
    protected void initViews() {
        List<Fragment> fragments = new ArrayList<>();
        // Titles serve both as tab labels and as the argument given to each child, so their order
        // must match the order of the fragments list.
        String[] tabTitle = {"全部", "新建", "受理", "出发", "到达"};
        fragments.add(new BillUndoAllFragment(tabTitle[0]));
        fragments.add(new BillUndoNewFragment(tabTitle[1]));
        fragments.add(new BillUndoSlFragment(tabTitle[2]));
        fragments.add(new BillUndoGoFragment(tabTitle[3]));
        fragments.add(new BillUndoArriveFragment(tabTitle[4]));

        NavPagerAdapter navPagerAdapter = new NavPagerAdapter(getChildFragmentManager());
        navPagerAdapter.setData(fragments);
        vpContent.setAdapter(navPagerAdapter);

        tabBill.setViewPager(getActivity(), tabTitle, vpContent, R.color.colorGray, R.color.colorMain, 14, 14, 17, false, R.color.colorMain, 0F, 15F, 15F, 68);
        tabBill.setNavLine(getActivity(), 2, R.color.colorMain);
        // Runs after the tab strip is linked, so the strip and the pager both start on the
        // requested tab.
        vpContent.setCurrentItem(type);
    }

    @Override
    protected void initDatas() {

    }
}
