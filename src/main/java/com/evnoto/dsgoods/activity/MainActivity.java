/*
 * Keeps the bottom RadioGroup and the pager in step in both directions: swiping checks the tab at
 * the same index, and checking a tab jumps to that page without animation. A receiver for the
 * "num" action updates the unread badge. It is registered in initViews and unregistered in
 * onDestroy. Activity results arriving here are passed on to the fragments.
 */
package com.evnoto.dsgoods.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.MainPageAdapter;
import com.evnoto.dsgoods.view.CustomViewPager;

/**
 * The main screen: the five pages of MainPageAdapter (首页, 消息, 工作台, 通讯录, 我的) and a bottom tab
 * bar whose 消息 tab carries the unread count GroupFragment broadcasts as "num".
 */
public class MainActivity extends BaseActivity {
    /**
     * Index i stands for pager page i, so this order must match MainPageAdapter's page order. Its
     * length must cover every page, or onPageSelected reads past the end.
     */
    private static final int[] TABS = {R.id.rb_home, R.id.rb_group, R.id.rb_center, R.id.rb_address, R.id.rb_mine};

    private CustomViewPager viewPager;
    private RadioGroup rgTab;
    private TextView tvUnread;

    private final BroadcastReceiver numReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra reads as 0. Any value of 0 or less hides the badge; for example, 3
            // shows "3".
            int num = intent.getIntExtra("num", 0);
            tvUnread.setText(String.valueOf(num));
            tvUnread.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        }
    };

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initViews() {
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        rgTab = (RadioGroup) findViewById(R.id.rg_tab);
        tvUnread = (TextView) findViewById(R.id.tv_unread);
        // Group and Address load only when shown while resumed, so every page stays alive.
        viewPager.setOffscreenPageLimit(TABS.length - 1);
        viewPager.setAdapter(new MainPageAdapter(getSupportFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Checking the tab fires the checked listener below, which sets the same page
                // index again without animation.
                rgTab.check(TABS[position]);
            }
        });
        // Linear search from checked id to page index; an id that is not in TABS leaves the page
        // unchanged.
        rgTab.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < TABS.length; i++) {
                if (TABS[i] == checkedId) {
                    viewPager.setCurrentItem(i, false);
                }
            }
        });
        registerReceiver(numReceiver, new IntentFilter("num"));
    }

    @Override
    protected void initDatas() {
    }

    /** The fragments start their screens from this activity, so their results arrive here. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every fragment receives every result, so each one must filter by its own requestCode.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering matches the registration in initViews.
        unregisterReceiver(numReceiver);
        super.onDestroy();
    }
}
