/*
 * Lets the user pick a logistics provider from one of two paged lists fetched with getLogList: a
 * fixed list, requested with type argument "1", and a temporary list, requested with "2". The
 * chosen row's ids and name go back to the caller through setResult. Each tab has its own page
 * counter, has-more flag, row list and adapter. getData and getData2 send the request and, in
 * their Retrofit callbacks, replace or append rows by the page captured at send time. A search
 * resets both tabs to page 1 and reloads them with the keyword; the first edit after a search
 * reloads both unfiltered.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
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
import com.evnoto.dsgoods.entity.LogCompany;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseLogActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.tv_fix)
    TextView tvFix;
    @BindView(R.id.tv_temporary)
    TextView tvTemporary;
    @BindView(R.id.view_fix)
    View viewFix;
    @BindView(R.id.view_temporary)
    View viewTemporary;
    @BindView(R.id.list_fix)
    ListView listFix;
    @BindView(R.id.list_temporary)
    ListView listTemporary;
    @BindView(R.id.sv_fix)
    SpringView svFix;
    @BindView(R.id.sv_temporary)
    SpringView svTemporary;
    @BindView(R.id.layout_list_fix)
    LinearLayout layoutFix;
    @BindView(R.id.layout_list_temporary)
    LinearLayout layoutTemporary;
    private ListViewAdapter adapter;
    private ListViewAdapter2 adapter2;
    private List<LogCompany.ListBean> fixList = new ArrayList<>();
    private List<LogCompany.ListBean> temporaryList = new ArrayList<>();
    private String keyword = "";
    private InputMethodManager inputManager;//软键盘管理类
    /**
     * Set from has_more in each successful fixed-list reply; while false, getData refuses every
     * page except page 1.
     */
    private boolean fixHasMore = true;
    private boolean temporaryHasMore = true;

    /**
     * True from a submitted search until the next edit of the search box, so onTextChanged drops
     * the filter exactly once.
     */
    private boolean isSearch = false;

    /**
     * The caller's onActivityResult sees request code 1001 and, after a pick, result code 1 with
     * the extras set in the adapters' click handlers.
     */
    public static void actionStartForResult(Activity activity) {
        Intent intent = new Intent(activity, ChooseLogActivity.class);
        activity.startActivityForResult(intent, 1001);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_choose_log;
    }

    @Override
    protected void initTitle() {
        TitleManger manger = TitleManger.getInsetance();
        manger.setContext(this);
        manger.setTitle("选择物流商");
        manger.setBack();
    }

    @Override
    protected void initViews() {
        // The fixed tab starts selected; the tab switch in onViewClicked relies on isSelected to
        // know which tab is showing.
        tvFix.setSelected(true);
        initSpringViewStyle();
        inputManager = (InputMethodManager) etSearch.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // A key press reports both ACTION_DOWN and ACTION_UP, so acting only on ACTION_UP
                // runs one search per Enter; returning false lets the EditText still handle the
                // key.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction()
                        == KeyEvent.ACTION_UP) {
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        //隐藏软键盘
                        inputManager.hideSoftInputFromWindow(getCurrentFocus()
                                .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        // Dropping focus stops further typing until the box is tapped, where
                        // onViewClicked makes it focusable again.
                        etSearch.setFocusable(false);
                        isSearch = true;
                        // Each tab's has-more flag and page are reset before its fetch so the new
                        // page-1 request replaces the old rows, and any older higher-page replies
                        // become stale.
                        fixHasMore = true;
                        fixPage = 1;
                        getData(keyword);
                        temporaryHasMore = true;
                        temporaryPage = 1;
                        getData2(keyword);
                    } else {
                        ToastUtil.showToast("请输入物流商名称");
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

                // Only the first edit after a search acts: it clears the keyword and reloads both
                // lists unfiltered from page 1. New text filters nothing until it is submitted
                // with Enter or the search button.
                if (isSearch) {
                    isSearch = false;
                    keyword = "";
                    fixHasMore = true;
                    fixPage = 1;
                    getData(keyword);
                    temporaryHasMore = true;
                    temporaryPage = 1;
                    getData2(keyword);
                }


            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDatas() {
        /** 列表适配  **/
        adapter = new ListViewAdapter(this);
        // The adapters must be set before the first fetches, because the reply callbacks call
        // setDatas and notifyDataSetChanged on them.
        listFix.setAdapter(adapter);
        adapter2 = new ListViewAdapter2(this);
        listTemporary.setAdapter(adapter2);

        // keyword is still empty here, so the first load of both tabs is unfiltered.
        getData(keyword);
        getData2(keyword);
    }

    /**
     * Next fixed-list page to request, starting at 1; load-more raises it before fetching and a
     * failed fetch lowers it again.
     */
    private int fixPage = 1;
    SpringView.OnFreshListener onFreshListener = new SpringView.OnFreshListener() {

        @Override
        public void onRefresh() {
            // A pull-down restarts at page 1, which getData always lets through even when
            // fixHasMore is false.
            fixPage = 1;
            getData(keyword);
        }

        @Override
        public void onLoadmore() {
            // The page is raised before the fetch; getData lowers it back only when the request
            // fails or returns no body.
            fixPage += 1;
            getData(keyword);
        }
    };

    private int temporaryPage = 1;
    SpringView.OnFreshListener onFreshListener2 = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            temporaryPage = 1;
            getData2(keyword);
        }

        @Override
        public void onLoadmore() {
            temporaryPage += 1;
            getData2(keyword);
        }
    };

    /**
     * Both SpringViews share the same header and footer styling but get separate listeners, so
     * each tab's gestures move only its own page counter.
     */
    private void initSpringViewStyle() {
        /** 设置刷新控件的样式  **/
        svFix.setType(SpringView.Type.FOLLOW);
        svFix.setListener(onFreshListener);
        /** 设置头部和底部  **/
        svFix.setHeader(new SimpleHeader(this));
        svFix.setFooter(new SimpleFooter(this));

        svTemporary.setType(SpringView.Type.FOLLOW);
        svTemporary.setListener(onFreshListener2);
        svTemporary.setHeader(new SimpleHeader(this));
        svTemporary.setFooter(new SimpleFooter(this));
    }

    /**
     * Rows shown in the fixed list; after setDatas the adapter holds this same list object, so
     * clearing or appending here changes what the list shows once notifyDataSetChanged runs.
     */
    List<LogCompany.ListBean> listBeans = new ArrayList<>();

    /**
     * Fetches one fixed-list page for the keyword with the user token and type argument "1". The
     * rows land in listBeans.
     */
    private void getData(String keyword) {
        // Page 1 is always allowed so refresh and search still work after the last page. Here the
        // spinner is stopped directly, since no callback will run.
        if (!fixHasMore && fixPage != 1) {
            ToastUtil.showToast("没有更多了");
            svFix.onFinishFreshAndLoad();
            return;
        }
        // Capturing the page lets the callback compare its request with fixPage as it is when the
        // reply arrives.
        final int page = fixPage;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogList())
                .getLogList(PreferenceUtils.getInstance().getUserToken(), fixPage + "", "1", keyword)
                .enqueue(new retrofit2.Callback<ApiResponse<LogCompany>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogCompany>> call, Response<ApiResponse<LogCompany>> response) {
                        // A refresh or search reset fixPage after this request left, so the reply
                        // is stale.
                        if (page > fixPage) {
                            return;
                        }
                        // svFix is checked because the binding's unbind sets it to null and a
                        // reply can arrive after that.
                        if (svFix != null) {
                            svFix.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // Only a still-current page is rolled back, and never below 1. For
                            // example, a load-more of page 3 with no body leaves fixPage at 2, so
                            // the next pull-up asks for page 3 again.
                            if (page == fixPage && fixPage > 1) {
                                fixPage -= 1;
                            }
                            ToastUtil.showToast("网络异常:获取数据失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // This reply's has_more decides whether the next load-more request may
                            // be sent.
                            fixHasMore = response.body().getData().isHas_more();
                            // Page 1 (first load, refresh or search) replaces the rows; any later
                            // page appends. After pages 1 and 2 the list holds both pages' rows in
                            // order.
                            if (page == 1) {
                                listBeans.clear();
                                listBeans.addAll(response.body().getData().getList());
                            } else {
                                listBeans.addAll(response.body().getData().getList());
                            }
                            adapter.setDatas(listBeans);
                            adapter.notifyDataSetChanged();
                        } else {
                            // A reply with any other code keeps the current rows and page counter,
                            // and shows the server's message.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }
                    @Override
                    public void onFailure(Call<ApiResponse<LogCompany>> call, Throwable t) {
                        if (svFix != null) {
                            svFix.onFinishFreshAndLoad();
                        }
                        // Failure rolls the page back by the same rule as a missing body; unlike
                        // onResponse, it does not check for a stale page first.
                        if (page == fixPage && fixPage > 1) {
                            fixPage -= 1;
                        }
                        ToastUtil.showToast("网络异常:获取数据失败");
                    }
                });
    }

    /**
     * Rows of the temporary list, shared by reference with adapter2 after setDatas.
     */
    List<LogCompany.ListBean> listBeans2 = new ArrayList<>();

    /**
     * Same flow as getData, for the temporary list with type argument "2", driven by temporaryPage
     * and temporaryHasMore and filling listBeans2.
     */
    private void getData2(String keyword) {
        if (!temporaryHasMore && temporaryPage != 1) {
            ToastUtil.showToast("没有更多了");
            svTemporary.onFinishFreshAndLoad();
            return;
        }
        final int page = temporaryPage;
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogList())
                .getLogList(PreferenceUtils.getInstance().getUserToken(), temporaryPage + "", "2", keyword)
                .enqueue(new retrofit2.Callback<ApiResponse<LogCompany>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<LogCompany>> call, Response<ApiResponse<LogCompany>> response) {
                        // A reply made stale by a refresh or search reset is dropped, as in getData.
                        if (page > temporaryPage) {
                            return;
                        }
                        if (svTemporary != null) {
                            svTemporary.onFinishFreshAndLoad();
                        }
                        if (response.body() == null) {
                            // A still-current page above 1 is rolled back so the next load-more
                            // retries it.
                            if (page == temporaryPage && temporaryPage > 1) {
                                temporaryPage -= 1;
                            }
                            ToastUtil.showToast("网络异常:获取数据失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            temporaryHasMore = response.body().getData().isHas_more();
                            // Page 1 replaces listBeans2; later pages append to it.
                            if (page == 1) {
                                listBeans2.clear();
                                listBeans2.addAll(response.body().getData().getList());
                            } else {
                                listBeans2.addAll(response.body().getData().getList());
                            }
                            adapter2.setDatas(listBeans2);
                            adapter2.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<LogCompany>> call, Throwable t) {
                        if (svTemporary != null) {
                            svTemporary.onFinishFreshAndLoad();
                        }
                        if (page == temporaryPage && temporaryPage > 1) {
                            temporaryPage -= 1;
                        }
                        ToastUtil.showToast("网络异常:获取数据失败");
                    }
                });
    }

    /**
     * 固定列表适配
     */
    public class ListViewAdapter extends BaseAdapter {
        /**
         * Starts empty so getCount returns 0 until the first reply hands over listBeans.
         */
        private List<LogCompany.ListBean> mList = new ArrayList<>();
        private Context mContext;

        public ListViewAdapter(Context context) {
            this.mContext = context;
        }

        /**
         * Keeps the caller's list itself rather than a copy, so the caller must call
         * notifyDataSetChanged after changing it.
         */
        public void setDatas(List<LogCompany.ListBean> mList) {
            this.mList = mList;
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Reuses a recycled row through the ViewHolder kept in its tag. The name and click
         * listener are set again on every call because a recycled row may have shown another
         * position.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_choose_contract, parent, false);
                viewHolder.tvContractName = (TextView) view.findViewById(R.id.tv_contract_name);
                viewHolder.btnChoose = (Button) view.findViewById(R.id.btn_select);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }
            viewHolder.tvContractName.setText(mList.get(position).getName());
            viewHolder.btnChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Result code 1 with c_id, t_id and name of the clicked row, followed by
                    // finish, hands the choice to the activity started through
                    // actionStartForResult.
                    intent.putExtra("c_id", mList.get(position).getC_id());
                    intent.putExtra("t_id", mList.get(position).getT_id());
                    intent.putExtra("name", mList.get(position).getName());
                    setResult(1, intent);
                    finish();
                }
            });
            return view;
        }

        class ViewHolder {
            TextView tvContractName;
            Button btnChoose;
        }
    }

    /**
     * 临时列表适配
     */
    public class ListViewAdapter2 extends BaseAdapter {
        /**
         * Starts empty so getCount returns 0 until the first reply hands over listBeans2.
         */
        private List<LogCompany.ListBean> mList = new ArrayList<>();
        private Context mContext;

        public ListViewAdapter2(Context context) {
            this.mContext = context;
        }

        public void setDatas(List<LogCompany.ListBean> mList) {
            this.mList = mList;
        }

        public int getCount() {
            return mList.size();
        }

        public Object getItem(int position) {
            return mList.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        /**
         * Same row reuse as ListViewAdapter.getView, with its own ViewHolder2 type stored in the
         * tag.
         */
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder2 viewHolder;
            View view;
            if (convertView == null) {
                viewHolder = new ViewHolder2();
                view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_choose_contract, parent, false);
                viewHolder.tvContractName = (TextView) view.findViewById(R.id.tv_contract_name);
                viewHolder.btnChoose = (Button) view.findViewById(R.id.btn_select);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder2) view.getTag();
            }
            viewHolder.tvContractName.setText(mList.get(position).getName());
            viewHolder.btnChoose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // Unlike the fixed list, only t_id and name are put in the result; no c_id
                    // extra is set.
                    intent.putExtra("t_id", mList.get(position).getT_id());
                    intent.putExtra("name", mList.get(position).getName());
                    setResult(1, intent);
                    finish();
                }

            });

            return view;
        }

        class ViewHolder2 {
            TextView tvContractName;
            Button btnChoose;
        }
    }

    @OnClick({R.id.et_search, R.id.tv_search,
            R.id.layout_fix, R.id.layout_temporary
    })
    public void onViewClicked(View view) {
        // Handles the four click targets wired up in the view binding: the search box, the search
        // button and the two tab headers.
        switch (view.getId()) {
            case R.id.tv_search:
                keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    //隐藏软键盘
                    inputManager.hideSoftInputFromWindow(etSearch
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    etSearch.setFocusable(false);
                    isSearch = true;
                    fixHasMore = true;
                    fixPage = 1;
                    getData(keyword);
                    temporaryHasMore = true;
                    temporaryPage = 1;
                    getData2(keyword);

                } else {
                    ToastUtil.showToast("请输入物流商名称");
                }
                break;
            case R.id.et_search:
                // Tapping the box restores the focus a search removed and opens the keyboard.
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            case R.id.layout_fix:
                // A click on the already selected tab does nothing. Otherwise the chosen tab's
                // indicator takes colorMain, the other turns colorWhite, and only the chosen list
                // layout stays visible. Both lists keep their rows while hidden.
                if (!tvFix.isSelected()) {
                    tvFix.setSelected(true);
                    viewFix.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    layoutFix.setVisibility(View.VISIBLE);
                    tvTemporary.setSelected(false);
                    viewTemporary.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    layoutTemporary.setVisibility(View.GONE);
                }
                break;
            case R.id.layout_temporary:
                if (!tvTemporary.isSelected()) {
                    tvTemporary.setSelected(true);
                    viewTemporary.setBackgroundColor(getResources().getColor(R.color.colorMain));
                    layoutTemporary.setVisibility(View.VISIBLE);
                    tvFix.setSelected(false);
                    viewFix.setBackgroundColor(getResources().getColor(R.color.colorWhite));
                    layoutFix.setVisibility(View.GONE);
                }
                break;
            default:

        }
    }
}
