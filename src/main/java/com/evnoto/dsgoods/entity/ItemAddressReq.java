package com.evnoto.dsgoods.entity;

import com.evnoto.dsgoods.callback.CityInterface;

/**
 * One area (province, city or district) as shown in the AddressSelector list.
 * The ids are the server's area ids, kept as strings.
 */
public class ItemAddressReq implements CityInterface {

    private String areaName;

    private String id;

    private String parentId;

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    /** The name the selector shows is the area name. */
    @Override
    public String getCityName() {
        return areaName;
    }
}
