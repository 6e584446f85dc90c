package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of logistics providers, fixed or temporary.
 */
public class LogCompany {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A logistics provider: t_id is its id, c_id its company.
     */
    public static class ListBean {
        private String t_id;
        private String c_id;
        private String name;
        private String phone;
        private String mail;

        public String getT_id() {
            return t_id;
        }

        public String getC_id() {
            return c_id;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getMail() {
            return mail;
        }
    }
}
