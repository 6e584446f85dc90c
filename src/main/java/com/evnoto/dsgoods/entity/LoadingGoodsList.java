/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.evnoto.dsgoods.entity;

public class LoadingGoodsList {
}
