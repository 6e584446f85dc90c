/*
 * Robolectric tests of the goods-picking screen, run against the Backend test server. setUp signs
 * in and creates three goods, two shown under the normal filter and one under the cold filter,
 * with models that share a per-test tag so searches find only them. open starts the screen for a
 * given type with no goods already picked and waits for its first page. The tests then search,
 * tick rows, fill quantities in the goods sheet dialog, and check the totals dialog and the result
 * Intent handed back to the order.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.GoodsList;

import dsgoods.server.GoodsBook;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsInfoActivityTest {
    private RecyclerView rvGoods;
    /** in the models of this test's goods only: searching it finds them alone */
    private final String tag = "T" + System.nanoTime();
    private GoodsBook.GoodsRecord screw;

    @Before
    public void setUp() {
        Backend.signIn();
        // The test expects these figures per piece: entering 25 gives 3 pieces (25 at 10 each is
        // 2.5, rounded up), then 3 × 1.5 = 4.5 weight and 3 × 0.2 volume.
        screw = Backend.goods("螺丝钉", tag + "M6", "85", "10", "1.5", "0.2");
        // Zero weight and volume per piece, so the sheet has nothing to compute weight or volume
        // from.
        Backend.goods("空纸箱", tag + "K1", "85", "0", "0.00", "0.00");
        // Created with 86, so it shows only once the cold-goods filter is on and never among the
        // normal goods.
        Backend.goods("冻虾", tag + "D2", "86", "5", "2", "0.1");
    }

    private GoodsInfoActivity open(String type) {
        GoodsInfoActivity activity = Backend.start(host ->
                GoodsInfoActivity.actionStartForResult(host, new ArrayList<GoodsList.ListBean>(), type));
        rvGoods = activity.findViewById(R.id.rv_goods_normal);
        // Waits for more than one row, not an exact count, because the first page can also hold
        // other goods on the server.
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() > 1); // the first page, with this test's two normal goods
        return activity;
    }

    /** The goods sheet shown last (the picked goods and their quantities), its list laid out. */
    static Dialog goodsSheet() {
        Dialog sheet = ShadowDialog.getLatestDialog();
        ListView rows = sheet.findViewById(R.id.listView);
        // A ListView creates its child rows only when laid out, so without measure and layout
        // getChildAt(0) would return null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 1000);
        return sheet;
    }

    /** Searches the goods by name or model. */
    private static void search(GoodsInfoActivity activity, String keyword) {
        Backend.type(activity, R.id.et_search, keyword);
        Backend.tap(activity, R.id.tv_search);
    }

    @Test
    public void pickedGoodsWithTheirQuantitiesAndTotalsGoBackToTheOrder() {
        GoodsInfoActivity activity = open("0");
        search(activity, tag + "M6");
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() == 1);
        assertEquals("螺丝钉", text(Backend.row(rvGoods, 0), R.id.tv_goods_name));

        // Ticking a row adds it to the picked goods, and the count in the list button follows.
        Backend.row(rvGoods, 0).findViewById(R.id.iv_select).performClick();
        assertEquals("货物清单(1)", text(activity.getWindow().getDecorView(), R.id.tv_goods_list_normal));

        // picked, but no quantity entered yet: the sheet opens
        Backend.tap(activity, R.id.tv_save_normal);
        // Saving with a picked row but no quantity shows this toast and opens the sheet.
        assertEquals("请输入货物数量和件数", ShadowToast.getTextOfLatestToast());
        Dialog sheet = goodsSheet();
        ListView rows = sheet.findViewById(R.id.listView);
        View row = rows.getChildAt(0);
        Backend.enter(row.findViewById(R.id.et_goods_num), "25");
        // 25 entered yields ceil(25 / 10) = 3 pieces and 3 × 1.5 = 4.5 weight, both filled in by
        // the sheet.
        assertEquals("3", text(row, R.id.et_goods_piece));
        assertEquals("4.5", text(row, R.id.et_goods_weight));

        sheet.findViewById(R.id.tv_census).performClick();
        Dialog census = ShadowDialog.getLatestDialog();
        assertEquals("普通货物", text(census.getWindow().getDecorView(), R.id.tv_census_type));
        assertEquals("3", text(census.getWindow().getDecorView(), R.id.tv_census_piece));
        assertEquals("25", text(census.getWindow().getDecorView(), R.id.tv_census_num));
        assertEquals("4.50KG", text(census.getWindow().getDecorView(), R.id.tv_census_weight));
        // The census dialog shows the totals with two decimals: 4.5 becomes 4.50KG and
        // 0.6000000000000001 becomes 0.60m³.
        assertEquals("0.60m³", text(census.getWindow().getDecorView(), R.id.tv_census_volume));

        sheet.findViewById(R.id.tv_save).performClick();
        assertTrue(activity.isFinishing());
        // Result code 1 is what the order screen receives together with the Intent below.
        assertEquals(1, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("普通货物", result.getStringExtra("type"));
        assertEquals("3", result.getStringExtra("piece"));
        assertEquals("25", result.getStringExtra("num"));
        assertEquals("4.50", result.getStringExtra("weight"));
        assertEquals("0.60", result.getStringExtra("volume"));
        // The list JSON keeps the raw double text 0.6000000000000001 from 3 × 0.2, while the
        // volume extra above is rounded to 0.60.
        assertEquals("[{\"g_id\":\"" + screw.id + "\",\"num\":\"25\",\"pnum\":\"3\",\"weight\":\"4.5\","
                + "\"volume\":\"0.6000000000000001\",\"pk_id\":\"\",\"pk_name\":\"\"}]", result.getStringExtra("list"));
    }

    @Test
    public void searchKindFilterAndTheRowChecks() {
        GoodsInfoActivity activity = open("0");

        // Searching with an empty keyword shows a toast and sends no request.
        Backend.tap(activity, R.id.tv_search);
        assertEquals("请输入货物名称或型号", ShadowToast.getTextOfLatestToast());
        // Saving with no goods ticked is refused with a toast.
        Backend.tap(activity, R.id.tv_save_normal);
        assertEquals("请选择货物", ShadowToast.getTextOfLatestToast());

        // this test's cold goods: not among the normal goods, but among the cold ones
        search(activity, tag + "D2");
        // With the normal filter on, the cold goods' model matches no row.
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() == 0);
        Backend.tap(activity, R.id.cb_cold_goods);
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() == 1
                && text(Backend.row(rvGoods, 0), R.id.tv_goods_name).equals("冻虾"));
        // Switching back to normal empties the list again before the next search.
        Backend.tap(activity, R.id.cb_normal_goods);
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() == 0);
        search(activity, tag + "K1");
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() == 1
                && text(Backend.row(rvGoods, 0), R.id.tv_goods_name).equals("空纸箱"));

        // a quantity, but no weight or volume per piece to compute them from
        Backend.row(rvGoods, 0).findViewById(R.id.iv_select).performClick();
        Backend.tap(activity, R.id.tv_goods_list_normal);
        Dialog sheet = goodsSheet();
        ListView rows = sheet.findViewById(R.id.listView);
        // 4 in both quantity and pieces, but with zero per piece the weight and volume stay empty,
        // so saving is refused below.
        Backend.enter(rows.getChildAt(0).findViewById(R.id.et_goods_num), "4");
        Backend.enter(rows.getChildAt(0).findViewById(R.id.et_goods_piece), "4");
        sheet.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入货物重量或体积", ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.isFinishing());

        // with a weight it goes back, its quantity kept though the take-in is 0
        Backend.tap(activity, R.id.tv_goods_list_normal);
        Dialog again = goodsSheet();
        ListView rowsAgain = again.findViewById(R.id.listView);
        // A weight typed by hand is enough to let the save go through.
        Backend.enter(rowsAgain.getChildAt(0).findViewById(R.id.et_goods_weight), "3");
        again.findViewById(R.id.tv_save).performClick();
        assertTrue(activity.isFinishing());
        assertEquals("4", shadowOf(activity).getResultIntent().getStringExtra("num"));
    }

    @Test
    public void aBillsGoodsRowCanBeUnticked() {
        // Opened with type 7; here a second tick on the same row removes it from the picked goods.
        GoodsInfoActivity activity = open("7");
        search(activity, tag + "M6");
        Backend.idleUntil(() -> rvGoods.getAdapter().getItemCount() == 1);
        View tick = Backend.row(rvGoods, 0).findViewById(R.id.iv_select);
        tick.performClick();
        assertEquals("货物清单(1)", text(activity.getWindow().getDecorView(), R.id.tv_goods_list_normal));
        tick.performClick();
        assertEquals("货物清单(0)", text(activity.getWindow().getDecorView(), R.id.tv_goods_list_normal));
    }
}
