// Replacement of the app's backend server: address book, invitations, units and related companies
// (addContactSearch, addContactSendInvite, addContactScan, getMyQrCode, getInviteRecord, inviteOption, getMailAddress,
// getContactDetail, getCompanyList, getRelationInfo, addAboutCompany).
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ContactRoutes {
    private static final int PAGE_SIZE = 10;

    private final Store store;
    private final Contacts contacts;

    public ContactRoutes(Store store) {
        this.store = store;
        this.contacts = store.contacts;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("addContactSearch", this::addContactSearch);
        routes.put("addContactSendInvite", this::addContactSendInvite);
        routes.put("addContactScan", this::addContactScan);
        routes.put("getMyQrCode", this::getMyQrCode);
        routes.put("getInviteRecord", this::getInviteRecord);
        routes.put("inviteOption", this::inviteOption);
        routes.put("getMailAddress", this::getMailAddress);
        routes.put("getContactDetail", this::getContactDetail);
        routes.put("getCompanyList", this::getCompanyList);
        routes.put("getRelationInfo", this::getRelationInfo);
        routes.put("addAboutCompany", this::addAboutCompany);
    }

    /** The caller's company id, or null if the user has none. */
    private String mine(String userId) {
        Seed.Company c = contacts.companyOf(userId);
        return c == null ? null : c.id;
    }

    /** A category of the address book holds logistics companies ("1") or trading companies. */
    private static boolean fits(Seed.Company c, String mailType) {
        return mailType.equals("1") ? "1".equals(c.u_type) : "2".equals(c.u_type);
    }

    private static int page(Form form) {
        try {
            return form.get("page").isEmpty() ? 1 : Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** token, type (category), key: other companies of the category whose name holds key, or whose IDA number is key. */
    private JsonObject addContactSearch(Form form, String userId) {
        String type = form.get("type");
        String key = form.get("key");
        if (key.isEmpty()) {
            return Reply.fail("请输入搜索内容");
        }
        JsonArray list = new JsonArray();
        for (Seed.Company c : store.seed.companies) {
            if (!userId.equals(c.user) && fits(c, type) && (c.com_name.contains(key) || c.ida_num.equals(key))) {
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("com_name", c.com_name);
                o.addProperty("province", c.province);
                o.addProperty("city", c.city);
                o.addProperty("town", c.town);
                o.addProperty("addressDetail", c.addressDetail);
                o.addProperty("name", c.name);
                o.addProperty("phone", c.phone);
                o.addProperty("register_fund", c.register_fund);
                o.addProperty("worker_num", c.worker_num);
                o.addProperty("area", c.area);
                o.addProperty("car_num", c.car_num);
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return Reply.ok("", data);
    }

    /**
     * token, type, id, com_name, name, phone, mail: invites the company found (id) or, with an empty id,
     * the company typed by hand (name, contact and phone required).
     */
    private JsonObject addContactSendInvite(Form form, String userId) {
        String id = form.get("id");
        String error;
        if (!id.isEmpty()) {
            error = contacts.invite(mine(userId), id, form.get("type"), "", "", "", "");
        } else if (form.get("com_name").isEmpty()) {
            error = "请输入公司名称";
        } else if (form.get("name").isEmpty()) {
            error = "请输入联系人";
        } else if (form.get("phone").isEmpty()) {
            error = "请输入联系电话";
        } else {
            error = contacts.invite(mine(userId), null, form.get("type"), form.get("com_name"),
                    form.get("name"), form.get("phone"), form.get("mail"));
        }
        return error == null ? Reply.ok("已发送", null) : Reply.fail(error);
    }

    /** token, company_id, u_type, mail_type (a scanned company's QR code): invites that company. */
    private JsonObject addContactScan(Form form, String userId) {
        Seed.Company c = contacts.company(form.get("company_id"));
        if (c == null || !c.u_type.equals(form.get("u_type"))) {
            return Reply.fail("二维码无效");
        }
        String error = contacts.invite(mine(userId), c.id, form.get("mail_type"), "", "", "", "");
        return error == null ? Reply.ok("已发送", null) : Reply.fail(error);
    }

    /**
     * token: what the caller's QR code holds: its company, the company's u_type, and the category the
     * scanner files it under (a logistics company as 物流商, any other as 供应商).
     */
    private JsonObject getMyQrCode(Form form, String userId) {
        Seed.Company c = contacts.companyOf(userId);
        if (c == null) {
            return Reply.fail("未加入公司");
        }
        JsonObject data = new JsonObject();
        data.addProperty("company_id", c.id);
        data.addProperty("u_type", c.u_type);
        data.addProperty("mail_type", "1".equals(c.u_type) ? "1" : "3");
        return Reply.ok("", data);
    }

    /** token, type ("1" sent, "2" received), page: one page (10, newest first) of the invitations. */
    private JsonObject getInviteRecord(Form form, String userId) {
        String me = mine(userId);
        String type = form.get("type");
        int page = page(form);
        if (page < 1 || (!type.equals("1") && !type.equals("2"))) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Contacts.Invite i : contacts.invites) {
            boolean sent = i.from.equals(me);
            if (type.equals("1") ? !sent : !me.equals(i.to)) {
                continue;
            }
            Seed.Company other = contacts.company(type.equals("1") ? i.to : i.from);
            JsonObject o = new JsonObject();
            o.addProperty("id", i.id);
            o.addProperty("headimg", other == null ? "" : other.headimg);
            o.addProperty("com_name", other == null ? i.comName : other.com_name);
            o.addProperty("mail_type", i.mailType);
            o.addProperty("mail_type_name", Contacts.typeName(i.mailType));
            o.addProperty("status", i.status);
            rows.add(0, o);
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** token, id, type ("1" accept, "2" reject): answers an invitation the caller's company received. */
    private JsonObject inviteOption(Form form, String userId) {
        String error = contacts.answer(mine(userId), form.get("id"), form.get("type"));
        return error == null ? Reply.ok("操作成功", null) : Reply.fail(error);
    }

    /**
     * token, type (category), keyword: the category's contacts grouped by letter {"A": [...], ...},
     * and invite = the pending invitations received.
     */
    private JsonObject getMailAddress(Form form, String userId) {
        String me = mine(userId);
        String type = form.get("type");
        String keyword = form.get("keyword");
        Map<String, JsonArray> letters = new TreeMap<>();
        for (Contacts.Friend f : contacts.friends) {
            Seed.Company c = contacts.company(f.friend);
            if (!f.owner.equals(me) || !f.mailType.equals(type) || !c.com_name.contains(keyword)) {
                continue;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", f.id);
            o.addProperty("user_id", userId);
            o.addProperty("company_id", me);
            o.addProperty("u_type", c.u_type);
            o.addProperty("mail_type", f.mailType);
            o.addProperty("friend_id", c.id);
            o.addProperty("friend_name", c.com_name);
            o.addProperty("letter", c.letter);
            o.addProperty("headimg", c.headimg);
            letters.computeIfAbsent(c.letter, k -> new JsonArray()).add(o);
        }
        JsonObject list = new JsonObject();
        letters.forEach(list::add);
        JsonObject data = new JsonObject();
        data.addProperty("invite", contacts.pending(me));
        data.add("list", list);
        return Reply.ok("", data);
    }

    /**
     * token, id, type, from: the contact's company ("1": id a company filed under type), or the chat
     * group ("2": id a group of the caller; name = its members).
     */
    private JsonObject getContactDetail(Form form, String userId) {
        String id = form.get("id");
        if (form.get("from").equals("2")) {
            Chat.Group g = id.matches("\\d{1,9}") ? store.chat.group(Integer.parseInt(id)) : null;
            if (g == null || !g.members.contains(userId)) {
                return Reply.fail("群组不存在");
            }
            List<String> names = new ArrayList<>();
            for (String member : g.members) {
                names.add(store.chat.userOf(member).name);
            }
            JsonObject data = new JsonObject();
            data.addProperty("com_name", g.name);
            data.addProperty("mail_type_name", "群聊（" + names.size() + "人）");
            data.addProperty("name", String.join("、", names));
            return Reply.ok("", data);
        }
        if (!form.get("from").equals("1") || contacts.friend(mine(userId), id, form.get("type")) == null) {
            return Reply.fail("联系人不存在");
        }
        Seed.Company c = contacts.company(id);
        JsonObject data = new JsonObject();
        data.addProperty("com_name", c.com_name);
        data.addProperty("mail_type_name", Contacts.typeName(form.get("type")));
        data.addProperty("ida_num", c.ida_num);
        data.addProperty("name", c.name);
        data.addProperty("phone", c.phone);
        data.addProperty("mail", c.mail);
        data.addProperty("address", c.province + c.city + c.town + c.addressDetail);
        return Reply.ok("", data);
    }

    /**
     * Units a waybill can be related to: trading companies for upstream ("1") and downstream ("2"),
     * finance institutions for "3".
     */
    private static boolean unit(Seed.Company c, String type) {
        return type.equals("3") ? "3".equals(c.u_type) : "2".equals(c.u_type);
    }

    /** token, page, keyword, type: one page (10) of the units of that type whose name holds keyword. */
    private JsonObject getCompanyList(Form form, String userId) {
        String type = form.get("type");
        int page = page(form);
        if (page < 1 || (!type.equals("1") && !type.equals("2") && !type.equals("3"))) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.Company c : store.seed.companies) {
            if (!userId.equals(c.user) && unit(c, type) && c.com_name.contains(form.get("keyword"))) {
                rows.add(stream(c));
            }
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    private static JsonObject stream(Seed.Company c) {
        JsonObject o = new JsonObject();
        o.addProperty("s_id", c.id);
        o.addProperty("s_name", c.com_name);
        return o;
    }

    /** token, waId: the waybill's related companies of each kind and the config chips (isshow 1 = chosen, 2 = not). */
    private JsonObject getRelationInfo(Form form, String userId) {
        String waId = form.get("waId");
        if (waId.isEmpty()) {
            return Reply.fail("运单不存在");
        }
        Contacts.Relation r = contacts.relation(waId);
        JsonObject data = new JsonObject();
        section(data, "upstream", r.upstream, r.upstreamConfig);
        section(data, "downstream", r.downstream, r.downstreamConfig);
        section(data, "finance", r.finance, r.financeConfig);
        return Reply.ok("", data);
    }

    private void section(JsonObject data, String kind, List<String> ids, List<String> configIds) {
        JsonArray list = new JsonArray();
        for (String id : ids) {
            list.add(stream(contacts.company(id)));
        }
        JsonArray configs = new JsonArray();
        for (Seed.RelationConfig rc : store.seed.relation_configs) {
            JsonObject o = new JsonObject();
            o.addProperty("id", rc.id);
            o.addProperty("name", rc.name);
            o.addProperty("isshow", configIds.contains(rc.id) ? 1 : 2);
            configs.add(o);
        }
        data.addProperty(kind + "_num", ids.size());
        data.add(kind + "_list", list);
        data.add(kind + "_config_list", configs);
    }

    /**
     * token, waId, upstream, downstream, finance (s_ids), upstream_config, downstream_config,
     * finance_config (config ids), each comma-joined: replaces the waybill's related companies.
     */
    private JsonObject addAboutCompany(Form form, String userId) {
        String waId = form.get("waId");
        if (waId.isEmpty()) {
            return Reply.fail("运单不存在");
        }
        List<String> up = ids(form.get("upstream"));
        List<String> down = ids(form.get("downstream"));
        List<String> fin = ids(form.get("finance"));
        for (String id : up) {
            if (contacts.company(id) == null || !unit(contacts.company(id), "1")) {
                return Reply.fail("上游单位不存在");
            }
        }
        for (String id : down) {
            if (contacts.company(id) == null || !unit(contacts.company(id), "2")) {
                return Reply.fail("下游单位不存在");
            }
        }
        for (String id : fin) {
            if (contacts.company(id) == null || !unit(contacts.company(id), "3")) {
                return Reply.fail("金融单位不存在");
            }
        }
        Contacts.Relation r = contacts.relation(waId);
        r.upstream = up;
        r.downstream = down;
        r.finance = fin;
        r.upstreamConfig = ids(form.get("upstream_config"));
        r.downstreamConfig = ids(form.get("downstream_config"));
        r.financeConfig = ids(form.get("finance_config"));
        return Reply.ok("已确认", null);
    }

    private static List<String> ids(String joined) {
        List<String> ids = new ArrayList<>();
        for (String id : joined.split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }
}
