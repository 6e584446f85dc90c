// Replacement of the app's backend server: the user's bills (提单) by whether they are still new, for the two-tab bill list.
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BillTypeRoutes {
    private static final int PAGE_SIZE = 10;

    private final Store store;

    public BillTypeRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("billTypeList", this::billTypeList);
    }

    /** token, page, type ("1" bills still new, "2" the others): the user's bills, newest first. */
    private JsonObject billTypeList(Form form, String userId) {
        int page = form.get("page").matches("\\d+") ? Integer.parseInt(form.get("page")) : 0;
        String type = form.get("type");
        if (page < 1 || !type.equals("1") && !type.equals("2")) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Orders.Order o : store.orders.list) {
            if (!o.kind.equals(Orders.BILL) || !o.userId.equals(userId) || o.status.equals("1") != type.equals("1")) {
                continue;
            }
            double weight = 0;
            double volume = 0;
            for (Orders.Line line : o.goods) {
                weight += Double.parseDouble(line.weight);
                volume += Double.parseDouble(line.volume);
            }
            JsonObject row = new JsonObject();
            row.addProperty("order_id", o.id);
            row.addProperty("serial_num", o.number);
            row.addProperty("create_time", o.createTime);
            row.addProperty("all_weight", String.format("%.2f", weight));
            row.addProperty("all_volume", String.format("%.2f", volume));
            rows.add(0, row);
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }
}
