// Replacement of the app's backend server: the logistics orders, bills (提单) and waybills (运单) the app created.
package dsgoods.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Every order as it was sent: its form fields by their names (saveLogOrder, addBillOrder,
 * addTransOrder...), its goods lines, and what the server gave it (id, number, status, time).
 * Guarded by the Store's lock like the rest of the Store; the list is also safe to read from a test.
 */
public class Orders {
    public static final String LOG = "log";
    public static final String BILL = "bill";
    public static final String TRANS = "trans";

    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

    /** One goods line as the app sends it: g_id, num, pnum, weight, volume (line totals), pk_id, pk_name. */
    public static class Line {
        public String g_id;
        public String num;
        public String pnum;
        public String weight;
        public String volume;
        public String pk_id;
        public String pk_name;
    }

    public static class Order {
        public final String kind;     // LOG, BILL or TRANS
        public final String id;
        public final String number;   // order_no / serial_num / wa_num
        public final String userId;
        public String createTime;
        /**
         * Log orders: "1" 未受理, "3" 已选择物流商 (by chooseLogInLog). Bills and waybills: "1" 新建.
         * The order's later steps (accept, reject, abandon...) set their own values.
         */
        public String status = "1";
        /** The form fields of the last save, by the names the app sends (token left out). */
        public final Map<String, String> fields = new LinkedHashMap<>();
        public List<Line> goods = new ArrayList<>();
        /** Inbound orders: the carriers that quoted (getLogInList), t_id -> price, and the next batch asked. */
        public final Map<String, String> quotes = new LinkedHashMap<>();
        public int quoteBatch;

        Order(String kind, String id, String number, String userId) {
            this.kind = kind;
            this.id = id;
            this.number = number;
            this.userId = userId;
        }

        /** A form field, "" if the save did not send it. */
        public String get(String field) {
            String value = fields.get(field);
            return value == null ? "" : value;
        }
    }

    public final List<Order> list = new CopyOnWriteArrayList<>();
    private int lastId;

    /** A new order of the kind, numbered like "WL202612170001" (物流), "TD..." (提单) or "YD..." (运单). */
    public Order add(String kind, String userId) {
        LocalDateTime now = LocalDateTime.now();
        String id = String.valueOf(++lastId);
        String prefix = kind.equals(LOG) ? "WL" : kind.equals(BILL) ? "TD" : "YD";
        Order order = new Order(kind, id, prefix + now.format(DAY) + String.format("%04d", lastId), userId);
        order.createTime = now.format(TIME);
        list.add(order);
        return order;
    }

    /** The user's order of that kind with that id, or null. */
    public Order find(String kind, String id, String userId) {
        for (Order order : list) {
            if (order.kind.equals(kind) && order.id.equals(id) && order.userId.equals(userId)) {
                return order;
            }
        }
        return null;
    }

    /** The newest order of a kind (for tests). */
    public Order last(String kind) {
        for (int i = list.size() - 1; i >= 0; i--) {
            if (list.get(i).kind.equals(kind)) {
                return list.get(i);
            }
        }
        return null;
    }
}
