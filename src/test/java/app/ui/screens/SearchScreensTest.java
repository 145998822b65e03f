/*
 * Runs the search flows of the hub against four properties stored once for the whole class. The
 * properties differ in one way each: city, price or bedrooms. Each test opens the hub as the same
 * searcher, drives the search form, saved-search form or nearby map through the picker and
 * autocomplete helpers, and checks both the screens and the stored data.
 */
package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import app.calendar.support.SessionManager;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;

import com.android.assetplus.data_model.SearchCriteria;
import com.android.assetplus.data_model.Search_items;
import com.bsetec.assetplus.R;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Search, autocomplete, saved searches and nearby places, from the hub as the app opens them,
 * against the backend replacement with stored properties.
 */
public class SearchScreensTest extends AppStart {

    /**
     * Shared by every test. They are set once in storeProperties, and the tests compare result ids
     * against them.
     */
    static JSONObject searcher;
    /**
     * The last three ids each differ from the first in a single filter: price, city or bedrooms.
     */
    static String inRangeId, overPriceId, otherCityId, threeBedsId;

    @BeforeClass
    public static void storeProperties() throws Exception {
        searcher = member("1", "Sam Searcher");
        // The package lets the searcher add the properties below.
        BackendServer.grantPackage(searcher.getString("user_id"), 1);
        inRangeId = storeProperty("1", "Anna Nagar", "13.085", "80.2101", "3000000", "2");
        overPriceId = storeProperty("1", "T. Nagar", "13.0418", "80.2341", "8000000", "2");
        otherCityId = storeProperty("4", "Whitefield", "12.9698", "77.75", "3000000", "2");
        // Cities "1" and "4" are in different states, so the Whitefield listing falls outside any
        // Chennai search. All listings are 1200 in built-up size and have two bathrooms.
        threeBedsId = storeProperty("1", "Velachery", "12.9815", "80.218", "3000000", "3");
    }

    static String storeProperty(String city, String locality, String latitude, String longitude, String price, String beds)
            throws Exception {
        // City "4" is stored under state "2", and every other city under state "1".
        String id = addProperty(searcher, "state", city.equals("4") ? "2" : "1", "city", city, "locality", locality,
                "latitude", latitude, "longitude", longitude);
        addDetails(searcher, id, "expected_price", price, "super_built", "1200", "no_beds", beds, "no_bathrooms", "2");
        return id;
    }

    @Before
    public void openHub() throws Exception {
        // Location permissions are granted before each test, ahead of opening the hub.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        hub(searcher);
    }

