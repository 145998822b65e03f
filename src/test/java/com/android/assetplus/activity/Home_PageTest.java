package com.android.assetplus.activity;

import static app.testsupport.AppStart.shownTexts;
import static app.testsupport.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.Search_items;
import com.bsetec.assetplus.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import app.calendar.support.SessionManager;
import app.testsupport.AppStart;
import app.testsupport.BackendServer;
import app.ui.screens.AgentProfileFragment2;
import app.ui.screens.BuilderProfileFragment;
import app.ui.screens.BuyerFragment;
import app.ui.screens.HomeFragment;
import app.ui.screens.MortgageFragment;
import app.ui.screens.PropertyDetailFragment;
import app.ui.screens.RentalFragment;
import app.ui.screens.SellerFragment;
import app.ui.screens.TopCitiesFragment;
import app.ui.screens.TopCitiesFragment2;

/**
 * The launcher as a guest: the home sections from the stored listings, and a top city's page.
 * Run alone it is the start command of the README; it prints what the first screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Home_PageTest {

    private Home_Page activity;

    @BeforeClass
    public static void startBackend() {
        BackendServer.start();
    }

    @Before
    public void forgetEarlierSessions() {
        // SessionManager keeps the preferences of the first context it met, an earlier test's.
        SessionManager.instance = null;
    }

    private HomeFragment home() {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeFragment) {
                return (HomeFragment) fragment;
            }
        }
        return null;
    }

    private Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void guestStartShowsTheHomeSectionsOfTheStoredListings() {
        String locality = "Lake View " + System.nanoTime();
        AppStart.listFlat(locality);
        activity = Robolectric.buildActivity(Home_Page.class).setup().get();
        waitFor(() -> home() != null && home().newListingsAdapter != null);

        List<String> texts = shownTexts(home().getView());
        System.out.println("First screen (guest): " + texts);
        assertEquals(activity.getString(R.string.agent), home().navigationIcon.getText().toString());
        assertTrue(texts.contains("New Listings"));
        assertTrue(texts.contains("Flats in " + locality));
        assertTrue(texts.contains("Chennai"));
        assertTrue(home().newConstructionAdapter.getItemCount() > 0);
    }

    @Test
    public void aTopCityOpensItsPageWithItsListings() {
        String id = AppStart.listFlat("Marina");
        activity = Robolectric.buildActivity(Home_Page.class).setup().get();
        waitFor(() -> home() != null && home().topCitiesAdapter != null);
        home().moreButton.performClick();
        waitFor(() -> top() instanceof TopCitiesFragment2 && ((TopCitiesFragment2) top()).cities.size() > 0);

        TopCitiesFragment2 list = (TopCitiesFragment2) top();
        int chennai = 0;
        while (!list.cities.get(chennai).getCityName().equals("Chennai")) {
            chennai++;
        }
        RecyclerView.ViewHolder row = list.adapter.createViewHolder(list.citiesList, 0);
        list.adapter.bindViewHolder(row, chennai);
        row.itemView.findViewById(R.id.topcities_lay).performClick();
        waitFor(() -> top() instanceof TopCitiesFragment && !((TopCitiesFragment) top()).items.isEmpty());

        TopCitiesFragment city = (TopCitiesFragment) top();
        assertEquals("Chennai", city.locationName.getText().toString());
        assertEquals(View.GONE, city.progressBar.getVisibility());
        boolean listed = false;
        for (Search_items item : city.items) {
            listed |= item.getId().equals(id) && item.getCity().equals("Chennai");
        }
        assertTrue(listed);
        assertEquals(1, city.googleMap.markers.size());
        assertEquals(Double.parseDouble(list.cities.get(chennai).getLatitude()), city.googleMap.cameraTarget.latitude, 1e-6);
    }

    @Test
    public void theActionMenuOpensTheBuyerSellerRentalAndLoanScreens() {
        activity = Robolectric.buildActivity(Home_Page.class).setup().get();
        waitFor(() -> home() != null);
        HomeFragment home = home();
        View[] icons = {home.buyerIcon, home.sellerIcon, home.rentalIcon, home.loanIcon};
        Class<?>[] screens = {BuyerFragment.class, SellerFragment.class, RentalFragment.class, MortgageFragment.class};
        for (int i = 0; i < icons.length; i++) {
            HomeFragment.multipleActionsMenu.expand();
            icons[i].performClick();
            waitFor(() -> top() != null);
            assertTrue(screens[i].isInstance(top()));
            assertFalse(HomeFragment.multipleActionsMenu.isExpanded());
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }

    /** Each card pulses, then opens its screen on the listing, agent, builder or city it shows. */
    @Test
    public void theHomeCardsOpenTheirScreens() throws Exception {
        String id = AppStart.listFlat("Harbour");
        for (String userType : new String[] {"2", "3"}) {
            BackendServer.post("profileedit", "authtoken", AppStart.register(userType).getString("authtoken"),
                    "first_name", "Kim", "company_name", "Harbour Homes");
        }
        activity = Robolectric.buildActivity(Home_Page.class).setup().get();
        waitFor(() -> home() != null && home().newListingsAdapter != null);
        HomeFragment home = home();
        RecyclerView[] lists = {home.newListingsList, home.featuredAgentsList, home.featuredBuilderList, home.topCitiesList};
        Class<?>[] screens = {PropertyDetailFragment.class, AgentProfileFragment2.class, BuilderProfileFragment.class,
                TopCitiesFragment.class};
        String[] keys = {"property_id", "agent_id", "builder_id", "city"};
        String[] values = {id, home.featuredAgentItems.get(0).getAgent_id(),
                String.valueOf(home.featuredBuilderItems.get(0).getBuilder_id()), home.topCityItems.get(0).getCity_name()};
        for (int i = 0; i < lists.length; i++) {
            lists[i].findViewHolderForAdapterPosition(0).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertTrue(screens[i].isInstance(top()));
            assertEquals(values[i], top().getArguments().getString(keys[i]));
            activity.getSupportFragmentManager().popBackStackImmediate();
        }
    }
}
