/*
 * Holds four contract lists in a ViewPager, with one ContractListFragment per status filter: ""
 * for all, then "1", "2" and "3", in the order of the four radio buttons. The radio group and the
 * pager follow each other through two listeners. Both listeners map a button's position in the
 * tabs array to a page index, so the array order must match the fragment order.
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
import com.evnoto.dsgoods.fragment.ContractListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 合同管理：全部、待确认、进行中、已驳回四个合同列表
 */
public class ContractManagementAvtivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_to_be_confirmed)
    RadioButton rbToBeConfirmed;
    @BindView(R.id.rb_have_in_hand)
    RadioButton rbHaveInHand;
    @BindView(R.id.rb_reject)
    RadioButton rbReject;
    @BindView(R.id.rg_contract)
    RadioGroup rgContract;
    @BindView(R.id.vp_contract)
    ViewPager viewPager;

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, ContractManagementAvtivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_contract_management;
    }

    @Override
    protected void initTitle() {
        title.setText("合同管理");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // A fragment's index in this list is its page index; the filters line up with rbAll,
        // rbToBeConfirmed, rbHaveInHand and rbReject in that order.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ContractListFragment(""));
        fragments.add(new ContractListFragment("1"));
        fragments.add(new ContractListFragment("2"));
        fragments.add(new ContractListFragment("3"));
        NavPagerAdapter adapter = new NavPagerAdapter(getSupportFragmentManager());
        adapter.setData(fragments);
        // With four pages, a limit of 3 keeps every other page alive, so no fragment is torn down
        // while switching tabs.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
        final RadioButton[] tabs = {rbAll, rbToBeConfirmed, rbHaveInHand, rbReject};
        // Scans all four buttons for the checked id and shows the page at the matching index.
        rgContract.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < tabs.length; i++) {
                    if (tabs[i].getId() == checkedId) {
                        viewPager.setCurrentItem(i);
                    }
                }
            }
        });
        // A swipe checks the matching button, which fires the radio listener. That listener then
        // asks for the page that is already current, so the pair settles instead of looping.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                tabs[position].setChecked(true);
            }
        });
        // Checking rbAll after both listeners are attached also moves the pager to page 0 through
        // the radio listener.
        rbAll.setChecked(true);
    }

    @Override
    protected void initDatas() {
    }
}
