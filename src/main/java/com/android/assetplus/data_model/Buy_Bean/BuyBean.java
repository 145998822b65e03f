package com.android.assetplus.data_model.Buy_Bean;

import com.android.assetplus.data_model.HomePageModels.HomePropertyBean;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One property card of the buy and rent lists: the home page's card keys, plus city, state and
 * is_saved ("1" for a home the user saved).
 */
public class BuyBean extends HomePropertyBean {

    @SerializedName("city")
    @Expose
    public String city;
    @SerializedName("state")
    @Expose
    public String state;
    /**
     * This is the reply's string, "1" when saved, so compare it with equals rather than as a
     * number or flag.
     */
    @SerializedName("is_saved")
    @Expose
    public String isSaved;

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getIsSaved() {
        return isSaved;
    }

    /**
     * This lets a card's saved state change in place without reloading the list.
     */
    public void setIsSaved(String isSaved) {
        this.isSaved = isSaved;
    }
}
