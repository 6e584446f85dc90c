/*
 * Supplies status "2" to the shared ShipListFragment behaviour.
 */
package com.evnoto.dsgoods.fragment;

/**
 * 已提货的运单
 */
public class YTookFragment extends ShipListFragment {

    @Override
    protected String status() {
        return "2";
    }
}
