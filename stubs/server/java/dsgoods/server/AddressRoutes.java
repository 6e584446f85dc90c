// Replacement of the app's backend server: sender, receiver and finance-institution addresses (地址维护).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The user's saved addresses: saved (new or edited), loaded for editing and listed page by page,
 * newest first, filtered by a keyword found in the area names, the detail, the contact, the phone or
 * the company. Areas are the seed's ids; a list row carries the town's coordinates.
 */
public class AddressRoutes {
    private static final int PAGE_SIZE = 10;

    private final Store store;

    public AddressRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("saveSendAddress", (f, u) -> save(store.sendAddresses, f, u, "send_id", "请选择发货地区"));
        routes.put("saveReceiveAddress", (f, u) -> save(store.receiveAddresses, f, u, "receive_id", "请选择收货地区"));
        routes.put("saveFinanceAddress", (f, u) -> save(store.financeAddresses, f, u, "id", "请选择所属地区"));
        routes.put("editSendAddress", (f, u) -> edit(store.sendAddresses, f.get("send_id"), u, "send_id"));
        routes.put("editReceiveAddress", (f, u) -> edit(store.receiveAddresses, f.get("receive_id"), u, "receive_id"));
        routes.put("editFinanceAddress", (f, u) -> edit(store.financeAddresses, f.get("id"), u, "receive_id"));
        routes.put("getSendAddressList", (f, u) -> pickList(store.sendAddresses, f, u, "send_id"));
        routes.put("getReceiveAddressList", (f, u) -> pickList(store.receiveAddresses, f, u, "receive_id"));
        routes.put("getReceiverList", (f, u) -> page(store.receiveAddresses, f, u, "receive_id", false));
        routes.put("getFinanceList", (f, u) -> page(store.financeAddresses, f, u, "id", false));
    }

    /**
     * token, id ("" = new), tel_name, phone[, telephone], province, city, town, info, address[, name,
     * is_default]: adds or changes one address.
     */
    private JsonObject save(List<Address> list, Form form, String userId, String idKey, String areaMsg) {
        String id = form.get(idKey);
        Address a;
        if (id.isEmpty()) {
            a = new Address();
        } else {
            a = find(list, id, userId);
            if (a == null) {
                return Reply.fail("地址不存在");
            }
        }
        if (form.get("tel_name").isEmpty()) {
            return Reply.fail("请输入联系人");
        }
        if (form.get("phone").isEmpty()) {
            return Reply.fail("请输入联系电话");
        }
        if (form.get("info").isEmpty()) {
            return Reply.fail("请输入详细地址");
        }
        if (town(form.get("province"), form.get("city"), form.get("town")) == null) {
            return Reply.fail(areaMsg);
        }
        a.tel_name = form.get("tel_name");
        a.phone = form.get("phone");
        a.telephone = form.get("telephone");
        a.province = form.get("province");
        a.city = form.get("city");
        a.town = form.get("town");
        a.info = form.get("info");
        a.address = form.get("address");
        a.name = form.get("name");
        a.is_default = form.get("is_default").isEmpty() ? "0" : form.get("is_default");
        if (id.isEmpty()) {
            a.id = String.valueOf(list.size() + 1);
            a.userId = userId;
            list.add(a);
        }
        return Reply.ok("保存成功", null);
    }

    /** token, id: one address with its area ids and names, as the edit form loads it. */
    private JsonObject edit(List<Address> list, String id, String userId, String idKey) {
        Address a = find(list, id, userId);
        if (a == null) {
            return Reply.fail("地址不存在");
        }
        JsonObject data = row(a, idKey);
        data.addProperty("province", a.province);
        data.addProperty("city", a.city);
        data.addProperty("town", a.town);
        data.addProperty("telephone", a.telephone);
        return Reply.ok("", data);
    }

    /**
     * token, page, type, t_id, keyword: the addresses a logistics order can pick. type ("new" or "")
     * and t_id name the provider the order is for; every saved address serves every provider, so
     * t_id only travels back on each row, with the owner's company as c_id.
     */
    private JsonObject pickList(List<Address> list, Form form, String userId, String idKey) {
        JsonObject reply = page(list, form, userId, idKey, true);
        if (reply.has("data")) {
            reply.getAsJsonObject("data").getAsJsonArray("list").forEach(row -> {
                row.getAsJsonObject().addProperty("c_id", userId);
                row.getAsJsonObject().addProperty("t_id", form.get("t_id"));
            });
        }
        return reply;
    }

    /** token, page, keyword: one page (10 rows) of the user's addresses, newest first. */
    private JsonObject page(List<Address> list, Form form, String userId, String idKey, boolean withPoint) {
        int page;
        try {
            page = Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        String keyword = form.get("keyword");
        List<Address> found = new ArrayList<>();
        for (int i = list.size() - 1; i >= 0; i--) {
            Address a = list.get(i);
            String text = name(a.province) + name(a.city) + name(a.town) + a.info + a.tel_name + a.phone + a.name;
            if (a.userId.equals(userId) && text.contains(keyword)) {
                found.add(a);
            }
        }
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        List<JsonObject> rows = new ArrayList<>();
        for (Address a : found.subList(from, to)) {
            JsonObject row = row(a, idKey);
            if (withPoint) {
                Seed.Point p = store.seed.area_points.get(a.town);
                row.addProperty("lat", p == null ? "0" : p.lat);
                row.addProperty("lng", p == null ? "0" : p.lng);
            }
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < found.size());
        data.add("list", Reply.GSON.toJsonTree(rows));
        return Reply.ok("", data);
    }

    /** The fields every reply shows: id (under the key the app reads), contact, area and company. */
    private JsonObject row(Address a, String idKey) {
        JsonObject row = new JsonObject();
        row.addProperty(idKey, a.id);
        row.addProperty("tel_name", a.tel_name);
        row.addProperty("phone", a.phone);
        row.addProperty("city", a.city);
        row.addProperty("province_name", name(a.province));
        row.addProperty("city_name", name(a.city));
        row.addProperty("town_name", name(a.town));
        row.addProperty("info", a.info);
        row.addProperty("name", a.name);
        return row;
    }

    private static Address find(List<Address> list, String id, String userId) {
        for (Address a : list) {
            if (a.id.equals(id) && a.userId.equals(userId)) {
                return a;
            }
        }
        return null;
    }

    /** The town with this id under that city under that province, or null. */
    private Seed.Area town(String province, String city, String town) {
        for (Seed.Area p : store.seed.areas) {
            if (!p.id.equals(province) || p.children == null) {
                continue;
            }
            for (Seed.Area c : p.children) {
                if (!c.id.equals(city) || c.children == null) {
                    continue;
                }
                for (Seed.Area t : c.children) {
                    if (t.id.equals(town)) {
                        return t;
                    }
                }
            }
        }
        return null;
    }

    /** The name of the area with this id, at any level ("" if none). */
    private String name(String id) {
        return name(store.seed.areas, id);
    }

    private static String name(List<Seed.Area> areas, String id) {
        if (areas == null) {
            return "";
        }
        for (Seed.Area a : areas) {
            if (a.id.equals(id)) {
                return a.name;
            }
            String n = name(a.children, id);
            if (!n.isEmpty()) {
                return n;
            }
        }
        return "";
    }
}
