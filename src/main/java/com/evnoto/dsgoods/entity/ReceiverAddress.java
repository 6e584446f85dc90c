/*
 * Holds one page of receivers or finance institutions: has_more for paging and a list of ListBean
 * rows of getter-only strings. The same row type serves both lists, so a screen reads the id field
 * that matches the list it loaded.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of receivers (收货人维护) or finance institutions (金融机构维护).
 */
public class ReceiverAddress {

    /**
     * has_more defaults to false, so an unfilled page is treated as the last.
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
     * A receiver (receive_id, name = receiving company) or a finance institution (id, name = institution name).
     */
    public static class ListBean {
        /**
         * Only one of receive_id and id is filled, depending on the list; the other stays null.
         */
        private String receive_id;
        private String id;
        private String name;
        private String tel_name;
        private String phone;
        /**
         * The three region names and info are display text, joined by the screen into an address
         * line.
         */
        private String province_name;
        private String city_name;
        private String town_name;
        private String info;

        public String getReceive_id() {
            return receive_id;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getTel_name() {
            return tel_name;
        }

        public String getPhone() {
            return phone;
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
    }
}
