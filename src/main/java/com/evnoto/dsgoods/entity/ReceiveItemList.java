/*
 * Holds one page of waybills sent to the receiver: has_more for paging and a list of ListBean
 * rows. Each row is getter-only string data for display, with status, abnormal and sign_button as
 * string flags that screens compare as text.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 收货运单列表的一页（收货方）。
 */
public class ReceiveItemList {

    /**
     * has_more defaults to false, so an unfilled page ends paging.
     */
    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** 一张发给我的运单；sign_button 为 1 时可签收，send_name/send_address 为发货单位 */
    public static class ListBean {
        private String wa_id;
        private String wa_num;
        /**
         * status is the code to compare on and status_name the text to show.
         */
        private String status;
        private String status_name;
        /**
         * abnormal is a string flag, so checks must compare text, and null when unfilled.
         */
        private String abnormal;
        /**
         * sign_button is text, so the sign check compares it with "1" via equals.
         */
        private String sign_button;
        /**
         * These keys are camelCase while the others are snake_case; a getter rename must keep the
         * field name exact for the mapping.
         */
        private String createType;
        private String startCity;
        private String endCity;
        private String send_name;
        private String send_address;
        private String tl_name;
        private String goodsJnum;
        /**
         * Weight, volume and count are strings, shown as given and parsed before sums.
         */
        private String allWeight;
        private String allVolume;
        private String arrivalTime;
        /**
         * Signer and sign time are null until a waybill has been signed.
         */
        private String sign_user;
        private String sign_time;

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

        public String getAbnormal() {
            return abnormal;
        }

        public String getSign_button() {
            return sign_button;
        }

        public String getCreateType() {
            return createType;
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

        public String getSign_user() {
            return sign_user;
        }

        public String getSign_time() {
            return sign_time;
        }
    }
}
