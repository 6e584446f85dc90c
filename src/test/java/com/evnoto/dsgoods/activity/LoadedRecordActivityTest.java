/*
 * Robolectric tests of the loading record screen for one delivery. setUp creates a delivery with
 * two goods lines and reports loadings by two drivers, then opens the screen and waits for both
 * driver rows. The tests check the totals, the goods and per-driver screens opened from it, and
 * confirming and rejecting each driver's loading on the server's GoodsBook.
 */
package com.evnoto.dsgoods.activity;

import static com.evnoto.dsgoods.Backend.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;

import dsgoods.server.GoodsBook;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoadedRecordActivityTest {
    private GoodsBook.DriverLoading wang;
    private GoodsBook.DriverLoading li;
    private LoadedRecordActivity activity;
    private RecyclerView rvDrivers;

    @Before
    public void setUp() {
        Backend.signIn();
        GoodsBook book = Backend.server.store.goods;
        // A nanoTime id keeps this delivery apart from those created by other tests.
        String dpId = "DP" + System.nanoTime(); // this test's own delivery
        GoodsBook.Delivery dp = book.addDelivery(dpId, Backend.server.store.seed.user.id, "杭州云仓物流",
                "浙江省", "杭州市", "西湖区", "赵敏", "13900000001")
                .goods("螺丝钉", "M6", "纸箱", "10", "30.00", "2.40", "6", "60")
                .goods("冻虾", "D2", "木箱", "5", "20.00", "1.00", "4", "20");
        // the drivers' app reports their loading
        wang = book.addLoading(dp, "王师傅", "浙A12345", "2026-12-16 09:30")
                .loaded("螺丝钉", "M6", "纸箱", "10", "30.00", "2.40", "6", "6");
        li = book.addLoading(dp, "李师傅", "浙B45678", "2026-12-16 10:05")
                .loaded("冻虾", "D2", "木箱", "5", "20.00", "1.00", "4", "3");
        activity = Backend.start(host -> LoadedRecordActivity.actionStart(host, dpId));
        rvDrivers = activity.findViewById(R.id.rv_loaded_record);
        Backend.idleUntil(() -> rvDrivers.getAdapter().getItemCount() == 2);
    }

    @Test
    public void theRecordItsGoodsAndOneDriversLoadedGoods() {
        assertEquals("杭州云仓物流", text(activity, R.id.tv_receive_company));
        assertEquals("浙江省杭州市西湖区", text(activity, R.id.tv_normal_address));
        assertEquals("10", text(activity, R.id.tv_goods_piece));
        // Loaded pieces 6 + 3 = 9, leaving 10 − 9 = 1 piece not loaded.
        assertEquals("9", text(activity, R.id.tv_loaded_piece));
        assertEquals("1", text(activity, R.id.tv_unloaded_piece));
        assertEquals("王师傅 (浙A12345)", text(Backend.row(rvDrivers, 0), R.id.tv_name_num));
        assertEquals("正常", text(Backend.row(rvDrivers, 0), R.id.tv_status));
        assertEquals("异常", text(Backend.row(rvDrivers, 1), R.id.tv_status));
        // The actual loaded figure in Li's row is his 3 pieces.
        assertEquals("3", text(Backend.row(rvDrivers, 1), R.id.tv_actual_loaded));

        Backend.tap(activity, R.id.layout_goods_list);
        Intent goodsIntent = shadowOf(activity).getNextStartedActivity();
        LoadedGoodsActivity goods = Robolectric.buildActivity(LoadedGoodsActivity.class, goodsIntent).setup().get();
        // Quantity 60 + 20 = 80 and weight 30.00 + 20.00 = 50.00 across both goods lines.
        assertEquals("80", text(goods, R.id.tv_all_num));
        assertEquals("50.00", text(goods, R.id.tv_all_weight));
        RecyclerView goodsRows = goods.findViewById(R.id.rv_goods_list_loaded);
        assertEquals(2, goodsRows.getAdapter().getItemCount());
        assertEquals("木箱", text(Backend.row(goodsRows, 1), R.id.tv_goods_pack));
        assertEquals("20", text(Backend.row(goodsRows, 1), R.id.tv_send_num));

        Backend.row(rvDrivers, 1).performClick();
        Intent driverIntent = shadowOf(activity).getNextStartedActivity();
        LoadedListActivity driver = Robolectric.buildActivity(LoadedListActivity.class, driverIntent).setup().get();
        // The driver screen joins name and plate with no space, unlike the list row above.
        assertEquals("李师傅浙B45678", text(driver, R.id.tv_name_num));
        RecyclerView loadedRows = driver.findViewById(R.id.rv_goods_list_loaded);
        assertEquals("冻虾", text(Backend.row(loadedRows, 0), R.id.tv_goods_name));
        assertEquals("3", text(Backend.row(loadedRows, 0), R.id.tv_actual_piece));
    }

    @Test
    public void oneDriversLoadingIsConfirmedAnotherRejectedWithAReason() {
        View first = Backend.row(rvDrivers, 0);
        // The confirm and reject buttons are shown for a loading not yet handled.
        assertEquals(View.VISIBLE, first.findViewById(R.id.layout_options).getVisibility());
        first.findViewById(R.id.layout_sure).performClick();
        Backend.idleUntil(() -> "已确认".equals(ShadowToast.getTextOfLatestToast()));
        // Confirming sets the loading's status to 5 on the server.
        assertEquals("5", wang.status);

        Backend.row(rvDrivers, 1).findViewById(R.id.layout_reject).performClick();
        Dialog reject = ShadowDialog.getLatestDialog();
        reject.findViewById(R.id.tv_sure).performClick();
        // Rejecting with an empty reason is refused before any request is made.
        assertEquals("请输入驳回原因", ShadowToast.getTextOfLatestToast());
        ((TextView) reject.findViewById(R.id.et_reason)).setText("少装一件");
        reject.findViewById(R.id.tv_sure).performClick();
        Backend.idleUntil(() -> "已驳回".equals(ShadowToast.getTextOfLatestToast()));
        // Rejecting sets status 6 and stores the reason typed in the dialog.
        assertEquals("6", li.status);
        assertEquals("少装一件", li.reject_reason);

        // a loading already handled is refused
        first.findViewById(R.id.layout_sure).performClick();
        Backend.idleUntil(() -> "该装车记录已处理或不存在".equals(ShadowToast.getTextOfLatestToast()));
    }
}
