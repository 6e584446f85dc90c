// Replacement of the app's backend server: the plain classes Gson reads seed.json into.
package dsgoods.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The whole seed file; each key is one field. Later keys (transport types, demands...) are added here. */
public class Seed {
    public User user;
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<LedgerEntry> ledger = new ArrayList<>();
    public Map<String, Point> area_points = new HashMap<>();
    public List<Carrier> carriers = new ArrayList<>();
    public Preview preview = new Preview();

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

    /** A town's coordinates (area_points, keyed by the town's area id), as decimal strings. */
    public static class Point {
        public String lat;
        public String lng;
    }

    /**
     * A logistics provider the platform knows: t_id its id, c_id its company; fixed means the user's
     * fixed provider (固定物流商), otherwise a temporary one; contracts are those signed with it.
     */
    public static class Carrier {
        public String t_id;
        public String c_id;
        public String name;
        public String phone;
        public String mail;
        public boolean fixed;
        public List<Contract> contracts = new ArrayList<>();
    }

    /** A contract signed with a logistics provider; the server spells the name key constract_name. */
    public static class Contract {
        public String co_id;
        public String constract_name;
    }

    /** The preset choices of a logistics order (getLogOrderPreviewInfo). */
    public static class Preview {
        public List<Choice> delivery = new ArrayList<>();
        public List<Choice> transport = new ArrayList<>();
        public List<Choice> car_require = new ArrayList<>();
        public List<Choice> settle_sty = new ArrayList<>();
        public List<Choice> trans_scope = new ArrayList<>();
        public List<Choice> trans_style = new ArrayList<>();
        public List<Choice> trans_type = new ArrayList<>();
        public List<Choice> remarks = new ArrayList<>();
    }

    /** One preset choice; remarks (notice phrases) have a name only. */
    public static class Choice {
        public String id;
        public String name;
    }
}
