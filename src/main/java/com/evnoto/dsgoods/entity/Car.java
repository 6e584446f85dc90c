package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * Car length or car type list. Not wrapped in ApiResponse: code, msg and data sit at the top
 * level of the reply.
 */
public class Car {

    private int code;
    private String msg;
    private List<Bean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Bean> getData() {
        return data;
    }

    public static class Bean {
        private String type;
        private String val;

        public String getType() {
            return type;
        }

        public String getVal() {
            return val;
        }
    }
}
