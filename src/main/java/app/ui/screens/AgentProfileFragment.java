/*
 * Edits an agent's business profile by loading the state list, then the saved profile, then the
 * cities of the profile's state. Each load is a tagged network request whose reply comes back
 * through onActionSelected, and each step starts the next. Dialogs for state, city and starting
 * year are backed by inner adapters that keep single-choice flags ("1" chosen, "0" not) on
 * instance lists and record the choice in stateId, cityId or selectedOperatingSince. A logo taken
 * with the camera or picked from the gallery is uploaded at once, and the returned image id is
 * kept for the save request. Saving runs validationCode first, then posts every field with the
 * service areas joined by "|"; the reply either pops this screen or opens ProfileFragment.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.data_model.ServiceAreaModel;
import com.android.assetplus.data_model.State_city_bean;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import app.addproperty.CameraCaptureFragment;
import app.anim.model.Marker;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.PermissionHelper;
import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.app.Activity.RESULT_OK;

/**
 * Acts as its own click listener and request listener; onCreateView stores itself in listener and
 * callbackListener, so every request helper reports its replies back to onActionSelected here.
 */
public class AgentProfileFragment extends BaseFragment implements View.OnClickListener, Marker, RequestListener {
    /**
     * Static, so the camera callback, the reply handler and the adapters reach the same view; each
     * onCreateView reassigns it to the newly inflated one.
     */
    public static SimpleDraweeView profileImage;
    public View rootView;
    public RequestListener callbackListener;
    public MethodsApiInterface apiInterface;
    public ApiRequestHandler apiHelper;
    /**
     * Holds the picture most recently captured or picked; it is replaced before each upload and
     * never read back after the multipart body is built.
     */
    public File imageFile = null;
    public Marker listener;
    public TextView companyLogo, profileCamera, navigationIcon, profileUpdateDetails, plusServicesAreas, operatingSince;
    /**
     * Static like profileImage, so all instances share these three inputs, and each onCreateView
     * rebinds them to its own layout.
     */
    public static EditText businessName, businessAddress, briefDescription;
    public TextView stateText, cityText, servicesAreasText;
    public SharedPreferences preferences;
    /**
     * "-1" means nothing chosen yet, and the get_cities handler only tries to re-select a city
     * when cityId is not "-1". fromScreen holds the "key" argument and picks the container for new
     * screens: "sign_up", "sidemenu_afterlogin" or "login", compared without regard to case.
     */
    public String stateId = "-1", cityId = "-1", fromScreen = "";
    /**
     * Each entry's status string is "1" for the chosen row and "0" otherwise. cityList is cleared
     * and refilled on every get_cities reply, while operatingSinceList is built locally in
     * onCreateView.
     */
    public ArrayList<State_city_bean> cityList = new ArrayList<State_city_bean>();
    public ArrayList<State_city_bean> operatingSinceList = new ArrayList<State_city_bean>();
    /**
     * Appended to by the get_states reply without being cleared first; the profile reply and
     * StateAdapter then set its status flags.
     */
    public ArrayList<State_city_bean> stateList = new ArrayList<State_city_bean>();
    public TextView profileName, profileTitle;
    /**
     * The photo chooser dialog, kept in a field because onRequestPermissionsResult dismisses it
     * after a grant; it must have been shown before a permission result arrives.
     */
    public Dialog dialog;
    /**
     * Static and shared by every instance. ServiceAreaAdapter wraps this same list object, so a
     * row deleted on screen is also gone for validationCode and for the save request.
     */
    public static ArrayList<ServiceAreaModel> serviceAreas = new ArrayList<ServiceAreaModel>();
    public RecyclerView cityStateList;
    public static ServiceAreaAdapter serviceAreaAdapter;
    public RelativeLayout progressLayout, rootLayout;
    public RecyclerView serviceIdsList;
    public RelativeLayout cameraIcon, nameRelative, lastNameRelative, displayNameRelative;
    public EditText firstName, lastName, displayName;
    public TextView nameIcon, lastNameIcon, displayNameUser, businessAddressIcon, downArrowCity, downArrowState, downArrowOperating;
    public PermissionHelper permissionHelper;
    /**
     * serviceAreaNames and serviceAreaIds are rebuilt on every save. imageStatus is assigned only
     * from the profile reply, where validationCode reads it.
     */
    public String profileCompleted = "0", imagePath = "", serviceAreaNames,
            serviceAreaIds, selectedOperatingSince, imageStatus, imageUploadedStatus;
    /**
     * Stays -1 until an upload reply carries an imageid. validationCode and the save map both
     * compare it with -1 to tell whether a new logo was uploaded in this session.
     */
    public int uploadedImageId = -1;
    public CityAdapter cityAdapter;
    public StateAdapter stateAdapter;

