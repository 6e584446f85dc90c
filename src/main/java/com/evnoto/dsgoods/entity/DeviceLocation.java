/*
 * Wraps one page of device positions: has_next says whether another page follows, and each
 * InfoList row carries a timestamp, a position type, and latitude and longitude as text.
 */
package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * One page of a device's positions (GPS coordinates as Strings), oldest first.
 */
public class DeviceLocation {

    /**
     * Named has_next here, where the other list pages use has_more.
     */
    private boolean has_next;
    private List<InfoList> list;

    public boolean isHas_next() {
        return has_next;
    }

    public List<InfoList> getList() {
        return list;
    }

    public static class InfoList {
        private String createtime;
        private String type; // "1" 载货起点, "2" 当前位置
        private String lat;
        private String lng;

        public String getCreatetime() {
            return createtime;
        }

        public String getType() {
            return type;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }
    }
}
