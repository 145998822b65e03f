package app.ui.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.SessionManager;
import app.testsupport.BackendServer;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.data_model.SearchCriteria;
import com.android.assetplus.data_model.Search_items;
import com.bsetec.assetplus.R;
import com.google.android.gms.maps.model.Marker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Search, autocomplete, saved searches and nearby places, from the hub as the app opens them,
 * against the backend replacement with stored properties.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest {

    static String token, userId, inRangeId, overPriceId, otherCityId, threeBedsId;
    HomeActivityAfterLogin hub;

    @BeforeClass
    public static void storeProperties() throws Exception {
        BackendServer.start();
        JSONObject user = new JSONObject(BackendServer.post("register", "EmailAddress", "searcher@example.com",
                "password", "secret1", "phone", "9876543210", "usertype", "1", "name", "Sam Searcher")).getJSONObject("result");
        token = user.getString("authtoken");
        userId = user.getString("user_id");
        BackendServer.grantPackage(userId, 1);
        inRangeId = storeProperty("1", "Anna Nagar", "13.085", "80.2101", "3000000", "2");
        overPriceId = storeProperty("1", "T. Nagar", "13.0418", "80.2341", "8000000", "2");
        otherCityId = storeProperty("4", "Whitefield", "12.9698", "77.75", "3000000", "2");
        threeBedsId = storeProperty("1", "Velachery", "12.9815", "80.218", "3000000", "3");
    }

    static String storeProperty(String city, String locality, String latitude, String longitude, String price, String beds)
            throws Exception {
        String id = new JSONObject(BackendServer.post("addproperty", "authtoken", token, "property_method", "1",
                "property_for", "2", "property_type", "1", "state", city.equals("4") ? "2" : "1", "city", city,
                "locality", locality, "latitude", latitude, "longitude", longitude))
                .getJSONObject("result").getString("property_id");
        BackendServer.post("addpropertdetails", "authtoken", token, "property_id", id, "expected_price", price,
                "super_built", "1200", "no_beds", beds, "no_bathrooms", "2");
        return id;
    }

    @Before
    public void openHub() {
        Application application = RuntimeEnvironment.getApplication();
        SessionManager.instance = null;
        SessionManager session = SessionManager.getInstance(application);
        session.setAuthToken(token);
        session.setUserId(userId);
        session.setUserType("1");
        session.setProfileCompleted("1");
        shadowOf(application).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        hub = Robolectric.buildActivity(HomeActivityAfterLogin.class).setup().get();
    }

    @Test
    public void searchWithCityAndPriceRangeFindsOnlyTheMatchingProperties() {
        BuyFragment search = openSearch();
        choosePlace(search.getView().findViewById(R.id.cardViewLocation), "Chennai", "Chennai, Tamil Nadu, India");
        pick(search.priceFromText, "25 Lac");
        pick(search.priceToText, "50 Lac");
        pick(search.bedRoomLayout, "2");
        search.searchButton.performClick();
        SearchFragment results = (SearchFragment) waitForTop(SearchFragment.class);
        waitFor(() -> results.progressLayout.getVisibility() == View.GONE);

        List<String> ids = new ArrayList<>();
        for (Search_items item : results.searchItems) {
            ids.add(item.getId());
            assertEquals("Chennai", item.getCity());
            long price = Long.parseLong(item.getProperty_price().replaceAll("[^0-9]", ""));
            assertTrue(price >= 2500000 && price <= 5000000);
        }
        assertTrue(ids.contains(inRangeId));
        assertFalse(ids.contains(overPriceId) || ids.contains(otherCityId) || ids.contains(threeBedsId));
        assertEquals(results.searchItems.size(), results.recyclerView.getAdapter().getItemCount());
    }

    @Test
    public void choosingAPlaceFromAutocompleteFillsTheLocation() {
        BuyFragment search = openSearch();
        choosePlace(search.getView().findViewById(R.id.cardViewLocation), "velach", "Velachery, Chennai, Tamil Nadu, India");
        assertEquals("Velachery, Chennai, Tamil Nadu, India", search.searchField.getText().toString());
        assertTrue(top() instanceof BuyFragment);
    }

    @Test
    public void aSavedSearchIsListedEditedAndDeleted() throws Exception {
        fragment(SideMenuFragment.class).getView().findViewById(R.id.saved_search_container).performClick();
        SavedSearchListFragment list = (SavedSearchListFragment) waitForTop(SavedSearchListFragment.class);
        waitFor(() -> list.progressLayout.getVisibility() == View.GONE);
        list.fabButton.performClick();
        OptionDialogs form = (OptionDialogs) waitForTop(OptionDialogs.class);
        waitFor(() -> !form.priceFromList.isEmpty() && !form.filterByList.isEmpty() && !form.propertyList.isEmpty());
        choosePlace(form.locationCard, "Anna", "Anna Nagar, Chennai, Tamil Nadu, India");
        pick(form.filterByView, "Sale");
        pick(form.propertyView, "Residential");
        pick(form.biddingsView, "No");
        pick(form.priceFromView, "25 Lac");
        form.saveButton.performClick();
        waitFor(() -> top() == list);
        assertEquals("Your Search has been Saved Successfully", ShadowToast.getTextOfLatestToast());
        SearchCriteria saved = list.savedSearches.get(list.savedSearches.size() - 1);
        assertEquals("Anna Nagar, Chennai, Tamil Nadu, India", saved.getLocation());
        assertEquals("2500000", saved.getPriceFrom());
        // The save keeps the filters in the session, where the edit request of the list reads them.
        assertEquals("2500000", SessionManager.getInstance(hub).getPriceFrom());

        View row = row(list.recyclerView, list.savedSearches.indexOf(saved));
        assertEquals("Anna Nagar, Chennai, Tamil Nadu, India", ((TextView) row.findViewById(R.id.saved_location)).getText().toString());
        row.performClick();
        ChoiceDialogs edit = (ChoiceDialogs) waitForTop(ChoiceDialogs.class);
        waitFor(() -> edit.priceFromView.getText().toString().equals("25 Lac") && !edit.priceList.isEmpty());
        pick(edit.priceFromView, "10 Lac");
        edit.saveButton.performClick();
        waitFor(() -> top() == list);
        assertEquals("1000000", saved.getPriceFrom());
        assertEquals("1000000", storedSearch(saved.getId()).getString("price_from"));

        row(list.recyclerView, list.savedSearches.indexOf(saved)).findViewById(R.id.delete_search).performClick();
        waitFor(() -> !list.savedSearches.contains(saved));
        assertNull(storedSearch(saved.getId()));
    }

    static JSONObject storedSearch(String id) throws Exception {
        JSONArray stored = new JSONObject(BackendServer.get("savedsearch", "authtoken", token, "id", userId, "pageno", "1"))
                .getJSONArray("result");
        for (int i = 0; i < stored.length(); i++) {
            if (stored.getJSONObject(i).getString("id").equals(id)) {
                return stored.getJSONObject(i);
            }
        }
        return null;
    }

    @Test
    public void nearbyPlacesListsThePlacesAroundTheProperty() {
        BuyFragment search = openSearch();
        choosePlace(search.getView().findViewById(R.id.cardViewLocation), "Anna", "Anna Nagar, Chennai, Tamil Nadu, India");
        search.searchButton.performClick();
        SearchFragment results = (SearchFragment) waitForTop(SearchFragment.class);
        waitFor(() -> !results.searchItems.isEmpty());
        int position = 0;
        while (!results.searchItems.get(position).getId().equals(inRangeId)) {
            position++;
        }
        row(results.recyclerView, position).performClick();
        NearbyPlacesFragment nearby = (NearbyPlacesFragment) waitForTop(NearbyPlacesFragment.class);
        waitFor(() -> nearby.map != null && !nearby.map.markers.isEmpty());
        assertEquals(13.085, nearby.map.cameraTarget.latitude, 0.0001);
        List<String> names = titles(nearby);
        assertTrue(names.contains("Saravana Bhavan") && names.contains("Koyambedu Bus Terminus"));
        assertFalse(names.contains("Forum Mall"));

        nearby.restaurantView.performClick();
        waitFor(() -> !nearby.map.markers.isEmpty());
        assertEquals(List.of("Saravana Bhavan"), titles(nearby));

        nearby.icDetailView.performClick();
        Fragment detail = waitForTop(PropertyDetailFragment.class);
        assertEquals(inRangeId, detail.getArguments().getString("property_id"));
    }

    @Test
    public void searchWithoutALocationAndSaveWithoutTheRequiredPicksAreRefused() {
        BuyFragment search = openSearch();
        search.searchButton.performClick();
        idle();
        assertEquals("Location field should be selected", ShadowToast.getTextOfLatestToast());
        assertTrue(top() == search);

        search.saveSearchButton.performClick();
        OptionDialogs form = (OptionDialogs) waitForTop(OptionDialogs.class);
        waitFor(() -> !form.filterByList.isEmpty() && !form.propertyList.isEmpty());
        form.saveButton.performClick();
        idle();
        assertEquals(hub.getString(R.string.warn_enter_filter_options), ShadowToast.getTextOfLatestToast());
        pick(form.filterByView, "Rent");
        form.saveButton.performClick();
        idle();
        assertEquals(hub.getString(R.string.warn_select_property), ShadowToast.getTextOfLatestToast());
        pick(form.propertyView, "Commercial");
        form.saveButton.performClick();
        idle();
        assertEquals(hub.getString(R.string.warn_select_bidding), ShadowToast.getTextOfLatestToast());
        assertTrue(top() == form);
    }

    static List<String> titles(NearbyPlacesFragment nearby) {
        List<String> names = new ArrayList<>();
        for (Marker marker : nearby.map.markers) {
            names.add(marker.title);
        }
        return names;
    }

    BuyFragment openSearch() {
        fragment(HomeFragment.class).getView().findViewById(R.id.search_button).performClick();
        BuyFragment search = (BuyFragment) waitForTop(BuyFragment.class);
        waitFor(() -> !search.priceList.isEmpty() && !search.squareList.isEmpty());
        return search;
    }

    /** Opens the place search from the given view, types the text and ticks the place. */
    void choosePlace(View opener, String typed, String place) {
        opener.performClick();
        ServiceAreaFragment places = (ServiceAreaFragment) waitForTop(ServiceAreaFragment.class);
        // The place search focuses its field; Robolectric reports the focus only when told.
        shadowOf(hub).setCurrentFocus(places.searchInput);
        places.searchInput.setText(typed);
        waitFor(() -> places.adapter != null && !places.serviceAreas.isEmpty());
        for (int i = 0; i < places.serviceAreas.size(); i++) {
            if (places.serviceAreas.get(i).getDescription().equals(place)) {
                ((CheckBox) row(places.recyclerView, i).findViewById(R.id.search_checkbox)).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(place + " is not offered");
    }

    /** Opens a picker (a list dialog or a FilterDialog) from its field and taps the row showing the value. */
    void pick(View field, String value) {
        field.performClick();
        idle();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recycle_filter);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = row(options, i);
            TextView label = row.findViewById(R.id.text_filter);
            if (label.getText().toString().equals(value)) {
                (label.hasOnClickListeners() ? label : row).performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(value + " is not offered");
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : hub.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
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

    /** Idles the main looper, where the replies and the background tasks report, until the condition holds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
