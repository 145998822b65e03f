package com.android.assetplus.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.bsetec.assetplus.R;

import app.addproperty.AddPropertyFragment;

/**
 * Hosts the add-property steps. Intent extras: "From" ("Add" or "Edit") and, when editing,
 * "property_id". The first step goes into R.id.frag; the later steps and the camera and media
 * screens are added over it in R.id.add_property_fragment.
 */
public class AddPropertyActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.add_property_page);
        // On recreation, the fragment manager restores the fragment itself. Adding it again would
        // stack a second copy.
        if (savedInstanceState == null) {
            AddPropertyFragment fragment = new AddPropertyFragment();
            Bundle bundle = new Bundle();
            // The extra "From" is passed on as the argument "from", in lower case.
            bundle.putString("from", getIntent().getStringExtra("From"));
            bundle.putString("property_id", getIntent().getStringExtra("property_id"));
            fragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.frag, fragment).commit();
        }
    }

    /**
     * The screens ask for permissions through the activity, so the answer is passed on to them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Every fragment receives every result, so each one must check requestCode itself. Only
        // fragments held directly by this activity's manager are reached, not nested ones.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
