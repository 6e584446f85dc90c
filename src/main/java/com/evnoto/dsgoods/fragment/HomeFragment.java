/*
 * Home screen fragment that refreshes the overtime-warning counts on each onResume and lays them
 * out as pages of a ViewPager, each page a one-row grid of PAGE_SIZE items. Tapping an item opens
 * its OverTimeActivity list. onViewClicked maps the entry layouts' ids to the send, car, order and
 * check screens.
 */
package com.evnoto.dsgoods.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.CarActivity;
import com.evnoto.dsgoods.activity.CheckActivity;
import com.evnoto.dsgoods.activity.OrderActivity;
import com.evnoto.dsgoods.activity.OverTimeActivity;
import com.evnoto.dsgoods.activity.SendModelActivity;
import com.evnoto.dsgoods.adapter.MyHomeGridAdapter;
import com.evnoto.dsgoods.adapter.MyViewPagerAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.GridItem;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 首页: the overtime warnings (a paged grid of counts, each opening its OverTimeActivity list), the
 * 发货 entry and the statistics screens.
 */
public class HomeFragment extends BaseFragment {
    /**
     * Used both as the number of items per page and as the grid's column count, so each pager page
     * is a single row of four.
     */
    private static final int PAGE_SIZE = 4;

    @BindView(R.id.vp_warn)
    ViewPager vpWarn;

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initDatas() {
    }

    /** The counts change as warnings are cancelled, so they are fetched each time the page shows. */
    @Override
    public void onResume() {
        super.onResume();
        getWarnNum();
    }

    private void getWarnNum() {
        HttpUtil.createWithoutUrl(TAG).warnNum(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<List<GridItem>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<GridItem>>> call, Response<ApiResponse<List<GridItem>>> response) {
                        // vpWarn is nulled when the view's bindings are cleared, so a reply that
                        // arrives after the view is destroyed is dropped.
                        if (vpWarn == null) {
                            return;
                        }
                        if (response.body() == null) {
                            // An empty body goes through onFailure as an HttpException and shows
                            // the same network message.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            showWarn(response.body().getData());
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<GridItem>>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取预警信息失败");
                    }
                });
    }

    private void showWarn(List<GridItem> items) {
        List<View> pages = new ArrayList<>();
        // Makes ceil(size / 4) pages: 10 items give i = 0, 1 and 2, so three pages. An empty list
        // gives no pages, and the pager is left empty.
        for (int i = 0; i * PAGE_SIZE < items.size(); i++) {
            GridView gridView = new GridView(getActivity());
            gridView.setNumColumns(PAGE_SIZE);
            // Each grid gets the whole list together with its page index and page size rather than
            // a sublist.
            gridView.setAdapter(new MyHomeGridAdapter(getActivity(), items, i, PAGE_SIZE));
            // The page index is copied into a final local for the lambda, since the loop variable
            // i keeps changing.
            final int page = i;
            gridView.setOnItemClickListener((parent, view, position, id) -> {
                // position is relative to the page, so it is offset back into the full list:
                // position 1 on page 2 is items.get(9).
                GridItem item = items.get(position + page * PAGE_SIZE);
                OverTimeActivity.actionStart(getActivity(), item.getName(), item.getType());
            });
            pages.add(gridView);
        }
        vpWarn.setAdapter(new MyViewPagerAdapter(pages));
    }

    public void onViewClicked(View view) {
        // Ids other than the four listed fall through with no action.
        switch (view.getId()) {
            case R.id.layout_send:
                SendModelActivity.actionStart(getActivity(), "1");
                break;
            case R.id.layout_car:
                CarActivity.actionStart(getActivity());
                break;
            case R.id.layout_order:
                OrderActivity.actionStart(getActivity());
                break;
            case R.id.layout_check:
                CheckActivity.actionStart(getActivity());
                break;
        }
    }
}
