/*
 * Holds one waybill receipt for reading: waybill number, signer, sign time, remarks, receipt
 * status and confirm time, all getter-only strings.
 */
package com.evnoto.dsgoods.entity;

/**
 * 运单回单：签收人、签收时间、签收说明和回单状态（"1" 待确认，"2" 已确认）。
 */
public class ReceiptInfo {

    private String wa_num;
    private String sign_user;
    private String sign_time;
    private String remarks;
    /**
     * The status is a string, so checks compare with "1" or "2" via equals, not as ints.
     */
    private String receipt_status;
    /**
     * confirm_time is text and can be null while the receipt is still unconfirmed.
     */
    private String confirm_time;

    public String getWa_num() {
        return wa_num;
    }

    public String getSign_user() {
        return sign_user;
    }

    public String getSign_time() {
        return sign_time;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getReceipt_status() {
        return receipt_status;
    }

    public String getConfirm_time() {
        return confirm_time;
    }
}
