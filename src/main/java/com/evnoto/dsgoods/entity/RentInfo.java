package com.evnoto.dsgoods.entity;

/**
 * One option of the rent configuration (house type, rent mode or rental). id is numeric text.
 * select is local state and starts false.
 */
public class RentInfo {

    private String id;
    private String name;
    private boolean select;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