    /**
     * Binds every view, builds the year list and fires get_states, the first request of the load
     * chain. Everything filled from the server arrives later in onActionSelected.
     */
    @SuppressWarnings("static-access")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the returned view is not attached here; the fragment
        // system attaches it to the container.
        rootView = inflater.inflate(R.layout.agent_profile, null);
        listener = this;
        // The list is static and the profile reply only appends to it, so clearing it here stops
        // areas from an earlier instance showing up twice.
        serviceAreas.clear();
        profileImage = (SimpleDraweeView) rootView.findViewById(R.id.profile_image);
        profileName = (TextView) rootView.findViewById(R.id.profile_name);
        profileTitle = (TextView) rootView.findViewById(R.id.profile_title);
        companyLogo = (TextView) rootView.findViewById(R.id.company_logo);
        businessName = (EditText) rootView.findViewById(R.id.business_name);
        businessAddress = (EditText) rootView.findViewById(R.id.business_Address);
        briefDescription = (EditText) rootView.findViewById(R.id.brief_description);
        stateText = (TextView) rootView.findViewById(R.id.state);
        cityText = (TextView) rootView.findViewById(R.id.city);
        operatingSince = (TextView) rootView.findViewById(R.id.operating_since);
        servicesAreasText = (TextView) rootView.findViewById(R.id.services_areas);
        profileUpdateDetails = (TextView) rootView.findViewById(R.id.profile_update_details);
        navigationIcon = (TextView) rootView.findViewById(R.id.navigation_icon);
        profileCamera = (TextView) rootView.findViewById(R.id.profile_camera);
        businessAddressIcon = (TextView) rootView.findViewById(R.id.business_address);
        downArrowCity = (TextView) rootView.findViewById(R.id.down_arrow_city);
        downArrowState = (TextView) rootView.findViewById(R.id.down_arrow_state);
        downArrowOperating = (TextView) rootView.findViewById(R.id.down_arrow_operating);
        nameRelative = (RelativeLayout) rootView.findViewById(R.id.name_relative);
        lastNameRelative = (RelativeLayout) rootView.findViewById(R.id.last_name_relative);
        displayNameRelative = (RelativeLayout) rootView.findViewById(R.id.display_name_relative);
        firstName = (EditText) rootView.findViewById(R.id.first_name);
        lastName = (EditText) rootView.findViewById(R.id.last_name);
        displayName = (EditText) rootView.findViewById(R.id.profile_display_name);
        nameIcon = (TextView) rootView.findViewById(R.id.name_icon);
        lastNameIcon = (TextView) rootView.findViewById(R.id.last_name_icon);
        displayNameUser = (TextView) rootView.findViewById(R.id.display_name_user);
        // Both the display-name field and the header text show the session's full name, and the
        // logo URL comes from session preferences, defaulting to "" when none is stored.
        displayName.setText(SessionManager.getInstance(getActivity()).getFullName());
        permissionHelper = new PermissionHelper(getActivity());
        SessionManager sessionManager = SessionManager.getInstance(getActivity());
        String url = sessionManager.preferences.getString(sessionManager.imageUrl, "");
        AppUtils.getInstance().loadImage(url, url, profileImage);
        profileName.setText(SessionManager.getInstance(getActivity()).getFullName());

        rootLayout = (RelativeLayout) rootView.findViewById(R.id.prof_root_lay);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        plusServicesAreas = (TextView) rootView.findViewById(R.id.plus_servicesareas);
        serviceIdsList = (RecyclerView) rootView.findViewById(R.id.service_ids_list);
        final ScrollView profileScrollview = (ScrollView) rootView.findViewById(R.id.profile_scrollview);
        cameraIcon = (RelativeLayout) rootView.findViewById(R.id.cemera_icon);


        // The service area list needs a layout manager before any adapter set on it in the profile
        // reply can lay out rows.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        serviceIdsList.setLayoutManager(linearLayoutManager);

