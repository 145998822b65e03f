/*
 * One form field as sent by the server: the key and value inherited from JsonKeyVal, plus a unit
 * key, a unit value and a Requirement status, all bound by Gson from their SerializedName keys.
 */
package com.android.assetplus.data_model.AddProperty;

import com.android.assetplus.data_model.JsonKeyVal;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.anim.model.Requirement;

public class FormFieldModel extends JsonKeyVal {

    @SerializedName("unit_key")
    @Expose
    public String unitKey;
    @SerializedName("unit_value")
    @Expose
    public String unitValue;
    @SerializedName("status")
    @Expose
    public Requirement status;

    public Requirement getStatus() {
        return status;
    }

    public void setStatus(Requirement status) {
        this.status = status;
    }

    /**
     * Returns "" for a missing unit, unlike getStatus, which can return null. Callers can
     * therefore concatenate units without a null check.
     */
    public String getUnitKey() {
        return unitKey == null ? "" : unitKey;
    }

    public void setUnitKey(String unitKey) {
        this.unitKey = unitKey;
    }

    public String getUnitValue() {
        return unitValue == null ? "" : unitValue;
    }

    public void setUnitValue(String unitValue) {
        this.unitValue = unitValue;
    }

    public FormFieldModel() {
        super();
    }

    public FormFieldModel(String key, String value) {
        super(key, value);
    }

    /**
     * Builds a debug string from the getters, so a missing unit prints as empty and a missing
     * status prints as "null".
     */
    @Override
    public String toString() {
        return "{" +
                "status=" + getStatus() +
                ", key=" + getKey() +
                ", value='" + getValue() +
                ", unitKey='" + getUnitKey() +
                ", unitValue='" + getUnitValue() +
                '}';
    }
}
