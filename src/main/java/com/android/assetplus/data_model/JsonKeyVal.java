/*
 * Pairs a key string with a display value for Gson-mapped JSON and for option pickers. Static
 * factories build fixed option lists, and fromJsonObj turns each entry of a JSONObject into a
 * pair. Getters map null to "", and getKeyAsInt gives a number for keys that are integers.
 */
package com.android.assetplus.data_model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.UiHelper;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class JsonKeyVal {

    @SerializedName("value")
    @Expose
    public String value;
    @SerializedName("key")
    @Expose
    public String key;

    public JsonKeyVal() {}

    /**
     * The keys are "1" to "6", and key "6" carries the label "6 Above", so getKeyAsInt gives 1 to
     * 6 for these entries.
     */
    public static ArrayList<JsonKeyVal> newBathRoomList() {

        ArrayList<JsonKeyVal> jsonKeyValArrayList = new ArrayList<>();
        jsonKeyValArrayList.add(new JsonKeyVal("1", "1 Bath"));
        jsonKeyValArrayList.add(new JsonKeyVal("2", "2 Bath"));
        jsonKeyValArrayList.add(new JsonKeyVal("3", "3 Bath"));
        jsonKeyValArrayList.add(new JsonKeyVal("4", "4 Bath"));
        jsonKeyValArrayList.add(new JsonKeyVal("5", "5 Bath"));
        jsonKeyValArrayList.add(new JsonKeyVal("6", "6 Above"));
        return jsonKeyValArrayList;

    }

    /**
     * The labels are bare numbers, except that key "6" reads "6 Above".
     */
    public static ArrayList<JsonKeyVal> newBedRoomList() {
        ArrayList<JsonKeyVal> jsonKeyValArrayList = new ArrayList<>();
        jsonKeyValArrayList.add(new JsonKeyVal("1", "1"));
        jsonKeyValArrayList.add(new JsonKeyVal("2", "2"));
        jsonKeyValArrayList.add(new JsonKeyVal("3", "3"));
        jsonKeyValArrayList.add(new JsonKeyVal("4", "4"));
        jsonKeyValArrayList.add(new JsonKeyVal("5", "5"));
        jsonKeyValArrayList.add(new JsonKeyVal("6", "6 Above"));
        return jsonKeyValArrayList;
    }

    /**
     * The key is "1" for Yes and "2" for No, not a boolean.
     */
    public static ArrayList<JsonKeyVal> newBiddingList() {

        ArrayList<JsonKeyVal> jsonKeyValArrayList = new ArrayList<>();
        jsonKeyValArrayList.add(new JsonKeyVal("1", "Yes"));
        jsonKeyValArrayList.add(new JsonKeyVal("2", "No"));
        return jsonKeyValArrayList;

    }

    /**
     * "1" means under construction and "2" means ready to move.
     */
    public static ArrayList<JsonKeyVal> newMoreList() {

        ArrayList<JsonKeyVal> jsonKeyValArrayList = new ArrayList<>();
        jsonKeyValArrayList.add(new JsonKeyVal("1", "Under construction"));
        jsonKeyValArrayList.add(new JsonKeyVal("2", "Ready to move"));
        return jsonKeyValArrayList;

    }

    /**
     * A null object gives an empty list, never null.
     */
    public static ArrayList<JsonKeyVal> fromJsonObj(JSONObject jsonObject) {
        ArrayList<JsonKeyVal> keyValuesList = new ArrayList<>();
        if (jsonObject != null) {
            try {
                // The list order follows the JSONObject's key iteration, not any sort.
                Iterator<String> it = jsonObject.keys();
                while (it.hasNext()) {
                    String key = it.next();
                    keyValuesList.add(new JsonKeyVal(key, jsonObject.getString(key)));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return keyValuesList;
    }

    public String getKey() {
        return key == null ? "" : key;
    }

    /**
     * This returns -1 when the key is empty or not an integer, so "6" gives 6 but "" or "6 Above"
     * gives -1; a real key of "-1" looks the same as a failure.
     */
    public int getKeyAsInt() {
        int i = -1;
        try {
            i = Integer.parseInt(getKey());
        } catch (Exception e) {
        }
        return i;
    }

    public String getValue() {
        return value == null ? "" : value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        final StringBuilder sb = UiHelper.newBuilder("{value='");
        UiHelper.appendWithSeparator(sb, value, '\'', ", key='");
        // The key is appended as is, so a null key prints as null, not "".
        return sb.append(key).append('\'').append('}').toString();
    }

    /**
     * The parameters are key first, then value, the reverse of the field declaration order.
     */
    public JsonKeyVal(String key,String value) {
        this.value = value;
        this.key = key;
    }
}
