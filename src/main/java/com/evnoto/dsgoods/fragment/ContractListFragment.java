/*
 * Shows the carrier's contracts filtered by a status string, one page at a time, with pull-down
 * refresh and pull-up load. The status travels in the fragment arguments and is read back in
 * initViews. The list is reloaded from page 1 in every onResume rather than in initDatas.
 * Responses replace the list on page 1 and append otherwise, while failures step the page counter
 * back so a retry asks for the same page. Tapping a row opens its contract details by id.
 */
package com.evnoto.dsgoods.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.ContractDetailsActivity;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CarrierContract;
import com.evnoto.dsgoods.entity.CarrierContractList;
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
 * 合同列表：按状态（""全部，"1"待确认，"2"进行中，"3"已驳回）分页显示，点击查看合同详情
 */
public class ContractListFragment extends BaseFragment {
    @BindView(R.id.rv_contract)
    RecyclerView rvContract;
    @BindView(R.id.sv_contract)
    SpringView svContract;

    /**
     * Overwritten from the arguments in initViews, so the constructor's value matters only through
     * the Bundle.
     */
    private String status = "";
    private ContractAdapter adapter;
    private List<CarrierContract> listBeans = new ArrayList<>();
    private boolean hasMore = true;
    private int page = 1;

    /**
     * The framework uses the no-argument constructor when it recreates the fragment; this
     * constructor sets no arguments itself.
     */
    public ContractListFragment() {
    }

    /**
     * Storing status in the arguments as well lets it survive recreation, since the framework
     * restores the saved arguments but not the field.
     */
    @SuppressLint("ValidFragment")
    public ContractListFragment(String status) {
        this.status = status;
        Bundle args = new Bundle();
        args.putString("status", status);
        setArguments(args);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_contract_list;
    }

    @Override
    protected void initViews() {
        // This needs arguments. A fragment built with the no-argument constructor and no
        // setArguments gets null from getArguments() here, and a Bundle without the key gives a
        // null status.
        status = getArguments().getString("status");
        svContract.setType(SpringView.Type.FOLLOW);
        svContract.setListener(onFreshListener);
        svContract.setHeader(new SimpleHeader(getActivity()));
        svContract.setFooter(new SimpleFooter(getActivity()));
        adapter = new ContractAdapter(getActivity());
        rvContract.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContract.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        //数据在onResume中加载
    }

    @Override
    public void onResume() {
        super.onResume();
        //从详情返回后状态可能已变
        page = 1;
        // onResume runs after onCreateView, so the adapter and the SpringView exist before the
        // first request.
        getData();
    }

    private void getData() {
        // Only pull-up loads past the last page stop here. The spinner is finished here because no
        // reply will arrive to do it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svContract.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().carrierContractList())
                .carrierContractList(PreferenceUtils.getInstance().getUserToken(), page, status)
                .enqueue(new Callback<ApiResponse<CarrierContractList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CarrierContractList>> call, Response<ApiResponse<CarrierContractList>> response) {
                        // The binding nulls svContract on unbind, so a reply that arrives after
                        // the view is destroyed skips the spinner.
                        if (svContract != null) {
                            svContract.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // An empty body is treated as a network failure by wrapping the
                            // response in an HttpException, so it gets the same page rollback and
                            // message.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // A refresh, including the one in each onResume, replaces the rows;
                            // later pages are appended.
                            if (page == 1) {
                                listBeans.clear();
                            }
                            listBeans.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            // A rejected request rolls the page back too, so a refused page 2
                            // returns to 1; the server's msg is shown.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CarrierContractList>> call, Throwable t) {
                        if (svContract != null) {
                            svContract.onFinishFreshAndLoad();
                        }
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常：获取合同列表失败");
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

    class ContractAdapter extends RecyclerView.Adapter<ContractAdapter.ViewHolder> {
        private Context context;

        ContractAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_carrier_contract, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // contract is captured per bind, so a recycled row opens the contract it currently
            // shows.
            final CarrierContract contract = listBeans.get(position);
            holder.tvContractNum.setText(contract.getContract_num());
            holder.tvContractName.setText(contract.getConstract_name());
            holder.tvCompanyName.setText(contract.getCompany());
            holder.tvStatus.setText(contract.getStatus_name());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContractDetailsActivity.actionStart(getActivity(), contract.getCo_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return listBeans.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvContractNum, tvContractName, tvCompanyName, tvStatus;

            ViewHolder(View view) {
                super(view);
                tvContractNum = view.findViewById(R.id.tv_contract_num);
                tvContractName = view.findViewById(R.id.tv_contract_name);
                tvCompanyName = view.findViewById(R.id.tv_company_name);
                tvStatus = view.findViewById(R.id.tv_status);
            }
        }
    }
}
