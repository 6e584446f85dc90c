// Replacement of the app's backend server: warehouse operations: boxes bound to goods, manual counts, location vacancy.
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WarehouseRoutes {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;

    public WarehouseRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("stockGoodsList", this::stockGoodsList);
        routes.put("stockGoodsDetail", this::stockGoodsDetail);
        routes.put("boxInfo", this::boxInfo);
        routes.put("bindBox", this::bindBox);
        routes.put("unbindBox", this::unbindBox);
        routes.put("manualBind", this::manualBind);
        routes.put("countList", this::countList);
        routes.put("manualCount", this::manualCount);
        routes.put("vacancyList", this::vacancyList);
        routes.put("changeVacancyStatus", this::changeVacancyStatus);
        routes.put("pickList", this::pickList);
        routes.put("shipList", this::shipList);
        routes.put("shipTake", this::shipTake);
        routes.put("shipSend", this::shipSend);
        routes.put("turnoverBoxList", this::turnoverBoxList);
        routes.put("addReturnBox", this::addReturnBox);
        routes.put("returnBoxList", this::returnBoxList);
    }

    /** token, page, bound: one page of the goods; bound "1" keeps only goods that some box holds. */
    private JsonObject stockGoodsList(Form form, String userId) {
        int page = form.get("page").matches("\\d+") ? Integer.parseInt(form.get("page")) : 0;
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.StockGoods g : store.seed.stock_goods) {
            JsonObject row = goods(g);
            if (form.get("bound").equals("1") && row.get("smjs").getAsInt() == 0) {
                continue;
            }
            rows.add(row);
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** token, goods_id: the goods with the boxes that hold it and the packings it can be bound into by hand. */
    private JsonObject stockGoodsDetail(Form form, String userId) {
        Seed.StockGoods g = findGoods(form.get("goods_id"));
        if (g == null) {
            return Reply.fail("货物不存在");
        }
        JsonObject data = goods(g);
        JsonArray boxes = new JsonArray();
        for (Warehouse.Binding b : store.warehouse.bindings.values()) {
            if (b.goodsId.equals(g.goods_id)) {
                JsonObject box = new JsonObject();
                box.addProperty("num", b.num);
                box.addProperty("name", boxName(b.type, b.boxId));
                box.addProperty("hwsl", b.hwsl);
                boxes.add(box);
            }
        }
        data.add("boxes", boxes);
        data.add("packings", Reply.GSON.toJsonTree(store.seed.packings));
        return Reply.ok("", data);
    }

    /** token, type ("pk"/"rv"), box_id, num: the box's type data and the goods bound into it, if any. */
    private JsonObject boxInfo(Form form, String userId) {
        String type = form.get("type");
        JsonObject data = boxType(type, form.get("box_id"));
        if (data == null) {
            return Reply.fail("箱子不存在");
        }
        data.addProperty("num", form.get("num"));
        Warehouse.Binding b = store.warehouse.binding(type, form.get("num"));
        if (b != null) {
            Seed.StockGoods g = findGoods(b.goodsId);
            data.addProperty("goods_id", g.goods_id);
            data.addProperty("goods_name", g.name);
            data.addProperty("goods_code", g.code);
            data.addProperty("owner", g.owner);
            data.addProperty("srs", b.srs);
            data.addProperty("hwsl", b.hwsl);
        }
        return Reply.ok("", data);
    }

    /** token, type, box_id, num, goods_id, srs, hwsl: binds (or rebinds) the goods into the box. */
    private JsonObject bindBox(Form form, String userId) {
        String type = form.get("type");
        if (boxType(type, form.get("box_id")) == null || form.get("num").isEmpty()) {
            return Reply.fail("箱子不存在");
        }
        if (findGoods(form.get("goods_id")) == null) {
            return Reply.fail("货物不存在");
        }
        if (!form.get("srs").matches("[1-9]\\d*") || !form.get("hwsl").matches("[1-9]\\d*")) {
            return Reply.fail("数量格式错误");
        }
        if (Integer.parseInt(form.get("hwsl")) > Integer.parseInt(form.get("srs"))) {
            return Reply.fail("货物数量不能大于收容数");
        }
        store.warehouse.bind(type, form.get("box_id"), form.get("num"), form.get("goods_id"),
                form.get("srs"), form.get("hwsl"));
        return Reply.ok("绑定成功", null);
    }

    /** token, type, num: the box holds nothing any more. */
    private JsonObject unbindBox(Form form, String userId) {
        if (store.warehouse.bindings.remove(form.get("type") + ":" + form.get("num")) == null) {
            return Reply.fail("该箱子未绑定货物");
        }
        return Reply.ok("解除绑定成功", null);
    }

    /** token, goods_id, pk_id: a new box of that packing, numbered here, filled with the goods' 收容数. */
    private JsonObject manualBind(Form form, String userId) {
        Seed.StockGoods g = findGoods(form.get("goods_id"));
        if (g == null || boxType("pk", form.get("pk_id")) == null) {
            return Reply.fail("参数错误");
        }
        String num = String.format("SD%04d", ++store.warehouse.manualBoxes);
        store.warehouse.bind("pk", form.get("pk_id"), num, g.goods_id, g.srs, g.srs);
        return Reply.ok("绑定成功", null);
    }

    /** token, goods_id: the goods' manual counts, newest first. */
    private JsonObject countList(Form form, String userId) {
        List<Warehouse.Count> rows = new ArrayList<>();
        for (Warehouse.Count c : store.warehouse.counts) {
            if (c.goodsId.equals(form.get("goods_id"))) {
                rows.add(0, c);
            }
        }
        return Reply.ok("", rows);
    }

    /** token, goods_id, type ("1" quantity, "2" pieces), num: keeps one count. */
    private JsonObject manualCount(Form form, String userId) {
        if (findGoods(form.get("goods_id")) == null) {
            return Reply.fail("货物不存在");
        }
        String type = form.get("type");
        if (!type.equals("1") && !type.equals("2") || !form.get("num").matches("[1-9]\\d*")) {
            return Reply.fail("数量格式错误");
        }
        store.warehouse.counts.add(new Warehouse.Count(form.get("goods_id"), type, form.get("num"),
                LocalDateTime.now().format(TIME)));
        return Reply.ok("计数成功", null);
    }

    /** token: the storage locations with their status now. */
    private JsonObject vacancyList(Form form, String userId) {
        JsonArray rows = new JsonArray();
        for (Seed.Location l : store.seed.locations) {
            String status = store.warehouse.vacancy.getOrDefault(l.id, l.status);
            JsonObject row = new JsonObject();
            row.addProperty("id", l.id);
            row.addProperty("name", l.name);
            row.addProperty("status", status);
            row.addProperty("status_name", status.equals("1") ? "空置" : "占用");
            rows.add(row);
        }
        return Reply.ok("", rows);
    }

    /** token, ids ("1,3"): each of these locations turns from 空置 to 占用 or back. */
    private JsonObject changeVacancyStatus(Form form, String userId) {
        List<Seed.Location> chosen = new ArrayList<>();
        for (String id : form.get("ids").split(",")) {
            Seed.Location found = null;
            for (Seed.Location l : store.seed.locations) {
                if (l.id.equals(id.trim())) {
                    found = l;
                }
            }
            if (found == null) {
                return Reply.fail("库位不存在");
            }
            chosen.add(found);
        }
        for (Seed.Location l : chosen) {
            String now = store.warehouse.vacancy.getOrDefault(l.id, l.status);
            store.warehouse.vacancy.put(l.id, now.equals("1") ? "2" : "1");
        }
        return Reply.ok("修改成功", null);
    }

    /**
     * token, page, status, keyword: the user's logistics orders to pick goods for, newest first; status
     * ("" = any) and a keyword in the order number narrow them.
     */
    private JsonObject pickList(Form form, String userId) {
        int page = form.get("page").matches("\\d+") ? Integer.parseInt(form.get("page")) : 0;
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Orders.Order o : store.orders.list) {
            if (!o.kind.equals(Orders.LOG) || !o.userId.equals(userId) || !o.number.contains(form.get("keyword"))
                    || !form.get("status").isEmpty() && !form.get("status").equals(o.status)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("order_id", o.id);
            row.addProperty("order_no", o.number);
            row.addProperty("status", o.status);
            row.addProperty("create_time", o.createTime);
            row.addProperty("all_weight", o.get("all_weight"));
            row.addProperty("all_volume", o.get("all_volume"));
            rows.add(0, row);
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** token, page, status ("1" 未提, "2" 已提, "3" 已发运, "" all): the user's waybills by pickup state, newest first. */
    private JsonObject shipList(Form form, String userId) {
        int page = form.get("page").matches("\\d+") ? Integer.parseInt(form.get("page")) : 0;
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Orders.Order o : store.orders.list) {
            String status = store.warehouse.shipping.getOrDefault(o.id, "1");
            if (!o.kind.equals(Orders.TRANS) || !o.userId.equals(userId)
                    || !form.get("status").isEmpty() && !form.get("status").equals(status)) {
                continue;
            }
            JsonObject row = new JsonObject();
            row.addProperty("wa_id", o.id);
            row.addProperty("wa_num", o.number);
            row.addProperty("create_time", o.createTime);
            row.addProperty("all_weight", o.get("all_weight"));
            row.addProperty("all_volume", o.get("all_volume"));
            row.addProperty("status", status);
            row.addProperty("status_name", status.equals("1") ? "未提货" : status.equals("2") ? "已提货" : "已发运");
            rows.add(0, row);
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** token, wa_id: the goods of a waybill not yet taken are taken (提货). */
    private JsonObject shipTake(Form form, String userId) {
        return moveShipping(form.get("wa_id"), userId, "1", "2", "该运单已提货");
    }

    /** token, wa_id: a taken waybill is shipped (发运). */
    private JsonObject shipSend(Form form, String userId) {
        return moveShipping(form.get("wa_id"), userId, "2", "3", "该运单未提货或已发运");
    }

    private JsonObject moveShipping(String waId, String userId, String from, String to, String rule) {
        if (store.orders.find(Orders.TRANS, waId, userId) == null) {
            return Reply.fail("运单不存在");
        }
        if (!store.warehouse.shipping.getOrDefault(waId, "1").equals(from)) {
            return Reply.fail(rule);
        }
        store.warehouse.shipping.put(waId, to);
        return Reply.ok("", null);
    }

    /** token: the turnover box types a return-box order can carry. */
    private JsonObject turnoverBoxList(Form form, String userId) {
        return Reply.ok("", store.seed.turnover_boxes);
    }

    private static final String[] RETURN_BOX_FIELDS = {"co_id", "t_name", "t_phone", "t_addr", "s_name", "s_phone",
            "s_addr", "start_time", "end_time", "arrive_time", "boxes", "service", "urgency", "prescription", "car",
            "weight", "volume", "insurance", "file", "remarks", "settlement", "tags"};

    /** A return-box order: the wizard's three steps (supplier's contract, addresses, times; boxes; transport). */
    private JsonObject addReturnBox(Form form, String userId) {
        Seed.CarrierContract contract = null;
        for (Seed.CarrierContract c : store.seed.carrier_contracts) {
            if (c.co_id.equals(form.get("co_id"))) {
                contract = c;
            }
        }
        if (contract == null) {
            return Reply.fail("请选择合同");
        }
        if (form.get("t_addr").isEmpty() || form.get("s_addr").isEmpty()) {
            return Reply.fail("请选择地址");
        }
        if (!form.get("boxes").matches("\\d+:[1-9]\\d*(,\\d+:[1-9]\\d*)*")) {
            return Reply.fail("请填写回箱数量");
        }
        Warehouse.ReturnBox box = new Warehouse.ReturnBox();
        box.id = String.valueOf(store.warehouse.returnBoxes.size() + 1);
        box.number = String.format("HX%s%04d", LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMdd")),
                store.warehouse.returnBoxes.size() + 1);
        box.create_time = LocalDateTime.now().format(TIME);
        for (String name : RETURN_BOX_FIELDS) {
            box.fields.put(name, form.get(name));
        }
        box.fields.put("company", contract.company);
        store.warehouse.returnBoxes.add(box);
        return Reply.ok("提交成功", null);
    }

    /** token, page: the return-box orders, newest first, with how many boxes each carries. */
    private JsonObject returnBoxList(Form form, String userId) {
        int page = form.get("page").matches("\\d+") ? Integer.parseInt(form.get("page")) : 0;
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Warehouse.ReturnBox b : store.warehouse.returnBoxes) {
            JsonObject row = new JsonObject();
            row.addProperty("id", b.id);
            row.addProperty("number", b.number);
            row.addProperty("company", b.fields.get("company"));
            row.addProperty("t_addr", b.fields.get("t_addr"));
            row.addProperty("s_addr", b.fields.get("s_addr"));
            row.addProperty("arrive_time", b.fields.get("arrive_time"));
            int count = 0;
            for (String part : b.fields.get("boxes").split(",")) {
                count += Integer.parseInt(part.substring(part.indexOf(':') + 1));
            }
            row.addProperty("box_num", String.valueOf(count));
            rows.add(0, row);
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    private Seed.StockGoods findGoods(String id) {
        for (Seed.StockGoods g : store.seed.stock_goods) {
            if (g.goods_id.equals(id)) {
                return g;
            }
        }
        return null;
    }

    /** The goods as the lists show it, with smjs (boxes holding it) and smsl (quantity in them). */
    private JsonObject goods(Seed.StockGoods g) {
        JsonObject row = Reply.GSON.toJsonTree(g).getAsJsonObject();
        int boxes = 0;
        int quantity = 0;
        for (Warehouse.Binding b : store.warehouse.bindings.values()) {
            if (b.goodsId.equals(g.goods_id)) {
                boxes++;
                quantity += Integer.parseInt(b.hwsl);
            }
        }
        row.addProperty("smjs", String.valueOf(boxes));
        row.addProperty("smsl", String.valueOf(quantity));
        return row;
    }

    /** model, size and name (packing) or glsb (turnover box) of a box type; null if there is none. */
    private JsonObject boxType(String type, String id) {
        if (type.equals("pk")) {
            for (Seed.Packing p : store.seed.packings) {
                if (p.pk_id.equals(id)) {
                    return Reply.GSON.toJsonTree(p).getAsJsonObject();
                }
            }
        } else if (type.equals("rv")) {
            for (Seed.TurnoverBox r : store.seed.turnover_boxes) {
                if (r.rv_id.equals(id)) {
                    return Reply.GSON.toJsonTree(r).getAsJsonObject();
                }
            }
        }
        return null;
    }

    private String boxName(String type, String id) {
        JsonObject box = boxType(type, id);
        return type.equals("pk") ? box.get("name").getAsString() : "周转箱";
    }
}
