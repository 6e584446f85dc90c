/*
 * Stores user session strings under fixed keys in one private preferences file, reached through a
 * single lazily built shared instance. Each setter writes one key, and the matching getter reads
 * it back.
 */
package com.evnoto.dsgoods.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.evnoto.dsgoods.MyApplication;

/**
 * The signed-in user's values, kept in one SharedPreferences file. A value never stored reads as "".
 */
public class PreferenceUtils {
    private static final String FILE = "dsgoods_user";
    private static PreferenceUtils instance;
    private final SharedPreferences sp;

    private PreferenceUtils() {
        // Uses the application Context, so MyApplication.getContext must return a Context by the
        // time getInstance is first called.
        sp = MyApplication.getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * The synchronized lazy check stops two threads from building two instances at once.
     */
    public static synchronized PreferenceUtils getInstance() {
        if (instance == null) {
            instance = new PreferenceUtils();
        }
        return instance;
    }

    private String get(String key) {
        return sp.getString(key, "");
    }

    private void put(String key, String value) {
        // apply() commits to disk in the background and returns at once, and the next get on this
        // instance already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public String getUserToken() {
        return get("userToken");
    }

    public void setUserToken(String value) {
        put("userToken", value);
    }

    public String getUserId() {
        return get("userId");
    }

    public void setUserId(String value) {
        put("userId", value);
    }

    public String getNAME() {
        return get("NAME");
    }

    public void setNAME(String value) {
        put("NAME", value);
    }

    public String getUserHeadimg() {
        return get("userHeadimg");
    }

    public void setUserHeadimg(String value) {
        put("userHeadimg", value);
    }

    public String getIdaNum() {
        return get("idaNum");
    }

    public void setIdaNum(String value) {
        put("idaNum", value);
    }

    public String getChatId() {
        return get("chatId");
    }

    public void setChatId(String value) {
        put("chatId", value);
    }

    public String getChatToken() {
        return get("chatToken");
    }

    public void setChatToken(String value) {
        put("chatToken", value);
    }

    /**
     * chatIds and chatTokens are keys separate from chatId and chatToken, so the two pairs are
     * read and written independently.
     */
    public String getChatIds() {
        return get("chatIds");
    }

    public void setChatIds(String value) {
        put("chatIds", value);
    }

    public String getChatTokens() {
        return get("chatTokens");
    }

    public void setChatTokens(String value) {
        put("chatTokens", value);
    }

    /** Forgets the signed-in user (log out). */
    public void clear() {
        // Removes every key in the file, including any without an accessor here; afterwards every
        // getter returns "".
        sp.edit().clear().apply();
    }
}
