// Replacement of the app's backend server: goods records, deliveries' loading records, labels and
// fixed-provider requests, as the app (and the drivers reporting their loading) created them.
package dsgoods.server;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The goods area's part of the store; the server changes it under the store's lock. */
public class GoodsBook {

    /** A goods record (货物) of a user, as saveGoodsInfo sent it. Empty numbers stay "". */
    public static class GoodsRecord {
        public String id;
        public String userId;
        public String trans_type_id;
        public String p_id;
        public String num;
        public String name;
        public String good_type;
        public String price;
        public String specs;
        public String pk_id;
        public String pk_name;
        public String accept_num;
        public String volume;
        public String weight;
        public String longs;
        public String wide;
        public String high;
        public String remarks;
    }

    /** A goods row of a delivery: jnum pieces, num quantity, weight and volume of the row. */
    public static class DeliveryGoods {
        public String name;
        public String good_type;
        public String pk_name;
        public String accept_num;
        public String weight;
        public String volume;
        public String jnum;
        public String num;
    }

    /** A goods row one driver loaded: jnum pieces to load, lo_pnum pieces loaded. */
    public static class LoadedGoods {
        public String name;
        public String good_type;
        public String pk_name;
        public String accept_num;
        public String weight;
        public String volume;
        public String jnum;
        public String lo_pnum;
    }

    /** One driver's loading of a delivery. status "4" waits for the shipper, "5" confirmed, "6" rejected. */
    public static class DriverLoading {
        public String id;
        public String s_name;
        public String car_num;
        public String loading_time;
        public String status = "4";
        public String reject_reason = "";
        public final List<LoadedGoods> goods = new ArrayList<>();

        public DriverLoading loaded(String name, String goodType, String pkName, String acceptNum,
                                    String weight, String volume, String jnum, String loPnum) {
            LoadedGoods g = new LoadedGoods();
            g.name = name;
            g.good_type = goodType;
            g.pk_name = pkName;
            g.accept_num = acceptNum;
            g.weight = weight;
            g.volume = volume;
            g.jnum = jnum;
            g.lo_pnum = loPnum;
            goods.add(g);
            return this;
        }
    }

    /** A delivery (提单) of the user with its receiver, goods and the drivers' loadings. */
    public static class Delivery {
        public String dp_id;
        public String userId;
        public String shippers_name;
        public String r_province;
        public String r_city;
        public String r_town;
        public String r_tel_name;
        public String r_phone;
        public final List<DeliveryGoods> goods = new ArrayList<>();
        public final List<DriverLoading> drivers = new CopyOnWriteArrayList<>();

        public Delivery goods(String name, String goodType, String pkName, String acceptNum,
                              String weight, String volume, String jnum, String num) {
            DeliveryGoods g = new DeliveryGoods();
            g.name = name;
            g.good_type = goodType;
            g.pk_name = pkName;
            g.accept_num = acceptNum;
            g.weight = weight;
            g.volume = volume;
            g.jnum = jnum;
            g.num = num;
            goods.add(g);
            return this;
        }
    }

    /** A label (标签) the user created for a record (id, type). */
    public static class Label {
        public String userId;
        public String id;
        public String type;
        public String lab;
    }

    public final List<GoodsRecord> goods = new CopyOnWriteArrayList<>();
    public final List<Delivery> deliveries = new CopyOnWriteArrayList<>();
    public final List<Label> labels = new CopyOnWriteArrayList<>();
    /** ids of the providers the user asked to turn into fixed providers */
    public final List<String> fixedRequests = new CopyOnWriteArrayList<>();

    private int nextGoodsId = 1;
    private int nextDriverId = 1;

    public synchronized String newGoodsId() {
        return String.valueOf(nextGoodsId++);
    }

    /** A delivery of the user, as the order screens created it; its drivers report their loading. */
    public synchronized Delivery addDelivery(String dpId, String userId, String shipper, String province,
                                             String city, String town, String telName, String phone) {
        Delivery d = new Delivery();
        d.dp_id = dpId;
        d.userId = userId;
        d.shippers_name = shipper;
        d.r_province = province;
        d.r_city = city;
        d.r_town = town;
        d.r_tel_name = telName;
        d.r_phone = phone;
        deliveries.add(d);
        return d;
    }

    /** A driver reports having loaded goods for a delivery (the drivers' app, outside this one). */
    public synchronized DriverLoading addLoading(Delivery delivery, String sName, String carNum, String time) {
        DriverLoading l = new DriverLoading();
        l.id = String.valueOf(nextDriverId++);
        l.s_name = sName;
        l.car_num = carNum;
        l.loading_time = time;
        delivery.drivers.add(l);
        return l;
    }

    public GoodsRecord goodsOf(String userId, String id) {
        for (GoodsRecord g : goods) {
            if (g.id.equals(id) && g.userId.equals(userId)) {
                return g;
            }
        }
        return null;
    }
}
