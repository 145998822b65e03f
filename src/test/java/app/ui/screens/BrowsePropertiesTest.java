package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.calendar.support.SessionManager;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;

import com.android.assetplus.data_model.Buy_Bean.BuyBean;
import com.android.assetplus.data_model.Buy_Rent.BuyRentBean;
import com.bsetec.assetplus.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The property lists, property detail (facts, save, reviews, contact, bid, share) and saved homes,
 * from the hub as the app opens them, against the backend replacement with properties stored by
 * their owner through the server's API.
 */
public class BrowsePropertiesTest extends AppStart {

    static JSONObject owner, buyer;
    static String saleId, rentId, biddingId;
    static final List<String> salesIds = new ArrayList<>();
    static final List<String> rentIds = new ArrayList<>();

    @BeforeClass
    public static void storeProperties() throws Exception {
        owner = member("1", "Olga Owner");
        BackendServer.grantPackage(owner.getString("user_id"), 3);
        buyer = member("1", "Bela Buyer");
        for (int i = 0; i < 11; i++) {
            salesIds.add(store("1", String.valueOf(3000000 + i * 100000)));
            rentIds.add(store("2", String.valueOf(20000 + i * 1000)));
        }
        saleId = store("1", "4500000", "furnished_status", "1", "transaction_type", "2", "possession_status", "2",
                "amenities", "6,7", "property_detail", "Sunny corner flat", "flooring", "3");
        salesIds.add(saleId);
        rentId = rentIds.get(0);
        biddingId = salesIds.get(0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        long now = System.currentTimeMillis();
        BackendServer.post("addbidding", "authtoken", owner.getString("authtoken"), "property_id", biddingId, "amount", "500000",
                "enable_on", format.format(new Date(now - 86400000L)), "disable_on", format.format(new Date(now + 86400000L)),
                "status", "1", "bid_status", "2");
        BackendServer.post("addbidding", "authtoken", owner.getString("authtoken"), "property_id", saleId, "amount", "500000",
                "enable_on", format.format(new Date(now - 3 * 86400000L)), "disable_on", format.format(new Date(now - 86400000L)),
                "status", "1", "bid_status", "2");
    }

    /** Stores a property of the owner: method "1" for sale, "2" for rent, at the given price. */
    static String store(String method, String price, String... details) throws Exception {
        String id = addProperty(owner, "property_method", method, "locality", "Adyar", "latitude", "13.0067",
                "longitude", "80.2578");
        List<String> form = new ArrayList<>(List.of(details));
        form.addAll(List.of("expected_price", price, "super_built", "1100", "no_beds", "3", "no_bathrooms", "2",
                "personal_kitchen", "1"));
        addDetails(owner, id, form.toArray(new String[0]));
        return id;
    }

    @Before
    public void openHub() throws Exception {
        hub(buyer);
    }

    @Test
    public void buyerListShowsThePropertiesForSaleAndARowOpensItsDetail() {
        fragment(HomeFragment.class).getView().findViewById(R.id.buyer_icon).performClick();
        BuyerFragment buyers = waitForTop(BuyerFragment.class);
        waitFor(() -> buyers.progressLayout.getVisibility() == View.GONE);
        List<String> ids = new ArrayList<>();
        buyers.buyers.forEach(bean -> ids.add(bean.getBuyproprty_id()));
        assertTrue(ids.containsAll(salesIds));
        assertFalse(ids.contains(rentId));
        int position = ids.indexOf(saleId);
        assertEquals("Rs. 4,500,000", ((TextView) row(buyers.recyclerView, position).findViewById(R.id.home_cost)).getText().toString());
        row(buyers.recyclerView, position).performClick();
        assertEquals(saleId, waitForTop(PropertyDetailFragment.class).getArguments().getString("property_id"));
    }

    @Test
    public void sellerListShowsTheOwnersPropertiesAndItsHeartSavesOne() throws Exception {
        fragment(HomeFragment.class).getView().findViewById(R.id.seller_icon).performClick();
        SellerFragment sellers = waitForTop(SellerFragment.class);
        waitFor(() -> sellers.progressLayout.getVisibility() == View.GONE);
        List<String> ids = new ArrayList<>();
        sellers.sellers.forEach(bean -> ids.add(bean.getSellerproprty_id()));
        assertTrue(ids.containsAll(salesIds) && ids.containsAll(rentIds));
        int position = ids.indexOf(rentIds.get(1));
        row(sellers.sellerList, position).findViewById(R.id.save_home).performClick();
        waitFor(() -> savedIds().contains(rentIds.get(1)));
        row(sellers.sellerList, position).findViewById(R.id.seller_home).performClick();
        assertEquals(rentIds.get(1), waitForTop(PropertyDetailFragment.class).getArguments().getString("property_id"));
    }

    @Test
    public void rentalListShowsThePropertiesForRentSavesOneAndARowOpensItsDetail() {
        fragment(HomeFragment.class).getView().findViewById(R.id.rental_icon).performClick();
        RentalFragment rentals = waitForTop(RentalFragment.class);
        waitFor(() -> rentals.progressLayout.getVisibility() == View.GONE);
        List<String> ids = new ArrayList<>();
        rentals.rentals.forEach(bean -> ids.add(bean.getProprty_id()));
        assertTrue(ids.containsAll(rentIds));
        assertFalse(ids.contains(saleId));
        // The heart saves the home, and a second tap unsaves it and shows the outline again.
        TextView heart = row(rentals.recycler, ids.indexOf(rentIds.get(6))).findViewById(R.id.save_home);
        heart.performClick();
        waitFor(() -> savedIds().contains(rentIds.get(6)));
        assertEquals(activity.getString(R.string.fa_heart_filled), heart.getText().toString());
        heart.performClick();
        waitFor(() -> !savedIds().contains(rentIds.get(6)));
        assertEquals(activity.getString(R.string.fa_heart_outline), heart.getText().toString());
        row(rentals.recycler, ids.indexOf(rentId)).performClick();
        assertEquals(rentId, waitForTop(PropertyDetailFragment.class).getArguments().getString("property_id"));
    }

    @Test
    public void buyTabPagesThroughTheSalesAndSortsByPrice() throws Exception {
        BuyListFragment buy = page(1, BuyListFragment.class);
        waitFor(() -> buy.buyItems.size() == 10);
        buy.recycler.scrollToPosition(9);
        buy.recycler.scrollBy(0, 400);
        waitFor(() -> buy.buyItems.size() > 10);
        List<String> ids = new ArrayList<>();
        buy.buyItems.forEach(bean -> ids.add(bean.getPropertyId()));
        assertEquals(serverIds("1", "1"), ids.subList(0, 10));
        assertEquals(serverIds("1", "2"), ids.subList(10, ids.size()));

        buy.rentFilterButton.performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recyclef_filter);
        row(options, 2).performClick();
        waitFor(() -> buy.buyItems.size() == 10);
        List<Long> prices = new ArrayList<>();
        for (BuyBean bean : buy.buyItems) {
            prices.add(Long.parseLong(bean.getPropertyCost().replaceAll("[^0-9]", "")));
        }
        List<Long> sorted = new ArrayList<>(prices);
        sorted.sort(java.util.Collections.reverseOrder());
        assertEquals(sorted, prices);
    }

