/*
 * Holds one waybill for reading only: every top-level field has a getter and none has a setter,
 * and all scalar values are strings, including counts, weights, prices and times. The nested
 * Address splits the route into Send and Receive objects, abnormal_list reuses BillInfo.Abnormal
 * rows and goods holds Goods lines. Screens read this data through chains of getters, so any null
 * link in a chain such as getAddress().getSend() throws NullPointerException.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A waybill (运单). editTransOrderDetail sends delivery, transport, needCar and settleSty as ids with their
 * names in the *_name keys; transOrderDetail sends the names in the plain keys. allWeight/allVolume are bare
 * numbers; co_id "0" means no contract, the price is then offer_price.
 */
public class TransInfo {

    /**
     * status, is_turn and abnormal are text; compare them with equals, since == on strings tests
     * identity, not content.
     */
    private String status;
    private String is_turn;
    private String abnormal;
    private String goods_trans_type;
    private String goodsJnum;
    private String goodsNum;
    /**
     * Unlike TransOverTime.ListBean, whose weights carry units such as "12.00KG", these parse
     * directly with Double.parseDouble, e.g. "12.00" gives 12.0.
     */
    private String allWeight;
    private String allVolume;
    /**
     * Scope, style and type each come as an id string and a name string stored independently, so
     * code that edits one must update its partner.
     */
    private String trans_scope_id;
    private String trans_scope;
    private String trans_style;
    private String trans_style_id;
    private String trans_type;
    private String trans_type_id;
    private String t_id;
    private String c_id;
    private String tl_name;
    /**
     * Test with "0".equals(getCo_id()) so that a null co_id does not throw; co_name is a separate
     * string and is not looked up from co_id here.
     */
    private String co_id;
    private String co_name;
    private String offer_price;
    /**
     * startTime, endTime and arrivalTime are text in the format they arrive in; nothing here
     * parses or orders them.
     */
    private String startTime;
    private String endTime;
    private String arrivalTime;
    /**
     * send_id and sa_id are plain ids kept apart from address, which carries the send and receive
     * details; nothing here checks that they agree.
     */
    private String send_id;
    private String sa_id;
    private Address address;
    private String distance;
    /**
     * total_sum_cost_tax, price and offer_price are three independent strings; nothing here
     * computes one from another.
     */
    private String total_sum_cost_tax;
    private String delivery;
    private String delivery_name;
    private String transport;
    private String transport_name;
    private String needCar;
    private String needCar_name;
    private String settleSty;
    private String settleSty_name;
    private String remarks;
    private String price;
    private String fileInfo;
    private String note;
    /**
     * Uses BillInfo.Abnormal, the row class declared in BillInfo, as its element type; like goods,
     * it has no initializer and can be null.
     */
    private List<BillInfo.Abnormal> abnormal_list;
    private List<Goods> goods;

    public String getStatus() {
        return status;
    }

    public String getIs_turn() {
        return is_turn;
    }

    public String getAbnormal() {
        return abnormal;
    }

    public String getGoods_trans_type() {
        return goods_trans_type;
    }

    public String getGoodsJnum() {
        return goodsJnum;
    }

    public String getGoodsNum() {
        return goodsNum;
    }

    public String getAllWeight() {
        return allWeight;
    }

    public String getAllVolume() {
        return allVolume;
    }

    public String getTrans_scope_id() {
        return trans_scope_id;
    }

    public String getTrans_scope() {
        return trans_scope;
    }

    public String getTrans_style() {
        return trans_style;
    }

    public String getTrans_style_id() {
        return trans_style_id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public String getTrans_type_id() {
        return trans_type_id;
    }

    public String getT_id() {
        return t_id;
    }

    public String getC_id() {
        return c_id;
    }

    public String getTl_name() {
        return tl_name;
    }

    public String getCo_id() {
        return co_id;
    }

    public String getCo_name() {
        return co_name;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getArrivalTime() {
        return arrivalTime;
    }

    public String getSend_id() {
        return send_id;
    }

    public String getSa_id() {
        return sa_id;
    }

    public Address getAddress() {
        return address;
    }

    public String getDistance() {
        return distance;
    }

    public String getTotal_sum_cost_tax() {
        return total_sum_cost_tax;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDelivery_name() {
        return delivery_name;
    }

    public String getTransport() {
        return transport;
    }

    public String getTransport_name() {
        return transport_name;
    }

    public String getNeedCar() {
        return needCar;
    }

    public String getNeedCar_name() {
        return needCar_name;
    }

    public String getSettleSty() {
        return settleSty;
    }

    public String getSettleSty_name() {
        return settleSty_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPrice() {
        return price;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public String getNote() {
        return note;
    }

    public List<BillInfo.Abnormal> getAbnormal_list() {
        return abnormal_list;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    /**
     * The send and receive addresses of the waybill.
     */
    public static class Address {

        private Send send;
        private Receive receive;

        public Send getSend() {
            return send;
        }

        public Receive getReceive() {
            return receive;
        }

        /**
         * Send and Receive declare the same six fields but are unrelated classes, so one cannot
         * stand in for the other, and a formatter needs a version for each type or must copy the
         * fields.
         */
        public static class Send {

            private String province;
            private String city;
            private String town;
            private String info;
            private String tel_name;
            private String phone;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getTown() {
                return town;
            }

            public String getInfo() {
                return info;
            }

            public String getTel_name() {
                return tel_name;
            }

            public String getPhone() {
                return phone;
            }
        }

        public static class Receive {

            private String province;
            private String city;
            private String town;
            private String info;
            private String tel_name;
            private String phone;

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getTown() {
                return town;
            }

            public String getInfo() {
                return info;
            }

            public String getTel_name() {
                return tel_name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /** A goods line, as a logistics order's. */
    public static class Goods extends OrderDetailIn.Goods {
    }
}
