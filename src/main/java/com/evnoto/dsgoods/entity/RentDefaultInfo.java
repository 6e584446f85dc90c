/*
 * Groups three lists of RentInfo, house_type, rent_model and rental, with plain getters and
 * setters. Each list is null until set and is stored and returned by reference, so changes made
 * through a getter reach this object.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

public class RentDefaultInfo {

    private List<RentInfo> house_type;
    private List<RentInfo> rent_model;
    private List<RentInfo> rental;

    public List<RentInfo> getHouse_type() {
        return house_type;
    }

    public void setHouse_type(List<RentInfo> house_type) {
        this.house_type = house_type;
    }

    public List<RentInfo> getRent_model() {
        return rent_model;
    }

    public void setRent_model(List<RentInfo> rent_model) {
        this.rent_model = rent_model;
    }

    public List<RentInfo> getRental() {
        return rental;
    }

    public void setRental(List<RentInfo> rental) {
        this.rental = rental;
    }
}
