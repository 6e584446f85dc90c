/*
 * Models the three-level area tree behind the address picker: a list of provinces, each with a
 * list of cities, each with a list of towns. Each node carries an id, a display name and a parent
 * id. Unlike Area, every level has setters, so code builds the tree by creating nodes, filling
 * them and attaching child lists from the top down. The parent id is a plain string stored beside
 * the nesting, and nothing here checks that it matches the enclosing node's id.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * The area tree in the three-level shape the address picker uses: provinces (DatasBean), their
 * cities (ChildrenBeanX) and the cities' towns (ChildrenBean). Built locally from Area.
 */
public class AddressSelectorReq {

    /**
     * Top of the tree. It is null until setDatas is called, and setDatas stores the given list
     * itself, so later edits to that list show here.
     */
    private List<DatasBean> datas;

    public List<DatasBean> getDatas() {
        return datas;
    }

    public void setDatas(List<DatasBean> datas) {
        this.datas = datas;
    }

    /**
     * A province.
     */
    public static class DatasBean {
        /**
         * Province id. The cities under this province are expected to repeat it in cb_parentId,
         * but no code here enforces that.
         */
        private String db_id;
        private String db_areaName;
        private String db_parentId;
        /**
         * Cities of this province. It is null until set, and the list passed to setDb_children is
         * stored rather than copied.
         */
        private List<ChildrenBeanX> db_children;

        public String getDb_id() {
            return db_id;
        }

        public void setDb_id(String db_id) {
            this.db_id = db_id;
        }

        public String getDb_areaName() {
            return db_areaName;
        }

        public void setDb_areaName(String db_areaName) {
            this.db_areaName = db_areaName;
        }

        public String getDb_parentId() {
            return db_parentId;
        }

        public void setDb_parentId(String db_parentId) {
            this.db_parentId = db_parentId;
        }

        public List<ChildrenBeanX> getDb_children() {
            return db_children;
        }

        public void setDb_children(List<ChildrenBeanX> db_children) {
            this.db_children = db_children;
        }

        /**
         * A city.
         */
        public static class ChildrenBeanX {
            private String cb_id;
            private String cb_areaName;
            private String cb_parentId;
            /**
             * Towns of this city. It stays null until setCb_children is called, so a reader should
             * test it before iterating.
             */
            private List<ChildrenBean> cb_children;

            public String getCb_id() {
                return cb_id;
            }

            public void setCb_id(String cb_id) {
                this.cb_id = cb_id;
            }

            public String getCb_areaName() {
                return cb_areaName;
            }

            public void setCb_areaName(String cb_areaName) {
                this.cb_areaName = cb_areaName;
            }

            public String getCb_parentId() {
                return cb_parentId;
            }

            public void setCb_parentId(String cb_parentId) {
                this.cb_parentId = cb_parentId;
            }

            public List<ChildrenBean> getCb_children() {
                return cb_children;
            }

            public void setCb_children(List<ChildrenBean> cb_children) {
                this.cb_children = cb_children;
            }

            /**
             * A town (district).
             */
            public static class ChildrenBean {
                /**
                 * Leaf level of the tree: a town has no child list, only its own id, name and
                 * parentId.
                 */
                private String id;
                private String areaName;
                private String parentId;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getAreaName() {
                    return areaName;
                }

                public void setAreaName(String areaName) {
                    this.areaName = areaName;
                }

                public String getParentId() {
                    return parentId;
                }

                public void setParentId(String parentId) {
                    this.parentId = parentId;
                }
            }
        }
    }
}
