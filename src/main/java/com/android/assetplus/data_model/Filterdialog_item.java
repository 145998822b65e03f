/*
 * Wraps one filter dialog option string in a list item.
 */
package com.android.assetplus.data_model;

public class Filterdialog_item {
    public String filterdialitem;

    public Filterdialog_item(String filterdialitem) {
        this.filterdialitem = filterdialitem;
    }

    public String getFilterdialitem() {
        return filterdialitem;
    }

    public void setFilterdialitem(String filterdialitem) {
        this.filterdialitem = filterdialitem;
    }
}
