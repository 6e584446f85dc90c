/*
 * Holds two strings, sta_id and type, each null until set, through plain getters and setters;
 * QrCode2 has a field of the same name and type.
 */
package com.evnoto.dsgoods.entity;

public class LocationPush {

    private String sta_id;
    private String type;

    public String getSta_id() {
        return sta_id;
    }

    public void setSta_id(String sta_id) {
        this.sta_id = sta_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
