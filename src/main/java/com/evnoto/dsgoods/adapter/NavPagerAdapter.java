package com.evnoto.dsgoods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per fragment, in list order. The tabs are drawn elsewhere (NavitationScrollLayout or a
 * RadioGroup), so no page titles are given.
 */
public class NavPagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments = new ArrayList<>();

    public NavPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /** Must be called before the adapter is set on the ViewPager. A null list means no pages. */
    public void setData(List<Fragment> list) {
        fragments = list != null ? list : new ArrayList<Fragment>();
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
