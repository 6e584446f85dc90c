/*
 * Shows the signed-in user's income and expenditure records for a chosen month in a paged,
 * pull-to-refresh list, and opens a record's detail on tap. The month picker writes its text into
 * tv_date, and getData sends that text, the user token and the page counter in a checkList
 * request. The callback fills listBeans, which the adapter shares by reference. page and hasMore
 * are shared by refresh, load-more and the picker: each caller sets or bumps page before calling
 * getData, and a failed request after page 1 moves page back by one.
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
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CheckList;
import com.evnoto.dsgoods.entity.SendAddress;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 对账记录
 */
public class CheckActivity extends BaseActivity {

    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.tv_income)
    TextView tvIncome;
    @BindView(R.id.tv_expend)
    TextView tvExpend;
    @BindView(R.id.rv_check)
    RecyclerView rvCheck;
    @BindView(R.id.sv_check)
    SpringView svCheck;
    /**
     * Starts true so the first load runs, and is replaced by each successful response; together
     * with page it decides in getData whether a further page may be requested.
     */
    private boolean hasMore = true;
    /**
     * onLoadmore increments this before fetching, and a failed fetch above page 1 decrements it
     * again, so a retry asks for the same page.
     */
    private int page = 1;//页码

    private CheckAdapter checkAdapter;
    /**
     * The same list object is handed to checkAdapter through setDatas, so clearing or appending
     * here changes what the adapter reads, and notifyDataSetChanged must follow each change.
     */
    private List<SendAddress.ListBean> listBeans = new ArrayList<>();

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, CheckActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_check;
    }

    @Override
    protected void initViews() {
        svCheck.setType(SpringView.Type.FOLLOW);
        // Pull-down resets to page 1 and pull-up advances the page; both then call getData.
        svCheck.setListener(onFreshListener);
        svCheck.setHeader(new SimpleHeader(this));
        svCheck.setFooter(new SimpleFooter(this));
        checkAdapter = new CheckAdapter(this);

        rvCheck.setLayoutManager(new LinearLayoutManager(this));
        rvCheck.setAdapter(checkAdapter);
        // Tapping a row opens that record's detail by its send id.
        checkAdapter.setOnItemClickListener(new CheckAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String sendId) {
                CheckDetailActivity.actionStart(CheckActivity.this, sendId);
            }
        });
    }

    @Override
    protected void initDatas() {
        // The first page is requested with whatever tv_date holds when the screen starts, before
        // any month is picked.
        getData();
    }

    @OnClick({R.id.iv_finish, R.id.layout_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                finish();
                break;
            case R.id.layout_choose:
                // A new picker is built on every tap and set to the current month, so it opens at
                // now rather than at the last choice.
                showTimePicker();
                timePickerView.show(true);
                break;
        }
    }

    private TimePickerView timePickerView;

    public void showTimePicker() {
        Calendar now = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Calendar months are zero-based: (2020, 0, 1) is 1 January 2020 and (2030, 11, 31) is 31
        // December 2030, the ends of the selectable range.
        minDate.set(2020, 0, 1);
        Calendar maxDate = Calendar.getInstance();
        maxDate.set(2030, 11, 31);

        // On selection the formatted month replaces tv_date and the list reloads from page 1, so
        // getData sends the new month and rebuilds the list.
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvDate.setText(getTimes(date));
                page = 1;
                getData();
            }
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(true)
                .setDividerColor(0xFF444444)
                .setContentSize(18)
                .setDate(now)
                .setRangDate(minDate, maxDate)
                .setDecorView(null)
                .build();
    }

    public String getTimes(Date date) {
        // Formats as four-digit year, 年, two-digit month, 月: a date in the third month of year Y
        // becomes Y年03月, and getData sends this exact string as the month.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月");
        return format.format(date);
    }

    /**
     * Loads the records of the month shown in tv_date (all months while none is chosen), one page
     * at a time, with that month's income and expenditure.
     */
    public void getData() {
        // Once the server has reported no more pages, only page 1 (a refresh or a new month) goes
        // through; the spinner is stopped here because no callback will run to stop it.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svCheck.onFinishFreshAndLoad();
            return;
        }
        // The month is sent exactly as tv_date displays it.
        HttpUtil.createWithoutUrl(TAG)
                .checkList(PreferenceUtils.getInstance().getUserToken(), tvDate.getText().toString(), page)
                .enqueue(new Callback<ApiResponse<CheckList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<CheckList>> call, Response<ApiResponse<CheckList>> response) {
                        // Refresh and load indicators are stopped first, whether or not the body
                        // turns out to be usable; the check skips this once the view field has
                        // been cleared.
                        if (svCheck != null) {
                            svCheck.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // A missing body counts as failure: a page advanced by onLoadmore is
                            // taken back so the next pull-up asks for it again, and page 1 is
                            // never decremented.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：获取对账记录失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            CheckList data = response.body().getData();
                            hasMore = data.isHas_more();
                            // Page 1 replaces the list and later pages append: a refresh with 20
                            // rows loaded and a 10-row first page leaves 10.
                            if (page == 1) {
                                listBeans.clear();
                            }
                            listBeans.addAll(data.getList());
                            // Income and expenditure totals are overwritten from each page's
                            // response, not added up.
                            tvIncome.setText(data.getIncome());
                            tvExpend.setText(data.getExpend());
                            // Passes the same list reference again; the adapter reads it on the
                            // next bind.
                            checkAdapter.setDatas(listBeans);
                            checkAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 1 shows the server's message and leaves the list
                            // as it was.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<CheckList>> call, Throwable t) {
                        if (svCheck != null) {
                            svCheck.onFinishFreshAndLoad();
                        }
                        // Same rollback as for a missing body, so the failed page is asked for
                        // again on the next pull-up.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常：获取对账记录失败");
                    }
                });
    }

    @Override
    protected void initTitle() {

    }

    /**
     * Renders SendAddress.ListBean records as income or expenditure rows; setDatas stores the
     * caller's list reference, so the adapter reads whatever the activity last put into it.
     */
    public static class CheckAdapter extends RecyclerView.Adapter {

        private Context context;
        private List<SendAddress.ListBean> datas = new ArrayList<>();
        private OnItemClickListener mOnItemClickListener;


        public void setDatas(List<SendAddress.ListBean> datas) {
            this.datas = datas;
        }

        public CheckAdapter(Context context) {
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_check, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ViewHolder viewHolder = (ViewHolder) holder;
            final String sendId = datas.get(position).getSend_id();
            SendAddress.ListBean record = datas.get(position);
            // Only a type of "1" is income (tag selected, text 收入); any other value, null
            // included, shows 支出 (expenditure).
            boolean income = "1".equals(record.getType());
            viewHolder.ivTag.setSelected(income);
            viewHolder.tvTag.setText(income ? "收入" : "支出");
            viewHolder.tvName.setText(record.getName());
            viewHolder.tvDate.setText(record.getDate());
            viewHolder.tvNum.setText(record.getNum());
            // The listener is read at bind time, so setOnItemClickListener must be called before
            // rows are bound, as initViews does; a row bound while it is null gets no click
            // handler.
            if (mOnItemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // sendId is captured at each bind, so a recycled row reports the record it
                        // currently shows.
                        mOnItemClickListener.onItemClick(sendId);
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        public void setOnItemClickListener(final OnItemClickListener mOnItemClickListener) {
            this.mOnItemClickListener = mOnItemClickListener;
        }

        public interface OnItemClickListener {
            void onItemClick(String sendId);
        }

        public static class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_tag)
            ImageView ivTag;
            @BindView(R.id.tv_tag)
            TextView tvTag;
            @BindView(R.id.tv_name)
            TextView tvName;
            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_num)
            TextView tvNum;

            public ViewHolder(View view) {
                super(view);
                // Fills this row's @BindView fields from its inflated item view.
                ButterKnife.bind(this, view);
            }
        }


    }


    /**
     * Refresh resets to page 1; load-more advances the page before getData, which requests that
     * page and moves back by one if the request fails.
     */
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

}
