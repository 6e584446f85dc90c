/*
 * Holds one page of logistics orders: has_more drives paging, and each ListBean row is a flat set
 * of Strings plus an int countdown and a nested Track. Unlike the goods rows, ListBean is not
 * Serializable, so a row cannot be put into an Intent as a Serializable extra as it stands.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of logistics orders (inbound or table).
 */
public class LogOrder {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One logistics order of a list page. all_weight/all_volume are bare numbers; remain_time is seconds.
     */
    public static class ListBean {

        private String order_id;
        private String order_no;
        private String status;
        private String create_time;
        private String send_city;
        private String receive_city;
        private String receive_name;
        private String receive_address;
        private String goods_trans_type;
        private String all_weight;
        private String all_volume;
        /**
         * offer_price and deal_price are kept as two separate Strings; nothing here derives one
         * from the other.
         */
        private String offer_price;
        private String deal_price;
        private String cancel_type;
        private String contract_file;
        private String contract_status;
        /**
         * The reject remarks and reject time come as a pair of Strings beside cancel_type.
         */
        private String order_reject_remarks;
        private String order_reject_time;
        /**
         * An int, so an unset value reads as 0, the same as no time left. For example, 3725
         * seconds gives 3725 / 3600 = 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds.
         */
        private int remain_time;
        /**
         * An object reference, so it is null until set; check it before calling getInfo_id or
         * getType.
         */
        private Track track;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_no() {
            return order_no;
        }

        public String getStatus() {
            return status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getSend_city() {
            return send_city;
        }

        public String getReceive_city() {
            return receive_city;
        }

        public String getReceive_name() {
            return receive_name;
        }

        public String getReceive_address() {
            return receive_address;
        }

        public String getGoods_trans_type() {
            return goods_trans_type;
        }

        /**
         * Bare numbers, so parse them directly; any unit must be added when they are shown.
         */
        public String getAll_weight() {
            return all_weight;
        }

        public String getAll_volume() {
            return all_volume;
        }

        public String getOffer_price() {
            return offer_price;
        }

        public String getDeal_price() {
            return deal_price;
        }

        public String getCancel_type() {
            return cancel_type;
        }

        public String getContract_file() {
            return contract_file;
        }

        public String getContract_status() {
            return contract_status;
        }

        public String getOrder_reject_remarks() {
            return order_reject_remarks;
        }

        public String getOrder_reject_time() {
            return order_reject_time;
        }

        public int getRemain_time() {
            return remain_time;
        }

        public Track getTrack() {
            return track;
        }

        /**
         * Where the order's transport track is: the bill or waybill it became (type) and its id.
         */
        public static class Track {

            private String info_id;
            private String type;

            public String getInfo_id() {
                return info_id;
            }

            public String getType() {
                return type;
            }
        }
    }
}
