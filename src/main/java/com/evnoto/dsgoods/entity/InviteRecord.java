package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of invitation records (sent or received).
 */
public class InviteRecord {
    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One invitation: the other company, the category it was asked to join, status "1" 待确认, "2" 已添加, "3" 已拒绝.
     */
    public static class ListBean {
        private String id;
        private String headimg;
        private String com_name;
        private String mail_type_name;
        private String status;
        private String mail_type;

        public String getId() {
            return id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getCom_name() {
            return com_name;
        }

        public String getMail_type_name() {
            return mail_type_name;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMail_type() {
            return mail_type;
        }
    }
}
