package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of warehouses of the resource lists (平台资源, 洽谈中, 租赁中).
 */
public class StoreList {

    private boolean has_more;
    private List<Store> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<Store> getList() {
        return list;
    }
}