    @Test
    public void starringTwoSalesOnTheBuyTabSavesBoth() {
        BuyListFragment buy = page(1, BuyListFragment.class);
        waitFor(() -> buy.buyItems.size() == 10);
        List<String> starred = List.of(buy.buyItems.get(0).getPropertyId(), buy.buyItems.get(1).getPropertyId());
        row(buy.recycler, 0).findViewById(R.id.check_heart).performClick();
        waitFor(() -> savedIds().contains(starred.get(0)));
        row(buy.recycler, 1).findViewById(R.id.check_heart).performClick();
        waitFor(() -> "1".equals(buy.buyItems.get(1).getIsSaved()) && savedIds().containsAll(starred));
    }

    @Test
    public void rentTabShowsTheRentalsAndLoadsTheNextPage() throws Exception {
        BuyRentListFragment rent = page(2, BuyRentListFragment.class);
        waitFor(() -> rent.buyRentItems.size() == 10);
        rent.buyRentRecycler.scrollToPosition(9);
        rent.buyRentRecycler.scrollBy(0, 400);
        waitFor(() -> rent.buyRentItems.size() > 10);
        List<String> ids = new ArrayList<>();
        for (BuyRentBean bean : rent.buyRentItems) {
            ids.add(bean.getPropertyId());
        }
        assertTrue(ids.containsAll(rentIds));
        assertFalse(ids.contains(saleId));
        row(rent.buyRentRecycler, ids.indexOf(rentId)).performClick();
        assertEquals(rentId, waitForTop(PropertyDetailFragment.class).getArguments().getString("property_id"));
    }

