package com.renbevio.geetol_sleep.ui.dao;

import java.util.List;

/**
 * A server reply carrying a list of items.
 */
public class ItemsResultBean<T> {
    private boolean issucc;
    private List<T> items;

    public boolean isIssucc() {
        return issucc;
    }

    public List<T> getItems() {
        return items;
    }
}
