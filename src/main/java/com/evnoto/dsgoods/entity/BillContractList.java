package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of the contracts signed with one logistics provider.
 */
public class BillContractList {

    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A contract; the name key is spelled constract_name by the server.
     */
    public static class ListBean {
        private String co_id;
        private String constract_name;

        public String getCo_id() {
            return co_id;
        }

        public String getConstract_name() {
            return constract_name;
        }
    }
}
