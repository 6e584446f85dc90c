/*
 * Pairs a string id with one MsgBean2 under the accessor names getMsgBean and setMsgBean, matching
 * SortBean apart from the held type.
 */
package com.evnoto.dsgoods.entity;

public class SortBean2 {
    private String id;
    private MsgBean2 msgBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public MsgBean2 getMsgBean() {
        return msgBean;
    }

    public void setMsgBean(MsgBean2 msgBean) {
        this.msgBean = msgBean;
    }
}
