/*
 * Pairs an int id, 0 until set, with one GroupItem reference, null until set, through plain
 * getters and setters.
 */
package com.evnoto.dsgoods.entity;

public class GroupBean {
    private int id;

    private GroupItem item;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public GroupItem getItem() {
        return item;
    }

    public void setItem(GroupItem item) {
        this.item = item;
    }
}
