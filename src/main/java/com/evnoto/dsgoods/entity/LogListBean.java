/*
 * Pairs a string avg_price with a list of ListBean entries, each holding a name, a price and a
 * t_id as strings plus a selection flag. Prices stay as text, so any arithmetic on them needs
 * parsing first.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

public class LogListBean {

    private String avg_price;
    private List<ListBean> tl_list;

    public String getAvg_price() {
        return avg_price;
    }

    public void setAvg_price(String avg_price) {
        this.avg_price = avg_price;
    }

    public List<ListBean> getTl_list() {
        return tl_list;
    }

    public void setTl_list(List<ListBean> tl_list) {
        this.tl_list = tl_list;
    }

    /**
     * Non-static inner class: each ListBean holds a reference to a LogListBean and needs one in
     * order to be created.
     */
    public class ListBean{
        private String tl_name;
        private String price;
        private String t_id;
        /**
         * Starts false; the accessors are isSelected and setSelected, so bean-style tools see a
         * property named selected, not isSelected.
         */
        private boolean isSelected=false;

        public String getT_id() {
            return t_id;
        }

        public void setT_id(String t_id) {
            this.t_id = t_id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTl_name() {
            return tl_name;
        }

        public void setTl_name(String tl_name) {
            this.tl_name = tl_name;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public void setSelected(boolean selected) {
            isSelected = selected;
        }
    }
}
