// Replacement of the app's backend server: the plain classes Gson reads seed.json into.
package dsgoods.server;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The whole seed file; each key is one field. */
public class Seed {
    public User user;
    public List<Vehicle> vehicles = new ArrayList<>();
    public List<Area> areas = new ArrayList<>();
    public List<LedgerEntry> ledger = new ArrayList<>();
    public Service service;
    public List<ManualEntry> manual = new ArrayList<>();
    public List<Company> companies = new ArrayList<>();
    public List<RelationConfig> relation_configs = new ArrayList<>();
    public List<GoodsCategory> goods_types = new ArrayList<>();
    public List<Named> trans_types = new ArrayList<>();
    public List<Tariff> log_tariffs = new ArrayList<>();
    public RentConfig rent_config = new RentConfig();
    public List<Warehouse> warehouses = new ArrayList<>();
    public List<Packing> packings = new ArrayList<>();
    public List<TurnoverBox> turnover_boxes = new ArrayList<>();
    public List<StockGoods> stock_goods = new ArrayList<>();
    public List<Location> locations = new ArrayList<>();
    public Map<String, Point> area_points = new HashMap<>();
    public List<Carrier> carriers = new ArrayList<>();
    public Preview preview = new Preview();
    public List<CarrierContract> carrier_contracts = new ArrayList<>();
    /** 常见问题 shown on the mine page: [{title}] */
    public List<Map<String, String>> quest = new ArrayList<>();

    /** The one account that can sign in. */
    public static class User {
        public String account;
        public String password;
        public String id;
        public String name;
        public String headimg;
        public String ida_num;
        public String mail;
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

    /** Customer service in chat: its chat user id and the name (title) the app shows. */
    public static class Service {
        public String id;
        public String name;
    }

    /** An entry of the operating manual: a file under stubs/server/files ("" for a heading), and its sub-entries. */
    public static class ManualEntry {
        public String title;
        public String file;
        public List<ManualEntry> list;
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

    /** An id and its name: a goods kind (85 普通货物 ... 96). */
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

    /** The options of a rent-seeking post: house types, rent modes (租用方式) and pay modes (收租方式). */
    public static class RentConfig {
        public List<Option> house_type = new ArrayList<>();
        public List<Option> rent_model = new ArrayList<>();
        public List<Option> rental = new ArrayList<>();
    }

    /** One option; id is numeric text. */
    public static class Option {
        public String id;
        public String name;
    }

    /**
     * A warehouse offered on the platform (平台资源) by its owner (u_id, company t_name). rent_area is
     * the area to let, rent_price the rent per square metre and month, rental the accepted pay-mode
     * ids ("1,3"); province, city and town are area ids of "areas". pub_date is in epoch seconds;
     * the licence URLs are "" when missing.
     */
    public static class Warehouse {
        public int id;
        public int u_id;
        public String t_name;
        public String province;
        public String city;
        public String town;
        public String address;
        public String house_type;
        public String rent_model;
        public String rent_area;
        public String rent_price;
        public String rental;
        public String rent_time;
        public String contactor;
        public String phone;
        public long pub_date;
        public String fire_rating;
        public String plan_license;
        public String build_license;
        public String house_cert;
        public String complete_cert;
        public String land_cert;
        public String fire_cert;
        public String rent_height;
        public String support_equiment;
        public String fire_equiment;
        public String security_equiment;
        public String house_floor;
        public String railway_platform;
        public String dstid;
        public List<String> img = new ArrayList<>();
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

    /** A contract a logistics company of "carriers" sent (same co_id and name as there): status "1" 待确认, "2" 进行中, "3" 已驳回; rules are its quotation. */
    public static class CarrierContract {
        public String co_id;
        public String contract_num;
        public String company;
        public String constract_name;
        public String validity;
        public String cycle;
        public String settlement;
        public String status;
        public String file;
        public List<Rule> rules = new ArrayList<>();
    }

    /** One line of a contract's quotation. */
    public static class Rule {
        public String name;
        public String price;
        public String remark;
    }
}
