// Replacement of the app's backend server: the plain classes Gson reads seed.json into.
package dsgoods.server;

import java.util.ArrayList;
import java.util.List;

/** The whole seed file; each key is one field. Later keys (transport types, demands...) are added here. */
public class Seed {
    public User user;
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<LedgerEntry> ledger = new ArrayList<>();
    public List<Tariff> log_tariffs = new ArrayList<>();

    /** The one account that can sign in. */
    public static class User {
        public String account;
        public String password;
        public String id;
        public String name;
        public String headimg;
        public String ida_num;
    }

    /** A vehicle of the user's fleet: plate, length ("4.2米") and type ("厢式货车"). */
    public static class Vehicle {
        public String plate;
        public String length;
        public String type;
    }

    /** A province, city or town; pid is the parent's id, "0" for a province. Towns have no children. */
    public static class Area {
        public String id;
        public String name;
        public String pid;
        public List<Area> children;
    }

    /** A reconciliation record (对账记录): type "1" income, "2" expend; num has two decimals. */
    public static class LedgerEntry {
        public String send_id;
        public String name;
        public String date;
        public String type;
        public String num;
    }

    /** A carrier's price list for inbound orders: base + per_ton_km x tons x km (yuan, two decimals). */
    public static class Tariff {
        public String t_id;
        public String base;
        public String per_ton_km;
    }
}
