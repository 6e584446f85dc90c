/*
 * Wraps one page of the shipper's waybills as the has_more flag and a list of ListBean rows, each
 * read through getters only. ListBean repeats all twelve fields of TransOrderInfo.ListBean under
 * the same names and adds status, createType, abnormal, cost, and sign, reject and cancel details.
 * It shares no supertype with that class, so code cannot treat both as one type.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 我的运单列表的一页（发货方）。
 */
public class TransItemList {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** 一张运单；status 1 新建 … 14 已签收、15 已完成，createType 1 为物流商制单（我方确认），abnormal 1 为无上报信息 */
    public static class ListBean {
        private String wa_id;
        private String wa_num;
        /**
         * Codes stay text: compare with equals, e.g. "15".equals(getStatus()), since the string
         * "15" is not the int 15; status_name is stored apart and is not derived from it.
         */
        private String status;
        private String status_name;
        /**
         * createType and abnormal are text codes too, so the checks in the comment above need
         * equals, e.g. "1".equals(getCreateType()).
         */
        private String createType;
        private String abnormal;
        private String startCity;
        private String endCity;
        private String receive_name;
        private String receive_address;
        private String tl_name;
        private String goodsJnum;
        private String allWeight;
        private String allVolume;
        private String arrivalTime;
        /**
         * Carries the same key as TransInfo's total_sum_cost_tax, also as text.
         */
        private String total_sum_cost_tax;
        private String relation_num;
        /**
         * costWeight and costVolume are separate from allWeight and allVolume, and nothing here
         * relates the two pairs.
         */
        private String costWeight;
        private String costVolume;
        /**
         * Sign, reject and cancel details come as three independent groups of strings, and the
         * class ties none of them to a status value.
         */
        private String sign_time;
        private String sign_user;
        private String rejectTime;
        private String reject_remarks;
        private String cancelTime;
        private String invalid_reason;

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

        public String getCreateType() {
            return createType;
        }

        public String getAbnormal() {
            return abnormal;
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

        public String getTotal_sum_cost_tax() {
            return total_sum_cost_tax;
        }

        public String getRelation_num() {
            return relation_num;
        }

        public String getCostWeight() {
            return costWeight;
        }

        public String getCostVolume() {
            return costVolume;
        }

        public String getSign_time() {
            return sign_time;
        }

        public String getSign_user() {
            return sign_user;
        }

        public String getRejectTime() {
            return rejectTime;
        }

        public String getReject_remarks() {
            return reject_remarks;
        }

        public String getCancelTime() {
            return cancelTime;
        }

        public String getInvalid_reason() {
            return invalid_reason;
        }
    }
}
