/*
 * Shows the bill screen as two pages in a swipeable pager, a BillListFragment first and a
 * YBillTypeFragment second, with a two-button radio group above them. Each control drives the
 * other: checking a button turns the page, and turning the page checks the matching button, so
 * both stay on the same index.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.NavPagerAdapter;
import com.evnoto.dsgoods.fragment.BillListFragment;
import com.evnoto.dsgoods.fragment.YBillTypeFragment;
import com.evnoto.dsgoods.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 提单：未受理、已受理两个列表
 */
public class BillOfLodingActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rb_f)
    RadioButton rbF;
    @BindView(R.id.rb_t)
    RadioButton rbT;
    @BindView(R.id.rg_type)
    RadioGroup rgType;
    @BindView(R.id.vp_bill_type)
    CustomViewPager vpBillType;

    /**
     * Needs no extras. Everything the screen shows comes from its two fragments.
     */
    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, BillOfLodingActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_bill_of_loding;
    }

    @Override
    protected void initTitle() {
        title.setText("提单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // List order is page order: index 0 pairs with rb_f and index 1 with rb_t in both
        // listeners below.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new BillListFragment());
        fragments.add(new YBillTypeFragment());
        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        vpBillType.setAdapter(adapter);
        rgType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than rb_f selects page 1, including the -1 a cleared group reports.
                // Setting the page that is already current does nothing in ViewPager, so the echo
                // from onPageSelected stops here.
                vpBillType.setCurrentItem(checkedId == R.id.rb_f ? 0 : 1);
            }
        });
        vpBillType.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // Checking a button that is already checked fires no change event, so a page change
            // caused by the radio group does not loop back.
            @Override
            public void onPageSelected(int position) {
                (position == 0 ? rbF : rbT).setChecked(true);
            }
        });
        // Runs after both listeners are attached, so the first tab is shown checked; the pager,
        // already at 0, stays put.
        rbF.setChecked(true);
    }

    @Override
    protected void initDatas() {
    }
}
