/*
 * Click handler for a review dialog's confirm button. It copies the entered comment into the
 * owner's lastImageUrl and checks that the comment is not empty and the owner's rating is above
 * zero. If a check fails, a non-cancelable alert opens, and only its okay button closes it. If
 * both checks pass, the review dialog, agent id, comment and rating go to submitReview.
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

public class DialogConfirmClickListener implements View.OnClickListener {
    public final String agentId;
    public final Dialog dialog;
    public final AgentProfileFragment2 owner;

    public DialogConfirmClickListener(AgentProfileFragment2 fragment, Dialog dialog, String agentId) {
        this.owner = fragment;
        this.dialog = dialog;
        this.agentId = agentId;
    }

    @Override
    public void onClick(View view) {
        owner.lastImageUrl = owner.reviewCommentInput.getText().toString();
        // Both an empty comment and a rating of zero or less stop the submit. The owner's stored
        // text is still updated first.
        if (TextUtils.isEmpty(owner.lastImageUrl) || owner.overallRating <= 0) {
            final Dialog alert;
            alert = new Dialog(owner.getActivity(), R.style.CustomDialog);
            alert.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alert.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alert.setContentView(R.layout.alert_message);
            // Back presses don't close the alert, so the okay listener below is the only way out.
            alert.setCancelable(false);
            TextView alert_msg = (TextView) alert.findViewById(R.id.alert_msg);
            alert.show();
            final TextView okay = (TextView) alert.findViewById(R.id.okay);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            okay.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    alert.dismiss();
                }
            });
            return;
        }
        // The rating is passed as its String.valueOf text, along with the review dialog so
        // submitReview has it.
        owner.submitReview(dialog, agentId, owner.lastImageUrl, String.valueOf(owner.overallRating));
    }
}
