package com.evnoto.dsgoods.entity;

/**
 * The signed-in user's own head image and name.
 */
public class SettingResult {

    private String headimg;
    private String s_name;

    public String getHeadimg() {
        return headimg;
    }

    public String getS_name() {
        return s_name;
    }
}
