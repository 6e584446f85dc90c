/*
 * Shows a paged list of picking orders, filtered by a status string and a search keyword.
 * Pull-down refresh, pull-up load-more and a broadcast with action "pick" each set the page and
 * then call getData. getData requests that page with the user token, status and keyword. A
 * successful reply replaces the list on page 1 and appends to it otherwise, and records whether
 * more pages exist. The receiver is registered in initViews and unregistered in onDestroy, so
 * those two calls must stay paired.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.PickingAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LogOrder;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class PickingFragment extends BaseFragment {
    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.sv_pick)
    SpringView svPick;


    /**
     * Sent with every request; it stays empty until a "pick" broadcast supplies a keyword.
     */
    private String keyword = "";
    private PickingReceiver receiver;
    //当前界面是否还有下一页的分页内容
    private boolean hasMore = true;
    private PickingAdapter adapter;
    private int page = 1;//当前的页码


    private String statusStr;

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            //重新刷新数据/从第一页刷新
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            //加载下一页
            page = ++page;
            getData();
        }
    };
    /**
     * Holds every page loaded so far; the same list is handed to the adapter after each successful
     * reply.
     */
    List<LogOrder.ListBean> listBeans = new ArrayList<>();


    public PickingFragment() {
    }

    @SuppressLint("ValidFragment")
    public PickingFragment(String statusStr) {
        this.statusStr = statusStr;
        // Storing the status in the arguments lets a fragment rebuilt through the no-arg
        // constructor recover it in initViews.
        Bundle args = new Bundle();
        args.putString("statusStr", statusStr);
        setArguments(args);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // Reads the status back from the arguments, so it is set whichever constructor was
            // used.
            statusStr = getArguments().getString("statusStr");
        }
        receiver = new PickingReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("pick");
        // Registered on the activity, not the fragment, which is why onDestroy unregisters it
        // through getActivity().
        getActivity().registerReceiver(receiver, intentFilter);
        initSpringViewStyle();
        adapter = new PickingAdapter(getActivity());
        rvPick.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvPick.setAdapter(adapter);
        adapter.setOnItemClickListener(new PickingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position, String order_id) {
            }
        });
    }

    /**
     * 列表的上拉下拉刷新样式
     */
    private void initSpringViewStyle() {
        svPick.setType(SpringView.Type.FOLLOW);
        svPick.setListener(onFreshListener);
        svPick.setHeader(new SimpleHeader(getActivity()));
        svPick.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        //初始化数据
        getData();
    }


    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_picking;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }


    public class PickingReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // If the intent has no "key" extra, keyword becomes null rather than empty.
            keyword = intent.getStringExtra("key");
            //需要及时刷新
            page = 1;
            getData();
        }
    }


    private void getData() {
        // A page-1 load is always sent, but a later page is blocked once the server has said there
        // are no more. For example, after page 3 returns has_more false, a load-more sets page 4,
        // and this branch shows a toast and stops the spinner without a request.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svPick.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().pickList())
                .pickList(PreferenceUtils.getInstance().getUserToken(), page, statusStr, keyword)
                .enqueue(new Callback<ApiResponse<LogOrder>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogOrder>> call, Response<ApiResponse<LogOrder>> response) {
                        // The binding's unbind sets svPick to null, so a reply that arrives after
                        // the views are gone must check it first.
                        if (svPick != null) {
                            svPick.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // A reply with no body takes the failure path, which stops the spinner
                            // again and rolls the page back.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        // Code 1 counts as success; any other code shows the server's message
                        // instead.
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 means a refresh or a new search, so old rows are dropped;
                            // later pages append. For example, 20 rows plus a 20-row page 2 gives
                            // 40.
                            if (page == 1) {
                                listBeans.clear();
                            }
                            listBeans.addAll(response.body().getData().getList());
                            adapter.setDatas(listBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // Rolls the page back so the next load-more asks for the same page
                            // again. For example, a load-more from 2 to 3 that is rejected leaves
                            // page at 2.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LogOrder>> call, Throwable t) {
                        if (svPick != null) {
                            svPick.onFinishFreshAndLoad();
                        }
                        // Page 1 is never decremented, so the page number stays at 1 or above.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取拣货列表失败");
                    }
                });
    }
}
