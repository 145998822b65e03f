package app.bids.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.SessionManager;
import app.core.main.screens.BidDetailFragment;
import app.testsupport.BackendServer;
import app.ui.screens.ManageBidsFragment;
import app.ui.screens.SideMenuFragment;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.data_model.BidsList.BidsListArrayBean;
import com.bsetec.assetplus.R;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Bid forms, bids received, my bids and blocked users, from the side menu as the app opens them,
 * against the backend replacement; bids are placed through the backend as another user.
 */
@RunWith(RobolectricTestRunner.class)
public class BidsScreensTest {

    static String[] owner, bidder;
    static String formProperty, acceptedProperty, blockedProperty;
    HomeActivityAfterLogin hub;

    @BeforeClass
    public static void storePropertiesAndBids() throws Exception {
        BackendServer.start();
        owner = register("bid.owner@example.com", "Olga Owner");
        bidder = register("bid.bidder@example.com", "Bram Bidder");
        BackendServer.grantPackage(owner[1], 1);
        formProperty = storeProperty("Bidwell");
        acceptedProperty = storeProperty("Bidford");
        blockedProperty = storeProperty("Bidston");
        for (String property : new String[] {acceptedProperty, blockedProperty}) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
            BackendServer.post("addbidding", "authtoken", owner[0], "property_id", property, "amount", "1000",
                    "bid_status", "2", "status", "1", "enable_on", format.format(new Date(System.currentTimeMillis() - 3600000)),
                    "disable_on", format.format(new Date(System.currentTimeMillis() + 86400000)));
            BackendServer.post("biddingform", "authtoken", bidder[0], "user_id", bidder[1], "property_id", property,
                    "current_bidding", "1500");
        }
    }

    static String[] register(String email, String name) throws Exception {
        JSONObject user = new JSONObject(BackendServer.post("register", "EmailAddress", email, "password", "secret1",
                "phone", "9876543210", "usertype", "1", "name", name)).getJSONObject("result");
        return new String[] {user.getString("authtoken"), user.getString("user_id")};
    }

    static String storeProperty(String locality) throws Exception {
        return new JSONObject(BackendServer.post("addproperty", "authtoken", owner[0], "property_method", "1",
                "property_for", "2", "property_type", "1", "state", "1", "city", "1", "locality", locality))
                .getJSONObject("result").getString("property_id");
    }

    void openHub(String[] user) {
        SessionManager.instance = null;
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setAuthToken(user[0]);
        session.setUserId(user[1]);
        session.setUserType("1");
        session.setProfileCompleted("1");
        hub = Robolectric.buildActivity(HomeActivityAfterLogin.class).setup().get();
    }

    @Test
    public void aBidFormAddedShowsInTheListWithItsWindowAndDeletingRemovesIt() throws Exception {
        BidDetailFragment form = openForm();
        fillForm(form, "1000", 1, 2);
        form.bid_max_amt_check.performClick();
        ((EditText) form.getView().findViewById(R.id.max_add_bidding_amount)).setText("5000");
        form.getView().findViewById(R.id.active_relative_Lay).performClick();
        String window = form.enable_time.getText() + " - " + form.disable_time.getText();
        form.bid_save_text.performClick();
        ManageBidsFragment list = (ManageBidsFragment) waitForTop(ManageBidsFragment.class);
        waitFor(() -> !list.bids.isEmpty());
        int position = 0;
        while (!list.bids.get(position).getPropertyId().equals(formProperty)) {
            position++;
        }
        assertEquals(window, list.bids.get(position).getStartedOn() + " - " + list.bids.get(position).getEndedOn());
        View row = row(list.recyclerView, position);
        assertTrue(((TextView) row.findViewById(R.id.end_date)).getText().toString().endsWith(form.disable_time.getText().toString()));

        int count = list.bids.size();
        row.findViewById(R.id.delete_lay).performClick();
        waitFor(() -> "Bidding deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(count - 1, list.bids.size());
        assertTrue(find(BackendServer.get("managebid", "authtoken", owner[0], "pageno", "1", "search", ""), formProperty) == null);
    }

    @Test
    public void aFormMissingItsAmountOrItsDatesOrEndingBeforeItStartsIsRefused() {
        BidDetailFragment form = openForm();
        form.bid_save_text.performClick();
        idle();
        assertEquals(hub.getString(R.string.warn_enter_bidding_amt), ShadowToast.getTextOfLatestToast());

        form.bidding_amt.setText("1000");
        ((EditText) form.getView().findViewById(R.id.max_add_bidding_amount)).setText("5000");
        form.bid_save_text.performClick();
        idle();
        assertEquals(hub.getString(R.string.warn_select_enable_date), ShadowToast.getTextOfLatestToast());

        fillForm(form, "1000", 2, 1);
        form.bid_save_text.performClick();
        idle();
        assertEquals(hub.getString(R.string.warn_disable_date_beyond), ShadowToast.getTextOfLatestToast());
        assertTrue(top() == form);
    }

    @Test
    public void aBidReceivedIsListedAndAcceptingItChangesItsStatus() throws Exception {
        openHub(owner);
        BidsListFragment list = (BidsListFragment) openFromMenu(R.id.bidded_ppty_container, BidsListFragment.class);
        int position = waitForBid(list.bidsList, acceptedProperty);
        View row = row(list.bidsRecyclerView, position);
        TextView status = row.findViewById(R.id.update_status);
        assertEquals("Pending", status.getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.buyer_name)).getText().toString().endsWith("Bram Bidder"));

        choose(status, "Accept");
        assertEquals("Accepted", ((TextView) row(list.bidsRecyclerView, position).findViewById(R.id.update_status)).getText().toString());
        waitFor(() -> "Bid Accepted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, storedBid("userbidproperty", owner, acceptedProperty).getInt("bid_status"));
    }

    @Test
    public void theBiddersMyBidsListsTheBid() throws Exception {
        openHub(bidder);
        MyBidsFragment list = (MyBidsFragment) openFromMenu(R.id.mybids_container, MyBidsFragment.class);
        int position = waitForBid(list.myBidsList, blockedProperty);
        assertTrue(((TextView) row(list.bidsRecyclerView, position).findViewById(R.id.bid_price)).getText().toString()
                .endsWith(storedBid("bidproperty", bidder, blockedProperty).getString("bid_price")));
    }

    @Test
    public void blockingABidderListsThemUnderBlockedUsersAndUnblockingRemovesThem() throws Exception {
        openHub(owner);
        BidsListFragment bids = (BidsListFragment) openFromMenu(R.id.bidded_ppty_container, BidsListFragment.class);
        int position = waitForBid(bids.bidsList, blockedProperty);
        choose(row(bids.bidsRecyclerView, position).findViewById(R.id.update_status), "Block User");
        waitFor(() -> "User Blocked".equals(ShadowToast.getTextOfLatestToast()));

        BlockedUsersFragment blocked = (BlockedUsersFragment) openFromMenu(R.id.blocked_user_container, BlockedUsersFragment.class);
        waitFor(() -> !blocked.blockedUsers.isEmpty());
        assertEquals(1, blocked.blockedUsers.size());
        assertEquals(blockedProperty, blocked.blockedUsers.get(0).getPropertyId());
        View row = row(blocked.blockedRecycler, 0);
        assertEquals("OwnerName :Bram Bidder", ((TextView) row.findViewById(R.id.user_name)).getText().toString());

        row.findViewById(R.id.delete_lay).performClick();
        waitFor(() -> blocked.blockedUsers.isEmpty());
        assertEquals(View.VISIBLE, BlockedUsersFragment.noDataText.getVisibility());
        assertEquals(0, new JSONObject(BackendServer.get("blockeduser", "authtoken", owner[0])).getJSONArray("result").length());
    }

    BidDetailFragment openForm() {
        openHub(owner);
        ManageBidsFragment list = (ManageBidsFragment) openFromMenu(R.id.managebid_ppty_container, ManageBidsFragment.class);
        list.getView().findViewById(R.id.add_bid_property).performClick();
        BidDetailFragment form = (BidDetailFragment) waitForTop(BidDetailFragment.class);
        waitFor(() -> !form.userPropertiesList.isEmpty());
        form.getView().findViewById(R.id.add_bid_prop_lay).performClick();
        idle();
        RecyclerView properties = ShadowDialog.getLatestDialog().findViewById(R.id.recyclef_filter);
        for (int i = 0; i < form.userPropertiesList.size(); i++) {
            if (form.userPropertiesList.get(i).getPropertyId().equals(formProperty)) {
                row(properties, i).findViewById(R.id.property_name).performClick();
            }
        }
        return form;
    }

    /** Types the amount and picks the enable and disable days (days from today) at 01:00 and 02:00. */
    void fillForm(BidDetailFragment form, String amount, int enableDay, int disableDay) {
        form.bidding_amt.setText(amount);
        pickDate(form.getView().findViewById(R.id.enable_lay), enableDay, 2);
        pickDate(form.getView().findViewById(R.id.disable_lay), disableDay, 4);
    }

    void pickDate(View field, int days, int slot) {
        field.performClick();
        idle();
        GridView grid = ShadowDialog.getLatestDialog().findViewById(R.id.calendar_grid);
        Calendar wanted = Calendar.getInstance();
        wanted.add(Calendar.DAY_OF_MONTH, days);
        SimpleDateFormat day = new SimpleDateFormat("yyyyMMdd");
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (day.format((Date) grid.getAdapter().getItem(i)).equals(day.format(wanted.getTime()))) {
                grid.performItemClick(null, i, i);
            }
        }
        row(ShadowDialog.getLatestDialog().findViewById(R.id.recycle_time), slot).findViewById(R.id.text_filter).performClick();
        idle();
    }

    /** Opens the row's options and picks one. */
    void choose(View status, String option) {
        status.performClick();
        idle();
        AlertDialog options = ShadowAlertDialog.getLatestAlertDialog();
        CharSequence[] items = shadowOf(options).getItems();
        for (int i = 0; i < items.length; i++) {
            if (items[i].toString().equals(option)) {
                shadowOf(options).clickOnItem(i);
            }
        }
        idle();
    }

    int waitForBid(java.util.List<BidsListArrayBean> bids, String property) {
        waitFor(() -> !bids.isEmpty());
        for (int i = 0; i < bids.size(); i++) {
            if (String.valueOf(bids.get(i).getPropertyId()).equals(property)) {
                return i;
            }
        }
        throw new AssertionError("no bid on " + property);
    }

    static JSONObject storedBid(String path, String[] user, String property) throws Exception {
        return find(BackendServer.get(path, "authtoken", user[0], "pageno", "1"), property);
    }

    /** The entry of the reply's result list that is about the property, or null. */
    static JSONObject find(String reply, String property) throws Exception {
        JSONArray entries = new JSONObject(reply).getJSONArray("result");
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString("property_id").equals(property)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    Fragment openFromMenu(int item, Class<? extends Fragment> type) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SideMenuFragment) {
                fragment.getView().findViewById(item).performClick();
            }
        }
        return waitForTop(type);
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 20000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Fragment top() {
        return hub.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    Fragment waitForTop(Class<? extends Fragment> type) {
        waitFor(() -> type.isInstance(top()) && top().getView() != null);
        return top();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Idles the main looper, where the replies report, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
