/*
 * Second step of building a return-box order: it loads the turnover box types from the server into
 * a list where the user types a count for each type. It then packs the counts into the shared form
 * map and opens the transport step. The form HashMap arrives as an Intent extra from the previous
 * step, gains a "boxes" entry here, and is passed on the same way. The boxes list is shared with
 * SettingLoadingAdapter, which writes each typed count back into its TurnoverBox, so the
 * next-button handler reads the counts straight from the list. When the transport step returns
 * RESULT_OK, this screen returns RESULT_OK too and closes, so the chain of screens unwinds.
 */
package com.evnoto.dsgoods.activity.creatreturnbox;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.activity.BaseActivity;
import com.evnoto.dsgoods.adapter.SettingLoadingAdapter;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.TurnoverBox;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 创建回箱单 第二步 填写发货清单：每种周转箱回箱的数量
 */
public class ReturnBoxFillInDeliveryListActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_one)
    TextView tvOne;
    @BindView(R.id.tv_two)
    TextView tvTwo;
    @BindView(R.id.tv_three)
    TextView tvThree;
    @BindView(R.id.txt_one)
    TextView txtOne;
    @BindView(R.id.txt_two)
    TextView txtTwo;
    @BindView(R.id.txt_three)
    TextView txtThree;
    @BindView(R.id.rv_return_box)
    RecyclerView rvReturnBox;
    @BindView(R.id.btn_last)
    Button btnLast;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    /**
     * Request code for the transport step; onActivityResult acts only on results that carry this
     * code.
     */
    private static final int NEXT = 1101;
    /**
     * Order data shared across the steps; it is read from the "form" extra in initViews and gets a
     * "boxes" entry before the next step starts.
     */
    private HashMap<String, String> form;
    /**
     * This is the same list instance the adapter holds, so it is refilled in place (clear then
     * addAll) rather than replaced; a new list object would leave the adapter drawing the old one.
     */
    private List<TurnoverBox> boxes = new ArrayList<>();
    private SettingLoadingAdapter adapter;

    /**
     * Passes the form map as a Serializable extra under "form". The caller learns whether the
     * whole order was submitted from RESULT_OK on requestCode.
     */
    public static void actionStartForResult(Activity context, HashMap<String, String> form, int requestCode) {
        Intent intent = new Intent(context, ReturnBoxFillInDeliveryListActivity.class);
        intent.putExtra("form", form);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_return_box_fill_in_delivery_list;
    }

    @Override
    protected void initTitle() {
        title.setText("创建回箱单");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initViews() {
        // Reads back the map that actionStartForResult stored under the same "form" key.
        form = (HashMap<String, String>) getIntent().getSerializableExtra("form");
        // Highlights the second step label in the step header.
        tvTwo.setSelected(true);
        adapter = new SettingLoadingAdapter(this, boxes);
        rvReturnBox.setLayoutManager(new LinearLayoutManager(this));
        rvReturnBox.setAdapter(adapter);
    }

    @Override
    protected void initDatas() {
        // Fetches the box types with the stored user token. Code 1 means success; any other code
        // shows the server's message, and a null body or a network failure shows a fixed error
        // toast.
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().turnoverBoxList())
                .turnoverBoxList(PreferenceUtils.getInstance().getUserToken())
                .enqueue(new Callback<ApiResponse<List<TurnoverBox>>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<List<TurnoverBox>>> call, Response<ApiResponse<List<TurnoverBox>>> response) {
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常：获取周转箱失败");
                            return;
                        }
                        if (response.body().getCode() == 1) {
                            // The list is refilled in place so the adapter's reference stays
                            // valid, then every row is redrawn.
                            boxes.clear();
                            boxes.addAll(response.body().getData());
                            adapter.notifyDataSetChanged();
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<List<TurnoverBox>>> call, Throwable t) {
                        ToastUtil.showToast("网络异常：获取周转箱失败");
                    }
                });
    }

    @OnClick({R.id.btn_last, R.id.btn_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_last:
                finish();
                break;
            case R.id.btn_next:
                //"周转箱id:数量"，以逗号分隔
                StringBuilder list = new StringBuilder();
                // Builds comma-joined "rv_id:count" pairs, skipping blank and non-positive counts.
                // For example, boxes (rv_id 3, "2"), (5, "0") and (7, "") give "3:2". Re-parsing
                // the count also drops leading zeros, so "04" is sent as 4.
                for (TurnoverBox box : boxes) {
                    if (!box.getNum().equals("") && Integer.parseInt(box.getNum()) > 0) {
                        list.append(list.length() == 0 ? "" : ",").append(box.getRv_id()).append(":").append(Integer.parseInt(box.getNum()));
                    }
                }
                // If no count is positive, the step stops here with a prompt and the form is left
                // unchanged.
                if (list.length() == 0) {
                    ToastUtil.showToast("请填写回箱数量");
                    return;
                }
                // Overwrites any earlier "boxes" value, so going back to the transport step and
                // returning resends only the current counts.
                form.put("boxes", list.toString());
                ReturnBoxSetTransportationActivity.actionStartForResult(this, form, NEXT);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULT_OK from the transport step means the order was submitted; forwarding it lets this
        // screen's caller close as well. Any other result leaves this screen open for editing.
        if (requestCode == NEXT && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
