package com.evnoto.dsgoods.entity;

/**
 * The signed-in user's own head image and name, and the phone and e-mail bound to the account.
 */
public class SettingResult {

    private String headimg;
    private String s_name;
    private String phone;
    private String mail;

    public String getHeadimg() {
        return headimg;
    }

    public String getS_name() {
        return s_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }
}
