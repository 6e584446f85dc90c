package com.evnoto.dsgoods.callback;

/**
 * An area the address picker can show by name.
 */
public interface CityInterface {
    String getCityName();
}
