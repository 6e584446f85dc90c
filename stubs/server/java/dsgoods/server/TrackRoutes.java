// Replacement of the app's backend server: order details and what follows an order's sending
// (billOrderInfo, transOrderDetail, billOrderLine, transOrderLine, askLocation, getDeviceLocation,
// confirmSlTable, rejectSlTable, transArriveCommit, receiptInfo, receiptConfirm, confirmContract of a
// logistics order, rejectContract, aboutOrderList, aboutOrderDetail).
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TrackRoutes {
    private static final int PAGE_SIZE = 10;
    /** Waybill statuses (5 已出发 ... 11) in which the consignee can confirm the arrival. */
    private static final int ARRIVE_FROM = 5;
    private static final int ARRIVE_TO = 11;

    private final Store store;
    private Map<String, StubServer.Route> routes;

    public TrackRoutes(Store store) {
        this.store = store;
    }

    /**
     * Adds the routes. confirmContract (RentRoutes, a rent contract: rsMateId) also serves a logistics
     * order's contract (order_id), so RentRoutes must be added before these.
     */
    public void addTo(Map<String, StubServer.Route> routes) {
        this.routes = routes;
        routes.put("billOrderInfo", this::billOrderInfo);
        routes.put("transOrderDetail", this::transOrderDetail);
        routes.put("billOrderLine", (form, userId) -> line(Orders.BILL, form.get("dp_id"), userId));
        routes.put("transOrderLine", (form, userId) -> line(Orders.TRANS, form.get("wa_id"), userId));
        routes.put("askLocation", this::askLocation);
        routes.put("getDeviceLocation", this::getDeviceLocation);
        routes.put("confirmSlTable", this::confirmSlTable);
        routes.put("rejectSlTable", this::rejectSlTable);
        routes.put("transArriveCommit", this::transArriveCommit);
        routes.put("receiptInfo", this::receiptInfo);
        routes.put("receiptConfirm", this::receiptConfirm);
        routes.put("rejectContract", this::rejectContract);
        routes.put("aboutOrderList", this::aboutOrderList);
        routes.put("aboutOrderDetail", this::aboutOrderDetail);
        final StubServer.Route rentContract = routes.get("confirmContract");
        routes.put("confirmContract", (form, userId) -> form.get("order_id").isEmpty() && rentContract != null
                ? rentContract.handle(form, userId) : confirmContract(form, userId));
    }

    // ---- details

    /** token, order_id: a bill of the user (BillInfo). */
    private JsonObject billOrderInfo(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.BILL, form.get("order_id"), userId);
        if (o == null) {
            return Reply.fail("提单不存在");
        }
        JsonObject d = detail(o);
        Tracks.Track t = store.tracks.of(o);
        d.addProperty("status", o.status);
        d.addProperty("trans_scope", scopeName(d, userId));
        abnormal(d, t);
        for (JsonElement e : d.getAsJsonArray("goods_list")) {
            JsonObject g = e.getAsJsonObject();
            g.addProperty("weight", g.get("weight").getAsString() + "KG");
            g.addProperty("volume", g.get("volume").getAsString() + "m³");
        }
        return Reply.ok("", d);
    }

    /** token, order_id: a waybill of the user, or one sent to the user (TransInfo, requirements by name). */
    private JsonObject transOrderDetail(Form form, String userId) {
        Orders.Order o = waybill(form.get("order_id"), userId);
        if (o == null) {
            return Reply.fail("运单不存在");
        }
        return Reply.ok("", transInfo(o));
    }

    private JsonObject transInfo(Orders.Order o) {
        JsonObject d = detail(o);
        Tracks.Track t = store.tracks.of(o);
        d.addProperty("status", o.status);
        // "2": the waybill was turned over to another carrier and has no receipt of its own
        d.addProperty("is_turn", "1");
        for (String key : new String[] {"delivery", "transport", "needCar", "settleSty"}) {
            d.add(key, d.get(key + "_name"));
        }
        d.addProperty("total_sum_cost_tax", "0".equals(d.get("co_id").getAsString())
                ? d.get("offer_price").getAsString() : "0.00");
        abnormal(d, t);
        return d;
    }

    /** abnormal "2" and the reports when the carrier reported something, else "1". */
    private static void abnormal(JsonObject d, Tracks.Track t) {
        d.addProperty("abnormal", t.abnormal.isEmpty() ? "1" : "2");
        d.add("abnormal_list", Reply.GSON.toJsonTree(t.abnormal));
    }

    // ---- track

    /** token, id: the order's timeline, driver, device and the points of its two addresses. */
    private JsonObject line(String kind, String id, String userId) {
        Orders.Order o = kind.equals(Orders.BILL) ? store.orders.find(kind, id, userId) : waybill(id, userId);
        if (o == null) {
            return Reply.fail(kind.equals(Orders.BILL) ? "提单不存在" : "运单不存在");
        }
        Tracks.Track t = store.tracks.of(o);
        JsonObject d = new JsonObject();
        List<Tracks.Step> steps = new ArrayList<>();
        steps.add(new Tracks.Step("已下单", "", o.createTime + ":00"));
        steps.addAll(t.steps);
        d.add("time_list", Reply.GSON.toJsonTree(steps));
        d.addProperty("d_id", t.dId);
        d.addProperty("equipment_id", t.equipmentId);
        d.addProperty("equipment_starttime", t.equipmentStart);
        d.add("driver_location", Reply.GSON.toJsonTree(t.driverPoints));
        String[] s = Places.point(store, o, true);
        String[] r = Places.point(store, o, false);
        d.addProperty("s_lat", s[0]);
        d.addProperty("s_lng", s[1]);
        d.addProperty("r_lat", r[0]);
        d.addProperty("r_lng", r[1]);
        d.addProperty("driver_lat", t.driverLat);
        d.addProperty("driver_lng", t.driverLng);
        if (kind.equals(Orders.TRANS)) {
            d.addProperty("wa_id", o.id);
        }
        return Reply.ok("", d);
    }

    /** token, d_id: asks the driver of one of the user's orders to report his position. */
    private JsonObject askLocation(Form form, String userId) {
        String dId = form.get("d_id");
        for (Orders.Order o : store.orders.list) {
            Tracks.Track t = store.tracks.of(o);
            if (!dId.isEmpty() && t.dId.equals(dId) && visible(o, userId)) {
                t.locationAsks++;
                return Reply.ok("已发送定位请求", null);
            }
        }
        return Reply.fail("司机不存在");
    }

    /**
     * token, equipment_id, start_time, end_time, page: the device's positions from start_time on, ten
     * at a time, oldest first; end_time is the time of the last position already sent ("" none).
     */
    private JsonObject getDeviceLocation(Form form, String userId) {
        String eId = form.get("equipment_id");
        List<Tracks.Point> points = new ArrayList<>();
        for (Orders.Order o : store.orders.list) {
            Tracks.Track t = store.tracks.of(o);
            if (!eId.isEmpty() && t.equipmentId.equals(eId) && visible(o, userId)) {
                for (Tracks.Point p : t.devicePoints) {
                    if (p.createtime.compareTo(form.get("start_time")) >= 0
                            && (form.get("end_time").isEmpty() || p.createtime.compareTo(form.get("end_time")) > 0)) {
                        points.add(p);
                    }
                }
            }
        }
        if (points.isEmpty() && form.get("end_time").isEmpty() && !hasDevice(eId, userId)) {
            return Reply.fail("设备不存在");
        }
        points.sort((a, b) -> a.createtime.compareTo(b.createtime));
        JsonObject d = new JsonObject();
        d.addProperty("has_next", points.size() > PAGE_SIZE);
        d.add("list", Reply.GSON.toJsonTree(points.subList(0, Math.min(PAGE_SIZE, points.size()))));
        return Reply.ok("", d);
    }

    private boolean hasDevice(String eId, String userId) {
        for (Orders.Order o : store.orders.list) {
            if (!eId.isEmpty() && store.tracks.of(o).equipmentId.equals(eId) && visible(o, userId)) {
                return true;
            }
        }
        return false;
    }

    // ---- a carrier's quote on a table order

    /** token, order_id: the user accepts the carrier's quote on a table order. */
    private JsonObject confirmSlTable(Form form, String userId) {
        Orders.Order o = quoted(form.get("order_id"), userId);
        if (o == null) {
            return Reply.fail("该订单没有待确认的报价");
        }
        o.status = "5";
        return Reply.ok("物流订单已确认", null);
    }

    /** token, id, reason: the user rejects the carrier's quote (RejectDialog). */
    private JsonObject rejectSlTable(Form form, String userId) {
        Orders.Order o = quoted(form.get("id"), userId);
        if (o == null) {
            return Reply.fail("该订单没有待确认的报价");
        }
        if (form.get("reason").isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        Tracks.Track t = store.tracks.of(o);
        t.rejectReason = form.get("reason");
        t.rejectTime = Tracks.now();
        o.status = "3";
        return Reply.ok("已驳回", null);
    }

    private Orders.Order quoted(String id, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, id, userId);
        return o != null && o.get("send_type").equals("2") && o.status.equals("2") ? o : null;
    }

    // ---- arrival and receipt of a waybill

    /** token, order_id: the consignee confirms that the waybill arrived (status 5-11 → 12 已到站). */
    private JsonObject transArriveCommit(Form form, String userId) {
        Orders.Order o = waybill(form.get("order_id"), userId);
        if (o == null) {
            return Reply.fail("运单不存在");
        }
        int status = Integer.parseInt(o.status);
        if (status < ARRIVE_FROM || status > ARRIVE_TO) {
            return Reply.fail("运单当前状态不能确认到站");
        }
        store.tracks.step(o, "12", "收货方确认到站");
        return Reply.ok("已确认", null);
    }

    /** token, wa_id: the signed receipt of a waybill of the user. */
    private JsonObject receiptInfo(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.TRANS, form.get("wa_id"), userId);
        if (o == null) {
            return Reply.fail("运单不存在");
        }
        Tracks.Track t = store.tracks.of(o);
        if (t.receiptStatus.isEmpty()) {
            return Reply.fail("运单尚未签收");
        }
        JsonObject d = new JsonObject();
        d.addProperty("wa_num", o.number);
        d.addProperty("sign_user", t.signUser);
        d.addProperty("sign_time", t.signTime);
        d.addProperty("remarks", t.signRemarks);
        d.addProperty("receipt_status", t.receiptStatus);
        d.addProperty("confirm_time", t.confirmTime);
        return Reply.ok("", d);
    }

    /** token, type, ids: type 1 confirms the receipts of the waybills ids ("3,5"), type 2 all waiting ones. */
    private JsonObject receiptConfirm(Form form, String userId) {
        List<String> ids = new ArrayList<>();
        for (String id : form.get("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        boolean all = form.get("type").equals("2");
        if (!all && (!form.get("type").equals("1") || ids.isEmpty())) {
            return Reply.fail("请选择运单");
        }
        List<Orders.Order> waiting = new ArrayList<>();
        for (Orders.Order o : store.orders.list) {
            if (o.kind.equals(Orders.TRANS) && o.userId.equals(userId) && (all || ids.contains(o.id))
                    && store.tracks.of(o).receiptStatus.equals("1")) {
                waiting.add(o);
            }
        }
        if (waiting.isEmpty() || (!all && waiting.size() < ids.size())) {
            return Reply.fail("没有待确认的回单");
        }
        for (Orders.Order o : waiting) {
            Tracks.Track t = store.tracks.of(o);
            t.receiptStatus = "2";
            t.confirmTime = Tracks.now();
            store.tracks.step(o, "15", "回单已确认");
        }
        return Reply.ok("已确认", null);
    }

    // ---- contract of a logistics order

    /** token, order_id: the user confirms the contract the carrier sent. */
    private JsonObject confirmContract(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("order_id"), userId);
        if (o == null || !store.tracks.of(o).contractStatus.equals("2")) {
            return Reply.fail("该订单没有待确认的合同");
        }
        store.tracks.of(o).contractStatus = "4";
        return Reply.ok("合同已确认", null);
    }

    /** token, id, reason: the user rejects the contract (RejectDialog). */
    private JsonObject rejectContract(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("id"), userId);
        if (o == null || !store.tracks.of(o).contractStatus.equals("2")) {
            return Reply.fail("该订单没有待确认的合同");
        }
        if (form.get("reason").isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        Tracks.Track t = store.tracks.of(o);
        t.contractStatus = "3";
        t.rejectReason = form.get("reason");
        t.rejectTime = Tracks.now();
        return Reply.ok("已驳回", null);
    }

    // ---- waybills related to the user (关联我的)

    /**
     * token, 1, 1, billNum, send, receive, sendCom, company, transLog, pieceMin, pieceMax, weightMin,
     * weightMax, volumeMin, volumeMax, startTime, endTime, page: waybills that list the user's company
     * among their related companies (AddAboutCompanyActivity), newest first, ten a page.
     */
    private JsonObject aboutOrderList(Form form, String userId) {
        int page;
        try {
            page = form.get("page").isEmpty() ? 1 : Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = store.orders.list.size() - 1; i >= 0; i--) {
            Orders.Order o = store.orders.list.get(i);
            String type = relationType(o, userId);
            if (type == null) {
                continue;
            }
            JsonObject d = transInfo(o);
            JsonObject row = new JsonObject();
            row.addProperty("wa_id", o.id);
            row.addProperty("wa_num", o.number);
            row.addProperty("status", o.status);
            row.addProperty("status_name", Tracks.statusName(o));
            JsonObject send = d.getAsJsonObject("address").getAsJsonObject("send");
            JsonObject receive = d.getAsJsonObject("address").getAsJsonObject("receive");
            row.addProperty("startCity", send.get("city").getAsString());
            row.addProperty("endCity", receive.get("city").getAsString());
            row.addProperty("send_name", send.get("tel_name").getAsString());
            row.addProperty("send_address", send.get("info").getAsString());
            row.addProperty("tl_name", d.get("tl_name").getAsString());
            row.addProperty("goodsJnum", d.get("goodsJnum").getAsString());
            row.addProperty("allWeight", d.get("allWeight").getAsString());
            row.addProperty("allVolume", d.get("allVolume").getAsString());
            row.addProperty("arrivalTime", d.get("arrivalTime").getAsString());
            // a finance institution sees the waybill but not its track
            row.addProperty("isshowtrack", type.equals("3") ? 0 : 1);
            row.addProperty("type", type);
            if (matches(form, o, row)) {
                rows.add(row);
            }
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** The filters of the list: number, places, sending company (the keyword) and the ranges given. */
    private static boolean matches(Form form, Orders.Order o, JsonObject row) {
        return Reply.contains(row, "wa_num", form.get("billNum")) && Reply.contains(row, "startCity", form.get("send"))
                && Reply.contains(row, "endCity", form.get("receive")) && Reply.contains(row, "send_name", form.get("sendCom"))
                && Reply.contains(row, "send_name", form.get("company")) && Reply.contains(row, "tl_name", form.get("transLog"))
                && Reply.within(row.get("goodsJnum").getAsString(), form.get("pieceMin"), form.get("pieceMax"))
                && Reply.within(row.get("allWeight").getAsString(), form.get("weightMin"), form.get("weightMax"))
                && Reply.within(row.get("allVolume").getAsString(), form.get("volumeMin"), form.get("volumeMax"))
                && (form.get("startTime").isEmpty() || o.createTime.compareTo(form.get("startTime")) >= 0)
                && (form.get("endTime").isEmpty() || o.createTime.compareTo(form.get("endTime")) <= 0);
    }



    /** token, order_id, type: a waybill related to the user (TransInfo). */
    private JsonObject aboutOrderDetail(Form form, String userId) {
        for (Orders.Order o : store.orders.list) {
            if (o.kind.equals(Orders.TRANS) && o.id.equals(form.get("order_id")) && relationType(o, userId) != null) {
                return Reply.ok("", transInfo(o));
            }
        }
        return Reply.fail("运单不存在");
    }

    /** "1" upstream, "2" downstream, "3" finance: how the user's company is related to the waybill, or null. */
    private String relationType(Orders.Order o, String userId) {
        Seed.Company me = store.contacts.companyOf(userId);
        Contacts.Relation r = o.kind.equals(Orders.TRANS) ? store.contacts.relations.get(o.id) : null;
        if (me == null || r == null) {
            return null;
        }
        return r.upstream.contains(me.id) ? "1" : r.downstream.contains(me.id) ? "2" : r.finance.contains(me.id) ? "3" : null;
    }

    // ---- shared

    /** A waybill of the user, one sent to the user, or one related to the user's company. */
    private Orders.Order waybill(String id, String userId) {
        for (Orders.Order o : store.orders.list) {
            if (o.kind.equals(Orders.TRANS) && o.id.equals(id) && visible(o, userId)) {
                return o;
            }
        }
        return null;
    }

    private boolean visible(Orders.Order o, String userId) {
        return o.userId.equals(userId) || store.tracks.of(o).receiverId.equals(userId) || relationType(o, userId) != null;
    }

    /** The order as its edit call gives it (OrderRoutes), read as its sender. */
    private JsonObject detail(Orders.Order o) {
        String route = o.kind.equals(Orders.BILL) ? "editBillOrderDetail" : o.kind.equals(Orders.TRANS)
                ? "editTransOrderDetail" : o.get("send_type").equals("1") ? "inOrderDetail" : "logOrderDetail";
        return routes.get(route).handle(Form.parse("order_id=" + o.id), o.userId).getAsJsonObject("data");
    }

    /** The name of the order's transport scope (the presets' trans_scope). */
    private String scopeName(JsonObject d, String userId) {
        JsonObject presets = routes.containsKey("getLogOrderPreviewInfo")
                ? routes.get("getLogOrderPreviewInfo").handle(Form.parse(""), userId) : null;
        String id = d.has("trans_scope_id") ? d.get("trans_scope_id").getAsString() : "";
        if (presets != null && presets.has("data") && presets.getAsJsonObject("data").has("trans_scope")) {
            for (JsonElement e : presets.getAsJsonObject("data").getAsJsonArray("trans_scope")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                    return e.getAsJsonObject().get("name").getAsString();
                }
            }
        }
        return "";
    }
}
