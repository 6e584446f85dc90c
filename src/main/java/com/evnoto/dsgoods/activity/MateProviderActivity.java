/*
 * Shows a paged list of bid entries for one record, whose id comes from the "id" intent extra,
 * with pull-to-refresh and load-more handled by a SpringView. getData posts the user token, that
 * id and the current page to jjList and fills mateList, the list object shared with
 * ProviderAdapter. The page and hasMore fields carry the paging state between the refresh,
 * load-more and response callbacks. Tapping an entry's detail link opens RentStoreInfoActivity,
 * and tapping its pass button sends jjPass and closes the screen when that call succeeds. onCreate
 * must run initView before initListener and getData, because both use the views and the adapter
 * that initView sets up.
 */
package com.evnoto.dsgoods.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.ProviderAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.RentMateDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.JjList;
import com.evnoto.dsgoods.entity.Mate;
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
 * 竞价记录
 **/
public class MateProviderActivity extends AppCompatActivity {
    private LinearLayout layoutBack;
    private RelativeLayout layoutChange;
    private SpringView svPick;
    private RecyclerView rvPick;

    /**
     * Built over mateList itself, so the list must only be changed in place and then followed by
     * notifyDataSetChanged.
     */
    private ProviderAdapter adapter ;

    /**
     * Record id sent with every list request; it is 0 when the intent has no "id" extra.
     */
    private int rsId = 0 ;
    /**
     * 1-based page number: page 1 replaces the list and later pages are appended to it.
     */
    private int page = 1;
    /**
     * Taken from the last successful response; it starts true so the first load-more is allowed to
     * send a request.
     */
    private boolean hasMore = true;

