// Replacement of the app's backend server: warehouse state the app changes (box bindings, counts, vacancy).
package dsgoods.server;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** What the warehouse screens created: goods bound into boxes, manual counts, changed location states. */
public class Warehouse {

    /** Goods bound into one box: type "pk" packing box (box_id = pk_id) or "rv" turnover box (rv_id). */
    public static class Binding {
        public final String type;
        public final String boxId;
        public final String num;      // the box's own number
        public final String goodsId;
        public final String srs;      // 收容数: what the box holds
        public final String hwsl;     // 货物数量: goods put in

        Binding(String type, String boxId, String num, String goodsId, String srs, String hwsl) {
            this.type = type;
            this.boxId = boxId;
            this.num = num;
            this.goodsId = goodsId;
            this.srs = srs;
            this.hwsl = hwsl;
        }
    }

    /** A manual count of goods: type "1" by quantity, "2" by pieces. */
    public static class Count {
        public final String goodsId;
        public final String type;
        public final String num;
        public final String time;

        Count(String goodsId, String type, String num, String time) {
            this.goodsId = goodsId;
            this.type = type;
            this.num = num;
            this.time = time;
        }
    }

    /** A return-box order (回箱单) made by the app's three-step wizard: its fields as sent, and what the server gave it. */
    public static class ReturnBox {
        public String id;
        public String number;
        public String create_time;
        public Map<String, String> fields = new LinkedHashMap<>();
    }

    /** type + ":" + box number -> its binding, in the order they were made */
    public final Map<String, Binding> bindings = new LinkedHashMap<>();
    public final List<Count> counts = new CopyOnWriteArrayList<>();
    /** location id -> status ("1" 空置, "2" 占用), for the locations whose status the app changed */
    public final Map<String, String> vacancy = new LinkedHashMap<>();
    /** waybill id -> its pickup state ("2" 已提, "3" 已发运); a waybill not here is "1" 未提 */
    public final Map<String, String> shipping = new LinkedHashMap<>();
    public final List<ReturnBox> returnBoxes = new CopyOnWriteArrayList<>();
    /** last number handed to a box bound by hand */
    public int manualBoxes;

    public synchronized void bind(String type, String boxId, String num, String goodsId, String srs, String hwsl) {
        bindings.put(type + ":" + num, new Binding(type, boxId, num, goodsId, srs, hwsl));
    }

    public synchronized Binding binding(String type, String num) {
        return bindings.get(type + ":" + num);
    }
}