    @Test
    public void detailShowsTheStoredFacts() {
        PropertyDetailFragment detail = openDetail(saleId);
        assertEquals("Flats in Adyar", detail.homeName.getText().toString());
        assertEquals("Adyar, Chennai, Tamil Nadu", detail.homeCity.getText().toString());
        assertEquals(" 3 Bedrooms", detail.cotRoomsCount.getText().toString());
        assertEquals(" 2 Bathrooms", detail.showerCount.getText().toString());
        assertEquals(" 1 Kitchen", detail.kitchenCount.getText().toString());
        assertEquals("Sunny corner flat", detail.propertyDescription.getText().toString());
        assertEquals("Resale", detail.transactionTypeText.getText().toString());
        assertEquals("Wooden", detail.flooringText.getText().toString());
        // No age of construction was stored: its row hides, while the furnished row shows its own value.
        assertEquals(View.GONE, detail.ageConstruction.getVisibility());
        assertEquals(View.VISIBLE, detail.furnishedStatus.getVisibility());
        assertEquals("Furnished", detail.furnishedStatusText.getText().toString());
        assertEquals(2, detail.amenities.size());
        assertEquals("Gym", detail.amenities.get(0).getName());
        waitFor(() -> detail.googleMap != null && !detail.googleMap.markers.isEmpty());
        assertEquals(13.0067, detail.googleMap.markers.get(0).position.latitude, 0.0001);
        // Its bidding has ended, so no bid is offered; contacting the owner still is.
        assertEquals(View.GONE, detail.bidNowButton.getVisibility());
        assertEquals(View.VISIBLE, detail.contactOwnerButton.getVisibility());
    }

    @Test
    public void savingAHomeFromItsDetailPutsItInSavedHomesAndUnsavingTakesItOut() throws Exception {
        PropertyDetailFragment detail = openDetail(rentIds.get(2));
        assertEquals(activity.getString(R.string.fa_heart_outline), detail.saveHomeIcon.getText().toString());
        detail.saveHomeIcon.performClick();
        waitFor(() -> savedIds().contains(rentIds.get(2)));
        assertEquals(activity.getString(R.string.fa_heart_filled), detail.saveHomeIcon.getText().toString());

        SavedHomesFragment saved = (SavedHomesFragment) openFromMenu(R.id.saved_home_container);
        waitFor(() -> saved.progressLayout.getVisibility() == View.GONE && !saved.savedHomesList.isEmpty());
        int position = -1;
        for (int i = 0; i < saved.savedHomesList.size(); i++) {
            if (saved.savedHomesList.get(i).getProperty_id().equals(rentIds.get(2))) {
                position = i;
            }
        }
        int before = saved.savedHomesList.size();
        row(saved.recyclerView, position).findViewById(R.id.save_home).performClick();
        assertEquals(before - 1, saved.savedHomesList.size());
        waitFor(() -> !savedIds().contains(rentIds.get(2)));
    }

    @Test
    public void aReviewAddedShowsInTheReviewList() {
        PropertyDetailFragment detail = openDetail(rentIds.get(3));
        assertEquals(View.VISIBLE, detail.noCommentsText.getVisibility());
        detail.postReviewButton.performClick();
        Dialog dialog = shownDialog();
        ((RatingBar) dialog.findViewById(R.id.review_rate)).setRating(4);
        ((EditText) dialog.findViewById(R.id.review_comment)).setText("Quiet street, good light");
        dialog.findViewById(R.id.add_review).performClick();
        waitForToast(activity.getString(R.string.warn_add_review_approval));

        PropertyDetailFragment again = openDetail(rentIds.get(3));
        assertEquals(1, again.reviews.size());
        View review = row(again.commentsList, 0);
        assertEquals("Quiet street, good light", ((TextView) review.findViewById(R.id.commenter_review)).getText().toString());
        assertEquals(4f, ((RatingBar) review.findViewById(R.id.review_rate)).getRating(), 0.01f);
    }

    @Test
    public void contactingTheOwnerGetsTheOwnersPhone() throws Exception {
        PropertyDetailFragment detail = openDetail(rentIds.get(4));
        detail.actionsMenu.toggle();
        detail.contactOwnerButton.performClick();
        waitFor(() -> detail.contactOwnerDialog != null && detail.contactOwnerDialog.isShowing());
        assertEquals(buyer.getString("email"), ((EditText) detail.contactOwnerDialog.findViewById(R.id.email_title)).getText().toString());
        detail.contactOwnerDialog.findViewById(R.id.contact_now_title).performClick();
        // The toast follows only a reply that carries the owner's name and phone.
        waitForToast(activity.getString(R.string.warn_contacted));
        assertFalse(detail.contactOwnerDialog.isShowing());
        JSONObject received = results("contactproperties", "authtoken", owner.getString("authtoken")).getJSONObject(0);
        assertEquals(rentIds.get(4), received.getString("propertyid"));
        assertEquals(buyer.getString("email"), received.getString("email"));
    }

