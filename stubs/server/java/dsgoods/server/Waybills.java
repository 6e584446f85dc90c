// Replacement of the app's backend server: what a waybill (运单) has besides its form and its timeline
// (who made it, its reject or void, the receipt handed in), and the moves the carrier makes on it.
package dsgoods.server;

import java.util.HashMap;
import java.util.Map;

/**
 * One State per waybill. The app's own calls change it (confirm, reject, void, delete, sign for,
 * hand in); the methods marked "another party" are what the carrier or another shipper does outside
 * this app (tests call them to set a starting state). Guarded by the Store's lock like the rest of the Store.
 */
public class Waybills {
    /** Statuses of a waybill besides those of Tracks: rejected (已驳回) and voided (已作废). */
    public static final String REJECTED = "16";
    public static final String ABANDONED = "17";

    public static class State {
        /** "1" the carrier made it and the shipper confirms it; "2" the shipper made it (addTransOrder) */
        public String createType = "2";
        public String rejectTime = "";
        public String rejectRemarks = "";
        public String cancelTime = "";
        public String invalidReason = "";
        /** the day the consignee handed in the signed receipt ("" not yet) */
        public String receiptTime = "";
    }

    private final Store store;
    private final Map<String, State> states = new HashMap<>();

    Waybills(Store store) {
        this.store = store;
    }

    public synchronized State of(Orders.Order o) {
        return states.computeIfAbsent(o.id, k -> new State());
    }

    /** The name of a waybill's status as the lists show it. */
    public static String statusName(Orders.Order o) {
        if (o.status.equals(REJECTED)) {
            return "已驳回";
        }
        if (o.status.equals(ABANDONED)) {
            return "已作废";
        }
        return Tracks.statusName(o);
    }

    /** The waybill is rejected with a reason (by the shipper, or by the carrier). */
    public synchronized void reject(Orders.Order o, String reason) {
        State s = of(o);
        s.rejectTime = Tracks.now();
        s.rejectRemarks = reason;
        o.status = REJECTED;
        store.tracks.of(o).steps.add(new Tracks.Step("已驳回", reason, s.rejectTime));
    }

    /** The shipper voids the waybill with a reason. */
    public synchronized void abandon(Orders.Order o, String reason) {
        State s = of(o);
        s.cancelTime = Tracks.now();
        s.invalidReason = reason;
        o.status = ABANDONED;
        store.tracks.of(o).steps.add(new Tracks.Step("已作废", reason, s.cancelTime));
    }

    // ---- another party

    /** The carrier t_id makes a waybill for the user (createType "1": the user confirms or rejects it). */
    public synchronized Orders.Order byCarrier(String userId, String tId) {
        Orders.Order o = store.orders.add(Orders.TRANS, userId);
        o.fields.put("t_id", tId);
        of(o).createType = "1";
        return o;
    }

    /** The carrier accepts the waybill (受理). */
    public void accept(Orders.Order o) {
        store.tracks.step(o, "4", "物流商已受理");
    }

    /** The carrier's vehicle departs with the goods (出发). */
    public void depart(Orders.Order o) {
        store.tracks.step(o, "5", "车辆已出发");
    }

    /** The goods arrive at the consignee (到站). */
    public void arrive(Orders.Order o) {
        store.tracks.step(o, "12", "已到站");
    }

    /** The carrier rejects the shipper's waybill (物流商驳回): the shipper may edit and send it again. */
    public void carrierReject(Orders.Order o, String reason) {
        reject(o, reason);
    }
}
