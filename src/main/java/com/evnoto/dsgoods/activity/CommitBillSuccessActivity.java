/*
 * Confirms a submission and offers two ways on: back to the previous screen, or straight to the
 * bill list. The second button is shown only when the caller passes the type "bill".
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.evnoto.dsgoods.R;

/**
 * 提交成功：返回首页，或查看提单（运单没有提单可看）
 */
public class CommitBillSuccessActivity extends BaseActivity {
    @BindView(R.id.view_status_bar)
    TextView viewStatusBar;
    @BindView(R.id.back)
    LinearLayout back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.iv_commit_suc)
    ImageView ivCommitSuc;
    @BindView(R.id.layout_c)
    RelativeLayout layoutC;
    @BindView(R.id.btn_home)
    Button btnHome;
    @BindView(R.id.btn_see_bill_details)
    Button btnSeeBillDetails;
    @BindView(R.id.layout_button)
    LinearLayout layoutButton;

    /**
     * type decides which buttons appear; anything other than "bill" hides the bill button.
     */
    public static void actionStart(Activity context, String type) {
        Intent intent = new Intent(context, CommitBillSuccessActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_commit_bill_success;
    }

    @Override
    protected void initTitle() {
        title.setText("提交成功");
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initViews() {
        // GONE, so the hidden button takes no space in the layout.
        btnSeeBillDetails.setVisibility("bill".equals(getIntent().getStringExtra("type")) ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initDatas() {
    }

    @OnClick({R.id.btn_home, R.id.btn_see_bill_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_home:
                // Only closes this screen, which returns to whatever started it.
                finish();
                break;
            case R.id.btn_see_bill_details:
                // The bill list is started before this screen finishes, so pressing back from the
                // list skips the success page.
                BillOfLodingActivity.actionStart(this);
                finish();
                break;
        }
    }
}
