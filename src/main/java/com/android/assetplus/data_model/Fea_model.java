/*
 * Describes one featured-property record as five strings (name, id, feature date, enable date,
 * disable date). Every getter turns null into "", so the derived methods never see null.
 * getUiFeature_on reduces the feature timestamp to a yyyy-MM-dd date, while hasEnabledOn and
 * hasDisabledOn treat an empty value or the all-zero datetime string as unset.
 */
package com.android.assetplus.data_model;

import android.text.TextUtils;

import app.calendar.support.Timestamp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Fea_model {

    public String prop_name, prop_id, feature_on, enable_on, disable_on;

    public Fea_model(String prop_name, String prop_id, String feature_on, String enable_on, String disable_on) {
        this.prop_name = prop_name;
        this.prop_id = prop_id;
        this.feature_on = feature_on;
        this.enable_on = enable_on;
        this.disable_on = disable_on;
    }

    public String getDisable_on() {
        return disable_on == null ? "" : disable_on;
    }

    public String getEnable_on() {
        return enable_on == null ? "" : enable_on;
    }

    public String getFeature_on() {
        return feature_on == null ? "" : feature_on;
    }

    public String getProp_id() {
        return prop_id == null ? "" : prop_id;
    }

    public String getProp_name() {
        return prop_name == null ? "" : prop_name;
    }

    /**
     * Timestamp.parse reads the feature value, and only its millis field is used here; the result
     * is "" whenever millis is null or formatting throws.
     */
    public String getUiFeature_on() {
        Timestamp timestamp = Timestamp.parse(getFeature_on());
        if (timestamp.millis!=null) {
            try {
                // The day comes from the device's default time zone, and Locale.US keeps the
                // digits ASCII on every device.
                return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(timestamp.millis));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    /**
     * A value counts as set only when it is non-empty and is not the literal zero datetime; case
     * is ignored in the comparison.
     */
    public boolean hasDisabledOn() {
        return !TextUtils.isEmpty(getDisable_on()) && !getDisable_on().equalsIgnoreCase("0000-00-00 00:00:00");
    }

    public boolean hasEnabledOn() {
        return !TextUtils.isEmpty(getEnable_on()) && !getEnable_on().equalsIgnoreCase("0000-00-00 00:00:00");
    }

    public void setDisable_on(String disable_on) {
        this.disable_on = disable_on;
    }

    public void setEnable_on(String enable_on) {
        this.enable_on = enable_on;
    }

    public void setFeature_on(String feature_on) {
        this.feature_on = feature_on;
    }

    public void setProp_id(String prop_id) {
        this.prop_id = prop_id;
    }

    public void setProp_name(String prop_name) {
        this.prop_name = prop_name;
    }
}
