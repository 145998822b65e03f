/*
 * Mortgage calculator screen that shows a page served from ApiClient.api_url in a WebView. Sliders
 * and labels for price, amount borrowed, interest, term, tax, insurance, HOA dues and other costs
 * sit beside it. onCreateView loads the page and attaches MortgageWebClient, which shows
 * progressLayout while a page loads and hides it when done. It also wires each slider to its own
 * listener object and each tappable view to onClick. onClick pops back, switches between the
 * simple and advanced sections, pushes RentBuyCalculatorFragment, or opens a dialog of loan terms
 * through YearFilterAdapter. calculate() reloads the page with the figures from values as query
 * parameters.
 */
package app.ui.screens;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.ApiClient;
import app.calendar.support.AppUtils;
import app.calendar.support.FontProvider;
import app.util.UiHelper;

import com.android.assetplus.data_model.Year_item;
import com.bsetec.assetplus.R;

import java.util.ArrayList;
import java.util.List;

public class MortgageFragment2 extends BaseFragment implements View.OnClickListener, View.OnTouchListener
{
    public TextView backButton, downIcon, simpleTitle, detailsTitle, propertyValueTitle, propertyValueAmount, borrowValueTitle, borrowValueAmount
            , interestValueTitle, interestValueAmount, termValueTitle;
    public TextView advancedIcon, advancedTitle, propertyTaxAmount, insuranceAmount, hoaAmount, othersAmount, propertyTaxTitle, insuranceTitle, hoaTitle, othersTitle,
            calculatorTitle,yearText, flowchartTitle;
    public LinearLayout termValueLayout;
    public RelativeLayout simpleLayout, advancedLayout;
    public RecyclerView filterList;
    public String amountText, borrowText, interestText, taxText, insuranceText, hoaText, othersText;
    public RelativeLayout mainLayout;
    public Float propertyValue = 0f,borrowValue=0f,interestValue=0f,termValue=0f,taxValue=0f,insuranceValue=0f,hoaValue=0f,othersValue=0f;
    public SeekBar propertySeekBar, borrowSeekBar, interestSeekBar, taxSeekBar, insuranceSeekBar, hoaSeekBar, othersSeekBar;
    /**
     * Static, so the WebView reference is shared by all instances; each onCreateView replaces it
     * and onDestroyView clears it.
     */
    public static WebView webPayment;
    public YearFilterAdapter filterAdapter;
    public List<Year_item> years;
    public RelativeLayout progressLayout;
    public View rootView;
    /**
     * The seven slots calculate sends as price, down, rate, years, tax, insurance and hoa, in that
     * index order; each stays 0.0 until assigned, so an untouched slot is sent as "0.0".
     */
    public float values[] = new float[7];

    public MortgageFragment2()
    {
        String[] labels = {"", "", "", "", "", "", ""};
        float[] initialValues = {propertyValue, borrowValue, interestValue, taxValue, insuranceValue, hoaValue, othersValue};
    }

    /**
     * Builds a new dialog, list and adapter on every call, overwriting filterList and years, so
     * the five term choices shown are always the ones listed here.
     */
    public final void showYearFilter()
    {
        // custom dialog
        final Dialog dialog = new Dialog(getActivity());
        // The dialog reuses the save_search_filter layout, which must contain the recycle_filter
        // RecyclerView, or findViewById returns null and the calls after it fail.
        dialog.setContentView(R.layout.save_search_filter);
        filterList = (RecyclerView) dialog.findViewById(R.id.recycle_filter);
        years = new ArrayList<Year_item>();
        years.add(new Year_item("30-Years Fixed"));
        years.add(new Year_item("20-Years Fixed"));
        years.add(new Year_item("15-Years Fixed"));
        years.add(new Year_item("VA 30-Years Fixed"));
        years.add(new Year_item("VA 15-Years Fixed"));

        // The adapter keeps the dialog in a public field, so the YearPickerListener it creates for
        // each row can reach it through the adapter.
        filterAdapter = new YearFilterAdapter(years, dialog,getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false);
        filterList.setLayoutManager(linearLayoutManager);
        filterList.setAdapter(filterAdapter);

        dialog.show();
    }

