package com.evnoto.dsgoods.entity;

/**
 * One entry of a single-choice list (ListDialog, ListPackingDialog): a goods category or a
 * packing, with its parent id.
 */
public class GoodsTypeSimple {

    private String id;
    private String name;
    private String pid;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }
}
