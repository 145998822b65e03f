/*
 * Stores the signed-in user's profile, auth token, device id and saved-search values in the app's
 * default SharedPreferences, and shows the app's shared exit, logout, warning and snackbar UI. A
 * single instance comes from getInstance, which must run before any accessor because it is the
 * only place preferences is assigned. Each setter writes or removes one key, and each getter reads
 * it back with "" as the default. The logout dialog calls many setters with null to wipe the
 * session before restarting at the home screen. Every dialog inflates a layout, applies the Lato
 * typeface from FontProvider and gives its window a transparent background.
 */
package app.calendar.support;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.android.assetplus.App;
import com.android.assetplus.activity.Home_Page;
import com.android.assetplus.activity.Login_Page;
import com.bsetec.assetplus.R;
import com.google.android.material.snackbar.Snackbar;

public class SessionManager {

    /**
     * Stays null until the first getInstance call; because the field is public, code that reads it
     * directly before then gets null.
     */
    public static SessionManager instance;
    /**
     * Assigned only inside getInstance, so instances must come from there; on one created with
     * new, every accessor would dereference a null field.
     */
    public SharedPreferences preferences;
    /**
     * Each String field from here down holds a preference key name, not a user value. Changing one
     * moves where that value is stored and leaves data already saved under the old name unread.
     */
    public String userId = "id";
    public String authToken = "authtoken";
    public String fullName = "fullname";
    public String email = "email";
    public String userType = "user_type";
    public String profileCompleted = "profile_completed";
    public String phone = "phone";
    public String agentLogo = "agent_logo";
    public String imageUrl = "image_url";
    public String firstName = "firstname";
    public String lastName = "lastname";

    public String companyName = "companyname";
    public String companyAddress = "company_address";
    public String password = "password";
    public String stateId = "state_id";
    public String bidding = "bidding";
    public String bhk = "bhk";
    public String bathrooms = "bathrooms";
    public String propertyMethods = "property_methods";
    public String propertyFor = "property_for";
    public String possessionStatus = "possession_status";
    /**
     * This key contains a space, unlike the others; getFromCreateDate reads it, so any writer must
     * use this exact spelling.
     */
    public String createdAt = "created at";
    public String searchId = "search_id";
    public String saleType = "sale_type";
    public String priceFrom = "price_from";
    public String priceTo = "price_to";
    public String sqFrom = "sq_from";
    public String sqTo = "sq_to";
    /**
     * Same key as phone, so setPhone and setPhoneNumber write one entry and getPhoneNumber returns
     * whichever was set last; logout's setPhoneNumber(null) clears both.
     */
    public String phoneNumber = "phone";


