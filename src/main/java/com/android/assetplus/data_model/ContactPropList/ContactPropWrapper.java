package com.android.assetplus.data_model.ContactPropList;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope for the contacted properties reply; the screens read that reply as text, so the result is kept
 * as parsed JSON.
 */
public class ContactPropWrapper {

    @SerializedName("status")
    @Expose
    public Integer status;
    /**
     * As a JsonElement, the result parses whatever its shape (object, array or string). It is null
     * when the key is absent.
     */
    @SerializedName("result")
    @Expose
    public JsonElement result;
}
