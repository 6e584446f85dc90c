package com.evnoto.dsgoods.entity;

/**
 * One point of the driver's track. Coordinates are Strings; parse them before any arithmetic.
 */
public class DriverLocation {

    private String lat;
    private String lng;

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
