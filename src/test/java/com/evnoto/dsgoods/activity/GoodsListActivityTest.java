/*
 * Robolectric test that hands GoodsListActivity a list of order goods, built the way the order
 * detail screens build them, and checks how one row renders each field.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.GoodsList2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GoodsListActivityTest {

    @Test
    public void anOrdersGoodsAreListed() {
        Backend.signIn();
        // as the order detail screens build them
        List<GoodsList2> goods = new ArrayList<>();
        GoodsList2 g = new GoodsList2();
        g.setName("螺丝钉");
        g.setGood_type("M6");
        g.setY_num("WL-1");
        g.setWeight("30.0");
        // A volume of 0.00 is shown as --m³, while the weight 30.0 gets only the KG suffix.
        g.setVolume("0.00");
        g.setJnum("6");
        g.setNum("60");
        goods.add(g);
        GoodsListActivity activity = Backend.start(host -> GoodsListActivity.actionStart(host, goods));
        RecyclerView rows = activity.findViewById(R.id.rv_goods_list);
        View row = Backend.row(rows, 0);
        assertEquals("螺丝钉", text(row, R.id.tv_goods_name));
        // The y_num value is what appears in the tv_goods_wl field.
        assertEquals("WL-1", text(row, R.id.tv_goods_wl));
        assertEquals("30.0KG", text(row, R.id.tv_quality));
        assertEquals("--m³", text(row, R.id.tv_volume));
        assertEquals("6", text(row, R.id.tv_send_piece));
        assertEquals("60", text(row, R.id.tv_send_num));
    }
}
