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
    public List<Packing> packings = new ArrayList<>();
    public List<TurnoverBox> turnover_boxes = new ArrayList<>();
    public List<StockGoods> stock_goods = new ArrayList<>();
    public List<Location> locations = new ArrayList<>();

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

    /** A packing box type (包装): model (型号), size (尺寸) and packing name. */
    public static class Packing {
        public String pk_id;
        public String name;
        public String model;
        public String size;
    }

    /** A turnover box type (周转箱): model, size and its 关联设备 (glsb). */
    public static class TurnoverBox {
        public String rv_id;
        public String model;
        public String size;
        public String glsb;
    }

    /** Goods held in the warehouse: code (货物编号), owner (货主), pieces and quantity, srs (收容数 of a box). */
    public static class StockGoods {
        public String goods_id;
        public String name;
        public String model;
        public String code;
        public String owner;
        public String pieces;
        public String num;
        public String srs;
    }

    /** A storage location (库位); status "1" 空置, "2" 占用. */
    public static class Location {
        public String id;
        public String name;
        public String status;
    }
}
