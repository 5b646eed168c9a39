/*
 * Mutable holder of one color entry, with zero and empty-string defaults.
 */
package com.quadanex.shoppinglist.domain;

/**
 * Domain layer
 *
 */
public class ColorListDomain {
    public Integer id = 0;
    public String NameColor = "";
    public String TitleColor = "";
    public String BackGroundColor = "";
}
