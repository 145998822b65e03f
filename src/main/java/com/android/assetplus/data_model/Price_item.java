/*
 * Turns a JSON object of key-to-text pairs into a list with one Price_item per key. Each item
 * keeps its key beside the text, so a chosen entry can be mapped back to the key it came from.
 */
package com.android.assetplus.data_model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class Price_item {

    public String price_txt,key;

    public Price_item(String price_txt) {
        this.price_txt = price_txt;
    }

    public Price_item(String price_txt, String key) {
        this.price_txt = price_txt;
        this.key = key;
    }

    /**
     * Reads each key from jsonObject.keys() and its value with getString, so {"1":"500"} yields
     * one item with key "1" and price_txt "500". One try wraps the whole loop: a failure stops it
     * and returns the items gathered so far, and a null object gives an empty list.
     */
    public static ArrayList<Price_item> fromJsonObj(JSONObject jsonObject){

        ArrayList<Price_item> priceItemArrayList = new ArrayList<>();

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                priceItemArrayList.add(new Price_item(jsonObject.getString(key), key));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return priceItemArrayList;
    }

    /**
     * Items built with the one-argument constructor have no key, and this returns "" for them
     * instead of null.
     */
    public String getKey() {
        return key == null ? "" : key;
    }

    public String getPrice_txt() {
        return price_txt;
    }

    public void setPrice_txt(String price_txt) {
        this.price_txt = price_txt;
    }

}
