// Replacement of the app's backend server: warehouse renting state (rent-seeking posts, matches, bids, contracts).
package dsgoods.server;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the users created in the renting area. Each call runs under the store's lock; the lists are
 * safe to read from a test's thread.
 */
public class RentBook {

    /** Post statuses, as the app shows them. */
    public static final int DRAFT = 1, PUBLISHED = 2, MATCHING = 3, BIDDING = 4, CONTRACT_UPLOAD = 5,
            CONTRACT_CONFIRM = 6, CONTRACT_REJECTED = 7, CONCLUDED = 8;

    /** A rent-seeking post (寻租信息): the warehouse a user wants to rent. */
    public static class Post {
        public int rsId;
        public String userId;
        public int status;
        public String province, city, town, houseType, area, rent, dateStart, dateEnd, name, phone, remark;
        public int wayId, payId;
        /** closed by its owner (closeMate), with the remark, the closer's name and the time in epoch seconds */
        public boolean closed;
        public String closeRemark = "", closeName = "";
        public long closeTime;
        /** warehouses the user declined (不匹配) or swapped away */
        public final Set<Integer> declined = new HashSet<>();
        /** the accepted bid (0 = none) and, once the owner uploaded it, its contract */
        public int dealBidId;
        public String contractUrl = "", contractName = "", rejectReason = "";
    }

    /**
     * A match of a post with a warehouse. ref 1: recommended by the platform, the user passes or
     * rejects it; ref 0: asked for by the user, the owner reviews it. status 1 pending, 2 failed, 3 matched.
     */
    public static class Match {
        public int id, rsId, warehouseId, status, ref;
    }

    /** A warehouse owner's bid (竞价) for a post: status 1 open, 4 refused, 8 accepted. */
    public static class Bid {
        public int id, rsId, warehouseId, status, ref;
        public String area, price;
    }

    /**
     * A negotiation (洽谈) of the user with a platform warehouse's owner, opened by entering its chat
     * room or offering to rent: status 1 negotiating, 5 contract to confirm, 8 renting. group is
     * its chat room; the offer is the last rentAdd; rentTerm "1" long-term, else it ends at rentEnd
     * (epoch seconds).
     */
    public static class Negotiation {
        public String userId;
        public int warehouseId, status = 1, group, wayId, payId;
        public String space = "", rent = "", rentTerm = "0", contractName = "", contractUrl = "";
        public long rentEnd;
    }

    public final List<Post> posts = new CopyOnWriteArrayList<>();
    public final List<Negotiation> negotiations = new CopyOnWriteArrayList<>();
    public final List<Match> matches = new CopyOnWriteArrayList<>();
    public final List<Bid> bids = new CopyOnWriteArrayList<>();
    private int nextPost = 1, nextMatch = 1001, nextBid = 2001;

    int newPostId() {
        return nextPost++;
    }

    int newMatchId() {
        return nextMatch++;
    }

    int newBidId() {
        return nextBid++;
    }

    public Post post(int rsId) {
        for (Post p : posts) {
            if (p.rsId == rsId) {
                return p;
            }
        }
        return null;
    }

    public Negotiation negotiation(String userId, int warehouseId) {
        for (Negotiation n : negotiations) {
            if (n.userId.equals(userId) && n.warehouseId == warehouseId) {
                return n;
            }
        }
        return null;
    }

    public Match match(int id) {
        for (Match m : matches) {
            if (m.id == id) {
                return m;
            }
        }
        return null;
    }

    public Bid bid(int id) {
        for (Bid b : bids) {
            if (b.id == id) {
                return b;
            }
        }
        return null;
    }

    /** The owner's side, which this app does not have: the owner passes or fails a match the user asked for. */
    public synchronized void ownerReviews(int matchId, boolean pass) {
        Match m = match(matchId);
        if (m != null && m.ref == 0 && m.status == 1) {
            m.status = pass ? 3 : 2;
        }
    }

    /** The owner's side: the owner of the accepted bid uploads the contract, which the user then confirms. */
    public synchronized void ownerUploadsContract(int rsId, String name, String url) {
        Post p = post(rsId);
        if (p != null && (p.status == CONTRACT_UPLOAD || p.status == CONTRACT_REJECTED)) {
            p.contractName = name;
            p.contractUrl = url;
            p.status = CONTRACT_CONFIRM;
        }
    }

    /** The owner's side: the owner of a platform warehouse sends the user a contract to confirm. */
    public synchronized void ownerSendsContract(String userId, int warehouseId, String name, String url) {
        Negotiation n = negotiation(userId, warehouseId);
        if (n != null && n.status == 1) {
            n.contractName = name;
            n.contractUrl = url;
            n.status = 5;
        }
    }

    /** The owner's side: the lease is signed; rentTerm "1" is long-term, else it ends at rentEnd (epoch seconds). */
    public synchronized void ownerLets(String userId, int warehouseId, String rentTerm, long rentEnd) {
        Negotiation n = negotiation(userId, warehouseId);
        if (n != null) {
            n.status = 8;
            n.rentTerm = rentTerm;
            n.rentEnd = rentEnd;
        }
    }
}
