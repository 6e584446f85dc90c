/*
 * Holds one rent-seeking record for reading only: every field is private, with a getter and no
 * setter or constructor, so values are set from outside the class and handed back unchanged. Codes
 * and their display text sit side by side (rent_model with rent_model_name, rental with
 * rental_name, province with province_name), and nothing here keeps each pair in step.
 */
package com.evnoto.dsgoods.entity;

/**
 * A rent-seeking record (寻租信息) of the user. status: 1 draft, 2 published, 3 matching, 4 bidding, 5-7 contract stage; mate is the matched store (id 0 when none).
 */
public class Rent {

    private int rs_id;
    /**
     * Held as a plain int, and no getter checks it against the stage numbers in the class comment,
     * so an out-of-range value passes through unchanged.
     */
    private int status;
    private String province;
    private String city;
    private String town;
    private String province_name;
    private String city_name;
    private String town_name;
    private String house_type;
    private int rent_model;
    private String rent_model_name;
    /**
     * rent_area and rent_price are text, unlike the int rental, so any arithmetic needs parsing by
     * the caller, and parsing throws on non-numeric text.
     */
    private String rent_area;
    private int rental;
    private String rental_name;
    private String rent_price;
    private String rent_start;
    private String rent_end;
    private String rent_start_n;
    private String rent_end_n;
    private String contactor;
    private String phone;
    private String remarks;
    private String close_remark;
    private String close_uw_name;
    private String close_time;
    /**
     * Returned as held, so a null test alone does not show a match, because the class comment
     * marks no match with id 0.
     */
    private StoreDetail mate;

    public int getRs_id() {
        return rs_id;
    }

    public int getStatus() {
        return status;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getTown() {
        return town;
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

    public int getRent_model() {
        return rent_model;
    }

    public String getRent_model_name() {
        return rent_model_name;
    }

    public String getRent_area() {
        return rent_area;
    }

    public int getRental() {
        return rental;
    }

    public String getRental_name() {
        return rental_name;
    }

    public String getRent_price() {
        return rent_price;
    }

    public String getRent_start() {
        return rent_start;
    }

    public String getRent_end() {
        return rent_end;
    }

    public String getRent_start_n() {
        return rent_start_n;
    }

    public String getRent_end_n() {
        return rent_end_n;
    }

    public String getContactor() {
        return contactor;
    }

    public String getPhone() {
        return phone;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getClose_remark() {
        return close_remark;
    }

    public String getClose_uw_name() {
        return close_uw_name;
    }

    public String getClose_time() {
        return close_time;
    }

    public StoreDetail getMate() {
        return mate;
    }
}
