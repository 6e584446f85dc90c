/*
 * Holds one record whose id fields are ints and whose other fields, including upload_time, are
 * strings, exposed through plain getters and setters. Int ids read 0 until set, so 0 cannot be
 * told apart from a missing id here.
 */
package com.evnoto.dsgoods.entity;

public class Contract {

    private int id;
    private int rs_id;
    private int rs_mate_id;
    private int upload_u_id;
    private int upload_uw_id;
    /**
     * Shares its name with the class; nothing here checks its content or how it relates to
     * contract_name.
     */
    private String contract;
    private String contract_name;
    /**
     * Kept as text; no time parsing happens in this class.
     */
    private String upload_time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getRs_id() {
        return rs_id;
    }

    public void setRs_id(int rs_id) {
        this.rs_id = rs_id;
    }

    public int getRs_mate_id() {
        return rs_mate_id;
    }

    public void setRs_mate_id(int rs_mate_id) {
        this.rs_mate_id = rs_mate_id;
    }

    public int getUpload_u_id() {
        return upload_u_id;
    }

    public void setUpload_u_id(int upload_u_id) {
        this.upload_u_id = upload_u_id;
    }

    public int getUpload_uw_id() {
        return upload_uw_id;
    }

    public void setUpload_uw_id(int upload_uw_id) {
        this.upload_uw_id = upload_uw_id;
    }

    public String getContract() {
        return contract;
    }

    public void setContract(String contract) {
        this.contract = contract;
    }

    public String getContract_name() {
        return contract_name;
    }

    public void setContract_name(String contract_name) {
        this.contract_name = contract_name;
    }

    public String getUpload_time() {
        return upload_time;
    }

    public void setUpload_time(String upload_time) {
        this.upload_time = upload_time;
    }
}
