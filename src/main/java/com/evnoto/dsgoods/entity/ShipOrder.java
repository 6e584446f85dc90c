/*
 * Wraps one page of waybill rows as the has_more flag and a list of ListBean, whose fields are all
 * strings read through getters.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of waybills by pickup state: status "1" 未提货, "2" 已提货, "3" 已发运.
 */
public class ShipOrder {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String wa_id;
        private String wa_num;
        private String create_time;
        private String all_weight;
        private String all_volume;
        /**
         * Held as text, so test it with "2".equals(status) rather than ==; status_name is a
         * separate string that nothing here derives from status.
         */
        private String status;
        private String status_name;

        public String getWa_id() {
            return wa_id;
        }

        public String getWa_num() {
            return wa_num;
        }

        public String getCreate_time() {
            return create_time;
        }

        /**
         * Weight and volume are text too and need parsing before any sum.
         */
        public String getAll_weight() {
            return all_weight;
        }

        public String getAll_volume() {
            return all_volume;
        }

        public String getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }
    }
}
