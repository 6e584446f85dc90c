/*
 * Shows the orders page by page, with pull-to-refresh and load-more. The SpringView listener sets
 * page and calls getData, which asks returnBoxList for that page with the user token and then
 * replaces or extends listBeans. The inner adapter reads listBeans directly, so the
 * notifyDataSetChanged call after each change is what redraws the rows. hasMore from the last
 * reply decides whether load-more sends a request.
 */
package com.evnoto.dsgoods.fragment;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ReturnBoxOrder;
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
 * 回箱单列表：单号、物流商、提货地到送货地、箱数、到达时间
 */
public class ReturnBoxFragment extends BaseFragment {
    @BindView(R.id.rv_return)
    RecyclerView rvReturn;
    @BindView(R.id.sv_return)
    SpringView svReturn;

    private ReturnBoxAdapter adapter;
    private List<ReturnBoxOrder.ListBean> listBeans = new ArrayList<>();
    private boolean hasMore = true;
    /**
     * 1-based page of the last request; when a page 1 reply arrives, the list is rebuilt from
     * scratch.
     */
    private int page = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_return_box;
    }

    @Override
    protected void initViews() {
        svReturn.setType(SpringView.Type.FOLLOW);
        svReturn.setListener(onFreshListener);
        svReturn.setHeader(new SimpleHeader(getActivity()));
        svReturn.setFooter(new SimpleFooter(getActivity()));
        adapter = new ReturnBoxAdapter(getActivity());
        rvReturn.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvReturn.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getData();
    }

    private void getData() {
        // Only load-more can stop here. A refresh sets page to 1 and always sends, while a
        // load-more after the last page stops the spinner and sends nothing.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svReturn.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().returnBoxList())
                .returnBoxList(PreferenceUtils.getInstance().getUserToken(), page)
                .enqueue(new Callback<ApiResponse<ReturnBoxOrder>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ReturnBoxOrder>> call, Response<ApiResponse<ReturnBoxOrder>> response) {
                        // svReturn is null once the binding has been cleared, so a reply that
                        // arrives later skips the spinner.
                        if (svReturn != null) {
                            svReturn.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // An empty body, such as one from a non-2xx status, takes the failure
                            // path with its page rollback.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 replaces the list; any later page appends to it.
                            if (page == 1) {
                                listBeans.clear();
                            }
                            listBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // Undoes the load-more increment so the same page is asked for again
                            // next time; page never drops below 1.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ReturnBoxOrder>> call, Throwable t) {
                        if (svReturn != null) {
                            svReturn.onFinishFreshAndLoad();
                        }
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取回箱单失败");
                    }
                });
    }

    /**
     * Refresh leaves hasMore as it was, but getData ignores hasMore on page 1.
     */
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Raised before getData so the request asks for the next page; a failed or rejected
            // reply lowers it again.
            page++;
            getData();
        }
    };

    /**
     * Binds rows straight from the fragment's listBeans; the item count is the list's current
     * size.
     */
    class ReturnBoxAdapter extends RecyclerView.Adapter<ReturnBoxAdapter.ViewHolder> {
        private Context context;

        ReturnBoxAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_return_box, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            ReturnBoxOrder.ListBean bean = listBeans.get(position);
            holder.tvNumber.setText(bean.getNumber());
            holder.tvCompany.setText(bean.getCompany());
            // Shows the two addresses joined by an arrow; for example, t_addr "A" and s_addr "B"
            // give "A → B".
            holder.tvPlace.setText(bean.getT_addr() + " → " + bean.getS_addr());
            // Adds the 箱 suffix to the box count; for example, 12 becomes "12箱".
            holder.tvBoxNum.setText(bean.getBox_num() + "箱");
            holder.tvArriveTime.setText(bean.getArrive_time());
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvNumber, tvCompany, tvPlace, tvBoxNum, tvArriveTime;

            /**
             * Looks up the five text views once per holder, so each bind only sets text.
             */
            ViewHolder(View view) {
                super(view);
                tvNumber = view.findViewById(R.id.tv_number);
                tvCompany = view.findViewById(R.id.tv_company);
                tvPlace = view.findViewById(R.id.tv_place);
                tvBoxNum = view.findViewById(R.id.tv_box_num);
                tvArriveTime = view.findViewById(R.id.tv_arrive_time);
            }
        }
    }
}
