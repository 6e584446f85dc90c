// Replacement of the app's backend server: warehouse renting (rent-seeking posts, matching, bidding, contracts).
package dsgoods.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A post moves draft (1) → published (2) → matching (3) → bidding (4) → contract upload (5) →
 * contract to confirm (6, or 7 when rejected) → concluded (8); closeMate closes it on the way.
 * Matches come from the seeded warehouses whose city, area and rent fit the post.
 */
public class RentRoutes {
    private static final int PAGE_SIZE = 10;
    /** how many suggested warehouses mateList shows at once */
    private static final int SUGGESTIONS = 3;

    private final Store store;
    private final RentBook book;

    public RentRoutes(Store store) {
        this.store = store;
        this.book = store.rents;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("getRentInfo", (f, u) -> Reply.ok("", store.seed.rent_config));
        routes.put("getRentList", this::getRentList);
        routes.put("saveAndPublishRentInfo", this::save);
        routes.put("getInfoDetail", this::getInfoDetail);
        routes.put("publishRent", this::publishRent);
        routes.put("deleteRent", this::deleteRent);
        routes.put("closeMate", this::closeMate);
        routes.put("startMate", this::startMate);
        routes.put("mateList", this::mateList);
        routes.put("mate", this::mate);
        routes.put("notMate", this::notMate);
        routes.put("passReject", this::passReject);
        routes.put("cancelMate", this::cancelMate);
        routes.put("initiate", this::initiate);
        routes.put("jjList", this::jjList);
        routes.put("jjPass", this::jjPass);
        routes.put("infoDetail", this::infoDetail);
        routes.put("contractDetail", this::contractDetail);
        routes.put("confirmContract", this::confirmContract);
        routes.put("platformList", this::platformList);
        routes.put("platformDetail", this::platformDetail);
        routes.put("rentChatAdd", this::rentChatAdd);
        routes.put("rentAdd", this::rentAdd);
    }

    // ---- posts ----

    /** token, page, status ("1" drafts, "2" published to contract, "3" closed), key, minV, maxV, wayId, minM, maxM */
    private JsonObject getRentList(Form form, String userId) {
        String status = form.get("status");
        String key = form.get("key");
        List<RentBook.Post> found = new ArrayList<>();
        for (RentBook.Post p : book.posts) {
            boolean closed = p.closed || p.status == RentBook.CONCLUDED;
            boolean inTab = status.equals("1") ? !closed && p.status == RentBook.DRAFT
                    : status.equals("2") ? !closed && p.status >= RentBook.PUBLISHED : closed;
            if (!p.userId.equals(userId) || !inTab
                    || !(areaName(p.province) + areaName(p.city) + areaName(p.town)).contains(key)
                    || !inRange(p.area, form.get("minV"), form.get("maxV"))
                    || !inRange(p.rent, form.get("minM"), form.get("maxM"))
                    || !(form.get("wayId").isEmpty() || form.get("wayId").equals(p.wayId + ""))) {
                continue;
            }
            found.add(p);
        }
        found.sort(Comparator.comparingInt((RentBook.Post p) -> p.rsId).reversed());
        int page = Math.max(1, number(form.get("page")).intValue());
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        JsonArray list = new JsonArray();
        for (RentBook.Post p : found.subList(from, to)) {
            list.add(rent(p));
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < found.size());
        data.add("list", list);
        return Reply.ok("", data);
    }

