// Replacement of the app's backend server: overtime warnings of bills and waybills and their cancelling
// (billWarnList, billReceiveWarnList, transWarnList, transReceiveWarnList, delBillWarn, delBillReceiveWarn,
// delTransWarn, delTransReceiveWarn), their counts for the home page (warnNum) and the order counts by area
// (getOrderList).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class WarnRoutes {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter ARRIVAL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** Statuses in which the goods have arrived: a bill 8 已到达 / 9 已完成, a waybill 12 已到站 and later. */
    private static final Set<String> BILL_ARRIVED = Set.of("8", "9");
    private static final Set<String> TRANS_ARRIVED = Set.of("12", "13", "14", "15");

    private final Store store;
    private Map<String, StubServer.Route> routes;

    public WarnRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        this.routes = routes;
        routes.put("billWarnList", (form, userId) -> list(Orders.BILL, false, form, userId));
        routes.put("billReceiveWarnList", (form, userId) -> list(Orders.BILL, true, form, userId));
        routes.put("transWarnList", (form, userId) -> list(Orders.TRANS, false, form, userId));
        routes.put("transReceiveWarnList", (form, userId) -> list(Orders.TRANS, true, form, userId));
        routes.put("delBillWarn", (form, userId) -> cancel(Orders.BILL, false, form.get("dp_id"), userId));
        routes.put("delBillReceiveWarn", (form, userId) -> cancel(Orders.BILL, true, form.get("dp_id"), userId));
        routes.put("delTransWarn", (form, userId) -> cancel(Orders.TRANS, false, form.get("wa_id"), userId));
        routes.put("delTransReceiveWarn", (form, userId) -> cancel(Orders.TRANS, true, form.get("wa_id"), userId));
        routes.put("getOrderList", this::getOrderList);
        routes.put("warnNum", this::warnNum);
    }

    /** token: the home page's warning tiles [{name, val (count), type (0 sender, 1 receiver side)}]. */
    private JsonObject warnNum(Form form, String userId) {
        String[][] tiles = {{"提单超时", Orders.BILL, "0"}, {"提单超时", Orders.BILL, "1"},
                {"送货超时", Orders.TRANS, "0"}, {"收货超时", Orders.TRANS, "1"}};
        List<JsonObject> items = new ArrayList<>();
        for (String[] tile : tiles) {
            int count = 0;
            for (Orders.Order o : store.orders.list) {
                if (o.kind.equals(tile[1]) && overdue(o, tile[2].equals("1"), userId) > 0) {
                    count++;
                }
            }
            JsonObject item = new JsonObject();
            item.addProperty("name", tile[0]);
            item.addProperty("val", String.valueOf(count));
            item.addProperty("type", tile[2]);
            items.add(item);
        }
        return Reply.ok("", Reply.GSON.toJsonTree(items));
    }

    /**
     * The seconds an order is past its arrival time (送达时间) without having arrived, or -1 when it is
     * not overdue, arrived, or its warning was cancelled. receive: the side of the user the goods are
     * sent to, else the sender's side.
     */
    private long overdue(Orders.Order o, boolean receive, String userId) {
        Tracks.Track t = store.tracks.of(o);
        boolean mine = receive ? t.receiverId.equals(userId) : o.userId.equals(userId);
        boolean arrived = (o.kind.equals(Orders.BILL) ? BILL_ARRIVED : TRANS_ARRIVED).contains(o.status);
        if (!mine || arrived || (receive ? t.receiveWarnCancelled : t.warnCancelled)) {
            return -1;
        }
        try {
            long seconds = Duration.between(LocalDateTime.parse(o.get("send_time"), ARRIVAL), LocalDateTime.now()).getSeconds();
            return seconds > 0 ? seconds : -1;
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    /** token, page: the user's overdue bills or waybills, the most overdue first, ten a page. */
    private JsonObject list(String kind, boolean receive, Form form, String userId) {
        int page;
        try {
            page = form.get("page").isEmpty() ? 1 : Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        List<Orders.Order> late = new ArrayList<>();
        for (Orders.Order o : store.orders.list) {
            if (o.kind.equals(kind) && overdue(o, receive, userId) > 0) {
                late.add(o);
            }
        }
        late.sort((a, b) -> Long.compare(overdue(b, receive, userId), overdue(a, receive, userId)));
        int from = Math.min((page - 1) * PAGE_SIZE, late.size());
        int to = Math.min(from + PAGE_SIZE, late.size());
        List<JsonObject> rows = new ArrayList<>();
        for (Orders.Order o : late.subList(from, to)) {
            rows.add(kind.equals(Orders.BILL) ? billRow(o, overdue(o, receive, userId))
                    : transRow(o, overdue(o, receive, userId)));
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < late.size());
        data.add("list", Reply.GSON.toJsonTree(rows));
        return Reply.ok("", data);
    }

    private JsonObject billRow(Orders.Order o, long seconds) {
        JsonObject d = detail(o);
        JsonObject row = new JsonObject();
        row.addProperty("dp_id", o.id);
        row.addProperty("serial_num", o.number);
        row.addProperty("origin", d.get("s_city").getAsString());
        row.addProperty("destination", d.get("r_city").getAsString());
        row.addProperty("shippers_mname", d.get("r_tel_name").getAsString());
        row.addProperty("address", d.get("r_address").getAsString());
        row.addProperty("tlogistics_name", d.get("tlogistics_name").getAsString());
        row.addProperty("goods_jnum", d.get("goodsJnum").getAsString());
        row.addProperty("goods_weight", d.get("allWeight").getAsString());
        row.addProperty("goods_volume", d.get("allVolume").getAsString());
        row.addProperty("arrival_time", o.get("send_time"));
        row.addProperty("time", String.valueOf(seconds));
        return row;
    }

    private JsonObject transRow(Orders.Order o, long seconds) {
        JsonObject d = detail(o);
        JsonObject send = d.getAsJsonObject("address").getAsJsonObject("send");
        JsonObject receive = d.getAsJsonObject("address").getAsJsonObject("receive");
        JsonObject row = new JsonObject();
        row.addProperty("wa_id", o.id);
        row.addProperty("wa_num", o.number);
        row.addProperty("startCity", send.get("city").getAsString());
        row.addProperty("endCity", receive.get("city").getAsString());
        row.addProperty("receive_name", receive.get("tel_name").getAsString());
        row.addProperty("receive_address", receive.get("info").getAsString());
        row.addProperty("tl_name", d.get("tl_name").getAsString());
        row.addProperty("goodsJnum", d.get("goodsJnum").getAsString());
        row.addProperty("allWeight", d.get("allWeight").getAsString() + "KG");
        row.addProperty("allVolume", d.get("allVolume").getAsString() + "m³");
        row.addProperty("arrivalTime", o.get("send_time"));
        row.addProperty("time", String.valueOf(seconds));
        return row;
    }

    /** token, dp_id or wa_id: the warning of that order is cancelled and no longer listed. */
    private JsonObject cancel(String kind, boolean receive, String id, String userId) {
        for (Orders.Order o : store.orders.list) {
            if (o.kind.equals(kind) && o.id.equals(id) && overdue(o, receive, userId) > 0) {
                Tracks.Track t = store.tracks.of(o);
                if (receive) {
                    t.receiveWarnCancelled = true;
                } else {
                    t.warnCancelled = true;
                }
                return Reply.ok("已取消", null);
            }
        }
        return Reply.fail("预警不存在");
    }

    /**
     * token, province, city (area ids, "" all): the user's orders counted by the province (in a
     * province: the city; with a city: that city) they are sent from (send_num) and sent to
     * (receiving_num); num counts the orders sent from or to the chosen area.
     */
    private JsonObject getOrderList(Form form, String userId) {
        String province = form.get("province");
        String city = province.isEmpty() ? "" : form.get("city");
        List<Seed.Area> rowsAreas = new ArrayList<>();
        for (Seed.Area p : store.seed.areas) {
            if (province.isEmpty()) {
                rowsAreas.add(p);
            } else if (p.id.equals(province) && p.children != null) {
                for (Seed.Area c : p.children) {
                    if (city.isEmpty() || c.id.equals(city)) {
                        rowsAreas.add(c);
                    }
                }
            }
        }
        int level = province.isEmpty() ? 0 : 1; // index in Places.area's {province, city}
        int[] send = new int[rowsAreas.size()];
        int[] receive = new int[rowsAreas.size()];
        int num = 0;
        for (Orders.Order o : store.orders.list) {
            if (!o.userId.equals(userId)) {
                continue;
            }
            String[] from = Places.area(store, o, true);
            String[] to = Places.area(store, o, false);
            boolean counted = false;
            for (int i = 0; i < rowsAreas.size(); i++) {
                String id = rowsAreas.get(i).id;
                boolean allProvinces = province.isEmpty();
                if (from[level].equals(id) && (allProvinces || from[0].equals(province))) {
                    send[i]++;
                    counted = true;
                }
                if (to[level].equals(id) && (allProvinces || to[0].equals(province))) {
                    receive[i]++;
                    counted = true;
                }
            }
            if (counted || (province.isEmpty() && rowsAreas.isEmpty())) {
                num++;
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (int i = 0; i < rowsAreas.size(); i++) {
            if (send[i] + receive[i] > 0) {
                JsonObject row = new JsonObject();
                row.addProperty("province", rowsAreas.get(i).name);
                row.addProperty("send_num", String.valueOf(send[i]));
                row.addProperty("receiving_num", String.valueOf(receive[i]));
                rows.add(row);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(num));
        data.add("list", Reply.GSON.toJsonTree(rows));
        return Reply.ok("", data);
    }

    /** The order as its edit call gives it (OrderRoutes), read as its sender. */
    private JsonObject detail(Orders.Order o) {
        String route = o.kind.equals(Orders.BILL) ? "editBillOrderDetail" : "editTransOrderDetail";
        return routes.get(route).handle(Form.parse("order_id=" + o.id), o.userId).getAsJsonObject("data");
    }
}
