/*
 * Drives an affordability screen that pairs a web page from the API host with native sliders.
 * onCreateView binds the views, points the shared static web view at the calculator page and wires
 * six seek bars. Each slider handler rounds its value down to a multiple of 10, stores it in its
 * own Float field and rebuilds the six-slot ratios array. Releasing a slider calls calculate,
 * which reloads the page with those figures as query parameters and writes the computed house
 * price into the bold headline. The two tab buttons switch between the headline texts and the
 * flowchart panel.
 */
package app.ui.screens;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bsetec.assetplus.R;

import app.api.ApiClient;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.util.UiHelper;

import java.util.Locale;

/**
 * Acts as the click listener for the back button and both tab buttons.
 */
public class AffordabilityFragment extends BaseFragment implements View.OnClickListener, View.OnTouchListener, InputType {

    public RelativeLayout progressLayout,mainLayout,flowchartLayout;
    /**
     * Static, so the last created web view is shared across instances; it is cleared when the
     * view that owns it is destroyed.
     */
    public static WebView paymentWebView;
    public TextView affordHouseText,incomeText,calculatorTitle,calculatedTitle,annualTitle,valueAmount,monthlyTitle,
            monthlyAmount,termsTitle,termsAmount,downpayTitle,downpayAmount,debtIncomeTitle,debtIncomeAmount,backButton,
            rateTitle,rateAmount,homePriceButton,paymentBreakButton,flowchartTitle;
    public SeekBar amountSeekBar, monthlySeekBar,termsSeekBar,downpaySeekBar,debtIncomeSeekBar,rateSeekBar;
    public View rootView;
    public String amountText,monthlyText,downpayText,debtIncomeText,termsText,rateText;
    /**
     * Each Float holds the last rounded value of one slider and starts at 0, so calculate sees 0
     * for any slider not yet moved.
     */
    public Float priceValue=0f,monthlyValue=0f,downpayValue=0f,debtIncomeValue=0f,termsValue=0f,rateValue=0f;
    /**
     * Slot order is amount, monthly, down payment, debt-to-income, terms, rate, and calculate
     * reads the slots by index. Until a slider moves, all six slots are 0. Each slider change
     * replaces the whole array rather than editing one slot.
     */
    public float[] ratios = new float[6];

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.affordability_calculator, null);
        progressLayout=(RelativeLayout)rootView.findViewById(R.id.progress_lay);
        // Assigning the static field makes this instance's web view the shared one, replacing
        // whatever an earlier instance stored there.
        paymentWebView = (WebView)rootView.findViewById(R.id.payment_page);
        String route="affordability-calculator";
        // The first load has no query string; calculate later appends the slider figures to the
        // same route.
        String finalUrl= ApiClient.api_url+route;
        paymentWebView.getSettings().setLoadsImagesAutomatically(true);
        paymentWebView.getSettings().setJavaScriptEnabled(true);
        paymentWebView.loadUrl(finalUrl);
        paymentWebView.setWebViewClient(new PaymentWebClient());
        paymentWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView view, String url,
                                     String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        });
        // root layout
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.mainLayout);
        mainLayout.setBackgroundResource(R.color.white);
        affordHouseText =(TextView)rootView.findViewById(R.id.addordability_affordahouse);
        backButton = (TextView)rootView.findViewById(R.id.affordability_calculator_bckbutton);
        incomeText =(TextView)rootView.findViewById(R.id.affordability_income);
        calculatorTitle =(TextView)rootView.findViewById(R.id.affordability_calculator_title);
        calculatedTitle =(TextView)rootView.findViewById(R.id.affordability_calculated_title);
        annualTitle =(TextView)rootView.findViewById(R.id.affordability_annual_title);
        valueAmount =(TextView)rootView.findViewById(R.id.affordability_value_amount);
        monthlyTitle =(TextView)rootView.findViewById(R.id.addordability_monthly_title);
        monthlyAmount =(TextView)rootView.findViewById(R.id.addordability_monthly_amount);
        downpayTitle =(TextView)rootView.findViewById(R.id.affordability_downpay_title);
        downpayAmount =(TextView)rootView.findViewById(R.id.affordability_downpay_amount);
        debtIncomeTitle =(TextView)rootView.findViewById(R.id.affordability_debtincome_title);
        debtIncomeAmount =(TextView)rootView.findViewById(R.id.affordability_debtincome_amount);
        termsTitle =(TextView)rootView.findViewById(R.id.affortability_termsmonth_title);
        termsAmount =(TextView)rootView.findViewById(R.id.affortability_termsmonth_amount);
        rateTitle =(TextView)rootView.findViewById(R.id.affortability_rate_title);
        rateAmount =(TextView)rootView.findViewById(R.id.affortability_rate_amount);
        homePriceButton =(TextView)rootView.findViewById(R.id.affordability_homeprice);
        paymentBreakButton =(TextView)rootView.findViewById(R.id.affordability_paymentbreak);
        flowchartLayout = (RelativeLayout) rootView.findViewById(R.id.affordability_flowchart_lay);
        flowchartTitle = (TextView)rootView.findViewById(R.id.affordability_flowchart_title);
        amountSeekBar = (SeekBar)rootView.findViewById(R.id.affordability_amount_seekbar);
        // setProgress(0) followed by incrementProgressBy(10) leaves the bar at 10 before any
        // listener is attached, so priceValue stays 0 until the user moves the bar.
        amountSeekBar.setProgress(0);
        amountSeekBar.incrementProgressBy(10);
        amountSeekBar.setMax(1500);

        // PriceSeekListener handles this bar and fills slot 0 of ratios.
        amountSeekBar.setOnSeekBarChangeListener(new PriceSeekListener(this));

        monthlySeekBar = (SeekBar)rootView.findViewById(R.id.addordability_monthly_seekbar);
        monthlySeekBar.setProgress(0);
        monthlySeekBar.incrementProgressBy(10);
        monthlySeekBar.setMax(1250);
        // MonthlySeekListener fills slot 1 from this 0..1250 bar.
        monthlySeekBar.setOnSeekBarChangeListener(new MonthlySeekListener(this));

        downpaySeekBar = (SeekBar)rootView.findViewById(R.id.affordability_downpay_seekbar);
        downpaySeekBar.setProgress(0);
        downpaySeekBar.incrementProgressBy(10);
        downpaySeekBar.setMax(1250);
        // The down payment handler follows the same pattern as the other sliders and writes slot
        // 2.
        downpaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Integer division drops the units digit, so 1237 becomes 1230 and both the label
                // and the field hold multiples of 10.
                progress = (progress/10)*10;
                downpayAmount.setText(String.valueOf(progress));
                // The value is read back from the label text and parsed, so the field always
                // matches what is displayed.
                downpayText=downpayAmount.getText().toString();
                downpayValue=Float.parseFloat(downpayText);
                ratios=new float[] { priceValue, monthlyValue, downpayValue, debtIncomeValue, termsValue, rateValue };
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The page reload and headline update happen only on release, not on every drag
                // step, so one drag sends a single request.
                calculate();
            }
        });

        debtIncomeSeekBar = (SeekBar)rootView.findViewById(R.id.affordability_debtincome_seekbar);
        debtIncomeSeekBar.setProgress(0);
        debtIncomeSeekBar.incrementProgressBy(10);
        debtIncomeSeekBar.setMax(1000);
        // The debt-to-income bar runs 0..1000 and writes slot 3; calculate divides it by 100 as a
        // percentage.
        debtIncomeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = (progress/10)*10;
                debtIncomeAmount.setText(String.valueOf(progress));
                debtIncomeText=debtIncomeAmount.getText().toString();
                debtIncomeValue=Float.parseFloat(debtIncomeText);
                ratios=new float[] { priceValue, monthlyValue, downpayValue, debtIncomeValue, termsValue, rateValue };
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                calculate();
            }
        });

        termsSeekBar = (SeekBar)rootView.findViewById(R.id.affortability_termsmonth_seekbar);
        termsSeekBar.setProgress(0);
        termsSeekBar.incrementProgressBy(10);
        termsSeekBar.setMax(1250);
        // The terms bar writes slot 4, which calculate treats as years and multiplies by 12.
        termsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = (progress/10)*10;
                termsAmount.setText(String.valueOf(progress));
                termsText=termsAmount.getText().toString();
                termsValue=Float.parseFloat(termsText);
                ratios=new float[] { priceValue, monthlyValue, downpayValue, debtIncomeValue, termsValue, rateValue };
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                calculate();
            }
        });

        rateSeekBar = (SeekBar)rootView.findViewById(R.id.affortability_rate_seekbar);
        rateSeekBar.setProgress(0);
        rateSeekBar.incrementProgressBy(10);
        rateSeekBar.setMax(1500);
        // The rate bar writes slot 5; calculate divides it by 1200 for a per-month rate, so 600
        // gives 0.5.
        rateSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                progress = (progress/10)*10;
                rateAmount.setText(String.valueOf(progress));
                rateText=rateAmount.getText().toString();
                rateValue=Float.parseFloat(rateText);
                ratios=new float[] { priceValue, monthlyValue, downpayValue, debtIncomeValue, termsValue, rateValue };
            }
            public void onStartTrackingTouch(SeekBar seekBar) {
            }
            public void onStopTrackingTouch(SeekBar seekBar) {
                calculate();
            }
        });

        // onclick Listeners
        homePriceButton.setOnClickListener(this);
        // All three buttons route to onClick below, which branches on the view id.
        paymentBreakButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // Typeface Style
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),incomeText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),affordHouseText);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),calculatorTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),calculatedTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),annualTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),valueAmount);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),monthlyTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),monthlyAmount);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),downpayTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),downpayAmount);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),debtIncomeTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),debtIncomeAmount);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),termsTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),termsAmount);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),rateTitle);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),rateAmount);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),homePriceButton);
        UiHelper.setLatoTypeface(this,FontProvider.getInstance(),paymentBreakButton);
        flowchartTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));


        // Custom highlighting of text
        String s="You can afford a house upto USD 23,977";
        SpannableStringBuilder sp = new SpannableStringBuilder(s);
        StyleSpan bss = new StyleSpan(Typeface.BOLD); // Span to make text bold
        // In this 38-character string, offsets 27..38 cover " USD 23,977", from the space before
        // the currency to the end.
        sp.setSpan(bss, 27, 38, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        affordHouseText.setText(sp);

        String t="   Based on your income,a house at this \n\n price should fit comfortably within your \n\n                    budget. Learn edit_dialog...";
        SpannableStringBuilder sp1 = new SpannableStringBuilder(t);
        StyleSpan bss1 = new StyleSpan(Typeface.BOLD); // Span to make text bold
        // Offset 127 of the 134-character text, so everything except the last seven characters is
        // bold.
        sp1.setSpan(bss1, 0, 127, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        incomeText.setText(sp1);

        String u="Calculated By Payment";
        SpannableStringBuilder sp2 = new SpannableStringBuilder(u);
        StyleSpan bss2 = new StyleSpan(Typeface.BOLD); // Span to make text bold
        sp2.setSpan(bss2, 0, 20, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        calculatedTitle.setText(sp2);


        return rootView;
    }

    /**
     * Loads the page again with the sliders' figures and shows the house price they afford: the
     * monthly budget (income / 12 x debt to income % less the monthly debts) paid off over the
     * term at the rate, plus the down payment.
     */
    public void calculate() {
        // Each float is concatenated with Java's default formatting, so 1230 is sent as 1230.0.
        paymentWebView.loadUrl(ApiClient.api_url + "affordability-calculator?income=" + ratios[0] + "&debts=" + ratios[1]
                + "&down=" + ratios[2] + "&dti=" + ratios[3] + "&years=" + ratios[4] + "&rate=" + ratios[5]);
        // Example: slot 0 = 1200 and slot 3 = 50 give 1200 / 12 x 50 / 100 = 50 a month.
        // Subtracting slot 1 and clamping at 0 keeps debts larger than that from producing a
        // negative budget.
        double budget = Math.max(ratios[0] / 12 * ratios[3] / 100 - ratios[1], 0), rate = ratios[5] / 1200.0;
        // A term of 0 is treated as one year, so months is never below 12.
        double months = Math.max(ratios[4], 1) * 12;
        // A zero rate would divide by zero in the annuity formula, so the loan is then budget
        // times months. For example, a budget of 50 over 120 months gives 6000, and slot 2 = 100
        // makes the headline USD 6,100.
        double loan = rate == 0 ? budget * months : budget * (1 - Math.pow(1 + rate, -months)) / rate;
        SpannableStringBuilder sp = new SpannableStringBuilder(
                String.format(Locale.US, "You can afford a house upto USD %,d", Math.round(loan + ratios[2])));
        // The prefix before the figure is 27 characters long, so the bold span runs from the space
        // before USD to the end, whatever the figure's width.
        sp.setSpan(new StyleSpan(Typeface.BOLD), 27, sp.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        affordHouseText.setText(sp);
    }

    @Override
    public void onDestroyView() {
        // The identity check clears the shared static only while it still holds this view's web
        // view, so destroying an older instance leaves a newer instance's web view in place.
        if (rootView != null && paymentWebView == rootView.findViewById(R.id.payment_page)) {
            paymentWebView = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Branches on the clicked view's id; any other id reaches default and does nothing.
        switch (v.getId()) {
            case R.id.affordability_calculator_bckbutton:
                // The keyboard is hidden before popping so it does not stay open over the previous
                // screen.
                AppUtils.getInstance().hideKeyboard(getActivity());
                getParentFragmentManager().popBackStack();
                break;

            case R.id.affordability_homeprice:
                // The home price tab highlights itself, shows the headline and income texts and
                // hides the flowchart; the payment tab below does the reverse.
                homePriceButton.setBackgroundResource(R.color.homeprice_color);
                paymentBreakButton.setBackgroundResource(R.color.paybreak_color);
                affordHouseText.setVisibility(View.VISIBLE);
                incomeText.setVisibility(View.VISIBLE);
                flowchartLayout.setVisibility(View.GONE);
                break;

            case R.id.affordability_paymentbreak:
                paymentBreakButton.setBackgroundResource(R.color.homeprice_color);
                homePriceButton.setBackgroundResource(R.color.paybreak_color);
                flowchartLayout.setVisibility(View.VISIBLE);
                affordHouseText.setVisibility(View.GONE);
                incomeText.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // No id gets special handling, and returning false leaves every touch unconsumed so the
        // view's normal handling still runs.
        switch (view.getId()) {


            default:
                break;
        }
        return false;
    }

    /**
     * Shows the enclosing fragment's progress overlay while a page loads and hides it when loading
     * finishes.
     */
    public class PaymentWebClient extends WebViewClient{
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressLayout.setVisibility(View.GONE);
        }
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if(progressLayout.getVisibility()== View.GONE) {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Links are loaded into this same web view rather than handed off, and the overlay is
            // hidden right away; onPageStarted shows it again when that load begins.
            view.loadUrl(url);
            progressLayout.setVisibility(View.GONE);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
