package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * 常见问题: the questions shown on the mine page.
 */
public class Quest {
    private List<Bean> list;

    public List<Bean> getList() {
        return list;
    }

    public static class Bean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
