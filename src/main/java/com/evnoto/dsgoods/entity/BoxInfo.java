package com.evnoto.dsgoods.entity;

/**
 * A scanned box: its type data (model, size, packing name or glsb for a turnover box) and, when
 * goods are bound into it, those goods with srs (收容数) and hwsl (货物数量). goods_id is null
 * while the box holds nothing.
 */
public class BoxInfo {

    private String num;
    private String model;
    private String size;
    private String name;
    private String glsb;
    private String goods_id;
    private String goods_name;
    private String goods_code;
    private String owner;
    private String srs;
    private String hwsl;

    public String getNum() {
        return num;
    }

    public String getModel() {
        return model;
    }

    public String getSize() {
        return size;
    }

    public String getName() {
        return name;
    }

    public String getGlsb() {
        return glsb;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public String getOwner() {
        return owner;
    }

    public String getSrs() {
        return srs;
    }

    public String getHwsl() {
        return hwsl;
    }
}
