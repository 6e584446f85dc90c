/*
 * Carries one page of goods rows for order picking: has_more tells the caller whether to ask for
 * another page, and list holds the rows. Only the nested ListBean is Serializable, so single rows
 * can travel between screens while the page wrapper cannot. Rows keep some server values read-only
 * and expose setters for the values a screen edits, plus a client-side selected tick.
 */
package com.evnoto.dsgoods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * One page of goods to pick for an order. Every value of a row is a String; weight and volume
 * are per piece, all_weight and all_volume the totals the user enters for the row.
 */
public class GoodsList {

    /**
     * A primitive, so a page whose flag was never set reads as false and ends paging.
     */
    private boolean has_more;
    private List<ListBean> list;

    public boolean isHas_more() {
        return has_more;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * A goods row. Passed between screens as an extra, so it is Serializable. selected is kept
     * on the client only.
     */
    public static class ListBean implements Serializable {
        /**
         * A row carries three ids: goods_id, id and g_id. Only goods_id has a setter, so id and
         * g_id stay as loaded.
         */
        private String goods_id;
        private String id;
        private String g_id;
        private String name;
        private String good_type;
        /**
         * num and pro_num have getters only, while accept_num can be rewritten by a screen.
         */
        private String num;
        private String pro_num;
        private String accept_num;
        /**
         * weight and volume stay per piece even after all_weight or all_volume is entered; no code
         * here recomputes either from the other, so keep them in step when editing.
         */
        private String weight;
        private String volume;
        private String all_weight;
        private String all_volume;
        /**
         * goods_piece and goods_num are separate editable counts, and this class has no rule
         * linking them.
         */
        private String goods_piece;
        private String goods_num;
        private String trans_type;
        private String pk_id;
        private String pk_name;
        /**
         * selected is not transient, so a row passed as a Serializable extra keeps its tick on the
         * receiving screen.
         */
        private boolean selected;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getId() {
            return id;
        }

        public String getG_id() {
            return g_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGood_type() {
            return good_type;
        }

        public void setGood_type(String good_type) {
            this.good_type = good_type;
        }

        public String getNum() {
            return num;
        }

        public String getPro_num() {
            return pro_num;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public void setAccept_num(String accept_num) {
            this.accept_num = accept_num;
        }

        public String getWeight() {
            return weight;
        }

        public void setWeight(String weight) {
            this.weight = weight;
        }

        public String getVolume() {
            return volume;
        }

        public void setVolume(String volume) {
            this.volume = volume;
        }

        public String getAll_weight() {
            return all_weight;
        }

        public void setAll_weight(String all_weight) {
            this.all_weight = all_weight;
        }

        public String getAll_volume() {
            return all_volume;
        }

        public void setAll_volume(String all_volume) {
            this.all_volume = all_volume;
        }

        public String getGoods_piece() {
            return goods_piece;
        }

        public void setGoods_piece(String goods_piece) {
            this.goods_piece = goods_piece;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public void setTrans_type(String trans_type) {
            this.trans_type = trans_type;
        }

        public String getPk_id() {
            return pk_id;
        }

        public void setPk_id(String pk_id) {
            this.pk_id = pk_id;
        }

        public String getPk_name() {
            return pk_name;
        }

        public void setPk_name(String pk_name) {
            this.pk_name = pk_name;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
