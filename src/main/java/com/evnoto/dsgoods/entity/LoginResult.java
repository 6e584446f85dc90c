package com.evnoto.dsgoods.entity;

/**
 * What the sign-in answers: the token and the user's values that PreferenceUtils keeps.
 */
public class LoginResult {
    private String token;
    private String id;
    private String name;
    private String headimg;
    private String ida_num;

    public String getToken() {
        return token;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public String getIda_num() {
        return ida_num;
    }
}
