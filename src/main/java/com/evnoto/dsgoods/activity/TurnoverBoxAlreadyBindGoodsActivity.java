/*
 * Reuses BoxAlreadyBindGoodsActivity for a turnover box. It supplies its own layout and title, and
 * reports box type "rv". It also overrides showName to fill the linked-device field from the box
 * info.
 */
package com.evnoto.dsgoods.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;

import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.BoxInfo;

/**
 * 周转箱已绑定货物：与包装箱的相同（查看箱内货物，可换货物、改数量后编辑保存，或解除绑定），显示关联设备
 */
public class TurnoverBoxAlreadyBindGoodsActivity extends BoxAlreadyBindGoodsActivity {
    @BindView(R.id.tv_glsb)
    TextView tvGlsb;

    /**
     * Passes the box number and id under "num" and "rv_id".
     */
    public static void actionStart(Activity context, String num, String rvId) {
        Intent intent = new Intent(context, TurnoverBoxAlreadyBindGoodsActivity.class);
        intent.putExtra("num", num);
        intent.putExtra("rv_id", rvId);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_turnover_box_already_bind_goods;
    }

    @Override
    protected void initTitle() {
        // super runs first so the inherited title setup is done before the text is replaced.
        super.initTitle();
        title.setText("周转箱已绑定货物");
    }

    @Override
    String boxType() {
        return "rv";
    }

    @Override
    void showName(BoxInfo info) {
        tvGlsb.setText(info.getGlsb());
    }
}
