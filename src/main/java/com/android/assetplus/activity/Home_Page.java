package com.android.assetplus.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.android.assetplus.App;
import com.android.assetplus.utils.CustomViewPager;
import com.bsetec.assetplus.R;

import app.pager.FragmentAdapter;
import app.ui.screens.BuyListFragment;
import app.ui.screens.BuyRentListFragment;
import app.ui.screens.FindAgentFragment;
import app.ui.screens.HomeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The launcher and the guest start: the home pages in a pager inside R.id.container, where the
 * screens they open are added. A logged-in user goes on to HomeActivityAfterLogin.
 */
public class Home_Page extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A logged-in user never sees the guest layout. finish() keeps this activity off the back
        // stack, so back from the hub does not land here.
        if (App.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, HomeActivityAfterLogin.class));
            finish();
            // Returning skips inflating the guest layout on an activity that is already finishing.
            return;
        }
        setContentView(R.layout.home_page);
        showPages(this);
    }

    /**
     * Home first, then Buy, Rent and Find an agent; the pages carry the menu icon of the hub.
     */
    public static void showPages(AppCompatActivity activity) {
        // The order here fixes the pager positions: 0 Home, 1 Buy, 2 Rent, 3 Find an agent.
        List<Fragment> pages = new ArrayList<>();
        pages.add(new HomeFragment());
        pages.add(new BuyListFragment());
        pages.add(new BuyRentListFragment());
        pages.add(new FindAgentFragment());
        // The calling activity's layout must hold a CustomViewPager with id pager. Both home_page
        // and home_after_login are used this way.
        CustomViewPager pager = (CustomViewPager) activity.findViewById(R.id.pager);
        pager.setAdapter(new FragmentAdapter(activity.getSupportFragmentManager(), pages));
    }
}
