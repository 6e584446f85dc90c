/*
 * Holds four string fields with plain getters and setters; each reads null until set.
 */
package com.evnoto.dsgoods.entity;

public class ChatIdAndToken {

    /**
     * A String here, while TalkInfo keeps a field of the same name as an int, so moving a value
     * between the two needs a conversion.
     */
    private String chat_user;
    private String chat_token;
    private String group_id;
    private String dstid;

    public String getChat_user() {
        return chat_user;
    }

    public void setChat_user(String chat_user) {
        this.chat_user = chat_user;
    }

    public String getChat_token() {
        return chat_token;
    }

    public void setChat_token(String chat_token) {
        this.chat_token = chat_token;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getDstid() {
        return dstid;
    }

    public void setDstid(String dstid) {
        this.dstid = dstid;
    }
}
