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
    public List<Company> companies = new ArrayList<>();
    public List<RelationConfig> relation_configs = new ArrayList<>();
    public List<GoodsCategory> goods_types = new ArrayList<>();
    public List<Named> trans_types = new ArrayList<>();
    public List<Named> packings = new ArrayList<>();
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

    /**
     * A company on the platform. user is the id of the seed user it belongs to (absent for the others).
     * u_type: "1" logistics company, "2" trading company, "3" finance institution.
     */
    public static class Company {
        public String id;
        public String user;
        public String ida_num;
        public String com_name;
        public String letter;
        public String u_type;
        public String headimg;
        public String province;
        public String city;
        public String town;
        public String addressDetail;
        public String name;
        public String phone;
        public String mail;
        public String register_fund;
        public String worker_num;
        public String area;
        public String car_num;
    }

    /** What a related company of a waybill may see (AddAboutCompanyActivity's chips). */
    public static class RelationConfig {
        public String id;
        public String name;
    }

    /** A goods category (货物分类); top-level ones have pid "0" and child categories. */
    public static class GoodsCategory {
        public String id;
        public String pid;
        public String name;
        public List<GoodsCategory> children;
    }

    /** An id and its name: a goods kind (85 普通货物 ... 96) or a packing (纸箱...). */
    public static class Named {
        public String id;
        public String name;
    }

    /** A carrier's price list for inbound orders: base + per_ton_km x tons x km (yuan, two decimals). */
    public static class Tariff {
        public String t_id;
        public String base;
        public String per_ton_km;
    }
}
