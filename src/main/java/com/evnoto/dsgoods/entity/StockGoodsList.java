/*
 * Pairs a page's StockGoods records with the has_more flag; list stays null until something fills
 * it.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of warehouse goods.
 */
public class StockGoodsList {

    private boolean has_more;
    private List<StockGoods> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<StockGoods> getList() {
        return list;
    }
}