    @Test
    public void searchWithAnAutocompletedCityAndAPriceRangeFindsOnlyTheMatchingProperties() {
        BuyFragment search = openSearch();
        choosePlace(search.getView().findViewById(R.id.cardViewLocation), "Chenn", "Chennai, Tamil Nadu, India");
        assertEquals("Chennai, Tamil Nadu, India", search.searchField.getText().toString());
        // Choosing the autocompleted place returns to the search form instead of leaving another
        // screen on top.
        assertTrue(top() == search);
        // 25 Lac and 50 Lac are 2500000 and 5000000, the bounds checked below.
        pick(search.priceFromText, "25 Lac");
        pick(search.priceToText, "50 Lac");
        pick(search.bedRoomLayout, "2");
        search.searchButton.performClick();
        SearchFragment results = waitForTop(SearchFragment.class);
        waitFor(() -> results.progressLayout.getVisibility() == View.GONE);

        List<String> ids = new ArrayList<>();
        for (Search_items item : results.searchItems) {
            ids.add(item.getId());
            assertEquals("Chennai", item.getCity());
            // Non-digits are stripped from the shown price, so a text such as "30,00,000" becomes
            // 3000000.
            long price = Long.parseLong(item.getProperty_price().replaceAll("[^0-9]", ""));
            assertTrue(price >= 2500000 && price <= 5000000);
        }
        assertTrue(ids.contains(inRangeId));
        // Each of the other three listings breaks one filter, so none may appear.
        assertFalse(ids.contains(overPriceId) || ids.contains(otherCityId) || ids.contains(threeBedsId));
        assertEquals(results.searchItems.size(), results.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void aSavedSearchIsListedEditedAndDeleted() throws Exception {
        SavedSearchListFragment list = (SavedSearchListFragment) openFromMenu(R.id.saved_search_container);
        waitFor(() -> list.progressLayout.getVisibility() == View.GONE);
        list.fabButton.performClick();
        OptionDialogs form = waitForTop(OptionDialogs.class);
        // The pickers read these lists, so the form is used only once all three have loaded.
        waitFor(() -> !form.priceFromList.isEmpty() && !form.filterByList.isEmpty() && !form.propertyList.isEmpty());
        choosePlace(form.locationCard, "Anna", "Anna Nagar, Chennai, Tamil Nadu, India");
        pick(form.filterByView, "Sale");
        pick(form.propertyView, "Residential");
        pick(form.biddingsView, "No");
        pick(form.priceFromView, "25 Lac");
        pick(form.bedroomView, "2");
        pick(form.bathroomView, "3 Bath");
        form.saveButton.performClick();
        waitFor(() -> top() == list);
        assertEquals("Your Search has been Saved Successfully", ShadowToast.getTextOfLatestToast());
        // The new search is the last entry of the list.
        SearchCriteria saved = list.savedSearches.get(list.savedSearches.size() - 1);
        assertEquals("Anna Nagar, Chennai, Tamil Nadu, India", saved.getLocation());
        // The 25 Lac pick is stored as 2500000.
        assertEquals("2500000", saved.getPriceFrom());
        // The save keeps the filters in the session, where the edit request of the list reads them.
        SessionManager session = SessionManager.getInstance(activity);
        assertEquals("2500000", session.getPriceFrom());
        assertEquals("2", session.preferences.getString(session.bhk, ""));

        View row = row(list.recyclerView, list.savedSearches.indexOf(saved));
        assertEquals("Anna Nagar, Chennai, Tamil Nadu, India", ((TextView) row.findViewById(R.id.saved_location)).getText().toString());
        // Tapping the row opens the edit form, filled from the saved search.
        row.performClick();
        ChoiceDialogs edit = waitForTop(ChoiceDialogs.class);
        waitFor(() -> edit.priceFromView.getText().toString().equals("25 Lac") && !edit.priceList.isEmpty());
        pick(edit.priceFromView, "10 Lac");
        edit.saveButton.performClick();
        waitFor(() -> top() == list);
        // The 10 Lac pick becomes 1000000, both in the list entry and in the stored record.
        assertEquals("1000000", saved.getPriceFrom());
        assertEquals("1000000", storedSearch(saved.getId()).getString("price_from"));

        row(list.recyclerView, list.savedSearches.indexOf(saved)).findViewById(R.id.delete_search).performClick();
        waitFor(() -> !list.savedSearches.contains(saved));
        // storedSearch returns null once the search is no longer stored.
        assertNull(storedSearch(saved.getId()));
    }

    static JSONObject storedSearch(String id) throws Exception {
        // Looks only at page 1 of the searcher's saved searches, and picks the entry with this id.
        return find(results("savedsearch", "authtoken", searcher.getString("authtoken"), "id", searcher.getString("user_id"),
                "pageno", "1"), "id", id);
    }

    @Test
    public void nearbyPlacesListsThePlacesAroundTheProperty() {
        BuyFragment search = openSearch();
        choosePlace(search.getView().findViewById(R.id.cardViewLocation), "Anna", "Anna Nagar, Chennai, Tamil Nadu, India");
        search.searchButton.performClick();
        SearchFragment results = waitForTop(SearchFragment.class);
        waitFor(() -> !results.searchItems.isEmpty());
        int position = 0;
        // The results may list other Anna Nagar properties, so the row of the in-range listing is
        // located by id.
        while (!results.searchItems.get(position).getId().equals(inRangeId)) {
            position++;
        }
        row(results.recyclerView, position).performClick();
        NearbyPlacesFragment nearby = waitForTop(NearbyPlacesFragment.class);
        waitFor(() -> nearby.map != null && !nearby.map.markers.isEmpty());
        // The map is centred on the listing's stored latitude of 13.085.
        assertEquals(13.085, nearby.map.cameraTarget.latitude, 0.0001);
        List<String> names = titles(nearby);
        assertTrue(names.contains("Saravana Bhavan") && names.contains("Koyambedu Bus Terminus"));
        // The nearby places include Saravana Bhavan and Koyambedu Bus Terminus, but not Forum
        // Mall.
        assertFalse(names.contains("Forum Mall"));

        nearby.restaurantView.performClick();
        waitFor(() -> !nearby.map.markers.isEmpty());
        // The restaurant filter narrows the markers to the one restaurant.
        assertEquals(List.of("Saravana Bhavan"), titles(nearby));

        nearby.icDetailView.performClick();
        PropertyDetailFragment detail = waitForTop(PropertyDetailFragment.class);
        // The detail screen opens for the same property the map was shown for.
        assertEquals(inRangeId, detail.getArguments().getString("property_id"));
    }

    @Test
    public void searchWithoutALocationAndSaveWithoutTheRequiredPicksAreRefused() {
        BuyFragment search = openSearch();
        search.searchButton.performClick();
        // The refusal only raises a toast, so the looper is idled before reading it.
        idle();
        assertEquals("Location field should be selected", ShadowToast.getTextOfLatestToast());
        assertTrue(top() == search);

        search.saveSearchButton.performClick();
        OptionDialogs form = waitForTop(OptionDialogs.class);
        waitFor(() -> !form.filterByList.isEmpty() && !form.propertyList.isEmpty());
        // Each save below is refused for the first missing pick, in this order: filter, property
        // type, then bidding.
        form.saveButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.warn_enter_filter_options), ShadowToast.getTextOfLatestToast());
        pick(form.filterByView, "Rent");
        form.saveButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.warn_select_property), ShadowToast.getTextOfLatestToast());
        pick(form.propertyView, "Commercial");
        form.saveButton.performClick();
        idle();
        assertEquals(activity.getString(R.string.warn_select_bidding), ShadowToast.getTextOfLatestToast());
        assertTrue(top() == form);
    }

    static List<String> titles(NearbyPlacesFragment nearby) {
        List<String> names = new ArrayList<>();
        // Collects the marker titles in the order the map holds them, which the restaurant check
        // compares as a list.
        for (Marker marker : nearby.map.markers) {
            names.add(marker.title);
        }
        return names;
    }

    BuyFragment openSearch() {
        fragment(HomeFragment.class).getView().findViewById(R.id.search_button).performClick();
        BuyFragment search = waitForTop(BuyFragment.class);
        // The price and area pickers read these lists, so the form is used only after both have
        // loaded.
        waitFor(() -> !search.priceList.isEmpty() && !search.squareList.isEmpty());
        return search;
    }

    void choosePlace(View opener, String typed, String place) {
        // The place screen is opened in the activity's main container.
        choosePlace(activity, R.id.container, opener, typed, place);
    }

    /** Opens a picker (a list dialog or a FilterDialog) from its field and taps the row showing the value. */
    static void pick(View field, String value) {
        AppStart.pick(field, R.id.recycle_filter, R.id.text_filter, value);
    }
}
