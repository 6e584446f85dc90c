/*
 * Holds one page of the user's bills. Each entry has order_id, serial number, creation time and
 * total weight and volume, and has_more says whether a further page exists.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of the user's bills (提单).
 */
public class BillTypeList {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        /**
         * Named order_id here, where the other list beans use dp_id, so code shared between lists
         * must read each bean by its own name.
         */
        private String order_id;
        private String serial_num;
        private String create_time;
        private String all_weight;
        private String all_volume;

        public String getOrder_id() {
            return order_id;
        }

        public String getSerial_num() {
            return serial_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getAll_weight() {
            return all_weight;
        }

        public String getAll_volume() {
            return all_volume;
        }
    }
}
