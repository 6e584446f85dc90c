/*
 * One page of waybills that involve the user. has_more is a flag sent with the page, and list
 * holds that page's entries. Every field is private and read only through getters, with no setters
 * or logic, so values come out exactly as they were stored.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 关联我的运单列表的一页。
 */
public class AboutItemList {

    /**
     * A plain flag read as is; nothing here checks it against the size of list.
     */
    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** 一张关联我的运单；isshowtrack 为 1 时可看轨迹，type 为我的关联方式（1 上游、2 下游、3 金融机构） */
    public static class ListBean {
        private String wa_id;
        private String wa_num;
        private String status;
        private String status_name;
        private String startCity;
        private String endCity;
        private String send_name;
        private String send_address;
        private String tl_name;
        /**
         * The count, weight and volume are kept as text, so a caller that sums or compares them
         * has to parse them first.
         */
        private String goodsJnum;
        private String allWeight;
        private String allVolume;
        private String arrivalTime;
        /**
         * An int, unlike the string fields around it, so a missing value reads as 0.
         */
        private int isshowtrack;
        private String type;

        public String getWa_id() {
            return wa_id;
        }

        public String getWa_num() {
            return wa_num;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getStartCity() {
            return startCity;
        }

        public String getEndCity() {
            return endCity;
        }

        public String getSend_name() {
            return send_name;
        }

        public String getSend_address() {
            return send_address;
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

        public int getIsshowtrack() {
            return isshowtrack;
        }

        public String getType() {
            return type;
        }
    }
}
