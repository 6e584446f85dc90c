/*
 * Pages through the warehouse stock list with SpringView pull-to-refresh and load-more. Tapping an
 * item opens the packing chooser for it. page, hasMore and listBeans are shared by getData and the
 * listener. Refresh sets page to 1 and load-more increments it before calling getData. A
 * successful reply for page 1 replaces listBeans, and a reply for a later page appends to it.
 * Returning from the chooser reloads page 1 so the scanned figures are current.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.StockGoodsAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.StockGoods;
import com.evnoto.dsgoods.entity.StockGoodsList;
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
 * 手动绑定：仓库货物列表，选择一项货物后手动选择包装绑定
 */
public class ManualBindingPackageActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rv_package)
    RecyclerView rvPackage;
    @BindView(R.id.sv_package)
    SpringView svPackage;

    private StockGoodsAdapter adapter;
    /**
     * Holds every page loaded so far. The same list object is handed to the adapter after each
     * reply.
     */
    private List<StockGoods> listBeans = new ArrayList<>();
    /**
     * Taken from the last successful reply's has_more. It starts true so the first load is never
     * blocked.
     */
    private boolean hasMore = true;
    private int page = 1;//页码

    public static void actionStart(Activity context) {
        context.startActivity(new Intent(context, ManualBindingPackageActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_manual_binding_package;
    }

    @Override
    protected void initTitle() {
        title.setText("手动绑定");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        svPackage.setType(SpringView.Type.FOLLOW);
        svPackage.setListener(onFreshListener);
        svPackage.setHeader(new SimpleHeader(this));
        svPackage.setFooter(new SimpleFooter(this));
        adapter = new StockGoodsAdapter(this);
        rvPackage.setLayoutManager(new LinearLayoutManager(this));
        rvPackage.setAdapter(adapter);
        adapter.setOnItemClickListener(new StockGoodsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String goodsId) {
                ManualBindChosePackageActivity.actionStart(ManualBindingPackageActivity.this, goodsId);
            }
        });
    }

    @Override
    protected void initDatas() {
        getData();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //绑定后回到列表，扫描件数和数量需要刷新
        page = 1;
        getData();
    }

    private void getData() {
        // Blocks only load-more. Page 1 always sends a request, so a refresh still works after the
        // last page. The spring is still finished, so the footer does not stay open.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svPackage.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().stockGoodsList())
                .stockGoodsList(PreferenceUtils.getInstance().getUserToken(), page, "")
                .enqueue(new Callback<ApiResponse<StockGoodsList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<StockGoodsList>> call, Response<ApiResponse<StockGoodsList>> response) {
                        // Stops the header or footer animation before the reply is checked, so it
                        // ends on both success and error.
                        if (svPackage != null) {
                            svPackage.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // Steps page back after a failed load-more so the next pull-up asks
                            // for the same page. For example, if page 3 fails, page becomes 2 and
                            // the next load-more requests 3 again.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：获取货物列表失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 covers the first load, a refresh and the reload in onRestart.
                            // Each replaces the old rows instead of appending duplicates.
                            if (page == 1) {
                                listBeans.clear();
                            }
                            listBeans.addAll(response.body().getData().getList());
                            adapter.setDatas(listBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<StockGoodsList>> call, Throwable t) {
                        if (svPackage != null) {
                            svPackage.onFinishFreshAndLoad();
                        }
                        // Same rollback as for an empty body, so a dropped connection does not
                        // skip a page.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常：获取货物列表失败");
                    }
                });
    }

    /**
     * Both callbacks change page before getData reads it. getData has no page parameter of its
     * own.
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
