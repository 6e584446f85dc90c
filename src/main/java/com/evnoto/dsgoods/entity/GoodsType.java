/*
 * Holds the two-level goods category tree: product_type lists the top-level types, and each
 * ProductType carries its child types in children. Only the Children level has a selected flag, so
 * picking happens at the child level.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * The goods categories: top-level types, each with its child types. Ids are Strings.
 */
public class GoodsType {

    private List<ProductType> product_type;

    public List<ProductType> getProduct_type() {
        return product_type;
    }

    public static class ProductType {
        private String id;
        private String pid;
        private String name;
        private List<Children> children;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getName() {
            return name;
        }

        /**
         * Returns the held list itself, not a copy, so changing it changes this ProductType.
         */
        public List<Children> getChildren() {
            return children;
        }

        /**
         * A child type. selected is kept on the client only.
         */
        public static class Children {
            private String id;
            private String pid;
            private String name;
            /**
             * A primitive boolean, so a child whose flag was never set starts unselected.
             */
            private boolean selected;

            public String getId() {
                return id;
            }

            public String getPid() {
                return pid;
            }

            public String getName() {
                return name;
            }

            public boolean isSelected() {
                return selected;
            }

            public void setSelected(boolean selected) {
                this.selected = selected;
            }
        }
    }
}
