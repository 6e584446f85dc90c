/*
 * Holds one goods record for the edit form as eighteen read-only Strings; trans_type, p_id and
 * pk_id each come as an id paired with a display name.
 */
package com.evnoto.dsgoods.entity;

/**
 * One goods record as the edit form reads it. p_id and p_id_name hold "first,second" category
 * ids and names; numeric values are Strings ("0.00" when not set).
 */
public class Goods {

    private String trans_type_id;
    private String trans_type;
    /**
     * Split p_id and p_id_name on the comma the same way so the parts stay paired: index 0 is the
     * first level and index 1 the second.
     */
    private String p_id;
    private String p_id_name;
    private String num;
    private String name;
    private String good_type;
    /**
     * price is text like every value here, so compare or sum it only after parsing.
     */
    private String price;
    private String specs;
    private String pk_id;
    private String pk_name;
    private String accept_num;
    private String volume;
    /**
     * longs, wide and high are three separate dimensions kept apart from volume; nothing in this
     * class derives one from the others.
     */
    private String longs;
    private String wide;
    private String high;
    private String weight;
    private String remarks;

    public String getTrans_type_id() {
        return trans_type_id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public String getP_id() {
        return p_id;
    }

    public String getP_id_name() {
        return p_id_name;
    }

    public String getNum() {
        return num;
    }

    public String getName() {
        return name;
    }

    public String getGood_type() {
        return good_type;
    }

    public String getPrice() {
        return price;
    }

    public String getSpecs() {
        return specs;
    }

    public String getPk_id() {
        return pk_id;
    }

    public String getPk_name() {
        return pk_name;
    }

    public String getAccept_num() {
        return accept_num;
    }

    public String getVolume() {
        return volume;
    }

    public String getLongs() {
        return longs;
    }

    public String getWide() {
        return wide;
    }

    public String getHigh() {
        return high;
    }

    public String getWeight() {
        return weight;
    }

    public String getRemarks() {
        return remarks;
    }
}
