package com.evnoto.dsgoods.entity;

/**
 * 地图上的运单（标记的 title 为运单 wa_id）。
 */
public class TransOrderInfo {

    public static class ListBean {
        private String wa_id;
        private String wa_num;
        private String startCity;
        private String endCity;
        private String status_name;
        private String receive_name;
        private String receive_address;
        private String tl_name;
        private String goodsJnum;
        private String allWeight;
        private String allVolume;
        private String arrivalTime;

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

        public String getStatus_name() {
            return status_name;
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
