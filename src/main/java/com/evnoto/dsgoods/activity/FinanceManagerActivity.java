/*
 * Shows a paged list fetched with getFinanceList, under the title "金融机构维护", with keyword search,
 * pull-to-refresh and load-more through a SpringView. Each list item and the add button open
 * AddNewAddressActivity. The fields page, hasMore, isSearch and keyword are shared by the key,
 * text, click, refresh and result handlers. Each handler first sets these fields and then calls
 * getData. getData sends the current page and keyword, then appends to or replaces listBeans and
 * pushes the whole list into the adapter. A result from the edit screen reloads the list from page
 * 1.
 */
package com.evnoto.dsgoods.activity;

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

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.ReceiverAddressAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ReceiverAddress;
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
 * Views are injected by the matching _ViewBinding class. They are usable only after binding and
 * are null after unbind.
 */
public class FinanceManagerActivity extends BaseActivity {

    @BindView(R.id.tv_add_new_address)
    TextView tvAddNewAddress;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_address)
    RecyclerView rvAddress;
    @BindView(R.id.sv_address)
    SpringView svAddress;
    // 输入法管理
    private InputMethodManager inputManager;
    /**
     * Created in initDatas, so getData must not complete before then.
     */
    private ReceiverAddressAdapter  addressAdapter;
    /**
     * Sent unchanged as the search parameter of every list request. It is cleared back to empty by
     * the first edit made after a search.
     */
    private String keyword = "";
    // 是否有下一页 默认有
    private boolean hasMore = true;
    // 是否是查询
    private boolean isSearch = false;
    // 页码
    private int page = 1;

    /**
     * Starts the screen with no extras; the list loads itself in initDatas.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context,FinanceManagerActivity.class);
        context.startActivity(intent);
    }
    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_finance_manager;
    }

    @Override
    protected void initTitle() {
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("金融机构维护");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
        // 输入法
        inputManager = (InputMethodManager)etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // 回车键监听
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            // Reacts only on key-up of Enter, so one press triggers one search rather than two.
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //监听回车键
                if(keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if(!TextUtils.isEmpty(keyword)) {
                        // Hides the keyboard using the currently focused view's window token. The
                        // click-based search uses etSearch's token instead.
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                        // Focus is dropped so the field stops taking input; tapping it again (the
                        // et_search click case) restores focus and the keyboard.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        page = 1;
                        hasMore = true;
                        getData();
                    }else{
                        ToastUtil.showToast("请输入城市或详细地址");
                    }
                }
                // Returns false so the key event is not consumed and still reaches the EditText.
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first change after a search clears the keyword and reloads the
                // unfiltered list from page 1. Resetting isSearch stops every later keystroke from
                // firing another request.
                if(isSearch) {
                    isSearch = false;
                    page = 1;
                    hasMore = true;
                    keyword = "";
                    getData();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    @Override
    protected void initDatas() {
        addressAdapter = new ReceiverAddressAdapter(this);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        rvAddress.setAdapter(addressAdapter);
        // First load: page is 1 and hasMore is true, so getData always sends a request.
        getData();

        addressAdapter.setOnItemClickListener(new ReceiverAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String id) {
                // Passes the clicked item's id; the add button passes an empty id on the same
                // route.
                AddNewAddressActivity.actionStartForResult(FinanceManagerActivity.this,"j",id);
            }
        });
    }

    /**
     * 设置上下拉刷新的风格
     */
    private void initSpringViewStyle() {
        // FOLLOW makes the header and footer move along with the content while pulling.
        svAddress.setType(SpringView.Type.FOLLOW);
        svAddress.setListener(onFreshListener);
        svAddress.setHeader(new SimpleHeader(this));
        svAddress.setFooter(new SimpleFooter(this));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Only the page is reset. getData lets page 1 through even when hasMore is false, so a
            // refresh works after the last page was reached.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // The page is advanced before the request. Both failure branches step it back, so a
            // failed load-more retries the same page next time.
            page++;
            getData();
        }
    };
    /**
     * Holds every page loaded so far and is handed to the adapter after each successful response.
     */
    List<ReceiverAddress.ListBean > listBeans = new ArrayList<>();
    /**
     * 获取地址列表
     */
    private void getData() {
        // A request goes out when more pages are expected, or whenever page is 1. For example,
        // after has_more came back false, a pull-to-refresh (page 1) still fetches, but a
        // load-more only shows "没有更多了".
        if(hasMore || page == 1) {
            Call<ApiResponse<ReceiverAddress>> call = HttpUtil.createWithoutUrl(TAG)
                    .getFinanceList(
                            PreferenceUtils.getInstance().getUserToken(),""+page,keyword);
            call.enqueue(new Callback<ApiResponse<ReceiverAddress>>() {
                @Override
                public void onResponse(Call<ApiResponse<ReceiverAddress>> call, Response<ApiResponse<ReceiverAddress>> response) {
                    // Ends the header or footer animation whatever the outcome, so the spinner
                    // never stays visible.
                    svAddress.onFinishFreshAndLoad();
                    if (response.body() == null) {
                        // Rolls back the increment from onLoadmore. For example, page 2 fails,
                        // page returns to 1, and the next load-more asks for page 2 again.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取地址列表失败");
                    } else if (response.body().getCode() == 1) {
                        // Stores the server's flag, which decides whether the next load-more may
                        // send a request.
                        hasMore = response.body().getData().isHas_more();
                        // Page 1 replaces the list (refresh, new search, or return from the edit
                        // screen); later pages append to it.
                        if (page == 1)  {
                            listBeans.clear();
                            listBeans.addAll(response.body().getData().getList());
                        } else  {
                            listBeans.addAll(response.body().getData().getList());
                        }
                        addressAdapter.setDatas(listBeans, 1);
                        addressAdapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showToast(response.body().getMsg());
                    }
                }
                @Override
                public void onFailure(Call<ApiResponse<ReceiverAddress>> call, Throwable t) {
                    Log.e("金融机构列表", t.toString());
                    // Guarded because the failure may arrive after the views were unbound and set
                    // to null.
                    if (svAddress != null) {
                        svAddress.onFinishFreshAndLoad();
                    }
                    if (page > 1) {
                        page--;
                    }
                    ToastUtil.showToast("网络异常:获取地址列表失败");
                }
            });
        } else {
            ToastUtil.showToast("没有更多了");
            svAddress.onFinishFreshAndLoad();
        }
    }

    @OnClick({R.id.tv_add_new_address, R.id.tv_search,R.id.et_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_new_address:
                // 新增收货地址
                AddNewAddressActivity.actionStartForResult(this,"j","");
                break;
            case R.id.tv_search:
                keyword = etSearch.getText().toString();
                if(!TextUtils.isEmpty(keyword)) {
                    // Same steps as the Enter-key search, but the keyboard is hidden via
                    // etSearch's own window token.
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    page = 1;
                    hasMore = true;
                    getData();
                }else{
                    ToastUtil.showToast("请输入城市或详细地址");
                }
                break;
            case R.id.et_search:
                // Re-enables the focus that a search turned off, then requests focus and opens the
                // keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1004 together with result code 1 reloads. hasMore is reset so later
        // load-more calls are allowed again after the list is rebuilt.
        if(requestCode == 1004 && resultCode == 1) {
            // 重新请求接口，刷新列表
            page = 1;
            hasMore = true;
            getData();
        }
    }


}
