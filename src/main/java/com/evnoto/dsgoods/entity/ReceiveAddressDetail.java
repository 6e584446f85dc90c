/*
 * Holds one address or institution record for an edit form to read; every field is a getter-only
 * string. Region fields come in pairs of a value and its _name text, and the form can prefill
 * both.
 */
package com.evnoto.dsgoods.entity;

/**
 * One receiver address (name = receiving company) or finance institution (name = institution name) as the edit form loads it; receive_id is the record's id.
 */
public class ReceiveAddressDetail {

    private String receive_id;
    private String tel_name;
    private String phone;
    /**
     * phone and telephone are separate fields, so a form can fill and check each one.
     */
    private String telephone;
    /**
     * province, city and town pair with their _name fields; the _name text is for display, the
     * plain field for the value sent back.
     */
    private String province;
    private String province_name;
    private String city;
    private String city_name;
    private String town;
    private String town_name;
    private String info;
    private String name;

    public String getReceive_id() {
        return receive_id;
    }

    public String getTel_name() {
        return tel_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getTelephone() {
        return telephone;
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

    public String getName() {
        return name;
    }
}
