package app.ui.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.api.ApiClient;
import app.testsupport.AppStart;

import com.android.assetplus.activity.Home_Page;
import com.bsetec.assetplus.R;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calculators (jobs J26–J28), opened from the home page's Loan button. The figures are worked
 * out by the backend's pages inside the WebView, which Robolectric does not load, so these tests
 * check what the app's own code computes from its sliders and fetch the page it asks the backend for.
 */
public class CalculatorsTest extends AppStart {

    /**
     * Every test starts as a guest on the calculators' landing screen, reached through the home
     * page's Loan button.
     */
    @Before
    public void openGuestHome() {
        start(Home_Page.class);
        tap(fragment(HomeFragment.class).loanIcon);
        waitForTop(MortgageFragment.class);
    }

    /**
     * The expected figures show each slider's progress cut down to a multiple of 10: 12345 becomes
     * 12340, 2408 becomes 2400, 47 becomes 40 and 64 becomes 60.
     */
    @Test
    public void eachMortgageSliderSetsTheFigureItNamesAndThePageFollowsThemAndTheTerm() throws Exception {
        MortgageFragment2 mortgage = (MortgageFragment2) open(R.id.mortage_calc);
        assertPageFromBackend(MortgageFragment2.webPayment, "mortgage", "Monthly payment: ");

        mortgage.propertySeekBar.setProgress(12345);
        mortgage.borrowSeekBar.setProgress(2408);
        mortgage.interestSeekBar.setProgress(47);
        mortgage.taxSeekBar.setProgress(95);
        mortgage.insuranceSeekBar.setProgress(121);
        mortgage.hoaSeekBar.setProgress(33);
        // The last slider is released the way a drag ends, and the query checked below is expected
        // to carry every value set before this release.
        letGo(mortgage.othersSeekBar, 64);

        assertEquals("12340", mortgage.propertyValueAmount.getText().toString());
        assertEquals("90", mortgage.propertyTaxAmount.getText().toString());
        // The others figure is kept apart from the seven-value array and reaches the page only as
        // its own others parameter.
        assertEquals(60f, mortgage.othersValue, 0);
        // property, borrow, interest, term, tax, insurance, HOA
        assertArrayEquals(new float[]{12340, 2400, 40, 0, 90, 120, 30}, mortgage.values, 0);

        // The term is still 0 because no term has been picked yet, and each value is written as a
        // float with ".0".
        assertPageFromBackend(MortgageFragment2.webPayment, "mortgage?price=12340.0&down=2400.0&rate=40.0&years=0.0"
                + "&tax=90.0&insurance=120.0&hoa=30.0&others=60.0", "Monthly payment: ");

        pick(mortgage.yearText, R.id.recycle_filter, R.id.text_filter, "15-Years Fixed");
        assertEquals(15f, mortgage.termValue, 0);
        // A second label with the same 15-year term leaves years at 15.0 in the query but replaces
        // the shown text, and it closes the picker.
        pick(mortgage.yearText, R.id.recycle_filter, R.id.text_filter, "VA 15-Years Fixed");
        assertEquals("VA 15-Years Fixed", mortgage.yearText.getText().toString());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // The loan of 9940 over 15 years at 40%, plus 300 of tax, insurance, HOA and others.
        assertPageFromBackend(MortgageFragment2.webPayment, "mortgage?price=12340.0&down=2400.0&rate=40.0&years=15.0"
                + "&tax=90.0&insurance=120.0&hoa=30.0&others=60.0", "Monthly payment: 632.24<");
    }

