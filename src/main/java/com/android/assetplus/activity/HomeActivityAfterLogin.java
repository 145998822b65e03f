package com.android.assetplus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bsetec.assetplus.R;

import app.calendar.support.SessionManager;

/**
 * The hub after login: the home pages as on Home_Page, and the side menu (SideMenuFragment, in
 * the layout) in the drawer slideLayout, which the screens open and close.
 */
public class HomeActivityAfterLogin extends AppCompatActivity {

    /**
     * Static so the screens can open and close the menu without a reference to this activity. It
     * is null until onCreate runs, and it holds the drawer of the most recently created hub.
     */
    public static DrawerLayout slideLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_after_login);
        // This lookup has to follow setContentView, because the drawer lives in the inflated
        // layout.
        slideLayout = (DrawerLayout) findViewById(R.id.slide_layout);
        // showPages looks up R.id.pager in this layout, so it has to run after setContentView.
        Home_Page.showPages(this);
    }

    /**
     * Closes the menu or the top screen first; on the home pages it asks before leaving.
     */
    @Override
    public void onBackPressed() {
        if (slideLayout.isDrawerOpen(GravityCompat.START)) {
            slideLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
        } else {
            // This is reached only when the menu is closed and no screen is stacked over the home
            // pages.
            SessionManager.getInstance(this).showExitDialog(this);
        }
    }
}
