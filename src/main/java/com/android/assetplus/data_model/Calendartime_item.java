/*
 * Wraps a single time label string for a calendar list item.
 */
package com.android.assetplus.data_model;

public class Calendartime_item {
    public String timeitem;

    public Calendartime_item(String timeitem) {
        this.timeitem = timeitem;
    }

    public String getTimeitem() {
        return timeitem;
    }

    public void setTimeitem(String timeitem) {
        this.timeitem = timeitem;
    }
}
