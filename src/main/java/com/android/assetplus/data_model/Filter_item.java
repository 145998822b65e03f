/*
 * Wraps a single filter label string in a list item.
 */
package com.android.assetplus.data_model;

public class Filter_item {
    public String filter_itm;

    public Filter_item(String filter_itm) {
        this.filter_itm = filter_itm;
    }

    public String getFilter_itm() {
        return filter_itm;
    }

    public void setFilter_itm(String filter_itm) {
        this.filter_itm = filter_itm;
    }
}
