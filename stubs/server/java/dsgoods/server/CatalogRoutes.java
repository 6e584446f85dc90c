// Replacement of the app's backend server: the seeded reference data: vehicle statistics and areas (getCarList, getArea).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CatalogRoutes {
    private final Store store;

    public CatalogRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("getCarList", this::getCarList);
        routes.put("getArea", this::getArea);
    }

    /** token, item: counts the vehicles by length (item 1) or by type (item 2), groups in first-seen order. */
    private JsonObject getCarList(Form form, String userId) {
        String item = form.get("item");
        if (!item.equals("1") && !item.equals("2")) {
            return Reply.fail("参数错误");
        }
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Seed.Vehicle v : store.seed.vehicles) {
            String group = item.equals("1") ? v.length : v.type;
            counts.merge(group, 1, Integer::sum);
        }
        List<JsonObject> data = new ArrayList<>();
        counts.forEach((group, count) -> {
            JsonObject row = new JsonObject();
            row.addProperty("type", group);
            row.addProperty("val", String.valueOf(count));
            data.add(row);
        });
        return Reply.ok("", data);
    }

    /** token: the provinces with their cities and towns. */
    private JsonObject getArea(Form form, String userId) {
        return Reply.ok("", store.seed.areas);
    }
}
