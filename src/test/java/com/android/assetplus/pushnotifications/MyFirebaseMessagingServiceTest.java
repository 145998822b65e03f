/*
 * Hands the messaging service the same intents the system would deliver and checks what it does
 * with them. A fresh service is built before each test and serves as the Context for
 * SessionManager and the local broadcast manager. The token test stores a new token and logs the
 * account in until the hub opens. It then reads the backend's SQLite database through a python3
 * subprocess to see that the token was sent. The message test captures standard output to parse
 * the JSON the service prints, and registers a receiver to catch the local broadcast.
 */
package com.android.assetplus.pushnotifications;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.assetplus.activity.HomeActivityAfterLogin;

import app.calendar.support.SessionManager;
import app.testsupport.AppStart;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/** Push messages and the device token (job J52), delivered to the service as the system does. */
public class MyFirebaseMessagingServiceTest extends AppStart {

    MyFirebaseMessagingService service;

    @Before
    public void createService() {
        // create() runs onCreate only; no start command is sent, because handleIntent is called
        // directly.
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    /** The device_token the backend stored for the account (its SQLite data). */
    static String storedDeviceToken(String email) throws Exception {
        // Needs python3 on the path and the assetplus.backend_dir property. The users row keeps
        // its fields as JSON text in the data column, and the script prints None when device_token
        // is absent. If no row matches, python fails on stderr and this method returns an empty
        // string.
        Process query = new ProcessBuilder("python3", "-c", "import json, sqlite3, sys; print(json.loads(sqlite3.connect(sys.argv[1])"
                + ".execute('select data from users where email=?', (sys.argv[2],)).fetchone()[0]).get('device_token'))",
                System.getProperty("assetplus.backend_dir") + "/assetplus.db", email).start();
        // readAllBytes blocks until the script closes its output, and trim drops the newline that
        // print adds.
        return new String(query.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
    }

    @Test
    public void newTokenIsStoredAndSentWithTheNextLogin() throws Exception {
        String email = register("1", "Dev Fcm").getString("email");
        // A NEW_TOKEN intent carrying a token extra is how a refreshed token is delivered, and the
        // service must save it in the session.
        service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "fcm-token-1"));
        assertEquals("fcm-token-1", SessionManager.getInstance(service).getDeviceToken());

        // Logging in afterwards must send the saved token, which the backend then stores with the
        // account.
        follow(logIn(email, "secret1"), HomeActivityAfterLogin.class);
        assertEquals("fcm-token-1", storedDeviceToken(email));
    }

    @Test
    public void dataMessageIsParsedAndBroadcastForTheNamedUserType() throws Exception {
        List<Intent> received = new ArrayList<>();
        LocalBroadcastManager.getInstance(service).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("com.mediplus.noti"));
        // apply writes to disk later but updates the in-memory preferences at once, so the value
        // is set before the message arrives.
        SessionManager.getInstance(service).getPreferences().edit().putString("type_selection", "patient").apply();

        PrintStream out = System.out;
        // Standard output is swapped for a buffer only around handleIntent; the finally block
        // restores it so that a failure does not leave later output captured.
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // A RECEIVE intent whose from and google.message_id extras are routing data, while
            // title, property_id and type form the payload.
            service.handleIntent(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "1234")
                    .putExtra("google.message_id", "m1").putExtra("title", "New lead").putExtra("property_id", "42")
                    .putExtra("type", "lead_request"));
        } finally {
            System.setOut(out);
        }
        // Takes the text after the marker; if the service never prints the marker, index 1 does
        // not exist and the test fails here.
        String line = printed.toString("UTF-8").split("PUSH NOTIFICATIONS RESPONSE : ")[1].trim();
        JSONObject json = new JSONObject(line);
        // A length of 3 shows that only the three payload extras reached the JSON, not from or
        // google.message_id.
        assertEquals(3, json.length());
        assertEquals("New lead", json.getString("title"));
        assertEquals("42", json.getString("property_id"));
        assertEquals("lead_request", json.getString("type"));
        // LocalBroadcastManager delivers through a main-looper handler, so the looper is idled
        // before the receiver's calls are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
        assertTrue(received.get(0).getAction().equals("com.mediplus.noti"));
    }
}
