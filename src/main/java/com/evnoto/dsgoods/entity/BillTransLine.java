/*
 * Holds one record of string fields plus two lists, time_list of OrderStatus and driver_location
 * of DriverLocation, each reached through a plain getter and setter. A field that is never set
 * reads as null. It carries the same fields as TransOrderLine except wa_id, which only
 * TransOrderLine has.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

public class BillTransLine {

    private String equipment_id;
    private String equipment_starttime;
    private String d_id;
    /**
     * All the *_lat and *_lng fields are strings, not numbers, so any numeric use needs parsing by
     * the caller, and that parsing can fail on null or malformed text.
     */
    private String s_lat;
    private String s_lng;
    private String r_lat;
    private String r_lng;
    private String driver_lat;
    private String driver_lng;
    /**
     * Both lists are stored and returned by reference without copying, so changes made through a
     * getter's result change this object's data.
     */
    private List<OrderStatus> time_list;
    private List<DriverLocation> driver_location;

    public String getEquipment_id() {
        return equipment_id;
    }

    public void setEquipment_id(String equipment_id) {
        this.equipment_id = equipment_id;
    }

    public String getEquipment_starttime() {
        return equipment_starttime;
    }

    public void setEquipment_starttime(String equipment_starttime) {
        this.equipment_starttime = equipment_starttime;
    }

    public String getD_id() {
        return d_id;
    }

    public void setD_id(String d_id) {
        this.d_id = d_id;
    }

    public String getS_lat() {
        return s_lat;
    }

    public void setS_lat(String s_lat) {
        this.s_lat = s_lat;
    }

    public String getS_lng() {
        return s_lng;
    }

    public void setS_lng(String s_lng) {
        this.s_lng = s_lng;
    }

    public String getR_lat() {
        return r_lat;
    }

    public void setR_lat(String r_lat) {
        this.r_lat = r_lat;
    }

    public String getR_lng() {
        return r_lng;
    }

    public void setR_lng(String r_lng) {
        this.r_lng = r_lng;
    }

    public String getDriver_lat() {
        return driver_lat;
    }

    public void setDriver_lat(String driver_lat) {
        this.driver_lat = driver_lat;
    }

    public String getDriver_lng() {
        return driver_lng;
    }

    public void setDriver_lng(String driver_lng) {
        this.driver_lng = driver_lng;
    }

    public List<OrderStatus> getTime_list() {
        return time_list;
    }

    public void setTime_list(List<OrderStatus> time_list) {
        this.time_list = time_list;
    }

    public List<DriverLocation> getDriver_location() {
        return driver_location;
    }

    public void setDriver_location(List<DriverLocation> driver_location) {
        this.driver_location = driver_location;
    }
}
