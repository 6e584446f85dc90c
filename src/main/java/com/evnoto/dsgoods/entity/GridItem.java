package com.evnoto.dsgoods.entity;

/**
 * A tile of the home page's warning grid: its name (提单超时, 送货超时, 收货超时), the count as text
 * ("0" when none) and the side OverTimeActivity shows ("0" sender, "1" receiver).
 */
public class GridItem {
    private String name;
    private String val;
    private String type;

    public String getName() {
        return name;
    }

    public String getVal() {
        return val;
    }

    public String getType() {
        return type;
    }
}
