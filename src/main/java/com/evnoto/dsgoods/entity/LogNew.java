package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * Carriers recommended for a route (getLogFromAddress) or the other carriers (getOtherLog).
 */
public class LogNew {

    private List<LogBean> list;

    public List<LogBean> getList() {
        return list;
    }

    /**
     * A carrier; icon 1 shows its mark. select is the screen's own choice flag.
     */
    public static class LogBean {

        private String t_id;
        private String name;
        private String c_id;
        private int icon;
        private boolean select;

        public String getT_id() {
            return t_id;
        }

        public String getName() {
            return name;
        }

        public String getC_id() {
            return c_id;
        }

        public int getIcon() {
            return icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
