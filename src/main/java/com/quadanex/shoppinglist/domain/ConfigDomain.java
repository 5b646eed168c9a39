/*
 * Mutable holder of public settings fields; vibrate starts at 1, other numbers at 0.
 */
package com.quadanex.shoppinglist.domain;

/**
 * Domain layer
 *
 */
public class ConfigDomain {
    public Integer id = 0;
    public Integer vibrate = 1;
    public String ad_next_date = "";
    public Integer typeViewWall =0;
}
