/*
 * Wraps one text value, more_txt, which the constructor sets and the getter and setter return or
 * replace unchanged.
 */
package com.android.assetplus.data_model;

public class More_item {


    public String more_txt;

    public More_item(String more_txt) {
        this.more_txt = more_txt;
    }

    public String getMore_txt() {
        return more_txt;
    }

    public void setMore_txt(String more_txt) {
        this.more_txt = more_txt;
    }




}
