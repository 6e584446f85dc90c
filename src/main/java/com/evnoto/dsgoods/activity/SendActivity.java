/*
 * Shows a paged, searchable list of sender addresses. The user can pick one to return to the
 * caller, or open the add/edit address screen. getData is the single loader for every case:
 * refresh, load-more, searching, leaving a search and returning from the add screen. Each of these
 * first sets page, hasMore, isSearch or keyword and then calls getData. Its callbacks either
 * replace listBeans (page 1) or append to it, then notify the adapter, and they roll the page
 * counter back when a later page fails. A chosen address goes back to the caller as result code 1
 * with its fields as extras.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.SendAddressAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.SendAddress;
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

/**
 *  发货人地址列表
 */
public class SendActivity extends BaseActivity {

    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.sv_address)
    SpringView svAddress;
    @BindView(R.id.tv_add_new_address)
    TextView tvAddNewAddress;
    @BindView(R.id.tv_search)
    TextView tvSearch;

    /**
     * Read from the "t_id" extra and sent with every list request; an empty value switches type to
     * "new".
     */
    private String tId = "";
    /**
     * Stays empty unless tId is empty, and is passed unchanged as a request parameter.
     */
    private String type = "";
    // 搜索关键字
    private String keyword = "";
    // 有无更多数据
    private boolean hasMore = true;
    // 是否处于搜索状态
    private boolean isSearch = false;

    /**
     * Reads listBeans directly, so every change to that list must be followed by
     * notifyDataSetChanged.
     */
    private SendAddressAdapter addressAdapter;
    /**
     * One-based page sent as a string; page 1 means the response replaces the list instead of
     * extending it.
     */
    private int page = 1;

    private InputMethodManager  inputManager;

    /**
     * Starts this screen with request code 1002; the caller gets the chosen address back with
     * result code 1 when a row's child view is clicked.
     */
    public static void actionStartForResult(Activity context, String tId){
        Intent intent = new Intent(context, SendActivity.class);
        intent.putExtra("t_id", tId);
        context.startActivityForResult(intent, 1002);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_send;
    }

    @Override
    protected void initTitle() {
        // Shared title helper; the context has to be set before the title and back button are
        // applied.
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("发货地址");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();

        inputManager = (InputMethodManager)etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 设置搜索监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // 回车键
                if (keyCode == event.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)){
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Makes the field unfocusable after searching; tapping it again
                        // (onViewClicked) restores focus and the keyboard.
                        etSearch.setFocusable(false);
                        // A new search starts at page 1 and assumes more data until the server
                        // says otherwise.
                        isSearch = true;
                        page = 1;
                        hasMore = true;
                        getData();
                    }else{
                        ToastUtil.showToast("请输入城市或详细地址");
                    }
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void afterTextChanged(Editable s) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first edit after a search does anything: it leaves search mode, clears
                // the keyword and reloads the full list from page 1. Later keystrokes are ignored
                // until the next search.
                if (isSearch){
                    isSearch = false;
                    page = 1;
                    hasMore = true;
                    keyword = "";
                    getData();
                }
            }
        });


    }

    @Override
    protected void initDatas() {
        tId = getIntent().getStringExtra("t_id");
        // For example, an empty "t_id" extra gives type "new"; any other value leaves type empty.
        if (tId.equals("")){
            type = "new";
        }
        // The adapter and this activity share listBeans, so getData's changes show up after a
        // notify.
        addressAdapter = new SendAddressAdapter(R.layout.item_send_address, listBeans);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter.bindToRecyclerView(rvAddress);
        addressAdapter.setEmptyView(R.layout.empty_data);

        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Joins province, city and town names with single spaces, e.g. "A B C".
                String normal = listBeans.get(position).getProvince_name() + " " +
                        listBeans.get(position).getCity_name() + " " + listBeans.get(position).getTown_name();
                Intent intent = new Intent();
                intent.putExtra("send_id", listBeans.get(position).getSend_id());
                intent.putExtra("c_id", listBeans.get(position).getC_id());
                intent.putExtra("t_id", listBeans.get(position).getT_id());
                intent.putExtra("normal", normal);
                intent.putExtra("city", listBeans.get(position).getCity());
                intent.putExtra("detail", listBeans.get(position).getInfo());
                intent.putExtra("name", listBeans.get(position).getTel_name());
                intent.putExtra("phone", listBeans.get(position).getPhone());
                intent.putExtra("lat", listBeans.get(position).getLat());
                intent.putExtra("lng", listBeans.get(position).getLng());
                // Result code 1 plus the extras above; finish returns control to the caller's
                // onActivityResult.
                setResult(1, intent);
                finish();
            }
        });

        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row itself (not a child view) opens the edit screen for that row's
                // send_id; the add button passes an empty id instead.
                AddNewAddressActivity.actionStartForResult(SendActivity.this, "f",
                        listBeans.get(position).getSend_id());
            }
        });

        getData();
    }

    /*
     * 初始化SpringViewStyle
     * */
    private void initSpringViewStyle() {
        // Pulling the header refreshes and pulling the footer loads more, both through
        // onFreshListener.
        svAddress.setType(SpringView.Type.FOLLOW);
        svAddress.setListener(onFreshListener);
        svAddress.setHeader(new SimpleHeader(this));
        svAddress.setFooter(new SimpleFooter(this));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        // 刷新
        @Override
        public void onRefresh() {
            // Refresh leaves hasMore as it is; getData's guard ignores it on page 1.
            page = 1;
            getData();
        }

        // 加载更多
        @Override
        public void onLoadmore() {
            // The page is raised before the request; the failure paths in getData's callbacks
            // lower it again.
            page++;
            getData();
        }
    };

    List<SendAddress.ListBean> listBeans = new ArrayList<>();
    private void getData(){
        // Load-more after the server reported no more data stops here without a request. Page 1
        // always passes, so refresh and search still work. The spring view must still be told to
        // finish, or its footer keeps spinning.
        if (!hasMore && page != 1){
            ToastUtil.showToast("没有更多了");
            svAddress.onFinishFreshAndLoad();
            return;
        }

        // Sends the user token, the page as a string, type, tId and keyword, which is empty when
        // not searching.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getSendAddressList())
                .getSendAddressList(PreferenceUtils.getInstance().getUserToken(),
                        "" + page, type, tId, keyword)
                .enqueue(new Callback<ApiResponse<SendAddress>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<SendAddress>> call, Response<ApiResponse<SendAddress>> response) {
                        // Ends the refresh or load animation on every response before the result
                        // is checked.
                        svAddress.onFinishFreshAndLoad();
                        // Code 1 means success; any other code, or a missing body, goes to the
                        // error branch.
                        if(response.body() != null && response.body().getCode() == 1){
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 replaces the rows and later pages append, e.g. page 2's rows
                            // follow page 1's.
                            if (page == 1) {
                                // 清空数据
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            }else{
                                listBeans.addAll(response.body().getData().getList());
                            }

                            // 更新UI
                            addressAdapter.notifyDataSetChanged();
                        }else{
                            // Undoes the earlier increment so the next load-more asks for the same
                            // page, e.g. a failed page 3 sets page back to 2, and the next pull
                            // requests 3 again.
                            if (page > 1) {
                                page--;
                            }
                            // Shows the server's message when there is a body, otherwise the HTTP
                            // status message.
                            ToastUtil.showToast(response.body() != null ? response.body().getMsg() : response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<SendAddress>> call, Throwable t) {
                        svAddress.onFinishFreshAndLoad();
                        // Same rollback as a rejected response, so a network error does not skip a
                        // page.
                        if (page > 1) {
                            page--;
                        }
                        Log.e("获取地址列表", t.toString());
                        ToastUtil.showToast("网络异常:获取地址列表失败");
                    }
                });
    }

    @OnClick({R.id.et_search, R.id.tv_add_new_address, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Undoes the unfocusable state set by a search so the field can be edited and
                // shows the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.tv_add_new_address:
                // An empty id asks the add screen for a new address rather than an edit.
                AddNewAddressActivity.actionStartForResult(SendActivity.this, "f", "");
                break;
            case R.id.tv_search:
                // Same steps as the Enter-key path, but the keyboard is hidden using the field's
                // own window token.
                keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)){
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    page = 1;
                    hasMore = true;
                    getData();
                }else{
                    ToastUtil.showToast("请输入城市或详细地址");
                }
                break;
        }
    }

    // 新增地址后，更新列表数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1004 with result code 1 reloads; the list restarts at page 1, keeping
        // the current keyword and type.
        if (requestCode == 1004 && resultCode == 1){

            page = 1;
            hasMore = true;
            getData();

        }
    }
}
