/*
 * Pages through stores from the platformList request, filtered by one of three list types and a
 * set of filter strings. initViews picks the type from the statusStr argument, registers a
 * broadcast receiver, sets up pull-to-refresh and wires the item buttons to a detail screen or a
 * chat. getData, the refresh listener and the receiver all share page, hasMore and listBeans. The
 * receiver is registered in initViews and unregistered in onDestroy.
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
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.RentStoreInfoActivity;
import com.evnoto.dsgoods.activity.SingleChatActivity;
import com.evnoto.dsgoods.adapter.PlatformResAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ChatIdAndToken;
import com.evnoto.dsgoods.entity.Store;
import com.evnoto.dsgoods.entity.StoreList;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 找资源列表：平台资源（type "1"）、洽谈中（"2"）、租赁中（"3"）。
 * 接收 "hr" 筛选广播；洽谈中收到 "roomMsg" 时刷新，并以 "allNum" 广播未读总数。
 */
public class PlatformResFragment extends BaseFragment {

    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.sv_pick)
    SpringView svPick;

    /**
     * Display label taken from the arguments; initViews compares it to pick type, and it is also
     * passed to the adapter.
     */
    private String statusStr = "";
    private String type = "1";
    /**
     * Filter strings sent with every list request; each starts empty and is replaced only by an
     * "hr" broadcast.
     */
    private String key = "", minV = "", maxV = "", minH = "", maxH = "", wayId = "", minM = "", maxM = "";
    private boolean hasMore = true;
    /**
     * Last page requested. Load-more raises it before the request is sent, and a failed or
     * rejected reply rolls it back.
     */
    private int page = 1;
    private List<Store> listBeans = new ArrayList<>();
    private PlatformResAdapter adapter;
    private PlatformReceiver receiver;

    public PlatformResFragment() {
    }

    /**
     * Copies statusStr into the arguments so the value is still there when the fragment is
     * re-created through the no-argument constructor, which leaves the field at its default.
     */
    @SuppressLint("ValidFragment")
    public PlatformResFragment(String statusStr) {
        this.statusStr = statusStr;
        Bundle args = new Bundle();
        args.putString("statusStr", statusStr);
        setArguments(args);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_platform_res;
    }

    @Override
    protected void initViews() {
        // Requires arguments that hold statusStr; any label other than 洽谈中 or 租赁中 keeps type "1".
        statusStr = getArguments().getString("statusStr");
        if (statusStr.equals("洽谈中")) {
            type = "2";
        } else if (statusStr.equals("租赁中")) {
            type = "3";
        }
        receiver = new PlatformReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("hr");
        filter.addAction("roomMsg");
        // The receiver is registered on the activity, so onDestroy must unregister it through the
        // same activity.
        getActivity().registerReceiver(receiver, filter);

        svPick.setType(SpringView.Type.FOLLOW);
        svPick.setListener(onFreshListener);
        svPick.setHeader(new SimpleHeader(getActivity()));
        svPick.setFooter(new SimpleFooter(getActivity()));

        adapter = new PlatformResAdapter(R.layout.item_platform_res, listBeans, statusStr);
        rvPick.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter.bindToRecyclerView(rvPick);
        adapter.setEmptyView(R.layout.empty_data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Store store = listBeans.get(position);
                switch (view.getId()) {
                    case R.id.tv_store_detail://仓库详情
                    case R.id.tv_confirm://待确认：查看合同
                        Intent intent = new Intent(getActivity(), RentStoreInfoActivity.class);
                        // Both buttons open the same screen with extra type 4; kind tells that
                        // screen which list the store came from, and num carries the store's
                        // unread count.
                        intent.putExtra("type", 4);
                        intent.putExtra("rentId", store.getId());
                        intent.putExtra("kind", type);
                        intent.putExtra("num", store.getUnread());
                        startActivity(intent);
                        break;
                    case R.id.tv_create_room://创建/进入洽谈室
                        // In the platform list a room is first created on the server, and chat
                        // opens with the ids that come back; the other lists open chat straight
                        // from the ids already on the Store.
                        if (type.equals("1")) {
                            createRoom(store);
                        } else {
                            chat(store.getDstid(), store.getGroup_id(), store.getT_name());
                        }
                        break;
                }
            }
        });
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh always resets paging, so it requests page 1 even after the last page was
            // reached.
            hasMore = true;
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // When there are no more pages, the spinner is stopped without a request and page is
            // left unchanged.
            if (!hasMore) {
                ToastUtil.showToast("没有更多了");
                svPick.onFinishFreshAndLoad();
            } else {
                page++;
                getData();
            }
        }
    };

    @Override
    protected void initDatas() {
        getData();
    }

    private void getData() {
        final int reqPage = page;
        HttpUtil.createWithoutUrl(TAG).platformList(PreferenceUtils.getInstance().getUserToken(), page, type,
                key, minV, maxV, minH, maxH, wayId, minM, maxM).enqueue(new Callback<ApiResponse<StoreList>>() {
            @Override
            public void onResponse(Call<ApiResponse<StoreList>> call, Response<ApiResponse<StoreList>> response) {
                // svPick is null once the binding has been cleared; this check keeps a late reply
                // from failing here.
                if (svPick != null) {
                    svPick.onFinishFreshAndLoad();
                }
                // A reset to page 1 after this request was sent makes its reply outdated.
                if (reqPage > page) {
                    return;
                }
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    hasMore = response.body().getData().isHas_more();
                    // Only a first-page reply replaces the list; later pages are appended.
                    if (reqPage == 1) {
                        listBeans.clear();
                    }
                    listBeans.addAll(response.body().getData().getList());
                    adapter.notifyDataSetChanged();
                    // getActivity is null once the fragment is detached, so the count is broadcast
                    // only while it is attached.
                    if (type.equals("2") && getActivity() != null) {
                        //洽谈中未读总数
                        int num = 0;
                        // Sums over every page loaded so far; for example, stores with unread
                        // counts 2, 0 and 3 give num 5.
                        for (Store store : listBeans) {
                            num += store.getUnread();
                        }
                        Intent intent = new Intent("allNum");
                        intent.putExtra("num", num);
                        getActivity().sendBroadcast(intent);
                    }
                } else {
                    // Rolls back only if no newer request has changed page. For example, a failed
                    // page 3 load sets page back to 2, so the next load-more asks for page 3
                    // again.
                    if (reqPage == page && page > 1) {
                        page--;
                    }
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<StoreList>> call, Throwable t) {
                if (svPick != null) {
                    svPick.onFinishFreshAndLoad();
                }
                if (reqPage == page && page > 1) {
                    page--;
                }
                Log.e(TAG, t.toString());
                ToastUtil.showToast("网络异常：获取列表失败");
            }
        });
    }

    /**
     * 创建洽谈室后进入聊天
     */
    private void createRoom(final Store store) {
        HttpUtil.createWithoutUrl("创建洽谈室").rentChatAdd(PreferenceUtils.getInstance().getUserToken(), store.getId())
                .enqueue(new Callback<ApiResponse<ChatIdAndToken>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ChatIdAndToken>> call, Response<ApiResponse<ChatIdAndToken>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Saved to preferences before chat is started with the new room's
                            // dstid and group_id and the store's t_name.
                            PreferenceUtils.getInstance().setChatIds(response.body().getData().getChat_user());
                            PreferenceUtils.getInstance().setChatTokens(response.body().getData().getChat_token());
                            chat(response.body().getData().getDstid(), response.body().getData().getGroup_id(), store.getT_name());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ChatIdAndToken>> call, Throwable t) {
                        Log.e("创建洽谈室", t.toString());
                        ToastUtil.showToast("网络异常：创建失败");
                    }
                });
    }

    /**
     * Starts SingleChatActivity with uId from preferences, plus dId, gId and name exactly as
     * passed in.
     */
    private void chat(String dId, String gId, String name) {
        Intent intent = new Intent(getActivity(), SingleChatActivity.class);
        intent.putExtra("uId", PreferenceUtils.getInstance().getUserId());
        intent.putExtra("dId", dId);
        intent.putExtra("gId", gId);
        intent.putExtra("name", name);
        startActivity(intent);
    }

    /**
     * "hr"：替换全部筛选条件后从第一页重新加载；"roomMsg"：洽谈中有新消息时刷新未读数
     */
    public class PlatformReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // getStringExtra returns null for any extra the broadcast leaves out, so an "hr"
            // broadcast replaces every filter and sets any omitted one to null.
            if (intent.getAction().equals("hr")) {
                key = intent.getStringExtra("key");
                minV = intent.getStringExtra("minV");
                maxV = intent.getStringExtra("maxV");
                minH = intent.getStringExtra("minH");
                maxH = intent.getStringExtra("maxH");
                wayId = intent.getStringExtra("way");
                minM = intent.getStringExtra("minM");
                maxM = intent.getStringExtra("maxM");
            } else if (!type.equals("2")) {
                return;
            }
            // Both paths reset paging, so the reload starts from page 1 and replaces the list.
            hasMore = true;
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
