/*
 * Holds one bill for the read-only detail view. It has header figures (status, goodsJnum,
 * goodsNum, total weight and volume), transport choices and contract, times and price, two
 * address-and-contact blocks with s_ and r_ prefixes, delivery and settlement options, remarks and
 * files. It also has two nested lists: the goods lines and the reported abnormalities. Every field
 * is a String with only a getter, so any arithmetic or comparison on counts, prices or times needs
 * parsing first. Unlike BillInfoWithId, it keeps only the display names of the choices, not their
 * ids, so a choice can't be matched to its id from this class.
 */
package com.evnoto.dsgoods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A bill (提单) for reading, as billOrderInfo returns it: every choice by its name. allWeight/allVolume and
 * each line's weight/volume carry their units.
 */
public class BillInfo {

    /**
     * A String, so a check must use equals rather than ==.
     */
    private String status;
    /**
     * A separate flag from abnormal_list, which holds the reported entries; nothing here keeps the
     * two in step.
     */
    private String abnormal;
    private String goods_trans_type;
    private String goodsJnum;
    private String goodsNum;
    /**
     * The unit is part of the text: "12.00KG" must lose its "KG" suffix before it parses to 12.00.
     */
    private String allWeight;
    /**
     * Likewise "1.20m³" must lose the two characters "m³" before it parses to 1.20.
     */
    private String allVolume;
    private String trans_scope;
    private String trans_style;
    private String trans_type;
    private String tlogistics_name;
    private String contract;
    private String start_time;
    private String end_time;
    private String arrival_time;
    /**
     * Stored as text, so it needs parsing before any sum or comparison.
     */
    private String price;
    /**
     * First of the s_ block (province, city, town, address, contact name, phone). The r_ fields
     * below form a matching second block with the same six parts.
     */
    private String s_province;
    private String s_city;
    private String s_town;
    private String s_address;
    private String s_tel_name;
    private String s_phone;
    private String r_province;
    private String r_city;
    private String r_town;
    private String r_address;
    private String r_tel_name;
    private String r_phone;
    private String distance;
    private String delivery;
    private String transport;
    private String needCar;
    private String settleSty;
    private String remarks;
    private String fileInfo;
    private String note;
    /**
     * Both lists stay null when never assigned, and their getters hand back the stored list itself
     * rather than a copy.
     */
    private List<Abnormal> abnormal_list;
    private List<Goods> goods_list;

    public String getStatus() {
        return status;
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

    public String getTrans_scope() {
        return trans_scope;
    }

    public String getTrans_style() {
        return trans_style;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public String getTlogistics_name() {
        return tlogistics_name;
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

    public String getPrice() {
        return price;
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

    public String getTransport() {
        return transport;
    }

    public String getNeedCar() {
        return needCar;
    }

    public String getSettleSty() {
        return settleSty;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getFileInfo() {
        return fileInfo;
    }

    public String getNote() {
        return note;
    }

    public List<Abnormal> getAbnormal_list() {
        return abnormal_list;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    /**
     * One line of goods with its totals.
     */
    public static class Goods {

        /**
         * Every line value is a string, so summing jnum or num over goods_list means parsing each
         * entry and handling null before parsing.
         */
        private String jnum;
        private String num;
        private String weight;
        private String volume;
        private String name;
        private String pro_num;
        private String good_type;
        private String pk_name;
        private String accept_num;
        /**
         * Each line can carry its own trans_type beside the bill-level one; this class does not
         * tie the two together.
         */
        private String trans_type;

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

        public String getName() {
            return name;
        }

        public String getPro_num() {
            return pro_num;
        }

        public String getGood_type() {
            return good_type;
        }

        public String getPk_name() {
            return pk_name;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public String getTrans_type() {
            return trans_type;
        }
    }

    /**
     * A reported abnormality (异常) of the order.
     */
    public static class Abnormal implements Serializable {

        /**
         * Only Abnormal implements Serializable, so an entry can go through Java serialization
         * (for example an ObjectOutputStream) on its own. The enclosing BillInfo is not
         * Serializable and cannot be sent the same way.
         */
        private String id;
        private String content;
        /**
         * Creation time as text in whatever format the reply sends, so parse it before comparing
         * times.
         */
        private String create_time;

        public String getId() {
            return id;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
