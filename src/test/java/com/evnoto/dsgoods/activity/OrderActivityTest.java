/*
 * Checks that the order-count screen groups waybills by province, and then by city once a province
 * and a city are picked. Each expected count is read from the server before the test adds its
 * three waybills. It is then raised by how many of those waybills fall in the area, so the
 * server's seeded orders never need to be known. The helpers build 广东 addresses in the server
 * store, create waybills between them, read row counts off the RecyclerView and tap entries in the
 * area dialog.
 */
package com.evnoto.dsgoods.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import com.evnoto.dsgoods.Backend;
import com.evnoto.dsgoods.R;
import com.evnoto.dsgoods.entity.CarAndWay;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dsgoods.server.Address;
import dsgoods.server.Orders;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    @Before
    public void setUp() {
        Backend.clickable();
        Backend.signIn();
    }

    /** An address of the user in a town of 广东 (AddNewAddressActivity saves them so). */
    private static String address(List<Address> list, String city, String town) {
        Address a = new Address();
        // Ids run 1, 2, 3 within each list, so a send address and a receive address may share an
        // id; the waybill names them under separate send_id and receive_id keys.
        a.id = String.valueOf(list.size() + 1);
        a.userId = Backend.server.store.seed.user.id;
        a.tel_name = a.phone = a.info = a.address = "";
        // The province code that the screen later shows as 广东省 once it is picked in the dialog.
        a.province = "440000";
        a.city = city;
        a.town = town;
        list.add(a);
        return a.id;
    }

    private static void waybill(String fromCity, String fromTown, String toCity, String toTown) {
        // Each call adds one send address and one receive address, so both store lists grow by one
        // per waybill.
        Backend.order(Orders.TRANS, "send_id", address(Backend.server.store.sendAddresses, fromCity, fromTown),
                "receive_id", address(Backend.server.store.receiveAddresses, toCity, toTown));
    }

    /** The row of an area name: {shown count}. */
    private static String count(RecyclerView list, String area) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows are matched on their shown area name, and the count text is taken from the same
            // row.
            if (((TextView) Backend.row(list, i).findViewById(R.id.tv_car)).getText().toString().equals(area)) {
                return ((TextView) Backend.row(list, i).findViewById(R.id.tv_car_num)).getText().toString();
            }
        }
        // Null means the row is not shown yet, which the test's idleUntil conditions use to wait
        // for loading.
        return null;
    }

    /**
     * What the screen will show as key ("num", or an area row's "send_num" / "receiving_num") plus
     * mine, the count the server gives now for that province and city filter plus this test's orders.
     */
    private static String plus(int mine, String province, String city, String area, String key) {
        JsonObject data = Backend.call("getOrderList", "province", province, "city", city).getAsJsonObject("data");
        // With no area, the total comes from the top-level key. With an area, the value starts at
        // 0 and takes the matching row's number, so an area the server has no row for yet yields
        // just mine. Rows carry their name under "province" even on the city level. Example: if
        // the 广东省 row has send_num 5, plus(3, …) gives "8票".
        int now = area == null ? data.get(key).getAsInt() : 0;
        for (JsonElement row : data.getAsJsonArray("list")) {
            if (row.getAsJsonObject().get("province").getAsString().equals(area)) {
                now = row.getAsJsonObject().get(key).getAsInt();
            }
        }
        return (now + mine) + "票";
    }

    /** Taps the area of this name in the bottom list now showing. */
    private static void choose(String name) {
        ListView listView = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // The area list loads after the dialog opens, so the helper waits until entries are there
        // before searching them.
        Backend.idleUntil(() -> listView.getAdapter() != null && listView.getAdapter().getCount() > 0);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            if (((CarAndWay) listView.getAdapter().getItem(i)).getName().equals(name)) {
                shadowOf(listView).performItemClick(i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Failing with the name shows which area was missing from the dialog.
        throw new AssertionError(name);
    }

    @Test
    public void ordersAreCountedByProvinceThenCity() {
        // These reads must run before the waybills below exist; afterwards the server count would
        // already include them and the sum would count them twice. The mine values follow from the
        // three waybills. All three are sent from and received in 广东. Two are sent from 广州 and two
        // received there, one is sent from and one received in 深圳, and two touch 深圳.
        String gdSend = plus(3, "", "", "广东省", "send_num");
        String gdReceive = plus(3, "", "", "广东省", "receiving_num");
        String gdAll = plus(3, "440000", "", null, "num");
        String gzReceive = plus(2, "440000", "", "广州市", "receiving_num");
        String szReceive = plus(1, "440000", "", "深圳市", "receiving_num");
        String gzSend = plus(2, "440000", "", "广州市", "send_num");
        String szAll = plus(2, "440000", "440300", null, "num");
        String szSend = plus(1, "440000", "440300", "深圳市", "send_num");
        waybill("440100", "440104", "440300", "440304");  // 广州 → 深圳
        waybill("440100", "440106", "440100", "440104");  // 广州 → 广州
        waybill("440300", "440305", "440100", "440106");  // 深圳 → 广州

        OrderActivity screen = Backend.start(OrderActivity::actionStart);
        RecyclerView list = screen.findViewById(R.id.rv_order);
        Backend.idleUntil(() -> count(list, "广东省") != null);
        assertEquals(gdSend, count(list, "广东省"));
        Backend.tap(screen, R.id.tv_receive);
        assertEquals(gdReceive, count(list, "广东省"));

        Backend.tap(screen, R.id.layout_city);
        // The city picker refuses to open until a province is set.
        assertEquals("请先选择省份", ShadowToast.getTextOfLatestToast());

        Backend.tap(screen, R.id.layout_province);
        choose("广东省");
        // Picking a province reloads the list asynchronously, so the test waits for both the new
        // total and the city rows.
        Backend.idleUntil(() -> gdAll.equals(Backend.text(screen, R.id.tv_all_order_num)) && count(list, "深圳市") != null);
        assertEquals("广东省", Backend.text(screen, R.id.tv_province));
        assertEquals(gzReceive, count(list, "广州市"));
        assertEquals(szReceive, count(list, "深圳市"));
        Backend.tap(screen, R.id.tv_send);
        assertEquals(gzSend, count(list, "广州市"));

        Backend.tap(screen, R.id.layout_city);
        choose("深圳市");
        Backend.idleUntil(() -> szAll.equals(Backend.text(screen, R.id.tv_all_order_num)));
        // With a city picked, the list shrinks to that city's single row.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(szSend, count(list, "深圳市"));
    }
}
