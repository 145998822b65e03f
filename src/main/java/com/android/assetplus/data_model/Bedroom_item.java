/*
 * Wraps a single bedroom string in a list item.
 */
package com.android.assetplus.data_model;

public class Bedroom_item {

    public String bedroom;

    public Bedroom_item(String bedroom) {
        this.bedroom = bedroom;
    }

    public String getBedroom() {
        return bedroom;
    }

    public void setBedroom(String bedroom) {
        this.bedroom = bedroom;
    }
}
