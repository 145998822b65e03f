package app.addproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.support.SessionManager;
import app.testsupport.BackendServer;
import app.ui.screens.MediaPickerFragment;
import app.ui.screens.MyPackageFragment;
import app.ui.screens.PropertyListFragment;
import app.ui.screens.ServiceAreaFragment;
import app.ui.screens.SideMenuFragment;

import com.android.assetplus.activity.AddPropertyActivity;
import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.bsetec.assetplus.R;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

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
 * Adding and editing a property through the three steps, opened from Manage Property as the app
 * opens the wizard, against the backend replacement with an owner holding a package.
 */
@RunWith(RobolectricTestRunner.class)
public class AddPropertyTest {

    static String token, userId;
    static File[] photos = new File[4];
    HomeActivityAfterLogin hub;
    AddPropertyActivity wizard;

    @BeforeClass
    public static void ownerWithPackage() throws Exception {
        BackendServer.start();
        JSONObject user = new JSONObject(BackendServer.post("register", "EmailAddress", "lister@example.com",
                "password", "secret1", "phone", "9876543210", "usertype", "1", "name", "Lee Lister")).getJSONObject("result");
        token = user.getString("authtoken");
        userId = user.getString("user_id");
        BackendServer.grantPackage(userId, 1);
        File dir = Files.createTempDirectory("photos").toFile();
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new File(dir, "photo" + i + ".jpg");
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photos[i]);
        }
    }

    @Before
    public void deviceWithGallery() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO);
        Robolectric.setupContentProvider(DeviceGallery.class, "media");
    }

    /** Signs the user in as the login screen leaves the session, and opens the hub. */
    void openHub(String authToken, String user) {
        SessionManager.instance = null;
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setAuthToken(authToken);
        session.setUserId(user);
        session.setUserType("1");
        session.setProfileCompleted("1");
        hub = Robolectric.buildActivity(HomeActivityAfterLogin.class).setup().get();
    }

    @Test
    public void theThreeStepsWithPhotosStoreAPropertyTheBackendListsWithTheEnteredFacts() throws Exception {
        openHub(token, userId);
        AddPropertyFragment step1 = openWizard();
        click(step1.saleLayout);
        click(step1.residentialLayout);
        waitFor(() -> AddPropertyFragment.selectedProperties.size() == 3);
        pick(step1.propertyTypeLayout, R.id.filtertext, "Flats");
        choosePlace(step1, "Anna", "Anna Nagar, Chennai, Tamil Nadu, India");
        // The map of the step, found through the activity, shows the place close up.
        assertEquals(13.085, step1.googleMap.markers.get(0).position.latitude, 1e-6);
        assertEquals(17.0F, step1.googleMap.cameraZoom, 0);
        step1.localityEdit.setText("Anna Nagar West");
        pick(step1.stateLayout, R.id.filtertext, "Tamil Nadu");
        waitFor(() -> !step1.cities.isEmpty());
        pick(step1.selectCityLayout, R.id.filtertext, "Chennai");
        step1.areaNameEdit.setText("Second Avenue");
        uploadBanner(step1);
        click(step1.addPropertyButton);
        PropertyFeaturesFragment step2 = (PropertyFeaturesFragment) waitForFragment(R.id.frag, PropertyFeaturesFragment.class);
        String propertyId = step2.propertyId;

        // Flats ask for bedrooms, bathrooms and the super built-up area; balconies are offered, plots are not.
        assertEquals(View.VISIBLE, step2.balconiesCountLayout.getVisibility());
        assertEquals(View.GONE, step2.plotAreaLayout.getVisibility());
        pick(step2.bedroomSelectLayout, R.id.property_name, "2");
        Dialog rooms = ShadowDialog.getLatestDialog();
        RecyclerView roomList = rooms.findViewById(R.id.city_state_list);
        for (int i = 0; i < 2; i++) {
            ((EditText) row(roomList, i).findViewById(R.id.length_text)).setText("12");
            ((EditText) row(roomList, i).findViewById(R.id.breadth_text)).setText("10");
        }
        rooms.findViewById(R.id.done_btn).performClick();
        pick(step2.bathroomSelectLayout, R.id.property_name, "2");
        step2.superBuildEdit.setText("1200");
        pick(step2.superBuildSelectLayout, R.id.property_name, "Sq-ft");
        click(step2.totalPriceButton);
        pick(step2.billionSelectedLayout, R.id.property_name, "2");
        pick(step2.kiloSelectedLayout, R.id.property_name, "30");
        assertEquals("The Listed price visible to buyers is USD 2 Billion", step2.totalCostText.getText().toString());
        click(step2.negotiableRadio);
        click(step2.addPropertyButton);
        PropertyAvailabilityFragment step3 = (PropertyAvailabilityFragment) waitForFragment(R.id.add_property_fragment,
                PropertyAvailabilityFragment.class);

        click(step3.newPropertyButton);
        click(step3.readyToMoveButton);
        pick(step3.ageOfConstructionText, R.id.property_name, "New Construction");
        click(step3.generalViewText);
        click(step3.addPhotoText);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_gallery).performClick();
        idle();
        MediaPickerFragment gallery = (MediaPickerFragment) waitForFragment(R.id.add_property_fragment, MediaPickerFragment.class);
        RecyclerView media = gallery.medialist;
        for (int i = 0; i < 3; i++) {
            ((CheckBox) row(media, i).findViewById(R.id.media_select)).performClick();
        }
        gallery.done_btn.performClick();
        waitFor(() -> step3.generalBeans.size() == 3);
        step3.descriptionEdit.setText("Corner flat with a garden view");
        step3.landmarkEdit.setText("Near the tower park");
        click(step3.saveButton);
        waitFor(() -> wizard.isFinishing());
        assertEquals(wizard.getString(R.string.msg_updated_success), ShadowToast.getTextOfLatestToast());

        JSONArray listed = new JSONObject(BackendServer.get("userlistproperty", "authtoken", token, "page_no", "1"))
                .getJSONArray("result");
        assertEquals(propertyId, listed.getJSONObject(0).getString("property_id"));
        assertEquals("Flats", listed.getJSONObject(0).getString("property_type"));
        JSONObject detail = new JSONObject(BackendServer.get("propertydetail", "property_id", propertyId)).getJSONObject("result");
        assertEquals(2, detail.getInt("bedroom_count"));
        assertEquals(2, detail.getInt("bathroom_count"));
        assertEquals("Rs. 20,030,000", detail.getString("property_cost"));
        assertEquals("1200 Sq-ft", detail.getString("covered_area"));
        assertEquals("Corner flat with a garden view", detail.getString("property_description"));
        assertEquals("New Property", detail.getString("transaction_type"));
        assertEquals("Anna Nagar West, Second Avenue, Chennai, Tamil Nadu", detail.getString("location"));
        assertTrue(detail.getString("property_image").contains("/assetplus/uploads/banner"));
        JSONObject fields = stored(propertyId);
        assertEquals(3, fields.getJSONObject("add_photos").getJSONObject("general_view").getString("key").split(",").length);
        // The parts of the price make the expected price in full: 2 crore, no lakh, 30 thousand.
        assertEquals("2,00,30,000", fields.getJSONObject("price_details").getJSONObject("expected_price").getString("value"));
    }

    @Test
    public void editingAPropertyLoadsItsStoredValuesAndChangesAStoredField() throws Exception {
        String propertyId = storeFlat("3");
        openHub(token, userId);
        AddPropertyFragment step1 = openEditor(propertyId);
        waitFor(() -> step1.cityId == 1 && !step1.cities.isEmpty());
        assertEquals("Flats", step1.selectPropertyType.getText().toString());
        assertEquals("Chennai", step1.selectCityName.getText().toString());
        assertEquals("Anna Nagar West", step1.localityEdit.getText().toString());
        assertEquals(step1.getString(R.string.str_update_property), step1.addPropertyButton.getText().toString());
        step1.localityEdit.setText("Kilpauk");
        click(step1.addPropertyButton);
        PropertyFeaturesFragment step2 = (PropertyFeaturesFragment) waitForFragment(R.id.frag, PropertyFeaturesFragment.class);
        assertEquals("3", step2.bedroomsValue.getText().toString());
        assertEquals("1200", step2.superBuildEdit.getText().toString());
        click(step2.addPropertyButton);
        PropertyAvailabilityFragment step3 = (PropertyAvailabilityFragment) waitForFragment(R.id.add_property_fragment,
                PropertyAvailabilityFragment.class);
        assertEquals("Stored flat", step3.descriptionEdit.getText().toString());
        click(step3.saveButton);
        waitFor(() -> wizard.isFinishing());

        JSONObject detail = new JSONObject(BackendServer.get("propertydetail", "property_id", propertyId)).getJSONObject("result");
        assertEquals("Kilpauk, Second Avenue, Chennai, Tamil Nadu", detail.getString("location"));
        assertEquals(3, detail.getInt("bedroom_count"));
        assertEquals("Stored flat", detail.getString("property_description"));
    }

    @Test
    public void aMissingRequiredFieldStopsTheStepWithItsMessage() throws Exception {
        String propertyId = storeFlat("");
        openHub(token, userId);
        AddPropertyFragment step1 = openEditor(propertyId);
        waitFor(() -> step1.cityId == 1 && !step1.cities.isEmpty());
        click(step1.addPropertyButton);
        PropertyFeaturesFragment step2 = (PropertyFeaturesFragment) waitForFragment(R.id.frag, PropertyFeaturesFragment.class);
        // Flats ask for bedrooms; they show balconies as optional and leave the plot fields out.
        assertEquals(View.VISIBLE, step2.bedroomsCountLayout.getVisibility());
        assertEquals(View.VISIBLE, step2.balconiesCountLayout.getVisibility());
        assertEquals(View.GONE, step2.plotAreaLayout.getVisibility());
        click(step2.addPropertyButton);
        waitFor(() -> step2.progressLayout.getVisibility() == View.GONE);
        assertEquals(step2.getString(R.string.warn_select_bed_room), ShadowToast.getTextOfLatestToast());
        assertEquals(null, wizard.getSupportFragmentManager().findFragmentById(R.id.add_property_fragment));
        assertEquals("", stored(propertyId).getJSONObject("property_features").getJSONObject("no_bedrooms").getString("value"));
    }

    @Test
    public void withoutAPackageTheCreditCheckLeadsToMyPackageAndNothingIsStored() throws Exception {
        JSONObject user = new JSONObject(BackendServer.post("register", "EmailAddress", "nopackage@example.com",
                "password", "secret1", "phone", "9876543211", "usertype", "1", "name", "Nat Nopackage")).getJSONObject("result");
        String newToken = user.getString("authtoken");
        openHub(newToken, user.getString("user_id"));
        fragment(hub, SideMenuFragment.class).getView().findViewById(R.id.manage_ppty_container).performClick();
        PropertyListFragment list = (PropertyListFragment) waitForFragment(hub, R.id.container, PropertyListFragment.class);
        list.getView().findViewById(R.id.add_property_lay).performClick();
        waitForFragment(hub, R.id.container, MyPackageFragment.class);
        assertEquals(null, shadowOf(hub).getNextStartedActivity());
        assertEquals(0, new JSONObject(BackendServer.get("userlistproperty", "authtoken", newToken, "page_no", "1"))
                .getJSONArray("result").length());
    }

    @Test
    public void changingTheDealAfterChoosingATypeDropsTheType() {
        openHub(token, userId);
        AddPropertyFragment step1 = openWizard();
        click(step1.saleLayout);
        click(step1.commercialLayout);
        waitFor(() -> AddPropertyFragment.selectedProperties.size() == 3);
        pick(step1.propertyTypeLayout, R.id.filtertext, "Commercial Land");
        assertEquals(6, step1.propertyTypeId);
        click(step1.rentLayout);
        // Commercial land is not let out, so the rent list has two types, and the land is no longer chosen.
        waitFor(() -> AddPropertyFragment.selectedProperties.size() == 2);
        waitFor(() -> step1.propertyTypeId == -1);
        assertEquals("Select Type", step1.selectPropertyType.getText().toString());
        click(step1.addPropertyButton);
        assertEquals(step1.getString(R.string.warn_select_property_type), ShadowToast.getTextOfLatestToast());
    }

    /** A flat stored as the wizard stores one, with the given bedrooms. */
    static String storeFlat(String bedrooms) throws Exception {
        String id = new JSONObject(BackendServer.post("addproperty", "authtoken", token, "property_method", "1",
                "property_for", "2", "property_type", "1", "state", "1", "city", "1", "locality", "Anna Nagar West",
                "area", "Second Avenue", "search", "Anna Nagar, Chennai, Tamil Nadu, India", "latitude", "13.085",
                "longitude", "80.2101", "image_id", "7")).getJSONObject("result").getString("property_id");
        BackendServer.post("addpropertdetails", "authtoken", token, "property_id", id, "no_beds", bedrooms,
                "no_bathrooms", "2", "super_built", "1200", "super_built_unit", "Sq-ft", "expected_price", "5000000");
        BackendServer.post("updateproperty", "authtoken", token, "property_id", id, "property_detail", "Stored flat",
                "status", "1");
        return id;
    }

    /** Opens Manage Property and the edit icon of the property's row, and returns step 1. */
    AddPropertyFragment openEditor(String propertyId) {
        fragment(hub, SideMenuFragment.class).getView().findViewById(R.id.manage_ppty_container).performClick();
        PropertyListFragment list = (PropertyListFragment) waitForFragment(hub, R.id.container, PropertyListFragment.class);
        waitFor(() -> !list.properties.isEmpty());
        for (int i = 0; i < list.properties.size(); i++) {
            if (list.properties.get(i).getPropertyId().equals(propertyId)) {
                row(list.propertyList, i).findViewById(R.id.edit_lay).performClick();
                idle();
                Intent intent = shadowOf(hub).getNextStartedActivity();
                assertEquals("Edit", intent.getStringExtra("From"));
                wizard = Robolectric.buildActivity(AddPropertyActivity.class, intent).setup().get();
                return (AddPropertyFragment) waitForFragment(R.id.frag, AddPropertyFragment.class);
            }
        }
        throw new AssertionError(propertyId + " is not listed");
    }

    /** Opens Manage Property from the side menu and its add button, as the app does, and returns step 1. */
    AddPropertyFragment openWizard() {
        fragment(hub, SideMenuFragment.class).getView().findViewById(R.id.manage_ppty_container).performClick();
        PropertyListFragment list = (PropertyListFragment) waitForFragment(hub, R.id.container, PropertyListFragment.class);
        list.getView().findViewById(R.id.add_property_lay).performClick();
        waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
        Intent intent = shadowOf(hub).getNextStartedActivity();
        wizard = Robolectric.buildActivity(AddPropertyActivity.class, intent).setup().get();
        AddPropertyFragment step1 = (AddPropertyFragment) waitForFragment(R.id.frag, AddPropertyFragment.class);
        waitFor(() -> !step1.states.isEmpty());
        return step1;
    }

    /** Picks the banner from the device gallery through the camera-or-gallery chooser. */
    void uploadBanner(AddPropertyFragment step1) {
        click(step1.uploadBannerImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_gallery).performClick();
        Intent pick = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        waitFor(() -> step1.imageId != -1);
    }

    void choosePlace(AddPropertyFragment step1, String typed, String place) {
        click(step1.searchEdit);
        ServiceAreaFragment places = (ServiceAreaFragment) waitForFragment(R.id.frag, ServiceAreaFragment.class);
        places.searchInput.setText(typed);
        waitFor(() -> places.adapter != null && !places.serviceAreas.isEmpty());
        for (int i = 0; i < places.serviceAreas.size(); i++) {
            if (places.serviceAreas.get(i).getDescription().equals(place)) {
                ((CheckBox) row(places.recyclerView, i).findViewById(R.id.search_checkbox)).performClick();
                waitFor(() -> step1.location != null);
                return;
            }
        }
        throw new AssertionError(place + " is not offered");
    }

    /** Stored form fields of a property, as the edit screen loads them. */
    static JSONObject stored(String propertyId) throws Exception {
        return new JSONObject(BackendServer.get("propertyfields", "property_id", propertyId)).getJSONArray("result")
                .getJSONObject(0).getJSONObject("form_fields");
    }

    /** Taps a view; the screens act when the tap's pulse animation ends. */
    static void click(View view) {
        view.performClick();
        idle();
    }

    /** Opens a picker and taps the row (label id) showing the value. */
    static void pick(View opener, int labelId, String value) {
        click(opener);
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.recyclef_filter);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            TextView label = row(options, i).findViewById(labelId);
            if (label.getText().toString().equals(value)) {
                label.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(value + " is not offered");
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.scrollToPosition(position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    Fragment waitForFragment(int containerId, Class<? extends Fragment> type) {
        return waitForFragment(wizard, containerId, type);
    }

    static Fragment waitForFragment(FragmentActivity activity, int containerId, Class<? extends Fragment> type) {
        waitFor(() -> {
            Fragment top = activity.getSupportFragmentManager().findFragmentById(containerId);
            return type.isInstance(top) && top.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentById(containerId);
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Idles the main looper, where the replies report, until the condition holds. */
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

    /** The device's image store: the test photos, each with its file path, as MediaStore answers. */
    public static class DeviceGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.length; i++) {
                String id = String.valueOf(i + 1);
                if (!uri.getLastPathSegment().equals("media") && !uri.getLastPathSegment().equals(id)) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    values[c] = projection[c].equals(MediaStore.MediaColumns.DATA) ? photos[i].getPath()
                            : projection[c].equals(MediaStore.MediaColumns._ID) ? id : "0";
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
