/*
 * Shows three tabbed list pages with a search bar and a filter dialog that slides in from the
 * right. Every change to the search text or filter values goes out as a single broadcast with
 * action "hm". onCreate runs initView, initListener and initData in that order, because the
 * listeners use views that initView looks up. The filter values are string fields shared by the
 * listeners, the dialog and sendBroad. The way options arrive from a network call in initData into
 * wayList, which WayAdapter shows as a single-choice row of checkboxes that writes wayId.
 */
package com.evnoto.dsgoods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.RentDefaultInfo;
import com.evnoto.dsgoods.entity.RentInfo;
import com.evnoto.dsgoods.fragment.ClosedFragment;
import com.evnoto.dsgoods.fragment.PublishAndMateFragment;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HireManagementActivity extends AppCompatActivity {
    private LinearLayout layoutBack;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * getPageTitle reads these titles by pager position, and each title is also passed to the
     * fragment at the same index. This array and fragments must keep the same length and order.
     */
    private String[] tabs = {"发布信息", "匹配中", "已关闭"};
    private List<Fragment> fragments = new ArrayList<>();
    private RelativeLayout layoutScreen;
    private TextView tvSearch, tvNum;
    /**
     * Current search and filter values. All start empty, and sendBroad sends them unchanged, so an
     * empty string means that filter has no value.
     */
    private String key = "", minV = "", maxV = "", minM = "", maxM = "", wayId = "", wayName = "";
    private EditText etSearch;
    private InputMethodManager inputManager;//软键盘管理类
    /**
     * Set to true when a search is submitted, and set back to false by the next change to the
     * search text.
     */
    private boolean isSearch = false;
    /**
     * Way options filled by initData. Each item's select flag keeps the chosen option between
     * dialog openings.
     */
    private List<RentInfo> wayList = new ArrayList<>();
    /**
     * Reassigned every time the dialog opens, so the adapter's click handler checks the list in
     * the dialog currently shown.
     */
    private RecyclerView rvWay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hire_management);
        initView();
        initListener();
        initData();
    }

    public void initView() {
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        tabLayout = (TabLayout) findViewById(R.id.tab);
        layoutScreen = (RelativeLayout) findViewById(R.id.layout_screen);
        tvSearch = (TextView) findViewById(R.id.tv_search);
        tvNum = (TextView) findViewById(R.id.tv_num);
        etSearch = (EditText) findViewById(R.id.et_search);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);//获取软键盘管理类对象
        // Fragments are added in the same order as tabs. Indexes 0 and 1 share one fragment type
        // and index 2 uses another.
        fragments.add(new PublishAndMateFragment(tabs[0]));
        fragments.add(new PublishAndMateFragment(tabs[1]));
        fragments.add(new ClosedFragment(tabs[2]));
        // getItem returns the stored list entries instead of creating new fragments, so each page
        // keeps one instance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return tabs[position];
            }
        });
        viewPager.setCurrentItem(0);
        // Called after setAdapter so the tab layout can build its tabs from the adapter's page
        // titles.
        tabLayout.setupWithViewPager(viewPager);
    }

    public void initListener() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        layoutScreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRightDialog();
            }
        });
        etSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Submitting a search makes the field unfocusable, so a tap must restore
                // focusability before the keyboard can be shown.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
            }
        });
        tvSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty key only shows a hint. Otherwise the keyboard is hidden, the field
                // loses focus, and the key is broadcast together with the current filter values.
                key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showToast("请输入省市区");
                } else {
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    sendBroad();
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Same submit flow as the search button. Returning false leaves the editor action
                // unconsumed, so default handling still runs.
                key = etSearch.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    ToastUtil.showToast("请输入省市区");
                } else {
                    inputManager.hideSoftInputFromWindow(HireManagementActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    sendBroad();
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isSearch) {
                    isSearch = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit but only broadcasts when the field becomes empty. Clearing
                // the text therefore drops the key filter without pressing search; for example,
                // deleting the last character of "abc" sends an empty key.
                if (s.toString().length() == 0) {
                    key = "";
                    sendBroad();
                }
            }
        });
    }

    /**
     * Loads the way options once, asynchronously. A dialog opened before the response arrives
     * shows an empty way row.
     */
    public void initData() {
        HttpUtil.createWithoutUrl("寻租-配置数据")
                .getRentInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<RentDefaultInfo>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<RentDefaultInfo>> call, Response<ApiResponse<RentDefaultInfo>> response) {
                        // A response without a body, such as one with an HTTP error status, is
                        // handled like a network failure. Code 1 means success; any other code
                        // shows the server's message.
                        if (response.body() == null) {
                            Log.e("寻租-配置数据", "HTTP " + response.code());
                            ToastUtil.showToast("网络异常：获取配置参数失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // addAll appends to whatever wayList already holds.
                            wayList.addAll(response.body().getData().getRent_model());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<RentDefaultInfo>> call, Throwable t) {
                        Log.e("寻租-配置数据", t.toString());
                        ToastUtil.showToast("网络异常：获取配置参数失败");
                    }
                });
    }

    public void showRightDialog() {
        // A new dialog and adapter are built on each open. Only the string fields and the select
        // flags in wayList carry over between openings.
        final Dialog dialog = new Dialog(this, R.style.DialogTheme);
        View inflate = View.inflate(this, R.layout.popup_hire, null);
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        //获得dialog的window窗口
        dialogWindow.setGravity(Gravity.RIGHT);//设置dialog在屏幕右边
        dialogWindow.setWindowAnimations(R.style.popup_right_anim);//设置窗口弹出动画
        dialogWindow.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);//使用自定义宽高
        dialog.show();

        ImageView ivBack = (ImageView) dialog.findViewById(R.id.iv_back);
        final EditText etMinV = (EditText) dialog.findViewById(R.id.et_min_v);
        final EditText etMaxV = (EditText) dialog.findViewById(R.id.et_max_v);
        final EditText etMinM = (EditText) dialog.findViewById(R.id.et_min_m);
        final EditText etMaxM = (EditText) dialog.findViewById(R.id.et_max_m);
        Button btnReset = (Button) dialog.findViewById(R.id.btn_reset);
        Button btnSure = (Button) dialog.findViewById(R.id.btn_sure);
        rvWay = (RecyclerView) dialog.findViewById(R.id.rv_way);
        LinearLayout layoutHigh = (LinearLayout) dialog.findViewById(R.id.layout_high);

        layoutHigh.setVisibility(View.GONE);//隐藏搜索高级
        final HireManagementActivity.WayAdapter wayAdapter = new HireManagementActivity.WayAdapter(this);
        rvWay.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rvWay.setAdapter(wayAdapter);
        wayAdapter.notifyDataSetChanged();
        //搜索参数恢复
        etMinV.setText(minV);
        etMaxV.setText(maxV);
        etMinM.setText(minM);
        etMaxM.setText(maxM);

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the range fields, the way id and every way selection, then broadcasts at
                // once while the dialog stays open.
                minV = "";
                maxV = "";
                wayId = "";
                minM = "";
                maxM = "";
                etMinV.setText(minV);
                etMaxV.setText(maxV);
                etMinM.setText(minM);
                etMaxM.setText(maxM);
                for (int i = 0; i < wayList.size(); i++) {
                    wayList.get(i).setSelect(false);
                }
                wayAdapter.notifyDataSetChanged();
                sendBroad();
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The way choice is not read here. wayId was already set when a checkbox was
                // clicked, so it goes out with this broadcast, and with any later one even if
                // confirm is never pressed.
                minV = etMinV.getText().toString();
                maxV = etMaxV.getText().toString();
                minM = etMinM.getText().toString();
                maxM = etMaxM.getText().toString();
                sendBroad();
                dialog.dismiss();
            }
        });
    }

    /**
     * Every broadcast carries all six values under these extra names. A search-text change
     * therefore repeats the current filters, and a filter change repeats the current key.
     */
    public void sendBroad() {
        Intent intent = new Intent("hm");
        intent.putExtra("key", key);
        intent.putExtra("minV", minV);
        intent.putExtra("maxV", maxV);
        intent.putExtra("way", wayId);
        intent.putExtra("minM", minM);
        intent.putExtra("maxM", maxM);
        sendBroadcast(intent);
    }

    /**
     * An inner class, so it reads and writes the activity's wayList, rvWay and wayId directly. The
     * item count always follows wayList.
     */
    public class WayAdapter extends RecyclerView.Adapter {
        private Context context;

        public WayAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the item view to the parent itself.
            View inflate = LayoutInflater.from(context).inflate(R.layout.item_rv_check_way, parent, false);
            return new HireManagementActivity.WayAdapter.ViewHolder(inflate);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            String id = wayList.get(position).getId();
            final String name = wayList.get(position).getName();
            viewHolder.checkBox.setText(name);
            // A new listener is set on every bind, replacing the one left from the holder's
            // previous position.
            viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // RecyclerView throws if notifyDataSetChanged is called while it is computing
                    // layout, so in that case the update is posted to run after the current pass.
                    // Otherwise it runs at once. Both paths leave the clicked item as the only
                    // selected one. For example, with three items and position 1 clicked, items 0
                    // and 2 are unselected, item 1 is selected, and wayId takes item 1's id.
                    if (rvWay.isComputingLayout()) {
                        rvWay.post(new Runnable() {
                            @Override
                            public void run() {
                                for (int i = 0; i < wayList.size(); i++) {
                                    if (i == position) {
                                        wayList.get(i).setSelect(true);
                                        wayId = wayList.get(i).getId();
                                        wayName = wayList.get(i).getName();
                                    } else {
                                        wayList.get(i).setSelect(false);
                                    }
                                }
                                notifyDataSetChanged();
                            }
                        });
                    } else {
                        for (int i = 0; i < wayList.size(); i++) {
                            if (i == position) {
                                wayList.get(i).setSelect(true);
                                wayId = wayList.get(i).getId();
                                wayName = wayList.get(i).getName();
                            } else {
                                wayList.get(i).setSelect(false);
                            }
                        }
                        notifyDataSetChanged();
                    }
                }
            });
            // The checked state is set from the model on every bind, so a recycled holder does not
            // keep the previous item's check.
            if (wayList.get(position).isSelect()) {
                viewHolder.checkBox.setChecked(true);
            } else {
                viewHolder.checkBox.setChecked(false);
            }
        }

        @Override
        public int getItemCount() {
            return wayList.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.cb)
            CheckBox checkBox;

            /**
             * ButterKnife.bind fills checkBox from the item view, so the field must not be
             * private.
             */
            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
