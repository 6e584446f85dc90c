/*
 * Screen for editing a free-text transport notice. It opens with text passed in by the caller,
 * shows a live character count, and lets the user append preset tags fetched from the server. Tag
 * views are created only after the preset request succeeds, and each tag tap edits etNotice
 * directly. Confirming with an empty field shows a toast and keeps the screen open; otherwise the
 * text is returned as the result and the screen finishes.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.api.BaseUrl;
import com.evnoto.dsgoods.api.HttpUtil;
import com.evnoto.dsgoods.entity.ApiResponse;
import com.evnoto.dsgoods.entity.Remarks;
import com.evnoto.dsgoods.tools.PreferenceUtils;
import com.evnoto.dsgoods.tools.TitleManger;
import com.evnoto.dsgoods.tools.ToastUtil;
import com.evnoto.dsgoods.view.FlowLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class TransportNoticeActivity extends BaseActivity {

    /**
     * The caller should match this request code when it receives the result.
     */
    public static final int REQUEST_CODE_TRANS_NOTICE = 1005;

    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.tv_change)
    TextView tvChange;
    @BindView(R.id.et_notice)
    EditText etNotice;
    @BindView(R.id.fl_tag)
    FlowLayout flTag;

    /**
     * Preset remarks, empty until the preset request succeeds and then replaced by the server's
     * list.
     */
    private List<Remarks.ListBean> mList = new ArrayList<>();

    public static void actionStartForResult(Activity context, String content) {
        Intent intent = new Intent(context, TransportNoticeActivity.class);
        // Stored under "content", the same key that initViews reads and that the result uses.
        intent.putExtra("content", content);
        context.startActivityForResult(intent, REQUEST_CODE_TRANS_NOTICE);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_transport_notice;
    }

    @Override
    protected void initTitle() {
        TitleManger insetance = TitleManger.getInsetance();
        insetance.setContext(this);
        insetance.setTitle("运输注意事项");
        insetance.setBack();
    }

    @Override
    protected void initViews() {
        String content = getIntent().getStringExtra("content");
        // An empty string leaves the field unchanged; any other text is shown with the caret
        // placed after it.
        if (!"".equals(content)) {
            etNotice.setText(content);
            etNotice.setSelection(content.length());
        }
        etNotice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted; for "
                // ab " the label reads 2/50.
                String trim = etNotice.getText().toString().trim();
                int length = trim.length();
                tvChange.setText(length + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void initDatas() {
        LayoutInflater mInflater = LayoutInflater.from(this);
        //获取运输预置信息
        HttpUtil.createRequest(TAG, BaseUrl.getInstance().getLogOrderPreviewInfo()).getLogOrderPreviewInfo(PreferenceUtils.getInstance().getUserToken()).
                enqueue(new retrofit2.Callback<ApiResponse<Remarks>>() {
                    @Override
                    public void onResponse(Call<ApiResponse<Remarks>> call, Response<ApiResponse<Remarks>> response) {
                        // Retrofit leaves the body null for non-success HTTP statuses, so those
                        // get the same toast as a transport failure.
                        if (response.body() == null) {
                            ToastUtil.showToast("网络异常:获取预置信息失败");
                            return;
                        }
                        // A code of 1 means success; any other code shows the server's message
                        // instead.
                        if (response.body().getCode() == 1) {
                            mList = response.body().getData().getRemarks();
                            for (int i = 0; i < mList.size(); i++) {
                                // Inflated with flTag as the parent only for layout params and not
                                // attached yet, so addView below attaches it.
                                TextView textView = (TextView) mInflater.inflate(R.layout.item_flow, flTag, false);
                                // Captured per iteration, so each tag's listener appends its own
                                // name.
                                String mTag = mList.get(i).getName();
                                textView.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String trim = etNotice.getText().toString().trim();
                                        if (!TextUtils.isEmpty(trim)) {
                                            // Joins with a full-width comma and moves the caret to
                                            // the end. For "a" plus tag "bc" the text becomes
                                            // "a，bc" and the selection is 1+2+1=4. Surrounding
                                            // spaces in the old text are dropped because it was
                                            // trimmed.
                                            etNotice.setText(trim + "，" + mTag);
                                            etNotice.setSelection(trim.length() + mTag.length() + 1);
                                        } else {
                                            etNotice.setText(mTag);
                                            etNotice.setSelection(mTag.length());
                                        }
                                    }
                                });
                                textView.setText(mTag);
                                flTag.addView(textView);
                            }
                        } else {
                            ToastUtil.showToast(response.body().getMsg());
                        }
                    }

                    @Override
                    public void onFailure(Call<ApiResponse<Remarks>> call, Throwable t) {
                        ToastUtil.showToast("网络异常:获取预置信息失败");
                    }
                });
    }

    @OnClick({R.id.tv_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Unlike the counter, this text is not trimmed, so only a truly empty field is
                // refused and text made only of spaces is returned.
                String s = etNotice.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    Intent intent = new Intent();
                    intent.putExtra("content", s);
                    // The result code is 1, not RESULT_OK, so the caller has to check for 1.
                    setResult(1, intent);
                    finish();
                } else {
                    ToastUtil.showToast("请输入注意事项");
                }
                break;
        }
    }
}
