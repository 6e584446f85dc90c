/*
 * Wraps one string, company_no, which reads null until set through its setter.
 */
package com.evnoto.dsgoods.entity;

public class RegisterResult {

    private String company_no;

    public String getCompany_no() {
        return company_no;
    }

    public void setCompany_no(String company_no) {
        this.company_no = company_no;
    }
}
