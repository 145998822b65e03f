/*
 * Confirms a time slot from the bid time picker. The dialog always closes first. Unless the target
 * text still reads "select" in any letter case, the target gets a yyyy/MM/dd date followed
 * directly by the slot's text, with no separator. Otherwise a toast asks for a date to be picked
 * before the time.
 */
package app.ui.screens;

import android.view.View;

import com.bsetec.assetplus.R;

import java.text.SimpleDateFormat;

import app.calendar.support.AppUtils;
import app.core.main.screens.BidDetailFragment;
import app.util.UiHelper;

public class DateTimeConfirmClickListener implements View.OnClickListener {

    public final BidDetailFragment.BidTimeAdapter pickerHolder;
    public final BidDetailFragment.BidTimeAdapter.TimeViewHolder itemHolder;

    public DateTimeConfirmClickListener(BidDetailFragment.BidTimeAdapter pickerHolder, BidDetailFragment.BidTimeAdapter.TimeViewHolder itemHolder) {
        this.pickerHolder = pickerHolder;
        this.itemHolder = itemHolder;
    }

    @Override
    public void onClick(View v) {
        pickerHolder.dialog_view.dismiss();
        if (!UiHelper.textEqualsIgnoreCase(pickerHolder.text_view, "select")) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd");
            // The view id decides which stored date applies: a target whose id matches
            // owner.enable_time takes firstdate, and every other target takes seconddate.
            if (pickerHolder.text_view.getId() == pickerHolder.owner.enable_time.getId())
                pickerHolder.text_view.setText(dateFormat.format(pickerHolder.owner.firstdate) + itemHolder.timeitem_list.getText().toString());
            else
                pickerHolder.text_view.setText(dateFormat.format(pickerHolder.owner.seconddate) + itemHolder.timeitem_list.getText().toString());

        } else {
            AppUtils.showToast(R.string.warn_select_date_before_time);
        }
    }
}
