/*
 * Lets the user pick goods from a paged server list, edit each picked item's quantity, pieces,
 * weight and volume in a bottom sheet, and return the totals to the calling activity. Filters live
 * in fields that getGoodsInfo reads on every request: a transport code from three checkboxes, a
 * second-level category from a two-level type panel, and a search keyword. Every filter change
 * resets normalPage to 1 and fetches again. Picked beans are held in normalSelectList. initViews,
 * showBottomDialog and the sheet's delete handler make list refer to that same object, so what the
 * sheet edits is what save totals. After each page arrives, rows whose id appears among the picked
 * beans are ticked again, and save validates every picked bean, sums its figures, builds a JSON
 * array and finishes with result code 1.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liaoinstan.springview.widget.SpringView;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.GoodsInfoListAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.dialog.CensusDialog;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.GoodsList;
import com.evnoto.dsgoods.entity.GoodsType;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.SimpleFooter;
import com.evnoto.dsgoods.tools.SimpleHeader;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 货物信息
 */
public class GoodsInfoActivity extends BaseActivity {


    @BindView(R.id.tv_save_normal)
    TextView tvSaveNormal;
    @BindView(R.id.iv_all_type)
    ImageView ivAllType;
    @BindView(R.id.tv_all_type)
    TextView tvAllType;
    @BindView(R.id.tv_goods_list_normal)
    TextView tvGoodsListNormal;
    @BindView(R.id.lv_top_type)
    ListView topTypeListView;
    @BindView(R.id.lv_second_type)
    ListView secondTypeListView;
    @BindView(R.id.tv_add_new_goods)
    TextView tvAddGoods;
    /**
     * Pull-to-refresh container around rvNormal. Its listener resets or advances normalPage before
     * fetching.
     */
    @BindView(R.id.sv_goods_normal)
    SpringView svNormal;
    @BindView(R.id.rv_goods_normal)
    RecyclerView rvNormal;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.layout_normal)
    RelativeLayout layoutNormal;
    /**
     * Two-level category panel. displayType opens and closes it, and choosing a second-level
     * category closes it.
     */
    @BindView(R.id.layout_type)
    RelativeLayout layoutType;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    /**
     * The three checkboxes act as a single choice group in onViewClicked, each one setting its own
     * transport code.
     */
    @BindView(R.id.cb_dangerous_goods)
    CheckBox cbDangerous;
    @BindView(R.id.cb_cold_goods)
    CheckBox cbCold;
    @BindView(R.id.cb_normal_goods)
    CheckBox cbNormal;

    /**
     * Created anew on each successful getGoodsType response. The top-list click listener and the
     * second-level click handler both work through it.
     */
    private TopListAdapter topListAdapter;
    /**
     * Replaced with a new instance each time TopListAdapter binds its highlighted row.
     */
    private SecondListAdapter secondListAdapter;
    /**
     * Transport code sent with every list request. It starts at the value the cbNormal branch of
     * onViewClicked sets.
     */
    private String transType = "85";
    /**
     * Id of the chosen second-level category, or empty when none is chosen. It is also compared
     * with a tapped id to detect a second tap on the same category.
     */
    private String goodsType = "";
    //搜索关键字
    private String keyword = "";
    /**
     * Obtained in initViews and used both to show the keyboard for the search box and to hide it.
     */
    private InputMethodManager inputManager;
    /**
     * Mode string from the launching intent. "0" selects the first list endpoint and the
     * goods_id-first id order. Any other value selects the second endpoint and the id-first order.
     */
    private String type = "";
    /**
     * Last has_more value reported by the server. While it is false, getGoodsInfo refuses every
     * page except page 1.
     */
    private boolean hasMore = true;
    /**
     * Set by a delete in the sheet, so that closing the sheet with the dismiss icon reloads the
     * first page once.
     */
    private boolean isRefresh = false;
    /**
     * True while results are filtered by a submitted keyword. The next edit of the search box
     * clears the keyword and reloads unfiltered.
     */
    private boolean isSearch = false;
    private List<GoodsType.ProductType> topList = new ArrayList<>();
    /**
     * The beans the user has picked. initViews may replace this with the intent's list, and other
     * fields are pointed at this same object, so adding, removing or editing here is also seen
     * through list.
     */
    private List<GoodsList.ListBean> normalSelectList = new ArrayList<>();
    /**
     * Rebuilt from normalSelectList on each successful list response. It is only used for the
     * contains check that ticks matching rows.
     */
    private List<String> gId;
    /**
     * The list that save and the sheet's totals read. It is a separate empty list unless initViews
     * received goods, and it becomes normalSelectList when the sheet opens. Until then the save
     * button sees it empty and opens the sheet instead of saving.
     */
    private List<GoodsList.ListBean> list = new ArrayList<>();
    private int[] location = new int[]{};


    /**
     * Count labels inside the most recently opened sheet, kept in fields so that a row's delete
     * handler can update them.
     */
    private TextView tvList;
    private TextView tvGoodsList;
    //顶部框选中的位置
    private int top = 0;
    /**
     * Top index of the category currently chosen in the second list, or -1 when none is chosen.
     * Together with second, it lets the next choice clear the old tick even when that tick sits
     * under another top row.
     */
    private int topLast = -1;
    //二级选中的位置
    private int second = -1;
    private GoodsInfoListAdapter normalAdapter;
    /**
     * Goods from the gList extra. When non-empty, this object itself becomes normalSelectList, not
     * a copy of it.
     */
    private List<GoodsList.ListBean> goodsList = new ArrayList<>();

    /**
     * Launches this screen with the caller's picked goods and mode. The list travels as a
     * Serializable extra, so its elements must be serializable. save answers request code 1000
     * with result code 1.
     */
    public static void actionStartForResult(Activity activity, List<GoodsList.ListBean> productList,
                                            String type) {
        Intent intent = new Intent(activity, GoodsInfoActivity.class);
        intent.putExtra("gList", (Serializable) productList);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, 1000);
    }

    @Override
    protected void initTitle() {
        // The title bar comes from a shared instance, which is pointed at this activity before the
        // title and back button are set.
        TitleManger titleManger = TitleManger.getInsetance();
        titleManger.setContext(this);
        titleManger.setTitle("货物信息");
        titleManger.setBack();
    }

    @Override
    protected void initViews() {
        // isEmpty is called on the gList extra directly, so callers are expected to pass a list,
        // possibly an empty one.
        type = getIntent().getStringExtra("type");
        goodsList = (List<GoodsList.ListBean>) getIntent().getSerializableExtra("gList");
        if (!goodsList.isEmpty()) {
            // This aliases rather than copies: the intent's list, the selection and the list that
            // save reads become one object, so goods passed in start out already picked.
            normalSelectList = goodsList;
            list = normalSelectList;
            tvGoodsListNormal.setText("货物清单(" + normalSelectList.size() + ")");
        }


        initSpringViewStyle();

        // The service is looked up through the search box's context and reused for every keyboard
        // show and hide.
        inputManager = (InputMethodManager) etSearch.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts on key-up only, so one Enter press issues one request. Returning false
                // leaves the event unconsumed.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏键盘
                    keyword = etSearch.getText().toString();
                    if (!TextUtils.isEmpty(keyword)) {
                        // Focus is dropped after a search so the keyboard stays hidden. Tapping
                        // the box runs the et_search branch of onViewClicked, which makes it
                        // focusable again.
                        inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                                InputMethodManager.HIDE_NOT_ALWAYS);
                        //失去焦点
                        etSearch.setFocusable(false);
                        isSearch = true;
                        normalPage = 1;
                        // hasMore is reset so that a load-more fired before the new response
                        // arrives is not refused because of the previous query's flag.
                        hasMore = true;
                        getGoodsInfo();
                    } else {
                        ToastUtil.showToast("请输入货物名称或型号");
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
                // Only the first edit after a submitted search reloads the unfiltered first page,
                // because isSearch is cleared here. Typing before any search fetches nothing.
                if (isSearch) {
                    isSearch = false;
                    keyword = "";
                    normalPage = 1;
                    hasMore = true;
                    getGoodsInfo();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    /**
     * 初始化下拉样式
     */
    private void initSpringViewStyle() {
        // Header and footer are attached here, and the listener is onNormalFreshListener.
        svNormal.setType(SpringView.Type.FOLLOW);
        svNormal.setListener(onNormalFreshListener);
        svNormal.setHeader(new SimpleHeader(this));
        svNormal.setFooter(new SimpleFooter(this));
    }

    @Override
    protected void initDatas() {

        // Category types and the first goods page are requested independently; neither waits for
        // the other.
        getGoodsType();

        topTypeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Only the highlight index changes here. The rebind then makes
                // TopListAdapter.getView attach the new row's children and record that row in top.
                topListAdapter.setCurrentItem(i);
                topListAdapter.notifyDataSetChanged();

            }
        });

        /*****************************普货类*************************/
        normalAdapter = new GoodsInfoListAdapter(GoodsInfoActivity.this);
        rvNormal.setLayoutManager(new LinearLayoutManager(this));
        rvNormal.setAdapter(normalAdapter);

        normalAdapter.setOnItemSelectedListener(
                new GoodsInfoListAdapter.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(View v, int position, String goodsId, boolean isSelected) {
                        // The adapter restores each row's tick from the bean on every bind.
                        normalBean.get(position).setSelected(isSelected);
                        // Picking appends the bean object from normalBean itself, so later edits
                        // in the sheet change the same object that the list row shows.
                        if (isSelected) {
                            normalSelectList.add(normalBean.get(position));
                        } else {
                            // Unselecting removes the selected rows whose id matches, resolving
                            // ids in the order the adapter reports them: goods_id first for type
                            // "0", id first otherwise, then g_id.
                            for (int i = 0; i < normalSelectList.size(); i++) {
                                String tempId = type.equals("0") ? normalSelectList.get(i).getGoods_id() : normalSelectList.get(i).getId();
                                if (tempId == null || tempId.equals("")) {
                                    tempId = type.equals("0") ? normalSelectList.get(i).getId() : normalSelectList.get(i).getGoods_id();
                                    if (tempId == null || tempId.equals("")) {
                                        tempId = normalSelectList.get(i).getG_id();
                                    }
                                }
                                if (tempId.equals(goodsId)) {
                                    normalSelectList.remove(i);
                                }
                            }
                        }
                        // The count label reads the live selection size after either branch.
                        tvGoodsListNormal.setText("货物清单(" + normalSelectList.size() + ")");
                    }
                });

        // First page with the default filters. Its response ticks the rows that match goods passed
        // in by the caller.
        getGoodsInfo();

    }


    //获取货物类型
    public void getGoodsType() {
        // On success the top list is replaced and a fresh TopListAdapter is attached. Because
        // currentItem starts at 0, binding the first row also fills the second list with that
        // row's children.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getGoodsType())
                .getGoodsType(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<GoodsType>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<GoodsType>> call,
                                           Response<ApiResponse<GoodsType>> response) {
                        if (response.body().getCode() == 1) {
                            //顶部列表数据
                            topList = response.body().getData().getProduct_type();
                            topListAdapter = new TopListAdapter(GoodsInfoActivity.this);
                            topTypeListView.setAdapter(topListAdapter);
                            topListAdapter.setData(topList);
                            topListAdapter.notifyDataSetChanged();

                        } else {
                            // A code other than 1 shows the server's message, and the panel keeps
                            // whatever adapter it already had.
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<GoodsType>> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取设置数据失败");
                    }
                });
    }


    /**
     * 1-based page number requested by getGoodsInfo. Refresh and every filter change set it to 1,
     * and load-more increments it before the request.
     */
    private int normalPage = 1;

    /**
     * Stops the spring animation and undoes a load-more increment, so the next pull asks for the
     * same page again. A failed page 3 leaves normalPage at 2, and the next load-more requests 3.
     * Page 1 is never decremented.
     */
    private void onGoodsInfoFailed() {
        if (svNormal != null) {
            svNormal.onFinishFreshAndLoad();
        }
        if (normalPage > 1) {
            normalPage--;
        }
    }


    /**
     * 下拉刷新监听器
     */
    SpringView.OnFreshListener onNormalFreshListener = new SpringView.OnFreshListener() {
        @Override
        public void onRefresh() {
            // Pull-down restarts from the first page. The response then replaces normalBean
            // instead of appending to it.
            normalPage = 1;
            getGoodsInfo();
        }

        @Override
        public void onLoadmore() {
            // The page is advanced before the request. onGoodsInfoFailed steps it back if the
            // request fails.
            normalPage++;
            getGoodsInfo();
        }
    };

    /**
     * Rows shown in rvNormal, in page order. They are replaced on page 1, appended on later pages,
     * and handed to the adapter after each response.
     */
    List<GoodsList.ListBean> normalBean = new ArrayList<>();

    /**
     * Sends one page request with the current transType, keyword, goodsType and normalPage,
     * choosing the endpoint by type. Both branches handle the response the same way except for the
     * id order used for ticking. Calls are asynchronous and independent, so two quick filter
     * changes send two requests, and their responses are applied in arrival order.
     */
    public void getGoodsInfo() {
        if (type.equals("0")) {
            // Page 1 always passes this guard. A later page is refused once the server has
            // reported no more rows, and the footer's loading state is ended here.
            if (!hasMore && normalPage != 1) {
                ToastUtil.showToast("没有更多了");
                svNormal.onFinishFreshAndLoad();
                return;
            }
            // Arguments follow this endpoint's method order: token, transport code, keyword,
            // category, page.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderGoodsList())
                    .getLogOrderGoodsList(PreferenceUtils.getInstance().getUserToken(), transType,
                            keyword,goodsType, normalPage)
                    .enqueue(new Callback<ApiResponse<GoodsList>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<GoodsList>> call,
                                               Response<ApiResponse<GoodsList>> response) {
                            if (response.body().getCode() == 1) {
                                svNormal.onFinishFreshAndLoad();
                                hasMore = response.body().getData().isHas_more();
                                // Page 1 replaces the rows and later pages append, so normalBean
                                // holds every page loaded since the last reset.
                                if (normalPage == 1) {
                                    normalBean.clear();
                                    normalBean.addAll(response.body().getData().getList());
                                } else {
                                    normalBean.addAll(response.body().getData().getList());
                                }


                                //获取选中的位置的id集合
                                if (!normalSelectList.isEmpty()) {
                                    //判断gId中是否有相同的id 有的话就让框勾选上
                                    gId = new ArrayList<>();
                                    // Ids resolve as goods_id, then id, then g_id, skipping null
                                    // or empty values. For example, a picked bean with goods_id ""
                                    // and id "17" contributes "17", and a row whose goods_id is
                                    // "17" is then ticked.
                                    for (int i = 0; i < normalSelectList.size(); i++) {
                                        String tempId = normalSelectList.get(i).getGoods_id();
                                        if (tempId == null || tempId.equals("")) {
                                            tempId = normalSelectList.get(i).getId();
                                            if (tempId == null || tempId.equals("")) {
                                                tempId = normalSelectList.get(i).getG_id();
                                            }
                                        }
                                        gId.add(tempId);
                                    }

                                    // Every loaded row is re-ticked or cleared, not only the new
                                    // page, so removals from the selection show up after the next
                                    // response. When the selection is empty this block is skipped
                                    // and rows keep the flag they already carry.
                                    for (int i = 0; i < normalBean.size(); i++) {
                                        String tempId = normalBean.get(i).getGoods_id();
                                        if (tempId == null || tempId.equals("")) {
                                            tempId = normalBean.get(i).getId();
                                            if (tempId == null || tempId.equals("")) {
                                                tempId = normalBean.get(i).getG_id();
                                            }
                                        }
                                        if (gId.contains(tempId)) {
                                            normalBean.get(i).setSelected(true);
                                        } else {
                                            normalBean.get(i).setSelected(false);
                                        }
                                    }
                                }

                                // The adapter receives the same list object each time, followed by
                                // a full refresh.
                                normalAdapter.setDatas(normalBean, type);
                                normalAdapter.notifyDataSetChanged();
                            } else {
                                // Any other response code only ends the spinner and rolls back the
                                // page; no message is shown.
                                onGoodsInfoFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<GoodsList>> call, Throwable t) {
                            Log.e(TAG, t.toString());
                            // A network failure shows a message and then takes the same rollback
                            // path as a bad response code.
                            ToastUtil.showToast("网络异常:获取货物信息失败");
                            onGoodsInfoFailed();
                        }
                    });

        } else {
            // Same guard as the other branch: page 1 always passes, later pages stop once has_more
            // was false.
            if (!hasMore && normalPage != 1) {
                ToastUtil.showToast("没有更多了");
                svNormal.onFinishFreshAndLoad();
                return;
            }

            // This endpoint takes the page first and also receives type. The remaining filters are
            // the same as in the other branch.
            HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderGoodsList2())
                    .getLogOrderGoodsList2(PreferenceUtils.getInstance().getUserToken(), normalPage,
                            type, keyword, transType,goodsType)
                    .enqueue(new Callback<ApiResponse<GoodsList>>() {
                        @Override
                        public void onResponse(Call<ApiResponse<GoodsList>> call,
                                               Response<ApiResponse<GoodsList>> response) {
                            if (response.body().getCode() == 1) {
                                svNormal.onFinishFreshAndLoad();
                                hasMore = response.body().getData().isHas_more();
                                if (normalPage == 1) {
                                    normalBean.clear();
                                    normalBean.addAll(response.body().getData().getList());
                                } else {
                                    normalBean.addAll(response.body().getData().getList());
                                }


                                //获取选中的位置的id集合
                                if (!normalSelectList.isEmpty()) {
                                    //判断gId中是否有相同的id 有的话就让框勾选上
                                    gId = new ArrayList<>();
                                    for (int i = 0; i < normalSelectList.size(); i++) {
                                        // Here id is tried before goods_id, then g_id. A bean with
                                        // id "5" and goods_id "9" counts as "5" in this mode but
                                        // as "9" when type is "0".
                                        String tempId = normalSelectList.get(i).getId();
                                        if (tempId == null || tempId.equals("")) {
                                            tempId = normalSelectList.get(i).getGoods_id();
                                            if (tempId == null || tempId.equals("")) {
                                                tempId = normalSelectList.get(i).getG_id();
                                            }
                                        }
                                        gId.add(tempId);
                                    }

                                    // Loaded rows resolve their ids in the same order, so both
                                    // sides of the contains check follow one rule.
                                    for (int i = 0; i < normalBean.size(); i++) {
                                        String tempId = normalBean.get(i).getId();
                                        if (tempId == null || tempId.equals("")) {
                                            tempId = normalBean.get(i).getGoods_id();
                                            if (tempId == null || tempId.equals("")) {
                                                tempId = normalBean.get(i).getG_id();
                                            }
                                        }
                                        if (gId.contains(tempId)) {
                                            normalBean.get(i).setSelected(true);
                                        } else {
                                            normalBean.get(i).setSelected(false);
                                        }
                                    }
                                }

                                // Same hand-off to the adapter as the first branch, with type
                                // passed along.
                                normalAdapter.setDatas(normalBean, type);
                                normalAdapter.notifyDataSetChanged();
                            } else {
                                onGoodsInfoFailed();
                            }
                        }

                        @Override
                        public void onFailure(Call<ApiResponse<GoodsList>> call, Throwable t) {
                            Log.e(TAG, t.toString());
                            ToastUtil.showToast("网络异常:获取货物信息失败");
                            onGoodsInfoFailed();
                        }
                    });
        }

    }


    /**
     * One handler bound to ten views. Each case either changes filter state and fetches again, or
     * starts an action.
     */
    @OnClick({R.id.cb_cold_goods, R.id.et_search, R.id.tv_add_new_goods,
            R.id.tv_goods_list_normal, R.id.tv_save_normal, R.id.tv_all_type, R.id.iv_all_type,
            R.id.tv_search, R.id.cb_normal_goods, R.id.cb_dangerous_goods})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The icon and the label both toggle the category panel.
            case R.id.tv_all_type:
            case R.id.iv_all_type:
                displayType();
                break;
            // Each checkbox sets its transport code, forces itself checked even if the tap
            // unchecked it, clears the other two and reloads page 1. hasMore is left as it is; the
            // page-1 request does not check it.
            case R.id.cb_cold_goods:
                transType = "86";
                cbNormal.setChecked(false);
                cbCold.setChecked(true);
                cbDangerous.setChecked(false);
                normalPage = 1;
                getGoodsInfo();
                break;
            case R.id.cb_normal_goods:
                transType = "85";
                cbNormal.setChecked(true);
                cbCold.setChecked(false);
                cbDangerous.setChecked(false);
                normalPage = 1;
                getGoodsInfo();
                break;
            case R.id.cb_dangerous_goods:
                transType = "87";
                cbNormal.setChecked(false);
                cbCold.setChecked(false);
                cbDangerous.setChecked(true);
                normalPage = 1;
                getGoodsInfo();
                break;
            case R.id.tv_goods_list_normal:
                // The goods-count label opens the editable sheet over the current selection.
                showBottomDialog();
                break;
            // Re-enables the box that a search made unfocusable, then opens the keyboard.
            case R.id.et_search:
                //获取焦点
                etSearch.setFocusable(true);
                etSearch.setFocusableInTouchMode(true);
                etSearch.requestFocus();
                inputManager.showSoftInput(etSearch, 0);
                break;
            // Same as the Enter-key path, except that the keyboard is hidden using the search
            // box's own window token.
            case R.id.tv_search:
                keyword = etSearch.getText().toString();
                if (!TextUtils.isEmpty(keyword)) {
                    //隐藏键盘
                    inputManager.hideSoftInputFromWindow(etSearch.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    //失去焦点
                    etSearch.setFocusable(false);
                    isSearch = true;
                    normalPage = 1;
                    hasMore = true;
                    getGoodsInfo();
                } else {
                    ToastUtil.showToast("请输入货物名称或型号");
                }
                break;
            case R.id.tv_save_normal:
                // Requires at least one picked bean, then validates list before save runs its own
                // checks.
                if (normalSelectList.isEmpty()) {
                    ToastUtil.showToast("请选择货物");
                } else if (!list.isEmpty()) {
                    String mType = "";
                    Set set = new HashSet();
                    List typeList = new ArrayList();
                    for (int i = 0; i < list.size(); i++) {
                        String goods_piece = list.get(i).getGoods_piece();
                        String goods_num = list.get(i).getGoods_num();
                        String all_weight = list.get(i).getAll_weight();
                        String all_volume = list.get(i).getAll_volume();
                        // Each bean needs pieces and quantity, plus a weight or a volume. Failing
                        // any check shows a message, opens the sheet for editing and stops.
                        if (TextUtils.isEmpty(goods_piece) || TextUtils.isEmpty(goods_num)) {
                            ToastUtil.showToast("请输入货物数量和件数");
                            showBottomDialog();
                            return;
                        } else if (TextUtils.isEmpty(all_weight) && TextUtils.isEmpty(all_volume)) {
                            ToastUtil.showToast("请输入货物重量或体积");
                            showBottomDialog();
                            return;
                        } else if (all_weight == null) {
                            if (all_volume.startsWith("0.00")) {
                                ToastUtil.showToast("请输入货物重量或体积");
                                showBottomDialog();
                                return;
                            } else if (all_volume.startsWith("--")) {
                                ToastUtil.showToast("请输入货物重量或体积");
                                showBottomDialog();
                                return;
                            }
                        } else if (all_volume == null) {
                            if (all_weight.startsWith("0.00")) {
                                ToastUtil.showToast("请输入货物重量或体积");
                                showBottomDialog();
                                return;
                            } else if (all_weight.startsWith("--")) {
                                ToastUtil.showToast("请输入货物重量或体积");
                                showBottomDialog();
                                return;
                            }
                        }

                        // Transport codes are collected once each, in first-seen order. Beans with
                        // codes x, y, x give "x/y".
                        String trans_type = list.get(i).getTrans_type();
                        if (set.add(trans_type)) {
                            typeList.add(trans_type);
                        }
                    }
                    for (int i = 0; i < typeList.size(); i++) {
                        if (i == 0) {
                            mType += (typeList.get(i));
                        } else {
                            mType += ("/" + typeList.get(i));
                        }
                    }
                    // save repeats the figure checks on list and finishes the activity if every
                    // bean passes.
                    save(mType, list);
                } else {
                    ToastUtil.showToast("请输入货物数量和件数");
                    showBottomDialog();
                }
                break;
            case R.id.tv_add_new_goods:
                // The add screen's result arrives in onActivityResult, which reloads only for
                // request code 1008 with result code 1.
                AddGoodsActivity.actionStartForResult(GoodsInfoActivity.this, "");
                break;
        }
    }

    //顶部分类点击事件
    public void displayType() {
        // Toggles the category panel. The icon and the label show the selected state while the
        // panel is open.
        if (layoutType.getVisibility() == View.GONE) {
            tvAllType.setSelected(true);
            ivAllType.setSelected(true);
            layoutType.setVisibility(View.VISIBLE);
        } else {
            tvAllType.setSelected(false);
            ivAllType.setSelected(false);
            layoutType.setVisibility(View.GONE);

        }
    }


    /**
     * Adapter for the first-level category list. Binding the highlighted row has a side effect: it
     * builds a new SecondListAdapter for that row's children and records the row's index in top.
     */
    public class TopListAdapter extends BaseAdapter {
        // 填充数据的list
        private List<GoodsType.ProductType> mList = new ArrayList<>();
        // 上下文
        private Context mContext;
        //当前项
        private int currentItem;


        public TopListAdapter(Context mContext) {
            this.mContext = mContext;
        }


        /**
         * Replaces the backing list reference without notifying observers.
         */
        public void setData(List<GoodsType.ProductType> mList) {
            this.mList = mList;

        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }


        @Override
        public long getItemId(int i) {
            return i;
        }


        /**
         * Only records the index; the view changes at the next bind after a notify.
         */
        public void setCurrentItem(int currentItem) {
            this.currentItem = currentItem;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            TopListAdapter.ViewHolder holder = null;
            // Rows are recycled through the holder kept in each view's tag.
            if (convertView == null) {
                holder = new TopListAdapter.ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_goods_type, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
                convertView.setTag(holder);
            } else {
                holder = (TopListAdapter.ViewHolder) convertView.getTag();
            }

            holder.tvName.setText(mList.get(i).getName());

            // This runs on every bind of the current row, so scrolling or notifying rebuilds the
            // second list even when the highlight has not moved. The children's selected flags
            // live on the beans, so their ticks survive the rebuild.
            if (currentItem == i) {
                holder.tvName.setTextColor(Color.parseColor("#3d68eb"));
                holder.ivSelect.setVisibility(View.VISIBLE);

                List<GoodsType.ProductType.Children> secondList = new ArrayList<>();
                secondList = mList.get(i).getChildren();
                secondListAdapter = new SecondListAdapter(GoodsInfoActivity.this);
                secondTypeListView.setAdapter(secondListAdapter);
                secondListAdapter.setData(secondList);

                top = i;
            } else {
                holder.tvName.setTextColor(Color.parseColor("#ff2b2c44"));
                holder.ivSelect.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            ImageView ivSelect;

        }

    }

    /**
     * Adapter for the children of the highlighted top category. Tapping a row toggles it as the
     * single category filter across all top categories and fetches page 1 again.
     */
    public class SecondListAdapter extends BaseAdapter {
        // 填充数据的list
        private List<GoodsType.ProductType.Children> mList = new ArrayList<>();
        // 上下文
        private Context mContext;


        public SecondListAdapter(Context mContext) {
            this.mContext = mContext;
        }


        /**
         * Unlike TopListAdapter.setData, this one refreshes the list right away.
         */
        public void setData(List<GoodsType.ProductType.Children> mList) {
            this.mList = mList;
            notifyDataSetChanged();

        }


        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int i) {
            return mList.get(i);
        }


        @Override
        public long getItemId(int i) {
            return i;
        }


        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            SecondListAdapter.ViewHolder holder = null;
            if (convertView == null) {
                holder = new SecondListAdapter.ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_goods_type, parent, false);
                holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
                holder.ivSelect = (ImageView) convertView.findViewById(R.id.iv_select);
                holder.layoutItem = (LinearLayout) convertView.findViewById(R.id.layout_item);

                convertView.setTag(holder);
            } else {
                holder = (SecondListAdapter.ViewHolder) convertView.getTag();
            }


            // The id is captured on each bind, and the listener is attached again every time, so a
            // recycled row acts on the child it currently shows.
            final String id = mList.get(i).getId();
            holder.layoutItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on a different category selects it. A tap on the category already used
                    // as the filter clears the filter.
                    if (!goodsType.equals(id)) {
                        goodsType = id;
                        mList.get(i).setSelected(true);


                        //判断父级状态更改
                        if (topLast >= 0 && second >= 0) {
                            // When an earlier choice exists, its tick is cleared: through mList
                            // within the same top row, otherwise through topList. Example:
                            // choosing child 2 under top 0 stores topLast 0 and second 2. Then
                            // choosing child 1 under top 3 ticks child 1 of top 3, unticks child 2
                            // of top 0, and stores topLast 3 and second 1.
                            topList.get(top).getChildren().get(i).setSelected(true);
                            if (top == topLast) {
                                mList.get(second).setSelected(false);
                            } else {
                                topList.get(topLast).getChildren().get(second).setSelected(false);
                            }
                            topListAdapter.setData(topList);
                        }
                        // The first choice has nothing to clear, so it only records its position.
                        topLast = top;
                        second = i;
                    } else {
                        // Clearing resets both indices, so the next choice does not try to untick
                        // anything.
                        goodsType = "";
                        mList.get(i).setSelected(false);
                        //断掉这一级，他的父级就不选中了
                        topLast = -1;
                        second = -1;
                    }

                    SecondListAdapter.this.notifyDataSetChanged();

                    // After clearing, displayType toggles the panel; it is open while its rows are
                    // being tapped, so this closes it. After a choice the panel is hidden
                    // directly.
                    if (goodsType.equals("")) {
                        displayType();
                    }else{
                        layoutType.setVisibility(View.GONE);
                    }


                    // A category change restarts paging from page 1.
                    normalPage = 1;
                    getGoodsInfo();
                }
            });

            holder.tvName.setText(mList.get(i).getName());

            // The tick and the colour come from the bean's flag, not from the click, so they stay
            // correct after recycling.
            if (mList.get(i).isSelected()) {
                holder.tvName.setTextColor(Color.parseColor("#3d68eb"));
                holder.ivSelect.setVisibility(View.VISIBLE);
            } else {
                holder.tvName.setTextColor(Color.parseColor("#ff2b2c44"));
                holder.ivSelect.setVisibility(View.GONE);
            }
            return convertView;
        }

        class ViewHolder {
            TextView tvName;
            ImageView ivSelect;
            LinearLayout layoutItem;
        }

    }

    /**
     * Validates each bean again, sums pieces, quantity, weight and volume, adds one JSON entry per
     * bean, and finishes with result code 1. A failing bean shows a message and returns without a
     * result, so the screen stays open and the sums gathered so far are dropped.
     */
    public void save(String type, List<GoodsList.ListBean> goodsList) {
        JSONArray list = new JSONArray();
        JSONObject jb = new JSONObject();

        int piece = 0;
        int num = 0;
        double weight = 0;
        double volume = 0;
        for (int i = 0; i < goodsList.size(); i++) {

            // The id sent as g_id resolves goods_id, then id, then g_id, whatever the mode.
            String g_id = goodsList.get(i).getGoods_id();
            if (g_id == null || g_id.equals("")) {
                g_id = goodsList.get(i).getId();
                if (g_id == null || g_id.equals("")) {
                    g_id = goodsList.get(i).getG_id();
                }
            }
            String goods_piece = goodsList.get(i).getGoods_piece();
            String goods_num = goodsList.get(i).getGoods_num();
            String accept_num = goodsList.get(i).getAccept_num();
            String all_weight = goodsList.get(i).getAll_weight();
            String all_volume = goodsList.get(i).getAll_volume();
            // Missing figures become "--" so that the prefix checks below can run on both values.
            if (all_weight == null) {
                all_weight = "--";
            }
            if (all_volume == null) {
                all_volume = "--";
            }
            if (TextUtils.isEmpty(goods_piece) || TextUtils.isEmpty(goods_num)) {
                ToastUtil.showToast("请输入货物数量和件数");
                return;
            } else if (TextUtils.isEmpty(all_weight) && TextUtils.isEmpty(all_volume)) {
                ToastUtil.showToast("请输入货物重量或体积");
                return;
            } else if (all_weight.startsWith("0.00") && all_volume.startsWith("0.00")) {
                ToastUtil.showToast("请输入货物重量或体积");
                return;
            } else if (all_weight.startsWith("--") && all_volume.startsWith("--")) {
                ToastUtil.showToast("请输入货物重量或体积");
                return;
            } else {
                // Pieces and quantity must be integer text, because Integer.parseInt throws on
                // anything else.
                piece += Integer.parseInt(goods_piece);
                num += Integer.parseInt(goods_num);
                Double.parseDouble(accept_num);

                // Unit suffixes are cut by two characters; "m³" is also two characters, since ³ is
                // a single char. "12.5KG" becomes "12.5".
                if (all_weight.endsWith("KG")) {
                    all_weight = all_weight.substring(0, all_weight.length() - 2);
                }

                if (all_volume.endsWith("m³")) {
                    all_volume = all_volume.substring(0, all_volume.length() - 2);
                }
                // A remaining "--" is treated as zero, so weight "--" with volume "0.8" adds 0.0
                // and 0.8.
                if (all_weight.startsWith("--")) {
                    all_weight = "0.00";
                }

                if (all_volume.startsWith("--")) {
                    all_volume = "0.00";
                }

                Double tempWeight = Double.parseDouble(all_weight);
                Double tempVolume = Double.parseDouble(all_volume);
                weight += tempWeight;
                volume += tempVolume;
                // Each entry carries the cleaned figures as strings with the units removed. The
                // sums above are already updated, so a bean whose entry fails here still counts in
                // them.
                try {
                    JSONObject json = new JSONObject();
                    json.put("g_id", g_id);
                    json.put("num", goods_num);
                    json.put("pnum", goods_piece);
                    json.put("weight", all_weight);
                    json.put("volume", all_volume);
                    json.put("pk_id", goodsList.get(i).getPk_id());
                    json.put("pk_name", goodsList.get(i).getPk_name());
                    list.put(json);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }

        // Totals go back as strings, with weight and volume rounded to two decimals: 12.5 plus
        // 0.333 returns "12.83". The JSON array is passed as its text, and the beans as a
        // Serializable list.
        Intent intent = new Intent();
        intent.putExtra("type", type);
        intent.putExtra("piece", piece + "");
        intent.putExtra("num", num + "");
        intent.putExtra("weight",  String.format("%.2f", weight));
        intent.putExtra("volume",  String.format("%.2f", volume));
        intent.putExtra("list", list + "");
        intent.putExtra("gList", (Serializable) goodsList);
        // The result code is 1, not RESULT_OK (-1), so the caller has to test for 1.
        setResult(1, intent);

        finish();


    }

    /**
     * Builds a new bottom sheet on every call over the live selection. Its adapter and list both
     * point at normalSelectList, so edits in the rows go straight into the beans that save totals.
     */
    public void showBottomDialog() {
        Dialog bottomDialog = new Dialog(this, R.style.DialogTheme);
        View contentView = View
                .inflate(this, R.layout.popup_bottom_goods_list, null);
        bottomDialog.setContentView(contentView);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.popup_bottom_anim);
        // Full-width sheet anchored to the bottom; its height follows the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomDialog.show();

        ImageView ivDismiss = (ImageView) bottomDialog.findViewById(R.id.iv_dismiss);
        EditText etFocus = (EditText) bottomDialog.findViewById(R.id.et_focus);
        // Stored in fields so that the row delete handler, which runs later, can update these
        // labels.
        tvList = (TextView) bottomDialog.findViewById(R.id.tv_popup_goods_list);
        TextView tvCensus = (TextView) bottomDialog.findViewById(R.id.tv_census);
        TextView tvClear = (TextView) bottomDialog.findViewById(R.id.tv_clear);
        tvGoodsList = (TextView) bottomDialog.findViewById(R.id.tv_goods_list);
        TextView tvSave = (TextView) bottomDialog.findViewById(R.id.tv_save);

        ListView listView = (ListView) bottomDialog.findViewById(R.id.listView);
        PopupBottomGoodsListAdapter adapter = new PopupBottomGoodsListAdapter(
                GoodsInfoActivity.this, normalSelectList);
        listView.setAdapter(adapter);
        // Links list to the selection. From here on, save and the totals see exactly what the
        // sheet shows.
        list = normalSelectList;
        tvList.setText("货物清单(" + list.size() + ")");
        tvGoodsList.setText("货物清单(" + list.size() + ")");

        // Closing with the icon reloads the main list once if a row was deleted, so its ticks
        // follow the selection.
        ivDismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isRefresh) {
                    normalPage = 1;
                    getGoodsInfo();
                    isRefresh = false;
                }
                bottomDialog.dismiss();
            }
        });

        // Computes the same totals as save, with the same checks and cleaning, and shows them in
        // CensusDialog instead of returning them. The beans are not changed.
        tvCensus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Set set = new HashSet();
                List typeList = new ArrayList();
                int pieces = 0;
                int num = 0;
                double weight = 0;
                double volume = 0;
                String types = "";

                for (int i = 0; i < list.size(); i++) {
                    String trans_type = list.get(i).getTrans_type();
                    if (set.add(trans_type)) {
                        typeList.add(trans_type);
                    }

                    String goods_piece = list.get(i).getGoods_piece();
                    String goods_num = list.get(i).getGoods_num();
                    String accept_num = list.get(i).getAccept_num();
                    String all_weight = list.get(i).getAll_weight();
                    String all_volume = list.get(i).getAll_volume();
                    if (all_weight == null) {
                        all_weight = "--";
                    }
                    if (all_volume == null) {
                        all_volume = "--";
                    }
                    if (TextUtils.isEmpty(goods_piece) || TextUtils.isEmpty(goods_num)) {
                        ToastUtil.showToast("请输入货物数量和件数");
                        return;
                    } else if (TextUtils.isEmpty(all_weight) && TextUtils.isEmpty(all_volume)) {
                        ToastUtil.showToast("请输入货物重量或体积");
                        return;
                    } else if (all_weight.startsWith("0.00") && all_volume.startsWith("0.00")) {
                        ToastUtil.showToast("请输入货物重量或体积");
                        return;
                    } else if (all_weight.startsWith("--") && all_volume.startsWith("--")) {
                        ToastUtil.showToast("请输入货物重量或体积");
                        return;
                    } else {
                        pieces += Integer.parseInt(goods_piece);
                        num += Integer.parseInt(goods_num);
                        Double.parseDouble(accept_num);

                        if (all_weight.endsWith("KG")) {
                            all_weight = all_weight.substring(0, all_weight.length() - 2);
                        }

                        if (all_volume.endsWith("m³")) {
                            all_volume = all_volume.substring(0, all_volume.length() - 2);
                        }

                        if (all_weight.startsWith("--")) {
                            all_weight = "0.00";
                        }

                        if (all_volume.startsWith("--")) {
                            all_volume = "0.00";
                        }

                        Double tempWeight = Double.parseDouble(all_weight);
                        Double tempVolume = Double.parseDouble(all_volume);
                        weight += tempWeight;
                        volume += tempVolume;

                    }
                }
                // Codes are joined with "/" in first-seen order, as on the save path.
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == 0) {
                        types += (typeList.get(i));
                    } else {
                        types += ("/" + typeList.get(i));
                    }
                }

                CensusDialog dialog = new CensusDialog(GoodsInfoActivity.this, R.style.MyDialog,
                        types, pieces + "", num + "", String.format("%.2f", weight),
                        String.format("%.2f", volume));

                dialog.show();

            }
        });

        // Empties the selection object itself, which also empties list and, when initViews linked
        // it, the goodsList field. The reload then skips the re-tick step because the selection is
        // empty.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //清空选中的货物清单列表
                normalSelectList.clear();
                tvGoodsListNormal.setText("货物清单(0)");
                normalPage = 1;
                getGoodsInfo();
                bottomDialog.dismiss();
            }
        });

        // Moving focus to the hidden etFocus field makes the row field being edited lose focus.
        // That fires the field's listener, which writes the typed value into the bean before save
        // reads it.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取焦点
                etFocus.setFocusable(true);
                etFocus.setFocusableInTouchMode(true);
                etFocus.requestFocus();

                String type = "";
                Set set = new HashSet();
                List typeList = new ArrayList();

                for (int i = 0; i < list.size(); i++) {
                    String trans_type = list.get(i).getTrans_type();
                    if (set.add(trans_type)) {
                        typeList.add(trans_type);
                    }
                }
                for (int i = 0; i < typeList.size(); i++) {
                    if (i == 0) {
                        type += (typeList.get(i));
                    } else {
                        type += ("/" + typeList.get(i));
                    }
                }
                // On success save finishes the activity. On a failed check the message shows and
                // the sheet still closes.
                save(type, list);
                bottomDialog.dismiss();
            }
        });
    }

    /**
     * Editable rows of the sheet, backed directly by the selection list. Focus-loss listeners on
     * the four fields write values into the beans and keep quantity, pieces, weight and volume
     * consistent, using the row's take-in count and its unit weight and volume.
     */
    public class PopupBottomGoodsListAdapter extends BaseAdapter {

        private Context mContext;
        private List<GoodsList.ListBean> mList;
        private boolean flag = true;

        public PopupBottomGoodsListAdapter(Context mContext, List<GoodsList.ListBean> mList) {
            this.mContext = mContext;
            this.mList = mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public List<GoodsList.ListBean> getmList() {
            return mList;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_popup_goods_list_info, parent, false);
                holder.tvGoodsName = (TextView) convertView.findViewById(R.id.tv_goods_name);
                holder.tvDelete = (TextView) convertView.findViewById(R.id.tv_delete);
                holder.tvGoodsType = (TextView) convertView.findViewById(R.id.tv_goods_type);
                holder.tvWl = (TextView) convertView.findViewById(R.id.tv_goods_wl);
                holder.tvTakeIn = (TextView) convertView.findViewById(R.id.tv_admissions);
                holder.tvWeight = (TextView) convertView.findViewById(R.id.tv_quality);
                holder.tvVolume = (TextView) convertView.findViewById(R.id.tv_volume);
                holder.etGoodsNum = (EditText) convertView.findViewById(R.id.et_goods_num);
                holder.etGoodsPiece = (EditText) convertView.findViewById(R.id.et_goods_piece);
                holder.etGoodsWeight = (EditText) convertView.findViewById(R.id.et_goods_weight);
                holder.etGoodsVolume = (EditText) convertView.findViewById(R.id.et_goods_volume);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tvGoodsName.setText(mList.get(position).getName());

            // Empty text fields show "--", and an accept number of "0" also shows "--".
            String goodsType = mList.get(position).getGood_type();
            if (goodsType == null || goodsType.equals("")) {
                holder.tvGoodsType.setText("--");
            } else {
                holder.tvGoodsType.setText(goodsType);
            }

            String wl = mList.get(position).getPro_num();
            if (wl == null || wl.equals("")) {
                holder.tvWl.setText("--");
            } else {
                holder.tvWl.setText(wl);
            }

            String take_in = mList.get(position).getAccept_num();
            if (take_in == null || take_in.equals("") || take_in.equals("0")) {
                holder.tvTakeIn.setText("--");
            } else {
                holder.tvTakeIn.setText(take_in);
            }

            // The bean's unit figures drive both the labels and the totals recomputed on focus
            // loss. The weight's suffix picks the format for both labels: weight "2.00KG" with
            // volume "0.00m³" shows "2.00KG" and "--m³", while weight "2.00" with volume "0.30"
            // shows "2.00KG" and "0.30m³".
            final String weight = mList.get(position).getWeight();
            final String volume = mList.get(position).getVolume();
            if (weight.endsWith("KG")) {
                if (weight.equals("0.00KG")) {
                    holder.tvWeight.setText("--KG");
                } else {
                    holder.tvWeight.setText(weight);
                }
                if (volume.equals("0.00m³")) {
                    holder.tvVolume.setText("--m³");
                } else {
                    holder.tvVolume.setText(volume);
                }
            } else {
                if (weight.equals("0.00")) {
                    holder.tvWeight.setText("--KG");
                } else {
                    holder.tvWeight.setText(weight + "KG");
                }
                if (volume.equals("0.00")) {
                    holder.tvVolume.setText("--m³");
                } else {
                    holder.tvVolume.setText(volume + "m³");
                }

            }


            // The fields show the totals stored on the bean, so values written by the listeners
            // come back when the row is bound again.
            holder.etGoodsNum.setText(mList.get(position).getGoods_num());
            holder.etGoodsPiece.setText(mList.get(position).getGoods_piece());
            holder.etGoodsWeight.setText(mList.get(position).getAll_weight());
            holder.etGoodsVolume.setText(mList.get(position).getAll_volume());

            // accept_num has to be an integer string here when present, since Integer.parseInt
            // throws on decimal text; null or empty counts as 0. A take-in of 0 turns off the
            // conversion between quantity and pieces.
            final int takeIn = TextUtils.isEmpty(take_in) ? 0 : Integer.parseInt(take_in);
            holder.tvDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isRefresh = true;
                    // Removes this row's bean (the first element equal to it) and keeps list and
                    // normalSelectList on the same object. It then reloads page 1 to update the
                    // ticks and refreshes all three count labels, while isRefresh makes the
                    // dismiss icon reload once more.
                    mList.remove(mList.get(position));
                    list = mList;
                    normalSelectList = list;
                    notifyDataSetChanged();
                    normalPage = 1;
                    getGoodsInfo();
                    tvGoodsListNormal.setText("货物清单(" + mList.size() + ")");
                    tvList.setText("货物清单(" + mList.size() + ")");
                    tvGoodsList.setText("货物清单(" + mList.size() + ")");
                }
            });
            // The holder is copied to a final local so the listeners below can refer to this row's
            // fields.
            final ViewHolder finalHolder = holder;
            //计算件数
            finalHolder.etGoodsNum
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            //失去焦点时
                            if (!hasFocus) {
                                // With a take-in count, pieces are the quantity divided by that
                                // count, rounded up, and weight and volume become the unit figure
                                // times the pieces. Example: quantity 25 with take-in 10 gives 2
                                // remainder 5, so 3 pieces, and a unit weight of "2.5KG" then
                                // stores "7.5".
                                if (takeIn != 0) {
                                    String num = finalHolder.etGoodsNum.getText()
                                            .toString();
                                    if (!TextUtils.isEmpty(num)) {
                                        int nums = Integer.parseInt(num);
                                        int allpiece = nums / takeIn;
                                        //如果能够被整除，件数直接相除既可以
                                        if (nums % takeIn == 0) {
                                            finalHolder.etGoodsPiece.setText(allpiece + "");
                                            mList.get(position).setGoods_piece(allpiece + "");
                                            list.get(position).setGoods_piece(allpiece + "");

                                            Double allWeight = 0.00;
                                            // A unit weight of "--", or one starting with "0.00",
                                            // leaves the stored total weight unchanged.
                                            if (weight != null && !weight.equals("--") && !weight
                                                    .startsWith("0.00")) {
                                                String tempWeight = weight;
                                                if (weight.endsWith("KG")) {
                                                    tempWeight = weight
                                                            .substring(0, weight.length() - 2);
                                                }
                                                Double everyWeight = Double.parseDouble(tempWeight);
                                                finalHolder.etGoodsWeight
                                                        .setText(everyWeight * allpiece + "");
                                                mList.get(position)
                                                        .setAll_weight(everyWeight * allpiece + "");
                                                list.get(position)
                                                        .setAll_weight(everyWeight * allpiece + "");
                                            }
                                            allWeight = 0.00;
                                            if (volume != null && !volume.equals("--") && !volume
                                                    .startsWith("0.00")) {
                                                String tempVolume = volume;
                                                if (volume.endsWith("m³")) {
                                                    tempVolume = volume
                                                            .substring(0, volume.length() - 2);
                                                }
                                                Double everyVolume = Double.parseDouble(tempVolume);
                                                finalHolder.etGoodsVolume
                                                        .setText(everyVolume * allpiece + "");
                                                mList.get(position)
                                                        .setAll_volume(everyVolume * allpiece + "");
                                                list.get(position)
                                                        .setAll_volume(everyVolume * allpiece + "");
                                            }

                                        } else {
                                            // A remainder adds one more piece to hold the leftover
                                            // quantity.
                                            finalHolder.etGoodsPiece
                                                    .setText(allpiece + 1 + "");
                                            mList.get(position).setGoods_piece(allpiece + 1 + "");
                                            list.get(position).setGoods_piece(allpiece + 1 + "");
                                            Double allWeight = 0.00;
                                            if (weight != null && !weight.equals("--") && !weight
                                                    .startsWith("0.00")) {
                                                String tempWeight = weight;
                                                if (weight.endsWith("KG")) {
                                                    tempWeight = weight
                                                            .substring(0, weight.length() - 2);
                                                }
                                                Double everyWeight = Double.parseDouble(tempWeight);
                                                finalHolder.etGoodsWeight
                                                        .setText(everyWeight * (allpiece + 1) + "");
                                                mList.get(position)
                                                        .setAll_weight(
                                                                everyWeight * (allpiece + 1) + "");
                                                list.get(position).setAll_weight(
                                                        everyWeight * (allpiece + 1) + "");
                                            }
                                            allWeight = 0.00;
                                            if (volume != null && !volume.equals("--") && !volume
                                                    .startsWith("0.00")) {
                                                String tempVolume = volume;
                                                if (volume.endsWith("m³")) {
                                                    tempVolume = volume
                                                            .substring(0, volume.length() - 2);
                                                }
                                                Double everyVolume = Double.parseDouble(tempVolume);
                                                finalHolder.etGoodsVolume
                                                        .setText(everyVolume * (allpiece + 1) + "");
                                                mList.get(position).setAll_volume(
                                                        everyVolume * (allpiece + 1) + "");
                                                list.get(position).setAll_volume(
                                                        everyVolume * (allpiece + 1) + "");
                                            }

                                        }
                                        // The typed quantity is stored after the derived fields.
                                        // Empty text leaves the bean unchanged.
                                        mList.get(position).setGoods_num(num);
                                        list.get(position).setGoods_num(num);
                                    }
                                } else {
                                    // Without a take-in count the quantity is stored as typed, and
                                    // the pieces are left for the user to enter.
                                    String num = finalHolder.etGoodsNum.getText()
                                            .toString();
                                    if (!TextUtils.isEmpty(num)) {
                                        mList.get(position).setGoods_num(num);
                                        list.get(position).setGoods_num(num);
                                    }
                                }
                            }
                        }
                    });

            //计算数量
            finalHolder.etGoodsPiece
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                String num = finalHolder.etGoodsPiece.getText()
                                        .toString();
                                if (!TextUtils.isEmpty(num)) {
                                    // Pieces drive the rest. With take-in 10, 4 pieces set the
                                    // quantity to 40, and a unit volume of "0.25m³" stores "1.0".
                                    // Without a take-in count, only pieces and the derived weight
                                    // and volume change.
                                    int allpiece = Integer.parseInt(num);
                                    if (takeIn != 0) {
                                        finalHolder.etGoodsNum.setText(allpiece * takeIn + "");
                                    }
                                    mList.get(position).setGoods_piece(num);
                                    list.get(position).setGoods_piece(num);
                                    if (takeIn != 0) {
                                        mList.get(position).setGoods_num(allpiece * takeIn + "");
                                        list.get(position).setGoods_num(allpiece * takeIn + "");
                                    }


                                    Double allWeight = 0.00;
                                    if (weight != null && !weight.equals("--") && !weight
                                            .startsWith("0.00")) {
                                        String tempWeight = weight;
                                        if (weight.endsWith("KG")) {
                                            tempWeight = weight
                                                    .substring(0, weight.length() - 2);
                                        }
                                        Double everyWeight = Double.parseDouble(tempWeight);
                                        finalHolder.etGoodsWeight
                                                .setText(everyWeight * allpiece + "");
                                        mList.get(position)
                                                .setAll_weight(everyWeight * allpiece + "");
                                        list.get(position)
                                                .setAll_weight(everyWeight * allpiece + "");
                                    }
                                    allWeight = 0.00;
                                    if (volume != null && !volume.equals("--") && !volume
                                            .startsWith("0.00")) {
                                        String tempVolume = volume;
                                        if (volume.endsWith("m³")) {
                                            tempVolume = volume
                                                    .substring(0, volume.length() - 2);
                                        }
                                        Double everyVolume = Double.parseDouble(tempVolume);
                                        finalHolder.etGoodsVolume
                                                .setText(everyVolume * allpiece + "");
                                        mList.get(position)
                                                .setAll_volume(everyVolume * allpiece + "");
                                        list.get(position)
                                                .setAll_volume(everyVolume * allpiece + "");
                                    }
                                }
                            }
                        }
                    });

            //获取重量
            finalHolder.etGoodsWeight
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                // The typed weight is stored as the total. Empty text stores
                                // "0.00", which save and the totals treat as zero.
                                String num = finalHolder.etGoodsWeight.getText().toString();
                                // The size check skips the write once the list has been emptied,
                                // for example by a delete.
                                if (mList.size() > 0) {
                                    if (!TextUtils.isEmpty(num)) {
                                        mList.get(position).setAll_weight(num);
                                        list.get(position).setAll_weight(num);
                                    } else {
                                        mList.get(position).setAll_weight("0.00");
                                        list.get(position).setAll_weight("0.00");
                                    }
                                }
                            }
                        }
                    });

            //获取体积
            finalHolder.etGoodsVolume
                    .setOnFocusChangeListener(new View.OnFocusChangeListener() {
                        @Override
                        public void onFocusChange(View v, boolean hasFocus) {
                            if (!hasFocus) {
                                // The typed volume is stored as the total, or "0.00" when the
                                // field is left empty, behind the same size check as the weight
                                // field.
                                String num = finalHolder.etGoodsVolume.getText().toString();
                                if (mList.size() > 0) {
                                    if (!TextUtils.isEmpty(num)) {
                                        mList.get(position).setAll_volume(num);
                                        list.get(position).setAll_volume(num);
                                    } else {
                                        mList.get(position).setAll_volume("0.00");
                                        list.get(position).setAll_volume("0.00");
                                    }
                                }
                            }
                        }
                    });


            return convertView;
        }

        class ViewHolder {

            TextView tvGoodsName;
            TextView tvDelete;

            TextView tvGoodsType;
            TextView tvWl;
            TextView tvTakeIn;
            TextView tvWeight;
            TextView tvVolume;
            EditText etGoodsNum;
            EditText etGoodsPiece;
            EditText etGoodsWeight;
            EditText etGoodsVolume;


        }

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only request code 1008 with result code 1 reloads the first page. Any other result is
        // ignored here.
        if (requestCode == 1008 && resultCode == 1) {
            normalPage = 1;
            getGoodsInfo();
        }
    }

    @Override
    protected int attachLayoutRes() {
        // Layout whose views the @BindView fields above refer to.
        return R.layout.activity_goods_info;
    }


}