    /**
     * Declared as an inner class, so each adapter is tied to its MortgageFragment2, also kept in
     * mortgageFragment for code that only holds the adapter.
     */
    public class YearFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        public List<Year_item> years;
        public Dialog dialog;
        public MortgageFragment2 mortgageFragment = MortgageFragment2.this;

        /**
         * Keeps the list and dialog by reference; the context argument is not stored.
         */
        public YearFilterAdapter(List<Year_item> years, Dialog dialog,Context ctx)
        {
            this.years = years;
            this.dialog = dialog;
        }

        @Override
        public int getItemCount()
        {
            return years.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {
            YearViewHolder mViewHolder = (YearViewHolder) holder;
            // The row label is the term text itself, for example "15-Years Fixed".
            mViewHolder.yearText.setText(years.get(position).yearitem);
            // Each bind creates a new YearPickerListener with this adapter and the row position,
            // so a click reports the position the row had when it was last bound.
            mViewHolder.yearText.setOnClickListener(new YearPickerListener(this,position));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            View v = UiHelper.inflateLayout(parent, R.layout.filterepeateditem, parent, false);
            YearViewHolder pvh = new YearViewHolder(v);
            return pvh;
        }

        public class YearViewHolder extends RecyclerView.ViewHolder
        {
            public TextView yearText;
            public YearViewHolder(View itemView)
            {
                super(itemView);
                yearText = (TextView) itemView.findViewById(R.id.text_filter);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Passing container with attachToRoot false applies the layout root's parameters while
        // leaving the attaching to the fragment manager.
        rootView = LayoutInflater.from(getActivity()).inflate(R.layout.mortage_clcultor, container, false);
        progressLayout = (RelativeLayout) rootView.findViewById(R.id.progress_lay);
        webPayment = (WebView) rootView.findViewById(R.id.payment_page);
        // Gives ApiClient.api_url followed by "mortgage", so the base URL must end with whatever
        // separator the path needs.
        String url = UiHelper.appendTwoStrings(new StringBuilder(),ApiClient.api_url,"mortgage");
        WebSettings websettings = webPayment.getSettings();
        websettings.setLoadsImagesAutomatically(true);
        // JavaScript is enabled for the calculator page; the WebChromeClient below passes alerts
        // on to the default handling by returning super.
        websettings.setJavaScriptEnabled(true);
        webPayment.loadUrl(url);
        webPayment.setWebViewClient(new MortgageWebClient());
        WebChromeClient webChromeClient = new WebChromeClient()
        {
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                return super.onJsAlert(view, url, message, result);
            }
        };
        webPayment.setWebChromeClient(webChromeClient);
        mainLayout = (RelativeLayout) rootView.findViewById(R.id.mainLayout);
        mainLayout.setBackgroundResource(R.color.white);

        backButton = (TextView) rootView.findViewById(R.id.mortgage_calculator_bckbutton);
        downIcon = (TextView) rootView.findViewById(R.id.mortgage_downicon);
        advancedIcon = (TextView) rootView.findViewById(R.id.advanced_icon);
        termValueLayout = (LinearLayout) rootView.findViewById(R.id.term_value_amount);
        simpleLayout = (RelativeLayout) rootView.findViewById(R.id.mortgage_simpletext_lay);
        yearText = (TextView) rootView.findViewById(R.id.mortgage_year);
        calculatorTitle = (TextView) rootView.findViewById(R.id.mortgage_calculator_title);
        detailsTitle = (TextView) rootView.findViewById(R.id.mortgage_details_title);
        propertyValueTitle = (TextView) rootView.findViewById(R.id.property_value_title);
        propertyValueAmount = (TextView) rootView.findViewById(R.id.property_value_amount);
        borrowValueTitle = (TextView) rootView.findViewById(R.id.borrow_value_title);
        borrowValueAmount = (TextView) rootView.findViewById(R.id.borrow_value_amount);
        interestValueTitle = (TextView) rootView.findViewById(R.id.interest_value_title);

        advancedLayout = (RelativeLayout) rootView.findViewById(R.id.mortgage_advancveprop_lay);
        RelativeLayout advanceRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.mortgageadvance_relative_lay);
        propertyTaxAmount = (TextView) rootView.findViewById(R.id.propertytax_amount);
        hoaAmount = (TextView) rootView.findViewById(R.id.hoadues_amount);
        othersAmount = (TextView) rootView.findViewById(R.id.others_amount);
        insuranceAmount = (TextView) rootView.findViewById(R.id.propertyinsurancerate_amount);
        propertyTaxTitle = (TextView) rootView.findViewById(R.id.propertytax_title);
        insuranceTitle = (TextView) rootView.findViewById(R.id.propertyinsurancerate_title);
        hoaTitle = (TextView) rootView.findViewById(R.id.hoadues_title);
        othersTitle = (TextView) rootView.findViewById(R.id.others_title);
        simpleTitle = (TextView) rootView.findViewById(R.id.mortgage_simpletitle);
        interestValueAmount = (TextView) rootView.findViewById(R.id.interest_value_amount);
        termValueTitle = (TextView) rootView.findViewById(R.id.term_value_title);
        advancedTitle = (TextView) rootView.findViewById(R.id.advanced_value_title);
        flowchartTitle = (TextView) rootView.findViewById(R.id.mortgage_flowchart_title);

        propertySeekBar = (SeekBar) rootView.findViewById(R.id.property_amount_seekbar);
        // Progress is clamped to the default max of 100 until setMax runs. So 0 then +10 leaves
        // the property bar at 10, and the borrow bar goes from 10 to 20. The listeners are
        // attached last, so none of these start-up changes reaches them.
        propertySeekBar.setProgress(0);
        propertySeekBar.incrementProgressBy(10);
        propertySeekBar.setMax(12500);
        propertySeekBar.setOnSeekBarChangeListener(new PropertyValueSliderListener(this));

        borrowSeekBar = (SeekBar) rootView.findViewById(R.id.borrow_amount_seekbar);
        borrowSeekBar.setProgress(10);
        borrowSeekBar.incrementProgressBy(10);
        borrowSeekBar.setMax(10800);
        borrowSeekBar.setOnSeekBarChangeListener(new SliderRangeListener(this));

        interestSeekBar = (SeekBar) rootView.findViewById(R.id.interest_amount_seekbar);
        interestSeekBar.setProgress(0);
        // incrementProgressBy(0) leaves progress unchanged, so this bar and the four after it
        // start at 0.
        interestSeekBar.incrementProgressBy(0);
        interestSeekBar.setMax(12500);
        // Each of the seven bars gets its own listener class built with this fragment, so a slider
        // change reaches back into these fields through that reference.
        interestSeekBar.setOnSeekBarChangeListener(new ValueSeekListener(this));

        taxSeekBar = (SeekBar) rootView.findViewById(R.id.propertytax_seekbar);
        taxSeekBar.setProgress(0);
        taxSeekBar.incrementProgressBy(0);
        taxSeekBar.setMax(12500);
        taxSeekBar.setOnSeekBarChangeListener(new SecondSeekListener(this));

        insuranceSeekBar = (SeekBar) rootView.findViewById(R.id.propertyinsurancerate_seekbar);
        insuranceSeekBar.setProgress(0);
        insuranceSeekBar.incrementProgressBy(0);
        insuranceSeekBar.setMax(12500);
        insuranceSeekBar.setOnSeekBarChangeListener(new SliderFromListener(this));

        hoaSeekBar = (SeekBar) rootView.findViewById(R.id.hoadues_seekbar);
        hoaSeekBar.setProgress(0);
        hoaSeekBar.incrementProgressBy(0);
        hoaSeekBar.setMax(12500);
        hoaSeekBar.setOnSeekBarChangeListener(new SliderToListener(this));

        othersSeekBar = (SeekBar) rootView.findViewById(R.id.others_seekbar);
        othersSeekBar.setProgress(0);
        othersSeekBar.incrementProgressBy(0);
        othersSeekBar.setMax(12500);
        othersSeekBar.setOnSeekBarChangeListener(new PriceSeekBarListener(this));

        advancedIcon.setOnClickListener(this);
        termValueLayout.setOnClickListener(this);
        yearText.setOnClickListener(this);
        advancedTitle.setOnClickListener(this);
        simpleLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        backButton.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        downIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        advancedIcon.setTypeface(FontProvider.getInstance().getFontAwesome(getActivity()));
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),calculatorTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),yearText);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),detailsTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),propertyValueTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),propertyValueAmount);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),borrowValueTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),borrowValueAmount);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),interestValueTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),interestValueAmount);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),termValueTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),advancedTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),flowchartTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),propertyTaxAmount);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),insuranceAmount);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),hoaAmount);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),othersAmount);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),propertyTaxTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),insuranceTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),hoaTitle);
        UiHelper.setLatoTypeface(MortgageFragment2.this,FontProvider.getInstance(),othersTitle);
        simpleTitle.setTypeface(FontProvider.getInstance().getLato(getActivity()));

        // The bold span covers characters 0 to 25, exactly the length of "Please Enter Your
        // Details". Changing the text means changing that end index, and an end past the text
        // length makes setSpan throw.
        SpannableStringBuilder ssb = new SpannableStringBuilder("Please Enter Your Details");
        ssb.setSpan(new StyleSpan(Typeface.BOLD),0,25, 18);
        detailsTitle.setText(ssb);

        return rootView;
    }

    /**
     * Loads the calculator page again with the figures as the screen shows them; the page adds
     * tax, insurance, HOA and others to the monthly payment it works out.
     */
    public void calculate()
    {
        // Floats are concatenated in Java string form, so values[0] = 250000f is sent as
        // price=250000.0 and an unset slot as 0.0; the last parameter takes othersValue, not a
        // values slot.
        webPayment.loadUrl(ApiClient.api_url + "mortgage?price=" + values[0] + "&down=" + values[1] + "&rate=" + values[2]
                + "&years=" + values[3] + "&tax=" + values[4] + "&insurance=" + values[5] + "&hoa=" + values[6]
                + "&others=" + othersValue);
    }

    public class MortgageWebClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every load, including reloads started by calculate, so the overlay goes
            // away once each page is done.
            progressLayout.setVisibility(View.GONE);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // A second start while the overlay is already up changes nothing; together with
            // onPageFinished this keeps the overlay up from the start of a load to its end.
            if (progressLayout.getVisibility() == View.GONE)
            {
                progressLayout.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            // The requested URL is loaded into this same WebView and the overlay hidden at once;
            // onPageStarted shows it again when that load begins.
            view.loadUrl(url);
            progressLayout.setVisibility(View.GONE);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
    @Override
    public void onDestroyView()
    {
        // The static field is cleared only while it still holds this instance's own WebView, so
        // destroying an older instance does not wipe the reference a newer instance has set.
        if (webPayment != null && webPayment == rootView.findViewById(R.id.payment_page))
        {
            webPayment = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.mortgage_calculator_bckbutton:
                // The keyboard is hidden before popping, so it does not stay open over the
                // previous screen.
                AppUtils.getInstance().hideKeyboard(getActivity());
                getParentFragmentManager().popBackStack();
                break;
            case R.id.mortgage_simpletext_lay:
                // Tapping the simple section collapses the advanced section and shows its title
                // and icon so it can be reopened; tapping the advanced title does the reverse.
                advancedLayout.setVisibility(View.GONE);
                advancedTitle.setVisibility(View.VISIBLE);
                advancedIcon.setVisibility(View.VISIBLE);
                break;
            case R.id.advanced_value_title:
                advancedLayout.setVisibility(View.VISIBLE);
                advancedTitle.setVisibility(View.GONE);
                advancedIcon.setVisibility(View.GONE);
                break;
          case R.id.advanced_icon:
            {
                // RentBuyCalculatorFragment is added over this screen, which stays underneath, and
                // the back stack entry lets back return here.
                FragmentTransaction transaction=getActivity().getSupportFragmentManager().beginTransaction();
                transaction.setCustomAnimations(R.anim.slide_left, R.anim.slide_right);
                transaction.add(R.id.container,new RentBuyCalculatorFragment());
                transaction.addToBackStack(null);
                transaction.commit();
            }
                break;
            case R.id.mortgage_year:
                // The year label and the term row both open the same term dialog.
                showYearFilter();
                break;
            case R.id.term_value_amount:
                showYearFilter();
                break;
        }
    }
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves touch events unconsumed.
        return false;
    }
}