    @Test
    public void affordabilityShowsTheHousePriceItsSlidersAffordOnTheLineAndThePage() throws Exception {
        AffordabilityFragment afford = (AffordabilityFragment) open(R.id.afford_calc);
        assertPageFromBackend(AffordabilityFragment.paymentWebView, "affordability-calculator", "You can afford a house up to ");

        afford.amountSeekBar.setProgress(1204);
        afford.monthlySeekBar.setProgress(257);
        afford.downpaySeekBar.setProgress(100);
        afford.debtIncomeSeekBar.setProgress(360);
        afford.termsSeekBar.setProgress(30);
        letGo(afford.rateSeekBar, 14);
        // price (the income), monthly debts, down payment, debt to income, terms, rate
        assertArrayEquals(new float[]{1200, 250, 100, 360, 30, 10}, afford.ratios, 0);
        // A budget of 110 a month over 30 years at 10%, plus the down payment of 100.
        assertEquals("You can afford a house upto USD 12,635", afford.affordHouseText.getText().toString());
        assertPageFromBackend(AffordabilityFragment.paymentWebView, "affordability-calculator?income=1200.0&debts=250.0"
                + "&down=100.0&dti=360.0&years=30.0&rate=10.0", "You can afford a house up to 12634.59<");

        afford.paymentBreakButton.performClick();
        assertEquals(View.VISIBLE, afford.flowchartLayout.getVisibility());
        assertEquals(View.GONE, afford.affordHouseText.getVisibility());
        afford.homePriceButton.performClick();
        assertEquals(View.GONE, afford.flowchartLayout.getVisibility());
        assertEquals(View.VISIBLE, afford.incomeText.getVisibility());
    }

    @Test
    public void rentOrBuyOpensFromTheLandingAndFromTheMortgageScreen() throws Exception {
        RentBuyCalculatorFragment rentBuy = (RentBuyCalculatorFragment) open(R.id.rent_buy_calc);
        assertPageFromBackend(RentBuyCalculatorFragment.paymentPage, "rentbuy", " is cheaper by ");
        rentBuy.backButton.performClick();
        idle();
        assertTrue(top() instanceof MortgageFragment);

        MortgageFragment2 mortgage = (MortgageFragment2) open(R.id.mortage_calc);
        mortgage.advancedIcon.performClick();
        idle();
        assertTrue(top() instanceof RentBuyCalculatorFragment);
        assertPageFromBackend(RentBuyCalculatorFragment.paymentPage, "rentbuy", " is cheaper by ");
    }

    /**
     * Setting 500 first makes the move to 9 a real change, since a SeekBar reports no change when
     * set to its current progress. 9 then rounds down to 0.
     */
    @Test
    public void zeroedSlidersAndTheGuestsBackButton() {
        MortgageFragment2 mortgage = (MortgageFragment2) open(R.id.mortage_calc);
        mortgage.propertySeekBar.setProgress(500);
        mortgage.propertySeekBar.setProgress(9);
        assertEquals("0", mortgage.propertyValueAmount.getText().toString());
        assertEquals(0f, mortgage.propertyValue, 0);
        // Only the moved slider is in the array; the borrow bar's start of 10 never reached it.
        assertArrayEquals(new float[7], mortgage.values, 0);

        mortgage.backButton.performClick();
        idle();
        MortgageFragment landing = (MortgageFragment) top();
        // A guest pressing back on the landing screen gets the login warning rather than leaving.
        landing.backButton.performClick();
        TextView warning = ShadowDialog.getLatestDialog().findViewById(R.id.content);
        assertEquals("Go to Login page !!!", warning.getText().toString());
        assertEquals(1f, HomeFragment.hideLayout.getAlpha(), 0);
    }

    /**
     * This returns whatever fragment is on top after the tap, which is the screen that button
     * opened.
     */
    Fragment open(int button) {
        tap(top().getView().findViewById(button));
        return top();
    }

    /** Moves the slider and lets it go, as a user's drag ends. */
    static void letGo(SeekBar slider, int progress) {
        slider.setProgress(progress);
        // Robolectric's setProgress never calls onStopTrackingTouch, so the listener the shadow
        // holds is called by hand.
        shadowOf(slider).getOnSeekBarChangeListener().onStopTrackingTouch(slider);
    }

    /** The WebView asked for the backend's page of that name and query, and the backend answers it with a figure. */
    static void assertPageFromBackend(WebView page, String name, String figure) throws Exception {
        String url = shadowOf(page).getLastLoadedUrl();
        // The URL must match exactly, query included.
        assertEquals(ApiClient.api_url + name, url);
        // Robolectric's WebView loads nothing, so the test fetches the same URL itself. A figure
        // ending in "<" pins the number's end, so 632.24 cannot match 632.245.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains(figure));
        }
    }
}
