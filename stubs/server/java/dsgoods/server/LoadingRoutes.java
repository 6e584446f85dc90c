// Replacement of the app's backend server: the loading records (装车记录) of a delivery, and the
// shipper confirming or rejecting one driver's loading.
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;

public class LoadingRoutes {
    private final Store store;

    public LoadingRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("loadedRecord", this::loadedRecord);
        routes.put("loadedConfirm", this::loadedConfirm);
        routes.put("loadedReject", this::loadedReject);
    }

    /**
     * token, dp_id: the receiver, the totals (jnum pieces, gnum quantity, weight, volume), the
     * pieces loaded by the drivers not rejected (all_jnum) and still to load (unkitted_jnum), the
     * goods and one entry per driver.
     */
    private JsonObject loadedRecord(Form form, String userId) {
        GoodsBook.Delivery d = null;
        for (GoodsBook.Delivery each : store.goods.deliveries) {
            if (each.dp_id.equals(form.get("dp_id")) && each.userId.equals(userId)) {
                d = each;
            }
        }
        if (d == null) {
            return Reply.fail("记录不存在");
        }
        int jnum = 0;
        int gnum = 0;
        BigDecimal weight = BigDecimal.ZERO;
        BigDecimal volume = BigDecimal.ZERO;
        for (GoodsBook.DeliveryGoods g : d.goods) {
            jnum += Integer.parseInt(g.jnum);
            gnum += Integer.parseInt(g.num);
            weight = weight.add(new BigDecimal(g.weight));
            volume = volume.add(new BigDecimal(g.volume));
        }
        int loaded = 0;
        JsonArray drivers = new JsonArray();
        for (GoodsBook.DriverLoading l : d.drivers) {
            int should = 0;
            int actual = 0;
            for (GoodsBook.LoadedGoods g : l.goods) {
                should += Integer.parseInt(g.jnum);
                actual += Integer.parseInt(g.lo_pnum);
            }
            if (!l.status.equals("6")) {
                loaded += actual;
            }
            JsonObject driver = new JsonObject();
            driver.addProperty("id", l.id);
            driver.addProperty("s_name", l.s_name);
            driver.addProperty("car_num", l.car_num);
            driver.addProperty("normal", should == actual ? "1" : "2");
            driver.addProperty("jnum", String.valueOf(should));
            driver.addProperty("lo_jnum", String.valueOf(actual));
            driver.addProperty("loading_time", l.loading_time);
            driver.addProperty("status", l.status);
            driver.add("driver_goods_list", Reply.GSON.toJsonTree(l.goods));
            drivers.add(driver);
        }
        JsonObject data = new JsonObject();
        data.addProperty("shippers_name", d.shippers_name);
        data.addProperty("r_province", d.r_province);
        data.addProperty("r_city", d.r_city);
        data.addProperty("r_town", d.r_town);
        data.addProperty("r_tel_name", d.r_tel_name);
        data.addProperty("r_phone", d.r_phone);
        data.addProperty("jnum", String.valueOf(jnum));
        data.addProperty("gnum", String.valueOf(gnum));
        data.addProperty("all_weight", weight.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("all_volume", volume.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("all_jnum", String.valueOf(loaded));
        data.addProperty("unkitted_jnum", String.valueOf(Math.max(jnum - loaded, 0)));
        data.add("goods_list", Reply.GSON.toJsonTree(d.goods));
        data.add("driver_list", drivers);
        return Reply.ok("", data);
    }

    /** token, id (a driver's loading): confirms it; only a loading that waits (status 4) can be. */
    private JsonObject loadedConfirm(Form form, String userId) {
        GoodsBook.DriverLoading l = waiting(form.get("id"), userId);
        if (l == null) {
            return Reply.fail("该装车记录已处理或不存在");
        }
        l.status = "5";
        return Reply.ok("已确认", null);
    }

    /** token, id, reason: rejects a waiting loading with the reason (RejectDialog's call). */
    private JsonObject loadedReject(Form form, String userId) {
        if (form.get("reason").isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        GoodsBook.DriverLoading l = waiting(form.get("id"), userId);
        if (l == null) {
            return Reply.fail("该装车记录已处理或不存在");
        }
        l.status = "6";
        l.reject_reason = form.get("reason");
        return Reply.ok("已驳回", null);
    }

    private GoodsBook.DriverLoading waiting(String id, String userId) {
        for (GoodsBook.Delivery d : store.goods.deliveries) {
            for (GoodsBook.DriverLoading l : d.drivers) {
                if (l.id.equals(id) && d.userId.equals(userId) && l.status.equals("4")) {
                    return l;
                }
            }
        }
        return null;
    }
}
