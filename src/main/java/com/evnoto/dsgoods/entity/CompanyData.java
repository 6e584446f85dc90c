package com.evnoto.dsgoods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of units a waybill can be related to.
 */
public class CompanyData {
    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A unit; select is the tick the picking screen keeps, not sent by the server.
     */
    public static class ListBean implements Serializable {
        private String s_id;
        private String s_name;
        private boolean select;

        public String getS_id() {
            return s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
