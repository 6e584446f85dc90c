/*
 * Holds a warehouse's details for reading only: every field has a getter and none has a setter. id
 * and status are ints, while area, price, equipment and floor details are kept as text.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A warehouse as matched to a rent-seeking record, with its photos and, once uploaded, its contract. id 0 means no match; pub_date is in epoch seconds.
 */
public class StoreDetail {

    private int id;
    /**
     * A bare int that nothing here checks against a range.
     */
    private int status;
    private String province_name;
    private String city_name;
    private String town_name;
    private String address;
    private String t_name;
    private String rent_area;
    private String rent_model_name;
    private String rent_price;
    private String contactor;
    private String phone;
    /**
     * Epoch seconds held as text: parse to long and multiply by 1000 for a millisecond-based time,
     * e.g. "60" becomes 60000 ms; parsing throws on non-numeric text.
     */
    private String pub_date;
    private String house_type;
    private String support_equiment;
    private String fire_equiment;
    private String security_equiment;
    private String house_floor;
    private String railway_platform;
    private String rent_time;
    /**
     * img and contract are returned as held and have no initializer, so either can be null; check
     * before iterating or reading through them.
     */
    private List<Img> img;
    private Contract contract;

    public int getId() {
        return id;
    }

    public int getStatus() {
        return status;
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

    public String getAddress() {
        return address;
    }

    public String getT_name() {
        return t_name;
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

    public String getContactor() {
        return contactor;
    }

    public String getPhone() {
        return phone;
    }

    public String getPub_date() {
        return pub_date;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getSupport_equiment() {
        return support_equiment;
    }

    public String getFire_equiment() {
        return fire_equiment;
    }

    public String getSecurity_equiment() {
        return security_equiment;
    }

    public String getHouse_floor() {
        return house_floor;
    }

    public String getRailway_platform() {
        return railway_platform;
    }

    public String getRent_time() {
        return rent_time;
    }

    public List<Img> getImg() {
        return img;
    }

    public Contract getContract() {
        return contract;
    }
}
