package com.evnoto.dsgoods.entity;

/**
 * One group chat in the group list, parsed from the websocket frame.
 */
public class GroupItem {

    private String dstid;
    private String name;
    private String lastmsg;
    private String sendname;
    private int unread;

    public String getDstid() {
        return dstid;
    }

    public String getName() {
        return name;
    }

    public String getLastmsg() {
        return lastmsg;
    }

    public String getSendname() {
        return sendname;
    }

    public int getUnread() {
        return unread;
    }
}
