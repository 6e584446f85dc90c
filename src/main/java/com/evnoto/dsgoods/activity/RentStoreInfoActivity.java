/*
 * Builds a tabbed detail page. Intent extras choose a title and a list of fragments, each added
 * together with its tab title. A FragmentPagerAdapter serves the fragments to a ViewPager, and the
 * ViewPager is linked to the TabLayout. The tabs list and fragments list share indexes, so pages
 * must only be added through add. The back area finishes the activity.
 */
package com.evnoto.dsgoods.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.fragment.ClosedStoreInfoFragment;
import com.evnoto.dsgoods.fragment.RentStoreInfoFragment;
import com.evnoto.dsgoods.fragment.StoreFileFragment;
import com.evnoto.dsgoods.fragment.StoreImgFragment;
import com.evnoto.dsgoods.fragment.StoreInfoFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 仓库信息：按 type 分页显示。1 匹配/竞价中的仓库（信息、照片）；2 合同阶段（信息、照片、合同附件）；
 * 3 已成交（租赁信息、照片、合同附件）；4 平台仓库（信息、照片、合同附件，extras kind 为找资源的页签 "1"/"2"/"3"，
 * num 为未读数）。其余 extras：status、rentId（仓库 id）、rsId、uId。
 */
public class RentStoreInfoActivity extends AppCompatActivity {
    private LinearLayout layoutBack;
    private TextView tvTitle;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Index i here names the page at index i of fragments.
     */
    private List<String> tabs = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_store_info);
        initView();
    }

    public void initView() {
        layoutBack = findViewById(R.id.layout_back);
        tvTitle = findViewById(R.id.tv_title);
        tabLayout = findViewById(R.id.tab);
        viewPager = findViewById(R.id.view_pager);
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing type defaults to 1, and the numeric ids default to 0.
        int type = getIntent().getIntExtra("type", 1);
        int status = getIntent().getIntExtra("status", 0);
        int rentId = getIntent().getIntExtra("rentId", 0);
        int rsId = getIntent().getIntExtra("rsId", 0);
        int uId = getIntent().getIntExtra("uId", 0);
        // A type outside 1 to 4 adds no pages, leaving the pager and tabs empty.
        switch (type) {
            case 1:
                tvTitle.setText("仓库详情");
                // The second argument is the stage as a string, "1" here and "2" in case 2, passed
                // through to the fragment.
                add("仓库信息", new RentStoreInfoFragment("仓库信息", "1", status, rentId, rsId, uId));
                add("仓库照片", new StoreImgFragment("仓库照片", "1", rentId, rsId, uId));
                break;
            case 2:
                tvTitle.setText("合同确认");
                add("仓库信息", new RentStoreInfoFragment("仓库信息", "2", status, rentId, rsId, uId));
                add("仓库照片", new StoreImgFragment("仓库照片", "2", rentId, rsId, uId));
                // Contract files are fetched with rsId here and in case 3, but with rentId and
                // kind 1 in case 4.
                add("合同附件", new StoreFileFragment("合同附件", 2, rsId));
                break;
            case 3:
                tvTitle.setText("租赁详情");
                add("租赁信息", new ClosedStoreInfoFragment("租赁信息", rsId));
                add("仓库照片", new StoreImgFragment("仓库照片", "3", rentId, rsId, uId));
                add("合同附件", new StoreFileFragment("合同附件", 3, rsId));
                break;
            case 4:
                tvTitle.setText("仓库详情");
                // kind arrives as a string extra and num as an int; only this case reads them.
                add("仓库信息", new StoreInfoFragment("仓库信息", getIntent().getStringExtra("kind"), rentId,
                        getIntent().getIntExtra("num", 0)));
                // Passes an empty stage and 0 for rsId and uId, so only rentId identifies the
                // store to the photo fragment.
                add("仓库照片", new StoreImgFragment("仓库照片", "", rentId, 0, 0));
                add("合同附件", new StoreFileFragment("合同附件", 1, rentId));
                break;
        }
        // Setting the limit to the page count, for example 3 for types 2 to 4, keeps every page
        // alive, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instance; the adapter only calls getItem when it holds no
                // fragment for that position.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position);
            }
        });
        // Called after setAdapter, so the tabs are created from getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    private void add(String title, Fragment fragment) {
        tabs.add(title);
        fragments.add(fragment);
    }
}
