package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * The operating manual, not wrapped in ApiResponse: code, msg and the first-level entries, each
 * with its second-level entries. file is a document or video URL, "" for a heading.
 */
public class ManualList {

    private int code;
    private String msg;
    private List<ManualFirst> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<ManualFirst> getData() {
        return data;
    }

    public static class ManualFirst {
        private String title;
        private String file;
        private List<ManualSecond> list;

        public String getTitle() {
            return title;
        }

        public String getFile() {
            return file;
        }

        public List<ManualSecond> getList() {
            return list;
        }

        public static class ManualSecond {
            private String title;
            private String file;

            public String getTitle() {
                return title;
            }

            public String getFile() {
                return file;
            }
        }
    }
}
