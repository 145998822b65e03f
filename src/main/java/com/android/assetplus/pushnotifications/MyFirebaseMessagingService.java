/*
 * Handles Firebase Cloud Messaging callbacks: each incoming message has its data map flattened
 * into a JSON object by parsePayload and logged. Then, depending on the stored type_selection
 * preference, the app is told through a local broadcast. Token refreshes are written to, or
 * removed from, the shared session preferences under device_token. The LocalBroadcastManager is
 * obtained in onCreate, so the service must be created before onMessageReceived can broadcast.
 */
package com.android.assetplus.pushnotifications;

import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.assetplus.App;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.calendar.support.SessionManager;
import app.util.UiHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService  {
    public LocalBroadcastManager localBroadcastManager;

    // Turns a map's toString() form ("{key=value, ...}") into a JSON object
    public JSONObject parsePayload(String payload) {
        // Drops the first and last characters (the braces) and splits on commas; for example
        // "{a=1, b=2}" becomes "a=1" and " b=2", giving {"a":"1","b":"2"}. An input of "{}" leaves
        // one empty chunk, which has no '=' and is skipped, so the result is an empty object.
        String[] payloadChunks = payload.substring(1, payload.length() - 1).split(",");
        Map<String, String> payloadMap = new HashMap<>();

        for (String item : payloadChunks) {
            // Only the text before the first '=' and the text between the first and second '=' are
            // kept; chunks without '=' are dropped, and a repeated key keeps its last value.
            String[] itemChunks = item.split("=");
            if (itemChunks.length > 1) {
                payloadMap.put(itemChunks[0].trim(), itemChunks[1].trim());
            }
        }
        // Stays null if building the JSONObject throws.
        JSONObject json = null;
        try {
            json = new JSONObject(payloadMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
    }

    @Override
    public void onDeletedMessages() {
        super.onDeletedMessages();

    }


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        try {
            Log.d("FCM", "From: " + remoteMessage.getFrom());
            Log.d("FCM", "Notification Message Body: "
                    + remoteMessage.getData().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Parses the data map's string form rather than the map itself, so every value ends up as
        // a plain trimmed string.
        JSONObject json = parsePayload(remoteMessage.getData().toString());
        Log.d("FCM", UiHelper.newBuilder("From: ").append(remoteMessage.getFrom()).toString());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {

            Log.d("FCM", UiHelper.newBuilder("Message data payload: ").append(remoteMessage.getData()).toString());
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {

            Log.d("FCM", UiHelper.newBuilder("Message Notification Body: ").append(remoteMessage.getNotification().getBody()).toString());
        }
        String push_notify = json.toString();
        System.out.println("PUSH NOTIFICATIONS RESPONSE : " + push_notify);

        SharedPreferences sp = App.getSessionManager().getPreferences();
        if (!sp.getString("access_token", "").equals("") || sp.getString("access_token", "") != null) {

            // Both recognised type_selection values send the same local broadcast with no extras;
            // any other value, including the empty default, sends nothing.
            if (sp.getString("type_selection", "").equals("patient")) {

                try {
                    Intent notifyIntent = new Intent("com.mediplus.noti");
                    localBroadcastManager.sendBroadcast(notifyIntent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (sp.getString("type_selection", "").equals("pharmacy")) {

                try {
                    Intent pushnotification = new Intent("com.mediplus.noti");
                    localBroadcastManager.sendBroadcast(pushnotification);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }


    }


    /**
     * Called when the messaging token is refreshed; stores it in the preferences.
     */
    @Override
    public void onNewToken(String mToken) {
        super.onNewToken(mToken);
        Log.d("FCM", "Refreshed token received");

        SessionManager sessionManager = App.getSessionManager();
        if (mToken != null) {
            sessionManager.preferences.edit().putString("device_token", mToken).apply();
        } else {
            sessionManager.preferences.edit().remove("device_token").apply();
        }
    }

}
