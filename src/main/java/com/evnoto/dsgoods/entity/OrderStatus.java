/*
 * Holds one status timeline entry for reading; id, name, remarks and time are all getter-only
 * strings.
 */
package com.evnoto.dsgoods.entity;

/**
 * One entry of an order's status timeline (time_list).
 */
public class OrderStatus {

    private String id;
    private String status_name;
    private String remarks;
    /**
     * create_time is text, so ordering entries by time needs parsing.
     */
    private String create_time;

    public String getId() {
        return id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getCreate_time() {
        return create_time;
    }
}
