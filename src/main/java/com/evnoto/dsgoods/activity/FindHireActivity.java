/*
 * Shows the matching list for one rental request, identified by the "id" extra, and lets the user
 * act on each entry. getData() fetches two lists from the server, matched entries and rent
 * entries, and puts them into allList, with matched entries first, for the adapter to display.
 * Each item button sends its own request: match, not match, cancel, pass or reject. When that
 * request succeeds, the list is fetched again, so the screen always reflects the server's state
 * rather than a local edit. The shared field ids decides which rent entries the server is asked to
 * skip, and change() sets it. The initiate button is enabled only after a fetch finds a matched
 * entry with status 3.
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
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.MateRentAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.NormalDialog;
import com.evnoto.dsgoods.dialog.RentMateDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Mate;
import com.evnoto.dsgoods.entity.RentMateList;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 寻找租赁--匹配列表--暂无匹配
 */
public class FindHireActivity extends AppCompatActivity {

    private LinearLayout layoutBack;
    private RelativeLayout layoutChange;
    private TextView tvInitiate;
    /**
     * Gate for the initiate button. getData() sets this on each successful fetch, and the button's
     * click handler does nothing while it is false.
     */
    private boolean click = false;
    /**
     * Rental request id from the launching intent's "id" extra, or 0 if the extra is absent. It is
     * sent with the list, match, not-match and initiate requests.
     */
    private int rsId = 0;

    private SpringView svPick;
    private RecyclerView rvPick;

    private MateRentAdapter adapter;

