/*
 * Holds one review as five strings: reviewer name, description, date, comment and the avatar value
 * of the posting user. These are set by the constructor and exposed through plain getters and
 * setters. No Gson annotations appear, so the object is filled in code.
 */
package com.android.assetplus.data_model;

public class reviewed_item {

    public String reviewname;
    public String reviewdesc;
    public String reviewdate;
    public String reviewcomment;
    public String prop_user_avatar;

    /**
     * All five parameters are Strings in a fixed order, so a swapped argument still compiles. The
     * date is kept as given, with no parsing.
     */
    public reviewed_item(String reviewname, String reviewdesc, String reviewdate, String reviewcomment,String prop_user_avatar) {
        this.reviewname = reviewname;
        this.reviewdesc = reviewdesc;
        this.reviewdate = reviewdate;
        this.reviewcomment = reviewcomment;
        this.prop_user_avatar = prop_user_avatar;
    }

    public String getProp_user_avatar() {
        return prop_user_avatar;
    }

    public void setProp_user_avatar(String prop_user_avatar) {
        this.prop_user_avatar = prop_user_avatar;
    }

    public String getReviewcomment() {
        return reviewcomment;
    }

    public void setReviewcomment(String reviewcomment) {
        this.reviewcomment = reviewcomment;
    }

    public String getReviewdate() {
        return reviewdate;
    }

    public void setReviewdate(String reviewdate) {
        this.reviewdate = reviewdate;
    }

    public String getReviewdesc() {
        return reviewdesc;
    }

    public void setReviewdesc(String reviewdesc) {
        this.reviewdesc = reviewdesc;
    }

    public String getReviewname() {
        return reviewname;
    }

    public void setReviewname(String reviewname) {
        this.reviewname = reviewname;
    }
}
