/*
 * Shows the signed-in user's profile and a list of common questions, and sends taps on to other
 * screens. initViews prepares the question list, initDatas fetches the questions once, and every
 * onResume refreshes the IDA number from preferences and the profile from the server. Both
 * requests run asynchronously through HttpUtil with the stored user token. A reply with no body
 * goes to onFailure, and a code other than 1 shows the server's message. A successful profile
 * reply is also saved back to preferences.
 */
package com.evnoto.dsgoods.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.AddStaffActivity;
import com.evnoto.dsgoods.activity.MyNumActivity;
import com.evnoto.dsgoods.activity.OperatingManualActivity;
import com.evnoto.dsgoods.activity.SettingActivity;
import com.evnoto.dsgoods.adapter.QuestAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Quest;
import com.evnoto.dsgoods.entity.SettingResult;
import com.evnoto.dsgoods.tools.GlideCircleTransform;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.RecyclerViewHelper;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 我的: the user's head image, name and IDA number, the entries to settings, the operating manual
 * and staff, and the common questions.
 */
public class MineFragment extends BaseFragment {
    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_ida)
    TextView tvIda;
    @BindView(R.id.rv_quest)
    RecyclerView rvQuest;

    private QuestAdapter questAdapter;
    /**
     * questAdapter is built with this list in initViews; getQuest replaces the list's contents in
     * place and then notifies the adapter.
     */
    private List<Quest.Bean> quests = new ArrayList<>();

    @Override
    protected int attachLayoutRes() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initViews() {
        questAdapter = new QuestAdapter(R.layout.item_quest, quests);
        RecyclerViewHelper.initRecyclerViewV(getActivity(), rvQuest, questAdapter);
    }

    @Override
    protected void initDatas() {
        getQuest();
    }

    /** The name and head image may be changed in SettingActivity, so they are read each time. */
    @Override
    public void onResume() {
        super.onResume();
        tvIda.setText("IDA号：" + PreferenceUtils.getInstance().getIdaNum());
        getInfo();
    }

    /**
     * On code 1 the name and head image are written to preferences before the views change, so
     * anything that reads preferences afterwards sees the same values.
     */
    private void getInfo() {
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getInfo())
                .settinInfo(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<SettingResult>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<SettingResult>> call, Response<ApiResponse<SettingResult>> response) {
                        // tvName is null once the view binding has been cleared, so a reply that
                        // arrives after that is dropped and touches no views.
                        if (tvName == null) {
                            return;
                        }
                        if (response.body() == null) {
                            // An empty body, for example from a non-2xx status, is handled as a
                            // network failure and shows the same toast.
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            SettingResult info = response.body().getData();
                            PreferenceUtils.getInstance().setNAME(info.getS_name());
                            PreferenceUtils.getInstance().setUserHeadimg(info.getHeadimg());
                            tvName.setText(info.getS_name());
                            // The head image is loaded from the returned URL and passed through
                            // GlideCircleTransform before it is shown in ivHead.
                            Glide.with(getActivity()).load(info.getHeadimg()).bitmapTransform(new GlideCircleTransform(getActivity())).into(ivHead);
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<SettingResult>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取用户信息失败");
                    }
                });
    }

    private void getQuest() {
        // Unlike getInfo this uses createWithoutUrl, and it is called only from initDatas, so the
        // list loads once per view setup and not on each resume.
        HttpUtil.createWithoutUrl(TAG).quest(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<Quest>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Quest>> call, Response<ApiResponse<Quest>> response) {
                        if (response.body() == null) {
                            onFailure(call, new HttpException(response));
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // Clearing first stops a repeat load from appending duplicates.
                            quests.clear();
                            quests.addAll(response.body().getData().getList());
                            questAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Quest>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取常见问题失败");
                    }
                });
    }

    /**
     * Each id here is one of the four that MineFragment_ViewBinding sends to this method; any
     * other id falls through the switch and does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ida:
                MyNumActivity.actionStart(getActivity());
                break;
            case R.id.layout_setting:
                SettingActivity.actionStart(getActivity());
                break;
            case R.id.layout_manual:
                OperatingManualActivity.actionStart(getActivity());
                break;
            case R.id.layout_staff:
                AddStaffActivity.actionStart(getActivity());
                break;
        }
    }
}
