/*
 * Holds one bill in the form used for editing. Next to each choice's display name it keeps that
 * choice's id (trans_type_id, delivery_id, settleSty_id and so on), and each goods line keeps its
 * own id and pk_id. Totals, times, price and the two address blocks are plain strings as in
 * BillInfo, with send_id and sa_id beside them. Everything is read-only text, and nothing here
 * checks that a name agrees with its id or that the totals match the goods lines.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A bill (提单) with the ids of its choices, as editBillOrderDetail returns it for editing. allWeight and
 * allVolume carry their units ("12.00KG", "1.20m³"); contract_id "0" means no contract, and contract then
 * holds the offered price.
 */
public class BillInfoWithId {

    /**
     * The unit is part of the value: strip "KG" from "12.00KG" to get 12.00 before parsing.
     * allVolume likewise drops "m³" from "1.20m³" to give 1.20.
     */
    private String allWeight;
    private String allVolume;
    private String goods_trans_type;
    private String goodsJnum;
    private String goodsNum;
    /**
     * Only the scope id is kept, with no matching name field, unlike the style and type pairs
     * below.
     */
    private String trans_scope_id;
    private String trans_style;
    private String trans_style_id;
    private String trans_type;
    private String trans_type_id;
    private String tlogistics_id;
    private String tlogistics_name;
    /**
     * Test this before reading contract. When it equals "0", contract holds a price instead of a
     * contract, so the one field carries two kinds of value. Compare with equals, since the id is
     * a String.
     */
    private String contract_id;
    private String contract;
    private String start_time;
    private String end_time;
    private String arrival_time;
    /**
     * send_id and sa_id are kept apart from the address text they sit beside, and nothing here
     * checks that the text still matches them.
     */
    private String send_id;
    private String s_province;
    private String s_city;
    private String s_town;
    private String s_address;
    private String s_tel_name;
    private String s_phone;
    private String sa_id;
    private String r_province;
    private String r_city;
    private String r_town;
    private String r_address;
    private String r_tel_name;
    private String r_phone;
    private String distance;
    private String delivery;
    /**
     * Options from here down come as name and id pairs (delivery, transport, needCar, settleSty).
     * Both halves are independent strings with no link between them.
     */
    private String delivery_id;
    private String transport;
    private String transport_id;
    private String needCar;
    private String needCar_id;
    private String settleSty;
    private String settleSty_id;
    private String remarks;
    private String price;
    private String fileInfo;
    private String note;
    /**
     * Stays null when never assigned. The getter returns the stored list itself, not a copy.
     */
    private List<Goods> goods_list;

    public String getAllWeight() {
        return allWeight;
    }

    public String getAllVolume() {
        return allVolume;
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

    public String getTrans_scope_id() {
        return trans_scope_id;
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

    public String getTlogistics_id() {
        return tlogistics_id;
    }

    public String getTlogistics_name() {
        return tlogistics_name;
    }

    public String getContract_id() {
        return contract_id;
    }

    public String getContract() {
        return contract;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public String getSend_id() {
        return send_id;
    }

    public String getS_province() {
        return s_province;
    }

    public String getS_city() {
        return s_city;
    }

    public String getS_town() {
        return s_town;
    }

    public String getS_address() {
        return s_address;
    }

    public String getS_tel_name() {
        return s_tel_name;
    }

    public String getS_phone() {
        return s_phone;
    }

    public String getSa_id() {
        return sa_id;
    }

    public String getR_province() {
        return r_province;
    }

    public String getR_city() {
        return r_city;
    }

    public String getR_town() {
        return r_town;
    }

    public String getR_address() {
        return r_address;
    }

    public String getR_tel_name() {
        return r_tel_name;
    }

    public String getR_phone() {
        return r_phone;
    }

    public String getDistance() {
        return distance;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public String getTransport() {
        return transport;
    }

    public String getTransport_id() {
        return transport_id;
    }

    public String getNeedCar() {
        return needCar;
    }

    public String getNeedCar_id() {
        return needCar_id;
    }

    public String getSettleSty() {
        return settleSty;
    }

    public String getSettleSty_id() {
        return settleSty_id;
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

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    /**
     * One line of goods: weight and volume are the line totals, one_weight/one_volume one piece's.
     */
    public static class Goods {

        /**
         * Each line carries its own id here, which BillInfo.Goods does not have.
         */
        private String id;
        private String jnum;
        private String num;
        /**
         * Line totals, related to the per-piece one_weight and one_volume below. For example, a
         * line weight of 12.00 with a one_weight of 2.00 means six pieces. This class stores both
         * values as strings and computes neither.
         */
        private String weight;
        private String volume;
        /**
         * pk_id and pk_name pair up the same way as the bill-level name and id fields.
         */
        private String pk_id;
        private String pk_name;
        private String good_type;
        private String trans_type;
        private String name;
        private String accept_num;
        private String one_weight;
        private String one_volume;

        public String getId() {
            return id;
        }

        public String getJnum() {
            return jnum;
        }

        public String getNum() {
            return num;
        }

        public String getWeight() {
            return weight;
        }

        public String getVolume() {
            return volume;
        }

        public String getPk_id() {
            return pk_id;
        }

        public String getPk_name() {
            return pk_name;
        }

        public String getGood_type() {
            return good_type;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public String getName() {
            return name;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public String getOne_weight() {
            return one_weight;
        }

        public String getOne_volume() {
            return one_volume;
        }
    }
}
