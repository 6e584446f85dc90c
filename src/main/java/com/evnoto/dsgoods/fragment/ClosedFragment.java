/*
 * Shows a paged list of closed rent records in a pull-to-refresh view and lets the user open a
 * record, re-rent it or create a new one. getData requests the current page with status "3" and
 * the filter fields. The SpringView listener resets to page 1 on refresh and moves to the next
 * page on load-more while hasMore is true. A broadcast receiver, registered in initViews and
 * removed in onDestroy, replaces the filters and reloads from page 1. page, hasMore and listBeans
 * are shared by all these paths.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.CancelRentDetailActivity;
import com.evnoto.dsgoods.activity.CreateHireInfoActivity;
import com.evnoto.dsgoods.activity.RentStoreInfoActivity;
import com.evnoto.dsgoods.adapter.ClosedAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Rent;
import com.evnoto.dsgoods.entity.RentList;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 已关闭
 */
public class ClosedFragment extends BaseFragment {

    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.sv_pick)
    SpringView svPick;
    @BindView(R.id.tv_create_info)
    TextView tvCreate;

    private ClosedAdapter adapter;
    private String statusStr;
    /**
     * Filter values sent with every request; they are empty until the first broadcast, after which
     * a missing extra leaves the field null.
     */
    private String key = "", minV = "", maxV = "", minM = "", maxM = "", wayId = "";

    private ClosedReceiver receiver;
    /**
     * Set from each successful response; while it is false, load-more only shows a toast and
     * releases the footer without sending a request.
     */
    private boolean hasMore = true;
    /**
     * Backing list handed to the adapter; it is cleared only when a page-1 response arrives, so
     * the old rows stay visible while a refresh is running.
     */
    private List<Rent> listBeans = new ArrayList<>();
    /**
     * Page of the latest request; it moves ahead before the request is sent and steps back if that
     * request fails.
     */
    private int page = 1;

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            hasMore = true;
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            if (hasMore) {
                page++;
                getData();
            } else {
                ToastUtil.showToast("没有更多了");
                // The footer must be released here as well, because no request will call
                // onFinishFreshAndLoad.
                svPick.onFinishFreshAndLoad();
            }
        }
    };

    public ClosedFragment() {
    }

    @SuppressLint("ValidFragment")
    public ClosedFragment(String statusStr) {
        this.statusStr = statusStr;
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_publish_close;
    }

    @Override
    protected void initViews() {
        receiver = new ClosedReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("hm");
        // Registered on the activity, not the fragment, so onDestroy must unregister it from the
        // same activity.
        getActivity().registerReceiver(receiver, filter);
        initSpringViewStyle();
        adapter = new ClosedAdapter(R.layout.item_closed, listBeans);
        rvPick.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(rvPick);
        adapter.setEmptyView(R.layout.empty_data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // Re-renting opens the create screen with this record's rs_id and type 1; the
                    // create button opens the same screen and type with id 0.
                    case R.id.tv_re_rent:
                        Intent intentHire = new Intent(getActivity(), CreateHireInfoActivity.class);
                        intentHire.putExtra("id", listBeans.get(position).getRs_id());
                        intentHire.putExtra("type", 1);
                        getActivity().startActivity(intentHire);
                        break;
                }
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A nonzero mate id opens RentStoreInfoActivity with type 3 and fixed zero extras;
                // a zero id opens CancelRentDetailActivity with only rsId.
                if (listBeans.get(position).getMate().getId() != 0) {
                    Intent intent = new Intent(getActivity(), RentStoreInfoActivity.class);
                    intent.putExtra("type", 3);
                    intent.putExtra("status", 0);
                    intent.putExtra("rentId", 0);
                    intent.putExtra("rsId", listBeans.get(position).getRs_id());
                    intent.putExtra("uId", 0);
                    getActivity().startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), CancelRentDetailActivity.class);
                    intent.putExtra("rsId", listBeans.get(position).getRs_id());
                    getActivity().startActivity(intent);
                }
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), CreateHireInfoActivity.class);
                intent.putExtra("id", 0);
                intent.putExtra("type", 1);
                getActivity().startActivity(intent);
            }
        });
    }

    /**
     * 配置springview
     */
    private void initSpringViewStyle() {
        svPick.setType(SpringView.Type.FOLLOW);
        svPick.setListener(onFreshListener);
        svPick.setHeader(new SimpleHeader(getActivity()));
        svPick.setFooter(new SimpleFooter(getActivity()));
    }

    @Override
    protected void initDatas() {
        getData();
    }


    private void getData() {
        // The page is captured now because refresh, load-more or the receiver may change page
        // before the response comes back.
        final int reqPage = page;
        HttpUtil.createWithoutUrl("已关闭列表").getRentList(PreferenceUtils.getInstance().getUserToken(),
                page + "", "3", key, minV, maxV, wayId, minM, maxM).enqueue(new Callback<ApiResponse<RentList>>() {
            @Override
            public void onResponse(Call<ApiResponse<RentList>> call, Response<ApiResponse<RentList>> response) {
                // The header and footer are released first, on every outcome and even for an
                // outdated reply, so neither keeps spinning.
                svPick.onFinishFreshAndLoad();
                // A later page that answers after the list was reset to page 1 is outdated.
                if (reqPage > page) {
                    return;
                }
                if (response.body() != null && response.body().getCode() == 1) {
                    hasMore = response.body().getData().isHas_more();
                    // Example: a refresh requests page 1 and its response replaces the whole list,
                    // while a page-2 response appends its rows after those already shown.
                    if (reqPage == 1) {
                        listBeans.clear();
                    }
                    listBeans.addAll(response.body().getData().getList());
                    adapter.notifyDataSetChanged();
                } else {
                    // Only the newest load-more is rolled back: if a load-more to page 3 fails,
                    // page returns to 2 so the next pull asks for 3 again. A failed page 1 stays
                    // at 1.
                    if (reqPage == page && page > 1) {
                        page--;
                    }
                    // Shows the server's message when there is a body, otherwise the HTTP status
                    // message.
                    ToastUtil.showToast(response.body() != null ? response.body().getMsg() : response.message());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<RentList>> call, Throwable t) {
                svPick.onFinishFreshAndLoad();
                Log.e("已关闭列表", t.toString());
                if (reqPage == page && page > 1) {
                    page--;
                }
                ToastUtil.showToast("网络异常：获取列表失败");
            }
        });
    }

    public class ClosedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // All six filters are replaced from the extras on each broadcast, then the list
            // restarts at page 1 and the page-1 response clears the old rows.
            key = intent.getStringExtra("key");
            minV = intent.getStringExtra("minV");
            maxV = intent.getStringExtra("maxV");
            wayId = intent.getStringExtra("way");
            minM = intent.getStringExtra("minM");
            maxM = intent.getStringExtra("maxM");
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(receiver);
    }
}
