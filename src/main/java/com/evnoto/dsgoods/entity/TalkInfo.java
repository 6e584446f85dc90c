/*
 * Holds chat_user as an int, 0 until set, and chat_token as a string, null until set;
 * ChatIdAndToken holds chat_user as a String instead.
 */
package com.evnoto.dsgoods.entity;

public class TalkInfo {

    private int chat_user;
    private String chat_token;

    public int getChat_user() {
        return chat_user;
    }

    public void setChat_user(int chat_user) {
        this.chat_user = chat_user;
    }

    public String getChat_token() {
        return chat_token;
    }

    public void setChat_token(String chat_token) {
        this.chat_token = chat_token;
    }
}
