package com.evnoto.dsgoods.entity;

/**
 * A warehouse photo: attach is its image URL.
 */
public class Img {

    private String attach;

    public String getAttach() {
        return attach;
    }
}
