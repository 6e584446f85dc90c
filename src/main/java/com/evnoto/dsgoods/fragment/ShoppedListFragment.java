/*
 * Hands the shared ship-list base class an empty status string.
 */
package com.evnoto.dsgoods.fragment;

/**
 * 全部运单的提货与发运
 */
public class ShoppedListFragment extends ShipListFragment {

    @Override
    protected String status() {
        return "";
    }
}
