/*
 * Holds one contract sent by a logistics company, used both on its own and as the entry type of
 * CarrierContractList. It carries the number, company, name, validity, cycle, settlement, status
 * with its display name, an attached file, reject data and the quotation lines. All fields are
 * read-only strings, and rules is the only nested list.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A contract a logistics company sent: status "1" 待确认, "2" 进行中, "3" 已驳回, with its
 * quotation (rules) and, once rejected, the reject time and reason.
 */
public class CarrierContract {

    private String co_id;
    private String contract_num;
    private String company;
    /**
     * Spelled constract_name like the key the server sends (as in BillContractList), so keep the
     * spelling.
     */
    private String constract_name;
    private String validity;
    private String cycle;
    private String settlement;
    /**
     * Compare with equals. Only status "3" comes with reject_time and reject_content filled; for
     * "1" and "2" those fields stay null.
     */
    private String status;
    private String status_name;
    private String file;
    private String reject_time;
    private String reject_content;
    /**
     * Quotation lines. The field stays null when never assigned, and getRules hands back the
     * stored list rather than a copy.
     */
    private List<Rule> rules;

    public String getCo_id() {
        return co_id;
    }

    public String getContract_num() {
        return contract_num;
    }

    public String getCompany() {
        return company;
    }

    public String getConstract_name() {
        return constract_name;
    }

    public String getValidity() {
        return validity;
    }

    public String getCycle() {
        return cycle;
    }

    public String getSettlement() {
        return settlement;
    }

    public String getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getFile() {
        return file;
    }

    public String getReject_time() {
        return reject_time;
    }

    public String getReject_content() {
        return reject_content;
    }

    public List<Rule> getRules() {
        return rules;
    }

    /** One line of the quotation. */
    public static class Rule {
        private String name;
        private String price;
        private String remark;

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getRemark() {
            return remark;
        }
    }
}
