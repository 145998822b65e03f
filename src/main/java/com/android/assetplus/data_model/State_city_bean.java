package com.android.assetplus.data_model;

/**
 * One state or city choice, filled from the "id" and "name" of a lookup reply. status is "1"
 * while the row is picked and "0" otherwise.
 */
public class State_city_bean {

    /**
     * status is a string, so a check for picked must be "1".equals(status).
     */
    public String id, name, status;

    public State_city_bean(String id, String name, String status) {
        this.id = id;
        this.name = name;
        this.status = status;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Picking or unpicking changes the row in place, so a list holding it sees the change.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
