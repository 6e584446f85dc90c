/*
 * Supplies bill type "2" to the shared BillTypeListFragment behaviour.
 */
package com.evnoto.dsgoods.fragment;

/**
 * 已处理的提单
 */
public class YBillTypeFragment extends BillTypeListFragment {

    @Override
    protected String type() {
        return "2";
    }
}
