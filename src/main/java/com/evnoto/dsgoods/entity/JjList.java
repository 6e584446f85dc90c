package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of bids (竞价记录) on a rent-seeking record.
 */
public class JjList {

    private boolean has_more;
    private List<Mate> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<Mate> getList() {
        return list;
    }
}
