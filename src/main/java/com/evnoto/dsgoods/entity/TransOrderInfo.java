/*
 * Declares no fields or methods of its own; it only names the nested ListBean, a read-only waybill
 * row of twelve strings.
 */
package com.evnoto.dsgoods.entity;

/**
 * Waybills shown on the map (MapInfoWindowAdapter reads ListBean).
 */
public class TransOrderInfo {

    /**
     * A waybill shown on the map.
     */
    public static class ListBean {

        /**
         * Uses the same field names as TransItemList.ListBean but has no status code, only
         * status_name, so a reader can show the state but has no code to branch on.
         */
        private String wa_id;
        private String wa_num;
        private String status_name;
        private String startCity;
        private String endCity;
        private String receive_name;
        private String receive_address;
        private String tl_name;
        private String goodsJnum;
        /**
         * Weights, volumes, counts and arrivalTime are text with no unit handling here, so parse
         * them before any arithmetic.
         */
        private String allWeight;
        private String allVolume;
        private String arrivalTime;

        public String getWa_id() {
            return wa_id;
        }

        public String getWa_num() {
            return wa_num;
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
    }
}
