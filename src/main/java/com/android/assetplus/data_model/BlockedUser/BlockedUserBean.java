/*
 * Gson fills one blocked-user row from the reply keys named in the annotations. The getters only
 * hand the fields back, so any key missing from the reply leaves its field null.
 */
package com.android.assetplus.data_model.BlockedUser;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One user the owner blocked from bidding on one of their properties.
 */
public class BlockedUserBean {

    /**
     * The id is a boxed Integer, so a missing user_id stays null; unboxing it into an int would
     * then throw.
     */
    @SerializedName("user_id")
    @Expose
    public Integer userId;
    @SerializedName("user_name")
    @Expose
    public String userName;
    @SerializedName("property_id")
    @Expose
    public String propertyId;
    @SerializedName("property_name")
    @Expose
    public String propertyName;
    @SerializedName("blocked_on")
    @Expose
    public String blockedOn;

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public String getBlockedOn() {
        return blockedOn;
    }
}
