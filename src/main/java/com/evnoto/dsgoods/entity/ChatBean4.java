package com.evnoto.dsgoods.entity;

/**
 * The one-to-one chat heartbeat frame (cmd 10, media 11); content carries the chat token.
 */
public class ChatBean4 {

    private int userid;
    private int cmd;
    private int media;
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

    public void setContent(String content) {
        this.content = content;
    }
}
