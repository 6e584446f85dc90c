/*
 * Shows a paged list of bills, filtered by the subclass's type() and fetched with the user's
 * token. getData requests the current page. A pull-down refresh resets page to 1 and a pull-up
 * load increments it, and the response either replaces the list on page 1 or appends to it. On
 * failure the page counter steps back, so the next load-more asks for the same page again. Tapping
 * a row opens its bill details.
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
import com.evnoto.dsgoods.activity.BillDetailsActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillTypeList;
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
 * 提单列表（BillListFragment 新建的，YBillTypeFragment 已处理的）：分页显示，点击查看提单详情
 */
public abstract class BillTypeListFragment extends BaseFragment {
    RecyclerView rvBill;
    SpringView svBill;

    private BillAdapter adapter;
    private List<BillTypeList.ListBean> listBeans = new ArrayList<>();
    /**
     * Set from the server's has_more on each successful load. It only blocks pages after the
     * first, so a refresh is never blocked.
     */
    private boolean hasMore = true;
    /**
     * The page that getData will request; the listeners change it before calling getData, and
     * failures roll it back.
     */
    private int page = 1;

    /** "1" 新建，"2" 已处理 */
    protected abstract String type();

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
        adapter = new BillAdapter(getActivity());
        rvBill.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvBill.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        getData();
    }

    private void getData() {
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            // No request is sent on this path, so the header or footer has to be finished here or
            // it keeps spinning.
            svBill.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().billTypeList())
                .billTypeList(PreferenceUtils.getInstance().getUserToken(), page, type())
                .enqueue(new Callback<ApiResponse<BillTypeList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillTypeList>> call, Response<ApiResponse<BillTypeList>> response) {
                        // The reply can arrive after the view is gone, so the spinner is only
                        // stopped while the field is still set.
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // This undoes the increment from onLoadmore. For example, if loading
                            // page 3 fails, page returns to 2 and the next pull-up asks for 3
                            // again. Page 1 is never lowered to 0.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常:获取列表数据失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // A refresh replaces the rows; later pages are appended after the rows
                            // already shown.
                            if (page == 1) {
                                listBeans.clear();
                            }
                            listBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillTypeList>> call, Throwable t) {
                        if (svBill != null) {
                            svBill.onFinishFreshAndLoad();
                        }
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取列表数据失败");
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
            page++;
            getData();
        }
    };

    class BillAdapter extends RecyclerView.Adapter<BillAdapter.ViewHolder> {
        private Context context;

        BillAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_ship, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // bean is captured per bind and the listener is replaced on every bind, so a recycled
            // row opens the bill it currently shows.
            final BillTypeList.ListBean bean = listBeans.get(position);
            holder.tvNum.setText(bean.getSerial_num());
            holder.tvCreateTime.setText(bean.getCreate_time());
            // Weight and volume are shown as returned with kg and m³ appended, so 12.5 becomes
            // "12.5kg".
            holder.tvWeight.setText(bean.getAll_weight() + "kg");
            holder.tvVolume.setText(bean.getAll_volume() + "m³");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BillDetailsActivity.actionStart(getActivity(), bean.getOrder_id(), bean.getSerial_num());
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvNum, tvCreateTime, tvWeight, tvVolume;

            ViewHolder(View view) {
                super(view);
                tvNum = view.findViewById(R.id.tv_wa_num);
                tvCreateTime = view.findViewById(R.id.tv_create_time);
                tvWeight = view.findViewById(R.id.tv_weight);
                tvVolume = view.findViewById(R.id.tv_volume);
                // The item_ship layout's option view is hidden for every row of this list.
                view.findViewById(R.id.tv_option).setVisibility(View.GONE);
            }
        }
    }
}
