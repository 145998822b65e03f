/*
 * Holds one review comment, which Gson reads from the comments array of PropertyDetails. Each
 * field maps to the JSON key in its @SerializedName tag and stays null when that key is absent.
 */
package com.android.assetplus.data_model.Property_Detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddReviewBean {

    @SerializedName("comment_id")
    @Expose
    public Integer commentId;
    @SerializedName("comments")
    @Expose
    public String comments;
    @SerializedName("poster_id")
    @Expose
    public Integer posterId;
    @SerializedName("poster_image")
    @Expose
    public String posterImage;
    @SerializedName("poster_name")
    @Expose
    public String posterName;
    /**
     * Read as an Integer, so Gson needs a whole number under rating_point here; a value such as
     * 4.5 makes parsing fail with a JsonSyntaxException, whereas PropertyDetails reads its own
     * rating_point as a Double.
     */
    @SerializedName("rating_point")
    @Expose
    public Integer ratingPoint;

    public Integer getCommentId() {
        return commentId;
    }

    public String getComments() {
        return comments;
    }

    public Integer getPosterId() {
        return posterId;
    }

    public String getPosterImage() {
        return posterImage;
    }

    public String getPosterName() {
        return posterName;
    }

    public Integer getRatingPoint() {
        return ratingPoint;
    }

    public void setCommentId(Integer commentId) {
        this.commentId = commentId;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setPosterId(Integer posterId) {
        this.posterId = posterId;
    }

    public void setPosterImage(String posterImage) {
        this.posterImage = posterImage;
    }

    public void setPosterName(String posterName) {
        this.posterName = posterName;
    }

    public void setRatingPoint(Integer ratingPoint) {
        this.ratingPoint = ratingPoint;
    }

}
