// Replacement of the app's backend server: creating and editing logistics orders, bills (提单) and waybills (运单)
// (saveLogOrder, addBillOrder, editBillOrder, editBillOrderDetail, addTransOrder, editTransOrderDetail,
// inOrderDetail, logOrderDetail, getKm).
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderRoutes {
    /** Mean radius of the earth in km, as the map's distance search uses. */
    private static final double EARTH_RADIUS_KM = 6371.0;
    /** Carriers quoting per getLogInList call. */
    private static final int BATCH = 3;

    private static final String[] LOG_FIELDS = {"t_id", "ti", "send_type", "trans_scope", "trans_style", "trans_type",
            "start_time", "end_time", "send_time", "offer_or_ask", "offer_price", "send_id", "receive_id", "service_id",
            "trans_id", "car_id", "way_id", "ntc", "append", "file", "tips", "day", "all_weight", "all_volume"};
    private static final String[] BILL_FIELDS = {"t_id", "con_id", "offer_price", "trans_scope", "trans_style",
            "trans_type", "send_id", "receive_id", "start_time", "end_time", "send_time", "service_id", "trans_id",
            "car_id", "way_id", "file", "ntc", "tips", "append", "meters", "smeters"};
    private static final String[] TRANS_FIELDS = {"t_id", "c_id", "con_id", "send_id", "receive_id", "start_time",
            "end_time", "send_time", "trans_id", "car_length", "car_id", "file", "ntc", "way_id", "append",
            "service_id", "offer_price", "tips", "trans_scope", "trans_style", "trans_type", "all_weight",
            "all_volume", "meters"};

    private final Store store;

    public OrderRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("saveLogOrder", this::saveLogOrder);
        routes.put("addBillOrder", this::addBillOrder);
        routes.put("editBillOrder", this::editBillOrder);
        routes.put("addTransOrder", this::addTransOrder);
        routes.put("editBillOrderDetail", this::editBillOrderDetail);
        routes.put("editTransOrderDetail", this::editTransOrderDetail);
        routes.put("inOrderDetail", this::inOrderDetail);
        routes.put("logOrderDetail", this::logOrderDetail);
        routes.put("getKm", this::getKm);
        routes.put("getLogFromAddress", this::getLogFromAddress);
        routes.put("getOtherLog", this::getOtherLog);
        routes.put("getLogInList", this::getLogInList);
        routes.put("chooseLogInLog", this::chooseLogInLog);
    }

    /** The 26 fields of a logistics order (sendType "1" 智能推荐 / "2" 制单): a new order, numbered. */
    private JsonObject saveLogOrder(Form form, String userId) {
        String rule = commonRule(form);
        if (rule == null && form.get("send_type").matches("[12]") == false) {
            rule = "参数错误";
        }
        if (rule == null && form.get("offer_or_ask").equals("2") && !isAmount(form.get("offer_price"))) {
            rule = "请输入您的出价";
        }
        if (rule == null && !form.get("day").matches("[1-7]")) {
            rule = "请选择接取天数";
        }
        List<Orders.Line> goods = rule == null ? goods(form) : null;
        if (rule == null && goods == null) {
            rule = "请选择货物";
        }
        if (rule != null) {
            return Reply.fail(rule);
        }
        Orders.Order order = store.orders.add(Orders.LOG, userId);
        fill(order, form, LOG_FIELDS, goods);
        return Reply.ok("提交成功", null);
    }

    /** The 23 fields of a bill: a new bill (also the rebuild of an abandoned one). */
    private JsonObject addBillOrder(Form form, String userId) {
        List<Orders.Line> goods = new ArrayList<>();
        String rule = billRule(form, goods);
        if (rule != null) {
            return Reply.fail(rule);
        }
        fill(store.orders.add(Orders.BILL, userId), form, BILL_FIELDS, goods);
        return Reply.ok("提交成功", null);
    }

    /** dp_id and the fields of addBillOrder but smeters: the bill saved again, new (status "1") once more. */
    private JsonObject editBillOrder(Form form, String userId) {
        Orders.Order order = store.orders.find(Orders.BILL, form.get("dp_id"), userId);
        if (order == null) {
            return Reply.fail("提单不存在");
        }
        List<Orders.Line> goods = new ArrayList<>();
        String rule = billRule(form, goods);
        if (rule != null) {
            return Reply.fail(rule);
        }
        String smeters = order.get("smeters");
        fill(order, form, BILL_FIELDS, goods);
        order.fields.put("smeters", smeters);
        order.status = "1";
        return Reply.ok("提交成功", null);
    }

    /** The 27 fields of a waybill: wa_id "" makes a new one, a waybill's id saves that one again (status "1"). */
    private JsonObject addTransOrder(Form form, String userId) {
        Orders.Order order = null;
        if (!form.get("wa_id").isEmpty()) {
            order = store.orders.find(Orders.TRANS, form.get("wa_id"), userId);
            if (order == null) {
                return Reply.fail("运单不存在");
            }
        }
        String rule = commonRule(form);
        if (rule == null && carrier(form.get("t_id")) == null) {
            rule = "请选择物流商";
        }
        if (rule == null && form.get("con_id").isEmpty() && !isAmount(form.get("offer_price"))) {
            rule = "请选择合同或输入报价";
        }
        List<Orders.Line> goods = rule == null ? goods(form) : null;
        if (rule == null && goods == null) {
            rule = "请选择货物";
        }
        if (rule != null) {
            return Reply.fail(rule);
        }
        if (order == null) {
            order = store.orders.add(Orders.TRANS, userId);
        }
        fill(order, form, TRANS_FIELDS, goods);
        order.status = "1";
        return Reply.ok("提交成功", null);
    }

    /** token, order_id: the bill with the ids of its choices, for editing (BillInfoWithId). */
    private JsonObject editBillOrderDetail(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.BILL, form.get("order_id"), userId);
        if (o == null) {
            return Reply.fail("提单不存在");
        }
        JsonObject d = new JsonObject();
        Totals t = totals(o);
        d.addProperty("allWeight", t.weight + "KG");
        d.addProperty("allVolume", t.volume + "m³");
        d.addProperty("goods_trans_type", t.transTypes);
        d.addProperty("goodsJnum", t.pieces);
        d.addProperty("goodsNum", t.num);
        d.addProperty("trans_scope_id", o.get("trans_scope"));
        d.addProperty("trans_style", presetName("trans_style", o.get("trans_style")));
        d.addProperty("trans_style_id", o.get("trans_style"));
        d.addProperty("trans_type", presetName("trans_type", o.get("trans_type")));
        d.addProperty("trans_type_id", o.get("trans_type"));
        d.addProperty("tlogistics_id", o.get("t_id"));
        d.addProperty("tlogistics_name", carrierName(o.get("t_id")));
        boolean contract = !o.get("con_id").isEmpty();
        d.addProperty("contract_id", contract ? o.get("con_id") : "0");
        d.addProperty("contract", contract ? contractName(o.get("con_id")) : o.get("offer_price"));
        d.addProperty("start_time", o.get("start_time"));
        d.addProperty("end_time", o.get("end_time"));
        d.addProperty("arrival_time", o.get("send_time"));
        d.addProperty("send_id", o.get("send_id"));
        JsonObject s = sendAddress(o.get("send_id"));
        d.addProperty("s_province", s.get("province").getAsString());
        d.addProperty("s_city", s.get("city").getAsString());
        d.addProperty("s_town", s.get("town").getAsString());
        d.addProperty("s_address", s.get("info").getAsString());
        d.addProperty("s_tel_name", s.get("tel_name").getAsString());
        d.addProperty("s_phone", s.get("phone").getAsString());
        d.addProperty("sa_id", o.get("receive_id"));
        JsonObject r = receiveAddress(o.get("receive_id"));
        d.addProperty("r_province", r.get("province").getAsString());
        d.addProperty("r_city", r.get("city").getAsString());
        d.addProperty("r_town", r.get("town").getAsString());
        d.addProperty("r_address", r.get("info").getAsString());
        d.addProperty("r_tel_name", r.get("tel_name").getAsString());
        d.addProperty("r_phone", r.get("phone").getAsString());
        d.addProperty("distance", distance(o.get("meters")));
        demands(d, o, "delivery", "transport", "needCar", "settleSty", "_id", "");
        d.addProperty("remarks", o.get("ntc"));
        d.addProperty("price", o.get("append"));
        d.addProperty("fileInfo", o.get("file"));
        d.addProperty("note", o.get("tips"));
        JsonArray goods = new JsonArray();
        for (Orders.Line line : o.goods) {
            JsonObject g = goodsLine(line);
            g.addProperty("id", line.g_id);
            g.addProperty("jnum", line.pnum);
            g.addProperty("pk_name", line.pk_name);
            goods.add(g);
        }
        d.add("goods_list", goods);
        return Reply.ok("", d);
    }

    /** token, order_id: the waybill with the ids of its choices, for editing (TransInfo). */
    private JsonObject editTransOrderDetail(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.TRANS, form.get("order_id"), userId);
        if (o == null) {
            return Reply.fail("运单不存在");
        }
        JsonObject d = new JsonObject();
        Totals t = totals(o);
        d.addProperty("allWeight", t.weight);
        d.addProperty("allVolume", t.volume);
        d.addProperty("goods_trans_type", t.transTypes);
        d.addProperty("goodsJnum", t.pieces);
        d.addProperty("goodsNum", t.num);
        types(d, o);
        d.addProperty("t_id", o.get("t_id"));
        d.addProperty("c_id", o.get("c_id"));
        d.addProperty("tl_name", carrierName(o.get("t_id")));
        boolean contract = !o.get("con_id").isEmpty();
        d.addProperty("co_id", contract ? o.get("con_id") : "0");
        d.addProperty("co_name", contract ? contractName(o.get("con_id")) : "");
        d.addProperty("offer_price", contract ? "0.00" : o.get("offer_price"));
        d.addProperty("startTime", o.get("start_time"));
        d.addProperty("endTime", o.get("end_time"));
        d.addProperty("arrivalTime", o.get("send_time"));
        d.addProperty("send_id", o.get("send_id"));
        d.addProperty("sa_id", o.get("receive_id"));
        JsonObject address = new JsonObject();
        address.add("send", sendAddress(o.get("send_id")));
        address.add("receive", receiveAddress(o.get("receive_id")));
        d.add("address", address);
        d.addProperty("distance", distance(o.get("meters")));
        demands(d, o, "delivery", "transport", "needCar", "settleSty", "", "_name");
        d.addProperty("remarks", o.get("ntc"));
        d.addProperty("price", o.get("append"));
        d.addProperty("fileInfo", o.get("file"));
        d.addProperty("note", o.get("tips"));
        d.add("goods", goodsList(o));
        return Reply.ok("", d);
    }

    /** token, order_id: an inbound order (智能推荐, sendType "1") as OrderDetailIn reads it. */
    private JsonObject inOrderDetail(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("order_id"), userId);
        if (o == null || !o.get("send_type").equals("1")) {
            return Reply.fail("订单不存在");
        }
        return Reply.ok("", logOrder(o));
    }

    /** token, order_id: a table order (制单, sendType "2"), with its prices and offer log (OrderDetailTable). */
    private JsonObject logOrderDetail(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("order_id"), userId);
        if (o == null || !o.get("send_type").equals("2")) {
            return Reply.fail("订单不存在");
        }
        JsonObject d = logOrder(o);
        // the carrier's quote (deal_price) and the earlier ones (offer_log)
        Tracks.Track t = store.tracks.of(o);
        d.addProperty("deal_price", t.dealPrice);
        JsonArray log = new JsonArray();
        for (Tracks.Step offer : t.offers) {
            JsonObject row = new JsonObject();
            row.addProperty("create_time", offer.create_time);
            row.addProperty("price", offer.remarks);
            log.add(row);
        }
        d.add("offer_log", log);
        return Reply.ok("", d);
    }

    /** token, start_lng, start_lat, end_lng, end_lat: the distance in km, "12.35". */
    private JsonObject getKm(Form form, String userId) {
        double lat1;
        double lng1;
        double lat2;
        double lng2;
        try {
            lng1 = Double.parseDouble(form.get("start_lng"));
            lat1 = Double.parseDouble(form.get("start_lat"));
            lng2 = Double.parseDouble(form.get("end_lng"));
            lat2 = Double.parseDouble(form.get("end_lat"));
        } catch (NumberFormatException e) {
            return Reply.fail("坐标错误");
        }
        return Reply.ok("", km(new double[] {lat1, lng1}, new double[] {lat2, lng2}));
    }

    /** The great-circle distance between two {lat, lng} points in km, "12.35"; "0.00" if either is unknown. */
    private static String km(double[] start, double[] end) {
        if (start == null || end == null) {
            return "0.00";
        }
        double dLat = Math.toRadians(end[0] - start[0]);
        double dLng = Math.toRadians(end[1] - start[1]);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(start[0]))
                * Math.cos(Math.toRadians(end[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        double km = 2 * EARTH_RADIUS_KM * Math.asin(Math.min(1, Math.sqrt(a)));
        return BigDecimal.valueOf(km).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * token, t_ids ("send t_id,receive t_id": the carriers the two addresses were picked for), s_city,
     * r_city: the carriers recommended for the route. First those the addresses name (marked, icon 1),
     * then each carrier that carried one of the user's bills or waybills from that city to that city,
     * the latest first.
     */
    private JsonObject getLogFromAddress(Form form, String userId) {
        List<Seed.Carrier> found = new ArrayList<>();
        Set<String> named = new LinkedHashSet<>();
        for (String tId : form.get("t_ids").split(",")) {
            Seed.Carrier c = carrier(tId);
            if (c != null && !found.contains(c)) {
                found.add(c);
                named.add(tId);
            }
        }
        for (int i = store.orders.list.size() - 1; i >= 0; i--) {
            Orders.Order o = store.orders.list.get(i);
            Address s = sendAddressOf(o.get("send_id"));
            Address r = receiveAddressOf(o.get("receive_id"));
            Seed.Carrier c = carrier(o.get("t_id"));
            if (o.userId.equals(userId) && !o.kind.equals(Orders.LOG) && c != null && !found.contains(c)
                    && s != null && s.city.equals(form.get("s_city")) && r != null && r.city.equals(form.get("r_city"))) {
                found.add(c);
            }
        }
        return carriers(found, named);
    }

    /** token, c_ids (the companies of the two addresses): every carrier the platform knows, for a choice by hand. */
    private JsonObject getOtherLog(Form form, String userId) {
        return carriers(store.seed.carriers, Set.of());
    }

    /** {list: [{t_id, name, c_id, icon}]}; icon 1 marks the carriers in marked. */
    private static JsonObject carriers(List<Seed.Carrier> carriers, Set<String> marked) {
        JsonArray list = new JsonArray();
        for (Seed.Carrier c : carriers) {
            JsonObject row = new JsonObject();
            row.addProperty("t_id", c.t_id);
            row.addProperty("name", c.name);
            row.addProperty("c_id", c.c_id);
            row.addProperty("icon", marked.contains(c.t_id) ? 1 : 0);
            list.add(row);
        }
        JsonObject d = new JsonObject();
        d.add("list", list);
        return Reply.ok("", d);
    }

    /**
     * token, order_id: the carriers' quotes for an inbound order, three at a time (each call gives the
     * next three, 换一批), with their average. A carrier quotes from its tariff (seed log_tariffs):
     * base + per_ton_km x tons x km, the km between the order's two addresses.
     */
    private JsonObject getLogInList(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("order_id"), userId);
        if (o == null || !o.get("send_type").equals("1")) {
            return Reply.fail("订单不存在");
        }
        List<Seed.Tariff> tariffs = store.seed.log_tariffs;
        List<JsonObject> batch = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;
        if (!tariffs.isEmpty()) {
            int from = (o.quoteBatch * BATCH) % tariffs.size();
            o.quoteBatch++;
            for (int i = from; i < Math.min(from + BATCH, tariffs.size()); i++) {
                Seed.Tariff tariff = tariffs.get(i);
                BigDecimal price = quote(o, tariff);
                o.quotes.put(tariff.t_id, price.toPlainString());
                sum = sum.add(price);
                JsonObject row = new JsonObject();
                row.addProperty("t_id", tariff.t_id);
                row.addProperty("tl_name", carrierName(tariff.t_id));
                row.addProperty("price", price.toPlainString());
                batch.add(row);
            }
        }
        JsonObject d = new JsonObject();
        d.addProperty("avg_price", batch.isEmpty() ? "0.00"
                : sum.divide(BigDecimal.valueOf(batch.size()), 2, RoundingMode.HALF_UP).toPlainString());
        d.add("tl_list", Reply.GSON.toJsonTree(batch));
        return Reply.ok("", d);
    }

    /** token, order_id, t_id: the inbound order goes to a carrier that quoted for it, at its price. */
    private JsonObject chooseLogInLog(Form form, String userId) {
        Orders.Order o = store.orders.find(Orders.LOG, form.get("order_id"), userId);
        if (o == null || !o.get("send_type").equals("1")) {
            return Reply.fail("订单不存在");
        }
        String price = o.quotes.get(form.get("t_id"));
        if (price == null) {
            return Reply.fail("请选择物流商");
        }
        o.fields.put("t_id", form.get("t_id"));
        o.fields.put("deal_price", price);
        o.status = "3";
        return Reply.ok("物流商已选择", null);
    }

    private BigDecimal quote(Orders.Order o, Seed.Tariff tariff) {
        BigDecimal tons = new BigDecimal(totals(o).weight).divide(BigDecimal.valueOf(1000), 3, RoundingMode.HALF_UP);
        BigDecimal km = new BigDecimal(km(point(o.get("send_id"), true), point(o.get("receive_id"), false)));
        return new BigDecimal(tariff.base).add(new BigDecimal(tariff.per_ton_km).multiply(tons).multiply(km))
                .setScale(2, RoundingMode.HALF_UP);
    }

    // ---- rules

    /** What every form needs: a transport type, an arrival time and both addresses, in the app's order. */
    private String commonRule(Form form) {
        if (form.get("trans_style").isEmpty() || form.get("trans_type").isEmpty()) {
            return "请选择运输类型";
        }
        if (form.get("send_time").isEmpty()) {
            return "请选择送达时间";
        }
        if (sendAddressOf(form.get("send_id")) == null) {
            return "请选择发货地址";
        }
        if (receiveAddressOf(form.get("receive_id")) == null) {
            return "请选择收货地址";
        }
        return null;
    }

    /** A bill's rules; fills goods with its lines. */
    private String billRule(Form form, List<Orders.Line> goods) {
        String rule = commonRule(form);
        if (rule == null && carrier(form.get("t_id")) == null) {
            rule = "请选择物流商";
        }
        if (rule == null && form.get("con_id").isEmpty() && !isAmount(form.get("offer_price"))) {
            rule = "请选择合同或输入报价";
        }
        List<Orders.Line> lines = rule == null ? goods(form) : null;
        if (rule == null && lines == null) {
            rule = "请选择货物";
        }
        if (rule == null) {
            goods.addAll(lines);
        }
        return rule;
    }

    private static boolean isAmount(String s) {
        try {
            return new BigDecimal(s).signum() > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** The goods_list JSON array, or null if it is not one or has no line. */
    private static List<Orders.Line> goods(Form form) {
        try {
            List<Orders.Line> lines = Reply.GSON.fromJson(form.get("goods_list"),
                    new TypeToken<List<Orders.Line>>() { }.getType());
            return lines == null || lines.isEmpty() ? null : lines;
        } catch (JsonParseException e) {
            return null;
        }
    }

    private static void fill(Orders.Order order, Form form, String[] names, List<Orders.Line> goods) {
        order.fields.clear();
        for (String name : names) {
            order.fields.put(name, form.get(name));
        }
        order.goods = goods;
    }

    // ---- replies

    /** The keys OrderDetailIn and OrderDetailTable share. */
    private JsonObject logOrder(Orders.Order o) {
        JsonObject d = new JsonObject();
        Totals t = totals(o);
        d.addProperty("all_weight", t.weight);
        d.addProperty("all_volume", t.volume);
        d.addProperty("goods_trans_type", t.transTypes);
        d.addProperty("goods_jnum", t.pieces);
        d.addProperty("goods_num", t.num);
        types(d, o);
        d.addProperty("start_time", o.get("start_time"));
        d.addProperty("end_time", o.get("end_time"));
        d.addProperty("arrival_time", o.get("send_time"));
        d.addProperty("type", o.get("offer_or_ask"));
        d.addProperty("offer_price", o.get("offer_price").isEmpty() ? "0.00" : o.get("offer_price"));
        JsonObject address = new JsonObject();
        JsonObject send = sendAddress(o.get("send_id"));
        send.addProperty("send_id", o.get("send_id"));
        address.add("send", send);
        JsonObject receive = receiveAddress(o.get("receive_id"));
        receive.addProperty("receive_id", o.get("receive_id"));
        address.add("receive", receive);
        d.add("address", address);
        demands(d, o, "delivery", "transport", "car_require", "settle_style", "_id", "");
        d.addProperty("remarks", o.get("ntc"));
        d.addProperty("price", o.get("append").isEmpty() ? "0.00" : o.get("append"));
        d.addProperty("file_info", o.get("file"));
        d.addProperty("note", o.get("tips"));
        d.addProperty("deadline_time", Integer.parseInt(o.get("day")));
        d.add("goods", goodsList(o));
        return d;
    }

    /** trans_scope_id, trans_scope, trans_style(_id), trans_type(_id): the names and the ids. */
    private void types(JsonObject d, Orders.Order o) {
        d.addProperty("trans_scope_id", o.get("trans_scope"));
        d.addProperty("trans_scope", presetName("trans_scope", o.get("trans_scope")));
        d.addProperty("trans_style", presetName("trans_style", o.get("trans_style")));
        d.addProperty("trans_style_id", o.get("trans_style"));
        d.addProperty("trans_type", presetName("trans_type", o.get("trans_type")));
        d.addProperty("trans_type_id", o.get("trans_type"));
    }

    /**
     * The four transport requirements under the reply's keys: the id under key+idSuffix and the
     * name under key+nameSuffix (one of the suffixes is "").
     */
    private void demands(JsonObject d, Orders.Order o, String delivery, String transport, String car, String settle,
                         String idSuffix, String nameSuffix) {
        String[][] pairs = {{delivery, "delivery", "service_id"}, {transport, "transport", "trans_id"},
                {car, "car_require", "car_id"}, {settle, "settle_sty", "way_id"}};
        for (String[] p : pairs) {
            d.addProperty(p[0] + idSuffix, o.get(p[2]));
            d.addProperty(p[0] + nameSuffix, presetName(p[1], o.get(p[2])));
        }
    }

    /** Goods lines with the catalogue's facts (TransInfo.Goods, OrderDetail*.Goods). */
    private JsonArray goodsList(Orders.Order o) {
        JsonArray goods = new JsonArray();
        for (Orders.Line line : o.goods) {
            JsonObject g = goodsLine(line);
            g.addProperty("g_id", line.g_id);
            g.addProperty("pnum", line.pnum);
            g.addProperty("pack_type", line.pk_name);
            goods.add(g);
        }
        return goods;
    }

    /** What every goods line reply has: num, line totals, one piece's weight and volume, and the goods' facts. */
    private JsonObject goodsLine(Orders.Line line) {
        JsonObject g = new JsonObject();
        g.addProperty("num", line.num);
        g.addProperty("weight", line.weight);
        g.addProperty("volume", line.volume);
        g.addProperty("pk_id", line.pk_id);
        g.addProperty("one_weight", perPiece(line.weight, line.num));
        g.addProperty("one_volume", perPiece(line.volume, line.num));
        JsonObject facts = goodsFacts(line.g_id);
        for (String key : new String[] {"name", "good_type", "trans_type", "accept_num", "pro_num", "y_num"}) {
            g.addProperty(key, facts.has(key) ? facts.get(key).getAsString() : "");
        }
        return g;
    }

    private static String perPiece(String total, String num) {
        try {
            BigDecimal n = new BigDecimal(num);
            return n.signum() == 0 ? "0.00" : new BigDecimal(total).divide(n, 2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return "0.00";
        }
    }

    private static String distance(String meters) {
        return meters.isEmpty() || meters.equals("--") ? "0.00" : meters;
    }

    /** An order's goods totals: weight and volume with two decimals, pieces, number, and the transport kinds. */
    private static class Totals {
        String weight;
        String volume;
        String pieces;
        String num;
        String transTypes;
    }

    private Totals totals(Orders.Order o) {
        BigDecimal weight = BigDecimal.ZERO;
        BigDecimal volume = BigDecimal.ZERO;
        BigDecimal pieces = BigDecimal.ZERO;
        BigDecimal num = BigDecimal.ZERO;
        Set<String> kinds = new LinkedHashSet<>();
        for (Orders.Line line : o.goods) {
            weight = weight.add(number(line.weight));
            volume = volume.add(number(line.volume));
            pieces = pieces.add(number(line.pnum));
            num = num.add(number(line.num));
            JsonObject facts = goodsFacts(line.g_id);
            if (facts.has("trans_type")) {
                kinds.add(facts.get("trans_type").getAsString());
            }
        }
        Totals t = new Totals();
        t.weight = weight.setScale(2, RoundingMode.HALF_UP).toPlainString();
        t.volume = volume.setScale(2, RoundingMode.HALF_UP).toPlainString();
        t.pieces = pieces.stripTrailingZeros().toPlainString();
        t.num = num.stripTrailingZeros().toPlainString();
        t.transTypes = String.join("/", kinds);
        return t;
    }

    private static BigDecimal number(String s) {
        try {
            return new BigDecimal(s);
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    // ---- what other areas of the server hold (addresses, presets, carriers, contracts, goods)

    /** {province, city, town, info, tel_name, phone} of a sender address (names, "" when unknown). */
    private JsonObject sendAddress(String id) {
        return address(sendAddressOf(id));
    }

    private JsonObject receiveAddress(String id) {
        return address(receiveAddressOf(id));
    }

    private JsonObject address(Address a) {
        JsonObject j = new JsonObject();
        j.addProperty("province", a == null ? "" : areaName(store.seed.areas, a.province));
        j.addProperty("city", a == null ? "" : areaName(store.seed.areas, a.city));
        j.addProperty("town", a == null ? "" : areaName(store.seed.areas, a.town));
        j.addProperty("info", a == null ? "" : a.info);
        j.addProperty("tel_name", a == null ? "" : a.tel_name);
        j.addProperty("phone", a == null ? "" : a.phone);
        return j;
    }

    private Address sendAddressOf(String id) {
        return addressOf(store.sendAddresses, id);
    }

    private Address receiveAddressOf(String id) {
        return addressOf(store.receiveAddresses, id);
    }

    private static Address addressOf(List<Address> list, String id) {
        for (Address a : list) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    private static String areaName(List<Seed.Area> areas, String id) {
        for (Seed.Area a : areas == null ? List.<Seed.Area>of() : areas) {
            String name = a.id.equals(id) ? a.name : areaName(a.children, id);
            if (!name.isEmpty()) {
                return name;
            }
        }
        return "";
    }

    /** {lat, lng} of a sender (send true) or receiver address, null if unknown. */
    private double[] point(String id, boolean send) {
        Address a = send ? sendAddressOf(id) : receiveAddressOf(id);
        Seed.Point p = a == null ? null : store.seed.area_points.get(a.town);
        return p == null ? null : new double[] {Double.parseDouble(p.lat), Double.parseDouble(p.lng)};
    }

    /** The name of a preset (trans_scope, trans_style, trans_type, delivery, transport, car_require, settle_sty). */
    private String presetName(String list, String id) {
        Seed.Preview p = store.seed.preview;
        List<Seed.Choice> choices = list.equals("trans_scope") ? p.trans_scope : list.equals("trans_style") ? p.trans_style
                : list.equals("trans_type") ? p.trans_type : list.equals("delivery") ? p.delivery
                : list.equals("transport") ? p.transport : list.equals("car_require") ? p.car_require : p.settle_sty;
        for (Seed.Choice c : choices) {
            if (c.id.equals(id)) {
                return c.name;
            }
        }
        return "";
    }

    private Seed.Carrier carrier(String tId) {
        for (Seed.Carrier c : store.seed.carriers) {
            if (c.t_id.equals(tId)) {
                return c;
            }
        }
        return null;
    }

    private String carrierName(String tId) {
        Seed.Carrier c = carrier(tId);
        return c == null ? "" : c.name;
    }

    private String contractName(String conId) {
        for (Seed.Carrier c : store.seed.carriers) {
            for (Seed.Contract contract : c.contracts) {
                if (contract.co_id.equals(conId)) {
                    return contract.constract_name;
                }
            }
        }
        return "";
    }

    /** name, good_type, trans_type (the kind's name), accept_num and pro_num (its number) of a goods record. */
    private JsonObject goodsFacts(String gId) {
        JsonObject j = new JsonObject();
        for (GoodsBook.GoodsRecord g : store.goods.goods) {
            if (g.id.equals(gId)) {
                j.addProperty("name", g.name);
                j.addProperty("good_type", g.good_type);
                j.addProperty("accept_num", g.accept_num);
                j.addProperty("pro_num", g.num);
                for (Seed.Named kind : store.seed.trans_types) {
                    if (kind.id.equals(g.trans_type_id)) {
                        j.addProperty("trans_type", kind.name);
                    }
                }
            }
        }
        return j;
    }
}
