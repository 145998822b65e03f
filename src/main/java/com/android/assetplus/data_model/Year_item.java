/*
 * Wraps one string, yearitem, which the constructor sets and a plain getter and setter read or
 * replace.
 */
package com.android.assetplus.data_model;

public class Year_item {
    public String yearitem;

    public Year_item(String yearitem) {
        this.yearitem = yearitem;
    }

    public String getYearitem() {
        return yearitem;
    }

    public void setYearitem(String yearitem) {
        this.yearitem = yearitem;
    }
}
