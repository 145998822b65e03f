package app.addproperty;

import android.animation.Animator;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.data_model.AddProperty.AddPropertyWrapper;
import com.android.assetplus.utils.NetworkReceiver;
import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import app.anim.model.MapScreenCallback;
import app.anim.model.Marker;
import app.anim.model.PropertyFormCallback;
import app.api.ApiClient;
import app.api.ApiRequestHandler;
import app.api.RequestListener;
import app.api.callback.AddPropertyCallback;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.calendar.support.PermissionHelper;
import app.calendar.support.SessionManager;
import app.ui.screens.BaseFragment;
import app.ui.screens.ServiceAreaFragment;
import app.util.UiHelper;

import okhttp3.RequestBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener (onClick), text-reply listener (onActionSelected), property-list
 * callback (onPropertiesLoaded) and map-ready callback (onMapReady), so the request and UI code
 * pass this fragment instead of separate listener objects.
 */
public class AddPropertyFragment extends BaseFragment implements View.OnClickListener, PropertyFormCallback, Marker, MapScreenCallback, RequestListener, AddPropertyCallback, OnMapReadyCallback {
    /**
     * cameraFile is the local image picked for upload; imageFile is rebuilt from it, or from a
     * picked path, right before each upload and is what the multipart body reads.
     */
    public File imageFile, cameraFile;
    public SimpleDraweeView bannerImage;
    public View rootView;
    public RelativeLayout saleLayout, rentLayout, leaseLayout, commercialLayout, residentialLayout, mainLayout, progressLayout, locationMapOn, locationOffLayout;
    public LinearLayout selectCityLayout, stateLayout, propertyTypeLayout;
    public TextView title, saleText, rentText, leaseText, dealText, backIcon, tickLease, tickRent, tickSale, propertyTypeText, commText,
            residentText, tickComm, tickResident, typeText, selectPropertyType, propertyTypeDownIcon, addLocationText, selectStateText,
            selectState, stateDownIcon, selectCityText, selectCityName, cityDownIcon, locationMapText, locationOn, locationOffText, searchEdit,
            tickLocOn, tickLocOff, searchIcon, uploadBannerImage;
    public TextView addPropertyButton;
    public EditText localityEdit, areaNameEdit;
    public TextView localityText;
    /**
     * dealType holds "1" for sale, "2" for rent and "3" for lease, and propertyFor holds "1" for
     * commercial and "2" for residential, as set by the toggle taps in onClick; "-1" in either
     * means not chosen yet. propertyId is empty for a new listing and is filled by edit arguments
     * or a successful submit.
     */
    public String dealType = "-1", propertyFor = "-1", propertyId;
    public ApiRequestHandler apiRequester;
    public MethodsApiInterface apiService;
    public RequestListener callback;
    /**
     * Static, so every instance of this fragment reads and writes the same list; it holds the
     * property types loaded for the current deal and category pair, plus the saved type in edit
     * mode.
     */
    public static ArrayList<AddPropertyWrapper> selectedProperties = new ArrayList<>();
    public int selectedPosition;
    /**
     * Both use -1 for "none": propertyTypeId until a type is chosen, imageId until an
     * "Image_Upload" reply with status 1 supplies the server's image id.
     */
    public int propertyTypeId = -1, imageId = -1;
    public LatLng location;
    public ArrayList<FilterOption> states = new ArrayList<>(), cities = new ArrayList<>();
    /**
     * Stay -1 until a state or city is chosen; the submit check and the city picker refuse to
     * proceed while stateId is -1.
     */
    public int stateId = -1, cityId = -1;
    /**
     * Set to the current fragment on each onCreateView, typed as MapScreenCallback.
     */
    public static MapScreenCallback instance;
    public GoogleMap googleMap;
    public SupportMapFragment mapFragment;
    /**
     * Set to this fragment in onCreateView.
     */
    public Marker mapReadyCallback;
    public PermissionHelper permissions;
    public Uri pickedUri;
    /**
     * Holds the "from" argument ("edit" opens edit mode) or "" otherwise, and becomes "Edit" after
     * a successful submit; the checks compare it ignoring case.
     */
    public String sourceHolder = "";
    /**
     * Becomes true on the first tap of a deal or category box; from then on every type-list reply
     * in loadPropertyTypes resets the chosen type.
     */
    public boolean userChangedSelection;

