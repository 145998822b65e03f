package com.android.assetplus;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.squareup.picasso.Picasso;

import app.calendar.support.SessionManager;

/**
 * The application: keeps itself and its context for the classes that have no context at hand,
 * starts Fresco for the SimpleDraweeViews and answers the session questions through
 * SessionManager. The user id is read through getSessionManager(): Context already has a
 * getUserId() of its own.
 */
public class App extends Application {

    public static App instance;
    public static Context appContext;
    /**
     * The default shared preferences, the same store SessionManager keeps the session in.
     */
    public SharedPreferences sharedPreferences;
    public Picasso picasso;

    @Override
    public void onCreate() {
        super.onCreate();
        // These are set first because static helpers such as AppUtils.showToast read appContext.
        instance = this;
        appContext = getApplicationContext();
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        // Fresco must be initialized before any SimpleDraweeView is inflated.
        Fresco.initialize(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static SessionManager getSessionManager() {
        // This is fetched with the application context on every call, never with the caller's
        // context.
        return SessionManager.getInstance(appContext);
    }

    public boolean isLoggedIn() {
        return getSessionManager().isLoggedIn();
    }

    /**
     * Phone numbers are shown to logged-in users only, as AgentProfileFragment2 does with the
     * agent's mobile.
     */
    public boolean isPhoneVisible() {
        return isLoggedIn();
    }

    /**
     * Built on first use with this application's context.
     */
    public Picasso getPicasso() {
        if (picasso == null) {
            // Built from the application, so the instance holds no activity.
            picasso = new Picasso.Builder(this).build();
        }
        return picasso;
    }
}