    /**
     * synchronized so two threads calling at once cannot each create an instance. Only the first
     * caller's context is used to open the preferences; contexts passed later are ignored.
     */
    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionManager();
            instance.preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return instance;
    }

    public String getAuthToken() {
        // Returns "" when no token is stored, including after setAuthToken(null); isLoggedIn
        // depends on that default.
        return preferences.getString(authToken, "");
    }

    /**
     * Like every setter here, null removes the key instead of storing null, so the matching getter
     * then falls back to "". apply() updates the in-memory values at once and writes to disk in
     * the background, so a read right after the call already sees the change.
     */
    public void setCompanyAddress(String companyAddress) {
        if (companyAddress != null)
            preferences.edit().putString(this.companyAddress, companyAddress).apply();
        else
            preferences.edit().remove(this.companyAddress).apply();
    }

    public void setEmail(String email) {
        if (email != null)
            preferences.edit().putString(this.email, email).apply();
        else
            preferences.edit().remove(this.email).apply();

    }

    public void setFirstName(String firstName) {
        if (firstName != null)
            preferences.edit().putString(this.firstName, firstName).apply();
        else
            preferences.edit().remove(this.firstName).apply();
    }

    /**
     * "" both when never set and after logout, which clears this key.
     */
    public String getFullName() {
        return preferences.getString(fullName, "");
    }

    public String getImageUrl() {
        return preferences.getString(imageUrl, "");
    }

    public String getPhoneNumber() {
        return preferences.getString(phoneNumber, "");
    }

    /**
     * Gives callers the raw store for keys that have no accessor in this class.
     */
    public SharedPreferences getPreferences() {
        return preferences;
    }

    public void setPhoneNumber(String phoneNumber) {
        if (phoneNumber != null)
            preferences.edit().putString(this.phoneNumber, phoneNumber).apply();
        else
            preferences.edit().remove(this.phoneNumber).apply();
    }

    public void setProfileCompleted(String profileCompleted) {
        if (profileCompleted != null)
            preferences.edit().putString(this.profileCompleted, profileCompleted).apply();
        else
            preferences.edit().remove(this.profileCompleted).apply();
    }

    /**
     * Returns "" after logout, which passes null to setUserType.
     */
    public String getUserType() {
        return preferences.getString(userType, "");
    }

    public void setUserType(String userType) {
        if (userType != null)
            preferences.edit().putString(this.userType, userType).apply();
        else
            preferences.edit().remove(this.userType).apply();
    }

    /**
     * Passing null here ends the session as far as isLoggedIn is concerned, since it then reads
     * "".
     */
    public void setAuthToken(String authToken) {
        if (authToken != null)
            preferences.edit().putString(this.authToken, authToken).apply();
        else
            preferences.edit().remove(this.authToken).apply();
    }

    public void setFullName(String fullName) {
        if (fullName != null)
            preferences.edit().putString(this.fullName, fullName).apply();
        else
            preferences.edit().remove(this.fullName).apply();
    }

    public void setImageUrl(String imageUrl) {
        if (imageUrl != null)
            preferences.edit().putString(this.imageUrl, imageUrl).apply();
        else
            preferences.edit().remove(this.imageUrl).apply();
    }

    public void setLastName(String lastName) {
        if (lastName != null)
            preferences.edit().putString(this.lastName, lastName).apply();
        else
            preferences.edit().remove(this.lastName).apply();
    }

    public void setPhone(String phone) {
        if (phone != null)
            preferences.edit().putString(this.phone, phone).apply();
        else
            preferences.edit().remove(this.phone).apply();
    }

    public void setUserId(String userId) {
        if (userId != null)
            preferences.edit().putString(this.userId, userId).apply();
        else
            preferences.edit().remove(this.userId).apply();
    }

    @SuppressLint("HardwareIds")
    public String getDeviceId() {
        // Use the cached id; if there is none, read ANDROID_ID and store it in the prefs.
        String device_id = preferences.getString("device_id", "");
        // isEmpty covers both a missing key and a stored "", so the system id is looked up again
        // on each call until a non-empty value has been cached.
        if (TextUtils.isEmpty(device_id)) {
            try {
                // Uses the application context from App.instance instead of a passed context, so
                // no Activity is needed. A null App.instance or any lookup failure lands in the
                // catch, and the method then returns the "" read above.
                device_id = Settings.Secure.getString(App.instance.getContentResolver(), Settings.Secure.ANDROID_ID);
                preferences.edit().putString("device_id", device_id).apply();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return device_id;
    }

    public String getEmail() {
        return preferences.getString(email, "");
    }

    public String getProfileCompleted() {
        return preferences.getString(profileCompleted, "");
    }

    /**
     * "" once logout has removed the id.
     */
    public String getUserId() {
        return preferences.getString(userId, "");
    }

    public boolean isLoggedIn() {
        String authToken = getAuthToken();
        // An empty token or the literal "none" in any letter case counts as logged out; for
        // example "NONE" gives false and "abc123" gives true.
        return !TextUtils.isEmpty(authToken) && !authToken.equalsIgnoreCase("none");
    }


    /**
     * Asks for confirmation before closing the current screen. context must be an Activity,
     * because the confirm handler casts it in order to finish it.
     */
    public void showExitDialog(final Context context) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.appexit_confirmation);
        // Not cancelable, so the back key and outside taps do nothing; only the two buttons close
        // the dialog.
        dialog.setCancelable(false);
        TextView cancel = dialog.findViewById(R.id.delete_no);
        TextView ok = dialog.findViewById(R.id.delete_yes);
        TextView content = dialog.findViewById(R.id.content);
        cancel.setTypeface(FontProvider.getInstance().getLato(context));
        ok.setTypeface(FontProvider.getInstance().getLato(context));
        content.setTypeface(FontProvider.getInstance().getLato(context));
        // A transparent window background leaves only the inflated layout's own background
        // visible, instead of the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ((Activity) context).finish();
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }


    public void setCompanyName(String companyName) {
        if (companyName != null)
            preferences.edit().putString(this.companyName, companyName).apply();
        else
            preferences.edit().remove(this.companyName).apply();
    }

    /**
     * Returns "" until a value is stored under "device_token"; this class only reads that key and
     * has no setter for it.
     */
    public String getDeviceToken() {
        return preferences.getString("device_token", "");
    }    public void showLogoutDialog(final Context context) {
        // Confirms logout; on confirm it removes the session keys and restarts the app at
        // Home_Page.
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.logout_confirmation);
        dialog.setCancelable(false);
        TextView cancel = dialog.findViewById(R.id.delete_no);
        TextView ok = dialog.findViewById(R.id.delete_yes);
        TextView content = dialog.findViewById(R.id.content);
        cancel.setTypeface(FontProvider.getInstance().getLato(context));
        ok.setTypeface(FontProvider.getInstance().getLato(context));
        content.setTypeface(FontProvider.getInstance().getLato(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each setter calls apply() on its own edit, so these are eleven separate writes.
                // profileCompleted, device_id and device_token are not touched and survive logout.
                setFirstName(null);
                setLastName(null);
                setCompanyAddress(null);
                setCompanyName(null);
                setFullName(null);
                setAuthToken(null);
                setEmail(null);
                setImageUrl(null);
                setUserId(null);
                setUserType(null);
                setPhoneNumber(null);
                Intent intent = new Intent(context, Home_Page.class);
                // CLEAR_TASK together with NEW_TASK finishes every activity in the task before
                // Home_Page starts, so back cannot return to a screen from the ended session.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // An exception thrown by show() is logged instead of propagating to the caller.
        try {
            if (!dialog.isShowing())
                dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the Material snackbar's own text view by R.id.snackbar_text to force white text.
     * Any failure, such as make finding no suitable parent for the view, is only logged.
     */
    public void showSnackbar(View view, String message) {
        try {
            Snackbar snackbar = Snackbar
                    .make(view, message, Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            TextView textView = sbView.findViewById(R.id.snackbar_text);
            textView.setTextColor(Color.WHITE);
            snackbar.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows message with a single OK button that only dismisses. The dialog is not cancelable, so
     * the user must press OK.
     */
    public void showWarningDialog(final Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.warning_message);
        dialog.setCancelable(false);
        TextView ok = dialog.findViewById(R.id.delete_yes);
        TextView content = dialog.findViewById(R.id.content);
        content.setText(message);
        ok.setTypeface(FontProvider.getInstance().getLato(context));
        content.setTypeface(FontProvider.getInstance().getLato(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Uses the same layout as showWarningDialog but is cancelable, so back or an outside tap
     * closes it without navigating. OK opens Login_Page and finishes the calling context, which
     * therefore must be an Activity.
     */
    public void showWarningDialogWithLogin(final Context context, String message) {
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.setContentView(R.layout.warning_message);
        dialog.setCancelable(true);
        TextView ok = dialog.findViewById(R.id.delete_yes);
        TextView content = dialog.findViewById(R.id.content);
        content.setText(message);
        ok.setTypeface(FontProvider.getInstance().getLato(context));
        content.setTypeface(FontProvider.getInstance().getLato(context));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                intent = new Intent(context, Login_Page.class);
                context.startActivity(intent);
                ((Activity) context).finish();
                dialog.dismiss();
            }
        });
        if (!dialog.isShowing())
            dialog.show();

    }

    /**
     * The saved-search values below are stored under their keys by the save-search screen.
     */
    public String getSaleType() {
        return preferences.getString(saleType, "");
    }

    public String getBiddingType() {
        return preferences.getString(bidding, "");
    }

    public String getFromCreateDate() {
        return preferences.getString(createdAt, "");
    }

    public String getPriceFrom() {
        return preferences.getString(priceFrom, "");
    }

    public String getPriceTo() {
        return preferences.getString(priceTo, "");
    }

    public String getSqftFrom() {
        return preferences.getString(sqFrom, "");
    }

    public String getSqftTo() {
        return preferences.getString(sqTo, "");
    }

    /**
     * A constant; no preference is read.
     */
    public String getPlatform() {
        return "android";
    }

}
