/*
 * Carries one record of seven int fields and two strings, content and createat, through plain
 * getters and setters, with no checks on any value. Int fields read 0 and strings read null until
 * set, so a caller cannot tell an unset int from one set to 0.
 */
package com.evnoto.dsgoods.entity;

public class ChatBean2 {

    /**
     * Any int is accepted here; no range is enforced.
     */
    private int cmd;
    private int userid;
    private int media;
    private int un_read;
    private int to_dstid;
    private int dstid;
    private int cate;
    private String content;
    /**
     * Held as a string, so no date parsing or format check happens in this class.
     */
    private String createat;

    public int getTo_dstid() {
        return to_dstid;
    }

    public void setTo_dstid(int to_dstid) {
        this.to_dstid = to_dstid;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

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

    public int getUn_read() {
        return un_read;
    }

    public void setUn_read(int un_read) {
        this.un_read = un_read;
    }

    public int getDstid() {
        return dstid;
    }

    public void setDstid(int dstid) {
        this.dstid = dstid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getCate() {
        return cate;
    }

    public void setCate(int cate) {
        this.cate = cate;
    }

    public String getCreateat() {
        return createat;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }
}
