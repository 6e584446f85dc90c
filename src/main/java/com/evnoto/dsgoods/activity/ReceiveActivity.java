/*
 * Shows a paged, searchable list of receive addresses fetched from the server and hands the chosen
 * one back to the calling screen. initViews wires pull-to-refresh and the search box, and
 * initDatas reads the t_id extra, builds the adapter and makes the first request. Every reload
 * goes through getData, which reads the shared page, hasMore, keyword, type and tId fields; the
 * search handlers, the refresh listener and onActivityResult change these fields before calling
 * it. Tapping a row's child view returns that address through setResult(1, ...), and tapping the
 * row itself opens the address editor for that entry.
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
import com.evnoto.dsgoods.adapter.ReceiveAddressAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.ReceiveAddress;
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

public class ReceiveActivity extends BaseActivity {
    /**
     * Value of the t_id extra; it is sent with every list request and also decides type.
     */
    private String tId = "";
    /**
     * Set to "new" only when tId is empty or "86"; otherwise it stays empty in every request.
     */
    private String type = "";
    /**
     * Search text sent to the server; an empty string asks for the list without a filter.
     */
    private String keyword = "";
    /**
     * has_more flag from the last successful response; once it is false, requests for any page
     * after 1 are refused without touching the network.
     */
    private boolean hasMore = true;
    /**
     * True while the list holds search results, so that the next edit of the search box can
     * restore the full list once.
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
    private ReceiveAddressAdapter addressAdapter;
    /**
     * The adapter is built on this same list object, so getData changes it in place and then
     * notifies the adapter.
     */
    List<ReceiveAddress.ListBean> listBeans = new ArrayList<>();
    /**
     * Uses request code 1003; the caller gets result code 1 and the address extras when the user
     * picks an entry.
     */
    public static void actionStartForResult(Activity activity, String tId) {
        Intent intent = new Intent(activity, ReceiveActivity.class);
        intent.putExtra("t_id", tId);
        activity.startActivityForResult(intent, 1003);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_receive;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("收货地址");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on the release of Enter; returning false passes the key event on to
                // other handlers.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        // Removes focus after a search, so the next tap on the box goes through
                        // onViewClicked, which makes it focusable again and reopens the keyboard.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        // A new search starts again at page 1 and resets hasMore, so its results
                        // replace the list instead of being appended.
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
                // Only the first edit after a search has an effect: it clears the flag and keyword
                // and reloads page 1 without a filter. Later edits do nothing until the next
                // search.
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
        tId = getIntent().getStringExtra("t_id");
        // For example, a t_id of "86" gives type "new", and a t_id of "12" leaves type empty.
        if (tId.equals("") || tId.equals("86")) {
            type = "new";
        }
        addressAdapter = new ReceiveAddressAdapter(R.layout.item_receive_address, listBeans);
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter.bindToRecyclerView(rvAddress);
        addressAdapter.setEmptyView(R.layout.empty_data);
        addressAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Joins province, city and town with single spaces, e.g. "P C T", which is
                // returned under the key "normal".
                String address = listBeans.get(position).getProvince_name() + " " + listBeans.get(position).getCity_name() + " " + listBeans.get(position).getTown_name();
                Intent intent = new Intent();
                intent.putExtra("receive_id",listBeans.get(position).getReceive_id());
                intent.putExtra("c_id",listBeans.get(position).getC_id());
                intent.putExtra("t_id",listBeans.get(position).getT_id());
                intent.putExtra("company", listBeans.get(position).getName());
                intent.putExtra("normal", address);
                intent.putExtra("city", listBeans.get(position).getCity());
                intent.putExtra("detail", listBeans.get(position).getInfo());
                intent.putExtra("name", listBeans.get(position).getTel_name());
                intent.putExtra("phone", listBeans.get(position).getPhone());
                intent.putExtra("lat", listBeans.get(position).getLat());
                intent.putExtra("lng", listBeans.get(position).getLng());
                // Result code 1 plus these extras is what the caller reads; the activity then
                // closes.
                setResult(1, intent);
                finish();
            }
        });
        addressAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the row body edits this entry by its receive_id; a tap on a child view
                // returns the address instead.
                AddNewAddressActivity.actionStartForResult(ReceiveActivity.this, "s", listBeans.get(position).getReceive_id());
            }
        });

        // First load, page 1, using the type and tId decided above.
        getData();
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
            // Refresh restarts at page 1 but leaves hasMore as it is; the guard in getData always
            // lets page 1 through.
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Increments the page before the request; for example, on page 1 a load-more asks for
            // page 2, and a failure brings page back to 1.
            page = ++page;
            getData();
        }
    };

    private void getData() {
        // Stops a load-more once the server has reported no more data, and ends the spinner so the
        // footer does not hang.
        if (!hasMore && page != 1) {
            ToastUtil.showToast("没有更多了");
            svAddress.onFinishFreshAndLoad();
            return;
        }
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getReceiveAddressList())
                .getReceiveAddressList(PreferenceUtils.getInstance().getUserToken(),page+"",type,tId,keyword)
                .enqueue(new Callback<ApiResponse<ReceiveAddress>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<ReceiveAddress>> call, Response<ApiResponse<ReceiveAddress>> response) {
                        // Ends the refresh or load animation whatever the response is.
                        svAddress.onFinishFreshAndLoad();
                        // Code 1 is success; any other code, or no body, rolls a load-more page
                        // back and shows a message.
                        if (response.body() != null && response.body().getCode() == 1) {
                            hasMore = response.body().getData().isHas_more();
                            // Page 1 replaces the whole list; later pages are appended to it.
                            if (page == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            } else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            addressAdapter.notifyDataSetChanged();
                        } else {
                            // Undoing the increment from onLoadmore lets the next load-more ask
                            // for the same page again.
                            if (page > 1) {
                                page--;
                            }
                            ToastUtil.showToast(response.body() != null ? response.body().getMsg() : "网络异常:获取地址列表失败");
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<ReceiveAddress>> call, Throwable t) {
                        svAddress.onFinishFreshAndLoad();
                        // Same rollback as for a rejected response, so a failed page 3 leaves page
                        // at 2.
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
                // Restores focusability that a search removed, then opens the keyboard on the box.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.tv_add_new_address:
                // An empty receive id opens the editor for a new address.
                AddNewAddressActivity.actionStartForResult(this, "s", "");
                break;
            case R.id.tv_search:
                keyword = etSearch.getText().toString();
                // Same steps as the Enter key handler, but the keyboard is hidden with the search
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
        // After the editor returns result code 1 under request code 1004, the list reloads from
        // page 1 with hasMore reset.
        if (requestCode == 1004 && resultCode == 1) {
            page = 1;
            hasMore = true;
            getData();
        }
    }
}
