/*
 * Loads the user's goods page by page into a pull-to-refresh list and lets the user search, add or
 * edit entries. getGoodsList is the single loader. It sends the current keyword and page, replaces
 * the rows when page is 1 and appends them otherwise, and records whether more pages exist.
 * Refresh, search and a save in AddGoodsActivity all reset page to 1. Load-more increments the
 * page, and a failed request takes the increment back. The adapter is given the same goodsList
 * instance, which it keeps as its data.
 */
package com.evnoto.dsgoods.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.GoodsList;
import com.evnoto.dsgoods.tools.PreferenceUtils;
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
 * 货物管理: the user's goods records, searched by name or model; a row opens AddGoodsActivity to
 * edit it, tv_add_goods to add one, and the list reloads when either saved.
 */
public class GoodsManagementActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.sv_goods)
    SpringView svGoods;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;

    private GoodsAdapter adapter;
    /**
     * Rows gathered across the loaded pages; after the first setDatas the adapter holds this same
     * list object.
     */
    private List<GoodsList.ListBean> goodsList = new ArrayList<>();
    /**
     * Search text sent with every page request; only a tap on search changes it, so refresh and
     * load-more keep the last search.
     */
    private String keyword = "";
    /**
     * 1-based number of the page being requested.
     */
    private int page = 1;
    /**
     * The server's has_more flag from the last successful reply; it starts true so the first loads
     * are not blocked.
     */
    private boolean hasMore = true;

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, GoodsManagementActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_goods_management;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("货物管理");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new GoodsAdapter(this);
        rvGoods.setLayoutManager(new LinearLayoutManager(this));
        rvGoods.setAdapter(adapter);
        // Pulling the header reloads from page 1 and pulling the footer asks for the next page;
        // both go through getGoodsList.
        svGoods.setType(SpringView.Type.FOLLOW);
        svGoods.setHeader(new SimpleHeader(this));
        svGoods.setFooter(new SimpleFooter(this));
        svGoods.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                getGoodsList();
            }

            @Override
            public void onLoadmore() {
                // The page is raised before the request, and getGoodsList lowers it again if that
                // request fails.
                page++;
                getGoodsList();
            }
        });
    }

    @Override
    protected void initDatas() {
        getGoodsList();
    }

    //获取货物列表，所有货物种类
    public void getGoodsList() {
        // Only load-more is stopped after a reply without more pages; page 1 always goes through,
        // so refresh and search still work at the end of the list. The spring view is still told
        // to finish so it leaves its loading state.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svGoods.onFinishFreshAndLoad();
            return;
        }
        // The empty strings fill the request's other filter parameters; only keyword and page vary
        // on this screen.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderGoodsList())
                .getLogOrderGoodsList(PreferenceUtils.getInstance().getUserToken(), "", keyword, "", page)
                .enqueue(new Callback<ApiResponse<GoodsList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GoodsList>> call,
                                           Response<ApiResponse<GoodsList>> response) {
                        // The pull state is ended first, before any early return, so every outcome
                        // closes it.
                        svGoods.onFinishFreshAndLoad();
                        if (response.body() == null) {
                            // Example: load-more moved page from 2 to 3 and the reply had no body,
                            // so page returns to 2 and the next pull asks for page 3 again.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("获取货物信息失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Updating hasMore here means a reply with has_more false blocks the
                            // next load-more at the guard above.
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 replaces the rows, for instance after a refresh or a new
                            // search; later pages append to the rows already shown.
                            if (page == 1) {
                                goodsList.clear();
                            }
                            goodsList.addAll(response.body().getData().getList());
                            // Passes the same list object every time; setDatas redraws the whole
                            // list.
                            adapter.setDatas(goodsList);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GoodsList>> call, Throwable t) {
                        svGoods.onFinishFreshAndLoad();
                        if (page > 1) {
                            page--;
                        }
                        Log.e(TAG, t.toString());
                        ToastUtil.showToast("网络异常:获取货物信息失败");
                    }
                });
    }

    @OnClick({R.id.tv_search, R.id.tv_add_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                keyword = etSearch.getText().toString();
                page = 1;
                getGoodsList();
                break;
            case R.id.tv_add_goods:
                // An empty goods id opens AddGoodsActivity for a new record; a row tap passes that
                // row's id instead.
                AddGoodsActivity.actionStartForResult(this, "");
                break;
        }
    }

    /**
     * AddGoodsActivity answers request 1008 with result 1 after a save.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Any other request code or result, such as leaving without saving, keeps the list as it
        // is; a save reloads from page 1 with the current keyword.
        if (requestCode == 1008 && resultCode == 1) {
            page = 1;
            getGoodsList();
        }
    }

    /**
     * One row per goods record: name, model and kind; a tap edits the record.
     */
    public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {
        private Context context;
        /**
         * Starts empty so the count is 0 before the first load; after setDatas this is the
         * activity's goodsList itself.
         */
        private List<GoodsList.ListBean> datas = new ArrayList<>();

        public GoodsAdapter(Context context) {
            this.context = context;
        }

        public void setDatas(List<GoodsList.ListBean> list) {
            datas = list;
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(context)
                    .inflate(R.layout.item_goods_management, parent, false));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            final GoodsList.ListBean bean = datas.get(position);
            holder.tvGoodsName.setText(bean.getName());
            String goodType = bean.getGood_type();
            // A null or empty kind shows as "--"; the other two texts are set as received.
            holder.tvGoodsType.setText(goodType == null || goodType.equals("") ? "--" : goodType);
            holder.tvTransType.setText(bean.getTrans_type());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is set on every bind, so a recycled row always edits the record
                    // it currently shows.
                    AddGoodsActivity.actionStartForResult(GoodsManagementActivity.this, bean.getGoods_id());
                }
            });
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        /**
         * Keeps the three text views found once per row, so binding skips repeated lookups.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvGoodsName;
            TextView tvGoodsType;
            TextView tvTransType;

            ViewHolder(View itemView) {
                super(itemView);
                tvGoodsName = itemView.findViewById(R.id.tv_goods_name);
                tvGoodsType = itemView.findViewById(R.id.tv_goods_type);
                tvTransType = itemView.findViewById(R.id.tv_trans_type);
            }
        }
    }
}
