package com.android.assetplus.data_model;

/**
 * The agent search's city choice; the same row as a state choice.
 */
public class City_State_bean extends State_city_bean {

    /**
     * The fields and the "1"/"0" status rule are the same as for a state row.
     */
    public City_State_bean(String id, String name, String status) {
        super(id, name, status);
    }
}
