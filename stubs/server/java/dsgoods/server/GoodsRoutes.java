// Replacement of the app's backend server: goods records and their catalogue (货物, 货物分类, 包装).
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GoodsRoutes {
    private static final int PAGE_SIZE = 10;

    private final Store store;

    public GoodsRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("getGoodsType", this::getGoodsType);
        routes.put("getPackingList", this::getPackingList);
        routes.put("getLogOrderGoodsList", this::getLogOrderGoodsList);
        routes.put("getLogOrderGoodsList2", this::getLogOrderGoodsList2);
        routes.put("getGoodsData", this::getGoodsData);
        routes.put("saveGoodsInfo", this::saveGoodsInfo);
    }

    /** token: the category tree {product_type: [{id, pid, name, children: [...]}]}. */
    private JsonObject getGoodsType(Form form, String userId) {
        JsonObject data = new JsonObject();
        data.add("product_type", Reply.GSON.toJsonTree(store.seed.goods_types));
        return Reply.ok("", data);
    }

    /** token: the packings [{id, name}] (the seed's packing catalogue, keyed by pk_id). */
    private JsonObject getPackingList(Form form, String userId) {
        JsonArray list = new JsonArray();
        for (Seed.Packing p : store.seed.packings) {
            JsonObject packing = new JsonObject();
            packing.addProperty("id", p.pk_id);
            packing.addProperty("name", p.name);
            list.add(packing);
        }
        return Reply.ok("", list);
    }

    /**
     * token, trans_type, keyword, goods_type, page: one page of the user's goods for a logistics
     * order, each row keyed by goods_id.
     */
    private JsonObject getLogOrderGoodsList(Form form, String userId) {
        return page(userId, form, "goods_id");
    }

    /**
     * token, page, t_id (the chosen logistics company), keyword, trans_type, goods_type: the same
     * for a bill or waybill, each row keyed by id.
     */
    private JsonObject getLogOrderGoodsList2(Form form, String userId) {
        if (form.get("t_id").isEmpty()) {
            return Reply.fail("请先选择物流商");
        }
        return page(userId, form, "id");
    }

    /**
     * trans_type "85"/"86" picks that kind, "87" every dangerous class (88-96), "" all; goods_type
     * a category id (top or child); keyword a part of the name or model.
     */
    private JsonObject page(String userId, Form form, String idKey) {
        int page;
        try {
            page = Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        String transType = form.get("trans_type");
        String keyword = form.get("keyword");
        String goodsType = form.get("goods_type");
        List<GoodsBook.GoodsRecord> found = new ArrayList<>();
        for (GoodsBook.GoodsRecord g : store.goods.goods) {
            if (!g.userId.equals(userId)) {
                continue;
            }
            if (transType.equals("87")) {
                int t = Integer.parseInt(g.trans_type_id);
                if (t < 88 || t > 96) {
                    continue;
                }
            } else if (!transType.isEmpty() && !transType.equals(g.trans_type_id)) {
                continue;
            }
            if (!keyword.isEmpty() && !g.name.contains(keyword) && !g.good_type.contains(keyword)) {
                continue;
            }
            if (!goodsType.isEmpty() && !List.of(g.p_id.split(",")).contains(goodsType)) {
                continue;
            }
            found.add(g);
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        JsonArray list = new JsonArray();
        for (GoodsBook.GoodsRecord g : found.subList(from, to)) {
            JsonObject row = new JsonObject();
            row.addProperty(idKey, g.id);
            row.addProperty("name", g.name);
            row.addProperty("good_type", g.good_type);
            row.addProperty("num", g.num);
            row.addProperty("pro_num", g.num);
            row.addProperty("accept_num", or(g.accept_num, "0"));
            row.addProperty("weight", or(g.weight, "0.00"));
            row.addProperty("volume", or(g.volume, "0.00"));
            row.addProperty("trans_type", transName(g.trans_type_id));
            row.addProperty("pk_id", g.pk_id);
            row.addProperty("pk_name", g.pk_name);
            list.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < found.size());
        data.add("list", list);
        return Reply.ok("", data);
    }

    /** token, goods_id: the record as the edit form reads it. */
    private JsonObject getGoodsData(Form form, String userId) {
        GoodsBook.GoodsRecord g = store.goods.goodsOf(userId, form.get("goods_id"));
        if (g == null) {
            return Reply.fail("货物不存在");
        }
        JsonObject data = new JsonObject();
        data.addProperty("trans_type_id", g.trans_type_id);
        data.addProperty("trans_type", transName(g.trans_type_id));
        data.addProperty("p_id", g.p_id);
        data.addProperty("p_id_name", categoryNames(g.p_id));
        data.addProperty("num", g.num);
        data.addProperty("name", g.name);
        data.addProperty("good_type", g.good_type);
        data.addProperty("price", or(g.price, "0.00"));
        data.addProperty("specs", g.specs);
        data.addProperty("pk_id", g.pk_id);
        data.addProperty("pk_name", g.pk_name);
        data.addProperty("accept_num", or(g.accept_num, "0"));
        data.addProperty("volume", or(g.volume, "0.00"));
        data.addProperty("longs", or(g.longs, "0.00"));
        data.addProperty("wide", or(g.wide, "0.00"));
        data.addProperty("high", or(g.high, "0.00"));
        data.addProperty("weight", or(g.weight, "0.00"));
        data.addProperty("remarks", g.remarks);
        return Reply.ok("", data);
    }

    /**
     * token, g_id ("" adds a record), trans_type, product_ids ("first[,second]"), product_names,
     * num, name, good_type, price, specs, pk_id, pk_name, accept_num, volume, weight, longs, wide,
     * high, remarks. The category names are taken from product_ids.
     */
    private JsonObject saveGoodsInfo(Form form, String userId) {
        String transType = form.get("trans_type");
        if (transName(transType).isEmpty()) {
            return Reply.fail("请选择货物种类");
        }
        if (form.get("name").isEmpty()) {
            return Reply.fail("请输入货物名称");
        }
        if (!form.get("accept_num").matches("\\d*")) {
            return Reply.fail("收容数请输入整数");
        }
        for (String field : new String[]{"price", "volume", "weight", "longs", "wide", "high"}) {
            if (!form.get(field).matches("(\\d+(\\.\\d*)?)?")) {
                return Reply.fail("请输入正确的数字");
            }
        }
        GoodsBook.GoodsRecord g;
        if (form.get("g_id").isEmpty()) {
            g = new GoodsBook.GoodsRecord();
            g.id = store.goods.newGoodsId();
            g.userId = userId;
            store.goods.goods.add(g);
        } else {
            g = store.goods.goodsOf(userId, form.get("g_id"));
            if (g == null) {
                return Reply.fail("货物不存在");
            }
        }
        g.trans_type_id = transType;
        g.p_id = form.get("product_ids");
        g.num = form.get("num");
        g.name = form.get("name");
        g.good_type = form.get("good_type");
        g.price = form.get("price");
        g.specs = form.get("specs");
        g.pk_id = form.get("pk_id");
        g.pk_name = form.get("pk_id").isEmpty() ? "" : form.get("pk_name");
        g.accept_num = form.get("accept_num");
        g.volume = form.get("volume");
        g.weight = form.get("weight");
        g.longs = form.get("longs");
        g.wide = form.get("wide");
        g.high = form.get("high");
        g.remarks = form.get("remarks");
        return Reply.ok("保存成功", null);
    }

    /** The goods kind's name ("普通货物", "危险品货物, 第3类 易燃液体"), "" for an unknown id. */
    private String transName(String id) {
        for (Seed.Named t : store.seed.trans_types) {
            if (t.id.equals(id)) {
                return t.name;
            }
        }
        return "";
    }

    /** "1,11" -> "电子产品,手机"; "" -> "". */
    private String categoryNames(String ids) {
        StringBuilder names = new StringBuilder();
        List<Seed.GoodsCategory> level = store.seed.goods_types;
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            Seed.GoodsCategory found = null;
            for (Seed.GoodsCategory c : level == null ? List.<Seed.GoodsCategory>of() : level) {
                if (c.id.equals(id)) {
                    found = c;
                }
            }
            if (found == null) {
                break;
            }
            names.append(names.length() == 0 ? "" : ",").append(found.name);
            level = found.children;
        }
        return names.toString();
    }

    private static String or(String value, String empty) {
        return value == null || value.isEmpty() ? empty : value;
    }
}
