/*
 * Holds two Integer fields with no defaults, so both start null.
 */
package com.quadanex.shoppinglist.domain;

/**
 * Domain layer
 *
 */
public class WidgetDomain {
    public Integer id;
    public Integer idList;
}
