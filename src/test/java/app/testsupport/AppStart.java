package app.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.calendar.support.SessionManager;

/**
 * What the start tests share: users and listings stored through the backend replacement, the
 * session a login leaves, waiting for the app's answers, and the texts a screen shows.
 */
public final class AppStart {

    private AppStart() {}

    /** Registers a user of this type (1 owner, 2 builder, 3 agent); returns the register result. */
    public static JSONObject register(String userType) {
        String email = "start" + System.nanoTime() + "@example.com";
        return result(BackendServer.post("register", "name", "Sam Start", "EmailAddress", email, "password", "secret1",
                "phone", "9876543210", "usertype", userType));
    }

    /**
     * Registers a user, completes the profile when asked (first name, and a company for builders
     * and agents) and keeps in the session what Login_Page keeps after a login.
     */
    public static JSONObject signIn(android.content.Context context, String userType, boolean complete) {
        try {
            JSONObject user = register(userType);
            if (complete) {
                JSONObject edit = result(BackendServer.post("profileedit", "authtoken", user.getString("authtoken"),
                        "first_name", "Sam", "company_name", "Start Homes"));
                user.put("profile_completed", edit.getString("profile_completed"));
            }
            SessionManager session = SessionManager.getInstance(context);
            session.setAuthToken(user.getString("authtoken"));
            session.setUserId(user.getString("user_id"));
            session.setFullName(user.getString("fullname"));
            session.setEmail(user.getString("email"));
            session.setUserType(user.getString("user_type"));
            session.setProfileCompleted(user.getString("profile_completed"));
            session.setImageUrl(user.getString("image_url"));
            return user;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** An owner with a package lists a new flat in Chennai (state 1, city 1) at this locality. */
    public static String listFlat(String locality) {
        try {
            JSONObject owner = register("1");
            String token = owner.getString("authtoken");
            BackendServer.grantPackage(owner.getString("user_id"), 1);
            String id = result(BackendServer.post("addproperty", "authtoken", token, "property_method", "1",
                    "property_for", "1", "property_type", "1", "state", "1", "city", "1", "locality", locality,
                    "latitude", "13.0850", "longitude", "80.2101")).getString("property_id");
            BackendServer.post("addpropertdetails", "authtoken", token, "property_id", id, "possession_status", "1",
                    "no_beds", "3", "no_bathrooms", "2", "personal_kitchen", "1", "expected_price", "5000000");
            return id;
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds (the app's answers arrive through it). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The texts of the shown text views under this view, in layout order. */
    public static List<String> shownTexts(View view) {
        List<String> texts = new ArrayList<>();
        if (!view.isShown()) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(shownTexts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    private static JSONObject result(String body) {
        try {
            return new JSONObject(body).getJSONObject("result");
        } catch (JSONException e) {
            throw new IllegalStateException(body, e);
        }
    }
}
