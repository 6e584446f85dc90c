/*
 * Holds two strings, dstid and title, each null until set; ChatIdAndToken also has a String dstid,
 * while ChatBean2 keeps dstid as an int.
 */
package com.evnoto.dsgoods.entity;

public class Service {

    private String dstid;
    private String title;

    public String getDstid() {
        return dstid;
    }

    public void setDstid(String dstid) {
        this.dstid = dstid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
