/*
 * Builds a list of SquareFrom_item entries from a JSON object, one per key, with each entry
 * holding two strings from that pair. getKey returns "" when an item was made with the
 * one-argument constructor.
 */
package com.android.assetplus.data_model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class SquareFrom_item {

    public String sqfrom_itm,key;

    public SquareFrom_item(String sqfrom_itm) {
        this.sqfrom_itm = sqfrom_itm;
    }

    public SquareFrom_item(String sqfrom_itm, String key) {
        this.sqfrom_itm = sqfrom_itm;
        this.key = key;
    }

    /**
     * The keys are visited in the order jsonObject.keys() returns them. A single try wraps the
     * loop, so the first exception from getString ends it and the entries added so far are
     * returned. A null object returns an empty list.
     */
    public static ArrayList<SquareFrom_item> fromJsonObj(JSONObject jsonObject){

        ArrayList<SquareFrom_item> squareFromArrayList = new ArrayList<>();

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                squareFromArrayList.add(new SquareFrom_item(key, jsonObject.getString(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return squareFromArrayList;
    }

    /**
     * Gives "" instead of null, so callers can match or display the key without a null check.
     */
    public String getKey() {
        return key == null ? "" : key;
    }

    public String getSqfrom_itm() {
        return sqfrom_itm;
    }

    public void setSqfrom_itm(String sqfrom_itm) {
        this.sqfrom_itm = sqfrom_itm;
    }

}