    /**
     * token, rsId (0 = new), province, city, town, houseType, wayId, area, payId, rent, dateStart,
     * dateEnd, name, phone, remark, types ("1" save as draft, "2" save and publish)
     */
    private JsonObject save(Form form, String userId) {
        int rsId = number(form.get("rsId")).intValue();
        RentBook.Post p;
        if (rsId == 0) {
            p = new RentBook.Post();
            p.userId = userId;
            p.status = RentBook.DRAFT;
        } else {
            p = own(rsId, userId);
            if (p == null || p.closed || p.status > RentBook.PUBLISHED) {
                return Reply.fail("该信息不可编辑");
            }
        }
        if (form.get("province").isEmpty() || form.get("city").isEmpty() || form.get("town").isEmpty()) {
            return Reply.fail("请选择地址");
        }
        if (form.get("houseType").isEmpty() || number(form.get("wayId")).intValue() == 0) {
            return Reply.fail("请选择房屋类型和租用方式");
        }
        if (form.get("area").isEmpty() || form.get("dateStart").isEmpty() || form.get("dateEnd").isEmpty()) {
            return Reply.fail("请输入面积和租用日期");
        }
        if (form.get("name").isEmpty() || form.get("phone").isEmpty()) {
            return Reply.fail("请输入联系人和电话");
        }
        p.province = form.get("province");
        p.city = form.get("city");
        p.town = form.get("town");
        p.houseType = form.get("houseType");
        p.wayId = number(form.get("wayId")).intValue();
        p.area = form.get("area");
        p.payId = number(form.get("payId")).intValue();
        p.rent = form.get("rent");
        p.dateStart = form.get("dateStart");
        p.dateEnd = form.get("dateEnd");
        p.name = form.get("name");
        p.phone = form.get("phone");
        p.remark = form.get("remark");
        if (form.get("types").equals("2")) {
            p.status = RentBook.PUBLISHED;
        }
        if (rsId == 0) {
            p.rsId = book.newPostId();
            book.posts.add(p);
        }
        return Reply.ok(form.get("types").equals("2") ? "已保存并发布" : "已保存", null);
    }

    /** token, rsId: the post, with its concluded (or agreed) warehouse as mate. */
    private JsonObject getInfoDetail(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        return p == null ? Reply.fail("信息不存在") : Reply.ok("", rent(p));
    }

