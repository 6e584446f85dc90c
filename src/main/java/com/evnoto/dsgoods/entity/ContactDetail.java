/*
 * Holds one contact's company as seven Strings exposed through getters only (company name,
 * mail_type_name, ida_num, contact name, phone, mail and address), with no setters or constructor
 * to fill them.
 */
package com.evnoto.dsgoods.entity;

/**
 * A contact's company as ContactDetailActivity shows it.
 */
public class ContactDetail {
    private String com_name;
    private String mail_type_name;
    private String ida_num;
    private String name;
    private String phone;
    private String mail;
    private String address;

    public String getCom_name() {
        return com_name;
    }

    public String getMail_type_name() {
        return mail_type_name;
    }

    public String getIda_num() {
        return ida_num;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getMail() {
        return mail;
    }

    public String getAddress() {
        return address;
    }
}
