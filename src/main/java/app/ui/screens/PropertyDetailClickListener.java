/*
 * Click handler that adds a PropertyDetailFragment over the container, with slide animations and a
 * back-stack entry. It passes fragment.emptyString as property_id and fragment.flag as
 * hideSaveButton.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;

import com.bsetec.assetplus.R;

// Opens the property detail screen for the fragment's property
public class PropertyDetailClickListener implements View.OnClickListener {

    public final NearbyPlacesFragment fragment;

    public PropertyDetailClickListener(NearbyPlacesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("property_id", fragment.emptyString);
        PropertyDetailFragment propertyFragment = new PropertyDetailFragment();
        // Set directly on the new instance rather than through the bundle, so this value is not
        // part of the fragment's arguments.
        propertyFragment.hideSaveButton = fragment.flag;
        FragmentTransaction transaction =
                ((AppCompatActivity) fragment.getActivity()).getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        transaction.add(R.id.container, propertyFragment);
        transaction.addToBackStack(null);
        // Arguments are attached before commit, while the new fragment has not yet been added.
        propertyFragment.setArguments(bundle);
        transaction.commit();
    }
}
