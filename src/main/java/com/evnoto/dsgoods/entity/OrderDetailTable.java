/*
 * Holds one table logistics order for reading, with the same order fields as OrderDetailIn plus
 * deal_price and a list of OfferLog entries. It reuses OrderDetailIn.Address for both ends and
 * extends OrderDetailIn.Goods for its lines, so code written against those nested types reads both
 * order kinds alike. All fields are getter-only, so unfilled ones stay null, or 0 for
 * deadline_time.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A table logistics order (制单) as logOrderDetail returns it: the keys of OrderDetailIn, plus the deal price
 * and the offer log. offer_price and deal_price are numeric strings.
 */
public class OrderDetailTable {

    private String all_weight;
    private String all_volume;
    private String goods_trans_type;
    private String goods_jnum;
    private String goods_num;
    private String trans_scope_id;
    private String trans_scope;
    private String trans_style;
    private String trans_style_id;
    private String trans_type;
    private String trans_type_id;
    private String start_time;
    private String end_time;
    private String arrival_time;
    private String type;
    private String offer_price;
    /**
     * Shares the inbound order's Address type, so send and receive read through the same Send and
     * Receive getters and need the same null checks at each level.
     */
    private OrderDetailIn.Address address;
    private String delivery;
    private String delivery_id;
    private String transport;
    private String transport_id;
    private String car_require;
    private String car_require_id;
    private String settle_style;
    private String settle_style_id;
    private String remarks;
    private String price;
    private String file_info;
    private String note;
    /**
     * An unfilled deadline_time reads 0, since the field is an int.
     */
    private int deadline_time;
    /**
     * deal_price is text like offer_price and must be parsed before comparing it with offers.
     */
    private String deal_price;
    /**
     * Elements are the Goods subclass below, which adds nothing, so each line exposes exactly the
     * inbound line getters.
     */
    private List<Goods> goods;
    /**
     * offer_log is null, not empty, when no offers were filled; the class sets no sort order on
     * the entries.
     */
    private List<OfferLog> offer_log;

    public String getAll_weight() {
        return all_weight;
    }

    public String getAll_volume() {
        return all_volume;
    }

    public String getGoods_trans_type() {
        return goods_trans_type;
    }

    public String getGoods_jnum() {
        return goods_jnum;
    }

    public String getGoods_num() {
        return goods_num;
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

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public String getType() {
        return type;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public OrderDetailIn.Address getAddress() {
        return address;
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

    public String getCar_require() {
        return car_require;
    }

    public String getCar_require_id() {
        return car_require_id;
    }

    public String getSettle_style() {
        return settle_style;
    }

    public String getSettle_style_id() {
        return settle_style_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPrice() {
        return price;
    }

    public String getFile_info() {
        return file_info;
    }

    public String getNote() {
        return note;
    }

    public int getDeadline_time() {
        return deadline_time;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public List<OfferLog> getOffer_log() {
        return offer_log;
    }

    /** A goods line, as the inbound order's. */
    public static class Goods extends OrderDetailIn.Goods {
    }

    /**
     * One offer made on the order: when, and the price.
     */
    public static class OfferLog {

        /**
         * Both values are strings: create_time is shown as given and price needs parsing before
         * any comparison.
         */
        private String create_time;
        private String price;

        public String getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }
    }
}
