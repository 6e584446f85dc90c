/*
 * Lists the user's receivers page by page with a keyword search, and opens the address editor for
 * a tapped entry or for a new one. initViews sets up pull-to-refresh and the search box, and
 * initDatas builds the adapter and makes the first request. Every load runs through getData, which
 * reads the page, hasMore and keyword fields; the search handlers, refresh listener and
 * onActivityResult set these fields before calling it. Unlike a picker screen, it returns no
 * result to its caller and only reloads after the editor reports result code 1.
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
import com.evnoto.dsgoods.api.BaseUrl;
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

public class ReceiverManagementActivity extends BaseActivity {
    /**
     * Search text sent to the server; an empty string asks for the list without a filter.
     */
    private String keyword = "";
    /**
     * has_more flag from the last successful response; when it is false, only page 1 can be
     * requested.
     */
    private boolean hasMore = true;
    /**
     * True while search results are shown, so that the next edit of the box restores the full list
     * once.
     */
    private boolean isSearch = false;
    /**
     * 1-based index of the page most recently requested.
     */
    private int page = 1;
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
    private InputMethodManager inputManager;
    private ReceiverAddressAdapter addressAdapter;
    /**
     * All pages loaded so far; getData hands this list to the adapter after each successful load.
     */
    List<ReceiverAddress.ListBean> listBeans = new ArrayList<>();

    /**
     * Plain start with no request code, since no result is expected back.
     */
    public static void actionStart(Context mContext) {
        Intent intent = new Intent(mContext, ReceiverManagementActivity.class);
        mContext.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_receiver_management;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("收货人维护");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only when Enter is released; returning false passes the event on.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Removes focus after a search so the next tap reaches onViewClicked,
                        // which restores focus and shows the keyboard.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        // A search restarts at page 1 with hasMore reset, so its results replace
                        // the current list.
                        page = 1;
                        hasMore = true;
                        getData();
                    } else {
                        ToastUtil.showToast("请输入城市或详细地址");
                    }
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only the first edit after a search reloads page 1 with an empty keyword; later
                // edits do nothing until the next search.
                if (isSearch) {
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
        // The request finishes asynchronously, so the click listener set just below is in place
        // before any rows arrive.
        getData();
        addressAdapter.setOnItemClickListener(new ReceiverAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(String receive_id) {
                // Opens the editor for the tapped receiver's id; its result comes back through
                // onActivityResult.
                AddNewAddressActivity.actionStartForResult(ReceiverManagementActivity.this, "s", receive_id);
            }
        });
    }

    /**
     * 初始化SpringView样式
     */
    private void initSpringViewStyle() {
        svAddress.setType(SpringView.Type.FOLLOW);
        svAddress.setListener(onFreshListener);
        svAddress.setHeader(new SimpleHeader(this));
        svAddress.setFooter(new SimpleFooter(this));
    }

    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Refresh goes back to page 1 and leaves hasMore unchanged; the guard in getData
            // always lets page 1 through.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Moves to the next page before the request; for example, from page 2 it asks for page
            // 3 and falls back to 2 if that fails.
            page = ++page;
            getData();
        }
    };

    private void getData() {
        // Refuses load-more once the server has said there is no more data, and ends the spinner.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svAddress.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getReceiverList())
                .getReceiverList(PreferenceUtils.getInstance().getUserToken(), page + "", keyword)
                .enqueue(new Callback<ApiResponse<ReceiverAddress>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ReceiverAddress>> call, Response<ApiResponse<ReceiverAddress>> response) {
                        svAddress.onFinishFreshAndLoad();
                        // With no body there is no code or message to read, so it rolls back the
                        // page and shows a fixed message.
                        if (response.body() == null) {
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast("网络异常:获取地址列表失败");
                            return;
                        }
                        // Code 1 is success; other codes roll a load-more page back and show the
                        // server's message.
                        if (response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 replaces the list, and later pages are appended.
                            if (page == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            } else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            // Passes the whole accumulated list to the adapter before it is told
                            // to redraw.
                            addressAdapter.setDatas(listBeans, 0);
                            addressAdapter.notifyDataSetChanged();
                        } else {
                            // Undoing the increment from onLoadmore means the next load-more asks
                            // for the same page again.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ReceiverAddress>> call, Throwable t) {
                        svAddress.onFinishFreshAndLoad();
                        // Same rollback on a network failure.
                        if (page > 1) {
                            page--;
                        }
                        ToastUtil.showToast("网络异常:获取地址列表失败");
                    }
                });
    }

    @OnClick({R.id.et_search, R.id.tv_add_new_address, R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Restores focusability that a search removed, then opens the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.tv_add_new_address:
                // An empty receive id opens the editor for a new receiver.
                AddNewAddressActivity.actionStartForResult(this, "s", "");
                break;
            case R.id.tv_search:
                keyword = etSearch.getText().toString();
                // Same search steps as the Enter handler, but the keyboard is hidden with the
                // box's own window token.
                if (!TextUtils.isEmpty(keyword)) {
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    page = 1;
                    hasMore = true;
                    getData();
                } else {
                    ToastUtil.showToast("请输入城市或详细地址");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Reloads from page 1, with hasMore reset, only when the editor reports result code 1
        // under request code 1004.
        if (requestCode == 1004 && resultCode == 1) {
            page = 1;
            hasMore = true;
            getData();
        }
    }
}
