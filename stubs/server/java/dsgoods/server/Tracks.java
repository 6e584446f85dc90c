// Replacement of the app's backend server: what happens to orders after they are sent (their status
// timeline, driver and device positions, abnormal reports, receipts, quotes, contracts, warnings).
package dsgoods.server;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One Track per order. The app's own calls change it (arrival and receipt confirmation, quote and
 * contract answers, location requests, cancelled warnings); the methods marked "another party" are
 * what the carrier, its driver or device, or another shipper does outside this app (tests call them
 * to set a starting state). Guarded by the Store's lock like the rest of the Store.
 */
public class Tracks {
    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Status names of bills and waybills, as the lists and the timeline show them. */
    private static final Map<String, String> BILL_NAMES = Map.of("1", "新建", "5", "已受理", "7", "已出发",
            "8", "已到达", "9", "已完成");
    private static final Map<String, String> TRANS_NAMES = Map.of("1", "新建", "4", "已受理", "5", "已出发",
            "12", "已到站", "14", "已签收", "15", "已完成");

    /** One step of an order's timeline (OrderStatus). */
    public static class Step {
        public final String status_name;
        public final String remarks;
        public final String create_time;

        Step(String statusName, String remarks, String createTime) {
            this.status_name = statusName;
            this.remarks = remarks;
            this.create_time = createTime;
        }
    }

    /** A reported position: GPS coordinates as decimal strings; type "1" 载货起点, "2" 当前位置 (devices). */
    public static class Point {
        public final String lat;
        public final String lng;
        public final String createtime;
        public final String type;

        Point(String lat, String lng, String createtime, String type) {
            this.lat = lat;
            this.lng = lng;
            this.createtime = createtime;
            this.type = type;
        }
    }

    /** An abnormal report (上报信息) of the carrier on a bill or waybill (BillInfo.Abnormal). */
    public static class Abnormal {
        public final String id;
        public final String content;
        public final String create_time;

        Abnormal(String id, String content, String createTime) {
            this.id = id;
            this.content = content;
            this.create_time = createTime;
        }
    }

    public static class Track {
        public final List<Step> steps = new CopyOnWriteArrayList<>();
        /** the driver the carrier put on the order ("" none) and his last position */
        public String dId = "";
        public String driverLat = "";
        public String driverLng = "";
        public final List<Point> driverPoints = new CopyOnWriteArrayList<>();
        /** times the shipper asked the driver for his position */
        public int locationAsks;
        /** the tracking device on the load ("" none), the time it started and its positions */
        public String equipmentId = "";
        public String equipmentStart = "";
        public final List<Point> devicePoints = new CopyOnWriteArrayList<>();
        public final List<Abnormal> abnormal = new CopyOnWriteArrayList<>();
        /** the user the goods are delivered to, when another shipper sent them ("" none) */
        public String receiverId = "";
        /** receipt: "" not signed, "1" signed and waiting for the shipper, "2" confirmed */
        public String receiptStatus = "";
        public String signUser = "";
        public String signTime = "";
        public String signRemarks = "";
        public String confirmTime = "";
        /** a carrier's quote on a table order: its price and the earlier ones */
        public String dealPrice = "0.00";
        public final List<Step> offers = new CopyOnWriteArrayList<>();
        public String rejectReason = "";
        public String rejectTime = "";
        /** contract of a logistics order: "" none, "2" 待确认, "3" 已驳回, "4" 已确认 */
        public String contractStatus = "";
        public String contractFile = "";
        /** a logistics order voided: "1" 超时作废 (its countdown ended), "2" 手工作废; "0" not voided */
        public String cancelType = "0";
        public String cancelTime = "";
        /** the bill ("1") or waybill ("2") the carrier made of a logistics order, and its id; "0" none */
        public String infoType = "0";
        public String infoId = "";
        /** warnings the shipper (send side) or the receiver (receive side) cancelled */
        public boolean warnCancelled;
        public boolean receiveWarnCancelled;
    }

    private final Map<String, Track> tracks = new HashMap<>();

    public synchronized Track of(Orders.Order o) {
        return tracks.computeIfAbsent(o.kind + ":" + o.id, k -> new Track());
    }

    public static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** The name of an order's status. */
    public static String statusName(Orders.Order o) {
        Map<String, String> names = o.kind.equals(Orders.BILL) ? BILL_NAMES : TRANS_NAMES;
        String name = names.get(o.status);
        return name == null ? "运输中" : name;
    }

    /** Sets an order's status and adds it to the timeline. */
    public synchronized void step(Orders.Order o, String status, String remarks) {
        o.status = status;
        of(o).steps.add(new Step(statusName(o), remarks, now()));
    }

    // ---- another party

    /** The carrier puts a driver on the order; he is at lat, lng. */
    public synchronized void driver(Orders.Order o, String dId, String lat, String lng) {
        Track t = of(o);
        t.dId = dId;
        driverAt(o, lat, lng);
    }

    /** The driver reports his position. */
    public synchronized void driverAt(Orders.Order o, String lat, String lng) {
        Track t = of(o);
        t.driverLat = lat;
        t.driverLng = lng;
        t.driverPoints.add(new Point(lat, lng, now(), "2"));
    }

    /** The carrier puts a tracking device on the load. */
    public synchronized void device(Orders.Order o, String equipmentId, String start) {
        Track t = of(o);
        t.equipmentId = equipmentId;
        t.equipmentStart = start;
    }

    /** The device reports a position at a time ("yyyy-MM-dd HH:mm:ss"); type "1" start, "2" current. */
    public synchronized void devicePoint(Orders.Order o, String lat, String lng, String time, String type) {
        of(o).devicePoints.add(new Point(lat, lng, time, type));
    }

    /** The carrier reports something abnormal about the order. */
    public synchronized void report(Orders.Order o, String content) {
        List<Abnormal> list = of(o).abnormal;
        list.add(new Abnormal(String.valueOf(list.size() + 1), content, now()));
    }

    /** The consignee signs for the waybill; its receipt waits for the shipper's confirmation. */
    public synchronized void sign(Orders.Order o, String user, String remarks) {
        Track t = of(o);
        t.signUser = user;
        t.signRemarks = remarks;
        t.signTime = now();
        t.receiptStatus = "1";
        step(o, "14", user + "已签收");
    }

    /** A carrier quotes a price for a table order (status "2" 报价中). */
    public synchronized void quote(Orders.Order o, String price) {
        Track t = of(o);
        t.dealPrice = price;
        t.offers.add(new Step("", price, now()));
        o.status = "2";
    }

    /** The carrier sends the order's contract for confirmation. */
    public synchronized void contract(Orders.Order o, String file) {
        Track t = of(o);
        t.contractFile = file;
        t.contractStatus = "2";
    }

    /** The carrier makes a bill or waybill of the logistics order; the order's track is that one's. */
    public synchronized void became(Orders.Order o, Orders.Order made) {
        Track t = of(o);
        t.infoType = made.kind.equals(Orders.BILL) ? "1" : "2";
        t.infoId = made.id;
    }

    /** Another shipper sends this order to the user. */
    public synchronized void deliverTo(Orders.Order o, String userId) {
        of(o).receiverId = userId;
    }
}
