/*
 * Wraps one page of overdue waybills as the has_more flag and a list of ListBean rows, read
 * through getters only. Each row shares eleven field names with TransItemList.ListBean and adds
 * time, but the two classes share no supertype.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 运单（送货、收货）预警列表的一页。
 */
public class TransOverTime {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** 一张超时的运单；time 为已超时的秒数，重量、体积带单位（"12.00KG"、"1.20m³"） */
    public static class ListBean {
        private String wa_id;
        private String wa_num;
        private String startCity;
        private String endCity;
        private String receive_name;
        private String receive_address;
        private String tl_name;
        private String goodsJnum;
        /**
         * These values carry units, so Double.parseDouble("12.00KG") throws NumberFormatException;
         * strip the unit before parsing.
         */
        private String allWeight;
        private String allVolume;
        private String arrivalTime;
        /**
         * Seconds overdue as text, e.g. "3725" gives 3725 / 3600 = 1 hour with a remainder of 125,
         * which is 2 minutes 5 seconds.
         */
        private String time;

        public String getWa_id() {
            return wa_id;
        }

        public String getWa_num() {
            return wa_num;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public String getTl_name() {
            return tl_name;
        }

        public String getGoodsJnum() {
            return goodsJnum;
        }

        public String getAllWeight() {
            return allWeight;
        }

        public String getAllVolume() {
            return allVolume;
        }

        public String getArrivalTime() {
            return arrivalTime;
        }

        public String getTime() {
            return time;
        }
    }
}
