/*
 * Holds one page of the bill list. has_more tells whether another page follows, and list holds the
 * bills, each with its status codes, serial number, route, shipper and logistics names, goods
 * totals and start time. The same bean serves the normal, rejected and voided lists, so the reject
 * and void fields stay null unless that list fills them. All values are strings, so status checks
 * compare text codes.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 提单列表的一页（billOrderList）。
 */
public class BillListItem {

    /**
     * When this reads false, no further page is expected. As a primitive boolean it is false, not
     * null, when never set.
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
     * 一张提单：status "1" 新建、"5" 受理、"7" 出发、"8" 到达；create_type "1" 由我方确认或驳回；
     * loading_status "1" 装车正常；abnormal "1" 无上报信息；重量、体积带单位（"12.00KG"、"1.20m³"）。
     * 驳回列表带 reject_time、reject_remarks，作废列表带 invalid_time、invalid_reason。
     */
    public static class ListBean {
        private String dp_id;
        /**
         * status and status_name travel together. Use status for logic, for example
         * status.equals("8") for an arrived bill, and status_name only for display.
         */
        private String status;
        private String status_name;
        private String create_type;
        private String serial_num;
        private String loading_status;
        /**
         * Note the inverted sense: "1" means nothing was reported, so a bill with reports is one
         * whose abnormal is anything other than "1".
         */
        private String abnormal;
        private String origin;
        private String destination;
        private String shippers_mname;
        private String address;
        private String tlogistics_name;
        private String goods_jnum;
        /**
         * The unit is part of the text, so "12.00KG" must lose "KG" before it parses to 12.00 for
         * a sum over the page.
         */
        private String goods_weight;
        private String goods_volume;
        private String start_time;
        /**
         * These four stay null on ordinary list pages. Only the rejected list fills the reject
         * pair, and only the voided list fills the invalid pair.
         */
        private String reject_time;
        private String reject_remarks;
        private String invalid_time;
        private String invalid_reason;

        public String getDp_id() {
            return dp_id;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public String getCreate_type() {
            return create_type;
        }

        public String getSerial_num() {
            return serial_num;
        }

        public String getLoading_status() {
            return loading_status;
        }

        public String getAbnormal() {
            return abnormal;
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

        public String getStart_time() {
            return start_time;
        }

        public String getReject_time() {
            return reject_time;
        }

        public String getReject_remarks() {
            return reject_remarks;
        }

        public String getInvalid_time() {
            return invalid_time;
        }

        public String getInvalid_reason() {
            return invalid_reason;
        }
    }
}
