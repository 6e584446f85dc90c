// Replacement of the app's backend server: what a bill (提单) gets besides its form: who confirms it,
// its reject and abandon reasons, and the carrier's moves of it.
package dsgoods.server;

import java.util.HashMap;
import java.util.Map;

/**
 * One State per bill. The app's own calls (BillRoutes) confirm, reject, abandon and delete bills;
 * the methods marked "another party" are what the carrier does outside this app (tests call them to
 * set a starting state). Bill statuses: "1" 新建, "5" 已受理, "7" 已出发, "8" 已到达, "9" 已完成
 * (as Tracks names them), and REJECTED / ABANDONED. Guarded by the Store's lock like the rest of the Store.
 */
public class Bills {
    public static final String REJECTED = "3";
    public static final String ABANDONED = "4";

    public static class State {
        /** "1": the carrier entered the bill and the user confirms or rejects it; "2": the user made it, the carrier confirms. */
        public String createType = "2";
        public String rejectTime = "";
        public String rejectRemarks = "";
        public String invalidTime = "";
        public String invalidReason = "";
    }

    private final Map<String, State> states = new HashMap<>();

    public synchronized State of(Orders.Order o) {
        return states.computeIfAbsent(o.id, k -> new State());
    }

    /** The bill goes to the reject list with its reason. */
    public synchronized void reject(Orders.Order o, String reason) {
        State s = of(o);
        s.rejectTime = Tracks.now();
        s.rejectRemarks = reason;
        o.status = REJECTED;
    }

    /** The bill goes to the abandon list with its reason. */
    public synchronized void abandon(Orders.Order o, String reason) {
        State s = of(o);
        s.invalidTime = Tracks.now();
        s.invalidReason = reason;
        o.status = ABANDONED;
    }

    // ---- another party: the carrier

    /** The carrier entered this bill (as addBillOrder took it) for the user, who confirms or rejects it. */
    public synchronized void byCarrier(Orders.Order o) {
        of(o).createType = "1";
    }

    /** The carrier accepts a new bill the user made (1 → 5 已受理). */
    public void accept(Store store, Orders.Order o) {
        store.tracks.step(o, "5", "物流商已受理");
    }

    /** The carrier rejects a new bill the user made; the user may edit and send it again. */
    public void rejectByCarrier(Orders.Order o, String reason) {
        reject(o, reason);
    }

    /** The goods leave (5 → 7 已出发). */
    public void depart(Store store, Orders.Order o) {
        store.tracks.step(o, "7", "物流商已出发");
    }

    /** The goods arrive (7 → 8 已到达). */
    public void arrive(Store store, Orders.Order o) {
        store.tracks.step(o, "8", "货物已到达");
    }

    /** The carrier closes the bill (8 → 9 已完成). */
    public void done(Store store, Orders.Order o) {
        store.tracks.step(o, "9", "提单已完成");
    }
}
