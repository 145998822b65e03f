package app.testsupport;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.android.assetplus.activity.Login_Page;
import com.bsetec.assetplus.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.calendar.support.SessionManager;
import app.ui.screens.ServiceAreaFragment;

/**
 * What the screen tests share; each extends it. Every test starts with the backend replacement
 * running and no session. It stores users and listings through the backend, keeps the session a
 * login leaves, starts the screens, and waits on the main looper (where the app's answers and the
 * taps' pulse animations end) for the rows, screens, dialogs and toasts they bring.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppStart {

    /** The activity the test started last (the hub or the guest home). */
    protected FragmentActivity activity;

    @BeforeClass
    public static void startBackend() {
        // JUnit runs a superclass's @BeforeClass before a subclass's, so the backend is up when
        // subclasses store their users and bids.
        BackendServer.start();
    }

    @Before
    public void forgetEarlierSessions() {
        // SessionManager keeps the preferences of the first context it met, an earlier test's.
        SessionManager.instance = null;
        // A device has an ANDROID_ID, which login and sign-up send as device_id; Robolectric's has none.
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // ---- users and listings, stored through the backend --------------------------------------

    /** Registers a user of this type (1 buyer/owner, 2 builder, 3 agent) with password secret1. */
    public static JSONObject register(String userType, String name) {
        // System.nanoTime makes each address unique, so repeated registrations never collide.
        return result(BackendServer.post("register", "name", name, "EmailAddress", "user" + System.nanoTime() + "@example.com",
                "password", "secret1", "phone", "9876543210", "usertype", userType));
    }

    /** A registered user whose profile is complete: the name is also its first and company name; more fields may follow. */
    public static JSONObject member(String userType, String name, String... profile) throws JSONException {
        JSONObject user = register(userType, name);
        // List.of rejects null elements and is immutable, so the profile is copied into a list
        // that can grow.
        List<String> form = new ArrayList<>(List.of(profile));
        form.addAll(List.of("authtoken", user.getString("authtoken"), "first_name", name, "company_name", name));
        // Agents (type 3) edit their profile through a different path.
        JSONObject edit = result(BackendServer.post("3".equals(userType) ? "agentprofileedit" : "profileedit",
                form.toArray(new String[0])));
        // put returns the same object, so the caller's user gains profile_completed.
        return user.put("profile_completed", edit.getString("profile_completed"));
    }

    /** Lists a property of this owner, who holds a package: a flat (type 1, method 1, for 2) in Chennai unless the fields say otherwise. */
    public static String addProperty(JSONObject owner, String... fields) throws JSONException {
        return result(BackendServer.post("addproperty", with(owner, fields, "property_method", "1", "property_for", "2",
                "property_type", "1", "state", "1", "city", "1"))).getString("property_id");
    }

    /** Stores these details (rooms, price, description…) of the owner's property. */
    public static void addDetails(JSONObject owner, String propertyId, String... fields) throws JSONException {
        BackendServer.post("addpropertdetails", with(owner, fields, "property_id", propertyId));
    }

    /** The result list the backend answers to this GET. */
    public static JSONArray results(String path, String... keysAndValues) throws JSONException {
        return new JSONObject(BackendServer.get(path, keysAndValues)).getJSONArray("result");
    }

    /** The entry of the list whose key holds the value, or null. */
    public static JSONObject find(JSONArray entries, String key, String value) throws JSONException {
        for (int i = 0; i < entries.length(); i++) {
            if (entries.getJSONObject(i).getString(key).equals(value)) {
                return entries.getJSONObject(i);
            }
        }
        return null;
    }

    private static String[] with(JSONObject user, String[] fields, String... defaults) throws JSONException {
        // The backend reads the first value of a key, so the given fields come before the defaults.
        List<String> form = new ArrayList<>(List.of(fields));
        // The authtoken sits between the fields and the defaults, so an authtoken among the fields
        // would win.
        form.addAll(List.of("authtoken", user.getString("authtoken")));
        form.addAll(List.of(defaults));
        return form.toArray(new String[0]);
    }

    private static JSONObject result(String body) {
        try {
            // The backend's body becomes the failure message when it has no result object.
            return new JSONObject(body).getJSONObject("result");
        } catch (JSONException e) {
            throw new IllegalStateException(body, e);
        }
    }

    // ---- the session and the screens ---------------------------------------------------------

    /** Keeps in the session what Login_Page keeps after this user's login. */
    public static void session(JSONObject user) {
        // The instance is reset so the setters write to this application's preferences. optString
        // gives "" for a missing key.
        SessionManager.instance = null;
        SessionManager session = SessionManager.getInstance(app());
        session.setPhone(user.optString("phone"));
        session.setProfileCompleted(user.optString("profile_completed"));
        session.setAuthToken(user.optString("authtoken"));
        session.setUserId(user.optString("user_id"));
        session.setFullName(user.optString("fullname"));
        session.setEmail(user.optString("email"));
        session.setUserType(user.optString("user_type"));
        session.setImageUrl(user.optString("image_url"));
    }

    /** Starts this activity as the system would. */
    @SuppressWarnings("unchecked")
    protected <T extends FragmentActivity> T start(Class<T> screen) {
        // setup runs the activity through create, start and resume, as a launch would.
        activity = Robolectric.buildActivity(screen).setup().get();
        return (T) activity;
    }

    /** The hub as a login of this user opens it. */
    protected HomeActivityAfterLogin hub(JSONObject user) {
        session(user);
        return start(HomeActivityAfterLogin.class);
    }

    /** Taps the side menu entry and returns the screen it opens. */
    protected Fragment openFromMenu(int entry) {
        // The earlier screen is kept so the wait ends only on a different one that has its view.
        Fragment before = top();
        activity.findViewById(entry).performClick();
        waitFor(() -> top() != before && top().getView() != null);
        return top();
    }

    /** The screen on top of the activity's content frame. */
    protected Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    protected <T extends Fragment> T waitForTop(Class<T> type) {
        return waitForFragment(activity, R.id.container, type);
    }

    /** Waits until the frame shows a screen of this type with its view. */
    public static <T extends Fragment> T waitForFragment(FragmentActivity activity, int frame, Class<T> type) {
        waitFor(() -> type.isInstance(activity.getSupportFragmentManager().findFragmentById(frame))
                && activity.getSupportFragmentManager().findFragmentById(frame).getView() != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentById(frame));
    }

    /** The activity's fragment of this type (a page of the hub's pager, the side menu…), or null. */
    protected <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        return null;
    }

    /** Fills in and sends the login form. */
    public static Login_Page logIn(String email, String password) {
        // A static call, this leaves the activity field unchanged.
        Login_Page page = Robolectric.buildActivity(Login_Page.class).setup().get();
        page.emailField.setText(email);
        page.passwordField.setText(password);
        page.loginButton.performClick();
        return page;
    }

    /** Opens the next screen this activity starts, once it starts one, after checking it is the one expected. */
    public static <T extends Activity> T follow(Activity from, Class<T> screen) {
        Intent[] next = new Intent[1];
        // The array holds the intent out of the lambda. getNextStartedActivity consumes it, so it
        // is read only once.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    // ---- waiting, rows, pickers, dialogs and toasts ------------------------------------------

    /** Lets the main looper run a little: the replies that have come, and the taps' pulses. */
    public static void idle() {
        // This advances the looper's clock by 300 ms and runs whatever falls due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    /** Runs the main looper until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) {
        // The limit is 15 s of real time, while each round also moves the looper clock 300 ms.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (true) {
                idle();
                // A null answer counts as not yet.
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("timed out waiting for the app");
                }
                // The pause gives other threads time to deliver replies between rounds.
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            // Assertion failures, including the condition's own, pass through unwrapped; other
            // exceptions are wrapped.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void waitForToast(String text) {
        // Only the latest toast is compared, so an equal toast left from an earlier step passes at
        // once.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog the app shows next (the tap that opens it pulses first). */
    public static Dialog shownDialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Taps a view and lets its pulse end, where the screens act. */
    public static void tap(View view) {
        view.performClick();
        idle();
    }

    /** Taps the opener of a picker and, in the list it shows, the row whose label reads the value. */
    public static void pick(View opener, int list, int label, String value) {
        tap(opener);
        choose(list, label, value);
    }

    /** Opens the place search (its frame in the activity) from the opener, types the text and ticks the place. */
    public static void choosePlace(FragmentActivity activity, int frame, View opener, String typed, String place) {
        tap(opener);
        ServiceAreaFragment places = waitForFragment(activity, frame, ServiceAreaFragment.class);
        // The place search focuses its field; Robolectric reports the focus only when told.
        shadowOf(activity).setCurrentFocus(places.searchInput);
        places.searchInput.setText(typed);
        // The wait covers both the adapter and at least one result before the search.
        waitFor(() -> places.adapter != null && !places.serviceAreas.isEmpty());
        for (int i = 0; i < places.serviceAreas.size(); i++) {
            if (places.serviceAreas.get(i).getDescription().equals(place)) {
                tap(row(places.recyclerView, i).findViewById(R.id.search_checkbox));
                return;
            }
        }
        throw new AssertionError(place + " is not offered");
    }

    /** Taps, in a list of the latest dialog, the row whose label reads the value. */
    public static void choose(int list, int label, String value) {
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(list);
        for (int i = 0; i < options.getAdapter().getItemCount(); i++) {
            View row = row(options, i);
            TextView text = row.findViewById(label);
            // Labels are trimmed. The label is tapped when it has its own listener, otherwise the
            // whole row is.
            if (text.getText().toString().trim().equals(value)) {
                tap(text.hasOnClickListeners() ? text : row);
                return;
            }
        }
        throw new AssertionError(value + " is not offered");
    }

    /** The view holder of the list's row at this position, once the list has it, laid out. */
    @SuppressWarnings("unchecked")
    public static <T extends RecyclerView.ViewHolder> T holder(RecyclerView list, int position) {
        // The wait runs only when the list does not yet hold the position.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        }
        list.scrollToPosition(position);
        // A fixed 1080 by 4000 size lets the list lay out the scrolled-to row. Without a layout
        // the holder would be null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return (T) list.findViewHolderForAdapterPosition(position);
    }

    public static View row(RecyclerView list, int position) {
        // This throws NullPointerException if the holder is still null.
        return holder(list, position).itemView;
    }

    /** The text of a view in the list's row. */
    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString().trim();
    }
}
