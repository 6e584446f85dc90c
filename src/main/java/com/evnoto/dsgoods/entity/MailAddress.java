/*
 * Holds an int invite, 0 until set, and a list field typed as plain Object, so callers must check
 * and cast its value before use.
 */
package com.evnoto.dsgoods.entity;

public class MailAddress {

    private int invite;

    private Object list;

    public int getInvite() {
        return invite;
    }

    public void setInvite(int invite) {
        this.invite = invite;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }
}