    /**
     * Never reassigned, only cleared or extended, because the adapter holds this same list
     * instance.
     */
    private List<Mate> mateList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mate_provider);
        // Order matters: initListener attaches handlers to views found in initView, and getData's
        // callbacks use svPick and the adapter.
        initView();
        initListener();
        getData();
    }

    public void initView(){
        layoutBack = findViewById(R.id.layout_back);
        layoutChange = findViewById(R.id.layout_change);
        svPick = findViewById(R.id.sv_pick);
        rvPick = findViewById(R.id.rv_pick);

        // The change row is hidden, so its load-more click handler from initListener does not take
        // taps while it stays gone.
        layoutChange.setVisibility(View.GONE);
        initSpringViewStyle();

        rsId = this.getIntent().getIntExtra("id", 0);

        adapter = new ProviderAdapter(R.layout.item_provider, mateList);

        rvPick.setLayoutManager(new LinearLayoutManager(this));

        // Binding comes before setEmptyView, since the layout-id form of setEmptyView inflates
        // into the bound RecyclerView.
        adapter.bindToRecyclerView(rvPick);
        adapter.setEmptyView(R.layout.empty_data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes mateList directly, which holds because the adapter displays
                // that same list.
                switch (view.getId()){
                    case R.id.tv_info_detail://店家信息
                        Intent intent = new Intent(MateProviderActivity.this, RentStoreInfoActivity.class);
                        // The detail screen gets type 1 plus the status and the three ids of the
                        // tapped entry.
                        intent.putExtra("type", 1);
                        intent.putExtra("status", mateList.get(position).getStatus());
                        intent.putExtra("rentId", mateList.get(position).getRent_id());
                        intent.putExtra("rsId", mateList.get(position).getRs_id());
                        intent.putExtra("uId", mateList.get(position).getU_id());
                        startActivity(intent);
                        break;
                    case R.id.tv_pass://通过
                        // Sends the tapped entry's rs_id and id; on success passProvider closes
                        // this screen.
                        passProvider(mateList.get(position).getRs_id(), mateList.get(position).getId(), position);
                        break;
                }
            }
        });
    }

    private void initSpringViewStyle(){
        // Header and footer follow the list as it is pulled; refresh and load-more events go to
        // onFreshListener.
        svPick.setType(SpringView.Type.FOLLOW);
        svPick.setListener(onFreshListener);
        svPick.setHeader(new SimpleHeader(this));
        svPick.setFooter(new SimpleFooter(this));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // A refresh always goes back to page 1. hasMore is not reset here; the next successful
            // response replaces it.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // With nothing more to load no request is sent, so the footer spinner has to be
            // stopped here; otherwise nothing would stop it.
            if(!hasMore){
                ToastUtil.showToast("没有更多了");
                svPick.onFinishFreshAndLoad();
            }else{
                //加载
                page ++;
                // page is raised before the request and lowered again if that request fails.
                getData();
            }
        }
    };

    public void initListener() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        layoutChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same paging step as onLoadmore, without a spinner to stop.
                if(!hasMore){
                    ToastUtil.showToast("没有更多了");
                }else{
                    //加载
                    page ++;
                    getData();
                }
            }
        });
    }

    /**
     * 竞价中列表
     * **/
    public void getData(){
        // Records which page this request is for, because page can change before the reply
        // arrives. For example, a load-more sets page to 2 and the user then refreshes, setting it
        // to 1; the page-2 reply has reqPage 2 but page is 1, so it is dropped.
        final int reqPage = page;
        HttpUtil.createWithoutUrl("竞价中列表").jjList(PreferenceUtils.getInstance().getUserToken(), rsId, page)
                .enqueue(new Callback<ApiResponse<JjList>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<JjList>> call, Response<ApiResponse<JjList>> response) {
                        // Stops the refresh or load-more spinner first, on every response path.
                        svPick.onFinishFreshAndLoad();
                        // A later page that was asked for before a refresh is no longer wanted.
                        if (reqPage > 1 && reqPage != page) {
                            // Dropped replies do not touch page, because page already belongs to
                            // the newer request.
                            return;
                        }
                        // Retrofit gives a null body for unsuccessful HTTP responses. A failed
                        // later page is rolled back, so page 3 failing returns page to 2 and the
                        // next load-more asks for page 3 again.
                        if (response.body() == null) {
                            // Page 1 is never decremented, so page never goes below 1.
                            if (reqPage > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常：获取列表失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // hasMore is only updated by a response with code 1, so a failed
                            // request keeps the previous value.
                            hasMore = response.body().getData().isHas_more();

                            // Uses the page this request asked for.
                            if(reqPage == 1) {
                                // A first-page reply replaces the list. If it is empty, a dialog
                                // opens whose confirm button closes this screen.
                                mateList.clear();
                                mateList.addAll(response.body().getData().getList());
                                if(mateList.size() <= 0){
                                    RentMateDialog dialog = new RentMateDialog(MateProviderActivity.this, R.style.MyDialog,"2");
                                    dialog.show();
                                    dialog.setOnSureClickListener(new RentMateDialog.OnSureClickListener() {
                                        @Override
                                        public void sureClick() {
                                            finish();
                                        }
                                    });
                                }
                            }else {
                                // A later page is appended after the entries already loaded.
                                mateList.addAll(response.body().getData().getList());
                            }
                            // Required after each change to mateList, because the adapter reads
                            // that list directly.
                            adapter.notifyDataSetChanged();
                        } else {
                            // Any code other than 1 shows the server's message and undoes the page
                            // step, as for a null body.
                            if (reqPage > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<JjList>> call, Throwable t) {
                        svPick.onFinishFreshAndLoad();
                        // The failure rolls back page only if it is still this request's page, so
                        // the failure of a stale request cannot move page away from a newer one.
                        if (reqPage > 1 && reqPage == page) {
                            page--;
                        }
                        Log.e("竞价中列表", t.toString());
                        ToastUtil.showToast("网络异常：获取列表失败");
                    }
                });
    }

    /**
     * 竞价通过
     * **/
    public void passProvider(int mateRsId, int mateId, int position){
        // Sends the user token with the entry's rs_id and id. mateList is not changed, because
        // success closes the screen.
        HttpUtil.createWithoutUrl("竞价通过").jjPass(PreferenceUtils.getInstance().getUserToken(), mateRsId, mateId)
                .enqueue(new Callback<ApiResponse>() {
                    @Override
                    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                        // A null body means the HTTP call did not succeed, so the pass is reported
                        // as failed.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：通过失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            ToastUtil.showToast("已通过");
                            // On success the activity closes instead of refreshing the list.
                            finish();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse> call, Throwable t) {
                        Log.e("竞价通过", t.toString());
                        ToastUtil.showToast("网络异常：通过失败");
                    }
                });
    }
}
