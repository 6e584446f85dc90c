package com.evnoto.dsgoods.entity;

import java.util.List;

/**
 * A warehouse row of the resource lists (平台资源, 洽谈中, 租赁中). rent_term "1" is long-term; rent_end is in epoch seconds; dstid is the owner's chat id and group_id my chat room with the owner ("" before one is opened).
 */
public class Store {

    private int id;
    private String province_name;
    private String city_name;
    private String town_name;
    private String rent_area;
    private String rent_model_name;
    private String house_type;
    private String rent_time;
    private String rental_name_all;
    private String pub_date;
    private int status;
    private int unread;
    private String rent_term;
    private String rent_end;
    private List<ImageAttach> img;
    private String dstid;
    private String t_name;
    private String group_id;

    public int getId() {
        return id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getTown_name() {
        return town_name;
    }

    public String getRent_area() {
        return rent_area;
    }

    public String getRent_model_name() {
        return rent_model_name;
    }

    public String getHouse_type() {
        return house_type;
    }

    public String getRent_time() {
        return rent_time;
    }

    public String getRental_name_all() {
        return rental_name_all;
    }

    public String getPub_date() {
        return pub_date;
    }

    public int getStatus() {
        return status;
    }

    public int getUnread() {
        return unread;
    }

    public String getRent_term() {
        return rent_term;
    }

    public String getRent_end() {
        return rent_end;
    }

    public List<ImageAttach> getImg() {
        return img;
    }

    public String getDstid() {
        return dstid;
    }

    public String getT_name() {
        return t_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    /** One photo of the warehouse. */
    public static class ImageAttach {
        private String attach;

        public String getAttach() {
            return attach;
        }
    }
}
