/*
 * Wraps one bidding option string in a list item.
 */
package com.android.assetplus.data_model;

public class Bidding_item {

    public String biddingitem;

    public Bidding_item(String biddingitem) {
        this.biddingitem = biddingitem;
    }

    public String getBiddingitem() {
        return biddingitem;
    }

    public void setBiddingitem(String biddingitem) {
        this.biddingitem = biddingitem;
    }
}
