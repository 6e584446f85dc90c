// Replacement of the app's backend server: labels (标签) given to a record, and the request to turn a
// logistics provider into a fixed provider (转为固定物流商).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.Map;

public class ProviderRoutes {
    private final Store store;

    public ProviderRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("addLab", this::addLab);
        routes.put("turnFixed", this::turnFixed);
    }

    /** token, id, type (the record the label is for), lab: a new label of the user. */
    private JsonObject addLab(Form form, String userId) {
        String lab = form.get("lab");
        if (lab.isEmpty()) {
            return Reply.fail("请输入标签");
        }
        for (GoodsBook.Label l : store.goods.labels) {
            if (l.userId.equals(userId) && l.lab.equals(lab)) {
                return Reply.fail("标签已存在");
            }
        }
        GoodsBook.Label l = new GoodsBook.Label();
        l.userId = userId;
        l.id = form.get("id");
        l.type = form.get("type");
        l.lab = lab;
        store.goods.labels.add(l);
        return Reply.ok("添加成功", null);
    }

    /** token, id (the provider): asks once to make it a fixed provider. */
    private JsonObject turnFixed(Form form, String userId) {
        String id = form.get("id");
        if (id.isEmpty()) {
            return Reply.fail("参数错误");
        }
        if (store.goods.fixedRequests.contains(id)) {
            return Reply.fail("已发送过申请");
        }
        store.goods.fixedRequests.add(id);
        return Reply.ok("已发送", null);
    }
}
