package app.ui.screens;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.calendar.support.AppUtils;

/**
 * Base for screens: remembers the created view so the keyboard can be hidden from it later.
 */
public class BaseFragment extends Fragment {
    public View contentView;

    public  void closeFragment() {
        try {

            // Pops from the parent's manager when there is one, else from the activity's; errors
            // are only logged.
            if (v != null) {
                v.n().d();
            } else if (h() != null) {
                h().g().d();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void X() {
        super.X();
    }

    @Override
    public void Z() {
        AppUtils.hideKeyboard(contentView);
        super.Z();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stored so the keyboard can be hidden from this view later.
        contentView = view;
    }


    @Override
    public void a0() {
        super.a0();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void k0() {
        super.k0();
    }

    @Override
    public void l0() {
        super.l0();
    }



}
