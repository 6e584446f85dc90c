/*
 * Holds one page of receiver addresses: a has_more flag for paging and a list of ListBean entries.
 * Only ListBean is Serializable, so single entries can travel between screens while the page
 * wrapper cannot. ListBean has setters for id, c_id, name, detail, contact and coordinates, so an
 * entry can be built or edited locally; t_id, city and the region names are read-only.
 */
package com.evnoto.dsgoods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of receiver addresses. list is null until set.
 */
public class ReceiveAddress {

    /**
     * has_more defaults to false, so an unfilled page reads as the last page and paging stops.
     */
    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Serializable because it is passed through Intent extras. name is the receiving company.
     */
    public static class ListBean implements Serializable {
        /**
         * Every field is a String, which is Serializable, so the whole entry can be written into
         * an extra.
         */
        private String receive_id;
        private String c_id;
        private String t_id;
        private String name;
        /**
         * city sits beside province_name, city_name and town_name; only the _name fields carry
         * region text for display.
         */
        private String city;
        private String province_name;
        private String city_name;
        private String town_name;
        private String info;
        private String tel_name;
        private String phone;
        /**
         * Coordinates are strings, so map code must parse lat and lng to numbers and handle null
         * or unparsable values.
         */
        private String lat;
        private String lng;

        public String getReceive_id() {
            return receive_id;
        }

        public void setReceive_id(String receive_id) {
            this.receive_id = receive_id;
        }

        public String getC_id() {
            return c_id;
        }

        public void setC_id(String c_id) {
            this.c_id = c_id;
        }

        public String getT_id() {
            return t_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCity() {
            return city;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getTown_name() {
            return town_name;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTel_name() {
            return tel_name;
        }

        public void setTel_name(String tel_name) {
            this.tel_name = tel_name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