        // Counts down from the current year to 1900 inclusive, newest first. If the current year
        // is Y, the list holds Y - 1899 entries, each using the year text as both id and name,
        // with status "0".
        int currentYearNumber = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = currentYearNumber; i >= 1900; i--) {
            operatingSinceList.add(new State_city_bean(String.valueOf(i), String.valueOf(i), "0"));
        }

        // For user type "1" the first, last and display name rows are hidden; any other type shows
        // all three.
        if (SessionManager.getInstance(getActivity()).getUserType().equals("1")) {
            nameRelative.setVisibility(View.GONE);
            lastNameRelative.setVisibility(View.GONE);
            displayNameRelative.setVisibility(View.GONE);

        } else {
            nameRelative.setVisibility(View.VISIBLE);
            lastNameRelative.setVisibility(View.VISIBLE);
            displayNameRelative.setVisibility(View.VISIBLE);

        }
        // These views show icon glyphs, so they get the icon typeface, while the text views below
        // get Lato.
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), navigationIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), profileCamera);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), businessAddressIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), downArrowCity);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), downArrowState);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), downArrowOperating);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), plusServicesAreas);

        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), nameIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), lastNameIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), displayNameUser);

        profileName.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        profileTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        businessName.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        businessAddress.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        briefDescription.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        companyLogo.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        stateText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        cityText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        servicesAreasText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        operatingSince.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        profileUpdateDetails.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        // All of these click listeners go through onClick, which switches on the view id; the
        // navigation icon alone gets a separate listener object.
        servicesAreasText.setOnClickListener(this);
        stateText.setOnClickListener(this);
        cityText.setOnClickListener(this);
        plusServicesAreas.setOnClickListener(this);
        profileUpdateDetails.setOnClickListener(this);
        operatingSince.setOnClickListener(this);
        navigationIcon.setOnClickListener(new ForwardingClickListener(this));
        cameraIcon.setOnClickListener(this);
        // callbackListener, apiHelper and apiInterface must be set before the first enqueue below,
        // and every later request reuses them.
        callbackListener = this;
        apiHelper = new ApiRequestHandler();
        apiInterface = ApiClient.getDefaultService();
        AppUtils.getInstance().checkNetwork();
        // The progress overlay stays up until onActionSelected hides it on the reply, whatever its
        // tag.
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> map = UiHelper.createToggledMap(rootLayout, false);
        // The reply tagged "get_states" fills stateList and then calls loadProfile, so the profile
        // is requested only after the states are known.
        apiHelper.enqueueRequest(getActivity(), callbackListener, apiInterface.getStates(map), "get_states", 0);
        // Reads the "key" argument. getArguments() must not be null here, so this fragment has to
        // be created with an arguments bundle.
        fromScreen = getArguments().getString("key");

        // Assigned to a static slot on CameraCaptureFragment, replacing any callback set earlier.
        // The captured image reaches this screen through it after openNextFragment shows the
        // camera.
        CameraCaptureFragment.imageSavedCallback = new CameraCaptureFragment.ImageSavedCallback() {
            @Override
            public void onImageSaved(final String imagePath) {

                Uri uri = Uri.parse("file://" + imagePath);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setImageRequest(request);
                DraweeController controller1 = controller.build();
                profileImage.setController(controller1);
                imageFile = new File(uri.getPath());
                preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
                RequestBody requestBody
                        = RequestBody.create(MediaType.parse("image/*"), imageFile);
                MultipartBody.Part imageParts
                        = MultipartBody.Part
                        .createFormData("agent_logo",
                                imageFile.getName(),
                                requestBody);
                // The overlay is shown and the layout disabled before the request goes out;
                // onActionSelected undoes both when the reply arrives.
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.getInstance().setLayoutEnabled(rootLayout, false);
                imageUploadedStatus = "yes";
                apiHelper.enqueueTextRequestCancelOnError(getActivity(), callbackListener, apiInterface.UploadSingleFile(imageParts), "Image_Upload", 0);

            }
        };


        return rootView;
    }

    // Returns 0 when the form is valid, otherwise the code of the first failing check
    public final int validationCode() {
        int code = 0;
        // The image counts as missing only when the server reports image_status "0" (or no status
        // is known yet) and nothing has been uploaded in this session. imageStatus is assigned
        // only from the profile response.
        if ((imageStatus == null || imageStatus.equalsIgnoreCase("0")) && uploadedImageId == -1) {
            // The order of the chain decides which message the user sees. With no image and an
            // empty business name, the result is 10, not 2.
            code = 10;
        } else if (businessName.getText().toString().equalsIgnoreCase("")) {
            code = 2;
        } else if (businessAddress.getText().toString().equalsIgnoreCase("")) {
            code = 9;
        } else if (UiHelper.textEqualsIgnoreCase(stateText, "")) {
            code = 3;
        } else if (UiHelper.textEqualsIgnoreCase(cityText, "")) {
            code = 4;
        } else if (UiHelper.textEqualsIgnoreCase(operatingSince, "")) {
            code = 5;
        } else if (briefDescription.getText().toString().equalsIgnoreCase("")) {
            code = 6;
        } else if (UiHelper.getTextLength(briefDescription) < 200) {
            code = 7;
        } else if (serviceAreas.size() == 0) {
            code = 8;
        }
        return code;
    }


    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; ids not listed fall to default and do nothing.
        switch (v.getId()) {
            case R.id.cemera_icon:
                // Stored in the dialog field, not a local, so a later permission result can
                // dismiss this chooser.
                dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                // Full width and content height; the content view is set right after.
                dialog.getWindow().setLayout(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.setContentView(R.layout.takephoto_chooser_popup);
                TextView galleryText = (TextView) dialog.findViewById(R.id.add_gallery);
                TextView camText = (TextView) dialog.findViewById(R.id.add_Cam);
                camText.setOnClickListener(
                        new FilterToggleClickListener(this));
                galleryText.setOnClickListener(new DialogDismissClickListener(this));
                dialog.setCancelable(true);
                UiHelper.setWindowBackgroundColor(0, dialog.getWindow());
                dialog.show();
                break;
            case R.id.plus_servicesareas:
                // Service areas are chosen on a separate screen, which receives
                // "Agent_Profile_Fragment" under "key".
                Fragment fragment = new ServiceAreaFragment();
                FragmentManager manager = getActivity().getSupportFragmentManager();
                Bundle bundle = UiHelper.createBundle("key", "Agent_Profile_Fragment");
                FragmentTransaction transaction = manager.beginTransaction();
                // Only the three known fromScreen values lead to an add call, each into its own
                // container id.
                if (fromScreen.equalsIgnoreCase("sign_up")) {
                    transaction.add(R.id.signup_fragment, fragment);
                } else if (fromScreen.equalsIgnoreCase("sidemenu_afterlogin")) {
                    Log.e("data", "#########");
                    transaction.add(R.id.container, fragment);
                } else if (fromScreen.equalsIgnoreCase("login")) {
                    transaction.add(R.id.root_view, fragment);
                }
                transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                transaction.addToBackStack(null);
                // Arguments are attached before commit, so the new fragment has them when it is
                // created.
                fragment.setArguments(bundle);
                // Commits even if the activity has already saved its state, at the cost of the
                // transaction possibly not surviving a restore.
                transaction.commitAllowingStateLoss();
                break;
            case R.id.profile_update_details:
                // The request is built only when every check passes; other results map to a
                // message below.
                if (validationCode() == 0) {
                    AppUtils.getInstance().checkNetwork();
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Session token and user id identify the agent, and the text inputs are copied
                    // under the server's field names.
                    map.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
                    map.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
                    UiHelper.putTextValue(firstName, map, "first_name");
                    UiHelper.putTextValue(lastName, map, "last_name");
                    UiHelper.putTextValue(businessName, map, "company_name");
                    UiHelper.putTextValue(businessAddress, map, "office_address");
                    // Ids, not display names, are sent for state and city; both hold whatever the
                    // adapters or the profile reply last set.
                    map.put("state", stateId);
                    map.put("city", cityId);
                    map.put("operatingsince", operatingSince.getText().toString());
                    map.put("fullname", SessionManager.getInstance(getActivity()).getFullName());
                    // Each pass appends its entry after a "|", so after the loop the two fields
                    // hold every chosen area in list order.
                    for (int i = 0; i < serviceAreas.size(); i++) {
                        // Worked example: areas (id 4, "North") and (id 9, "South") give "North"
                        // and "4" on pass 0, then "North|South" and "4|9". The i == 0 case drops
                        // values left from an earlier save.
                        serviceAreaNames = (i == 0 ? "" : serviceAreaNames + "|") + serviceAreas.get(i).getDescription();
                        serviceAreaIds = (i == 0 ? "" : serviceAreaIds + "|") + serviceAreas.get(i).getId();
                    }
                    // validationCode has already required at least one area, so both strings are
                    // assigned by now. String concatenation renders a null description or id as
                    // "null", and replace strips every occurrence of that text.
                    map.put("servicesareas", serviceAreaNames.replace("null", ""));
                    map.put("servicesareaids", serviceAreaIds.replace("null", ""));
                    // validationCode already rejected descriptions under 200, so at this point the
                    // about field is normally put into the map.
                    if (UiHelper.getTextLength(briefDescription) < 200) {
                        AppUtils.showToast(R.string.warn_enter_desc);
                    } else {
                        UiHelper.putTextValue(briefDescription, map, "about");
                    }
                    // Sends the id of a logo uploaded in this session, or an empty string when the
                    // server's image status let validation pass without one.
                    if (uploadedImageId != -1) {
                        map.put("agent_logo", String.valueOf(uploadedImageId));
                    } else {
                        map.put("agent_logo", "");
                    }
                    // The reply tagged "edit_agent_profile" stores profile_completed and
                    // navigates. The overlay and disabled layout set just after last until then.
                    apiHelper.enqueueTextRequest(getActivity(), callbackListener, apiInterface.UpdateProfileAgent(map), "edit_agent_profile", 0);
                    progressLayout.setVisibility(View.VISIBLE);
                    AppUtils.getInstance().setLayoutEnabled(rootLayout, false);
                } else if (validationCode() == 2) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Business Name !");
                } else if (validationCode() == 9) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Business Address !");
                } else if (validationCode() == 3) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter State !");
                } else if (validationCode() == 4) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter city !");
                } else if (validationCode() == 5) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter operatingSince!");
                } else if (validationCode() == 6) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter breif Decsriptions !");
                } else if (validationCode() == 7) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter Minimum 200 characters");
                } else if (validationCode() == 8) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Select Service Area");
                } else if (validationCode() == 10) {
                    AppUtils.showToast(R.string.warn_upload_img);
                }

                break;
            case R.id.services_areas:
                // Only reveals the service area list; its contents come from the profile reply.
                serviceIdsList.setVisibility(View.VISIBLE);
                break;
            case R.id.state:
                // Single-choice state picker, built fresh on each tap from the current stateList
                // flags.
                final Dialog dialog1 = new Dialog(getActivity());
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.city_state_lay);
                Button okButton = (Button) dialog1.findViewById(R.id.okButton);
                Button cancelButton = (Button) dialog1.findViewById(R.id.cancelButton);
                DisplayMetrics displaymetrics = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
                // The 90% by 70% size set here is replaced by the WRAP_CONTENT call two lines
                // down, so this dialog ends up sized to its content.
                int width1 = (int) (displaymetrics.widthPixels * 0.9);
                int height1 = (int) (displaymetrics.heightPixels * 0.7);
                dialog1.getWindow().setLayout(width1, height1);
                dialog1.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // The helper's result is cast to the dialog's RecyclerView, which then gets a
                // layout manager and a new StateAdapter.
                RecyclerView stateListView = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, dialog1.getWindow(), dialog1, R.id.city_state_list);
                LinearLayoutManager linearLayoutManagers = new LinearLayoutManager(getActivity());
                stateListView.setLayoutManager(linearLayoutManagers);
                // The adapter holds the dialog so a tap on a state can dismiss it.
                stateAdapter = new StateAdapter(dialog1);
                stateListView.setAdapter(stateAdapter);
                dialog1.show();
                break;

            case R.id.city:
                // A city can be picked only once a state is shown; otherwise a snackbar asks for
                // the state first.
                if (!UiHelper.textEqualsIgnoreCase(stateText, "")) {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.city_state_lay);
                    Button okButton1 = (Button) dialog.findViewById(R.id.okButton);
                    Button cancelButton1 = (Button) dialog.findViewById(R.id.cancelButton);
                    DisplayMetrics displaymetrics1 = new DisplayMetrics();
                    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics1);
                    int width2 = (int) (displaymetrics1.widthPixels * 0.9);
                    int height2 = (int) (displaymetrics1.heightPixels * 0.7);
                    dialog.getWindow().setLayout(width2, height2);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    cityStateList = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, dialog.getWindow(), dialog, R.id.city_state_list);
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    cityStateList.setLayoutManager(linearLayoutManager);
                    // Shows cityList as the latest get_cities reply left it. Until that reply
                    // arrives, the list may be empty or still hold the previous state's cities.
                    cityAdapter = new CityAdapter(getActivity(), dialog);
                    cityStateList.setAdapter(cityAdapter);
                    dialog.show();

                } else if (UiHelper.textEqualsIgnoreCase(stateText, "")) {
                    SessionManager.getInstance(getActivity()).showSnackbar(rootView, "Please Enter State !");
                }
                break;
            case R.id.operating_since:
                final Dialog dialog2 = new Dialog(getActivity());
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(R.layout.city_state_lay);
                // Only this picker makes the OK/cancel row visible, because choosing a year does
                // not close the dialog by itself.
                LinearLayout linear = (LinearLayout) dialog2.findViewById(R.id.linearBUtoon);
                linear.setVisibility(View.VISIBLE);
                Button okButton2 = (Button) dialog2.findViewById(R.id.okButton);
                Button cancelButton2 = (Button) dialog2.findViewById(R.id.cancelButton);
                DisplayMetrics displaymetrics2 = new DisplayMetrics();
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics2);
                int width3 = (int) (displaymetrics2.widthPixels * 0.9);
                int height3 = (int) (displaymetrics2.heightPixels * 0.7);
                // With no WRAP_CONTENT override, this dialog keeps 90% of the screen width and 70%
                // of its height.
                dialog2.getWindow().setLayout(width3, height3);
                cityStateList = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(0, dialog2.getWindow(), dialog2, R.id.city_state_list);
                LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getActivity());
                cityStateList.setLayoutManager(linearLayoutManager2);
                // Tapping a year only marks it and records selectedOperatingSince; this adapter
                // neither writes the operatingSince text nor dismisses the dialog.
                OperatingSinceAdapter sinceAdapter = new OperatingSinceAdapter();
                cityStateList.setAdapter(sinceAdapter);
                dialog2.show();
                // Both buttons receive this fragment and the dialog; what they apply or reset is
                // up to those listener classes.
                okButton2.setOnClickListener(new ApplyFilterListener(this, dialog2));
                cancelButton2.setOnClickListener(new StatusResetListener(this, dialog2));
                break;
            default:
                break;
        }
    }

    /**
     * Single-choice list over the outer stateList, where a tap commits the state, starts a city
     * load and closes the dialog.
     */
    public class StateAdapter extends
            RecyclerView.Adapter<StateAdapter.StateHolder> {
        public Dialog dialog;

        public StateAdapter(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public StateHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // Inflated without a parent, so the row's own layout width and height in the XML are
            // not applied from a parent.
            View view = LayoutInflater.from(AgentProfileFragment.this.getActivity()).inflate(R.layout.city_state_holder, null);
            StateHolder holder = new StateHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(StateHolder holder, final int position) {
            holder.checkBox.setText(stateList.get(position).getName());
            // Statuses set in this file are only "1" or "0", and each one sets the recycled
            // checkbox explicitly.
            if (stateList.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.checkBox.setChecked(true);
            } else if (stateList.get(position).getStatus().equalsIgnoreCase("0")) {
                holder.checkBox.setChecked(false);
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears every flag first, so exactly one state is marked "1" after the tap.
                    for (int i = 0; i < stateList.size(); i++) {
                        stateList.get(i).setStatus("0");
                    }
                    holder.checkBox.setChecked(true);
                    // stateId must be set before loadCities, which sends it as state_id.
                    stateId = stateList.get(position).getId();
                    stateList.get(position).setStatus("1");
                    stateText.setText(stateList.get(position).getName());
                    // The city text is cleared but cityId keeps its old value. The next get_cities
                    // reply re-selects a city only if that id appears in the new state's list.
                    cityText.setText("");
                    loadCities();
                    // Rebinds all rows so the previously checked state shows as unchecked.
                    notifyDataSetChanged();
                    dialog.dismiss();
                }
            });
        }

        @Override
        public int getItemCount() {
            return stateList.size();
        }

        public class StateHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public StateHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.city_check);
                checkBox.setTypeface(FontProvider.getInstance().getLato(AgentProfileFragment.this.getActivity()));

            }
        }

    }

    /**
     * Same single-choice pattern as StateAdapter over cityList, but a tap only records cityId and
     * the name, with no further request.
     */
    public class CityAdapter extends
            RecyclerView.Adapter<CityAdapter.CityHolder> {
        public Dialog dialog;

        /**
         * The context argument is not stored, and rows are inflated from the fragment's activity
         * instead.
         */
        public CityAdapter(Context mContext, Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public CityHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(AgentProfileFragment.this.getActivity()).inflate(R.layout.city_state_holder, null);
            CityHolder holder = new CityHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final CityHolder holder, final int position) {
            holder.checkBox.setText(cityList.get(position).getName());
            if (cityList.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.checkBox.setChecked(true);
            } else if (cityList.get(position).getStatus().equalsIgnoreCase("0")) {
                holder.checkBox.setChecked(false);
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resetting every flag before marking the tapped city keeps exactly one "1" in
                    // cityList.
                    for (int i = 0; i < cityList.size(); i++) {
                        cityList.get(i).setStatus("0");
                    }
                    holder.checkBox.setChecked(true);
                    cityId = cityList.get(position).getId();
                    cityList.get(position).setStatus("1");
                    cityText.setText(cityList.get(position).getName());
                    // Dismissing and then notifying is harmless here, since the list is rebuilt
                    // when the dialog is next opened.
                    dialog.dismiss();
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return cityList.size();
        }

        public class CityHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public CityHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.city_check);
                checkBox.setTypeface(FontProvider.getInstance().getLato(AgentProfileFragment.this.getActivity()));

            }
        }

    }

    /**
     * Year picker over operatingSinceList; a tap flags the year in the list but leaves the dialog
     * open for its buttons.
     */
    public class OperatingSinceAdapter extends
            RecyclerView.Adapter<OperatingSinceAdapter.OperatingSinceHolder> {


        @Override
        public OperatingSinceHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(AgentProfileFragment.this.getActivity()).inflate(R.layout.operatingsince_checkbox, null);
            OperatingSinceHolder holder = new OperatingSinceHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(final OperatingSinceHolder holder, final int position) {
            // Years are shown by name, which is the year text built in onCreateView.
            holder.checkBox.setText(operatingSinceList.get(position).getName());
            if (operatingSinceList.get(position).getStatus().equalsIgnoreCase("1")) {
                holder.checkBox.setChecked(true);
            } else if (operatingSinceList.get(position).getStatus().equalsIgnoreCase("0")) {
                holder.checkBox.setChecked(false);
            }

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Because this loop has just set every status to "0", the check below reads
                    // "0" for the tapped row, so the else branch runs: it checks the box, records
                    // the year and flags it "1".
                    for (int i = 0; i < operatingSinceList.size(); i++) {
                        operatingSinceList.get(i).setStatus("0");
                    }
                    if (operatingSinceList.get(position).getStatus().equalsIgnoreCase("1")) {
                        holder.checkBox.setChecked(false);
                        operatingSinceList.get(position).setStatus("0");
                    } else {
                        holder.checkBox.setChecked(true);
                        // selectedOperatingSince holds the year text, for example "1998", rather
                        // than a list index.
                        selectedOperatingSince = operatingSinceList.get(position).getName();
                        operatingSinceList.get(position).setStatus("1");

                    }
                    // Rebinds every row so the single "1" flag is the only checked box.
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return operatingSinceList.size();
        }

        public class OperatingSinceHolder extends RecyclerView.ViewHolder {
            public CheckBox checkBox;

            public OperatingSinceHolder(View view) {
                super(view);
                checkBox = (CheckBox) view.findViewById(R.id.operating_sincecity_check);
                checkBox.setTypeface(FontProvider.getInstance().getLato(AgentProfileFragment.this.getActivity()));

            }
        }

    }


    /**
     * Single entry point for every reply, dispatched on the request tag. The overlay is hidden and
     * the layout re-enabled first, whatever the tag or status.
     */
    @Override
    public void onActionSelected(String response, String requesttag, int position) {
        AppUtils.getInstance().checkNetwork();
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(rootLayout, true);
        // Profile reply: fills the inputs, marks the saved state and year, starts the city load
        // and builds the service area list.
        if (requesttag.equals("get_profile_details")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    JSONObject object = jsonObject.getJSONObject("result");
                    // These locals shadow the fields of the same names, which is why the year text
                    // below goes through AgentProfileFragment.this.
                    String companyLogo = object.getString("company_name");
                    String officeAddress = object.getString("office_address");
                    String state = object.getString("state");
                    String city = object.getString("city");
                    String operatingSince = object.getString("operating_since");
                    String about = object.getString("about");
                    String agentLogoImage = object.getString("agent_logo");
                    // Read by validationCode; "0" there means the server has no logo for this
                    // agent.
                    imageStatus = object.getString("image_status");
                    profileCompleted = object.getString("profile_completed");
                    // Fresco loads the saved logo straight from the URL in the reply.
                    profileImage.setImageURI(agentLogoImage);
                    JSONArray service_area_array = object.getJSONArray("service_area");
                    JSONArray service_area_array_ids = object.getJSONArray("service_area_ids");
                    businessName.setText(companyLogo);
                    businessAddress.setText(officeAddress);
                    // Both ids are set before loadCities, so the request uses the saved state and
                    // its reply can find and show the saved city.
                    stateId = state;
                    cityId = city;
                    loadCities();
                    AgentProfileFragment.this.operatingSince.setText(operatingSince);
                    briefDescription.setText(about);
                    // Relies on stateList being filled already, which holds because loadProfile is
                    // only called from the get_states reply.
                    for (int i = 0; i < stateList.size(); i++) {
                        if (stateList.get(i).getId().equalsIgnoreCase(state)) {
                            stateList.get(i).setStatus("1");
                            stateText.setText(stateList.get(i).getName());
                        } else {
                            stateList.get(i).setStatus("0");
                        }
                    }
                    // Years are matched by their text, so a saved value of "1998" checks the 1998
                    // row. A value outside the built range, or an empty one, leaves every row "0".
                    for (int i = 0; i < operatingSinceList.size(); i++) {
                        if (operatingSinceList.get(i).getName().equalsIgnoreCase(operatingSince)) {
                            operatingSinceList.get(i).setStatus("1");
                        } else {
                            operatingSinceList.get(i).setStatus("0");

                        }
                    }
                    // Names and ids are paired by index only when both arrays have the same
                    // length; for example, 3 names and 2 ids add no areas at all.
                    if (service_area_array_ids.length() == service_area_array.length()) {
                        for (int i = 0; i < service_area_array.length(); i++) {
                            serviceAreas.add(new ServiceAreaModel(service_area_array_ids.getString(i), service_area_array.getString(i)));
                        }
                    }
                    // The adapter wraps the static serviceAreas list itself, so deletions in it
                    // affect validation and the save map.
                    serviceAreaAdapter = new ServiceAreaAdapter(serviceAreas);
                    serviceIdsList.setAdapter(serviceAreaAdapter);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requesttag.equals("Image_Upload")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    JSONObject object = jsonObject.getJSONObject("result");
                    // The id sent later as agent_logo in the save map; a non-1 status leaves the
                    // previous value.
                    uploadedImageId = object.getInt("imageid");
                    AppUtils.showToast(R.string.msg_img_upload_success);
                }
            } catch (Exception e) {

            }
        } else if (requesttag.equals("edit_agent_profile")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    JSONObject object = jsonObject.getJSONObject("result");
                    profileCompleted = object.getString("profile_completed");
                    // The session keeps the new completion flag so other screens can read it after
                    // this one closes.
                    SessionManager.getInstance(getActivity()).setProfileCompleted(profileCompleted);
                    AppUtils.showToast(R.string.msg_profile_updated);
                    // profile_completed "0" clears the back stack twice and opens ProfileFragment
                    // in the container that matches fromScreen, with "From" set to "agent". Any
                    // other value pops this screen off the back stack.
                    if (profileCompleted.equals("0")) {
                        AppUtils.ClearBackStack(getActivity());
                        AppUtils.ClearBackStack(getActivity());
                        Fragment fragment = new ProfileFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("From", "agent");
                        FragmentManager manager = getActivity().getSupportFragmentManager();
                        FragmentTransaction transaction = manager.beginTransaction();
                        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                        if (fromScreen.equalsIgnoreCase("sign_up")) {
                            transaction.add(R.id.signup_fragment, fragment);
                        } else if (fromScreen.equalsIgnoreCase("sidemenu_afterlogin")) {
                            transaction.add(R.id.container, fragment);
                        } else if (fromScreen.equalsIgnoreCase("login")) {
                            transaction.add(R.id.root_view, fragment);
                        }
                        transaction.addToBackStack(null);
                        fragment.setArguments(bundle);
                        transaction.commitAllowingStateLoss();
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (requesttag.equals("get_states")) {
            // States reply: each entry is added with status "0", and the server's own status value
            // is read but not used.
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    JSONArray result = jsonObject.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        String id = result.getJSONObject(i).getString("id");
                        String name = result.getJSONObject(i).getString("name");
                        String status = result.getJSONObject(i).getString("status");
                        stateList.add(new State_city_bean(id, name, "0"));
                    }
                    // Continues the load chain. If the status is not 1 or parsing fails, the
                    // profile is never requested.
                    loadProfile();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (requesttag.equals("get_cities")) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getInt("status") == 1) {
                    // Cleared before refilling, so picking another state replaces the list instead
                    // of appending to it.
                    cityList.clear();
                    JSONArray result = jsonObject.getJSONArray("result");
                    for (int i = 0; i < result.length(); i++) {
                        String id = result.getJSONObject(i).getString("id");
                        String name = result.getJSONObject(i).getString("name");
                        String status = result.getJSONObject(i).getString("status");
                        cityList.add(new State_city_bean(id, name, "0"));
                    }
                    // Re-selects the city whose id matches cityId, both flagging it and showing
                    // its name; "-1" skips the search.
                    if (!cityId.equalsIgnoreCase("-1")) {
                        for (int i = 0; i < cityList.size(); i++) {
                            if (cityId.equalsIgnoreCase(cityList.get(i).getId())) {
                                cityList.get(i).setStatus("1");
                                cityText.setText(cityList.get(i).getName());
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Requests the cities of the current stateId under tag "get_cities"; callers must set stateId
     * first.
     */
    public final void loadCities() {
        AppUtils.getInstance().checkNetwork();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> map = UiHelper.createToggledMap(rootLayout, false);
        map.put("state_id", stateId);
        apiHelper.enqueueRequest(getActivity(), callbackListener, apiInterface.getCities(map), "get_cities", 0);
    }

    /**
     * Requests the logged-in agent's profile by session token and user id, under tag
     * "get_profile_details".
     */
    public void loadProfile() {
        AppUtils.getInstance().checkNetwork();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> map = UiHelper.createToggledMap(rootLayout, false);
        map.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        map.put("id", SessionManager.getInstance(getActivity()).getUserId());
        apiHelper.enqueueRequest(getActivity(), callbackListener, apiInterface.getAgentProfile(map), "get_profile_details", 0);
    }

    /**
     * Request code 1 takes its file from the imagePath field, while code 2 resolves the picked
     * gallery item through MediaStore. Both then display the picture and upload it like the camera
     * callback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Builds the URI from the imagePath field, which this file initialises to "" and does
            // not reassign.
            Uri uri = Uri.parse(UiHelper.newBuilder("file://").append(imagePath).toString());
            ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
            PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
            controller.setImageRequest(request);
            // Passing the old controller lets Fresco reuse the view's current controller instead
            // of creating a new one.
            controller.setOldController(profileImage.getController());
            DraweeController controller1 = controller.build();
            profileImage.setController(controller1);
            imageFile = new File(uri.getPath());
            progressLayout.setVisibility(View.VISIBLE);
            AppUtils.getInstance().setLayoutEnabled(rootLayout, false);
            RequestBody requestBody
                    = RequestBody.create(MediaType.parse("image/*"), imageFile);
            MultipartBody.Part imageParts
                    = MultipartBody.Part
                    .createFormData("agent_logo",
                            imageFile.getName(),
                            requestBody);
            AppUtils.getInstance().checkNetwork();
            apiHelper.enqueueTextRequestCancelOnError(getActivity(), callbackListener, apiInterface.UploadSingleFile(imageParts), "Image_Upload", 0);
        } else if (requestCode == 2 && resultCode == RESULT_OK && data != null) {
            try {
                Uri mImageCaptureUri = data.getData();
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                // Asks the content resolver for the DATA column, which holds the file path of the
                // picked image.
                Cursor cursor = getActivity().getContentResolver().query(mImageCaptureUri, filePathColumn, null, null, null);
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                // This local shadows the imagePath field, so the field keeps its old value.
                String imagePath = cursor.getString(columnIndex);
                cursor.close();
                Uri uri = Uri.parse("file://" + imagePath);
                ImageRequest request = ImageRequestBuilder.newBuilderWithSource(uri).build();
                PipelineDraweeControllerBuilder controller = Fresco.newDraweeControllerBuilder();
                controller.setImageRequest(request);
                DraweeController controller1 = controller.build();
                profileImage.setController(controller1);
                imageFile = new File(uri.getPath());
                PreferenceManager.getDefaultSharedPreferences(getActivity());
                RequestBody requestBody
                        = RequestBody.create(MediaType.parse("image/*"), imageFile);
                MultipartBody.Part imageParts
                        = MultipartBody.Part
                        .createFormData("agent_logo",
                                imageFile.getName(),
                                requestBody);
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.getInstance().setLayoutEnabled(rootLayout, false);
                apiHelper.enqueueTextRequestCancelOnError(getActivity(), callbackListener, apiInterface.UploadSingleFile(imageParts), "Image_Upload", 0);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Each granted permission either opens the camera screen or the gallery, then closes the
     * chooser held in the dialog field.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                  int[] grantResults) {
        // For code 3 the storage permission is checked directly, and a refusal asks for it again
        // instead of giving up.
        if (requestCode == 3) {
            if (permissionHelper.hasWriteStorageAccess()) {
                openNextFragment();
                dialog.dismiss();
            } else {
                permissionHelper.requestWriteStoragePermission();
            }
        } else if (requestCode == 5) {
            // grantResults[0] == 0 is PackageManager.PERMISSION_GRANTED; an empty array, which
            // happens when the request is cancelled, does nothing.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                pickImageFromGallery();
                dialog.dismiss();
            }
        } else if (requestCode == 6) {
            if (grantResults.length > 0 && grantResults[0] == 0) {
                openNextFragment();
                dialog.dismiss();
            }
        }
    }

    /**
     * Opens the system picker over external images; the result comes back to onActivityResult with
     * request code 2.
     */
    public void pickImageFromGallery() {
        AppUtils.getInstance().checkNetwork();
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(pickPhoto, 2, null);
    }

    /**
     * Shows CameraCaptureFragment in the same container this screen uses, and tells it that
     * container's name under "frame". The saved image returns through the static callback set in
     * onCreateView.
     */
    public void openNextFragment() {
        Fragment fragment = new CameraCaptureFragment();
        Bundle bundle = UiHelper.createBundle("from", "agent_profile");
        FragmentManager manager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        if (fromScreen.equalsIgnoreCase("login")) {
            bundle.putString("frame", "root_view");
            transaction.add(R.id.root_view, fragment);
        } else if (fromScreen.equalsIgnoreCase("sign_up")) {
            bundle.putString("frame", "signup_fragment");
            transaction.add(R.id.signup_fragment, fragment);
        } else if (fromScreen.equalsIgnoreCase("sidemenu_afterlogin")) {
            bundle.putString("frame", "container");
            transaction.add(R.id.container, fragment);
        }
        fragment.setArguments(bundle);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }


    /**
     * Shows the chosen service areas with a delete control; the checkbox in the shared row layout
     * is hidden here.
     */
    public class ServiceAreaAdapter extends
            RecyclerView.Adapter<ServiceAreaAdapter.ServiceAreaHolder> {

        public ArrayList<ServiceAreaModel> serviceAreas;

        public ServiceAreaAdapter(ArrayList<ServiceAreaModel> serviceAreas) {
            // Keeps the reference it is given without copying, so edits made here change the
            // caller's list.
            this.serviceAreas = serviceAreas;
        }

        @Override
        public ServiceAreaHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(AgentProfileFragment.this.getActivity()).inflate(R.layout.service_area_holder, null);
            ServiceAreaHolder holder = new ServiceAreaHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ServiceAreaHolder holder, final int position) {
            // The row layout is shared with other screens, so visibility is set explicitly on
            // every bind.
            holder.serviceLayout.setVisibility(View.VISIBLE);
            holder.locationName.setText(serviceAreas.get(position).getDescription());
            holder.checkBox.setVisibility(View.GONE);
            holder.deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes by the bound position; notifyDataSetChanged then rebinds every row,
                    // so each listener captures its current index again.
                    serviceAreas.remove(position);
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            return serviceAreas.size();
        }

        public class ServiceAreaHolder extends RecyclerView.ViewHolder {
            public TextView locationName, deleteButton;
            public CheckBox checkBox;
            public RelativeLayout serviceLayout;

            public ServiceAreaHolder(View view) {
                super(view);
                locationName = (TextView) view.findViewById(R.id.location_name);
                serviceLayout = (RelativeLayout) view.findViewById(R.id.agent_service);
                checkBox = (CheckBox) view.findViewById(R.id.search_checkbox);
                deleteButton = (TextView) view.findViewById(R.id.delete_location);
                // The delete control is an icon glyph and gets the icon typeface, while the
                // location name gets Lato.
                UiHelper.setFontAwesomeTypeface(AgentProfileFragment.this, FontProvider.getInstance(),
                        deleteButton);
                locationName.setTypeface(FontProvider.getInstance().getLato(AgentProfileFragment.this.getActivity()));

            }
        }

    }

}
