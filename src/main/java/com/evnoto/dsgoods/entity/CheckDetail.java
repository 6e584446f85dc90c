/*
 * Holds one reconciliation detail as five Strings with getters but no setters or constructor; num
 * is text, so parse it before any arithmetic.
 */
package com.evnoto.dsgoods.entity;

/**
 * Reconciliation detail for one send_id.
 */
public class CheckDetail {

    private String send_id;
    private String name;
    private String date;
    private String type;
    private String num;

    public String getSend_id() {
        return send_id;
    }

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }
}
