/*
 * Reuses ScanBoxActivity's load, choose and bind flow for turnover boxes by overriding its hooks
 * and layout. The type sent with each request becomes "rv", and the id is read from the "rv_id"
 * extra. The name row shows the glsb field, and success opens the turnover bound-goods page.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.BoxInfo;

/**
 * 周转箱绑定货物：与包装箱的相同（扫描后选择货物，填写收容数和货物数量后保存），显示关联设备。已绑定的箱子直接显示已绑定货物
 */
public class ScanTurnoverBoxActivity extends ScanBoxActivity {
    @BindView(R.id.tv_glsb)
    TextView tvGlsb;

    /**
     * Stores the id under "rv_id", which the inherited initViews reads via boxType().
     */
    public static void actionStart(Activity context, String num, String rvId) {
        Intent intent = new Intent(context, ScanTurnoverBoxActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("rv_id", rvId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_scan_turnover_box;
    }

    @Override
    protected void initTitle() {
        // The superclass sets the back handler; only the title text is replaced afterwards.
        super.initTitle();
        title.setText("周转箱绑定");
    }

    @Override
    String boxType() {
        return "rv";
    }

    @Override
    void showName(BoxInfo info) {
        tvGlsb.setText(info.getGlsb());
    }

    @Override
    void showBound() {
        // pkId here holds the id read from the "rv_id" extra.
        TurnoverBoxAlreadyBindGoodsActivity.actionStart(this, num, pkId);
    }
}
