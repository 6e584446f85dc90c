/*
 * Shows a paged list of Rent records for one tab, chosen by the statusStr argument, and lets the
 * user act on each row. initViews registers a broadcast receiver for filter changes, sets up the
 * pull-to-refresh SpringView and wires the row buttons to dialogs, network calls and other
 * activities; initDatas then loads page 1. getData fetches a page using the shared page, status
 * and filter fields, and either replaces or extends listBeans, which the adapter renders. publish,
 * closeMate and delete remove a row only after the server answers with code 1. A refresh, a filter
 * broadcast or a returning activity with result code 1 resets to page 1 and reloads.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.CreateHireInfoActivity;
import com.evnoto.dsgoods.activity.FindHireActivity;
import com.evnoto.dsgoods.activity.InfoDetailActivity;
import com.evnoto.dsgoods.activity.MateProviderActivity;
import com.evnoto.dsgoods.activity.RentStoreInfoActivity;
import com.evnoto.dsgoods.adapter.PublishAndMateAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RentDeleteDialog;
import com.evnoto.dsgoods.dialog.RentPublishDialog;
import com.evnoto.dsgoods.dialog.RentSureDialog;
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
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The instance needs a "statusStr" argument, as the one-argument constructor sets, because
 * initViews reads it from getArguments and calls equals on it.
 */
public class PublishAndMateFragment extends BaseFragment {

    @BindView(R.id.rv_pick)
    RecyclerView rvPick;
    @BindView(R.id.sv_pick)
    SpringView svPick;
    @BindView(R.id.tv_create_info)
    TextView tvCreate;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    /**
     * Filter values sent with every list request; they start empty and are replaced by the
     * receiver's broadcast extras.
     */
    private String key = "";
    private String minV = "";
    private String maxV = "";
    private String minM = "";
    private String maxM = "";
    private String wayId = "";
    /**
     * Set from the server's has_more flag; when false, load-more shows a toast and stops the
     * spinner instead of requesting.
     */
    private boolean hasMore = true;
    /**
     * Backing list shared with the adapter; it is changed in place so the adapter's reference
     * stays valid.
     */
    private List<Rent> listBeans = new ArrayList<>();
    private PublishAndMateAdapter adapter;
    /**
     * One-based number of the last page requested; load-more increments it before fetching and
     * failures roll it back.
     */
    private int page = 1;
    private String statusStr;
    /**
     * Sent as the status filter: "1" for the tab labelled "发布信息", "2" for any other label.
     */
    private String status;
    private PublishAndMateReceiver receiver;

    public PublishAndMateFragment() {
    }

    @SuppressLint("ValidFragment")
    public PublishAndMateFragment(String statusStr) {
        // The label goes both into the field and into the arguments Bundle, so it survives a
        // re-creation that goes through the no-argument constructor.
        this.statusStr = statusStr;
        Bundle args = new Bundle();
        args.putString("statusStr", statusStr);
        setArguments(args);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_publish_close;
    }

