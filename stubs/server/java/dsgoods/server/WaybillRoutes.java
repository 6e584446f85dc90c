// Replacement of the app's backend server: the waybill lists of the shipper and of the consignee and what
// they do to a waybill (transOrderList, receiveOrderList, sureTransOrder, rejectTransOrder,
// abandonTransOrder, deleteTransOrder, signFor, handInReceipt).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class WaybillRoutes {
    private static final int PAGE_SIZE = 10;
    /** The shipper's sub-tabs of 未完成 (全部 is every status 1-14): 新建, 受理, 出发, 到达, 签收. */
    private static final Map<String, List<String>> TRANS_TABS = Map.of(
            "2", Arrays.asList("1", "2", "3"), "3", Arrays.asList("4"),
            "4", Arrays.asList("5", "6", "7", "8", "9", "10", "11"), "5", Arrays.asList("12", "13"),
            "6", Arrays.asList("14"));

    private final Store store;
    private Map<String, StubServer.Route> routes;

    public WaybillRoutes(Store store) {
        this.store = store;
    }

    /** Adds the routes; editTransOrderDetail (OrderRoutes) gives a waybill's totals, so it comes first. */
    public void addTo(Map<String, StubServer.Route> routes) {
        this.routes = routes;
        routes.put("transOrderList", (form, userId) -> list(form, userId, false));
        routes.put("receiveOrderList", (form, userId) -> list(form, userId, true));
        routes.put("sureTransOrder", this::sureTransOrder);
        routes.put("rejectTransOrder", this::rejectTransOrder);
        routes.put("abandonTransOrder", this::abandonTransOrder);
        routes.put("deleteTransOrder", this::deleteTransOrder);
        routes.put("signFor", this::signFor);
        routes.put("handInReceipt", this::handInReceipt);
    }

    // ---- lists

    /**
     * token, type, status, wa_num, origin, destination, company, log_name, piece_min, piece_max,
     * weight_min, weight_max, volume_min, volume_max, arrive_time_start, arrive_time_end, page: the
     * user's waybills (or, receive, those sent to the user) of a tab, newest first, ten a page.
     * Shipper: type 1 未完成 (status the sub-tab), 2 已完成, 3 已驳回, 4 已作废. Consignee: type 1
     * 未完成 (status 1 全部, 2 新建, 3 受理, 4 出发, 5 到达), 2 已签收 and done. company is the
     * consignee's name for the shipper, the consignor's for the consignee.
     */
    private JsonObject list(Form form, String userId, boolean receive) {
        int page;
        try {
            page = form.get("page").isEmpty() ? 1 : Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1 || !form.get("type").matches("[1-4]")) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.orders.list.size() - 1; i >= 0; i--) {
            Orders.Order o = store.orders.list.get(i);
            if (!o.kind.equals(Orders.TRANS)) {
                continue;
            }
            boolean mine = receive ? store.tracks.of(o).receiverId.equals(userId) : o.userId.equals(userId);
            if (mine && inTab(o, form.get("type"), form.get("status"), receive)) {
                JsonObject row = row(o);
                if (matches(form, row, receive)) {
                    rows.add(row);
                }
            }
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    private static boolean inTab(Orders.Order o, String type, String status, boolean receive) {
        int s = Integer.parseInt(o.status);
        if (receive) {
            if (type.equals("2")) {
                return s == 14 || s == 15;
            }
            return s <= 13 && (status.equals("1") || status.isEmpty() || TRANS_TABS.getOrDefault(status, List.of()).contains(o.status));
        }
        switch (type) {
            case "1":
                return s <= 14 && (status.equals("1") || status.isEmpty() || TRANS_TABS.getOrDefault(status, List.of()).contains(o.status));
            case "2":
                return s == 15;
            case "3":
                return o.status.equals(Waybills.REJECTED);
            default:
                return o.status.equals(Waybills.ABANDONED);
        }
    }

    /** A list row as TransItemList.ListBean and ReceiveItemList.ListBean read it. */
    private JsonObject row(Orders.Order o) {
        JsonObject d = routes.get("editTransOrderDetail").handle(Form.parse("order_id=" + o.id), o.userId)
                .getAsJsonObject("data");
        Tracks.Track t = store.tracks.of(o);
        Waybills.State w = store.waybills.of(o);
        Address send = address(store.sendAddresses, o.get("send_id"));
        Address receive = address(store.receiveAddresses, o.get("receive_id"));
        Seed.Company shipper = store.contacts.companyOf(o.userId);
        JsonObject row = new JsonObject();
        row.addProperty("wa_id", o.id);
        row.addProperty("wa_num", o.number);
        row.addProperty("status", o.status);
        row.addProperty("status_name", Waybills.statusName(o));
        row.addProperty("createType", w.createType);
        row.addProperty("abnormal", t.abnormal.isEmpty() ? "1" : "2");
        row.addProperty("sign_button", o.status.equals("12") || o.status.equals("13") ? "1" : "0");
        row.addProperty("startCity", send == null ? "" : areaName(send.city));
        row.addProperty("endCity", receive == null ? "" : areaName(receive.city));
        row.addProperty("receive_name", receive == null ? "" : receive.name.isEmpty() ? receive.tel_name : receive.name);
        row.addProperty("receive_address", receive == null ? "" : receive.info);
        row.addProperty("send_name", shipper != null ? shipper.com_name : send == null ? "" : send.tel_name);
        row.addProperty("send_address", send == null ? "" : send.info);
        row.addProperty("tl_name", carrierName(o.get("t_id")));
        row.addProperty("goodsJnum", d.get("goodsJnum").getAsString());
        row.addProperty("allWeight", d.get("allWeight").getAsString());
        row.addProperty("allVolume", d.get("allVolume").getAsString());
        row.addProperty("arrivalTime", d.get("arrivalTime").getAsString());
        row.addProperty("total_sum_cost_tax", "0".equals(d.get("co_id").getAsString())
                ? d.get("offer_price").getAsString() : "0.00");
        Contacts.Relation r = store.contacts.relations.get(o.id);
        row.addProperty("relation_num", r == null ? "0"
                : String.valueOf(r.upstream.size() + r.downstream.size() + r.finance.size()));
        boolean signed = !t.signTime.isEmpty();
        row.addProperty("costWeight", signed ? d.get("allWeight").getAsString() : "0.00");
        row.addProperty("costVolume", signed ? d.get("allVolume").getAsString() : "0.00");
        row.addProperty("sign_time", t.signTime);
        row.addProperty("sign_user", t.signUser);
        row.addProperty("rejectTime", w.rejectTime);
        row.addProperty("reject_remarks", w.rejectRemarks);
        row.addProperty("cancelTime", w.cancelTime);
        row.addProperty("invalid_reason", w.invalidReason);
        return row;
    }

    /** The filters given: number, places, company, carrier, the ranges and the arrival times. */
    private static boolean matches(Form form, JsonObject row, boolean receive) {
        return Reply.contains(row, "wa_num", form.get("wa_num")) && Reply.contains(row, "startCity", form.get("origin"))
                && Reply.contains(row, "endCity", form.get("destination"))
                && Reply.contains(row, receive ? "send_name" : "receive_name", form.get("company"))
                && Reply.contains(row, "tl_name", form.get("log_name"))
                && Reply.within(row.get("goodsJnum").getAsString(), form.get("piece_min"), form.get("piece_max"))
                && Reply.within(row.get("allWeight").getAsString(), form.get("weight_min"), form.get("weight_max"))
                && Reply.within(row.get("allVolume").getAsString(), form.get("volume_min"), form.get("volume_max"))
                && (form.get("arrive_time_start").isEmpty()
                        || row.get("arrivalTime").getAsString().compareTo(form.get("arrive_time_start")) >= 0)
                && (form.get("arrive_time_end").isEmpty()
                        || row.get("arrivalTime").getAsString().compareTo(form.get("arrive_time_end")) <= 0);
    }



    // ---- the shipper's moves

    /** token, wa_id: the user confirms a new waybill the carrier made (createType "1"); it is accepted. */
    private JsonObject sureTransOrder(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.TRANS, form.get("wa_id"), userId);
        if (o == null || !o.status.equals("1") || !store.waybills.of(o).createType.equals("1")) {
            return Reply.fail("该运单不能确认");
        }
        store.tracks.step(o, "4", "我方已确认");
        return Reply.ok("运单已确认", null);
    }

    /** token, id, reason: the user rejects a new waybill the carrier made (RejectDialog). */
    private JsonObject rejectTransOrder(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.TRANS, form.get("id"), userId);
        if (o == null || !o.status.equals("1") || !store.waybills.of(o).createType.equals("1")) {
            return Reply.fail("该运单不能驳回");
        }
        if (form.get("reason").isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        store.waybills.reject(o, form.get("reason"));
        return Reply.ok("已驳回", null);
    }

    /** token, id, reason: the user voids a waybill not yet departed (AbandonDialog). */
    private JsonObject abandonTransOrder(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.TRANS, form.get("id"), userId);
        if (o == null || !(Integer.parseInt(o.status) <= 4 || o.status.equals(Waybills.REJECTED))) {
            return Reply.fail("该运单不能作废");
        }
        if (form.get("reason").isEmpty()) {
            return Reply.fail("请输入作废原因");
        }
        store.waybills.abandon(o, form.get("reason"));
        return Reply.ok("已作废", null);
    }

    /** token, wa_id: a voided waybill of the user leaves the system. */
    private JsonObject deleteTransOrder(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.TRANS, form.get("wa_id"), userId);
        if (o == null || !o.status.equals(Waybills.ABANDONED)) {
            return Reply.fail("该运单不能删除");
        }
        store.orders.list.remove(o);
        return Reply.ok("已删除", null);
    }

    // ---- the consignee's moves

    /**
     * token, wa_id, type: the consignee signs for an arrived waybill sent to the user, type "1"
     * 正常签收, "2" 异常签收; its receipt then waits for the shipper's confirmation.
     */
    private JsonObject signFor(Form form, String userId) {
        Orders.Order o = received(form.get("wa_id"), userId);
        if (o == null) {
            return Reply.fail("运单不存在");
        }
        if (!o.status.equals("12") && !o.status.equals("13")) {
            return Reply.fail("运单当前状态不能签收");
        }
        if (!form.get("type").matches("[12]")) {
            return Reply.fail("参数错误");
        }
        Seed.Company me = store.contacts.companyOf(userId);
        String user = userId.equals(store.seed.user.id) ? store.seed.user.name : me == null ? "" : me.name;
        store.tracks.sign(o, user, form.get("type").equals("1") ? "正常签收" : "异常签收");
        return Reply.ok("签收成功", null);
    }

    /** token, wa_id, receipt_time: the consignee hands in the signed receipt of a waybill sent to the user. */
    private JsonObject handInReceipt(Form form, String userId) {
        Orders.Order o = received(form.get("wa_id"), userId);
        if (o == null) {
            return Reply.fail("运单不存在");
        }
        if (store.tracks.of(o).signTime.isEmpty()) {
            return Reply.fail("运单尚未签收");
        }
        if (form.get("receipt_time").isEmpty()) {
            return Reply.fail("请选择回单日期");
        }
        store.waybills.of(o).receiptTime = form.get("receipt_time");
        return Reply.ok("回单已上交", null);
    }

    private Orders.Order received(String id, String userId) {
        for (Orders.Order o : store.orders.list) {
            if (o.kind.equals(Orders.TRANS) && o.id.equals(id) && store.tracks.of(o).receiverId.equals(userId)) {
                return o;
            }
        }
        return null;
    }

    // ---- what other areas hold

    private static Address address(List<Address> list, String id) {
        for (Address a : list) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private String carrierName(String tId) {
        for (Seed.Carrier c : store.seed.carriers) {
            if (c.t_id.equals(tId)) {
                return c.name;
            }
        }
        return "";
    }

    private String areaName(String id) {
        return areaName(store.seed.areas, id);
    }

    private static String areaName(List<Seed.Area> areas, String id) {
        if (areas == null || id == null) {
            return "";
        }
        for (Seed.Area a : areas) {
            if (a.id.equals(id)) {
                return a.name;
            }
            String n = areaName(a.children, id);
            if (!n.isEmpty()) {
                return n;
            }
        }
        return "";
    }
}
