/*
 * Supplies status "3" to the shared ShipListFragment behaviour.
 */
package com.evnoto.dsgoods.fragment;

/**
 * 已发运的运单
 */
public class YShippedFragment extends ShipListFragment {

    @Override
    protected String status() {
        return "3";
    }
}
