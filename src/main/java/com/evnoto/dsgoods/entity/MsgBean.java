package com.evnoto.dsgoods.entity;

/**
 * A group chat message parsed from the websocket. cmd 11 is a chat message; media 1 is text and
 * 4 is an image.
 */
public class MsgBean {

    private int cmd;
    private int media;
    private int dstid;
    private String userid;
    private String username;
    private String avatar;
    private String content;
    private String createat;

    public int getCmd() {
        return cmd;
    }

    public int getMedia() {
        return media;
    }

    public int getDstid() {
        return dstid;
    }

    public String getUserid() {
        return userid;
    }

    public String getUsername() {
        return username;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public String getCreateat() {
        return createat;
    }
}