    /**
     * Set back to 1 on refresh and after every successful action, but no request in this class
     * sends it.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Matched entries from the last fetch. getData() marks each one with type "1" so the detail
     * button can tell them apart from rent entries.
     */
    private List<Mate> mateList = new ArrayList<>();
    /**
     * Rent entries from the last fetch. change() reads their ids to build the value of ids.
     */
    private List<Mate> rentList = new ArrayList<>();
    /**
     * Backing list of the adapter, holding mateList followed by rentList. Click positions index
     * into this combined list.
     */
    private List<Mate> allList = new ArrayList<>();
    /**
     * Comma-separated entry ids passed to the list request. getData() never clears it, so later
     * refreshes send the same value until change() or the change button on an item replaces it.
     */
    private String ids = "";
    private List<String> idList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_hire);
        initView();
        initListener();
        getData();
    }

    public void initView() {
        layoutBack = (LinearLayout) findViewById(R.id.layout_back);
        layoutChange = (RelativeLayout) findViewById(R.id.layout_change);
        tvInitiate = (TextView) findViewById(R.id.tv_initiate);
        svPick = (SpringView) findViewById(R.id.sv_pick);
        rvPick = (RecyclerView) findViewById(R.id.rv_pick);

        initSpringViewStyle();

        rsId = getIntent().getIntExtra("id",0);

        // The adapter keeps a reference to allList, so getData() fills that same list in place and
        // then calls notifyDataSetChanged() rather than creating a new adapter.
        adapter = new MateRentAdapter(R.layout.item_mate_rent,allList);
        rvPick.setLayoutManager(new LinearLayoutManager(FindHireActivity.this));
        adapter.bindToRecyclerView(rvPick);
        adapter.setEmptyView(R.layout.empty_data);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @SuppressLint("NonConstantResourceId")
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_info_detail	:
                        int rentId = 0;
                        // Matched entries, which carry type "1", open the detail screen with their
                        // rent_id. Any other type uses the entry's own id.
                        if (allList.get(position).getType().equals("1")) {
                            rentId = allList.get(position).getRent_id();
                        } else {
                            rentId = allList.get(position).getId();
                        }
                        Intent intent = new Intent(FindHireActivity.this, RentStoreInfoActivity.class);
                        intent.putExtra("type",1);
                        intent.putExtra("status",allList.get(position).getStatus());
                        intent.putExtra("rentId",rentId);
                        intent.putExtra("rsId",allList.get(position).getRs_id());
                        intent.putExtra("uId",allList.get(position).getU_id());
                        startActivity(intent);
                        break;
                    case R.id.tv_mate	:
                        final NormalDialog dialog0 = new NormalDialog(FindHireActivity.this, R.style.MyDialog,"是否匹配该条信息？");
                        dialog0.show();
                        dialog0.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                // position is captured when the dialog is created. allList is only
                                // changed by a later fetch, so the position still points at the
                                // same entry when the user confirms.
                                mate(allList.get(position).getId());
                            }
                        });
                        break;
                    case R.id.tv_dismiss 	:
                        cancelMate(allList.get(position).getId());
                        break;
                    case R.id.tv_change 	:
                        // Replaces ids with this single entry's id and fetches again. For example,
                        // tapping change on an entry with id 12 sends "12".
                        ids = allList.get(position).getId()+"";
                        getData();
                        break;
                    case R.id.tv_pass 	:
                        passReject(allList.get(position).getId(),1);
                        break;
                    case R.id.tv_reject 	:
                        passReject(allList.get(position).getId(),2);
                        break;
                    case R.id.tv_no_mate 	:
                        final NormalDialog dialog2 = new NormalDialog(FindHireActivity.this, R.style.MyDialog,"是否不匹配该条信息？");
                        dialog2.show();
                        dialog2.setOnSureClickListener(new NormalDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                notMate(allList.get(position).getId(), position);
                            }
                        });
                        break;
                }
            }
        });
    }

    private void initSpringViewStyle(){
        svPick.setType(SpringView.Type.FOLLOW);
        svPick.setListener(onFreshListener);
        svPick.setHeader(new SimpleHeader(this));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Only pull-to-refresh is handled, and it reloads the whole list. The load-more
            // callback is empty, so no further data is appended.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
        }
    };

    public void initListener() {
        layoutBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        layoutChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                change();
            }
        });

        tvInitiate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(click){
                    initiate();
                }
            }
        });
    }

    public void getData() {
        // The request sends the user token, rsId and the current ids. Retrofit delivers both
        // callbacks on the main thread, so they can touch views and the lists directly.
        HttpUtil.createWithoutUrl("匹配中列表").mateList(PreferenceUtils.getInstance().getUserToken(),rsId,ids).enqueue(new Callback<ApiResponse<RentMateList>>() {
            @Override
            public void onResponse(Call<ApiResponse<RentMateList>> call, Response<ApiResponse<RentMateList>> response) {
                // Stops the pull-to-refresh animation whether the response is usable or not.
                // Without this, a refresh that returns an empty body would keep spinning.
                svPick.onFinishFreshAndLoad();
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：获取列表失败");
                    return;
                }
                if (response.body().getCode()==1) {
                    // allList is cleared here and refilled at the end of this branch. If the
                    // server reports an error instead, the old list stays on screen.
                    allList.clear();
                    mateList.clear();
                    mateList.addAll(response.body().getData().getMate());
                    if (mateList.size()>0) {
                        for (int i = 0; i < mateList.size(); i++) {
                            mateList.get(i).setType("1");
                        }
                    }
                    // The button starts disabled and is enabled by the first matched entry with
                    // status 3. For example, statuses [1, 3, 2] enable it, while [1, 2] leave it
                    // gray.
                    if(mateList.size() > 0){
                        //有进入道下一阶段的按钮可以点击
                        click = false;
                        tvInitiate.setBackgroundResource(R.drawable.bg_gray_button_5dp);
                        for (int i = 0; i < mateList.size(); i++) {
                            if(mateList.get(i).getStatus() == 3){
                                click = true;
                                tvInitiate.setBackgroundResource(R.drawable.bg_main_5dp);
                                break;
                            }
                        }
                    }else{
                        //没有进入道下一阶段的按钮不可以点击
                        click = false;
                        tvInitiate.setBackgroundResource(R.drawable.bg_gray_button_5dp);
                    }
                    rentList.clear();
                    rentList.addAll(response.body().getData().getRent());
                    // With no matched and no rent entries, the no-match dialog opens. Its confirm
                    // button closes the activity. The adapter still receives the empty list and
                    // shows its empty view behind the dialog.
                    if (mateList.size() <= 0 && rentList.size() <= 0) {
                        //暂无匹配
                        final RentMateDialog dialog = new RentMateDialog(FindHireActivity.this, R.style.MyDialog,"1");
                        dialog.show();
                        dialog.setOnSureClickListener(new RentMateDialog.OnSureClickListener() {
                            @Override
                            public void sureClick() {
                                finish();
                            }
                        });
                    }
                    // Matched entries go first, so an item's type and its position in allList both
                    // follow this order.
                    allList.addAll(mateList);
                    allList.addAll(rentList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse<RentMateList>> call, Throwable t) {
                svPick.onFinishFreshAndLoad();
                Log.e("匹配中列表", t.toString());
                ToastUtil.showToast("网络异常：获取列表失败");
            }
        });
    }

    public void mate(int id){
        HttpUtil.createWithoutUrl("匹配").mate(PreferenceUtils.getInstance().getUserToken(),rsId,id).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：匹配失败");
                    return;
                }
                if (response.body().getCode()==1) {
                    ToastUtil.showToast("已匹配");
                    // Success resets the paging fields and fetches the list again, so the entry's
                    // new status comes from the server instead of being edited locally.
                    hasMore = true;
                    page = 1;
                    getData();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("匹配", t.toString());
                ToastUtil.showToast("网络异常：匹配失败");
            }
        });
    }

    public void notMate(int id,int position){
        HttpUtil.createWithoutUrl("不匹配").notMate(PreferenceUtils.getInstance().getUserToken(),rsId,id).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：不匹配失败");
                    return;
                }
                if (response.body().getCode()==1) {
                    hasMore = true;
                    page = 1;
                    getData();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("不匹配", t.toString());
                ToastUtil.showToast("网络异常：不匹配失败");
            }
        });
    }

    public void cancelMate(int id){
        // Unlike mate() and notMate(), this request sends only the entry id and not rsId.
        HttpUtil.createWithoutUrl("取消匹配").cancelMate(PreferenceUtils.getInstance().getUserToken(),id).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：取消失败");
                    return;
                }
                if (response.body().getCode()==1) {
                    ToastUtil.showToast("已取消");
                    hasMore = true;
                    page = 1;
                    getData();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("取消匹配", t.toString());
                ToastUtil.showToast("网络异常：取消失败");
            }
        });
    }

    /**
     * type is 1 for pass and 2 for reject, as set by the tv_pass and tv_reject buttons. It is
     * final so the callback can choose which toast to show.
     */
    public void passReject(int id, final int type){
        HttpUtil.createWithoutUrl("供方发起 通过/拒绝").passReject(PreferenceUtils.getInstance().getUserToken(),id,type).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：操作失败");
                    return;
                }
                if (response.body().getCode()==1) {
                    if (type==1) {
                        ToastUtil.showToast("已通过");
                    } else {
                        ToastUtil.showToast("已拒绝");
                    }
                    hasMore = true;
                    page = 1;
                    getData();
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("供方发起 通过/拒绝", t.toString());
                ToastUtil.showToast("网络异常：操作失败");
            }
        });
    }

    public void initiate(){
        HttpUtil.createWithoutUrl("发起竞价").initiate(PreferenceUtils.getInstance().getUserToken(),rsId).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
                if (response.body() == null) {
                    ToastUtil.showToast("网络异常：发起失败");
                    return;
                }
                // On success this opens the provider matching screen for the same rsId. This
                // activity stays on the back stack, because finish() is not called.
                if (response.body().getCode()==1) {
                    ToastUtil.showToast("已发起");
                    Intent intent = new Intent(FindHireActivity.this,MateProviderActivity.class);
                    intent.putExtra("id",rsId);
                    startActivity(intent);
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                Log.e("发起竞价", t.toString());
                ToastUtil.showToast("网络异常：发起失败");
            }
        });
    }

    /**
     * Builds ids from every rent entry currently shown and fetches again. For rent ids 4, 7 and 9
     * it sends "4,7,9". With no rent entries it sends an empty ids.
     */
    public void change(){
        ids = "";
        if (rentList.size() > 0) {
            for (int i = 0; i < rentList.size(); i++) {
                if (i==0) {
                    ids += rentList.get(i).getId();
                } else {
                    ids += ","+rentList.get(i).getId();
                }
            }
        }
        getData();
    }
}
