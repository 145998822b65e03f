/*
 * Each test opens the hub as a member through the AppStart helpers and drives the wizard's
 * fragments by tapping and picking as a user would. It then checks what the backend's list, detail
 * and stored-fields calls return. Class setup gives the lister a package and writes four blank
 * 800x600 JPEG files. Setup before each test grants the device permissions and registers
 * DeviceGallery as the media provider, so both the gallery picker and the banner pick read those
 * files. The steps wait on conditions through waitFor before they assert.
 */
package app.addproperty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.testsupport.AppStart;
import app.testsupport.BackendServer;
import app.ui.screens.MediaPickerFragment;
import app.ui.screens.MyPackageFragment;
import app.ui.screens.PropertyListFragment;

import com.android.assetplus.activity.AddPropertyActivity;
import com.bsetec.assetplus.R;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Adding and editing a property through the three steps, opened from Manage Property as the app
 * opens the wizard, against the backend replacement with an owner holding a package.
 */
public class AddPropertyTest extends AppStart {

    /**
     * The lister is shared by every test and created once in ownerWithPackage. The no-package test
     * uses a member of its own instead.
     */
    static JSONObject lister;
    /**
     * Four photo files back the gallery, with ids 1 to 4. The adding test selects three of them.
     */
    static File[] photos = new File[4];
    /**
     * openWizard(String) sets this, and later helpers such as uploadBanner read it, so the wizard
     * must be opened first.
     */
    AddPropertyActivity wizard;

