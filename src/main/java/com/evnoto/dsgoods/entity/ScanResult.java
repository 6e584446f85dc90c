package com.evnoto.dsgoods.entity;

/**
 * What a box's QR code holds: type "revolve" for a turnover box (rv_id), otherwise a packing box
 * (pk_id); num is the box's own number.
 */
public class ScanResult {

    private String type;
    private String num;
    private String rv_id;
    private String pk_id;

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public String getRv_id() {
        return rv_id;
    }

    public String getPk_id() {
        return pk_id;
    }
}
