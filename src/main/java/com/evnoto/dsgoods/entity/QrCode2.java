/*
 * Holds four strings, sta_id, wa_id, dp_id and is_type, with plain getters and setters; each reads
 * null until set.
 */
package com.evnoto.dsgoods.entity;

public class QrCode2 {

    private String sta_id;
    private String wa_id;
    private String dp_id;
    /**
     * Stored as text, so a caller must compare it with equals rather than ==.
     */
    private String is_type;

    public String getSta_id() {
        return sta_id;
    }

    public void setSta_id(String sta_id) {
        this.sta_id = sta_id;
    }

    public String getWa_id() {
        return wa_id;
    }

    public void setWa_id(String wa_id) {
        this.wa_id = wa_id;
    }

    public String getDp_id() {
        return dp_id;
    }

    public void setDp_id(String dp_id) {
        this.dp_id = dp_id;
    }

    public String getIs_type() {
        return is_type;
    }

    public void setIs_type(String is_type) {
        this.is_type = is_type;
    }
}
