/*
 * Shows a menu with three calculator entries, a search entry and a back/menu button. onCreateView
 * inflates the layout, picks the back button's label from whether the session holds an auth token,
 * sets fonts and sends every click to onClick. onClick then opens the navigation drawer on
 * HomeActivityAfterLogin, shows a login warning, or pushes a new fragment over the shared
 * container with a slide animation and a back-stack entry. Several branches also set the alpha of
 * the static HomeFragment.hideLayout, so that view must already exist before any click arrives.
 */
package app.ui.screens;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.api.ApiClient;
import app.api.RequestListener;
import app.calendar.support.FontProvider;
import app.calendar.support.SessionManager;

import com.android.assetplus.activity.HomeActivityAfterLogin;
import com.bsetec.assetplus.R;

import java.util.ArrayList;

public class MortgageFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener,RequestListener {

    public View rootView;
    public TextView headerText,backButton,mortgageCalcButton,affordCalcButton,rentBuyCalcButton,searchButton;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so any layout params on the layout's root are not resolved
        // against the container. The view is returned for the fragment manager to attach.
        rootView=inflater.inflate(R.layout.mortage_page,null);

        headerText=(TextView)rootView.findViewById(R.id.header_text);
        backButton=(TextView)rootView.findViewById(R.id.back_button);
        searchButton=(TextView)rootView.findViewById(R.id.search_button);
        mortgageCalcButton=(TextView)rootView.findViewById(R.id.mortage_calc);
        affordCalcButton=(TextView)rootView.findViewById(R.id.afford_calc);
        rentBuyCalcButton=(TextView)rootView.findViewById(R.id.rent_buy_calc);
        ApiClient.getService();
        new ArrayList<>();
        // An empty token selects the agent label and any other value selects the menu-icon label.
        // The token is read again on each back-button click rather than cached here.
        String tokenId=SessionManager.getInstance(getActivity()).getAuthToken();
        if(tokenId.equals("")){
            backButton.setText(getActivity().getResources().getString(R.string.agent));
        }else
        {
            backButton.setText(getActivity().getResources().getString(R.string.nav_icon));
        }
        mortgageCalcButton.setOnClickListener(this);
        affordCalcButton.setOnClickListener(this);
        rentBuyCalcButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        headerText.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        mortgageCalcButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        affordCalcButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        rentBuyCalcButton.setTypeface(FontProvider.getInstance().getLato(getActivity()));
        // The back and search buttons use the icon font, so their text is drawn as glyphs. The
        // header and the three calculator labels use Lato.
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        searchButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        return rootView;
    }


    @Override
    public void onClick(View view) {

        // Each case ends in break, including both branches of the back-button case, so no case
        // falls through to the next.
        switch (view.getId()){
            case R.id.back_button:

                String tokenId=SessionManager.getInstance(getActivity()).getAuthToken();
                // With no stored token the user gets a login warning instead of the drawer. In
                // both branches hideLayout on HomeFragment is made fully opaque.
                if(tokenId.equals("")){
                    SessionManager.getInstance(getActivity()).showWarningDialogWithLogin(getActivity(),"Go to Login page !!!");
                    HomeFragment.hideLayout.setAlpha(1);
                    break;

                }else {

                    // Opens the drawer on the static slideLayout from the start edge with
                    // animation, so HomeActivityAfterLogin must have set that field first.
                    HomeActivityAfterLogin.slideLayout.openDrawer(GravityCompat.START, true);
                    HomeFragment.hideLayout.setAlpha(1);
                    break;

                }

            case R.id.mortage_calc:
                Fragment fragment = new MortgageFragment2();
                FragmentTransaction transaction2 = getActivity().getSupportFragmentManager().beginTransaction();

                transaction2.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                // add, not replace, keeps this fragment's view beneath the calculator.
                // addToBackStack(null) lets the back key pop the calculator and show this screen
                // again. The same four steps repeat for the other two calculators.
                transaction2.add(R.id.container,fragment);
                transaction2.addToBackStack(null);
                transaction2.commit();



                break;
            case R.id.afford_calc:
                Fragment fragment3 = new AffordabilityFragment();
                FragmentTransaction transaction3 = getActivity().getSupportFragmentManager().beginTransaction();

                transaction3.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                transaction3.add(R.id.container,fragment3);
                transaction3.addToBackStack(null);
                transaction3.commit();

                break;

            case R.id.rent_buy_calc:
                Fragment fragment2 = new RentBuyCalculatorFragment();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();

                transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                transaction.add(R.id.container,fragment2);
                transaction.addToBackStack(null);
                transaction.commit();
                break;
            case R.id.search_button:
                Fragment fragment4 = new BuyFragment();
                FragmentTransaction transaction4 = getActivity().getSupportFragmentManager().beginTransaction();
                Bundle bundle=new Bundle();
                // Puts the value Mortage_Fragment under "key" in BuyFragment's arguments, which
                // are set before the transaction commits.
                bundle.putString("key","Mortage_Fragment");
                fragment4.setArguments(bundle);
                transaction4.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                transaction4.add(R.id.container,fragment4);
                transaction4.addToBackStack(null);
                // Unlike the calculator branches, search also sets hideLayout's alpha back to 1
                // before committing.
                HomeFragment.hideLayout.setAlpha(1);
                transaction4.commit();
                break;


        }

    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Returning false never consumes a touch, so the event goes on to the view's other
        // handlers.
        return false;
    }

    @Override
    public void onActionSelected(String response, String tag, int requestId) {

    }
}
