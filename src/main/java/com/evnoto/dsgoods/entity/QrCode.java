/*
 * Holds three strings, company_id, u_type and mail_type, with plain getters and setters, each null
 * until set. LetterBean carries fields with the same names and types.
 */
package com.evnoto.dsgoods.entity;

public class QrCode {

    private String company_id;
    private String u_type;
    private String mail_type;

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
}
