/*
 * Hosts the six transport-status tabs. Each title in the array is given both to the tab strip and
 * to the constructor of the child fragment at the same index, and the pager shows those fragments
 * in that order. The pager opens on the index passed as type, so type 4 shows the arrive list, and
 * the no-argument constructor leaves type at 0, the first tab.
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

/**
 * 运输中列表
 */
public class TransUndoFragment extends BaseFragment {


    @BindView(R.id.tab_bill)
    NavitationScrollLayout tabBill;

    @BindView(R.id.vp_content)
    ViewPager vpContent;

    private int type;

    public TransUndoFragment() {
    }

    @SuppressLint("ValidFragment")
    public TransUndoFragment(int type) {
        this.type = type;
    }

    @Override
    protected void initViews() {
        List<Fragment> list = new ArrayList<>();
        // Title order and fragment order must match, since tab i drives pager page i.
        final String[] title = {"全部", "新建", "受理", "出发", "到达", "签收"};
        list.add(new TransUndoAllFragment(title[0]));
        list.add(new TransUndoNewFragment(title[1]));
        list.add(new TransUndoSlFragment(title[2]));
        list.add(new TransUndoGoFragment(title[3]));
        list.add(new TransUndoArriveFragment(title[4]));
        list.add(new TransUndoSignForFragment(title[5]));
        NavPagerAdapter pagerAdapter = new NavPagerAdapter(getChildFragmentManager());
        pagerAdapter.setData(list);
        vpContent.setAdapter(pagerAdapter);
        tabBill.setViewPager(getActivity(), title, vpContent,
                R.color.colorGray, R.color.colorMain, 14, 14,
                17, false, R.color.colorMain, 0, 15, 15, 56);
        tabBill.setNavLine(getActivity(), 2, R.color.colorMain);
        vpContent.setCurrentItem(type);
    }

    @Override
    protected void initDatas() {
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_bill_type;
    }


}
