/*
 * Android fragment for one step of adding a property: onCreateView binds the views, fills the
 * option lists, then pre-fills the features, area and price sections from
 * AddPropertyFragment.selectedProperties at selectedPosition, hiding fields whose status is
 * ignore. Taps on the registered views go through onClick, which plays a short pulse and then
 * dispatches in handleItemClick to a pick dialog, a price-mode switch or form submission.
 * OptionAdapter writes a picked option back into its target view; for bedrooms it opens the room
 * size dialog, and for the three price parts it recomputes the displayed price. Submission checks
 * required fields in a fixed order, posts the form through submitProperty, and onActionSelected
 * opens PropertyAvailabilityFragment when the reply has status 1.
 */
package app.addproperty;

import android.animation.Animator;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;
import app.ui.screens.BaseFragment;
import app.util.UiHelper;

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.AddProperty.Area;
import com.android.assetplus.data_model.AddProperty.PriceDetails;
import com.android.assetplus.data_model.AddProperty.PropertyFeatures;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyFeaturesFragment extends BaseFragment implements View.OnClickListener, RequestListener {

    /**
     * Root of the inflated property_feature layout. Every view field below is looked up from it in
     * onCreateView, so none of them can be used before that method has run.
     */
    public View rootView;
    /**
     * Passed to AppUtils.showFieldError with the failing field whenever a required-field check in
     * handleItemClick fails.
     */
    public ScrollView scrollView;
    /**
     * Handed to UiHelper.createVisibilityMap together with VISIBLE when a submission starts, and
     * set to GONE in onActionSelected as soon as any reply arrives, whatever its tag or status.
     */
    public RelativeLayout progressLayout;
    /**
     * Hidden as a whole by fillFeatureFields when the sub additional features field has status
     * ignore.
     */
    public CardView additionalFeatureCard;
    /**
     * Hidden by fillFeatureFields when none of the six extras check boxes is left visible after
     * the ignore checks.
     */
    public View extrasLayout;

    /**
     * Rows of the yes/no additional features; fillFeatureFields hides each one when the server
     * marks its field as ignored.
     */
    public LinearLayout pantryLayout, washroomLayout, constructionLayout, boundaryWallLayout, gatedLayout, kitchenLayout, bathroomLayout;
    /**
     * Tap targets; handleItemClick maps each one's id to showOptionDialog for the matching value
     * TextView below.
     */
    public LinearLayout bedroomSelectLayout, bathroomSelectLayout, balconiesSelectLayout, bedSelectLayout, floorSelectLayout,
            totalFloorsSelectLayout, acSelectLayout, wardrobeSelectLayout, tvSelectLayout, furnishedSelectLayout;
    /**
     * Whole rows of the count fields, hidden by fillFeatureFields when that field's status is
     * ignore.
     */
    public LinearLayout bedroomsCountLayout, bathroomsCountLayout, balconiesCountLayout, bedsCountLayout, floorsCountLayout,
            totalFloorsCountLayout, acCountLayout, wardrobesCountLayout, tvCountLayout, furnishedLayout;
    /**
     * Rows of the area section, hidden one by one in fillAreaFields for ignored fields.
     */
    public LinearLayout superBuildLayout, buildUpLayout, coveredAreaLayout, plotAreaLayout, plotLengthLayout, plotBreadthLayout, carpetAreaLayout;
    /**
     * Tap targets that open the area unit picker for their own unit text view.
     */
    public LinearLayout superBuildSelectLayout, buildUpSelectLayout, coveredSelectLayout, plotAreaSelectLayout, carpetSelectLayout;
    /**
     * Price section rows; fillPriceFields hides each one whose field is ignored, and
     * showPriceLayout is also toggled by the price part pickers in OptionAdapter.
     */
    public LinearLayout priceIncludesLayout, expectedPriceLayout, showPriceLayout, maintenanceChargeLayout, powerBackupLayout,
            electricityLayout, clubMembershipLayout, coveredLayout;
    /**
     * Tap targets for the car park, power backup, price part and maintenance period pickers.
     */
    public LinearLayout carParkSelectLayout, coveredSelectedLayout, powerSelectedLayout, billionSelectedLayout,
            millionSelectedLayout, kiloSelectedLayout, monthlyLayout;
    /**
     * completePriceLayout and totalPriceLayout are the two alternative price layouts; after a tap
     * on either mode button one of them is VISIBLE and the other GONE.
     */
    public LinearLayout completePriceLayout, totalPriceLayout, carParkingLayout;

    /**
     * The Value views hold the chosen option text; submitProperty copies them into the request,
     * and handleItemClick reports them when empty and their field is required.
     */
    public TextView profileTitle, navigationIcon, generalText, featureHeading,
            bedroomsCountLabel, bedroomsValue, bathroomsCountLabel, bathroomsValue, balconiesCountLabel, balconiesValue,
            bedsCountLabel, bedsValue, floorCountLabel, floorsValue, totalFloorsCountLabel, totalFloorsValue,
            acCountLabel, acCountValue, wardrobeCountLabel, wardrobeCountValue, tvCountLabel, tvCountValue,
            furnishedCountLabel, furnishedValue;
    public TextView bedroomDownIcon, bathroomDownIcon, balconyDownIcon, bedDownIcon, floorDownIcon,
            totalFloorDownIcon, acDownIcon, wardrobeDownIcon, tvDownIcon, furnishedDownIcon;
    public TextView extrasText, additionalFeatureText, pantryText, washroomText, constructionText, boundaryWallText,
            gatedText, kitchenText, bathroomText;
    public TextView areaDetailsText, areaDetailsHeading, buildAreaValue, buildUpValue, coveredAreaValue, plotAreaValue,
            plotLengthLabel, plotLengthValue, plotBreadthLabel, plotBreadthValue, carpetAreaValue, areaCalculatorLabel;
    public TextView superBuildDownIcon, buildUpDownIcon, coveredDownIcon, plotDownIcon, carpetDownIcon;
    /**
     * Unit and status texts of the charges; the unit texts take picks from carParkUnits,
     * coveredCarParkUnits and powerKvaOptions.
     */
    public TextView carParkValue, coveredCarParkValue, powerBackupValue, electricityStatusText;
    public TextView carParkDownIcon, coveredPriceDownIcon, powerDownIcon;
    /**
     * billionText, millionText and kiloText hold the three price parts picked from "0" to "99";
     * buildPriceText reads them and totalCostText shows the resulting listed price.
     */
    public TextView expectedPriceHeading, billionText, millionText, kiloText, totalCostLabel, totalCostText, showPriceText;
    public TextView billionDownIcon, millionDownIcon, kiloDownIcon;
    public TextView monthlyText, priceIncludeLabel, monthlyDownIcon, addPropertyButton;
    /**
     * allowedFloorsText and openSidesText act as pickers through showOptionDialog; roadWidthText
     * is only filled and sent.
     */
    public TextView allowedFloorsText, openSidesText, roadWidthText;

    /**
     * Typed amounts of the five areas, each paired with its unit TextView above.
     */
    public EditText superBuildEdit, buildUpEdit, coveredAreaEdit, plotAreaEdit, carpetAreaEdit;
    public EditText basePriceEdit, floorPlcEdit, facingPlcEdit, carParkEdit, coveredCarParkEdit, clubEdit,
            powerBackupEdit, leaseRentEdit, ifmsEdit, eecEdit, pricePerSqFeetEdit;
    public EditText otherChargeEdit, bookingTokenEdit, securityAmountEdit, maintenanceEdit;

    /**
     * Extras and corner plot boxes; submitProperty sends each one only while it is visible.
     */
    public CheckBox fridgeCheck, sofaCheck, washCheck, diningCheck, microwaveCheck, gasCheck, cornerPlotCheck;
    /**
     * Free-of-charge boxes, made visible by fillPriceFields only when the stored free entry has a
     * key.
     */
    public CheckBox freeCarParkCheck, coveredFreeCheck, clubFreeCheck, powerFreeCheck, electricityFreeCheck;
    /**
     * serviceTaxCheck, stampCheck and electricityCheck are sent as 1 or 2, while plcCheck,
     * carParkCheck and clubMembershipCheck together build the price_includes list.
     */
    public CheckBox serviceTaxCheck, plcCheck, carParkCheck, clubMembershipCheck, stampCheck, electricityCheck;

    /**
     * Yes/no pairs; fillFeatureFields checks one side from a stored YES or NO, and submitProperty
     * turns the checked side into 1 or 2.
     */
    public RadioButton pantryYesRadio, washroomYesRadio, constructionYesRadio, boundaryWallYesRadio, gatedYesRadio,
            kitchenYesRadio, bathroomYesRadio, pantryNoRadio, washroomNoRadio, constructionNoRadio, boundaryWallNoRadio,
            gatedNoRadio, kitchenNoRadio, bathroomNoRadio;
    /**
     * completePriceButton and totalPriceButton switch between the itemised layout and the single
     * expected price layout; the other three pick how the price is shown and are sent as
     * show_price.
     */
    public RadioButton completePriceButton, totalPriceButton, totalPriceRadio, negotiableRadio, callForPriceRadio;

    /**
     * Option lists for the pick dialogs, filled in onCreateView and chosen by target view id in
     * showOptionDialog.
     */
    public ArrayList<String> bedroomOptions, bathroomOptions, balconyOptions, bedOptions, floorOptions,
            acOptions, wardrobeOptions, tvOptions, totalFloorsOptions, furnishedOptions, areaUnitOptions,
            carParkUnits, coveredCarParkUnits, powerKvaOptions, billionOptions, millionOptions, kiloOptions, monthlyOptions;
    public ArrayList<String> openSidesOptions = new ArrayList<>();
    public ArrayList<String> allowedFloorsOptions = new ArrayList<>();
    /**
     * EditTexts of the room size dialog, indexed by room position; RoomSizeAdapter stores each
     * bound row's fields here through putRoomView, and the Done button reads them back by the same
     * index.
     */
    public ArrayList<TextView> lengthViews = new ArrayList<>();
    public ArrayList<TextView> breadthViews = new ArrayList<>();
    /**
     * Room lengths and breadths as typed, each followed by a comma, e.g. "12,14," for two rooms;
     * null until the room size dialog first opens, in which case submitProperty sends empty
     * strings.
     */
    public StringBuilder selectedLengths, selectedBreadths;
    /**
     * Side outputs of buildPriceText: the million and thousand parts as picked, or "0" when that
     * part is zero.
     */
    public String millionsText, thousandsText;

    /**
     * Set to this fragment in onCreateView, so the AddProperty request reports back to
     * onActionSelected.
     */
    public RequestListener resultCallback;
    /**
     * Request helper and API service created in onCreateView and used only when submitProperty
     * enqueues the call.
     */
    public ApiRequestHandler apiHelper;
    public MethodsApiInterface apiService;

    /**
     * Replaced by getArguments() in onCreateView, so it is null afterwards when the fragment was
     * created without arguments.
     */
    public Bundle args = new Bundle();
    /**
     * Index into AddPropertyFragment.selectedProperties, read from the select_position argument
     * and -1 when absent. The fill methods, OptionAdapter and the validation in handleItemClick
     * all index that list with it, so whoever opens this fragment must pass a valid position.
     */
    public int selectedPosition;
    /**
     * Number of rows of the room size dialog and the item count of RoomSizeAdapter; -1 until a
     * bedroom option is picked, after which it holds the parsed pick, 1 to 10.
     */
    public int bedroomCount = -1;
    /**
     * Taken from the property_id argument, empty when absent; sent with the request and passed on
     * to the next step.
     */
    public String propertyId;
    /**
     * Scratch flag of the room size Done button: any incomplete row clears it, and it is set back
     * to true right after the error toast, so each press starts from true.
     */
    public boolean allFieldsValid = true;

    /**
     * Called from onActionSelected after a reply with status 1; opens PropertyAvailabilityFragment
     * with the same position and property id this fragment received.
     */
    public void navigateToNextFragment() {
        Bundle propertyBundle = new Bundle();
        // Keys match those read in onCreateView, so the next step can look up the same property
        // entry.
        propertyBundle.putInt("select_position", selectedPosition);
        propertyBundle.putString("property_id", propertyId);

        // Proceed to the next fragment
        Fragment currentFragment = new PropertyAvailabilityFragment();
        // Goes through the activity's fragment manager, so the fragment must still be attached;
        // slide_left animates the entering fragment and slide_right the exiting one.
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);

        // add rather than replace keeps this fragment in the container beneath the new one, and
        // addToBackStack lets the back action return to it.
        ft.add(R.id.add_property_fragment, currentFragment);
        ft.addToBackStack(null);
        // Arguments are attached before commit, so the new fragment already has them when it is
        // created.
        currentFragment.setArguments(propertyBundle);
        ft.commit();
    }

    /**
     * Routes taps on these views to onClick, which runs handleItemClick after a pulse. It must run
     * after onCreateView has bound the fields, since each would still be null before that. Views
     * not listed here, such as the down icons and the yes/no radios, get no handling from this
     * fragment.
     */
    public final void setClickListeners() {
        completePriceButton.setOnClickListener(this);
        totalPriceButton.setOnClickListener(this);
        monthlyLayout.setOnClickListener(this);
        totalPriceRadio.setOnClickListener(this);
        negotiableRadio.setOnClickListener(this);
        callForPriceRadio.setOnClickListener(this);
        plotAreaSelectLayout.setOnClickListener(this);
        carpetSelectLayout.setOnClickListener(this);
        coveredSelectedLayout.setOnClickListener(this);
        coveredSelectLayout.setOnClickListener(this);
        superBuildSelectLayout.setOnClickListener(this);
        buildUpSelectLayout.setOnClickListener(this);
        powerSelectedLayout.setOnClickListener(this);
        kiloSelectedLayout.setOnClickListener(this);
        millionSelectedLayout.setOnClickListener(this);
        billionSelectedLayout.setOnClickListener(this);
        allowedFloorsText.setOnClickListener(this);
        openSidesText.setOnClickListener(this);
        addPropertyButton.setOnClickListener(this);
        carParkSelectLayout.setOnClickListener(this);
        bedroomSelectLayout.setOnClickListener(this);
        bathroomSelectLayout.setOnClickListener(this);
        balconiesSelectLayout.setOnClickListener(this);
        bedSelectLayout.setOnClickListener(this);
        floorSelectLayout.setOnClickListener(this);
        totalFloorsSelectLayout.setOnClickListener(this);
        acSelectLayout.setOnClickListener(this);
        wardrobeSelectLayout.setOnClickListener(this);
        tvSelectLayout.setOnClickListener(this);
        furnishedSelectLayout.setOnClickListener(this);

        navigationIcon.setOnClickListener(this);
    }

    /**
     * Applies the Lato face to labels, fields and buttons: plain text views and edits through
     * UiHelper.setLatoTypeface, and check boxes and radio buttons through setTypeface with
     * FontProvider.getLato. It reads the view fields, so it has to run after they are bound in
     * onCreateView.
     */
    public void applyTypefaces() {
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), roadWidthText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), openSidesText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), allowedFloorsText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), addPropertyButton);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), otherChargeEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bookingTokenEdit);
        serviceTaxCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), maintenanceEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), monthlyText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), priceIncludeLabel);
        plcCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        carParkCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        clubMembershipCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        stampCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        electricityCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), expectedPriceHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), billionText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), millionText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), kiloText);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), totalCostLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), totalCostText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), showPriceText);

        totalPriceRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        negotiableRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        callForPriceRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        completePriceButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        totalPriceButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), basePriceEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), floorPlcEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), facingPlcEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), carParkEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), coveredCarParkEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), clubEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), powerBackupEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), leaseRentEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), ifmsEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), eecEdit);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), carParkValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), coveredCarParkValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), powerBackupValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), electricityStatusText);
        freeCarParkCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        coveredFreeCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        clubFreeCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        powerFreeCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        electricityFreeCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), areaDetailsText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), areaDetailsHeading);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), superBuildEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), buildAreaValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), buildUpEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), buildUpValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), coveredAreaEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), coveredAreaValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), plotAreaEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), plotAreaValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), plotLengthLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), plotLengthValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), plotBreadthLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), plotBreadthValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), carpetAreaEdit);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), carpetAreaValue);

        cornerPlotCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), areaCalculatorLabel);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), extrasText);
        fridgeCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        sofaCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        washCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        diningCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        diningCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        microwaveCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        gasCheck.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        pantryYesRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        washroomYesRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        constructionYesRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        boundaryWallYesRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        gatedYesRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        kitchenYesRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bathroomYesRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        pantryNoRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        washroomNoRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        constructionNoRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        boundaryWallNoRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        gatedNoRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        kitchenNoRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        bathroomNoRadio.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), additionalFeatureText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), pantryText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), washroomText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), constructionText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), boundaryWallText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), gatedText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), kitchenText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bathroomText);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), profileTitle);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), generalText);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), featureHeading);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedroomsCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedroomsValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bathroomsCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bathroomsValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), balconiesCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), balconiesValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedsCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), bedsValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), floorCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), floorsValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), totalFloorsCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), totalFloorsValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), acCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), acCountValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), wardrobeCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), wardrobeCountValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), tvCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), tvCountValue);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), furnishedCountLabel);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), furnishedValue);
    }

    /**
     * Opens a list with one row per bedroom, each with a length and breadth field, and on Done
     * collects the entries into selectedLengths and selectedBreadths. The dialog cannot be
     * cancelled, so it closes only through a Done press on which every row passed.
     */
    public void showRoomSizeDialog() {
        // Uses the myDialog style and drops the title bar, so the content layout fills the window.
        Dialog dialog = new Dialog(getActivity(), R.style.myDialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);

        // Fresh builders and emptied view lists on each opening, so entries from an earlier
        // opening never mix with this one; the adapter refills the lists as rows bind.
        selectedLengths = new StringBuilder();
        selectedBreadths = new StringBuilder();
        lengthViews.clear();
        breadthViews.clear();
        dialog.setContentView(R.layout.city_state_lay);

        // Full width, with height wrapping the list.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        RecyclerView citiesList = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.city_state_list);
        citiesList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // A cache as large as the room count lets rows that scroll out of view stay cached instead
        // of being recycled into other positions, which keeps each EditText stored in lengthViews
        // and breadthViews tied to one room.
        citiesList.setItemViewCacheSize(bedroomCount);

        // The city_state_lay heading and Done button are switched to visible and set in Lato here.
        TextView tv_title_heading = (TextView) dialog.findViewById(R.id.specify_text);
        tv_title_heading.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        tv_title_heading.setVisibility(View.VISIBLE);

        TextView doneBtn = (TextView) dialog.findViewById(R.id.done_btn);
        doneBtn.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        doneBtn.setVisibility(View.VISIBLE);

        doneBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both strings are rebuilt from scratch on each press, so pressing Done again
                // never duplicates values.
                selectedLengths.setLength(0);
                selectedBreadths.setLength(0);
                // Walks the stored rows by index, pairing each length view with the breadth view
                // at the same position.
                for (int i = 0; i < lengthViews.size(); i++) {
                    // Empty or non-numeric text, or a null slot left by putRoomView, throws inside
                    // the try and leaves the value at 0, which marks the row incomplete.
                    int currentLength = 0;
                    try {
                        currentLength = Integer.parseInt(lengthViews.get(i).getText().toString());
                    } catch (Exception e) {
                    }

                    int currentBreadth = 0;
                    try {
                        currentBreadth = Integer.parseInt(breadthViews.get(i).getText().toString());
                    } catch (Exception e) {
                    }

                    // Check if length and breadth for a room have been entered
                    if (currentLength > 0 && currentBreadth > 0) {
                        // Both values positive: the texts go in as typed, each with a trailing
                        // comma. Example: rows 12 by 10 and 14 by 9 give lengths "12,14," and
                        // breadths "10,9,".
                        selectedLengths.append(lengthViews.get(i).getText().toString()).append(",");
                        selectedBreadths.append(breadthViews.get(i).getText().toString()).append(",");
                    } else {
                        // An incomplete row wipes whatever was collected so far and clears the
                        // flag, which keeps the dialog open below.
                        try {
                            selectedLengths.delete(0, selectedLengths.length());
                        } catch (Exception e) {
                        }

                        try {
                            selectedBreadths.delete(0, selectedBreadths.length());
                        } catch (Exception e) {
                        }
                        allFieldsValid = false;
                    }
                }

                // Dismisses only when no row failed; otherwise the flag is put back to true for
                // the next press and a toast asks for all fields.
                if (allFieldsValid) {
                    dialog.dismiss();
                } else {
                    // Reset the check
                    allFieldsValid = true;
                    AppUtils.showToast(R.string.msg_enter_all_fields);
                }
            }
        });

        // RoomSizeAdapter takes its item count from bedroomCount, so the caller sets bedroomCount
        // before calling this method.
        citiesList.setAdapter(new RoomSizeAdapter());
        dialog.show();
    }

    /**
     * Collects every form value into a string map and enqueues AddProperty_two with tag
     * "AddProperty"; the reply arrives in onActionSelected. Yes/no and check box fields use 1 for
     * yes or checked and 2 for no or unchecked, and check boxes that are not visible are left out
     * of the map.
     */
    public void submitProperty() {
        // The map comes from UiHelper.createVisibilityMap, which also receives progressLayout and
        // VISIBLE; onActionSelected sets that layout to GONE when the reply comes.
        HashMap<String, String> addPropertyTwo = UiHelper.createVisibilityMap(progressLayout, View.VISIBLE);

        // Session token and user id from SessionManager go with each request to identify the
        // caller.
        addPropertyTwo.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        addPropertyTwo.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
        addPropertyTwo.put("property_id", String.valueOf(propertyId));

        // No of bedrooms
        UiHelper.putTextViewValue(bedroomsValue, addPropertyTwo, "no_beds");
        // Length and Breadth of each room
        addPropertyTwo.put("length", selectedLengths != null ? selectedLengths.toString() : "");
        // When the room dialog was never opened both builders are null, and length and breadth are
        // sent as empty strings.
        addPropertyTwo.put("breadth", selectedBreadths != null ? selectedBreadths.toString() : "");

        UiHelper.putTextViewValue(bathroomsValue, addPropertyTwo, "no_bathrooms");
        UiHelper.putTextViewValue(balconiesValue, addPropertyTwo, "no_balconies");
        UiHelper.putTextViewValue(bedsValue, addPropertyTwo, "no_bed");
        UiHelper.putTextViewValue(floorsValue, addPropertyTwo, "floor_no");
        UiHelper.putTextViewValue(totalFloorsValue, addPropertyTwo, "total_floors");
        UiHelper.putTextViewValue(acCountValue, addPropertyTwo, "no_ac");
        UiHelper.putTextViewValue(wardrobeCountValue, addPropertyTwo, "wardrope");
        UiHelper.putTextViewValue(tvCountValue, addPropertyTwo, "no_tv");

        // Furnished Status
        if (UiHelper.textEqualsIgnoreCase(furnishedValue, "Furnished")) {
            // Any other text, including an empty value when nothing was picked, leaves
            // furnished_status out of the map.
            addPropertyTwo.put("furnished_status", "1");
        } else if (UiHelper.textEqualsIgnoreCase(furnishedValue, "Unfurnished")) {
            addPropertyTwo.put("furnished_status", "2");
        } else if (UiHelper.textEqualsIgnoreCase(furnishedValue, "Semi-Furnished")) {
            addPropertyTwo.put("furnished_status", "3");
        }

        // Extras
        if (fridgeCheck.getVisibility() == View.VISIBLE) {
            // Each extras box is sent only while visible, so a field hidden by fillFeatureFields
            // is omitted rather than sent as 2.
            if (fridgeCheck.isChecked()) {
                addPropertyTwo.put("fridge", "1");
            } else {
                addPropertyTwo.put("fridge", "2");
            }
        }
        if (sofaCheck.getVisibility() == View.VISIBLE) {
            if (sofaCheck.isChecked()) {
                addPropertyTwo.put("sofa", "1");
            } else {
                addPropertyTwo.put("sofa", "2");
            }
        }
        if (washCheck.getVisibility() == View.VISIBLE) {
            if (washCheck.isChecked()) {
                addPropertyTwo.put("washing_machine", "1");
            } else {
                addPropertyTwo.put("washing_machine", "2");
            }
        }
        if (diningCheck.getVisibility() == View.VISIBLE) {
            if (diningCheck.isChecked()) {
                addPropertyTwo.put("dining_table", "1");
            } else {
                addPropertyTwo.put("dining_table", "2");
            }
        }
        if (microwaveCheck.getVisibility() == View.VISIBLE) {
            if (microwaveCheck.isChecked()) {
                addPropertyTwo.put("microwave", "1");
            } else {
                addPropertyTwo.put("microwave", "2");
            }
        }
        if (gasCheck.getVisibility() == View.VISIBLE) {
            if (gasCheck.isChecked()) {
                addPropertyTwo.put("gas_connection", "1");
            } else {
                addPropertyTwo.put("gas_connection", "2");
            }
        }

        // Additional features
        if (pantryYesRadio.isChecked()) {
            // Each yes/no pair sends 1 for yes and 2 for no; with neither radio checked the key is
            // left out.
            addPropertyTwo.put("personal_pantry", "1");
        } else if (pantryNoRadio.isChecked()) {
            addPropertyTwo.put("personal_pantry", "2");
        }
        if (washroomYesRadio.isChecked()) {
            addPropertyTwo.put("personal_washroom", "1");
        } else if (washroomNoRadio.isChecked()) {
            addPropertyTwo.put("personal_washroom", "2");
        }
        if (constructionYesRadio.isChecked()) {
            addPropertyTwo.put("any_construction", "1");
        } else if (constructionNoRadio.isChecked()) {
            addPropertyTwo.put("any_construction", "2");
        }
        if (boundaryWallYesRadio.isChecked()) {
            addPropertyTwo.put("boundary_wall", "1");
        } else if (boundaryWallNoRadio.isChecked()) {
            addPropertyTwo.put("boundary_wall", "2");
        }
        if (gatedYesRadio.isChecked()) {
            addPropertyTwo.put("gated_colony", "1");
        } else if (gatedNoRadio.isChecked()) {
            addPropertyTwo.put("gated_colony", "2");
        }
        if (kitchenYesRadio.isChecked()) {
            addPropertyTwo.put("personal_kitchen", "1");
        }
        if (kitchenNoRadio.isChecked()) {
            addPropertyTwo.put("personal_kitchen", "2");
        }
        if (bathroomYesRadio.isChecked()) {
            addPropertyTwo.put("personal_bathroom", "1");
        } else if (bathroomNoRadio.isChecked()) {
            addPropertyTwo.put("personal_bathroom", "2");
        }

        // The picker texts go in as shown; road width is whatever fillFeatureFields put there.
        UiHelper.putTextViewValue(allowedFloorsText, addPropertyTwo, "floors_construction_allowed");
        UiHelper.putTextViewValue(openSidesText, addPropertyTwo, "open_sides");
        UiHelper.putTextViewValue(roadWidthText, addPropertyTwo, "width_road_facing");

        // Super Build Area
        UiHelper.putTextValue(superBuildEdit, addPropertyTwo, "super_built");
        // Each area sends the typed amount from its EditText and, under a separate unit key, the
        // unit name picked for it, such as "Sq-ft".
        UiHelper.putTextViewValue(buildAreaValue, addPropertyTwo, "super_built_unit");

        // Build Up Area
        UiHelper.putTextValue(buildUpEdit, addPropertyTwo, "built_up");
        UiHelper.putTextViewValue(buildUpValue, addPropertyTwo, "built_up_unit");

        // Covered Area
        UiHelper.putTextValue(coveredAreaEdit, addPropertyTwo, "covered_area");
        UiHelper.putTextViewValue(coveredAreaValue, addPropertyTwo, "covered_area_unit");

        // Plot Area
        UiHelper.putTextValue(plotAreaEdit, addPropertyTwo, "plot_area");
        UiHelper.putTextViewValue(plotAreaValue, addPropertyTwo, "plot_area_unit");
        // Plot length and breadth come from text views filled by fillAreaFields, not from edits.
        UiHelper.putTextViewValue(plotLengthValue, addPropertyTwo, "plot_length");
        UiHelper.putTextViewValue(plotBreadthValue, addPropertyTwo, "plot_breadth");

        // Carpet Area
        UiHelper.putTextValue(carpetAreaEdit, addPropertyTwo, "carpet_area");
        UiHelper.putTextViewValue(carpetAreaValue, addPropertyTwo, "carpet_area_unit");

        if (cornerPlotCheck.getVisibility() == View.VISIBLE) {
            if (cornerPlotCheck.isChecked()) {
                addPropertyTwo.put("corner_plot", "1");
            } else {
                addPropertyTwo.put("corner_plot", "2");
            }
        }

        // your_wish records the price mode, 1 for the itemised complete price and 2 for the single
        // total price; handleItemClick refuses to submit when neither is checked.
        if (completePriceButton.isChecked()) {
            addPropertyTwo.put("your_wish", "1");
        } else if (totalPriceButton.isChecked()) {
            addPropertyTwo.put("your_wish", "2");
        }

        UiHelper.putTextValue(basePriceEdit, addPropertyTwo, "base_price");
        UiHelper.putTextValue(floorPlcEdit, addPropertyTwo, "floor_plc");
        UiHelper.putTextValue(facingPlcEdit, addPropertyTwo, "facing_plc");
        UiHelper.putTextValue(carParkEdit, addPropertyTwo, "open_car_park");
        // The unit text is a pick from carParkUnits, such as "2 Unit".
        UiHelper.putTextViewValue(carParkValue, addPropertyTwo, "open_car_park_unit");

        // Car Park
        if (freeCarParkCheck.getVisibility() == View.VISIBLE) {
            if (freeCarParkCheck.isChecked()) {
                addPropertyTwo.put("open_car_park_free", "1");
            } else {
                addPropertyTwo.put("open_car_park_free", "2");
            }
        }

        // Covered Car Parking
        UiHelper.putTextValue(coveredCarParkEdit, addPropertyTwo, "covered_car_park");
        UiHelper.putTextViewValue(coveredCarParkValue, addPropertyTwo, "covered_car_park_unit");

        if (coveredFreeCheck.getVisibility() == View.VISIBLE) {
            if (coveredFreeCheck.isChecked()) {
                addPropertyTwo.put("covered_car_park_free", "1");
            } else {
                addPropertyTwo.put("covered_car_park_free", "2");
            }
        }

        if (clubFreeCheck.getVisibility() == View.VISIBLE) {
            if (clubFreeCheck.isChecked()) {
                addPropertyTwo.put("club_member_free", "1");
            } else {
                addPropertyTwo.put("club_member_free", "2");
            }
        }

        // Club Membership
        UiHelper.putTextValue(clubEdit, addPropertyTwo, "club_member");

        // Power Backup
        UiHelper.putTextValue(powerBackupEdit, addPropertyTwo, "power_backup");
        UiHelper.putTextViewValue(powerBackupValue, addPropertyTwo, "power_backup_unit");
        if (powerFreeCheck.getVisibility() == View.VISIBLE) {
            if (powerFreeCheck.isChecked()) {
                addPropertyTwo.put("power_backup_free", "1");
            } else {
                addPropertyTwo.put("power_backup_free", "2");
            }
        }

        // Electricity Water Charge
        UiHelper.putTextViewValue(electricityStatusText, addPropertyTwo, "electricity_water_charge");
        // The water charge text comes from fillPriceFields, and its free flag follows the same
        // visible-only rule as the other free boxes.
        if (electricityFreeCheck.getVisibility() == View.VISIBLE) {
            if (electricityFreeCheck.isChecked()) {
                addPropertyTwo.put("electricity_water_charge_free", "1");
            } else {
                addPropertyTwo.put("electricity_water_charge_free", "2");
            }
        }

        UiHelper.putTextValue(leaseRentEdit, addPropertyTwo, "lease_rent");
        UiHelper.putTextValue(ifmsEdit, addPropertyTwo, "ifms");
        UiHelper.putTextValue(eecEdit, addPropertyTwo, "eec_ffc");
        UiHelper.putTextValue(otherChargeEdit, addPropertyTwo, "other_charge");

        // Sends 1 when checked and 2 otherwise, only while the box is shown.
        if (serviceTaxCheck.getVisibility() == View.VISIBLE) {
            if (serviceTaxCheck.isChecked()) {
                addPropertyTwo.put("service_registration_charge", "1");
            } else if (!serviceTaxCheck.isChecked()) {
                addPropertyTwo.put("service_registration_charge", "2");
            }
        }

        UiHelper.putTextValue(bookingTokenEdit, addPropertyTwo, "booking_token");

        // The EditText fields go to UiHelper.putTextValue whatever their visibility; only the
        // check box fields here are filtered by it.
        UiHelper.putTextValue(securityAmountEdit, addPropertyTwo, "security_amount");
        // Maintenance Charges
        UiHelper.putTextValue(maintenanceEdit, addPropertyTwo, "maintenance_charge");
        // The period label picked from monthlyOptions, e.g. "Quarterly", is sent as the charge
        // type.
        UiHelper.putTextViewValue(monthlyText, addPropertyTwo, "maintenance_charge_type");

        // The three price parts also go in raw, as "0" to "99" picks, next to the formatted
        // expected_price built below.
        UiHelper.putTextViewValue(billionText, addPropertyTwo, "core_field");
        UiHelper.putTextViewValue(millionText, addPropertyTwo, "lac_field");
        UiHelper.putTextViewValue(kiloText, addPropertyTwo, "thousand_field");

        // Builds expected_price as comma-grouped digits from the three parts. A part other than
        // "0" is appended with a trailing comma; after an earlier part, a "0" million adds "00,"
        // and a "0" thousand adds "00,000". Example: parts 0, 0 and 5 give "5,000", and all three
        // "0" give an empty string.
        String BRAmount = "";

        if (!UiHelper.textEqualsIgnoreCase(billionText, "0")) {
            BRAmount = UiHelper.newBuilder(BRAmount).append(billionText.getText().toString()).append(",").toString();
        }

        if (!UiHelper.textEqualsIgnoreCase(millionText, "0")) {
            BRAmount = UiHelper.newBuilder(BRAmount).append(millionText.getText().toString()).append(",").toString();
        } else {
            // Include double zeros if billion was entered
            if (!BRAmount.equalsIgnoreCase("")) {
                BRAmount = BRAmount + "00,";
            }
        }

        if (!UiHelper.textEqualsIgnoreCase(kiloText, "0")) {
            BRAmount = BRAmount + kiloText.getText().toString() + ",000";
        } else {
            // Include triple zeros if billion/million was entered
            if (!BRAmount.equalsIgnoreCase("")) {
                BRAmount = BRAmount + "00,000";
            }
        }

        addPropertyTwo.put("expected_price", BRAmount);

        // show_price is 1 for total price, 2 for negotiable and 3 for call for price, and empty
        // when none is checked.
        String showPriceString = "";

        if (negotiableRadio.isChecked()) {
            showPriceString = "2";
        } else if (totalPriceRadio.isChecked()) {
            showPriceString = "1";
        } else if (callForPriceRadio.isChecked()) {
            showPriceString = "3";
        }

        addPropertyTwo.put("show_price", showPriceString);

        // otherChargeEdit is sent a second time under price_other_charges, the key whose stored
        // value fillPriceFields loads into this same field.
        UiHelper.putTextValue(otherChargeEdit, addPropertyTwo, "price_other_charges");
        UiHelper.putTextValue(pricePerSqFeetEdit, addPropertyTwo, "price_per_feet");
        // Included items as codes each followed by a comma, 1 for plcCheck, 2 for carParkCheck and
        // 3 for clubMembershipCheck, so PLC and club together give "1,3,". fillPriceFields reads
        // this format back with substring tests.
        String pricePer_Include_String = "";

        // Price includes string
        if (plcCheck.getVisibility() == View.VISIBLE) {
            if (plcCheck.isChecked()) {
                pricePer_Include_String = UiHelper.concat(pricePer_Include_String, "1,");
            }
        }

        if (carParkCheck.getVisibility() == View.VISIBLE) {
            if (carParkCheck.isChecked()) {
                pricePer_Include_String = UiHelper.concat(pricePer_Include_String, "2,");
            }
        }
        if (clubMembershipCheck.getVisibility() == View.VISIBLE) {
            if (clubMembershipCheck.isChecked()) {
                pricePer_Include_String = UiHelper.concat(pricePer_Include_String, "3,");
            }
        }

        addPropertyTwo.put("price_includes", pricePer_Include_String);

        if (stampCheck.getVisibility() == View.VISIBLE) {
            if (stampCheck.isChecked()) {
                addPropertyTwo.put("stamp_duty", "1");
            } else {
                addPropertyTwo.put("stamp_duty", "2");
            }
        }
        if (electricityCheck.getVisibility() == View.VISIBLE) {
            if (electricityCheck.isChecked()) {
                addPropertyTwo.put("electricity_water_exclude", "1");
            } else {
                addPropertyTwo.put("electricity_water_exclude", "2");
            }
        }

        addPropertyTwo.toString();
        // resultCallback is this fragment, so the reply comes back through onActionSelected with
        // the same tag; the request code 0 is not read there.
        apiHelper.enqueueRequest(getActivity(), resultCallback, apiService.AddProperty_two(addPropertyTwo), "AddProperty", 0);
    }

    /**
     * Pre-fills the area section from the selected property's area form: an ignored field has its
     * row hidden, otherwise the stored value goes into the EditText and the stored unit key into
     * the unit text view.
     */
    public final void fillAreaFields() {
        Area area = AddPropertyFragment.selectedProperties.get(selectedPosition).getFormFields().getArea();

        if (area.getSuperBuilt().getStatus().isIgnore()) {
            superBuildLayout.setVisibility(View.GONE);
        } else {
            superBuildEdit.setText(area.getSuperBuilt().getValue());
            buildAreaValue.setText(area.getSuperBuilt().getUnitKey());
        }

        if (area.getBuiltUp().getStatus().isIgnore()) {
            buildUpLayout.setVisibility(View.GONE);
        } else {
            buildUpEdit.setText(area.getBuiltUp().getValue());
            buildUpValue.setText(area.getBuiltUp().getUnitKey());
        }

        if (area.getCoveredArea().getStatus().isIgnore()) {
            coveredAreaLayout.setVisibility(View.GONE);
        } else {
            coveredAreaEdit.setText(area.getCoveredArea().getValue());
            coveredAreaValue.setText(area.getCoveredArea().getUnitKey());
        }

        if (area.getPlotArea().getStatus().isIgnore()) {
            plotAreaLayout.setVisibility(View.GONE);
        } else {
            plotAreaEdit.setText(area.getPlotArea().getValue());
            plotAreaValue.setText(area.getPlotArea().getUnitKey());
        }

        if (area.getPlotLength().getStatus().isIgnore()) {
            plotLengthLayout.setVisibility(View.GONE);
        } else {
            // Plot length and breadth have no unit, so only their value text is set.
            plotLengthValue.setText(area.getPlotLength().getValue());
        }

        if (area.getPlotBreadth().getStatus().isIgnore()) {
            plotBreadthLayout.setVisibility(View.GONE);
        } else {
            plotBreadthValue.setText(area.getPlotBreadth().getValue());
        }

        if (area.getCarpetArea().getStatus().isIgnore()) {
            carpetAreaLayout.setVisibility(View.GONE);
        } else {
            carpetAreaEdit.setText(area.getCarpetArea().getValue());
            carpetAreaValue.setText(area.getCarpetArea().getUnitKey());
        }

        if (area.getCornerPlot().getStatus().isIgnore()) {
            cornerPlotCheck.setVisibility(View.GONE);
        } else {
            // Checked only when the stored key is "1"; a hidden box is later left out of the
            // request by submitProperty.
            cornerPlotCheck.setChecked(area.getCornerPlot().getKey().equalsIgnoreCase("1"));
        }

        if (area.getAreaCalculator().getStatus().isIgnore()) {
            areaCalculatorLabel.setVisibility(View.GONE);
        } else {
            // The calculator row shows a stored text rather than taking input.
            areaCalculatorLabel.setText(area.getAreaCalculator().getValue());
        }
    }

    /**
     * Pre-fills the price section from the selected property's price details, hiding each ignored
     * field, then restores the price mode, the three expected price parts and the show-price
     * choice. Later blocks override earlier ones on shared views, so order matters: the
     * expected-price checks near the end win over the mode chosen from youWishEnter, and the
     * show-price block decides the final visibility of showPriceLayout.
     */
    public final void fillPriceFields() {
        PriceDetails priceDetails = AddPropertyFragment.selectedProperties.get(selectedPosition).getFormFields().getPriceDetails();

        if (priceDetails.getBasePrice().getStatus().isIgnore()) {
            basePriceEdit.setVisibility(View.GONE);
        } else {
            basePriceEdit.setText(priceDetails.getBasePrice().getValue());
        }

        if (priceDetails.getFloorPlc().getStatus().isIgnore()) {
            floorPlcEdit.setVisibility(View.GONE);
        } else {
            floorPlcEdit.setText(priceDetails.getFloorPlc().getValue());
        }

        if (priceDetails.getFacingPlc().getStatus().isIgnore()) {
            facingPlcEdit.setVisibility(View.GONE);
        } else {
            facingPlcEdit.setText(priceDetails.getFacingPlc().getValue());
        }

        if (priceDetails.getOpenCarParking().getStatus().isIgnore()) {
            carParkingLayout.setVisibility(View.GONE);
        } else {
            carParkEdit.setText(priceDetails.getOpenCarParking().getValue());
            carParkValue.setText(priceDetails.getOpenCarParking().getUnitValue());

            // The free box appears only when the stored free entry and its key exist, and is
            // checked when that key is "1".
            if (priceDetails.getOpenCarParkFree() != null && priceDetails.getOpenCarParkFree().getKey() != null) {
                freeCarParkCheck.setVisibility(View.VISIBLE);
                freeCarParkCheck.setChecked(priceDetails.getOpenCarParkFree().getKey().equalsIgnoreCase("1"));
            }
        }

        if (priceDetails.getCoveredCarParking().getStatus().isIgnore()) {
            coveredLayout.setVisibility(View.GONE);
        } else {
            coveredCarParkEdit.setText(priceDetails.getCoveredCarParking().getValue());
            coveredCarParkValue.setText(priceDetails.getCoveredCarParking().getUnitValue());

            if (priceDetails.getCoveredCarParkFree() != null && priceDetails.getCoveredCarParkFree().getKey() != null) {
                coveredFreeCheck.setVisibility(View.VISIBLE);
                coveredFreeCheck.setChecked(priceDetails.getCoveredCarParkFree().getKey().equalsIgnoreCase("1"));
            }
        }

        if (priceDetails.getClubMembership().getStatus().isIgnore()) {
            clubMembershipLayout.setVisibility(View.GONE);
        } else {
            clubEdit.setText(priceDetails.getClubMembership().getValue());
            if (priceDetails.getClubMemberFree() != null && priceDetails.getClubMemberFree().getKey() != null) {
                clubFreeCheck.setVisibility(View.VISIBLE);
                clubFreeCheck.setChecked(priceDetails.getClubMemberFree().getKey().equalsIgnoreCase("1"));
            }
        }

        if (priceDetails.getPowerPackup().getStatus().isIgnore()) {
            powerBackupLayout.setVisibility(View.GONE);
        } else {
            powerBackupEdit.setText(priceDetails.getPowerPackup().getValue());
            powerBackupValue.setText(priceDetails.getPowerPackup().getUnitValue());
            if (priceDetails.getPowerBackupFree() != null && priceDetails.getPowerBackupFree().getKey() != null) {
                powerFreeCheck.setVisibility(View.VISIBLE);
                powerFreeCheck.setChecked(priceDetails.getPowerBackupFree().getKey().equalsIgnoreCase("1"));
            }
        }

        if (priceDetails.getWaterCharges().getStatus().isIgnore()) {
            electricityLayout.setVisibility(View.GONE);
        } else {
            electricityStatusText.setText(priceDetails.getWaterCharges().getValue());
            if (priceDetails.getEbWaterChargeFree() != null && priceDetails.getEbWaterChargeFree().getKey() != null) {
                electricityFreeCheck.setVisibility(View.VISIBLE);
                electricityFreeCheck.setChecked(priceDetails.getEbWaterChargeFree().getKey().equalsIgnoreCase("1"));
            }
        }

        if (priceDetails.getLeaseRent().getStatus().isIgnore()) {
            leaseRentEdit.setVisibility(View.GONE);
        } else {
            leaseRentEdit.setText(priceDetails.getLeaseRent().getValue());
        }

        if (priceDetails.getEecFfc().getStatus().isIgnore()) {
            eecEdit.setVisibility(View.GONE);
        } else {
            eecEdit.setText(priceDetails.getEecFfc().getValue());
        }

        if (priceDetails.getIfms().getStatus().isIgnore()) {
            ifmsEdit.setVisibility(View.GONE);
        } else {
            ifmsEdit.setText(priceDetails.getIfms().getValue());
        }

        // otherChargeEdit is written again by the price other charges block further down, which
        // runs later and so sets its final text; either block can hide it.
        if (priceDetails.getOtherCharges().getStatus().isIgnore()) {
            otherChargeEdit.setVisibility(View.GONE);
        } else {
            otherChargeEdit.setText(priceDetails.getOtherCharges().getValue());
        }

        if (priceDetails.getMonthlyRent().getStatus().isIgnore()) {
            monthlyLayout.setVisibility(View.GONE);
        } else {
            // Visibility follows the monthly rent status while the text is the maintenance
            // charge's unit key.
            monthlyText.setText(priceDetails.getMaintenanceCharges().getUnitKey());
        }

        if (priceDetails.getSecurityAmount().getStatus().isIgnore()) {
            securityAmountEdit.setVisibility(View.GONE);
        } else {
            securityAmountEdit.setText(priceDetails.getSecurityAmount().getValue());
        }

        if (priceDetails.getWaterChargesExcluded().getStatus().isIgnore()) {
            electricityCheck.setVisibility(View.GONE);
        } else {
            electricityCheck.setChecked(priceDetails.getWaterChargesExcluded().getValue().equalsIgnoreCase("1"));
        }

        // Key "1" with value "1" selects the itemised layout; key "2" with value "1" selects the
        // single total price and restores its three parts; any other pair only checks the complete
        // price button and leaves both layouts as they are.
        if (priceDetails.getYouWishEnter().getKey().equalsIgnoreCase("1") && priceDetails.getYouWishEnter().getValue().equalsIgnoreCase("1")) {
            totalPriceLayout.setVisibility(View.GONE);
            completePriceLayout.setVisibility(View.VISIBLE);
            completePriceButton.setChecked(true);
            totalPriceButton.setChecked(false);
        } else if (priceDetails.getYouWishEnter().getKey().equalsIgnoreCase("2") && priceDetails.getYouWishEnter().getValue().equalsIgnoreCase("1")) {
            completePriceButton.setChecked(false);
            totalPriceButton.setChecked(true);
            totalPriceLayout.setVisibility(View.VISIBLE);
            completePriceLayout.setVisibility(View.GONE);

            // Each part is restored in its own block and the price text is recomputed after each,
            // so the text reflects every stored part once the last present one is set. An
            // exception inside a block is printed and skipped, and the later parts are still
            // tried.
            try {
                if (priceDetails.getCroreField() != null && priceDetails.getCroreField().getKey() != null) {
                    // Writing billionText also reaches the watcher attached to it in onCreateView.
                    billionText.setText(priceDetails.getCroreField().getKey());

                    if (!priceDetails.getShowPrice().getStatus().isIgnore()) {
                        showPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        showPriceLayout.setVisibility(View.GONE);
                    }
                    // buildPriceText reads all three part views, so million and thousand still
                    // show their layout values until their own blocks below run.
                    String price = buildPriceText();
                    totalPriceRadio.setText(price);
                    negotiableRadio.setText(price + "\n" + "(Negotiable)");
                    // The suffix written to totalCostText depends on what the text already
                    // contains; with all parts "0" it is reset just below.
                    if (totalCostText.getText().toString().contains("\nNegotiable")) {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price + "\n" + "(Negotiable)");
                    } else if (totalCostText.getText().toString().contains("Call for price")) {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price + " " + "(Call For Price)");
                    } else {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price);
                    }

                    // All three parts "0" mean no price, so the show-price choices are hidden and
                    // only the prefix is shown.
                    if (billionText.getText().toString().equalsIgnoreCase("0") &&
                            millionText.getText().toString().equalsIgnoreCase("0") && kiloText.getText().toString().equalsIgnoreCase("0")) {
                        showPriceLayout.setVisibility(View.GONE);
                        totalCostText.setText("The Listed price visible to buyers is USD ");
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (priceDetails.getLackField() != null && priceDetails.getLackField().getKey() != null) {
                try {
                    // getLackField's key fills millionText, followed by the same recompute steps
                    // as the block above.
                    millionText.setText(priceDetails.getLackField().getKey());
                    if (!priceDetails.getShowPrice().getStatus().isIgnore()) {
                        showPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        showPriceLayout.setVisibility(View.GONE);
                    }
                    String price = buildPriceText();

                    totalPriceRadio.setText(price);
                    negotiableRadio.setText(price + "\n" + "(Negotiable)");

                    if (totalCostText.getText().toString().contains("\nNegotiable")) {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price + "\n" + "(Negotiable)");
                    } else if (totalCostText.getText().toString().contains("Call for price")) {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price + " " + "(Call For Price)");
                    } else {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price);
                    }

                    if (billionText.getText().toString().equalsIgnoreCase("0") &&
                            millionText.getText().toString().equalsIgnoreCase("0") && kiloText.getText().toString().equalsIgnoreCase("0")) {
                        showPriceLayout.setVisibility(View.GONE);
                        totalCostText.setText("The Listed price visible to buyers is USD ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (priceDetails.getThousandField() != null && priceDetails.getThousandField().getKey() != null) {
                try {
                    kiloText.setText(priceDetails.getThousandField().getKey());
                    if (!priceDetails.getShowPrice().getStatus().isIgnore()) {
                        showPriceLayout.setVisibility(View.VISIBLE);
                    } else {
                        showPriceLayout.setVisibility(View.GONE);
                    }
                    String price = buildPriceText();
                    totalPriceRadio.setText(price);
                    negotiableRadio.setText(price + "\n" + "(Negotiable)");

                    if (totalCostText.getText().toString().contains("\nNegotiable")) {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price + "\n" + "(Negotiable)");
                    } else if (totalCostText.getText().toString().contains("Call for price")) {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price + " " + "(Call For Price)");
                    } else {
                        totalCostText.setText("The Listed price visible to buyers is USD " + price);
                    }

                    if (billionText.getText().toString().equalsIgnoreCase("0") &&
                            millionText.getText().toString().equalsIgnoreCase("0") && kiloText.getText().toString().equalsIgnoreCase("0")) {
                        showPriceLayout.setVisibility(View.GONE);
                        totalCostText.setText("The Listed price visible to buyers is USD ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            completePriceButton.setChecked(true);
            totalPriceButton.setChecked(false);
        }

        // Restores the show-price radio from its key: "3" call for price, "2" negotiable, "1"
        // total price; any other key checks none of them.
        if (priceDetails.getShowPrice() != null && !priceDetails.getShowPrice().getStatus().isIgnore()) {
            showPriceLayout.setVisibility(View.VISIBLE);
            try {
                if (priceDetails.getShowPrice() != null) {
                    String key = priceDetails.getShowPrice().getKey();

                    if (key != null && key.equalsIgnoreCase("3")) {
                        callForPriceRadio.setChecked(true);
                    } else if (key != null && key.equalsIgnoreCase("2")) {
                        negotiableRadio.setChecked(true);
                    } else if (!TextUtils.isEmpty(key) && key.equalsIgnoreCase("1")) {
                        totalPriceRadio.setChecked(true);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showPriceLayout.setVisibility(View.GONE);
        }

        // An ignored expected price forces the complete price mode and hides the total price
        // option and layout, overriding the youWishEnter handling above.
        if (priceDetails.getExpectedPrice().getStatus().isIgnore()) {
            totalPriceLayout.setVisibility(View.GONE);
            totalPriceButton.setVisibility(View.GONE);
            completePriceButton.setChecked(true);
        }

        if (priceDetails.getServiceRegistrationCharge().getStatus().isIgnore()) {
            serviceTaxCheck.setVisibility(View.GONE);
        } else {
            // Checked when the stored value is "1", the same code submitProperty sends for a
            // checked box.
            serviceTaxCheck.setChecked(priceDetails.getServiceRegistrationCharge().getValue().equalsIgnoreCase("1"));
        }

        if (priceDetails.getPriceSquareFeet().getStatus().isIgnore()) {
            pricePerSqFeetEdit.setVisibility(View.GONE);
        } else {
            pricePerSqFeetEdit.setText(priceDetails.getPriceSquareFeet().getValue());
        }

        // With price includes ignored, all three boxes are hidden, so submitProperty sends an
        // empty price_includes.
        if (priceDetails.getPriceIncludes().getStatus().isIgnore()) {
            plcCheck.setVisibility(View.GONE);
            carParkCheck.setVisibility(View.GONE);
            clubMembershipCheck.setVisibility(View.GONE);
            priceIncludesLayout.setVisibility(View.GONE);
        } else {
            // Codes are matched as substrings, so a stored "1,3," checks the PLC and club
            // membership boxes and leaves car park as it was.
            if (priceDetails.getPriceIncludes().getValue().contains("1")) {
                plcCheck.setChecked(true);
            }
            if (priceDetails.getPriceIncludes().getValue().contains("2")) {
                carParkCheck.setChecked(true);
            }
            if (priceDetails.getPriceIncludes().getValue().contains("3")) {
                clubMembershipCheck.setChecked(true);
            }
        }

        if (priceDetails.getStampDuty().getStatus().isIgnore()) {
            stampCheck.setVisibility(View.GONE);
        } else {
            stampCheck.setChecked(priceDetails.getStampDuty().getValue().equalsIgnoreCase("1"));
        }

        if (priceDetails.getPriceOtherCharges().getStatus().isIgnore()) {
            otherChargeEdit.setVisibility(View.GONE);
        } else {
            otherChargeEdit.setText(priceDetails.getPriceOtherCharges().getValue());
        }

        if (priceDetails.getTokenAmount().getStatus().isIgnore()) {
            bookingTokenEdit.setVisibility(View.GONE);
        } else {
            bookingTokenEdit.setText(priceDetails.getTokenAmount().getValue());
        }

        if (priceDetails.getMaintenanceCharges().getStatus().isIgnore()) {
            maintenanceChargeLayout.setVisibility(View.GONE);
        } else {
            // The row is hidden when ignored; the amount goes into maintenanceEdit otherwise.
            maintenanceEdit.setText(priceDetails.getMaintenanceCharges().getValue());
        }

        priceDetails.getResponseFromBrokers().getStatus().isIgnore();

        if (priceDetails.getExpectedPrice().getStatus().isIgnore()) {
            expectedPriceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Pre-fills the features section: count pickers get the stored value as text, extras boxes are
     * checked when the stored value is "YES" ignoring case, and yes/no radios pick yes on "YES"
     * and no on "NO". Ignored fields have their row or box hidden, and the extras and additional
     * feature groups are hidden when nothing in them applies.
     */
    public final void fillFeatureFields() {
        PropertyFeatures propertyFeatures = AddPropertyFragment.selectedProperties.get(selectedPosition).getFormFields().getPropertyFeatures();

        // Number of bedrooms
        if (propertyFeatures.getNoBedrooms().getStatus().isIgnore()) {
            bedroomsCountLayout.setVisibility(View.GONE);
        } else {
            // The stored value is shown as text, and submitProperty sends back whatever text the
            // view holds.
            bedroomsValue.setText(propertyFeatures.getNoBedrooms().getValue());
        }
        // Number of bathrooms
        if (propertyFeatures.getNoBathrooms().getStatus().isIgnore()) {
            bathroomsCountLayout.setVisibility(View.GONE);
        } else {
            bathroomsValue.setText(propertyFeatures.getNoBathrooms().getValue());
        }
        // Number of balconies
        if (propertyFeatures.getNoBalconies().getStatus().isIgnore()) {
            balconiesCountLayout.setVisibility(View.GONE);
        } else {
            balconiesValue.setText(propertyFeatures.getNoBalconies().getValue());
        }
        // Number of beds
        if (propertyFeatures.getNoBed().getStatus().isIgnore()) {
            bedsCountLayout.setVisibility(View.GONE);
        } else {
            bedsValue.setText(propertyFeatures.getNoBed().getValue());
        }
        // Floor number
        if (propertyFeatures.getFloorNo().getStatus().isIgnore()) {
            floorsCountLayout.setVisibility(View.GONE);
        } else {
            floorsValue.setText(propertyFeatures.getFloorNo().getValue());
        }
        // Total floors
        if (propertyFeatures.getTotalFloors().getStatus().isIgnore()) {
            totalFloorsCountLayout.setVisibility(View.GONE);
        } else {
            totalFloorsValue.setText(propertyFeatures.getTotalFloors().getValue());
        }
        // Number of ACs
        if (propertyFeatures.getNoAc().getStatus().isIgnore()) {
            acCountLayout.setVisibility(View.GONE);
        } else {
            acCountValue.setText(propertyFeatures.getNoAc().getValue());
        }
        // Number of wardrobes
        if (propertyFeatures.getWardrobe().getStatus().isIgnore()) {
            wardrobesCountLayout.setVisibility(View.GONE);
        } else {
            wardrobeCountValue.setText(propertyFeatures.getWardrobe().getValue());
        }
        // Number of TVs
        if (propertyFeatures.getNoTv().getStatus().isIgnore()) {
            tvCountLayout.setVisibility(View.GONE);
        } else {
            tvCountValue.setText(propertyFeatures.getNoTv().getValue());
        }
        // Furnished
        if (propertyFeatures.getFurnishedStatus().getStatus().isIgnore()) {
            furnishedLayout.setVisibility(View.GONE);
        } else {
            // The stored text is shown as-is and later mapped to a code by submitProperty, so only
            // the three furnished spellings it tests produce furnished_status.
            furnishedValue.setText(propertyFeatures.getFurnishedStatus().getValue());
        }

        // Extras
        if (propertyFeatures.getFridge().getStatus().isIgnore()) {
            fridgeCheck.setVisibility(View.GONE);
        } else {
            // Any value other than "YES", such as "NO" or empty, leaves the box unchecked.
            fridgeCheck.setChecked(propertyFeatures.getFridge().getValue().equalsIgnoreCase("YES"));
        }

        if (propertyFeatures.getSofa().getStatus().isIgnore()) {
            sofaCheck.setVisibility(View.GONE);
        } else {
            sofaCheck.setChecked(propertyFeatures.getSofa().getValue().equalsIgnoreCase("YES"));
        }

        if (propertyFeatures.getWashingMachine().getStatus().isIgnore()) {
            washCheck.setVisibility(View.GONE);
        } else {
            washCheck.setChecked(propertyFeatures.getWashingMachine().getValue().equalsIgnoreCase("YES"));
        }

        if (propertyFeatures.getDiningTable().getStatus().isIgnore()) {
            diningCheck.setVisibility(View.GONE);
        } else {
            diningCheck.setChecked(propertyFeatures.getDiningTable().getValue().equalsIgnoreCase("YES"));
        }
        if (propertyFeatures.getMicrowave().getStatus().isIgnore()) {
            microwaveCheck.setVisibility(View.GONE);
        } else {
            microwaveCheck.setChecked(propertyFeatures.getMicrowave().getValue().equalsIgnoreCase("YES"));
        }
        if (propertyFeatures.getGasConnection().getStatus().isIgnore()) {
            gasCheck.setVisibility(View.GONE);
        } else {
            gasCheck.setChecked(propertyFeatures.getGasConnection().getValue().equalsIgnoreCase("YES"));
        }
        // Hide the extras section when none of its options is shown
        if (fridgeCheck.getVisibility() != View.VISIBLE &&
                sofaCheck.getVisibility() != View.VISIBLE &&
                washCheck.getVisibility() != View.VISIBLE &&
                diningCheck.getVisibility() != View.VISIBLE &&
                microwaveCheck.getVisibility() != View.VISIBLE &&
                gasCheck.getVisibility() != View.VISIBLE) {
            extrasLayout.setVisibility(View.GONE);
        }

        // Any personal pantry
        if (propertyFeatures.getPersonalPantry().getStatus().isIgnore()) {
            pantryLayout.setVisibility(View.GONE);
        } else {
            // A value that is neither "YES" nor "NO" leaves both radios unchecked, which
            // handleItemClick reports when the field is required.
            if (propertyFeatures.getPersonalPantry().getValue().equalsIgnoreCase("YES")) {
                pantryYesRadio.setChecked(true);
            } else if (propertyFeatures.getPersonalPantry().getValue().equalsIgnoreCase("NO")) {
                pantryNoRadio.setChecked(true);
            }
        }
        // Any personal washroom
        if (propertyFeatures.getPersonalWashroom().getStatus().isIgnore()) {
            washroomLayout.setVisibility(View.GONE);
        } else {
            if (propertyFeatures.getPersonalWashroom().getValue().equalsIgnoreCase("YES")) {
                washroomYesRadio.setChecked(true);
            } else if (propertyFeatures.getPersonalWashroom().getValue().equalsIgnoreCase("NO")) {
                washroomNoRadio.setChecked(true);
            }
        }
        // Has any construction been done
        if (propertyFeatures.getAnyConstruction().getStatus().isIgnore()) {
            constructionLayout.setVisibility(View.GONE);
        } else {
            if (propertyFeatures.getAnyConstruction().getValue().equalsIgnoreCase("YES")) {
                constructionYesRadio.setChecked(true);
            } else if (propertyFeatures.getAnyConstruction().getValue().equalsIgnoreCase("NO")) {
                constructionNoRadio.setChecked(true);
            }
        }
        // Has boundary wall
        if (propertyFeatures.getBoundaryWall().getStatus().isIgnore()) {
            boundaryWallLayout.setVisibility(View.GONE);
        } else {
            if (propertyFeatures.getBoundaryWall().getValue().equalsIgnoreCase("YES")) {
                boundaryWallYesRadio.setChecked(true);
            } else if (propertyFeatures.getBoundaryWall().getValue().equalsIgnoreCase("NO")) {
                boundaryWallNoRadio.setChecked(true);
            }
        }
        // Is the property in a gated colony
        if (propertyFeatures.getGatedColony().getStatus().isIgnore()) {
            gatedLayout.setVisibility(View.GONE);
        } else {
            if (propertyFeatures.getGatedColony().getValue().equalsIgnoreCase("YES")) {
                gatedYesRadio.setChecked(true);
            } else if (propertyFeatures.getGatedColony().getValue().equalsIgnoreCase("NO")) {
                gatedNoRadio.setChecked(true);
            }
        }

        // Personal kitchen
        if (propertyFeatures.getPersonalKitchen().getStatus().isIgnore()) {
            kitchenLayout.setVisibility(View.GONE);
        } else {
            if (propertyFeatures.getPersonalKitchen().getValue().equalsIgnoreCase("YES")) {
                kitchenYesRadio.setChecked(true);
            } else if (propertyFeatures.getPersonalKitchen().getValue().equalsIgnoreCase("NO")) {
                kitchenNoRadio.setChecked(true);
            }
        }
        // Personal bathroom
        if (propertyFeatures.getPersonalBathroom().getStatus().isIgnore()) {
            bathroomLayout.setVisibility(View.GONE);
        } else {
            if (propertyFeatures.getPersonalBathroom().getValue().equalsIgnoreCase("YES")) {
                bathroomYesRadio.setChecked(true);
            } else if (propertyFeatures.getPersonalBathroom().getValue().equalsIgnoreCase("NO")) {
                bathroomNoRadio.setChecked(true);
            }
        }

        // Floors allowed
        if (propertyFeatures.getAllowedFloors().getStatus().isIgnore()) {
            allowedFloorsText.setVisibility(View.GONE);
        } else {
            allowedFloorsText.setText(propertyFeatures.getAllowedFloors().getValue());
        }
        // Open sides
        if (propertyFeatures.getNoOpenSides().getStatus().isIgnore()) {
            openSidesText.setVisibility(View.GONE);
        } else {
            openSidesText.setText(propertyFeatures.getNoOpenSides().getValue());
        }

        // Road facing
        if (propertyFeatures.getRoadFacing().getStatus().isIgnore()) {
            roadWidthText.setVisibility(View.GONE);
        } else {
            roadWidthText.setText(propertyFeatures.getRoadFacing().getValue());
        }

        // Hides the whole additional features card; the rows inside it were handled one by one
        // above.
        if (propertyFeatures.getSubAdditionalFeatures().getStatus().isIgnore()) {
            additionalFeatureCard.setVisibility(View.GONE);
        }
    }

    // Builds the displayed price from the billion/million/thousand selections
    public String buildPriceText() {
        // A part equal to "0" counts as absent. With billion set and million 0 the text is the
        // billion part and "Billion", whatever the thousand part; with a million part, the billion
        // text and "." are joined with the million text and "Billion" by
        // UiHelper.appendTwoStrings. With billion 0, the million text goes with "Million", else
        // the thousand text with "000", else the result is empty. Example: billion "2", million
        // "0", kilo "7" give "2 Billion".
        String priceText;

        if (billionText.getText().toString().equals("0")) {

            if (millionText.getText().toString().equals("0")) {
                millionsText = "0";

                if (kiloText.getText().toString().equals("0")) {
                    thousandsText = "0";

                    priceText = "";
                } else {
                    thousandsText = kiloText.getText().toString();

                    priceText = UiHelper.appendTwoStrings(new StringBuilder(), thousandsText, "000");
                }

            } else {
                // The thousand part is recorded in thousandsText but does not appear in the
                // million-based text.
                millionsText = millionText.getText().toString();

                // If thousands have not been entered
                if (kiloText.getText().toString().equals("0")) {
                    thousandsText = "0";
                }
                // If any thousands have been entered
                else {
                    thousandsText = kiloText.getText().toString();
                }

                priceText = UiHelper.appendTwoStrings(new StringBuilder(), millionsText, "Million");
            }
        } else {
            // If millions have not been entered
            if (millionText.getText().toString().equals("0")) {
                millionsText = "0";

                // If thousands have not been entered
                if (kiloText.getText().toString().equals("0")) {
                    thousandsText = "0";

                    priceText = billionText.getText().toString() + " " + "Billion";
                }
                // If any thousands have been entered
                else {
                    thousandsText = kiloText.getText().toString();

                    priceText = billionText.getText().toString() + " " + "Billion";
                }
            }
            // If any millions have been entered
            else {
                millionsText = millionText.getText().toString();

                // If no thousands have been entered
                if (kiloText.getText().toString().equals("0")) {
                    thousandsText = "0";
                }
                // If any value in the thousands has been entered
                else {
                    thousandsText = kiloText.getText().toString();
                }

                // The million text follows the decimal point as picked, so billion "2" with
                // million "5" starts from "2." and is completed by appendTwoStrings with "5" and
                // "Billion".
                priceText = UiHelper.appendTwoStrings(new StringBuilder().append(billionText.getText().toString()).append("."), millionsText, "Billion");
            }
        }

        return priceText;
    }

    /**
     * Binds every view, reads the arguments, builds the option lists, sets fonts, wires clicks and
     * pre-fills the three sections; the fill calls come last because they write into the views
     * bound here.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent and returned as the fragment's whole view.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.property_feature, null);
        // scrollView is what AppUtils.showFieldError receives when a required check fails.
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView);
        args = getArguments();
        // Missing arguments fall back to -1 and an empty property id.
        selectedPosition = args != null && args.containsKey("select_position") ? args.getInt("select_position") : -1;
        propertyId = args != null && args.containsKey("property_id") ? args.getString("property_id") : "";
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);

        pantryLayout = (LinearLayout) rootView.findViewById(R.id.personal_pantry_lay);
        washroomLayout = (LinearLayout) rootView.findViewById(R.id.personal_washroom_lay);
        constructionLayout = (LinearLayout) rootView.findViewById(R.id.construction_done_lay);
        boundaryWallLayout = (LinearLayout) rootView.findViewById(R.id.boundary_wall_lay);
        gatedLayout = (LinearLayout) rootView.findViewById(R.id.gated_lay);
        kitchenLayout = (LinearLayout) rootView.findViewById(R.id.personal_kitchen_lay);
        bathroomLayout = (LinearLayout) rootView.findViewById(R.id.personal_bathroom_layout);
        additionalFeatureCard = (CardView) rootView.findViewById(R.id.card_for_additional_feature);

        openSidesText = (TextView) rootView.findViewById(R.id.open_sides);
        roadWidthText = (TextView) rootView.findViewById(R.id.width_of_road);
        allowedFloorsText = (TextView) rootView.findViewById(R.id.floor_allowed_for_construction);

        bedroomSelectLayout = (LinearLayout) rootView.findViewById(R.id.bedroom_select_lay);
        bathroomSelectLayout = (LinearLayout) rootView.findViewById(R.id.bathroom_select_lay);
        balconiesSelectLayout = (LinearLayout) rootView.findViewById(R.id.balconies_select_lay);
        bedSelectLayout = (LinearLayout) rootView.findViewById(R.id.bed_select_lay);
        floorSelectLayout = (LinearLayout) rootView.findViewById(R.id.floor_select_lay);
        totalFloorsSelectLayout = (LinearLayout) rootView.findViewById(R.id.total_floors_select_lay);
        acSelectLayout = (LinearLayout) rootView.findViewById(R.id.ac_select_lay);
        wardrobeSelectLayout = (LinearLayout) rootView.findViewById(R.id.wardrobe_select_lay);
        tvSelectLayout = (LinearLayout) rootView.findViewById(R.id.tv_select_lay);
        furnishedSelectLayout = (LinearLayout) rootView.findViewById(R.id.furnished_select_lay);

        bedroomsCountLayout = (LinearLayout) rootView.findViewById(R.id.numof_bedrooms);
        bathroomsCountLayout = (LinearLayout) rootView.findViewById(R.id.num_of_bathrooms);
        balconiesCountLayout = (LinearLayout) rootView.findViewById(R.id.num_of_balconies);
        bedsCountLayout = (LinearLayout) rootView.findViewById(R.id.num_of_beds);
        floorsCountLayout = (LinearLayout) rootView.findViewById(R.id.num_of_floors);
        totalFloorsCountLayout = (LinearLayout) rootView.findViewById(R.id.tot_num_floors);
        acCountLayout = (LinearLayout) rootView.findViewById(R.id.ac_count);
        wardrobesCountLayout = (LinearLayout) rootView.findViewById(R.id.num_of_wardrobes);
        tvCountLayout = (LinearLayout) rootView.findViewById(R.id.num_of_tv);
        furnishedLayout = (LinearLayout) rootView.findViewById(R.id.property_furnished);

        // Titles
        profileTitle = (TextView) rootView.findViewById(R.id.profile_title);
        navigationIcon = (TextView) rootView.findViewById(R.id.navigation_icon);
        generalText = (TextView) rootView.findViewById(R.id.general_text);
        featureHeading = (TextView) rootView.findViewById(R.id.property_feature_heading);
        bedroomsCountLabel = (TextView) rootView.findViewById(R.id.bedrooms_count_text);
        bedroomsValue = (TextView) rootView.findViewById(R.id.select_bedroom_count);
        bathroomsCountLabel = (TextView) rootView.findViewById(R.id.bathroom_count_text);
        bathroomsValue = (TextView) rootView.findViewById(R.id.select_bathroom_count);
        balconiesCountLabel = (TextView) rootView.findViewById(R.id.balconies_count_text);
        balconiesValue = (TextView) rootView.findViewById(R.id.select_balconies_count);
        bedsCountLabel = (TextView) rootView.findViewById(R.id.bed_count_text);
        bedsValue = (TextView) rootView.findViewById(R.id.select_bed_count);
        floorCountLabel = (TextView) rootView.findViewById(R.id.floor_count_text);
        floorsValue = (TextView) rootView.findViewById(R.id.select_floor_count);
        totalFloorsCountLabel = (TextView) rootView.findViewById(R.id.total_floors_count_text);
        totalFloorsValue = (TextView) rootView.findViewById(R.id.select_total_floors_count);
        acCountLabel = (TextView) rootView.findViewById(R.id.ac_count_text);
        acCountValue = (TextView) rootView.findViewById(R.id.select_ac_count);
        wardrobeCountLabel = (TextView) rootView.findViewById(R.id.wardrobe_count_text);
        wardrobeCountValue = (TextView) rootView.findViewById(R.id.select_wardrobe_count);
        tvCountLabel = (TextView) rootView.findViewById(R.id.tv_count_text);
        tvCountValue = (TextView) rootView.findViewById(R.id.select_tv_count);
        furnishedCountLabel = (TextView) rootView.findViewById(R.id.furnished_count_text);
        furnishedValue = (TextView) rootView.findViewById(R.id.select_furnished_count);

        // Icons
        bedroomDownIcon = (TextView) rootView.findViewById(R.id.bedroom_count_down_icon);
        bathroomDownIcon = (TextView) rootView.findViewById(R.id.bathroom_count_down_icon);
        balconyDownIcon = (TextView) rootView.findViewById(R.id.balconie_count_down_icon);
        bedDownIcon = (TextView) rootView.findViewById(R.id.bed_count_down_icon);
        floorDownIcon = (TextView) rootView.findViewById(R.id.floor_count_down_icon);
        totalFloorDownIcon = (TextView) rootView.findViewById(R.id.total_floor_count_down_icon);
        acDownIcon = (TextView) rootView.findViewById(R.id.ac_count_down_icon);
        wardrobeDownIcon = (TextView) rootView.findViewById(R.id.wardrobe_count_down_icon);
        tvDownIcon = (TextView) rootView.findViewById(R.id.tv_count_down_icon);
        furnishedDownIcon = (TextView) rootView.findViewById(R.id.furnished_count_down_icon);

        // The fragment is its own request listener, so replies reach onActionSelected.
        resultCallback = this;
        apiHelper = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();

        superBuildLayout = (LinearLayout) rootView.findViewById(R.id.super_build_layout);
        buildUpLayout = (LinearLayout) rootView.findViewById(R.id.build_up_layout);
        coveredAreaLayout = (LinearLayout) rootView.findViewById(R.id.covered_area_layout);
        plotAreaLayout = (LinearLayout) rootView.findViewById(R.id.plot_area_layout);
        plotLengthLayout = (LinearLayout) rootView.findViewById(R.id.plot_area_len_lay);
        plotBreadthLayout = (LinearLayout) rootView.findViewById(R.id.plot_breadth_lay);
        carpetAreaLayout = (LinearLayout) rootView.findViewById(R.id.carpet_area_lay);
        // Text Views
        areaDetailsText = (TextView) rootView.findViewById(R.id.area_details_text);
        areaDetailsHeading = (TextView) rootView.findViewById(R.id.area_details_heading);
        // Edit Text Fields
        superBuildEdit = (EditText) rootView.findViewById(R.id.super_build_text);
        buildAreaValue = (TextView) rootView.findViewById(R.id.select_build_area);
        buildUpEdit = (EditText) rootView.findViewById(R.id.buid_up_text);
        buildUpValue = (TextView) rootView.findViewById(R.id.select_buildup_area);
        coveredAreaEdit = (EditText) rootView.findViewById(R.id.covered_text);
        coveredAreaValue = (TextView) rootView.findViewById(R.id.select_covered_area);
        plotAreaEdit = (EditText) rootView.findViewById(R.id.plot_area_text);
        plotAreaValue = (TextView) rootView.findViewById(R.id.select_plotarea_count);
        plotLengthLabel = (TextView) rootView.findViewById(R.id.plot_length_text);
        plotLengthValue = (TextView) rootView.findViewById(R.id.plot_length);
        plotBreadthLabel = (TextView) rootView.findViewById(R.id.plot_breadth_text);
        plotBreadthValue = (TextView) rootView.findViewById(R.id.plot_breadth);
        carpetAreaEdit = (EditText) rootView.findViewById(R.id.carpet_text);
        carpetAreaValue = (TextView) rootView.findViewById(R.id.select_carpet_area);
        // Icons
        superBuildDownIcon = (TextView) rootView.findViewById(R.id.super_build_count_down_icon);
        buildUpDownIcon = (TextView) rootView.findViewById(R.id.buildup_count_down_icon);
        coveredDownIcon = (TextView) rootView.findViewById(R.id.covered_down_icon);
        plotDownIcon = (TextView) rootView.findViewById(R.id.plot_count_down_icon);
        carpetDownIcon = (TextView) rootView.findViewById(R.id.carpet_count_down_icon);
        // Checkbox
        cornerPlotCheck = (CheckBox) rootView.findViewById(R.id.is_cornerplot);
        areaCalculatorLabel = (TextView) rootView.findViewById(R.id.area_calculator);
        // Select layouts
        superBuildSelectLayout = (LinearLayout) rootView.findViewById(R.id.super_builde_select_lay);
        buildUpSelectLayout = (LinearLayout) rootView.findViewById(R.id.buildup_select_lay);
        coveredSelectLayout = (LinearLayout) rootView.findViewById(R.id.covered_select_lay);
        plotAreaSelectLayout = (LinearLayout) rootView.findViewById(R.id.plot_area_select_lay);
        carpetSelectLayout = (LinearLayout) rootView.findViewById(R.id.carpet_select_lay);

        pricePerSqFeetEdit = (EditText) rootView.findViewById(R.id.price_per_sq_feet);
        priceIncludesLayout = (LinearLayout) rootView.findViewById(R.id.price_includes_lay);
        expectedPriceLayout = (LinearLayout) rootView.findViewById(R.id.expected_price);
        showPriceLayout = (LinearLayout) rootView.findViewById(R.id.show_price_lay);
        maintenanceChargeLayout = (LinearLayout) rootView.findViewById(R.id.maintenance_charge_lay);
        powerBackupLayout = (LinearLayout) rootView.findViewById(R.id.power_backup_lay);
        electricityLayout = (LinearLayout) rootView.findViewById(R.id.elec_water_charge_lay);
        clubMembershipLayout = (LinearLayout) rootView.findViewById(R.id.club_membership_lay);
        coveredLayout = (LinearLayout) rootView.findViewById(R.id.covered_layout);
        carParkSelectLayout = (LinearLayout) rootView.findViewById(R.id.car_park_select_lay);
        // Buttons
        addPropertyButton = (TextView) rootView.findViewById(R.id.add_prop_details);
        coveredSelectedLayout = (LinearLayout) rootView.findViewById(R.id.covered_selected_lay);
        powerSelectedLayout = (LinearLayout) rootView.findViewById(R.id.power_selected_lay);
        billionSelectedLayout = (LinearLayout) rootView.findViewById(R.id.billion_selected_lay);
        millionSelectedLayout = (LinearLayout) rootView.findViewById(R.id.million_selected_lay);
        kiloSelectedLayout = (LinearLayout) rootView.findViewById(R.id.kilo_selected_lay);
        monthlyLayout = (LinearLayout) rootView.findViewById(R.id.monthly_lay);
        // Icons
        billionDownIcon = (TextView) rootView.findViewById(R.id.billion_down_icon);
        millionDownIcon = (TextView) rootView.findViewById(R.id.million_down_icon);
        kiloDownIcon = (TextView) rootView.findViewById(R.id.kilo_down_icon);
        // EditTexts
        otherChargeEdit = (EditText) rootView.findViewById(R.id.other_charge_edit);
        bookingTokenEdit = (EditText) rootView.findViewById(R.id.book_token_amount_edit);
        securityAmountEdit = (EditText) rootView.findViewById(R.id.security_amount);
        maintenanceEdit = (EditText) rootView.findViewById(R.id.maintenance_charge_edit);

        serviceTaxCheck = (CheckBox) rootView.findViewById(R.id.service_tax_include);
        monthlyText = (TextView) rootView.findViewById(R.id.monthly_text);
        priceIncludeLabel = (TextView) rootView.findViewById(R.id.price_include_layout);
        monthlyDownIcon = (TextView) rootView.findViewById(R.id.monthly_down_icon);
        plcCheck = (CheckBox) rootView.findViewById(R.id.plc_check);
        carParkCheck = (CheckBox) rootView.findViewById(R.id.car_park_check);
        clubMembershipCheck = (CheckBox) rootView.findViewById(R.id.club_membership_check);
        stampCheck = (CheckBox) rootView.findViewById(R.id.stamp_check);
        electricityCheck = (CheckBox) rootView.findViewById(R.id.electricity_check);

        totalPriceRadio = (RadioButton) rootView.findViewById(R.id.total_price_radio);
        negotiableRadio = (RadioButton) rootView.findViewById(R.id.total_price_negotiable);
        callForPriceRadio = (RadioButton) rootView.findViewById(R.id.call_for_price);
        expectedPriceHeading = (TextView) rootView.findViewById(R.id.expect_price_heading);
        billionText = (TextView) rootView.findViewById(R.id.billion_text);
        millionText = (TextView) rootView.findViewById(R.id.million_text);
        kiloText = (TextView) rootView.findViewById(R.id.kilo_text);
        totalCostLabel = (TextView) rootView.findViewById(R.id.total_property_cost);
        totalCostText = (TextView) rootView.findViewById(R.id.total_cost_word);
        showPriceText = (TextView) rootView.findViewById(R.id.show_price_text);

        // Car park check boxes
        freeCarParkCheck = (CheckBox) rootView.findViewById(R.id.free_carPark);
        coveredFreeCheck = (CheckBox) rootView.findViewById(R.id.covered_free);
        clubFreeCheck = (CheckBox) rootView.findViewById(R.id.club_free);
        powerFreeCheck = (CheckBox) rootView.findViewById(R.id.power_Free);
        electricityFreeCheck = (CheckBox) rootView.findViewById(R.id.electricity_free);

        completePriceButton = (RadioButton) rootView.findViewById(R.id.complete_price_button);
        totalPriceButton = (RadioButton) rootView.findViewById(R.id.total_price_button);
        completePriceLayout = (LinearLayout) rootView.findViewById(R.id.complete_price_ui);
        totalPriceLayout = (LinearLayout) rootView.findViewById(R.id.total_price_ui);

        basePriceEdit = (EditText) rootView.findViewById(R.id.basic_price);
        floorPlcEdit = (EditText) rootView.findViewById(R.id.floor_plc);
        facingPlcEdit = (EditText) rootView.findViewById(R.id.facing_plc);
        carParkEdit = (EditText) rootView.findViewById(R.id.car_park_edit);
        coveredCarParkEdit = (EditText) rootView.findViewById(R.id.Covered_edit);
        clubEdit = (EditText) rootView.findViewById(R.id.club_edit);
        powerBackupEdit = (EditText) rootView.findViewById(R.id.power_edit);
        leaseRentEdit = (EditText) rootView.findViewById(R.id.lease_rent_edit);
        ifmsEdit = (EditText) rootView.findViewById(R.id.ifms_edit);
        eecEdit = (EditText) rootView.findViewById(R.id.eec_edit);
        // Text views
        carParkValue = (TextView) rootView.findViewById(R.id.select_car_park);
        coveredCarParkValue = (TextView) rootView.findViewById(R.id.covered_select_text);
        powerBackupValue = (TextView) rootView.findViewById(R.id.power_select_lay);
        electricityStatusText = (TextView) rootView.findViewById(R.id.electricity_status_text);

        carParkDownIcon = (TextView) rootView.findViewById(R.id.car_park_down_icon);
        coveredPriceDownIcon = (TextView) rootView.findViewById(R.id.covered_price_down_icon);
        powerDownIcon = (TextView) rootView.findViewById(R.id.power_down_icon);
        carParkingLayout = (LinearLayout) rootView.findViewById(R.id.carparking_lay);

        // Attached before fillPriceFields runs, so the billion part written there, and every later
        // billion pick, also reaches this watcher.
        billionText.addTextChangedListener(new PriceTextWatcher(this));

        extrasLayout = rootView.findViewById(R.id.layoutExtras);
        extrasText = (TextView) rootView.findViewById(R.id.extras_text);

        fridgeCheck = (CheckBox) rootView.findViewById(R.id.fridge_check);
        sofaCheck = (CheckBox) rootView.findViewById(R.id.sofa_check);
        washCheck = (CheckBox) rootView.findViewById(R.id.wash_check);
        diningCheck = (CheckBox) rootView.findViewById(R.id.dining_check);

        microwaveCheck = (CheckBox) rootView.findViewById(R.id.microwave_check);
        gasCheck = (CheckBox) rootView.findViewById(R.id.gas_check);
        pantryYesRadio = (RadioButton) rootView.findViewById(R.id.personal_pantry_yes);
        washroomYesRadio = (RadioButton) rootView.findViewById(R.id.wash_room_yes);
        constructionYesRadio = (RadioButton) rootView.findViewById(R.id.construction_yes);
        boundaryWallYesRadio = (RadioButton) rootView.findViewById(R.id.boundary_wall_yes);
        gatedYesRadio = (RadioButton) rootView.findViewById(R.id.gated_yes);
        kitchenYesRadio = (RadioButton) rootView.findViewById(R.id.kitchen_yes);
        bathroomYesRadio = (RadioButton) rootView.findViewById(R.id.bathroom_yes);
        pantryNoRadio = (RadioButton) rootView.findViewById(R.id.personal_pantry_no);
        washroomNoRadio = (RadioButton) rootView.findViewById(R.id.wash_room_no);
        constructionNoRadio = (RadioButton) rootView.findViewById(R.id.construction_no);
        boundaryWallNoRadio = (RadioButton) rootView.findViewById(R.id.boundary_wall_no);
        gatedNoRadio = (RadioButton) rootView.findViewById(R.id.no_gated);
        kitchenNoRadio = (RadioButton) rootView.findViewById(R.id.kitchen_no);
        bathroomNoRadio = (RadioButton) rootView.findViewById(R.id.bathroom_no);
        additionalFeatureText = (TextView) rootView.findViewById(R.id.additional_feature_text);
        pantryText = (TextView) rootView.findViewById(R.id.personal_pantry_text);
        washroomText = (TextView) rootView.findViewById(R.id.wash_room_text);
        constructionText = (TextView) rootView.findViewById(R.id.construction_text);
        boundaryWallText = (TextView) rootView.findViewById(R.id.boundary_wall);
        gatedText = (TextView) rootView.findViewById(R.id.gated_text);

        kitchenText = (TextView) rootView.findViewById(R.id.personal_kitchen_text);
        bathroomText = (TextView) rootView.findViewById(R.id.bathroom_text);

        bedroomOptions = new ArrayList<>();
        bathroomOptions = new ArrayList<>();
        balconyOptions = new ArrayList<>();
        bedOptions = new ArrayList<>();
        floorOptions = new ArrayList<>();
        acOptions = new ArrayList<>();
        wardrobeOptions = new ArrayList<>();
        tvOptions = new ArrayList<>();
        furnishedOptions = new ArrayList<>();

        totalFloorsOptions = new ArrayList<>();
        millionOptions = new ArrayList<>();
        areaUnitOptions = new ArrayList<>();
        carParkUnits = new ArrayList<>();
        coveredCarParkUnits = new ArrayList<>();
        powerKvaOptions = new ArrayList<>();

        billionOptions = new ArrayList<>();
        kiloOptions = new ArrayList<>();
        monthlyOptions = new ArrayList<>();

        // Allowed floors offer "1" to "199".
        for (int i = 1; i < 200; i++) {
            allowedFloorsOptions.add(String.valueOf(i));
        }

        // Three choices each: open sides "1" to "3", and car park and power entries labelled like
        // "2 Unit" or "2 KVA".
        for (int i = 1; i < 4; i++) {
            openSidesOptions.add(String.valueOf(i));
            carParkUnits.add(String.valueOf(i) + " " + "Unit");
            coveredCarParkUnits.add(String.valueOf(i) + " " + "Unit");
            powerKvaOptions.add(String.valueOf(i) + " " + "KVA");
        }

        // Price parts range from "0" to "99"; "0" is what buildPriceText and submitProperty treat
        // as an empty part.
        for (int i = 0; i < 100; i++) {
            billionOptions.add(String.valueOf(i));
            millionOptions.add(String.valueOf(i));
            kiloOptions.add(String.valueOf(i));
        }

        // Maintenance period labels; the picked label is sent as maintenance_charge_type.
        monthlyOptions.add("Monthly");
        monthlyOptions.add("Quarterly");
        monthlyOptions.add("Yearly");
        monthlyOptions.add("One - Time");
        monthlyOptions.add("Per sq.Unit Monthly");

        // Bedrooms, bathrooms and balconies offer "1" to "10"; a bedroom pick is parsed as the
        // room count, so these options must stay numeric.
        for (int i = 1; i < 11; i++) {
            bedroomOptions.add(String.valueOf(i));
            bathroomOptions.add(String.valueOf(i));
            balconyOptions.add(String.valueOf(i));
        }

        // Beds, ACs, wardrobes and TVs offer "0" to "3" and then "3+".
        for (int i = 0; i < 4; i++) {
            bedOptions.add(String.valueOf(i));
            acOptions.add(String.valueOf(i));
            wardrobeOptions.add(String.valueOf(i));
            tvOptions.add(String.valueOf(i));
        }

        bedOptions.add("3+");
        acOptions.add("3+");
        wardrobeOptions.add("3+");
        tvOptions.add("3+");

        // Floor number starts with three named levels and continues from "1" to "200", the same
        // numeric range as total floors.
        floorOptions.add("Lower Basement");
        floorOptions.add("Upper Basement");
        floorOptions.add("Ground");

        for (int i = 1; i < 201; i++) {
            floorOptions.add(String.valueOf(i));
            totalFloorsOptions.add(String.valueOf(i));
        }

        // submitProperty maps these to furnished_status codes, ignoring case.
        furnishedOptions.add("Furnished");
        furnishedOptions.add("UnFurnished");
        furnishedOptions.add("Semi-Furnished");

        // Unit names shared by all five area pickers; the chosen name is sent as that area's unit
        // key.
        areaUnitOptions.add("Sq-ft");
        areaUnitOptions.add("Sq-yrd");
        areaUnitOptions.add("Sq-m");
        areaUnitOptions.add("Acre");
        areaUnitOptions.add("Bigha");
        areaUnitOptions.add("Hectare");
        areaUnitOptions.add("Marla");
        areaUnitOptions.add("Kanal");
        areaUnitOptions.add("Biswa1");
        areaUnitOptions.add("Biswa2");
        areaUnitOptions.add("Ground");
        areaUnitOptions.add("Aankadam");
        areaUnitOptions.add("Rood");
        areaUnitOptions.add("Chatak");
        areaUnitOptions.add("Kottah");
        areaUnitOptions.add("cent");
        areaUnitOptions.add("Perch");
        areaUnitOptions.add("Guntha");
        areaUnitOptions.add("Are");

        // The icon font goes on the down icons and the navigation icon.
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), monthlyDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), kiloDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), billionDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), millionDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), carParkDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), coveredPriceDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), powerDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), navigationIcon);

        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), bedroomDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), bathroomDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), balconyDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), bedDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), floorDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), totalFloorDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), acDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), wardrobeDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tvDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), furnishedDownIcon);

        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), superBuildDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), buildUpDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), coveredDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), plotDownIcon);
        // Same icon font as the calls above, set directly on the carpet icon.
        carpetDownIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        // Fonts and listeners come before the fill methods; fillFeatureFields, fillAreaFields and
        // fillPriceFields read selectedPosition and the views bound above.
        applyTypefaces();
        setClickListeners();
        fillFeatureFields();
        fillAreaFields();
        fillPriceFields();

        return rootView;
    }

    /**
     * Lists one option per row in a pick dialog; a tap writes that option into the target view tv
     * and dismisses the dialog. Bedroom picks also open the room size dialog, and picks for the
     * three price parts recompute the displayed price and show-price texts.
     */
    public class OptionAdapter extends RecyclerView.Adapter {
        public Dialog dialog;
        public ArrayList<String> options;
        public TextView tv;

        /**
         * Keeps the fragment's own option list by reference along with the target view and the
         * dialog to close.
         */
        public OptionAdapter(TextView tv, Dialog dialog, ArrayList<String> optionsvalues) {
            this.dialog = dialog;
            this.options = optionsvalues;
            this.tv = tv;
        }

        /**
         * Row holder with the option text view, set in Lato when created.
         */
        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_name;

            public OptionViewHolder(View itemView) {
                super(itemView);
                tv_name = (TextView) itemView.findViewById(R.id.property_name);
                TextView propertyNameTextView = tv_name;
                FontProvider provider = FontProvider.getInstance();
                UiHelper.setLatoTypeface(PropertyFeaturesFragment.this, provider, propertyNameTextView);
            }
        }

        @Override
        public int getItemCount() {
            return options.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.property_listing_repeat_item, null);
            return new OptionViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof OptionViewHolder) {
                OptionViewHolder optViewHolder = (OptionViewHolder) holder;
                // The listener is set on each bind and captures this row's position, so a tap
                // writes the option at that position.
                optViewHolder.tv_name.setText(options.get(position));
                optViewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Price details are read on every tap, whatever the target, for use by the
                        // price branches; like the fill methods it relies on selectedPosition.
                        PriceDetails priceDetails = AddPropertyFragment.selectedProperties.get(selectedPosition).getFormFields().getPriceDetails();

                        // Targets are told apart by view id, so each target view needs a distinct
                        // id.
                        if (tv.getId() == bedroomsValue.getId()) {
                            try {
                                tv.setText(options.get(position));

                                // The count is parsed back from the view just set; a parse failure
                                // is printed and the room dialog is not opened, while the pick
                                // dialog below still closes.
                                bedroomCount = Integer.parseInt(bedroomsValue.getText().toString());
                                showRoomSizeDialog();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (tv.getId() == billionText.getId()) {
                            tv.setText(options.get(position));

                            // Show-price choices follow the server status first, then are hidden
                            // again below if all three parts are "0".
                            if (!priceDetails.getShowPrice().getStatus().isIgnore()) {
                                showPriceLayout.setVisibility(View.VISIBLE);
                            } else {
                                showPriceLayout.setVisibility(View.GONE);
                            }
                            // The new part is set before buildPriceText runs, so the recomputed
                            // price includes it; both radio labels and totalCostText then use that
                            // text.
                            String price = buildPriceText();

                            totalPriceRadio.setText(price);
                            negotiableRadio.setText(price + "\n" + "(Negotiable)");
                            if (totalCostText.getText().toString().contains("\nNegotiable")) {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price + "\n" + "(Negotiable)");
                            } else if (totalCostText.getText().toString().contains("Call for price")) {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price + " " + "(Call For Price)");
                            } else {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price);
                            }

                            if (UiHelper.textEqualsIgnoreCase(billionText, "0") &&
                                    UiHelper.textEqualsIgnoreCase(millionText, "0") && UiHelper.textEqualsIgnoreCase(kiloText, "0")) {
                                showPriceLayout.setVisibility(View.GONE);
                                totalCostText.setText("The Listed price visible to buyers is USD ");
                            }
                        } else if (tv.getId() == millionText.getId()) {
                            // Same steps as the billion branch, for the million part.
                            tv.setText(options.get(position));

                            if (!priceDetails.getShowPrice().getStatus().isIgnore()) {
                                showPriceLayout.setVisibility(View.VISIBLE);
                            } else {
                                showPriceLayout.setVisibility(View.GONE);
                            }
                            String price = buildPriceText();
                            totalPriceRadio.setText(price);
                            negotiableRadio.setText(price + "\n" + "(Negotiable)");

                            if (totalCostText.getText().toString().contains("\nNegotiable")) {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price + "\n" + "(Negotiable)");
                            } else if (totalCostText.getText().toString().contains("Call for price")) {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price + " " + "(Call For Price)");
                            } else {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price);
                            }

                            if (UiHelper.textEqualsIgnoreCase(billionText, "0") &&
                                    UiHelper.textEqualsIgnoreCase(millionText, "0") && UiHelper.textEqualsIgnoreCase(kiloText, "0")) {
                                showPriceLayout.setVisibility(View.GONE);
                                totalCostText.setText("The Listed price visible to buyers is USD ");
                            }
                        } else if (tv.getId() == kiloText.getId()) {
                            // Same steps again, for the thousand part.
                            tv.setText(options.get(position));

                            if (!priceDetails.getShowPrice().getStatus().isIgnore()) {
                                showPriceLayout.setVisibility(View.VISIBLE);
                            } else {
                                showPriceLayout.setVisibility(View.GONE);
                            }
                            String price = buildPriceText();
                            totalPriceRadio.setText(price);
                            negotiableRadio.setText(price + "\n" + "(Negotiable)");

                            if (totalCostText.getText().toString().contains("\nNegotiable")) {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price + "\n" + "(Negotiable)");
                            } else if (totalCostText.getText().toString().contains("Call for price")) {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price + " " + "(Call For Price)");
                            } else {
                                totalCostText.setText("The Listed price visible to buyers is USD " + price);
                            }

                            if (UiHelper.textEqualsIgnoreCase(billionText, "0") &&
                                    UiHelper.textEqualsIgnoreCase(millionText, "0") && UiHelper.textEqualsIgnoreCase(kiloText, "0")) {
                                showPriceLayout.setVisibility(View.GONE);
                                totalCostText.setText("The Listed price visible to buyers is USD ");
                            }
                        } else {
                            tv.setText(options.get(position));
                        }
                        // Closes the pick dialog for every target; for a bedroom pick the room
                        // size dialog has already been opened.
                        dialog.dismiss();
                    }
                });
            }
        }
    }

    /**
     * Holds one room row: a label and length and breadth fields, all set in Lato.
     */
    public class RoomSizeViewHolder extends RecyclerView.ViewHolder {
        public TextView roomCountText;
        public EditText lengthEdit, breadthEdit;

        public RoomSizeViewHolder(View itemView) {
            super(itemView);
            roomCountText = (TextView) itemView.findViewById(R.id.bedroom_counts);
            lengthEdit = (EditText) itemView.findViewById(R.id.length_text);
            breadthEdit = (EditText) itemView.findViewById(R.id.breadth_text);
            EditText editText = lengthEdit;
            FontProvider fontProvider = FontProvider.getInstance();
            UiHelper.setLatoTypeface(PropertyFeaturesFragment.this, fontProvider, editText);

            editText = breadthEdit;
            fontProvider = FontProvider.getInstance();
            UiHelper.setLatoTypeface(PropertyFeaturesFragment.this, fontProvider, editText);

            TextView textView = roomCountText;
            fontProvider = FontProvider.getInstance();
            UiHelper.setLatoTypeface(PropertyFeaturesFragment.this, fontProvider, textView);
        }
    }

    /**
     * Shows bedroomCount rows and records each row's two fields in lengthViews and breadthViews at
     * the row position, where the Done button of showRoomSizeDialog reads them.
     */
    public class RoomSizeAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            // This adapter is only created after a bedroom pick has set bedroomCount, so it is 1
            // to 10 here.
            return bedroomCount;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getActivity()).inflate(R.layout.room_size_repeat, null);
            return new RoomSizeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof RoomSizeViewHolder) {
                final RoomSizeViewHolder roomViewHolder = (RoomSizeViewHolder) holder;
                // Rows are numbered from 1, so position 0 gets a label built from "Bedroom" and 1.
                roomViewHolder.roomCountText.setText(UiHelper.newBuilder("Bedroom").append(position + 1).toString());
                // Each bound row stores its inputs at its position in the shared lists that the
                // done button reads by index.
                putRoomView(lengthViews, position, roomViewHolder.lengthEdit);
                putRoomView(breadthViews, position, roomViewHolder.breadthEdit);

                // The next key on the length field moves focus to the same row's breadth field;
                // returning true while length has focus consumes the event so the default next
                // move does not also run.
                roomViewHolder.lengthEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_NEXT) {
                            if (roomViewHolder.lengthEdit.hasFocus()) {
                                roomViewHolder.breadthEdit.requestFocus();
                                return true;
                            } else {
                                roomViewHolder.breadthEdit.requestFocus();
                                return false;
                            }
                        }
                        return false;
                    }
                });

                // Returning false leaves the breadth field's keyboard actions to the default
                // handling.
                roomViewHolder.breadthEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                        return false;
                    }
                });
            }
        }
    }

    /**
     * Grows the list with null slots up to position before setting, so rows bound out of order
     * still land at their own index. Example: an empty list and position 2 give [null, null,
     * view].
     */
    private void putRoomView(ArrayList<TextView> views, int position, TextView view) {
        while (views.size() <= position) {
            views.add(null);
        }
        views.set(position, view);
    }

    /**
     * Runs after the pulse animation in onClick and dispatches on the tapped view's id. The add
     * button validates and then submits, select layouts open pick dialogs, the navigation icon
     * pops the back stack, the mode buttons swap layouts and the show-price radios rewrite
     * totalCostText.
     */
    public void handleItemClick(View v) {
        switch (v.getId()) {
            case R.id.add_prop_details:
                PropertyFeatures propertyFeatures = AddPropertyFragment.selectedProperties.get(selectedPosition).getFormFields().getPropertyFeatures();
                Area area = AddPropertyFragment.selectedProperties.get(selectedPosition).getFormFields().getArea();
                PriceDetails priceDetails = AddPropertyFragment.selectedProperties.get(selectedPosition).getFormFields().getPriceDetails();

                // Checks run in this fixed order and stop at the first failure, which is shown
                // against its view through AppUtils.showFieldError; only when every check passes
                // is submitProperty called. A field is checked only when its status is required,
                // so optional fields may be empty.
                if (propertyFeatures.getNoBedrooms().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(bedroomsValue)) {
                    AppUtils.showFieldError(R.string.warn_select_bed_room, bedroomsValue, scrollView);
                } else if (propertyFeatures.getNoBathrooms().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(bathroomsValue)) {
                    AppUtils.showFieldError(R.string.warn_select_bathroom, bathroomsValue, scrollView);
                } else if (propertyFeatures.getNoBalconies().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(balconiesValue)) {
                    AppUtils.showFieldError(R.string.warn_select_balconies, balconiesValue, scrollView);
                } else if (propertyFeatures.getFurnishedStatus().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(furnishedValue)) {
                    AppUtils.showFieldError(R.string.warn_select_furnished, furnishedValue, scrollView);
                } else if (propertyFeatures.getFloorNo().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(floorsValue)) {
                    AppUtils.showFieldError(R.string.warn_select_flooer, floorsValue, scrollView);
                } else if (propertyFeatures.getTotalFloors().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(totalFloorsValue)) {
                    AppUtils.showFieldError(R.string.warn_num_floors, totalFloorsValue, scrollView);
                } else if (propertyFeatures.getNoTv().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(tvCountValue)) {
                    AppUtils.showFieldError(R.string.warn_select_tv, tvCountValue, scrollView);
                } else if (propertyFeatures.getWardrobe().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(wardrobeCountValue)) {
                    AppUtils.showFieldError(R.string.warn_select_wardrobes, wardrobeCountValue, scrollView);
                } else if (propertyFeatures.getNoBed().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(bedsValue)) {
                    AppUtils.showFieldError(R.string.warn_select_beds, bedsValue, scrollView);
                } else if (propertyFeatures.getNoAc().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(acCountValue)) {
                    AppUtils.showFieldError(R.string.warn_select_ac, acCountValue, scrollView);
                } else if (propertyFeatures.getAllowedFloors().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(allowedFloorsText)) {
                    AppUtils.showFieldError(R.string.warn_enter_floors_avail, allowedFloorsText, scrollView);
                } else if (propertyFeatures.getNoOpenSides().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(openSidesText)) {
                    AppUtils.showFieldError(R.string.warn_enter_open_sides, openSidesText, scrollView);
                } else if (propertyFeatures.getRoadFacing().getStatus().isRequired() &&
                        UiHelper.isTextEmpty(roadWidthText)) {
                    AppUtils.showFieldError(R.string.warn_enter_road_width, roadWidthText, scrollView);
                } else if (propertyFeatures.getPersonalBathroom().getStatus().isRequired() && (!bathroomYesRadio.isChecked() && !bathroomNoRadio.isChecked())) {
                    AppUtils.showFieldError(R.string.warn_select_pers_bath, bathroomYesRadio, scrollView);
                } else if (propertyFeatures.getPersonalKitchen().getStatus().isRequired() && (!kitchenYesRadio.isChecked() && !kitchenNoRadio.isChecked())) {
                    AppUtils.showFieldError(R.string.warn_select_pers_kitchen, kitchenYesRadio, scrollView);
                } else if (propertyFeatures.getPersonalPantry().getStatus().isRequired() && (!pantryYesRadio.isChecked() && !pantryNoRadio.isChecked())) {
                    AppUtils.showFieldError(R.string.warn_select_pers_pantry, pantryYesRadio, scrollView);
                } else if (propertyFeatures.getPersonalWashroom().getStatus().isRequired() && (!washroomYesRadio.isChecked() && !washroomNoRadio.isChecked())) {
                    AppUtils.showFieldError(R.string.warn_select_pers_washroom, washroomYesRadio, scrollView);
                } else if (propertyFeatures.getAnyConstruction().getStatus().isRequired() && (!constructionYesRadio.isChecked() && !constructionNoRadio.isChecked())) {
                    AppUtils.showFieldError(R.string.warn_select_construction, constructionYesRadio, scrollView);
                } else if (propertyFeatures.getBoundaryWall().getStatus().isRequired() && (!boundaryWallYesRadio.isChecked() && !boundaryWallNoRadio.isChecked())) {
                    AppUtils.showFieldError(R.string.warn_select_boundary_wall, boundaryWallYesRadio, scrollView);
                } else if (propertyFeatures.getGatedColony().getStatus().isRequired() && (!gatedYesRadio.isChecked() && !gatedNoRadio.isChecked())) {
                    AppUtils.showFieldError(R.string.warn_select_gated_colony, gatedYesRadio, scrollView);
                } else if (area.getBuiltUp().getStatus().isRequired() && (UiHelper.isEditTextEmpty(buildUpEdit) || UiHelper.isTextEmpty(buildUpValue))) {
                    // Area fields need both the typed amount and a picked unit.
                    AppUtils.showFieldError(R.string.warn_enter_build_area, buildUpEdit, scrollView);
                } else if (area.getCarpetArea().getStatus().isRequired() && (UiHelper.isEditTextEmpty(carpetAreaEdit) || UiHelper.isTextEmpty(carpetAreaValue))) {
                    AppUtils.showFieldError(R.string.warn_enter_carpet, carpetAreaEdit, scrollView);
                } else if (area.getCoveredArea().getStatus().isRequired() && (UiHelper.isEditTextEmpty(coveredAreaEdit) || UiHelper.isTextEmpty(coveredAreaValue))) {
                    AppUtils.showFieldError(R.string.warn_enter_covered_area, coveredAreaEdit, scrollView);
                } else if (area.getPlotArea().getStatus().isRequired() && (UiHelper.isEditTextEmpty(plotAreaEdit) || UiHelper.isTextEmpty(plotAreaValue))) {
                    AppUtils.showFieldError(R.string.warn_enter_ploat, plotAreaEdit, scrollView);
                } else if (area.getPlotLength().getStatus().isRequired() && UiHelper.isTextEmpty(plotLengthValue)) {
                    AppUtils.showFieldError(R.string.warn_enter_ploat_len, plotLengthValue, scrollView);
                } else if (area.getPlotBreadth().getStatus().isRequired() && UiHelper.isTextEmpty(plotBreadthValue)) {
                    AppUtils.showFieldError(R.string.warn_enter_ploat_breadth, plotBreadthValue, scrollView);
                } else if (area.getSuperBuilt().getStatus().isRequired() && (UiHelper.isEditTextEmpty(superBuildEdit) || UiHelper.isTextEmpty(buildAreaValue))) {
                    AppUtils.showFieldError(R.string.warn_enter_super_build_area, superBuildEdit, scrollView);
                } else if (!completePriceButton.isChecked() && !totalPriceButton.isChecked()) {
                    // One of the two price modes must be chosen; the itemised field checks that
                    // follow apply only in complete price mode.
                    AppUtils.showFieldError(R.string.warn_enter_price_type, completePriceButton, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getBasePrice().getStatus().isRequired() && UiHelper.isEditTextEmpty(basePriceEdit)) {
                    AppUtils.showFieldError(R.string.warn_enter_basic_price, basePriceEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getFloorPlc().getStatus().isRequired() && UiHelper.isEditTextEmpty(floorPlcEdit)) {
                    AppUtils.showFieldError(R.string.warn_enter_floor_plc, floorPlcEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getFacingPlc().getStatus().isRequired() && UiHelper.isEditTextEmpty(facingPlcEdit)) {
                    AppUtils.showFieldError(R.string.warn_enter_facing_plc, facingPlcEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getOpenCarParking().getStatus().isRequired() && (UiHelper.isEditTextEmpty(carParkEdit) || UiHelper.isTextEmpty(carParkValue))) {
                    AppUtils.showFieldError(R.string.warn_enter_parking_type, carParkEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getCoveredCarParking().getStatus().isRequired() && (UiHelper.isEditTextEmpty(coveredCarParkEdit) || UiHelper.isTextEmpty(coveredCarParkValue))) {
                    AppUtils.showFieldError(R.string.warn_enter_covered, coveredCarParkEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getClubMembership().getStatus().isRequired() && UiHelper.isEditTextEmpty(clubEdit)) {
                    AppUtils.showFieldError(R.string.warn_enter_club_memb, clubEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getPowerPackup().getStatus().isRequired() && (UiHelper.isEditTextEmpty(powerBackupEdit) || UiHelper.isTextEmpty(powerBackupValue))) {
                    AppUtils.showFieldError(R.string.warn_enter_pwr_bkp, powerBackupEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getWaterCharges().getStatus().isRequired() && UiHelper.isTextEmpty(electricityStatusText)) {
                    AppUtils.showFieldError(R.string.warn_enter_electricity, electricityStatusText, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getLeaseRent().getStatus().isRequired() && UiHelper.isEditTextEmpty(leaseRentEdit)) {
                    AppUtils.showFieldError(R.string.warn_enter_lease, leaseRentEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getEecFfc().getStatus().isRequired() && UiHelper.isEditTextEmpty(eecEdit)) {
                    AppUtils.showFieldError(R.string.warn_enter_eec, eecEdit, scrollView);
                } else if (completePriceButton.isChecked() && priceDetails.getIfms().getStatus().isRequired() && UiHelper.isEditTextEmpty(ifmsEdit)) {
                    AppUtils.showFieldError(R.string.warn_enter_ifms, ifmsEdit, scrollView);
                } else if (priceDetails.getOtherCharges().getStatus().isRequired() && UiHelper.isEditTextEmpty(otherChargeEdit)) {
                    AppUtils
                            .showFieldError(R.string.warn_enter_other_charges, otherChargeEdit, scrollView);
                } else if (priceDetails.getSecurityAmount().getStatus().isRequired() && UiHelper.isEditTextEmpty(securityAmountEdit)) {
                    AppUtils
                            .showFieldError(R.string.warn_enter_security_amt, securityAmountEdit, scrollView);
                } else if (totalPriceButton.isChecked() && priceDetails.getExpectedPrice().getStatus().isRequired() && (UiHelper.isTextEmpty(billionText) || UiHelper.isTextEmpty(millionText) || UiHelper.isTextEmpty(kiloText))) {
                    // In total price mode an empty billion, million or thousand text fails the
                    // check; "0" is not empty and passes.
                    AppUtils
                            .showFieldError(R.string.warn_enter_expected_price, totalPriceButton, scrollView);
                } else if (priceDetails.getPriceSquareFeet().getStatus().isRequired() && UiHelper.isEditTextEmpty(pricePerSqFeetEdit)) {
                    AppUtils
                            .showFieldError(R.string.warn_enter_price_sqft, pricePerSqFeetEdit, scrollView);
                } else if (priceDetails.getPriceOtherCharges().getStatus().isRequired() && UiHelper.isEditTextEmpty(otherChargeEdit)) {
                    AppUtils
                            .showFieldError(R.string.warn_enter_other_charges, otherChargeEdit, scrollView);
                } else if (priceDetails.getTokenAmount().getStatus().isRequired() && UiHelper.isEditTextEmpty(bookingTokenEdit)) {
                    AppUtils
                            .showFieldError(R.string.warn_enter_booking_amt, bookingTokenEdit, scrollView);
                } else if (priceDetails.getMaintenanceCharges().getStatus().isRequired() && UiHelper.isEditTextEmpty(maintenanceEdit)) {
                    AppUtils
                            .showFieldError(R.string.warn_enter_maintain_charge, maintenanceEdit, scrollView);
                } else if (priceDetails.getMaintenanceCharges().getStatus().isRequired() && (monthlyLayout.getVisibility() == View.VISIBLE && UiHelper.isTextEmpty(monthlyText))) {
                    // The period picker counts only while its row is visible.
                    AppUtils
                            .showFieldError(R.string.warn_select_monthly, monthlyLayout, scrollView);
                } else {
                    submitProperty();
                }

                break;

            case R.id.bedroom_select_lay:
                // Picking a bedroom count also opens the room size dialog through OptionAdapter.
                showOptionDialog(bedroomsValue);
                break;
            case R.id.bathroom_select_lay:
                showOptionDialog(bathroomsValue);
                break;
            case R.id.balconies_select_lay:
                showOptionDialog(balconiesValue);
                break;
            case R.id.bed_select_lay:
                showOptionDialog((TextView) bedsValue);
                break;
            case R.id.floor_select_lay:
                showOptionDialog((TextView) floorsValue);
                break;
            case R.id.total_floors_select_lay:
                showOptionDialog((TextView) totalFloorsValue);
                break;
            case R.id.ac_select_lay:
                showOptionDialog((TextView) acCountValue);
                break;
            case R.id.wardrobe_select_lay:
                showOptionDialog((TextView) wardrobeCountValue);
                break;
            case R.id.tv_select_lay:
                showOptionDialog((TextView) tvCountValue);
                break;
            case R.id.furnished_select_lay:
                showOptionDialog((TextView) furnishedValue);
                break;

            case R.id.super_builde_select_lay:
                showOptionDialog((TextView) buildAreaValue);
                break;
            case R.id.buildup_select_lay:
                showOptionDialog((TextView) buildUpValue);
                break;

            case R.id.covered_select_lay:
                showOptionDialog((TextView) coveredAreaValue);
                break;
            case R.id.plot_area_select_lay:
                showOptionDialog((TextView) plotAreaValue);
                break;
            case R.id.carpet_select_lay:
                showOptionDialog((TextView) carpetAreaValue);
                break;

            // Returns to the previous step by popping the back stack.
            case R.id.navigation_icon:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.covered_selected_lay:
                showOptionDialog((TextView) coveredCarParkValue);
                break;
            case R.id.power_selected_lay:
                showOptionDialog((TextView) powerBackupValue);
                break;
            case R.id.billion_selected_lay:
                showOptionDialog((TextView) billionText);
                break;
            case R.id.million_selected_lay:
                showOptionDialog((TextView) millionText);
                break;
            case R.id.kilo_selected_lay:
                showOptionDialog((TextView) kiloText);
                break;
            case R.id.monthly_lay:
                showOptionDialog((TextView) monthlyText);
                break;
            // Each show-price radio rewrites totalCostText with the current price and its own
            // suffix: a newline and "(Negotiable)", nothing, or " (Call for price)".
            case R.id.total_price_negotiable:
                String price_negotiable = UiHelper.concat("The Listed Price Visible to Buyers is USD ", buildPriceText());

                totalCostText.setText(price_negotiable + "\n" + "(Negotiable)");
                break;

            case R.id.total_price_radio:
                String price = UiHelper.concat("The Listed Price Visible to Buyers is USD ", buildPriceText());

                totalCostText.setText(price);
                break;
            case R.id.call_for_price:
                String priceCallForCost = UiHelper.concat("The Listed Price Visible to Buyers is USD ", buildPriceText());

                totalCostText.setText(priceCallForCost + " (Call for price)");
                break;
            // The mode buttons only swap which price layout is shown; values in the hidden layout
            // are kept and still handed to the request map by submitProperty.
            case R.id.complete_price_button:
                completePriceLayout.setVisibility(View.VISIBLE);
                totalPriceLayout.setVisibility(View.GONE);
                break;

            case R.id.total_price_button:
                totalPriceLayout.setVisibility(View.VISIBLE);
                completePriceLayout.setVisibility(View.GONE);
                break;

            case R.id.open_sides:
                showOptionDialog(openSidesText);
                break;
            case R.id.floor_allowed_for_construction:
                showOptionDialog(allowedFloorsText);
                break;
            case R.id.car_park_select_lay:
                showOptionDialog(carParkValue);
                break;

            default:
                break;
        }
    }

    /**
     * Plays a 200 ms pulse on the tapped view and handles the tap only when the animation ends, so
     * each action runs after a short delay.
     */
    @Override
    public void onClick(final View v) {

        YoYo.with(Techniques.Pulse)
                .duration(200)
                .onEnd(new YoYo.AnimatorCallback() {
                    @Override
                    public void call(Animator animator) {
                        handleItemClick(v);
                    }
                })
                .playOn(v);
    }

    /**
     * Opens a list dialog of the options that belong to tv, matched by view id, with an
     * OptionAdapter that writes the pick back into tv. A view that matches none of the ids gets a
     * dialog with no adapter.
     */
    public void showOptionDialog(final TextView tv) {
        Dialog dialog = new Dialog(getActivity());
        Window window = UiHelper.setupDialogWindow(dialog, 1, R.layout.dialogfilter);
        RecyclerView recyclerView = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, window, dialog, R.id.recyclef_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The five area unit pickers share areaUnitOptions, and each target keeps its own pick.
        if (tv.getId() == bedroomsValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(bedroomsValue, dialog, bedroomOptions));
        } else if (tv.getId() == bathroomsValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(bathroomsValue, dialog, bathroomOptions));
        } else if (tv.getId() == bathroomsValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(bathroomsValue, dialog, bathroomOptions));
        } else if (tv.getId() == balconiesValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(balconiesValue, dialog, balconyOptions));
        } else if (tv.getId() == bedsValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(bedsValue, dialog, bedOptions));
        } else if (tv.getId() == floorsValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(floorsValue, dialog, floorOptions));
        } else if (tv.getId() == totalFloorsValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(totalFloorsValue, dialog, totalFloorsOptions));
        } else if (tv.getId() == acCountValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(acCountValue, dialog, acOptions));
        } else if (tv.getId() == tvCountValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(tvCountValue, dialog, tvOptions));
        } else if (tv.getId() == furnishedValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(furnishedValue, dialog, furnishedOptions));
        } else if (tv.getId() == wardrobeCountValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(wardrobeCountValue, dialog, wardrobeOptions));
        } else if (tv.getId() == buildAreaValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(buildAreaValue, dialog, areaUnitOptions));
        } else if (tv.getId() == buildUpValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(buildUpValue, dialog, areaUnitOptions));
        } else if (tv.getId() == coveredAreaValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(coveredAreaValue, dialog, areaUnitOptions));
        } else if (tv.getId() == plotAreaValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(plotAreaValue, dialog, areaUnitOptions));
        } else if (tv.getId() == carpetAreaValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(carpetAreaValue, dialog, areaUnitOptions));
        } else if (tv.getId() == carParkValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(carParkValue, dialog, carParkUnits));
        } else if (tv.getId() == coveredCarParkValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(coveredCarParkValue, dialog, coveredCarParkUnits));
        } else if (tv.getId() == powerBackupValue.getId()) {
            recyclerView.setAdapter(new OptionAdapter(powerBackupValue, dialog, powerKvaOptions));
        } else if (tv.getId() == billionText.getId()) {
            recyclerView.setAdapter(new OptionAdapter(billionText, dialog, billionOptions));
        } else if (tv.getId() == millionText.getId()) {
            recyclerView.setAdapter(new OptionAdapter(millionText, dialog, millionOptions));
        } else if (tv.getId() == kiloText.getId()) {
            recyclerView.setAdapter(new OptionAdapter(kiloText, dialog, kiloOptions));
        } else if (tv.getId() == monthlyText.getId()) {
            recyclerView.setAdapter(new OptionAdapter(monthlyText, dialog, monthlyOptions));
        } else if (tv.getId() == openSidesText.getId()) {
            recyclerView.setAdapter(new OptionAdapter(openSidesText, dialog, openSidesOptions));
        } else if (tv.getId() == allowedFloorsText.getId()) {
            recyclerView.setAdapter(new OptionAdapter(allowedFloorsText, dialog, allowedFloorsOptions));
        }

        dialog.show();
    }

    /**
     * Receives the reply of the enqueued request. The progress layout is hidden for any tag; for
     * AddProperty the JSON must carry status 1 to move on, while any other status, or a missing or
     * malformed body, leaves the user on this screen.
     */
    @Override
    public void onActionSelected(String result, String tag, int requestCode) {
        // Hide progress
        progressLayout.setVisibility(View.GONE);

        // The tag is the one submitProperty passed when enqueuing.
        if (tag.equalsIgnoreCase("AddProperty")) {
            try {
                // The reply body must parse as a JSON object with an integer status; a
                // JSONException is printed and nothing else happens.
                JSONObject resultObj = new JSONObject(result);
                if (resultObj.getInt("status") == 1) {
                    navigateToNextFragment();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

}
