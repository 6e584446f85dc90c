// Replacement of the app's backend server: what a logistics order picks: providers, their contracts, preset choices.
package dsgoods.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * getLogList (fixed / temporary providers), contractList (one provider's contracts) and
 * getLogOrderPreviewInfo (service and transport ways, car and settlement requirements, transport
 * scopes, styles and types, notice phrases), all from the seed.
 */
public class PickerRoutes {
    private static final int PAGE_SIZE = 10;

    private final Store store;

    public PickerRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("getLogList", this::getLogList);
        routes.put("contractList", this::contractList);
        routes.put("getLogOrderPreviewInfo", this::getLogOrderPreviewInfo);
    }

    /** token, page, type ("1" fixed, "2" temporary), keyword: one page of providers named with the keyword. */
    private JsonObject getLogList(Form form, String userId) {
        String type = form.get("type");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.Carrier c : store.seed.carriers) {
            if (c.fixed == type.equals("1") && c.name.contains(form.get("keyword"))) {
                JsonObject row = new JsonObject();
                row.addProperty("t_id", c.t_id);
                row.addProperty("c_id", c.c_id);
                row.addProperty("name", c.name);
                row.addProperty("phone", c.phone);
                row.addProperty("mail", c.mail);
                rows.add(row);
            }
        }
        return page(rows, form.get("page"));
    }

    /** token, page, t_id: one page of the contracts signed with that provider. */
    private JsonObject contractList(Form form, String userId) {
        for (Seed.Carrier c : store.seed.carriers) {
            if (c.t_id.equals(form.get("t_id"))) {
                List<Object> rows = new ArrayList<>(c.contracts);
                return page(rows, form.get("page"));
            }
        }
        return Reply.fail("物流商不存在");
    }

    /** token: the preset choices. */
    private JsonObject getLogOrderPreviewInfo(Form form, String userId) {
        return Reply.ok("", store.seed.preview);
    }

    private static JsonObject page(List<?> rows, String pageText) {
        int page;
        try {
            page = Integer.parseInt(pageText);
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }
}
