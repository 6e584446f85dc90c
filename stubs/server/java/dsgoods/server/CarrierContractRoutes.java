// Replacement of the app's backend server: contracts logistics companies sent, confirmed or rejected by the user (合同管理).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CarrierContractRoutes {
    private static final int PAGE_SIZE = 10;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private final Store store;

    public CarrierContractRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("carrierContractList", this::carrierContractList);
        routes.put("carrierContractDetail", this::carrierContractDetail);
        routes.put("passCarrierContract", this::passCarrierContract);
        routes.put("rejectCarrierContract", this::rejectCarrierContract);
    }

    /** token, page, status ("" every contract, else "1" 待确认, "2" 进行中, "3" 已驳回). */
    private JsonObject carrierContractList(Form form, String userId) {
        int page = form.get("page").matches("\\d+") ? Integer.parseInt(form.get("page")) : 0;
        if (page < 1) {
            return Reply.fail("参数错误");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (Seed.CarrierContract c : store.seed.carrier_contracts) {
            JsonObject row = contract(c);
            if (form.get("status").isEmpty() || form.get("status").equals(row.get("status").getAsString())) {
                rows.add(row);
            }
        }
        return Reply.page(rows, page, PAGE_SIZE);
    }

    /** token, co_id: the contract with its quotation. */
    private JsonObject carrierContractDetail(Form form, String userId) {
        Seed.CarrierContract c = find(form.get("co_id"));
        return c == null ? Reply.fail("合同不存在") : Reply.ok("", contract(c));
    }

    /** token, co_id: a contract waiting for the user comes into force. */
    private JsonObject passCarrierContract(Form form, String userId) {
        Seed.CarrierContract c = find(form.get("co_id"));
        if (c == null || !status(c).equals("1")) {
            return Reply.fail("该合同不是待确认状态");
        }
        store.carrierContracts.put(c.co_id, new String[] {"2", "", ""});
        return Reply.ok("已通过", null);
    }

    /** token, id, reason (RejectDialog's fields): a contract waiting for the user is rejected. */
    private JsonObject rejectCarrierContract(Form form, String userId) {
        Seed.CarrierContract c = find(form.get("id"));
        if (c == null || !status(c).equals("1")) {
            return Reply.fail("该合同不是待确认状态");
        }
        store.carrierContracts.put(c.co_id, new String[] {"3", LocalDateTime.now().format(TIME), form.get("reason")});
        return Reply.ok("已驳回", null);
    }

    private Seed.CarrierContract find(String id) {
        for (Seed.CarrierContract c : store.seed.carrier_contracts) {
            if (c.co_id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    private String status(Seed.CarrierContract c) {
        String[] changed = store.carrierContracts.get(c.co_id);
        return changed == null ? c.status : changed[0];
    }

    private JsonObject contract(Seed.CarrierContract c) {
        JsonObject row = Reply.GSON.toJsonTree(c).getAsJsonObject();
        String[] changed = store.carrierContracts.get(c.co_id);
        String status = status(c);
        row.addProperty("status", status);
        row.addProperty("status_name", status.equals("1") ? "待确认" : status.equals("2") ? "进行中" : "已驳回");
        row.addProperty("reject_time", changed == null ? "" : changed[1]);
        row.addProperty("reject_content", changed == null ? "" : changed[2]);
        return row;
    }
}