    @BeforeClass
    public static void ownerWithPackage() throws Exception {
        lister = member("1", "Lee Lister");
        // Only the lister gets a package. The no-package test makes a second member without this
        // grant so that it reaches the credit check.
        BackendServer.grantPackage(lister.getString("user_id"), 1);
        File dir = BackendServer.tempDirectory("photos");
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new File(dir, "photo" + i + ".jpg");
            // Each file is written as a real JPEG, so the paths that DeviceGallery hands out point
            // to existing image files.
            ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "jpg", photos[i]);
        }
    }

    @Before
    public void deviceWithGallery() {
        // These permissions are granted before every test, so the wizard's camera and gallery
        // paths meet no runtime permission request.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        // The provider is registered under the media authority, so MediaStore queries made by the
        // screens are answered with the test photos.
        Robolectric.setupContentProvider(DeviceGallery.class, "media");
    }

    @Test
    public void theThreeStepsWithPhotosStoreAPropertyTheBackendListsWithTheEnteredFacts() throws Exception {
        AddPropertyFragment step1 = openWizard();
        tap(step1.saleLayout);
        tap(step1.residentialLayout);
        // Sale plus residential offers three property types. The test waits for that list before
        // picking from it.
        waitFor(() -> AddPropertyFragment.selectedProperties.size() == 3);
        pick(step1.propertyTypeLayout, R.id.recyclef_filter, R.id.filtertext, "Flats");
        // Typing "Anna" brings up suggestions. Choosing the full place sets step1.location, and
        // the map is checked after that.
        choosePlace(wizard, R.id.frag, step1.searchEdit, "Anna", "Anna Nagar, Chennai, Tamil Nadu, India");
        waitFor(() -> step1.location != null);
        // The map of the step, found through the activity, shows the place close up.
        assertEquals(13.085, step1.googleMap.markers.get(0).position.latitude, 1e-6);
        assertEquals(17.0F, step1.googleMap.cameraZoom, 0);
        step1.localityEdit.setText("Anna Nagar West");
        pick(step1.stateLayout, R.id.recyclef_filter, R.id.filtertext, "Tamil Nadu");
        // Cities load only after a state is chosen, so the city pick waits for the list to fill.
        waitFor(() -> !step1.cities.isEmpty());
        pick(step1.selectCityLayout, R.id.recyclef_filter, R.id.filtertext, "Chennai");
        step1.areaNameEdit.setText("Second Avenue");
        uploadBanner(step1);
        tap(step1.addPropertyButton);
        // Step 2 replaces step 1 in R.id.frag. Its propertyId is kept so the stored property can
        // be looked up at the end.
        PropertyFeaturesFragment step2 = waitForFragment(wizard, R.id.frag, PropertyFeaturesFragment.class);
        String propertyId = step2.propertyId;

        // Flats ask for bedrooms, bathrooms and the super built-up area; balconies are offered, plots are not.
        assertEquals(View.VISIBLE, step2.balconiesCountLayout.getVisibility());
        assertEquals(View.GONE, step2.plotAreaLayout.getVisibility());
        pick(step2.bedroomSelectLayout, R.id.recyclef_filter, R.id.property_name, "2");
        // Picking two bedrooms opens a dialog with one length and breadth row per bedroom. Both
        // rows are filled before Done is pressed.
        Dialog rooms = ShadowDialog.getLatestDialog();
        RecyclerView roomList = rooms.findViewById(R.id.city_state_list);
        for (int i = 0; i < 2; i++) {
            ((EditText) row(roomList, i).findViewById(R.id.length_text)).setText("12");
            ((EditText) row(roomList, i).findViewById(R.id.breadth_text)).setText("10");
        }
        rooms.findViewById(R.id.done_btn).performClick();
        pick(step2.bathroomSelectLayout, R.id.recyclef_filter, R.id.property_name, "2");
        pick(step2.furnishedSelectLayout, R.id.recyclef_filter, R.id.property_name, "Semi-Furnished");
        step2.superBuildEdit.setText("1200");
        pick(step2.superBuildSelectLayout, R.id.recyclef_filter, R.id.property_name, "Sq-ft");
        tap(step2.totalPriceButton);
        pick(step2.billionSelectedLayout, R.id.recyclef_filter, R.id.property_name, "2");
        pick(step2.kiloSelectedLayout, R.id.recyclef_filter, R.id.property_name, "30");
        // The shown price names only the first part, 2, and leaves out the 30 picked in the
        // thousands part.
        assertEquals("The Listed price visible to buyers is USD 2 Billion", step2.totalCostText.getText().toString());
        tap(step2.negotiableRadio);
        tap(step2.addPropertyButton);
        // Step 3 goes into R.id.add_property_fragment, a different container from steps 1 and 2.
        // The missing-field test checks that this container stays empty.
        PropertyAvailabilityFragment step3 = waitForFragment(wizard, R.id.add_property_fragment, PropertyAvailabilityFragment.class);

        tap(step3.newPropertyButton);
        tap(step3.readyToMoveButton);
        pick(step3.ageOfConstructionText, R.id.recyclef_filter, R.id.property_name, "New Construction");
        tap(step3.generalViewText);
        tap(step3.addPhotoText);
        // Here add_gallery opens the in-app MediaPickerFragment, while for the banner the same
        // button starts an ACTION_PICK activity.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.add_gallery));
        MediaPickerFragment gallery = waitForFragment(wizard, R.id.add_property_fragment, MediaPickerFragment.class);
        // The first three gallery rows are selected, so step 3 ends up holding three general-view
        // photos.
        for (int i = 0; i < 3; i++) {
            row(gallery.medialist, i).findViewById(R.id.media_select).performClick();
        }
        gallery.done_btn.performClick();
        waitFor(() -> step3.generalBeans.size() == 3);
        step3.descriptionEdit.setText("Corner flat with a garden view");
        step3.landmarkEdit.setText("Near the tower park");
        tap(step3.saveButton);
        // Saving finishes the wizard activity, and the toast is read only after that.
        waitFor(() -> wizard.isFinishing());
        assertEquals(wizard.getString(R.string.msg_updated_success), ShadowToast.getTextOfLatestToast());

        // The first page of the lister's properties must start with the new property.
        JSONArray listed = results("userlistproperty", "authtoken", lister.getString("authtoken"), "page_no", "1");
        assertEquals(propertyId, listed.getJSONObject(0).getString("property_id"));
        assertEquals("Flats", listed.getJSONObject(0).getString("property_type"));
        JSONObject detail = new JSONObject(BackendServer.get("propertydetail", "property_id", propertyId)).getJSONObject("result");
        assertEquals(2, detail.getInt("bedroom_count"));
        assertEquals(2, detail.getInt("bathroom_count"));
        assertEquals("Semi-Furnished", detail.getString("furnished_status"));
        assertEquals("Rs. 20,030,000", detail.getString("property_cost"));
        assertEquals("1200 Sq-ft", detail.getString("covered_area"));
        assertEquals("Corner flat with a garden view", detail.getString("property_description"));
        assertEquals("New Property", detail.getString("transaction_type"));
        // The location joins locality, area, city and state in that order.
        assertEquals("Anna Nagar West, Second Avenue, Chennai, Tamil Nadu", detail.getString("location"));
        assertTrue(detail.getString("property_image").contains("/assetplus/uploads/banner"));
        JSONObject fields = stored(propertyId);
        // The key holds the photo ids joined by commas, so three photos split into three parts.
        assertEquals(3, fields.getJSONObject("add_photos").getJSONObject("general_view").getString("key").split(",").length);
        // The parts of the price make the expected price in full: 2 crore, no lakh, 30 thousand.
        assertEquals("2,00,30,000", fields.getJSONObject("price_details").getJSONObject("expected_price").getString("value"));
    }

    @Test
    public void editingAPropertyLoadsItsStoredValuesAndChangesAStoredField() throws Exception {
        // The flat is stored directly rather than through the wizard, with 3 bedrooms, so the
        // editor has values to load.
        String propertyId = storeFlat("3");
        AddPropertyFragment step1 = openEditor(propertyId);
        // The test waits until step 1 has loaded the stored city and filled the city list.
        waitFor(() -> step1.cityId == 1 && !step1.cities.isEmpty());
        assertEquals("Flats", step1.selectPropertyType.getText().toString());
        assertEquals("Chennai", step1.selectCityName.getText().toString());
        assertEquals("Anna Nagar West", step1.localityEdit.getText().toString());
        // In edit mode the step 1 button shows the update label instead of the add label.
        assertEquals(step1.getString(R.string.str_update_property), step1.addPropertyButton.getText().toString());
        // Only the locality changes, so every other field must keep its stored value through all
        // three steps.
        step1.localityEdit.setText("Kilpauk");
        tap(step1.addPropertyButton);
        PropertyFeaturesFragment step2 = waitForFragment(wizard, R.id.frag, PropertyFeaturesFragment.class);
        assertEquals("3", step2.bedroomsValue.getText().toString());
        assertEquals("1200", step2.superBuildEdit.getText().toString());
        tap(step2.addPropertyButton);
        PropertyAvailabilityFragment step3 = waitForFragment(wizard, R.id.add_property_fragment, PropertyAvailabilityFragment.class);
        assertEquals("Stored flat", step3.descriptionEdit.getText().toString());
        tap(step3.saveButton);
        waitFor(() -> wizard.isFinishing());

        JSONObject detail = new JSONObject(BackendServer.get("propertydetail", "property_id", propertyId)).getJSONObject("result");
        // The location now starts with Kilpauk, while the area, city and state keep their stored
        // values.
        assertEquals("Kilpauk, Second Avenue, Chennai, Tamil Nadu", detail.getString("location"));
        assertEquals(3, detail.getInt("bedroom_count"));
        assertEquals("Stored flat", detail.getString("property_description"));
    }

    @Test
    public void aMissingRequiredFieldStopsTheStepWithItsMessage() throws Exception {
        // An empty bedroom count makes the stored flat fail the bedroom check in step 2.
        String propertyId = storeFlat("");
        AddPropertyFragment step1 = openEditor(propertyId);
        waitFor(() -> step1.cityId == 1 && !step1.cities.isEmpty());
        tap(step1.addPropertyButton);
        PropertyFeaturesFragment step2 = waitForFragment(wizard, R.id.frag, PropertyFeaturesFragment.class);
        // Flats ask for bedrooms; they show balconies as optional and leave the plot fields out.
        assertEquals(View.VISIBLE, step2.bedroomsCountLayout.getVisibility());
        assertEquals(View.VISIBLE, step2.balconiesCountLayout.getVisibility());
        assertEquals(View.GONE, step2.plotAreaLayout.getVisibility());
        // Going on without bedrooms must stop at step 2. The warning toast shows, step 3 is never
        // placed, and the stored bedrooms stay empty.
        tap(step2.addPropertyButton);
        // The toast is read only after the progress layout has gone.
        waitFor(() -> step2.progressLayout.getVisibility() == View.GONE);
        assertEquals(step2.getString(R.string.warn_select_bed_room), ShadowToast.getTextOfLatestToast());
        assertEquals(null, wizard.getSupportFragmentManager().findFragmentById(R.id.add_property_fragment));
        assertEquals("", stored(propertyId).getJSONObject("property_features").getJSONObject("no_bedrooms").getString("value"));
    }

    @Test
    public void withoutAPackageTheCreditCheckLeadsToMyPackageAndNothingIsStored() throws Exception {
        // A new member with no package granted.
        JSONObject user = member("1", "Nat Nopackage");
        hub(user);
        Fragment list = openFromMenu(R.id.manage_ppty_container);
        list.getView().findViewById(R.id.add_property_lay).performClick();
        // The credit check leads to My Package, so no activity starts and the property list stays
        // empty.
        waitForTop(MyPackageFragment.class);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, results("userlistproperty", "authtoken", user.getString("authtoken"), "page_no", "1").length());
    }

    @Test
    public void changingTheDealAfterChoosingATypeDropsTheType() {
        AddPropertyFragment step1 = openWizard();
        tap(step1.saleLayout);
        tap(step1.commercialLayout);
        waitFor(() -> AddPropertyFragment.selectedProperties.size() == 3);
        pick(step1.propertyTypeLayout, R.id.recyclef_filter, R.id.filtertext, "Commercial Land");
        // Picking the type sets propertyTypeId; later, -1 means that no type is chosen.
        assertEquals(6, step1.propertyTypeId);
        tap(step1.rentLayout);
        // Commercial land is not let out, so the rent list has two types, and the land is no longer chosen.
        waitFor(() -> AddPropertyFragment.selectedProperties.size() == 2);
        // The type id goes back to -1 and the label falls back to "Select Type".
        waitFor(() -> step1.propertyTypeId == -1);
        assertEquals("Select Type", step1.selectPropertyType.getText().toString());
        tap(step1.addPropertyButton);
        // With no type chosen, step 1 will not go on and shows the select-type warning.
        assertEquals(step1.getString(R.string.warn_select_property_type), ShadowToast.getTextOfLatestToast());
    }

    /** A flat stored as the wizard stores one, with the given bedrooms. */
    static String storeFlat(String bedrooms) throws Exception {
        // addProperty stores the step 1 fields and returns the new id. addDetails then stores the
        // remaining fields under that id.
        String id = addProperty(lister, "locality", "Anna Nagar West", "area", "Second Avenue",
                "search", "Anna Nagar, Chennai, Tamil Nadu, India", "latitude", "13.085", "longitude", "80.2101", "image_id", "7");
        // The bedroom count may be empty, which the missing-field test relies on.
        addDetails(lister, id, "no_beds", bedrooms, "no_bathrooms", "2", "super_built", "1200", "super_built_unit", "Sq-ft",
                "expected_price", "5000000", "property_detail", "Stored flat", "status", "1");
        return id;
    }

    /** Opens the lister's Manage Property and the edit icon of the property's row, and returns step 1. */
    AddPropertyFragment openEditor(String propertyId) {
        hub(lister);
        PropertyListFragment list = (PropertyListFragment) openFromMenu(R.id.manage_ppty_container);
        // The test waits for the list reply before scanning the rows.
        waitFor(() -> !list.properties.isEmpty());
        for (int i = 0; i < list.properties.size(); i++) {
            // The row is found by matching property id rather than by position, and its edit icon
            // is tapped.
            if (list.properties.get(i).getPropertyId().equals(propertyId)) {
                tap(row(list.propertyList, i).findViewById(R.id.edit_lay));
                return openWizard("Edit");
            }
        }
        // The test fails if the property never appears in the list.
        throw new AssertionError(propertyId + " is not listed");
    }

    /** Opens the lister's Manage Property from the side menu and its add button, as the app does, and returns step 1. */
    AddPropertyFragment openWizard() {
        hub(lister);
        openFromMenu(R.id.manage_ppty_container).getView().findViewById(R.id.add_property_lay).performClick();
        AddPropertyFragment step1 = openWizard("Add");
        // The test waits until step 1 has loaded its state list, so state picks can start right
        // away.
        waitFor(() -> !step1.states.isEmpty());
        return step1;
    }

    /** Step 1 of the wizard the hub starts. */
    AddPropertyFragment openWizard(String mode) {
        // The wizard is the activity that the hub started. Its From extra must match the expected
        // mode.
        wizard = follow(activity, AddPropertyActivity.class);
        assertEquals(mode, wizard.getIntent().getStringExtra("From"));
        return waitForFragment(wizard, R.id.frag, AddPropertyFragment.class);
    }

    /** Picks the banner from the device gallery through the camera-or-gallery chooser. */
    void uploadBanner(AddPropertyFragment step1) {
        tap(step1.uploadBannerImage);
        ShadowDialog.getLatestDialog().findViewById(R.id.add_gallery).performClick();
        // For the banner, the chooser starts a system pick for a result rather than the in-app
        // gallery.
        Intent pick = shadowOf(wizard).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(wizard).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1")));
        // imageId moves off -1 once step 1 has handled the chosen banner.
        waitFor(() -> step1.imageId != -1);
    }

    /** Stored form fields of a property, as the edit screen loads them. */
    static JSONObject stored(String propertyId) throws Exception {
        // form_fields is taken from the first result of the fields reply.
        return results("propertyfields", "property_id", propertyId).getJSONObject(0).getJSONObject("form_fields");
    }

    /** The device's image store: the test photos, each with its file path, as MediaStore answers. */
    public static class DeviceGallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The columns follow the caller's projection, so any set of requested columns is
            // answered.
            MatrixCursor cursor = new MatrixCursor(projection);
            for (int i = 0; i < photos.length; i++) {
                String id = String.valueOf(i + 1);
                // A URI ending in "media" lists all four photos, while one ending in a number
                // gives only that photo. For example, .../media/3 yields photos[2].
                if (!uri.getLastPathSegment().equals("media") && !uri.getLastPathSegment().equals(id)) {
                    continue;
                }
                Object[] values = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // DATA gets the file path, _ID gets the id, and every other requested column
                    // gets the string "0".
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
            // Writes change nothing: insert returns null, and delete and update report zero rows.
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
