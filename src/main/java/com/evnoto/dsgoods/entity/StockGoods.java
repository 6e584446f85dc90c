package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * Goods in the warehouse: pieces (件数) and num (数量) to pack, smjs/smsl what the boxes bound to
 * it hold so far, srs the 收容数 of one box. The detail call also fills boxes and packings.
 */
public class StockGoods {

    private String goods_id;
    private String name;
    private String model;
    private String code;
    private String owner;
    private String pieces;
    private String num;
    private String srs;
    private String smjs;
    private String smsl;
    private List<Box> boxes;
    private List<Packing> packings;

    public String getGoods_id() {
        return goods_id;
    }

    public String getName() {
        return name;
    }

    public String getModel() {
        return model;
    }

    public String getPieces() {
        return pieces;
    }

    public String getNum() {
        return num;
    }

    public String getSrs() {
        return srs;
    }

    public String getSmjs() {
        return smjs;
    }

    public String getSmsl() {
        return smsl;
    }

    public List<Box> getBoxes() {
        return boxes;
    }

    public List<Packing> getPackings() {
        return packings;
    }

    /** A box holding this goods: its number, packing name and the quantity in it. */
    public static class Box {
        private String num;
        private String name;
        private String hwsl;

        public String getNum() {
            return num;
        }

        public String getName() {
            return name;
        }

        public String getHwsl() {
            return hwsl;
        }
    }

    /** A packing box type the goods can be bound into by hand. */
    public static class Packing {
        private String pk_id;
        private String name;
        private String size;

        public String getPk_id() {
            return pk_id;
        }

        public String getName() {
            return name;
        }

        public String getSize() {
            return size;
        }
    }
}
