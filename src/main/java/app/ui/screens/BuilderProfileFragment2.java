/*
 * Lets a builder view and edit a company profile: it fills the form from the server, offers
 * pick-lists for state, city, residential types and the operating-since year, uploads a logo
 * image, and posts the edited profile. Loading is a chain run through onActionSelected.
 * onCreateView requests states, and the states reply calls loadProfile. The profile reply fills
 * the fields, marks the matching state, residential types and year, then calls loadCities, whose
 * reply marks the saved city. Every server reply returns to onActionSelected and is told apart by
 * the tag string sent with its request. The list models, selected ids and uploadedLogoId are
 * fields shared by the adapters, the reply handler and the save path, and save posts only after
 * getValidationError returns 0.
 */
package app.ui.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.anim.model.Marker;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.PermissionHelper;
import app.calendar.support.SessionManager;
import app.addproperty.CameraCaptureFragment;
import app.util.UiHelper;

import com.android.assetplus.data_model.ResidentialModel;
import com.android.assetplus.data_model.State_city_bean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The instance is its own click, touch and request listener, so onClick, onTouch and
 * onActionSelected receive every event registered with this. apiCallback and resultListener are
 * both set to point back at the same object.
 */
public class BuilderProfileFragment2 extends BaseFragment implements Marker, View.OnClickListener, View.OnTouchListener, RequestListener {
    public TextView profileTitleView;
    public TextView profileNameView;
    public SimpleDraweeView profileImageView;
    public EditText agencyNameInput;
    public EditText websiteInput;
    public EditText address1Input;
    public EditText address2Input;
    public EditText descriptionInput;
    public TextView stateView;
    public TextView cityView;
    public TextView dealingInView;
    public TextView propertyTypeView;
    public TextView residentialTypesView;
    public TextView operatingSinceView;
    public TextView saveButton;
    /**
     * Holds the "from" argument read in onCreateView. openImagePicker compares it, ignoring case,
     * with login, signup and sidemenu to choose which container receives the camera screen.
     */
    public String sourceScreen;
    public View rootView;
    public RelativeLayout cameraIconLayout;
    public RelativeLayout nameLayout;
    public RelativeLayout lastNameLayout;
    public RelativeLayout displayNameLayout;
    public TextView cameraIconView;
    public TextView navigationIconView;
    public TextView agencyNameIconView;
    public TextView websiteIconView;
    public TextView address1IconView;
    public TextView address2IconView;
    public String photoPath = "";
    /**
     * The file most recently shown and uploaded as the logo. Each upload path sets it before
     * building the multipart body from it.
     */
    public File photoFile;
    public StateAdapter stateAdapter;
    public CityAdapter cityAdapter;
    public ResidentialAdapter residentialAdapter;
    public EditText firstNameInput;
    public EditText lastNameInput;
    public EditText displayNameInput;
    public TextView nameIconView;
    public TextView lastNameIconView;
    public TextView displayNameView;
    /**
     * State choices from the get_states reply. Each entry's status string is "1" for the chosen
     * state and "0" otherwise, and StateAdapter reads it to check or uncheck rows.
     */
    public ArrayList<State_city_bean> states = new ArrayList<>();
    /**
     * Filled in onCreateView with one entry per year, newest first. Both id and name hold the year
     * text, and status marks the chosen year.
     */
    public ArrayList<State_city_bean> operatingSinceYears = new ArrayList<>();
    /**
     * Cities for the chosen state. The list is cleared and refilled on every get_cities reply with
     * status 1.
     */
    public ArrayList<State_city_bean> cities = new ArrayList<>();
    /**
     * A fixed list built in onCreateView. The profile reply sets status "1" on entries whose names
     * match the saved types, ignoring case.
     */
    public ArrayList<ResidentialModel> residentialTypes = new ArrayList<>();
    public RequestListener apiCallback;
    public ApiRequestHandler apiRequester;
    public MethodsApiInterface apiService;
    public RecyclerView listRecyclerView;
    public RelativeLayout rootLayout;
    public RelativeLayout progressLayout;
    /**
     * "-1" means nothing is chosen. These ids, not the visible names, are sent as state and city
     * on save. get_cities tries to mark a city only when selectedCityId is not "-1".
     */
    public String selectedStateId = "-1";
    public String selectedCityId = "-1";
    /**
     * Stays -1 until an Image_Upload reply with status 1 stores the server's imageid. On save, it
     * is sent as builder_logo, or an empty string while it is still -1.
     */
    public int uploadedLogoId = -1;
    /**
     * The label of the year last tapped in the operating-since list.
     */
    public String selectedOperatingSince;
    /**
     * The completed flag from the profile reply, which is copied into the session.
     */
    public String profileCompleted = "0";
    public String profileCompletedUpdate = "0";
    /**
     * Kept in a field so onRequestPermissionsResult can dismiss the photo chooser once the gallery
     * or camera screen opens.
     */
    public Dialog photoDialog;
    public PermissionHelper permissionHelper;
    public TextView stateArrowView;
    public TextView cityArrowView;
    public TextView residentialArrowView;
    public TextView operatingArrowView;
    /**
     * Rebuilt on each profile reply to join the saved residential type names with commas.
     */
    public StringBuilder residentialTypesBuilder;
    /**
     * This same list object is handed to every ResidentialAdapter. Checkbox changes in the
     * residential dialog therefore add or remove names here, and the choices outlive the dialog.
     */
    public ArrayList<String> selectedResidentialTypes = new ArrayList<>();
    /**
     * Starts as ",". The profile reply replaces it with the comma-joined saved residential types,
     * and save sends its current value as typeresidential.
     */
    public String separator = ",";
    public CheckBox residentialCheckBox;
    public CheckBox rentCheckBox;
    public CheckBox saleCheckBox;
    public CheckBox commercialCheckBox;
    /**
     * Null until the profile reply sets it. getValidationError demands an uploaded logo only when
     * this equals "0".
     */
    public String imageStatus;
    public String pendingText;
    public String pendingValue;
    public Marker resultListener;

    /**
     * The second step of the loading chain. It runs after states arrive so the reply can match the
     * saved state id against a filled states list. The reply comes back tagged
     * get_profile_details.
     */
    public void loadProfile() {
        AppUtils.getInstance().resetState();
        progressLayout.setVisibility(View.VISIBLE);
        // The map returned by createToggledMap is the request parameters. The session's token and
        // user id are added to it as authtoken and id.
        HashMap<String, String> toggled = UiHelper.createToggledMap(rootLayout, false);
        toggled.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        toggled.put("id", SessionManager.getInstance(getActivity()).getUserId());
        apiRequester.enqueueRequest(getActivity(), apiCallback, apiService.getBuilderProfile(toggled), "get_profile_details", 0);
    }

