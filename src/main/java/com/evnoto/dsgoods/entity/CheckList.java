package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of the reconciliation list with its income and expense totals. Amounts are Strings;
 * parse them before any arithmetic.
 */
public class CheckList {

    private String income;
    private String expend;
    private boolean has_more;
    private List<SendAddress.ListBean> list;

    public String getIncome() {
        return income;
    }

    public String getExpend() {
        return expend;
    }

    public boolean isHas_more() {
        return has_more;
    }

    public List<SendAddress.ListBean> getList() {
        return list;
    }
}