    /**
     * Fetches the property types for the current deal kind and category and merges them into
     * selectedProperties. Nothing is sent until both dealType and propertyFor are past their "-1"
     * unset value; for example dealType "2" with propertyFor "-1" sends no request. The callers in
     * onClick empty selectedProperties first, so the list normally ends up holding only the newest
     * reply.
     */
    public void loadPropertyTypes() {
        AppUtils.getInstance().showProgress();
        if (!(propertyFor.equalsIgnoreCase("-1") || dealType.equals("-1"))) {
            progressLayout.setVisibility(View.VISIBLE);
            // The request parameters start from the map UiHelper.createToggledMap returns for
            // mainLayout; the reply handler below is what re-enables mainLayout and hides
            // progressLayout.
            HashMap<String, String> param = UiHelper.createToggledMap(mainLayout, false);
            param.put("property_deal", dealType);
            param.put("property_type", propertyFor);
            param.toString();
            // The reply arrives in this anonymous AddPropertyCallback rather than in the
            // fragment's own onPropertiesLoaded, so this handler alone decides how the new types
            // are merged and how the toggles are repainted for this request.
            app.api.callback.AddPropertyCallback callback = new app.api.callback.AddPropertyCallback() {
                @Override
                public void onPropertiesLoaded(ArrayList<AddPropertyWrapper> properties) {
                    progressLayout.setVisibility(View.GONE);
                    AppUtils.setLayoutEnabled(mainLayout, true);
                    // selectedProperties is static and reassignable, so it is recreated here when
                    // null before anything is added to it.
                    if (selectedProperties == null) {
                        selectedProperties = new ArrayList<>();
                    }
                    // In edit mode with exactly one entry already present (the saved property's
                    // own type), only types whose key is empty or differs from that entry's key
                    // are added, so the saved type is not listed twice; for example saved key "4"
                    // and reply keys "3", "4", "5" leave the list as "4", "3", "5".
                    if (selectedProperties.size() == 1 && sourceHolder.equalsIgnoreCase("Edit")) {
                        for (AddPropertyWrapper wrapper : properties) {
                            if (TextUtils.isEmpty(wrapper.getPropertyType().getKey()) || !wrapper.getPropertyType().getKey().equalsIgnoreCase(selectedProperties.get(0).getPropertyType().getKey())) {
                                selectedProperties.add(wrapper);
                            }
                        }
                    } else {
                        // Outside that case the whole reply is appended as it came.
                        selectedProperties.addAll(properties);
                    }
                    // Repaints the deal toggles from dealType so the highlighted box and its tick
                    // match the value the request used; "1", "2" and "3" select the sale, rent and
                    // lease boxes.
                    if (dealType.equalsIgnoreCase("1")) {
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.selected_sharp_corner, saleLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, rentLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, leaseLayout);
                        tickSale.setVisibility(View.VISIBLE);
                        tickRent.setVisibility(View.GONE);
                        tickLease.setVisibility(View.GONE);
                    } else if (dealType.equals("2")) {
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.selected_sharp_corner, rentLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, saleLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, leaseLayout);
                        tickSale.setVisibility(View.GONE);
                        tickRent.setVisibility(View.VISIBLE);
                        tickLease.setVisibility(View.GONE);
                    } else if (dealType.equals("3")) {
                        // The lease box sets its drawables directly with setBackgroundResource,
                        // while sale and rent go through UiHelper.setLayoutBackground with this
                        // fragment.
                        leaseLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        rentLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        saleLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        tickSale.setVisibility(View.GONE);
                        tickRent.setVisibility(View.GONE);
                        tickLease.setVisibility(View.VISIBLE);
                    }
                    // Same repaint for the category toggles: "1" highlights commercial and "2"
                    // highlights residential.
                    if (propertyFor.equals("1")) {
                        commercialLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        residentialLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        tickComm.setVisibility(View.VISIBLE);
                        tickResident.setVisibility(View.GONE);
                    } else if (propertyFor.equals("2")) {
                        residentialLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        commercialLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        tickComm.setVisibility(View.GONE);
                        tickResident.setVisibility(View.VISIBLE);
                    }
                    AppUtils.showToast(String.valueOf(propertyTypeId));
                    // An empty reply only warns; a non-empty one resets the label to the prompt
                    // when no type has been chosen yet, that is propertyTypeId 0 or below.
                    if (properties.size() == 0) {
                        AppUtils.showToast(R.string.warn_no_types);
                    } else if (propertyTypeId <= 0) {
                        selectPropertyType.setText("Select Type");
                    }
                    // After any user tap on a deal or category box, an earlier type choice no
                    // longer belongs to the new list, so both the label and propertyTypeId are
                    // reset; submit then stops at the property-type check until a new type is
                    // picked.
                    if (userChangedSelection) {
                        selectPropertyType.setText("Select Type");
                        propertyTypeId = -1;
                    }

                }
            };
            // The request and its callback are queued through ApiRequestHandler; this reply is not
            // routed to onActionSelected.
            apiRequester.enqueueAddPropertyRequest(callback, apiService.ADD_PROPERTY_MAIN_WRAPPER_CALL(param));
        }

    }

    /**
     * Starts the system image picker with request code 2, which onActivityResult answers by
     * reading the picked image's file path from the media store and uploading it.
     */
    public void openImagePicker() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2, null);

    }

    /**
     * Layers ServiceAreaFragment over R.id.frag with "add_property" under "key" and a back-stack
     * entry, so Back returns to this form with its fields as they were.
     */
    public void openSearchFragment() {
        ServiceAreaFragment fragment = new ServiceAreaFragment();
        Bundle bundle = UiHelper.createBundle("key", "add_property");
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.frag, fragment);
        fragmentTransaction.addToBackStack(null);
        // The arguments are set after add but before commit, which still works because the
        // transaction only runs once commit has scheduled it.
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    /**
     * Layers CameraCaptureFragment inside R.id.add_property_fragment with "from" and "frame"
     * arguments; the captured image comes back through CameraCaptureFragment.imageSavedCallback,
     * installed in onCreateView, which calls uploadBanner.
     */
    public void openCameraFragment() {
        CameraCaptureFragment fragment = new CameraCaptureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", "addproperty");
        bundle.putString("frame", "add_property_fragment");
        fragment.setArguments(bundle);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.add_property_fragment, fragment);
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the transaction run even if the activity has already saved
        // its state, where commit would throw; the added fragment is then not part of that saved
        // state.
        fragmentTransaction.commitAllowingStateLoss();
    }


    /**
     * Shows the cities loaded by loadCities in a list dialog, handing selectCityName to the
     * adapter as the view the choice belongs to; onClick opens it only once a state is set and
     * cities is non-empty.
     */
    public void showCityDialog() {
        final Dialog dialog = new Dialog(getActivity());
        Window window = UiHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialogfilter);
        RecyclerView city = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(Color.TRANSPARENT, window, dialog, R.id.recyclef_filter);
        FilterAdapter cityadapt = new FilterAdapter(selectCityName, cities, dialog, getActivity());
        city.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        city.setAdapter(cityadapt);
        dialog.show();
    }

    /**
     * Builds the type picker from selectedProperties each time it opens, turning each wrapper's
     * type value into the label and its key, read as an int, into the option id, so it reflects
     * the latest loaded list including the saved type in edit mode.
     */
    public void showPropertyTypeDialog() {
        final Dialog dialog = new Dialog(getActivity());
        Window window = UiHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialogfilter);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        List<FilterOption> filterList = new ArrayList<>();
        for (int i = 0; i < selectedProperties.size(); i++) {
            String type = selectedProperties.get(i).getPropertyType().getValue();
            int value = selectedProperties.get(i).getPropertyType().getKeyAsInt();
            filterList.add(new FilterOption(type, value));
        }
        RecyclerView filter = (RecyclerView) dialog.findViewById(R.id.recyclef_filter);
        FilterAdapter adapter = new FilterAdapter(selectPropertyType, filterList, dialog, getActivity());
        filter.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        filter.setAdapter(adapter);
        dialog.show();
    }

    /**
     * Shows the states collected from the "state_response" reply with selectState as the adapter's
     * target view; if that reply has not arrived yet, states is empty and the dialog shows an
     * empty list.
     */
    public void showStateDialog() {
        final Dialog dialog = new Dialog(getActivity());
        Window window = UiHelper.setupDialogWindow(dialog, Window.FEATURE_NO_TITLE, R.layout.dialogfilter);
        RecyclerView state = (RecyclerView) UiHelper.applyDialogBackgroundAndFind(Color.TRANSPARENT, window, dialog, R.id.recyclef_filter);
        FilterAdapter stateadapt = new FilterAdapter(selectState, states, dialog, getActivity());
        state.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        state.setAdapter(stateadapt);
        dialog.show();
    }

    public void uploadBanner() {
        Uri uri = Uri.parse(UiHelper.newBuilder("file://").append(cameraFile).toString());
        com.facebook.imagepipeline.request.ImageRequest req = ImageRequestBuilder.newBuilderWithSource(uri)
                .build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(req);
        // Handing Fresco the current controller lets it reuse that controller for the new image
        // instead of building a fresh one.
        builder.setOldController(bannerImage.getController());
        com.facebook.drawee.interfaces.DraweeController ctrl = builder.build();
        bannerImage.setController(ctrl);
        // imageFile is the path read back out of the same URI, so it names the same file as
        // cameraFile; OkHttp reads its bytes when the request body is written.
        imageFile = new File(uri.getPath());
        RequestBody photoBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", imageFile.getName(), photoBody);
        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.getInstance().showProgress();
        // The form is disabled while the upload runs and is re-enabled at the start of
        // onActionSelected when any reply arrives.
        AppUtils.setLayoutEnabled(mainLayout, false);
        apiRequester.enqueueTextRequestChecked(getActivity(), callback, apiService.UploadBannerImage(part), "Image_Upload", 0);
    }

    /**
     * Offers camera or gallery as the banner source. Each button checks the permissions it needs
     * first; without them it closes the dialog and requests the permission, and the follow-up
     * happens in onRequestPermissionsResult.
     */
    public void showImageSourceDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.takephoto_chooser_popup);
        TextView addGallery = (TextView) dialog.findViewById(R.id.add_gallery);
        TextView addCam = (TextView) dialog.findViewById(R.id.add_Cam);
        addCam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera path needs both camera and write-storage permission; they are checked
                // one at a time, so a user lacking both is asked for the camera permission first.
                if (permissions.hasCameraPermission()) {
                    if (permissions.hasWriteStoragePermission()) {
                        openCameraFragment();
                        dialog.dismiss();
                    } else {
                        dialog.dismiss();
                        permissions.requestWriteStoragePermission();
                    }
                } else {
                    dialog.dismiss();
                    permissions.requestCameraPermission();
                }
            }
        });
        addGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The gallery path needs only read-storage permission before the picker opens.
                if (permissions.hasReadStoragePermission()) {
                    openImagePicker();
                    dialog.dismiss();
                } else {
                    permissions.requestReadStoragePermission();
                    dialog.dismiss();
                }
            }
        });
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Binds the form, wires every listener, starts the states request and, when opened with "from"
     * set to "edit", loads the saved property; it also empties the shared selectedProperties list
     * and installs the camera callback.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A root view kept from an earlier call is detached from its old parent first, so that old
        // parent does not keep holding it when the view is rebuilt.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        try {
            rootView = LayoutInflater.from(getActivity()).inflate(R.layout.addproperty, null, false);
        } catch (InflateException e) {
        }
        TextView areaText = (TextView) rootView.findViewById(R.id.area_name_text);
        areaNameEdit = (EditText) rootView.findViewById(R.id.area_name_edit);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.main_view);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        addPropertyButton = (TextView) rootView.findViewById(R.id.add_property_one);
        instance = this;
        bannerImage = (SimpleDraweeView) rootView.findViewById(R.id.upload_banner);
        title = (TextView) rootView.findViewById(R.id.profile_title);
        saleText = (TextView) rootView.findViewById(R.id.property_sale);
        rentText = (TextView) rootView.findViewById(R.id.property_rent);
        leaseText = (TextView) rootView.findViewById(R.id.property_lease);
        dealText = (TextView) rootView.findViewById(R.id.property_deal);
        backIcon = (TextView) rootView.findViewById(R.id.back_icon);
        tickLease = (TextView) rootView.findViewById(R.id.tick_icon_lease);
        tickRent = (TextView) rootView.findViewById(R.id.tick_icon_rent);
        tickSale = (TextView) rootView.findViewById(R.id.tick_icon_sale);
        permissions = new PermissionHelper(getActivity());
        propertyTypeText = (TextView) rootView.findViewById(R.id.property_type);
        commText = (TextView) rootView.findViewById(R.id.property_comm);
        residentText = (TextView) rootView.findViewById(R.id.property_resident);
        tickComm = (TextView) rootView.findViewById(R.id.tick_icon_comm);
        tickResident = (TextView) rootView.findViewById(R.id.tick_icon_resident);
        typeText = (TextView) rootView.findViewById(R.id.type_text);
        selectPropertyType = (TextView) rootView.findViewById(R.id.select_property_type);
        propertyTypeDownIcon = (TextView) rootView.findViewById(R.id.property_type_down_icon);
        propertyTypeLayout = (LinearLayout) rootView.findViewById(R.id.property_type_lay);
        addLocationText = (TextView) rootView.findViewById(R.id.add_loca_text);
        selectStateText = (TextView) rootView.findViewById(R.id.select_state_text);
        selectState = (TextView) rootView.findViewById(R.id.select_state);
        stateDownIcon = (TextView) rootView.findViewById(R.id.select_state_down_icon);
        selectCityText = (TextView) rootView.findViewById(R.id.select_city_text);
        selectCityName = (TextView) rootView.findViewById(R.id.select_city_name);
        cityDownIcon = (TextView) rootView.findViewById(R.id.select_city_down_icon);
        locationMapText = (TextView) rootView.findViewById(R.id.location_map_text);
        tickLocOn = (TextView) rootView.findViewById(R.id.tick_icon_loc_on);
        locationOn = (TextView) rootView.findViewById(R.id.location_on);
        tickLocOff = (TextView) rootView.findViewById(R.id.tick_icon_loc_off);
        locationOffText = (TextView) rootView.findViewById(R.id.location_off_text);
        searchEdit = (TextView) rootView.findViewById(R.id.search_edit);
        searchIcon = (TextView) rootView.findViewById(R.id.search_icon);
        uploadBannerImage = (TextView) rootView.findViewById(R.id.upload_banner_image);
        saleLayout = (RelativeLayout) rootView.findViewById(R.id.property_sale_layout);
        rentLayout = (RelativeLayout) rootView.findViewById(R.id.property_rent_layout);
        leaseLayout = (RelativeLayout) rootView.findViewById(R.id.property_lease_layout);
        commercialLayout = (RelativeLayout) rootView.findViewById(R.id.property_commerical_layout);
        residentialLayout = (RelativeLayout) rootView.findViewById(R.id.property_residential_layout);
        locationMapOn = (RelativeLayout) rootView.findViewById(R.id.location_map_on);
        locationOffLayout = (RelativeLayout) rootView.findViewById(R.id.location_off_lay);
        selectCityLayout = (LinearLayout) rootView.findViewById(R.id.select_city_lay);
        stateLayout = (LinearLayout) rootView.findViewById(R.id.prop_state_lay);
        localityText = (TextView) rootView.findViewById(R.id.locality);
        localityEdit = (EditText) rootView.findViewById(R.id.local_name);
        // Emptying the static list here drops types left by a previous instance, so the merge in
        // loadPropertyTypes starts from nothing, or from the saved type once the edit request
        // fills it.
        selectedProperties.clear();
        this.mapReadyCallback = this;
        // The map fragment is looked up through the activity's fragment manager, and this class is
        // registered for the map-ready callback, onMapReady, which stores googleMap.
        mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.mapview);
        mapFragment.getMapAsync(this);
        // Icon-style views (back, ticks, drop-down arrows, search, upload) get the FontAwesome
        // typeface and text views get Lato; tickLocOff is set to FontAwesome further down among
        // the Lato calls.
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), backIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickSale);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickRent);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickLease);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickComm);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickResident);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), propertyTypeDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), stateDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), cityDownIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickLocOn);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), searchIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), uploadBannerImage);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), title);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), saleText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), rentText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), leaseText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), dealText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), propertyTypeText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), commText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), residentText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), typeText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), selectPropertyType);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), addLocationText);
        localityEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        areaNameEdit.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), localityText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), selectStateText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), selectState);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), selectCityText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), selectCityName);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), locationMapText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), locationOn);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), locationOffText);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), searchEdit);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), tickLocOff);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), addPropertyButton);
        // Every tappable box and button goes to onClick, which dispatches on the view id after its
        // pulse animation.
        saleLayout.setOnClickListener(this);
        rentLayout.setOnClickListener(this);
        leaseLayout.setOnClickListener(this);
        commercialLayout.setOnClickListener(this);
        residentialLayout.setOnClickListener(this);
        locationMapOn.setOnClickListener(this);
        locationOffLayout.setOnClickListener(this);
        propertyTypeLayout.setOnClickListener(this);
        selectCityLayout.setOnClickListener(this);
        stateLayout.setOnClickListener(this);
        uploadBannerImage.setOnClickListener(this);
        searchEdit.setOnClickListener(this);
        addPropertyButton.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        // apiRequester, callback and apiService are created only here, so loadPropertyTypes,
        // loadCities, the uploads and the submit all depend on onCreateView having run first.
        apiRequester = new ApiRequestHandler();
        callback = this;
        apiService = ApiClient.getDefaultService();
        AppUtils.getInstance().showProgress();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> state = UiHelper.createToggledMap(mainLayout, false);
        // The states list is requested on every view creation under tag "state_response"; its
        // reply appends to states.
        apiRequester.enqueueRequest(getActivity(), callback, apiService.getStates(state), "state_response", 0);
        // Arguments are read from the arguments, where a "from" value of "edit" switches this screen into edit
        // mode.
        sourceHolder = (getArguments() != null && getArguments().containsKey("from")) ? getArguments().getString("from") : "";
        // Edit mode fetches the saved property by "property_id" only when the network is
        // connected, with PropertyDataBinder(this) as the callback, while the title and button
        // switch to edit wording either way.
        if (sourceHolder.equalsIgnoreCase("edit")) {
            propertyId = getArguments().getString("property_id");
            String property_id = propertyId;
            if (NetworkReceiver.isNetworkConnected()) {
                progressLayout.setVisibility(View.VISIBLE);
                HashMap<String, String> param = UiHelper.createToggledMap(mainLayout, false);
                param.put("property_id", String.valueOf(property_id));
                param.toString();
                app.api.callback.AddPropertyCallback callback = new PropertyDataBinder(this);
                apiRequester.enqueueAddPropertyRequest(callback, apiService.PROPERTY_MAIN_WRAPPER_CALL_EDIT(param));
            }
            title.setText(R.string.str_edit_property);
            addPropertyButton.setText(R.string.str_update_property);
        }
        // The camera fragment reports the saved image path here; it is parsed as a URI and its
        // path becomes cameraFile before uploadBanner sends it.
        CameraCaptureFragment.imageSavedCallback = new CameraCaptureFragment.ImageSavedCallback() {
            @Override
            public void onImageSaved(String imageFilePath) {
                Uri uri = Uri.parse(imageFilePath);
                cameraFile = new File(uri.getPath());
                uploadBanner();
            }
        };
        return rootView;
    }

    /**
     * Moves on to PropertyFeaturesFragment for the given property, replacing the content of
     * R.id.frag with a back-stack entry so Back returns here; called once an "Add_property" reply
     * succeeds.
     */
    public void openPropertyFragment(String propertyId) {
        PropertyFeaturesFragment fragment = new PropertyFeaturesFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("select_position", selectedPosition);
        bundle.putString("property_id", propertyId);
        FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.replace(R.id.frag, fragment);
        fragmentTransaction.addToBackStack(null);
        fragment.setArguments(bundle);
        fragmentTransaction.commit();
    }

    /**
     * Requests the cities of one state under tag "getCities"; the reply replaces the cities list
     * in onActionSelected.
     */
    public void loadCities(int stateid) {
        AppUtils.getInstance().showProgress();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> param = UiHelper.createToggledMap(mainLayout, false);
        param.put("state_id", String.valueOf(stateid));
        apiRequester.enqueueRequest(getActivity(), callback, apiService.getCities(param), "getCities", 0);
    }

    /**
     * Plays a 200 ms pulse on the tapped view and acts only when the animation ends, so the branch
     * below runs after the animation rather than at tap time; view is final so that callback can
     * read its id.
     */
    @Override
    public void onClick(final View view) {
        YoYo.with(Techniques.Pulse).duration(200).onEnd(new YoYo.AnimatorCallback() {
            @Override
            public void call(Animator animator) {

                switch (view.getId()) {
                    // The five deal and category boxes follow one pattern: mark the change as the
                    // user's, repaint the toggles, store the code, empty selectedProperties and
                    // refetch the types for the new pair.
                    case R.id.property_sale_layout:
                        userChangedSelection = true;
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.selected_sharp_corner, saleLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, rentLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, leaseLayout);
                        tickSale.setVisibility(View.VISIBLE);
                        tickRent.setVisibility(View.GONE);
                        tickLease.setVisibility(View.GONE);
                        dealType = "1";
                        // Emptying the list before the fetch keeps the reply from being merged
                        // into the types of the previous pair.
                        selectedProperties.clear();
                        loadPropertyTypes();
                        break;
                    case R.id.property_rent_layout:
                        userChangedSelection = true;
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.selected_sharp_corner, rentLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, saleLayout);
                        UiHelper.setLayoutBackground(AddPropertyFragment.this, R.drawable.sharp_gray_border, leaseLayout);
                        tickSale.setVisibility(View.GONE);
                        tickRent.setVisibility(View.VISIBLE);
                        tickLease.setVisibility(View.GONE);
                        dealType = "2";
                        selectedProperties.clear();
                        loadPropertyTypes();
                        break;
                    case R.id.property_lease_layout:
                        userChangedSelection = true;
                        leaseLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        rentLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        saleLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        dealType = "3";
                        tickSale.setVisibility(View.GONE);
                        tickRent.setVisibility(View.GONE);
                        tickLease.setVisibility(View.VISIBLE);
                        selectedProperties.clear();
                        loadPropertyTypes();
                        break;
                    case R.id.property_commerical_layout:
                        userChangedSelection = true;
                        commercialLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        residentialLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        tickComm.setVisibility(View.VISIBLE);
                        tickResident.setVisibility(View.GONE);
                        selectedProperties.clear();
                        propertyFor = "1";
                        loadPropertyTypes();
                        break;
                    case R.id.property_residential_layout:
                        userChangedSelection = true;
                        residentialLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        commercialLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        tickComm.setVisibility(View.GONE);
                        tickResident.setVisibility(View.VISIBLE);
                        propertyFor = "2";
                        selectedProperties.clear();
                        loadPropertyTypes();
                        break;
                    // The map-on and map-off boxes only switch the highlight and tick; they change
                    // no stored value.
                    case R.id.location_map_on:
                        locationMapOn.setBackgroundResource(R.drawable.selected_sharp_corner);
                        locationOffLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                        tickLocOff.setVisibility(View.GONE);
                        tickLocOn.setVisibility(View.VISIBLE);
                        break;
                    case R.id.location_off_lay: {
                        locationOffLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                        locationMapOn.setBackgroundResource(R.drawable.sharp_gray_border);
                        tickLocOff.setVisibility(View.VISIBLE);
                        tickLocOn.setVisibility(View.GONE);
                        break;
                    }
                    case R.id.back_icon: {
                        // Back closes the whole hosting activity, not just this fragment.
                        getActivity().finish();
                        break;
                    }
                    case R.id.upload_banner_image: {
                        showImageSourceDialog();
                        break;
                    }
                    // Validates, then submits. The banner check stands alone while the rest form
                    // one else-if chain, so at most one of those errors shows per tap; for example
                    // no banner and no state gives the banner error plus the first chained error
                    // that applies.
                    case R.id.add_property_one: {
                        boolean validate;
                        validate = true;
                        if (imageId == -1) {
                            AppUtils.showFieldError(R.string.warn_select_banner, null, null);
                            validate = false;
                        }
                        // The deal warning fires only when both codes are unset; with one set, for
                        // example dealType "1" and propertyFor "-1", the chain moves on to the
                        // property-type check.
                        if (propertyFor.equalsIgnoreCase("-1") && dealType.equals("-1")) {
                            AppUtils.showFieldError(R.string.warn_select_prop_deal, null, null);
                            validate = false;
                        } else if (propertyTypeId == -1) {
                            AppUtils.showFieldError(R.string.warn_select_property_type, null, null);
                            validate = false;
                        } else if (UiHelper.isTextEmpty(searchEdit)) {
                            AppUtils.showFieldError(R.string.warn_select_srch_place, searchEdit, null);
                            validate = false;
                        } else if (UiHelper.isEditTextEmpty(localityEdit)) {
                            AppUtils.showFieldError(R.string.warn_enter_locality, null, null);
                            validate = false;
                        } else if (stateId == -1) {
                            AppUtils.showFieldError(R.string.msg_select_state, null, null);
                            validate = false;
                        } else if (cityId == -1) {
                            AppUtils.showFieldError(R.string.warn_select_city, null, null);
                            validate = false;
                        } else if (UiHelper.isEditTextEmpty(areaNameEdit)) {
                            AppUtils.showFieldError(R.string.warn_enter_area_name, areaNameEdit, null);
                            validate = false;
                        } else if (String.valueOf(location.longitude) == null || String.valueOf(location.latitude) == null) {
                            AppUtils.showFieldError(R.string.warn_correct_location, null, null);
                            validate = false;
                        }
                        if (validate) {
                            progressLayout.setVisibility(View.VISIBLE);
                            AppUtils.setLayoutEnabled(mainLayout, false);
                            AppUtils.getInstance().showProgress();
                            // The body carries the session's auth token and user id, both codes,
                            // the chosen ids and the three text fields; property_id is "" for a
                            // new listing and holds the id once one exists, so submitting again
                            // after success sends that id.
                            HashMap<String, String> param = new HashMap<String, String>();
                            param.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
                            param.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
                            param.put("property_id", !TextUtils.isEmpty(propertyId) ? propertyId : "");
                            param.put("property_method", dealType);
                            param.put("property_for", propertyFor);
                            param.put("property_type", String.valueOf(propertyTypeId));
                            param.put("state", String.valueOf(stateId));
                            param.put("city", String.valueOf(cityId));
                            UiHelper.putTextValue(localityEdit, param, "locality");
                            UiHelper.putTextValue(areaNameEdit, param, "area");
                            UiHelper.putTextViewValue(searchEdit, param, "search");
                            try {
                                param.put("latitude", String.valueOf(location.latitude));
                                param.put("longitude", String.valueOf(location.longitude));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            if (imageId != -1)
                                param.put("image_id", String.valueOf(imageId));
                            else
                                param.put("image_id", "1122");
                            // Sent under tag "Add_property"; on status 1 the reply handler stores
                            // the new property id and opens the features screen.
                            apiRequester.enqueueTextRequest(getActivity(), callback, apiService.AddProperty_one(param), "Add_property", 0);
                        }
                        break;


                    }
                    case R.id.search_edit:
                        openSearchFragment();
                        break;
                    case R.id.prop_state_lay:
                        showStateDialog();
                        break;
                    case R.id.property_type_lay:
                        // The type picker opens only when both codes are set and the label does
                        // not read "No Types Available"; otherwise a warning toast is shown
                        // instead.
                        if (!(propertyFor.equalsIgnoreCase("-1") || dealType.equals("-1"))) {
                            if (UiHelper.textEquals(selectPropertyType, "No Types Available")) {
                                AppUtils.showToast(R.string.warn_no_types);
                            } else
                                showPropertyTypeDialog();
                        } else
                            AppUtils.showToast(R.string.warn_select_prop_deal);
                        break;
                    // The city picker needs a chosen state and a non-empty cities list, checked in
                    // that order so the missing state is reported first.
                    case R.id.select_city_lay:
                        if (stateId == -1)
                            AppUtils.showToast(R.string.msg_select_state);
                        else if (cities.size() == 0)
                            AppUtils.showToast(R.string.str_no_city_found);
                        else
                            showCityDialog();
                        break;
                }
            }

        }).playOn(view);
    }

    /**
     * Drops a marker at the given point, zooms to level 17 and turns off scroll gestures so the
     * map stays on that point. If called before onMapReady, googleMap is null and the resulting
     * exception is caught and logged, so nothing is drawn. Earlier markers stay, since only
     * addMarker is called.
     */
    public void showLocation(LatLng location) {
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(location);
            // Hue 0 gives the default marker in red.
            markerOptions.icon(BitmapDescriptorFactory.defaultMarker(0.0F));
            googleMap.addMarker(markerOptions);
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(location, 17.0F);
            googleMap.animateCamera(cameraUpdate);
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Single handler for every text reply, chosen by tag; progress is hidden and the form
     * re-enabled first, whatever the tag or outcome. Parse errors are caught per branch and leave
     * the lists and ids as they were.
     */
    @Override
    public void onActionSelected(String result, String tag, int adapter_position) {
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(mainLayout, true);
        // States are appended without clearing, so each reply adds to whatever earlier replies
        // left.
        if (tag.equals("state_response")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int id = jsonArray.getJSONObject(i).getInt("id");
                        String state = jsonArray.getJSONObject(i).getString("name");
                        states.add(new FilterOption(state, id));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (tag.equalsIgnoreCase("getCities")) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 1) {
                    // Cities are cleared only on a status-1 reply, so a failed reply keeps the
                    // previous state's cities.
                    cities.clear();
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        int id = jsonArray.getJSONObject(i).getInt("id");
                        String city = jsonArray.getJSONObject(i).getString("name");
                        cities.add(new FilterOption(city, id));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else if (tag.equalsIgnoreCase("Add_property")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.getInt("status") == 1) {
                    propertyId = jsonObject.getJSONObject("result").getString("property_id");
                    sourceHolder = "Edit";
                    title.setText(R.string.str_edit_property);
                    addPropertyButton.setText(R.string.str_update_property);
                    openPropertyFragment(propertyId);
                }
            } catch (Exception e) {

            }
        } else if (tag.equalsIgnoreCase("Image_Upload")) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                int status = jsonObject.getInt("status");
                if (status == 1) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    imageId = jsonObject2.getInt("image_id");
                    AppUtils.showToast(R.string.msg_img_upload_success);
                }
                if (status == 2) {
                    JSONObject jsonObject2 = jsonObject.getJSONObject("result");
                    String error = jsonObject2.getString("message");
                    AppUtils.showToast(error);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Fragment-level AddPropertyCallback: appends the whole list without the duplicate filter used
     * in loadPropertyTypes. In edit mode it stops after that; otherwise it repaints the deal and
     * category toggles and resets the type label, or warns when the list is empty.
     */
    @Override
    public void onPropertiesLoaded(ArrayList<AddPropertyWrapper> properties) {
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(mainLayout, true);
        selectedProperties.addAll(properties);
        if (!sourceHolder.equalsIgnoreCase("edit")) {
            if (dealType.equalsIgnoreCase("1")) {
                UiHelper.setLayoutBackground(this, R.drawable.selected_sharp_corner, saleLayout);
                UiHelper.setLayoutBackground(this, R.drawable.sharp_gray_border, rentLayout);
                UiHelper.setLayoutBackground(this, R.drawable.sharp_gray_border, leaseLayout);
                tickSale.setVisibility(View.VISIBLE);
                tickRent.setVisibility(View.GONE);
                tickLease.setVisibility(View.GONE);
            } else if (dealType.equals("2")) {
                UiHelper.setLayoutBackground(this, R.drawable.selected_sharp_corner, rentLayout);
                UiHelper.setLayoutBackground(this, R.drawable.sharp_gray_border, saleLayout);
                UiHelper.setLayoutBackground(this, R.drawable.sharp_gray_border, leaseLayout);
                tickSale.setVisibility(View.GONE);
                tickRent.setVisibility(View.VISIBLE);
                tickLease.setVisibility(View.GONE);
            } else if (dealType.equals("3")) {
                leaseLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                rentLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                saleLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                tickSale.setVisibility(View.GONE);
                tickRent.setVisibility(View.GONE);
                tickLease.setVisibility(View.VISIBLE);
            }
            if (propertyFor.equals("1")) {
                commercialLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                residentialLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                tickComm.setVisibility(View.VISIBLE);
                tickResident.setVisibility(View.GONE);
            } else if (propertyFor.equals("2")) {
                residentialLayout.setBackgroundResource(R.drawable.selected_sharp_corner);
                commercialLayout.setBackgroundResource(R.drawable.sharp_gray_border);
                tickComm.setVisibility(View.GONE);
                tickResident.setVisibility(View.VISIBLE);
            }
            // Here a non-empty list always resets the label to the prompt, unlike
            // loadPropertyTypes, which does so only when no type is chosen.
            if (properties.size() == 0) {
                AppUtils.showToast(R.string.warn_no_types);
            } else {
                selectPropertyType.setText("Select Type");
            }
        }
    }

    public void uploadBannerFromUri(Uri uri) {
        Uri uri2 = Uri.parse("file://" + uri);
        com.facebook.imagepipeline.request.ImageRequest req = ImageRequestBuilder.newBuilderWithSource(uri2)
                .build();
        com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
        builder.setImageRequest(req);
        com.facebook.drawee.interfaces.DraweeController ctrl = builder.build();
        bannerImage.setController(ctrl);
        imageFile = new File(uri2.getPath());
        RequestBody photoBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("img", imageFile.getName(), photoBody);
        progressLayout.setVisibility(View.VISIBLE);
        AppUtils.setLayoutEnabled(mainLayout, false);
        // The reply is handled by the "Image_Upload" branch of onActionSelected, like every other
        // banner upload.
        apiRequester.enqueueTextRequestChecked(getActivity(), callback, apiService.UploadBannerImage(part), "Image_Upload", 0);
    }

    /**
     * Stores the map once it is ready; showLocation depends on this field being set.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    /**
     * Follow-up for the permission requests made from the source dialog. Code 3 rechecks write
     * permission and opens the camera or asks again; codes 5 and 6 act only when the first result
     * is granted, opening the gallery picker or the camera. grantResults is read at index 0, so it
     * must be non-empty for those codes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                if (this.permissions.hasWriteStoragePermission()) {
                    openCameraFragment();
                } else
                    this.permissions.requestWriteStoragePermission();
                break;
            case 5:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Same intent and request code 2 as openImagePicker, so the result lands in
                    // the gallery branch of onActivityResult.
                    startActivityForResult(intent, 2, null);
                }
                break;
            case 6:
                if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCameraFragment();
                }
                break;
        }
    }

    /**
     * Turns a returned image into a file and uploads it. Request 9 resolves a picked document,
     * content or file URI to a path; request 1 uploads cameraFile as it stands; request 2 reads
     * the picked image's path from the media store.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 15) {
            if (resultCode == Activity.RESULT_OK) {
                String filepath = data.getStringExtra("camera_data");
                Uri uri = Uri.parse(filepath);
                cameraFile = new File(uri.getPath());
                uploadBanner();
            }
        }
        // pickedUri is kept on the fragment as well as being resolved below.
        if (requestCode == 9 && resultCode == Activity.RESULT_OK) {
            pickedUri = data.getData();
            Uri pickedUri1 = pickedUri;
            int sdkVersion = Build.VERSION.SDK_INT;
            String selectedImagePath = null;
            Uri uri = null;
            // Document URIs are resolved by provider authority; plain content URIs are queried
            // directly, and file URIs give their path as is.
            if (sdkVersion >= 19 && DocumentsContract.isDocumentUri(getActivity(), pickedUri1)) {
                if (DocumentsContract.isDocumentUri(getActivity(), pickedUri1)) {
                    // External-storage document ids look like "primary:DCIM/a.jpg"; only the
                    // primary volume is mapped, to the external storage directory plus the part
                    // after the colon, for example "<external dir>/DCIM/a.jpg".
                    if ("com.android.externalstorage.documents".equals(pickedUri1.getAuthority())) {
                        final String docId = DocumentsContract.getDocumentId(pickedUri1);
                        final String[] split = docId.split(":");
                        final String type = split[0];
                        if ("primary".equalsIgnoreCase(type)) {
                            selectedImagePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                        }
                    } else if ("com.android.providers.downloads.documents".equals(pickedUri1.getAuthority())) {
                        final String id = DocumentsContract.getDocumentId(pickedUri1);
                        final Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                        selectedImagePath = getDataColumn(getActivity(), contentUri, null, null);
                    } else if ("com.android.providers.media.documents".equals(pickedUri1.getAuthority())) {
                        final String docId = DocumentsContract.getDocumentId(pickedUri1);
                        final String[] split = docId.split(":");
                        final String type = split[0];

                        // Media document ids are "type:id", for example "image:42"; the type picks
                        // the image, video or audio collection and the id is matched through the
                        // "_id=?" selection. Any other type leaves uri null.
                        if ("image".equals(type)) {
                            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type)) {
                            uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type)) {
                            uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }

                        final String selection = "_id=?";
                        final String[] selectionArgs = new String[]{split[1]};
                        selectedImagePath = getDataColumn(getActivity(), uri, selection, selectionArgs);
                    }
                }
            } else if ("content".equalsIgnoreCase(pickedUri1.getScheme())) {
                // A content URI that is not a document is queried for its _data column directly.
                selectedImagePath = getDataColumn(getActivity(), pickedUri1, null, null);
            } else if ("file".equalsIgnoreCase(pickedUri1.getScheme())) {
                // A file URI already carries the path.
                selectedImagePath = pickedUri1.getPath();
            }

            // The resolved path becomes cameraFile so uploadBanner sends it just like a camera
            // image.
            cameraFile = new File(selectedImagePath);
            uploadBanner();

        }
        // Request 1 uploads the existing cameraFile directly, repeating uploadBanner's steps
        // inline.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            Uri uri = Uri.parse(UiHelper.newBuilder("file://").append(cameraFile).toString());
            com.facebook.imagepipeline.request.ImageRequest req = ImageRequestBuilder.newBuilderWithSource(uri)
                    .build();
            com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
            builder.setImageRequest(req);
            builder.setOldController(bannerImage.getController());
            com.facebook.drawee.interfaces.DraweeController ctrl = builder.build();
            bannerImage.setController(ctrl);
            imageFile = new File(uri.getPath());
            RequestBody photoBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
            MultipartBody.Part part = MultipartBody.Part.createFormData("img", imageFile.getName(), photoBody);
            progressLayout.setVisibility(View.VISIBLE);
            AppUtils.getInstance().showProgress();
            AppUtils.setLayoutEnabled(mainLayout, false);
            apiRequester.enqueueTextRequestChecked(getActivity(), callback, apiService.UploadBannerImage(part), "Image_Upload", 0);

        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            try {
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getActivity().getContentResolver().query(selectedImage,
                        filePathColumn, null, null, null);
                // Only the first row is read, since the URI names a single image.
                cursor.moveToFirst();
                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                String picturePath = cursor.getString(columnIndex);
                cursor.close();
                Uri uri = Uri.parse("file://" + picturePath);
                com.facebook.imagepipeline.request.ImageRequest req = ImageRequestBuilder.newBuilderWithSource(uri)
                        .build();
                com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder builder = com.facebook.drawee.backends.pipeline.Fresco.newDraweeControllerBuilder();
                builder.setImageRequest(req);
                com.facebook.drawee.interfaces.DraweeController ctrl = builder.build();
                bannerImage.setController(ctrl);
                imageFile = new File(uri.getPath());
                RequestBody photoBody = RequestBody.create(MediaType.parse("image/*"), imageFile);
                MultipartBody.Part part = MultipartBody.Part.createFormData("img", imageFile.getName(), photoBody);
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.getInstance().showProgress();
                AppUtils.setLayoutEnabled(mainLayout, false);
                apiRequester.enqueueTextRequestChecked(getActivity(), callback, apiService.UploadBannerImage(part), "Image_Upload", 0);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Reads the file path (the _data column) of the first row the content URI selects, or null when
     * nothing matches.
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // The query asks only for the _data column.
        String[] projection = {MediaStore.MediaColumns.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            // A null or empty cursor falls through to return null.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /**
     * List adapter shared by the state, city and type dialogs. Each instance keeps the options,
     * the dialog and the TextView the choice belongs to, and gives each row a
     * PickerItemClickListener built from this adapter and the row position.
     */
    public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
        public List<FilterOption> items;
        public Context context;
        public Dialog dialog;
        public TextView filterTextView;

        /**
         * The list is kept by reference, so the cities dialog shows whatever the cities field
         * holds when the dialog opens.
         */
        public FilterAdapter(TextView filterTextView, List<FilterOption> items, Dialog dialog, Context context) {
            this.items = items;
            this.context = context;
            this.dialog = dialog;
            this.filterTextView = filterTextView;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onBindViewHolder(FilterViewHolder holder, final int position) {
            // A new listener is created on every bind, so each one holds the position of the row
            // it is currently bound to.
            holder.filterText.setText(items.get(position).getLabel());
            holder.filterText.setOnClickListener(new PickerItemClickListener(this, position));
            holder.filterText.setTypeface(FontProvider.getInstance().getLato(context));

        }

        @Override
        public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is inflated from dialogfilter_repeatitem.
            final View itemView = UiHelper.inflateLayout(parent, R.layout.dialogfilter_repeatitem, parent, false);
            return new FilterViewHolder(itemView);
        }


        /**
         * Holds the single label view of a picker row, looked up once when the row is created.
         */
        public class FilterViewHolder extends RecyclerView.ViewHolder {
            public TextView filterText;

            public FilterViewHolder(View itemView) {
                super(itemView);
                filterText = (TextView) itemView.findViewById(R.id.filtertext);
            }

        }

    }

}
