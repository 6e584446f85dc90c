/*
 * Pairs a string id with one MsgBean; SortBean2 has the same shape but holds a MsgBean2 instead.
 * Both fields are null until set.
 */
package com.evnoto.dsgoods.entity;

public class SortBean {
    private String id;
    private MsgBean msgBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MsgBean getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean msgBean) {
        this.msgBean = msgBean;
    }
}
