// Replacement of the app's backend server: the user's bill lists and what the user does with a bill
// (billOrderList, sureBillOrder, rejectBillOrder, abandonBillOrder, deleteBillOrder).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BillRoutes {
    private static final int PAGE_SIZE = 10;
    /** The statuses of each list kind: "1" 未完成, "2" 已完成, "3" 驳回, "4" 作废. */
    private static final Map<String, Set<String>> KINDS = Map.of("1", Set.of("1", "5", "7", "8"), "2", Set.of("9"),
            "3", Set.of(Bills.REJECTED), "4", Set.of(Bills.ABANDONED));

    /** Keys of a row that only the filters read. */
    private static final String[] FILTER_ONLY = {"send_place", "receive_place", "goods_num"};

    private final Store store;
    private Map<String, StubServer.Route> routes;

    public BillRoutes(Store store) {
        this.store = store;
    }

    /** editBillOrderDetail (OrderRoutes) must be added before these: the rows are read from it. */
    public void addTo(Map<String, StubServer.Route> routes) {
        this.routes = routes;
        routes.put("billOrderList", this::billOrderList);
        routes.put("sureBillOrder", this::sureBillOrder);
        routes.put("rejectBillOrder", this::rejectBillOrder);
        routes.put("abandonBillOrder", this::abandonBillOrder);
        routes.put("deleteBillOrder", this::deleteBillOrder);
    }

    /**
     * token, page, dp_num, origin, destination, receive_name, log_name, goods_piece_min/max,
     * goods_num_min/max, weight_min/max, volume_min/max, arrive_time_start/end, order_time_start/end,
     * type (the list kind), status (one status of the list, "" all): the user's bills, newest first,
     * ten a page. Texts match a part; ranges include their ends; an empty filter matches all.
     */
    private JsonObject billOrderList(Form form, String userId) {
        int page;
        try {
            page = Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        Set<String> statuses = KINDS.get(form.get("type"));
        if (page < 1 || statuses == null) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.orders.list.size() - 1; i >= 0; i--) {
            Orders.Order o = store.orders.list.get(i);
            if (!o.kind.equals(Orders.BILL) || !o.userId.equals(userId) || !statuses.contains(o.status)
                    || (!form.get("status").isEmpty() && !form.get("status").equals(o.status))) {
                continue;
            }
            JsonObject row = row(o);
            if (matches(row, o, form)) {
                for (String key : FILTER_ONLY) {
                    row.remove(key);
                }
                rows.add(row);
            }
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** token, dp_id: the user confirms a new bill the carrier entered (→ 5 已受理). */
    private JsonObject sureBillOrder(Form form, String userId) {
        Orders.Order o = toAnswer(form.get("dp_id"), userId);
        if (o == null) {
            return Reply.fail("该提单不能确认");
        }
        store.tracks.step(o, "5", "我方已确认");
        return Reply.ok("提单已确认", null);
    }

    /** token, id, reason (RejectDialog): the user rejects a new bill the carrier entered. */
    private JsonObject rejectBillOrder(Form form, String userId) {
        Orders.Order o = toAnswer(form.get("id"), userId);
        if (o == null) {
            return Reply.fail("该提单不能驳回");
        }
        if (form.get("reason").isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        store.bills.reject(o, form.get("reason"));
        return Reply.ok("已驳回", null);
    }

    /** token, id, reason (AbandonDialog): a bill not yet done is abandoned (作废). */
    private JsonObject abandonBillOrder(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.BILL, form.get("id"), userId);
        if (o == null || o.status.equals("9") || o.status.equals(Bills.ABANDONED)) {
            return Reply.fail("该提单不能作废");
        }
        if (form.get("reason").isEmpty()) {
            return Reply.fail("请输入作废原因");
        }
        store.bills.abandon(o, form.get("reason"));
        return Reply.ok("已作废", null);
    }

    /** token, dp_id: an abandoned bill is removed. */
    private JsonObject deleteBillOrder(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.BILL, form.get("dp_id"), userId);
        if (o == null || !o.status.equals(Bills.ABANDONED)) {
            return Reply.fail("只能删除已作废的提单");
        }
        store.orders.list.remove(o);
        return Reply.ok("已删除", null);
    }

    /** A new bill of the user that the carrier entered, or null. */
    private Orders.Order toAnswer(String id, String userId) {
        Orders.Order o = store.orders.find(Orders.BILL, id, userId);
        return o != null && o.status.equals("1") && store.bills.of(o).createType.equals("1") ? o : null;
    }

    /** A row as BillListItem.ListBean reads it. */
    private JsonObject row(Orders.Order o) {
        JsonObject d = routes.get("editBillOrderDetail").handle(Form.parse("order_id=" + o.id), o.userId)
                .getAsJsonObject("data");
        Bills.State s = store.bills.of(o);
        JsonObject row = new JsonObject();
        row.addProperty("dp_id", o.id);
        row.addProperty("serial_num", o.number);
        row.addProperty("status", o.status);
        row.addProperty("status_name", Tracks.statusName(o));
        row.addProperty("create_type", s.createType);
        row.addProperty("loading_status", loadingStatus(o));
        row.addProperty("abnormal", store.tracks.of(o).abnormal.isEmpty() ? "1" : "2");
        row.addProperty("origin", d.get("s_city").getAsString());
        row.addProperty("destination", d.get("r_city").getAsString());
        row.addProperty("shippers_mname", receiverName(o.get("receive_id")));
        row.addProperty("address", d.get("r_province").getAsString() + d.get("r_city").getAsString()
                + d.get("r_town").getAsString() + d.get("r_address").getAsString());
        row.addProperty("tlogistics_name", d.get("tlogistics_name").getAsString());
        row.addProperty("goods_jnum", d.get("goodsJnum").getAsString());
        row.addProperty("goods_weight", d.get("allWeight").getAsString());
        row.addProperty("goods_volume", d.get("allVolume").getAsString());
        row.addProperty("start_time", o.get("start_time"));
        row.addProperty("reject_time", s.rejectTime);
        row.addProperty("reject_remarks", s.rejectRemarks);
        row.addProperty("invalid_time", s.invalidTime);
        row.addProperty("invalid_reason", s.invalidReason);
        // for the filters only
        row.addProperty("send_place", d.get("s_province").getAsString() + d.get("s_city").getAsString()
                + d.get("s_town").getAsString());
        row.addProperty("receive_place", d.get("r_province").getAsString() + d.get("r_city").getAsString()
                + d.get("r_town").getAsString());
        row.addProperty("goods_num", d.get("goodsNum").getAsString());
        return row;
    }

    private boolean matches(JsonObject row, Orders.Order o, Form form) {
        return (form.get("dp_num").isEmpty() || o.number.contains(form.get("dp_num")))
                && Reply.contains(row, "send_place", form.get("origin"))
                && Reply.contains(row, "receive_place", form.get("destination"))
                && Reply.contains(row, "shippers_mname", form.get("receive_name"))
                && Reply.contains(row, "tlogistics_name", form.get("log_name"))
                && Reply.within(row.get("goods_jnum").getAsString(), form.get("goods_piece_min"), form.get("goods_piece_max"))
                && Reply.within(row.get("goods_num").getAsString(), form.get("goods_num_min"), form.get("goods_num_max"))
                && Reply.within(row.get("goods_weight").getAsString().replace("KG", ""), form.get("weight_min"), form.get("weight_max"))
                && Reply.within(row.get("goods_volume").getAsString().replace("m³", ""), form.get("volume_min"), form.get("volume_max"))
                && between(o.get("send_time"), form.get("arrive_time_start"), form.get("arrive_time_end"))
                && between(o.createTime, form.get("order_time_start"), form.get("order_time_end"));
    }

    /** Times as "yyyy-MM-dd HH:mm" compare as text. */
    private static boolean between(String time, String start, String end) {
        return (start.isEmpty() || time.compareTo(start) >= 0) && (end.isEmpty() || time.compareTo(end) <= 0);
    }

    /** The receiving company of a receiver address. */
    private String receiverName(String id) {
        for (Address a : store.receiveAddresses) {
            if (a.id.equals(id)) {
                return a.name;
            }
        }
        return "";
    }

    /**
     * "1" every driver loaded what he should, "2" one did not, "" nothing loaded yet (the drivers'
     * loading records of the bill, LoadingRoutes).
     */
    private String loadingStatus(Orders.Order o) {
        String status = "";
        for (GoodsBook.Delivery d : store.goods.deliveries) {
            if (d.dp_id.equals(o.id) && d.userId.equals(o.userId)) {
                for (GoodsBook.DriverLoading l : d.drivers) {
                    for (GoodsBook.LoadedGoods g : l.goods) {
                        status = g.jnum.equals(g.lo_pnum) && !status.equals("2") ? "1" : "2";
                    }
                }
            }
        }
        return status;
    }
}
