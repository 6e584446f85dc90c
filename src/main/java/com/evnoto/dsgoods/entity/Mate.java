/*
 * Carries one storage match or rent entry for display: place, warehouse, rent terms, contact and
 * bidding values are read through getters only. type is the one field with a setter, so it is the
 * only value a caller can stamp after the object exists. Nothing in the class assigns the other
 * fields, so any left unfilled stay at the Java defaults: 0 for the ints and null for the strings.
 */
package com.evnoto.dsgoods.entity;

/**
 * A storage match or rent entry. type is set locally ("1" marks a mate entry).
 */
public class Mate {

    /**
     * These int ids, status and ref read 0 when never filled, so 0 cannot be told apart from an
     * absent value.
     */
    private int id;
    private int rent_id;
    private int rs_id;
    private int status;
    private int ref;
    private String type;
    private int u_id;
    private String uw_name;
    private String province_name;
    private String city_name;
    private String town_name;
    private String house_type;
    /**
     * Area, model, price and time are plain text, so callers must parse them before any
     * arithmetic, comparison or sorting.
     */
    private String rent_area;
    private String rent_model_name;
    private String rent_price;
    private String rent_time;
    private String contactor;
    private String phone;
    /**
     * Bidding area and price are strings like the rent terms and may be null when the entry
     * carries no bid.
     */
    private String bidding_area;
    private String bidding_price;

    public int getId() {
        return id;
    }

    public int getRent_id() {
        return rent_id;
    }

    public int getRs_id() {
        return rs_id;
    }

    public int getStatus() {
        return status;
    }

    public int getRef() {
        return ref;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getU_id() {
        return u_id;
    }

    public String getUw_name() {
        return uw_name;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getTown_name() {
        return town_name;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getRent_area() {
        return rent_area;
    }

    public String getRent_model_name() {
        return rent_model_name;
    }

    public String getRent_price() {
        return rent_price;
    }

    public String getRent_time() {
        return rent_time;
    }

    public String getContactor() {
        return contactor;
    }

    public String getPhone() {
        return phone;
    }

    public String getBidding_area() {
        return bidding_area;
    }

    public String getBidding_price() {
        return bidding_price;
    }
}
