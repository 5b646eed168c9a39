/*
 * Mutable holder of one list's public fields, each defaulting to zero or an empty string.
 */
package com.quadanex.shoppinglist.domain;

/**
 * Domain layer
 *
 */
public class ListDomain {
    public Integer id = 0;
    public String title = "";
    public Integer colorsList= 0;
    public Integer typeList = 0;
    public String uuid_share = "";
    /**
     * Dates are kept as plain strings, not date types.
     */
    public String update_date = "";
    public Integer typeChart=0;
    public Integer hide=0;
    public Integer labelChart=0;
    public Integer typeSortList=0;
}
