package com.evnoto.dsgoods.entity;

/**
 * A one-to-one chat message. It is both parsed from and sent on the websocket with Gson, so the
 * field names are the wire keys. cmd 11 is a chat message; media 1 is text and 4 is an image;
 * cate 2 is a single chat.
 */
public class MsgBean2 {

    private int cmd;
    private int media;
    private int cate;
    private int userid;
    private int dstid;
    private int to_dstid;
    private String username;
    private String avatar;
    private String content;
    private String createat;

    public int getCmd() {
        return cmd;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public int getMedia() {
        return media;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getDstid() {
        return dstid;
    }

    public void setDstid(int dstid) {
        this.dstid = dstid;
    }

    public int getTo_dstid() {
        return to_dstid;
    }

    public void setTo_dstid(int to_dstid) {
        this.to_dstid = to_dstid;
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

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreateat() {
        return createat;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }
}
