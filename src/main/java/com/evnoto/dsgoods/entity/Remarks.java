package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * The preset choices of a logistics order (getLogOrderPreviewInfo): service ways, transport ways,
 * car requirements, settlement styles, transport scopes, styles and types, each {id, name} with a
 * select flag the screens set, and the preset notice phrases (remarks).
 */
public class Remarks {

    private List<Delivery> delivery;
    private List<Transport> transport;
    private List<ListBeanCar> car_require;
    private List<ListBeanWay> settle_sty;
    private List<Scope> trans_scope;
    private List<Style> trans_style;
    private List<Type> trans_type;
    private List<ListBean> remarks;

    public List<Delivery> getDelivery() {
        return delivery;
    }

    public List<Transport> getTransport() {
        return transport;
    }

    public List<ListBeanCar> getCar_require() {
        return car_require;
    }

    public List<ListBeanWay> getSettle_sty() {
        return settle_sty;
    }

    public List<Scope> getTrans_scope() {
        return trans_scope;
    }

    public List<Style> getTrans_style() {
        return trans_style;
    }

    public List<Type> getTrans_type() {
        return trans_type;
    }

    public List<ListBean> getRemarks() {
        return remarks;
    }

    /**
     * A preset choice; select is the screen's own mark, not sent by the server.
     */
    public static class Choice {
        private String id;
        private String name;
        private boolean select;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }

    /**
     * 服务方式
     */
    public static class Delivery extends Choice {
    }

    /**
     * 运输方式
     */
    public static class Transport extends Choice {
    }

    /**
     * 车型要求
     */
    public static class ListBeanCar extends Choice {
    }

    /**
     * 结算方式
     */
    public static class ListBeanWay extends Choice {
    }

    /**
     * 运输范围
     */
    public static class Scope extends Choice {
    }

    /**
     * 运输类型
     */
    public static class Style extends Choice {
    }

    /**
     * 货物运输类型
     */
    public static class Type extends Choice {
    }

    /**
     * A preset notice phrase.
     */
    public static class ListBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
