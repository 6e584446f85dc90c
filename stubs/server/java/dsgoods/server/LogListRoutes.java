// Replacement of the app's backend server: the user's logistics orders by status, inbound (智能推荐) and
// table (台单) (getInLogList, getLogLogList), voiding (abandonLogOrder) and deleting a voided one (deleteLogInLog).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LogListRoutes {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;
    private Map<String, StubServer.Route> routes;

    public LogListRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        this.routes = routes;
        routes.put("getInLogList", (form, userId) -> list(form, userId, "1"));
        routes.put("getLogLogList", (form, userId) -> list(form, userId, "2"));
        routes.put("abandonLogOrder", this::abandonLogOrder);
        routes.put("deleteLogInLog", this::deleteLogInLog);
    }

    /**
     * A logistics order's tab: "1" 未受理; "2" 报价中 (a carrier quoted; a table order whose quote the
     * user rejected waits there for the next one); "5" 已完成 (an inbound order's carrier chosen, a table
     * order's quote confirmed); "6" 作废.
     */
    private static String tab(Orders.Order o) {
        switch (o.status) {
            case "2":
                return "2";
            case "3":
                return o.get("send_type").equals("1") ? "5" : "2";
            default:
                return o.status;
        }
    }

    /**
     * token, page, status (1/2/5/6), pages, orderNo, origin, destination, receiveName, transType
     * ("85,86,87"; 87 the dangerous kinds), weightMin, weightMax, volumeMin, volumeMax, createTimeStart,
     * createTimeEnd: the user's orders of that sendType on that tab, newest first, ten a page. Orders
     * not taken before their countdown ends are voided first.
     */
    private JsonObject list(Form form, String userId, String sendType) {
        int page;
        try {
            page = Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1 || !form.get("status").matches("[1256]")) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.orders.list.size() - 1; i >= 0; i--) {
            Orders.Order o = store.orders.list.get(i);
            if (!o.kind.equals(Orders.LOG) || !o.userId.equals(userId) || !o.get("send_type").equals(sendType)) {
                continue;
            }
            if (o.status.equals("1") && remain(o) <= 0) {
                abandon(o);
            }
            if (tab(o).equals(form.get("status"))) {
                JsonObject row = row(o);
                if (matches(form, o, row)) {
                    rows.add(row);
                }
            }
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** One row as LogOrder.ListBean reads it. */
    private JsonObject row(Orders.Order o) {
        String detailRoute = o.get("send_type").equals("1") ? "inOrderDetail" : "logOrderDetail";
        JsonObject d = routes.get(detailRoute).handle(Form.parse("order_id=" + o.id), o.userId).getAsJsonObject("data");
        JsonObject receive = d.getAsJsonObject("address").getAsJsonObject("receive");
        Tracks.Track t = store.tracks.of(o);
        JsonObject row = new JsonObject();
        row.addProperty("order_id", o.id);
        row.addProperty("order_no", o.number);
        row.addProperty("status", o.status);
        row.addProperty("create_time", o.createTime);
        row.addProperty("send_city", d.getAsJsonObject("address").getAsJsonObject("send").get("city").getAsString());
        row.addProperty("receive_city", receive.get("city").getAsString());
        row.addProperty("receive_name", receiveName(o.get("receive_id")));
        row.addProperty("receive_address", receive.get("province").getAsString() + receive.get("city").getAsString()
                + receive.get("town").getAsString() + receive.get("info").getAsString());
        row.addProperty("goods_trans_type", d.get("goods_trans_type").getAsString());
        row.addProperty("all_weight", d.get("all_weight").getAsString());
        row.addProperty("all_volume", d.get("all_volume").getAsString());
        row.addProperty("offer_price", d.get("offer_price").getAsString());
        String deal = o.get("send_type").equals("1") ? o.get("deal_price") : t.dealPrice;
        row.addProperty("deal_price", deal.isEmpty() ? "0.00" : deal);
        row.addProperty("remain_time", Math.max(0, remain(o)));
        row.addProperty("cancel_type", t.cancelType);
        row.addProperty("contract_status", t.contractStatus.isEmpty() ? "1" : t.contractStatus);
        row.addProperty("contract_file", t.contractFile);
        row.addProperty("order_reject_remarks", t.rejectReason);
        row.addProperty("order_reject_time", t.rejectTime);
        JsonObject track = new JsonObject();
        track.addProperty("type", t.infoType);
        track.addProperty("info_id", t.infoId);
        row.add("track", track);
        return row;
    }

    /** The receiving company of a receiver address. */
    private String receiveName(String id) {
        for (Address a : store.receiveAddresses) {
            if (a.id.equals(id)) {
                return a.name;
            }
        }
        return "";
    }

    /** Seconds left to take the order: its day count (接取天数) from its creation; negative once over. */
    private static long remain(Orders.Order o) {
        int days;
        try {
            days = Integer.parseInt(o.get("day"));
        } catch (NumberFormatException e) {
            days = 1;
        }
        LocalDateTime end = LocalDateTime.parse(o.createTime, TIME).plusDays(days);
        return Duration.between(LocalDateTime.now(), end).getSeconds();
    }

    /** The filters given: number, cities, receiving company, goods kinds and the ranges. */
    private boolean matches(Form form, Orders.Order o, JsonObject row) {
        return Reply.contains(row, "order_no", form.get("orderNo")) && Reply.contains(row, "send_city", form.get("origin"))
                && Reply.contains(row, "receive_city", form.get("destination"))
                && Reply.contains(row, "receive_name", form.get("receiveName")) && kinds(o, form.get("transType"))
                && Reply.within(row.get("all_weight").getAsString(), form.get("weightMin"), form.get("weightMax"))
                && Reply.within(row.get("all_volume").getAsString(), form.get("volumeMin"), form.get("volumeMax"))
                && (form.get("createTimeStart").isEmpty() || o.createTime.compareTo(form.get("createTimeStart")) >= 0)
                && (form.get("createTimeEnd").isEmpty() || o.createTime.compareTo(form.get("createTimeEnd")) <= 0);
    }



    /** Whether a goods line of the order is of a kind asked: 85 普通, 86 冷链, 87 any 危险品 kind (88-96). */
    private boolean kinds(Orders.Order o, String codes) {
        if (codes.isEmpty()) {
            return true;
        }
        List<String> asked = List.of(codes.split(","));
        for (Orders.Line line : o.goods) {
            for (GoodsBook.GoodsRecord g : store.goods.goods) {
                if (g.id.equals(line.g_id)) {
                    String kind = g.trans_type_id.equals("85") || g.trans_type_id.equals("86") ? g.trans_type_id : "87";
                    if (asked.contains(kind)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /** token, order_id: the user voids an order not yet done (by hand, or the app when its countdown ends). */
    private JsonObject abandonLogOrder(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("order_id"), userId);
        if (o == null) {
            return Reply.fail("订单不存在");
        }
        if (!tab(o).equals("1") && !tab(o).equals("2")) {
            return Reply.fail("该订单不能作废");
        }
        abandon(o);
        return Reply.ok("已作废", null);
    }

    /** Voids the order: 超时作废 once its countdown is over, else 手工作废. */
    private void abandon(Orders.Order o) {
        Tracks.Track t = store.tracks.of(o);
        t.cancelType = o.status.equals("1") && remain(o) <= 0 ? "1" : "2";
        t.cancelTime = Tracks.now();
        o.status = "6";
    }

    /** token, order_id: a voided order is cleared from the system. */
    private JsonObject deleteLogInLog(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("order_id"), userId);
        if (o == null || !o.status.equals("6")) {
            return Reply.fail("只能删除已作废的订单");
        }
        store.orders.list.remove(o);
        return Reply.ok("已删除", null);
    }
}
