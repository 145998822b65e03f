/*
 * Holds one review's five text values (picture reference, title, author, comment text and rating)
 * as public strings that callers may read directly or through the getters and setters.
 */
package com.android.assetplus.data_model;

public class AddReviewBean {

    public String profile_pic, reviewed_by, review_title, rating, comments;

    /**
     * The argument order is not the field order: the title comes before the author and the
     * comments before the rating, so positional callers must follow this signature.
     */
    public AddReviewBean(String profile_pic, String review_title, String reviewed_by, String comments, String rating) {
        this.profile_pic = profile_pic;
        this.review_title = review_title;
        this.reviewed_by = reviewed_by;
        this.comments = comments;
        this.rating = rating;
    }

    public String getComments() {
        return comments;
    }

    public String getProfile_pic() {
        return profile_pic;
    }

    public String getRating() {
        return rating;
    }

    public String getReview_title() {
        return review_title;
    }

    public String getReviewed_by() {
        return reviewed_by;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setProfile_pic(String profile_pic) {
        this.profile_pic = profile_pic;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setReview_title(String review_title) {
        this.review_title = review_title;
    }

    public void setReviewed_by(String reviewed_by) {
        this.reviewed_by = reviewed_by;
    }
}
