/*
 * Holds one record made up only of string fields, fourteen in all, each with a plain getter and
 * setter and each null until set. Values that read like ids, types or times are not parsed or
 * checked here, so every comparison or conversion falls to the caller. It shares company_id,
 * u_type and mail_type with QrCode, with the same String types, so those values can pass between
 * the two without conversion.
 */
package com.evnoto.dsgoods.entity;

public class LetterBean {

    /**
     * A String, unlike the int ids in Contract and GroupBean, so numeric ordering is not available
     * without parsing.
     */
    private String id;
    private String user_id;
    private String company_id;
    private String u_type;
    private String mail_type;
    private String friend_id;
    private String friend_name;
    /**
     * create_time and del_time are plain text; comparing them as strings orders them by
     * characters, not by time, unless their format makes the two orders agree.
     */
    private String create_time;
    private String del_type;
    private String letter;
    private String group_id;
    private String del_time;
    private String label;
    private String headimg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getCompany_id() {
        return company_id;
    }

    public void setCompany_id(String company_id) {
        this.company_id = company_id;
    }

    public String getU_type() {
        return u_type;
    }

    public void setU_type(String u_type) {
        this.u_type = u_type;
    }

    public String getMail_type() {
        return mail_type;
    }

    public void setMail_type(String mail_type) {
        this.mail_type = mail_type;
    }

    public String getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(String friend_id) {
        this.friend_id = friend_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getDel_type() {
        return del_type;
    }

    public void setDel_type(String del_type) {
        this.del_type = del_type;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getDel_time() {
        return del_time;
    }

    public void setDel_time(String del_time) {
        this.del_time = del_time;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }
}
