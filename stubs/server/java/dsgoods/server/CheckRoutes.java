// Replacement of the app's backend server: reconciliation records, 对账记录 (checkList, checkDetail).
package dsgoods.server;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CheckRoutes {
    private static final int PAGE_SIZE = 10;
    /** the month as the app shows it: "2026年12月" */
    private static final Pattern MONTH = Pattern.compile("(\\d{4})年(\\d{1,2})月");

    private final Store store;

    public CheckRoutes(Store store) {
        this.store = store;
    }

    public void addTo(Map<String, StubServer.Route> routes) {
        routes.put("checkList", this::checkList);
        routes.put("checkDetail", this::checkDetail);
    }

    /**
     * token, month, page: the month's income and expend totals and one page (10 entries, newest first)
     * of its entries. An empty month means every entry.
     */
    private JsonObject checkList(Form form, String userId) {
        String prefix = ""; // "2026-12-" selects the entries dated in that month
        String month = form.get("month");
        if (!month.isEmpty()) {
            Matcher m = MONTH.matcher(month);
            int mm = m.matches() ? Integer.parseInt(m.group(2)) : 0;
            if (mm < 1 || mm > 12) {
                return Reply.fail("月份格式错误");
            }
            prefix = String.format("%s-%02d-", m.group(1), mm);
        }
        int page;
        try {
            page = form.get("page").isEmpty() ? 1 : Integer.parseInt(form.get("page"));
        } catch (NumberFormatException e) {
            page = 0;
        }
        if (page < 1) {
            return Reply.fail("参数错误");
        }

        List<Seed.LedgerEntry> entries = new ArrayList<>();
        BigDecimal income = BigDecimal.ZERO;
        BigDecimal expend = BigDecimal.ZERO;
        for (Seed.LedgerEntry e : store.seed.ledger) {
            if (!e.date.startsWith(prefix)) {
                continue;
            }
            entries.add(e);
            if (e.type.equals("1")) {
                income = income.add(new BigDecimal(e.num));
            } else {
                expend = expend.add(new BigDecimal(e.num));
            }
        }
        // newest date first; entries of one date keep the seed's order (the sort is stable)
        entries.sort(Comparator.comparing((Seed.LedgerEntry e) -> e.date).reversed());
        int from = Math.min((page - 1) * PAGE_SIZE, entries.size());
        int to = Math.min(from + PAGE_SIZE, entries.size());

        JsonObject data = new JsonObject();
        data.addProperty("income", income.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("expend", expend.setScale(2, RoundingMode.HALF_UP).toPlainString());
        data.addProperty("has_more", to < entries.size());
        data.add("list", Reply.GSON.toJsonTree(entries.subList(from, to)));
        return Reply.ok("", data);
    }

    /** token, send_id: one entry. */
    private JsonObject checkDetail(Form form, String userId) {
        String sendId = form.get("send_id");
        for (Seed.LedgerEntry e : store.seed.ledger) {
            if (e.send_id.equals(sendId)) {
                return Reply.ok("", e);
            }
        }
        return Reply.fail("记录不存在");
    }
}