    @Test
    public void aBidPlacedWhileBiddingIsOpenIsStored() throws Exception {
        PropertyDetailFragment detail = openDetail(biddingId);
        assertEquals(View.VISIBLE, detail.bidNowButton.getVisibility());
        detail.actionsMenu.toggle();
        detail.bidNowButton.performClick();
        waitFor(() -> detail.bidDialog != null && detail.bidDialog.isShowing());
        assertEquals("500000", ((TextView) detail.bidDialog.findViewById(R.id.last_bid_value)).getText().toString());
        ((EditText) detail.bidDialog.findViewById(R.id.current_bid_amt)).setText("650000");
        detail.bidDialog.findViewById(R.id.bid_now_title).performClick();
        waitForToast("Your bidding added");
        JSONObject bid = results("bidproperty", "authtoken", buyer.getString("authtoken")).getJSONObject(0);
        assertEquals(biddingId, bid.getString("property_id"));
        assertEquals("650000", bid.getString("bid_price"));
        // The screen reopens for the same property, now with the new last bid.
        PropertyDetailFragment reopened = waitForTop(PropertyDetailFragment.class);
        waitFor(() -> "650000".equals(reopened.lastBid));
    }

    @Test
    public void sharingSendsThePropertyLink() {
        PropertyDetailFragment detail = openDetail(rentIds.get(5));
        detail.actionsMenu.toggle();
        detail.shareButton.performClick();
        Intent[] chooser = new Intent[1];
        waitFor(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        Intent share = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(detail.propertyUrl, share.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(detail.propertyUrl.endsWith("-" + rentIds.get(5)));
    }

    @Test
    public void detailRefusesIncompleteFormsAndGivesGuestsNoHeartOrContact() {
        PropertyDetailFragment detail = openDetail(biddingId);
        detail.postReviewButton.performClick();
        shownDialog().findViewById(R.id.add_review).performClick();
        assertEquals(activity.getString(R.string.warn_enter_rating), ShadowToast.getTextOfLatestToast());

        detail.showContactDialog();
        ((EditText) detail.contactOwnerDialog.findViewById(R.id.name_title)).setText("");
        detail.contactOwnerDialog.findViewById(R.id.contact_now_title).performClick();
        assertEquals(activity.getString(R.string.warn_enter_name), ShadowToast.getTextOfLatestToast());

        detail.showBidDialog();
        detail.bidDialog.findViewById(R.id.bid_now_title).performClick();
        assertEquals(activity.getString(R.string.warn_enter_current_val), ShadowToast.getTextOfLatestToast());

        SessionManager.getInstance(activity).setAuthToken("");
        SessionManager.getInstance(activity).setUserId("");
        PropertyDetailFragment guest = openDetail(biddingId);
        assertEquals(View.GONE, guest.saveHomeIcon.getVisibility());
        assertEquals(View.GONE, guest.postReviewButton.getVisibility());
        guest.actionsMenu.toggle();
        guest.contactOwnerButton.performClick();
        waitForToast(activity.getString(R.string.msg_login_signup));
    }

    /** Opens the property's detail from its row in the seller list, as the app does. */
    PropertyDetailFragment openDetail(String id) {
        if (top() instanceof PropertyDetailFragment) {
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
        if (!(top() instanceof SellerFragment)) {
            fragment(HomeFragment.class).getView().findViewById(R.id.seller_icon).performClick();
        }
        SellerFragment sellers = waitForTop(SellerFragment.class);
        waitFor(() -> sellers.progressLayout.getVisibility() == View.GONE);
        int position = 0;
        while (!sellers.sellers.get(position).getSellerproprty_id().equals(id)) {
            position++;
        }
        row(sellers.sellerList, position).findViewById(R.id.seller_home).performClick();
        PropertyDetailFragment detail = waitForTop(PropertyDetailFragment.class);
        waitFor(() -> detail.progressLayout.getVisibility() == View.GONE);
        return detail;
    }

    static List<String> savedIds() throws Exception {
        return ids(results("savedhome", "authtoken", buyer.getString("authtoken"), "pageno", "1"));
    }

    static List<String> serverIds(String kind, String page) throws Exception {
        return ids(results("buyrent", "property_for", kind, "pageno", page, "sorting", ""));
    }

    static List<String> ids(JSONArray properties) throws Exception {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < properties.length(); i++) {
            ids.add(properties.getJSONObject(i).getString("property_id"));
        }
        return ids;
    }

    <T extends Fragment> T page(int index, Class<T> type) {
        ((ViewPager) activity.findViewById(R.id.pager)).setCurrentItem(index);
        waitFor(() -> fragment(type) != null && fragment(type).getView() != null);
        return fragment(type);
    }
}
