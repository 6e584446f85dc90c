package com.evnoto.dsgoods.entity;

/**
 * A turnover box type (周转箱): model, size; num is how many the user puts on a return-box order.
 */
public class TurnoverBox {

    private String rv_id;
    private String model;
    private String size;
    private String num = "";

    public String getRv_id() {
        return rv_id;
    }

    public String getModel() {
        return model;
    }

    public String getSize() {
        return size;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }
}
