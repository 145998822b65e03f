/*
 * Builds a list of Priceto_item entries from a JSON object, one per key, each holding the key and
 * that key's text value. getKey turns a missing key into "" for items made without one.
 */
package com.android.assetplus.data_model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class Priceto_item {
    public String pricetotxt,key;

    public Priceto_item(String pricetotxt) {
        this.pricetotxt = pricetotxt;
    }

    /**
     * Here the key comes first, which is the opposite of Price_item's two-argument constructor.
     */
    public Priceto_item(String key, String pricetotxt) {
        this.pricetotxt = pricetotxt;
        this.key = key;
    }

    /**
     * For {"2":"900"} this gives one item with key "2" and pricetotxt "900". Because one try
     * covers the loop, an exception ends it early and keeps the items already added, and a null
     * object returns an empty list.
     */
    public static ArrayList<Priceto_item> fromJsonObj(JSONObject jsonObject){

        ArrayList<Priceto_item> pricetoArrayList = new ArrayList<>();

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                pricetoArrayList.add(new Priceto_item(key, jsonObject.getString(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return pricetoArrayList;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getPricetotxt() {
        return pricetotxt;
    }

    public void setPricetotxt(String pricetotxt) {
        this.pricetotxt = pricetotxt;
    }
}
