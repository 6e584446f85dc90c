// Replacement of the app's backend server: the in-memory store, seeded from seed.json and changed by calls.
package dsgoods.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * What the server knows. The seed is read once; the lists below hold what the app created.
 * The server runs each call while holding this object's lock, so a route sees and changes it alone;
 * the lists are also safe to read from a test's thread.
 */
public class Store {

    /** An invitation sent to a logistics company from InviteLogActivity. */
    public static class Invitation {
        public final String userId;
        public final String name;   // logistics company name
        public final String name1;  // contact name
        public final String mail;
        public final String phone;

        Invitation(String userId, String name, String name1, String mail, String phone) {
            this.userId = userId;
            this.name = name;
            this.name1 = name1;
            this.mail = mail;
            this.phone = phone;
        }
    }

    public final Seed seed;
    public final List<Invitation> invitations = new CopyOnWriteArrayList<>();
    /** chat users, conversations and messages, uploaded files */
    public final Chat chat = new Chat();
    public final Contacts contacts;
    /** goods records, deliveries' loading records, labels, fixed-provider requests */
    public final GoodsBook goods = new GoodsBook();
    /** Logistics orders, bills and waybills. */
    public final Orders orders = new Orders();
    /** Bills' confirming side and their reject and abandon reasons. */
    public final Bills bills = new Bills();
    /** What waybills have besides their form: who made them, reject, void, handed-in receipt. */
    public final Waybills waybills = new Waybills(this);
    public final RentBook rents = new RentBook();
    public final Warehouse warehouse = new Warehouse();
    /** Addresses saved from AddNewAddressActivity (AddressRoutes), oldest first. */
    public final List<Address> sendAddresses = new CopyOnWriteArrayList<>();
    public final List<Address> receiveAddresses = new CopyOnWriteArrayList<>();
    public final List<Address> financeAddresses = new CopyOnWriteArrayList<>();
    /** What follows the orders' sending: timelines, drivers, devices, receipts, quotes, contracts, warnings. */
    public final Tracks tracks = new Tracks();
    /** co_id -> {status, reject time, reject reason} of the contracts the user confirmed or rejected */
    public final Map<String, String[]> carrierContracts = new HashMap<>();

    /** "phone:<number>" or "mail:<address>" -> the code sent to it (AccountRoutes.sendCode) */
    public final Map<String, String> codes = new ConcurrentHashMap<>();
    /** the employees added by AddStaffActivity */
    public final List<Map<String, String>> staff = new CopyOnWriteArrayList<>();

    /** token -> id of the user it was handed to */
    private final Map<String, String> tokens = new HashMap<>();

    public Store(Path seedFile) throws IOException {
        try (Reader in = Files.newBufferedReader(seedFile, StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        }
        if (seed == null || seed.user == null) {
            throw new IOException("seed has no user: " + seedFile);
        }
        contacts = new Contacts(seed);
    }

    /** Returns a new token for the user if account and password match the seed's user, else null. */
    public synchronized String login(String account, String password) {
        Seed.User u = seed.user;
        if (!u.account.equals(account) || !u.password.equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        return token;
    }

    /** The id of the user a token was handed to, or null if login never handed it out. */
    public synchronized String userOf(String token) {
        return token == null ? null : tokens.get(token);
    }

    public synchronized void addInvitation(Invitation invitation) {
        invitations.add(invitation);
    }
}
