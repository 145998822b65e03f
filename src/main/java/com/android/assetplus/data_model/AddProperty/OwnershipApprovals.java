/*
 * Groups two form fields that Gson binds from the keys approved_by and ownership_status; the
 * getters return the stored objects as they are, so either may be null when its key is missing
 * from the JSON.
 */
package com.android.assetplus.data_model.AddProperty;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OwnershipApprovals {

    @Expose
    @SerializedName("approved_by")
    public FormFieldModel approvedBy;
    @Expose
    @SerializedName("ownership_status")
    public FormFieldModel ownershipStatus;

    public FormFieldModel getApprovedBy() {
        return approvedBy;
    }

    public FormFieldModel getOwnershipStatus() {
        return ownershipStatus;
    }

    public void setApprovedBy(FormFieldModel approvedBy) {
        this.approvedBy = approvedBy;
    }

    public void setOwnershipStatus(FormFieldModel ownershipStatus) {
        this.ownershipStatus = ownershipStatus;
    }
}