    /**
     * Called after a successful save when the session still reports the profile as incomplete. It
     * stacks ProfileFragment over R.id.container with the argument From=builder. The back-stack
     * entry lets Back return to this screen.
     */
    public void openBuilderFragment() {
        Fragment profileFragment = new ProfileFragment();
        String user = "From";
        Bundle bundle = UiHelper.createBundle(user, "builder");
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, profileFragment);
        transaction.addToBackStack(null);
        profileFragment.setArguments(bundle);
        transaction.commit();

    }

    /**
     * Finds the views, builds the fixed year and residential lists, and sets fonts and click
     * listeners. It then starts the loading chain with the states request and registers the camera
     * callback. The arguments must carry a "from" value, which is stored for openImagePicker.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.builder_profile, null);
        Bundle previousBundle = getArguments();
        String activitySource = previousBundle.getString("from");
        sourceScreen = activitySource;
        resultListener = this;
        profileTitleView = (TextView) rootView.findViewById(R.id.profile_title);
        profileNameView = (TextView) rootView.findViewById(R.id.profile_name);
        profileImageView = (SimpleDraweeView) rootView.findViewById(R.id.profile_image);
        agencyNameInput = (EditText) rootView.findViewById(R.id.agency_name);
        websiteInput = (EditText) rootView.findViewById(R.id.company_website);
        address1Input = (EditText) rootView.findViewById(R.id.address_one);
        address2Input = (EditText) rootView.findViewById(R.id.address_two);
        descriptionInput = (EditText) rootView.findViewById(R.id.brief_description);
        stateView = (TextView) rootView.findViewById(R.id.state);
        cityView = (TextView) rootView.findViewById(R.id.city);
        dealingInView = (TextView) rootView.findViewById(R.id.dealing_in);
        propertyTypeView = (TextView) rootView.findViewById(R.id.property_type);
        residentialTypesView = (TextView) rootView.findViewById(R.id.types_of_residential);
        operatingSinceView = (TextView) rootView.findViewById(R.id.operating_since);
        saveButton = (TextView) rootView.findViewById(R.id.save_changes);
        ScrollView profileScrollView = (ScrollView) rootView.findViewById(R.id.profile_scrollview);
        cameraIconView = (TextView) rootView.findViewById(R.id.profile_camera);
        navigationIconView = (TextView) rootView.findViewById(R.id.navigation_icon);
        agencyNameIconView = (TextView) rootView.findViewById(R.id.agency_name_icon);
        websiteIconView = (TextView) rootView.findViewById(R.id.company_website_icon);
        address1IconView = (TextView) rootView.findViewById(R.id.address_one_icon);
        address2IconView = (TextView) rootView.findViewById(R.id.address_two_icon);
        stateArrowView = (TextView) rootView.findViewById(R.id.down_arrow_state);
        cityArrowView = (TextView) rootView.findViewById(R.id.down_arrow_city);
        residentialArrowView = (TextView) rootView.findViewById(R.id.down_arrow_multiple_resident);
        operatingArrowView = (TextView) rootView.findViewById(R.id.down_arrow_operating);
        saleCheckBox = (CheckBox) rootView.findViewById(R.id.sale_check);
        rentCheckBox = (CheckBox) rootView.findViewById(R.id.rent_check);
        commercialCheckBox = (CheckBox) rootView.findViewById(R.id.com_check);
        residentialCheckBox = (CheckBox) rootView.findViewById(R.id.res_check);
        cameraIconLayout = (RelativeLayout) rootView.findViewById(R.id.cemera_icon);
        TextView companyLogoView = (TextView) rootView.findViewById(R.id.company_logo);
        nameLayout = (RelativeLayout) rootView.findViewById(R.id.name_relative);
        lastNameLayout = (RelativeLayout) rootView.findViewById(R.id.last_name_relative);
        displayNameLayout = (RelativeLayout) rootView.findViewById(R.id.display_name_relative);
        firstNameInput = (EditText) rootView.findViewById(R.id.first_name);
        lastNameInput = (EditText) rootView.findViewById(R.id.last_name);
        displayNameInput = (EditText) rootView.findViewById(R.id.profile_display_name);
        nameIconView = (TextView) rootView.findViewById(R.id.name_icon);
        lastNameIconView = (TextView) rootView.findViewById(R.id.last_name_icon);
        displayNameView = (TextView) rootView.findViewById(R.id.display_name_user);
        // The display-name field and the header both start with the session's full name.
        displayNameInput.setText(SessionManager.getInstance(getActivity()).getFullName());
        permissionHelper = new PermissionHelper(getActivity());
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.prof_root_lay);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        // Counts down from the current calendar year to 1900 inclusive. The list therefore holds
        // currentYear minus 1899 entries, and index 0 is the newest year.
        int year;
        Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        profileNameView.setText(SessionManager.getInstance(getActivity()).getFullName());
        while (year >= 1900) { operatingSinceYears.add(new State_city_bean(String
                .valueOf(year), String.valueOf(year), "0"));year--;}

        // Every entry starts unselected ("0"). The profile reply compares these names with the
        // saved values ignoring case, but otherwise exactly, including any spaces.
        residentialTypes = new ArrayList<ResidentialModel>();
        residentialTypes.add(new ResidentialModel("Multi Storage Appartments", "0"));
        residentialTypes.add(new ResidentialModel("House/Villa", "0"));
        residentialTypes.add(new ResidentialModel("Luxury Homes", "0"));
        residentialTypes.add(new ResidentialModel("Flats", "0"));
        residentialTypes.add(new ResidentialModel("Individual Villa ", "0"));
        residentialTypes.add(new ResidentialModel("Space - All Mandatory", "0"));
        residentialTypes.add(new ResidentialModel("All Mandatory", "0"));
        residentialTypes.add(new ResidentialModel("Combined Flats", "0"));
        residentialTypes.add(new ResidentialModel("Test", "0"));
        residentialTypes.add(new ResidentialModel("Test Residential", "0"));
        residentialTypes.add(new ResidentialModel("Farm House", "0"));
        residentialTypes.add(new ResidentialModel("New Bungalow", "0"));
        residentialTypes.add(new ResidentialModel("Madurai Farm House", "0"));
        residentialTypes.add(new ResidentialModel("Salem Farm House", "0"));
        // The first-name, last-name and display-name rows appear only while the session's
        // profile-completed flag is not "1".
        if (SessionManager.getInstance(getActivity()).getProfileCompleted().equals("1")) {
            nameLayout.setVisibility(View.GONE);
            lastNameLayout.setVisibility(View.GONE);
            displayNameLayout.setVisibility(View.GONE);
        } else {
            nameLayout.setVisibility(View.VISIBLE);
            lastNameLayout.setVisibility(View.VISIBLE);
            displayNameLayout.setVisibility(View.VISIBLE);
        }

        // Icon and arrow views get the Font Awesome typeface from the shared FontProvider. Labels
        // and inputs get Lato further down.
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), cameraIconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), navigationIconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), agencyNameIconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), websiteIconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), address1IconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), address2IconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), stateArrowView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), cityArrowView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), residentialArrowView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), operatingArrowView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), nameIconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), lastNameIconView);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), displayNameView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), profileNameView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), profileTitleView);
        agencyNameInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        firstNameInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        websiteInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        address1Input.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        address2Input.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        descriptionInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),nameIconView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),lastNameIconView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),displayNameView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),stateView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),cityView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),dealingInView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),propertyTypeView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),residentialTypesView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),residentialArrowView);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(),operatingArrowView);
        lastNameInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        displayNameInput.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        // Every clickable control routes to onClick, which switches on the view id.
        saveButton.setOnClickListener(this);
        stateView.setOnClickListener(this);
        cityView.setOnClickListener(this);
        operatingSinceView.setOnClickListener(this);
        residentialTypesView.setOnClickListener(this);
        navigationIconView.setOnClickListener(this);
        cameraIconLayout.setOnClickListener(this);
        // Because the fragment is its own listener, every reply from apiRequester lands in
        // onActionSelected with the tag given here.
        apiCallback = this;
        apiRequester = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();
        AppUtils.getInstance().resetState();
        progressLayout.setVisibility(View.VISIBLE);

        // The first request in the chain. States must arrive before the profile so the saved state
        // id can be turned into a name.
        HashMap<String, String> toggledRequest1 = UiHelper.createToggledMap(rootLayout, false);
        apiRequester.enqueueRequest(getActivity(), apiCallback, apiService.getStates(toggledRequest1), "get_states", 0);
        // Shows and uploads the photo taken by the camera screen
        CameraCaptureFragment.imageSavedCallback = new CameraCaptureFragment.ImageSavedCallback() {
            // imageSavedCallback is a static field of CameraCaptureFragment. The instance that
            // assigned it last receives every saved photo, including photos taken from the screen
            // opened by openImagePicker.
            @Override
            public void onImageSaved(String photoPath) {
                Uri imageUri = Uri.parse("file://" + photoPath);
                ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).build();
                PipelineDraweeControllerBuilder d = Fresco.newDraweeControllerBuilder();
                d.setImageRequest(imageRequest);
                DraweeController controller = d.build();
                profileImageView.setController(controller);
                photoFile = new File(imageUri.getPath());
                // The file is sent as the multipart field agent_logo under its own file name. The
                // reply comes back tagged Image_Upload, and on status 1 it sets uploadedLogoId.
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photoFile);
                MultipartBody.Part body =
                        MultipartBody.Part.createFormData("agent_logo", photoFile.getName(), requestFile);
                // The progress overlay shows and the form is disabled until onActionSelected
                // re-enables them when the reply arrives.
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.setLayoutEnabled(rootLayout, false);
                AppUtils.getInstance().resetState();
                apiRequester.enqueueTextRequestCancelOnError(getActivity(), apiCallback, apiService.UploadSingleFile(body), "Image_Upload", 0);
            }
        };
        return rootView;
    }

    /**
     * Dispatches on the clicked view id. The operating-since, residential and state ids open list
     * dialogs, and the city id opens one only when a state is shown. The back icon pops this
     * screen, save validates and posts, and the camera layout opens the photo chooser.
     */
    @Override
    public void onClick(View v) {
        Dialog builderPopup;
        RecyclerView.Adapter statusAdapter;
        switch (v.getId()) {
            case R.id.operating_since:
                builderPopup = new Dialog(getActivity());
                builderPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builderPopup.setContentView(R.layout.city_state_lay);
                LinearLayout logoutLayout = (LinearLayout) builderPopup
                        .findViewById(R.id.linearBUtoon);
                logoutLayout.setVisibility(View.VISIBLE);
                Button operatingOkButton = (Button) builderPopup.findViewById(R.id.okButton);
                Button operatingCancelButton = (Button) builderPopup
                        .findViewById(R.id.cancelButton);
                // The dialog takes 90% of the screen width and 70% of its height. On a 1080 by
                // 1920 display that is 972 by 1344 pixels, and the int casts drop any fraction.
                DisplayMetrics displayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay()
                        .getMetrics(displayMetrics);
                int operatingWidth = displayMetrics.widthPixels;
                int operatingHeight = displayMetrics.heightPixels;
                builderPopup.getWindow().setLayout(
                        (int) (operatingWidth * .9), (int) (operatingHeight * .7));
                // listRecyclerView always refers to the list in the most recently opened dialog.
                // OperatingSinceAdapter scrolls that list through its layout manager.
                listRecyclerView = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, builderPopup.getWindow(), builderPopup, R.id.city_state_list);
                LinearLayoutManager operatingLayoutManager = new LinearLayoutManager(getActivity());
                listRecyclerView.setLayoutManager(operatingLayoutManager);
                // Each time the dialog opens, a new adapter rebinds from operatingSinceYears. The
                // year marked "1" is therefore still checked when the dialog opens again.
                statusAdapter = new OperatingSinceAdapter();
                listRecyclerView.setAdapter(statusAdapter);
                builderPopup.show();
                operatingOkButton.setOnClickListener(new DefaultTextClickListener(this, builderPopup));
                operatingCancelButton.setOnClickListener(new ResetOperatingListener(this, builderPopup));
                break;
            case R.id.types_of_residential:
                builderPopup = new Dialog(getActivity());
                builderPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builderPopup.setContentView(R.layout.city_state_lay);
                LinearLayout residentialLayout = (LinearLayout) builderPopup
                        .findViewById(R.id.linearBUtoon);
                residentialLayout.setVisibility(View.VISIBLE);
                Button residentialOkButton = (Button) builderPopup.findViewById(R.id.okButton);
                residentialOkButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));
                Button residentialCancelButton = (Button) builderPopup.findViewById(R.id.cancelButton);
                DisplayMetrics residentialDisplayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(residentialDisplayMetrics);
                int residentialDisplayWidth = residentialDisplayMetrics.widthPixels;
                int residentialDisplayHeight = residentialDisplayMetrics.heightPixels;
                builderPopup.getWindow().setLayout(
                        (int) (residentialDisplayWidth * .9), (int) (residentialDisplayHeight * .7));
                listRecyclerView = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, builderPopup.getWindow(), builderPopup, R.id.city_state_list);
                LinearLayoutManager residentialLayoutManager = new LinearLayoutManager(getActivity());
                listRecyclerView.setLayoutManager(residentialLayoutManager);
                // The adapter works directly on the shared residentialTypes and
                // selectedResidentialTypes lists. Checked rows and collected names survive after
                // the dialog closes.
                residentialAdapter = new ResidentialAdapter(getActivity(), residentialTypes, selectedResidentialTypes);
                listRecyclerView.setAdapter(residentialAdapter);
                builderPopup.show();
                residentialOkButton.setOnClickListener(new MultiSelectConfirmListener(this, builderPopup));
                residentialCancelButton.setOnClickListener(new ResetStatusListener(this, builderPopup));
                break;
            case R.id.state:
                builderPopup = new Dialog(getActivity());
                builderPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                builderPopup.setContentView(R.layout.city_state_lay);
                Button stateOkButton = (Button) builderPopup.findViewById(R.id.okButton);
                Button stateCancelButton = (Button) builderPopup.findViewById(R.id.cancelButton);
                DisplayMetrics stateDisplayMetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(stateDisplayMetrics);
                int stateDisplayWidth = stateDisplayMetrics.widthPixels;
                int stateDisplayHeight = stateDisplayMetrics.heightPixels;
                builderPopup.getWindow().setLayout(
                        (int) (stateDisplayWidth * .9), (int) (stateDisplayHeight * .7));
                builderPopup.getWindow().setLayout(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                listRecyclerView = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, builderPopup.getWindow(), builderPopup, R.id.city_state_list);
                LinearLayoutManager stateLayoutManager = new LinearLayoutManager(getActivity());
                listRecyclerView.setLayoutManager(stateLayoutManager);
                // StateAdapter receives the dialog so a tap on a state can close it right after
                // the choice is stored.
                stateAdapter = new StateAdapter(builderPopup);
                listRecyclerView.setAdapter(stateAdapter);
                builderPopup.show();
                stateOkButton.setOnClickListener(new ResetTextClickListener(this, builderPopup));
                stateCancelButton.setOnClickListener(new ClearStateClickListener(this, builderPopup));
                break;
            case R.id.city:
                // The city dialog opens only when the state field's text does not match the empty
                // string under UiHelper.textEqualsIgnoreCase. Otherwise a snackbar asks for a
                // state first.
                if (!UiHelper.textEqualsIgnoreCase(stateView, "")) {
                    Dialog cityPopup = new Dialog(getActivity());
                    cityPopup.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    cityPopup.setContentView(R.layout.city_state_lay);
                    Button cityOkButton = (Button) cityPopup.findViewById(R.id.okButton);
                    Button cityCancelButton = (Button) cityPopup.findViewById(R.id.cancelButton);
                    DisplayMetrics cityDisplayMetrics = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(cityDisplayMetrics);
                    int cityDisplayWidth = cityDisplayMetrics.widthPixels;
                    int cityDisplayHeight = cityDisplayMetrics.heightPixels;
                    cityPopup.getWindow().setLayout(
                            (int) (cityDisplayWidth * .9), (int) (cityDisplayHeight * .7));
                    cityPopup.getWindow().setLayout(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT);
                    listRecyclerView = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, cityPopup.getWindow(), cityPopup, R.id.city_state_list);
                    LinearLayoutManager cityLayoutManager = new LinearLayoutManager(getActivity());
                    listRecyclerView.setLayoutManager(cityLayoutManager);
                    // CityAdapter lists whatever the last get_cities reply put in cities. The
                    // activity argument passed here is not kept by the adapter.
                    cityAdapter = new CityAdapter(getActivity(), cityPopup);
                    listRecyclerView.setAdapter(cityAdapter);
                    cityPopup.show();
                    cityOkButton.setOnClickListener(new ResetFilterListener(this, cityPopup));
                    cityCancelButton.setOnClickListener(new CityFilterListener(this, cityPopup));
                } else if (UiHelper.textEqualsIgnoreCase(stateView, "")) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter State !");
                }
                break;
            case R.id.navigation_icon:
                // Hides the keyboard before popping the back stack, so it does not stay open over
                // the screen revealed below.
                AppUtils.getInstance().hideKeyboard(getActivity());
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.save_changes:
                // Each else-if below calls getValidationError again, and every call runs the
                // checks from the start. A nonzero code matches exactly one branch and shows its
                // message.
                if (getValidationError() == 0) {
                    AppUtils.getInstance().resetState();
                    // The token and user id come from the session. All other values are read from
                    // the form at the moment save is tapped.
                    HashMap<String, String> requestParameters = new HashMap<String, String>();
                    requestParameters.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
                    requestParameters.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
                    UiHelper.putTextValue(agencyNameInput, requestParameters, "first_name");
                    UiHelper.putTextValue(lastNameInput, requestParameters, "last_name");
                    UiHelper.putTextValue(agencyNameInput, requestParameters, "company_name");
                    UiHelper.putTextValue(address1Input, requestParameters, "address1");
                    UiHelper.putTextValue(address2Input, requestParameters, "address2");
                    UiHelper.putTextValue(websiteInput, requestParameters, "builderwebsite");
                    // The ids sent here were set either by the state and city adapters or by the
                    // profile reply.
                    requestParameters.put("state", selectedStateId);
                    requestParameters.put("city", selectedCityId);
                    UiHelper.putTextViewValue(operatingSinceView, requestParameters, "operatingsince");
                    if (UiHelper.getTextLength(descriptionInput) < 200) {
                        AppUtils.showToast(R.string.warn_enter_desc);
                    } else {
                        UiHelper.putTextValue(descriptionInput, requestParameters, "description");
                    }
                    // Sends whatever separator holds now. After a profile load that is the saved
                    // comma-joined type list, and otherwise its starting value.
                    requestParameters.put("typeresidential", separator);
                    // With no successful upload, builder_logo is sent as an empty string rather
                    // than -1.
                    if (uploadedLogoId != -1) {
                        requestParameters.put("builder_logo", String.valueOf(uploadedLogoId));
                    } else {
                        requestParameters.put("builder_logo", "");
                    }
                    requestParameters.put("fullname", SessionManager.getInstance(getActivity()).getFullName());
                    // Sale maps to 1 and rent to 2, and both checked sends "1,2". Validation code
                    // 10 guarantees that at least one box is checked, so one of these branches
                    // always runs.
                    if (saleCheckBox.isChecked() && rentCheckBox.isChecked()) {
                        requestParameters.put("dealing", "1,2");
                    } else if (saleCheckBox.isChecked()) {
                        requestParameters.put("dealing", "1");
                    } else if (rentCheckBox.isChecked()) {
                        requestParameters.put("dealing", "2");
                    }
                    // Commercial maps to 1 and residential to 2, and both checked sends "1,2".
                    // Validation code 9 guarantees that one box is checked, so propertytype is
                    // always set.
                    if (commercialCheckBox.isChecked() && residentialCheckBox.isChecked()) {
                        requestParameters.put("propertytype", "1,2");
                    } else if (commercialCheckBox.isChecked()) {
                        requestParameters.put("propertytype", "1");
                    } else if (residentialCheckBox.isChecked()) {
                        requestParameters.put("propertytype", "2");
                    }
                    // The reply comes back tagged edit_builder_profile. The overlay shown and the
                    // form disabled here stay that way until onActionSelected handles the reply.
                    apiRequester.enqueueTextRequest(getActivity(), apiCallback, apiService.UpdateProfileBuilder(requestParameters), "edit_builder_profile", 0);
                    progressLayout.setVisibility(View.VISIBLE);
                    AppUtils.setLayoutEnabled(rootLayout, false);
                } else if (getValidationError() == 1) {
                    AppUtils.showToast(R.string.warn_upload_img);
                } else if (getValidationError() == 2) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Bussiness Name!");
                } else if (getValidationError() == 3) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Company Website !");
                } else if (getValidationError() == 4) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Address1 !");
                } else if (getValidationError() == 5) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Adrees2!");
                } else if (getValidationError() == 6) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter State !");
                } else if (getValidationError() == 7) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter City !");
                } else if (getValidationError() == 8) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Operating Since !");
                } else if (getValidationError() == 9) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Property Type !");
                } else if (getValidationError() == 10) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Dealing In !");
                } else if (getValidationError() == 11) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Type of Residential !");
                } else if (getValidationError() == 12) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Breif Decsription !");
                } else if (getValidationError() == 13) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Breif Decsription of about 200 Characters minimum !");
                }
                break;
            case R.id.cemera_icon:
                // The chooser is stored in photoDialog so the permission callback can close it
                // later. Tapping outside the chooser dismisses it because it is cancelable.
                photoDialog = new Dialog(getActivity());
                photoDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                photoDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT);
                photoDialog.setContentView(R.layout.takephoto_chooser_popup);
                TextView textViewPopUpAddGal = (TextView) photoDialog
                        .findViewById(R.id.add_gallery);
                TextView textViewPopUpAddCam = (TextView) photoDialog
                        .findViewById(R.id.add_Cam);
                // The camera and gallery options each get a listener built with this fragment.
                // Whatever those listeners start, the permission callback finishes it by opening
                // the matching screen.
                textViewPopUpAddCam.setOnClickListener(new ToggleClickListener(this));
                textViewPopUpAddGal.setOnClickListener(new ActionClickListener(this));
                photoDialog.setCancelable(true);
                UiHelper.setWindowBackgroundColor(0, photoDialog.getWindow());
                photoDialog.show();
                break;
        }
    }

    /**
     * A single-choice list over the shared states list. The chosen entry is the one whose status
     * is "1", and rows are checked from that status on every bind.
     */
    public class StateAdapter extends RecyclerView.Adapter {
        public Dialog cityStatePopup;

        public StateAdapter(Dialog popup) {
            cityStatePopup = popup;
        }

        @Override
        public int getItemCount() {
            return states.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof StateViewHolder) {
                final StateViewHolder viewHolder = (StateViewHolder) holder;
                viewHolder.checkBox.setText(states.get(position).getName());
                if (states.get(position).getStatus().equalsIgnoreCase("1")) {
                    viewHolder.checkBox.setChecked(true);
                } else if (states.get(position).getStatus().equalsIgnoreCase("0")) {
                    viewHolder.checkBox.setChecked(false);
                }
                // A tap clears every status, marks the tapped state, stores its id, shows its name
                // and requests the cities for the new state. It then rebinds the rows and closes
                // the dialog.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < states.size(); i++) {
                            states.get(i).setStatus("0");
                        }
                        viewHolder.checkBox.setChecked(true);
                        selectedStateId = states.get(position).getId();
                        states.get(position).setStatus("1");
                        stateView.setText(states.get(position).getName());
                        // Blanking the city text forces a new city pick, because validation code 7
                        // fails while the city field is empty.
                        cityView.setText("");
                        loadCities();
                        notifyDataSetChanged();
                        cityStatePopup.dismiss();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View stateView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.city_state_holder, null);
            return new StateViewHolder(stateView);
        }
    }

    /**
     * Follows the same single-choice pattern as StateAdapter, over cities. A tap stores the city
     * id and name, closes the dialog and rebinds the rows.
     */
    public class CityAdapter extends RecyclerView.Adapter {

        public Dialog cityPopup;

        public CityAdapter(FragmentActivity activity, Dialog popup) {
            cityPopup = popup;
        }

        @Override
        public int getItemCount() {
            return cities.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.city_state_holder, null);
            return new CityViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof CityViewHolder) {
                final CityViewHolder viewHolder = (CityViewHolder) holder;
                viewHolder.checkBox.setText(cities.get(position).getName());
                if (cities.get(position).getStatus().equalsIgnoreCase("1")) {
                    viewHolder.checkBox.setChecked(true);
                } else if (cities.get(position).getStatus()
                        .equalsIgnoreCase("0")) {
                    viewHolder.checkBox.setChecked(false);
                }
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < cities.size(); i++) {
                            cities.get(i).setStatus("0");
                        }
                        viewHolder.checkBox.setChecked(true);
                        cities.get(position).setStatus("1");
                        selectedCityId = cities.get(position).getId();
                        cityView.setText(cities.get(position).getName());
                        cityPopup.dismiss();
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    /**
     * A multi-choice list. Each model's status decides whether its row is checked, and
     * selectedTypes is the caller's list, which collects the checked names.
     */
    public class ResidentialAdapter extends RecyclerView.Adapter {
        public List<ResidentialModel> residentialList;
        public ArrayList<String> selectedTypes = new ArrayList<>();

        public ResidentialAdapter(FragmentActivity activity, List<ResidentialModel> list, ArrayList<String> checked) {
            residentialList = list;
            selectedTypes = checked;
        }

        @Override
        public int getItemCount() {
            return residentialList.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.city_state_holder, null);
            return new ResidentialViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof ResidentialViewHolder) {
                final ResidentialViewHolder viewHolder = (ResidentialViewHolder) holder;
                viewHolder.checkBox.setText(residentialList.get(position).getName());
                viewHolder.checkBox.setOnCheckedChangeListener(null);
                if (residentialList.get(position).getStatus().equalsIgnoreCase("0")) {
                    viewHolder.checkBox.setChecked(false);
                } else {
                    viewHolder.checkBox.setChecked(true);
                }
                // A click flips the model status between "0" and "1" and rebinds every row. Any
                // status other than "0" shows as checked on the next bind.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (residentialList.get(position).getStatus().equalsIgnoreCase("0")) {
                            residentialList.get(position).setStatus("1");
                        } else {
                            residentialList.get(position).setStatus("0");
                        }
                        notifyDataSetChanged();
                    }
                });

                // The list of checked names follows checkbox changes made by the user. Rebinding
                // sets the box while no listener is attached.
                viewHolder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                        if (isChecked) {
                            selectedTypes.add(residentialList.get(position).getName());
                        } else {
                            selectedTypes.remove(residentialList.get(position).getName());
                        }
                    }
                });
            }
        }
    }

    /**
     * A single-choice list over operatingSinceYears. It uses its own row layout and checkbox id,
     * unlike the other three lists.
     */
    public class OperatingSinceAdapter extends RecyclerView.Adapter {

        @Override
        public int getItemCount() {
            return operatingSinceYears.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof OperatingSinceViewHolder) {
                final OperatingSinceViewHolder viewHolder = (OperatingSinceViewHolder) holder;
                viewHolder.checkBox.setText(operatingSinceYears.get(position).getName());
                if (operatingSinceYears.get(position).getStatus().equalsIgnoreCase("1")) {
                    viewHolder.checkBox.setChecked(true);
                } else if (operatingSinceYears.get(position).getStatus().equalsIgnoreCase("0")) {
                    viewHolder.checkBox.setChecked(false);
                }
                // A tap leaves the tapped year as the only entry with status "1" when it is
                // selected. The text of operatingSinceView is not changed here.
                viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        for (int i = 0; i < operatingSinceYears.size(); i++) {
                            operatingSinceYears.get(i).setStatus("0");
                        }
                        if (operatingSinceYears.get(position).getStatus().equalsIgnoreCase("1")) {
                            viewHolder.checkBox.setChecked(false);
                            operatingSinceYears.get(position).setStatus("0");
                        } else {
                            viewHolder.checkBox.setChecked(true);
                            // Records the tapped year label and scrolls the dialog's list so the
                            // chosen row stays in view after the rebind.
                            selectedOperatingSince = operatingSinceYears.get(position).getName();
                            listRecyclerView.getLayoutManager().scrollToPosition(position);
                            operatingSinceYears.get(position).setStatus("1");
                        }
                        notifyDataSetChanged();
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                  int viewType) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.operatingsince_checkbox, null);
            return new OperatingSinceViewHolder(view);
        }

        public class OperatingSinceViewHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public OperatingSinceViewHolder(View itemView) {
                super(itemView);
                checkBox = (CheckBox) itemView.findViewById(R.id.operating_sincecity_check);
                checkBox.setTypeface(FontProvider.getInstance().getLato(getActivity()));
            }
        }
    }

    /**
     * Requests cities for selectedStateId and tags the reply get_cities. It is called from the
     * state tap and from the profile reply. The reply replaces cities and marks selectedCityId
     * when one is stored.
     */
    public final void loadCities() {
        AppUtils.getInstance().resetState();
        progressLayout.setVisibility(View.VISIBLE);

        HashMap<String, String> toggledRequest = UiHelper.createToggledMap(rootLayout, false);
        toggledRequest.put("state_id", selectedStateId);
        apiRequester.enqueueRequest(getActivity(), apiCallback, apiService.getCities(toggledRequest), "get_cities", 0);
    }

    // Returns 0 when the form is complete, otherwise the code of the first failing check
    public final int getValidationError() {
        if ("0".equalsIgnoreCase(imageStatus) && uploadedLogoId == -1) {
            return 1;
        } else if (agencyNameInput.getText().toString().equalsIgnoreCase("")) {
            return 2;
        } else if (websiteInput.getText().toString().equalsIgnoreCase("")) {
            return 3;
        } else if (address1Input.getText().toString().equalsIgnoreCase("")) {
            return 4;
        } else if (address2Input.getText().toString().equalsIgnoreCase("")) {
            return 5;
        } else if (UiHelper.textEqualsIgnoreCase(stateView, "")) {
            return 6;
        } else if (UiHelper.textEqualsIgnoreCase(cityView, "")) {
            return 7;
        } else if (UiHelper.textEqualsIgnoreCase(operatingSinceView, "")) {
            return 8;
        } else if (!residentialCheckBox.isChecked() && !commercialCheckBox.isChecked()) {
            return 9;
        } else if (!rentCheckBox.isChecked() && !saleCheckBox.isChecked()) {
            return 10;
        } else if (UiHelper.textEqualsIgnoreCase(residentialTypesView, "")) {
            return 11;
        } else if (descriptionInput.getText().toString().equalsIgnoreCase("")) {
            return 12;
        } else if (UiHelper.getTextLength(descriptionInput) < 200) {
            return 13;
        }
        return 0;
    }

    /**
     * Each of the three holders below inflates city_state_holder, finds its city_check box and
     * sets Lato on it.
     */
    public class ResidentialViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public ResidentialViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.city_check);
            checkBox.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        }
    }

    public class StateViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public StateViewHolder(View itemView) {
            super(itemView);

            checkBox = (CheckBox) itemView.findViewById(R.id.city_check);
            checkBox.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        }
    }

    public class CityViewHolder extends RecyclerView.ViewHolder {
        public CheckBox checkBox;

        public CityViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.city_check);
            checkBox.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        }
    }

    /**
     * Returns false so the touch is not consumed and the view keeps handling it. Only touches on
     * the view with the profile_scrollview id hide the keyboard.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (view.getId() == R.id.profile_scrollview) {
            AppUtils.getInstance().hideKeyboard(getActivity());
        }
        return false;
    }

    /**
     * The single entry point for every reply, keyed by the tag sent with the request. The overlay
     * is hidden and the form re-enabled before any parsing, whatever the tag or outcome.
     */
    @Override
    public void onActionSelected(String val, String servtype, int requestId) {
        AppUtils.getInstance().resetState();

        progressLayout.setVisibility(View.GONE);

        AppUtils.setLayoutEnabled(rootLayout, true);
        if (servtype.equals("get_profile_details")) {
            try {
                JSONObject jsonObj = new JSONObject(val);
                // Fields are read only when status is 1. A missing key throws JSONException, which
                // is caught and printed, and any fields already set keep their new values.
                int requestSuccess = jsonObj.getInt("status");
                if (requestSuccess == 1) {
                    JSONObject resultObject = jsonObj.getJSONObject("result");
                    String companyName = resultObject.getString("company_name");
                    String state = resultObject.getString("state");
                    String city = resultObject.getString("city");
                    String address1 = resultObject.getString("address1");
                    String companyWebsite = resultObject.getString("builderwebsite");
                    String operatingSinceYear = resultObject.getString("operating_since");
                    String dealingInId = resultObject.getString("deal_id");
                    String propertyTypeId = resultObject.getString("property_id");
                    String briefDescription = resultObject.getString("description");
                    String logoId = resultObject.getString("builder_logo");
                    profileCompleted = resultObject.getString("profile_completed");
                    imageStatus = resultObject.getString("image_status");
                    String address2 = resultObject.getString("address2");
                    // Example: "Flats,Farm House" splits into two names, the loop builds
                    // "Flats,Farm House," and deleteCharAt drops the last comma. An empty value
                    // splits into one empty string, so the builder holds "," and ends up empty.
                    String[] selected = resultObject.getString("typeresidential").split(",");
                    residentialTypesBuilder = new StringBuilder();
                    for (String s : selected) {
                        residentialTypesBuilder.append(s).append(",");
                    }
                    residentialTypesBuilder.deleteCharAt(residentialTypesBuilder.length() - 1);
                    residentialTypesView.setText(residentialTypesBuilder.toString().trim());
                    separator = residentialTypesBuilder.toString().trim();
                    agencyNameInput.setText(companyName);
                    websiteInput.setText(companyWebsite);
                    address1Input.setText(address1);
                    address2Input.setText(address2);
                    // The ids are stored before loadCities so the get_cities reply can mark the
                    // saved city and show its name.
                    selectedStateId = state;
                    selectedCityId = city;
                    AppUtils.getInstance().loadImage(logoId, logoId, profileImageView);
                    SessionManager.getInstance(getActivity()).setProfileCompleted(profileCompleted);
                    loadCities();
                    // deal_id is matched as words, ignoring case: "sale,rent", "Sale" or "Rent".
                    // Anything else clears both boxes. A single match checks one box and leaves
                    // the other as it was.
                    if (dealingInId.equalsIgnoreCase("sale,rent")) {
                        saleCheckBox.setChecked(true);
                        rentCheckBox.setChecked(true);
                    } else if (dealingInId.equalsIgnoreCase("Sale")) {
                        saleCheckBox.setChecked(true);
                    } else if (dealingInId.equalsIgnoreCase("Rent")) {
                        rentCheckBox.setChecked(true);
                    } else {
                        saleCheckBox.setChecked(false);
                        rentCheckBox.setChecked(false);
                    }
                    // property_id is matched against the same numeric codes that save sends: 1 for
                    // commercial, 2 for residential and "1,2" for both.
                    if (propertyTypeId.equalsIgnoreCase("1,2")) {
                        commercialCheckBox.setChecked(true);
                        residentialCheckBox.setChecked(true);
                    } else if (propertyTypeId.equalsIgnoreCase("1")) {
                        commercialCheckBox.setChecked(true);
                    } else if (propertyTypeId.equalsIgnoreCase("2")) {
                        residentialCheckBox.setChecked(true);
                    } else {
                        commercialCheckBox.setChecked(false);
                        residentialCheckBox.setChecked(false);
                    }
                    // This works because get_states already filled states. Each state's status is
                    // reset, so only states with the saved id become "1", and stateView shows that
                    // name.
                    for (int j = 0; j < states.size(); j++) {
                        if (states.get(j).getId().equalsIgnoreCase(state)) {
                            states.get(j).setStatus("1");
                            stateView.setText(states.get(j).getName());
                        } else {
                            states.get(j).setStatus("0");
                        }
                    }
                    // Each saved name sets status "1" on every residential entry with the same
                    // name, ignoring case. Saved names with no matching entry change nothing.
                    for (int k = 0; k < selected.length; k++) {
                        for (int m = 0; m < residentialTypes.size(); m++) {
                            if (residentialTypes.get(m).getName().equalsIgnoreCase(selected[k])) {
                                residentialTypes.get(m).setStatus("1");
                            }
                        }
                    }
                    operatingSinceView.setText(operatingSinceYear);
                    // The year whose label equals operating_since becomes the only entry with
                    // status "1", so the year dialog opens with it checked.
                    for (int n = 0; n < operatingSinceYears.size(); n++) {
                        if (operatingSinceYears.get(n).getName().equalsIgnoreCase(operatingSinceYear)) {
                            operatingSinceYears.get(n).setStatus("1");
                        } else {
                            operatingSinceYears.get(n).setStatus("0");
                        }
                    }
                    descriptionInput.setText(briefDescription);
                }
            } catch (JSONException ee) {
                ee.printStackTrace();
            }
        } else {
            // On status 1, the session receives the new completed flag and the names. A flag of
            // "0" opens ProfileFragment over this screen, and the success toast shows in both
            // cases.
            if (servtype.equals("edit_builder_profile")) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(val);
                    int requestSuccess = jsonObject.getInt("status");
                    if (requestSuccess == 1) {
                        JSONObject resultObject = jsonObject.getJSONObject("result");
                        String firstName = resultObject.getString("first_name");
                        String lastName = resultObject.getString("last_name");
                        profileCompletedUpdate = resultObject.getString("profile_completed");
                        SessionManager.getInstance(getActivity()).setProfileCompleted(profileCompletedUpdate);
                        SessionManager.getInstance(getActivity()).setFirstName(firstName);
                        SessionManager.getInstance(getActivity()).setLastName(lastName);
                        if (SessionManager.getInstance(getActivity()).getProfileCompleted().equals("0")) {
                            openBuilderFragment();
                        }
                        AppUtils.showToast(R.string.msg_profile_updated);
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else if (servtype.equals("Image_Upload")) {
                // Only a status 1 reply with an integer imageid changes uploadedLogoId. Any parse
                // failure leaves the previous value in place.
                int status2, imageId2;
                try {
                    JSONObject jsonObject3 = new JSONObject(val);
                    status2 = jsonObject3.getInt("status");
                    if (status2 == 1) {

                        JSONObject resultobj = jsonObject3.getJSONObject("result");

                        imageId2 = resultobj.getInt("imageid");
                        uploadedLogoId = imageId2;
                        AppUtils.showToast("Image Uploaded Successfully");
                    }

                } catch (Exception e2) {

                }

            } else if (servtype.equals("get_states")) {
                // Every state starts at "0", whatever status the server sent. Entries are
                // appended, and only on a status 1 reply does loadProfile continue the chain.
                int callStatus1;
                JSONObject jsonObject1;
                try {
                    jsonObject1 = new JSONObject(val);
                    callStatus1 = jsonObject1.getInt("status");
                    if (callStatus1 == 1) {
                        JSONArray resultArray = jsonObject1.getJSONArray("result");
                        for (int j = 0; j < resultArray.length(); j++) {
                            String id = resultArray.getJSONObject(j).getString("id");
                            String locationName = resultArray.getJSONObject(j).getString("name");
                            String isSelected = resultArray.getJSONObject(j).getString("status");
                            states.add(new State_city_bean(id, locationName, "0"));
                        }
                        loadProfile();
                    }

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

            } else if (servtype.equals("get_cities")) {
                // cities is cleared only on a status 1 reply and then refilled with every entry at
                // "0". If a city id is stored, matching entries become "1" and cityView shows the
                // name.
                try {
                    JSONObject pageReqObject1 = new JSONObject(val);
                    int requestSuccess1 = pageReqObject1.getInt("status");
                    if (requestSuccess1 == 1) {
                        cities.clear();
                        JSONArray resultArray1 = pageReqObject1.getJSONArray("result");
                        for (int j = 0; j < resultArray1.length(); j++) {
                            String id = resultArray1.getJSONObject(j).getString("id");
                            String cityName = resultArray1.getJSONObject(j).getString("name");
                            String isEnable = resultArray1.getJSONObject(j).getString("status");
                            cities.add(new State_city_bean(id, cityName, "0"));
                        }
                        if (!selectedCityId.equalsIgnoreCase("-1")) {
                            for (int j = 0; j < cities.size(); j++) {
                                if (selectedCityId.equalsIgnoreCase(cities.get(j).getId())) {
                                    cities.get(j).setStatus("1");
                                    cityView.setText(cities.get(j).getName());
                                }
                            }
                        }
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            }
        }
    }

    /**
     * When the first result is granted, request code 5 opens the gallery and code 6 opens the
     * camera screen. Code 3 opens the camera screen only if write-storage access is held, and
     * otherwise asks for it again. The chooser closes once a screen opens.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 5:
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    openGallery();
                    photoDialog.dismiss();
                }
                break;
            case 3:
                if(permissionHelper.hasWriteStorageAccess()){
                    openImagePicker();
                    photoDialog.dismiss();
                }else {
                    permissionHelper.requestWriteStoragePermission();
                }
                break;
            case 6:
                if(grantResults[0]==PackageManager.PERMISSION_GRANTED){
                    openImagePicker();
                    photoDialog.dismiss();
                }
                break;
        }
    }

    /**
     * Request code 1 rebuilds a file URI from photoPath. Code 2 resolves the picked content URI to
     * a file path through the MediaStore DATA column. Both then show the image, post it as
     * agent_logo tagged Image_Upload, and disable the form until the reply.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent saveActivity) {
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String imgUri = "file://";
            Uri imageUri = Uri.parse(UiHelper.newBuilder(imgUri)
                    .append(photoPath)
                    .toString());
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(imageUri).build();
            PipelineDraweeControllerBuilder d = Fresco.newDraweeControllerBuilder();
            d.setImageRequest(imageRequest);
            // Passing the view's current controller lets Fresco reuse it while the new image
            // request takes over.
            d.setOldController(profileImageView.getController());
            DraweeController controller = d.build();
            profileImageView.setController(controller);
            photoFile = new File(imageUri.getPath());
            progressLayout.setVisibility(View.VISIBLE);
            AppUtils.setLayoutEnabled(rootLayout, false);
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"),
                    photoFile);

            AppUtils.getInstance().resetState();
            MultipartBody.Part body = MultipartBody.Part.createFormData(
                    "agent_logo", photoFile.getName(), requestFile);
            apiRequester.enqueueTextRequestCancelOnError(getActivity(), apiCallback, apiService.UploadSingleFile(body), "Image_Upload", 0);
        }else if (requestCode == 2 && resultCode == Activity.RESULT_OK && saveActivity != null) {
            try {
                Uri imageUri = saveActivity.getData();
                // Only the DATA column is requested. The cursor moves to its first row, the path
                // is read as a string, and the cursor is closed before the path is used.
                String[] filePathColumn = { MediaStore.Images.Media.DATA };
                Cursor cursor = getActivity().getContentResolver().query(imageUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String mediaPath = cursor.getString(columnIndex);
                cursor.close();
                imageUri = Uri.parse("file://" + mediaPath);
                ImageRequest imageRequest2 = ImageRequestBuilder.newBuilderWithSource(imageUri).build();
                PipelineDraweeControllerBuilder d = Fresco.newDraweeControllerBuilder();
                d.setImageRequest(imageRequest2);
                DraweeController controller = d.build();
                profileImageView.setController(controller);
                photoFile = new File(imageUri.getPath());
                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"),
                        photoFile);
                MultipartBody.Part body = MultipartBody.Part.createFormData(
                        "agent_logo", photoFile.getName(), requestFile);
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.setLayoutEnabled(rootLayout, false);
                AppUtils.getInstance().resetState();
                apiRequester.enqueueTextRequestCancelOnError(getActivity(), apiCallback,
                        apiService.UploadSingleFile(body), "Image_Upload", 0);
            } catch (Exception efe1) {
                // Any exception in the gallery branch is printed, and no upload is sent if it
                // happens before the request is queued.
                efe1.printStackTrace();
            }
        }
    }

    /**
     * Starts the system image picker with request code 2, which onActivityResult handles by
     * uploading the chosen file.
     */
    public void openGallery() {
        AppUtils.getInstance().resetState();
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2, null);
    }

    /**
     * Adds the camera screen over the container that matches sourceScreen and records that
     * container's name under "frame" in its arguments. The saved photo comes back through the
     * imageSavedCallback assigned in onCreateView. commitAllowingStateLoss lets the commit go
     * through even after the activity has saved its state.
     */
    public void openImagePicker() {
        Fragment cameraFragment = new CameraCaptureFragment();
        Bundle bundle = UiHelper.createBundle("from","buildprofile");
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        if (this.sourceScreen.equalsIgnoreCase("login")) {
            bundle.putString("frame","root_view");
            transaction.add(R.id.root_view, cameraFragment);
        } else if (this.sourceScreen.equalsIgnoreCase("signup")) {
            bundle.putString("frame","signup_fragment");
            transaction.add(R.id.signup_fragment, cameraFragment);
        } else if (this.sourceScreen.equalsIgnoreCase("sidemenu")) {
            bundle.putString("frame","container");
            transaction.add(R.id.container, cameraFragment);
        }
        cameraFragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }
}
