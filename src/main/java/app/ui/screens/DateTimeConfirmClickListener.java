package app.ui.screens;

import android.view.View;

import com.bsetec.assetplus.R;

import java.text.SimpleDateFormat;

import app.calendar.support.AppUtils;
import app.util.UiHelper;

/**
 * Confirms a time choice. It appends the picked time label to the already chosen start or end
 * date, formatted as yyyy/MM/dd, and warns instead if no date has been chosen.
 */
public class DateTimeConfirmClickListener implements View.OnClickListener {

    public final AddBiddingFragment.BidTimeAdapter pickerHolder;
    public final AddBiddingFragment.BidTimeAdapter.TimeViewHolder itemHolder;

    public DateTimeConfirmClickListener(AddBiddingFragment.BidTimeAdapter pickerHolder, AddBiddingFragment.BidTimeAdapter.TimeViewHolder itemHolder) {
        this.pickerHolder = pickerHolder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        // The dialog closes first, so it is gone in both branches, including when the warning is
        // shown.
        pickerHolder.dialog.dismiss();
        if (!UiHelper.textEqualsIgnoreCase(pickerHolder.targetView, "select")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // The start and end fields are told apart by view id. Any target that is not the start
            // field gets the end date.
            if (pickerHolder.targetView.getId() == pickerHolder.owner.startDateView.getId())
                pickerHolder.targetView.setText(dateFormat.format(pickerHolder.owner.startDate) + itemHolder.timeLabel.getText().toString());
            else
                pickerHolder.targetView.setText(dateFormat.format(pickerHolder.owner.endDate) + itemHolder.timeLabel.getText().toString());

        } else {
            AppUtils.showMessage(R.string.warn_select_date_before_time);
        }
    }
}
