package com.evnoto.dsgoods.entity;

/**
 * A storage location with its vacancy status ("1" 空置, "2" 占用); select is the screen's own
 * tick.
 */
public class Vacancy {

    private String id;
    private String name;
    private String status_name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus_name() {
        return status_name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
