/*
 * Copies one property entry's form sections into an editing screen, then validates and submits
 * them. The entry is taken from AddPropertyFragment.selectedProperties at the select_position
 * argument. onCreateView binds the views and calls the fill and load methods, which hide fields
 * whose status says ignore and collapse any section left with nothing visible. Photo tabs set
 * imageType and swap one photo list between thirteen static Uri lists, while uploadImages and
 * uploadVideos post picked files and onActionSelected turns the returned names into
 * ImageFileNameBean entries. validateAndSubmit stops at the first failed check or sends one map to
 * AddProperty_Three, and a success reply reloads the property list and finishes the activity.
 */
package app.addproperty;

import android.animation.Animator;
import android.app.ActionBar;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.AddProperty.AddPhotos;
import com.android.assetplus.data_model.AddProperty.AdditionalFeatures;
import com.android.assetplus.data_model.AddProperty.DescriptionLandmarks;
import com.android.assetplus.data_model.AddProperty.FlooringAmenities;
import com.android.assetplus.data_model.AddProperty.ImageFileNameBean;
import com.android.assetplus.data_model.AddProperty.PropertyAvailability;
import com.android.assetplus.data_model.AddProperty.PropertyVideo;
import com.android.assetplus.data_model.AddProperty.StatusFeatured;
import com.android.assetplus.data_model.AddProperty.WaterElectricity;
import com.android.assetplus.utils.CalendarView;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.adapter.PropertyImageAdapter;
import app.anim.model.ImageSelectionCallback;
import app.anim.model.Sentinel;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.PermissionHelper;
import app.calendar.support.SessionManager;
import app.ui.screens.BaseFragment;
import app.ui.screens.CameraFragment;
import app.ui.screens.CameraVideoFragment;
import app.ui.screens.MediaPickerFragment;
import app.ui.screens.PropertyListFragment;
import app.util.UiHelper;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fragment is its own click listener, ImageSelectionCallback, Sentinel and RequestListener.
 * onCreateView stores this in photoPickerListener, fragmentListener and uploadCallback, which are
 * handed to child picker fragments and to the request handler. Every other method uses views and
 * helpers bound in onCreateView, so none of them may run before it has returned.
 */
public class PropertyAvailabilityFragment extends BaseFragment implements ImageSelectionCallback, View.OnClickListener, RequestListener, Sentinel {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the layout root's own layout_ attributes are not
        // resolved against the container. The fragment framework attaches the returned view
        // itself.
        rootView=inflater.inflate(R.layout.property_availability,null);
        // The Uri lists and allImageBeans are static, so entries left by an earlier instance of
        // this screen would still be there when loadPhotos and loadVideos append the saved media.
        // The per-category bean lists need no clearing because they are instance fields, created
        // empty with each fragment.
        generalUris.clear();
        exteriorUris.clear();
        siteUris.clear();
        livingUris.clear();
        commonUris.clear();
        bedroomUris.clear();
        bathroomUris.clear();
        kitchenUris.clear();
        floorUris.clear();
        masterUris.clear();
        locationUris.clear();
        washroomUris.clear();
        otherUris.clear();
        allImageBeans.clear();
        // getArguments must not be null here. Bundle.getInt returns 0 when select_position is
        // missing, which would load and submit the entry at index 0. getString returns null for a
        // missing property_id, and validateAndSubmit then sends it as the text "null".
        arguments=getArguments();
        listPosition= arguments.getInt("select_position");
        propertyId= arguments.getString("property_id");
        progressLayout=rootView.findViewById(R.id.progress_lay);
        // PermissionHelper wraps the activity. openCamera and onRequestPermissionsResult use it to
        // ask whether camera and storage permissions are held, and to request them.
        permissionHelper =new PermissionHelper(getActivity());

        transactionTypeLayout=rootView.findViewById(R.id.transaction_type_lay);
        videoLayout=rootView.findViewById(R.id.layoutVideo);
        possessionStatusLayout=rootView.findViewById(R.id.possession_status_lay);
        availableFromLayout=rootView.findViewById(R.id.available_from_lay);
        currentLeaseLayout=rootView.findViewById(R.id.current_lease_lay);
        ageOfConstructionText=rootView.findViewById(R.id.age_of_construction_text);

        headingText=rootView.findViewById(R.id.heading_title);
        navigationIcon=rootView.findViewById(R.id.navigation_icon);
        propertyAvailLayout=rootView.findViewById(R.id.layoutPropertyAvail);

        propertyAvailabilityText=rootView.findViewById(R.id.property_availability);
        transactionTypeText=rootView.findViewById(R.id.transaction_type_text);
        possessionStatusText=rootView.findViewById(R.id.pos_status_text);
        selectMonthText=rootView.findViewById(R.id.select_month_text);
        selectYearText=rootView.findViewById(R.id.select_year_text);
        availableFromText=rootView.findViewById(R.id.available_from_text);
        selectDateText=rootView.findViewById(R.id.select_date_text);
        currentlyLeasedText=rootView.findViewById(R.id.currently_leased_text);

        currentLeaseYesButton=rootView.findViewById(R.id.current_lease_yes);
        currentLeaseNoButton=rootView.findViewById(R.id.current_lease_no);
        underConstructionButton=rootView.findViewById(R.id.under_construction_button);
        newPropertyButton=rootView.findViewById(R.id.new_prop_button);
        resaleButton=rootView.findViewById(R.id.resale_button);
        selectDateButton=rootView.findViewById(R.id.select_date_button);
        immediateButton=rootView.findViewById(R.id.immediate_button);
        readyToMoveButton=rootView.findViewById(R.id.ready_to_move_button);

        whomPropertyEdit=rootView.findViewById(R.id.whom_property);
        leaseRentEdit=rootView.findViewById(R.id.lease_rent);


        additionalRoomsLayout=rootView.findViewById(R.id.additional_rooms);
        overlookingLayout=rootView.findViewById(R.id.over_look_lay);
        carParkingLayout=rootView.findViewById(R.id.carparking_lay);
        multipleUnitsLayout=rootView.findViewById(R.id.multiple_units_available_lay);

        featuresLayout=rootView.findViewById(R.id.layoutFeatures);
        additionFeaturesText=rootView.findViewById(R.id.addition_features_text);

        // These four TextViews are bound to the additional-room, overlooking and car-park labels
        // and to the facing selector, whatever their field names suggest. locationOffText is the
        // facing value: it opens with facingOptions and is sent as facing.
        tickLocOn=rootView.findViewById(R.id.additional_room_text);
        locationOn=rootView.findViewById(R.id.over_look_text);
        tickLocOff=rootView.findViewById(R.id.car_park_text);
        locationOffText=rootView.findViewById(R.id.select_face_text);
        liftsEdit=rootView.findViewById(R.id.lifts_in_floor);
        multipleUnitText=rootView.findViewById(R.id.multiple_unit_text);
        flatsEdit=rootView.findViewById(R.id.flats_in_floor);

        pujaCheck=rootView.findViewById(R.id.puja_check);
        studyCheck=rootView.findViewById(R.id.study_check);
        storeCheck=rootView.findViewById(R.id.store_check);
        servantCheck=rootView.findViewById(R.id.servant_check);
        gardenCheck=rootView.findViewById(R.id.garden_check);
        poolCheck=rootView.findViewById(R.id.pool_check);
        mainRoadCheck=rootView.findViewById(R.id.main_road_check);
        coveredCheck=rootView.findViewById(R.id.covered_check);
        openCheck=rootView.findViewById(R.id.open_check);
        coveredCarEdit=rootView.findViewById(R.id.covered_edit_car);
        openCarEdit=rootView.findViewById(R.id.open_edit_Car);
        multipleUnitYesButton=rootView.findViewById(R.id.multiple_unit_yes_button);
        multipleUnitNoButton=rootView.findViewById(R.id.multiple_unit_no_button);
        multipleUnitYesEdit=rootView.findViewById(R.id.multiple_unit_text_yes);


        flooringLayout=rootView.findViewById(R.id.flooring_layout);
        amenitiesLayout=rootView.findViewById(R.id.amenties_layout);

        flooringSection=rootView.findViewById(R.id.layoutFlooring);
        flooringHeadingText=rootView.findViewById(R.id.flooring_heading);
        flooringText=rootView.findViewById(R.id.flooring_text);
        amenitiesText=rootView.findViewById(R.id.amenties_tex);
        availabilityWaterText=rootView.findViewById(R.id.availability_water);
        availableElectricityText=rootView.findViewById(R.id.available_electricity);

        mosaicCheck=rootView.findViewById(R.id.mosaic_check);
        vitrifiedCheck=rootView.findViewById(R.id.vitrified_check);
        woodenCheck=rootView.findViewById(R.id.wooden_check);
        ceramicCheck=rootView.findViewById(R.id.ceramic_check);

        parkCheck=rootView.findViewById(R.id.park_check);
        gymCheck=rootView.findViewById(R.id.gym_check);
        // plusIcon is bound to plus_icon here and bound again to plus_image further down. The
        // later view is the one that receives the icon font and the click listener.
        plusIcon=rootView.findViewById(R.id.plus_icon);
        liftCheck=rootView.findViewById(R.id.lift_check);
        intercomCheck=rootView.findViewById(R.id.intercom_check);
        parkingCheck=rootView.findViewById(R.id.parking_check);
        securityCheck=rootView.findViewById(R.id.security_check);
        swimmingCheck=rootView.findViewById(R.id.swim_check);
        wifiCheck=rootView.findViewById(R.id.wifi_check);

        imageSectionLayout=rootView.findViewById(R.id.layoutImageSection);
        browseFilesText=rootView.findViewById(R.id.browse_files);

        generalViewText=rootView.findViewById(R.id.general_view);
        exteriorViewText=rootView.findViewById(R.id.exterior_view);
        siteViewText=rootView.findViewById(R.id.site_view);
        livingRoomText=rootView.findViewById(R.id.living_room);
        commonAreaText=rootView.findViewById(R.id.common_area_view);
        bedRoomsText=rootView.findViewById(R.id.bed_rooms_view);
        bathroomsText=rootView.findViewById(R.id.bathrooms_view);
        kitchenText=rootView.findViewById(R.id.kitchen_view);
        floorPlanText=rootView.findViewById(R.id.floor_plan_view);
        locationMapText=rootView.findViewById(R.id.location_map_view);
        masterPlanText=rootView.findViewById(R.id.master_plan_view);
        washroomText=rootView.findViewById(R.id.wash_image_view);
        otherImageText=rootView.findViewById(R.id.other_image_view);

        addPhotoText=rootView.findViewById(R.id.add_photo_text);
        addVideosText=rootView.findViewById(R.id.add_videos_text);

        // photosList is the single RecyclerView shared by all thirteen photo categories. The tab
        // handlers and the upload paths swap its adapter rather than keeping one list per
        // category.
        photosList=rootView.findViewById(R.id.photos_list);
        videosList=rootView.findViewById(R.id.videos_list);

        addPhotoIcon=rootView.findViewById(R.id.add_photo_icon);
        plusIcon=rootView.findViewById(R.id.plus_image);
        addVideoIcon=rootView.findViewById(R.id.add_video_icon);

        descriptionEdit=rootView.findViewById(R.id.description);
        landmarkEdit=rootView.findViewById(R.id.landMark);

        showRadio=rootView.findViewById(R.id.show_check);
        hideRadio=rootView.findViewById(R.id.hide_check);
        markFeaturedCheck=rootView.findViewById(R.id.mark_as_feature);

