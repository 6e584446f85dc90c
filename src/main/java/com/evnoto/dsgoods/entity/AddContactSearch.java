/*
 * Holds the list of companies an add-contact search returns; each ListBean is one hit with its
 * name, a contact person and phone, a province, city and town with a detailed address, and figures
 * such as register_fund, worker_num, area and car_num. The types are read-only because there are
 * no setters, and every value is kept as a String, the numeric ones included.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * Companies found by the add-contact search.
 */
public class AddContactSearch {
    /**
     * Stays null when never assigned. getList returns this same list, not a copy, so a change a
     * caller makes to it shows here too.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String id;
        private String com_name;
        private String province;
        private String city;
        private String town;
        private String addressDetail;
        private String name;
        private String phone;
        private String register_fund;
        private String worker_num;
        private String area;
        private String car_num;

        public String getId() {
            return id;
        }

        public String getCom_name() {
            return com_name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getTown() {
            return town;
        }

        public String getAddressDetail() {
            return addressDetail;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getRegister_fund() {
            return register_fund;
        }

        public String getWorker_num() {
            return worker_num;
        }

        public String getArea() {
            return area;
        }

        public String getCar_num() {
            return car_num;
        }
    }
}
