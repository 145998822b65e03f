/*
 * Shows and edits the signed-in user's profile: the form is first filled from SessionManager, then
 * refreshed from the server, and the user can change email, password or profile details and pick
 * or capture a new avatar. Every server call goes through apiRequestHelper with this fragment as
 * listener and a tag string, and onActionSelected handles each result by switching on that same
 * tag. An avatar upload stores the returned image id in uploadedImageId, which the details update
 * then sends as "avatar", so the upload must finish before the update for the new image to be
 * attached. The "From" argument saved in fromScreen decides which container the camera screen is
 * added to.
 */
package app.ui.screens;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.android.assetplus.web_service.MethodsApiInterface;
import com.bsetec.assetplus.R;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.google.android.material.textfield.TextInputLayout;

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
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, Marker,RequestListener, CompoundButton.OnCheckedChangeListener {
    /**
     * Icon and label views; onCreateView gives each the icon typeface rather than the text
     * typeface used for the input fields.
     */
    public TextView navigationIcon, cameraIcon, displayNameLabel, firstNameLabel, lastNameLabel, phoneButton, companyNameLabel, companyAddressIcon, changeEmailButton;
    /**
     * These fields are static, so they belong to the class rather than to one instance and always
     * point at the views from the most recent onCreateView.
     */
    public static EditText firstNameField, lastNameField, displayNameField, companyNameField, companyAddressField, emailField, passwordField,
            currentPasswordField, newPasswordField, confirmPasswordField;
    public static EditText phoneField;
    public String emptyString = "";



    /**
     * A new dialog is built on each camera icon tap; onRequestPermissionsResult dismisses it, so
     * those permission paths rely on the dialog having been created first.
     */
    public Dialog imagePickerDialog;


    /**
     * Reassigned by every pick or capture path just before that file is wrapped in the multipart
     * upload.
     */
    public File selectedImageFile = null;
    public View rootView;
    public TextView profileTitle, profileNameText, updateEmailButton, updatePasswordButton, updateDetailsButton, changeEmailText, changePasswordTitle;
    public SimpleDraweeView profileImage;
    public RelativeLayout addressLayout, cameraLayout, formLayout;
    public RequestListener apiCallback;
    public ApiRequestHandler apiRequestHelper;
    public MethodsApiInterface apiService;
    public RelativeLayout progressLayout;
    public String fromScreen;
    public CheckBox hideContactsCheckBox, hideMobileCheckBox;
    /**
     * -1 means no image was uploaded from this screen; the Image_Upload handler sets it from
     * "imageid", and the details update reads it both for the image check and for the "avatar"
     * value.
     */
    public int uploadedImageId = -1;
    /**
     * Filled from "image_status" in the get_profile_details response; while it is "0" and
     * uploadedImageId is still -1, the details update is blocked.
     */
    public String imageStatus;
    public Marker imageSelectionListener;

    public PermissionHelper permissionHelper;
    /**
     * Requested with request code 1 from onActivityResult on SDK 29 and later when write access is
     * not yet granted.
     */
    public static String[] storagePermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * The steps must run in this order: views are bound, fields are prefilled from the session,
     * and only after apiRequestHelper and apiService exist is the profile request queued. The
     * progress layout is shown before that request and stays visible until onActionSelected hides
     * it. The camera callback is registered last, so a photo saved later goes through this
     * fragment's upload path.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.profile_page, container, false);


        permissionHelper = new PermissionHelper(getActivity());
        imageSelectionListener = this;

        navigationIcon = rootView.findViewById(R.id.navigation_icon);

        cameraIcon = rootView.findViewById(R.id.profile_camera);
        firstNameLabel = rootView.findViewById(R.id.first_name_user);
        lastNameLabel = rootView.findViewById(R.id.last_name_user);
        displayNameLabel = rootView.findViewById(R.id.display_name_user);
        phoneButton = rootView.findViewById(R.id.phone_button);
        companyNameLabel = rootView.findViewById(R.id.company_name);
        companyAddressIcon = rootView.findViewById(R.id.company_address_icon);
        changeEmailButton = rootView.findViewById(R.id.email_button_change);
        phoneField = rootView.findViewById(R.id.profile_phone_number);

        profileImage = rootView.findViewById(R.id.profile_image);
        firstNameField = rootView.findViewById(R.id.profile_first_name);
        lastNameField = rootView.findViewById(R.id.profile_last_name);
        displayNameField = rootView.findViewById(R.id.profile_display_name);
        companyNameField = rootView.findViewById(R.id.profile_company_name);
        companyAddressField = rootView.findViewById(R.id.profile_company_address);
        emailField = rootView.findViewById(R.id.profile_email_address);
        passwordField = rootView.findViewById(R.id.profile_pass);
        currentPasswordField = rootView.findViewById(R.id.profile_current_pass);
        newPasswordField = rootView.findViewById(R.id.profile_new_pass);
        confirmPasswordField = rootView.findViewById(R.id.profile_confirm_pass);

        profileTitle = rootView.findViewById(R.id.profile_title);
        profileNameText = rootView.findViewById(R.id.profile_name);

        updateDetailsButton = rootView.findViewById(R.id.profile_update_details);
        updateEmailButton = rootView.findViewById(R.id.profile_update_email);
        updatePasswordButton = rootView.findViewById(R.id.profile_update_password);
        changeEmailText = rootView.findViewById(R.id.change_email_text);
        changePasswordTitle = rootView.findViewById(R.id.change_pass_title);
        // The stored image URL is shown at once, before the server's profile response replaces it.
        String imgURI = SessionManager.getInstance(getActivity()).getImageUrl();
        AppUtils.getInstance().loadImage(imgURI, imgURI, profileImage);
        profileNameText.setText(SessionManager.getInstance(getActivity()).getFullName());
        addressLayout = rootView.findViewById(R.id.text_address);
        cameraLayout = rootView.findViewById(R.id.cemera_icon);
        ScrollView profileScrollView = rootView.findViewById(R.id.profile_scrollview);
        hideContactsCheckBox = rootView.findViewById(R.id.hide_contacts_checkbox);
        hideMobileCheckBox = rootView.findViewById(R.id.hide_mobile_checkbox);
        formLayout = rootView.findViewById(R.id.prof_root_lay);
        TextInputLayout textInputView=rootView.findViewById(R.id.textInput);
        progressLayout=rootView.findViewById(R.id.progress_lay);
        // A user type of "1" hides the address section; the same test in the details update skips
        // the company address and company name checks for that user type.
        if (SessionManager.getInstance(getActivity()).getUserType().equals("1")) {
            addressLayout.setVisibility(View.GONE);
        } else {
            addressLayout.setVisibility(View.VISIBLE);
        }

        // All of these clicks go to onClick, which switches on the view id.
        profileImage.setOnClickListener(this);
        updateEmailButton.setOnClickListener(this);
        updatePasswordButton.setOnClickListener(this);
        updateDetailsButton.setOnClickListener(this);
        navigationIcon.setOnClickListener(this);
        cameraLayout.setOnClickListener(this);

        // Both boxes share one listener; their states are only read when details are submitted.
        hideContactsCheckBox.setOnCheckedChangeListener(this);
        hideMobileCheckBox.setOnCheckedChangeListener(this);

        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), firstNameField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), lastNameField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), displayNameField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), companyNameField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), companyAddressField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), emailField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), passwordField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), currentPasswordField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), confirmPasswordField);
        UiHelper.setLatoTypeface(this, FontProvider.getInstance(), newPasswordField);

        profileTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        profileNameText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        changeEmailText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        changePasswordTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), navigationIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), cameraIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), firstNameLabel);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), lastNameLabel);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), displayNameLabel);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), phoneButton);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), companyNameLabel);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), companyAddressIcon);
        UiHelper.setFontAwesomeTypeface(this, FontProvider.getInstance(), changeEmailButton);
        // Passing this fragment as the callback means every response tag arrives in
        // onActionSelected.
        apiCallback = this;

        apiRequestHelper = new ApiRequestHandler();
        apiService = ApiClient.getDefaultService();

        // Each stored value is read with a default of "", so a value that was never saved leaves
        // its field empty instead of failing.
        SessionManager session = SessionManager.getInstance(getActivity());
        firstNameField.setText(session.preferences.getString(session.firstName, ""));
        session = SessionManager.getInstance(getActivity());
        lastNameField.setText(session.preferences.getString(session.lastName, ""));
        displayNameField.setText(SessionManager.getInstance(getActivity()).getFullName());
        session = SessionManager.getInstance(getActivity());
        companyNameField.setText(session.preferences.getString(session.companyName, ""));
        session = SessionManager.getInstance(getActivity());
        companyAddressField.setText(session.preferences.getString(session.companyAddress, ""));
        emailField.setText(SessionManager.getInstance(getActivity()).getEmail());
        session = SessionManager.getInstance(getActivity());
        passwordField.setText(session.preferences.getString(session.password, ""));
        phoneField.setText(SessionManager.getInstance(getActivity()).getPhoneNumber());
        // This refresh runs on every view creation; its response overwrites the session values
        // prefilled above and sets imageStatus and the two checkboxes.
        AppUtils.getInstance().hideSoftKeyboard();
        progressLayout.setVisibility(View.VISIBLE);
        HashMap<String, String> postMap = UiHelper.createToggledMap(formLayout,false);
        postMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
        postMap.put("id", SessionManager.getInstance(getActivity()).getUserId());
        // The tag "get_profile_details" is the key onActionSelected matches on to fill the form
        // from the response.
        apiRequestHelper.enqueueRequest(getActivity(),apiCallback,apiService.getUserProfile(postMap),"get_profile_details",0);
        // fromScreen stays null when no arguments were passed; openProfileFragment reads it to
        // pick the container for the camera screen.
        if (getArguments() != null) {
            fromScreen = getArguments().getString("From");
        }

        // Making the root focusable in touch mode and requesting focus moves focus onto the root
        // view instead of the first input field.
        rootView.setFocusableInTouchMode(true);
        rootView.requestFocus();


        // The callback is a static field of CameraCaptureFragment, so each new ProfileFragment
        // replaces the previous one's callback and only the latest instance receives saved photos.
        CameraCaptureFragment.imageSavedCallback = new CameraCaptureFragment.ImageSavedCallback() {
            @Override
            public void onImageSaved(String imagePath) {

                Uri imageUri=Uri.parse("file://" + imagePath);
                AppUtils.getInstance().loadImage(imageUri,profileImage);

                selectedImageFile = new File(imageUri.getPath());

                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpg"), selectedImageFile);

                // The server reads the image from the multipart field "agent_logo"; the same field
                // name is used on every upload path in this class.
                MultipartBody.Part multipartAttachment =
                        MultipartBody.Part.createFormData("agent_logo", selectedImageFile.getName(), requestFile);
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.getInstance().hideSoftKeyboard();
                // The form stays disabled until onActionSelected re-enables it when the
                // Image_Upload response arrives.
                AppUtils.setLayoutEnabled(formLayout, false);
                apiRequestHelper.enqueueTextRequestChecked(getActivity(), apiCallback,
                        apiService.UploadSingleFile(multipartAttachment), "Image_Upload", 0);



            }
        };


        return rootView;
    }

    /**
     * Fires for either box. Every branch writes back the state the box already has, so checking or
     * unchecking one box leaves the other as it was.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (hideContactsCheckBox.isChecked()) {
            hideContactsCheckBox.setChecked(true);
        } else if (hideMobileCheckBox.isChecked()) {
            hideMobileCheckBox.setChecked(true);
        } else {
            hideContactsCheckBox.setChecked(false);
            hideMobileCheckBox.setChecked(false);
        }
    }


    /**
     * isValid starts false and only a case's validation chain sets it, so a request is queued only
     * when every check for that case passes.
     */
    @Override
    public void onClick(View v) {
        boolean isValid = false;
        switch (v.getId()) {
            case R.id.navigation_icon:



                // The keyboard is hidden before the back stack is popped, while this fragment's
                // activity is still the one showing.
                AppUtils.hideKeyboard(getActivity());
                getActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.cemera_icon:
                // The chooser dialog is built without a title, stretched to full width with
                // content height, and offers a gallery option and a camera option.
                imagePickerDialog = new Dialog(getActivity());
                imagePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                imagePickerDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                imagePickerDialog.setContentView(R.layout.takephoto_chooser_popup);
                TextView addGallery = imagePickerDialog.findViewById(R.id.add_gallery);
                TextView addCamera = imagePickerDialog.findViewById(R.id.add_Cam);

                addCamera.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With camera permission the camera screen opens and the dialog closes;
                        // without it a request is made, and onRequestPermissionsResult resumes the
                        // flow once the user answers.
                        if (permissionHelper.hasCameraPermission()) {
                            openProfileFragment();
                            imagePickerDialog.dismiss();
                        } else {
                            permissionHelper.requestCameraPermission();
                        }
                    }
                });
                addGallery.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The gallery option follows the same pattern, gated on read storage
                        // permission.
                        if (permissionHelper.hasReadStoragePermission()) {
                            openImagePicker();
                            imagePickerDialog.dismiss();
                        } else {
                            permissionHelper.requestReadStoragePermission();
                        }
                    }
                });
                imagePickerDialog.setCancelable(true);

                UiHelper.setWindowBackgroundColor(0, imagePickerDialog.getWindow());
                imagePickerDialog.show();
                break;

            // The checks run in order: empty email, then email format, then an empty password,
            // which is required alongside the new address. The first failure shows its message and
            // leaves isValid false.
            case R.id.profile_update_email:
                if (UiHelper.textEquals(emailField, "")) {
                    AppUtils.showToast(R.string.msg_warn_enter_email);
                } else {
                    if (AppUtils.getInstance().isValidEmail(emailField.getText().toString())) {
                        if (UiHelper.textEquals(passwordField, "")) {
                            AppUtils.showFieldError(R.string.msg_enter_pwd,passwordField,null);
                        } else {
                            isValid = true;
                        }
                    } else {
                        AppUtils.showToast(R.string.msg_warn_valid_email);
                    }

                }
                if (isValid) {
                    AppUtils.getInstance().hideSoftKeyboard();
                    progressLayout.setVisibility(View.VISIBLE);
                    // The new address goes under "EmailAddress" and the password under "password";
                    // the "changeEmail" tag routes the response.
                    HashMap<String, String> postMap = UiHelper.createToggledMap(formLayout,false);
                    postMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
                    postMap.put("id", SessionManager.getInstance(getActivity()).getUserId());
                    UiHelper.putTextValue(emailField,postMap,"EmailAddress");
                    UiHelper.putTextValue(passwordField,postMap,"password");

                    apiRequestHelper.enqueueRequest(getActivity(),apiCallback,apiService.ChangeEmail(postMap),"changeEmail",0);


                }
                break;
            // The checks run in order: all three fields non-empty, current differs from new,
            // current length 6 to 12, new length 6 to 12, and new equals confirm. For example,
            // current "abc123" with new and confirm "abc1234" passes every check, while a new
            // value of "abc12" (5 characters) stops at the length check.
            case R.id.profile_update_password:
                if (UiHelper.textEquals(currentPasswordField,"")) {
                            AppUtils.showToast(R.string.msg_warn_enter_crnt_pwd);
                            AppUtils.focusField(currentPasswordField);
                        } else if(UiHelper.textEquals(newPasswordField,"")) {
                            AppUtils.showToast(R.string.msg_warn_enter_new_pwd);
                            AppUtils.focusField(newPasswordField);
                        } else if(UiHelper.textEquals(confirmPasswordField,"")) {
                            AppUtils.showToast(R.string.msg_warn_enter_cnf_pwd);
                            AppUtils.focusField(confirmPasswordField);
                        } else if (currentPasswordField.getText().toString().equals(newPasswordField.getText().toString())) {
                            AppUtils.showToast(R.string.msg_warn_old_new_pwd_same);
                            AppUtils.focusField(newPasswordField);
                        } else  {
                    if (UiHelper.getTextLength(currentPasswordField) < 6 || UiHelper.getTextLength(currentPasswordField) > 12) {
                        AppUtils.showToast(R.string.str_warn_pwd_len);
                        AppUtils.focusField(newPasswordField);
                    } else if (UiHelper.getTextLength(newPasswordField) < 6 || UiHelper.getTextLength(newPasswordField) > 12) {
                        AppUtils.showToast(R.string.str_warn_pwd_len);

                        AppUtils.focusField(newPasswordField);
                    } else if (newPasswordField.getText().toString().equals(confirmPasswordField.getText().toString())) {
                        isValid = true;
                    } else {
                        AppUtils.showToast(R.string.msg_warn_cnf_pwd_match);
                        AppUtils.focusField(confirmPasswordField);
                    }
                } if(isValid) {
                    AppUtils.getInstance().hideSoftKeyboard();
                    progressLayout.setVisibility(View.VISIBLE);
                    // All three values are sent, under "oldpassword", "newpassword" and
                    // "con_password"; onActionSelected clears the fields once the "changePassword"
                    // response arrives.
                    HashMap<String, String> postMap = UiHelper.createToggledMap(formLayout,false);
                    postMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
                    postMap.put("id", SessionManager.getInstance(getActivity()).getUserId());
                    UiHelper.putTextValue(currentPasswordField,postMap,"oldpassword");
                    UiHelper.putTextValue(newPasswordField,postMap,"newpassword");
                    UiHelper.putTextValue(confirmPasswordField,postMap,"con_password");
                    apiRequestHelper.enqueueRequest(getActivity(),apiCallback,apiService.ChangePassword(postMap),"changePassword",0);
                }


                break;
            // Each required field must be non-empty and not blank, checked in order: the image
            // (only while imageStatus is "0" and nothing was uploaded), first name, last name,
            // display name, phone, and then the company address and company name unless the user
            // type is "1". For example, a type "2" user with every field filled except company
            // name stops at warn_enter_company_name.
            case R.id.profile_update_details:
                if ("0".equalsIgnoreCase(imageStatus) && uploadedImageId == -1) {
                    AppUtils.showFieldError(R.string.warn_upload_img,null,null);
                } else if (UiHelper.textEquals(firstNameField,"") || UiHelper.isBlank(firstNameField)) {
                    AppUtils.showFieldError(R.string.warn_enter_1st_name,firstNameField,null);
                } else if (UiHelper.textEquals(lastNameField,"") || UiHelper.isBlank(lastNameField)) {
                    AppUtils.showFieldError(R.string.warn_enter_last_name,lastNameField,null);
                } else if (UiHelper.textEquals(displayNameField,"") || UiHelper.isBlank(displayNameField)) {
                    AppUtils.showFieldError(R.string.warn_enter_display_name,displayNameField,null);
                }else if (UiHelper.textEquals(phoneField,"") || UiHelper.isBlank(phoneField)) {
                    AppUtils.showFieldError(R.string.warn_enter_mobile_no,phoneField,null);
                } else if (!SessionManager.getInstance(getActivity()).getUserType().equals("1") && (UiHelper.textEquals(companyAddressField,"") || UiHelper.isBlank(companyAddressField))) {
                    AppUtils.showFieldError(R.string.warn_enter_address,companyAddressField,null);
                }  else {
                    if (SessionManager.getInstance(getActivity()).getUserType().equals("1")) {
                        isValid = true;

                    } else if (UiHelper.textEquals(companyNameField,"") || UiHelper.isBlank(companyNameField)) {
                        AppUtils.showFieldError(R.string.warn_enter_company_name,companyNameField,null);

                    } else {
                        isValid = true;
                    }
                }
                if (isValid) {
                    AppUtils.getInstance().hideSoftKeyboard();
                    progressLayout.setVisibility(View.VISIBLE);
                    HashMap<String, String> postMap = UiHelper.createToggledMap(formLayout,false);
                    postMap.put("authtoken", SessionManager.getInstance(getActivity()).getAuthToken());
                    // This request identifies the user under "user_id", while the profile, email
                    // and password requests use "id".
                    postMap.put("user_id", SessionManager.getInstance(getActivity()).getUserId());
                    UiHelper.putTextValue(firstNameField,postMap,"first_name");
                    UiHelper.putTextValue(lastNameField,postMap,"last_name");
                    UiHelper.putTextValue(displayNameField,postMap,"fullname");
                    UiHelper.putTextValue(companyNameField,postMap,"company_name");
                    UiHelper.putTextValue(companyAddressField,postMap,"address");
                    UiHelper.putTextValue(phoneField,postMap,"phone");
                    // "1" hides a value and "2" shows it. When only one box is checked, the other
                    // key is sent as "2".
                    if (hideContactsCheckBox.isChecked() && hideMobileCheckBox.isChecked()) {
                        postMap.put("hide_contact", "1");
                        postMap.put("primary_virtual", "1");
                        Toast.makeText(getActivity(), "Contact and Mobile number will be hidden from Others Users", Toast.LENGTH_LONG).show();
                    } else if (hideMobileCheckBox.isChecked()) {
                        postMap.put("hide_contact", "2");
                        postMap.put("primary_virtual", "1");
                        Toast.makeText(getActivity(), "Mobile number will be hidden from Others Users", Toast.LENGTH_LONG).show();
                    } else if (hideContactsCheckBox.isChecked()) {
                        postMap.put("hide_contact", "1");
                        postMap.put("primary_virtual", "2");
                        Toast.makeText(getActivity(), "Contact will be hidden from Others Users", Toast.LENGTH_LONG).show();
                    } else {
                        postMap.put("hide_contact", "2");
                        postMap.put("primary_virtual", "2");

                    }


                    // A successful upload earlier on this screen sends its id; for example, an
                    // upload response with imageid 57 sends "57". Otherwise "avatar" is sent as an
                    // empty string.
                    if(uploadedImageId != -1){
                        postMap.put("avatar",String.valueOf(uploadedImageId));
                    }else{
                        postMap.put("avatar","");
                    }
                    // The "ProfileEdit" response updates the stored session fields and the side
                    // menu name and picture.
                    apiRequestHelper.enqueueRequest(getActivity(),apiCallback,apiService.UpdateProfileUser(postMap),"ProfileEdit",0);
                    AppUtils.showToast(R.string.msg_profile_updated);

                }

        }
    }

    /**
     * The switch has no cases, and returning false leaves every touch event unconsumed.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {

        }
        return false;
    }


    /**
     * Request code 2 is the value onActivityResult matches to handle the picked image.
     */
    public void openImagePicker() {
        AppUtils.getInstance().hideSoftKeyboard();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 2, null);
    }

    /**
     * Two request codes are handled: 0, and 2 when the result carries data. The final else belongs
     * to the request-code-2 test, so any other result, including a cancelled pick or a request
     * code 0 result, also shows the "Failed to load Image" toast.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            Uri uri = Uri.parse(UiHelper.newBuilder("file://").append(emptyString).toString());
            ImageRequest request = ImageRequestBuilder
                    .newBuilderWithSource(uri)
                    .build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
            controllerBuilder.setImageRequest(request);
            // Passing the current controller as the old one lets the pipeline reuse it instead of
            // building a new one from scratch.
            controllerBuilder.setOldController(profileImage.getController());
            DraweeController controller = controllerBuilder.build();
            profileImage.setController(controller);
            selectedImageFile = new File(uri.getPath());

            RequestBody requestFile =
                    RequestBody.create(MediaType.parse("image/*"), selectedImageFile);

            MultipartBody.Part multipartAttachment =
                    MultipartBody.Part.createFormData("agent_logo", selectedImageFile.getName(), requestFile);

            progressLayout.setVisibility(View.VISIBLE);
            AppUtils.setLayoutEnabled(formLayout, false);
            apiRequestHelper.enqueueTextRequestChecked(getActivity(), apiCallback,
                    apiService.UploadSingleFile(multipartAttachment), "Image_Upload", 0);
        }
        // a cancelled pick delivers no data
        if (requestCode == 2 && data != null) {
            Uri selectedImage;

            Uri imageUri;
            // Both SDK branches resolve the picked content URI to a file path through the
            // MediaStore DATA column, show it as the preview, and upload it. The branch for SDK 29
            // and later first requests storage permissions if write access is missing.
            if (Build.VERSION.SDK_INT < 29) {
                imageUri = data.getData();
                String[] filePath = {MediaStore.Images.Media.DATA};
                // Only the DATA column is queried; its first row holds the file path, and the
                // cursor is closed before the path is used.
                Cursor c = getActivity().getContentResolver().query(imageUri, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                selectedImage = Uri.parse("file://" + picturePath);
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(selectedImage)
                        .build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                DraweeController controller = controllerBuilder.build();
                profileImage.setController(controller);


                selectedImageFile = new File(selectedImage.getPath());

                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpg"), selectedImageFile);

                MultipartBody.Part multipartAttachment =
                        MultipartBody.Part.createFormData("agent_logo", selectedImageFile.getName(), requestFile);
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.getInstance().hideSoftKeyboard();
                AppUtils.setLayoutEnabled(formLayout, false);
                apiRequestHelper.enqueueTextRequestChecked(getActivity(), apiCallback,
                        apiService.UploadSingleFile(multipartAttachment), "Image_Upload", 0);

            } else {

                // requestPermissions returns right away, so the query and upload below run whether
                // or not the user has answered the prompt yet.
                int permission = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (permission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(
                            getActivity(),
                            ProfileFragment.storagePermissions,
                            1
                    );
                }
                imageUri = data.getData();

                String[] filePath = {MediaStore.Images.Media.DATA};

                Cursor c = getActivity().getContentResolver().query(imageUri, filePath, null, null, null);
                c.moveToFirst();
                int columnIndex = c.getColumnIndex(filePath[0]);
                String picturePath = c.getString(columnIndex);
                c.close();
                // From here on this branch is the same as the one for earlier SDK versions:
                // preview, wrap as "agent_logo", disable the form, upload with the Image_Upload
                // tag.
                selectedImage = Uri.parse("file://" + picturePath);
                ImageRequest request = ImageRequestBuilder
                        .newBuilderWithSource(selectedImage)
                        .build();
                PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder();
                controllerBuilder.setImageRequest(request);
                DraweeController controller = controllerBuilder.build();
                profileImage.setController(controller);


                selectedImageFile = new File(selectedImage.getPath());

                RequestBody requestFile =
                        RequestBody.create(MediaType.parse("image/jpg"), selectedImageFile);

                MultipartBody.Part multipartAttachment =
                        MultipartBody.Part.createFormData("agent_logo", selectedImageFile.getName(), requestFile);
                progressLayout.setVisibility(View.VISIBLE);
                AppUtils.getInstance().hideSoftKeyboard();
                AppUtils.setLayoutEnabled(formLayout, false);
                apiRequestHelper.enqueueTextRequestChecked(getActivity(), apiCallback,
                        apiService.UploadSingleFile(multipartAttachment), "Image_Upload", 0);

            }
        } else {
            AppUtils.showToast("Failed to load Image");
        }
    }

    /**
     * Case 3 checks camera permission again and asks again if it is still missing. Cases 5 and 6
     * act only when the first grant result is granted, so an empty result array does nothing. All
     * three cases dismiss imagePickerDialog, which exists only after the camera icon has been
     * tapped.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 3:
                // camera
                if (permissionHelper.hasCameraPermission()) {
                    openProfileFragment();
                    imagePickerDialog.dismiss();
                } else {
                    permissionHelper.requestCameraPermission();
                }
                break;
            case 5:
                // gallery
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openImagePicker();
                    imagePickerDialog.dismiss();
                }
                break;
            case 6:
                // camera
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openProfileFragment();
                    imagePickerDialog.dismiss();
                }
        }

    }

    /**
     * Adds the camera screen on top of the current one rather than replacing it, and puts the
     * transaction on the back stack so Back returns here. fromScreen is matched ignoring case:
     * "login" uses root_view, "signup" and "agent" use signup_fragment, and "builder" and
     * "sidemenu" use container, each recording that container's name under "frame". For example,
     * "SideMenu" matches "sidemenu" and adds to R.id.container.
     */
    public void openProfileFragment() {
        CameraCaptureFragment profileFragment = new CameraCaptureFragment();
        Bundle bundle = UiHelper.createBundle("from", "profile");
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);

        if (fromScreen.equalsIgnoreCase("login")) {
            bundle.putString("frame", "root_view");
            ft.add(R.id.root_view, profileFragment);
        } else if (fromScreen.equalsIgnoreCase("signup")) {
            bundle.putString("frame", "signup_fragment");
            ft.add(R.id.signup_fragment, profileFragment);
        } else if (fromScreen.equalsIgnoreCase("agent")) {
            bundle.putString("frame", "signup_fragment");
            ft.add(R.id.signup_fragment, profileFragment);
        } else if (fromScreen.equalsIgnoreCase("builder")) {
            bundle.putString("frame", "container");
            ft.add(R.id.container, profileFragment);
        } else if (fromScreen.equalsIgnoreCase("sidemenu")) {
            bundle.putString("frame", "container");
            ft.add(R.id.container, profileFragment);
        }
        profileFragment.setArguments(bundle);
        ft.addToBackStack(null);
        // commitAllowingStateLoss commits even if the activity has already saved its state, where
        // commit would throw.
        ft.commitAllowingStateLoss();
    }


    /**
     * The progress layout is hidden and the form re-enabled before the tag is checked, so every
     * response unlocks the screen, including ones that fail to parse.
     */
    @Override
    public void onActionSelected(String result, String action, int index) {
        progressLayout.setVisibility(View.GONE);
        AppUtils.setLayoutEnabled(formLayout, true);
        if (action.equals("get_profile_details")) {
            try {
                JSONObject mainObj = new JSONObject(result);

                // Only status 1 changes anything. Every key is read before any field is set, so a
                // single missing key throws before the form is touched.
                if (mainObj.getInt("status") == 1) {
                    JSONObject loginObject = mainObj.getJSONObject("result");
                    String fullName = loginObject.getString("fullname");
                    String fName = loginObject.getString("first_name");
                    String lName = loginObject.getString("last_name");
                    String compName = loginObject.getString("company_name");
                    String stateStr =  loginObject.getString("status");
                    String address = loginObject.getString("address");
                    String hideContact = loginObject.getString("hide_contact");
                    String hideMobile = loginObject.getString("hide_mobile");
                    String profileImage = loginObject.getString("image_url");
                    String phone = loginObject.getString("phone");
                    imageStatus = loginObject.getString("image_status");

                    phoneField.setText(phone);
                    firstNameField.setText(fName);
                    lastNameField.setText(lName);
                    displayNameField.setText(fullName);
                    companyNameField.setText(compName);
                    companyAddressField.setText(address);
                    SessionManager.getInstance(getActivity()).setImageUrl(profileImage);

                    // The stored URL is compared, ignoring case, to the text "null"; that branch
                    // also sets a gray placeholder. Any other URL is loaded into both this view
                    // and the side menu's picture.
                    if (SessionManager.getInstance(getActivity()).getImageUrl().equalsIgnoreCase("null")) {
                        AppUtils.getInstance().loadImage(profileImage, profileImage,this.profileImage);
                        this.profileImage.getHierarchy().setPlaceholderImage(getActivity().getResources().getDrawable(R.color.gray_line));
                        this.profileImage.setImageURI(profileImage);
                    } else {
                        String imgURI = SessionManager.getInstance(getActivity()).getImageUrl();
                        AppUtils.getInstance().loadImage(imgURI, imgURI, this.profileImage);
                        AppUtils.getInstance().loadImage(imgURI, imgURI, SideMenuFragment.profilePicView);
                    }
                    // Values other than "1" and "2" leave the checkbox as it was; setChecked also
                    // fires onCheckedChanged.
                    if (hideContact.equals("1")) {
                        hideContactsCheckBox.setChecked(true);

                    } else  if (hideContact.equals("2")) {
                        hideContactsCheckBox.setChecked(false);

                    }
                    if (hideMobile.equals("1")) {
                        hideMobileCheckBox.setChecked(true);
                    } else if (hideMobile.equals("2")) {
                        hideMobileCheckBox.setChecked(false);
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (action.equals("changeEmail")) {
            try {
                JSONObject mainObj = new JSONObject(result);
                // The password is cleared only after the response parses as JSON, so a response
                // that is not JSON leaves it in the field.
                passwordField.setText("");

                if (mainObj.getInt("status") == 1) {
                    JSONObject loginObject = mainObj.getJSONObject("result");
                    String emailId = loginObject.getString("email");
                    String status = loginObject.getString("status");
                    emailField.setText(emailId);
                    SideMenuFragment.userEmailText.setText(emailId);
                   SessionManager.getInstance(getActivity()).setEmail(emailId);

                    AppUtils.showToast(R.string.warn_email_changed);


                }
                else {
                    // On failure the whole response is parsed again and its "result" value is
                    // shown as a plain-text error message.
                    JSONObject loginObject = new JSONObject(result);
                    String errorMsg = loginObject.getString("result");
                    AppUtils.showToast(errorMsg);
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("changePassword")) {
            try {
                // The three password fields are cleared before parsing, so they are emptied even
                // when the response is not valid JSON.
                currentPasswordField.setText("");
                newPasswordField.setText("");
                confirmPasswordField.setText("");
                JSONObject mainObj = new JSONObject(result);

                if (mainObj.getInt("status") == 1) {
                    JSONObject loginObject = mainObj.getJSONObject("result");
                    String status = loginObject.getString("status");
                    AppUtils.showToast(R.string.warn_pwd_changed);
                } else if(mainObj.getInt("status") == 2){
                    AppUtils.showToast(R.string.warn_crnt_pwd_wrong);
                }else{
                    JSONObject loginObject = new JSONObject(result);
                    String errorMsg = loginObject.getString("result");
                    AppUtils.showToast(errorMsg);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        else if (action.equalsIgnoreCase("ProfileEdit")) {
            try {
                JSONObject mainObj = new JSONObject(result);
                if (mainObj.getInt("status") == 1) {
                    JSONObject loginObject = mainObj.getJSONObject("result");
                    String profileImage = loginObject.getString("image_url");
                    SessionManager.getInstance(getActivity()).setImageUrl(profileImage);

                    // Errors from the side menu's image view are caught here so they cannot abort
                    // this handler.
                    try {
                        AppUtils.getInstance().loadImage(profileImage, profileImage, SideMenuFragment.profilePicView);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            try {
                JSONObject profileObj = new JSONObject(result);
                if (profileObj.getInt("status") == 1) {
                    JSONObject loginObject = profileObj.getJSONObject("result");
                    String fullName = loginObject.getString("fullname");
                    String fName = loginObject.getString("first_name");
                    String lName = loginObject.getString("last_name");
                    String compName = loginObject.getString("company_name");
                    String address = loginObject.getString("address");
                    String profileComplete = loginObject.getString("profile_completed");
                    String phone = loginObject.getString("phone");
                    // The fields returned by the server are written back to the session, and the
                    // header name is then read from the session instead of taken straight from the
                    // response.
                    SessionManager.getInstance(getActivity()).setProfileCompleted(profileComplete);
                    SessionManager.getInstance(getActivity()).setFirstName(fName);
                    SessionManager.getInstance(getActivity()).setLastName(lName);
                    SessionManager.getInstance(getActivity()).setCompanyName(compName);
                    SessionManager.getInstance(getActivity()).setCompanyAddress(address);
                    SessionManager.getInstance(getActivity()).setFullName(fullName);
                    SessionManager.getInstance(getActivity()).setPhone(phone);
                    profileNameText.setText(SessionManager.getInstance(getActivity()).getFullName());
                    try {
                        SideMenuFragment.userNameText.setText(fullName);
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (action.equals("Image_Upload")) {
            try {
                JSONObject mainObj = new JSONObject(result);
                if (mainObj.getInt("status") == 1) {
                    // Storing the id lets a later details update send it as "avatar" and passes
                    // the image check in onClick.
                    uploadedImageId = mainObj.getJSONObject("result").getInt("imageid");
                    String profileImage = mainObj.getJSONObject("result").getString("medium_image");
                    SessionManager.getInstance(getActivity()).setImageUrl(profileImage);

                    // When the URL is not "null", only the side menu picture is reloaded here;
                    // this screen already shows the local preview that was set before the upload
                    // started.
                    if (SessionManager.getInstance(getActivity()).getImageUrl().equalsIgnoreCase("null")) {
                        AppUtils.getInstance().loadImage(profileImage, profileImage,this.profileImage);
                        this.profileImage.getHierarchy().setPlaceholderImage(getActivity().getResources().getDrawable(R.color.gray_line));
                        this.profileImage.setImageURI(profileImage);
                    } else {
                        String imgURI = SessionManager.getInstance(getActivity()).getImageUrl();
                        AppUtils.getInstance().loadImage(imgURI, imgURI, SideMenuFragment.profilePicView);}
                    AppUtils.showToast(R.string.msg_img_upload_success);

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