    /** token, rsId: a draft is published. */
    private JsonObject publishRent(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null || p.closed || p.status != RentBook.DRAFT) {
            return Reply.fail("该信息不可发布");
        }
        p.status = RentBook.PUBLISHED;
        return Reply.ok("已发布", null);
    }

    /** token, rsId: a draft is deleted. */
    private JsonObject deleteRent(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null || p.status != RentBook.DRAFT) {
            return Reply.fail("该信息不可删除");
        }
        book.posts.remove(p);
        return Reply.ok("已删除", null);
    }

    /** token, rsId, remark: a published post is closed, its matches and bids dropped. */
    private JsonObject closeMate(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null || p.closed || p.status < RentBook.PUBLISHED || p.status == RentBook.CONCLUDED) {
            return Reply.fail("该信息不可关闭");
        }
        p.closed = true;
        p.closeRemark = form.get("remark");
        p.closeName = store.seed.user.name;
        p.closeTime = System.currentTimeMillis() / 1000;
        book.matches.removeIf(m -> m.rsId == p.rsId);
        book.bids.removeIf(b -> b.rsId == p.rsId && b.id != p.dealBidId);
        return Reply.ok("已关闭", null);
    }

    // ---- matching ----

    /** token, rsId: matching starts; the platform recommends the best-fitting warehouse. */
    private JsonObject startMate(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null || p.closed || p.status != RentBook.PUBLISHED) {
            return Reply.fail("该信息不可匹配");
        }
        p.status = RentBook.MATCHING;
        recommend(p);
        return Reply.ok("", null);
    }

    /**
     * token, rsId, ids: the post's matches and up to three other fitting warehouses. ids ("4,7")
     * swaps out what is shown: failed matches named there are replaced by the next recommendation,
     * warehouses named there are left out of this batch.
     */
    private JsonObject mateList(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null) {
            return Reply.fail("信息不存在");
        }
        List<Integer> ids = new ArrayList<>();
        for (String id : form.get("ids").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(number(id).intValue());
            }
        }
        for (RentBook.Match m : book.matches) {
            if (m.rsId == p.rsId && m.status == 2 && ids.contains(m.id)) {
                book.matches.remove(m);
                p.declined.add(m.warehouseId);
                recommend(p);
            }
        }
        JsonArray mates = new JsonArray();
        for (RentBook.Match m : book.matches) {
            if (m.rsId == p.rsId) {
                JsonObject o = mate(warehouse(m.warehouseId), p.rsId, m.status, m.ref);
                o.addProperty("id", m.id);
                mates.add(o);
            }
        }
        List<Seed.Warehouse> fits = candidates(p);
        List<Seed.Warehouse> others = new ArrayList<>(fits);
        others.removeIf(w -> ids.contains(w.id));
        JsonArray rents = new JsonArray();
        for (Seed.Warehouse w : (others.isEmpty() ? fits : others).subList(0,
                Math.min(SUGGESTIONS, (others.isEmpty() ? fits : others).size()))) {
            JsonObject o = mate(w, p.rsId, 0, 0);
            o.addProperty("type", "2");
            rents.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("mate", mates);
        data.add("rent", rents);
        return Reply.ok("", data);
    }

    /** token, rsId, id (a suggested warehouse): the user asks its owner for a match. */
    private JsonObject mate(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        int warehouseId = number(form.get("id")).intValue();
        if (p == null || p.status != RentBook.MATCHING || !contains(candidates(p), warehouseId)) {
            return Reply.fail("该仓库不可匹配");
        }
        RentBook.Match m = new RentBook.Match();
        m.id = book.newMatchId();
        m.rsId = p.rsId;
        m.warehouseId = warehouseId;
        m.status = 1;
        m.ref = 0;
        book.matches.add(m);
        return Reply.ok("已匹配", null);
    }

    /** token, rsId, id (a suggested warehouse): not suggested for this post again. */
    private JsonObject notMate(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null) {
            return Reply.fail("信息不存在");
        }
        p.declined.add(number(form.get("id")).intValue());
        return Reply.ok("", null);
    }

    /** token, id (a recommended match), type (1 pass, 2 reject). */
    private JsonObject passReject(Form form, String userId) {
        RentBook.Match m = ownMatch(number(form.get("id")).intValue(), userId);
        int type = number(form.get("type")).intValue();
        if (m == null || m.ref != 1 || m.status != 1 || (type != 1 && type != 2)) {
            return Reply.fail("操作失败");
        }
        m.status = type == 1 ? 3 : 2;
        return Reply.ok(type == 1 ? "已通过" : "已拒绝", null);
    }

    /** token, id: a successful match is cancelled; its warehouse is suggested again. */
    private JsonObject cancelMate(Form form, String userId) {
        RentBook.Match m = ownMatch(number(form.get("id")).intValue(), userId);
        if (m == null || m.status != 3) {
            return Reply.fail("该匹配不可取消");
        }
        book.matches.remove(m);
        return Reply.ok("已取消", null);
    }

    // ---- bidding ----

    /** token, rsId: bidding starts; the owner of each successful match bids the post's area at its rent. */
    private JsonObject initiate(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null || p.status != RentBook.MATCHING) {
            return Reply.fail("该信息不可发起竞价");
        }
        List<RentBook.Match> done = new ArrayList<>();
        for (RentBook.Match m : book.matches) {
            if (m.rsId == p.rsId && m.status == 3) {
                done.add(m);
            }
        }
        if (done.isEmpty()) {
            return Reply.fail("暂无匹配成功的仓库");
        }
        for (RentBook.Match m : done) {
            RentBook.Bid b = new RentBook.Bid();
            b.id = book.newBidId();
            b.rsId = p.rsId;
            b.warehouseId = m.warehouseId;
            b.ref = m.ref;
            b.status = 1;
            b.area = p.area;
            b.price = warehouse(m.warehouseId).rent_price;
            book.bids.add(b);
        }
        p.status = RentBook.BIDDING;
        return Reply.ok("已发起", null);
    }

    /** token, rsId, page: the bids on the post. */
    private JsonObject jjList(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null) {
            return Reply.fail("信息不存在");
        }
        List<RentBook.Bid> found = new ArrayList<>();
        for (RentBook.Bid b : book.bids) {
            if (b.rsId == p.rsId) {
                found.add(b);
            }
        }
        int page = Math.max(1, number(form.get("page")).intValue());
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        JsonArray list = new JsonArray();
        for (RentBook.Bid b : found.subList(from, to)) {
            JsonObject o = mate(warehouse(b.warehouseId), b.rsId, b.status, b.ref);
            o.addProperty("id", b.id);
            o.addProperty("bidding_area", b.area);
            o.addProperty("bidding_price", b.price);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < found.size());
        data.add("list", list);
        return Reply.ok("", data);
    }

    /** token, rsId, id (a bid): the bid is accepted, the others refused; its owner then uploads the contract. */
    private JsonObject jjPass(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        RentBook.Bid bid = book.bid(number(form.get("id")).intValue());
        if (p == null || bid == null || bid.rsId != p.rsId || p.status != RentBook.BIDDING || bid.status != 1) {
            return Reply.fail("该竞价不可通过");
        }
        for (RentBook.Bid b : book.bids) {
            if (b.rsId == p.rsId) {
                b.status = b == bid ? 8 : 4;
            }
        }
        p.dealBidId = bid.id;
        p.status = RentBook.CONTRACT_UPLOAD;
        return Reply.ok("已通过", null);
    }

    // ---- warehouses and contracts ----

    /** token, rentId, rsId, uId: a warehouse as matched or suggested for a post. */
    private JsonObject infoDetail(Form form, String userId) {
        Seed.Warehouse w = warehouse(number(form.get("rentId")).intValue());
        return w == null ? Reply.fail("仓库不存在") : Reply.ok("", storeDetail(w, 0));
    }

    /** token, rsId: the warehouse of the post's accepted bid, with the contract once uploaded. */
    private JsonObject contractDetail(Form form, String userId) {
        RentBook.Post p = own(number(form.get("rsId")).intValue(), userId);
        if (p == null || p.dealBidId == 0) {
            return Reply.fail("暂无合同信息");
        }
        return Reply.ok("", deal(p));
    }

    /** token, rsMateId (the accepted bid), result (1 pass, 2 reject), reason. */
    private JsonObject confirmContract(Form form, String userId) {
        int bidId = number(form.get("rsMateId")).intValue();
        int result = number(form.get("result")).intValue();
        RentBook.Post p = null;
        for (RentBook.Post q : book.posts) {
            if (q.dealBidId == bidId && bidId != 0 && q.userId.equals(userId)) {
                p = q;
            }
        }
        if (p == null || p.status != RentBook.CONTRACT_CONFIRM || (result != 1 && result != 2)) {
            return Reply.fail("该合同不可确认");
        }
        if (result == 2 && form.get("reason").isEmpty()) {
            return Reply.fail("请输入驳回原因");
        }
        if (result == 1) {
            p.status = RentBook.CONCLUDED;
            p.closeTime = System.currentTimeMillis() / 1000;
        } else {
            p.status = RentBook.CONTRACT_REJECTED;
            p.rejectReason = form.get("reason");
        }
        return Reply.ok(result == 1 ? "已通过" : "已驳回", null);
    }

    // ---- platform warehouses (平台资源, 洽谈中, 租赁中) ----

    /**
     * token, page, type ("1" platform warehouses, "2" my negotiations, "3" what I rent), key, minV,
     * maxV (area), minH, maxH (height), way (rent mode id), minM, maxM (rent)
     */
    private JsonObject platformList(Form form, String userId) {
        String type = form.get("type");
        List<Seed.Warehouse> found = new ArrayList<>();
        for (Seed.Warehouse w : store.seed.warehouses) {
            RentBook.Negotiation n = book.negotiation(userId, w.id);
            boolean inTab = type.equals("2") ? n != null && n.status != 8 : type.equals("3") ? n != null && n.status == 8 : true;
            if (inTab && (areaName(w.province) + areaName(w.city) + areaName(w.town)).contains(form.get("key"))
                    && inRange(w.rent_area, form.get("minV"), form.get("maxV"))
                    && inRange(w.rent_height, form.get("minH"), form.get("maxH"))
                    && inRange(w.rent_price, form.get("minM"), form.get("maxM"))
                    && (form.get("way").isEmpty() || form.get("way").equals(w.rent_model))) {
                found.add(w);
            }
        }
        int page = Math.max(1, number(form.get("page")).intValue());
        int from = Math.min((page - 1) * PAGE_SIZE, found.size());
        int to = Math.min(from + PAGE_SIZE, found.size());
        JsonArray list = new JsonArray();
        for (Seed.Warehouse w : found.subList(from, to)) {
            RentBook.Negotiation n = book.negotiation(userId, w.id);
            JsonObject o = new JsonObject();
            o.addProperty("id", w.id);
            o.addProperty("province_name", areaName(w.province));
            o.addProperty("city_name", areaName(w.city));
            o.addProperty("town_name", areaName(w.town));
            o.addProperty("rent_area", w.rent_area);
            o.addProperty("rent_model_name", option(store.seed.rent_config.rent_model, w.rent_model));
            o.addProperty("house_type", w.house_type);
            o.addProperty("rent_time", w.rent_time);
            o.addProperty("rental_name_all", rentals(w));
            o.addProperty("pub_date", day(w.pub_date));
            o.addProperty("status", n == null ? 0 : n.status);
            o.addProperty("unread", n == null ? 0 : store.chat.unread(userId, store.chat.group(n.group)));
            o.addProperty("rent_term", n == null ? "0" : n.rentTerm);
            o.addProperty("rent_end", n == null ? "0" : n.rentEnd + "");
            o.addProperty("dstid", w.dstid);
            o.addProperty("t_name", w.t_name);
            o.addProperty("group_id", n == null ? "" : n.group + "");
            o.add("img", images(w));
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.addProperty("has_more", to < found.size());
        data.add("list", list);
        return Reply.ok("", data);
    }

    /** token, id: a platform warehouse in full, with my negotiation's status, chat room and contract. */
    private JsonObject platformDetail(Form form, String userId) {
        Seed.Warehouse w = warehouse(number(form.get("id")).intValue());
        if (w == null) {
            return Reply.fail("仓库不存在");
        }
        RentBook.Negotiation n = book.negotiation(userId, w.id);
        JsonObject o = storeDetail(w, n == null ? 0 : n.status);
        o.addProperty("pub_date", day(w.pub_date));
        o.addProperty("dstid", w.dstid);
        o.addProperty("group_id", n == null ? "" : n.group + "");
        o.addProperty("rental_name_all", rentals(w));
        o.addProperty("fire_rating", w.fire_rating);
        o.addProperty("plan_license", w.plan_license);
        o.addProperty("build_license", w.build_license);
        o.addProperty("house_cert", w.house_cert);
        o.addProperty("complete_cert", w.complete_cert);
        o.addProperty("land_cert", w.land_cert);
        o.addProperty("fire_cert", w.fire_cert);
        o.addProperty("rent_height", w.rent_height);
        if (n != null && !n.contractUrl.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("contract", n.contractUrl);
            c.addProperty("contract_name", n.contractName);
            o.add("contract", c);
        }
        return Reply.ok("", o);
    }

    /** token, id: the chat room of the user and the warehouse's owner (opened, with the negotiation, on first entering). */
    private JsonObject rentChatAdd(Form form, String userId) {
        Seed.Warehouse w = warehouse(number(form.get("id")).intValue());
        if (w == null) {
            return Reply.fail("仓库不存在");
        }
        RentBook.Negotiation n = negotiate(userId, w);
        Chat.User me = store.chat.user(userId, store.seed.user.name, store.seed.user.headimg);
        JsonObject data = new JsonObject();
        data.addProperty("chat_user", me.id);
        data.addProperty("chat_token", me.token);
        data.addProperty("dstid", w.dstid);
        data.addProperty("group_id", n.group + "");
        return Reply.ok("", data);
    }

    /** token, id, wayId, space, payId, rent: the user offers to rent a platform warehouse. */
    private JsonObject rentAdd(Form form, String userId) {
        Seed.Warehouse w = warehouse(number(form.get("id")).intValue());
        int wayId = number(form.get("wayId")).intValue();
        int payId = number(form.get("payId")).intValue();
        if (w == null || wayId == 0 || payId == 0 || form.get("space").isEmpty()) {
            return Reply.fail("请填写租赁方式、面积和支付方式");
        }
        if (number(form.get("space")).compareTo(number(w.rent_area)) > 0) {
            return Reply.fail("租赁面积超出可租面积");
        }
        RentBook.Negotiation n = negotiate(userId, w);
        n.wayId = wayId;
        n.payId = payId;
        n.space = form.get("space");
        n.rent = form.get("rent");
        return Reply.ok("已提交", null);
    }

    private RentBook.Negotiation negotiate(String userId, Seed.Warehouse w) {
        RentBook.Negotiation n = book.negotiation(userId, w.id);
        if (n == null) {
            Chat.User me = store.chat.user(userId, store.seed.user.name, store.seed.user.headimg);
            Chat.User owner = store.chat.user(w.dstid, w.t_name, "");
            n = new RentBook.Negotiation();
            n.userId = userId;
            n.warehouseId = w.id;
            n.group = store.chat.open(me.id + "|" + owner.id, me.id, owner.id).id;
            book.negotiations.add(n);
        }
        return n;
    }

    /** The names of the pay modes a warehouse takes ("月付、年付"). */
    private String rentals(Seed.Warehouse w) {
        List<String> names = new ArrayList<>();
        for (String id : w.rental.split(",")) {
            names.add(option(store.seed.rent_config.rental, id.trim()));
        }
        return String.join("、", names);
    }

    private static String day(long epochSeconds) {
        return java.time.LocalDate.ofEpochDay(Math.floorDiv(epochSeconds + 8 * 3600, 86400)).toString();
    }

    // ---- helpers ----

    private RentBook.Post own(int rsId, String userId) {
        RentBook.Post p = book.post(rsId);
        return p != null && p.userId.equals(userId) ? p : null;
    }

    private RentBook.Match ownMatch(int id, String userId) {
        RentBook.Match m = book.match(id);
        return m != null && own(m.rsId, userId) != null ? m : null;
    }

    /** The platform recommends the best-fitting warehouse not matched yet (ref 1, for the user to pass or reject). */
    private void recommend(RentBook.Post p) {
        List<Seed.Warehouse> fits = candidates(p);
        if (!fits.isEmpty()) {
            RentBook.Match m = new RentBook.Match();
            m.id = book.newMatchId();
            m.rsId = p.rsId;
            m.warehouseId = fits.get(0).id;
            m.status = 1;
            m.ref = 1;
            book.matches.add(m);
        }
    }

    /** Warehouses in the post's city with room for its area, at no more than its rent (any rent when none is set), cheapest first. */
    List<Seed.Warehouse> candidates(RentBook.Post p) {
        List<Seed.Warehouse> fits = new ArrayList<>();
        for (Seed.Warehouse w : store.seed.warehouses) {
            boolean matched = false;
            for (RentBook.Match m : book.matches) {
                matched |= m.rsId == p.rsId && m.warehouseId == w.id;
            }
            BigDecimal rent = number(p.rent);
            if (!matched && !p.declined.contains(w.id) && w.city.equals(p.city)
                    && number(w.rent_area).compareTo(number(p.area)) >= 0
                    && (rent.signum() == 0 || number(w.rent_price).compareTo(rent) <= 0)) {
                fits.add(w);
            }
        }
        fits.sort(Comparator.comparing((Seed.Warehouse w) -> number(w.rent_price)));
        return fits;
    }

    private static boolean contains(List<Seed.Warehouse> list, int id) {
        for (Seed.Warehouse w : list) {
            if (w.id == id) {
                return true;
            }
        }
        return false;
    }

    Seed.Warehouse warehouse(int id) {
        for (Seed.Warehouse w : store.seed.warehouses) {
            if (w.id == id) {
                return w;
            }
        }
        return null;
    }

    /** The post as the app's Rent reads it. */
    private JsonObject rent(RentBook.Post p) {
        JsonObject o = new JsonObject();
        o.addProperty("rs_id", p.rsId);
        o.addProperty("status", p.status);
        o.addProperty("province", p.province);
        o.addProperty("city", p.city);
        o.addProperty("town", p.town);
        o.addProperty("province_name", areaName(p.province));
        o.addProperty("city_name", areaName(p.city));
        o.addProperty("town_name", areaName(p.town));
        o.addProperty("house_type", p.houseType);
        o.addProperty("rent_model", p.wayId);
        o.addProperty("rent_model_name", option(store.seed.rent_config.rent_model, p.wayId + ""));
        o.addProperty("rent_area", p.area);
        o.addProperty("rental", p.payId);
        o.addProperty("rental_name", option(store.seed.rent_config.rental, p.payId + ""));
        o.addProperty("rent_price", p.rent);
        o.addProperty("rent_start", p.dateStart);
        o.addProperty("rent_end", p.dateEnd);
        o.addProperty("rent_start_n", p.dateStart);
        o.addProperty("rent_end_n", p.dateEnd);
        o.addProperty("contactor", p.name);
        o.addProperty("phone", p.phone);
        o.addProperty("remarks", p.remark);
        o.addProperty("close_remark", p.closeRemark);
        o.addProperty("close_uw_name", p.closeName);
        o.addProperty("close_time", p.closeTime == 0 ? "" : p.closeTime + "");
        o.add("mate", p.dealBidId == 0 ? noMate() : deal(p));
        return o;
    }

    private static JsonObject noMate() {
        JsonObject o = new JsonObject();
        o.addProperty("id", 0);
        o.add("img", new JsonArray());
        return o;
    }

    /** The warehouse of the accepted bid, at the bid's terms, with the post's status and contract. */
    private JsonObject deal(RentBook.Post p) {
        RentBook.Bid bid = book.bid(p.dealBidId);
        JsonObject o = storeDetail(warehouse(bid.warehouseId), p.status);
        o.addProperty("id", bid.id);
        o.addProperty("rent_area", bid.area);
        o.addProperty("rent_price", bid.price);
        o.addProperty("rent_time", p.dateStart + "至" + p.dateEnd);
        if (!p.contractUrl.isEmpty()) {
            JsonObject c = new JsonObject();
            c.addProperty("rs_id", p.rsId);
            c.addProperty("rs_mate_id", bid.id);
            c.addProperty("contract", p.contractUrl);
            c.addProperty("contract_name", p.contractName);
            o.add("contract", c);
        }
        return o;
    }

    /** A warehouse as the app's StoreDetail reads it. */
    JsonObject storeDetail(Seed.Warehouse w, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("status", status);
        o.addProperty("province_name", areaName(w.province));
        o.addProperty("city_name", areaName(w.city));
        o.addProperty("town_name", areaName(w.town));
        o.addProperty("address", w.address);
        o.addProperty("t_name", w.t_name);
        o.addProperty("rent_area", w.rent_area);
        o.addProperty("rent_model_name", option(store.seed.rent_config.rent_model, w.rent_model));
        o.addProperty("rent_price", w.rent_price);
        o.addProperty("contactor", w.contactor);
        o.addProperty("phone", w.phone);
        o.addProperty("pub_date", w.pub_date + "");
        o.addProperty("house_type", w.house_type);
        o.addProperty("support_equiment", w.support_equiment);
        o.addProperty("fire_equiment", w.fire_equiment);
        o.addProperty("security_equiment", w.security_equiment);
        o.addProperty("house_floor", w.house_floor);
        o.addProperty("railway_platform", w.railway_platform);
        o.addProperty("rent_time", w.rent_time);
        o.add("img", images(w));
        return o;
    }

    static JsonArray images(Seed.Warehouse w) {
        JsonArray img = new JsonArray();
        for (String url : w.img) {
            JsonObject i = new JsonObject();
            i.addProperty("attach", url);
            img.add(i);
        }
        return img;
    }

    /** A warehouse as the app's Mate reads it (id and rent_id are the warehouse's until the caller sets id). */
    private JsonObject mate(Seed.Warehouse w, int rsId, int status, int ref) {
        JsonObject o = new JsonObject();
        o.addProperty("id", w.id);
        o.addProperty("rent_id", w.id);
        o.addProperty("rs_id", rsId);
        o.addProperty("u_id", w.u_id);
        o.addProperty("status", status);
        o.addProperty("ref", ref);
        o.addProperty("province_name", areaName(w.province));
        o.addProperty("city_name", areaName(w.city));
        o.addProperty("town_name", areaName(w.town));
        o.addProperty("uw_name", w.t_name);
        o.addProperty("house_type", w.house_type);
        o.addProperty("rent_area", w.rent_area);
        o.addProperty("rent_model_name", option(store.seed.rent_config.rent_model, w.rent_model));
        o.addProperty("rent_price", w.rent_price);
        o.addProperty("rent_time", w.rent_time);
        o.addProperty("contactor", w.contactor);
        o.addProperty("phone", w.phone);
        return o;
    }

    static String option(List<Seed.Option> options, String id) {
        for (Seed.Option o : options) {
            if (o.id.equals(id)) {
                return o.name;
            }
        }
        return "";
    }

    /** The name of a province, city or town id of the seed's areas ("" when unknown). */
    String areaName(String id) {
        return areaName(store.seed.areas, id);
    }

    private static String areaName(List<Seed.Area> areas, String id) {
        if (areas == null || id == null) {
            return "";
        }
        for (Seed.Area a : areas) {
            String name = a.id.equals(id) ? a.name : areaName(a.children, id);
            if (!name.isEmpty()) {
                return name;
            }
        }
        return "";
    }

    /** A numeric field ("12.50"), 0 when empty or not a number. */
    static BigDecimal number(String value) {
        try {
            return new BigDecimal(value.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }

    /** value within [min, max]; an empty bound is open. */
    private static boolean inRange(String value, String min, String max) {
        BigDecimal v = number(value);
        return (min.isEmpty() || v.compareTo(number(min)) >= 0) && (max.isEmpty() || v.compareTo(number(max)) <= 0);
    }
}
