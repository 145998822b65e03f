/*
 * Exercises the owner's and bidder's bidding screens end to end. Class setup stores two members
 * and three properties. It opens bidding on two of them and places a bid of 1500 from the bidder
 * on each. Every test then opens the hub as one member, reaches a list through the side menu, and
 * checks both the rows and what the backend stored. The stored data is shared by the whole class,
 * so accepting, blocking or deleting in one test stays visible to the tests after it.
 */
package app.bids.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import app.core.main.screens.BidDetailFragment;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;
import app.ui.screens.ManageBidsFragment;

import com.android.assetplus.data_model.BidsList.BidsListArrayBean;
import com.bsetec.assetplus.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bid forms, bids received, my bids and blocked users, from the side menu as the app opens them,
 * against the backend replacement; bids are placed through the backend as another user.
 */
public class BidsScreensTest extends AppStart {

    static JSONObject owner, bidder;
    static String formProperty, acceptedProperty, blockedProperty;

    @BeforeClass
    public static void storePropertiesAndBids() throws Exception {
        owner = member("1", "Olga Owner");
        bidder = member("1", "Bram Bidder");
        // The owner needs a package before addProperty can list anything, so this grant comes
        // before the three properties are stored.
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        // No bidding is opened on this property here; the form test adds one through the screen
        // and picks it by its label.
        formProperty = addProperty(owner, "locality", "Bidwell");
        acceptedProperty = addProperty(owner, "locality", "Bidford");
        blockedProperty = addProperty(owner, "locality", "Bidston");
        // Formats the enable_on and disable_on values sent to addbidding.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        for (String property : new String[] {acceptedProperty, blockedProperty}) {
            // The window opens an hour ago (3600000 ms) and closes a day from now (86400000 ms),
            // so it is already open when the bidder's bid below is posted.
            BackendServer.post("addbidding", "authtoken", owner.getString("authtoken"), "property_id", property, "amount", "1000",
                    "bid_status", "2", "status", "1", "enable_on", format.format(new Date(System.currentTimeMillis() - 3600000)),
                    "disable_on", format.format(new Date(System.currentTimeMillis() + 86400000)));
            // Bids 1500 on each property against the 1000 amount set above.
            BackendServer.post("biddingform", "authtoken", bidder.getString("authtoken"), "user_id", bidder.getString("user_id"),
                    "property_id", property, "current_bidding", "1500");
        }
    }

    @Test
    public void aBidFormAddedWithoutAMaximumShowsInTheListWithItsWindowAndDeletingRemovesIt() throws Exception {
        BidDetailFragment form = openForm();
        // Sets amount 1000, enabled tomorrow at 01:00 and disabled the day after at 02:00.
        fillForm(form, "1000", 1, 2);
        form.getView().findViewById(R.id.active_relative_Lay).performClick();
        // Records the window as the form shows it, to compare with what the list reports after
        // saving.
        String window = form.enable_time.getText() + " - " + form.disable_time.getText();
        form.bid_save_text.performClick();
        ManageBidsFragment list = waitForTop(ManageBidsFragment.class);
        waitFor(() -> !list.bids.isEmpty());
        int position = 0;
        // Finds the new row by property id, since the list can hold other bids; if the property
        // never shows up, get throws once the index passes the end.
        while (!list.bids.get(position).getPropertyId().equals(formProperty)) {
            position++;
        }
        assertEquals(window, list.bids.get(position).getStartedOn() + " - " + list.bids.get(position).getEndedOn());
        View row = row(list.recyclerView, position);
        // The row may put a label before the date, so only the ending is compared.
        assertTrue(((TextView) row.findViewById(R.id.end_date)).getText().toString().endsWith(form.disable_time.getText().toString()));
        // Saved without a maximum bid: the box was left unticked.
        assertEquals(0, new JSONObject(BackendServer.get("biddingdetails", "authtoken", owner.getString("authtoken"), "bid_id",
                String.valueOf(list.bids.get(position).getBidId()))).getJSONObject("result").getInt("max_bid"));

        // Counts the rows before deleting, so the check below can tell that exactly one row went.
        int count = list.bids.size();
        row.findViewById(R.id.delete_lay).performClick();
        waitForToast("Bidding deleted");
        assertEquals(count - 1, list.bids.size());
        // Confirms on the backend as well: page 1 of managebid no longer holds the property.
        assertNull(find(results("managebid", "authtoken", owner.getString("authtoken"), "pageno", "1", "search", ""),
                "property_id", formProperty));
    }

    @Test
    public void aFormMissingItsAmountItsTickedMaximumOrItsDatesOrEndingBeforeItStartsIsRefused() throws Exception {
        BidDetailFragment form = openForm();
        // The form checks its fields in a fixed order, and each save below clears the previous
        // fault to reach the next one: amount, ticked maximum, enable date, then the order of the
        // dates.
        form.bid_save_text.performClick();
        idle();
        assertEquals(activity.getString(R.string.warn_enter_bidding_amt), ShadowToast.getTextOfLatestToast());

        form.bidding_amt.setText("1000");
        // Ticking the maximum box without entering a maximum is refused.
        form.bid_max_amt_check.performClick();
        form.bid_save_text.performClick();
        idle();
        assertEquals(activity.getString(R.string.warn_enter_max_bid), ShadowToast.getTextOfLatestToast());

        // Unticks the box again so that the next refusal comes from the missing dates.
        form.bid_max_amt_check.performClick();
        form.bid_save_text.performClick();
        idle();
        assertEquals(activity.getString(R.string.warn_select_enable_date), ShadowToast.getTextOfLatestToast());

        // The enable day (2) comes after the disable day (1), so the window ends before it starts.
        fillForm(form, "1000", 2, 1);
        form.bid_save_text.performClick();
        idle();
        assertEquals(activity.getString(R.string.warn_disable_date_beyond), ShadowToast.getTextOfLatestToast());
        // Each refusal keeps the form on top; nothing was saved and no screen opened.
        assertTrue(top() == form);
    }

    @Test
    public void aBidReceivedIsListedAndAcceptingItChangesItsStatus() throws Exception {
        hub(owner);
        BidsListFragment list = (BidsListFragment) openFromMenu(R.id.bidded_ppty_container);
        int position = waitForBid(list.bidsList, acceptedProperty);
        View row = row(list.bidsRecyclerView, position);
        TextView status = row.findViewById(R.id.update_status);
        assertEquals("Pending", status.getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.buyer_name)).getText().toString().endsWith("Bram Bidder"));

        option(status, "Accept");
        // Fetches the row again so that the check reads the status after the rebind, not the view
        // taken before the tap.
        assertEquals("Accepted", ((TextView) row(list.bidsRecyclerView, position).findViewById(R.id.update_status)).getText().toString());
        waitForToast("Bid Accepted");
        // The backend's copy of the owner's bid must now hold bid_status 1.
        assertEquals(1, storedBid("userbidproperty", owner, acceptedProperty).getInt("bid_status"));
    }

    @Test
    public void theBiddersMyBidsListsTheBid() throws Exception {
        hub(bidder);
        MyBidsFragment list = (MyBidsFragment) openFromMenu(R.id.mybids_container);
        int position = waitForBid(list.myBidsList, blockedProperty);
        // The price in the row must end with the bid_price the backend stored for the bidder.
        assertTrue(((TextView) row(list.bidsRecyclerView, position).findViewById(R.id.bid_price)).getText().toString()
                .endsWith(storedBid("bidproperty", bidder, blockedProperty).getString("bid_price")));
    }

    @Test
    public void blockingABidderListsThemUnderBlockedUsersAndUnblockingRemovesThem() throws Exception {
        hub(owner);
        BidsListFragment bids = (BidsListFragment) openFromMenu(R.id.bidded_ppty_container);
        int position = waitForBid(bids.bidsList, blockedProperty);
        option(row(bids.bidsRecyclerView, position).findViewById(R.id.update_status), "Block User");
        waitForToast("User Blocked");

        BlockedUsersFragment blocked = (BlockedUsersFragment) openFromMenu(R.id.blocked_user_container);
        waitFor(() -> !blocked.blockedUsers.isEmpty());
        // Only the bidder on this property was blocked, so the list holds exactly one entry.
        assertEquals(1, blocked.blockedUsers.size());
        assertEquals(blockedProperty, blocked.blockedUsers.get(0).getPropertyId());
        View row = row(blocked.blockedRecycler, 0);
        assertEquals("OwnerName :Bram Bidder", ((TextView) row.findViewById(R.id.user_name)).getText().toString());

        // The row's delete control unblocks the user; the list then empties and its no-data text
        // shows.
        row.findViewById(R.id.delete_lay).performClick();
        waitFor(() -> blocked.blockedUsers.isEmpty());
        assertEquals(View.VISIBLE, BlockedUsersFragment.noDataText.getVisibility());
        // The backend's blocked list for the owner must be empty as well.
        assertEquals(0, results("blockeduser", "authtoken", owner.getString("authtoken")).length());
    }

    BidDetailFragment openForm() throws Exception {
        hub(owner);
        ManageBidsFragment list = (ManageBidsFragment) openFromMenu(R.id.managebid_ppty_container);
        list.getView().findViewById(R.id.add_bid_property).performClick();
        BidDetailFragment form = waitForTop(BidDetailFragment.class);
        // The owner's properties load asynchronously; picking before they arrive would find no
        // row.
        waitFor(() -> !form.userPropertiesList.isEmpty());
        // The picker labels the stored flat in Bidwell this way.
        pick(form.getView().findViewById(R.id.add_bid_prop_lay), R.id.recyclef_filter, R.id.property_name, "Flats in Bidwell");
        return form;
    }

    /** Types the amount and picks the enable and disable days (days from today) at 01:00 and 02:00. */
    void fillForm(BidDetailFragment form, String amount, int enableDay, int disableDay) {
        form.bidding_amt.setText(amount);
        pickDate(form.getView().findViewById(R.id.enable_lay), enableDay, "01:00");
        pickDate(form.getView().findViewById(R.id.disable_lay), disableDay, "02:00");
    }

    void pickDate(View field, int days, String time) {
        // Opens the calendar dialog; the grid and the time list below are both read from this
        // latest dialog.
        tap(field);
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.calendar_grid);
        Calendar wanted = Calendar.getInstance();
        // Calendar.add rolls over month ends, so days = 1 on the last day of a month gives the
        // first of the next month.
        wanted.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        // Cells match on day alone (yyyyMMdd). Every matching cell is clicked; if none matches, no
        // day is picked, and the time is chosen anyway.
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (day.format((Date) grid.getAdapter().getItem(i)).equals(day.format(wanted.getTime()))) {
                // No view is passed; the position also serves as the item id.
                grid.performItemClick(null, i, i);
            }
        }
        choose(R.id.recycle_time, R.id.text_filter, time);
    }

    /** Opens the row's options and picks one. */
    void option(View status, String option) {
        tap(status);
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        // Reads the labels of the dialog's options and clicks the one that reads the same; if none
        // does, nothing is clicked.
        CharSequence[] items = shadowOf(options).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(option)) {
                shadowOf(options).clickOnItem(i);
            }
        }
        // Lets the app handle the choice and any reply that has already come back before the
        // caller checks.
        idle();
    }

    int waitForBid(List<BidsListArrayBean> bids, String property) {
        // Waits only until the list is non-empty, then searches once; a loaded list that lacks the
        // property fails at once instead of waiting longer.
        waitFor(() -> !bids.isEmpty());
        for (int i = 0; i < bids.size(); i++) {
            // The id is compared as text with the property id held as a String.
            if (String.valueOf(bids.get(i).getPropertyId()).equals(property)) {
                return i;
            }
        }
        throw new AssertionError("no bid on " + property);
    }

    static JSONObject storedBid(String path, JSONObject user, String property) throws Exception {
        // Only page 1 is read; null comes back if the property's bid is not on it.
        return find(results(path, "authtoken", user.getString("authtoken"), "pageno", "1"), "property_id", property);
    }
}