        // These interface-typed references to this fragment are handed to the child fragments
        // built in openCamera, openLocationMap and the picker methods, so that those children call
        // back into this object.
        photoPickerListener=this;
        fragmentListener=this;
        new ArrayList<>();
        // videoUris is created per instance, unlike the static photo Uri lists, so videos from an
        // earlier screen do not carry over.
        videoUris=new ArrayList<>();
        saveButton=rootView.findViewById(R.id.save_details);
        // Each RecyclerView gets its own LinearLayoutManager because a layout manager can serve
        // only one RecyclerView. Both lists scroll sideways.
        LinearLayoutManager llm2=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        videosList.setLayoutManager(llm2);
        LinearLayoutManager llm=new LinearLayoutManager(getActivity(),RecyclerView.HORIZONTAL,false);
        photosList.setLayoutManager(llm);
        // The visible-password variation plus the no-suggestions flag asks the keyboard not to
        // offer word suggestions. setRawInputType applies that type without switching the field to
        // a masked password display. The description moves on with NEXT, whose press goes to
        // EditorActionHandler; the landmark field ends with DONE.
        descriptionEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        descriptionEdit.setImeActionLabel("NEXT",EditorInfo.IME_ACTION_NEXT);
        descriptionEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        descriptionEdit.setOnEditorActionListener(new EditorActionHandler(this));
        landmarkEdit.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        landmarkEdit.setImeActionLabel("DONE",EditorInfo.IME_ACTION_DONE);
        landmarkEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);

        // Icon views take the FontAwesome face. Labels, checkboxes and radio buttons go through
        // UiHelper.setLatoTypeface, while EditTexts call setTypeface with Lato directly.
        browseFilesText.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), generalViewText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),exteriorViewText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),siteViewText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),livingRoomText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),commonAreaText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),bedRoomsText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),bathroomsText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),kitchenText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),floorPlanText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),masterPlanText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),locationMapText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),washroomText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),otherImageText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),ageOfConstructionText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),addPhotoText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),addVideosText);
        descriptionEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        landmarkEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),showRadio);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),hideRadio);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),markFeaturedCheck);
        coveredCarEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        openCarEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        multipleUnitYesEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),multipleUnitYesButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),multipleUnitNoButton);

        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),flooringHeadingText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),flooringText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),amenitiesText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),availabilityWaterText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),availableElectricityText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),mosaicCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),vitrifiedCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),woodenCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),ceramicCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),parkCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),gymCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),liftCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),intercomCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),parkingCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),securityCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),swimmingCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),wifiCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),additionFeaturesText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),tickLocOn);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),locationOn);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),tickLocOff);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),locationOffText);
        liftsEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),multipleUnitText);
        flatsEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),pujaCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),studyCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),storeCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),servantCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),poolCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),gardenCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),mainRoadCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),coveredCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),openCheck);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),headingText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),propertyAvailabilityText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),transactionTypeText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),possessionStatusText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),selectMonthText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),selectYearText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),availableFromText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),selectDateText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),currentlyLeasedText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),currentLeaseYesButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),currentLeaseNoButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),underConstructionButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),newPropertyButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),resaleButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),selectDateButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),immediateButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),readyToMoveButton);
        whomPropertyEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        leaseRentEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        plusIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        navigationIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        addPhotoIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        addVideoIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

        // Every view registered here goes through onClick, which plays a pulse and then calls
        // handleViewClick. The transaction-type buttons and the flooring, amenity, room and
        // overlooking checkboxes get no listener, so their checked state matters only when
        // validateAndSubmit reads it.
        addPhotoText.setOnClickListener(this);
        addVideosText.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        generalViewText.setOnClickListener(this);
        exteriorViewText.setOnClickListener(this);
        siteViewText.setOnClickListener(this);
        livingRoomText.setOnClickListener(this);
        commonAreaText.setOnClickListener(this);
        bedRoomsText.setOnClickListener(this);
        bathroomsText.setOnClickListener(this);
        kitchenText.setOnClickListener(this);
        floorPlanText.setOnClickListener(this);
        masterPlanText.setOnClickListener(this);
        locationMapText.setOnClickListener(this);
        washroomText.setOnClickListener(this);
        otherImageText.setOnClickListener(this);
        navigationIcon.setOnClickListener(this);
        underConstructionButton.setOnClickListener(this);
        readyToMoveButton.setOnClickListener(this);
        selectDateButton.setOnClickListener(this);
        immediateButton.setOnClickListener(this);
        currentLeaseYesButton.setOnClickListener(this);
        currentLeaseNoButton.setOnClickListener(this);
        coveredCheck.setOnClickListener(this);
        openCheck.setOnClickListener(this);
        multipleUnitYesButton.setOnClickListener(this);
        multipleUnitNoButton.setOnClickListener(this);
        selectMonthText.setOnClickListener(this);
        selectYearText.setOnClickListener(this);
        ageOfConstructionText.setOnClickListener(this);
        selectDateText.setOnClickListener(this);
        locationOffText.setOnClickListener(this);
        availabilityWaterText.setOnClickListener(this);
        availableElectricityText.setOnClickListener(this);
        addPhotoIcon.setOnClickListener(this);
        browseFilesText.setOnClickListener(this);
        plusIcon.setOnClickListener(this);

        // uploadCallback is passed to every enqueue call in this class. The tags it is given,
        // UploadImage for uploads and AddProperty for the save, are what onActionSelected uses to
        // tell the replies apart.
        uploadCallback=this;
        uploadManager = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        yearOptions=new ArrayList<>();
        monthOptions=new ArrayList<>();
        ageOptions=new ArrayList<>();
        facingOptions=new ArrayList<>();
        electricityOptions=new ArrayList<>();
        waterOptions=new ArrayList<>();

        // The loop stops before 2028, so the year picker lists eleven entries: the strings 2017
        // through 2027.
        for (int i=2017;i<2028;i++){
            yearOptions.add(String.valueOf(i));
        }
        // Month and year picks are passed to UiHelper.putTextViewValue as the displayed text,
        // under sale_available_month and sale_available_year. These strings are therefore the
        // values submitted.
        monthOptions.add("January");
        monthOptions.add("Februrary");
        monthOptions.add("March");
        monthOptions.add("April");
        monthOptions.add("May");
        monthOptions.add("June");
        monthOptions.add("July");
        monthOptions.add("August");
        monthOptions.add("September");
        monthOptions.add("October");
        monthOptions.add("November");
        monthOptions.add("December");

        // These six strings must match the text comparisons in validateAndSubmit, which turn them
        // into age_Construction codes 1 to 6. That comparison ignores case, so "Less Than Five
        // Years" here still matches "Less than Five years" there.
        ageOptions.add("New Construction");
        ageOptions.add("Less Than Five Years");
        ageOptions.add("5 to 10 Years");
        ageOptions.add("10 to 15 Years");
        ageOptions.add("15 to 20 Years");
        ageOptions.add("Above 20 Years");

        // The chosen facing is submitted as its text under facing, so renaming an entry here
        // changes the value that is sent.
        facingOptions.add("North");
        facingOptions.add("North-east");
        facingOptions.add("East");
        facingOptions.add("South-East");
        facingOptions.add("South");
        facingOptions.add("South-West");
        facingOptions.add("West");
        facingOptions.add("North-West");

        // OptionAdapter stores the 1-based position of the picked entry in electricityValue, so
        // this order defines the codes sent. For example, "2 to 4 hours PowerCut" sits at index 2
        // and is sent as "3".
        electricityOptions.add("No/Rare PowerCut");
        electricityOptions.add("Less than 2 hour PowerCut");
        electricityOptions.add("2 to 4 hours PowerCut");
        electricityOptions.add("4 to 6 hours powercut");
        electricityOptions.add("Over 6 Hours powercut");

        // Water choices work the same way through waterValue: "12 Hours Available" at index 1
        // becomes "2". Inserting or reordering entries shifts every later code.
        waterOptions.add("24 Hours Available");
        waterOptions.add("12 Hours Available");
        waterOptions.add("6 Hours Available");
        waterOptions.add("2 Hours Available");
        waterOptions.add("1 Hour Available");
        // The fill and load methods need the views above already bound, and each reads its own
        // section from the same selectedProperties entry. Their order decides only the order in
        // which saved names enter allImageBeans, and validateAndSubmit regroups that list by type
        // anyway.
        fillPropertyAvailability();
        fillAdditionalFeatures();
        fillFlooringAmenities();
        // The saved key goes into waterValue and electricityValue, so a stored choice passes the
        // required checks in validateAndSubmit without being picked again. A missing or ignored
        // part hides its selector and leaves the value as "".
        WaterElectricity waterElectricity= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getWaterElectricity();
        try {
            // getStatus is not null-checked here. A part without a status therefore throws, lands
            // in the catch, and leaves the selector visible with an empty value.
            if(waterElectricity!=null && waterElectricity.getAvailabilityWater()!=null &&!waterElectricity.getAvailabilityWater().getStatus().isIgnore()){
                availabilityWaterText.setText(waterElectricity.getAvailabilityWater().getValue());
                waterValue=(waterElectricity.getAvailabilityWater().getKey());
            }else {
                availabilityWaterText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(waterElectricity!=null && waterElectricity.getStatusElectricity()!=null && !waterElectricity.getStatusElectricity().getStatus().isIgnore()){
                availableElectricityText.setText(waterElectricity.getStatusElectricity().getValue());
                electricityValue=(waterElectricity.getStatusElectricity().getKey());
            }else {
                availableElectricityText.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        fillDescriptionLandmarks();
        // loadPhotos queues a delayed click on the first tab, so imageType is set roughly half a
        // second after this view is returned, not during onCreateView.
        loadPhotos();
        fillStatusFeatured();
        loadVideos();
        return rootView;
    }

    /**
     * The listing is hidden only when a status key exists and differs from "1". Key "0" checks
     * hideRadio, while a missing status or key checks showRadio. The featured box is set only when
     * a featured key exists; otherwise it keeps its layout state. An exception, for example from a
     * bad index, is printed and leaves the remaining controls untouched.
     */
    public final void fillStatusFeatured() {
        try {
            StatusFeatured status= AddPropertyFragment.selectedProperties.get(listPosition).getStatusFeatured();
            if(status!=null && status.getStatus()!=null && status.getStatus().getKey()!=null && !status.getStatus().getKey().equalsIgnoreCase("1")){
                hideRadio.setChecked(true);
            }else {
                showRadio.setChecked(true);
            }
            if(status!=null && status.getFeatured()!=null && status.getFeatured().getKey()!=null){
                if(status.getFeatured().getKey().equalsIgnoreCase("1")){
                    markFeaturedCheck.setChecked(true);
                }else {
                    markFeaturedCheck.setChecked(false);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void loadVideos() {
        // The section is read outside the try block. A bad listPosition or missing form fields
        // therefore throws out of onCreateView instead of being caught.
        PropertyVideo propertyVideo= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getPropertyVideo();
        try {
            // Ignore hides the whole video block. When propertyVideo, its upload part or its
            // status is null, neither branch runs: the block keeps its layout visibility and no
            // adapter is set.
            if(propertyVideo!=null && propertyVideo.getVideoUpload()!=null && propertyVideo.getVideoUpload().getStatus()!=null && propertyVideo.getVideoUpload().getStatus().isIgnore()){
                videoLayout.setVisibility(View.GONE);
            }else if(propertyVideo!=null && propertyVideo.getVideoUpload()!=null && propertyVideo.getVideoUpload().getStatus()!=null){
                videoLayout.setVisibility(View.VISIBLE);
                // The key holds comma-separated server file names. "v1.mp4,,v2.mp4" splits into
                // three strings; the empty middle one is skipped, and two "video" beans go into
                // both videoBeans and allImageBeans, from which validateAndSubmit builds the video
                // field.
                String[] videobeans=propertyVideo.getVideoUpload().getKey().split(",");
                if(videobeans.length>0){
                    for (String aBean:videobeans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"video");
                            videoBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                // The value holds the matching displayable paths, parsed separately into
                // videoUris. A null key or value throws inside the try, and any beans added before
                // the throw stay in the lists.
                String[] videoPaths=propertyVideo.getVideoUpload().getValue().split(",");
                if (videoPaths.length>0) {
                    for (String aImage : videoPaths) {
                        if (!TextUtils.isEmpty(aImage))
                            videoUris.add(Uri.parse(aImage));
                    }
                    videoAdapter=new PropertyImageAdapter(getActivity(),videoUris,videoBeans);
                    videosList.setAdapter(videoAdapter);
                    videoAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Each part has its own try, so a broken description part cannot stop the landmark field from
     * loading. A part with no status is hidden rather than shown empty.
     */
    public final void fillDescriptionLandmarks() {
        DescriptionLandmarks descriptionLandmarks= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getDescriptionLandmarks();
        try {
            if(descriptionLandmarks!=null && descriptionLandmarks.getInterestingPropertyDetails()!=null && descriptionLandmarks.getInterestingPropertyDetails().getStatus()!=null && !descriptionLandmarks.getInterestingPropertyDetails().getStatus().isIgnore()){
                descriptionEdit.setText(descriptionLandmarks.getInterestingPropertyDetails().getValue());
            }else {
                descriptionEdit.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(descriptionLandmarks!=null && descriptionLandmarks.getLandmarksNeighbourhood()!=null  && descriptionLandmarks.getLandmarksNeighbourhood().getStatus()!=null && !descriptionLandmarks.getLandmarksNeighbourhood().getStatus().isIgnore()){
                landmarkEdit.setText(descriptionLandmarks.getLandmarksNeighbourhood().getValue());
            }else {
                landmarkEdit.setVisibility(View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Repeats one block for each of the thirteen photo categories, each in its own try, so a
     * failure stops only that category. A block hides the tab when its status says ignore.
     * Otherwise it turns the comma-separated key into tagged beans and the comma-separated value
     * into Uris in the category's static list. If addPhotos is null, every block throws and the
     * tabs keep their layout visibility.
     */
    public final void loadPhotos() {
        // The section is fetched before any try, so a bad index or missing form fields propagate
        // out of onCreateView.
        AddPhotos addPhotos= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getAddPhotos();
        try {
            if(addPhotos.getGeneralView().getStatus().isIgnore()){
                generalViewText.setVisibility(View.GONE);
            }else {
                generalViewText.setVisibility(View.VISIBLE);
                // Empty pieces from leading, trailing or doubled commas are skipped. Key
                // "a.jpg,b.jpg" yields two beans tagged "general", added to both generalBeans and
                // allImageBeans. The tag strings used in these blocks are the same ones the tab
                // cases assign to imageType and that validateAndSubmit groups by.
                String[] beans=addPhotos.getGeneralView().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"general");
                            generalBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                // generalUris feeds the minimum-of-three check in validateAndSubmit, so saved
                // images count toward it just as new picks do.
                String[] imgs=addPhotos.getGeneralView().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            generalUris.add(Uri.parse(aImage));
                    }
                    // Each block points photosList at its own category. After all the blocks run,
                    // the list shows the last category that reached this step, until the delayed
                    // tab click at the end replaces it.
                    photoAdapter=new PropertyImageAdapter(getActivity(),generalUris,generalBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Same steps as the general block, with tag "exterior" into exteriorBeans and
            // exteriorUris.
            if(addPhotos.getExteriorView().getStatus().isIgnore()){
                exteriorViewText.setVisibility(View.GONE);
            }else {
                exteriorViewText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getExteriorView().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"exterior");
                            exteriorBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getExteriorView().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            exteriorUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),exteriorUris,exteriorBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Site-view block: tag "site", filling siteBeans and siteUris.
            if(addPhotos.getSiteView().getStatus().isIgnore()){
                siteViewText.setVisibility(View.GONE);
            }else {
                siteViewText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getSiteView().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"site");
                            siteBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getSiteView().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            siteUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),siteUris,siteBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Living-room block: the tag is "living", matching what the living_room tab case
            // assigns to imageType.
            if(addPhotos.getLivingRoom().getStatus().isIgnore()){
                livingRoomText.setVisibility(View.GONE);
            }else {
                livingRoomText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getLivingRoom().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"living");
                            livingBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getLivingRoom().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            livingUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),livingUris,livingBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }


        try {
            // Bathrooms are processed before bedrooms here, with the tag "bathroom". The block
            // order only affects which adapter is set last.
            if(addPhotos.getBathrooms().getStatus().isIgnore()){
                bathroomsText.setVisibility(View.GONE);
            }else {
                bathroomsText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getBathrooms().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"bathroom");
                            bathroomBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getBathrooms().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            bathroomUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),bathroomUris,bathroomBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Bedroom block: tag "bedroom", filling bedroomBeans and bedroomUris.
            if(addPhotos.getBedRooms().getStatus().isIgnore()){
                bedRoomsText.setVisibility(View.GONE);
            }else {
                bedRoomsText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getBedRooms().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"bedroom");
                            bedroomBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getBedRooms().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            bedroomUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),bedroomUris,bedroomBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Kitchen block: tag "kitchen".
            if(addPhotos.getKitchen().getStatus().isIgnore()){
                kitchenText.setVisibility(View.GONE);
            }else {
                kitchenText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getKitchen().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"kitchen");
                            kitchenBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getKitchen().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            kitchenUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),kitchenUris,kitchenBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Floor-plan block: tag "floor", filling floorBeans and floorUris.
            if(addPhotos.getFloorPlan().getStatus().isIgnore()){
                floorPlanText.setVisibility(View.GONE);
            }else {
                floorPlanText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getFloorPlan().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"floor");
                            floorBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getFloorPlan().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            floorUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),floorUris,floorBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Master-plan block: tag "master".
            if(addPhotos.getMasterPlan().getStatus().isIgnore()){
                masterPlanText.setVisibility(View.GONE);
            }else {
                masterPlanText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getMasterPlan().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"master");
                            masterBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getMasterPlan().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            masterUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),masterUris,masterBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Location-map block: tag "location". Selecting this tab later also opens the map
            // screen through openLocationMap.
            if(addPhotos.getLocationMap().getStatus().isIgnore()){
                locationMapText.setVisibility(View.GONE);
            }else {
                locationMapText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getLocationMap().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"location");
                            locationBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getLocationMap().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            locationUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),locationUris,locationBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Washrooms block: tag "washroom".
            if(addPhotos.getWashrooms().getStatus().isIgnore()){
                washroomText.setVisibility(View.GONE);
            }else {
                washroomText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getWashrooms().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"washroom");
                            washroomBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getWashrooms().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            washroomUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),washroomUris,washroomBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Other-images block: tag "other".
            if(addPhotos.getOtherImage().getStatus().isIgnore()){
                otherImageText.setVisibility(View.GONE);
            }else {
                otherImageText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getOtherImage().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"other");
                            otherBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getOtherImage().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            otherUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),otherUris,otherBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Common area is processed last. When it is not ignored and has a value, its adapter
            // is the one photosList holds until the delayed click runs.
            if(addPhotos.getCommonArea().getStatus().isIgnore()){
                commonAreaText.setVisibility(View.GONE);
            }else {
                commonAreaText.setVisibility(View.VISIBLE);
                String[] beans=addPhotos.getCommonArea().getKey().split(",");
                if(beans!=null && beans.length>0){
                    for (String aBean:beans){
                        if (!TextUtils.isEmpty(aBean)) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(aBean,"common");
                            commonBeans.add(imageFileNameBean);
                            allImageBeans.add(imageFileNameBean);
                        }
                    }
                }
                String[] imgs=addPhotos.getCommonArea().getValue().split(",");
                if (imgs!=null && imgs.length>0) {
                    for (String aImage : imgs) {
                        if (!TextUtils.isEmpty(aImage))
                            commonUris.add(Uri.parse(aImage));
                    }
                    photoAdapter=new PropertyImageAdapter(getActivity(),commonUris,commonBeans);
                    photosList.setAdapter(photoAdapter);
                    photoAdapter.notifyDataSetChanged();
                }

            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // select the first image tab once the section has been laid out
        imageSectionLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    View firstElement=null;
                    // The 300 ms delay runs this after the tab visibilities above have been set.
                    // callOnClick goes to onClick, so the pulse plays and handleViewClick runs
                    // about 200 ms later, setting imageType and the adapter. callOnClick invokes
                    // the listener without checking visibility, so the first child is clicked even
                    // if its category was hidden. With no children, imageType stays "" and
                    // add_photo_text only shows its warning.
                    if(imageSectionLayout.getChildCount()>0){
                        firstElement=imageSectionLayout.getChildAt(0);
                    }
                    if(firstElement!=null){
                        firstElement.callOnClick();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        },300);

    }

    /**
     * A null section returns before the visibility roll-up at the end, so the flooring heading and
     * section stay visible. The flooring and amenities parts are handled independently: ignore
     * hides that part's sub-layout, and otherwise its value string ticks boxes.
     */
    public void fillFlooringAmenities() {
        FlooringAmenities flooringAmenities= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getFlooringAmenities();
        if(flooringAmenities==null){
            return;
        }
        if(flooringAmenities.getFlooring()!=null && flooringAmenities.getFlooring().getStatus()!=null && flooringAmenities.getFlooring().getStatus().isIgnore()){
            flooringLayout.setVisibility(View.GONE);
        }else if( flooringAmenities.getFlooring()!=null && flooringAmenities.getFlooring().getValue()!=null){
            // Matching uses a case-sensitive substring test on the saved value. For example,
            // "Mosaic,Wooden" ticks mosaicCheck and woodenCheck and leaves the other two boxes as
            // laid out.
            if(flooringAmenities.getFlooring().getValue().contains("Mosaic")){
                mosaicCheck.setChecked(true);
            }
            if(flooringAmenities.getFlooring().getValue().contains("Vitrified")){
                vitrifiedCheck.setChecked(true);
            } if(flooringAmenities.getFlooring().getValue().contains("Wooden")){
                woodenCheck.setChecked(true);
            } if(flooringAmenities.getFlooring().getValue().contains("Ceramic Tiles")){
                ceramicCheck.setChecked(true);
            }
        }

        if(flooringAmenities.getAmenities()!=null && flooringAmenities.getAmenities().getStatus()!=null && flooringAmenities.getAmenities().getStatus().isIgnore()){
            amenitiesLayout.setVisibility(View.GONE);
        }else if(flooringAmenities.getAmenities()!=null && flooringAmenities.getAmenities().getValue()!=null){
            // Amenity names are matched as substrings too, so "Lift" or "Parking" appearing
            // anywhere in the value ticks that box. "Gym,WIFI" ticks only gymCheck and wifiCheck.
            if(flooringAmenities.getAmenities().getValue().contains("Childrens's park")){
                parkCheck.setChecked(true);
            }
            if(flooringAmenities.getAmenities().getValue().contains("Gym")){
                gymCheck.setChecked(true);
            }
            if(flooringAmenities.getAmenities().getValue().contains("Lift")){
                liftCheck.setChecked(true);
            }
            if(flooringAmenities.getAmenities().getValue().contains("Intercom")){
                intercomCheck.setChecked(true);
            }
            if(flooringAmenities.getAmenities().getValue().contains("Parking")){
                parkingCheck.setChecked(true);
            }
            if(flooringAmenities.getAmenities().getValue().contains("Security")){
                securityCheck.setChecked(true);
            }
            if(flooringAmenities.getAmenities().getValue().contains("Swimming")){
                swimmingCheck.setChecked(true);
            }
            if(flooringAmenities.getAmenities().getValue().contains("WIFI")){
                wifiCheck.setChecked(true);
            }
        }

        // Any state other than VISIBLE counts as hidden. The heading and section disappear only
        // when flooringLayout and amenitiesLayout are both GONE or INVISIBLE.
        if(flooringLayout.getVisibility()!=View.VISIBLE && amenitiesLayout.getVisibility()!=View.VISIBLE){
            flooringHeadingText.setVisibility(View.GONE);
            flooringSection.setVisibility(View.GONE);
        }

    }

    /**
     * Each field has its own try. A null section sends every field to its else branch, hiding them
     * all, and the roll-up at the end then hides the whole block. A part that is present but lacks
     * a status or value throws instead, which leaves that part visible.
     */
    public void fillAdditionalFeatures() {
        AdditionalFeatures additionalFeatures= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getAdditionalFeatures();
        try {
            if(additionalFeatures!=null && !additionalFeatures.getAdditionalRooms().getStatus().isIgnore()){
                // Rooms are ticked by substring of the saved value. For example, "Study,Store"
                // ticks studyCheck and storeCheck.
                if(additionalFeatures.getAdditionalRooms().getValue().contains("Puja rooms")){
                    pujaCheck.setChecked(true);
                }
                if(additionalFeatures.getAdditionalRooms().getValue().contains("Study")){
                    studyCheck.setChecked(true);
                } if(additionalFeatures.getAdditionalRooms().getValue().contains("Servant Rooms")){
                    servantCheck.setChecked(true);
                } if(additionalFeatures.getAdditionalRooms().getValue().contains("Store")){
                    storeCheck.setChecked(true);
                }
            } else {
                additionalRoomsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(additionalFeatures!=null && !additionalFeatures.getOverlooking().getStatus().isIgnore()){
                if(additionalFeatures.getOverlooking().getValue().contains("Pool")){
                    poolCheck.setChecked(true);
                }
                if(additionalFeatures.getOverlooking().getValue().contains("Garden/park")){
                    gardenCheck.setChecked(true);
                } if(additionalFeatures.getOverlooking().getValue().contains("MainRoad")){
                    mainRoadCheck.setChecked(true);
                }
            } else {
                overlookingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(additionalFeatures!=null && !additionalFeatures.getCarParking().getStatus().isIgnore()){
                // "1" means covered and "2" means open. The count shown comes from the
                // PriceDetails section, not from AdditionalFeatures. Any other value leaves both
                // boxes unticked and the count fields as laid out.
                if(additionalFeatures.getCarParking().getValue().equalsIgnoreCase("1")){
                    coveredCheck.setChecked(true);
                    coveredCarEdit.setVisibility(View.VISIBLE);
                    coveredCarEdit.setText(AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getPriceDetails().getCarParkCovered().getValue());
                } else if(additionalFeatures.getCarParking().getValue().equalsIgnoreCase("2")){
                    openCheck.setChecked(true);
                    coveredCarEdit.setVisibility(View.GONE);
                    openCarEdit.setVisibility(View.VISIBLE);
                    openCarEdit.setText(AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getPriceDetails().getCarParkOpen().getValue());
                }
            } else {
                carParkingLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(additionalFeatures!=null && !additionalFeatures.getFacing().getStatus().isIgnore()){
                // The saved facing is shown as plain text; validateAndSubmit sends that text back
                // as facing.
                locationOffText.setText(additionalFeatures.getFacing().getValue());
            } else {
                locationOffText.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            // Lift and flat counts are copied as text into their EditTexts. An ignored part hides
            // the EditText itself, and the roll-up below counts that hidden field.
            if(additionalFeatures!=null && !additionalFeatures.getLiftsTower().getStatus().isIgnore()){
                liftsEdit.setText(additionalFeatures.getLiftsTower().getValue());
            } else {
                liftsEdit.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }


        try {
            if(additionalFeatures!=null && !additionalFeatures.getFlatsFloor().getStatus().isIgnore()){
                flatsEdit.setText(additionalFeatures.getFlatsFloor().getValue());
            } else {
                flatsEdit.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(additionalFeatures!=null && !additionalFeatures.getMultipleAvailable().getStatus().isIgnore()){
                // "1" checks the yes button and "2" the no button; any other value leaves both
                // unchecked.
                if(additionalFeatures.getMultipleAvailable().getValue().equalsIgnoreCase("1")){
                    multipleUnitYesButton.setChecked(true);
                } else if(additionalFeatures.getMultipleAvailable().getValue().equalsIgnoreCase("2")){
                    multipleUnitNoButton.setChecked(true);
                }
            } else {
                multipleUnitsLayout.setVisibility(View.GONE);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        // The features block and its heading are hidden only when none of these seven parts is
        // VISIBLE. One visible part keeps the whole block.
        if(additionalRoomsLayout.getVisibility()!=View.VISIBLE && overlookingLayout.getVisibility()!=View.VISIBLE && carParkingLayout.getVisibility()!=View.VISIBLE && locationOffText.getVisibility()!=View.VISIBLE
                && liftsEdit.getVisibility()!=View.VISIBLE && flatsEdit.getVisibility()!=View.VISIBLE && multipleUnitsLayout.getVisibility()!=View.VISIBLE
                ){
            featuresLayout.setVisibility(View.GONE);
            additionFeaturesText.setVisibility(View.GONE);
        }

    }

    /**
     * The section is not null-checked. If it is null, every try throws, all four sub-layouts stay
     * visible, and the roll-up at the end keeps the heading.
     */
    public void fillPropertyAvailability() {
        PropertyAvailability propertyAvailability= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getPropertyAvailability();
        try {
            if(propertyAvailability.getTransactionType().getStatus().isIgnore()){
                transactionTypeLayout.setVisibility(View.GONE);
            } else if(propertyAvailability.getTransactionType().getValue().equalsIgnoreCase("1")){
                newPropertyButton.setChecked(true);
            } else if(propertyAvailability.getTransactionType().getValue().equalsIgnoreCase("2")){
                resaleButton.setChecked(true);
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(propertyAvailability.getPossessionStatus().getStatus().isIgnore()){
                possessionStatusLayout.setVisibility(View.GONE);
            } else {
             if(propertyAvailability.getPossessionStatus().getValue().equalsIgnoreCase("1")){
                    underConstructionButton.setChecked(true);
                } else if(propertyAvailability.getPossessionStatus().getValue().equalsIgnoreCase("2")){
                    readyToMoveButton.setChecked(true);
                }

             // Visibility follows whichever button was just checked. Value "2" checks
             // readyToMoveButton, hides month and year, and shows the stored age. Value "1" shows
             // all three fields and fills those with non-null stored values. Any other value shows
             // all three, empty.
             if(underConstructionButton.isChecked()){
                 selectYearText.setVisibility(View.VISIBLE);
                 selectMonthText.setVisibility(View.VISIBLE);
                 ageOfConstructionText.setVisibility(View.VISIBLE);
                 if(propertyAvailability.getSaleAvailableYear() != null && propertyAvailability.getSaleAvailableYear().getValue()!=null){
                     selectYearText.setText(propertyAvailability.getSaleAvailableYear().getValue());
                 }
                 if(propertyAvailability.getSaleAvailableMonth()!=null && propertyAvailability.getSaleAvailableMonth().getValue()!=null){
                     selectMonthText.setText(propertyAvailability.getSaleAvailableMonth().getValue());
                 }
                 if(propertyAvailability.getAgeConstruction()!=null && propertyAvailability.getAgeConstruction().getValue()!=null) {
                     ageOfConstructionText.setText(propertyAvailability.getAgeConstruction().getValue());
                 }
             } else if(readyToMoveButton.isChecked()){
                 selectYearText.setVisibility(View.GONE);
                 selectMonthText.setVisibility(View.GONE);
                 ageOfConstructionText.setVisibility(View.VISIBLE);
                 if(propertyAvailability.getAgeConstruction()!=null && propertyAvailability.getAgeConstruction().getValue()!=null) {
                     ageOfConstructionText.setText(propertyAvailability.getAgeConstruction().getValue());
                 }
             } else {
                 selectYearText.setVisibility(View.VISIBLE);
                 selectMonthText.setVisibility(View.VISIBLE);
                 ageOfConstructionText.setVisibility(View.VISIBLE);
             }
            }
        } catch (Exception e){
            e.printStackTrace();
        }


        try {
            // Visibility comes from the status of the AvailableFromSale part, while the choice
            // comes from the value of AvailableFromRent. "1" checks selectDateButton and shows the
            // date; "2" checks immediateButton and hides it.
            if(propertyAvailability.getAvailableFromSale().getStatus().isIgnore()){
                availableFromLayout.setVisibility(View.GONE);
            } else {
                if(propertyAvailability.getAvailableFromRent().getValue().equalsIgnoreCase("1")){
                    selectDateButton.setChecked(true);
                    selectDateText.setVisibility(View.VISIBLE);
                } else if(propertyAvailability.getAvailableFromRent().getValue().equalsIgnoreCase("2")){
                    immediateButton.setChecked(true);
                    selectDateText.setVisibility(View.GONE);
                }
                if(selectDateButton.isChecked()){
                    // The saved date is copied only when the select-date option ended up checked.
                    selectDateText.setText(propertyAvailability.getSelectDate().getValue());
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

        try {
            if(propertyAvailability.getCurrentlyLeased().getStatus().isIgnore()){
                currentLeaseLayout.setVisibility(View.GONE);
            } else {
                // "1" shows the two lease fields and fills them from LeasedDescription and from
                // the monthly rent in PriceDetails. "2" hides both fields.
                if(propertyAvailability.getCurrentlyLeased().getValue().equalsIgnoreCase("1")){
                    currentLeaseYesButton.setChecked(true);
                    whomPropertyEdit.setVisibility(View.VISIBLE);
                    leaseRentEdit.setVisibility(View.VISIBLE);
                    whomPropertyEdit.setText(propertyAvailability.getLeasedDescription().getValue());
                    leaseRentEdit.setText(AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getPriceDetails().getMonthlyRent().getValue());
                } else if(propertyAvailability.getCurrentlyLeased().getValue().equalsIgnoreCase("2")){
                    currentLeaseNoButton.setChecked(true);
                    whomPropertyEdit.setVisibility(View.GONE);
                    leaseRentEdit.setVisibility(View.GONE);
                }
            }
        } catch (Exception e){
            e.printStackTrace();
        }

       // As in the other fill methods, the heading and layout are removed only when none of the
       // four sub-layouts is VISIBLE.
       if(transactionTypeLayout.getVisibility()!=View.VISIBLE && possessionStatusLayout.getVisibility()!=View.VISIBLE
               && availableFromLayout.getVisibility()!=View.VISIBLE && currentLeaseLayout.getVisibility()!=View.VISIBLE){
            propertyAvailabilityText.setVisibility(View.GONE);
            propertyAvailLayout.setVisibility(View.GONE);
       }
    }

    /**
     * Holds the displayable Uris for the video list: saved ones from loadVideos and new picks
     * added by uploadVideos before the upload reply arrives.
     */
    public ArrayList<Uri> videoUris;
    /**
     * Scratch list reused by each upload call. It is cleared first, so its indices line up with
     * the multipart array built from it.
     */
    public ArrayList<File> selectedFiles=new ArrayList<>();
    /**
     * Per-category server file names, passed together with the static Uri lists to
     * PropertyImageAdapter. They are filled from saved keys in loadPhotos and from upload replies
     * in onActionSelected, and start empty with each new fragment.
     */
    public ArrayList<ImageFileNameBean> generalBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> exteriorBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> siteBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> livingBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> commonBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> bedroomBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> bathroomBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> kitchenBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> floorBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> masterBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> locationBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> washroomBeans=new ArrayList<>();
    public ArrayList<ImageFileNameBean> otherBeans=new ArrayList<>();
    /**
     * Video file names, filled by loadVideos and by video upload replies. They are shown with
     * videoUris in the video list.
     */
    public ArrayList<ImageFileNameBean> videoBeans=new ArrayList<>();
    public RequestListener uploadCallback;

    /**
     * With camera permission, CameraVideoFragment is added on top of this fragment in
     * add_property_fragment. Using add rather than replace keeps this fragment's view and state
     * underneath, and the back-stack entry lets back return here. The child receives
     * photoPickerListener, which is this fragment. Without permission, the method only requests
     * it; case 1 of onRequestPermissionsResult calls openCamera again after a grant.
     */
    public void openCamera(){
        if(permissionHelper.hasCameraPermission()){
            CameraVideoFragment fragment=new CameraVideoFragment();
            fragment.callbackListener=photoPickerListener;
            FragmentTransaction transaction=getFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.slide_left,R.anim.slide_right);
            transaction.add(R.id.add_property_fragment,fragment);
            transaction.addToBackStack(null);
            transaction.commit();
        } else {
            permissionHelper.requestCameraPermission();
        }
    }

    /**
     * Opens CameraFragment in the same container with the given image type and with
     * fragmentListener as its listener. No permission check is made here; the permission-result
     * paths that call it check storage first.
     */
    public void openLocationMap(String imageType){
        CameraFragment fragment=new CameraFragment();
        fragment.listener=fragmentListener;
        fragment.type=imageType;
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left,R.anim.slide_right);
        transaction.add(R.id.add_property_fragment,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * The pulse lasts 200 ms and handleViewClick runs from its end callback. Every registered
     * click, including the delayed first-tab click, therefore takes effect only after the
     * animation finishes.
     */
    @Override
    public void onClick(View v) {
        YoYo.with(Techniques.Pulse).duration(200L).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {
                handleViewClick(v);
            }
        }).playOn(v);
    }

    /**
     * Dispatches by view id. An id with no case falls to default and does nothing.
     */
    public void handleViewClick(View view) {
        switch (view.getId()){
            case R.id.add_photo_text:
                // imageType is "" until a photo tab has been selected, so photos cannot be added
                // before that. The value is copied into a final local that the two listener
                // objects receive.
                if(!imageType.equalsIgnoreCase("")){
                    final String  imageTypes=imageType;
                    final Dialog openDialog=new Dialog(getActivity());
                    // requestWindowFeature has to come before setContentView, so the title bar is
                    // removed first. The transparent background set below lets the popup layout's
                    // own shape show.
                    openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    openDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    openDialog.setContentView(R.layout.takephoto_chooser_popup);
                    final TextView galleryText=openDialog.findViewById(R.id.add_gallery);
                    final TextView cameraText=openDialog.findViewById(R.id.add_Cam);
                    // Each listener receives the captured type and the dialog.
                    cameraText.setOnClickListener(new CameraPickClickListener(this,imageTypes,openDialog));
                    galleryText.setOnClickListener(new GalleryPickClickListener(this,imageTypes,openDialog));

                    openDialog.setCancelable(true);
                    openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    openDialog.show();
                }
                else
                {
                    AppUtils.showToast(R.string.warn_select_img_type);
                }
                break;

            // The video chooser reuses the photo popup layout. It needs no imageType check because
            // the gallery option is given "video" directly.
            case R.id.add_videos_text:
                final Dialog openDialog=new Dialog(getActivity());
                openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                openDialog.getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                openDialog.setContentView(R.layout.takephoto_chooser_popup);
                final TextView galleryText=openDialog.findViewById(R.id.add_gallery);
                final TextView cameraText=openDialog.findViewById(R.id.add_Cam);
                cameraText.setOnClickListener(new ConfirmClickListener(this,openDialog));
                galleryText.setOnClickListener(new VideoShareClickListener(this,openDialog,"video"));

                openDialog.setCancelable(true);
                openDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                openDialog.show();
                break;

            case R.id.save_details:
                validateAndSubmit();
                break;



            // Each tab case sets imageType to its category tag, points photosList at that
            // category's Uri and bean lists, and passes the other twelve tabs to highlightTab to
            // be greyed. Adding a category means adding its tab to the list in every other case.
            case R.id.general_view:
                imageType="general";
                photoAdapter=new PropertyImageAdapter(getActivity(),generalUris,generalBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews=new ArrayList<>();
                textViews.add(exteriorViewText);
                textViews.add(siteViewText);
                textViews.add(livingRoomText);
                textViews.add(commonAreaText);
                textViews.add(bedRoomsText);
                textViews.add(bathroomsText);
                textViews.add(kitchenText);
                textViews.add(floorPlanText);
                textViews.add(masterPlanText);
                textViews.add(locationMapText);
                textViews.add(washroomText);
                textViews.add(otherImageText);
                highlightTab(generalViewText,textViews);
                break;

            case R.id.exterior_view:
                imageType="exterior";
                photoAdapter=new PropertyImageAdapter(getActivity(),exteriorUris,exteriorBeans);
                photosList.setAdapter(photoAdapter);

                ArrayList<TextView> textViews1=new ArrayList<>();
                textViews1.add(generalViewText);
                textViews1.add(siteViewText);
                textViews1.add(livingRoomText);
                textViews1.add(commonAreaText);
                textViews1.add(bedRoomsText);
                textViews1.add(bathroomsText);
                textViews1.add(kitchenText);
                textViews1.add(floorPlanText);
                textViews1.add(masterPlanText);
                textViews1.add(locationMapText);
                textViews1.add(washroomText);
                textViews1.add(otherImageText);
                highlightTab(exteriorViewText,textViews1);

                break;

            case R.id.site_view:
                photoAdapter=new PropertyImageAdapter(getActivity(),siteUris,siteBeans);
                photosList.setAdapter(photoAdapter);
                imageType="site";
                ArrayList<TextView> textViews2=new ArrayList<>();
                textViews2.add(exteriorViewText);
                textViews2.add(generalViewText);
                textViews2.add(livingRoomText);
                textViews2.add(commonAreaText);
                textViews2.add(bedRoomsText);
                textViews2.add(bathroomsText);
                textViews2.add(kitchenText);
                textViews2.add(floorPlanText);
                textViews2.add(masterPlanText);
                textViews2.add(locationMapText);
                textViews2.add(washroomText);
                textViews2.add(otherImageText);
                highlightTab(siteViewText,textViews2);
                break;

            case R.id.living_room:
                photoAdapter=new PropertyImageAdapter(getActivity(),livingUris,livingBeans);
                photosList.setAdapter(photoAdapter);
                imageType="living";
                ArrayList<TextView> textViews3=new ArrayList<>();
                textViews3.add(exteriorViewText);
                textViews3.add(generalViewText);
                textViews3.add(siteViewText);
                textViews3.add(commonAreaText);
                textViews3.add(bedRoomsText);
                textViews3.add(bathroomsText);
                textViews3.add(kitchenText);
                textViews3.add(floorPlanText);
                textViews3.add(masterPlanText);
                textViews3.add(locationMapText);
                textViews3.add(washroomText);
                textViews3.add(otherImageText);
                highlightTab(livingRoomText,textViews3);
                break;

            case R.id.common_area_view:
                imageType="common";
                photoAdapter=new PropertyImageAdapter(getActivity(),commonUris,commonBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews4=new ArrayList<>();
                textViews4.add(exteriorViewText);
                textViews4.add(generalViewText);
                textViews4.add(siteViewText);
                textViews4.add(livingRoomText);
                textViews4.add(bedRoomsText);
                textViews4.add(bathroomsText);
                textViews4.add(kitchenText);
                textViews4.add(floorPlanText);
                textViews4.add(masterPlanText);
                textViews4.add(locationMapText);
                textViews4.add(washroomText);
                textViews4.add(otherImageText);
                highlightTab(commonAreaText,textViews4);
                break;

            case R.id.bed_rooms_view:
                imageType="bedroom";
                photoAdapter=new PropertyImageAdapter(getActivity(),bedroomUris,bedroomBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews5=new ArrayList<>();
                textViews5.add(exteriorViewText);
                textViews5.add(generalViewText);
                textViews5.add(siteViewText);
                textViews5.add(livingRoomText);
                textViews5.add(commonAreaText);
                textViews5.add(bathroomsText);
                textViews5.add(kitchenText);
                textViews5.add(floorPlanText);
                textViews5.add(masterPlanText);
                textViews5.add(locationMapText);
                textViews5.add(washroomText);
                textViews5.add(otherImageText);
                highlightTab(bedRoomsText,textViews5);
                break;

            case R.id.bathrooms_view:
                imageType="bathroom";
                photoAdapter=new PropertyImageAdapter(getActivity(),bathroomUris,bathroomBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews6=new ArrayList<>();
                textViews6.add(exteriorViewText);
                textViews6.add(generalViewText);
                textViews6.add(siteViewText);
                textViews6.add(livingRoomText);
                textViews6.add(commonAreaText);
                textViews6.add(bedRoomsText);
                textViews6.add(kitchenText);
                textViews6.add(floorPlanText);
                textViews6.add(masterPlanText);
                textViews6.add(locationMapText);
                textViews6.add(washroomText);
                textViews6.add(otherImageText);
                highlightTab(bathroomsText,textViews6);
                break;

            case R.id.kitchen_view:
                imageType="kitchen";
                photoAdapter=new PropertyImageAdapter(getActivity(),kitchenUris,kitchenBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews7=new ArrayList<>();
                textViews7.add(exteriorViewText);
                textViews7.add(generalViewText);
                textViews7.add(siteViewText);
                textViews7.add(livingRoomText);
                textViews7.add(commonAreaText);
                textViews7.add(bedRoomsText);
                textViews7.add(bathroomsText);
                textViews7.add(floorPlanText);
                textViews7.add(masterPlanText);
                textViews7.add(locationMapText);
                textViews7.add(washroomText);
                textViews7.add(otherImageText);
                highlightTab(kitchenText,textViews7);
                break;

            case R.id.floor_plan_view:
                imageType="floor";
                photoAdapter=new PropertyImageAdapter(getActivity(),floorUris,floorBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews8=new ArrayList<>();
                textViews8.add(exteriorViewText);
                textViews8.add(generalViewText);
                textViews8.add(siteViewText);
                textViews8.add(livingRoomText);
                textViews8.add(commonAreaText);
                textViews8.add(bedRoomsText);
                textViews8.add(bathroomsText);
                textViews8.add(kitchenText);
                textViews8.add(masterPlanText);
                textViews8.add(locationMapText);
                textViews8.add(washroomText);
                textViews8.add(otherImageText);
                highlightTab(floorPlanText,textViews8);
                break;

            case R.id.master_plan_view:
                imageType="master";
                photoAdapter=new PropertyImageAdapter(getActivity(),masterUris,masterBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews9=new ArrayList<>();
                textViews9.add(exteriorViewText);
                textViews9.add(generalViewText);
                textViews9.add(siteViewText);
                textViews9.add(livingRoomText);
                textViews9.add(commonAreaText);
                textViews9.add(bedRoomsText);
                textViews9.add(bathroomsText);
                textViews9.add(kitchenText);
                textViews9.add(floorPlanText);
                textViews9.add(locationMapText);
                textViews9.add(washroomText);
                textViews9.add(otherImageText);
                highlightTab(masterPlanText,textViews9);
                break;

            // Besides switching the list, the location tab opens the map screen at once through
            // openLocationMap with imageType "location".
            case R.id.location_map_view:
                imageType="location";
                photoAdapter=new PropertyImageAdapter(getActivity(),locationUris,locationBeans);
                photosList.setAdapter(photoAdapter);
                openLocationMap(imageType);
                ArrayList<TextView> textViews10=new ArrayList<>();
                textViews10.add(exteriorViewText);
                textViews10.add(generalViewText);
                textViews10.add(siteViewText);
                textViews10.add(livingRoomText);
                textViews10.add(commonAreaText);
                textViews10.add(bedRoomsText);
                textViews10.add(bathroomsText);
                textViews10.add(kitchenText);
                textViews10.add(floorPlanText);
                textViews10.add(masterPlanText);
                textViews10.add(washroomText);
                textViews10.add(otherImageText);
                highlightTab(locationMapText,textViews10);
                break;

            case R.id.wash_image_view:
                imageType="washroom";
                photoAdapter=new PropertyImageAdapter(getActivity(),washroomUris,washroomBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textViews11=new ArrayList<>();
                textViews11.add(exteriorViewText);
                textViews11.add(generalViewText);
                textViews11.add(siteViewText);
                textViews11.add(livingRoomText);
                textViews11.add(commonAreaText);
                textViews11.add(bedRoomsText);
                textViews11.add(bathroomsText);
                textViews11.add(kitchenText);
                textViews11.add(floorPlanText);
                textViews11.add(masterPlanText);
                textViews11.add(locationMapText);
                textViews11.add(otherImageText);
                highlightTab(washroomText,textViews11);
                break;

            case R.id.other_image_view:
                imageType="other";
                photoAdapter=new PropertyImageAdapter(getActivity(),otherUris,otherBeans);
                photosList.setAdapter(photoAdapter);
                ArrayList<TextView> textView =new ArrayList<>();
                textView.add(exteriorViewText);
                textView.add(generalViewText);
                textView.add(siteViewText);
                textView.add(livingRoomText);
                textView.add(commonAreaText);
                textView.add(bedRoomsText);
                textView.add(bathroomsText);
                textView.add(kitchenText);
                textView.add(floorPlanText);
                textView.add(masterPlanText);
                textView.add(locationMapText);
                textView.add(washroomText);
                highlightTab(otherImageText,textView);
                break;

            // Pops the top entry of the activity's back stack, whichever fragment was pushed last.
            case R.id.navigation_icon:
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            // These toggles mirror fillPropertyAvailability. Under construction shows month, year
            // and age; ready to move hides month and year but keeps age.
            case R.id.under_construction_button:
                selectYearText.setVisibility(View.VISIBLE);
                selectMonthText.setVisibility(View.VISIBLE);
                ageOfConstructionText.setVisibility(View.VISIBLE);
                break;

            case R.id.ready_to_move_button:
                selectYearText.setVisibility(View.GONE);
                selectMonthText.setVisibility(View.GONE);
                ageOfConstructionText.setVisibility(View.VISIBLE);
                break;

            // Shows the date selector; its text is filled from the calendar dialog opened by
            // tapping that selector.
            case R.id.select_date_button:
                selectDateText.setVisibility(View.VISIBLE);
                break;

            // The calendar dialog hides the calendarview, relativelay and recycle_time parts of
            // the shared dialog layout. It marks today as the only event and hands the pick to
            // DatePickedListener together with this dialog. setCancelable(false) stops back
            // presses and outside taps from closing it.
            case R.id.select_date_text:
                final Dialog dialog=new Dialog(getActivity());
                dialog.setContentView(R.layout.dialog);
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.findViewById(R.id.calendarview).setVisibility(View.GONE);
                dialog.findViewById(R.id.relativelay).setVisibility(View.GONE);
                 HashSet<java.util.Date> events = new HashSet<>();
                events.add(new Date());
                TextView lefticon=dialog.findViewById(R.id.lefticon);
                lefticon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
                TextView addBars=dialog.findViewById(R.id.addbars);
                addBars.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
                TextView addPlus=dialog.findViewById(R.id.addplus);
                addPlus.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
                TextView righticon=dialog.findViewById(R.id.righticon);
                righticon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));

                CalendarView cv = dialog.findViewById(R.id.calendar_view);
                cv.updateCalendar(events, new Date());
                cv.showNavButtons();
                cv.setEventHandler(new DatePickedListener(this,dialog));
                RecyclerView recyclerViews=dialog.findViewById(R.id.recycle_time);
                recyclerViews.setVisibility(View.GONE);
                dialog.show();
                break;

            // Hiding the date keeps its text, and validateAndSubmit still sends select_date from
            // that view.
            case R.id. immediate_button:
                selectDateText.setVisibility(View.GONE);
                break;

            // Only the yes choice shows the tenant and rent fields, which validateAndSubmit then
            // requires.
            case R.id.current_lease_yes:
                whomPropertyEdit.setVisibility(View.VISIBLE);
                leaseRentEdit.setVisibility(View.VISIBLE);
                break;

            case R.id.current_lease_no:
                whomPropertyEdit.setVisibility(View.GONE);
                leaseRentEdit.setVisibility(View.GONE);
                break;

            // Each selector opens showOptionDialog, which chooses the option list by the view's
            // id.
            case R.id.select_month_text:
                showOptionDialog(selectMonthText);
                break;

            case R.id.select_year_text:
                showOptionDialog(selectYearText);
                break;

            case R.id.age_of_construction_text:
                showOptionDialog(ageOfConstructionText);
                break;

            case R.id.select_face_text:
                showOptionDialog(locationOffText);
                break;

            // Both choices hide multipleUnitYesEdit. validateAndSubmit sends units_available from
            // the buttons alone and never reads this field.
            case R.id.multiple_unit_yes_button:
                multipleUnitYesEdit.setVisibility(View.GONE);
                break;

            case R.id.multiple_unit_no_button:
                multipleUnitYesEdit.setVisibility(View.GONE);
                break;

            // These cases make the two parking boxes exclude each other before updateParkingChecks
            // sets the count fields. Tapping covered a second time leaves it checked instead of
            // clearing it.
            case R.id.covered_check:
                coveredCheck.setChecked(true);
                openCheck.setChecked(false);
                updateParkingChecks();
                break;

            case R.id.open_check:
                coveredCheck.setChecked(false);
                openCheck.setChecked(true);
                updateParkingChecks();
                break;

            case R.id.availability_water:
                showOptionDialog(availabilityWaterText);
                break;

            case R.id.available_electricity:
                showOptionDialog(availableElectricityText);
                break;

            default:
                break;
        }
    }

    /**
     * These lists are filled once in onCreateView. For water and electricity, an entry's position
     * is the code sent, so those two lists must keep their order.
     */
    public ArrayList<String> yearOptions;
    public ArrayList<String> monthOptions;
    public ArrayList<String> ageOptions;
    public ArrayList<String> facingOptions;
    public ArrayList<String> electricityOptions;
    public ArrayList<String> waterOptions;

    /**
     * Chooses the option list by comparing the tapped view's id with each selector's id, so the
     * six selectors need distinct ids. A view matching none of them gets a dialog with no adapter
     * and an empty list.
     */
    public void showOptionDialog(TextView textView){

        final Dialog dialog=new Dialog(getActivity());
        dialog.setContentView(R.layout.dialogfilter);
        // The helper is given the dialog, its window and the id recyclef_filter; its result is
        // cast here to RecyclerView.
        RecyclerView recyclerView=(RecyclerView) UiHelper.applyDialogBackgroundAndFind(0,dialog.getWindow(),dialog,R.id.recyclef_filter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        if (textView.getId()==selectMonthText.getId()){
            OptionAdapter gradientAdapter =new OptionAdapter(selectMonthText,dialog,monthOptions);
            recyclerView.setAdapter(gradientAdapter);
        }
        else if (textView.getId()==selectYearText.getId()){
            OptionAdapter gradientAdapter =new OptionAdapter(selectYearText,dialog,yearOptions);
            recyclerView.setAdapter(gradientAdapter);
        }
        else if (textView.getId()==ageOfConstructionText.getId()){
            OptionAdapter gradientAdapter =new OptionAdapter(ageOfConstructionText,dialog,ageOptions);
            recyclerView.setAdapter(gradientAdapter);
        }
        else if (textView.getId()==locationOffText.getId()){
            OptionAdapter gradientAdapter =new OptionAdapter(locationOffText,dialog,facingOptions);
            recyclerView.setAdapter(gradientAdapter);
        }
        else if (textView.getId()==availabilityWaterText.getId()){
            OptionAdapter gradientAdapter =new OptionAdapter(availabilityWaterText,dialog,waterOptions);
            recyclerView.setAdapter(gradientAdapter);
        }
        else if (textView.getId()==availableElectricityText.getId()){
            OptionAdapter gradientAdapter =new OptionAdapter(availableElectricityText,dialog,electricityOptions);
            recyclerView.setAdapter(gradientAdapter);
        }
        dialog.show();
    }

    /**
     * "" means no water or electricity choice yet. The value becomes the saved key on load or the
     * 1-based option position on a pick, and validateAndSubmit treats "" as missing.
     */
    public String waterValue="",electricityValue="";

    /**
     * An inner class, so its click handler can write the fragment's waterValue and
     * electricityValue and compare against the fragment's selector ids. Each instance holds the
     * target TextView, the dialog to close, and the strings to list.
     */
    public class OptionAdapter extends RecyclerView.Adapter {
            public Dialog dialog;
            public ArrayList<String> alString;
            public TextView textView;

        public OptionAdapter(TextView textView,Dialog dialog, ArrayList<String> alString) {
            this.dialog = dialog;
            this.alString = alString;
            this.textView=textView;
        }
        @Override
        public int getItemCount() {
            return alString.size();
        }
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder1, int position) {
            // onCreateViewHolder in this adapter builds only OptionViewHolder, so the instanceof
            // test passes for every row.
            if (holder1 instanceof OptionViewHolder) {
                OptionViewHolder holder = (OptionViewHolder) holder1;
                holder.name.setText(alString.get(position));
                holder.name.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Example: picking "6 Hours Available", row 2 of waterOptions, stores "3"
                        // in waterValue and writes the text into the water selector. The other
                        // four selectors store only the text.
                        if (textView.getId()==availabilityWaterText.getId()) {
                            waterValue=String.valueOf(position+1);
                        }
                        if (textView.getId()==availableElectricityText.getId()) {
                            electricityValue=String.valueOf(position+1);
                        }
                        textView.setText(alString.get(position));
                        dialog.dismiss();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated without a parent, so the row layout's root layout_ attributes are not
            // applied.
            View v=LayoutInflater.from(getActivity()).inflate(R.layout.property_listing_repeat_item,null);
            return new OptionViewHolder(v);
        }

        /**
         * Looks up the property_name TextView once per row and gives it the Lato face.
         */
        public class OptionViewHolder extends RecyclerView.ViewHolder {
            public TextView name;
            public OptionViewHolder(View itemView) {
                super(itemView);
                name = itemView.findViewById(R.id.property_name);
                UiHelper.setLatoTypeface(PropertyAvailabilityFragment.this, FontProvider.getInstance(),name);
            }
        }
    }

    /**
     * If both boxes are checked, covered wins: its count field shows, the open one hides, and
     * openCheck is cleared. With neither box checked, both count fields hide.
     */
    public final void updateParkingChecks() {

        if(coveredCheck.isChecked()){
            coveredCarEdit.setVisibility(View.VISIBLE);
            openCarEdit.setVisibility(View.GONE);
            openCheck.setChecked(false);
        } else if(openCheck.isChecked()){
            coveredCarEdit.setVisibility(View.GONE);
            openCarEdit.setVisibility(View.VISIBLE);
            coveredCheck.setChecked(false);
        } else {
            coveredCarEdit.setVisibility(View.GONE);
            openCarEdit.setVisibility(View.GONE);
        }

    }

    /**
     * Checks run in a fixed order; the first failure shows its toast and ends the call, so
     * problems surface one save tap at a time. Only the additional-features, flooring and water
     * sections are null-checked. The availability, description and photo sections must be present,
     * or this throws.
     */
    public void validateAndSubmit() {
        final PropertyAvailability propertyAvailability= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getPropertyAvailability();
        final AdditionalFeatures additionalFeatures= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getAdditionalFeatures();
        FlooringAmenities flooringAmenities= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getFlooringAmenities();
        WaterElectricity waterElectricity= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getWaterElectricity();
        DescriptionLandmarks descriptionLandmarks= AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getDescriptionLandmarks();
        AddPhotos addPhotos=AddPropertyFragment.selectedProperties.get(listPosition).getFormFields().getAddPhotos();

        // Transaction type and possession status are enforced only when their status marks them
        // required, and then at least one radio button of the pair must be checked.
        if(propertyAvailability.getTransactionType().getStatus().isRequired() && (!newPropertyButton.isChecked() && !resaleButton.isChecked())){
            AppUtils.showToast(R.string.msg_transaction_type);
        } else if(propertyAvailability.getPossessionStatus().getStatus().isRequired() && (!underConstructionButton.isChecked() && !readyToMoveButton.isChecked())){
            AppUtils.showToast(R.string.msg_possession_status);
        } else if(underConstructionButton.isChecked() && (UiHelper.isTextEmpty(selectMonthText) || UiHelper.isTextEmpty(selectYearText))){
            AppUtils.showToast(R.string.msg_select_month_year);
        } else if(readyToMoveButton.isChecked() && UiHelper.isTextEmpty(ageOfConstructionText)){
            AppUtils.showToast(R.string.msg_age_of_construction);
        } else if(propertyAvailability.getAvailableFromSale().getStatus().isRequired() && (!selectDateButton.isChecked() && !immediateButton.isChecked())){
            AppUtils.showToast(R.string.msg_select_avail_from);
        } else if(selectDateButton.isChecked() && UiHelper.isTextEmpty(selectDateText)){
            AppUtils.showToast(getActivity(),"Please Select Date");
        } else if(propertyAvailability.getCurrentlyLeased().getStatus().isRequired() && (!currentLeaseYesButton.isChecked() && !currentLeaseNoButton.isChecked())){
            AppUtils.showToast(getActivity(),"Please Select Currently Lessed Out");
        } else if((currentLeaseYesButton.isChecked()) && (UiHelper.isEditTextEmpty(whomPropertyEdit) || UiHelper.isEditTextEmpty(leaseRentEdit))){
            AppUtils.showToast(getActivity(),"Please Enter value of Whom property & leased rent");
        } else if(additionalFeatures!=null && additionalFeatures.getAdditionalRooms().getStatus().isRequired() && (!pujaCheck.isChecked() && !servantCheck.isChecked() && !storeCheck.isChecked() && !studyCheck.isChecked())){
            AppUtils.showToast(getActivity(),"Please Select Additional Rooms");
        } else if(additionalFeatures!=null && additionalFeatures.getCarParking().getStatus().isRequired() && (!coveredCheck.isChecked() && !openCheck.isChecked())){
            AppUtils.showToast(R.string.msg_parking_type);
        } else if((coveredCheck.isChecked() && UiHelper.isEditTextEmpty(coveredCarEdit))){
            AppUtils.showToast(R.string.msg_parking_type_desc);
        } else if(openCheck.isChecked() && UiHelper.isEditTextEmpty(openCarEdit)){
            AppUtils.showToast(R.string.msg_parking_type_desc);
        } else if(additionalFeatures!=null && additionalFeatures.getFacing().getStatus().isRequired() && UiHelper.isTextEmpty(locationOffText)){
            AppUtils.showToast(getActivity(),"Please Select Select_Facing");
        } else if(additionalFeatures!=null && additionalFeatures.getFlatsFloor().getStatus().isRequired() && UiHelper.isEditTextEmpty(flatsEdit)){
            AppUtils.showToast(getActivity(),"Please Enter Flats on the Floor");
        } else if(additionalFeatures!=null && additionalFeatures.getLiftsTower().getStatus().isRequired() && UiHelper.isEditTextEmpty(liftsEdit)){
            AppUtils.showToast(getActivity(),"Please Enter Lifts on the Floor");
        } else if(additionalFeatures!=null && additionalFeatures.getOverlooking().getStatus().isRequired() && (!poolCheck.isChecked() && !gardenCheck.isChecked() && !mainRoadCheck.isChecked())){
            AppUtils.showToast(getActivity(),"Please Select Over Looking");
        } else if(additionalFeatures!=null && additionalFeatures.getMultipleAvailable().getStatus().isRequired() && (!multipleUnitYesButton.isChecked() && !multipleUnitNoButton.isChecked())){
            AppUtils.showToast(getActivity(),"Please Select Multiple Units Available");
        } else if(flooringAmenities!=null && flooringAmenities.getAmenities().getStatus().isRequired() && (!parkCheck.isChecked() && !gymCheck.isChecked() && !liftCheck.isChecked() && !intercomCheck.isChecked() && !parkingCheck.isChecked() && !securityCheck.isChecked() && !swimmingCheck.isChecked() && !wifiCheck.isChecked())){
            AppUtils.showToast(getActivity(),"Please Select Amenties");
        } else if(flooringAmenities!=null && flooringAmenities.getFlooring().getStatus()!=null && flooringAmenities.getFlooring().getStatus().isRequired() && (!woodenCheck.isChecked() && !mosaicCheck.isChecked() && !vitrifiedCheck.isChecked() && !ceramicCheck.isChecked())){
            AppUtils.showToast(getActivity(),"Please Select Flooring");
        } else if(waterElectricity!=null && waterElectricity.getAvailabilityWater().getStatus().isRequired() && ( waterValue.isEmpty())){
            AppUtils.showToast(getActivity(),"Please Select Availability of Water");
        } else if(waterElectricity!=null && waterElectricity.getStatusElectricity().getStatus().isRequired() && ( electricityValue.isEmpty())){
            AppUtils.showToast(getActivity(),"Please Select Availability of Electricity");
        } else if(descriptionLandmarks.getInterestingPropertyDetails().getStatus().isRequired() && UiHelper.isEditTextEmpty(descriptionEdit)){
            AppUtils.showToast(getActivity(),"Please Enter Description");
        } else if(descriptionLandmarks.getLandmarksNeighbourhood().getStatus().isRequired() && UiHelper.isEditTextEmpty(landmarkEdit)){
            AppUtils.showToast(getActivity(),"Please Enter LandMark and Neighbourhood");
        } else if(addPhotos.getGeneralView().getStatus().isRequired() && generalUris.size()<=2){
            AppUtils.showToast(getActivity(),"Please Select Minimum 3 Images for General View");
        }
        else if(addPhotos.getExteriorView().getStatus().isRequired() && exteriorUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Exterior View");
        } else if(addPhotos.getSiteView().getStatus().isRequired() && siteUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Site View");
        } else if(addPhotos.getLivingRoom().getStatus().isRequired() && livingUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Living room");
        } else if(addPhotos.getBathrooms().getStatus().isRequired() && bathroomUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Bathroom");
        } else if(addPhotos.getBedRooms().getStatus().isRequired() && bedroomUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Bedroom");
        } else if(addPhotos.getKitchen().getStatus().isRequired() && kitchenUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Kitchen");
        } else if(addPhotos.getFloorPlan().getStatus().isRequired() && floorUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Floor Plan");
        } else if(addPhotos.getMasterPlan().getStatus().isRequired() && masterUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Master Plan");
        } else if(addPhotos.getLocationMap().getStatus().isRequired() && locationUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Location Map");
        } else if(addPhotos.getWashrooms().getStatus().isRequired() && washroomUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for WashRooms");
        } else if(addPhotos.getOtherImage().getStatus().isRequired() && otherUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Other Image");
        } else if(addPhotos.getCommonArea().getStatus().isRequired() && commonUris.size()==0){
            AppUtils.showToast(getActivity(),"Please Select Minimum 1 Images for Common Area");
        } else {
            // The map comes from UiHelper.createVisibilityMap, which is handed the progress
            // overlay and View.VISIBLE. onActionSelected hides that overlay when the reply comes
            // back.
            HashMap<String,String> map=UiHelper.createVisibilityMap(progressLayout,View.VISIBLE);
            map.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
            map.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
            // String.valueOf on a null propertyId yields the text "null".
            map.put("property_id",String.valueOf(propertyId));
            // transaction_type is left out when neither button is checked.
            if(newPropertyButton.isChecked()){
                map.put("transaction_type","1");
            } else if(resaleButton.isChecked()){
                map.put("transaction_type","2");
            }
            // Anything other than under construction, including neither button checked, is sent as
            // possession status "2".
            if(underConstructionButton.isChecked()){
                map.put("possession_status","1");
            } else map.put("possession_status","2");

            // Month and year are sent only while the month selector is visible, that is, not after
            // ready to move was chosen.
            if(selectMonthText.getVisibility()==View.VISIBLE) {
                UiHelper.putTextViewValue(selectMonthText, map, "sale_available_month");
                UiHelper.putTextViewValue(selectYearText, map, "sale_available_year");
            }

            // The age text maps to a code, ignoring case. "Age of Construction" gives "0", "New
            // Construction" gives "1", and so on up to "Above 20 Years" giving "6"; for example,
            // "5 to 10 Years" gives "3". Text matching none of these, such as a saved value worded
            // differently, adds no age_Construction key.
            if(ageOfConstructionText.getVisibility()==View.VISIBLE){
                String temp=ageOfConstructionText.getText().toString();
                if(temp.equalsIgnoreCase("Age of Construction")){
                    map.put("age_Construction","0");
                } else         if(temp.equalsIgnoreCase("New Construction")){
                    map.put("age_Construction","1");
                } else         if(temp.equalsIgnoreCase("Less than Five years")){
                    map.put("age_Construction","2");
                } else         if(temp.equalsIgnoreCase("5 to 10 Years")){
                    map.put("age_Construction","3");
                } else         if(temp.equalsIgnoreCase("10 to 15 Years")){
                    map.put("age_Construction","4");
                } else         if(temp.equalsIgnoreCase("15 to 20 Years")){
                    map.put("age_Construction","5");
                } else         if(temp.equalsIgnoreCase("Above 20 years")){
                    map.put("age_Construction","6");
                }
            }
            if(selectDateButton.isChecked()){
                map.put("rent_available","1");
            } else if(immediateButton.isChecked()){
                map.put("rent_available","2");
            }
            // select_date is sent even when immediate is checked and the date view is hidden.
            UiHelper.putTextViewValue(selectDateText,map,"select_date");
            if(currentLeaseYesButton.isChecked()){
                map.put("currently_leased","1");
            } else if(currentLeaseNoButton.isChecked()){
                map.put("currently_leased","2");
            }
            // The tenant description and rent are sent from their fields whatever the lease choice
            // is.
            UiHelper.putTextValue(whomPropertyEdit,map,"property_leased");
            map.put("monthly_rent",leaseRentEdit.getText().toString());
            StringBuilder generalImgs=new StringBuilder();
            StringBuilder exteriorImgs=new StringBuilder();
            StringBuilder siteImgs=new StringBuilder();
            StringBuilder livingImgs=new StringBuilder();
            StringBuilder bedImgs=new StringBuilder();
            StringBuilder kitchenImgs=new StringBuilder();
            StringBuilder bathImgs=new StringBuilder();
            StringBuilder floorImgs=new StringBuilder();
            StringBuilder masterImgs=new StringBuilder();
            StringBuilder locationImgs=new StringBuilder();
            StringBuilder commonImgs=new StringBuilder();
            StringBuilder washImgs=new StringBuilder();
            StringBuilder otherImgs=new StringBuilder();
            StringBuilder videoImgs=new StringBuilder();

            // Groups every saved and uploaded file name by its tag, ignoring case and keeping list
            // order. For example, beans general a.jpg, kitchen b.jpg and general c.jpg put a.jpg
            // and then c.jpg into the general builder. A tag matching none of the fourteen
            // branches is dropped.
            for (int i=0;i<allImageBeans.size();i++){
                ImageFileNameBean imageFileNameBean=allImageBeans.get(i);
                if(imageFileNameBean.getImage_type().equalsIgnoreCase("general")){
                    UiHelper.appendImageName(imageFileNameBean,generalImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("exterior")){
                    UiHelper.appendImageName(imageFileNameBean,exteriorImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("site")){
                    UiHelper.appendImageName(imageFileNameBean, siteImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("living")){
                    UiHelper.appendImageName(imageFileNameBean, livingImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("bedroom")){
                    UiHelper.appendImageName(imageFileNameBean, bedImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("kitchen")){
                    UiHelper.appendImageName(imageFileNameBean, kitchenImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("bathroom")){
                    UiHelper.appendImageName(imageFileNameBean, bathImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("floor")){
                    UiHelper.appendImageName(imageFileNameBean, floorImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("master")){
                    UiHelper.appendImageName(imageFileNameBean, masterImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("location")){
                    UiHelper.appendImageName(imageFileNameBean, locationImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("common")){
                    UiHelper.appendImageName(imageFileNameBean, commonImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("washroom")){
                    UiHelper.appendImageName(imageFileNameBean, washImgs,",");
                } else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("other")){
                    UiHelper.appendImageName(imageFileNameBean, otherImgs,",");
                }else  if(imageFileNameBean.getImage_type().equalsIgnoreCase("video")){
                    UiHelper.appendImageName(imageFileNameBean, videoImgs,",");
                }
            }

            // One comma-joined name string per photo category; the video builder is sent further
            // down under "video".
            map.put("general",generalImgs.toString());
            map.put("exterior",exteriorImgs.toString());
            map.put("site",siteImgs.toString());
            map.put("living",livingImgs.toString());
            map.put("bedroom",bedImgs.toString());
            map.put("bathroom",bathImgs.toString());
            map.put("kitchen",kitchenImgs.toString());
            map.put("floor",floorImgs.toString());
            map.put("master",masterImgs.toString());
            map.put("location",locationImgs.toString());
            map.put("common", commonImgs.toString());
            map.put("washroom", washImgs.toString());
            map.put("other", otherImgs.toString());
            // Room values are the checkbox labels, appended in the order puja, servant, store,
            // study. Each of the first three is followed by a comma, so a trailing comma remains
            // when study is unchecked.
            String additinalRooms = "";
            if (pujaCheck.isChecked()) {
                additinalRooms=UiHelper.newBuilder("").append(pujaCheck.getText().toString()).append(",").toString();
            }
            if (servantCheck.isChecked()) {
                additinalRooms=UiHelper.newBuilder(additinalRooms).append(servantCheck.getText().toString()).append(",").toString();
            }
            if (storeCheck.isChecked()) {
                additinalRooms=UiHelper.newBuilder(additinalRooms).append(storeCheck.getText().toString()).append(",").toString();
            }
            if (studyCheck.isChecked()) {
                additinalRooms = UiHelper.newBuilder(additinalRooms).append(studyCheck.getText().toString()).toString();

            }
            // Overlooking labels follow the same pattern in the order pool, garden, main road,
            // with only main road taking no comma.
            String overLooking = "";
            if (poolCheck.isChecked()) {
                overLooking=UiHelper.newBuilder("").append(poolCheck.getText().toString()).append(",").toString();
            }
            if (gardenCheck.isChecked()) {
                overLooking=UiHelper.newBuilder(overLooking).append(gardenCheck.getText().toString()).append(",").toString();
            }
            if (mainRoadCheck.isChecked()) {
                overLooking=UiHelper.newBuilder(overLooking).append(mainRoadCheck.getText().toString()).toString();
            }
            map.put("additional_room", additinalRooms);
            map.put("overlooking", overLooking);
            // car_park is "1" for covered and "2" for open, and is omitted when neither box is
            // checked.
            if(coveredCheck.isChecked()){
                map.put("car_park","1");
            }else if(openCheck.isChecked()){
                map.put("car_park","2");
            }
            // Both parking counts, facing, lifts and flats are sent whatever their visibility.
            UiHelper.putTextValue(coveredCarEdit,map,"car_park_covered");
            UiHelper.putTextValue(openCarEdit,map,"car_park_open");
            UiHelper.putTextViewValue(locationOffText,map,"facing");
            UiHelper.putTextValue(liftsEdit,map,"lifts_tower");
            UiHelper.putTextValue(flatsEdit,map,"flats_floor");
            // Only yes sends "1" with a units value of "1". No, or neither button checked, sends
            // "2" with an empty value.
            if(multipleUnitYesButton.isChecked()){
                map.put("units_available","1");
                map.put("units_available_value","1");
            } else {
                map.put("units_available","2");
                map.put("units_available_value","");
            }
            map.put("available_water",waterValue);
            map.put("electricity_status",electricityValue);
            // Flooring is sent as numeric codes rather than labels: mosaic 1, vitrified 2, wooden
            // 3, ceramic 4, each but the last followed by a comma. For example, mosaic with wooden
            // gives the pieces "1," and "3,".
            String flooring="";
            if (mosaicCheck.isChecked()) {
                flooring=UiHelper.concat("","1,");
            }
            if (vitrifiedCheck.isChecked()) {
                flooring=UiHelper.concat(flooring,"2,");
            }
            if (woodenCheck.isChecked()) {
                flooring=UiHelper.concat(flooring,"3,");
            }
            if (ceramicCheck.isChecked()) {
                flooring=UiHelper.concat(flooring,"4");
            }
            // Amenities continue the numbering: park 5, gym 6, lift 7, intercom 8, parking 9,
            // security 10, swimming 11, WIFI 12. For example, gym with WIFI gives the pieces "6,"
            // and "12".
            String amenities="";
            if (parkCheck.isChecked()) {
                amenities=UiHelper.concat("","5,");
            }
            if (gymCheck.isChecked()) {
                amenities=UiHelper.concat(amenities,"6,");
            }
            if (liftCheck.isChecked()) {
                amenities=UiHelper.concat(amenities,"7,");
            }
            if (intercomCheck.isChecked()) {
                amenities=UiHelper.concat(amenities,"8,");
            }
            if (parkingCheck.isChecked()) {
                amenities=UiHelper.concat(amenities,"9,");
            }
            if (securityCheck.isChecked()) {
                amenities=UiHelper.concat(amenities,"10,");
            }
            if (swimmingCheck.isChecked()) {
                amenities=UiHelper.concat(amenities,"11,");
            }
            if (wifiCheck.isChecked()) {
                amenities=UiHelper.concat(amenities,"12");
            }
            map.put("flooring",flooring);
            map.put("amenities",amenities);
            // The description goes through the helper, while the landmark text is put directly,
            // empty or not.
            UiHelper.putTextValue(descriptionEdit,map,"property_detail");
            map.put("landmark",landmarkEdit.getText().toString());
            // Video file names come from the grouping loop above; the title and link fields are
            // sent empty.
            map.put("video",videoImgs.toString());
            map.put("video_title","");
            map.put("video_link", "");
            // status is "1" for show and "0" for hide, and is omitted when neither is checked.
            // featured is always sent, as "1" or "0".
            if(showRadio.isChecked()){
                map.put("status","1");
            }else if(hideRadio.isChecked()){
                map.put("status","0");
            }
            if(markFeaturedCheck.isChecked()){
                map.put("featured","1");
            }else{
                map.put("featured","0");
            }
            map.toString();
            // Sent with tag AddProperty. onActionSelected treats any tag other than UploadImage as
            // this save reply.
            uploadManager.enqueueTextRequest(getActivity(),uploadCallback, apiInterface.AddProperty_Three(map), "AddProperty", 0);
        }
    }

    /**
     * Adds the picked Uris to videoUris before posting, so they appear at once, before the server
     * answers. The list is rebound without beans here, and onActionSelected rebuilds it with the
     * returned names. This method also sets imageType to "video", which the add-photo chooser then
     * passes on until a photo tab is chosen again.
     */
    public void uploadVideos(ArrayList<Uri> selectedVideo){
        // The parts array is sized to the picks and selectedFiles is cleared, so index i in both
        // refers to the same video.
        MultipartBody.Part[] filePart=new MultipartBody.Part[selectedVideo.size()];
        selectedFiles.clear();
        for (int i=0;i<selectedVideo.size();i++){
            videoUris.add(selectedVideo.get(i));
            Uri temp=Uri.parse("file://"+ selectedVideo.get(i));
            selectedFiles.add(new File(temp.getPath()));
        }
        for (int i = 0; i< selectedFiles.size(); i++) {
            // Each file is sent as video/mp4 under the repeated part name "imagefile[]".
            RequestBody fbody = RequestBody.create(MediaType.parse("video/mp4"), selectedFiles.get(i));
            filePart[i] = MultipartBody.Part.createFormData("imagefile[]",  selectedFiles.get(i).getName(),fbody);
        }

        Map<String,String> map=new HashMap<>();
        map.put("image_type","video");
        imageType="video";
        // A null filename makes image_type a plain form field rather than a file part.
        MultipartBody.Part type=MultipartBody.Part.createFormData("image_type",null, RequestBody.create(null,"video"));
        progressLayout.setVisibility(View.VISIBLE);
        // The UploadImage tag routes the reply to the upload branch of onActionSelected, which
        // also hides the overlay shown just above.
        uploadManager.enqueueTextRequestSafe(getActivity(),uploadCallback,apiInterface.UPLOAD_PROPERTY_IMAGE(filePart,type),"UploadImage",0);
        videoAdapter=new PropertyImageAdapter(getActivity(),videoUris);
        videosList.setAdapter(videoAdapter);
        videoAdapter.notifyDataSetChanged();
    }

    /**
     * Hides the progress overlay first. It then treats the reply as an upload result when the tag
     * is exactly "UploadImage", and as the save result otherwise. A reply that is not JSON or has
     * no status ends in the JSONException catch, with the overlay already hidden.
     */
    @Override
    public void onActionSelected(String response, String apiType, int index) {
        progressLayout.setVisibility(View.GONE);
        if(apiType.equals("UploadImage")){
            try {
                JSONObject object=new JSONObject(response);
                // Only a status of 1 adds the returned file names. Any other status leaves every
                // bean list unchanged and shows the server's message.
                if(object.getInt("status")==1){
                    // Expected shape, for example
                    // {"status":1,"result":{"image_type":"kitchen","images":["k1.jpg","k2.jpg"]}}.
                    // Each name becomes one bean in kitchenBeans and another in allImageBeans.
                    JSONObject results=object.getJSONObject("result");
                    String imgType=results.getString("image_type");
                    JSONArray imgNames=results.getJSONArray("images");
                    for (int i=0;i<imgNames.length();i++){
                        String fileName=imgNames.getString(i);
                        // Types are compared here with case-sensitive equals, unlike the
                        // equalsIgnoreCase checks in uploadImages and validateAndSubmit.
                        if(imgType.equals("general")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            generalBeans.add(imageFileNameBean);
                            // The adapter is rebuilt for each returned name, and photosList
                            // switches to the uploaded category even if another tab was selected
                            // while the upload ran.
                            photoAdapter=new PropertyImageAdapter(getActivity(),generalUris,generalBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("exterior")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            exteriorBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),exteriorUris,exteriorBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("site")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            siteBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),siteUris,siteBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("living")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            livingBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),livingUris,livingBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("bedroom")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            bedroomBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),bedroomUris,bedroomBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("kitchen")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            kitchenBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),kitchenUris,kitchenBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("bathroom")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            bathroomBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),bathroomUris,bathroomBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("floor")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            floorBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),floorUris,floorBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("master")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            masterBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),masterUris,masterBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("location")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            locationBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),locationUris,locationBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("common")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            commonBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),commonUris,commonBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("washroom")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            washroomBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),washroomUris,washroomBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }
                        if(imgType.equals("other")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            otherBeans.add(imageFileNameBean);
                            photoAdapter=new PropertyImageAdapter(getActivity(),otherUris,otherBeans);
                            photosList.setAdapter(photoAdapter);
                            photoAdapter.notifyDataSetChanged();
                        }

                        if(imgType.equals("video")) {
                            ImageFileNameBean imageFileNameBean=new ImageFileNameBean(fileName,imgType);
                            videoBeans.add(imageFileNameBean);
                            videoAdapter=new PropertyImageAdapter(getActivity(),videoUris,videoBeans);
                            videosList.setAdapter(videoAdapter);
                            videoAdapter.notifyDataSetChanged();
                        }
                        // Every returned name enters allImageBeans whatever its type;
                        // validateAndSubmit later drops tags it does not know.
                        allImageBeans.add(new ImageFileNameBean(fileName,imgType));
                    }
                } else {
                    // The failure message is read from result. If that key is missing, getString
                    // throws and the JSONException catch handles it.
                    AppUtils.showToast(object.getString("result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                JSONObject object=new JSONObject(response);
                if(object.getInt("status")==1){
                    // Success is shown before the list refresh; a status other than 1 shows the
                    // server's result text and leaves this screen open.
                    AppUtils.showToast(R.string.msg_updated_success);
                    // make the property list reload from its first page
                    PropertyListFragment.PropertyFragmentHolder holder=(PropertyListFragment.PropertyFragmentHolder) listener;
                    // The static listener must hold a PropertyListFragment.PropertyFragmentHolder
                    // by now, since it is cast without a check. Its owner gets page 1, an emptied
                    // properties list, and a fresh load with its current search text.
                    PropertyListFragment parent=holder.owner;
                    parent.currentPage=1;
                    parent.properties.clear();
                    holder.owner.loadProperties(holder.owner.currentPage,holder.owner.searchText.getText().toString(),false);
                    // finish closes the whole host activity, not only this fragment.
                    getActivity().finish();
                } else {
                    AppUtils.showToast(object.getString("result"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Built in onCreateView and used by openCamera and onRequestPermissionsResult.
     */
    public PermissionHelper permissionHelper;

    public View rootView;
    public RelativeLayout progressLayout;
    public ApiRequestHandler uploadManager;
    public MethodsApiInterface apiInterface;
    public Bundle arguments;
    public int listPosition;
    /**
     * onRequestPermissionsResult reads this to decide what to open after a grant: 1 the location
     * map, 2 the photo picker, 3 the camera, 4 the video picker. It starts at 0, for which grants
     * under codes 2, 3 and 5 open nothing.
     */
    public int pendingPermissionRequest = 0;
    /**
     * imageType is the current category tag, "" until a tab is chosen. propertyId comes from the
     * arguments and is sent as property_id.
     */
    public String imageType="",propertyId;
    public Sentinel photoPickerListener;
    public ImageSelectionCallback fragmentListener;
    /**
     * These lists are static, so every instance of this fragment shares them and other classes can
     * reach them. onCreateView empties them, loadPhotos fills them with saved images, uploadImages
     * appends new picks, and validateAndSubmit counts them.
     */
    public static ArrayList<Uri> generalUris=new ArrayList<>();
    public static ArrayList<Uri> exteriorUris=new ArrayList<>();
    public static ArrayList<Uri> siteUris=new ArrayList<>();
    public static ArrayList<Uri> livingUris=new ArrayList<>();
    public static ArrayList<Uri> commonUris=new ArrayList<>();
    public static ArrayList<Uri> bedroomUris=new ArrayList<>();
    public static ArrayList<Uri> bathroomUris=new ArrayList<>();
    public static ArrayList<Uri> kitchenUris=new ArrayList<>();
    public static ArrayList<Uri> floorUris=new ArrayList<>();
    public static ArrayList<Uri> masterUris=new ArrayList<>();
    public static ArrayList<Uri> locationUris=new ArrayList<>();
    public static ArrayList<Uri> washroomUris=new ArrayList<>();
    public static ArrayList<Uri> otherUris=new ArrayList<>();
    /**
     * Every file name to be submitted, each tagged with its category. loadPhotos, loadVideos and
     * onActionSelected add to it; within this class only onCreateView clears it.
     */
    public static ArrayList<ImageFileNameBean> allImageBeans=new ArrayList<>();
    public PropertyImageAdapter photoAdapter;
    public PropertyImageAdapter videoAdapter;
    /**
     * Static and typed as the empty PropertyListener, but onActionSelected casts it to
     * PropertyListFragment.PropertyFragmentHolder after a successful save.
     */
    public static PropertyListener listener;
    /**
     * The container whose first child receives the delayed click queued at the end of loadPhotos.
     */
    public ViewGroup imageSectionLayout;
    public LinearLayout transactionTypeLayout;
    public LinearLayout possessionStatusLayout;
    public LinearLayout availableFromLayout;
    public LinearLayout currentLeaseLayout;
    public TextView ageOfConstructionText;
    public TextView headingText,navigationIcon;
    public TextView propertyAvailabilityText,transactionTypeText,possessionStatusText,selectMonthText,selectYearText,availableFromText;
    public TextView selectDateText,currentlyLeasedText;
    public TextView saveButton;
    public RadioButton currentLeaseYesButton,currentLeaseNoButton,underConstructionButton,newPropertyButton,resaleButton,selectDateButton,immediateButton,readyToMoveButton;
    public EditText whomPropertyEdit,leaseRentEdit;
    public LinearLayout additionalRoomsLayout,overlookingLayout,carParkingLayout,multipleUnitsLayout;
    public LinearLayout flooringLayout,amenitiesLayout;
    public TextView tickLocOn,locationOn,tickLocOff,locationOffText,multipleUnitText,additionFeaturesText;
    public EditText liftsEdit,flatsEdit,coveredCarEdit,openCarEdit,multipleUnitYesEdit;
    public RadioButton multipleUnitYesButton,multipleUnitNoButton;
    public CheckBox pujaCheck,studyCheck,storeCheck,servantCheck,gardenCheck,poolCheck,mainRoadCheck,coveredCheck,openCheck;
    public View flooringSection,featuresLayout,propertyAvailLayout,videoLayout;
    public CheckBox mosaicCheck,vitrifiedCheck,woodenCheck,ceramicCheck,parkCheck,gymCheck,liftCheck,intercomCheck,parkingCheck,securityCheck,swimmingCheck,wifiCheck;
    public TextView flooringHeadingText,flooringText,amenitiesText,availabilityWaterText,availableElectricityText,plusIcon;
    public TextView browseFilesText;
    public TextView generalViewText,exteriorViewText,siteViewText,livingRoomText,commonAreaText,bedRoomsText,bathroomsText,kitchenText,floorPlanText,washroomText,masterPlanText,locationMapText,otherImageText;
    public TextView addPhotoText,addVideosText,addPhotoIcon,addVideoIcon;
    public RecyclerView videosList,photosList;
    public EditText descriptionEdit,landmarkEdit;
    public RadioButton showRadio,hideRadio;
    public CheckBox markFeaturedCheck;

    /**
     * Adds MediaPickerFragment over this fragment with photoPickerListener as its video callback,
     * plus the source type and media type. Case 5 of onRequestPermissionsResult calls it with
     * "videos".
     */
    public void openVideoPicker(String type,String mediaType) {
        MediaPickerFragment fragment=new MediaPickerFragment();
        fragment.video_listener=photoPickerListener;
        fragment.msource=type;
        fragment.mtype=mediaType;
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left,R.anim.slide_right);
        transaction.add(R.id.add_property_fragment,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }
    /**
     * Same as openVideoPicker, but the picker gets fragmentListener as its image listener. Case 5
     * of onRequestPermissionsResult calls it with "photo".
     */
    public void openPhotoPicker(String type,String mediaTypes){
        MediaPickerFragment fragment=new MediaPickerFragment();
        fragment.listener=fragmentListener;
        fragment.msource=type;
        fragment.mtype=mediaTypes;
        FragmentTransaction transaction=getFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left,R.anim.slide_right);
        transaction.add(R.id.add_property_fragment,fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Colours the chosen tab white on accepted_color, and resets each tab in the list to the grey
     * border and grey text. The list passed in must therefore hold the other tabs and not the
     * chosen one.
     */
    public void highlightTab(TextView textView,ArrayList<TextView> textViews){
        textView.setTextColor(getActivity().getResources().getColor(R.color.white));
        textView.setBackgroundColor(getActivity().getResources().getColor(R.color.accepted_color));
        for (TextView tab:textViews){
            tab.setBackgroundResource(R.drawable.addbidding_grayborder);
            tab.setTextColor(getActivity().getResources().getColor(R.color.gray_text));
        }
    }

    /**
     * type must be one of the thirteen category tags, matched ignoring case. The matching branch
     * appends the picks to that category's static Uri list before the request goes out, so
     * validateAndSubmit counts them even if the upload later fails. The request is sent after the
     * branches whatever type was given.
     */
    public void uploadImages(ArrayList<Uri> selectedImages,String type){
        // The parts array is sized to the picks and selectedFiles is cleared, so index i in both
        // refers to the same picked image.
        MultipartBody.Part[] filePart=new MultipartBody.Part[selectedImages.size()];
        selectedFiles.clear();
        if(type.equalsIgnoreCase("general")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                generalUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            // Rebound with Uris only. onActionSelected rebinds with the returned beans once the
            // server replies.
            photoAdapter=new PropertyImageAdapter(getActivity(),generalUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        } else if(type.equalsIgnoreCase("exterior")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                exteriorUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),exteriorUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        } else if(type.equalsIgnoreCase("site")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                siteUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),siteUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        } else if(type.equalsIgnoreCase("living")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                livingUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),livingUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        } else if(type.equalsIgnoreCase("bedroom")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                bedroomUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),bedroomUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        } else if(type.equalsIgnoreCase("bathroom")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                bathroomUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),bathroomUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        } else if(type.equalsIgnoreCase("kitchen")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                kitchenUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),kitchenUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }else if(type.equalsIgnoreCase("floor")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                floorUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),floorUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }else if(type.equalsIgnoreCase("master")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                masterUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),masterUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }else if(type.equalsIgnoreCase("location")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                locationUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),locationUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }else if(type.equalsIgnoreCase("common")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                commonUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),commonUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }else if(type.equalsIgnoreCase("washroom")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                washroomUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),washroomUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }else if(type.equalsIgnoreCase("other")) {
            for (int i = 0; i < selectedImages.size(); i++) {
                otherUris.add(selectedImages.get(i));
                Uri temp = Uri.parse("file://" + selectedImages.get(i));
                selectedFiles.add(new File(temp.getPath()));
            }
            for (int i = 0; i < selectedFiles.size(); i++) {
                RequestBody fbody = RequestBody.create(MediaType.parse("image/*"), selectedFiles.get(i));
                filePart[i] = MultipartBody.Part.createFormData("imagefile[]", selectedFiles.get(i).getName(),fbody);
            }
            photoAdapter=new PropertyImageAdapter(getActivity(),otherUris);
            photosList.setAdapter(photoAdapter);
            photoAdapter.notifyDataSetChanged();
        }
        Map<String,String> map=new HashMap<>();
        map.put("image_type",type);
        // image_type carries type exactly as given. onActionSelected matches the returned type
        // case-sensitively.
        MultipartBody.Part photoType=MultipartBody.Part.createFormData("image_type",null, RequestBody.create(null,type));
        // The overlay shown here stays up until onActionSelected hides it.
        progressLayout.setVisibility(View.VISIBLE);
        uploadManager.enqueueTextRequestSafe(getActivity(),uploadCallback,apiInterface.UPLOAD_PROPERTY_IMAGE(filePart,photoType),"UploadImage",0);

    }

    /**
     * Reads grantResults[0] without a length check, so each handled request code assumes at least
     * one result. Codes other than 1, 2, 3 and 5 are ignored.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Code 1 opens the camera again after a grant.
            case 1:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCamera();
                } else {
                    AppUtils.showToast(R.string.msg_permission_denied);
                }
                break;
            // Code 3: after a grant, pending 1 opens the location map once storage write is held.
            // Pending 3 needs storage and then camera before openCamera, requesting whichever is
            // missing, so one grant can lead straight to another request.
            case 3:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingPermissionRequest == 1) {
                         if(permissionHelper.hasWriteStoragePermission()){
                             openLocationMap(imageType);
                         } else {
                             permissionHelper.requestStoragePermissions();
                         }
                    } else if(pendingPermissionRequest == 3){
                        if(permissionHelper.hasWriteStoragePermission()){
                            if (permissionHelper.hasCameraPermission()) {
                               openCamera();
                            } else  permissionHelper.requestCameraPermission();
                        } else {
                            permissionHelper.requestStoragePermissions();
                        }
                    }
                } else {
                    AppUtils.showToast(R.string.msg_permission_denied);
                }
                break;
            // Code 2: pending 1 opens the map at once, while pending 3 still checks the camera
            // permission before openCamera.
            case 2:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingPermissionRequest == 1) {
                        openLocationMap(imageType);
                    } else if (pendingPermissionRequest == 3) {
                        if (permissionHelper.hasCameraPermission()) {
                            openCamera();
                        } else permissionHelper.requestCameraPermission();
                    }
                } else {
                    AppUtils.showToast(R.string.msg_permission_denied);
                }
                break;

            // Code 5 opens a picker with the current imageType: pending 4 gives the video picker
            // and pending 2 gives the photo picker.
            case 5:
                if(grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (this.pendingPermissionRequest == 4) {
                        openVideoPicker(imageType, "videos");
                    } else if (this.pendingPermissionRequest == 2) {
                        this.openPhotoPicker(this.imageType, "photo");
                    }
                } else {
                    AppUtils.showToast(R.string.msg_permission_denied);
                }
                break;
        }
    }

    /**
     * Declares no methods; it is the declared type of the static listener field.
     */
    public interface PropertyListener{

    }
}
