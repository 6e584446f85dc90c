/*
 * Lists operating manuals fetched from the server and opens the one the user taps. initViews
 * builds a ManualAdapter over mList, and getManualList later refills that same list from its
 * Retrofit callback. The adapter and the callback therefore share one list instance. A tap sends
 * files ending in pdf, doc or docx to WebViewActivity and any other non-empty file to
 * MediaPlayerActivity, passing the entry's title and file.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.adapter.ManualAdapter;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ManualList;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @ClassName OperatingManualActivity
 * @Description 操作手册
 */
public class OperatingManualActivity extends BaseActivity {

    @BindView(R.id.rv_manual)
    RecyclerView rvManual;

    /**
     * Shared with the adapter from initViews onward, so it is cleared and refilled in place rather
     * than reassigned.
     */
    private List<ManualList.ManualFirst> mList = new ArrayList<>();
    private ManualAdapter adapter;

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, OperatingManualActivity.class));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_operating_manual;
    }

    @Override
    protected void initTitle() {
        TitleManger title = TitleManger.getInsetance();
        title.setContext(this);
        title.setTitle("操作手册");
        title.setBack();
    }

    @Override
    protected void initViews() {
        adapter = new ManualAdapter(R.layout.item_manual_first, mList);
        rvManual.setLayoutManager(new LinearLayoutManager(this));
        adapter.bindToRecyclerView(rvManual);
        // Shown while mList is empty, including before the request returns or when it yields
        // nothing.
        adapter.setEmptyView(R.layout.empty_data_gray);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                String file = mList.get(position).getFile();

                // An empty file string makes the tap do nothing.
                if (!file.isEmpty()) {
                    // The extension test is case-sensitive per listed spelling, so "a.Pdf" does
                    // not match and goes to MediaPlayerActivity.
                    if (file.endsWith(".pdf") || file.endsWith(".PDF")
                            || file.endsWith(".doc") || file.endsWith(".DOC")
                            || file.endsWith(".DOCX") || file.endsWith(".docx")) {
                        WebViewActivity.actionStart(OperatingManualActivity.this, mList.get(position).getTitle(), file);
                    } else {
                        MediaPlayerActivity.actionStart(OperatingManualActivity.this, mList.get(position).getTitle(), file);
                    }
                }
            }
        });
    }

    @Override
    protected void initDatas() {
        getManualList();
    }

    public void getManualList() {
        // Sends the stored user token. Retrofit on Android delivers these callbacks on the main
        // thread, so the adapter can be touched directly.
        HttpUtil.createWithoutUrl("操作手册").manual(PreferenceUtils.getInstance().getUserToken()).enqueue(new Callback<ManualList>() {
            @Override
            public void onResponse(Call<ManualList> call, Response<ManualList> response) {
                if (response.body() == null) {
                    return;
                }
                // Code 1 is the success value; any other code shows the server's message instead.
                if (response.body().getCode() == 1) {
                    // An empty data list leaves whatever rows were already shown.
                    if (response.body().getData().size() > 0) {
                        mList.clear();
                        mList.addAll(response.body().getData());
                        adapter.notifyDataSetChanged();
                    }
                } else {
                    ToastUtil.showToast(response.body().getMsg());
                }
            }

            @Override
            public void onFailure(Call<ManualList> call, Throwable t) {
                Log.e("操作手册", t.toString());
                ToastUtil.showToast("网络异常：获取操作手册列表失败");
            }
        });
    }
}
