package com.evnoto.dsgoods.entity;

/**
 * One manual count of goods: type "1" by quantity, "2" by pieces.
 */
public class CountRecord {

    private String type;
    private String num;
    private String time;

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public String getTime() {
        return time;
    }
}
