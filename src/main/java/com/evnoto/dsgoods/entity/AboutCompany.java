/*
 * Holds three parallel groups of data: upstream, downstream and finance, each with a list of
 * Stream entries, an int count and a list of Config entries, all behind plain getters and setters.
 * Nothing here ties a count to the size of its list, so a caller that changes a list must also set
 * the matching count if the two are meant to agree. Every list getter returns the same list object
 * that was stored, not a copy, so edits made through it change this object.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

public class AboutCompany {

    /**
     * Null until set; the setters store the caller's list reference as is, without copying it.
     */
    private List<Stream> upstream_list;
    private List<Stream> downstream_list;
    private List<Stream> finance_list;

    /**
     * Each count defaults to 0 and is set apart from its list.
     */
    private int upstream_num;
    private int downstream_num;
    private int finance_num;

    private List<Config> upstream_config_list;
    private List<Config> downstream_config_list;
    private List<Config> finance_config_list;

    public int getUpstream_num() {
        return upstream_num;
    }

    public void setUpstream_num(int upstream_num) {
        this.upstream_num = upstream_num;
    }

    public int getDownstream_num() {
        return downstream_num;
    }

    public void setDownstream_num(int downstream_num) {
        this.downstream_num = downstream_num;
    }

    public int getFinance_num() {
        return finance_num;
    }

    public void setFinance_num(int finance_num) {
        this.finance_num = finance_num;
    }

    public List<Stream> getUpstream_list() {
        return upstream_list;
    }

    public void setUpstream_list(List<Stream> upstream_list) {
        this.upstream_list = upstream_list;
    }

    public List<Stream> getDownstream_list() {
        return downstream_list;
    }

    public void setDownstream_list(List<Stream> downstream_list) {
        this.downstream_list = downstream_list;
    }

    public List<Stream> getFinance_list() {
        return finance_list;
    }

    public void setFinance_list(List<Stream> finance_list) {
        this.finance_list = finance_list;
    }

    public List<Config> getUpstream_config_list() {
        return upstream_config_list;
    }

    public void setUpstream_config_list(List<Config> upstream_config_list) {
        this.upstream_config_list = upstream_config_list;
    }

    public List<Config> getDownstream_config_list() {
        return downstream_config_list;
    }

    public void setDownstream_config_list(List<Config> downstream_config_list) {
        this.downstream_config_list = downstream_config_list;
    }

    public List<Config> getFinance_config_list() {
        return finance_config_list;
    }

    public void setFinance_config_list(List<Config> finance_config_list) {
        this.finance_config_list = finance_config_list;
    }

    /**
     * Non-static inner class, so each Config keeps a reference to an AboutCompany and plain code
     * can only create one through an existing instance, as in outer.new Config().
     */
    public class Config{
        private String id;
        private String name;
        /**
         * Stored as an int and reads 0 until set.
         */
        private int isshow;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }
    }

    /**
     * Static nested class, so unlike Config it can be created without an AboutCompany instance.
     */
    public static class Stream {

        private String s_id;
        private String s_name;

        public String getS_id() {
            return s_id;
        }

        public void setS_id(String s_id) {
            this.s_id = s_id;
        }

        public String getS_name() {
            return s_name;
        }

        public void setS_name(String s_name) {
            this.s_name = s_name;
        }
    }
}
