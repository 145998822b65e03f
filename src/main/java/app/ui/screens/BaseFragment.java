/*
 * Gives screens a shared base fragment that keeps its content view from onViewCreated, so
 * onDestroyView can hide the soft keyboard tied to it, plus a helper that closes the fragment by
 * popping whichever back stack hosts it.
 */
package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.calendar.support.AppUtils;

public class BaseFragment extends Fragment {
    public View contentView;

    /**
     * A nested fragment pops its parent's child back stack; otherwise the activity's back stack is
     * popped. With neither attached nothing happens, and any exception is printed, not thrown.
     */
    public  void closeFragment() {
        try {

            if (getParentFragment() != null) {
                getParentFragment().getChildFragmentManager().popBackStack();
            } else if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Runs before the superclass call while contentView still refers to this fragment's view.
        AppUtils.hideKeyboard(contentView);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        contentView = view;
    }


    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }



}
