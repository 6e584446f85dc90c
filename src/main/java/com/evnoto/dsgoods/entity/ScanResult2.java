/*
 * Pairs an int type with a list of ListBean entries, each holding dp_wa_id, the_num and status as
 * strings. The type reads 0 until set, and the list is stored and returned by reference.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

public class ScanResult2 {

    private int type;
    private List<ListBean> dp_wa_info;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ListBean> getDp_wa_info() {
        return dp_wa_info;
    }

    public void setDp_wa_info(List<ListBean> dp_wa_info) {
        this.dp_wa_info = dp_wa_info;
    }



    /**
     * Non-static inner class, so each entry keeps a reference to a ScanResult2 and can only be
     * created through one.
     */
    public class ListBean {

        private String dp_wa_id;
        private String the_num;
        private String status;

        public String getDp_wa_id() {
            return dp_wa_id;
        }

        public void setDp_wa_id(String dp_wa_id) {
            this.dp_wa_id = dp_wa_id;
        }

        public String getThe_num() {
            return the_num;
        }

        public void setThe_num(String the_num) {
            this.the_num = the_num;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
