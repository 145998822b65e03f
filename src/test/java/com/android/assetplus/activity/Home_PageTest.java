/*
 * Exercises the launcher without a session, with listings and accounts created beforehand through
 * the test helpers and BackendServer. listFlat registers an owner, grants it a package and posts a
 * flat with details, returning the listing's id. Each test then starts the launcher and waits for
 * the home screen's adapters before reading views. The first test checks the section texts and
 * that the first card of four lists opens the matching screen with the right argument. The second
 * goes through the more button to the city list and into Chennai's page.
 */
package com.android.assetplus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.Search_items;
import com.bsetec.assetplus.R;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import app.testsupport.AppStart;
import app.testsupport.BackendServer;
import app.ui.screens.AgentProfileFragment2;
import app.ui.screens.BuilderProfileFragment;
import app.ui.screens.HomeFragment;
import app.ui.screens.PropertyDetailFragment;
import app.ui.screens.TopCitiesFragment;
import app.ui.screens.TopCitiesFragment2;

/**
 * The launcher as a guest: the home sections from the stored listings, and a top city's page.
 * Run alone, the first test is the start command of the README; it prints what the first screen shows.
 */
public class Home_PageTest extends AppStart {

    /** The texts of the shown text views under this view, in layout order. */
    static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        // isShown is false for a hidden view or one under a hidden ancestor; such a view adds
        // nothing, and its children are not visited.
        if (!view.isShown()) {
            return texts;
        }
        // Empty texts are skipped, so blank labels do not show up in the list.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        // Children are walked depth first in index order, so a parent's own text comes before its
        // children's.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** An owner with a package lists a new flat in Chennai at this locality. */
    static String listFlat(String locality) throws Exception {
        JSONObject owner = register("1", "Sam Start");
        // register returns the account as JSON, and the package is granted to its user_id.
        BackendServer.grantPackage(owner.getString("user_id"), 1);
        // addProperty takes the owner and then alternating keys and values, and returns the new
        // listing's id; the coordinates are what the map checks in the second test rely on.
        String id = addProperty(owner, "property_for", "1", "locality", locality, "latitude", "13.0850", "longitude", "80.2101");
        addDetails(owner, id, "possession_status", "1", "no_beds", "3", "no_bathrooms", "2", "personal_kitchen", "1",
                "expected_price", "5000000");
        return id;
    }

    /** The sections show the stored listings, agents and builders; each card pulses, then opens its screen on what it shows. */
    @Test
    public void guestStartShowsTheHomeSectionsAndTheirCardsOpenTheirScreens() throws Exception {
        // nanoTime makes the locality unique for each run, so the "Flats in" heading can only come
        // from this listing.
        String locality = "Lake View " + System.nanoTime();
        String id = listFlat(locality);
        // Two more members are added before the start, and the agent and builder card checks below
        // read the first items of those featured lists.
        member("2", "Harbour Homes");
        member("3", "Kim Harbour");
        start(Home_Page.class);
        // Checks for a null fragment first, so the condition does not throw before the home screen
        // is attached.
        waitFor(() -> fragment(HomeFragment.class) != null && fragment(HomeFragment.class).newListingsAdapter != null);
        HomeFragment home = fragment(HomeFragment.class);

        List<String> texts = shownTexts(home.getView());
        System.out.println("First screen (guest): " + texts);
        // As a guest the navigation icon shows the agent text; signed in, it shows nav_icon.
        assertEquals(activity.getString(R.string.agent), home.navigationIcon.getText().toString());
        assertTrue(texts.contains("New Listings"));
        assertTrue(texts.contains("Flats in " + locality));
        assertTrue(texts.contains("Chennai"));
        // The new construction section only needs some items, not a set count.
        assertTrue(home.newConstructionAdapter.getItemCount() > 0);

        // The four arrays are matched by index: list i's first card must open screens[i] with
        // keys[i] set to values[i]. For example, index 0 clicks the first new listing and expects
        // PropertyDetailFragment with property_id equal to the id listFlat returned.
        RecyclerView[] lists = {home.newListingsList, home.featuredAgentsList, home.featuredBuilderList, home.topCitiesList};
        Class<?>[] screens = {PropertyDetailFragment.class, AgentProfileFragment2.class, BuilderProfileFragment.class,
                TopCitiesFragment.class};
        String[] keys = {"property_id", "agent_id", "builder_id", "city"};
        // The expected values come from the home fragment's own first items, except the listing,
        // which is the one created here; the builder id is turned into a string to match the
        // argument.
        String[] values = {id, home.featuredAgentItems.get(0).getAgent_id(),
                String.valueOf(home.featuredBuilderItems.get(0).getBuilder_id()), home.topCityItems.get(0).getCity_name()};
        for (int i = 0; i < lists.length; i++) {
            // findViewHolderForAdapterPosition gives null for a row that is not laid out, so each
            // list must already show its first card.
            lists[i].findViewHolderForAdapterPosition(0).itemView.performClick();
            // Copied into a local so the lambda captures an effectively final value rather than
            // the loop variable.
            Class<?> screen = screens[i];
            waitFor(() -> screen.isInstance(top()));
            assertEquals(values[i], top().getArguments().getString(keys[i]));
            // Popping at once returns to the home screen before the next list is clicked.
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    @Test
    public void aTopCityOpensItsPageWithItsListings() throws Exception {
        String id = listFlat("Marina");
        start(Home_Page.class);
        // This test waits on topCitiesAdapter instead, since it goes through the top cities
        // section.
        waitFor(() -> fragment(HomeFragment.class) != null && fragment(HomeFragment.class).topCitiesAdapter != null);
        fragment(HomeFragment.class).moreButton.performClick();
        TopCitiesFragment2 list = waitForTop(TopCitiesFragment2.class);
        // The city list fills after its screen opens, so its size is polled before searching it.
        waitFor(() -> list.cities.size() > 0);

        // The loop has no end check, so Chennai must be in the list for the test to go on.
        int chennai = 0;
        while (!list.cities.get(chennai).getCityName().equals("Chennai")) {
            chennai++;
        }
        // The click goes to the topcities_lay view inside the row at Chennai's position.
        row(list.citiesList, chennai).findViewById(R.id.topcities_lay).performClick();
        TopCitiesFragment city = waitForTop(TopCitiesFragment.class);
        waitFor(() -> !city.items.isEmpty());

        assertEquals("Chennai", city.locationName.getText().toString());
        assertEquals(View.GONE, city.progressBar.getVisibility());
        boolean listed = false;
        for (Search_items item : city.items) {
            // Or-assigns over all items, so the listing counts wherever it appears, but only if
            // both its id and its city match.
            listed |= item.getId().equals(id) && item.getCity().equals("Chennai");
        }
        assertTrue(listed);
        // Expects exactly one marker, and a camera centred within 1e-6 degrees of the latitude the
        // city list gave for Chennai.
        assertEquals(1, city.googleMap.markers.size());
        assertEquals(Double.parseDouble(list.cities.get(chennai).getLatitude()), city.googleMap.cameraTarget.latitude, 1e-6);
    }
}
