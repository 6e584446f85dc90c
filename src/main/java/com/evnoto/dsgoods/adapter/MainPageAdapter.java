/*
 * Supplies a ViewPager's five pages as fragments, at positions 0 to 4: home, group, center,
 * address and mine. Each fragment is created on first request and kept in a field. Later requests
 * for the same position return that same instance instead of building a new one.
 */
package com.evnoto.dsgoods.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.evnoto.dsgoods.fragment.AddressFragment;
import com.evnoto.dsgoods.fragment.CenterFragment;
import com.evnoto.dsgoods.fragment.GroupFragment;
import com.evnoto.dsgoods.fragment.HomeFragment;
import com.evnoto.dsgoods.fragment.MineFragment;

public class MainPageAdapter extends FragmentPagerAdapter {

    private HomeFragment homeFragment;
    private GroupFragment groupFragment;
    private CenterFragment centerFragment;
    private AddressFragment addressFragment;
    private MineFragment mineFragment;

    public MainPageAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Positions outside 0 to 4 return null. getCount reports 5, so a pager only requests positions
     * within that range.
     */
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            if (homeFragment == null) {
                homeFragment = new HomeFragment();
                return homeFragment;
            }
            return homeFragment;
        } else if (position == 1) {
            if (groupFragment == null) {
                groupFragment = new GroupFragment();
                return groupFragment;
            }
            return groupFragment;
        } else if (position == 2) {
            if (centerFragment == null) {
                centerFragment = new CenterFragment();
                return centerFragment;
            }
            return centerFragment;
        } else if (position == 3) {
            if (addressFragment == null) {
                addressFragment = new AddressFragment();
                return addressFragment;
            }
            return addressFragment;
        } else if (position == 4) {
            if (mineFragment == null) {
                mineFragment = new MineFragment();
                return mineFragment;
            }
            return mineFragment;
        }
        return null;
    }

    /**
     * Must stay in step with the branches in getItem: any position at or above 5 gets null from
     * getItem.
     */
    @Override
    public int getCount() {
        return 5;
    }
}
