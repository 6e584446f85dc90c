package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A table logistics order (制单) as logOrderDetail returns it: the keys of OrderDetailIn, plus the deal price
 * and the offer log. offer_price and deal_price are numeric strings.
 */
public class OrderDetailTable {

    private String all_weight;
    private String all_volume;
    private String goods_trans_type;
    private String goods_jnum;
    private String goods_num;
    private String trans_scope_id;
    private String trans_scope;
    private String trans_style;
    private String trans_style_id;
    private String trans_type;
    private String trans_type_id;
    private String start_time;
    private String end_time;
    private String arrival_time;
    private String type;
    private String offer_price;
    private Address address;
    private String delivery;
    private String delivery_id;
    private String transport;
    private String transport_id;
    private String car_require;
    private String car_require_id;
    private String settle_style;
    private String settle_style_id;
    private String remarks;
    private String price;
    private String file_info;
    private String note;
    private int deadline_time;
    private String deal_price;
    private List<Goods> goods;
    private List<OfferLog> offer_log;

    public String getAll_weight() {
        return all_weight;
    }

    public String getAll_volume() {
        return all_volume;
    }

    public String getGoods_trans_type() {
        return goods_trans_type;
    }

    public String getGoods_jnum() {
        return goods_jnum;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public String getTrans_scope_id() {
        return trans_scope_id;
    }

    public String getTrans_scope() {
        return trans_scope;
    }

    public String getTrans_style() {
        return trans_style;
    }

    public String getTrans_style_id() {
        return trans_style_id;
    }

    public String getTrans_type() {
        return trans_type;
    }

    public String getTrans_type_id() {
        return trans_type_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getArrival_time() {
        return arrival_time;
    }

    public String getType() {
        return type;
    }

    public String getOffer_price() {
        return offer_price;
    }

    public Address getAddress() {
        return address;
    }

    public String getDelivery() {
        return delivery;
    }

    public String getDelivery_id() {
        return delivery_id;
    }

    public String getTransport() {
        return transport;
    }

    public String getTransport_id() {
        return transport_id;
    }

    public String getCar_require() {
        return car_require;
    }

    public String getCar_require_id() {
        return car_require_id;
    }

    public String getSettle_style() {
        return settle_style;
    }

    public String getSettle_style_id() {
        return settle_style_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getPrice() {
        return price;
    }

    public String getFile_info() {
        return file_info;
    }

    public String getNote() {
        return note;
    }

    public int getDeadline_time() {
        return deadline_time;
    }

    public String getDeal_price() {
        return deal_price;
    }

    public List<Goods> getGoods() {
        return goods;
    }

    public List<OfferLog> getOffer_log() {
        return offer_log;
    }

    /**
     * The send and receive addresses of the order.
     */
    public static class Address {

        private Send send;
        private Receive receive;

        public Send getSend() {
            return send;
        }

        public Receive getReceive() {
            return receive;
        }

        public static class Send {

            private String send_id;
            private String province;
            private String city;
            private String town;
            private String info;
            private String tel_name;
            private String phone;

            public String getSend_id() {
                return send_id;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getTown() {
                return town;
            }

            public String getInfo() {
                return info;
            }

            public String getTel_name() {
                return tel_name;
            }

            public String getPhone() {
                return phone;
            }
        }

        public static class Receive {

            private String receive_id;
            private String province;
            private String city;
            private String town;
            private String info;
            private String tel_name;
            private String phone;

            public String getReceive_id() {
                return receive_id;
            }

            public String getProvince() {
                return province;
            }

            public String getCity() {
                return city;
            }

            public String getTown() {
                return town;
            }

            public String getInfo() {
                return info;
            }

            public String getTel_name() {
                return tel_name;
            }

            public String getPhone() {
                return phone;
            }
        }
    }

    /**
     * One line of goods: weight and volume are the line totals, one_weight/one_volume one piece's.
     */
    public static class Goods {

        private String g_id;
        private String pnum;
        private String num;
        private String weight;
        private String volume;
        private String pk_id;
        private String pack_type;
        private String good_type;
        private String trans_type;
        private String name;
        private String accept_num;
        private String one_weight;
        private String one_volume;
        private String pro_num;
        private String y_num;

        public String getG_id() {
            return g_id;
        }

        public String getPnum() {
            return pnum;
        }

        public String getNum() {
            return num;
        }

        public String getWeight() {
            return weight;
        }

        public String getVolume() {
            return volume;
        }

        public String getPk_id() {
            return pk_id;
        }

        public String getPack_type() {
            return pack_type;
        }

        public String getGood_type() {
            return good_type;
        }

        public String getTrans_type() {
            return trans_type;
        }

        public String getName() {
            return name;
        }

        public String getAccept_num() {
            return accept_num;
        }

        public String getOne_weight() {
            return one_weight;
        }

        public String getOne_volume() {
            return one_volume;
        }

        public String getPro_num() {
            return pro_num;
        }

        public String getY_num() {
            return y_num;
        }
    }

    /**
     * One offer made on the order: when, and the price.
     */
    public static class OfferLog {

        private String create_time;
        private String price;

        public String getCreate_time() {
            return create_time;
        }

        public String getPrice() {
            return price;
        }
    }
}
