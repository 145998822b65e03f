/*
 * Holds one purchased package as six strings set by the constructor. Only getPurchasedon
 * transforms its value; the other getters return what was stored.
 */
package com.android.assetplus.data_model;

import app.calendar.support.Timestamp;

import java.util.Date;

public class mypackmodel {

    public String packageid;
    public String credit;
    public String noofdays;
    public String usercredit;
    public String purchasedon;
    public String statuspack;

    public mypackmodel(String packageid, String credit, String noofdays, String usercredit, String purchasedon, String statuspack) {
        this.packageid = packageid;
        this.credit = credit;
        this.noofdays = noofdays;
        this.usercredit = usercredit;
        this.purchasedon = purchasedon;
        this.statuspack = statuspack;
    }

    public String getCredit() {
        return credit;
    }

    public void setCredit(String credit) {
        this.credit = credit;
    }

    public String getNoofdays() {
        return noofdays;
    }

    public void setNoofdays(String noofdays) {
        this.noofdays = noofdays;
    }

    public String getPackageid() {
        return packageid;
    }

    public void setPackageid(String packageid) {
        this.packageid = packageid;
    }

    /**
     * Reads purchasedon through Timestamp.parse and formats the resulting millis with
     * Timestamp.amPmFormat. It returns "" when no millis are produced or when formatting throws.
     * Only the format call is inside the try, so anything thrown by parse reaches the caller. The
     * result is display text, not the stored string.
     */
    public String getPurchasedon() {
        String expiryDate = "";
        Long mil = Timestamp.parse(purchasedon).millis;
        if(mil != null) {
            try {
                expiryDate = Timestamp.amPmFormat.format(new Date(mil));
            }catch (Exception e){e.printStackTrace();}
        }
        return expiryDate;
    }

    /**
     * Stores the raw string. A later getPurchasedon returns the formatted form, so a get after a
     * set does not give back the same value.
     */
    public void setPurchasedon(String purchasedon) {

        this.purchasedon = purchasedon;

    }


    public String getStatuspack() {
        return statuspack;
    }

    public void setStatuspack(String statuspack) {
        this.statuspack = statuspack;
    }


    public String getUsercredit() {
        return usercredit;
    }

    public void setUsercredit(String usercredit) {
        this.usercredit = usercredit;
    }
}
