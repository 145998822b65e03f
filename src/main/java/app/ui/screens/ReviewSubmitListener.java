/*
 * Submits a builder review from BuilderProfileFragment's review dialog. On a tap it copies the
 * review text into activeTabName and the title into reviewTitle. If the review or
 * propertyCountText, which is sent as the rating, is empty, it shows an alert dialog instead.
 * Otherwise it closes the review dialog, shows progress and enqueues an AddReviewforBuilder
 * request with the session's auth token and user id, builderId, title, review and rating. The
 * reply goes to the fragment's callback, not to this class.
 */
package app.ui.screens;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bsetec.assetplus.R;

import java.util.HashMap;

import app.calendar.support.AppUtils;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

public class ReviewSubmitListener implements View.OnClickListener {
    public final BuilderProfileFragment fragment;
    public final String builderId;

    public ReviewSubmitListener(BuilderProfileFragment fragment, String builderId) {
        this.fragment = fragment;
        this.builderId = builderId;
    }

    @Override
    public void onClick(View view) {
        // These fragment fields are overwritten on every tap, even when validation then fails.
        fragment.activeTabName = fragment.reviewEdit.getText().toString();
        fragment.reviewTitle  = fragment.yourReviewEdit.getText().toString();
        // The title is not checked, so it can be sent empty.
        if (TextUtils.isEmpty(fragment.activeTabName) || TextUtils.isEmpty(fragment.propertyCountText)) {

            final Dialog dialog = new Dialog(fragment.getActivity(), R.style.CustomDialog);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, android.app.ActionBar.LayoutParams.WRAP_CONTENT);
            dialog .setContentView(R.layout.alert_message);
            // Not cancelable, so only the okay control closes the alert.
            dialog.setCancelable(false);
            TextView show = (TextView)dialog.findViewById(R.id.alert_msg);
            dialog.show();
            TextView mTextView = (TextView)dialog.findViewById(R.id.okay);
            // Made transparent so only what the alert layout draws is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mTextView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    dialog.dismiss();

                }
            });
        }
        else{
            String review = fragment.activeTabName;
            String rating = fragment.propertyCountText;
            String title = fragment.reviewTitle;
            AppUtils.getInstance().reset();
            // reviewDialog is static on BuilderProfileFragment, so this closes the single dialog
            // held there.
            BuilderProfileFragment.reviewDialog.dismiss();
            fragment.progressLayout.setVisibility(View.VISIBLE);
            // The request map comes from UiHelper.createToggledMap given the root view and false;
            // the review fields are then added to it.
            HashMap map = UiHelper.createToggledMap(fragment.rootView, false);
            map.put("authtoken", SessionManager.getInstance(fragment.getActivity()).getAuthToken());
            map.put("id", SessionManager.getInstance(fragment.getActivity()).getUserId());
            map.put("builder_id", builderId);
            map.put("title", title);
            map.put("review", review);
            // The rating is sent as the text held in propertyCountText.
            map.put("rating", rating);
            // The reply comes back to fragment.apiCalback under the tag "get_builder_review".
            fragment.requestHandler.enqueueRequest(fragment.getActivity(), fragment.apiCalback, fragment.apiInterface.AddReviewforBuilder(map), "get_builder_review", 0);
        }
    }
}
