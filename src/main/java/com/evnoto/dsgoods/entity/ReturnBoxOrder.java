/*
 * Wraps one page of rows in the has_more flag and a list of ListBean, each row held entirely as
 * strings with only getters.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of return-box orders (回箱单).
 */
public class ReturnBoxOrder {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * Every value is text, including arrive_time and box_num, so a caller that sorts by time or
     * adds up boxes must parse it first, e.g. Integer.parseInt("12") gives 12.
     */
    public static class ListBean {
        private String id;
        private String number;
        private String company;
        private String t_addr;
        private String s_addr;
        private String arrive_time;
        private String box_num;

        public String getId() {
            return id;
        }

        public String getNumber() {
            return number;
        }

        public String getCompany() {
            return company;
        }

        public String getT_addr() {
            return t_addr;
        }

        public String getS_addr() {
            return s_addr;
        }

        public String getArrive_time() {
            return arrive_time;
        }

        public String getBox_num() {
            return box_num;
        }
    }
}
