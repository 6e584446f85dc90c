/*
 * Pairs a page's Rent records with the has_more flag; list stays null until something fills it.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of rent-seeking records.
 */
public class RentList {

    private boolean has_more;
    private List<Rent> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<Rent> getList() {
        return list;
    }
}
