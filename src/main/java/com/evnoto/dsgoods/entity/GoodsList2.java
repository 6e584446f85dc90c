/*
 * Holds one order goods row that the order screens build field by field through setters and pass
 * to the goods list screen as a Serializable object. pro_num, pk_name, accept_num and trans_type
 * have setters but no getters.
 */
package com.evnoto.dsgoods.entity;

import java.io.Serializable;

/**
 * A goods row of an order, built by the order screens for the goods list screen. jnum is the
 * pieces, num the quantity; weight and volume may carry their units.
 */
public class GoodsList2 implements Serializable {

    private String name;
    private String pro_num;
    private String y_num;
    private String good_type;
    private String pk_name;
    private String accept_num;
    /**
     * Because weight and volume may end in a unit, Double.parseDouble on them can throw
     * NumberFormatException; strip the unit before any arithmetic.
     */
    private String weight;
    private String volume;
    /**
     * jnum and num are both counts held as text; set each one separately, since this class does
     * not derive one from the other.
     */
    private String jnum;
    private String num;
    private String trans_type;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPro_num(String pro_num) {
        this.pro_num = pro_num;
    }

    public String getY_num() {
        return y_num;
    }

    public void setY_num(String y_num) {
        this.y_num = y_num;
    }

    public String getGood_type() {
        return good_type;
    }

    public void setGood_type(String good_type) {
        this.good_type = good_type;
    }

    public void setPk_name(String pk_name) {
        this.pk_name = pk_name;
    }

    public void setAccept_num(String accept_num) {
        this.accept_num = accept_num;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getJnum() {
        return jnum;
    }

    public void setJnum(String jnum) {
        this.jnum = jnum;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setTrans_type(String trans_type) {
        this.trans_type = trans_type;
    }
}
