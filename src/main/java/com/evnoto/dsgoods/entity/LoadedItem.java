/*
 * Holds one delivery's loading record as a tree of Strings: receiver and totals at the top,
 * goods_list for what the delivery carries, and driver_list with one Driver each, whose
 * driver_goods_list holds the goods that driver loaded. Goods, Driver and Loaded are Serializable
 * but the outer LoadedItem is not, so a screen can pass a single driver or goods row on while the
 * whole record stays put.
 */
package com.evnoto.dsgoods.entity;

import java.io.Serializable;
import java.util.List;

/**
 * The loading record (装车记录) of one delivery: the receiver, the piece counts, the goods of the
 * delivery and one entry per driver with the goods that driver loaded. All values are Strings.
 */
public class LoadedItem {

    private String shippers_name;
    /**
     * The receiver's area arrives split into province, city and town, with the contact name and
     * phone beside it.
     */
    private String r_province;
    private String r_city;
    private String r_town;
    private String r_tel_name;
    private String r_phone;
    /**
     * jnum, gnum, all_jnum and unkitted_jnum are separate counts held as text; parse them before
     * comparing, since "10".compareTo("8") is negative as text.
     */
    private String jnum;
    private String gnum;
    private String all_weight;
    private String all_volume;
    private String all_jnum;
    private String unkitted_jnum;
    private List<Goods> goods_list;
    private List<Driver> driver_list;

    public String getShippers_name() {
        return shippers_name;
    }

    public String getR_province() {
        return r_province;
    }

    public String getR_city() {
        return r_city;
    }

    public String getR_town() {
        return r_town;
    }

    public String getR_tel_name() {
        return r_tel_name;
    }

    public String getR_phone() {
        return r_phone;
    }

    public String getJnum() {
        return jnum;
    }

    public String getGnum() {
        return gnum;
    }

    /**
     * The getter names getAllWeight and getAllVolume do not mirror the fields all_weight and
     * all_volume, unlike getAll_jnum beside them.
     */
    public String getAllWeight() {
        return all_weight;
    }

    public String getAllVolume() {
        return all_volume;
    }

    public String getAll_jnum() {
        return all_jnum;
    }

    public String getUnkitted_jnum() {
        return unkitted_jnum;
    }

    public List<Goods> getGoods_list() {
        return goods_list;
    }

    public List<Driver> getDriver_list() {
        return driver_list;
    }

    /** A goods row of the delivery: jnum pieces, num quantity. */
    public static class Goods implements Serializable {
        /**
         * Goods and Loaded have the same fields except that Goods has num where Loaded has
         * lo_pnum; they share no supertype, so display code must handle each class on its own.
         */
        private String name;
        private String good_type;
        private String pk_name;
        private String accept_num;
        private String weight;
        private String volume;
        private String jnum;
        private String num;

        public String getName() {
            return name;
        }

        public String getGood_type() {
            return good_type;
        }

        public String getPk_name() {
            return pk_name;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public String getWeight() {
            return weight;
        }

        public String getVolume() {
            return volume;
        }

        public String getJnum() {
            return jnum;
        }

        public String getNum() {
            return num;
        }
    }

    /**
     * One driver's loading: normal "1" 正常 / "2" 异常; status "4" waits for the shipper to confirm
     * or reject it.
     */
    public static class Driver implements Serializable {
        private String id;
        private String s_name;
        private String car_num;
        /**
         * lo_jnum is a count for the whole driver, beside jnum; the per-row counts are in
         * driver_goods_list.
         */
        private String lo_jnum;
        private String normal;
        private String jnum;
        private String loading_time;
        /**
         * Compare status and normal with equals, for example "4".equals(getStatus()), since they
         * are Strings.
         */
        private String status;
        /**
         * Serializing a Driver also writes this list, so the runtime List and each Loaded in it
         * must be Serializable.
         */
        private List<Loaded> driver_goods_list;

        public String getId() {
            return id;
        }

        public String getS_name() {
            return s_name;
        }

        public String getCar_num() {
            return car_num;
        }

        public String getLo_jnum() {
            return lo_jnum;
        }

        public String getNormal() {
            return normal;
        }

        public String getJnum() {
            return jnum;
        }

        public String getLoading_time() {
            return loading_time;
        }

        public String getStatus() {
            return status;
        }

        public List<Loaded> getDriver_goods_list() {
            return driver_goods_list;
        }

        /** A goods row the driver loaded: jnum pieces to load, lo_pnum pieces loaded. */
        public static class Loaded implements Serializable {
            private String name;
            private String good_type;
            private String pk_name;
            private String accept_num;
            private String weight;
            private String volume;
            /**
             * Work out the shortfall only after parsing: jnum "10" and lo_pnum "8" give 10 - 8 = 2
             * pieces not yet loaded.
             */
            private String jnum;
            private String lo_pnum;

            public String getName() {
                return name;
            }

            public String getGood_type() {
                return good_type;
            }

            public String getPk_name() {
                return pk_name;
            }

            public String getAccept_num() {
                return accept_num;
            }

            public String getWeight() {
                return weight;
            }

            public String getVolume() {
                return volume;
            }

            public String getJnum() {
                return jnum;
            }

            public String getLo_pnum() {
                return lo_pnum;
            }
        }
    }
}
