/*
 * Holds one page of CarrierContract entries, with has_more telling whether another page follows.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of contracts.
 */
public class CarrierContractList {

    private boolean has_more;
    private List<CarrierContract> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<CarrierContract> getList() {
        return list;
    }
}
