/*
 * Holds one bid row for a property as six strings that the constructor sets together and the
 * accessors read or replace one at a time. Nothing is parsed or checked, so date fields such as
 * started_on keep whatever text the caller passed.
 */
package com.android.assetplus.data_model;

public class ManageBidPropertyList {

    /**
     * These fields are public, so other code can read or change them directly as well as through
     * the accessors. A direct write and a setter call have the same effect.
     */
    public String bid_id,property_name,property_id,started_on,ended_on,created_on;

    public ManageBidPropertyList(String bid_id, String property_name, String property_id, String started_on, String ended_on, String created_on) {
        this.bid_id = bid_id;
        this.property_name = property_name;
        this.property_id = property_id;
        this.started_on = started_on;
        this.ended_on = ended_on;
        this.created_on = created_on;
    }

    public String getBid_id() {
        return bid_id;
    }

    public String getCreated_on() {
        return created_on;
    }

    public String getEnded_on() {
        return ended_on;
    }

    public String getProperty_id() {
        return property_id;
    }

    public String getProperty_name() {
        return property_name;
    }

    public String getStarted_on() {
        return started_on;
    }

    public void setBid_id(String bid_id) {
        this.bid_id = bid_id;
    }

    public void setCreated_on(String created_on) {
        this.created_on = created_on;
    }

    public void setEnded_on(String ended_on) {
        this.ended_on = ended_on;
    }

    public void setProperty_id(String property_id) {
        this.property_id = property_id;
    }

    public void setProperty_name(String property_name) {
        this.property_name = property_name;
    }

    public void setStarted_on(String started_on) {
        this.started_on = started_on;
    }
}
