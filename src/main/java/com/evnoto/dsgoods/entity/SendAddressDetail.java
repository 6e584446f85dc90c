/*
 * Holds one sender address for reading only: each of the ten fields has a getter and none has a
 * setter. Each place level is stored both as its own field and as a separate *_name field, and
 * nothing here keeps the two in step.
 */
package com.evnoto.dsgoods.entity;

/**
 * One sender address as the edit form loads it: ids and names of province, city and town.
 */
public class SendAddressDetail {

    private String send_id;
    private String tel_name;
    private String phone;
    private String province;
    private String province_name;
    private String city;
    private String city_name;
    private String town;
    private String town_name;
    private String info;

    public String getSend_id() {
        return send_id;
    }

    public String getTel_name() {
        return tel_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getProvince() {
        return province;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity() {
        return city;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getTown() {
        return town;
    }

    public String getTown_name() {
        return town_name;
    }

    public String getInfo() {
        return info;
    }
}
