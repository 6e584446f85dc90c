/*
 * Lists the user's logistics providers page by page, filtered by a fixed/temporary radio choice,
 * with pull-to-refresh and load-more on a SpringView. The refresh, load-more, radio and onResume
 * paths all set the shared page (and type) fields and then call getData. Each reply is checked
 * against the page and type it was sent with, so late replies are dropped. Rows of temporary
 * providers show a button that opens TurnFixedActivity, and another button opens
 * InviteLogActivity. Because onResume reloads page 1, coming back from either screen refreshes the
 * list.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.LogCompany;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.RecyclerViewHelper;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 物流商管理: the user's fixed and temporary logistics providers. A temporary one can be turned
 * into a fixed one (TurnFixedActivity); a provider not on the platform yet is invited
 * (InviteLogActivity).
 */
public class LogManagementActivity extends BaseActivity {
    private RadioGroup rgType;
    /**
     * Filled by getData and read by LogAdapter; a page-1 reply replaces its content and later
     * pages append.
     */
    private final List<LogCompany.ListBean> logs = new ArrayList<>();
    private final LogAdapter adapter = new LogAdapter();
    /** "1" fixed, "2" temporary, as getLogList takes it */
    private String type = "1";
    private SpringView svLog;
    /**
     * 1-based number of the page last requested; load-more raises it before the request and a
     * failure lowers it back.
     */
    private int page = 1;
    /**
     * The last has_more flag from the server. It starts true so that the first load-more is
     * allowed.
     */
    private boolean hasMore = true;

    public static void actionStart(Context context) {
        context.startActivity(new Intent(context, LogManagementActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_log_management;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("物流商管理");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        rgType = (RadioGroup) findViewById(R.id.rg_type);
        RecyclerViewHelper.initRecyclerViewV(this, (RecyclerView) findViewById(R.id.rv_log), adapter);
        svLog = (SpringView) findViewById(R.id.sv_log);
        svLog.setType(SpringView.Type.FOLLOW);
        svLog.setHeader(new SimpleHeader(this));
        svLog.setFooter(new SimpleFooter(this));
        svLog.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getData();
            }

            @Override
            public void onLoadmore() {
                page += 1;
                getData();
            }
        });
        // Switching tab restarts at page 1 of the new type. The old rows stay until the page-1
        // reply clears them.
        rgType.setOnCheckedChangeListener((group, checkedId) -> {
            type = checkedId == R.id.rb_fixed ? "1" : "2";
            page = 1;
            getData();
        });
        findViewById(R.id.btn_invite).setOnClickListener(v -> InviteLogActivity.actionStart(this));
    }

    @Override
    protected void initDatas() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every return to this screen reloads from page 1.
        page = 1;
        getData();
    }

    private void getData() {
        // Only load-more is stopped once the server reported no more pages; a page-1 request
        // always goes out. For example, with hasMore false, a load-more that set page to 3 shows
        // the toast and just ends the spinner.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svLog.onFinishFreshAndLoad();
            return;
        }
        // Page and type at send time, compared in both callbacks to spot a newer request.
        final int reqPage = page;
        final String reqType = type;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogList())
                .getLogList(PreferenceUtils.getInstance().getUserToken(), page + "", type, "")
                .enqueue(new Callback<ApiResponse<LogCompany>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogCompany>> call, Response<ApiResponse<LogCompany>> response) {
                        // If page or type changed since sending, a newer request owns the list and
                        // this reply is dropped without touching the spinner. Example: page 2 of
                        // type "1" is sent, then the user picks temporary, so type is "2" and the
                        // reply is ignored.
                        if (reqPage != page || !reqType.equals(type)) {
                            return;
                        }
                        svLog.onFinishFreshAndLoad();
                        if (response.body() == null) {
                            // A failed load-more steps page back, so the next pull asks for the
                            // same page again: a failed page 3 returns page to 2, and the next
                            // load-more requests 3.
                            if (page > 1) {
                                page -= 1;
                            }
                            ToastUtil.showToast("网络异常：获取物流商列表失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 replaces the list, so refresh and tab changes don't duplicate
                            // rows.
                            if (page == 1) {
                                logs.clear();
                            }
                            logs.addAll(response.body().getData().getList());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LogCompany>> call, Throwable t) {
                        if (reqPage != page || !reqType.equals(type)) {
                            return;
                        }
                        if (svLog != null) {
                            svLog.onFinishFreshAndLoad();
                        }
                        // Same rollback as for a null body, so a page that never arrived is
                        // requested again.
                        if (page > 1) {
                            page -= 1;
                        }
                        ToastUtil.showToast("网络异常：获取物流商列表失败");
                    }
                });
    }

    class LogAdapter extends RecyclerView.Adapter<LogAdapter.ViewHolder> {
        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_log_management, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            LogCompany.ListBean log = logs.get(position);
            holder.tvName.setText(log.getName());
            // type is read at bind time, so the button follows the current tab once
            // notifyDataSetChanged rebinds the rows after a reply.
            holder.tvTurn.setVisibility("2".equals(type) ? View.VISIBLE : View.GONE);
            // Passes the provider's t_id, name, phone and mail on to TurnFixedActivity.
            holder.tvTurn.setOnClickListener(v -> TurnFixedActivity.actionStart(LogManagementActivity.this,
                    log.getT_id(), log.getName(), log.getPhone(), log.getMail()));
        }

        @Override
        public int getItemCount() {
            return logs.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvTurn;

            ViewHolder(View view) {
                super(view);
                tvName = view.findViewById(R.id.tv_name);
                tvTurn = view.findViewById(R.id.tv_turn);
            }
        }
    }
}
