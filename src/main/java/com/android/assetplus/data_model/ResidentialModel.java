package com.android.assetplus.data_model;

/**
 * One residential type a builder can pick; status is "1" while picked and "0" otherwise.
 */
public class ResidentialModel {

    /**
     * status is a string, so a check for picked must be "1".equals(status), not a boolean test.
     */
    public String name, status;

    public ResidentialModel(String name, String status) {
        this.name = name;
        this.status = status;
    }

    public String getName() {
        return name;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Picking or unpicking changes the row in place; the list holding it keeps the same object.
     */
    public void setStatus(String status) {
        this.status = status;
    }
}
