/*
 * Holds one page of the overdue-bill warning list. has_more says whether another page follows.
 * Each list entry gives the bill's id and serial number, route, shipper and logistics names, goods
 * totals, the expected arrival time and how long it is overdue. Every value is a string that must
 * be parsed before use.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 提单预警列表的一页。
 */
public class BillOverTime {

    /**
     * A primitive, so it reads false rather than null when never set.
     */
    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** 一张超时的提单；time 为已超时的秒数，重量、体积带单位（"12.00KG"、"1.20m³"） */
    public static class ListBean {
        private String dp_id;
        private String serial_num;
        private String origin;
        private String destination;
        private String shippers_mname;
        private String address;
        private String tlogistics_name;
        private String goods_jnum;
        private String goods_weight;
        private String goods_volume;
        private String arrival_time;
        /**
         * Seconds as text; parse it before converting. For example, "5400" is 90 minutes, or 1 h
         * 30 min.
         */
        private String time;

        public String getDp_id() {
            return dp_id;
        }

        public String getSerial_num() {
            return serial_num;
        }

        public String getOrigin() {
            return origin;
        }

        public String getDestination() {
            return destination;
        }

        public String getShippers_mname() {
            return shippers_mname;
        }

        public String getAddress() {
            return address;
        }

        public String getTlogistics_name() {
            return tlogistics_name;
        }

        public String getGoods_jnum() {
            return goods_jnum;
        }

        public String getGoods_weight() {
            return goods_weight;
        }

        public String getGoods_volume() {
            return goods_volume;
        }

        public String getArrival_time() {
            return arrival_time;
        }

        public String getTime() {
            return time;
        }
    }
}
