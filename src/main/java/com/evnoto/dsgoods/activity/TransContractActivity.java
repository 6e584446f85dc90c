/*
 * Lets the user attach a transport bid either to a contract picked from a paged server list or to
 * a typed amount, and returns that choice to the caller through setResult. The starting intent
 * carries t_id, t_name and price, and a non-empty price opens the manual-entry panel already
 * filled in. SpringView's refresh and load-more callbacks change page and call getData, which
 * fetches that page for t_id and either replaces or extends contractList, the list the adapter
 * shows. A row's select button or the commit button ends the screen with result code 1, filling
 * either co_id/co_name or price and leaving the other extras as empty strings.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.BillContractList;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransContractActivity extends BaseActivity {

    @BindView(R.id.tv_log_company) //报价公司
            TextView tvCompany;
    @BindView(R.id.cb_choose) //选择合同
            CheckBox cbChoose;
    @BindView(R.id.cb_append) //手动追加
            CheckBox cbAppend;
    @BindView(R.id.et_append) // 报价金额
            EditText etAppend;
    @BindView(R.id.btn_commit) //确定
            Button btnCommit;
    @BindView(R.id.sv_contract2) //SpringView
            SpringView svContract;
    @BindView(R.id.list_contract) //合同列表
            ListView lvContract;
    @BindView(R.id.layout_contract) // 合同
            LinearLayout layoutContract;
    @BindView(R.id.layout_append) //手动添加
            LinearLayout layoutAppend;

    private ListViewAdapter adapter;

    /**
     * co_id and co_name are set only when a list row's select button is pressed.
     */
    private String co_id = "";
    private String co_name = "";
    private String tId = "";
    /**
     * Holds the price passed in the intent until commit overwrites it with the typed amount.
     */
    private String price = "";

    /**
     * Takes the has_more flag from the last successful response. It starts true so the first load
     * always runs, and once it is false it blocks only load-more requests, never a page-1 refresh.
     */
    private boolean hasMore = true;

    /**
     * The one list instance the adapter reads from: a page-1 response clears and refills it, and
     * later pages append to it.
     */
    private List<BillContractList.ListBean> contractList = new ArrayList<>();

    /**
     * 1-based page number sent to the server. It is raised before a load-more request and lowered
     * again when that request gets no body or fails.
     */
    private int page = 1;

    /**
     * Callers receive the outcome in onActivityResult under request code 1013, with result code 1
     * and the extras co_id, co_name and price.
     */
    public static void actionStartForResult(Activity activity, String tId, String tName, String price) {
        Intent intent = new Intent(activity, TransContractActivity.class);
        intent.putExtra("t_id", tId);
        intent.putExtra("t_name", tName);
        intent.putExtra("price", price);
        activity.startActivityForResult(intent, 1013);
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("合同报价运输");
        titleManger.setBack();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_trans_contract;
    }

    @Override
    protected void initViews() {
        String tName = getIntent().getStringExtra("t_name");
        tvCompany.setText(tName);
        price = getIntent().getStringExtra("price");
        // Only a non-empty incoming price switches to manual mode; otherwise this method leaves
        // the checkboxes and panels as they are.
        if (!"".equals(price)) {
            cbChoose.setChecked(false);
            cbAppend.setChecked(true);

            layoutContract.setVisibility(View.GONE);
            layoutAppend.setVisibility(View.VISIBLE);
            etAppend.setText(price);
        }

        // The header and footer fire onFreshListener's onRefresh and onLoadmore callbacks.
        svContract.setType(SpringView.Type.FOLLOW);
        svContract.setListener(onFreshListener);
        svContract.setHeader(new SimpleHeader(this));
        svContract.setFooter(new SimpleFooter(this));
    }

    @Override
    protected void initDatas() {
        // tId is the contract-list request parameter, so it is read before the first getData call.
        tId = getIntent().getStringExtra("t_id");
        adapter = new ListViewAdapter(this);
        lvContract.setAdapter(adapter);
        getData();
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Going back to page 1 makes the response replace the list and skips the hasMore
            // guard.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Advanced before the call so getData asks for the next page.
            page++;
            getData();
        }
    };

    /**
     * 可选合同列表
     */
    public void getData() {
        // For example, after a response with has_more false, a load-more sets page to 2, and this
        // branch only shows a toast and stops the footer without sending a request.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svContract.onFinishFreshAndLoad();
            return;
        }

        // Sends the user token, the page as a string and tId. Retrofit on Android runs this
        // callback on the main thread, so the views can be touched directly.
        HttpUtil
                .createRequest(TAG, BaseUrl.getInstance().contractList())
                .billContractList(PreferenceUtils.getInstance().getUserToken(), "" + page, tId)
                .enqueue(new Callback<ApiResponse<BillContractList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<BillContractList>> call, Response<ApiResponse<BillContractList>> response) {

                        // Stops the refresh or load indicator before the result is checked, so it
                        // does not keep spinning when the body is null or the code is an error.
                        svContract.onFinishFreshAndLoad();

                        // A null body, which Retrofit gives for an unsuccessful HTTP status, rolls
                        // page back. For example, a failed page 3 returns page to 2, so the next
                        // load-more asks for page 3 again.
                        if (response.body() == null) {
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：" + "获取合同列表失败");
                            return;
                        }

                        // Code 1 means success; any other code shows the server's message and
                        // leaves the list unchanged.
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 replaces old rows so a refresh does not duplicate them, while
                            // later pages are appended.
                            if (page == 1) {
                                contractList.clear();
                                contractList.addAll(response.body().getData().getList());
                            } else {
                                contractList.addAll(response.body().getData().getList());
                            }
                            // The adapter keeps this same list object, not a copy, so later
                            // changes to contractList show up in it.
                            adapter.setData(contractList);
                            // Needed because the list is changed in place and the ListView only
                            // redraws when told to.
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<BillContractList>> call, Throwable t) {
                        // Checked here because the failure callback may arrive after the view
                        // fields were cleared.
                        if (svContract != null) {
                            svContract.onFinishFreshAndLoad();
                        }
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常：" + "获取合同列表失败");
                    }
                });

    }

    /**
     * The two checkboxes act as one radio pair: each click forces its own box on and the other
     * off, so tapping an already checked box leaves it checked instead of unchecking it.
     */
    @OnClick({R.id.cb_choose, R.id.cb_append, R.id.btn_commit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_choose:
                cbChoose.setChecked(true);
                cbAppend.setChecked(false);

                layoutContract.setVisibility(View.VISIBLE);
                layoutAppend.setVisibility(View.GONE);
                break;
            case R.id.cb_append:
                cbChoose.setChecked(false);
                cbAppend.setChecked(true);

                layoutContract.setVisibility(View.GONE);
                layoutAppend.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_commit:
                commit();
                break;
        }
    }

    public void commit() {
        // The amount is read from the field whichever panel is visible.
        price = etAppend.getText().toString();

        // An empty amount keeps the screen open, and the caller gets no result.
        if (TextUtils.isEmpty(price)) {
            ToastUtil.showToast("请输入出价金额");
            return;
        }

        Intent intent = new Intent();
        // Empty contract extras mark this result as a typed price rather than a chosen contract.
        intent.putExtra("co_id", "");
        intent.putExtra("co_name", "");
        intent.putExtra("price", price);
        // Uses the same result code as a row selection, so the caller has to tell the two apart by
        // which extras are empty.
        setResult(1, intent);
        finish();
    }

    /**
     * Shows one row per contract, with its name and a select button that returns that contract
     * straight to the caller.
     */
    public class ListViewAdapter extends BaseAdapter {

        private Context mContext;

        private List<BillContractList.ListBean> mList = new ArrayList<>();

        public ListViewAdapter(Context context) {
            mContext = context;
        }

        public void setData(final List<BillContractList.ListBean> list) {
            // Keeps the given reference, so getCount and getView read whatever contractList holds
            // at draw time.
            this.mList = list;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, since the rows have no numeric key.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            ViewHolder holder;

            // Inflates and caches the child views only for new rows, and reuses the holder stored
            // in the tag for recycled ones.
            if (convertView == null) {

                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_choose_contract, parent, false);

                holder.tvContractName = (TextView) convertView.findViewById(R.id.tv_contract_name);
                holder.btnChoose = (Button) convertView.findViewById(R.id.btn_select);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final String id = mList.get(position).getCo_id();
            final String name = mList.get(position).getConstract_name();

            holder.tvContractName.setText(name);
            // A new listener is set on every bind so a recycled row's button carries the id and
            // name of the row it now shows.
            holder.btnChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Being an inner class, the adapter writes the activity's fields and finishes
                    // the activity directly.
                    co_id = id;
                    co_name = name;

                    Intent intent = new Intent();
                    intent.putExtra("co_id", co_id);
                    intent.putExtra("co_name", co_name);
                    intent.putExtra("price", "");
                    setResult(1, intent);
                    finish();
                }
            });

            return convertView;
        }

        class ViewHolder {
            TextView tvContractName;
            Button btnChoose;
        }

    }
}