    @Override
    protected void initViews() {
        // Reads the label back from the arguments, which covers a fragment rebuilt with the empty
        // constructor.
        statusStr = getArguments().getString("statusStr");
        receiver = new PublishAndMateReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("hm");
        // The receiver stays registered until onDestroy, so broadcasts with action "hm" reach this
        // fragment for its whole life.
        getActivity().registerReceiver(receiver, intentFilter);

        initSpringViewStyle();

        // Only the publish tab shows the bottom bar that holds the create button.
        if (statusStr.equals("发布信息")) {
            status = "1";
            layoutBottom.setVisibility(View.VISIBLE);
        } else {
            status = "2";
            layoutBottom.setVisibility(View.GONE);
        }

        adapter = new PublishAndMateAdapter(R.layout.item_publish_and_mate, listBeans, statusStr);
        rvPick.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Binding attaches the adapter to the RecyclerView, which setEmptyView needs so it can
        // show the empty layout when listBeans has no rows.
        adapter.bindToRecyclerView(rvPick);
        adapter.setEmptyView(R.layout.empty_data);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Every case reads the Rent at the clicked position from listBeans, the same list
                // the adapter renders.
                switch (view.getId()) {
                    case R.id.tv_close://关闭
                        // The network call runs only if the user confirms; the remark typed in the
                        // dialog is passed on to the server.
                        RentSureDialog dialog = new RentSureDialog(getActivity(), R.style.MyDialog);
                        dialog.show();
                        dialog.setOnSureClickListener(new RentSureDialog.OnSureClickListener() {
                            @Override
                            public void sureClick(String remark) {
                                // position is captured when the row is clicked. closeMate takes
                                // the row at that index as it sends the request and removes it.
                                closeMate(position, listBeans.get(position).getRs_id(), remark);
                            }
                        });
                        break;
                    case R.id.tv_delete://删除
                        RentDeleteDialog deleteDialog = new RentDeleteDialog(getActivity(), R.style.MyDialog);
                        deleteDialog.show();
                        deleteDialog.setOnSureClickListener(new RentDeleteDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                delete(position, listBeans.get(position).getRs_id());
                            }
                        });
                        break;
                    case R.id.tv_publish://发布
                        RentPublishDialog publishDialog = new RentPublishDialog(getActivity(), R.style.MyDialog);
                        publishDialog.show();
                        publishDialog.setOnSureClickListener(new RentPublishDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                publish(position, listBeans.get(position).getRs_id());
                            }
                        });
                        break;
                    case R.id.tv_info_detail://详情
                        Intent detail = new Intent(getActivity(), InfoDetailActivity.class);
                        detail.putExtra("id", listBeans.get(position).getRs_id());
                        getActivity().startActivity(detail);
                        break;
                    case R.id.tv_edit://编辑
                        // Any activity started from here that returns result code 1 makes
                        // onActivityResult reload from page 1, whatever the request code.
                        Intent edit = new Intent(getActivity(), CreateHireInfoActivity.class);
                        edit.putExtra("id", listBeans.get(position).getRs_id());
                        edit.putExtra("type", 2);
                        // Started through this fragment, so the result reaches its onActivityResult.
                        startActivityForResult(edit, 2);
                        break;
                    case R.id.tv_start_mate:
                        // 按状态进入不同页面
                        if (listBeans.get(position).getStatus() == 2) {
                            startMate(listBeans.get(position).getRs_id());
                        } else if (listBeans.get(position).getStatus() == 3) {
                            Intent findStaff = new Intent(getActivity(), FindHireActivity.class);
                            findStaff.putExtra("id", listBeans.get(position).getRs_id());
                            startActivityForResult(findStaff, 3);
                        } else if (listBeans.get(position).getStatus() == 4) {
                            Intent mate = new Intent(getActivity(), MateProviderActivity.class);
                            mate.putExtra("id", listBeans.get(position).getRs_id());
                            startActivityForResult(mate, 3);
                        } else if (listBeans.get(position).getStatus() == 5 || listBeans.get(position).getStatus() == 6 || listBeans.get(position).getStatus() == 7) {
                            Intent rentInfo = new Intent(getActivity(), RentStoreInfoActivity.class);
                            rentInfo.putExtra("type", 2);
                            rentInfo.putExtra("status", listBeans.get(position).getStatus());
                            // rentId and uId are sent as 0; only rsId carries the record's id
                            // here.
                            rentInfo.putExtra("rentId", 0);
                            rentInfo.putExtra("rsId", listBeans.get(position).getRs_id());
                            rentInfo.putExtra("uId", 0);
                            startActivityForResult(rentInfo, 3);
                        }
                        break;
                }
            }
        });
        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent create = new Intent(getActivity(), CreateHireInfoActivity.class);
                create.putExtra("id", 0);
                create.putExtra("type", 1);
                startActivityForResult(create, 1);
            }
        });
    }

    private void initSpringViewStyle() {
        // Pull-down calls onRefresh and pull-up calls onLoadmore of onFreshListener.
        svPick.setType(SpringView.Type.FOLLOW);
        svPick.setListener(onFreshListener);
        svPick.setHeader(new SimpleHeader(getActivity()));
        svPick.setFooter(new SimpleFooter(getActivity()));
    }

    /**
     * Initialised as a field, so it already exists when initSpringViewStyle hands it to the
     * SpringView.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Restarts paging; getData then sees reqPage 1 and replaces the list rather than
            // appending.
            hasMore = true;
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // No request is made here, so the spinner must be stopped directly, since no callback
            // will stop it.
            if (!hasMore) {
                ToastUtil.showToast("没有更多了");
                svPick.onFinishFreshAndLoad();
            } else {
                // Example: with pages 1 and 2 loaded, page becomes 3 and getData asks for page 3;
                // if that fails, the callback sets it back to 2.
                page++;
                getData();
            }
        }
    };

    @Override
    protected void initDatas() {
        getData();
    }

    /**
     * 发布、匹配列表
     */
    private void getData() {
        // Captures the page this request is for, because page may change before the reply arrives.
        final int reqPage = page;
        HttpUtil.createWithoutUrl("发布、匹配列表").getRentList(PreferenceUtils.getInstance().getUserToken(),
                page + "", status, key, minV, maxV, wayId, minM, maxM).enqueue(new Callback<ApiResponse<RentList>>() {
            @Override
            public void onResponse(Call<ApiResponse<RentList>> call, Response<ApiResponse<RentList>> response) {
                // svPick becomes null once the view binding's unbind runs, so a late reply does
                // not touch a cleared view.
                if (svPick != null) {
                    svPick.onFinishFreshAndLoad();
                }
                // A reset to page 1 after this request was sent makes its reply outdated.
                if (reqPage > page) {
                    // Example: a load-more for page 3 is pending when a refresh sets page to 1;
                    // the page-3 reply finds 3 > 1 and is dropped, so it is not appended to the
                    // fresh list.
                    return;
                }
                if (response.body() == null) {
                    // Retrofit gives a null body for a non-2xx reply, so that case is routed to
                    // onFailure, which does the page rollback and the error toast.
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    hasMore = response.body().getData().isHas_more();
                    // Page 1 replaces the list and later pages append, so old rows stay visible
                    // until the refresh reply arrives.
                    if (reqPage == 1) {
                        listBeans.clear();
                        listBeans.addAll(response.body().getData().getList());
                    } else {
                        listBeans.addAll(response.body().getData().getList());
                    }
                    // Redraws every row, which also switches between the list and the empty view.
                    adapter.notifyDataSetChanged();
                } else {
                    // Rolls back only if no newer request changed page meanwhile, and never below
                    // 1, so the next load-more asks for the same page again.
                    if (reqPage == page && page > 1) {
                        page--;
                    }
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<RentList>> call, Throwable t) {
                if (svPick != null) {
                    svPick.onFinishFreshAndLoad();
                }
                if (reqPage == page && page > 1) {
                    page--;
                }
                Log.e("发布、匹配列表", t.toString());
                ToastUtil.showToast("网络异常：获取列表失败");
            }
        });
    }

    /**
     * 寻租发布
     */
    public void publish(int position, int id) {
        final Rent item = listBeans.get(position);
        HttpUtil.createWithoutUrl("寻租发布").publishRent(PreferenceUtils.getInstance().getUserToken(),
                id).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast("已发布");
                    // This removes the row taken at the click-time index when the request was
                    // sent.
                    listBeans.remove(item);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("寻租发布", t.toString());
                ToastUtil.showToast("网络异常：发布失败");
            }
        });
    }

    /**
     * 寻租关闭
     */
    public void closeMate(int position, int id, String remark) {
        // Same flow as publish with the dialog's remark added: the row object is fixed before
        // sending and removed with List.remove(Object) only when the server returns code 1.
        final Rent item = listBeans.get(position);
        HttpUtil.createWithoutUrl("寻租关闭").closeMate(PreferenceUtils.getInstance().getUserToken(),
                id, remark).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast("已关闭");
                    listBeans.remove(item);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("寻租关闭", t.toString());
                ToastUtil.showToast("网络异常：关闭失败");
            }
        });
    }

    /**
     * 删除
     */
    public void delete(int position, int id) {
        // Same flow as publish and closeMate, sent to the delete endpoint.
        final Rent item = listBeans.get(position);
        HttpUtil.createWithoutUrl("寻租删除").deleteRent(PreferenceUtils.getInstance().getUserToken(),
                id).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast("已删除");
                    listBeans.remove(item);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("寻租删除", t.toString());
                ToastUtil.showToast("网络异常：删除失败");
            }
        });
    }

    /**
     * 寻租开始匹配
     */
    public void startMate(int id) {
        HttpUtil.createWithoutUrl("开始匹配").startMate(PreferenceUtils.getInstance().getUserToken(),
                id).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    // The call is asynchronous, so the fragment may be detached when the reply
                    // comes; then no screen is opened.
                    if (getActivity() == null) {
                        return;
                    }
                    Intent mate = new Intent(getActivity(), FindHireActivity.class);
                    mate.putExtra("id", id);
                    getActivity().startActivity(mate);
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("开始匹配", t.toString());
                ToastUtil.showToast("网络异常：匹配失败");
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is not checked; only result code 1 reloads, and any other result leaves
        // the list as it is.
        if (resultCode == 1) {
            hasMore = true;
            page = 1;
            getData();
        }
    }

    public class PublishAndMateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each extra replaces its filter field; an extra missing from the intent gives null
            // from getStringExtra rather than keeping the old value.
            key = intent.getStringExtra("key");
            minV = intent.getStringExtra("minV");
            maxV = intent.getStringExtra("maxV");
            wayId = intent.getStringExtra("way");
            minM = intent.getStringExtra("minM");
            maxM = intent.getStringExtra("maxM");
            // Filtering restarts from page 1, so the reply replaces the current list.
            page = 1;
            getData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registerReceiver call in initViews.
        getActivity().unregisterReceiver(receiver);
    }
}
