/*
 * Lists storage locations, each with a checkbox, and sends the ids of the checked ones to the
 * server to flip their vacancy status. The activity and its adapter share one list: after a load
 * both point at the same objects, so ticks made in the rows set flags that the select-all box and
 * the submit button read directly. After a successful change the list is fetched again, which
 * redraws the statuses and clears the select-all box.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Vacancy;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 修改空置状态：勾选库位（可全选），修改状态后空置与占用互换
 */
public class ChangeVacancyStatusActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_staff)
    RecyclerView rvStaff;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.btn_change_status)
    Button btnChangeStatus;
    @BindView(R.id.layout_bottom)
    RelativeLayout layoutBottom;

    private VacancyAdapter adapter;
    /**
     * Starts empty, so select-all and submit do nothing harmful before the first load. Each fetch
     * replaces the list rather than adding to it.
     */
    private List<Vacancy> listBeans = new ArrayList<>();

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, ChangeVacancyStatusActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_change_vacancy_status;
    }

    @Override
    protected void initTitle() {
        title.setText("修改空置状态");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        adapter = new VacancyAdapter(this);
        rvStaff.setLayoutManager(new LinearLayoutManager(this));
        rvStaff.setAdapter(adapter);
        // A click listener, not a checked-change one, so it reacts only to the user and not to
        // setChecked(false) after a reload.
        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Applies the box's new state to every item, then redraws all rows, since any of
                // them may have changed.
                for (Vacancy vacancy : listBeans) {
                    vacancy.setSelect(cbSelectAll.isChecked());
                }
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void initDatas() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().vacancyList())
                .vacancyList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<List<Vacancy>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<Vacancy>>> call, Response<ApiResponse<List<Vacancy>>> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取库位失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Hands the same list to the adapter, so row ticks write straight into
                            // the objects this activity reads on submit.
                            listBeans = response.body().getData();
                            adapter.datas = listBeans;
                            adapter.notifyDataSetChanged();
                            // The reloaded list replaces the old one, so select-all is reset
                            // rather than left ticked over new items.
                            cbSelectAll.setChecked(false);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<Vacancy>>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取库位失败");
                    }
                });
    }

    @OnClick(R.id.btn_change_status)
    public void onViewClicked() {
        StringBuilder ids = new StringBuilder();
        for (Vacancy vacancy : listBeans) {
            if (vacancy.isSelect()) {
                // Joins the checked ids with commas and no trailing separator. With ids 4 and 9
                // checked the string is "4,9"; with only 4 checked it is "4".
                ids.append(ids.length() == 0 ? "" : ",").append(vacancy.getId());
            }
        }
        // Nothing checked leaves the builder empty, which is caught here before any request is
        // made.
        if (ids.length() == 0) {
            ToastUtil.showToast("请选择库位");
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().changeVacancyStatus())
                .changeVacancyStatus(PreferenceUtils.getInstance().getUserToken(), ids.toString())
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("修改成功");
                            // Reloads instead of editing rows locally, so the statuses shown come
                            // from the server after the change.
                            initDatas();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        ToastUtil.showToast("网络异常：修改失败");
                    }
                });
    }

    /**
     * 库位列表：勾选框、库位名、空置状态
     */
    static class VacancyAdapter extends RecyclerView.Adapter<VacancyAdapter.ViewHolder> {
        private Context context;
        /**
         * The activity replaces this list on each load. The empty default keeps getItemCount at 0
         * before that.
         */
        private List<Vacancy> datas = new ArrayList<>();

        VacancyAdapter(Context context) {
            this.context = context;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_vacancy, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Final so the click listener below updates the item bound at this moment.
            final Vacancy vacancy = datas.get(position);
            holder.tvName.setText(vacancy.getName());
            holder.tvStatus.setText(vacancy.getStatus_name());
            // Reflects the model flag, which select-all or an earlier tick may have set.
            holder.cbSelect.setChecked(vacancy.isSelect());
            // Set on every bind so a recycled row writes to its current item, not the one it
            // showed before. A click listener is used because setChecked above does not fire it.
            holder.cbSelect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    vacancy.setSelect(((CheckBox) v).isChecked());
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            CheckBox cbSelect;
            TextView tvName, tvStatus;

            ViewHolder(View view) {
                super(view);
                cbSelect = view.findViewById(R.id.cb_select);
                tvName = view.findViewById(R.id.tv_name);
                tvStatus = view.findViewById(R.id.tv_status);
            }
        }
    }
}
