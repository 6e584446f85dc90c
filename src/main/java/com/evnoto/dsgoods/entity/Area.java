/*
 * Reads the province, city and district reply into a read-only tree. The top-level data list holds
 * provinces, each province holds its cities, and each city holds its districts; every node carries
 * an id, a name and pid. AddressSelectorReq is the settable copy of this shape that the picker
 * uses.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * Province / city / district tree. Not wrapped in ApiResponse: code, msg and data sit at the top
 * level of the reply. A city's children list may be null.
 */
public class Area {

    private int code;
    private String msg;
    /**
     * Provinces in the order the reply gives them. The field stays null when never assigned, so
     * check it before iterating.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A province.
     */
    public static class DataBean {
        private String id;
        private String name;
        private String pid;
        /**
         * Cities of this province. Like every list getter here, getChildren returns the stored
         * list itself, so callers share it.
         */
        private List<ChildrenBeanX> children;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPid() {
            return pid;
        }

        public List<ChildrenBeanX> getChildren() {
            return children;
        }

        /**
         * A city.
         */
        public static class ChildrenBeanX {
            private String id;
            private String name;
            private String pid;
            /**
             * Districts of this city. The class comment warns this may be null, so test it before
             * looping, even when the city itself is present.
             */
            private List<ChildrenBean> children;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getPid() {
                return pid;
            }

            public List<ChildrenBean> getChildren() {
                return children;
            }

            /**
             * A district.
             */
            public static class ChildrenBean {
                private String id;
                private String name;
                private String pid;

                public String getId() {
                    return id;
                }

                public String getName() {
                    return name;
                }

                public String getPid() {
                    return pid;
                }
            }
        }
    }
}
