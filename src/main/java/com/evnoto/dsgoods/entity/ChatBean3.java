/*
 * Holds one group chat heartbeat frame as five fields filled through setters; the class has no
 * getters, and dstid is the field that ChatBean4 lacks.
 */
package com.evnoto.dsgoods.entity;

/**
 * The group chat heartbeat frame (cmd 10, media 11).
 */
public class ChatBean3 {

    private int userid;
    private int cmd;
    private int media;
    private int dstid;
    private String content;

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public void setCmd(int cmd) {
        this.cmd = cmd;
    }

    public void setMedia(int media) {
        this.media = media;
    }

    public void setDstid(int dstid) {
        this.dstid = dstid;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
