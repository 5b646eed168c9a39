/*
 * Mutable holder of one task's public fields, with zero, empty-string or 1.0 defaults.
 */
package com.quadanex.shoppinglist.domain;

/**
 * Domain layer
 *
 */
public class TaskDomain {
    public Integer id = 0;
    public Integer idList = 0;
    public String title = "";
    /**
     * units starts at 1.0, while every other Double field starts at 0.0.
     */
    public Double units = 1.0;
    public Double unit_price = 0.0;
    public String due_date = "";
    public String notes = "";
    public Integer done = 0;
    public Integer hide= 0 ;
    public String update_date = "";
    public String uuid_share = "";
    public Double value = 0.0;
    public String value_date = "";
}
