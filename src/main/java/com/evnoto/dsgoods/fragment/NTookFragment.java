/*
 * Supplies status "1" to the shared waybill list, so only waybills with that status are requested.
 */
package com.evnoto.dsgoods.fragment;

/**
 * 未提货的运单
 */
public class NTookFragment extends ShipListFragment {

    @Override
    protected String status() {
        return "1";
    }
}
