/*
 * Builds a list of SquareTo_item entries from a JSON object, one per key, each holding the key and
 * its text value. getKey turns a missing key into "" for items built with the one-argument
 * constructor.
 */
package com.android.assetplus.data_model;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class SquareTo_item {

    public String sqto_itm,key;

    public SquareTo_item(String sqto_itm) {
        this.sqto_itm = sqto_itm;
    }

    /**
     * The key is the first argument, in the same order as Priceto_item's two-argument constructor.
     */
    public SquareTo_item(String key, String sqto_itm) {
        this.sqto_itm = sqto_itm;
        this.key = key;
    }


    /**
     * For {"3":"1200"} this produces one item with key "3" and sqto_itm "1200". The whole loop
     * sits in one try, so an exception stops it and returns the partial list, and a null object
     * yields an empty list.
     */
    public static ArrayList<SquareTo_item> fromJsonObj(JSONObject jsonObject){

        ArrayList<SquareTo_item> squareToArrayList = new ArrayList<>();

        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                squareToArrayList.add(new SquareTo_item(key, jsonObject.getString(key)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return squareToArrayList;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    public String getSqto_itm() {
        return sqto_itm;
    }

    public void setSqto_itm(String sqto_itm) {
        this.sqto_itm = sqto_itm;
    }




}
