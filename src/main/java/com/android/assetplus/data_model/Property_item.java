/*
 * Wraps one string, prop_text, which the constructor sets and the getter and setter read or
 * replace without any checking.
 */
package com.android.assetplus.data_model;

public class Property_item {

    public String prop_text;

    public Property_item(String prop_text) {
        this.prop_text = prop_text;
    }

    public String getProp_text() {
        return prop_text;
    }

    public void setProp_text(String prop_text) {
        this.prop_text = prop_text;
    }




}
