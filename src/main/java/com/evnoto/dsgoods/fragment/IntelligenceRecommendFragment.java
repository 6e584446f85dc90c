/*
 * Hosts the four order-status pages of the recommendation section in a ViewPager with a scrolling
 * tab bar. The type given at construction selects which page shows first. initViews builds the
 * pages and the tabs from one title array, so page order and tab order always agree.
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
 *智能推荐一级界面容器
 */

public class IntelligenceRecommendFragment extends BaseFragment {

    @BindView(R.id.vp_content)
    ViewPager vpContent;
    @BindView(R.id.tab_log_order)
    NavitationScrollLayout tabBill;

    private int type;

    public IntelligenceRecommendFragment(){

    }

    @SuppressLint("ValidFragment")
    public IntelligenceRecommendFragment(int type) {
        this.type = type;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_intelligence_recommand;
    }

    @Override
    protected void initViews() {
        List<Fragment> list = new ArrayList<>();
       // Index i of this array names the page added at position i below, e.g. index 1 is the
       // InYslFragment page.
       final String[] TITLE_NAMES = new String[]{"未受理", "报价中", "已完成", "作废"};
        list.add(new InWslFragment(TITLE_NAMES[0]));
        list.add(new InYslFragment(TITLE_NAMES[1]));
        list.add(new InDoneFragment(TITLE_NAMES[2]));
        list.add(new InAbandonFragment(TITLE_NAMES[3]));
        NavPagerAdapter adapter = new NavPagerAdapter(getChildFragmentManager());
        adapter.setData(list);
        vpContent.setAdapter(adapter);
        // 导航
        tabBill.setViewPager(getActivity(),
                TITLE_NAMES,
                vpContent,
                R.color.colorGray,
                R.color.colorMain,
                14,
                14,
                17,
                false,
                R.color.colorMain,
                0f,
                15f,
                15f,
                84);
        tabBill.setNavLine(getActivity(), 2, R.color.colorMain);
        // type is used directly as the page index, so only 0 to 3 match a page; type 2 opens the
        // page titled "已完成".
        vpContent.setCurrentItem(type);// 设置当前页
    }

    @Override
    protected void initDatas() {
    }

}
