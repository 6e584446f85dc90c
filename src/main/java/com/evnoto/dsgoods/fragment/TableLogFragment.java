/*
 * Hosts the four logistics-order status tabs: it builds one child fragment per tab, giving each
 * its tab label, places them in a ViewPager through the child fragment manager, links the tab
 * strip to that pager and opens the tab chosen by the constructor's type. With the no-argument
 * constructor type stays 0, so the first tab is shown.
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

@SuppressLint("ValidFragment")
public class TableLogFragment extends BaseFragment {

	@BindView (R.id.tab_log_order)
	NavitationScrollLayout tabBill;
	@BindView (R.id.vp_content)
	ViewPager              vpContent;

	private int type;

	public TableLogFragment(int type) {
		this.type = type;
	}

	public TableLogFragment() {

	}

	@Override
	protected int attachLayoutRes() {
		return R.layout.fragment_table_log;
	}

	@Override
	protected void initViews() {
		// Fragment列表
		List<Fragment> fragments = new ArrayList<Fragment>();
		// The list index of each name matches the pager position of its fragment below, and type
		// selects among these four positions.
		String[] tabNames = {"未受理", "报价中", "已完成", "作废"};
		fragments.add(new TableWslFragment(tabNames[0]));  //未受理
		fragments.add(new TableYslFragment(tabNames[1]));  //报价中
		fragments.add(new TableDoneFragment(tabNames[2]));  //已完成
		fragments.add(new TableAbandonFragment(tabNames[3]));  //作废

		// The child fragment manager makes the tab fragments belong to this fragment rather than
		// to the activity.
		NavPagerAdapter mAdapter = new NavPagerAdapter(getChildFragmentManager());
		mAdapter.setData(fragments);

		vpContent.setAdapter(mAdapter);
		// 与ViewPager绑定
		tabBill.setViewPager(getActivity(), tabNames, vpContent, R.color.colorGray, R.color.colorMain, 14, 14, 17, false, R.color.colorMain, 0f, 15f, 15f, 84);
		tabBill.setNavLine(getActivity(), 2, R.color.colorMain);

		// Runs after the adapter and tab strip are set up, so both move to the chosen tab.
		vpContent.setCurrentItem(type);
	}

	@Override
	protected void initDatas() {

	}
}
