/*
 * Pages through waybills of the status a subclass returns from status(), with pull-to-refresh,
 * load-more and an action button on each row. The refresh listener and move set page and call
 * getData, which sends shipList with the user token, page and status, then replaces or extends
 * listBeans. The inner adapter reads listBeans directly. For rows not yet at status "3", its
 * button picks up or ships the waybill through move. A successful action reloads from page 1.
 */
package com.evnoto.dsgoods.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ShipOrder;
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
 * 提货/发运列表：按提货状态分页显示运单；未提货的可提货，已提货的可发运
 * (NTookFragment, YTookFragment, YShippedFragment, ShoppedListFragment 各取一种状态)
 */
public abstract class ShipListFragment extends BaseFragment {
    /**
     * initViews and the reply callbacks both use these, so both must be set before initViews runs.
     */
    RecyclerView rvBill;
    SpringView svBill;

    private ShipAdapter adapter;
    private List<ShipOrder.ListBean> listBeans = new ArrayList<>();
    private boolean hasMore = true;
    /**
     * 1-based page of the last request; page 1 replies replace the list, and later ones append.
     */
    private int page = 1;

    /** "1" 未提货, "2" 已提货, "3" 已发运, "" 全部 */
    protected abstract String status();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_ship_list;
    }

    @Override
    protected void initViews() {
        svBill.setType(SpringView.Type.FOLLOW);
        svBill.setListener(onFreshListener);
        svBill.setHeader(new SimpleHeader(getActivity()));
        svBill.setFooter(new SimpleFooter(getActivity()));
        adapter = new ShipAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getData();
    }

    private void getData() {
        // Only load-more can stop here; page 1, whether from a refresh or from move, always sends
        // a request.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svBill.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().shipList())
                .shipList(PreferenceUtils.getInstance().getUserToken(), page, status())
                .enqueue(new Callback<ApiResponse<ShipOrder>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ShipOrder>> call, Response<ApiResponse<ShipOrder>> response) {
                        // svBill may be null by the time the reply arrives, so the spinner call is
                        // skipped then.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // An empty body, such as one from a non-2xx status, goes through
                            // onFailure and rolls page back.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            if (page == 1) {
                                listBeans.clear();
                            }
                            listBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Undoes the load-more increment so the next load-more asks for the
                            // same page; page stays at least 1.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ShipOrder>> call, Throwable t) {
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取运单列表失败");
                    }
                });
    }

    /** 提货或发运后刷新 */
    private void move(ShipOrder.ListBean bean) {
        // Status "1" sends shipTake and any other status sends shipSend, which matches the button
        // label set in onBindViewHolder.
        final boolean take = bean.getStatus().equals("1");
        Call<ApiResponse> call = take
                ? HttpUtil.createRequest(TAG, BaseUrl.getInstance().shipTake()).shipTake(PreferenceUtils.getInstance().getUserToken(), bean.getWa_id())
                : HttpUtil.createRequest(TAG, BaseUrl.getInstance().shipSend()).shipSend(PreferenceUtils.getInstance().getUserToken(), bean.getWa_id());
        call.enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    onFailure(call, new HttpException(response));
                    return;
                }
                if (response.body().getCode() == 1) {
                    ToastUtil.showToast(take ? "已提货" : "已发运");
                    // Reloading from page 1 replaces the whole list, so it is rebuilt from the
                    // server's state after the change.
                    page = 1;
                    getData();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                ToastUtil.showToast("网络异常：操作失败");
            }
        });
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Raised before getData; a failed or rejected reply lowers it again.
            page++;
            getData();
        }
    };

    /**
     * Rows come straight from the fragment's listBeans; getItemCount returns the list's current
     * size.
     */
    class ShipAdapter extends RecyclerView.Adapter<ShipAdapter.ViewHolder> {
        private Context context;

        ShipAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ship, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final ShipOrder.ListBean bean = listBeans.get(position);
            holder.tvWaNum.setText(bean.getWa_num());
            holder.tvStatus.setText(bean.getStatus_name());
            holder.tvCreateTime.setText(bean.getCreate_time());
            // Weight and volume get unit suffixes; for example, 120 and 3.5 show as "120kg" and
            // "3.5m³".
            holder.tvWeight.setText(bean.getAll_weight() + "kg");
            holder.tvVolume.setText(bean.getAll_volume() + "m³");
            // Only rows at status "3" hide the button. For example, status "2" shows 发运, and a tap
            // calls move, which sends shipSend.
            boolean canMove = !bean.getStatus().equals("3");
            holder.tvOption.setVisibility(canMove ? View.VISIBLE : View.GONE);
            holder.tvOption.setText(bean.getStatus().equals("1") ? "提货" : "发运");
            // Set on every bind because holders are recycled; the listener must point at the bean
            // now shown in this row.
            holder.tvOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    move(bean);
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvWaNum, tvStatus, tvCreateTime, tvWeight, tvVolume, tvOption;

            /**
             * Looks up the six views once per holder, so binding only sets text, visibility and
             * the listener.
             */
            ViewHolder(View view) {
                super(view);
                tvWaNum = view.findViewById(R.id.tv_wa_num);
                tvStatus = view.findViewById(R.id.tv_status);
                tvCreateTime = view.findViewById(R.id.tv_create_time);
                tvWeight = view.findViewById(R.id.tv_weight);
                tvVolume = view.findViewById(R.id.tv_volume);
                tvOption = view.findViewById(R.id.tv_option);
            }
        }
    }
}
