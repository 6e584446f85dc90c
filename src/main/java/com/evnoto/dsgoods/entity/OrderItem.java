/*
 * Holds order statistics for reading: a total count in num and one Order row per region, each with
 * its send and receive counts. All fields are getter-only strings or lists.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 订单统计：订单总数和按省（选了省份则按市）统计的发货、收货票数
 */
public class OrderItem {

    /**
     * The total and the per-row counts are strings, so they must be parsed before adding or
     * charting.
     */
    private String num;
    private List<Order> list;

    public String getNum() {
        return num;
    }

    public List<Order> getList() {
        return list;
    }

    public static class Order {
        private String province; // 省份（选了省份时为城市）名称
        private String send_num;
        private String receiving_num;

        public String getProvince() {
            return province;
        }

        public String getSend_num() {
            return send_num;
        }

        public String getReceiving_num() {
            return receiving_num;
        }
    }
}
