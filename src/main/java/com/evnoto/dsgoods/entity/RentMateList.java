/*
 * Holds two lists, mate and rent, both of Mate, each null until set and stored and returned by
 * reference without copying.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

public class RentMateList {

    private List<Mate> mate;
    private List<Mate> rent;

    public List<Mate> getMate() {
        return mate;
    }

    public void setMate(List<Mate> mate) {
        this.mate = mate;
    }

    public List<Mate> getRent() {
        return rent;
    }

    public void setRent(List<Mate> rent) {
        this.rent = rent;
    }
}
