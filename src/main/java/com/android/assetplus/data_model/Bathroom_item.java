/*
 * Wraps a single bathroom string in a list item.
 */
package com.android.assetplus.data_model;

public class Bathroom_item {

    public String bathroom;

    public Bathroom_item(String bathroom) {
        this.bathroom = bathroom;
    }

    public String getBathroom() {
        return bathroom;
    }

    public void setBathroom(String bathroom) {
        this.bathroom = bathroom;
    }
}
