/*
 * Shows a paged, searchable list of companies of one type fetched from the server, lets the user
 * tick rows, and returns the ticked rows to the caller. Callers start it through
 * actionStartForResult with a type and the ids already chosen; initDatas reads both and loads page
 * 1. Pull-down, pull-up, the search box and the search button each adjust page, keyword, hasMore
 * and isSearch, then call getData. getData's callback replaces or extends listBeans and marks rows
 * whose id was passed in. The confirm click collects ticked rows from listBeans into the result
 * and finishes.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.evnoto.dsgoods.adapter.AddCompanyAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.CompanyData;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描述：添加单位
 */
public class AddCompanyActivity extends BaseActivity {

    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.rv_company)
    RecyclerView rvCompany;
    @BindView(R.id.sv_company)
    SpringView svCompany;

    private AddCompanyAdapter adapter;
    private String type = "";
    /**
     * Search text sent with every request; empty means the unfiltered list.
     */
    private String keyword = "";
    /**
     * Set from the server's has_more flag; when false, getData skips every request except page 1.
     */
    private boolean hasMore = true;
    /**
     * True after a search ran; the next edit to the box clears it and reloads the full list.
     */
    private boolean isSearch = false;
    private InputMethodManager inputManager;
    /**
     * Replaced by the intent's id list in initDatas and only read afterwards.
     */
    private List<String> idList = new ArrayList<String>();
    private List<CompanyData.ListBean> selectList = new ArrayList<CompanyData.ListBean>();

    /**
     * 1-based number of the last requested page; callbacks step it back when a later page fails,
     * so a retry asks for the same page.
     */
    private int page = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            page = 1;
            getData();
        }

        @Override
        public void onLoadmore() {
            // Advances before fetching: with page 2 loaded, pulling up requests page 3.
            page = ++page;
            getData();
        }
    };

    /**
     * @param type 单位类型
     * @param list 之前选过的单位，再进到这个页面，选过的单位需要显示选中
     */
    public static void actionStartForResult(Activity activity, String type,List<String> list) {
        // Request code 1; the list travels as a Serializable extra, so the caller's List must be
        // serializable, as ArrayList is.
        Intent intent = new Intent(activity, AddCompanyActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("list",(Serializable)list);
        activity.startActivityForResult(intent, 1);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_add_company;
    }

    @Override
    protected void initTitle() {
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("添加单位");
        manger.setBack();
    }

    @Override
    protected void initViews() {
        initSpringViewStyle();
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter counts, so one press runs one search, not one for down
                // and one for up.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        inputManager.hideSoftInputFromWindow(AddCompanyActivity.this.getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Focus is removed so the keyboard stays down; tapping the box restores it
                        // in onViewClicked.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        page = 1;
                        hasMore = true;
                        getData();
                    } else {
                        ToastUtil.showToast("请输入单位名称");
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
                //搜索后修改输入时刷新全部列表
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
        // type and idList must be set before getData, because the request sends type and the
        // response handler reads idList.
        type = getIntent().getStringExtra("type");
        idList = (List<String>)getIntent().getSerializableExtra("list");
        adapter = new AddCompanyAdapter(this);
        rvCompany.setLayoutManager(new LinearLayoutManager(this));
        rvCompany.setAdapter(adapter);
        adapter.setOnBtnClickListener(new AddCompanyAdapter.OnBtnClickListener() {
            @Override
            public void onBtnClick(View view, int position, String s_id, String s_title) {
                // Flips the tapped row's flag in listBeans itself, so the tick survives later page
                // loads and is what the confirm click reads.
                if(listBeans.get(position).isSelect()){
                    listBeans.get(position).setSelect(false);
                }else{
                    listBeans.get(position).setSelect(true);
                }
                adapter.setDatas(listBeans);
            }
        });
        getData();
    }

    private void initSpringViewStyle() {
        svCompany.setType(SpringView.Type.FOLLOW);
        svCompany.setListener(onFreshListener);
        svCompany.setHeader(new SimpleHeader(this));
        svCompany.setFooter(new SimpleFooter(this));
    }

    List<CompanyData.ListBean> listBeans = new ArrayList();

    private void getData() {
        // Page 1 is fetched even when hasMore is false, so a pull-down refresh after the last page
        // still works; a higher page then stops with a toast.
        if (hasMore || page == 1) {
            HttpUtil.createWithoutUrl("添加单位")
                    .getCompanyList(PreferenceUtils.getInstance().getUserToken(), page + "",
                            keyword, type)
                    .enqueue(new Callback<ApiResponse<CompanyData>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<CompanyData>> call, Response<ApiResponse<CompanyData>> response) {
                            // Ends the refresh or load-more animation on every outcome, before the
                            // body is checked.
                            svCompany.onFinishFreshAndLoad();
                            if (response.body() == null) {
                                // Steps page back so the next pull-up requests the page that
                                // failed; page 1 is the floor and stays.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast("网络异常:获取列表数据失败");
                                return;
                            }
                            if (response.body().getCode() == 1) {
                                hasMore = response.body().getData().isHas_more();
                                // start is the list size before this response: with 20 rows loaded
                                // and page 2 arriving, start is 20; on page 1 it is 0 because the
                                // list is about to be cleared.
                                int start = page == 1 ? 0 : listBeans.size();
                                // Page 1 replaces the list, so a refresh or new search discards
                                // earlier rows and their ticks; later pages append.
                                if (page == 1) {
                                    listBeans.clear();
                                    listBeans.addAll(response.body().getData().getList());
                                } else {
                                    listBeans.addAll(response.body().getData().getList());
                                }
                                // Runs over only the rows this load added and only sets true, so a
                                // row the user unticked on an earlier page stays unticked.
                                for (int i = start; i < listBeans.size(); i++) {
                                    String id = listBeans.get(i).getS_id();
                                    if(idList.contains(id)){
                                        listBeans.get(i).setSelect(true);
                                    }
                                }
                                adapter.setDatas(listBeans);
                            } else {
                                // A failure code rolls back the page like a missing body and shows
                                // the server's message.
                                if (page > 1) {
                                    page--;
                                }
                                ToastUtil.showToast(response.body().getMsg());
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<CompanyData>> call, Throwable t) {
                            svCompany.onFinishFreshAndLoad();
                            if (page > 1) {
                                page--;
                            }
                            Log.e("添加单位", t.toString());
                            ToastUtil.showToast("网络异常:获取列表数据失败");
                        }
                    });
        } else {
            // Reached only for pages above 1 once hasMore is false; the animation still has to be
            // stopped here.
            ToastUtil.showToast("没有更多了");
            svCompany.onFinishFreshAndLoad();
        }
    }

    @OnClick({R.id.et_search, R.id.tv_search,R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.et_search:
                // Undoes setFocusable(false) from a search so the box can be edited again, then
                // shows the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.tv_search:
                // Same steps as pressing Enter in the box.
                keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    page = 1;
                    hasMore = true;
                    getData();
                } else {
                    ToastUtil.showToast("请输入单位名称");
                }
                break;
            case R.id.tv_sure:
                // Rebuilt from scratch on each click; only rows in listBeans, that is pages loaded
                // so far, can be returned, in list order.
                selectList.clear();
                for(int i = 0;i<listBeans.size();i++){
                    if(listBeans.get(i).isSelect()){
                        selectList.add(listBeans.get(i));
                    }
                }
                Intent intent = new Intent();
                intent.putExtra("list",(Serializable)selectList);
                // Result code 1 carries the ticked beans, not ids, as a Serializable list under
                // the key list.
                setResult(1,intent);
                finish();
                break;
        }
    }
}
