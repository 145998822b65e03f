/*
 * Runs when the pulse on a tapped city ends. It reads that city's content, name and coordinates
 * from the adapter's list at the stored position and bundles them with the image URL. It then adds
 * a TopCitiesFragment over the container with slide animations and puts the transaction on the
 * back stack.
 */
package app.home.adapters;

import android.animation.Animator;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentTransaction;

import com.bsetec.assetplus.R;
import com.daimajia.androidanimations.library.YoYo;

import app.ui.screens.TopCitiesFragment;
import app.util.UiHelper;

public class CityPulseEndCallback implements YoYo.AnimatorCallback {
    public final CityClickListener listener;

    public CityPulseEndCallback(CityClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void call(Animator animator) {
        // The position was captured at bind time, so the list must still hold an item at that
        // index when the animation ends, or get throws IndexOutOfBoundsException.
        String content = listener.adapter.items.get(listener.position).getContent();
        String city = listener.adapter.items.get(listener.position).getCity_name();
        String lat = listener.adapter.items.get(listener.position).getLatitude();
        String lon = listener.adapter.items.get(listener.position).getLongitude();

        Fragment dashBoardFragment = new TopCitiesFragment();
        Bundle callBackData = UiHelper.createBundle("content", content);
        callBackData.putString("image", listener.imageUrl);
        callBackData.putString("city", city);
        callBackData.putString("latitude", lat);
        callBackData.putString("longitude", lon);

        dashBoardFragment.setArguments(callBackData);

        // The adapter's context must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        FragmentTransaction fragmentTransaction = ((AppCompatActivity) listener.adapter.context).getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
        fragmentTransaction.add(R.id.container, dashBoardFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
}
