/*
 * Holds the full record of one platform warehouse for reading: chat ids, location, rent terms,
 * contact, building facts, licence links, facilities, photos and contract. Every field is
 * getter-only and nothing here assigns them, so unfilled values stay null, or 0 for status. img
 * and contract hold the shown-elsewhere Img and Contract types unchanged.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A platform warehouse (平台资源) in full: chat ids, terms, facilities, licence URLs (empty when missing), photos and contract.
 */
public class PlatformDetail {

    /**
     * dstid and group_id are strings, so code that needs them as numbers must parse them.
     */
    private String dstid;
    private String group_id;
    private String province_name;
    private String city_name;
    private String town_name;
    private String address;
    private String rent_area;
    private String rent_model_name;
    private String rental_name_all;
    private String t_name;
    private String contactor;
    private String phone;
    private String pub_date;
    /**
     * house_type and fire_rating come as text values for display.
     */
    private String house_type;
    private String fire_rating;
    /**
     * Six fields, plan_license through fire_cert, are links that can be empty as well as null, so
     * a display check must treat both as absent.
     */
    private String plan_license;
    private String build_license;
    private String house_cert;
    private String complete_cert;
    private String land_cert;
    private String fire_cert;
    /**
     * Height, facilities, floor, platform and rent time are free text shown as given; nothing here
     * parses them.
     */
    private String rent_height;
    private String support_equiment;
    private String fire_equiment;
    private String security_equiment;
    private String house_floor;
    private String railway_platform;
    private String rent_time;
    /**
     * status is an int, so an unfilled record reads 0.
     */
    private int status;
    /**
     * img is null, not empty, when no photos were filled.
     */
    private List<Img> img;
    /**
     * contract is null when the record has none.
     */
    private Contract contract;

    public String getDstid() {
        return dstid;
    }

    public String getGroup_id() {
        return group_id;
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

    public String getRent_area() {
        return rent_area;
    }

    public String getRent_model_name() {
        return rent_model_name;
    }

    public String getRental_name_all() {
        return rental_name_all;
    }

    public String getT_name() {
        return t_name;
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

    public String getFire_rating() {
        return fire_rating;
    }

    public String getPlan_license() {
        return plan_license;
    }

    public String getBuild_license() {
        return build_license;
    }

    public String getHouse_cert() {
        return house_cert;
    }

    public String getComplete_cert() {
        return complete_cert;
    }

    public String getLand_cert() {
        return land_cert;
    }

    public String getFire_cert() {
        return fire_cert;
    }

    public String getRent_height() {
        return rent_height;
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

    public int getStatus() {
        return status;
    }

    public List<Img> getImg() {
        return img;
    }

    public Contract getContract() {
        return contract;
    }
}
