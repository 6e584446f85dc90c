/*
 * Selects bill type "1" for the shared paged bill list.
 */
package com.evnoto.dsgoods.fragment;

/**
 * 新建的提单
 */
public class BillListFragment extends BillTypeListFragment {

    @Override
    protected String type() {
        return "1";
    }
}
