package com.android.assetplus.data_model;

/**
 * One service area: the place id and its description as the places lookup returns them.
 */
public class ServiceAreaModel {

    public String id, description;

    /**
     * The id is the places lookup's place id; the description is the text shown for it.
     */
    public ServiceAreaModel(String id, String description) {
        this.id = id;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
