package com.evnoto.dsgoods.entity;

/**
 * A group chat frame sent over the websocket (cmd 11: media 1 text, 4 image). Gson writes the
 * field names as they are, so they are the wire format.
 */
public class ChatBean {

    private int userid;
    private int cmd;
    private int media;
    private int cate;
    private String avatar;
    private int un_read;
    private int dstid;
    private String content;
    private String createat;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    public void setDstid(int dstid) {
        this.dstid = dstid;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }
}
